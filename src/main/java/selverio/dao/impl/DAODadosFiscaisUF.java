/*
 * Binds CoreBaseDAO to DadosFiscaisUF and adds two lookups by company: its fiscal data for one
 * state, and the states where it is flagged as registered.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.DadosFiscaisUF;
import selverio.model.vo.Empresa;
import selverio.model.vo.UnidadeFederativa;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAODadosFiscaisUF extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return DadosFiscaisUF.class;
	}

	/**
	 * Limited to one row, so a duplicated state and company pair returns the first match rather
	 * than throwing; none gives null.
	 */
	public DadosFiscaisUF findDadosFiscaisUFPorEmpresaAndUF(UnidadeFederativa uf, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select distinct d  FROM DadosFiscaisUF d WHERE "+ "d.uf = :uf and d.empresa = :empresa");
		q.setEntity("uf", uf);
		q.setEntity("empresa", empresa);
		q.setMaxResults(1);
		return (DadosFiscaisUF) q.uniqueResult();

	}
	
	/**
	 * inscritoEstado is stored as a short, with 1 meaning registered; distinct lists each state
	 * once even if several records exist for it.
	 */
	public List<UnidadeFederativa> findUFDadosFiscaisInscritoEstadoPorEmpresa (Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select distinct u.uf " +
								" from DadosFiscaisUF u " +
								" where u.inscritoEstado=:sim and u.empresa = :empresa");
		q.setShort("sim", (short) 1);
		q.setEntity("empresa", empresa);		
		return q.list();
	}
	
}
