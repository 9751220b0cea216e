/*
 * Turns the payments of a fiscal receipt (CupomFiscal) into financial records: bank movements
 * attached to the payment, or receivable titles appended to the receipt's title list.
 * gerarPagamento is the entry point and dispatches on the payment type code, sending 0 to the
 * cheque movement builder and 8 to the store-credit installment builder. The builders read
 * per-company settings (OpcoesCupomFiscal, OpcoesFinanceiras) through a shared lookup by company.
 * Customer and commission helpers resolve the chart-of-accounts entry and per-representative
 * commission bases.
 */
package selverio.service.impl.cupomfiscal;

import contatocore.util.ContatoDateUtil;
import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.finder.BaseCriteria;
import selverio.model.vo.Cliente;
import selverio.model.vo.CupomFiscal;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemCupomFiscal;
import selverio.model.vo.MovimentoBancario;
import selverio.model.vo.OpcoesCupomFiscal;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.PagamentoCupomFiscal;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Representante;
import selverio.model.vo.Titulo;
import selverio.model.vo.TituloRepresentante;
import selverio.service.CoreService;
import selverio.tools.DateUtil;

class UtilCupomFiscal {

	/**
	 * Returns early without touching the titles when the receipt has no payments. Otherwise it
	 * clears the titles first, so running it again rebuilds them instead of duplicating them.
	 * Assumes getCupom() is non-null.
	 */
	static void gerarPagamento(CupomFiscal cupomFiscal) throws ExceptionService {
		if (cupomFiscal.getCupom().getPagamentoCupomFiscal() == null || cupomFiscal.getCupom().getPagamentoCupomFiscal().isEmpty())
			return;

		// A null title list is left null. The code 8 path appends to getTitulos(), so a receipt
		// with such a payment needs a non-null list here.
		if (cupomFiscal.getTitulos() != null)
			cupomFiscal.getTitulos().clear();

		// Somente cheque (0) e crediario (8) geram lancamentos
		for (PagamentoCupomFiscal pagamentoCupomFiscal : cupomFiscal.getCupom().getPagamentoCupomFiscal()) {
			// A payment whose form, type or type code is missing produces nothing and does not
			// stop the loop. Codes other than 0 and 8 fall through all branches and are ignored.
			if (pagamentoCupomFiscal.getFormasPagCupomFiscal() == null || pagamentoCupomFiscal.getFormasPagCupomFiscal().getTipoPagamento() == null
					|| pagamentoCupomFiscal.getFormasPagCupomFiscal().getTipoPagamento().getCodigo() == null)
				continue;
			else if (Objects.equals(pagamentoCupomFiscal.getFormasPagCupomFiscal().getTipoPagamento().getCodigo(), (short) 0))
				gerarMovimentoBancarioCheque(pagamentoCupomFiscal, cupomFiscal);
			else if (Objects.equals(pagamentoCupomFiscal.getFormasPagCupomFiscal().getTipoPagamento().getCodigo(), (short) 8))
				gerarTituloCartaoCrediario(pagamentoCupomFiscal, cupomFiscal);
		}

	}

	/**
	 * Each call runs a new query, so builders that call this inside loops query once per record.
	 */
	private static OpcoesCupomFiscal getOpcoesCupomFiscal(Empresa empresa) throws ExceptionService {
		return (OpcoesCupomFiscal) loadUniqueEntity(CoreDAOFactory.getInstance().getDAOOpcoesCupomFiscal(), empresa);
	}

	private static OpcoesFinanceiras getOpcoesFinanceiras(Empresa empresa) throws ExceptionService {
		return (OpcoesFinanceiras) loadUniqueEntity(CoreDAOFactory.getInstance().getOpcoesFinanceirasDAO(), empresa);
	}

	/**
	 * Finds the single entity whose "empresa" property equals the given company.
	 */
	private static Object loadUniqueEntity(CoreBaseDAO entityDAO, Empresa empresa) throws ExceptionService {
		return CoreService.simpleFindByCriteriaUniqueResult(entityDAO, "empresa", empresa, 0);
	}

