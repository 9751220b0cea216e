/*
 * Mirrors CoreCnabRemessaFactory for return files: the caller picks bank, kind and column width by
 * choosing a getter, and receives the layout behind an interface, RetornoRecebimentoCnabInterface
 * for receiving and RetornoPagamentoCnabInterface for payment. Access goes through the single
 * instance from getFactory. The class holds no other field, so one caller's use leaves nothing
 * behind for the next. Receiving returns come in 400 and 240 columns, payment returns only in 240.
 */
package selverio.service.impl.financeiro.cnabnovo.factory;

import selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.pagamento._240.LayoutRetornoBancoBrasilPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento._240.LayoutRetornoBancoBrasilRecebimento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento._400.LayoutRetornoBancoBrasilRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.pagamento._240.LayoutRetornoBradescoPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.recebimento._240.LayoutRetornoBradescoRecebimento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.caixa.pagamento._240.LayoutRetornoCaixaPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.caixa.recebimento._240.LayoutRetornoCaixaRecebimento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.recebimento._240.LayoutRetornoHsbcRecebimento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.itau.pagamento._240.LayoutRetornoItauPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento._240.LayoutRetornoSantanderRecebimento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.pagamento._240.LayoutRetornoSicoobPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.recebimento._240.LayoutRetornoSicoobRecebimento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.recebimento._400.LayoutRetornoSicoobRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.bancos.banrisul.pagamento._240.LayoutRetornoBanrisulPagamentoFebraban240;
import selverio.service.impl.financeiro.cnabnovo.bancos.banrisul.recebimento._400.LayoutRetornoBanrisulRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.recebimento._400.LayoutRetornoBradescoRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.pagamento._240.LayoutRetornoHsbcPagamentoFebraban240;
import selverio.service.impl.financeiro.cnabnovo.bancos.itau.recebimento._400.LayoutRetornoItauRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.bancos.santander.pagamento._240.LayoutRetornoSantanderPagamentoFebraban240;
import selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento._400.LayoutRetornoSantanderRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RetornoPagamentoCnabInterface;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RetornoRecebimentoCnabInterface;

/**
 * Gives the return layout of each bank; every getter returns a new layout.
 */
public class CoreCnabRetornoFactory {

	/**
	 * Built during class initialization, which the JVM runs once, so every caller of getFactory
	 * sees this same object without extra synchronization.
	 */
	private static final CoreCnabRetornoFactory factory = new CoreCnabRetornoFactory();

	/**
	 * Private, so no second factory can be built; only getFactory gives access.
	 */
	private CoreCnabRetornoFactory() {
	}

	/**
	 * Always the instance built in factory.
	 */
	public static CoreCnabRetornoFactory getFactory() {
		return factory;
	}

	/**
	 * Receiving returns in 400 columns. The getter takes no file and checks nothing; it only
	 * chooses the class, so a file of another bank or width is not caught here.
	 */
	public RetornoRecebimentoCnabInterface getRetornoBradescoRecebimento400() {
		return new LayoutRetornoBradescoRecebimento400();
	}

	public RetornoRecebimentoCnabInterface getRetornoSicoobRecebimento400() {
		return new LayoutRetornoSicoobRecebimento400();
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

	public RetornoRecebimentoCnabInterface getRetornoBancoBrasilRecebimento400() {
		return new LayoutRetornoBancoBrasilRecebimento400();
	}

	/**
	 * Receiving returns in 240 columns; they share the interface of the 400-column group, so a
	 * reader can take either.
	 */
	public RetornoRecebimentoCnabInterface getRetornoCaixaRecebimento240() {
		return new LayoutRetornoCaixaRecebimento240();
	}

	public RetornoRecebimentoCnabInterface getRetornoBancoBrasilRecebimento240() {
		return new LayoutRetornoBancoBrasilRecebimento240();
	}

	public RetornoRecebimentoCnabInterface getRetornoHsbcRecebimento240() {
		return new LayoutRetornoHsbcRecebimento240();
	}

	public RetornoRecebimentoCnabInterface getRetornoSantanderRecebimento240() {
		return new LayoutRetornoSantanderRecebimento240();
	}

	public RetornoRecebimentoCnabInterface getRetornoSicoobRecebimento240() {
		return new LayoutRetornoSicoobRecebimento240();
	}

	/**
	 * Bradesco has both receiving widths, this getter and getRetornoBradescoRecebimento400, and
	 * they build different classes.
	 */
	public RetornoRecebimentoCnabInterface getRetornoBradecoRecebimento240() {
		return new LayoutRetornoBradescoRecebimento240();
	}

	/**
	 * Payment returns, all 240 columns. For Santander, Banrisul and HSBC the class built carries
	 * Febraban in its name while the getter does not, so find the class through the import rather
	 * than by the getter's name.
	 */
	public RetornoPagamentoCnabInterface getRetornoSantanderPagamento240() {
		return new LayoutRetornoSantanderPagamentoFebraban240();
	}

	public RetornoPagamentoCnabInterface getRetornoItauPagamento240() {
		return new LayoutRetornoItauPagamento240();
	}

	public RetornoPagamentoCnabInterface getRetornoSicoobPagamento240() {
		return new LayoutRetornoSicoobPagamento240();
	}

	public RetornoPagamentoCnabInterface getRetornoBradescoPagamento240() {
		return new LayoutRetornoBradescoPagamento240();
	}

	public RetornoPagamentoCnabInterface getRetornoBanrisulPagamento240() {
		return new LayoutRetornoBanrisulPagamentoFebraban240();
	}

	public RetornoPagamentoCnabInterface getRetornoCaixaPagamento240() {
		return new LayoutRetornoCaixaPagamento240();
	}

	public RetornoPagamentoCnabInterface getRetornoBancoBrasilPagamento240() {
		return new LayoutRetornoBancoBrasilPagamento240();
	}

	/**
	 * The last of the three getters whose class name includes Febraban; it returns the same
	 * RetornoPagamentoCnabInterface as the others, so callers need not know which class sits
	 * behind it.
	 */
	public RetornoPagamentoCnabInterface getRetornoHsbcPagamento240() {
		return new LayoutRetornoHsbcPagamentoFebraban240();
	}
}
