/*
 * Builds the CT-e part of block D for one company and date range: outgoing CT-es are grouped into
 * D200 summary rows, each row gets its PIS (D201) and COFINS (D205) breakdown, and the PIS/COFINS
 * chart-of-accounts entries those CT-es use are collected separately. All three queries take the
 * session from CoreBdUtil and read rows as alias-keyed maps. The D201/D205 lookup runs once per
 * D200 row and filters by that row's own grouping values, so every child total covers the same
 * CT-es as its parent.
 */
package selverio.service.impl.spedpiscofins.versao003.util.blocod;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.service.impl.spedpiscofins.versao003.model.Reg500;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.BlocoD;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD200;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD201;
import selverio.service.impl.spedpiscofins.versao003.model.blocod.RegD205;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilBDBlocoD200CTe {
    
	/**
	 * Runs the D200 query and the plan-of-accounts query separately over the same range and
	 * company and puts both results into a new BlocoD.
	 */
	public BlocoD getBlocoD200CTeSaida(Empresa emp, Date dataIn, Date dataFim) {
		BlocoD b = new BlocoD();

		b.setRegistrosD200(getConhecimentosSaidaD200(dataIn, dataFim, emp));
		b.setPlanosContas(getPlanosContasPisCofinsCTe(dataIn, dataFim, emp));
		return b;

	}
	
	/**
	 * Returns one RegD200 per group of CT-es, with its D201 and D205 lists already filled in.
	 */
	private List<RegD200> getConhecimentosSaidaD200(Date dataIn, Date dataFim, Empresa emp) {

		Session s = CoreBdUtil.getInstance().getSession();
		// Each result row is one group of CT-es sharing situation, model, CFOP, series, emission
		// day, PIS plan and COFINS plan; amounts are summed and numbers give a range, e.g. numbers
		// 10, 11 and 15 in one group give numeroIn 10 and numeroFim 15. The inner join to
		// livrosFiscais keeps only CT-es that have at least one fiscal book entry, and the left
		// joins keep CT-es whose fiscal model has no plan.
		Query q = s.createQuery("select n.situacaoDocumento.codigo as situacaoDocumento, n.modeloDocFiscal.codigo as codModDocFiscal, sum(n.cteVlrImpostos.vrReceber) as valorTotal, sum(n.cteVlrImpostos.vrDesconto) as valorDesconto, min(n.numero) as numeroIn, max(n.numero) as numeroFim, lv.cfop.codigo as cfop, n.serie as serie,  " +
								" (cast(n.dataEmissao as date)) as dataEmissao, planoPis.codigo as planoPis,  planoCofins.codigo as planoCofins from Cte n " + 
								" inner join n.modeloFiscalCte m " +
								" left join m.planoContaPisDevedor planoPis left join m.planoContaCofinsDevedor planoCofins inner join n.livrosFiscais lv " + 
								" where      (cast(n.dataEmissao as date)) between :dataIn and :dataFim and n.empresa=:empresa and " +
								" (n.situacaoDocumento.codigo = :codSitDoc1 or n.situacaoDocumento.codigo = :codSitDoc2 or n.situacaoDocumento.codigo = :codSitDoc3 or n.situacaoDocumento.codigo = :codSitDoc4 or n.situacaoDocumento.codigo = :codSitDoc5)" +

								" group by n.situacaoDocumento.codigo,  n.modeloDocFiscal.codigo, lv.cfop.codigo,  n.serie, (cast(n.dataEmissao as date)), planoPis.codigo, planoCofins.codigo"); 

		// setDate binds only the date part and the emission date is cast to date, so the time of
		// day is ignored and both ends of the range are included.
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("empresa", emp);
		// Only CT-es whose situation code is one of these five values are read.
		q.setString("codSitDoc1", "00");
		q.setString("codSitDoc2", "01");
		q.setString("codSitDoc3", "06");
		q.setString("codSitDoc4", "07");
		q.setString("codSitDoc5", "08");
		
		// The transformer turns each row into a map keyed by the "as" aliases, and the loop below
		// reads the values by those names.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List ret = q.list();
		List toRet = new ArrayList();
		for(Object o:ret){
			HashMap h = (HashMap) o;
			RegD200 r = new RegD200();

			r.setCodModDocFiscal((String) h.get("codModDocFiscal"));
			r.setCodSituacaoDocumento((String) h.get("situacaoDocumento"));
			r.setSerie((String) h.get("serie"));
			r.setNumeroInicial((Long) h.get("numeroIn"));
			r.setNumeroFinal((Long) h.get("numeroFim"));
			r.setCfop((String) h.get("cfop"));
			r.setDataRef((Date) h.get("dataEmissao"));
			r.setValorTotal((Double) h.get("valorTotal"));
			r.setValorDescontos((Double) h.get("valorDesconto"));
			
			// These codes are null when the fiscal model has no PIS or COFINS plan, because of the
			// left joins, and the child query needs them in that form.
			String codigoPlanoContaPis = (String) h.get("planoPis");
			String codigoPlanoContaCofins = (String) h.get("planoCofins");
						
			// Runs one more query for each group, so the number of queries grows with the number
			// of D200 rows.
			getPisCofinsConhecimentosSaidaD201D205(r.getDataRef(), emp, r, codigoPlanoContaPis, codigoPlanoContaCofins);
			
			toRet.add(r);
			
		}
	
		return toRet;

	}

	/**
	 * Fills regD200's PIS and COFINS lists with totals that are further split by incidence code
	 * and rate. It uses the same filters that formed the parent group, with dataRef as the single
	 * day.
	 */
	private void getPisCofinsConhecimentosSaidaD201D205(Date dataRef, Empresa emp, RegD200 regD200, String codigoPlanoPis, String codigoPlanoCofins) {

		Session s = CoreBdUtil.getInstance().getSession();

		// The where clause repeats the parent's keys (day, model, plan codes, CFOP, situation,
		// series), so the sums here only split the parent's totals by incidence and rate.
		String hql = "select  n.cteVlrImpostos.incidenciaPis.codigo as codIncidenciaPis, n.cteVlrImpostos.incidenciaCofins.codigo as codIncidenciaCofins, " +
					" sum(n.cteVlrImpostos.baseCalcPis) as vrBCPis, sum(n.cteVlrImpostos.baseCalcCofins) as vrBCCofins, " +
					" sum(n.cteVlrImpostos.vrPis) as vrPis, sum(n.cteVlrImpostos.vrCofins) as vrCofins, " +
					" n.cteVlrImpostos.aliqPis as aliqPis, n.cteVlrImpostos.aliqCofins as aliqCofins, sum(n.cteVlrImpostos.vrReceber) as vrTotal " +
					" from Cte n " +
					" inner join n.livrosFiscais lv " +
					" inner join n.modeloFiscalCte m left join m.planoContaPisDevedor planoPis left join m.planoContaCofinsDevedor planoCofins " +
					" where  " +
					" (cast(n.dataEmissao as date)) = :dataIn "+
					" and n.modeloDocFiscal.codigo = :codModDoc " +
					(codigoPlanoPis == null ? " and planoPis.codigo is null " : " and planoPis.codigo = :planoPis ") +
					(codigoPlanoCofins == null ? " and planoCofins.codigo is null " : " and planoCofins.codigo = :planoCofins ") +
					" and n.empresa=:empresa " +					
					" and lv.cfop.codigo = :codCfop and n.situacaoDocumento.codigo  = :codSitDoc and n.serie = :serie  " +				
					" group by  " +
					" n.cteVlrImpostos.incidenciaPis.codigo, n.cteVlrImpostos.incidenciaCofins.codigo, n.cteVlrImpostos.aliqPis, n.cteVlrImpostos.aliqCofins ";

		

		Query q = s.createQuery(hql);
		
		q.setDate("dataIn", dataRef);
		q.setEntity("empresa", emp);
		q.setString("codSitDoc", regD200.getCodSituacaoDocumento());
		q.setString("codCfop", regD200.getCfop());
		q.setString("serie", regD200.getSerie());
		q.setString("codModDoc", regD200.getCodModDocFiscal());
		// A parameter is bound only when its placeholder was written into the query above; binding
		// a name the query does not contain makes Hibernate fail.
		if (codigoPlanoPis != null) {
			q.setString("planoPis", codigoPlanoPis);
		}
		if (codigoPlanoCofins != null) {
			q.setString("planoCofins", codigoPlanoCofins);
		}
		
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		
		List ret = q.list();
		
		List toRetPis = new ArrayList();
		
		// Both loops read the same result list, so the D201 and D205 lists have the same length
		// and order, one entry per incidence/rate group.
		for(Object o:ret){
			RegD201 r = new RegD201();
			HashMap h = (HashMap) o;
			
			r.setCodIncidenciaPis((String) h.get("codIncidenciaPis"));
			r.setValorTotal((Double) h.get("vrTotal"));
			r.setValorPis((Double) h.get("vrPis"));
			r.setValorBcPis((Double) h.get("vrBCPis"));
			r.setAliquotaPis((Double) h.get("aliqPis"));
			
			
			// The plan code comes from the parent group and not from this query, so every D201
			// under one D200 carries the same plan.
			r.setPlanoConta(codigoPlanoPis);
			
			toRetPis.add(r);
		} 
		
		regD200.setPis(toRetPis);		
		
		List toRetCofins = new ArrayList();
		
		for(Object o:ret){
			RegD205 r = new RegD205();
			HashMap h = (HashMap) o;
			
			r.setCodIncidenciaCofins((String) h.get("codIncidenciaCofins"));
			r.setValorTotal((Double) h.get("vrTotal"));
			r.setValorCofins((Double) h.get("vrCofins"));
			r.setValorBcCofins((Double) h.get("vrBCCofins"));
			r.setAliquotaCofins((Double) h.get("aliqCofins"));
			
			r.setPlanoConta(codigoPlanoCofins);
			
			toRetCofins.add(r);
		} 
		
		regD200.setCofins(toRetCofins);
		
	}



	/**
	 * Returns up to two Reg500 records per result row, one for the PIS plan and one for the COFINS
	 * plan, read from the CT-es in the range that have the same five situation codes.
	 */
	private List<Reg500> getPlanosContasPisCofinsCTe(Date dataIn, Date dataFim, Empresa emp) {

		Session s = CoreBdUtil.getInstance().getSession();
		// Distinct applies to the whole row, and the left joins let rows come back with null plan
		// columns when a model has no plan, or only one.
		Query q = s.createQuery("select distinct  planoPis.identificador as idPlanoPis, planoPis.dataCadastro as dataCadastroPis, planoPis.marca as marcaPis, " +
								" planoPis.codigo as codContaPis, planoPis.descricao as descricaoContaPis, np.codigo as natOpPCPis, " +
								" planoCofins.identificador as idPlanoCofins, planoCofins.dataCadastro as dataCadastroCofins, planoCofins.marca as marcaCofins, " +
								" planoCofins.codigo as codContaCofins, planoCofins.descricao as descricaoContaCofins, nc.codigo as natOpPCCofins from Cte n " +
								" inner join n.modeloFiscalCte m " +
								" left join m.planoContaPisDevedor planoPis left join m.planoContaCofinsDevedor planoCofins left join planoPis.naturezaOperacaoPC np left join planoCofins.naturezaOperacaoPC nc join n.situacaoDocumento sd " +
								" where " +
								"     (cast(n.dataEmissao as date)) between :dataIn and :dataFim and n.empresa=:empresa and " +
								" (sd.codigo = :codSitDoc1 or sd.codigo = :codSitDoc2 or sd.codigo = :codSitDoc3 or sd.codigo = :codSitDoc4 or sd.codigo = :codSitDoc5)");

		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("empresa", emp);
		q.setString("codSitDoc1", "00");
		q.setString("codSitDoc2", "01");
		q.setString("codSitDoc3", "06");
		q.setString("codSitDoc4", "07");
		q.setString("codSitDoc5", "08");

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		List ret = q.list();
		List toRet = new ArrayList();
		for(Object o:ret){
			HashMap h = (HashMap) o;

			Long idPlanoContaPis = (Long) h.get("idPlanoPis");
			// A plan is turned into a record only when its id is present and positive, which skips
			// the null side of the left join.
			if (idPlanoContaPis!=null && idPlanoContaPis>0){
				Reg500 r = new Reg500();

				r.setIdPlanoContas(idPlanoContaPis);
				r.setDataInclusao((Date) h.get("dataCadastroPis"));
				r.setDescricao((String) h.get("descricaoContaPis"));
				r.setMarca((Integer) h.get("marcaPis"));
				r.setCodigo((String) h.get("codContaPis"));

				r.setCodNaturezaContaSped((String) h.get("natOpPCPis"));

				toRet.add(r); 				
			}

			Long idPlanoContaCofins = (Long) h.get("idPlanoCofins");
			if (idPlanoContaCofins!=null && idPlanoContaCofins>0){
				Reg500 r = new Reg500();

				r.setIdPlanoContas(idPlanoContaCofins);
				r.setDataInclusao((Date) h.get("dataCadastroCofins"));
				r.setDescricao((String) h.get("descricaoContaCofins"));
				r.setMarca((Integer) h.get("marcaCofins"));
				r.setCodigo((String) h.get("codContaCofins"));

				r.setCodNaturezaContaSped((String) h.get("natOpPCCofins"));

				toRet.add(r); 				
			}


		}

		return toRet;

	}

}