	/**
	 * Builds a movement with debCred 1, dated at the receipt's emission date plus time, with
	 * dataCadastro set to now and contabilizado 0. It uses the company's cash-sale account. The
	 * movement is only attached to the payment; nothing is persisted here.
	 */
	private static void gerarMovimentoBancarioVista(PagamentoCupomFiscal p, CupomFiscal c) throws ExceptionService {
		MovimentoBancario m = new MovimentoBancario();
		m.setDataCadastro(new Date());
		m.setDataLancamento(ContatoDateUtil.toTimestamp(c.getCupom().getDataEmissao(), c.getCupom().getHoraEmissao()));
		m.setEmpresa(c.getCupom().getEmpresa());
		m.setDebCred((short) 1);
		m.setContaValor(getOpcoesCupomFiscal(c.getCupom().getEmpresa()).getContaValorVendaDinheiro());
		m.setHistorico("Movimento Financeiro gerado pelo cupom fiscal nr " + c.getCupom().getNrCOO() + " com venda a vista do dia " + DateUtil.dateToStr(c.getCupom().getDataEmissao()));
		m.setValor(p.getValor());
		m.setContabilizado((short) 0);
		p.setMovimentoBancario(m);
	}

	/**
	 * Same fields as the cash-sale movement, including the cash-sale account; only the history
	 * text differs. Called for type code 0.
	 */
	private static void gerarMovimentoBancarioCheque(PagamentoCupomFiscal p, CupomFiscal c) throws ExceptionService {
		MovimentoBancario m = new MovimentoBancario();
		m.setDataCadastro(new Date());
		m.setDataLancamento(ContatoDateUtil.toTimestamp(c.getCupom().getDataEmissao(), c.getCupom().getHoraEmissao()));
		m.setEmpresa(c.getCupom().getEmpresa());
		m.setDebCred((short) 1);
		m.setContaValor(getOpcoesCupomFiscal(c.getCupom().getEmpresa()).getContaValorVendaDinheiro());
		m.setHistorico("Movimento Financeiro gerado pelo cupom fiscal nr " + c.getCupom().getNrCOO() + " com venda com cheque de terceiros no dia " + DateUtil.dateToStr(c.getCupom().getDataEmissao()));
		m.setValor(p.getValor());
		m.setContabilizado((short) 0);
		p.setMovimentoBancario(m);
	}

