package selverio.dao;
import selverio.dao.impl.DAOAidf;
import selverio.dao.impl.DAOApuracaoComissaoCupomFiscal;
import selverio.dao.impl.DAOApuracidadeEstoque;
import selverio.dao.impl.DAOArquivoDirf;
import selverio.dao.impl.DAOArquivoRais;
import selverio.dao.impl.DAOArquivoRemessaCnab;
import selverio.dao.impl.DAOArquivoRetornoCnab;
import selverio.dao.impl.DAOAverbacaoCte;
import selverio.dao.impl.DAOAvisoFavorecido;
import selverio.dao.impl.DAOBaixaAutorizacaoRetirada;
import selverio.dao.impl.DAOBaixaTitulo;
import selverio.dao.impl.DAOBloqueioGeral;
import selverio.dao.impl.DAOCategoriaPessoa;
import selverio.dao.impl.DAOCentroEstoque;
import selverio.dao.impl.DAOCidade;
import selverio.dao.impl.DAOClassificacaoRepresentantes;
import selverio.dao.impl.DAOCliente;
import selverio.dao.impl.DAOClienteFinancContSistemas;
import selverio.dao.impl.DAOCnabFolhaAtivos;
import selverio.dao.impl.DAOComplemento;
import selverio.dao.impl.DAOConfConexaoManifestoCteUF;
import selverio.dao.impl.DAOConfiguracoesManifestoCte;
import selverio.dao.impl.DAOConjuntoTransportador;
import selverio.dao.impl.DAOConvenioPlanoSaude;
import selverio.dao.impl.DAOCustoReembolso;
import selverio.dao.impl.DAODiaRevisao;
import selverio.dao.impl.DAOEncerranteBomba;
import selverio.dao.impl.DAOEndereco;
import selverio.dao.impl.DAOErroAverbacaoCte;
import selverio.dao.impl.DAOEspecie;
import selverio.dao.impl.DAOEventoCancelamentoManifestoCte;
import selverio.dao.impl.DAOEventoEncerramentoManifestoCte;
import selverio.dao.impl.DAOFabricante;
import selverio.dao.impl.DAOFichaConteudoImportacao;
import selverio.dao.impl.DAOFormaPagEventoPagtoTranspAgregado;
import selverio.dao.impl.DAOFormaPagamento;
import selverio.dao.impl.DAOFornecedor;
import selverio.dao.impl.DAOGrupoApuracaoVlrContSistemas;
import selverio.dao.impl.DAOInfAdicionalItemConfNFTerc;
import selverio.dao.impl.DAOItemAidf;
import selverio.dao.impl.DAOItemApuracaoComissaoCupomFiscal;
import selverio.dao.impl.DAOItemApuracidadeEstoque;
import selverio.dao.impl.DAOItemComposicaoCusto;
import selverio.dao.impl.DAOItemGrupoApuracaoVlrContSistemas;
import selverio.dao.impl.DAOItemInfAdicionalItemConfNFTerc;
import selverio.dao.impl.DAOItemOutrosServicoApuracao;
import selverio.dao.impl.DAOItemReembolsoApuracao;
import selverio.dao.impl.DAOItemRemessaFolhaCnab;
import selverio.dao.impl.DAOLayoutCobranca;
import selverio.dao.impl.DAOLayoutFolhaPagamento;
import selverio.dao.impl.DAOLogTituloCnab;
import selverio.dao.impl.DAOLoteEventoManifestoCte;
import selverio.dao.impl.DAOLoteFaturamentoManifestoCte;
import selverio.dao.impl.DAOLoteGuiaGNRE;
import selverio.dao.impl.DAOManifestoCteEletronicoCore;
import selverio.dao.impl.DAOManifestoCteLacre;
import selverio.dao.impl.DAOModeloFiscalIcms;
import selverio.dao.impl.DAOModeloFiscalIpi;
import selverio.dao.impl.DAOModeloFiscalPisCofins;
import selverio.dao.impl.DAOMotorista;
import selverio.dao.impl.DAONaturezaOperacaoManifestoCte;
import selverio.dao.impl.DAONaturezaOperacaoTicketFiscal;
import selverio.dao.impl.DAONumeroRazaoContaBancaria;
import selverio.dao.impl.DAOObservacaoFaturamento;
import selverio.dao.impl.DAOOcorrRetCnabFolha;
import selverio.dao.impl.DAOOcorrenciaRetornoCnab;
import selverio.dao.impl.DAOOpcoesCommunicator;
import selverio.dao.impl.DAOOpcoesCtf;
import selverio.dao.impl.DAOOpcoesECommerce;
import selverio.dao.impl.DAOOpcoesFaturamentoManifestoCte;
import selverio.dao.impl.DAOParamCtbModFiscalModeloFiscal;
import selverio.dao.impl.DAOParamCtbModFiscalNatOperacao;
import selverio.dao.impl.DAOParamCtbModFiscalSubEspecie;
import selverio.dao.impl.DAOParamEventosRais;
import selverio.dao.impl.DAOParametrizacaoCtbModFiscal;
import selverio.dao.impl.DAOParametrizacaoCtbProduto;
import selverio.dao.impl.DAOParametrizacaoCtbRequisicao;
import selverio.dao.impl.DAOParametrizacaoCtbSubEspecie;
import selverio.dao.impl.DAOParametrizacaoCtfPessoa;
import selverio.dao.impl.DAOParametrizacaoNaturezaRequisicaoPessoa;
import selverio.dao.impl.DAOPeriodoEmissaoManifestoCte;
import selverio.dao.impl.DAOPessoa;
import selverio.dao.impl.DAOProdutoFichaConteudoImportacao;
import selverio.dao.impl.DAOReembolsoContSistemas;
import selverio.dao.impl.DAORemessaFolhaCnab;
import selverio.dao.impl.DAORepresentante;
import selverio.dao.impl.DAORetornoFolhaCnab;
import selverio.dao.impl.DAOSaldoEstoqueTerceiros;
import selverio.dao.impl.DAOServidorEmail;
import selverio.dao.impl.DAOSubEspecie;
import selverio.dao.impl.DAOTabelaECommerce;
import selverio.dao.impl.DAOTabelaECommerceProduto;
import selverio.dao.impl.DAOTabelaPrecoBaseProduto;
import selverio.dao.impl.DAOTicketFiscal;
import selverio.dao.impl.DAOTipoEmissaoManifestoCte;
import selverio.dao.impl.DAOTipoEventoDirf;
import selverio.dao.impl.DAOTipoItemModeloFichaTecnica;
import selverio.dao.impl.DAOTipoMedidaCargaCte;
import selverio.dao.impl.DAOTipoOperacaoAutorizacaoRetirada;
import selverio.dao.impl.DAOTipoReembolsoContSistemas;
import selverio.dao.impl.DAOTipoRodadoVeiculo;
import selverio.dao.impl.DAOTipoVeiculoCte;
import selverio.dao.impl.DAOTransportadorAgregado;
import selverio.dao.impl.DAOTreinamentoContSistemas;
import selverio.dao.impl.DAOUnidadeMedidaFCI;
import selverio.dao.impl.DAOVeiculo;
import selverio.dao.impl.DAOVersaoManifestoCte;
import selverio.dao.impl.DAOVersaoServidorNFSe;

