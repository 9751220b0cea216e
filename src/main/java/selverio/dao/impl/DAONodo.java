/*
 * Queries Nodo records and the help topics, descriptors, resources and group links tied to them.
 * The version-based methods take their date bounds from a VersaoMentorControle and its released
 * version, returning rows or alias-keyed maps.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Grupo;
import selverio.model.vo.Nodo;
import selverio.model.vo.NodoResource;
import selverio.model.vo.VersaoMentorControle;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAONodo extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Nodo.class;
	}

	public Nodo findNodoPrincipal() {
		Session s = null;
		s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(getVOClass());
		// Limiting to one row keeps uniqueResult from failing when several nodes are flagged
		// principal; which one comes back is then unspecified.
		c.setMaxResults(1);
		c.add(Restrictions.eq("principal", (short) 1));
		return (Nodo) c.uniqueResult();
	}
	
	public List getNodosModificados(VersaoMentorControle v){
		Session s = CoreBdUtil.getInstance().getSession();
		// Casting to date drops the time, so both bounds cover whole days: from the released
		// version's final date through this version's final date.
		Query q = s.createQuery("from Nodo n where cast(n.dataAtualizacao as date)>= :dataIn  and cast(n.dataAtualizacao as date)<=:dataFim");
		q.setDate("dataIn", v.getVersaoDisponibilizada().getDataFinal());
		q.setDate("dataFim",v.getDataFinal());
		return q.list();
	}
	
	public List findTopicosAjudaModificados(VersaoMentorControle v){
		Session s = CoreBdUtil.getInstance().getSession();
		String st ="select t.identificador as ID_TOPICO_AJUDA,t.url as URL_TOPICO_AJUDA,t.descricao as DESCRICAO," +
				"t.modoAbrir as MODO_ABRIR,n.identificador as ID_NODO from Nodo n " +
					" inner join n.topicoAjuda t " +
				" where t.dataAtualizacao >=:data";
		Query q = s.createQuery(st);
		// The lower bound here is the released version's initial date, not its final date as in
		// getNodosModificados.
		q.setDate("data", v.getVersaoDisponibilizada().getDataInicial());
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}
	
	public List findNodoDescriptor(VersaoMentorControle v){
		Session s = CoreBdUtil.getInstance().getSession();
		String st ="select n.identificador as ID_NODO_DESCRIPTOR, n.nodo.identificador as ID_NODO, n.descricao as DESCRICAO from NodoDescriptor n " +
				" where n.dataAtualizacao >= :data";
		Query q = s.createQuery(st);
		q.setDate("data", v.getVersaoDisponibilizada().getDataInicial());
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}

	public Object findRecursosNodo(Nodo nodo) {
		Session s = CoreBdUtil.getInstance().getSession();
		// distinct keeps each NodoResource once for the given node.
		Query q = s.createQuery("select distinct n from " + NodoResource.class.getCanonicalName() + " n where n.nodo=:nod");
		q.setEntity("nod", nodo);
		return q.list();
	}

	public Object findNodosGrupoUsuarios(Grupo vo){
		Session s = CoreBdUtil.getInstance().getSession();
		// The fetch join loads each Nodo in the same query; blocked nodes are skipped, and rows
		// are ordered by parent group node, then node description.
		Query c = s.createQuery("select n from NodoGrupo n" +
				" inner join fetch n.nodo"+
				" where n.idGrupoUsuarios = :idGrupoUsuarios" +
				" and n.nodo.bloqueado = 0" +
				" order by n.idNodoGrupoPai,n.nodo.descricao");

		c.setLong("idGrupoUsuarios", vo.getIdGrupo());
		return c.list();
	}
	
}
