package selverio.dao;
import selverio.dao.impl.DAOAjusteContribuicaoPrevidenciariaPisCofins;
import selverio.dao.impl.DAOAliquotaSt;
import selverio.dao.impl.DAOAnaliseCustoCelProd;
import selverio.dao.impl.DAOAnaliseCustoCelRatOpTipo;
import selverio.dao.impl.DAOAnaliseCustoProd;
import selverio.dao.impl.DAOAnaliseCustoProdLog;
import selverio.dao.impl.DAOBaixaMateriaisPedidoComercio;
import selverio.dao.impl.DAOBloqueioDesbClientes;
import selverio.dao.impl.DAOBombaCombustivel;
import selverio.dao.impl.DAOBusinessIntelligence;
import selverio.dao.impl.DAOCNAE;
import selverio.dao.impl.DAOCaracteristicaProduto;
import selverio.dao.impl.DAOCartoesConsumo;
import selverio.dao.impl.DAOCelulaProdutiva;
import selverio.dao.impl.DAOClienteContSistemasCnpj;
import selverio.dao.impl.DAOCodigoAjusteContribuicaoCredito;
import selverio.dao.impl.DAOCodigoAtividadeEcPisCofins;
import selverio.dao.impl.DAOCodigoReceitaContribuicaoPrevidenciaria;
import selverio.dao.impl.DAOConferenciaNFTerceiros;
import selverio.dao.impl.DAOConfigLogUsuarios;
import selverio.dao.impl.DAOControleQualLinProd;
import selverio.dao.impl.DAOCupom;
import selverio.dao.impl.DAOCupomPedido;
import selverio.dao.impl.DAODefensivo;
import selverio.dao.impl.DAODepreciacaoCiap;
import selverio.dao.impl.DAOECFAutorizado;
import selverio.dao.impl.DAOEdicaoPesquisa;
import selverio.dao.impl.DAOEmpresa;
import selverio.dao.impl.DAOEmpresaContabilidade;
import selverio.dao.impl.DAOEmpresaFinanceiro;
import selverio.dao.impl.DAOEmpresaRh;
import selverio.dao.impl.DAOEnderecoWebServNFSe;
import selverio.dao.impl.DAOEstoqueTerceiros;
import selverio.dao.impl.DAOFeriado;
import selverio.dao.impl.DAOFeriadoAno;
import selverio.dao.impl.DAOFeriadoEmpresa;
import selverio.dao.impl.DAOGeracaoTitulos;
import selverio.dao.impl.DAOGradeCor;
import selverio.dao.impl.DAOGradeFormulaProduto;
import selverio.dao.impl.DAOGrupoAnaliseEstoque;
import selverio.dao.impl.DAOGrupoAnaliseEstoqueGC;
import selverio.dao.impl.DAOGrupoAtendPedidoAlmox;
import selverio.dao.impl.DAOGrupoCaractFormulacao;
import selverio.dao.impl.DAOGrupoFormaPagamentoCPFiscal;
import selverio.dao.impl.DAOGrupoNecCompra;
import selverio.dao.impl.DAOGrupoProdutos;
import selverio.dao.impl.DAOImpressoraFiscal;
import selverio.dao.impl.DAOInfAdicionalPesImg;
import selverio.dao.impl.DAOInfAdicionalPesInf;
import selverio.dao.impl.DAOInfAdicionalPessoa;
import selverio.dao.impl.DAOInfAdicionalProdImg;
import selverio.dao.impl.DAOInfAdicionalProdInf;
import selverio.dao.impl.DAOInfAdicionalProduto;
import selverio.dao.impl.DAOInicioMovimentacaoDia;
import selverio.dao.impl.DAOItemCupomFiscal;
import selverio.dao.impl.DAOItemModeloFichaTecnica;
import selverio.dao.impl.DAOKitProdutos;
import selverio.dao.impl.DAOLeadTimeFornProduto;
import selverio.dao.impl.DAOLeadTimeFornecedor;
import selverio.dao.impl.DAOLogProduto;
import selverio.dao.impl.DAOLoteFabricacao;
import selverio.dao.impl.DAOMentorTask;
import selverio.dao.impl.DAOModeloFiscalICMSST;
import selverio.dao.impl.DAOModeloFiscalICMSSTItem;
import selverio.dao.impl.DAOMotInventarioSped;
import selverio.dao.impl.DAONodoUsuario;
import selverio.dao.impl.DAONotaFiscalPropria;
import selverio.dao.impl.DAONotaFiscalTerceiros;
import selverio.dao.impl.DAOOpcoesCompraSuprimentos;
import selverio.dao.impl.DAOOpcoesContabeisBaixaTit;
import selverio.dao.impl.DAOOpcoesContabeisFiscal;
import selverio.dao.impl.DAOOpcoesContabeisTransp;
import selverio.dao.impl.DAOOpcoesCupomFiscal;
import selverio.dao.impl.DAOOpcoesFaturamento;
import selverio.dao.impl.DAOOpcoesFaturamentoTransp;
import selverio.dao.impl.DAOOpcoesFinanceiras;
import selverio.dao.impl.DAOOpcoesManutencEquip;
import selverio.dao.impl.DAOOpcoesPCP;
import selverio.dao.impl.DAOOpcoesRelacionamento;
import selverio.dao.impl.DAOOpcoesRelatorio;
import selverio.dao.impl.DAOOpcoesVenda;
import selverio.dao.impl.DAOPedidoAlmoxarifado;
import selverio.dao.impl.DAOPedidoComercio;
import selverio.dao.impl.DAOPesquisa;
import selverio.dao.impl.DAOPesquisaEfetuada;
import selverio.dao.impl.DAOProduto;
import selverio.dao.impl.DAOProdutosSimilares;
import selverio.dao.impl.DAOPropostaComercial;
import selverio.dao.impl.DAOPropostaComercialStatus;
import selverio.dao.impl.DAOProspeccaoPessoas;
import selverio.dao.impl.DAOReducaoZ;
import selverio.dao.impl.DAORelPessoaContato;
import selverio.dao.impl.DAOSaldoEstProprio;
import selverio.dao.impl.DAOSaldoEstProprioDia;
import selverio.dao.impl.DAOSeguroCTeCliente;
import selverio.dao.impl.DAOSerialSistema;
import selverio.dao.impl.DAOSituacaoItemPedido;
import selverio.dao.impl.DAOSpedFiscal;
import selverio.dao.impl.DAOSpedPisCofins;
import selverio.dao.impl.DAOTabelaPrecoCupomKit;
import selverio.dao.impl.DAOTabelaPrecoPromoCupom;
import selverio.dao.impl.DAOTabelaPrecoPromoCupomItem;
import selverio.dao.impl.DAOTipoControleQualidade;
import selverio.dao.impl.DAOTipoTributacaoItemCPFiscal;
import selverio.dao.impl.DAOTitulo;
import selverio.dao.impl.DAOTransferenciaContaValor;
import selverio.dao.impl.DAOTributacaoItem;
import selverio.dao.impl.DAOUnidadeFatConversao;
import selverio.dao.impl.DAOUnidadeFederativa;
import selverio.dao.impl.DAOVersaoSpedFiscal;
import selverio.dao.impl.DaoSincronizacaoCupom;

