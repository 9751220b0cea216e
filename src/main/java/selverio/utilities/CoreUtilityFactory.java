/*
 * Hands out the program's utility objects through static getters, one getter per utility class.
 * Each getter builds the object with its no-argument constructor and keeps no reference to it, so
 * two calls never share state and nothing is cached. A caller that needs the same utility across
 * several steps must hold on to the returned reference. There is no lookup by key or string, so
 * adding a utility means adding an import and a getter.
 */
package selverio.utilities;

import selverio.utilities.impl.abrirticketchamadotouch.UtilityTicketChamadoTouch;
import selverio.utilities.impl.avaliacaoexpressoes.UtilityAvaliacaoExpressoes;
import selverio.utilities.impl.boleto.UtilityBoleto;
import selverio.utilities.impl.businessintelligence.UtilityBusinessIntelligence;
import selverio.utilities.impl.cfop.UtilityCFOP;
import selverio.utilities.impl.cotacaocompras.UtilityCalculosImpostosFiscaisCotacao;
import selverio.utilities.impl.csvfile.UtilCSVFile;
import selverio.utilities.impl.email.UtilityEmail;
import selverio.utilities.impl.file.UtilityFile;
import selverio.utilities.impl.geracaonfpropria.UtilityGeracaoNFPropria;
import selverio.utilities.impl.geracaonfterceiros.UtilityGeracaoNFTerceiros;
import selverio.utilities.impl.lancamentogerencial.UtilityLancamentosGerenciais;
import selverio.utilities.impl.liberacaopedido.UtilityLiberacaoPedido;
import selverio.utilities.impl.locacao.UtilityLocacao;
import selverio.utilities.impl.nfe.UtilityNFe;
import selverio.utilities.impl.nfse.UtilityRpsNFSe;
import selverio.utilities.impl.notafiscalpropria.UtilityNotaFiscalPropria;
import selverio.utilities.impl.notafiscalterceiros.UtilityNotaFiscalTerceiros;
import selverio.utilities.impl.ordemcompra.UtilityOrdemCompra;
import selverio.utilities.impl.pedido.UtilityPedido;
import selverio.utilities.impl.planoconta.UtilityPlanoConta;
import selverio.utilities.impl.titulos.UtilityTitulos;
import selverio.utilities.impl.utilityobjectbeans.UtilityObjectBeans;
import selverio.utilities.impl.jasperreports.UtilityJasperReports;
import selverio.utilities.impl.importexportentityxml.UtilityExportImportEntityXML;
import selverio.utilities.impl.modelofiscal.UtilityModeloFiscal;
import selverio.utilities.impl.reflection.UtilityReflection;
import selverio.utilities.impl.requisicao.UtilityRequisicao;

/**
 * Gives the utilities that callers reach by name; each call returns a new instance.
 */
public class CoreUtilityFactory {

	/**
	 * The constructor is protected rather than private, so same-package classes and subclasses can
	 * create an instance. Every member here is static, though, so an instance gives nothing beyond
	 * the class itself.
	 */
	protected CoreUtilityFactory() {
	}

	/**
	 * This class name starts with Util rather than Utility, so a search by the Utility prefix
	 * misses it.
	 */
	public static UtilCSVFile getUtilCSVFile() {
		return new UtilCSVFile();
	}

	/**
	 * The getter name and the returned class differ, AbrirTicketChamadoTouch against
	 * TicketChamadoTouch, so search by the return type when tracing callers.
	 */
	public static UtilityTicketChamadoTouch getUtilityAbrirTicketChamadoTouch() {
		return new UtilityTicketChamadoTouch();
	}

	public static UtilityAvaliacaoExpressoes getUtilityAvaliacaoExpressoes() {
		return new UtilityAvaliacaoExpressoes();
	}

	public static UtilityBoleto getUtilityBoleto() {
		return new UtilityBoleto();
	}

	public static UtilityBusinessIntelligence getUtilityBusinessIntelligence() {
		return new UtilityBusinessIntelligence();
	}

	public static UtilityCFOP getUtilityCFOP() {
		return new UtilityCFOP();
	}

	public static UtilityCalculosImpostosFiscaisCotacao getUtilityCalculosImpostosFiscaisCotacao() {
		return new UtilityCalculosImpostosFiscaisCotacao();
	}

	public static UtilityEmail getUtilityEmail() {
		return new UtilityEmail();
	}

	public static UtilityExportImportEntityXML getUtilityExportImportEntityXML() {
		return new UtilityExportImportEntityXML();
	}

	public static UtilityFile getUtilityFile() {
		return new UtilityFile();
	}

	public static UtilityGeracaoNFPropria getUtilityGeracaoNFPropria() {
		return new UtilityGeracaoNFPropria();
	}

	public static UtilityGeracaoNFTerceiros getUtilityGeracaoNFTerceiros() {
		return new UtilityGeracaoNFTerceiros();
	}

	/**
	 * CoreReportUtil calls this on every getPathOutros, so each report path lookup builds a fresh
	 * jasper utility and pays whatever its constructor costs.
	 */
	public static UtilityJasperReports getUtilityJasperReports() {
		return new UtilityJasperReports();
	}

	public static UtilityLancamentosGerenciais getUtilityLancamentosGerenciais() {
		return new UtilityLancamentosGerenciais();
	}

	public static UtilityLiberacaoPedido getUtilityLiberacaoPedido() {
		return new UtilityLiberacaoPedido();
	}

	public static UtilityLocacao getUtilityLocacao() {
		return new UtilityLocacao();
	}

	public static UtilityModeloFiscal getUtilityModeloFiscal() {
		return new UtilityModeloFiscal();
	}

	/**
	 * Whatever a caller sets on the returned UtilityNFe stays with that object; a later call to
	 * this getter starts from a newly constructed one.
	 */
	public static UtilityNFe getUtilityNFe() {
		return new UtilityNFe();
	}

	public static UtilityNotaFiscalPropria getUtilityNotaFiscalPropria() {
		return new UtilityNotaFiscalPropria();
	}

	public static UtilityNotaFiscalTerceiros getUtilityNotaFiscalTerceiros() {
		return new UtilityNotaFiscalTerceiros();
	}

	public static UtilityObjectBeans getUtilityObjectBeans() {
		return new UtilityObjectBeans();
	}

	public static UtilityOrdemCompra getUtilityOrdemCompra() {
		return new UtilityOrdemCompra();
	}

	public static UtilityPedido getUtilityPedido() {
		return new UtilityPedido();
	}

	public static UtilityPlanoConta getUtilityPlanoConta() {
		return new UtilityPlanoConta();
	}

	public static UtilityReflection getUtilityReflection() {
		return new UtilityReflection();
	}

	public static UtilityRequisicao getUtilityRequisicao() {
		return new UtilityRequisicao();
	}

	public static UtilityRpsNFSe getUtilityRpsNFSe() {
		return new UtilityRpsNFSe();
	}

	/**
	 * The getters are in ASCII order of method name, getUtilCSVFile first because 'C' sorts before
	 * 'i', so a new getter can be placed by that rule.
	 */
	public static UtilityTitulos getUtilityTitulos() {
		return new UtilityTitulos();
	}
}
