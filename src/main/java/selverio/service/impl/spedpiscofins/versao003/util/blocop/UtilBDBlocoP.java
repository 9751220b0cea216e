/*
 * Builds the P block of the PIS/COFINS SPED file for one period: getBlocoP100 collects P100
 * revenue rows and the credit accounts (Reg500) those rows use. P100 rows come from two HQL
 * queries, one over own invoice items and one over fiscal coupon items, each grouped by NCM and
 * rate. Sale returns are read from own invoices per NCM and added back as the exclusion amount.
 * Every query uses the session from CoreBdUtil and keeps only products whose activity code starts
 * with one of the given codes, through an OR clause built at run time. getRegistrosP100 then
 * strips repeated returns so that only the first record of an NCM carries them.
 */
package selverio.service.impl.spedpiscofins.versao003.util.blocop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.CodigoAtividadeEcPisCofins;
import selverio.model.vo.Empresa;
import selverio.service.impl.spedpiscofins.versao003.model.Reg500;
import selverio.service.impl.spedpiscofins.versao003.model.blocop.BlocoP;
import selverio.service.impl.spedpiscofins.versao003.model.blocop.RegP100;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilBDBlocoP {

	/**
	 * Fills both parts of the block from the same period and activity codes. The accounts list is
	 * read from own invoice items only, because coupon rows carry no account.
	 */
	public BlocoP getBlocoP100(	Date dataIn,
										Date dataFim,
										Empresa emp,
										List codigosAtivEc) {
		BlocoP b = new BlocoP();
		b.setRegistrosP100(getRegistrosP100(dataIn,
																dataFim,
																emp,
																codigosAtivEc));
		b.setPlanoContas(getPlanosContasRegistrosP100(	dataIn,
																					dataFim,
																					emp,
																					codigosAtivEc));
		return b;
	}

	private List<RegP100> getRegistrosP100(Date dataIn,
																					Date dataFim,
																					Empresa emp,
																					List codigosAtivEc) {
		// Invoice records come first, then coupon records, and nothing merges them, so one NCM can
		// show up in both. Its returns are kept only on its first record.
		List registros = new ArrayList();
		registros.addAll(getRegistrosNotasProprias(	dataIn,
																								dataFim,
																								emp,
																								codigosAtivEc));
		registros.addAll(getRegistrosCuponsFiscais(	dataIn,
																								dataFim,
																								emp,
																								codigosAtivEc));
		// Set.add returns false for a code already seen, which marks every later record of that
		// NCM.
		Set ncmsJaIncluidos = new HashSet();
		for (Object o : registros) {
			RegP100 r = (RegP100) o;
			if (!ncmsJaIncluidos.add(r.getCodAtividadeEconomica())) {
				// Setting the exclusion to zero and gross revenue back to the base undoes the
				// returns added by the query methods; a base of 1000 with returns of 50 goes from
				// 1050 back to 1000.
				r.setValorExclusao(0d);
				r.setValorReceitaBruta(r.getValorBaseCalculo());
				r.setValorReceitaBrutaTotal(r.getValorBaseCalculo());
			}
		}
		return registros;
	}

	private Collection getRegistrosNotasProprias(	Date dataIn,
																								Date dataFim,
																								Empresa emp,
																								List codigosAtivEc) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Net revenue per group is total item value minus industrial and commercial IPI, ICMS ST
		// and item discount. The inner join drops items with no credit account, and grouping by
		// account code splits one NCM into several rows when its items use different accounts.
		String hql =
				" select i.produto.ncm.codigo as COD_NCM, "
						+ " sum(i.itemNotaLivroFiscal.valorTotal) "
						+ " - (sum(i.itemNotaLivroFiscal.vrIpiIndustria + i.itemNotaLivroFiscal.vrIpiComercio) "
						+ " + sum(i.itemNotaLivroFiscal.vrIcmsSt) "
						+ " + sum(i.valorDesconto)) as VR_RECEITA_BRUTA, "
						+ " i.produto.ncm.codigoAtividadeEcPisCofins.aliquota as ALIQUOTA, "
						+ " p.codigo as COD_CONTA_CONTABIL "
						+ " from ItemNotaFiscalPropria i "
						+ " inner join i.planoContaCred p "
						+ " where "
						+ "     i.itemNotaLivroFiscal.cfop.cfopReceitaVenda = :cfopReceitaVenda "
						+ " and i.itemNotaLivroFiscal.cfop.codigo.cfopDevolucaoVenda = :naoCfopDevolucaoVenda"
						+ " and i.notaFiscalPropria.dataEmissaoNota between :dataIn and :dataFim "
						+ " and (   i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc1 "
						+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc2 "
						+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc3 "
						+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc4 "
						+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc5)"
						+ " and(";
		int cont = 1;
		// codigosAtivEc must hold at least one entry, since only the last entry writes the
		// parenthesis that closes the "and(" above. With two codes the clause reads "and( ... like
		// :cod1 or ... like :cod2)".
		for (Object o : codigosAtivEc) { // para pegar apenas cupons e notas que
											// possuam o codigo atividade
											// economica para PIS/COFINS
			CodigoAtividadeEcPisCofins c = (CodigoAtividadeEcPisCofins) o;
			if (cont != codigosAtivEc.size())
				hql += " i.produto.ncm.codigoAtividadeEcPisCofins.codigo like :cod" + cont + "  or";
			else
				hql += " i.produto.ncm.codigoAtividadeEcPisCofins.codigo like :cod" + cont + ")";
			cont++;
		}
		hql += " group by i.produto.ncm.codigo, "
				+ " i.produto.ncm.codigoAtividadeEcPisCofins.aliquota, p.codigo";
		Query q = s.createQuery(hql);
		// The CFOP flags are shorts: revenue sale bound to 1 and sale return bound to 0 keeps
		// sales and leaves returns out.
		q.setShort("cfopReceitaVenda", (short) 1);
		q.setShort("naoCfopDevolucaoVenda", (short) 0);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		// Only documents whose situation code is one of these five are counted; the returns query
		// and the accounts query use the same five.
		q.setString("codSitDoc1", "00");
		q.setString("codSitDoc2", "01");
		q.setString("codSitDoc3", "06");
		q.setString("codSitDoc4", "07");
		q.setString("codSitDoc5", "08");
		// The counter restarts so each :codN bound here matches the placeholder written in the
		// first loop; the trailing % makes each code a prefix match.
		cont = 1;
		for (Object o : codigosAtivEc) {
			CodigoAtividadeEcPisCofins c = (CodigoAtividadeEcPisCofins) o;
			q.setString("cod" + cont, c.getCodigo() + "%");
			cont++;
		}

		// Each result row becomes a HashMap keyed by the select aliases, and the loop below reads
		// it by those names.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List lista = q.list();
		List toRet = new ArrayList();
		for (Object o : lista) {
			HashMap h = (HashMap) o;
			RegP100 r = new RegP100();
			r.setDataInicial(dataIn);
			r.setDataFinal(dataFim);
			// o codigo de atividade economica guarda o codigo NCM
			r.setCodAtividadeEconomica((String) h.get("COD_NCM"));
			// Returns are looked up by NCM and period only, not by activity code, rate or account.
			// If one NCM appears in several groups, each of its rows gets the same full return
			// amount here, and getRegistrosP100 keeps it on the first row only.
			Double vrDevolucao = getVrDevolucaoNotasProprias(	r.getDataInicial(),
																												r.getDataFinal(),
																												r.getCodAtividadeEconomica());
			// Returns are stored as the exclusion and added back to get gross revenue, while the
			// base stays net. With net 1000, returns 50 and rate 1.65, gross revenue and its total
			// are 1050, the base is 1000 and the computed value is 1000 * 0.0165 = 16.5.
			r.setValorExclusao(vrDevolucao);
			Double vrReceitaBruta = (Double) h.get("VR_RECEITA_BRUTA");
			r.setValorReceitaBruta(vrReceitaBruta + r.getValorExclusao());
			r.setValorReceitaBrutaTotal(vrReceitaBruta + r.getValorExclusao());
			r.setValorBaseCalculo(vrReceitaBruta);
			r.setAliquota((Double) h.get("ALIQUOTA"));
			r.setValorApurado(r.getValorBaseCalculo() * (r.getAliquota() / 100));
			// Each row has a single account, because the account code is part of the grouping.
			r.setContaContabil((String) h.get("COD_CONTA_CONTABIL"));
			toRet.add(r);
		}
		return toRet;
	}

	private Collection getRegistrosCuponsFiscais(	Date dataIn,
																									Date dataFim,
																									Empresa emp,
																									List codigosAtivEc) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Coupon revenue is the plain sum of item values with no tax or discount taken off,
		// grouped by NCM and rate only, so these rows have no account code set.
		String hql =
				" select i.produto.ncm.codigo as COD_NCM, "
						+ " sum(i.valorTotal) as VR_RECEITA_BRUTA, "
						+ " i.produto.ncm.codigoAtividadeEcPisCofins.aliquota as ALIQUOTA "
						+ " from ItemCupomFiscal i "
						+ " where (i.cfop.cfopReceitaVenda = :cfopReceitaVenda) "
						+ " and i.cfop.codigo.cfopDevolucaoVenda = :cfopDevolucaoVenda"
						+ " and i.cupomFiscal.cupom.dataMovimentacao between :dataIn and :dataFim "
						+ " and i.cancelado = :naoCancelado "
						+ " and i.cupomFiscal.cancelado = :naoCancelado "
						+ " and(";
		// As in the invoice query, the list needs at least one code to close the "and(" clause.
		int cont = 1;
		for (Object o : codigosAtivEc) {
			CodigoAtividadeEcPisCofins c = (CodigoAtividadeEcPisCofins) o;
			if (cont != codigosAtivEc.size())
				hql += " i.produto.ncm.codigoAtividadeEcPisCofins.codigo like :cod" + cont + "  or";
			else
				hql += " i.produto.ncm.codigoAtividadeEcPisCofins.codigo like :cod" + cont + ")";
			cont++;
		}
		hql += " group by i.produto.ncm.codigo, "
				+ " i.produto.ncm.codigoAtividadeEcPisCofins.aliquota";
		Query q = s.createQuery(hql);
		q.setShort("cfopReceitaVenda", (short) 1);
		q.setShort("cfopDevolucaoVenda", (short) 0);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		// One value, 0, is bound for both the item and the coupon cancelled flag, so both must be
		// uncancelled.
		q.setShort("naoCancelado", (short) 0);
		cont = 1;
		for (Object o : codigosAtivEc) {
			CodigoAtividadeEcPisCofins c = (CodigoAtividadeEcPisCofins) o;
			q.setString("cod" + cont, c.getCodigo() + "%");
			cont++;
		}

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List lista = q.list();
		List toRet = new ArrayList();
		for (Object o : lista) {
			HashMap h = (HashMap) o;
			RegP100 r = new RegP100();
			r.setDataInicial(dataIn);
			r.setDataFinal(dataFim);
			// o codigo de atividade economica guarda o codigo NCM
			r.setCodAtividadeEconomica((String) h.get("COD_NCM"));
			// Coupon rows also take their returns from own invoices by NCM. An NCM sold both by
			// invoice and by coupon therefore gets the same amount on both rows until
			// getRegistrosP100 clears it on the later one.
			Double vrDevolucao = getVrDevolucaoNotasProprias(	r.getDataInicial(),
																												r.getDataFinal(),
																												r.getCodAtividadeEconomica());
			r.setValorExclusao(vrDevolucao);
			Double vrReceitaBruta = (Double) h.get("VR_RECEITA_BRUTA");
			r.setValorReceitaBruta(vrReceitaBruta + r.getValorExclusao());
			r.setValorReceitaBrutaTotal(vrReceitaBruta + r.getValorExclusao());
			r.setValorBaseCalculo(vrReceitaBruta);
			r.setAliquota((Double) h.get("ALIQUOTA"));
			r.setValorApurado(r.getValorBaseCalculo() * (r.getAliquota() / 100));
			toRet.add(r);
		}
		return toRet;
	}

	/**
	 * Sums own invoice items of one NCM whose CFOP is a sale return and not a sale, in the period
	 * and with one of the five accepted situations. coalesce turns an empty match into 0, so the
	 * callers' additions always get a number.
	 */
	private Double getVrDevolucaoNotasProprias(	Date dataIn,
																							Date dataFim,
																							String codNCM) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql =
				" select coalesce(sum(i.itemNotaLivroFiscal.valorTotal),0) "
						+ " from ItemNotaFiscalPropria i "
						+ " where "
						+ "     i.itemNotaLivroFiscal.cfop.codigo.cfopDevolucaoVenda = :cfopDevolucaoVenda"
						+ " and i.itemNotaLivroFiscal.cfop.codigo.cfopReceitaVenda   = :naoCfopReceitaVenda"
						+ " and i.notaFiscalPropria.dataEmissaoNota between :dataIn and :dataFim "
						+ " and i.produto.ncm.codigo = :codigoNCM"
						+ " and (   i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc1 "
						+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc2 "
						+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc3 "
						+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc4 "
						+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc5)";
		Query q = s.createQuery(hql);
		q.setShort("cfopDevolucaoVenda", (short) 1);
		q.setShort("naoCfopReceitaVenda", (short) 0);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setString("codigoNCM", codNCM);
		q.setString("codSitDoc1", "00");
		q.setString("codSitDoc2", "01");
		q.setString("codSitDoc3", "06");
		q.setString("codSitDoc4", "07");
		q.setString("codSitDoc5", "08");
		Double vrDevolucao = (Double) q.uniqueResult();
		return vrDevolucao;
	}

	/**
	 * Lists the credit accounts of own invoice items that pass the same sale, date, situation and
	 * activity-code filters as the invoice revenue query. There is no group by, so distinct is
	 * what removes repeats of one account.
	 */
	private List<Reg500> getPlanosContasRegistrosP100(Date dataIn,
																										Date dataFim,
																										Empresa emp,
																										List codigosAtivEc) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql =
				" select distinct  i.planoContaCred.identificador as idPlanoCred, "
						+ " i.planoContaCred.dataCadastro as dataCadastroCred, "
						+ " i.planoContaCred.marca as marcaCred, "
						+ " i.planoContaCred.codigo as codContaCred, "
						+ " i.planoContaCred.descricao as descricaoContaCred, "
						+ " i.planoContaCred.naturezaOperacaoPC.codigo as natOpPC "
						+ " from ItemNotaFiscalPropria i "
						+ " where "
						+ "     i.itemNotaLivroFiscal.cfop.cfopReceitaVenda = :cfopReceitaVenda "
						+ " and i.itemNotaLivroFiscal.cfop.codigo.cfopDevolucaoVenda = :naoCfopDevolucaoVenda"
						+ " and i.notaFiscalPropria.dataEmissaoNota between :dataIn and :dataFim "
						+ " and (   i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc1 "
						+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc2 "
						+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc3 "
						+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc4 "
						+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc5) and(";
		// The same rule holds here: at least one code is needed to close the "and(" clause.
		int cont = 1;
		for (Object o : codigosAtivEc) {
			CodigoAtividadeEcPisCofins c = (CodigoAtividadeEcPisCofins) o;
			if (cont != codigosAtivEc.size())
				hql += " i.produto.ncm.codigoAtividadeEcPisCofins.codigo like :cod" + cont + "  or";
			else
				hql += " i.produto.ncm.codigoAtividadeEcPisCofins.codigo like :cod" + cont + ")";
			cont++;
		}
		Query q = s.createQuery(hql);

		q.setShort("cfopReceitaVenda", (short) 1);
		q.setShort("naoCfopDevolucaoVenda", (short) 0);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setString("codSitDoc1", "00");
		q.setString("codSitDoc2", "01");
		q.setString("codSitDoc3", "06");
		q.setString("codSitDoc4", "07");
		q.setString("codSitDoc5", "08");
		cont = 1;
		for (Object o : codigosAtivEc) {
			CodigoAtividadeEcPisCofins c = (CodigoAtividadeEcPisCofins) o;
			q.setString("cod" + cont, c.getCodigo() + "%");
			cont++;
		}

		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List lista = q.list();
		List toRet = new ArrayList();
		for (Object o : lista) {
			HashMap h = (HashMap) o;
			Long idPlanoContaCred = (Long) h.get("idPlanoCred");
			// A row with no account id, or an id of zero or below, produces no Reg500.
			if (idPlanoContaCred != null
					&& idPlanoContaCred > 0)
			{
				Reg500 r = new Reg500();
				r.setIdPlanoContas(idPlanoContaCred);
				r.setDataInclusao((Date) h.get("dataCadastroCred"));
				r.setDescricao((String) h.get("descricaoContaCred"));
				r.setMarca((Integer) h.get("marcaCred"));
				r.setCodigo((String) h.get("codContaCred"));
				r.setCodNaturezaContaSped((String) h.get("natOpPC"));
				toRet.add(r);
			}
		}
		return toRet;
	}
}
