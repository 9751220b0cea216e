package selverio.utilities.impl.utilityobjectbeans;

import java.util.ArrayList;
import java.util.List;

import selverio.exceptions.ExceptionService;

import org.apache.commons.beanutils.BeanUtils;

public class UtilityObjectBeans {

	public UtilityObjectBeans() {
		
	}
	
	public void nullIdsBean(Object obj) throws ExceptionService{
		this.nullIdsBean(obj, new ArrayList());
	}
	
	/**
	 * Every failure, including reflection errors, is wrapped in ExceptionService.
	 */
	public void nullIdsBean(Object obj, List<String> rest) throws ExceptionService{
		try {
			new AuxNullIdsBeans().nullIdsBean(obj, rest);
		} catch (Exception ex) {
			throw new ExceptionService(ex);
		}
	}
	
	public Object cloneEntity(Object obj) throws ExceptionService{
		return cloneEntity(obj, new ArrayList());
	}
	
	/**
	 * BeanUtils.cloneBean copies properties through their accessors, so child collections and
	 * referenced entities are shared with the source. The ids are then nulled on the clone and on
	 * those shared children too.
	 */
	public Object cloneEntity(Object obj, List<String> rest) throws ExceptionService{
		try {
			obj = BeanUtils.cloneBean(obj);
			this.nullIdsBean(obj, rest);
			return obj;
		} catch (Exception ex){
			throw new ExceptionService(ex);
		}
	}
}
