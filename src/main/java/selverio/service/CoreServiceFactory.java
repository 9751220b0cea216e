/*
 * Static factory that hands out service objects: each getter calls the service's no-argument
 * constructor and returns the new object. The class holds no field or cache, so two calls never
 * return the same instance. Whatever state a service keeps stays with the caller that asked for
 * it, and there is no call order to respect. Getters are sorted case-insensitively by method name.
 */
package selverio.service;

import selverio.service.impl.ServiceTabelaPrecoCupomFiscalProduto;
import selverio.service.impl.aliquotast.ServiceAliquotaST;
import selverio.service.impl.apuracaoipi.ServiceApuracaoIpi;
import selverio.service.impl.arquivamentodocumentos.ServiceArquivamentoDoc;
import selverio.service.impl.boletotitulo.ServiceBoletoTitulo;
import selverio.service.impl.cfop.ServiceCFOP;
import selverio.service.impl.cliente.ServiceCliente;
import selverio.service.impl.coleta.ServiceColeta;
import selverio.service.impl.cooperado.ServiceCooperado;
import selverio.service.impl.cotacaocompra.ServiceCotacaoCompra;
import selverio.service.impl.endereco.ServiceEndereco;
import selverio.service.impl.engenhariaprodutos.ServiceEngenhariaProdutos;
import selverio.service.impl.feriado.ServiceFeriado;
import selverio.service.impl.gradecorservice.ServiceGradeCor;
import selverio.service.impl.gradeformulaproduto.ServiceGradeFormulaProduto;
import selverio.service.impl.lancamento.ServiceLancamento;
import selverio.service.impl.locacaobens.contratolocacao.ServiceContratoLocacao;
import selverio.service.impl.modelofiscalicmsst.ServiceModeloFiscalICMSST;
import selverio.service.impl.notaterceiros.ServiceNotaTerceiros;
import selverio.service.impl.pagamentodecimoterceiro.ServicePagamentoDecTerceiroSalario;
import selverio.service.impl.parametrizacaoctbmodfiscal.ServiceParametrizacaoCtbModFiscal;
import selverio.service.impl.parametrizacaofinanceirafolha.ServiceParametrizacaoFinanceiraFolha;
import selverio.service.impl.pedido.ServicePedido;
import selverio.service.impl.periodoemissaomanifestocte.ServicePeriodoEmissaoManifestoCTe;
import selverio.service.impl.periodoemissaonfe.ServicePeriodoEmissaoNFe;
import selverio.service.impl.planoconta.ServicePlanoConta;
import selverio.service.impl.produto.ServiceProduto;
import selverio.service.impl.report.CoreReportService;
import selverio.service.impl.rh.apuracaoponto.CoreServiceApuracaoEventosPontoFolha;
import selverio.service.impl.rps.ServiceRPS;
import selverio.service.impl.saldotitulo.ServiceSaldoTitulo;
import selverio.service.impl.situacaodocumento.ServiceSituacaoDocumento;
import selverio.service.impl.tabeladescontofinanceiro.ServiceTabelaDescontoFinanc;
import selverio.service.impl.titulo.ServiceTitulo;
import selverio.service.impl.uf.ServiceUF;
import selverio.service.impl.lotefabricacao.ServiceLoteFabricacao;
import selverio.service.impl.centroestoque.ServiceCentroEstoque;
import selverio.service.impl.chequeterceiros.ServiceChequeTerceiros;
import selverio.service.impl.cidade.ServiceCidade;
import selverio.service.impl.fornecedor.ServiceFornecedor;
import selverio.service.impl.leadtimefornecedor.ServiceLeadTimeFornecedor;
import selverio.service.impl.liberacaoordemcompra.ServiceLiberacaoOrdemCompra;
import selverio.service.impl.opcoesrelatorio.ServiceOpcoesRelatorio;
import selverio.service.impl.parametrizacaoctbrequisicao.ServiceParametrizacaoCtbRequisicao;
import selverio.service.impl.saldoestproprio.ServiceSaldoEstProprio;
import selverio.service.impl.buildbusinessintelligence.ServiceBusinessIntelligence2;
import selverio.service.impl.campanhapontvendas.ServiceCampanhaPontVendas;
import selverio.service.impl.modelofiscal.ServiceModeloFiscal;

