package selverio.service.impl.financeiro.cnabnovo.factory;

import selverio.service.impl.financeiro.cnabnovo.bancos.banrisul.pagamento._240.LayoutRetornoBanrisulPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.banrisul.recebimento._400.LayoutRetornoBanrisulRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.recebimento._400.LayoutRetornoBradescoRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.pagamento._240.LayoutRetornoHsbcPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.itau.recebimento._400.LayoutRetornoItauRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.bancos.santander.pagamento._240.LayoutRetornoSantanderPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento._400.LayoutRetornoSantanderRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.exceptions.ExceptionCnab;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RetornoPagamentoCnabInterface;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RetornoRecebimentoCnabInterface;

/**
 * Gives the return layout of each bank; every getter returns a new layout. A bank and layout
 * whose return reader the system does not have ends in ExceptionCnab.
 */
public class CoreCnabRetornoFactory {

	private static final CoreCnabRetornoFactory factory = new CoreCnabRetornoFactory();

	private CoreCnabRetornoFactory() {
	}

	public static CoreCnabRetornoFactory getFactory() {
		return factory;
	}

	private ExceptionCnab semLayout(String banco, String layout) {
		return new ExceptionCnab("Leitura do arquivo de retorno " + layout + " do banco " + banco + " não disponível.");
	}

	public RetornoRecebimentoCnabInterface getRetornoBradescoRecebimento400() {
		return new LayoutRetornoBradescoRecebimento400();
	}

	public RetornoRecebimentoCnabInterface getRetornoSicoobRecebimento400() throws ExceptionCnab {
		throw semLayout("Sicoob", "cobrança 400");
	}

	public RetornoRecebimentoCnabInterface getRetornoBanrisulRecebimento400() {
		return new LayoutRetornoBanrisulRecebimento400();
	}

	public RetornoRecebimentoCnabInterface getRetornoItauRecebimento400() {
		return new LayoutRetornoItauRecebimento400();
	}

	public RetornoRecebimentoCnabInterface getRetornoSantanderRecebimento400() {
		return new LayoutRetornoSantanderRecebimento400();
	}

	public RetornoRecebimentoCnabInterface getRetornoBancoBrasilRecebimento400() throws ExceptionCnab {
		throw semLayout("Banco do Brasil", "cobrança 400");
	}

	public RetornoRecebimentoCnabInterface getRetornoCaixaRecebimento240() throws ExceptionCnab {
		throw semLayout("Caixa", "cobrança 240");
	}

	public RetornoRecebimentoCnabInterface getRetornoBancoBrasilRecebimento240() throws ExceptionCnab {
		throw semLayout("Banco do Brasil", "cobrança 240");
	}

	public RetornoRecebimentoCnabInterface getRetornoHsbcRecebimento240() throws ExceptionCnab {
		throw semLayout("HSBC", "cobrança 240");
	}

	public RetornoRecebimentoCnabInterface getRetornoSantanderRecebimento240() throws ExceptionCnab {
		throw semLayout("Santander", "cobrança 240");
	}

	public RetornoRecebimentoCnabInterface getRetornoSicoobRecebimento240() throws ExceptionCnab {
		throw semLayout("Sicoob", "cobrança 240");
	}

	public RetornoRecebimentoCnabInterface getRetornoBradecoRecebimento240() throws ExceptionCnab {
		throw semLayout("Bradesco", "cobrança 240");
	}

	public RetornoPagamentoCnabInterface getRetornoSantanderPagamento240() {
		return new LayoutRetornoSantanderPagamento240();
	}

	public RetornoPagamentoCnabInterface getRetornoItauPagamento240() throws ExceptionCnab {
		throw semLayout("Itaú", "pagamento 240");
	}

	public RetornoPagamentoCnabInterface getRetornoSicoobPagamento240() throws ExceptionCnab {
		throw semLayout("Sicoob", "pagamento 240");
	}

	public RetornoPagamentoCnabInterface getRetornoBradescoPagamento240() throws ExceptionCnab {
		throw semLayout("Bradesco", "pagamento 240");
	}

	public RetornoPagamentoCnabInterface getRetornoBanrisulPagamento240() {
		return new LayoutRetornoBanrisulPagamento240();
	}

	public RetornoPagamentoCnabInterface getRetornoCaixaPagamento240() throws ExceptionCnab {
		throw semLayout("Caixa", "pagamento 240");
	}

	public RetornoPagamentoCnabInterface getRetornoBancoBrasilPagamento240() throws ExceptionCnab {
		throw semLayout("Banco do Brasil", "pagamento 240");
	}

	public RetornoPagamentoCnabInterface getRetornoHsbcPagamento240() {
		return new LayoutRetornoHsbcPagamento240();
	}
}