public class CoreDAOFactory {

	
	private static CoreDAOFactory instance = null;

	public static CoreDAOFactory getInstance() {
		if (instance == null)
			instance = new CoreDAOFactory();
		return instance;
	}

	public DAOItemModeloFichaTecnica getDAOItemModeloFichaTecnica() {
		return new DAOItemModeloFichaTecnica();
	}

	public DAOUnidadeFatConversao getDAOUnidadeFatConversao() {
		return new DAOUnidadeFatConversao();
	}

	public DAOGrupoNecCompra getDAOGrupoNecCompra() {
		return new DAOGrupoNecCompra();
	}

	public DAOBaixaMateriaisPedidoComercio getDAOBaixaMateriaisPedidoComercio() {
		return new DAOBaixaMateriaisPedidoComercio();
	}

	public DAOTabelaPrecoCupomKit getDAOTabelaPrecoCupomKit() {
		return new DAOTabelaPrecoCupomKit();
	}

	public DAOGradeFormulaProduto getDAOGradeFormulaProduto() {
		return new DAOGradeFormulaProduto();
	}

	public DAOGrupoCaractFormulacao getDAOGrupoCaractFormulacao() {
		return new DAOGrupoCaractFormulacao();
	}

	public DAOModeloFiscalICMSSTItem getDAOModeloFiscalICMSSTItem() {
		return new DAOModeloFiscalICMSSTItem();
	}

	public DAOModeloFiscalICMSST getDAOModeloFiscalICMSST() {
		return new DAOModeloFiscalICMSST();
	}

	public DAOLogProduto getDAOLogProduto() {
		return new DAOLogProduto();
	}

