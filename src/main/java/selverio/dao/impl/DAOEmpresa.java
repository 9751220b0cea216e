/*
 * Holds the company queries used at login, in synchronization and in configuration lookups, on top
 * of the base DAO for Empresa. The two login lists build lightweight EmpresaLogin objects through
 * constructor expressions instead of full entities, and keep a company only when its company data
 * and its person are both active. The list overrides of the base search and list methods
 * initialize their results, and every method runs in the session held by CoreBdUtil.
 */
package selverio.dao.impl;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.ConfigLogUsuarios;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaDados;
import selverio.model.vo.Usuario;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOEmpresa extends CoreBaseDAO {

	private static Logger logger = Logger.getLogger(DAOEmpresa.class);

	@Override
	public Class getVOClass() {
		return Empresa.class;
	}

	@Override
	public Collection findByCriteria(String fieldName, Object value, int option) throws ExceptionDatabase {
		Collection list = super.findByCriteria(fieldName, value, option);
		// Hibernate.initialize loads the collection when it is an uninitialized proxy or
		// persistent collection, and has no effect otherwise.
		Hibernate.initialize(list);
		return list;
	}

	@Override
	public Collection findAll(String orderBy, boolean asc) throws ExceptionDatabase {
		Collection list = super.findAll(orderBy, asc);
		Hibernate.initialize(list);
		return list;
	}

	public Object findEmpresaPorCnpj(String cnpj) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = " from Empresa e where e.pessoa.complemento.cnpj = :cnpj";
		Query q = s.createQuery(query);
		q.setString("cnpj", cnpj);

		// Returns null when no company has the CNPJ. Hibernate throws if more than one does.
		return q.uniqueResult();

	}

	public List findListaEmpresa() {

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from Empresa");
		return q.list();

	}

	public Object findEmpresasSincronizacaoDadosCupom(Timestamp ultimaSincronizacao) {

		// The aliases become the map keys of each row, ID_EMPRESA and ID_PESSOA, through the
		// result transformer set below.
		String hql = "select un.identificador as ID_EMPRESA, un.pessoa.identificador as ID_PESSOA from Empresa un ";

		// A null timestamp leaves out the filter and returns every company. Otherwise only
		// companies updated at or after that instant are returned.
		if (ultimaSincronizacao != null) {
			hql = hql + " where un.dataAtualizacao >= :ultimaSincronizacao";
		}

		final org.hibernate.Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);

		// This null check must match the one above, so the parameter is bound only when the where
		// clause exists.
		if (ultimaSincronizacao != null) {
			q.setTimestamp("ultimaSincronizacao", ultimaSincronizacao);
		}

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();
	}


	public List findEmpresaAtivoOrdenado() {
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery("select new mentor.model.impl.EmpresaLogin(e.identificador,e.pessoa.nome,e.pessoa.nomeFantasia) "
								+ " from Empresa e"
								+ " where e.empresaDados.ativo = :ativo" 
								+ " and e.pessoa.ativo = :ativo order by e.empresaDados.matriz desc, e.pessoa.nome asc");

		// The single parameter covers both active flags, and 1 means active. Sorting matriz
		// descending, then by name, sets the row order of the list.
		q.setShort("ativo", (short) 1);
		return q.list();
	}
	
	public ConfigLogUsuarios findLogUsuariosEmpresa(Empresa e) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery("select c from ConfigLogUsuarios c where c.empresa = :empresa");
		q.setEntity("empresa", e);		
		// Taking the first row returns one configuration even when the company has several, and
		// null when it has none.
		q.setMaxResults(1);
		
		return (ConfigLogUsuarios) q.uniqueResult();
	}
	
	public List findEmpresasPermitidas(Usuario usuario) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		// The exists subquery keeps only companies in the user's empresas collection. The filters
		// and order are the same as in findEmpresaAtivoOrdenado.
		Query q = s.createQuery("select new mentor.model.impl.EmpresaLogin(e.identificador,e.pessoa.nome,e.pessoa.nomeFantasia) " 
									+ " from Empresa e where  e.empresaDados.ativo = :ativo and e.pessoa.ativo = :ativo and exists (" 
									+"	select  usuario.identificador" 
									+"	               from Usuario usuario" 
									+"	              inner join usuario.empresas empresa" 
									+"	              where usuario.identificador = :idUsuario" 
									+"	                and empresa.identificador = e.identificador)   order by e.empresaDados.matriz desc, e.pessoa.nome asc");

		q.setShort("ativo", (short) 1);
		// setLong takes a primitive, so a user with a null identifier throws NullPointerException
		// when it is unboxed.
		q.setLong("idUsuario",usuario.getIdentificador());
		return q.list();
	}

	public Object findEmpresaFromEmpresaDados(EmpresaDados empresaDados) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("from Empresa e where e.empresaDados.identificador = :idEmpresaDados");
		// The identifier is unboxed in the same way, so the EmpresaDados must already have one.
		// The result is null when no company points to it.
		q.setLong("idEmpresaDados", empresaDados.getIdentificador());
		return q.uniqueResult();
	}

}
