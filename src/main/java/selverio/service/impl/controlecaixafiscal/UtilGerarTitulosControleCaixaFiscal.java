/*
 * Turns the payments of one fiscal cash-register control into financial records: receivable titles
 * for debit, credit and TEF card sales, a bank movement for cash sales and a bank movement for the
 * cash difference. The entry method loads payment totals grouped per payment form, date, company
 * and brand code, then dispatches each row by payment type code to a title or movement builder.
 * The builders append to a title list or result map supplied by the entry method. Due dates come
 * from the two due-date helpers, which shift past excluded weekend days and holidays through the
 * holiday service. Nothing is saved here; built objects are returned in the map and some are also
 * attached to the control object.
 */
package selverio.service.impl.controlecaixafiscal;

import contatocore.util.ContatoDateUtil;
import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ContraPartMovimentoBancario;
import selverio.model.vo.ControleCaixaFiscal;
import selverio.model.vo.Empresa;
import selverio.model.vo.FormasPagCupomFiscal;
import selverio.model.vo.ItemModeloLancBancario;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.MovimentoBancario;
import selverio.model.vo.OpcoesCupomFiscal;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoContaGerencial;
import selverio.model.vo.TipoBandeiraTEF;
import selverio.model.vo.TipoPagamento;
import selverio.model.vo.Titulo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Holds no state besides the logger; the methods work on their arguments and on the current
 * Hibernate session obtained from CoreBdUtil.
 */
public class UtilGerarTitulosControleCaixaFiscal {

	/**
	 * Written to only by existeFeriado, which logs holiday lookup failures and then treats them as
	 * "no holiday".
	 */
	Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Returns a map with "TITULOS" (the built titles, possibly empty) and
	 * "MOVIMENTO_BANCARIO_DIFERENCA_CAIXA" (the difference movement, or null when none is made),
	 * plus "MOVIMENTO_BANCARIO" only if a cash row was processed. Card titles are built only when
	 * gerarTitulosDebitoCredito is 1, and cash movements only when gerarMovBancarioDinheiro is 1.
	 * An ExceptionService from a builder, such as no matching TEF brand or no bank entry model,
	 * aborts the whole call.
	 */
	HashMap gerarTitulosCartaoDebitoCreditoAndMovimentoFinanceiroDinheiro(ControleCaixaFiscal controleCaixaFiscal, OpcoesCupomFiscal opcoesCupomFiscal, Double valorDiferencaCaixa, Double valorRemanescenteCaixa, Double valorSuprimento, Double valorSangria,
																		  Double valorDiferencaDinheiro) throws ExceptionService, ExceptionDatabase {
		HashMap movimentos = new HashMap();

		List pagamentos = getPagamentos(controleCaixaFiscal);

		List<Titulo> titulos = new ArrayList<Titulo>();

		// Each row is one summed total from getPagamentos, already enriched with the loaded
		// payment form and company entities.
		for (Object o : pagamentos) {

			HashMap h = (HashMap) o;

			FormasPagCupomFiscal formaPagCupomFiscal = (FormasPagCupomFiscal) h.get("FORMA_PAG_CUPOM_FISCAL");
			Date dataEmissao = (Date) h.get("DATA_EMISSAO");
			Empresa empresa = (Empresa) h.get("EMPRESA");
			Double valor = (Double) h.get("VALOR");
			String tipo = (String) h.get("TIPO");

			if (opcoesCupomFiscal.getGerarTitulosDebitoCredito() == 1) {

				// Type codes match those bound in getPagamentos: 2 debit, 9 TEF debit, 6 credit
				// and 10 TEF credit. Other codes, including cash (1), create no title here.
				if (formaPagCupomFiscal.getTipoPagamento().getCodigo().equals((short) 2)) {

					gerarTitulosCartaoDebito(formaPagCupomFiscal, dataEmissao, empresa, valor, controleCaixaFiscal, titulos, formaPagCupomFiscal.getPessoa());

				} else if (formaPagCupomFiscal.getTipoPagamento().getCodigo().equals((short) 9)) {

					// TEF rows take the person, fee and schedule from the brand record matched by
					// the row's tipo code instead of from the payment form.
					TipoBandeiraTEF tipoBandeira = getPessoaFromBandeiraTEF(formaPagCupomFiscal.getTipoPagamento(), tipo);

					gerarTitulosCartaoDebitoTEF(formaPagCupomFiscal, dataEmissao, empresa, valor, controleCaixaFiscal, titulos, tipoBandeira);

				} else if (formaPagCupomFiscal.getTipoPagamento().getCodigo().equals((short) 6)) {

					gerarTitulosCartaoCredito(formaPagCupomFiscal, dataEmissao, empresa, valor, controleCaixaFiscal, titulos, formaPagCupomFiscal.getPessoa());

				} else if (formaPagCupomFiscal.getTipoPagamento().getCodigo().equals((short) 10)) {

					TipoBandeiraTEF tipoBandeira = getPessoaFromBandeiraTEF(formaPagCupomFiscal.getTipoPagamento(), tipo);

					gerarTitulosCartaoCreditoTEF(formaPagCupomFiscal, dataEmissao, empresa, valor, controleCaixaFiscal, titulos, tipoBandeira);
				}
			}
			// Checked independently of the card option, so cash can still produce a movement when
			// card titles are turned off.
			if (opcoesCupomFiscal.getGerarMovBancarioDinheiro() == 1 && formaPagCupomFiscal.getTipoPagamento().getCodigo().equals((short) 1)) {

				gerarMovimentoBancanrioDinheiro(formaPagCupomFiscal, dataEmissao, empresa, valor, controleCaixaFiscal, movimentos, valorRemanescenteCaixa, valorSuprimento, valorSangria, opcoesCupomFiscal, valorDiferencaDinheiro);
			}
		}

		// The difference movement is computed once per call, after all rows, and does not depend
		// on the payment rows.
		movimentos.put("TITULOS", titulos);
		movimentos.put("MOVIMENTO_BANCARIO_DIFERENCA_CAIXA", getMovimentoBancarioDiferencaCaixa(controleCaixaFiscal, opcoesCupomFiscal, valorDiferencaCaixa));
		return movimentos;
	}

