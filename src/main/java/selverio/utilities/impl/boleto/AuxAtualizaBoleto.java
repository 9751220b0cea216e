/*
 * Recalculates a payment slip (boleto) for a new due date and then applies the result.
 * calcValoresBoletoAt reads the title's current balance and the slip's flags, and builds a
 * ValoresAtBoletoTitulo holding base, interest, fine, bank fee, discount and total.
 * atualizarBoleto expects that object, so callers compute first and then apply; a null result is
 * rejected. When applying, it records due-date and value logs while the slip still holds its old
 * data, copies the new values onto the slip, and may fold them into the title as managerial ledger
 * entries. It then appends a history line and persists the slip.
 */
package selverio.utilities.impl.boleto;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionGeracaoBoletos;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.ValoresAtBoletoTitulo;
import selverio.model.vo.BoletoTitulo;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.ItemAltBoletoHist;
import selverio.model.vo.ItemLogDadosTitulo;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.LogTitulos;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.TipoAlteracaoTitulo;
import selverio.model.vo.Titulo;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;
import selverio.utilities.CoreUtilityFactory;

/**
 * Package-private helper with no fields, so each call depends only on its arguments and the
 * services it calls.
 */
class AuxAtualizaBoleto {

    ValoresAtBoletoTitulo calcValoresBoletoAt(BoletoTitulo boleto, Date novoVencimento, OpcoesFinanceiras opcoesFinanceiras, EmpresaFinanceiro empFin,
            Usuario usuario) throws ExceptionService {

	if (novoVencimento == null) {
	    throw new ExceptionService("Informe a data de vencimento para atualização do boleto.");
	}

	ValoresAtBoletoTitulo v = new ValoresAtBoletoTitulo();

	// The comparison uses the title's due date, not the slip's. An earlier date yields no charges,
	// and a later or equal date computes them.
	if (novoVencimento.before(boleto.getTitulo().getDataVencimento())) {
	    // Se NOVA DATA VENCIMENTO < DATA VENCIMENTO
	    v.setValorBase(getSaldo(boleto.getTitulo()));
	    v.setValorBoleto(getSaldo(boleto.getTitulo()));

	    // Each charge is only touched when its flag is exactly 1. Otherwise the component keeps
	    // whatever ValoresAtBoletoTitulo starts with, and the total adds it anyway.
	    if ((boleto.getCalcularJuros() != null) && (boleto.getCalcularJuros() == 1)) {
		v.setValorJuros(0.);
		v.setPercJuros(boleto.getTitulo().getPercJurosMes());
	    }

	    if ((boleto.getCalcularMulta() != null) && (boleto.getCalcularMulta() == 1)) {
		v.setValorMulta(0.);
		v.setPercMulta(boleto.getTitulo().getPercMulta());
	    }

	    if ((boleto.getCalcularDespBanc() != null) && (boleto.getCalcularDespBanc() == 1)) {
		v.setValorDespBanc(0.);
	    }

	    v.setValorDesconto(boleto.getValorDesconto());
	    v.setInformarManual(boleto.getInformarValorManual());
	    v.setDataVenc(novoVencimento);

	    // With manual entry, the slip's stored total overrides everything and all components are
	    // zeroed, so the total equals base and slip value.
	    if ((boleto.getInformarValorManual() != null) && (boleto.getInformarValorManual() == 1)) {
		// informar manual...Carrega valores manualmente
		v.setValorTotal(boleto.getValorTotal());
		v.setValorBase(boleto.getValorTotal());
		v.setValorBoleto(boleto.getValorTotal());

		v.setValorDesconto(0.0);
		v.setValorDespBanc(0.0);
		v.setValorJuros(0.0);
		v.setValorMulta(0.0);

	    } else {
		// Base 1000, interest 0, fine 0, fee 0 and discount 50 give a total of 950.
		v.setValorTotal(v.getValorDespBanc() + v.getValorJuros() + v.getValorMulta() + v.getValorBase() - v.getValorDesconto());
	    }

	} else {
	    // Se NOVA DATA VENCIMENTO >= DATA VENCIMENTO
	    v.setValorBase(getSaldo(boleto.getTitulo()));
	    v.setValorBoleto(getSaldo(boleto.getTitulo()));

	    if ((boleto.getCalcularJuros() != null) && (boleto.getCalcularJuros() == 1)) {
		// Example: base 1000, 3% per month, 10 days late gives 10 interest. A 2% fine adds 20 and
		// a fee of 5 adds 5, so with no discount the total is 1035.
		v.setValorJuros(calcularValorJuros(boleto, novoVencimento));
		v.setPercJuros(boleto.getTitulo().getPercJurosMes());
	    }

	    if ((boleto.getCalcularMulta() != null) && (boleto.getCalcularMulta() == 1)) {
		v.setValorMulta(calcularValorMulta(boleto, novoVencimento));
		v.setPercMulta(boleto.getTitulo().getPercMulta());
	    }

	    if ((boleto.getCalcularDespBanc() != null) && (boleto.getCalcularDespBanc() == 1)) {
		v.setValorDespBanc(calcularValorDespBanc(boleto, opcoesFinanceiras));
	    }

	    v.setValorDesconto(boleto.getValorDesconto());
	    v.setInformarManual(boleto.getInformarValorManual());
	    v.setDataVenc(novoVencimento);

	    if ((boleto.getInformarValorManual() != null) && (boleto.getInformarValorManual() == 1)) {
		// informar manual...Carrega valores manualmente
		v.setValorTotal(boleto.getValorTotal());
		v.setValorBase(boleto.getValorTotal());
		v.setValorBoleto(boleto.getValorTotal());

		v.setValorDesconto(0.0);
		v.setValorDespBanc(0.0);
		v.setValorJuros(0.0);
		v.setValorMulta(0.0);

	    } else {
		v.setValorTotal(v.getValorDespBanc() + v.getValorJuros() + v.getValorMulta() + v.getValorBase() - v.getValorDesconto());
	    }
	}

	return v;
    }