	public DAOPedidoComercio getDAOPedidoComercio() {
		return new DAOPedidoComercio();
	}

	public DAOCartoesConsumo getDAOCartoesConsumo() {
		return new DAOCartoesConsumo();
	}

	public DAOSituacaoItemPedido getDAOSituacaoItemPedido() {
		return new DAOSituacaoItemPedido();
	}

	public DAOGrupoFormaPagamentoCPFiscal getDAOGrupoFormaPagamentoCPFiscal() {
		return new DAOGrupoFormaPagamentoCPFiscal();
	}

	public DAODepreciacaoCiap getDAODepreciacaoCiap() {
		return new DAODepreciacaoCiap();
	}

	public DAOTributacaoItem getDAOTributacaoItem() {
		return new DAOTributacaoItem();
	}

	public DAOMotInventarioSped getDAOMotInventarioSped() {
		return new DAOMotInventarioSped();
	}

	public DAOProduto getProdutoDAO() {
		return new DAOProduto();
	}

	public DAOEstoqueTerceiros getDAOEstoqueTerceiros() {
		return new DAOEstoqueTerceiros();
	}

	public DAOReducaoZ getDAOReducaoZ() {
		return new DAOReducaoZ();
	}

	public DAOImpressoraFiscal getDAOImpressoraFiscal() {
		return new DAOImpressoraFiscal();
	}

	public DAOTipoTributacaoItemCPFiscal getDAOTipoTributacaoItemCPFiscal() {
		return new DAOTipoTributacaoItemCPFiscal();
	}

	public DAOTabelaPrecoPromoCupom getDAOTabelaPrecoPromoCupom() {
		return new DAOTabelaPrecoPromoCupom();
	}

	public DAOKitProdutos getDAOKitProdutos() {
		return new DAOKitProdutos();
	}

	public DAOTabelaPrecoPromoCupomItem getDAOTabelaPrecoPromoCupomItem() {
		return new DAOTabelaPrecoPromoCupomItem();
	}

	public DAOSpedPisCofins getDAOSpedPisCofins() {
		return new DAOSpedPisCofins();
	}

	public DAOVersaoSpedFiscal getDAOVersaoSpedFiscal() {
		return new DAOVersaoSpedFiscal();
	}

	public DAOSpedFiscal getDAOSpedFiscal() {
		return new DAOSpedFiscal();
	}

	public DAOProdutosSimilares getDAOProdutosSimilares() {
		return new DAOProdutosSimilares();
	}

	public DAOPedidoAlmoxarifado getDAOPedidoAlmoxarifado() {
		return new DAOPedidoAlmoxarifado();
	}

	public DAOGrupoAnaliseEstoque getDAOGrupoAnaliseEstoque() {
		return new DAOGrupoAnaliseEstoque();
	}

	public DAOAnaliseCustoProdLog getDAOAnaliseCustoProdLog() {
		return new DAOAnaliseCustoProdLog();
	}
	public DAOGrupoAnaliseEstoqueGC getDAOGrupoAnaliseEstoqueGC() {
		return new DAOGrupoAnaliseEstoqueGC();
	}
	public DAOAnaliseCustoCelRatOpTipo getDAOAnaliseCustoCelRatOpTipo() {
		return new DAOAnaliseCustoCelRatOpTipo();
	}
	public DAOGrupoAtendPedidoAlmox getDAOGrupoAtendPedidoAlmox() {
		return new DAOGrupoAtendPedidoAlmox();
	}

	public DAOBusinessIntelligence getDAOBusinessIntelligence() {
		return new DAOBusinessIntelligence();
	}

	public DAOOpcoesRelatorio getDAOOpcoesRelatorio() {
		return new DAOOpcoesRelatorio();
	}

	public DAOAnaliseCustoCelProd getDAOAnaliseCustoCelProd() {
		return new DAOAnaliseCustoCelProd();
	}

	public DAOAnaliseCustoProd getDAOAnaliseCustoProd() {
		return new DAOAnaliseCustoProd();
	}

	public DAOCelulaProdutiva getDAOCelulaProdutiva() {
		return new DAOCelulaProdutiva();
	}

	public DAOPropostaComercial getDAOPropostaComercial() {
		return new DAOPropostaComercial();
	}

	public DAOPropostaComercialStatus getDAOPropostaComercialStatus() {
		return new DAOPropostaComercialStatus();
	}

	public DAOGeracaoTitulos getDAOGeracaoTitulos() {
		return new DAOGeracaoTitulos();
	}