	/* --------------------------------------- Metodos para gerar titulos de Cartao e movimentos a receber de dinheiro -------------------------------------------------- */

	private List getPagamentos(ControleCaixaFiscal controleCaixaFiscal) throws ExceptionDatabase {

		// Sums payment values per payment form, emission date, company and tipo. It skips
		// cancelled payments and payments whose fiscal coupon is cancelled, and keeps only the
		// five type codes the entry method handles. Example: uncancelled debit payments of 10, 20
		// and 30 on the same form, day, company and tipo come back as one row with VALOR 60.
		String hql = "select sum(p.valor) as VALOR, p.formasPagCupomFiscal.identificador as ID_FORMA_PAG_CUPOM_FISCAL, c.dataEmissao as DATA_EMISSAO, c.empresa.identificador as ID_EMPRESA, p.tipo AS TIPO from PagamentoCupomFiscal p inner join p.cupom c inner join c.cupomFiscal cf where  "
				+ "c.controleCaixaFiscal = :controleCaixaFiscal and " + "p.cancelado  = :nao and " + "cf.cancelado = :nao and  " + "(p.formasPagCupomFiscal.tipoPagamento.codigo = :debito  or  "
				+ " p.formasPagCupomFiscal.tipoPagamento.codigo = :tefDebito  or  " + " p.formasPagCupomFiscal.tipoPagamento.codigo = :credito or  "
				+ " p.formasPagCupomFiscal.tipoPagamento.codigo = :tefCredito or  " + " p.formasPagCupomFiscal.tipoPagamento.codigo = :dinheiro) " + " group by p.formasPagCupomFiscal.identificador,  c.dataEmissao, c.empresa.identificador, p.tipo";

		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setEntity("controleCaixaFiscal", controleCaixaFiscal);
		// One parameter serves as the "not cancelled" value for both the payment flag and the
		// coupon flag.
		q.setShort("nao", (short) 0);
		q.setShort("debito", (short) 2);
		q.setShort("credito", (short) 6);
		q.setShort("tefDebito", (short) 9);
		q.setShort("tefCredito", (short) 10);
		q.setShort("dinheiro", (short) 1);
		// Each row becomes a map keyed by the HQL aliases, which is why the entry method reads
		// VALOR, DATA_EMISSAO and TIPO by those names.
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		List<HashMap> lista = q.list();

		// Adds the payment form and company entities under new keys next to the id keys, with two
		// primary-key lookups per row.
		for (HashMap h : lista) {
			FormasPagCupomFiscal f = (FormasPagCupomFiscal) CoreDAOFactory.getInstance().getDAOFormasPagCupomFiscal().findByPrimaryKey((Long) h.get("ID_FORMA_PAG_CUPOM_FISCAL"));

			Empresa empresa = (Empresa) CoreDAOFactory.getInstance().getDAOEmpresa().findByPrimaryKey((Long) h.get("ID_EMPRESA"));

			h.put("FORMA_PAG_CUPOM_FISCAL", f);
			h.put("EMPRESA", empresa);
		}

		return lista;
	}