    /**
     * A title that already has a positive identifier asks the title service for its balance
     * through the "getSaldoTitulo" operation. A new title just uses its face value. Each call goes
     * to the service again.
     */
    private Double getSaldo(Titulo t) throws ExceptionService {
	CoreRequestContext r = new CoreRequestContext();
	r.setAttribute("titulo", t);
	Double saldo = t.getValor();

	if ((t.getIdentificador() != null) && (t.getIdentificador() > 0)) {
	    saldo = (Double) CoreServiceFactory.getServiceTitulo().execute(r, "getSaldoTitulo");
	}

	return saldo;
    }

    BoletoTitulo atualizarBoleto(BoletoTitulo boleto, ValoresAtBoletoTitulo val, EmpresaFinanceiro empFin, Usuario usuario, OpcoesFinanceiras opcoesFinanceiras)
	    throws ExceptionGeracaoBoletos {
	try {

	    // Guards against applying without a prior calcValoresBoletoAt result.
	    if (val == null) {
		throw new ExceptionGeracaoBoletos("Boleto nao foi recalculado.");
	    }

	    // Type 0 is the embed mode, which rewrites the title itself. In that mode the new date may
	    // not be earlier than the slip's current due date.
	    if ((opcoesFinanceiras.getTipoAtualizacaoBoleto() != null) && (opcoesFinanceiras.getTipoAtualizacaoBoleto() == 0)
		    && val.getDataVenc().before(boleto.getDataVencimento())) {
		throw new ExceptionService(
			"Opcao de embutir valores no título não permite que a nova data de vencimento seja menor que a anterior.");
	    }

	    // Both logs must run before the setters below, because they read the slip's old due date
	    // and total, and the title's still unchanged due date.
	    gerarLogTituloDataVencimento(usuario, boleto, boleto.getDataVencimento(), val.getDataVenc(), opcoesFinanceiras);

	    // The old total is logged as the "previous" value and the new total as the "current" one.
	    // The arguments are in that order.
	    gerarLogTituloValor(usuario, boleto, boleto.getValorTotal(), val.getValorTotal(), opcoesFinanceiras);

	    boleto.setDataVencimento(val.getDataVenc());
	    boleto.setValorBase(val.getValorBase());
	    boleto.setValorDespBanc(val.getValorDespBanc());
	    boleto.setValorJuros(val.getValorJuros());
	    boleto.setValorMulta(val.getValorMulta());
	    boleto.setValorTotal(val.getValorTotal());
	    boleto.setPercJuros(val.getPercJuros());
	    boleto.setPercMulta(val.getPercMulta());
	    boleto.setValorDesconto(val.getValorDesconto());
	    boleto.setValorBoleto(val.getValorBoleto());

	    // Embedding happens after the slip fields are set, because embutirValoresTitulo copies
	    // them from the slip.
	    if ((opcoesFinanceiras.getTipoAtualizacaoBoleto() != null) && (opcoesFinanceiras.getTipoAtualizacaoBoleto() == 0)) {
		embutirValoresTitulo(boleto, empFin);
	    }

	    // Called after the copy so the history text shows the new amounts.
	    addLogBoleto(boleto);

	    // The saved instance is returned, not the argument, so callers should use the return
	    // value.
	    boleto = (BoletoTitulo) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOBoletoTitulo(), boleto);

	    return boleto;

	} catch (ExceptionService ex) {
	    // Service failures, including the validation above and missing ledger accounts, reach
	    // callers as ExceptionGeracaoBoletos with the original as cause.
	    throw new ExceptionGeracaoBoletos(ex.getMessage(), ex);
	}
    }

    private Double calcularValorMulta(BoletoTitulo boleto, Date novoVenc) {

	// The fine is counted from its own application date when set, and otherwise from the title's
	// due date.
	Date dataIn = boleto.getTitulo().getDataAplicacaoMulta();

	if (dataIn == null) {
	    dataIn = boleto.getTitulo().getDataVencimento();
	}

	int dias = calcularDifDias(dataIn, novoVenc);

	// The fine is a flat percentage of the slip's base, applied once for any positive day count.
	// With base 1000 and 2%, it is 20 whatever the number of days.
	if (dias > 0) {
	    return boleto.getValorBase() * (boleto.getTitulo().getPercMulta() / 100.0);
	}

	return 0.0;

    }

    private int calcularDifDias(Date dataIn, Date dataFim) {
	// Unboxed on return, so the day count must be non-null.
	Integer diasDif = DateUtil.diferenceDayBetweenDates(dataIn, dataFim);
	return diasDif;
    }

    private Double calcularValorJuros(BoletoTitulo boleto, Date novoVenc) {

	// Interest starts at the title's interest start date, falling back to its due date.
	Date dataIn = boleto.getTitulo().getDataInicioJuros();

	if (dataIn == null) {
	    dataIn = boleto.getTitulo().getDataVencimento();
	}

	// A daily rate of monthly percent divided by 30, times days, on the slip's stored base rather
	// than the freshly computed balance. At 3% for 15 days on 500, that is 500 × 0.03 / 30 × 15 =
	// 7.5.
	return boleto.getValorBase() * (boleto.getTitulo().getPercJurosMes() / 100.0) / 30 * calcularDifDias(dataIn, novoVenc);
    }

    /**
     * Overwrites the title's due date and value with the slip's new total. The bank fee is written
     * both as paid and as embedded.
     */
    private void embutirValoresTitulo(BoletoTitulo boleto, EmpresaFinanceiro empFin) throws ExceptionService {

	Titulo t = boleto.getTitulo();
	t.setDataVencimento(boleto.getDataVencimento());
	t.setValorDespBancPaga(boleto.getValorDespBanc());
	t.setValorDescontosEmbutido(boleto.getValorDesconto());
	t.setValorJurosEmbutido(boleto.getValorJuros());
	t.setValorMultaEmbutida(boleto.getValorMulta());
	t.setValorDespesaBancariaEmbutida(boleto.getValorDespBanc());
	t.setValor(boleto.getValorTotal());

	criarLancamentosGerenciaisJurosMultaEDespBancaria(boleto, empFin);

    }

    private Double calcularValorDespBanc(BoletoTitulo boleto, OpcoesFinanceiras opcoesFinanceiras) {
	// A fixed fee from the financial options, independent of the slip and the date.
	return opcoesFinanceiras.getValorDespesaBancaria();
    }

    private void criarLancamentosGerenciaisJurosMultaEDespBancaria(BoletoTitulo b, EmpresaFinanceiro empFin) throws ExceptionService {

	Titulo titulo = b.getTitulo();

	// The title's first existing ledger entry supplies the entry type for the new ones, so the
	// list must not be empty.
	LancamentoCtbGerencial ll = titulo.getLancCtbGerencial().get(0);

	// Only positive amounts get entries. Each new entry is dated now and uses the title's
	// payable/receivable flag as debit or credit.
	if (b.getValorJuros() > 0.0) {
	    LancamentoCtbGerencial l = new LancamentoCtbGerencial();
	    l.setDataCadastro(new Date());
	    l.setDataPrevista(new Date());
	    l.setDebCred(titulo.getPagRec());
	    l.setEmpresa(titulo.getEmpresa());
	    l.setGerado((short) 1);
	    l.setHistorico("Lancamento referente a juros embutidos do titulo nr: " + titulo.getIdentificador());
	    if (empFin.getPlanoGerencialJurosEmbutidosRec() != null) {
		l.setPlanoContaGerencial(empFin.getPlanoGerencialJurosEmbutidosRec());
	    } else {
		// Entries already added earlier in this method stay in the title's list when this throws.
		throw new ExceptionService("Primeiro, informe o Plano de Contas Gerencial para Juros Embutidos Recebidos em Empresa Financeiro!");
	    }
	    l.setProvRealizado(titulo.getProvisao());
	    l.setValor(b.getValorJuros());
	    l.setTipoLancamento(ll.getTipoLancamento());

	    titulo.getLancCtbGerencial().add(l);
	}

	if (b.getValorMulta() > 0.0) {
	    LancamentoCtbGerencial l = new LancamentoCtbGerencial();
	    l.setDataCadastro(new Date());
	    l.setDataPrevista(new Date());
	    l.setDebCred(titulo.getPagRec());
	    l.setEmpresa(titulo.getEmpresa());
	    l.setGerado((short) 1);
	    l.setHistorico("Lancamento referente a multa embutida do titulo nr: " + titulo.getIdentificador());
	    // The same pattern as interest, but it requires the embedded-fine account.
	    if (empFin.getPlanoGerencialMultaEmbutidaRec() != null) {
		l.setPlanoContaGerencial(empFin.getPlanoGerencialMultaEmbutidaRec());
	    } else {
		throw new ExceptionService("Primeiro, informe o Plano de Contas Gerencial para Multa Embutida Recebidos em Empresa Financeiro!");
	    }
	    l.setProvRealizado(titulo.getProvisao());
	    l.setValor(b.getValorMulta());
	    l.setTipoLancamento(ll.getTipoLancamento());

	    titulo.getLancCtbGerencial().add(l);
	}

	if (b.getValorDespBanc() > 0.0) {
	    LancamentoCtbGerencial l = new LancamentoCtbGerencial();
	    l.setDataCadastro(new Date());
	    l.setDataPrevista(new Date());
	    l.setDebCred(titulo.getPagRec());
	    l.setEmpresa(titulo.getEmpresa());
	    l.setGerado((short) 1);
	    l.setHistorico("Lancamento referente a despesa bancaria embutida do titulo nr: " + titulo.getIdentificador());
	    // The same pattern again, but it requires the embedded bank-fee account.
	    if (empFin.getPlanoGerencialDespBanEmbutidosRec() != null) {
		l.setPlanoContaGerencial(empFin.getPlanoGerencialDespBanEmbutidosRec());
	    } else {
		throw new ExceptionService("Primeiro, informe o Plano de Contas Gerencial para Despesa Bancaria Embutida Recebidos em Empresa Financeiro!");
	    }
	    l.setProvRealizado(titulo.getProvisao());
	    l.setValor(b.getValorDespBanc());
	    l.setTipoLancamento(ll.getTipoLancamento());

	    titulo.getLancCtbGerencial().add(l);

	}
    }

    /**
     * Logs only when the CNAB log option is non-null and non-zero.
     */
    private void gerarLogTituloDataVencimento(Usuario usuario, BoletoTitulo boleto, Date dataAnterior, Date dataAtual, OpcoesFinanceiras opcoesFinanceiras)
	    throws ExceptionService {

	// Ver parametro para gerar log
	if ((opcoesFinanceiras.getGerarLogCnabAtBoleto() != null) && (opcoesFinanceiras.getGerarLogCnabAtBoleto() != 0)) {

	    // Validar usuario
	    if ((usuario.getIdentificador() != null) && (usuario.getIdentificador() > 0)) {
		// The user must have a positive identifier; otherwise logging throws, which aborts the
		// whole update.
		Titulo titulo = boleto.getTitulo();

		LogTitulos vo = new LogTitulos();
		vo.setDataCadastro(new Date());
		vo.setEmpresa(titulo.getEmpresa());
		vo.setUsuario(usuario);
		vo.setTitulo(titulo);
		vo.setBoletoTitulo(boleto);
		// Change type code "00" is looked up in the database on each call.
		vo.setTipoAlteracaoTitulo(findTipoAlteracaoTitulo("00")); // Data
		// de
		// Vencimento
		// -
		// fazer
		// select
		// pelo
		// codigo
		// (00)
		vo.setMotivo("Alteracao de data de vencimento atraves do recurso de atualizacao de boleto.");

		ItemLogDadosTitulo itemLogDadosTitulo = new ItemLogDadosTitulo();
		itemLogDadosTitulo.setLogTitulos(vo);
		itemLogDadosTitulo.setNumeroTitulo(titulo.getIdentificador());
		itemLogDadosTitulo.setPessoa(titulo.getPessoa());
		itemLogDadosTitulo.setPagRec(titulo.getPagRec());
		itemLogDadosTitulo.setProvisao(titulo.getProvisao());
		itemLogDadosTitulo.setDataEmissao(titulo.getDataEmissao());
		// Previous and new due dates come from the arguments, because the title may not have
		// changed yet.
		itemLogDadosTitulo.setDataVencimento(dataAnterior);
		itemLogDadosTitulo.setDataVencimentoNovo(dataAtual);
		itemLogDadosTitulo.setCarteiraCobranca(titulo.getCarteiraCobranca());
		itemLogDadosTitulo.setValor(titulo.getValor());

		vo.setItemLogDadosTitulo(itemLogDadosTitulo);

		// Refreshes the title's managerial entries through the titles utility before the log is
		// attached to the slip.
		CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo.getTitulo());
		boleto.getLogTitulos().add(vo);

	    } else {
		throw new ExceptionService("Usuario nao pode registrar log de titulos.");
	    }

	}
    }

    private void gerarLogTituloValor(Usuario usuario, BoletoTitulo boleto, Double valorAnterior, Double valorAtual, OpcoesFinanceiras opcoesFinanceiras)
	    throws ExceptionService {

	// Ver parametro para gerar log
	if ((opcoesFinanceiras.getGerarLogCnabAtBoleto() != null) && (opcoesFinanceiras.getGerarLogCnabAtBoleto() != 0)) {

	    // Validar usuario
	    if ((usuario.getIdentificador() != null) && (usuario.getIdentificador() > 0)) {
		// Same gating and user check as the due-date log.
		Titulo titulo = boleto.getTitulo();

		LogTitulos vo = new LogTitulos();
		vo.setDataCadastro(new Date());
		vo.setEmpresa(titulo.getEmpresa());
		vo.setUsuario(usuario);
		vo.setTitulo(titulo);
		// Type "01". Unlike the date log, this entry is not linked to the slip itself, only added
		// to its list.
		vo.setTipoAlteracaoTitulo(findTipoAlteracaoTitulo("01")); // Valor
		// -
		// fazer
		// select
		// pelo
		// codigo
		// (01)
		vo.setMotivo("Alteracao do valor do titulo atraves do recurso de atualizacao de boleto.");

		ItemLogDadosTitulo itemLogDadosTitulo = new ItemLogDadosTitulo();
		itemLogDadosTitulo.setLogTitulos(vo);
		itemLogDadosTitulo.setNumeroTitulo(titulo.getIdentificador());
		itemLogDadosTitulo.setPessoa(titulo.getPessoa());
		itemLogDadosTitulo.setPagRec(titulo.getPagRec());
		itemLogDadosTitulo.setProvisao(titulo.getProvisao());
		itemLogDadosTitulo.setDataEmissao(titulo.getDataEmissao());
		// Still the title's old due date here, since embedding runs later.
		itemLogDadosTitulo.setDataVencimento(titulo.getDataVencimento());
		itemLogDadosTitulo.setCarteiraCobranca(titulo.getCarteiraCobranca());
		itemLogDadosTitulo.setValor(valorAnterior);
		itemLogDadosTitulo.setValorNovo(valorAtual);

		vo.setItemLogDadosTitulo(itemLogDadosTitulo);

		boleto.getLogTitulos().add(vo);

	    } else {
		throw new ExceptionService("Usuario nao pode registrar log de titulos.");
	    }

	}
    }

    private TipoAlteracaoTitulo findTipoAlteracaoTitulo(String codigoTipoAlteracao) throws ExceptionService {
	// Finds the single change type whose "codigo" matches.
	return (TipoAlteracaoTitulo) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoAlteracaoTitulo(), "codigo",
		codigoTipoAlteracao, 0);
    }

    /**
     * Appends one history item per update, formatting each amount to two decimals.
     */
    private void addLogBoleto(BoletoTitulo boleto) {
	ItemAltBoletoHist it = new ItemAltBoletoHist();

	it.setDataAlteracao(new Date());
	it.setBoletoTitulo(boleto);
	StringBuilder sb = new StringBuilder();

	sb.append("Alteracao de boleto: Valor base: " + ContatoFormatUtil.formataNumero(boleto.getValorBase(), 2));
	sb.append(" Juros: " + ContatoFormatUtil.formataNumero(boleto.getValorJuros(), 2));
	sb.append(" Despesas: " + ContatoFormatUtil.formataNumero(boleto.getValorDespBanc(), 2));
	sb.append(" Multa: " + ContatoFormatUtil.formataNumero(boleto.getValorMulta(), 2));
	sb.append(" Desc: " + ContatoFormatUtil.formataNumero(boleto.getValorDesconto(), 2));
	sb.append(" Total: " + ContatoFormatUtil.formataNumero(boleto.getValorTotal(), 2));

	it.setObservacao(sb.toString());
	boleto.getItensAltBoleto().add(it);
    }
}