	public DAOProspeccaoPessoas getDAOProspeccaoPessoas() {
		return new DAOProspeccaoPessoas();
	}

	public DAOCaracteristicaProduto getDAOCaracteristicaProduto() {
		return new DAOCaracteristicaProduto();
	}

	public DAOTipoControleQualidade getDAOTipoControleQualidade() {
		return new DAOTipoControleQualidade();
	}

	public DAOControleQualLinProd getDAOControleQualLinProd() {
		return new DAOControleQualLinProd();
	}

	public DAOSerialSistema getDAOSerialSistema() {
		return new DAOSerialSistema();
	}

	public DAOFeriado getDAOFeriado() {
		return new DAOFeriado();
	}

	public DAOFeriadoEmpresa getFeriadoEmpresaDAO() {
		return new DAOFeriadoEmpresa();
	}

	public DAOFeriadoAno getFeriadoAnoDAO() {
		return new DAOFeriadoAno();
	}

	public DAOClienteContSistemasCnpj getDAOClienteContSistemasCnpj() {
		return new DAOClienteContSistemasCnpj();
	}

	public DAOBloqueioDesbClientes getDAOBloqueioDesbClientes() {
		return new DAOBloqueioDesbClientes();
	}

	public DAOGrupoProdutos getDAOGrupoProdutos() {
		return new DAOGrupoProdutos();
	}

	public DAOSeguroCTeCliente getDAOSeguroCTeCliente() {
		return new DAOSeguroCTeCliente();
	}

	public DAOEdicaoPesquisa getDAOEdicaoPesquisa() {
		return new DAOEdicaoPesquisa();
	}

	public DAOAliquotaSt getDAOAliquotaSt() {
		return new DAOAliquotaSt();
	}

	public DAOPesquisa getDAOPesquisa() {
		return new DAOPesquisa();
	}

	public DAONodoUsuario getDAONodoUsuario() {
		return new DAONodoUsuario();
	}

	public DAOPesquisaEfetuada getDAOPesquisaEfetuada() {
		return new DAOPesquisaEfetuada();
	}

	public DAOCNAE getDAOCNAE() {
		return new DAOCNAE();
	}

	public DAOUnidadeFederativa getDAOUnidadeFederativa() {
		return new DAOUnidadeFederativa();
	}

	public DAOOpcoesCompraSuprimentos getDAOOpcoesCompraSuprimentos() {
		return new DAOOpcoesCompraSuprimentos();
	}

	public DAOLeadTimeFornecedor getDAOLeadTimeFornecedor() {
		return new DAOLeadTimeFornecedor();
	}

	public DAOEnderecoWebServNFSe getDAOEnderecoWebServNFSe() {
		return new DAOEnderecoWebServNFSe();
	}

	public DAOProduto getDAOProduto() {
		return new DAOProduto();
	}

	public DAOLeadTimeFornProduto getDAOLeadTimeFornProduto() {
		return new DAOLeadTimeFornProduto();
	}

	public DAOOpcoesFaturamentoTransp getOpcoesFaturamentoTranspDAO() {
		return new DAOOpcoesFaturamentoTransp();
	}

	public DAOOpcoesContabeisBaixaTit getOpcoesContabeisBaixaTitDAO() {
		return new DAOOpcoesContabeisBaixaTit();
	}

	public DAOOpcoesContabeisTransp getDAOOpcoesContabeisTransp() {
		return new DAOOpcoesContabeisTransp();
	}

	public DAOOpcoesFinanceiras getOpcoesFinanceirasDAO() {
		return new DAOOpcoesFinanceiras();
	}

	public DAOOpcoesPCP getOpcoesPCPDAO() {
		return new DAOOpcoesPCP();
	}

	public DAOOpcoesVenda getOpcoesVendaDAO() {
		return new DAOOpcoesVenda();
	}

	public DAOOpcoesFaturamento getOpcoesFaturamentoDAO() {
		return new DAOOpcoesFaturamento();
	}

	public DAOOpcoesCupomFiscal getOpcoesCupomFiscalDAO() {
		return new DAOOpcoesCupomFiscal();
	}

	public DAOOpcoesRelacionamento getOpcoesRelacionamentoDAO() {
		return new DAOOpcoesRelacionamento();
	}

	public DAOEmpresaRh getEmpresaRhDAO() {
		return new DAOEmpresaRh();
	}

	public DAOEmpresaContabilidade getEmpresaContabilidadeDAO() {
		return new DAOEmpresaContabilidade();
	}