/**
 * Gives the services that callers reach by name; each call returns a new instance.
 */
public class CoreServiceFactory {

	/**
	 * Private and empty, so the class is used only through its static getters and is never
	 * instantiated.
	 */
	private CoreServiceFactory() {
	}

	/**
	 * CoreReportService comes from selverio.service.impl.report. A new one is built on each call,
	 * so keep the reference if several report steps must share it.
	 */
	public static CoreReportService getCoreReportService() {
		return new CoreReportService();
	}

	/**
	 * Returns a new CoreServiceApuracaoEventosPontoFolha from the rh.apuracaoponto package; its
	 * constructor runs again on every call.
	 */
	public static CoreServiceApuracaoEventosPontoFolha getCoreServiceApuracaoEventosPontoFolha() {
		return new CoreServiceApuracaoEventosPontoFolha();
	}

	/**
	 * The getter ends in St while the class is ServiceAliquotaST; callers must use this spelling.
	 */
	public static ServiceAliquotaST getServiceAliquotaSt() {
		return new ServiceAliquotaST();
	}

	/**
	 * Each call builds a new ServiceApuracaoIpi; nothing is pooled or reused.
	 */
	public static ServiceApuracaoIpi getServiceApuracaoIpi() {
		return new ServiceApuracaoIpi();
	}

	/**
	 * The class sits in the package arquivamentodocumentos, not in one named after
	 * ServiceArquivamentoDoc.
	 */
	public static ServiceArquivamentoDoc getServiceArquivamentoDoc() {
		return new ServiceArquivamentoDoc();
	}

	public static ServiceBoletoTitulo getServiceBoletoTitulo() {
		return new ServiceBoletoTitulo();
	}

	/**
	 * The trailing 2 is part of the class name ServiceBusinessIntelligence2, from the package
	 * buildbusinessintelligence.
	 */
	public static ServiceBusinessIntelligence2 getServiceBusinessIntelligence2() {
		return new ServiceBusinessIntelligence2();
	}

	public static ServiceCampanhaPontVendas getServiceCampanhaPontVendas() {
		return new ServiceCampanhaPontVendas();
	}

	public static ServiceCentroEstoque getServiceCentroEstoque() {
		return new ServiceCentroEstoque();
	}

	/**
	 * The order ignores case, so CFOP comes between CentroEstoque and ChequeTerceiros.
	 */
	public static ServiceCFOP getServiceCFOP() {
		return new ServiceCFOP();
	}

	public static ServiceChequeTerceiros getServiceChequeTerceiros() {
		return new ServiceChequeTerceiros();
	}

	public static ServiceCidade getServiceCidade() {
		return new ServiceCidade();
	}

	public static ServiceCliente getServiceCliente() {
		return new ServiceCliente();
	}

	public static ServiceColeta getServiceColeta() {
		return new ServiceColeta();
	}

	/**
	 * ServiceContratoLocacao is nested two levels down, in locacaobens.contratolocacao.
	 */
	public static ServiceContratoLocacao getServiceContratoLocacao() {
		return new ServiceContratoLocacao();
	}

	public static ServiceCooperado getServiceCooperado() {
		return new ServiceCooperado();
	}

	public static ServiceCotacaoCompra getServiceCotacaoCompra() {
		return new ServiceCotacaoCompra();
	}

	public static ServiceEndereco getServiceEndereco() {
		return new ServiceEndereco();
	}

	public static ServiceEngenhariaProdutos getServiceEngenhariaProdutos() {
		return new ServiceEngenhariaProdutos();
	}

	public static ServiceFeriado getServiceFeriado() {
		return new ServiceFeriado();
	}

	public static ServiceFornecedor getServiceFornecedor() {
		return new ServiceFornecedor();
	}

	/**
	 * ServiceGradeCor comes from the package gradecorservice.
	 */
	public static ServiceGradeCor getServiceGradeCor() {
		return new ServiceGradeCor();
	}

	public static ServiceGradeFormulaProduto getServiceGradeFormulaProduto() {
		return new ServiceGradeFormulaProduto();
	}

	public static ServiceLancamento getServiceLancamento() {
		return new ServiceLancamento();
	}

	public static ServiceLeadTimeFornecedor getServiceLeadTimeFornecedor() {
		return new ServiceLeadTimeFornecedor();
	}

