/*
 * Binds this DAO to RetornoCnabCobranca and finds the CNAB return records linked to a given
 * Titulo.
 */
package selverio.dao.impl;

import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.RetornoCnabCobranca;
import selverio.model.vo.Titulo;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class DAOArquivoRetornoCnab extends CoreBaseDAO{

	@Override
	public Class getVOClass() {	
		return RetornoCnabCobranca.class;
	}

	/**
	 * Walks RetornoCnabCobranca to grupoBaixa to baixaTitulo through aliases so the título can be
	 * filtered. createAlias uses inner joins, so retornos lacking a grupoBaixa or baixa never
	 * appear. The suppression covers the raw List from criteria.list.
	 */
	@SuppressWarnings("unchecked")
	public List<RetornoCnabCobranca> pesquisarRetornoCnabCobrancaPorTitulo(Titulo titulo){
		Criteria criteria = CoreBdUtil.getInstance().getSession().createCriteria(RetornoCnabCobranca.class);
		
		criteria = criteria.createAlias("grupoBaixa", "grupoBaixa");
		criteria = criteria.createAlias("grupoBaixa.baixaTitulo", "baixaTitulo");
		
		criteria.add(Restrictions.eq("baixaTitulo.titulo", titulo));
		
		return criteria.list();
	}
}
