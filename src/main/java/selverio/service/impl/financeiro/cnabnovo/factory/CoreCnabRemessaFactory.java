/*
 * Maps a bank and a file layout to the object that builds its remittance file, where the caller
 * picks bank, kind and column width by choosing a getter rather than by passing a parameter.
 * Callers reach it only through getFactory, which hands out one shared instance. The class has no
 * field besides that instance, so sharing it carries nothing from one caller to the next. Payment
 * remittances come only in 240 columns behind RemessaPagamentoCnabInterface, while receiving
 * remittances come in 400 or 240 columns behind RemessaRecebimentoCnabInterface.
 */
package selverio.service.impl.financeiro.cnabnovo.factory;

import selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.pagamento._240.LayoutRemessaBancoBrasilPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento._240.LayoutRemessaBancoBrasilRecebimento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.bancoBrasil.recebimento._400.LayoutRemessaBancoBrasilRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.bancos.banrisul.pagamento._240.LayoutRemessaBanrisulPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.banrisul.recebimento._400.LayoutRemessaBanrisulRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.pagamento._240.LayoutRemessaBradescoPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.recebimento._240.LayoutRemessaBradescoRecebimento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.bradesco.recebimento._400.LayoutRemessaBradescoRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.bancos.caixa.pagamento._240.LayoutRemessaCaixaPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.caixa.recebimento._240.LayoutRemessaCaixaRecebimento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.pagamento._240.LayoutRemessaHsbcPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.hsbc.recebimento._240.LayoutRemessaHsbcRecebimento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.itau.pagamento._240.LayoutRemessaItauPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.itau.recebimento._400.LayoutRemessaItauRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.bancos.santander.pagamento._240.LayoutRemessaSantanderPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento._240.LayoutRemessaSantanderRecebimento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.santander.recebimento._400.LayoutRemessaSantanderRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.pagamento._240.LayoutRemessaSicoobPagamento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.recebimento._240.LayoutRemessaSicoobRecebimento240;
import selverio.service.impl.financeiro.cnabnovo.bancos.sicoob.recebimento._400.LayoutRemessaSicoobRecebimento400;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaPagamentoCnabInterface;
import selverio.service.impl.financeiro.cnabnovo.interfaces.RemessaRecebimentoCnabInterface;

/**
 * Gives the remittance layout of each bank; every getter returns a new layout.
 */
public class CoreCnabRemessaFactory {

	/**
	 * Created once when the class is initialized, which the JVM does before any caller can read
	 * it, so getFactory needs no lazy check or locking.
	 */
	private static final CoreCnabRemessaFactory factory = new CoreCnabRemessaFactory();

	/**
	 * Private so that the instance in factory is the only one; other classes must go through
	 * getFactory.
	 */
	private CoreCnabRemessaFactory() {
	}

	/**
	 * Returns the same instance on every call.
	 */
	public static CoreCnabRemessaFactory getFactory() {
		return factory;
	}

	/**
	 * Payment remittance getters, all in 240 columns; the declared return type is the interface,
	 * so calling code does not depend on the concrete layout class of any bank.
	 */
	public RemessaPagamentoCnabInterface getRemessaSantanderPagamento240() {
		return new LayoutRemessaSantanderPagamento240();
	}

	public RemessaPagamentoCnabInterface getRemessaItauPagamento240() {
		return new LayoutRemessaItauPagamento240();
	}

	public RemessaPagamentoCnabInterface getRemessaSicoobPagamento240() {
		return new LayoutRemessaSicoobPagamento240();
	}

	public RemessaPagamentoCnabInterface getRemessaBradescoPagamento240() {
		return new LayoutRemessaBradescoPagamento240();
	}

	public RemessaPagamentoCnabInterface getRemessaBanrisulPagamento240() {
		return new LayoutRemessaBanrisulPagamento240();
	}

	public RemessaPagamentoCnabInterface getRemessaCaixaPagamento240() {
		return new LayoutRemessaCaixaPagamento240();
	}

	public RemessaPagamentoCnabInterface getRemessaBancoBrasilPagamento240() {
		return new LayoutRemessaBancoBrasilPagamento240();
	}

	public RemessaPagamentoCnabInterface getRemessaHsbcPagamento240() {
		return new LayoutRemessaHsbcPagamento240();
	}

	/**
	 * Receiving remittances in the 400-column layout. The width is fixed by the getter, so a bank
	 * with both widths has two getters and the caller's choice decides the file format.
	 */
	public RemessaRecebimentoCnabInterface getRemessaBradescoRecebimento400() {
		return new LayoutRemessaBradescoRecebimento400();
	}

	public RemessaRecebimentoCnabInterface getRemessaSicoobRecebimento400() {
		return new LayoutRemessaSicoobRecebimento400();
	}

	public RemessaRecebimentoCnabInterface getRemessaBanrisulRecebimento400() {
		return new LayoutRemessaBanrisulRecebimento400();
	}

	public RemessaRecebimentoCnabInterface getRemessaItauRecebimento400() {
		return new LayoutRemessaItauRecebimento400();
	}

	public RemessaRecebimentoCnabInterface getRemessaSantanderRecebimento400() {
		return new LayoutRemessaSantanderRecebimento400();
	}

	public RemessaRecebimentoCnabInterface getRemessaBancoBrasilRecebimento400() {
		return new LayoutRemessaBancoBrasilRecebimento400();
	}

	/**
	 * Receiving remittances in the 240-column layout; they return the same interface as the
	 * 400-column group, so code written against RemessaRecebimentoCnabInterface can take either
	 * width without branching.
	 */
	public RemessaRecebimentoCnabInterface getRemessaCaixaRecebimento240() {
		return new LayoutRemessaCaixaRecebimento240();
	}

	public RemessaRecebimentoCnabInterface getRemessaBancoBrasilRecebimento240() {
		return new LayoutRemessaBancoBrasilRecebimento240();
	}

	public RemessaRecebimentoCnabInterface getRemessaHsbcRecebimento240() {
		return new LayoutRemessaHsbcRecebimento240();
	}

	public RemessaRecebimentoCnabInterface getRemessaSantanderRecebimento240() {
		return new LayoutRemessaSantanderRecebimento240();
	}

	public RemessaRecebimentoCnabInterface getRemessaSicooRecebimento240() {
		return new LayoutRemessaSicoobRecebimento240();
	}

	public RemessaRecebimentoCnabInterface getRemessaBradescoRecebimento240() {
		// Bradesco is one of the banks with both receiving widths; this getter and
		// getRemessaBradescoRecebimento400 build different classes, so picking the wrong one
		// changes the width of the file produced.
		return new LayoutRemessaBradescoRecebimento240();
	}
}
