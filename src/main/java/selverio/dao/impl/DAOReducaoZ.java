/*
 * Ties CoreBaseDAO to ReducaoZ and adds a Hibernate Criteria search for Z reductions by issue
 * date, company and fiscal printer. The two shorter overloads pass null for the filters they leave
 * out. The full overload turns each null bound into the widest identifier range.
 */
package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.ImpressoraFiscal;
import selverio.model.vo.ReducaoZ;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class DAOReducaoZ extends CoreBaseDAO {

	@Override
	public Class getVOClass() { 
		return ReducaoZ.class; 
	}
	
	public List<ReducaoZ> findReducoesZ (Date dataInicial, Date dataFinal) {
		return findReducoesZ(dataInicial, dataFinal, null, null, null, null);
	}
	
	public List<ReducaoZ> findReducoesZ (Date dataInicial, Date dataFinal, Empresa empresaInicial, Empresa empresaFinal) {
		return findReducoesZ(dataInicial, dataFinal, empresaInicial, empresaFinal, null, null);				
	}
	
	/**
	 * Both aliases are inner joins, so a ReducaoZ with no empresa or no impressoraFiscal is never
	 * returned. Each between is inclusive on both ends.
	 */
	public List findReducoesZ (Date dataInicial, Date dataFinal, Empresa empresaInicial, Empresa empresaFinal, ImpressoraFiscal impressoraInicial, ImpressoraFiscal impressoraFinal) {
		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(ReducaoZ.class);
		
		criteria = criteria.createAlias("empresa", "empresa");
		criteria = criteria.createAlias("impressoraFiscal", "impressoraFiscal");
		
		criteria.add(Restrictions.between("dataEmissao", dataInicial, dataFinal)); 
		// A null bound widens the range to 0 or 9999999. For example, empresaInicial null with
		// empresaFinal id 5 gives identifiers 0 through 5, and both null gives 0 through 9999999.
		criteria.add(Restrictions.between("empresa.identificador", 
				empresaInicial != null ? empresaInicial.getIdentificador() : 0, 
				empresaFinal != null ? empresaFinal.getIdentificador() : 9999999 ));
		criteria.add(Restrictions.between("impressoraFiscal.identificador", 
				impressoraInicial != null ? impressoraInicial.getIdentificador() : 0, 
				impressoraFinal != null ? impressoraFinal.getIdentificador() : 9999999 ));
		
		return criteria.list();		
	}
	
}