	/**
	 * Creates one receivable title (pagRec 1) for the card issuer person on the payment form. Its
	 * due date is the emission date shifted by diasDeslocamento, and the bank fee is a percentage
	 * of the value. Unlike the installment builders, dataCadastro is the emission date, not the
	 * current time.
	 */
	private static void gerarTituloCartaoDebito(PagamentoCupomFiscal p, CupomFiscal cupom) throws ExceptionService {

		Titulo titulo = new Titulo();
		titulo.setEmpresa(cupom.getCupom().getEmpresa());
		titulo.setDataCadastro(cupom.getCupom().getDataEmissao());
		titulo.setProvisao((short) 1);
		titulo.setNaoCompoeFluxo((short) 0);
		titulo.setPessoa(p.getFormasPagCupomFiscal().getPessoa());
		titulo.setCartCobrancaDestino(p.getFormasPagCupomFiscal().getPessoa().getCarteiraCobranca());
		// The payment form's collection portfolio wins; the company default from OpcoesFinanceiras
		// is the fallback.
		titulo.setCarteiraCobranca((p.getFormasPagCupomFiscal().getCarteiraCobranca() != null ? p.getFormasPagCupomFiscal().getCarteiraCobranca() : getOpcoesFinanceiras(cupom.getCupom().getEmpresa()).getCarteiraCobranca()));
		titulo.setPagRec((short) 1);
		titulo.setDataEmissao(cupom.getCupom().getDataEmissao());
		titulo.setPlanoConta(p.getFormasPagCupomFiscal().getPlanoConta());
		titulo.setObservacao("CF nr " + cupom.getCupom().getNrCOO() + ". Debito: " + p.getFormasPagCupomFiscal().getDescricao());
		titulo.setValor(p.getValor());
		// Fee = value * taxaCartao / 100, rounded to 2 places; e.g. 150.00 at 2.5 gives 3.75.
		titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero((titulo.getValor()*(p.getFormasPagCupomFiscal().getTaxaCartao() / 100)), 2));
		titulo.setDataVencimento(DateUtil.nextDays(cupom.getCupom().getDataEmissao(),p.getFormasPagCupomFiscal().getDiasDeslocamento()));
		titulo.setDataVencimentoBase(titulo.getDataVencimento());
		titulo.setCupomFiscal(cupom);
		titulo.setNumParcTituloEstnota((short) 1);
		titulo.setTipoDoc(getOpcoesFinanceiras(cupom.getCupom().getEmpresa()).getTipoDocFinanceiro());
		cupom.getTitulos().add(titulo);

	}

	/**
	 * Splits the payment into nrParcelas equal titles due every 30 days; nrParcelas of 0 or less
	 * creates nothing. With deducaoTaxa 0 the whole card fee goes on installment 1; otherwise each
	 * installment carries an equal share of the fee.
	 */
	private static void gerarTituloCartaoCredito(PagamentoCupomFiscal p, CupomFiscal cupom) throws ExceptionService {
		Short nrParcelas = p.getFormasPagCupomFiscal().getNrParcelas();
		if (nrParcelas > 0) {
			Double vlrTotalAcu = 0d;
			Double vlrTaxaAcu = 0d;
			Double vrDesp=0.0d;
			// Example: 300.00 at 3% with 3 installments gives a fee of 9.00 on installment 1 when
			// deducaoTaxa is 0, else 3.00 per installment.
			if (p.getFormasPagCupomFiscal().getDeducaoTaxa().shortValue() == 0)
				vrDesp = p.getValor() * ( (p.getFormasPagCupomFiscal().getTaxaCartao()/100));
			else
				vrDesp = p.getValor() * (p.getFormasPagCupomFiscal().getTaxaCartao()/100) / nrParcelas;
			Double valorTitulo = (p.getValor() / nrParcelas);

			for (int i = 1; i <= (int) nrParcelas; i++) {

				Titulo titulo = new Titulo();
				titulo.setEmpresa(cupom.getCupom().getEmpresa());
				titulo.setDataCadastro(new Date());
				titulo.setProvisao((short) 1);
				titulo.setNaoCompoeFluxo((short) 0);
				titulo.setPessoa(p.getFormasPagCupomFiscal().getPessoa());
				titulo.setCartCobrancaDestino(p.getFormasPagCupomFiscal().getPessoa().getCarteiraCobranca());
				titulo.setCarteiraCobranca((p.getFormasPagCupomFiscal().getCarteiraCobranca() != null ? p.getFormasPagCupomFiscal().getCarteiraCobranca() : getOpcoesFinanceiras(cupom.getCupom().getEmpresa()).getCarteiraCobranca()));
				titulo.setPagRec((short) 1);
				titulo.setDataEmissao(cupom.getCupom().getDataEmissao());
				titulo.setPlanoConta(p.getFormasPagCupomFiscal().getPlanoConta());
				titulo.setObservacao("CF " + cupom.getCupom().getNrCOO() + ". Credito: " + p.getFormasPagCupomFiscal().getDescricao());
				titulo.setTipoDoc(getOpcoesFinanceiras(cupom.getCupom().getEmpresa()).getTipoDocFinanceiro());
				// Installment i falls due i*30 days after emission, e.g. 30, 60 and 90 days for
				// three installments.
				titulo.setDataVencimento(DateUtil.nextDays(cupom.getCupom().getDataEmissao(), (i * 30)));
				titulo.setDataVencimentoBase(titulo.getDataVencimento());
				titulo.setCupomFiscal(cupom);

				// When deducaoTaxa is 0, installments after the first keep whatever bank fee a new
				// Titulo holds by default.
				if (p.getFormasPagCupomFiscal().getDeducaoTaxa().shortValue() == 0) {
					if (i == 1)
						titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero(vrDesp,2));
				} else {
					titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero(vrDesp,2,1));
					// Collects the rounding residue of each installment's fee share.
					vlrTaxaAcu += (vrDesp - titulo.getValorDespBancPaga());
				}

				// The last installment absorbs the rounding difference, so the installments sum to
				// the payment value.
				titulo.setValor(ContatoFormatUtil.arrredondarNumero(valorTitulo, 2,1));
				// vlrTotalAcu sums (rounded - exact), including the last installment's own
				// difference before it is corrected. Example: 100.00 in 3 gives an exact share of
				// 33.333…; if each rounds to 33.33, the total reaches -0.01 and the last becomes
				// 33.34, summing to 100.00.
				vlrTotalAcu += (titulo.getValor() - valorTitulo);
				if (i == nrParcelas)
					titulo.setValor(ContatoFormatUtil.arrredondarNumero(titulo.getValor() - vlrTotalAcu, 2));
				titulo.setNumParcTituloEstnota((short) i);
				cupom.getTitulos().add(titulo);

			}
		}
	}

	/**
	 * Like the credit-card split, but the titles are charged to the receipt's customer
	 * (cupom.getPessoa()), whose portfolio is the destination. The account plan is resolved from
	 * the customer's Cliente record, and the observation carries the customer name. It requires
	 * cupom.getPessoa() to be non-null.
	 */
	private static void gerarTituloCartaoCrediario(PagamentoCupomFiscal p, CupomFiscal cupom) throws ExceptionService {
		Short nrParcelas = p.getFormasPagCupomFiscal().getNrParcelas();
		if (nrParcelas > 0) {
			Double vlrTotalAcu = 0d;
			Double vlrTaxaAcu = 0d;
			Double vrDesp=0.0d;
			// Example: 250.00 in 4 installments gives an exact share of 62.50, so no rounding
			// correction is needed on the last one.
			Double valorTitulo = (p.getValor() / nrParcelas);

			for (int i = 1; i <= (int) nrParcelas; i++) {

				Titulo titulo = new Titulo();
				titulo.setEmpresa(cupom.getCupom().getEmpresa());
				titulo.setDataCadastro(new Date());
				titulo.setProvisao((short) 1);
				titulo.setNaoCompoeFluxo((short) 0);
				titulo.setPessoa(cupom.getPessoa());
				titulo.setCartCobrancaDestino(cupom.getPessoa().getCarteiraCobranca());
				titulo.setCarteiraCobranca((p.getFormasPagCupomFiscal().getCarteiraCobranca() != null ? p.getFormasPagCupomFiscal().getCarteiraCobranca() : getOpcoesFinanceiras(cupom.getCupom().getEmpresa()).getCarteiraCobranca()));
				titulo.setPagRec((short) 1);
				titulo.setDataEmissao(cupom.getCupom().getDataEmissao());
				// Runs a Cliente search for each installment; see getPlanoConta for the
				// precedence.
				titulo.setPlanoConta(getPlanoConta(cupom, p));
				titulo.setObservacao("CF nr " + cupom.getCupom().getNrCOO() + ". Crediario: " + cupom.getPessoa().getNome());
				titulo.setTipoDoc(getOpcoesFinanceiras(cupom.getCupom().getEmpresa()).getTipoDocFinanceiro());
				titulo.setDataVencimento(DateUtil.nextDays(cupom.getCupom().getDataEmissao(), (i * 30)));
				titulo.setDataVencimentoBase(titulo.getDataVencimento());
				titulo.setCupomFiscal(cupom);

				// vrDesp stays at its initial 0.0 in this method, so any bank fee set here is
				// 0.00.
				if (p.getFormasPagCupomFiscal().getDeducaoTaxa().shortValue() == 0) {
					if (i == 1)
						titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero(vrDesp,2));
				} else {
					titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero(vrDesp,2,1));
					vlrTaxaAcu += (vrDesp - titulo.getValorDespBancPaga());
				}

				// Each installment is rounded on its own and the last one absorbs the rounding
				// difference, so the installments sum to the payment value.
				titulo.setValor(ContatoFormatUtil.arrredondarNumero(valorTitulo, 2,1));
				// The same last-installment correction as the credit-card split keeps the sum
				// equal to the payment value.
				vlrTotalAcu += (titulo.getValor() - valorTitulo);
				if (i == nrParcelas)
					titulo.setValor(ContatoFormatUtil.arrredondarNumero(titulo.getValor() - vlrTotalAcu, 2));
				titulo.setNumParcTituloEstnota((short) i);
				cupom.getTitulos().add(titulo);

			}
		}
	}

	/**
	 * Groups the receipt's items by representative into one TituloRepresentante per distinct
	 * representative, each linked to the given title. The commission base is the sum of that
	 * representative's item totals, and the percentage is the representative's
	 * comissaoFaturamento. Example: items of 50 and 30 for A and 20 for B give bases of 80 for A
	 * and 20 for B.
	 */
	@SuppressWarnings("unused")
	private static List<TituloRepresentante> getTituloRepresentantes(Titulo titulo, CupomFiscal cupom) {

		List<TituloRepresentante> representantes = new ArrayList<TituloRepresentante>();
		for (ItemCupomFiscal itemCupomFiscal : cupom.getItemCupomFiscal()) {
			TituloRepresentante tituloRepresentante = containsRepresentante(representantes, itemCupomFiscal.getRepresentante());
			if (tituloRepresentante == null) {
				tituloRepresentante = new TituloRepresentante();
				tituloRepresentante.setTitulo(titulo);
				tituloRepresentante.setRepresentante(itemCupomFiscal.getRepresentante());
				tituloRepresentante.setPercComissao(itemCupomFiscal.getRepresentante().getComissaoFaturamento());
				tituloRepresentante.setVrBCComissao(itemCupomFiscal.getValorTotal());
				representantes.add(tituloRepresentante);
			} else {
				// The percentage set on the first match is kept; later items only add to the base.
				tituloRepresentante.setVrBCComissao(tituloRepresentante.getVrBCComissao() + itemCupomFiscal.getValorTotal());
			}
		}

		return representantes;
	}

	/**
	 * Linear search using Representante.equals; returns the first matching entry or null. This
	 * makes grouping O(items × representatives).
	 */
	private static TituloRepresentante containsRepresentante(List<TituloRepresentante> representantes, Representante representante) {
		for (TituloRepresentante tituloRepresentante : representantes) {
			if (tituloRepresentante.getRepresentante().equals(representante))
				return tituloRepresentante;
		}
		return null;
	}

	/**
	 * A plan on the customer's Cliente record takes precedence; the payment form's plan is the
	 * fallback when none is found.
	 */
	private static PlanoConta getPlanoConta(CupomFiscal cupom, PagamentoCupomFiscal p) throws ExceptionService {
		PlanoConta pc = getPCCliente(cupom.getPessoa());

		if (pc == null)
			pc = p.getFormasPagCupomFiscal().getPlanoConta();

		return pc;

	}

	/**
	 * Looks up the unique Cliente linked to this Pessoa; returns null when there is none, which
	 * sends getPlanoConta to its fallback.
	 */
	private static PlanoConta getPCCliente(Pessoa pessoa) throws ExceptionService {
		BaseCriteria b = BaseCriteria.create(Cliente.class);
		b.and().equal("pessoa", pessoa);

		Cliente found = (Cliente) CoreService.executeSearchUniqueResult(b);

		return found != null ? found.getPlanoConta() : null;
	}

}
