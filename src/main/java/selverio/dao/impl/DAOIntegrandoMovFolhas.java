/*
 * Looks up PlanoContaImpostoFolha records for a CentroCusto, optionally narrowed by a TipoCalculo,
 * and unlinks MovimentoFolha rows from a LoteContabil. List methods join each plan to its
 * itensCentroCusto collection, and also to itensTipoFolha when a TipoCalculo is given, returning
 * every match. Single-result methods instead filter on the plan's own centroCusto field together
 * with non-null checks on particular account fields. Each method uses the current session from
 * CoreBdUtil and neither opens nor commits a transaction, so transaction handling has to happen
 * around these calls.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.IntegracaoMovimentoFolha;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.PlanoContaImpostoFolha;
import selverio.model.vo.TipoCalculo;

public class DAOIntegrandoMovFolhas extends CoreBaseDAO {

	@Override
	public Class getVOClass() {

		return IntegracaoMovimentoFolha.class;
	}

	/**
	 * Matches through the itensCentroCusto join rather than the centroCusto field, so a plan tied
	 * to the cost center only by an item is still found. Without distinct, a plan appears once per
	 * matching item.
	 */
	public List getPlanoContaImpostoInss(CentroCusto centroCusto) {

		List aux = new ArrayList<PlanoContaImpostoFolha>();

		String hql = " select planoImposto " +
		             " from PlanoContaImpostoFolha planoImposto " +
		             " inner join planoImposto.itensCentroCusto item " +
		             " where  item.centroCusto = :centroCusto ";

		aux 
		 = CoreBdUtil.getInstance().getSession().createQuery(hql)
		                                     .setEntity("centroCusto", centroCusto)
		                                     .list();
		return aux;
		
	}
	
	/**
	 * Both joins must match, so a plan linked to the cost center but to no itensTipoFolha entry
	 * whose tipoFolha is tipoCalculo is left out. A plan is repeated once for each matching pair
	 * of cost-center and folha-type items.
	 */
	public List getPlanoContaImpostoIrrf(CentroCusto centroCusto, TipoCalculo tipoCalculo) {

        String hql = " select planoImposto " +
                     " from PlanoContaImpostoFolha planoImposto " +
                     " inner join planoImposto.itensCentroCusto item " +
                     " inner join planoImposto.itensTipoFolha itemFolha " +
                     " where  item.centroCusto = :centroCusto " +
                     " and  itemFolha.tipoFolha = :tipoCalculo ";

        return CoreBdUtil.getInstance().getSession()
               
               .createQuery(hql)
               .setEntity("centroCusto" , centroCusto)
               .setEntity("tipoCalculo" , tipoCalculo)
               .list();
        
    }
	
	/**
	 * Unlike the list methods, this reads the plan's own centroCusto field, so plans tied to the
	 * cost center only through itensCentroCusto are not seen.
	 */
	public PlanoContaImpostoFolha getPlanoContaImpostoFgts(CentroCusto centroCusto) {

		String hql =



			" from PlanoContaImpostoFolha planoImposto " +
			" where  planoImposto.centroCusto = :centroCusto " +
			" and  planoImposto.planoCCDebitoFgtsFolha != null " +
			" and  planoImposto.planoCCCreditoFgtsFolha != null " +
			" and  planoImposto.historicoFgtsFolha != null";

		// uniqueResult gives null when no plan qualifies and throws when several do, so at most
		// one plan per cost center may pass all three FGTS checks.
		return (PlanoContaImpostoFolha)CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("centroCusto", centroCusto).uniqueResult();
	}
	
	/**
	 * Same single-result pattern as the FGTS lookup, with planoCGInssFolha as the only field
	 * checked.
	 */
	public PlanoContaImpostoFolha getPlanoContaGerencialInssFolha(CentroCusto centroCusto) {

		String hql = 

		" from PlanoContaImpostoFolha planoConta " +
		" where  planoConta.centroCusto = :centroCusto " +
		" and  planoConta.planoCGInssFolha != null ";

		return (PlanoContaImpostoFolha)CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("centroCusto", centroCusto).uniqueResult();
	}
	
	/**
	 * Same single-result pattern, checking only planoCGIrrfFolha.
	 */
	public PlanoContaImpostoFolha getPlanoContaGerencialIrrfFolha(CentroCusto centroCusto) {

		String hql = 

		" from PlanoContaImpostoFolha planoConta " +
		" where  planoConta.centroCusto = :centroCusto " +
		" and  planoConta.planoCGIrrfFolha != null ";

		return (PlanoContaImpostoFolha)CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("centroCusto", centroCusto).uniqueResult();
	}
	
	/**
	 * Same single-result pattern, checking only planoCGFgtsFolha.
	 */
	public PlanoContaImpostoFolha getPlanoContaGerencialFgtsFolha(CentroCusto centroCusto) {

		String hql = 

		" from PlanoContaImpostoFolha planoConta " +
		" where  planoConta.centroCusto = :centroCusto " +
		" and  planoConta.planoCGFgtsFolha != null ";

		return (PlanoContaImpostoFolha)CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("centroCusto", centroCusto).uniqueResult();
	}
	
	/**
	 * Runs the same query as getPlanoContaImpostoIrrf and getPlanoContaImpostoPorCentroCusto; only
	 * the alias differs, so editing one leaves the others unchanged.
	 */
	public List getPlanoContaContabilInssEmpresa(CentroCusto centroCusto, TipoCalculo tipoCalculo) {

        String hql = " select planoConta " +
                     " from PlanoContaImpostoFolha planoConta " +
                     " inner join planoConta.itensCentroCusto item " +
                     " inner join planoConta.itensTipoFolha itemFolha " +
                     " where  item.centroCusto = :centroCusto " +
                     " and  itemFolha.tipoFolha = :tipoCalculo ";

        return CoreBdUtil.getInstance().getSession()
               
               .createQuery(hql)
               .setEntity("centroCusto" , centroCusto)
               .setEntity("tipoCalculo" , tipoCalculo)
               .list();
	}
	
	/**
	 * A plan missing any one of the five planoCGInss fields gives null here, even if the narrower
	 * lookups below find it.
	 */
	public PlanoContaImpostoFolha getPlanoContaGerencialPorCentroCusto( CentroCusto c ) { 
	    
	    String hql = 
	        "from PlanoContaImpostoFolha p " +
	        " where  p.centroCusto = :centroCusto " +
	        " and  p.planoCGInssEmpresa != null " +
	        " and   p.planoCGInssTerceiros != null " + 
	        " and  p.planoCGInssRat != null " +
	        " and  p.planoCGInssAutonomoFrete != null " + 
	        " and  p.planoCGInssSestSenac != null ";
	    
	    return (PlanoContaImpostoFolha) CoreBdUtil.getInstance()
	                                              .getSession()
	                                              .createQuery(hql)
	                                              .setEntity("centroCusto", c)
	                                              .uniqueResult();	    
	}
	/**
	 * Identical join and filters to getPlanoContaImpostoIrrf, with the same repeated rows when
	 * several items match.
	 */
	public List getPlanoContaImpostoPorCentroCusto(CentroCusto centroCusto, TipoCalculo tipoCalculo) {

	       String hql = " select planoImposto " +
	                    " from PlanoContaImpostoFolha planoImposto " +
	                    " inner join planoImposto.itensCentroCusto item " +
	                    " inner join planoImposto.itensTipoFolha itemFolha " +
	                    " where  item.centroCusto = :centroCusto " +
	                    " and  itemFolha.tipoFolha = :tipoCalculo ";

	       return CoreBdUtil.getInstance().getSession()
	               
	              .createQuery(hql)
	              .setEntity("centroCusto" , centroCusto)
	              .setEntity("tipoCalculo" , tipoCalculo)
	              .list();
	}
	
	/**
	 * Also identical to getPlanoContaImpostoIrrf; nothing here filters on a cooperative-specific
	 * field.
	 */
	public List getPlanoContaImpostoOutrasCooperativas(CentroCusto centroCusto, TipoCalculo tipoCalculo) {

	       String hql = " select planoImposto" +
	                    " from PlanoContaImpostoFolha planoImposto " +
	                    " inner join planoImposto.itensCentroCusto item " +
	                    " inner join planoImposto.itensTipoFolha itemFolha " +
	                    " where  item.centroCusto = :centroCusto " +
	                    " and  itemFolha.tipoFolha = :tipoCalculo" ;

	       return CoreBdUtil.getInstance().getSession()
	               
	              .createQuery(hql)
	              .setEntity("centroCusto" , centroCusto)
	              .setEntity("tipoCalculo" , tipoCalculo)	              
	              .list();
		
	}
	
	/**
	 * Only planoCGInssAutonomoFrete is required, so this can return a plan that
	 * getPlanoContaGerencialPorCentroCusto rejects for lacking one of its other four fields.
	 */
	public PlanoContaImpostoFolha getPlanoContaGerencialAutonomoFrete(CentroCusto centroCusto) {

	    String hql = " from PlanoContaImpostoFolha planoImposto " +
	                 " where  planoImposto.centroCusto = :centroCusto " +
	                 " and  planoImposto.planoCGInssAutonomoFrete != null ";

	    return (PlanoContaImpostoFolha)CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("centroCusto", centroCusto).uniqueResult();
	}
	
	/**
	 * Requires only planoCGInssOutrasCooperativas on the cost center's own plan, and fails the
	 * same way as the other single-result lookups when several plans qualify.
	 */
	public PlanoContaImpostoFolha getPlanoContaGerencialOutrasCooperativas(CentroCusto centroCusto) {

	    String hql = " from PlanoContaImpostoFolha planoImposto " +
	                 " where  planoImposto.centroCusto = :centroCusto " +
	                 " and  planoImposto.planoCGInssOutrasCooperativas != null ";

	    return (PlanoContaImpostoFolha)CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("centroCusto", centroCusto).uniqueResult();
	}
	
	/**
	 * No row is removed: the bulk update sets lote to null on every MovimentoFolha that references
	 * the given lote. It bypasses the session, so MovimentoFolha objects already loaded keep their
	 * old lote, and the affected-row count is discarded.
	 */
	public void deleteLoteMovFolha(LoteContabil lote){
	     
        CoreBdUtil.getInstance().getSession()
                     .createQuery(" update MovimentoFolha mov " +
                                  " set mov.lote = null " +
                                  " where mov.lote = :lote")
                                                            .setEntity("lote", lote)
                                                            .executeUpdate();
	}
}