	public DAOEmpresaFinanceiro getEmpresaFinanceiroDAO() {
		return new DAOEmpresaFinanceiro();
	}

	public DAOMentorTask getMentorTaskDAO() {
		return new DAOMentorTask();
	}

	public DAOTransferenciaContaValor getDAOTransferenciaContaValor() {
		return new DAOTransferenciaContaValor();
	}

	public DAORelPessoaContato getDAORelPessoaContato() {
		return new DAORelPessoaContato();
	}

	public DAOConfigLogUsuarios getDAOConfigLogUsuarios() {
		return new DAOConfigLogUsuarios();
	}

	public DaoSincronizacaoCupom getDaoSincronizacaoCupom() {
		return new DaoSincronizacaoCupom();
	}

	public DAOECFAutorizado getDAOECFAutorizado() {
		return new DAOECFAutorizado();
	}

	public DAOSaldoEstProprioDia getDAOSaldoEstProprioDia() {
		return new DAOSaldoEstProprioDia();
	}

	public DAOOpcoesManutencEquip getDAOOpcoesManutencEquip() {
		return new DAOOpcoesManutencEquip();
	}

	public DAOInicioMovimentacaoDia getDAOInicioMovimentacaoDia() {
		return new DAOInicioMovimentacaoDia();
	}

	public DAOEmpresa getDAOEmpresa() {
		return new DAOEmpresa();
	}

	public DAOGradeCor getDAOGradeCor() {
		return new DAOGradeCor();
	}

	public DAOSaldoEstProprio getDAOSaldoEstProprio() {
		return new DAOSaldoEstProprio();
	}

	public DAOLoteFabricacao getDAOLoteFabricacao() {
		return new DAOLoteFabricacao();
	}

	public DAOItemCupomFiscal getDAOItemCupomFiscal() {
		return new DAOItemCupomFiscal();
	}

	public DAOCupomPedido getDAOCupomPedido() {
		return new DAOCupomPedido();
	}

	public DAODefensivo getDAODefensivo() {
		return new DAODefensivo();
	}

	public DAOTitulo getDAOTitulo() {
		return new DAOTitulo();
	}

	public DAONotaFiscalTerceiros getDAONotaFiscalTerceiros() {
		return new DAONotaFiscalTerceiros();
	}

	public DAONotaFiscalPropria getDAONotaFiscalPropria() {
		return new DAONotaFiscalPropria();
	}

	public DAOOpcoesContabeisFiscal getDAOOpcoesContabeisFiscal() {
		return new DAOOpcoesContabeisFiscal();
	}

	public DAOInfAdicionalProduto getDAOInfAdicionalProduto() {
		return new DAOInfAdicionalProduto();
	}

	public DAOInfAdicionalProdInf getDAOInfAdicionalProdInf() {
		return new DAOInfAdicionalProdInf();
	}

	public DAOInfAdicionalProdImg getDAOInfAdicionalProdImg() {
		return new DAOInfAdicionalProdImg();
	}

	public DAOInfAdicionalPessoa getDAOInfAdicionalPessoa() {
		return new DAOInfAdicionalPessoa();
	}

	public DAOInfAdicionalPesInf getDAOInfAdicionalPesInf() {
		return new DAOInfAdicionalPesInf();
	}

	public DAOInfAdicionalPesImg getDAOInfAdicionalPesImg() {
		return new DAOInfAdicionalPesImg();
	}

	public DAOCupom getDAOCupom() {
		return new DAOCupom();
	}

	public DAOCodigoAtividadeEcPisCofins getDAOCodigoAtividadeEcPisCofins() {
		return new DAOCodigoAtividadeEcPisCofins();
	}

	public DAOCodigoAjusteContribuicaoCredito getCodigoAjusteContribuicaoCredito() {
		return new DAOCodigoAjusteContribuicaoCredito();
	}

	public DAOAjusteContribuicaoPrevidenciariaPisCofins getDAOAjusteContribuicaoPrevidenciariaPisCofins() {
		return new DAOAjusteContribuicaoPrevidenciariaPisCofins();
	}

	public DAOCodigoReceitaContribuicaoPrevidenciaria getDAOCodigoReceitaContribuicaoPrevidenciaria() {
		return new DAOCodigoReceitaContribuicaoPrevidenciaria();
	}

	public DAOConferenciaNFTerceiros getDAOConferenciaNFTerceiros() {
		return new DAOConferenciaNFTerceiros();
	}

	public DAOBombaCombustivel getDAOBombaCombustivel() {
		return new DAOBombaCombustivel();
	}

}