// Each accessor creates and returns a new DAO object for one entity.
public class CoreDAOFactory {

	public DAOEncerranteBomba getDAOEncerranteBomba() {
		return new DAOEncerranteBomba();
	}

	public DAOModeloFiscalPisCofins getDAOModeloFiscalPisCofins() {
		return new DAOModeloFiscalPisCofins();
	}

	public DAOModeloFiscalIpi getDAOModeloFiscalIpi() {
		return new DAOModeloFiscalIpi();
	}

	public DAOModeloFiscalIcms getDAOModeloFiscalIcms() {
		return new DAOModeloFiscalIcms();
	}

	public DAOClienteFinancContSistemas getDAOClienteFinancContSistemas() {
		return new DAOClienteFinancContSistemas();
	}

	public DAOArquivoRemessaCnab getDAOArquivoRemessaCnab() {
		return new DAOArquivoRemessaCnab();
	}

	public DAOArquivoRetornoCnab getDAOArquivoRetornoCnab() {
		return new DAOArquivoRetornoCnab();
	}

	public DAOParametrizacaoCtbRequisicao getDAOParametrizacaoCtbRequisicao() {
		return new DAOParametrizacaoCtbRequisicao();
	}

	public DAOTreinamentoContSistemas getDAOTreinamentoContSistemas() {
		return new DAOTreinamentoContSistemas();
	}

	public DAOTipoReembolsoContSistemas getDAOTipoReembolsoContSistemas() {
		return new DAOTipoReembolsoContSistemas();
	}

	public DAOReembolsoContSistemas getDAOReembolsoContSistemas() {
		return new DAOReembolsoContSistemas();
	}

	public DAOCustoReembolso getDAOCustoReembolso() {
		return new DAOCustoReembolso();
	}