	/* ----------------- Metodos para geracao de titulos por cartoes de debito ----------------- */
	private void gerarTitulosCartaoDebito(FormasPagCupomFiscal formaPagCupomFiscal, Date dataEmissao, Empresa empresa, Double valor, ControleCaixaFiscal controleCaixaFiscal, List<Titulo> titulos,
										  Pessoa pessoa) throws ExceptionService {

		// Builds one receivable title (pagRec 1) for the whole row total, with a single
		// installment.
		Titulo titulo = new Titulo();

		titulo.setEmpresa(empresa);
		titulo.setDataCadastro(new Date());
		titulo.setProvisao((short) 1);
		titulo.setNaoCompoeFluxo((short) 0);
		titulo.setPessoa(pessoa);
		titulo.setCartCobrancaDestino(pessoa.getCarteiraCobranca());
		// The payment form's collection portfolio takes precedence; the company's financial
		// options supply one only when the form has none.
		titulo.setCarteiraCobranca(formaPagCupomFiscal.getCarteiraCobranca() != null ? formaPagCupomFiscal.getCarteiraCobranca() : getOpcoesFinanceiras(empresa).getCarteiraCobranca());
		titulo.setPagRec((short) 1);
		titulo.setDataEmissao(dataEmissao);
		titulo.setPlanoConta(formaPagCupomFiscal.getPlanoConta());
		titulo.setObservacao("Controle de CF " + controleCaixaFiscal.getIdentificador() + ".  Debito: " + formaPagCupomFiscal.getDescricao() + ". Pessoa: " + pessoa.getNome());
		titulo.setValor(valor);
		// The card fee is stored as a bank expense and is not subtracted from the title value. A
		// total of 200.00 with a 2.5 percent fee gives 5.00, rounded to two places.
		titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero((titulo.getValor() * (formaPagCupomFiscal.getTaxaCartao() / 100)), 2));
		// The due date is the emission date plus the form's day offset, then moved past excluded
		// weekend days and holidays.
		titulo.setDataVencimento(getDataVencimentoTituloDebito(dataEmissao, formaPagCupomFiscal.getDiasDeslocamento(), formaPagCupomFiscal.getExcluiSabado(), formaPagCupomFiscal.getExcluiDomingo(), formaPagCupomFiscal.getExcluiFeriado(), empresa));
		titulo.setDataVencimentoBase(titulo.getDataVencimento());
		titulo.setControleCaixaFiscal(controleCaixaFiscal);
		titulo.setNumParcTituloEstnota((short) 1);
		// getOpcoesFinanceiras is called again for each of these fields; no local holds its
		// result.
		titulo.setTipoDoc(getOpcoesFinanceiras(empresa).getTipoDocFinanceiro());
		titulo.setPercJurosMes(getOpcoesFinanceiras(empresa).getPercJurosMes());
		titulo.setPercMulta(getOpcoesFinanceiras(empresa).getPercMulta());
		titulos.add(titulo);

	}

	/**
	 * Returns the single OpcoesFinanceiras record of the given company, found through the generic
	 * criteria lookup in loadUniqueEntity.
	 */
	private OpcoesFinanceiras getOpcoesFinanceiras(Empresa empresa) throws ExceptionService {
		return (OpcoesFinanceiras) loadUniqueEntity(CoreDAOFactory.getInstance().getOpcoesFinanceirasDAO(), empresa);
	}

	/**
	 * Finds the one entity of the DAO's type whose "empresa" property equals the given company.
	 */
	private Object loadUniqueEntity(CoreBaseDAO entityDAO, Empresa empresa) throws ExceptionService {
		return CoreService.simpleFindByCriteriaUniqueResult(entityDAO, "empresa", empresa, 0);
	}

	/* ----------------------------- Metodos para geracao de titulos por cartao de credito ---------------------------------------------- */
	private void gerarTitulosCartaoCredito(FormasPagCupomFiscal formaPagCupomFiscal, Date dataEmissao, Empresa empresa, Double valor, ControleCaixaFiscal controleCaixaFiscal, List<Titulo> titulos,
										   Pessoa pessoa) throws ExceptionService {

		// A form with zero installments produces no titles at all.
		if (formaPagCupomFiscal.getNrParcelas() > 0) {

			Double vlrTotalAcu = 0D;
			Double vrDesp = 0D;
			// With deducaoTaxa 0 the full fee goes on the first installment; otherwise it is split
			// evenly. Example: a total of 300.00 with a 3 percent fee over 3 installments gives
			// 9.00 on installment 1 and none on the others, or 3.00 on each.
			if (formaPagCupomFiscal.getDeducaoTaxa() == 0) {
				vrDesp = valor * (formaPagCupomFiscal.getTaxaCartao() / 100);
			} else {
				vrDesp = valor * (formaPagCupomFiscal.getTaxaCartao() / 100) / formaPagCupomFiscal.getNrParcelas();
			}

			// This is the unrounded share; the loop rounds it for every installment except the
			// last.
			Double valorTitulo = valor / formaPagCupomFiscal.getNrParcelas();

			for (int i = 1; i <= formaPagCupomFiscal.getNrParcelas(); i++) {

				Titulo titulo = new Titulo();
				titulo.setEmpresa(empresa);
				titulo.setDataCadastro(new Date());
				titulo.setProvisao((short) 1);
				titulo.setNaoCompoeFluxo((short) 0);
				titulo.setPessoa(pessoa);
				titulo.setCartCobrancaDestino(pessoa.getCarteiraCobranca());
				titulo.setCarteiraCobranca(formaPagCupomFiscal.getCarteiraCobranca() != null ? formaPagCupomFiscal.getCarteiraCobranca() : getOpcoesFinanceiras(empresa).getCarteiraCobranca());
				titulo.setPagRec((short) 1);
				titulo.setDataEmissao(dataEmissao);
				titulo.setPlanoConta(formaPagCupomFiscal.getPlanoConta());
				titulo.setTipoDoc(getOpcoesFinanceiras(empresa).getTipoDocFinanceiro());
				// The installment number drives the due date, so each installment is scheduled
				// separately.
				titulo.setDataVencimento(getDataVencimentoTituloCredito(dataEmissao, formaPagCupomFiscal.getDataFixa(), formaPagCupomFiscal.getDiaFixo(), formaPagCupomFiscal.getDiaVariavel(), formaPagCupomFiscal.getExcluiSabado(), formaPagCupomFiscal
						.getExcluiDomingo(), formaPagCupomFiscal.getExcluiFeriado(), empresa, i));
				titulo.setDataVencimentoBase(titulo.getDataVencimento());
				titulo.setControleCaixaFiscal(controleCaixaFiscal);

				if (formaPagCupomFiscal.getDeducaoTaxa() == 0) {
					if (i == 1) {
						titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero(vrDesp, 2));
					}
				} else {
					titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero(vrDesp, 2, 1));
				}

				// The last installment takes what remains of the total after the rounded earlier
				// ones, so the installments add up to the total. For 100.00 in 3 parts, if the
				// first two come out as 33.33, the last becomes 33.34.
				if (i == formaPagCupomFiscal.getNrParcelas()) {
					titulo.setValor(ContatoFormatUtil.arrredondarNumero(valor - vlrTotalAcu, 2, 5));
				} else {
					titulo.setValor(ContatoFormatUtil.arrredondarNumero(valorTitulo, 2, 1));
				}

				// The running sum must include the rounded value just set, because the last
				// installment is derived from it.
				vlrTotalAcu += titulo.getValor();

				titulo.setNumParcTituloEstnota((short) i);
				titulo.setObservacao("Controle de CF " + controleCaixaFiscal.getIdentificador() + ". Credito: " + formaPagCupomFiscal.getDescricao() + ". Parcela:" + titulo.getNumParcTituloEstnota() + ". Pessoa: " + pessoa.getNome());
				titulo.setPercJurosMes(getOpcoesFinanceiras(empresa).getPercJurosMes());
				titulo.setPercMulta(getOpcoesFinanceiras(empresa).getPercMulta());

				titulos.add(titulo);
			}

		}
	}

	/* ---------------------------- Metodos para geracao de movimentos a receber de dinheiro ---------------------------------------------- */
	private void gerarMovimentoBancanrioDinheiro(FormasPagCupomFiscal formaPagCupomFiscal, Date dataEmissao, Empresa empresa, Double valor, ControleCaixaFiscal controleCaixaFiscal, HashMap movimentos, Double valorRemanescenteCaixa, Double valorSuprimento, Double valorSangria,
												 OpcoesCupomFiscal opcoesCupomFiscal, Double valorDiferencaDinheiro) {
		// Builds a single credit movement (debCred 1) in the cash register's value account, with
		// both the posting and clearing dates on the emission day.
		MovimentoBancario m = new MovimentoBancario();
		m.setDataCadastro(new Date());
		m.setDataLancamento(ContatoDateUtil.toTimestamp(dataEmissao));
		m.setDataCompensacao(dataEmissao);
		m.setEmpresa(empresa);
		m.setDebCred((short) 1);
		m.setContaValor(controleCaixaFiscal.getCaixaFiscal().getContaValorCaixa());
		m.setHistorico("Movimento Financeiro gerado pelo Controle de Caixa Fiscal nr " + controleCaixaFiscal.getIdentificador() + " com venda a vista do dia " + DateUtil.dateToStr(dataEmissao));
		// Example: 1000.00 of cash sales, 200.00 left in the register and a 10.00 difference give
		// a movement of 790.00.
		m.setValor((valor) - (valorRemanescenteCaixa) - valorDiferencaDinheiro); // Valor a vista - Valor deixado no caixa - Diferenca de caixa

		m.setContabilizado((short) 0);
		// The movement is attached to the control object as well as placed in the result map under
		// MOVIMENTO_BANCARIO.
		controleCaixaFiscal.setMovimentoBancario(m);

		movimentos.put("MOVIMENTO_BANCARIO", m);
	}

	/* ---------------------- Metodos para geracao de titulos por cartao TEF ---------------------------------------------- */

	private TipoBandeiraTEF getPessoaFromBandeiraTEF(TipoPagamento tipoPagamento, String tipo) throws ExceptionService {

		// Matches the brand record by payment type and by the brand code stored in the payment's
		// tipo column. setMaxResults(1) makes the first match win if several exist.
		String query = "from TipoBandeiraTEF t  where t.tipoPagamento = :tipoPagamento and t.bandeiraTEF.codigo = :codigo";
		Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
		q.setEntity("tipoPagamento", tipoPagamento);
		q.setString("codigo", tipo);
		q.setMaxResults(1);

		TipoBandeiraTEF tipoBandeira = (TipoBandeiraTEF) q.uniqueResult();

		// When no brand record matches, generation stops with a message that points the user to
		// the payment type registry.
		if (tipoBandeira != null) {
			return tipoBandeira;
		} else {
			throw new ExceptionService("Nenhuma pessoa encontrada para transaçoes TEF para o tipo de pagamento: " + tipoPagamento.getDescricao() + " e bandeira com código: " + tipo + ".  Verifique seu cadastro de Tipos de Pagamento de Cupom Fiscal");
		}
	}

	/* ----------------------------------------- Metodos para o movimento de diferenca de caixa -------------------------------------------- */
	private Object getMovimentoBancarioDiferencaCaixa(ControleCaixaFiscal controleCaixaFiscal, OpcoesCupomFiscal opcoesCupomFiscal, Double valorDiferencaCaixa) throws ExceptionService {

		// A movement is made only when the option is 1 and the difference is non-zero; a zero
		// difference or an unset option leaves the map entry null.
		if (opcoesCupomFiscal.getGerarMovBancarioDiferencaCaixa() != null && opcoesCupomFiscal.getGerarMovBancarioDiferencaCaixa() == 1 && valorDiferencaCaixa != 0D) {

			MovimentoBancario m = new MovimentoBancario();
			m.setDataCadastro(new Date());
			m.setDataLancamento(ContatoDateUtil.toTimestamp(controleCaixaFiscal.getDataAbertura()));
			m.setDataCompensacao(controleCaixaFiscal.getDataAbertura());
			m.setEmpresa(controleCaixaFiscal.getCaixaFiscal().getEmpresa());

			// The required model must be registered on the cash register, or the call fails before
			// anything is attached. Example: a difference of -15.50 gives a credit movement of
			// 15.50 under the creditor model.
			if (valorDiferencaCaixa > 0D) {
				m.setDebCred((short) 0);
				m.setValor(valorDiferencaCaixa);

				if (controleCaixaFiscal.getCaixaFiscal().getModeloLancBancarioDevedor() == null)
					throw new ExceptionService("Primeiro cadastre o Modelo de Lançamento Bancário Devedor para o Caixa Fiscal!");

				m.setModeloLancamentoBancario(controleCaixaFiscal.getCaixaFiscal().getModeloLancBancarioDevedor());
			} else {

				m.setDebCred((short) 1);
				m.setValor(valorDiferencaCaixa *= -1);

				if (controleCaixaFiscal.getCaixaFiscal().getModeloLancBancarioCredor() == null)
					throw new ExceptionService("Primeiro cadastre o Modelo de Lançamento Bancário Credor para o Caixa Fiscal!");

				m.setModeloLancamentoBancario(controleCaixaFiscal.getCaixaFiscal().getModeloLancBancarioCredor());
			}

			// The sign chooses the direction and the debtor or creditor model; the value is always
			// positive.
			m.setContaValor(controleCaixaFiscal.getCaixaFiscal().getContaValorCaixa());
			// The movement is dated on the control's opening date, not on any payment date.
			m.setHistorico("Movimento Financeiro gerado pela diferença de caixa do controle de caixa fiscal nr " + controleCaixaFiscal.getIdentificador() + " do dia " + DateUtil.dateToStr(controleCaixaFiscal.getDataAbertura()));
			m.setContabilizado((short) 0);

			List<ContraPartMovimentoBancario> contraPartidas = new ArrayList<ContraPartMovimentoBancario>();

			// Creates one counterpart per item of the chosen model. Each copies the item's side,
			// accounts and standard history, carries the full movement value and gets its own
			// management accounting entry.
			for (Object o : m.getModeloLancamentoBancario().getItemModeloLancBancario()) {
				ItemModeloLancBancario item = (ItemModeloLancBancario) o;
				ContraPartMovimentoBancario contraPartida = new ContraPartMovimentoBancario();
				contraPartida.setDebCred(item.getDebCred());
				contraPartida.setBuscaTitulos(item.getBuscarTitulo());
				contraPartida.setHistorico(item.getHistoricoPadrao().getDescricao());
				contraPartida.setHistoricoPadrao(item.getHistoricoPadrao());
				contraPartida.setPlanoConta(item.getPlanoConta());
				contraPartida.setPlanoContaGerencial(item.getPlanoContaGerencial());
				contraPartida.setContraPartidaGeradaModeloLancamentoBancario(item.getContraPartida());
				contraPartida.setValor(m.getValor());
				contraPartida.setLancamentoCtbGerencial(getLancamentoCtbGerencial(contraPartida.getDebCred(), contraPartida.getValor(), item.getPlanoContaGerencial(), contraPartida, m.getDataLancamento(), m.getEmpresa()));

				contraPartidas.add(contraPartida);
			}

			// The movement is attached to the control object and also returned for the result map.
			m.setContraPartMovimentoBancario(contraPartidas);
			controleCaixaFiscal.setMovimentoBancarioDiferenca(m);

			return m;
		}
		return null;
	}

	/**
	 * Reuses the entry already linked to a persisted counterpart (positive identificador) when one
	 * is found, and otherwise starts a new one. In both cases the fields below are overwritten.
	 */
	private LancamentoCtbGerencial getLancamentoCtbGerencial(short debCred, Double valor, PlanoContaGerencial pc, ContraPartMovimentoBancario c, Date data, Empresa empresa) {

		LancamentoCtbGerencial lancCtbGerencial = null;

		if (c.getIdentificador() != null && c.getIdentificador() > 0) {
			lancCtbGerencial = findLancamentoCtbGerencialFromContraPartida(c.getIdentificador());
			if (lancCtbGerencial == null) {
				lancCtbGerencial = new LancamentoCtbGerencial();
			}

		} else {
			lancCtbGerencial = new LancamentoCtbGerencial();
		}

		lancCtbGerencial.setDebCred(debCred);
		lancCtbGerencial.setValor(valor);
		// Sets fixed type and status codes, and uses the movement's posting date as the expected
		// date.
		lancCtbGerencial.setTipoLancamento((short) 2);
		lancCtbGerencial.setHistorico("Lanc. por Movimento Financeiro.");
		lancCtbGerencial.setPlanoContaGerencial(pc);
		lancCtbGerencial.setDataCadastro(new Date());
		lancCtbGerencial.setDataPrevista(data);
		lancCtbGerencial.setProvRealizado((short) 1);
		lancCtbGerencial.setEmpresa(empresa);

		return lancCtbGerencial;
	}

	/**
	 * Returns the management entry linked to the counterpart with this id, or null when there is
	 * none.
	 */
	private LancamentoCtbGerencial findLancamentoCtbGerencialFromContraPartida(Long idContraPartida) {

		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery("select c.lancamentoCtbGerencial from ContraPartMovimentoBancario c where c.identificador = :identificador");

		q.setLong("identificador", idContraPartida);
		q.setMaxResults(1);

		return (LancamentoCtbGerencial) q.uniqueResult();
	}

	/**
	 * Works like the plain debit title, but the person, fee rate, day offset and weekend/holiday
	 * flags come from the TEF brand record. The collection portfolio, account plan and description
	 * still come from the payment form.
	 */
	private void gerarTitulosCartaoDebitoTEF(FormasPagCupomFiscal formaPagCupomFiscal, Date dataEmissao, Empresa empresa, Double valor, ControleCaixaFiscal controleCaixaFiscal, List<Titulo> titulos, TipoBandeiraTEF tipoBandeira) throws ExceptionService {

		Titulo titulo = new Titulo();

		titulo.setEmpresa(empresa);
		titulo.setDataCadastro(new Date());
		titulo.setProvisao((short) 1);
		titulo.setNaoCompoeFluxo((short) 0);
		titulo.setPessoa(tipoBandeira.getPessoa());
		titulo.setCartCobrancaDestino(tipoBandeira.getPessoa().getCarteiraCobranca());
		titulo.setCarteiraCobranca(formaPagCupomFiscal.getCarteiraCobranca() != null ? formaPagCupomFiscal.getCarteiraCobranca() : getOpcoesFinanceiras(empresa).getCarteiraCobranca());
		titulo.setPagRec((short) 1);
		titulo.setDataEmissao(dataEmissao);
		titulo.setPlanoConta(formaPagCupomFiscal.getPlanoConta());
		titulo.setObservacao("Controle de CF " + controleCaixaFiscal.getIdentificador() + ". Debito: " + formaPagCupomFiscal.getDescricao() + ". Pessoa: " + tipoBandeira.getPessoa().getNome());
		titulo.setValor(valor);
		titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero((titulo.getValor() * (tipoBandeira.getTaxaCartao() / 100)), 2));
		titulo.setDataVencimento(getDataVencimentoTituloDebito(dataEmissao, tipoBandeira.getDiasDeslocamento(), tipoBandeira.getExcluiSabado(), tipoBandeira.getExcluiDomingo(), tipoBandeira.getExcluiFeriado(), empresa));
		titulo.setDataVencimentoBase(titulo.getDataVencimento());
		titulo.setControleCaixaFiscal(controleCaixaFiscal);
		titulo.setNumParcTituloEstnota((short) 1);
		titulo.setTipoDoc(getOpcoesFinanceiras(empresa).getTipoDocFinanceiro());
		titulo.setPercJurosMes(getOpcoesFinanceiras(empresa).getPercJurosMes());
		titulo.setPercMulta(getOpcoesFinanceiras(empresa).getPercMulta());
		titulos.add(titulo);

	}

	/**
	 * Adds the day offset, then shifts forward: a Saturday (7) with Saturdays excluded moves to
	 * Sunday (1), and a Sunday with Sundays excluded moves to Monday. Example: Thursday plus 2
	 * days is Saturday, and with both days excluded the date ends on Monday.
	 */
	private Date getDataVencimentoTituloDebito(Date dataEmissao, Integer diasDeslocamento, Short excluiSabado, Short excluiDomingo, Short excluiFeriado, Empresa empresa) {
		Date data = DateUtil.nextDays(dataEmissao, diasDeslocamento);

		Integer diaSemana = DateUtil.diaDaSemana(data);

		if (diaSemana.equals(7) && (excluiSabado != null && excluiSabado.equals((short) 1))) {
			data = DateUtil.nextDays(data, 1);
			diaSemana = 1;
		}
		if (diaSemana.equals(1) && (excluiDomingo != null && excluiDomingo.equals((short) 1))) {
			data = DateUtil.nextDays(data, 1);
		}
		// The holiday check runs once, after the weekend shifts; a holiday moves the date one day
		// and the weekend rules are applied again. Example: if that Monday is a holiday and
		// holidays are excluded, the result is Tuesday.
		if (excluiFeriado != null && excluiFeriado.equals((short) 1) && existeFeriado(data, empresa)) {
			data = DateUtil.nextDays(data, 1);

			diaSemana = DateUtil.diaDaSemana(data);

			if (diaSemana.equals(7) && (excluiSabado != null && excluiSabado.equals((short) 1))) {
				data = DateUtil.nextDays(data, 1);
				diaSemana = 1;
			}
			if (diaSemana.equals(1) && (excluiDomingo != null && excluiDomingo.equals((short) 1))) {
				data = DateUtil.nextDays(data, 1);
			}
		}
		return data;
	}

	/**
	 * Asks the holiday service for the company's holidays in a one-day period that starts and ends
	 * on the date; any holiday found returns true.
	 */
	private Boolean existeFeriado(Date data, Empresa empresa) {
		try {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("periodoFinal", data);
			request.setAttribute("periodoInicial", data);
			request.setAttribute("idEmpresa", empresa.getIdentificador());

			List feriados = (List) CoreServiceFactory.getServiceFeriado().execute(request, "findFeriadoPorPeriodo");

			if (feriados == null || feriados.isEmpty()) {
				return false;
			} else {
				return true;
			}
		} catch (ExceptionService ex) {
			// A failing lookup is logged and treated as no holiday, so the date stays as it is and
			// title generation carries on.
			logger.error(ex.getMessage());
		}
		return false;
	}

	/**
	 * Follows the same flow as the credit-card builder, but the fee rate, fee-split flag, due-date
	 * mode and exclusion flags come from the TEF brand record. The installment count still comes
	 * from the payment form.
	 */
	private void gerarTitulosCartaoCreditoTEF(FormasPagCupomFiscal formaPagCupomFiscal, Date dataEmissao, Empresa empresa, Double valor, ControleCaixaFiscal controleCaixaFiscal, List<Titulo> titulos, TipoBandeiraTEF tipoBandeira) throws ExceptionService {

		if (formaPagCupomFiscal.getNrParcelas() > 0) {

			Double vlrTotalAcu = 0D;
			Double vrDesp = 0D;
			if (tipoBandeira.getDeducaoTaxa() == 0) {
				vrDesp = valor * (tipoBandeira.getTaxaCartao() / 100);
			} else {
				vrDesp = valor * (tipoBandeira.getTaxaCartao() / 100) / formaPagCupomFiscal.getNrParcelas();
			}

			Double valorTitulo = valor / formaPagCupomFiscal.getNrParcelas();

			for (int i = 1; i <= formaPagCupomFiscal.getNrParcelas(); i++) {

				Titulo titulo = new Titulo();
				titulo.setEmpresa(empresa);
				titulo.setDataCadastro(new Date());
				titulo.setProvisao((short) 1);
				titulo.setNaoCompoeFluxo((short) 0);
				titulo.setPessoa(tipoBandeira.getPessoa());
				titulo.setCartCobrancaDestino(tipoBandeira.getPessoa().getCarteiraCobranca());
				titulo.setCarteiraCobranca(formaPagCupomFiscal.getCarteiraCobranca() != null ? formaPagCupomFiscal.getCarteiraCobranca() : getOpcoesFinanceiras(empresa).getCarteiraCobranca());
				titulo.setPagRec((short) 1);
				titulo.setDataEmissao(dataEmissao);
				titulo.setPlanoConta(formaPagCupomFiscal.getPlanoConta());
				titulo.setTipoDoc(getOpcoesFinanceiras(empresa).getTipoDocFinanceiro());
				titulo.setDataVencimento(getDataVencimentoTituloCredito(dataEmissao, tipoBandeira.getDataFixa(), tipoBandeira.getDiaFixo(), tipoBandeira.getDiaVariavel(), tipoBandeira.getExcluiSabado(), tipoBandeira.getExcluiDomingo(), tipoBandeira
						.getExcluiFeriado(), empresa, i));
				titulo.setDataVencimentoBase(titulo.getDataVencimento());
				titulo.setControleCaixaFiscal(controleCaixaFiscal);

				if (tipoBandeira.getDeducaoTaxa() == 0) {
					if (i == 1) {
						titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero(vrDesp, 2));
					}
				} else {
					titulo.setValorDespBancPaga(ContatoFormatUtil.arrredondarNumero(vrDesp, 2, 1));
				}

				if (i == formaPagCupomFiscal.getNrParcelas()) {
					titulo.setValor(ContatoFormatUtil.arrredondarNumero(valor - vlrTotalAcu, 2, 5));
				} else {
					titulo.setValor(ContatoFormatUtil.arrredondarNumero(valorTitulo, 2, 1));
				}

				vlrTotalAcu += titulo.getValor();

				titulo.setNumParcTituloEstnota((short) i);
				titulo.setObservacao("Controle de CF " + controleCaixaFiscal.getIdentificador() + ". Credito: " + formaPagCupomFiscal.getDescricao() + ". Parcela:" + titulo.getNumParcTituloEstnota() + ". Pessoa: " + tipoBandeira.getPessoa().getNome());
				titulo.setPercJurosMes(getOpcoesFinanceiras(empresa).getPercJurosMes());
				titulo.setPercMulta(getOpcoesFinanceiras(empresa).getPercMulta());

				titulos.add(titulo);
			}

		}
	}

	/**
	 * Computes the due date of installment parcela either on a fixed day of the month (dataFixa 1)
	 * or every diaVariavel days. It then applies the same weekend and holiday shifts as the debit
	 * version.
	 */
	private Date getDataVencimentoTituloCredito(Date dataEmissao, Short dataFixa, Integer diaFixo, Integer diaVariavel, Short excluiSabado, Short excluiDomingo, Short excluiFeriado, Empresa empresa, int parcela) {
		Date data = null;

		if (dataFixa.equals((short) 1)) {

			Integer diaFixoVencimento = diaFixo;
			Integer diaEmissao = DateUtil.dayFromDate(dataEmissao);
			Integer mesEmissao = DateUtil.monthFromDate(dataEmissao);

			Integer anoEmissao = DateUtil.yearFromDate(dataEmissao);

			// Fixed-day mode: if emission is before the fixed day, the first installment falls on
			// that day in the emission month and each later one a month further; otherwise it is
			// parcela months ahead, so e.g.
			// emission 20/11 with day 10 and parcela 3 gives 10/02 of the next year.
			if (diaEmissao < diaFixoVencimento) {
				mesEmissao += parcela - 1;
				if (mesEmissao > 12) {
					mesEmissao -= 12;
					anoEmissao += 1;
				}
				data = getFormateDate(diaFixoVencimento, mesEmissao, anoEmissao);
			} else {
				mesEmissao += parcela;
				if (mesEmissao > 12) {
					mesEmissao -= 12;
					anoEmissao += 1;
				}
				data = getFormateDate(diaFixoVencimento, mesEmissao, anoEmissao);
			}
		} else {
			// Variable mode: diaVariavel 30 with parcela 3 gives the emission date plus 90 days.
			data = DateUtil.nextDays(dataEmissao, diaVariavel * parcela);
		}

		Integer diaSemana = DateUtil.diaDaSemana(data);

		if (diaSemana.equals(7) && (excluiSabado != null && excluiSabado.equals((short) 1))) {
			data = DateUtil.nextDays(data, 1);
			diaSemana = 1;
		}
		if (diaSemana.equals(1) && (excluiDomingo != null && excluiDomingo.equals((short) 1))) {
			data = DateUtil.nextDays(data, 1);
		}
		// As in the debit version, the holiday is checked once, and the weekend rules run again
		// after its one-day shift.
		if (excluiFeriado != null && excluiFeriado.equals((short) 1) && existeFeriado(data, empresa)) {
			data = DateUtil.nextDays(data, 1);

			diaSemana = DateUtil.diaDaSemana(data);

			if (diaSemana.equals(7) && (excluiSabado != null && excluiSabado.equals((short) 1))) {
				data = DateUtil.nextDays(data, 1);
				diaSemana = 1;
			}
			if (diaSemana.equals(1) && (excluiDomingo != null && excluiDomingo.equals((short) 1))) {
				data = DateUtil.nextDays(data, 1);
			}
		}

		return data;

	}

	/**
	 * Reorders day, month and year into the year, month, day order that DateUtil.intToDate takes.
	 */
	private Date getFormateDate(Integer diaFixoVencimento, Integer mesEmissao, Integer anoEmissao) {
		return DateUtil.intToDate(anoEmissao, mesEmissao, diaFixoVencimento);
	}

}
