/*
 * Builds, in memory, the accounting entries (Lancamento) for one fiscal printer's day as summed up
 * by a ReducaoZ. gerarLancamentosCupons_TESTE first gathers revenue entries from coupon payments,
 * then appends cost entries to the same list. Revenue has two paths: non-crediario payments summed
 * per account and type, with one type's total corrected by the change adjustment from
 * getValorAcertoTroco, and crediario payments posted one by one to the customer's account. Costs
 * value the quantities sold at each product's average price and total them per product account.
 * Every query uses the session from CoreBdUtil, and the entries are only returned in a list, never
 * saved here.
 */
package selverio.dao.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CupomFiscal;
import selverio.model.vo.Empresa;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Produto;
import selverio.model.vo.ReducaoZ;
import selverio.tools.DateUtil;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import selverio.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import selverio.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOLancamento
		extends CoreBaseDAO {

	@Override
	public Class getVOClass() {
		return Lancamento.class;
	}

	/**
	 * Order matters: the revenue list is created first and the cost step adds to that same list,
	 * so the result holds revenue entries followed by cost entries, all tied to the given lote.
	 * Exceptions come only from the cost step's product and average price lookups.
	 */
	public List gerarLancamentosCupons_TESTE(ReducaoZ r, LoteContabil lote) throws ExceptionDatabase, ExceptionService {
		List lista = gerarLancamentosReceitaCupons(r, lote);
		gerarLancamentosCustosCupons(r, lote, lista);
		return lista;
	}

	/**
	 * Non-crediario entries come first, then crediario entries. The two queries split on the same
	 * type code, one with <> and one with =, so no payment lands in both.
	 */
	private List gerarLancamentosReceitaCupons(final ReducaoZ reducaoZ, LoteContabil lote) {
		List dados = new ArrayList();
		dados.addAll(getLancamentosReceitaCuponsDinheiroDebitoCredito(reducaoZ, lote));
		dados.addAll(getLancamentosReceitaCuponsCrediario(reducaoZ, lote));
		return dados;
	}

	/**
	 * Gets the change adjustment as total paid minus total sold, over the non-cancelled coupons of
	 * the ReducaoZ date and printer. If either SUM finds no rows it is null and counts as 0. For
	 * example, payments of 120.0 against sales of 100.0 give 20.0, which is later taken off the
	 * type 1 payment entry.
	 */
	private Double getValorAcertoTroco(final ReducaoZ reducaoZ) {
		CoreBdUtil.getInstance().getSession().createCriteria(CupomFiscal.class);
		List<Criterion> restrictions = new ArrayList<Criterion>();

		// These restrictions use the alias "cupom", so they only work on criteria that define it;
		// both helper queries create that alias before adding them.
		restrictions.add(Restrictions.eq("cupom.dataEmissao", reducaoZ.getDataEmissao()));
		restrictions.add(Restrictions.eq("cupom.impressoraFiscal.identificador", reducaoZ.getImpressoraFiscal()
				.getIdentificador()));
		restrictions.add(Restrictions.eq("cancelado", Short.valueOf((short) 0)));

		Double valorTotal = getValorTotalVendas(restrictions);
		Double valorPagamento = getValorTotalPagamento(restrictions);

		return (valorPagamento != null ? valorPagamento.doubleValue() : 0D)
				- (valorTotal != null ? valorTotal.doubleValue() : 0D);
	}

	/**
	 * The inner join to the payments gives one row per payment, so the SUM adds up payment values.
	 * Coupons with no payment rows drop out.
	 */
	private Double getValorTotalPagamento(final List<Criterion> restrictions) {
		Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(CupomFiscal.class);
		crit = crit.createAlias("cupom", "cupom");
		crit = crit.createAlias("cupom.pagamentoCupomFiscal", "pagamentoCupomFiscal", Criteria.INNER_JOIN);
		crit = crit.createAlias("cupom.impressoraFiscal", "impressoraFiscal");

		ProjectionList projection = Projections.projectionList();
		projection.add(Projections.sum("pagamentoCupomFiscal.valor"));
		crit.setProjection(projection);

		for (Criterion criterion : restrictions) {
			crit.add(criterion);
		}

		return (Double) crit.uniqueResult();
	}

	/**
	 * Runs as its own query without the payment join. Joining the payments would repeat a coupon's
	 * valorTotal once per payment and inflate the sum.
	 */
	private Double getValorTotalVendas(final List<Criterion> restrictions) {
		Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(CupomFiscal.class);
		crit = crit.createAlias("cupom", "cupom");
		crit = crit.createAlias("cupom.impressoraFiscal", "impressoraFiscal");

		ProjectionList projection = Projections.projectionList();
		projection.add(Projections.sum("valorTotal"));
		crit.setProjection(projection);

		for (Criterion criterion : restrictions) {
			crit.add(criterion);
		}

		return (Double) crit.uniqueResult();
	}

	/**
	 * Builds cost entries for the day. First it sums the quantity sold per product and product
	 * account, counting only items and coupons that are not cancelled. Then it values each row at
	 * the product's average price and adds quantity times price per account. Each positive total
	 * becomes one entry that debits the ReducaoZ cost account and credits the product account, and
	 * is appended to lista.
	 */
	private void gerarLancamentosCustosCupons(final ReducaoZ r, LoteContabil lote, List lista)
			throws ExceptionDatabase, ExceptionService {

		Session s = CoreBdUtil.getInstance().getSession();

		// Busca a quantidade vendida de cada produto, com o plano de contas do produto
		String sql = " " //
				+ "select distinct " //
				+ "  i.produto.identificador as ID_PRODUTO, " //
				+ "  i.produto.planoConta.identificador as PLANO_CONTA_PRODUTO, " //
				+ "  sum(i.quantidadeTotal) as QTDE " //
				+ "from ItemCupomFiscal i where " //
				+ "     i.cupomFiscal.cupom.dataMovimentacao = :dataEmissao " //
				+ "and i.cancelado = :cancelado  " //
				+ "and i.cupomFiscal.cancelado = :cancelado " //
				+ "and i.cupomFiscal.cupom.impressoraFiscal.identificador = :idImpressora " //
				+ "group by  " //
				+ "  i.produto.identificador, "
				+ "  i.produto.planoConta.identificador";

		Query q = s.createQuery(sql);
		q.setDate("dataEmissao", r.getDataEmissao());
		q.setLong("idImpressora", r.getImpressoraFiscal().getIdentificador());
		// One parameter serves both cancelled checks, so the item and its coupon must both have
		// the value 0.
		q.setLong("cancelado", 0);

		// The result transformer turns each row into a map keyed by the HQL aliases, which the
		// loops below read back by name.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		List list = q.list();

		// Busca o preço médio
		for (Object o : list) {
			// Adds PRECO_MEDIO to each row map. This runs one product load and one average price
			// lookup per row.
			HashMap h = (HashMap) o;
			Long idProduto = (Long) h.get("ID_PRODUTO");
			Double precoMedio = findPrecoMedioProdutoPorData(idProduto, r.getDataEmissao(), r.getEmpresa());
			h.put("PRECO_MEDIO", precoMedio);
		}

		// Agrupa por plano de contas
		HashMap j = new HashMap();
		for (Object o : list) {
			HashMap h = (HashMap) o;

			Long idPlanoConta = (Long) h.get("PLANO_CONTA_PRODUTO");
			Double precoMedio = (Double) h.get("PRECO_MEDIO");
			Double qtde = (Double) h.get("QTDE");

			if (j.containsKey(idPlanoConta)) {
				Double precoAnterior = (Double) j.get(idPlanoConta);
				j.put(idPlanoConta, precoAnterior + (precoMedio * qtde));
			} else {
				j.put(idPlanoConta, (precoMedio * qtde));
			}
		}

		Set chaves = j.keySet();
		for (Object o : chaves) {
			Long idPlanoConta = (Long) o;
			Double precoMedio = (Double) j.get(idPlanoConta);

			// Only totals above zero make an entry, so zero or negative costs are skipped.
			if (precoMedio > 0D) {
				Lancamento vo = new Lancamento();

				// Seta lote contabil
				vo.setLoteContabil(lote);
				// The entry date comes from the lote, while dataCadastro below gets the ReducaoZ
				// date, so the two can differ.
				vo.setDataLancamento(vo.getLoteContabil().getDataLote());
				vo.setValor(precoMedio);
				vo.setPlanoContaDeb(r.getPlanoContaCustos());
				vo.setPlanoContaCred(findPlanoConta(idPlanoConta));

				// Seta historico
				vo.setHistorico("Lancamento custo gerado pelos cupons fiscais do dia "
						+ DateUtil.dateToStr(r.getDataEmissao()));
				vo.setDataCadastro(r.getDataEmissao());
				// Every entry built in this class gets gerado set to 1.
				vo.setGerado((short) 1);

				lista.add(vo);

			}
		}

	}

	/**
	 * Returns null for a null id, and also when no PlanoConta has that identificador, since
	 * uniqueResult yields null when there are no rows.
	 */
	private PlanoConta findPlanoConta(Long idPlanoConta) {
		if (idPlanoConta != null) {
			Session s = CoreBdUtil.getInstance().getSession();

			Query q = s.createQuery("from PlanoConta p where p.identificador = :idPlanoConta");
			q.setLong("idPlanoConta", idPlanoConta);

			return (PlanoConta) q.uniqueResult();
		}

		return null;

	}

	/**
	 * Loads the Produto by primary key, then asks SaldoEstoqueUtilities for its average price at
	 * the date for the company. The fixed arguments are passed through unchanged.
	 */
	private Double findPrecoMedioProdutoPorData(Long idProduto, Date dataEmissao, Empresa empresa)
			throws ExceptionDatabase, ExceptionService {
		Produto produto = (Produto) CoreDAOFactory.getInstance().getDAOProduto().findByPrimaryKey(idProduto);

		return SaldoEstoqueUtilities.findPrecoMedioPorProduto(dataEmissao, produto, empresa,
				EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
				EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null);
	}

	/**
	 * Gives one revenue entry per pair of payment form account and payment type code, with values
	 * summed across coupons and the crediario code left out. Each entry debits that account and
	 * credits the ReducaoZ revenue account. For type code 1 the value is reduced by the change
	 * adjustment; for example, a total of 500.0 with an adjustment of 20.0 gives 480.0.
	 */
	private Collection getLancamentosReceitaCuponsDinheiroDebitoCredito(final ReducaoZ reducaoZ, LoteContabil lote) {
		// Obter valores de acordo com as formas de pagamento

		// DINHEIRO
		// CARTAO DE DEBITO
		// CARTAO DE CREDITO
		Double valorAcertoTroco = getValorAcertoTroco(reducaoZ);

		Session s = CoreBdUtil.getInstance().getSession();

		String sql = " " //
				+ "select " //
				+ "    sum(p.valor) as VALOR, " //
				+ "    p.formasPagCupomFiscal.planoConta.identificador as PLANO_CONTA_DEB, " //
				+ "    p.formasPagCupomFiscal.tipoPagamento.codigo as TIPO_PAGAMENTO " //
				+ " from PagamentoCupomFiscal p where " //
				+ "         p.cupom.dataEmissao           = :dataEmissao " //
				+ "    and p.cupom.impressoraFiscal      = :impressora " //
				+ "     and p.cupom.cupomFiscal.cancelado = :cancelado " //
				+ "     and p.formasPagCupomFiscal.tipoPagamento.codigo <> :crediario " //
				+ "group by " //
				+ "     p.formasPagCupomFiscal.planoConta.identificador, " //
				+ "    p.formasPagCupomFiscal.tipoPagamento.codigo ";

		Query q = s.createQuery(sql);
		q.setDate("dataEmissao", reducaoZ.getDataEmissao());
		// Binding the printer as an entity compares it by identity, which matches the
		// identificador filter used in getValorAcertoTroco.
		q.setEntity("impressora", reducaoZ.getImpressoraFiscal());
		q.setLong("cancelado", 0);
		q.setLong("crediario", 8);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		List<HashMap> lista = q.list();
		List<Lancamento> dados = new ArrayList<Lancamento>();

		for (HashMap map : lista) {

			Lancamento vo = new Lancamento();

			Short codigo = (Short) map.get("TIPO_PAGAMENTO");

			// Seta lote contabil
			vo.setLoteContabil(lote);
			vo.setDataLancamento(vo.getLoteContabil().getDataLote());
			vo.setValor(codigo != null && codigo.shortValue() == 1 ? ((Double) map.get("VALOR")).doubleValue()
					- valorAcertoTroco : ((Double) map.get("VALOR")).doubleValue());
			vo.setPlanoContaCred(reducaoZ.getPlanoContaReceitas());
			vo.setPlanoContaDeb(findPlanoConta((Long) map.get("PLANO_CONTA_DEB")));

			// Seta historico
			vo.setHistorico("Lancamento receita gerado pelos cupons fiscais do dia "
					+ DateUtil.dateToStr(reducaoZ.getDataEmissao()));
			vo.setDataCadastro(reducaoZ.getDataEmissao());
			vo.setGerado((short) 1);

			dados.add(vo);
		}

		return dados;
	}

	/**
	 * Gives one revenue entry per crediario payment row, with no summing, so each payment can
	 * debit its own customer's account. The credit always goes to the ReducaoZ revenue account.
	 */
	private Collection getLancamentosReceitaCuponsCrediario(final ReducaoZ reducaoZ, LoteContabil lote) {

		Session s = CoreBdUtil.getInstance().getSession();

		String sql = " " //
				+ "select " //
				+ "    p.valor as VALOR, " //
				+ "    p.formasPagCupomFiscal.planoConta.identificador as PLANO_CONTA_DEB, " //
				+ "    cf.pessoa.identificador as ID_PESSOA " //
				+ " from CupomFiscal cf " //
				+ " inner join cf.cupom c inner join c.pagamentoCupomFiscal p where " //
				+ "         c.dataEmissao           = :dataEmissao " //
				+ "    and c.impressoraFiscal      = :impressora " //
				+ "     and c.cupomFiscal.cancelado = :cancelado " //
				+ "     and p.formasPagCupomFiscal.tipoPagamento.codigo = :crediario ";

		Query q = s.createQuery(sql);
		q.setDate("dataEmissao", reducaoZ.getDataEmissao());
		q.setEntity("impressora", reducaoZ.getImpressoraFiscal());
		q.setLong("cancelado", 0);
		q.setLong("crediario", 8);
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		List<HashMap> lista = q.list();
		List<Lancamento> dados = new ArrayList<Lancamento>();

		for (HashMap map : lista) {

			Lancamento vo = new Lancamento();

			// Seta lote contabil
			vo.setLoteContabil(lote);
			vo.setDataLancamento(vo.getLoteContabil().getDataLote());
			vo.setValor((Double) map.get("VALOR"));
			vo.setPlanoContaCred(reducaoZ.getPlanoContaReceitas());

			// crediario ? procurar plano de contas do cliente do cupom.
			vo.setPlanoContaDeb(findPlanoContaClienteCrediario((Long) map.get("ID_PESSOA")));
			// Falls back to the payment form's account when the coupon has no person, or no
			// Cliente account is found for that person.
			if (vo.getPlanoContaDeb() == null)
				vo.setPlanoContaDeb(findPlanoConta((Long) map.get("PLANO_CONTA_DEB")));

			// Seta historico
			vo.setHistorico("Lancamento receita gerado pelos cupons fiscais de crediario do dia "
					+ DateUtil.dateToStr(reducaoZ.getDataEmissao()));
			vo.setDataCadastro(reducaoZ.getDataEmissao());
			vo.setGerado((short) 1);

			dados.add(vo);
		}

		return dados;
	}

	/**
	 * Returns the account of a Cliente linked to the person, or null for a null id or when there
	 * is no match. setMaxResults(1) keeps uniqueResult from throwing when the person has more than
	 * one Cliente row.
	 */
	private PlanoConta findPlanoContaClienteCrediario(Long idPessoa) {
		if (idPessoa != null) {
			Session s = CoreBdUtil.getInstance().getSession();

			String sql = " select c.planoConta from Cliente c  where c.pessoa.identificador = :idPessoa ";

			Query q = s.createQuery(sql);

			q.setLong("idPessoa", idPessoa);
			q.setMaxResults(1);

			return (PlanoConta) q.uniqueResult();
		}

		return null;
	}

}
