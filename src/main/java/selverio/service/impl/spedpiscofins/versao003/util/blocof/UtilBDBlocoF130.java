/*
 * Builds the F130 part of a BlocoF for one company and date range from Hibernate queries over
 * depreciation data. The public entry point first maps each asset movement reached in the period
 * into a RegF130. Only when at least one exists does it run two more queries, with the same period
 * and company filter, to collect the Reg500 accounts and Reg600 cost centres those assets refer
 * to. Each query takes its session from CoreBdUtil and reads rows as maps keyed by the select
 * aliases. A RegF130 also carries a list of RegF139 built from its asset's ProcessoFiscal.
 */
package selverio.service.impl.spedpiscofins.versao003.util.blocof;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.BemSpedPisCofins;
import selverio.model.vo.Empresa;
import selverio.model.vo.MovBemSpedPisCofins;
import selverio.model.vo.ProcessoFiscal;
import selverio.service.impl.spedpiscofins.versao003.model.Reg500;
import selverio.service.impl.spedpiscofins.versao003.model.Reg600;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.BlocoF;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.RegF130;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.RegF139;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilBDBlocoF130 {

	/**
	 * Entry point; dataIn and dataFim bound the depreciation period inclusively at both ends,
	 * since every query here filters with between.
	 */
	public BlocoF getRegistrosBlocoF130(Empresa emp, Date dataIn, Date dataFim) {
		BlocoF f = new BlocoF();
		f.setRegistrosF130(getRegistrosBlocoF130(dataIn, dataFim, emp));
		
		// With no F130 rows the block is returned before the account and cost-centre queries run,
		// so those lists stay as BlocoF leaves them by default.
		if (f.getRegistrosF130() == null || f.getRegistrosF130().isEmpty()){
			return f;
		}
		
		f.setPlanoContas(getPlanoContasRegistrosF130(dataIn, dataFim, emp));
		f.setCentroCustos(getCentroCustosRegistrosF130(dataIn, dataFim, emp));
		
		return f;
	}

	/**
	 * One RegF130 per distinct MovBemSpedPisCofins reached through DepreciacaoCiap in the period,
	 * matched by the single company.
	 */
	private List<RegF130> getRegistrosBlocoF130(Date dataIn, Date dataFim, Empresa emp) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		// distinct on the movement entity means a movement joined by several depreciation items in
		// the period, say three, still yields a single RegF130.
		String hql = " select distinct m as MOV_BEM_PIS_COFINS from DepreciacaoCiap c " + 
				 " inner join c.itemCiapDepreciacaoBaixaBem i " +
				 " inner join i.movBemSpedPisCofins m " +
				 " where c.periodo between :dataIn and :dataFim " + 
				 " and c.empresa=:empresa";
		
		Query q = s.createQuery(hql);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("empresa", emp);
		// The transformer turns each row into a map keyed by the alias MOV_BEM_PIS_COFINS, which
		// the loop reads back.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List ret = q.list();
		
		List toRet = new ArrayList();
		
		for (Object o : ret) {
			HashMap h = (HashMap) o;
			MovBemSpedPisCofins m = (MovBemSpedPisCofins) h.get("MOV_BEM_PIS_COFINS");
			// Fields that describe the asset come from BemSpedPisCofins, while the bases and tax
			// amounts come from the movement. Every association dereferenced here without a null
			// check, getBem() included, must be set or the loop throws.
			BemSpedPisCofins b = m.getBemSpedPisCofins();
			RegF130 r = new RegF130();
			r.setCodNatBcCredito(b.getNaturezaBCCredito().getCodigo());
			r.setCodIdenBemImobilizado(b.getIdenBemImobilizado().getCodigo());
			r.setCodIndUtilizacaoBemImobilizado(b.getIndUtilBemImobilizado().getCodigo());
			r.setCodIndOrigemCredito(b.getIndOrigCredBemPisCofins().getCodigo());
			r.setValorOperacao(b.getVrOperAquis());
			r.setMesAnoOperacao(b.getMesOperAquis());
			r.setParcelaOperNaoBcCred(m.getParcOperNaoBcCred());
			r.setVrBcCredito(m.getVrBcCred());
			r.setCodIndNrParcelas(b.getIndNrParcela().getCodigo());
			r.setCodIncidenciaPis(b.getCstPis().getCodigo());
			r.setValorBcPis(m.getVrBcPis());
			r.setValorPis(m.getVrPis());
			r.setAliquotaPis(b.getAliquotaPis());
			r.setCodIncidenciaCofins(b.getCstCofins().getCodigo());
			r.setValorBcCofins(m.getVrBcCofins());
			r.setValorCofins(m.getVrCofins());
			r.setAliquotaCofins(b.getAliquotaCofins());
			r.setDescricaoBemImobilizado(b.getDescricaoBemImobilizado());
			// Yields an empty list when the asset has no process, otherwise a list with one
			// RegF139.
			r.setProcessosReferenciados(getProcessosReferenciadosF139(b.getProcessoFiscal()));
			// Account and cost centre are optional; when either is absent its code field is left
			// unset on the record.
			if(b.getPlanoConta() != null) {
				r.setCodPlanoConta(b.getPlanoConta().getCodigo());
			}
			if (b.getBem().getCentroCusto() != null){
				r.setCodCentroCusto(b.getBem().getCentroCusto().getCodigo());
			}
			toRet.add(r);
		}
		
		return toRet;

	}

	/**
	 * Accounts of the assets moved in the period, filtered by the exact company, as in the F130
	 * query.
	 */
	private List<Reg500> getPlanoContasRegistrosF130(Date dataIn, Date dataFim, Empresa emp) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Reads the account columns through the movement path; distinct over the whole column
		// tuple gives one row per account when its columns agree, even if many assets share it.
		// This query starts from DepreciacaoBem and filters through its depreciacaoCiap, unlike
		// the F130 query, so a change to the period or company filter in one has to be repeated in
		// the others for the accounts to cover the F130 codes.
		String hql = "select distinct  " + 
						" m.bemSpedPisCofins.planoConta.identificador as idPlano, m.bemSpedPisCofins.planoConta.dataCadastro as dataCadastro, m.bemSpedPisCofins.planoConta.marca as marca, m.bemSpedPisCofins.planoConta.codigo as codConta, m.bemSpedPisCofins.planoConta.descricao as descricaoConta, m.bemSpedPisCofins.planoConta.naturezaOperacaoPC.codigo as natOpPC " + 
						"from DepreciacaoBem c " +            
						"inner join c.movBemSpedPisCofins m  " +                     
						"where c.depreciacaoCiap.periodo between :dataIn and :dataFim " + 
						"and c.depreciacaoCiap.empresa=:empresa ";
		
		Query q = s.createQuery(hql);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("empresa", emp);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List ret = q.list();
		
		List toRet = new ArrayList();
		
		for (Object o : ret) {
			HashMap h = (HashMap) o;
			Long idPlanoContaDeb = (Long) h.get("idPlano");
			// Rows with a null or non-positive identifier are dropped, so a missing account never
			// produces an empty Reg500.
			if(idPlanoContaDeb!=null && idPlanoContaDeb > 0){
				Reg500 r = new Reg500();
				r.setIdPlanoContas(idPlanoContaDeb);
				r.setDataInclusao((Date) h.get("dataCadastro"));
				r.setDescricao((String) h.get("descricaoConta"));
				r.setMarca((Integer) h.get("marca"));
				r.setCodigo((String) h.get("codConta"));
				r.setCodNaturezaContaSped((String) h.get("natOpPC"));
				toRet.add(r);
			}
			
		}
		return toRet;

	}
	
	/**
	 * Same path and filter as the account query, reading the cost centre of the asset's Bem;
	 * yields one Reg600 per distinct cost-centre tuple.
	 */
	private List<Reg600> getCentroCustosRegistrosF130(Date dataIn, Date dataFim, Empresa emp) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select distinct  " + 
						" m.bemSpedPisCofins.bem.centroCusto.identificador as idCentroCusto, m.bemSpedPisCofins.bem.centroCusto.dataCadastro as dataCadastro, m.bemSpedPisCofins.bem.centroCusto.codigo as codCentroCusto, m.bemSpedPisCofins.bem.centroCusto.nome as descricaoCentroCusto " + 
						"from DepreciacaoBem c " +            
						"inner join c.movBemSpedPisCofins m  " +                     
						"where c.depreciacaoCiap.periodo between :dataIn and :dataFim " + 
						"and c.depreciacaoCiap.empresa=:empresa ";
		
		Query q = s.createQuery(hql);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("empresa", emp);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List ret = q.list();
		
		List toRet = new ArrayList();
		
		for (Object o : ret) {
			HashMap h = (HashMap) o;
			Long idCentroCusto = (Long) h.get("idCentroCusto");
			// Null or non-positive identifiers are skipped, as in the account query.
			if(idCentroCusto!=null && idCentroCusto > 0){
				Reg600 r = new Reg600();
				r.setIdCentroCusto(idCentroCusto);
				r.setDataInclusao((Date) h.get("dataCadastro"));
				r.setDescricao((String) h.get("descricaoCentroCusto"));
				r.setCodigo((String) h.get("codCentroCusto"));
				toRet.add(r);
			}
			
		}
		return toRet;

	}

	private List getProcessosReferenciadosF139(ProcessoFiscal processoFiscal) {
		List lista = new ArrayList();
		if(processoFiscal != null){
			RegF139 r = new RegF139();
			// The process type must be set, since its code is read without a check.
			r.setCodOrigem(processoFiscal.getTipoProcesso().getCodigo());
			r.setNumeroProcesso(processoFiscal.getNrProcesso());
			lista.add(r);
		}
		return lista;
	}
	
}
