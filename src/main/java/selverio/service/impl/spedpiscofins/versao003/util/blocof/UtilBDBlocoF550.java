/*
 * Builds the F550 part of a BlocoF for one company and period from LivroFiscal entries. One query
 * sums the entries into RegF550 records grouped by PIS and COFINS code, rate and account code. A
 * second query with the same filters lists the distinct accounts used, as Reg500 records. Both
 * queries always run, even when no F550 record results. The two filters stay aligned only while
 * both HQL strings and their parameter bindings match.
 */
package selverio.service.impl.spedpiscofins.versao003.util.blocof;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.service.impl.spedpiscofins.versao003.model.Reg500;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.BlocoF;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.RegF550;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilBDBlocoF550 {

	public BlocoF getRegistrosBlocoF550(Empresa emp, Date dataIn, Date dataFim) {
		BlocoF f = new BlocoF();
		f.setRegistrosF550(getRegistrosF550(emp, dataIn, dataFim));
		f.setPlanoContas(getPlanoContasRegF550(emp, dataIn, dataFim));
		return f;
	}

	private List<RegF550> getRegistrosF550(Empresa emp, Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		// Grouping by the two codes, the two rates and the account code sums matching entries: two
		// entries with equal codes, rates and account and valorTotal 100 and 50 give one RegF550
		// whose VALOR_REC_AUFERIDA is 150. The left join keeps entries without an account, grouped
		// under a null PLANO_CONTA.
		String hql = "select distinct " +
					"sum(lv.valorTotal) as VALOR_REC_AUFERIDA, lv.incidenciaPis.codigo as COD_INC_PIS, sum(lv.valorPis) as VALOR_PIS, " +
					" sum(lv.vrBCPis) as VALOR_BC_PIS, " +
					" lv.aliquotaPis as ALIQ_PIS, " +
					" lv.incidenciaCofins.codigo as COD_INC_COFINS, " +
					" sum(lv.valorCofins) as VALOR_COFINS, " +
					" sum(lv.vrBCCofins) as VALOR_BC_COFINS, " +
					" lv.aliquotaCofins as ALIQ_COFINS, " +
					" pc.codigo as PLANO_CONTA " +
					" from LivroFiscal lv " + 
					" left join lv.planoConta pc " +
					" where lv.dataLivro between :dataIn and :dataFim " +
					" and lv.empresa=:empresa " + 
					" and lv.entradaSaidaNaturezaOp = :entSaida "+
					" and lv.cancelado = :cancelado "+
					" and lv.cfop.cfopDevolucaoVenda = :nao "+
					" and (lv.incidenciaPis.codigo <> :outrasSaidas and lv.incidenciaPis.codigo <> :outrasEntradas) " +
					" and (lv.incidenciaCofins.codigo <> :outrasSaidas and lv.incidenciaCofins.codigo <> :outrasEntradas) " +
					" group by lv.incidenciaPis.codigo, lv.aliquotaPis, lv.incidenciaCofins.codigo, lv.aliquotaCofins, pc.codigo";
		Query q = s.createQuery(hql);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("empresa", emp);
		// Restricts the book to entries whose entradaSaidaNaturezaOp is 1, whose cancelado is 0
		// and whose CFOP has cfopDevolucaoVenda equal to 0.
		q.setShort("entSaida", (short) 1);
		q.setShort("cancelado", (short) 0);
		q.setShort("nao", (short) 0);
		// Entries whose PIS or COFINS code equals either of these two values are excluded.
		q.setString("outrasSaidas", "49");
		q.setString("outrasEntradas", "98");
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List ret = q.list();

		List toRet = new ArrayList();

		for (Object o : ret) {
			HashMap h = (HashMap) o;
			RegF550 r = new RegF550();
			
			// Each value is cast by alias from the row map; the sums and rates are read as Double
			// and the codes as String.
			r.setValorReceitaAuferida((Double)h.get("VALOR_REC_AUFERIDA"));
			r.setCstPis((String)h.get("COD_INC_PIS"));
			r.setValorPis((Double)h.get("VALOR_PIS"));
			r.setValorBCPis((Double)h.get("VALOR_BC_PIS"));
			r.setAliqPis((Double)h.get("ALIQ_PIS"));
			r.setCstCofins((String)h.get("COD_INC_COFINS"));
			r.setValorCofins((Double)h.get("VALOR_COFINS"));
			r.setValorBCCofins((Double)h.get("VALOR_BC_COFINS"));
			r.setAliqCofins((Double)h.get("ALIQ_COFINS"));
			// Discounts are always reported as zero; no discount column is read.
			r.setValorDescontoCofins(0.0);
			r.setValorDescontoPis(0.0);
			r.setCodConta((String)h.get("PLANO_CONTA"));		
			
			toRet.add(r);
		}
		return toRet;

	}

	private List<Reg500> getPlanoContasRegF550(Empresa emp, Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Same filters as the F550 query, but with an inner join, so entries without an account
		// add no row; distinct collapses repeated accounts into one.
		String  hql = "select distinct " + 
					" pc.identificador as idPlanoDeb, pc.dataCadastro as dataCadastroDeb, pc.marca as marcaDeb, pc.codigo as codContaDeb, pc.descricao as descricaoContaDeb, pc.naturezaOperacaoPC.codigo as natOpPC " +
                    " from LivroFiscal lv " +
					" inner join lv.planoConta pc " +
					" where lv.dataLivro between :dataIn and :dataFim " +
					" and lv.empresa=:empresa " + 
					" and lv.entradaSaidaNaturezaOp = :entSaida " +
					" and lv.cancelado = :cancelado " +
					" and lv.cfop.cfopDevolucaoVenda = :nao " +
					" and (lv.incidenciaPis.codigo <> :outrasSaidas and lv.incidenciaPis.codigo <> :outrasEntradas) " +
					" and (lv.incidenciaCofins.codigo <> :outrasSaidas and lv.incidenciaCofins.codigo <> :outrasEntradas) ";
		Query q = s.createQuery(hql);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("empresa", emp);
		q.setShort("entSaida", (short) 1);
		q.setShort("cancelado", (short) 0);
		q.setShort("nao", (short) 0);
		q.setString("outrasSaidas", "49");
		q.setString("outrasEntradas", "98");
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List ret = q.list();
		
		List toRet = new ArrayList();
		
		for (Object o : ret) {
			HashMap h = (HashMap) o;
			Long idPlanoContaCred = (Long) h.get("idPlanoDeb");
			// A null or non-positive identifier is skipped, so no Reg500 is made without an
			// account id.
			if(idPlanoContaCred != null && idPlanoContaCred > 0){
				Reg500 r = new Reg500();
				r.setIdPlanoContas(idPlanoContaCred);
				r.setDataInclusao((Date) h.get("dataCadastroDeb"));
				r.setDescricao((String) h.get("descricaoContaDeb"));
				r.setMarca((Integer) h.get("marcaDeb"));
				r.setCodigo((String) h.get("codContaDeb"));
				r.setCodNaturezaContaSped((String) h.get("natOpPC"));
				toRet.add(r);
			}
		}
		return toRet;

	}

}