	public DAOGrupoApuracaoVlrContSistemas getDAOGrupoApuracaoVlrContSistemas() {
		return new DAOGrupoApuracaoVlrContSistemas();
	}

	public DAOItemGrupoApuracaoVlrContSistemas getDAOItemGrupoApuracaoVlrContSistemas() {
		return new DAOItemGrupoApuracaoVlrContSistemas();
	}

	public DAOItemReembolsoApuracao getDAOItemReembolsoApuracao() {
		return new DAOItemReembolsoApuracao();
	}

	public DAOItemOutrosServicoApuracao getDAOItemOutrosServicoApuracao() {
		return new DAOItemOutrosServicoApuracao();
	}

	public DAOOcorrenciaRetornoCnab getDAOOcorrenciaRetornoCnab() {
		return new DAOOcorrenciaRetornoCnab();
	}

	public DAOLogTituloCnab getDAOLogTituloCnab(){
		return new DAOLogTituloCnab();
	}

	public DAOItemComposicaoCusto getDAOItemComposicaoCusto() {
		return new DAOItemComposicaoCusto();
	}

	public DAOSaldoEstoqueTerceiros getDAOSaldoEstoqueTerceiros() {
		return new DAOSaldoEstoqueTerceiros();
	}

	public DAOTipoEmissaoManifestoCte getDAOTipoEmissaoManifestoCte() {
		return new DAOTipoEmissaoManifestoCte();
	}

	public DAOPeriodoEmissaoManifestoCte getDAOPeriodoEmissaoManifestoCte() {
		return new DAOPeriodoEmissaoManifestoCte();
	}

	public DAOVersaoManifestoCte getDAOVersaoManifestoCte() {
		return new DAOVersaoManifestoCte();
	}

	public DAONaturezaOperacaoManifestoCte getDAONaturezaOperacaoManifestoCte() {
		return new DAONaturezaOperacaoManifestoCte();
	}

	public DAOConfiguracoesManifestoCte getDAOConfiguracoesManifestoCte() {
		return new DAOConfiguracoesManifestoCte();
	}

	public DAOOpcoesFaturamentoManifestoCte getDAOOpcoesFaturamentoManifestoCte() {
		return new DAOOpcoesFaturamentoManifestoCte();
	}

	public DAOManifestoCteEletronicoCore getDAOManifestoCteEletronicoCore() {
		return new DAOManifestoCteEletronicoCore();
	}

	public DAOManifestoCteLacre getDAOManifestoCteLacre() {
		return new DAOManifestoCteLacre();
	}

	public DAOEventoCancelamentoManifestoCte getDAOEventoCancelamentoManifestoCte() {
		return new DAOEventoCancelamentoManifestoCte();
	}

	public DAOEventoEncerramentoManifestoCte getDAOEventoEncerramentoManifestoCte() {
		return new DAOEventoEncerramentoManifestoCte();
	}

	public DAOLoteEventoManifestoCte getDAOLoteEventoManifestoCte() {
		return new DAOLoteEventoManifestoCte();
	}

	public DAOTabelaECommerce getDAOTabelaECommerce() {
		return new DAOTabelaECommerce();
	}

	public DAOOpcoesECommerce getDAOOpcoesECommerce() {
		return new DAOOpcoesECommerce();
	}

	public DAOTabelaECommerceProduto getDAOTabelaECommerceProduto() {
		return new DAOTabelaECommerceProduto();
	}

	public DAORemessaFolhaCnab getDAORemessaFolhaCnab() {
		return new DAORemessaFolhaCnab();
	}

	public DAONumeroRazaoContaBancaria getDAONumeroRazaoContaBancaria() {
		return new DAONumeroRazaoContaBancaria();
	}

	public DAOCnabFolhaAtivos getDAOCnabFolhaAtivos() {
		return new DAOCnabFolhaAtivos();
	}

	public DAOLoteFaturamentoManifestoCte getDAOLoteFaturamentoManifestoCte() {
		return new DAOLoteFaturamentoManifestoCte();
	}

	public DAOParametrizacaoCtbSubEspecie getDAOParametrizacaoCtbSubEspecie() {
		return new DAOParametrizacaoCtbSubEspecie();
	}

	public DAORetornoFolhaCnab getDAORetornoFolhaCnab() {
		return new DAORetornoFolhaCnab();
	}

	public DAOFormaPagEventoPagtoTranspAgregado getDAOFormaPagEventoPagtoTranspAgregado() {
		return new DAOFormaPagEventoPagtoTranspAgregado();
	}