	public static ServiceLiberacaoOrdemCompra getServiceLiberacaoOrdemCompra() {
		return new ServiceLiberacaoOrdemCompra();
	}

	public static ServiceLoteFabricacao getServiceLoteFabricacao() {
		return new ServiceLoteFabricacao();
	}

	/**
	 * ServiceModeloFiscal and ServiceModeloFiscalICMSST are separate types from separate packages,
	 * and each getter builds its own.
	 */
	public static ServiceModeloFiscal getServiceModeloFiscal() {
		return new ServiceModeloFiscal();
	}

	public static ServiceModeloFiscalICMSST getServiceModeloFiscalICMSST() {
		return new ServiceModeloFiscalICMSST();
	}

	public static ServiceNotaTerceiros getServiceNotaTerceiros() {
		return new ServiceNotaTerceiros();
	}

	public static ServiceOpcoesRelatorio getServiceOpcoesRelatorio() {
		return new ServiceOpcoesRelatorio();
	}

	/**
	 * The getter keeps the full class name ServicePagamentoDecTerceiroSalario, while its package
	 * is pagamentodecimoterceiro.
	 */
	public static ServicePagamentoDecTerceiroSalario getServicePagamentoDecTerceiroSalario() {
		return new ServicePagamentoDecTerceiroSalario();
	}

	/**
	 * The three parametrizacao getters return different types from different packages and share no
	 * instance.
	 */
	public static ServiceParametrizacaoCtbModFiscal getServiceParametrizacaoCtbModFiscal() {
		return new ServiceParametrizacaoCtbModFiscal();
	}

	public static ServiceParametrizacaoCtbRequisicao getServiceParametrizacaoCtbRequisicao() {
		return new ServiceParametrizacaoCtbRequisicao();
	}

	public static ServiceParametrizacaoFinanceiraFolha getServiceParametrizacaoFinanceiraFolha() {
		return new ServiceParametrizacaoFinanceiraFolha();
	}

	/**
	 * Like every service here, ServicePedido is created with no arguments, so a caller cannot pass
	 * it any context through this factory.
	 */
	public static ServicePedido getServicePedido() {
		return new ServicePedido();
	}

	/**
	 * ServicePeriodoEmissaoManifestoCTe and ServicePeriodoEmissaoNFe are distinct types, each
	 * built fresh.
	 */
	public static ServicePeriodoEmissaoManifestoCTe getServicePeriodoEmissaoManifestoCTe() {
		return new ServicePeriodoEmissaoManifestoCTe();
	}

	public static ServicePeriodoEmissaoNFe getServicePeriodoEmissaoNFe() {
		return new ServicePeriodoEmissaoNFe();
	}

	public static ServicePlanoConta getServicePlanoConta() {
		return new ServicePlanoConta();
	}

	public static ServiceProduto getServiceProduto() {
		return new ServiceProduto();
	}

	public static ServiceRPS getServiceRPS() {
		return new ServiceRPS();
	}

	public static ServiceSaldoEstProprio getServiceSaldoEstProprio() {
		return new ServiceSaldoEstProprio();
	}

	public static ServiceSaldoTitulo getServiceSaldoTitulo() {
		return new ServiceSaldoTitulo();
	}

	public static ServiceSituacaoDocumento getServiceSituacaoDocumento() {
		return new ServiceSituacaoDocumento();
	}

	/**
	 * The name is cut to Financ in both the class and the getter; the package is
	 * tabeladescontofinanceiro.
	 */
	public static ServiceTabelaDescontoFinanc getServiceTabelaDescontoFinanc() {
		return new ServiceTabelaDescontoFinanc();
	}

	/**
	 * Unlike every other service here, its class sits directly in selverio.service.impl rather
	 * than in a subpackage.
	 */
	public static ServiceTabelaPrecoCupomFiscalProduto getServiceTabelaPrecoCupomFiscalProduto() {
		return new ServiceTabelaPrecoCupomFiscalProduto();
	}

	public static ServiceTitulo getServiceTitulo() {
		return new ServiceTitulo();
	}

	/**
	 * Last getter in the sorted order; add new ones in their sorted place.
	 */
	public static ServiceUF getServiceUF() {
		return new ServiceUF();
	}
}
