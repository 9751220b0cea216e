/*
 * Runs the Hibernate queries behind Reg205 and Reg0145: a company's EmpresaContabilidade, a
 * product's LogProduto changes turned into Reg205 entries, the CodigoAtividadeEcPisCofins rows in
 * force for a period, and revenue sums. getBloco0145 is the main path. It adds three sources
 * (ItemNotaFiscalPropria, ItemCupomFiscal and LancamentoSpedPisCofins) for the whole period, adds
 * the same three again narrowed by activity-code prefixes, and derives the remaining revenue from
 * the two. Every method takes the session from the CoreBdUtil singleton and never opens, closes or
 * commits it, so the caller owns session and transaction. Each sum maps a null result to 0.0, so
 * the totals can be added safely.
 */
package selverio.service.impl.spedpiscofins.versao003.util.bloco0;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CodigoAtividadeEcPisCofins;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaDados;
import selverio.model.vo.LogProduto;
import selverio.service.CoreService;
import selverio.service.impl.spedpiscofins.versao003.model.Reg205;
import selverio.service.impl.spedpiscofins.versao003.model.bloco0.Reg0145;
import selverio.tools.DateUtil;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class UtilBDBloco0 {

	/**
	 * Returns an EmpresaContabilidade linked to emp, or null when there is none. setMaxResults(1)
	 * keeps uniqueResult from throwing when several rows match, but which row comes back is left
	 * to the database.
	 */
	public EmpresaContabilidade getEmpresaContabilidade(Empresa emp) {
		Session s = CoreBdUtil.getInstance().getSession();
		Criteria c = s.createCriteria(CoreDAOFactory.getInstance().getEmpresaContabilidadeDAO().getVOClass());
		c.add(Restrictions.eq("empresa", emp));
		c.setMaxResults(1);
		return (EmpresaContabilidade) c.uniqueResult();
	}

	/**
	 * Returns a raw List of Reg205. The subquery keeps only the LogProduto with the highest
	 * identificador among this product's rows whose dataFimUtilDesc lies in the range, so earlier
	 * changes in the same period are dropped. The declared ExceptionDatabase comes from the save
	 * step.
	 */
	public List getAlteracoesProduto(Long idProduto, Date dataIn, Date dataFim) throws ExceptionDatabase {
		Session s = CoreBdUtil.getInstance().getSession();
		// id do produto, data de alteração menos 1 dia e a data de alteração
		// tem que estar entre as datas de ini e fim
		Query q = s
				.createQuery("from LogProduto l where l.produto.identificador=:idProduto and "
						+ "l.dataFimUtilDesc  between :dataIn and :dataFim and "
						+ "l.identificador=(select max(lp.identificador) from LogProduto lp  where lp.produto.identificador=:idProduto and lp.dataFimUtilDesc between :dataIn and :dataFim)");
		q.setLong("idProduto", idProduto);
		q.setDate("dataIn", dataIn);
		// The upper bound is the shifted date, not dataFim, and because the outer query and the
		// subquery share the parameter name, both use it. For a period ending on the 31st, a log
		// closed on the 31st falls outside the range.
		q.setDate("dataFim", DateUtil.previousDays(dataFim, 1));
		List<LogProduto> ret = q.list();
		List toRet = new ArrayList();//nao podemos usar de datas que nao estejam dentro do período:)
		for (Object o : ret) {
			LogProduto l = (LogProduto) o;
			// sem data final, fecha a descrição na data final do período e grava
			if(l.getDataFimUtilDesc()==null){
				l.setDataFimUtilDesc(dataFim);
				// The row is saved with the unshifted dataFim, and l is reassigned to the instance
				// saveOrUpdate returns so the Reg205 reads the persisted values. This read method
				// can therefore write to the database.
				l = salvarAtualizarLogProduto(l);
			}
			Reg205 r = new Reg205();
			r.setDescricaoAnterior(l.getConteudoAnterior());
			r.setDataInicial(l.getDataIniUtilDesc());
			r.setDataFinal(l.getDataFimUtilDesc());
			toRet.add(r);
		}

		return toRet;
	}

	private LogProduto salvarAtualizarLogProduto(LogProduto l) throws ExceptionDatabase {
		return (LogProduto) CoreDAOFactory.getInstance().getDAOLogProduto().saveOrUpdate(l);
	}

	/**
	 * codIncTributaria must not be null, since toString is called on it. Example: code 2, total
	 * 1000.0 and activity revenue 300.0 give valorReceitaDemaisAtividades 700.0. For any other
	 * code that field is left unset here.
	 */
	public Reg0145 getBloco0145(List codigosAtivEc, Date dataIn, Date dataFim, Short codIncTributaria) throws ExceptionDatabase {
		Double valorReceitaTotal = this.getValorTotalReceitaBloco0145(dataIn, dataFim);
		Double ValorReceitaAtiv = this.getValorReceitaAtivBloco0145(dataIn, dataFim, codigosAtivEc);
		Reg0145 r = new Reg0145();
		// Stored as text, so Short 2 becomes "2", the string the check below compares against.
		r.setCodIncidenciaTributaria(codIncTributaria.toString());
		r.setValorReceitaTotal(valorReceitaTotal);
		r.setValorReceitaAtividades(ValorReceitaAtiv);
		// incidência "2": demais atividades = receita total menos a das atividades
		if (r.getCodIncidenciaTributaria().equals("2")) {
			r.setValorReceitaDemaisAtividades(valorReceitaTotal - ValorReceitaAtiv);
		}
		return r;
	}

	/**
	 * Each helper already turns a null sum into 0.0, so the unboxing in += cannot fail.
	 */
	private Double getValorTotalReceitaBloco0145(Date dataIn, Date dataFim) {
		Double valor;
		valor = getValorReceitaTotalNotasBloco0145(dataIn, dataFim);
		valor += getValorReceitaTotalCuponsBloco0145(dataIn, dataFim);
		valor += getValorReceitaTotalOutrosLancamentosBloco0145(dataIn, dataFim);
		return valor;
	}

	/**
	 * Elements of codigosAtivEc must be CodigoAtividadeEcPisCofins, or the casts in the helpers
	 * throw. Each helper keeps only rows whose i.produto.ncm.codigoAtividadeEcPisCofins.codigo
	 * starts with one of the codes.
	 */
	public Double getValorReceitaAtivBloco0145(Date dataIn, Date dataFim, List codigosAtivEc) {
		// The early return is required: with an empty list the helpers would append "and (" with
		// nothing to close it, and the HQL would fail to parse. A null list throws here.
		if (codigosAtivEc.isEmpty())
			return 0.0;
		Double valor = getValorReceitaAtivNotasBloco0145(dataIn, dataFim, codigosAtivEc);
		valor += getValorReceitaAtivCuponsBloco0145(dataIn, dataFim, codigosAtivEc);
		valor += getValorReceitaAtivOutrosLancamentosBloco0145(dataIn, dataFim, codigosAtivEc);
		return valor;
	}

	/**
	 * Keeps only codes whose dataInicialEscrituracao is on or before dataIn and whose
	 * dataFinalEscrituracao is on or after dataFim. A code valid for only part of the period is
	 * left out.
	 */
	public List getCodigoAtividadeEcPisCofins(Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = "from CodigoAtividadeEcPisCofins c " + " where c.dataInicialEscrituracao <= :dataIn "
				+ "   and c.dataFinalEscrituracao   >= :dataFim";
		Query q = s.createQuery(query);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		return q.list();
	}

	
	// Notas

	private Double getValorReceitaTotalNotasBloco0145(Date dataIn, Date dataFim) {
		// Counts items of invoices issued in the period whose CFOP has cfopReceitaVenda 1 and
		// cfopDevolucaoVenda 0, and whose situacaoDocumento code is one of the five bound below.
		Session s = CoreBdUtil.getInstance().getSession();
		// Sales revenue minus IPI and ICMS ST. As in the activities query, null IPI and ICMS ST
		// values count as zero.
		String hql = " select sum(i.itemNotaLivroFiscal.valorTotal) "
				+ " -  sum(coalesce(i.itemNotaLivroFiscal.vrIpiIndustria,0) + coalesce(i.itemNotaLivroFiscal.vrIpiComercio,0)) "
				+ " -  sum(coalesce(i.itemNotaLivroFiscal.vrIcmsSt,0)) from ItemNotaFiscalPropria i "
				+ " where i.notaFiscalPropria.dataEmissaoNota between :dataIn and :dataFim "
				+ " and i.itemNotaLivroFiscal.cfop.cfopReceitaVenda = :cfopReceitaVenda "
				+ "and i.itemNotaLivroFiscal.cfop.cfopDevolucaoVenda = :cfopDevolucaoVenda "
				+ "and (   i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc1 "
				+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc2 "
				+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc3 "
				+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc4 "
				+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc5)";
		Query q = s.createQuery(hql);
		q.setShort("cfopReceitaVenda", (short) 1);
		q.setShort("cfopDevolucaoVenda", (short) 0);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setString("codSitDoc1", "00");
		q.setString("codSitDoc2", "01");
		q.setString("codSitDoc3", "06");
		q.setString("codSitDoc4", "07");
		q.setString("codSitDoc5", "08");
		// A SUM over no rows is null, which makes the whole expression null, so an empty period
		// yields 0.0.
		Double valorReceitaTotal = (Double) q.uniqueResult();
		if (valorReceitaTotal != null)
			return valorReceitaTotal;
		return 0.0;
	}

	// Cupons
	private Double getValorReceitaTotalCuponsBloco0145(Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();
		// The single naoCancelado value 0 is applied to both the item and its cupomFiscal, so an
		// item is dropped when either one is flagged. Unlike invoices, receipts get no IPI or ICMS
		// ST deduction.
		String hql = " select sum(i.valorTotal) " + " from ItemCupomFiscal i "
				+ " where      i.cupomFiscal.cupom.dataMovimentacao between :dataIn and :dataFim "
				+ " and i.cfop.cfopDevolucaoVenda = :naoCfopDevolucaoVenda " + "and i.cfop.cfopReceitaVenda = :cfopReceitaVenda "
				+ "and i.cancelado = :naoCancelado " + "and i.cupomFiscal.cancelado = :naoCancelado";
		Query q = s.createQuery(hql);
		q.setShort("cfopReceitaVenda", (short) 1);
		q.setShort("naoCfopDevolucaoVenda", (short) 0);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setShort("naoCancelado", (short) 0);
		Double valorReceitaTotal = (Double) q.uniqueResult();
		if (valorReceitaTotal != null)
			return valorReceitaTotal;
		return 0.0;
	}

	// Outros Lancamentos
	private Double getValorReceitaTotalOutrosLancamentosBloco0145(Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Sums vrOper of every LancamentoSpedPisCofins row dated in the period, with no CFOP,
		// situation or cancellation filter.
		String hql = " select sum(i.vrOper) " + " from LancamentoSpedPisCofins i "
				+ " where i.dataOper between :dataIn and :dataFim ";
		Query q = s.createQuery(hql);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		Double valorReceitaTotal = (Double) q.uniqueResult();
		if (valorReceitaTotal != null)
			return valorReceitaTotal;
		return 0.0;
	}

	// ativ
	// Notas

	private Double getValorReceitaAtivNotasBloco0145(Date dataIn, Date dataFim, List codigosAtivEc) {
		Session s = CoreBdUtil.getInstance().getSession();

		// Same filters and deductions as the period-wide invoice sum, plus an OR group of prefix
		// matches on the activity code.
		String hql = " select sum(i.itemNotaLivroFiscal.valorTotal) "
				+ " - sum(coalesce(i.itemNotaLivroFiscal.vrIpiIndustria,0) + coalesce(i.itemNotaLivroFiscal.vrIpiComercio,0)) "
				+ " - sum(coalesce(i.itemNotaLivroFiscal.vrIcmsSt,0)) " + "from ItemNotaFiscalPropria i "
				+ " where      i.itemNotaLivroFiscal.cfop.cfopReceitaVenda   = :cfopReceitaVenda "
				+ " and i.itemNotaLivroFiscal.cfop.cfopDevolucaoVenda = :naoCfopDevolucaoVenda "
				+ "and i.notaFiscalPropria.dataEmissaoNota between :dataIn and :dataFim "
				+ " and (   i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc1 "
				+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc2 "
				+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc3 "
				+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc4 "
				+ "      or i.notaFiscalPropria.situacaoDocumento.codigo = :codSitDoc5) and (";
		// Builds one LIKE clause per code, joined by "or". The last clause closes the group opened
		// by "and ("; getValorReceitaAtivBloco0145 calls this only with at least one code.
		int cont = 1;
		// With two codes the loop appends "( ...like :cod1) or" and then "( ...like :cod2))",
		// where the second ")" closes the group. Placeholders are numbered cod1 to codN in list
		// order.
		for (Object o : codigosAtivEc) {
			CodigoAtividadeEcPisCofins c = (CodigoAtividadeEcPisCofins) o;
			if (cont != codigosAtivEc.size()) {
				hql += " ( i.produto.ncm.codigoAtividadeEcPisCofins.codigo like :cod" + cont + ") " + " or";
			} else {
				hql += " ( i.produto.ncm.codigoAtividadeEcPisCofins.codigo like :cod" + cont + "))";
			}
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
		// This pass must walk the list in the same order and numbering as the first, because each
		// :codN placeholder is bound by name. Appending % makes code 12 match 12, 120 or 1234 but
		// not 312.
		for (Object o : codigosAtivEc) {
			CodigoAtividadeEcPisCofins c = (CodigoAtividadeEcPisCofins) o;
			q.setString("cod" + cont, c.getCodigo() + "%");
			cont++;
		}
		Double valorReceitaAtiva = (Double) q.uniqueResult();
		if (valorReceitaAtiva != null)
			return valorReceitaAtiva;
		return 0.0;
	}

	// Cupons
	private Double getValorReceitaAtivCuponsBloco0145(Date dataIn, Date dataFim, List codigosAtivEc) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Receipt version of the activity sum: the same CFOP and cancellation filters as the
		// period-wide receipt sum, with the code group built as in the invoice version.
		String hql = " select sum(i.valorTotal) " + " from ItemCupomFiscal i "
				+ " where      i.cfop.cfopReceitaVenda = :cfopReceitaVenda " + " and i.cfop.cfopDevolucaoVenda = :naoCfopDevolucaoVenda "
				+ "and i.cupomFiscal.cupom.dataMovimentacao between :dataIn and :dataFim "
				+ " and i.cancelado = :naoCancelado " + "and i.cupomFiscal.cancelado = :naoCancelado " + " and (";
		int cont = 1;
		for (Object o : codigosAtivEc) {
			CodigoAtividadeEcPisCofins c = (CodigoAtividadeEcPisCofins) o;
			if (cont != codigosAtivEc.size()) {
				hql += " ( i.produto.ncm.codigoAtividadeEcPisCofins.codigo like :cod" + cont + ") " + " or";
			} else {
				hql += " ( i.produto.ncm.codigoAtividadeEcPisCofins.codigo like :cod" + cont + "))";
			}
			cont++;
		}
		Query q = s.createQuery(hql);
		q.setShort("cfopReceitaVenda", (short) 1);
		q.setShort("naoCfopDevolucaoVenda", (short) 0);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setShort("naoCancelado", (short) 0);
		cont = 1;
		for (Object o : codigosAtivEc) {
			CodigoAtividadeEcPisCofins c = (CodigoAtividadeEcPisCofins) o;
			q.setString("cod" + cont, c.getCodigo() + "%");
			cont++;
		}
		Double valorReceitaAtiva = (Double) q.uniqueResult();
		if (valorReceitaAtiva != null)
			return valorReceitaAtiva;
		return 0.0;
	}

	// Outros Lancamentos
	private Double getValorReceitaAtivOutrosLancamentosBloco0145(Date dataIn, Date dataFim, List codigosAtivEc) {
		Session s = CoreBdUtil.getInstance().getSession();
		// The code group reaches the activity code through i.produto. HQL path joins are inner
		// joins, so entries without a produto never count here, although they do count in the
		// period-wide sum.
		String hql = " select sum(i.vrOper) " + " from LancamentoSpedPisCofins i "
				+ " where  i.dataOper between :dataIn and :dataFim " + " and (";
		int cont = 1;
		for (Object o : codigosAtivEc) {
			CodigoAtividadeEcPisCofins c = (CodigoAtividadeEcPisCofins) o;
			if (cont != codigosAtivEc.size()) {
				hql += " ( i.produto.ncm.codigoAtividadeEcPisCofins.codigo like :cod" + cont + ") " + " or";
			} else {
				hql += " ( i.produto.ncm.codigoAtividadeEcPisCofins.codigo like :cod" + cont + "))";
			}
			cont++;
		}
		Query q = s.createQuery(hql);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		cont = 1;
		for (Object o : codigosAtivEc) {
			CodigoAtividadeEcPisCofins c = (CodigoAtividadeEcPisCofins) o;
			q.setString("cod" + cont, c.getCodigo() + "%");
			cont++;
		}
		Double valorReceitaAtiva = (Double) q.uniqueResult();
		if (valorReceitaAtiva != null)
			return valorReceitaAtiva;
		return 0.0;
	}

	/**
	 * Looks up, through CoreService, the Empresa whose empresaDados property equals the argument,
	 * and casts the result to Empresa.
	 */
	public Empresa findEmpresaPorEmpresaDados(EmpresaDados empresaDados) throws ExceptionService {
		Empresa empresa = (Empresa) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOEmpresa(),
				"empresaDados", empresaDados, 0);
		return empresa;
	}
}