	public DAOItemRemessaFolhaCnab getDAOItemRemessaFolhaCnab() {
		return new DAOItemRemessaFolhaCnab();
	}

	public DAOConfConexaoManifestoCteUF getDAOConfConexaoManifestoCteUF() {
		return new DAOConfConexaoManifestoCteUF();
	}

	public DAOVeiculo getDAOVeiculo() {
		return new DAOVeiculo();
	}

	public DAOBaixaTitulo getDAOBaixaTitulo() {
		return new DAOBaixaTitulo();
	}

	public DAOLayoutFolhaPagamento getDAOLayoutFolhaPagamento() {
		return new DAOLayoutFolhaPagamento();
	}

	public DAOAvisoFavorecido getDAOAvisoFavorecido() {
		return new DAOAvisoFavorecido();
	}

	public DAOApuracidadeEstoque getDAOApuracidadeEstoque() {
		return new DAOApuracidadeEstoque();
	}

	public DAOItemApuracidadeEstoque getDAOItemApuracidadeEstoque() {
		return new DAOItemApuracidadeEstoque();
	}

	public DAOFabricante getDAOFabricante() {
		return new DAOFabricante();
	}

	public DAOEspecie getDAOEspecie() {
		return new DAOEspecie();
	}
	
	public DAOSubEspecie getDAOSubEspecie() {
		return new DAOSubEspecie();
	}

	public DAOAverbacaoCte getDAOAverbacaoCte() {
		return new DAOAverbacaoCte();
	}

	public DAOErroAverbacaoCte getDAOErroAverbacaoCte() {
		return new DAOErroAverbacaoCte();
	}

	public DAOFichaConteudoImportacao getDAOFichaConteudoImportacao() {
		return new DAOFichaConteudoImportacao();
	}

	public DAOProdutoFichaConteudoImportacao getDAOProdutoFichaConteudoImportacao() {
		return new DAOProdutoFichaConteudoImportacao();
	}
	
	public DAOOcorrRetCnabFolha getDAOOcorrRetCnabFolha() {
		return new DAOOcorrRetCnabFolha();
	}

	public DAOBloqueioGeral getDAOBloqueioGeral() {
		return new DAOBloqueioGeral();
	}

	public DAOUnidadeMedidaFCI getDAOUnidadeMedidaFCI() {
		return new DAOUnidadeMedidaFCI();
	}

	public DAOParametrizacaoCtbModFiscal getDAOParametrizacaoCtbModFiscal() {
		return new DAOParametrizacaoCtbModFiscal();
	}
	
	public DAOParamCtbModFiscalModeloFiscal getDAOParamCtbModFiscalModeloFiscal() {
		return new DAOParamCtbModFiscalModeloFiscal();
	}
	
	public DAOParamCtbModFiscalNatOperacao getDAOParamCtbModFiscalNatOperacao() {
		return new DAOParamCtbModFiscalNatOperacao();
	}
	
	public DAOParamCtbModFiscalSubEspecie getDAOParamCtbModFiscalSubEspecie() {
		return new DAOParamCtbModFiscalSubEspecie();
	}
	
	public DAOCentroEstoque getDAOCentroEstoque() {
		return new DAOCentroEstoque();
	}

	public DAOLoteGuiaGNRE DAOLoteGuiaGNRE() {
		return new DAOLoteGuiaGNRE();
	}

	public DAOTabelaPrecoBaseProduto getDAOTabelaPrecoBaseProduto() {
		return new DAOTabelaPrecoBaseProduto();
	}

	public DAOAidf getDAOAidf() {
		return new DAOAidf();
	}

	public DAOItemAidf getDAOItemAidf() {
		return new DAOItemAidf();
	}

	public DAOTipoOperacaoAutorizacaoRetirada getDAOTipoOperacaoRetiradaAutorizacao() {
		return new DAOTipoOperacaoAutorizacaoRetirada();
	}
	
	public DAOBaixaAutorizacaoRetirada getDAOBaixaAutorizacaoRetirada() {
		return new DAOBaixaAutorizacaoRetirada();
	}

	public DAOApuracaoComissaoCupomFiscal getDAOApuracaoComissaoCupomFiscal() {
		return new DAOApuracaoComissaoCupomFiscal();
	}

	public DAOItemApuracaoComissaoCupomFiscal getDAOItemApuracaoComissaoCupomFiscal() {
		return new DAOItemApuracaoComissaoCupomFiscal();
	}

	public DAORepresentante getDAORepresentante() {
		return new DAORepresentante();
	}

