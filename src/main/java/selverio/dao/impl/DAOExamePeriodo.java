/*
 * Makes ExamePeriodo the VO class of this CoreBaseDAO, with nothing else added.
 */
package selverio.dao.impl;

import selverio.dao.CoreBaseDAO;
import selverio.model.vo.ExamePeriodo;

public class DAOExamePeriodo extends CoreBaseDAO{

	@Override
	public Class getVOClass(){
		return ExamePeriodo.class;
	}
	
}