	public DAOOpcoesCommunicator getDAOOpcoesCommunicator() {
		return new DAOOpcoesCommunicator();
	}

	public DAOFornecedor getDAOFornecedor() {
		return new DAOFornecedor();
	}

	public DAOParametrizacaoCtfPessoa getDAOParametrizacaoCtfPessoa() {
		return new DAOParametrizacaoCtfPessoa();
	}
	
	public DAOParametrizacaoNaturezaRequisicaoPessoa getDAOParametrizacaoNaturezaRequisicaoPessoa() {
		return new DAOParametrizacaoNaturezaRequisicaoPessoa();
	}

	public DAOPessoa getDAOPessoa() {
		return new DAOPessoa();
	}

	public DAOEndereco getDAOEndereco() {
		return new DAOEndereco();
	}

	public DAOComplemento getDAOComplemento() {
		return new DAOComplemento();
	}

	public DAOOpcoesCtf getDAOOpcoesCtf() {
		return new DAOOpcoesCtf();
	}

	public DAOCategoriaPessoa getDAOCategoriaPessoa() {
		return new DAOCategoriaPessoa();
	}

	public DAOLayoutCobranca getDAOLayoutCobranca() {
		return new DAOLayoutCobranca();
	}

	public DAOCidade getDAOCidade() {
		return new DAOCidade();
	}

	public DAOParametrizacaoCtbProduto getDAOParametrizacaoCtbProduto() {
		return new DAOParametrizacaoCtbProduto();
	}

	public DAOServidorEmail getDAOServidorEmail() {
		return new DAOServidorEmail();
	}

	public DAOTipoMedidaCargaCte getDAOTipoMedidaCargaCte() {
		return new DAOTipoMedidaCargaCte();
	}

	public DAOTipoItemModeloFichaTecnica getDAOTipoItemModeloFichaTecnica() {
		return new DAOTipoItemModeloFichaTecnica();
	}

	public DAOInfAdicionalItemConfNFTerc getDAOInfAdicionalItemConfNFTerc() {
		return new DAOInfAdicionalItemConfNFTerc();
	}

	public DAOItemInfAdicionalItemConfNFTerc getDAOItemInfAdicionalItemConfNFTerc() {
		return new DAOItemInfAdicionalItemConfNFTerc();
	}

	public DAOArquivoRais getDAOArquivoRais() {
		return new DAOArquivoRais();
	}

	public DAOParamEventosRais getDAOParamEventosRais() {
		return new DAOParamEventosRais();
	}

	public DAOArquivoDirf getDAOArquivoDirf() {
		return new DAOArquivoDirf();
	}

	public DAOTipoEventoDirf getDAOTipoEventoDirf() {
		return new DAOTipoEventoDirf();
	}

	public DAOVersaoServidorNFSe getDAOVersaoServidorNFSe() {
		return new DAOVersaoServidorNFSe();
	}

	public DAOConvenioPlanoSaude getDAOConvenioPlanoSaude() {
		return new DAOConvenioPlanoSaude();
	}

	public DAOTicketFiscal getDAOTicketFiscal() {
		return new DAOTicketFiscal();
	}

	public DAONaturezaOperacaoTicketFiscal getDAONaturezaOperacaoTicketFiscal() {
		return new DAONaturezaOperacaoTicketFiscal();
	}

	public DAOObservacaoFaturamento getDAOObservacaoFaturamento() {
		return new DAOObservacaoFaturamento();
	}

	public DAOCliente getDAOCliente() {
		return new DAOCliente();
	}

	public DAOClassificacaoRepresentantes getDAOClassificacaoRepresentantes() {
		return new DAOClassificacaoRepresentantes();
	}

	public DAOConjuntoTransportador getDAOConjuntoTransportador() {
		return new DAOConjuntoTransportador();
	}

	public DAOTransportadorAgregado getDAOTransportadorAgregado() {
		return new DAOTransportadorAgregado();
	}

	public DAOFormaPagamento getDAOFormaPagamento() {
		return new DAOFormaPagamento();
	}

	public DAOMotorista getDAOMotorista() {
		return new DAOMotorista();
	}

	public DAODiaRevisao getDAODiaRevisao() {
		return new DAODiaRevisao();
	}

	public DAOTipoVeiculoCte getDAOTipoVeiculoCte() {
		return new DAOTipoVeiculoCte();
	}

	public DAOTipoRodadoVeiculo getDAOTipoRodadoVeiculo() {
		return new DAOTipoRodadoVeiculo();
	}

}
