/*
 * Hands out data-access objects for the many entity classes of selverio.dao.impl through one
 * shared factory object. getInstance builds that factory on its first call and keeps returning it
 * from a static field. The factory has no instance fields, so that reference is the only state in
 * play. Every accessor is a no-argument method that runs a no-argument constructor and returns the
 * result without caching it, so this class never shares a DAO object between calls or callers. No
 * accessor calls another, and none depends on anything happening first, beyond obtaining a factory
 * to call it on.
 */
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
import selverio.dao.impl.DAOAdicionaisContratoLocacao;
import selverio.dao.impl.DAOAdvertenciaColaborador;
import selverio.dao.impl.DAOAfastamentoColaborador;
import selverio.dao.impl.DAOAgenciaValores;
import selverio.dao.impl.DAOAlteracaoEstoqueTerceiros;
import selverio.dao.impl.DAOAno13oSalario;
import selverio.dao.impl.DAOApuracaoComissaoRep;
import selverio.dao.impl.DAOApuracaoIPI;
import selverio.dao.impl.DAOApuracaoIcmsDifalOrigemDestino;
import selverio.dao.impl.DAOApuracaoPisCofins;
import selverio.dao.impl.DAOApuracaoValoresCooperados;
import selverio.dao.impl.DAOArquivamentoDoc;
import selverio.dao.impl.DAOArquivamentoDocItens;
import selverio.dao.impl.DAOArquivoSerasa;
import selverio.dao.impl.DAOBaixaTituloSpedCofins;
import selverio.dao.impl.DAOBaixaTituloSpedPis;
import selverio.dao.impl.DAOBem;
import selverio.dao.impl.DAOBoletoTitulo;
import selverio.dao.impl.DAOBorderoChequeTerceirosMovBancario;
import selverio.dao.impl.DAOBorderoChequesTerceiros;
import selverio.dao.impl.DAOBorderoPagamento;
import selverio.dao.impl.DAOBorderoTitulos;
import selverio.dao.impl.DAOCategoriaEmpregado;
import selverio.dao.impl.DAOCategoriaSEFIP;
import selverio.dao.impl.DAOCentroCusto;
import selverio.dao.impl.DAOCfop;
import selverio.dao.impl.DAOClasseEnquadramentoIPI;
import selverio.dao.impl.DAOCodigoAjustePisCofins;
import selverio.dao.impl.DAOCodigoContribuicaoSocialPisCofins;
import selverio.dao.impl.DAOConsultaNFeDestNFe;
import selverio.dao.impl.DAOContratoLocacaoCore;
import selverio.dao.impl.DAOControleCaixaFiscal;
import selverio.dao.impl.DAOCooperado;
import selverio.dao.impl.DAOCotacaoCompra;
import selverio.dao.impl.DAOCotacaoVendas;
import selverio.dao.impl.DAOCupomFiscal;
import selverio.dao.impl.DAOCupomNaoFiscal;
import selverio.dao.impl.DAODadosFiscaisUF;
import selverio.dao.impl.DAODeParaItensNotaPropria;
import selverio.dao.impl.DAODevolucaoPedComercio;
import selverio.dao.impl.DAODevolucaoVendas;
import selverio.dao.impl.DAOEquipamento;
import selverio.dao.impl.DAOEsocIndicativoAdmissao;
import selverio.dao.impl.DAOEsocRegimeJornadaTrab;
import selverio.dao.impl.DAOEsocTipoAdmissao;
import selverio.dao.impl.DAOEstadoCivil;
import selverio.dao.impl.DAOEvento;
import selverio.dao.impl.DAOEvtNFeCancelamento;
import selverio.dao.impl.DAOFechamentoOrdemServicoCore;
import selverio.dao.impl.DAOFechamentoPedidoComercio;
import selverio.dao.impl.DAOFechamentoPontoFolha;
import selverio.dao.impl.DAOFeriasColaborador;
import selverio.dao.impl.DAOFormasPagCupomFiscal;
import selverio.dao.impl.DAOFormatoGeracaoBI;
import selverio.dao.impl.DAOFuncao;
import selverio.dao.impl.DAOGeracaoArquivoGps;
import selverio.dao.impl.DAOGeracaoBoletoEnvioMassa;
import selverio.dao.impl.DAOGeracaoOrdemServicoPlanoManutencao;
import selverio.dao.impl.DAOGrauInstrucao;
import selverio.dao.impl.DAOGrupoCompensacaoTerceiros;
import selverio.dao.impl.DAOGrupoDeBaixaTitulo;
import selverio.dao.impl.DAOGrupoLogTitulos;
import selverio.dao.impl.DAOGrupoPessoas;
import selverio.dao.impl.DAOHorarioTrabalho;
import selverio.dao.impl.DAOIncidenciaIcms;
import selverio.dao.impl.DAOIncidenciaIpi;
import selverio.dao.impl.DAOIncidenciaPisCofins;
import selverio.dao.impl.DAOIndicadorVinculoTrabalhador;
import selverio.dao.impl.DAOIntegracaoPontoFolha;
import selverio.dao.impl.DAOIntegrandoMovFolhas;
import selverio.dao.impl.DAOItemControleEntregaNotaPropria;
import selverio.dao.impl.DAOItemDuplicataTransporte;
import selverio.dao.impl.DAOItemEmbalagemProduto;
import selverio.dao.impl.DAOItemOrdemCompra;
import selverio.dao.impl.DAOItemPedidoComercio;
import selverio.dao.impl.DAOLancamento;
import selverio.dao.impl.DAOLancamentoAtestado;
import selverio.dao.impl.DAOLancamentoComissaoRepresentante;
import selverio.dao.impl.DAOLancamentoEventoCooperado;
import selverio.dao.impl.DAOLiberacaoTitulos;
import selverio.dao.impl.DAOLivroFiscal;
import selverio.dao.impl.DAOLocalTicketAtendTouch;
import selverio.dao.impl.DAOLogAlteracaoTabPrecoCupom;
import selverio.dao.impl.DAOLogTabPrecoBase;
import selverio.dao.impl.DAOLogTitulos;
import selverio.dao.impl.DAOManutencaoMovFolhaFinalizado;
import selverio.dao.impl.DAOMeioPagamento;
import selverio.dao.impl.DAOModalidadeIcms;
import selverio.dao.impl.DAOModeloFiscal;
import selverio.dao.impl.DAONecessidadeCompra;
import selverio.dao.impl.DAONodo;
import selverio.dao.impl.DAOOrdemCompra;
import selverio.dao.impl.DAOOrdemServicoAlteracaoDataProgramacao;
import selverio.dao.impl.DAOOrdemServicoCore;
import selverio.dao.impl.DAOPais;
import selverio.dao.impl.DAOParamContabilizacaoFolha;
import selverio.dao.impl.DAOParametrizacaoCnab;
import selverio.dao.impl.DAOParametrizacaoFinanceiraFolha;
import selverio.dao.impl.DAOPedido;
import selverio.dao.impl.DAOPlanoConta;
import selverio.dao.impl.DAOPneu;
import selverio.dao.impl.DAOPreTabelaPrecoBase;
import selverio.dao.impl.DAOPreVendaCupomFiscal;
import selverio.dao.impl.DAOPreferenciaPesquisa;
import selverio.dao.impl.DAOPrevisaoImpostosNCMNBM;
import selverio.dao.impl.DAOProcessoImportacao;
import selverio.dao.impl.DAOProprietario;
import selverio.dao.impl.DAORacaCor;
import selverio.dao.impl.DAORamoAtividade;
import selverio.dao.impl.DAORegiao;
import selverio.dao.impl.DAORegiaoTabPrecoDinamica;
import selverio.dao.impl.DAORenegociacaoTitulos;
import selverio.dao.impl.DAORepresentanteComissaoContrato;
import selverio.dao.impl.DAORetornoCnabCobrancaTitulosNaoBaixados;
import selverio.dao.impl.DAORotaClientePedidoPedido;
import selverio.dao.impl.DAORotaClientes;
import selverio.dao.impl.DAOSaldoConta;
import selverio.dao.impl.DAOSaldoTitulo;
import selverio.dao.impl.DAOSearchClass;
import selverio.dao.impl.DAOSindicato;
import selverio.dao.impl.DAOSituacaoDocumento;
import selverio.dao.impl.DAOSituacaoPedidos;
import selverio.dao.impl.DAOStatusFolhaPagamento;
import selverio.dao.impl.DAOStatusIntegracaoPonto;
import selverio.dao.impl.DAOSuiteVersao;
import selverio.dao.impl.DAOTabelaCalculoFrete;
import selverio.dao.impl.DAOTabelaDescFinanceiro;
import selverio.dao.impl.DAOTabelaPrecoBase;
import selverio.dao.impl.DAOTabelaPrecoCupomFiscalProduto;
import selverio.dao.impl.DAOTabelaPrecosFinamica;
import selverio.dao.impl.DAOTicketAtendimentoTouch;
import selverio.dao.impl.DAOTipoAdmissaoCaged;
import selverio.dao.impl.DAOTipoAdmissaoRais;
import selverio.dao.impl.DAOTipoAlteracaoSalarial;
import selverio.dao.impl.DAOTipoAlteracaoTitulo;
import selverio.dao.impl.DAOTipoCalculoEvento;
import selverio.dao.impl.DAOTipoColaborador;
import selverio.dao.impl.DAOTipoFrete;
import selverio.dao.impl.DAOTipoLogradouroEndereco;
import selverio.dao.impl.DAOTipoMovimentoPneu;
import selverio.dao.impl.DAOTipoNumeroEndereco;
import selverio.dao.impl.DAOTipoOcorrenciaPonto;
import selverio.dao.impl.DAOTipoRegimePrevidenciario;
import selverio.dao.impl.DAOTipoRegimeTrabalhista;
import selverio.dao.impl.DAOTipoSalario;
import selverio.dao.impl.DAOUnidadeFatCliente;
import selverio.dao.impl.DAOUnidadeFaturamentoFornecedor;
import selverio.dao.impl.DAOUnificacaoPedido;
import selverio.dao.impl.DAOUsuario;
import selverio.dao.impl.DAOVendaServicosTouchBancoHoras;
import selverio.dao.impl.DAOVerbasRescisorias;
import selverio.dao.impl.DAOVinculoEmpregaticio;
import selverio.dao.impl.DAOPeriodoEmissaoCTe;
import selverio.dao.impl.DAOPeriodoEmissaoNFe;
import selverio.dao.impl.DAORelacionamentoPessoa;
import selverio.dao.impl.DAOCadastroConvencaoColetiva;
import selverio.dao.impl.DAOCalculoComplementoSalario;
import selverio.dao.impl.DAOColaborador;
import selverio.dao.impl.DAOColaboradorCentroCusto;
import selverio.dao.impl.DAOColeta;
import selverio.dao.impl.DAOCondicoesPagamento;
import selverio.dao.impl.DAOConfConexaoNFeUF;
import selverio.dao.impl.DAOMovimentoBancario;
import selverio.dao.impl.DAOMovimentoColaboradorCentroCusto;
import selverio.dao.impl.DAOMovimentoFolha;
import selverio.dao.impl.DAOMovimentoPneu;
import selverio.dao.impl.DAONacionalidade;
import selverio.dao.impl.DAONaturezaOperacao;
import selverio.dao.impl.DAONaturezaOperacaoPC;
import selverio.dao.impl.DAONcm;
import selverio.dao.impl.DAOTransportador;
import selverio.dao.impl.DAOTransportadorRedespacho;
import selverio.dao.impl.DAOChequeDeTerceiros;
import selverio.dao.impl.DAOEspecieLiberacaoOrdemCompra;

// Each accessor creates and returns a new DAO object for one entity.
public class CoreDAOFactory {

	
	/**
	 * Holds the single factory that getInstance returns. It stays null until the first getInstance
	 * call and nothing in this class sets it back to null, so from then on every getInstance call
	 * sees the same object. Being static, it belongs to the class rather than to any factory, and
	 * it lives as long as the class stays loaded.
	 */
	private static CoreDAOFactory instance = null;

	/**
	 * Creates the factory lazily. The first call finds the field null, constructs the factory and
	 * stores it, and later calls skip that step and return the stored object. The class declares
	 * no constructor, so the implicit public one also lets code build more factories with new.
	 * Such extra factories hand out the same kinds of DAO objects, because no accessor reads
	 * anything from the factory it is called on.
	 */
	public static CoreDAOFactory getInstance() {
		// This null test is what limits construction to the first call. Without it every call
		// would build and store a new factory, though callers would see no difference in the DAOs
		// they get, since the factory carries no per-instance data.
		if (instance == null)
			instance = new CoreDAOFactory();
		// Returns the stored reference, not a copy, so two results of getInstance compare equal
		// with == and callers may keep it in a field of their own.
		return instance;
	}

	/**
	 * Like every accessor that follows, it takes no arguments and builds its DAO with the
	 * no-argument constructor. It keeps no reference to what it returns, so the caller holds the
	 * only one, and a second call yields a separate object that shares nothing with the first
	 * through this factory.
	 */
	public DAOItemModeloFichaTecnica getDAOItemModeloFichaTecnica() {
		return new DAOItemModeloFichaTecnica();
	}

	/**
	 * Any work done by the DAOUnidadeFatConversao constructor is repeated on each call, because
	 * the result is not cached. A caller that needs the DAO several times in one operation can
	 * keep the returned object instead of calling again.
	 */
	public DAOUnidadeFatConversao getDAOUnidadeFatConversao() {
		return new DAOUnidadeFatConversao();
	}

	public DAOGrupoNecCompra getDAOGrupoNecCompra() {
		return new DAOGrupoNecCompra();
	}

	/**
	 * Returns a DAOBaixaMateriaisPedidoComercio that is not connected to the objects from
	 * getDAOPedidoComercio or getDAOItemPedidoComercio. Nothing here passes state between them, so
	 * a caller working with several of them has to relate them itself.
	 */
	public DAOBaixaMateriaisPedidoComercio getDAOBaixaMateriaisPedidoComercio() {
		return new DAOBaixaMateriaisPedidoComercio();
	}

	public DAOTabelaPrecoCupomKit getDAOTabelaPrecoCupomKit() {
		return new DAOTabelaPrecoCupomKit();
	}

	/**
	 * The grade and formula DAO here and the color-grid DAO from getDAOGradeCor are separate
	 * classes built independently. Moving either accessor within the file changes nothing, since
	 * the class has no ordering rules.
	 */
	public DAOGradeFormulaProduto getDAOGradeFormulaProduto() {
		return new DAOGradeFormulaProduto();
	}

	public DAOGrupoCaractFormulacao getDAOGrupoCaractFormulacao() {
		return new DAOGrupoCaractFormulacao();
	}

	/**
	 * Sits above its header counterpart getDAOModeloFiscalICMSST, but the order of accessors in
	 * this class carries no meaning. Neither method calls the other, so either DAO can be obtained
	 * and used on its own.
	 */
	public DAOModeloFiscalICMSSTItem getDAOModeloFiscalICMSSTItem() {
		return new DAOModeloFiscalICMSSTItem();
	}

	/**
	 * Pairs by name with getDAOModeloFiscalICMSSTItem above. The header DAO returned here holds no
	 * link to any item DAO the factory handed out earlier.
	 */
	public DAOModeloFiscalICMSST getDAOModeloFiscalICMSST() {
		return new DAOModeloFiscalICMSST();
	}

	/**
	 * Returns a log DAO for products that is unrelated to the DAOProduto objects from
	 * getProdutoDAO and getDAOProduto. Nothing in this factory connects a log object to a product
	 * DAO.
	 */
	public DAOLogProduto getDAOLogProduto() {
		return new DAOLogProduto();
	}

	/**
	 * Each call gives a distinct DAOPedidoComercio. Two callers that both use this accessor never
	 * share an object through this class, whatever the DAO itself keeps in its fields.
	 */
	public DAOPedidoComercio getDAOPedidoComercio() {
		return new DAOPedidoComercio();
	}

	public DAOCartoesConsumo getDAOCartoesConsumo() {
		return new DAOCartoesConsumo();
	}

	public DAOSituacaoItemPedido getDAOSituacaoItemPedido() {
		return new DAOSituacaoItemPedido();
	}

	/**
	 * The payment-form group DAO here and the payment-form DAO from getDAOFormasPagCupomFiscal are
	 * separate classes built independently, so no state passes between them here.
	 */
	public DAOGrupoFormaPagamentoCPFiscal getDAOGrupoFormaPagamentoCPFiscal() {
		return new DAOGrupoFormaPagamentoCPFiscal();
	}

	public DAODepreciacaoCiap getDAODepreciacaoCiap() {
		return new DAODepreciacaoCiap();
	}

	/**
	 * Returns a DAOTributacaoItem. It differs from the DAOTipoTributacaoItemCPFiscal returned by
	 * getDAOTipoTributacaoItemCPFiscal, although the names overlap, so picking the wrong accessor
	 * yields a different class.
	 */
	public DAOTributacaoItem getDAOTributacaoItem() {
		return new DAOTributacaoItem();
	}

	public DAOMotInventarioSped getDAOMotInventarioSped() {
		return new DAOMotInventarioSped();
	}

	/**
	 * Builds a DAOProduto exactly as getDAOProduto further down does, so the two methods are
	 * interchangeable. Any change to how DAOProduto objects are created has to be made in both
	 * methods to keep their results alike.
	 */
	public DAOProduto getProdutoDAO() {
		return new DAOProduto();
	}

	/**
	 * Third-party stock has three separate accessors in this class: this one,
	 * getDAOSaldoEstoqueTerceiros and getDAOAlteracaoEstoqueTerceiros. Each builds its own class,
	 * and none of the three shares an object with the others.
	 */
	public DAOEstoqueTerceiros getDAOEstoqueTerceiros() {
		return new DAOEstoqueTerceiros();
	}

	/**
	 * Returns a DAOReducaoZ that shares no state with the fiscal printer DAO from
	 * getDAOImpressoraFiscal, even though callers may use the two together.
	 */
	public DAOReducaoZ getDAOReducaoZ() {
		return new DAOReducaoZ();
	}

	public DAOImpressoraFiscal getDAOImpressoraFiscal() {
		return new DAOImpressoraFiscal();
	}

	public DAOTipoTributacaoItemCPFiscal getDAOTipoTributacaoItemCPFiscal() {
		return new DAOTipoTributacaoItemCPFiscal();
	}

	/**
	 * The header DAO for promotional coupon price tables. Its item DAO comes from
	 * getDAOTabelaPrecoPromoCupomItem, and the factory keeps no link between the objects the two
	 * methods return.
	 */
	public DAOTabelaPrecoPromoCupom getDAOTabelaPrecoPromoCupom() {
		return new DAOTabelaPrecoPromoCupom();
	}

	public DAOKitProdutos getDAOKitProdutos() {
		return new DAOKitProdutos();
	}

	/**
	 * Pairs by name with getDAOTabelaPrecoPromoCupom. Either can be fetched first, because neither
	 * accessor touches any factory state.
	 */
	public DAOTabelaPrecoPromoCupomItem getDAOTabelaPrecoPromoCupomItem() {
		return new DAOTabelaPrecoPromoCupomItem();
	}

	/**
	 * Sped-related DAOs come from three accessors: this one, getDAOVersaoSpedFiscal and
	 * getDAOSpedFiscal. They are built independently, so a version object from one call is never
	 * attached to a DAOSpedFiscal from another.
	 */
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

	/**
	 * Returns a DAOPedidoAlmoxarifado. Its grouping DAO comes from getDAOGrupoAtendPedidoAlmox,
	 * and nothing here ties the two objects together.
	 */
	public DAOPedidoAlmoxarifado getDAOPedidoAlmoxarifado() {
		return new DAOPedidoAlmoxarifado();
	}

	public DAOGrupoAnaliseEstoque getDAOGrupoAnaliseEstoque() {
		return new DAOGrupoAnaliseEstoque();
	}

	/**
	 * The four accessors from here down to getDAOGrupoAtendPedidoAlmox have no blank lines between
	 * them. This is layout only; they behave like every other accessor.
	 */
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

	/**
	 * The cell-product cost DAO returned here and the cell-rate DAO from
	 * getDAOAnaliseCustoCelRatOpTipo are separate classes, both built fresh per call.
	 */
	public DAOAnaliseCustoCelProd getDAOAnaliseCustoCelProd() {
		return new DAOAnaliseCustoCelProd();
	}

	public DAOAnaliseCustoProd getDAOAnaliseCustoProd() {
		return new DAOAnaliseCustoProd();
	}

	public DAOCelulaProdutiva getDAOCelulaProdutiva() {
		return new DAOCelulaProdutiva();
	}

	/**
	 * Returns the commercial proposal DAO. Its status DAO comes from the next accessor as a
	 * separate object, so each caller gets its own pair.
	 */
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

	/**
	 * Holiday data is spread over three accessors: this one, getFeriadoEmpresaDAO and
	 * getFeriadoAnoDAO. The last two use the name pattern with the DAO suffix instead of the DAO
	 * prefix, so searches for getDAOFeriado find only this method.
	 */
	public DAOFeriado getDAOFeriado() {
		return new DAOFeriado();
	}

	/**
	 * Named with the DAO suffix, unlike most accessors here, but it behaves the same: a fresh
	 * DAOFeriadoEmpresa per call and no caching.
	 */
	public DAOFeriadoEmpresa getFeriadoEmpresaDAO() {
		return new DAOFeriadoEmpresa();
	}

	/**
	 * Also uses the suffix pattern. It returns a new DAOFeriadoAno on each call, with no link to
	 * the objects from getDAOFeriado or getFeriadoEmpresaDAO.
	 */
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

	/**
	 * The search DAO here, the executed-search DAO from getDAOPesquisaEfetuada, the edit DAO from
	 * getDAOEdicaoPesquisa and the preference DAO from getDAOPreferenciaPesquisa are four separate
	 * classes. Each comes from its own accessor.
	 */
	public DAOPesquisa getDAOPesquisa() {
		return new DAOPesquisa();
	}

	/**
	 * Returns the user-node DAO. The plain node DAO comes from getDAONodo further down as an
	 * unrelated object.
	 */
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

	/**
	 * Same result as getProdutoDAO near the top. Both run the DAOProduto no-argument constructor,
	 * so a caller gets equivalent but distinct objects from either name.
	 */
	public DAOProduto getDAOProduto() {
		return new DAOProduto();
	}

	public DAOLeadTimeFornProduto getDAOLeadTimeFornProduto() {
		return new DAOLeadTimeFornProduto();
	}

	/**
	 * Starts a run of accessors named with the DAO suffix, such as getOpcoesFinanceirasDAO and
	 * getOpcoesVendaDAO, which alternate with prefix-named ones like getDAOOpcoesContabeisTransp.
	 * Both patterns build a new object per call, so the name style says nothing about behavior.
	 */
	public DAOOpcoesFaturamentoTransp getOpcoesFaturamentoTranspDAO() {
		return new DAOOpcoesFaturamentoTransp();
	}

	/**
	 * A new DAOOpcoesContabeisBaixaTit per call. The other accounting-options DAOs, from
	 * getDAOOpcoesContabeisTransp and getDAOOpcoesContabeisFiscal, are separate classes from
	 * separate methods.
	 */
	public DAOOpcoesContabeisBaixaTit getOpcoesContabeisBaixaTitDAO() {
		return new DAOOpcoesContabeisBaixaTit();
	}

	public DAOOpcoesContabeisTransp getDAOOpcoesContabeisTransp() {
		return new DAOOpcoesContabeisTransp();
	}

	/**
	 * Suffix-named like its neighbors. Each call returns an unshared DAOOpcoesFinanceiras.
	 */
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

	/**
	 * Builds the same DAOOpcoesCupomFiscal class as getDAOOpcoesCupomFiscal further down, so the
	 * two names are interchangeable. A change to how this DAO is created has to be applied to both
	 * methods to keep them consistent.
	 */
	public DAOOpcoesCupomFiscal getOpcoesCupomFiscalDAO() {
		return new DAOOpcoesCupomFiscal();
	}

	public DAOOpcoesRelacionamento getOpcoesRelacionamentoDAO() {
		return new DAOOpcoesRelacionamento();
	}

	/**
	 * The three company-area DAOs, from this method, getEmpresaContabilidadeDAO and
	 * getEmpresaFinanceiroDAO, use the suffix pattern. The base company DAO comes from
	 * getDAOEmpresa with the prefix pattern, and all four are independent objects.
	 */
	public DAOEmpresaRh getEmpresaRhDAO() {
		return new DAOEmpresaRh();
	}

	public DAOEmpresaContabilidade getEmpresaContabilidadeDAO() {
		return new DAOEmpresaContabilidade();
	}

	public DAOEmpresaFinanceiro getEmpresaFinanceiroDAO() {
		return new DAOEmpresaFinanceiro();
	}

	/**
	 * Suffix-named. It returns a DAOMentorTask built fresh on each call.
	 */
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

	/**
	 * Both the method name and the returned class spell the prefix as Dao rather than DAO. This is
	 * the only accessor here with that spelling, so searches that match DAO case-sensitively will
	 * miss it.
	 */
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

	/**
	 * The base company DAO. It is not derived from the objects of getEmpresaRhDAO,
	 * getEmpresaContabilidadeDAO or getEmpresaFinanceiroDAO, each of which builds its own class.
	 */
	public DAOEmpresa getDAOEmpresa() {
		return new DAOEmpresa();
	}

	public DAOGradeCor getDAOGradeCor() {
		return new DAOGradeCor();
	}

	/**
	 * Own-stock balance has two accessors, this one and getDAOSaldoEstProprioDia. They construct
	 * different classes and share no object.
	 */
	public DAOSaldoEstProprio getDAOSaldoEstProprio() {
		return new DAOSaldoEstProprio();
	}

	public DAOLoteFabricacao getDAOLoteFabricacao() {
		return new DAOLoteFabricacao();
	}

	/**
	 * Coupon data is split across several separate classes: DAOCupom, DAOCupomPedido,
	 * DAOCupomFiscal, DAOCupomNaoFiscal and this item DAO. Each has its own accessor and its own
	 * object per call.
	 */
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

	/**
	 * Third-party and own fiscal notes, here and in getDAONotaFiscalPropria, are built
	 * independently. The factory never passes one to the other.
	 */
	public DAONotaFiscalTerceiros getDAONotaFiscalTerceiros() {
		return new DAONotaFiscalTerceiros();
	}

	public DAONotaFiscalPropria getDAONotaFiscalPropria() {
		return new DAONotaFiscalPropria();
	}

	public DAOOpcoesContabeisFiscal getDAOOpcoesContabeisFiscal() {
		return new DAOOpcoesContabeisFiscal();
	}

	/**
	 * Starts the six additional-information accessors, three for product and three for person.
	 * Each builds a different class, so a caller needs the exact method for the class it wants.
	 */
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

	/**
	 * Unlike its neighbors, the name has no DAO part, so it reads
	 * getCodigoAjusteContribuicaoCredito. Callers must use that exact spelling; it still returns a
	 * new DAOCodigoAjusteContribuicaoCredito per call.
	 */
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

	/**
	 * The pump DAO here and the DAOEncerranteBomba from the next accessor are separate objects.
	 * Nothing in this class links one to a particular instance of the other.
	 */
	public DAOBombaCombustivel getDAOBombaCombustivel() {
		return new DAOBombaCombustivel();
	}

	public DAOEncerranteBomba getDAOEncerranteBomba() {
		return new DAOEncerranteBomba();
	}

	/**
	 * The tax-model DAOs for PisCofins, Ipi and Icms come from three accessors in a row, with more
	 * model DAOs elsewhere, such as getDAOModeloFiscal and getDAOModeloFiscalICMSST. Each is its
	 * own class.
	 */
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

	/**
	 * CNAB files are handled by several unrelated accessors scattered through the class. Besides
	 * this one they include the return DAO, the occurrence DAO, the title log DAO, the payroll
	 * remittance and return DAOs and getDAOParametrizacaoCnab. Each returns its own new object.
	 */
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

	/**
	 * Written without a space before the brace, with no effect on behavior. It returns a new
	 * DAOLogTituloCnab on each call.
	 */
	public DAOLogTituloCnab getDAOLogTituloCnab(){
		return new DAOLogTituloCnab();
	}

	public DAOItemComposicaoCusto getDAOItemComposicaoCusto() {
		return new DAOItemComposicaoCusto();
	}

	public DAOSaldoEstoqueTerceiros getDAOSaldoEstoqueTerceiros() {
		return new DAOSaldoEstoqueTerceiros();
	}

	/**
	 * Begins a group of accessors, through getDAOLoteEventoManifestoCte, that all build classes
	 * with ManifestoCte in their names. Each method is independent, so the group can be reordered
	 * or extended without affecting the others.
	 */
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

	/**
	 * The cancellation and closing event DAOs, here and in the next method, are distinct classes.
	 * The batch DAO from getDAOLoteEventoManifestoCte gets no reference to either.
	 */
	public DAOEventoCancelamentoManifestoCte getDAOEventoCancelamentoManifestoCte() {
		return new DAOEventoCancelamentoManifestoCte();
	}

	public DAOEventoEncerramentoManifestoCte getDAOEventoEncerramentoManifestoCte() {
		return new DAOEventoEncerramentoManifestoCte();
	}

	public DAOLoteEventoManifestoCte getDAOLoteEventoManifestoCte() {
		return new DAOLoteEventoManifestoCte();
	}

	/**
	 * Three e-commerce accessors follow: table, options and table product. They construct three
	 * different classes and share nothing through the factory.
	 */
	public DAOTabelaECommerce getDAOTabelaECommerce() {
		return new DAOTabelaECommerce();
	}

	public DAOOpcoesECommerce getDAOOpcoesECommerce() {
		return new DAOOpcoesECommerce();
	}

	public DAOTabelaECommerceProduto getDAOTabelaECommerceProduto() {
		return new DAOTabelaECommerceProduto();
	}

	/**
	 * The payroll CNAB remittance DAO. Its item DAO comes from getDAOItemRemessaFolhaCnab and its
	 * return DAO from getDAORetornoFolhaCnab, all built separately.
	 */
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

	/**
	 * The header DAO for stock accuracy. Its item counterpart is the next accessor, and the two
	 * objects carry no link created here.
	 */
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

	/**
	 * The parametrization DAO for fiscal models. The three ParamCtbModFiscal accessors after it
	 * build three further classes, one each for fiscal model, operation nature and sub-species,
	 * each on its own call.
	 */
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

	/**
	 * The only accessor without the get prefix. Its name matches the class it returns, so callers
	 * write factory.DAOLoteGuiaGNRE(). Renaming it changes the call sites, not the behavior.
	 */
	public DAOLoteGuiaGNRE DAOLoteGuiaGNRE() {
		return new DAOLoteGuiaGNRE();
	}

	public DAOTabelaPrecoBaseProduto getDAOTabelaPrecoBaseProduto() {
		return new DAOTabelaPrecoBaseProduto();
	}

	/**
	 * The AIDF header DAO. The item DAO comes from getDAOItemAidf, and neither accessor reads the
	 * other's result.
	 */
	public DAOAidf getDAOAidf() {
		return new DAOAidf();
	}

	public DAOItemAidf getDAOItemAidf() {
		return new DAOItemAidf();
	}

	/**
	 * The method name orders the words as TipoOperacaoRetiradaAutorizacao, while the class it
	 * returns is DAOTipoOperacaoAutorizacaoRetirada. Callers have to use the method's own
	 * spelling, and a search for the class name will not match it.
	 */
	public DAOTipoOperacaoAutorizacaoRetirada getDAOTipoOperacaoRetiradaAutorizacao() {
		return new DAOTipoOperacaoAutorizacaoRetirada();
	}
	
	public DAOBaixaAutorizacaoRetirada getDAOBaixaAutorizacaoRetirada() {
		return new DAOBaixaAutorizacaoRetirada();
	}

	/**
	 * The commission-calculation header for fiscal coupons. Its item DAO comes from the next
	 * method, and each call to either one yields a separate object.
	 */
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

	/**
	 * The person DAO. Addresses, complements and categories come from the separate accessors that
	 * follow, so no related-data DAO is built here along with it.
	 */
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

	/**
	 * Pairs with getDAOItemInfAdicionalItemConfNFTerc. Both build separately named classes, and
	 * the second's name nests the first's, which makes the exact method easy to mistake.
	 */
	public DAOInfAdicionalItemConfNFTerc getDAOInfAdicionalItemConfNFTerc() {
		return new DAOInfAdicionalItemConfNFTerc();
	}

	public DAOItemInfAdicionalItemConfNFTerc getDAOItemInfAdicionalItemConfNFTerc() {
		return new DAOItemInfAdicionalItemConfNFTerc();
	}

	/**
	 * RAIS and DIRF each have a file DAO and a parameter or type DAO in the next few accessors.
	 * All four classes are constructed independently.
	 */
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

	/**
	 * From here the accessors run roughly alphabetically by class name. This ordering carries no
	 * logic, and no accessor here reads factory state or calls another.
	 */
	public DAOAdicionaisContratoLocacao getDAOAdicionaisContratoLocacao() {
		return new DAOAdicionaisContratoLocacao();
	}

	public DAOAdvertenciaColaborador getDAOAdvertenciaColaborador() {
		return new DAOAdvertenciaColaborador();
	}

	public DAOAfastamentoColaborador getDAOAfastamentoColaborador() {
		return new DAOAfastamentoColaborador();
	}

	public DAOAgenciaValores getDAOAgenciaValores() {
		return new DAOAgenciaValores();
	}

	/**
	 * The third of the third-party stock accessors, after getDAOEstoqueTerceiros and
	 * getDAOSaldoEstoqueTerceiros. It builds its own class with no shared object.
	 */
	public DAOAlteracaoEstoqueTerceiros getDAOAlteracaoEstoqueTerceiros() {
		return new DAOAlteracaoEstoqueTerceiros();
	}

	public DAOAno13oSalario getDAOAno13oSalario() {
		return new DAOAno13oSalario();
	}

	public DAOApuracaoComissaoRep getDAOApuracaoComissaoRep() {
		return new DAOApuracaoComissaoRep();
	}

	public DAOApuracaoIPI getDAOApuracaoIPI() {
		return new DAOApuracaoIPI();
	}

	public DAOApuracaoIcmsDifalOrigemDestino getDAOApuracaoIcmsDifalOrigemDestino() {
		return new DAOApuracaoIcmsDifalOrigemDestino();
	}

	public DAOApuracaoPisCofins getDAOApuracaoPisCofins() {
		return new DAOApuracaoPisCofins();
	}

	public DAOApuracaoValoresCooperados getDAOApuracaoValoresCooperados() {
		return new DAOApuracaoValoresCooperados();
	}

	/**
	 * The archived-document header DAO. The items come from getDAOArquivamentoDocItens as a
	 * separate, unlinked object.
	 */
	public DAOArquivamentoDoc getDAOArquivamentoDoc() {
		return new DAOArquivamentoDoc();
	}

	public DAOArquivamentoDocItens getDAOArquivamentoDocItens() {
		return new DAOArquivamentoDocItens();
	}

	public DAOArquivoSerasa getDAOArquivoSerasa() {
		return new DAOArquivoSerasa();
	}

	/**
	 * The Cofins and Pis title-settlement DAOs, here and in the next method, are two classes built
	 * by two accessors. Neither returns the other.
	 */
	public DAOBaixaTituloSpedCofins getDAOBaixaTituloSpedCofins() {
		return new DAOBaixaTituloSpedCofins();
	}

	public DAOBaixaTituloSpedPis getDAOBaixaTituloSpedPis() {
		return new DAOBaixaTituloSpedPis();
	}

	public DAOBem getDAOBem() {
		return new DAOBem();
	}

	public DAOBoletoTitulo getDAOBoletoTitulo() {
		return new DAOBoletoTitulo();
	}

	/**
	 * Four bordero accessors follow: third-party cheque bank movement, third-party cheques,
	 * payment and titles. Each returns a distinct class.
	 */
	public DAOBorderoChequeTerceirosMovBancario getDAOBorderoChequeTerceirosMovBancario() {
		return new DAOBorderoChequeTerceirosMovBancario();
	}

	public DAOBorderoChequesTerceiros getDAOBorderoChequesTerceiros() {
		return new DAOBorderoChequesTerceiros();
	}

	public DAOBorderoPagamento getDAOBorderoPagamento() {
		return new DAOBorderoPagamento();
	}

	public DAOBorderoTitulos getDAOBorderoTitulos() {
		return new DAOBorderoTitulos();
	}

	public DAOCategoriaEmpregado getDAOCategoriaEmpregado() {
		return new DAOCategoriaEmpregado();
	}

	public DAOCategoriaSEFIP getDAOCategoriaSEFIP() {
		return new DAOCategoriaSEFIP();
	}

	public DAOCentroCusto getDAOCentroCusto() {
		return new DAOCentroCusto();
	}

	public DAOCfop getDAOCfop() {
		return new DAOCfop();
	}

	public DAOClasseEnquadramentoIPI getDAOClasseEnquadramentoIPI() {
		return new DAOClasseEnquadramentoIPI();
	}

	public DAOCodigoAjustePisCofins getDAOCodigoAjustePisCofins() {
		return new DAOCodigoAjustePisCofins();
	}

	public DAOCodigoContribuicaoSocialPisCofins getDAOCodigoContribuicaoSocialPisCofins() {
		return new DAOCodigoContribuicaoSocialPisCofins();
	}

	public DAOConsultaNFeDestNFe getDAOConsultaNFeDestNFe() {
		return new DAOConsultaNFeDestNFe();
	}

	public DAOContratoLocacaoCore getDAOContratoLocacaoCore() {
		return new DAOContratoLocacaoCore();
	}

	public DAOControleCaixaFiscal getDAOControleCaixaFiscal() {
		return new DAOControleCaixaFiscal();
	}

	public DAOCooperado getDAOCooperado() {
		return new DAOCooperado();
	}

	public DAOCotacaoCompra getDAOCotacaoCompra() {
		return new DAOCotacaoCompra();
	}

	public DAOCotacaoVendas getDAOCotacaoVendas() {
		return new DAOCotacaoVendas();
	}

	/**
	 * The fiscal coupon DAO. It differs from DAOCupom, returned by getDAOCupom, and from
	 * DAOCupomNaoFiscal in the next method, so callers must choose the accessor that matches the
	 * class they need.
	 */
	public DAOCupomFiscal getDAOCupomFiscal() {
		return new DAOCupomFiscal();
	}

	public DAOCupomNaoFiscal getDAOCupomNaoFiscal() {
		return new DAOCupomNaoFiscal();
	}

	public DAODadosFiscaisUF getDAODadosFiscaisUF() {
		return new DAODadosFiscaisUF();
	}

	public DAODeParaItensNotaPropria getDAODeParaItensNotaPropria() {
		return new DAODeParaItensNotaPropria();
	}

	public DAODevolucaoPedComercio getDAODevolucaoPedComercio() {
		return new DAODevolucaoPedComercio();
	}

	public DAODevolucaoVendas getDAODevolucaoVendas() {
		return new DAODevolucaoVendas();
	}

	public DAOEquipamento getDAOEquipamento() {
		return new DAOEquipamento();
	}

	/**
	 * The three Esoc accessors build three separate classes, each with its own no-argument
	 * constructor call.
	 */
	public DAOEsocIndicativoAdmissao getDAOEsocIndicativoAdmissao() {
		return new DAOEsocIndicativoAdmissao();
	}

	public DAOEsocRegimeJornadaTrab getDAOEsocRegimeJornadaTrab() {
		return new DAOEsocRegimeJornadaTrab();
	}

	public DAOEsocTipoAdmissao getDAOEsocTipoAdmissao() {
		return new DAOEsocTipoAdmissao();
	}

	public DAOEstadoCivil getDAOEstadoCivil() {
		return new DAOEstadoCivil();
	}

	public DAOEvento getDAOEvento() {
		return new DAOEvento();
	}

	public DAOEvtNFeCancelamento getDAOEvtNFeCancelamento() {
		return new DAOEvtNFeCancelamento();
	}

	public DAOFechamentoOrdemServicoCore getDAOFechamentoOrdemServicoCore() {
		return new DAOFechamentoOrdemServicoCore();
	}

	public DAOFechamentoPedidoComercio getDAOFechamentoPedidoComercio() {
		return new DAOFechamentoPedidoComercio();
	}

	public DAOFechamentoPontoFolha getDAOFechamentoPontoFolha() {
		return new DAOFechamentoPontoFolha();
	}

	public DAOFeriasColaborador getDAOFeriasColaborador() {
		return new DAOFeriasColaborador();
	}

	public DAOFormasPagCupomFiscal getDAOFormasPagCupomFiscal() {
		return new DAOFormasPagCupomFiscal();
	}

	public DAOFormatoGeracaoBI getDAOFormatoGeracaoBI() {
		return new DAOFormatoGeracaoBI();
	}

	public DAOFuncao getDAOFuncao() {
		return new DAOFuncao();
	}

	public DAOGeracaoArquivoGps getDAOGeracaoArquivoGps() {
		return new DAOGeracaoArquivoGps();
	}

	public DAOGeracaoBoletoEnvioMassa getDAOGeracaoBoletoEnvioMassa() {
		return new DAOGeracaoBoletoEnvioMassa();
	}

	public DAOGeracaoOrdemServicoPlanoManutencao getDAOGeracaoOrdemServicoPlanoManutencao() {
		return new DAOGeracaoOrdemServicoPlanoManutencao();
	}

	public DAOGrauInstrucao getDAOGrauInstrucao() {
		return new DAOGrauInstrucao();
	}

	public DAOGrupoCompensacaoTerceiros getDAOGrupoCompensacaoTerceiros() {
		return new DAOGrupoCompensacaoTerceiros();
	}

	public DAOGrupoDeBaixaTitulo getDAOGrupoDeBaixaTitulo() {
		return new DAOGrupoDeBaixaTitulo();
	}

	public DAOGrupoLogTitulos getDAOGrupoLogTitulos() {
		return new DAOGrupoLogTitulos();
	}

	public DAOGrupoPessoas getDAOGrupoPessoas() {
		return new DAOGrupoPessoas();
	}

	public DAOHorarioTrabalho getDAOHorarioTrabalho() {
		return new DAOHorarioTrabalho();
	}

	/**
	 * The incidence DAOs for Icms, Ipi and PisCofins are separate classes reached through three
	 * adjacent methods.
	 */
	public DAOIncidenciaIcms getDAOIncidenciaIcms() {
		return new DAOIncidenciaIcms();
	}

	public DAOIncidenciaIpi getDAOIncidenciaIpi() {
		return new DAOIncidenciaIpi();
	}

	public DAOIncidenciaPisCofins getDAOIncidenciaPisCofins() {
		return new DAOIncidenciaPisCofins();
	}

	public DAOIndicadorVinculoTrabalhador getDAOIndicadorVinculoTrabalhador() {
		return new DAOIndicadorVinculoTrabalhador();
	}

	public DAOIntegracaoPontoFolha getDAOIntegracaoPontoFolha() {
		return new DAOIntegracaoPontoFolha();
	}

	public DAOIntegrandoMovFolhas getDAOIntegrandoMovFolhas() {
		return new DAOIntegrandoMovFolhas();
	}

	public DAOItemControleEntregaNotaPropria getDAOItemControleEntregaNotaPropria() {
		return new DAOItemControleEntregaNotaPropria();
	}

	public DAOItemDuplicataTransporte getDAOItemDuplicataTransporte() {
		return new DAOItemDuplicataTransporte();
	}

	public DAOItemEmbalagemProduto getDAOItemEmbalagemProduto() {
		return new DAOItemEmbalagemProduto();
	}

	public DAOItemOrdemCompra getDAOItemOrdemCompra() {
		return new DAOItemOrdemCompra();
	}

	public DAOItemPedidoComercio getDAOItemPedidoComercio() {
		return new DAOItemPedidoComercio();
	}

	/**
	 * The general entry DAO. The atestado, representative commission and cooperative event entry
	 * DAOs come from the next three methods as unrelated objects.
	 */
	public DAOLancamento getDAOLancamento() {
		return new DAOLancamento();
	}

	public DAOLancamentoAtestado getDAOLancamentoAtestado() {
		return new DAOLancamentoAtestado();
	}

	public DAOLancamentoComissaoRepresentante getDAOLancamentoComissaoRepresentante() {
		return new DAOLancamentoComissaoRepresentante();
	}

	public DAOLancamentoEventoCooperado getDAOLancamentoEventoCooperado() {
		return new DAOLancamentoEventoCooperado();
	}

	public DAOLiberacaoTitulos getDAOLiberacaoTitulos() {
		return new DAOLiberacaoTitulos();
	}

	public DAOLivroFiscal getDAOLivroFiscal() {
		return new DAOLivroFiscal();
	}

	public DAOLocalTicketAtendTouch getDAOLocalTicketAtendTouch() {
		return new DAOLocalTicketAtendTouch();
	}

	public DAOLogAlteracaoTabPrecoCupom getDAOLogAlteracaoTabPrecoCupom() {
		return new DAOLogAlteracaoTabPrecoCupom();
	}

	public DAOLogTabPrecoBase getDAOLogTabPrecoBase() {
		return new DAOLogTabPrecoBase();
	}

	public DAOLogTitulos getDAOLogTitulos() {
		return new DAOLogTitulos();
	}

	public DAOManutencaoMovFolhaFinalizado getDAOManutencaoMovFolhaFinalizado() {
		return new DAOManutencaoMovFolhaFinalizado();
	}

	public DAOMeioPagamento getDAOMeioPagamento() {
		return new DAOMeioPagamento();
	}

	public DAOModalidadeIcms getDAOModalidadeIcms() {
		return new DAOModalidadeIcms();
	}

	public DAOModeloFiscal getDAOModeloFiscal() {
		return new DAOModeloFiscal();
	}

	public DAONecessidadeCompra getDAONecessidadeCompra() {
		return new DAONecessidadeCompra();
	}

	public DAONodo getDAONodo() {
		return new DAONodo();
	}

	/**
	 * Duplicates getOpcoesCupomFiscalDAO above, building the same DAOOpcoesCupomFiscal class.
	 * Either name gives a fresh, equivalent object.
	 */
	public DAOOpcoesCupomFiscal getDAOOpcoesCupomFiscal() {
		return new DAOOpcoesCupomFiscal();
	}

	public DAOOrdemCompra getDAOOrdemCompra() {
		return new DAOOrdemCompra();
	}

	public DAOOrdemServicoAlteracaoDataProgramacao getDAOOrdemServicoAlteracaoDataProgramacao() {
		return new DAOOrdemServicoAlteracaoDataProgramacao();
	}

	/**
	 * The service-order DAO. The scheduling-change and closing DAOs come from
	 * getDAOOrdemServicoAlteracaoDataProgramacao and getDAOFechamentoOrdemServicoCore, each built
	 * on its own.
	 */
	public DAOOrdemServicoCore getDAOOrdemServicoCore() {
		return new DAOOrdemServicoCore();
	}

	public DAOPais getDAOPais() {
		return new DAOPais();
	}

	public DAOParamContabilizacaoFolha getDAOParamContabilizacaoFolha() {
		return new DAOParamContabilizacaoFolha();
	}

	public DAOParametrizacaoCnab getDAOParametrizacaoCnab() {
		return new DAOParametrizacaoCnab();
	}

	public DAOParametrizacaoFinanceiraFolha getDAOParametrizacaoFinanceiraFolha() {
		return new DAOParametrizacaoFinanceiraFolha();
	}

	public DAOPedido getDAOPedido() {
		return new DAOPedido();
	}

	public DAOPlanoConta getDAOPlanoConta() {
		return new DAOPlanoConta();
	}

	public DAOPneu getDAOPneu() {
		return new DAOPneu();
	}

	public DAOPreTabelaPrecoBase getDAOPreTabelaPrecoBase() {
		return new DAOPreTabelaPrecoBase();
	}

	public DAOPreVendaCupomFiscal getDAOPreVendaCupomFiscal() {
		return new DAOPreVendaCupomFiscal();
	}

	public DAOPreferenciaPesquisa getDAOPreferenciaPesquisa() {
		return new DAOPreferenciaPesquisa();
	}

	public DAOPrevisaoImpostosNCMNBM getDAOPrevisaoImpostosNCMNBM() {
		return new DAOPrevisaoImpostosNCMNBM();
	}

	public DAOProcessoImportacao getDAOProcessoImportacao() {
		return new DAOProcessoImportacao();
	}

	public DAOProprietario getDAOProprietario() {
		return new DAOProprietario();
	}

	public DAORacaCor getDAORacaCor() {
		return new DAORacaCor();
	}

	public DAORamoAtividade getDAORamoAtividade() {
		return new DAORamoAtividade();
	}

	public DAORegiao getDAORegiao() {
		return new DAORegiao();
	}

	public DAORegiaoTabPrecoDinamica getDAORegiaoTabPrecoDinamica() {
		return new DAORegiaoTabPrecoDinamica();
	}

	public DAORenegociacaoTitulos getDAORenegociacaoTitulos() {
		return new DAORenegociacaoTitulos();
	}

	public DAORepresentanteComissaoContrato getDAORepresentanteComissaoContrato() {
		return new DAORepresentanteComissaoContrato();
	}

	public DAORetornoCnabCobrancaTitulosNaoBaixados getDAORetornoCnabCobrancaTitulosNaoBaixados() {
		return new DAORetornoCnabCobrancaTitulosNaoBaixados();
	}

	public DAORotaClientePedidoPedido getDAORotaClientePedidoPedido() {
		return new DAORotaClientePedidoPedido();
	}

	public DAORotaClientes getDAORotaClientes() {
		return new DAORotaClientes();
	}

	public DAOSaldoConta getDAOSaldoConta() {
		return new DAOSaldoConta();
	}

	public DAOSaldoTitulo getDAOSaldoTitulo() {
		return new DAOSaldoTitulo();
	}

	public DAOSearchClass getDAOSearchClass() {
		return new DAOSearchClass();
	}

	public DAOSindicato getDAOSindicato() {
		return new DAOSindicato();
	}

	public DAOSituacaoDocumento getDAOSituacaoDocumento() {
		return new DAOSituacaoDocumento();
	}

	public DAOSituacaoPedidos getDAOSituacaoPedidos() {
		return new DAOSituacaoPedidos();
	}

	public DAOStatusFolhaPagamento getDAOStatusFolhaPagamento() {
		return new DAOStatusFolhaPagamento();
	}

	public DAOStatusIntegracaoPonto getDAOStatusIntegracaoPonto() {
		return new DAOStatusIntegracaoPonto();
	}

	public DAOSuiteVersao getDAOSuiteVersao() {
		return new DAOSuiteVersao();
	}

	public DAOTabelaCalculoFrete getDAOTabelaCalculoFrete() {
		return new DAOTabelaCalculoFrete();
	}

	public DAOTabelaDescFinanceiro getDAOTabelaDescFinanceiro() {
		return new DAOTabelaDescFinanceiro();
	}

	/**
	 * The base price table DAO. Its pre-table, product and log counterparts come from
	 * getDAOPreTabelaPrecoBase, getDAOTabelaPrecoBaseProduto and getDAOLogTabPrecoBase, all
	 * independent.
	 */
	public DAOTabelaPrecoBase getDAOTabelaPrecoBase() {
		return new DAOTabelaPrecoBase();
	}

	public DAOTabelaPrecoCupomFiscalProduto getDAOTabelaPrecoCupomFiscalProduto() {
		return new DAOTabelaPrecoCupomFiscalProduto();
	}

	/**
	 * Returns DAOTabelaPrecosFinamica under that exact spelling, so a search for a differently
	 * spelled name will not find this accessor.
	 */
	public DAOTabelaPrecosFinamica getDAOTabelaPrecosFinamica() {
		return new DAOTabelaPrecosFinamica();
	}

	public DAOTicketAtendimentoTouch getDAOTicketAtendimentoTouch() {
		return new DAOTicketAtendimentoTouch();
	}

	/**
	 * The many Tipo accessors from here on build small separate classes, one per method and a new
	 * object on every call.
	 */
	public DAOTipoAdmissaoCaged getDAOTipoAdmissaoCaged() {
		return new DAOTipoAdmissaoCaged();
	}

	public DAOTipoAdmissaoRais getDAOTipoAdmissaoRais() {
		return new DAOTipoAdmissaoRais();
	}

	public DAOTipoAlteracaoSalarial getDAOTipoAlteracaoSalarial() {
		return new DAOTipoAlteracaoSalarial();
	}

	public DAOTipoAlteracaoTitulo getDAOTipoAlteracaoTitulo() {
		return new DAOTipoAlteracaoTitulo();
	}

	public DAOTipoCalculoEvento getDAOTipoCalculoEvento() {
		return new DAOTipoCalculoEvento();
	}

	public DAOTipoColaborador getDAOTipoColaborador() {
		return new DAOTipoColaborador();
	}

	public DAOTipoFrete getDAOTipoFrete() {
		return new DAOTipoFrete();
	}

	public DAOTipoLogradouroEndereco getDAOTipoLogradouroEndereco() {
		return new DAOTipoLogradouroEndereco();
	}

	public DAOTipoMovimentoPneu getDAOTipoMovimentoPneu() {
		return new DAOTipoMovimentoPneu();
	}

	public DAOTipoNumeroEndereco getDAOTipoNumeroEndereco() {
		return new DAOTipoNumeroEndereco();
	}

	public DAOTipoOcorrenciaPonto getDAOTipoOcorrenciaPonto() {
		return new DAOTipoOcorrenciaPonto();
	}

	public DAOTipoRegimePrevidenciario getDAOTipoRegimePrevidenciario() {
		return new DAOTipoRegimePrevidenciario();
	}

	public DAOTipoRegimeTrabalhista getDAOTipoRegimeTrabalhista() {
		return new DAOTipoRegimeTrabalhista();
	}

	public DAOTipoSalario getDAOTipoSalario() {
		return new DAOTipoSalario();
	}

	public DAOUnidadeFatCliente getDAOUnidadeFatCliente() {
		return new DAOUnidadeFatCliente();
	}

	public DAOUnidadeFaturamentoFornecedor getDAOUnidadeFaturamentoFornecedor() {
		return new DAOUnidadeFaturamentoFornecedor();
	}

	public DAOUnificacaoPedido getDAOUnificacaoPedido() {
		return new DAOUnificacaoPedido();
	}

	public DAOUsuario getDAOUsuario() {
		return new DAOUsuario();
	}

	public DAOVendaServicosTouchBancoHoras getDAOVendaServicosTouchBancoHoras() {
		return new DAOVendaServicosTouchBancoHoras();
	}

	public DAOVerbasRescisorias getDAOVerbasRescisorias() {
		return new DAOVerbasRescisorias();
	}

	public DAOVinculoEmpregaticio getDAOVinculoEmpregaticio() {
		return new DAOVinculoEmpregaticio();
	}

	/**
	 * One of the last three suffix-named accessors. It returns a new DAOPeriodoEmissaoCTe. The NFe
	 * period DAO from the next method is a different class with no link to this one.
	 */
	public DAOPeriodoEmissaoCTe getPeriodoEmissaoCTeDAO() {
		return new DAOPeriodoEmissaoCTe();
	}

	public DAOPeriodoEmissaoNFe getPeriodoEmissaoNFeDAO() {
		return new DAOPeriodoEmissaoNFe();
	}

	/**
	 * Suffix-named as well. It builds DAORelacionamentoPessoa, which is separate from
	 * DAORelPessoaContato returned by getDAORelPessoaContato.
	 */
	public DAORelacionamentoPessoa getRelacionamentoPessoaDAO() {
		return new DAORelacionamentoPessoa();
	}

	public DAOCadastroConvencaoColetiva getDAOCadastroConvencaoColetiva() {
		return new DAOCadastroConvencaoColetiva();
	}

	public DAOCalculoComplementoSalario getDAOCalculoComplementoSalario() {
		return new DAOCalculoComplementoSalario();
	}

	/**
	 * The collaborator DAO. The cost-center link and cost-center movement DAOs come from
	 * getDAOColaboradorCentroCusto and getDAOMovimentoColaboradorCentroCusto as separate objects.
	 */
	public DAOColaborador getDAOColaborador() {
		return new DAOColaborador();
	}

	public DAOColaboradorCentroCusto getDAOColaboradorCentroCusto() {
		return new DAOColaboradorCentroCusto();
	}

	public DAOColeta getDAOColeta() {
		return new DAOColeta();
	}

	public DAOCondicoesPagamento getDAOCondicoesPagamento() {
		return new DAOCondicoesPagamento();
	}

	public DAOConfConexaoNFeUF getDAOConfConexaoNFeUF() {
		return new DAOConfConexaoNFeUF();
	}

	public DAOMovimentoBancario getDAOMovimentoBancario() {
		return new DAOMovimentoBancario();
	}

	public DAOMovimentoColaboradorCentroCusto getDAOMovimentoColaboradorCentroCusto() {
		return new DAOMovimentoColaboradorCentroCusto();
	}

	public DAOMovimentoFolha getDAOMovimentoFolha() {
		return new DAOMovimentoFolha();
	}

	public DAOMovimentoPneu getDAOMovimentoPneu() {
		return new DAOMovimentoPneu();
	}

	public DAONacionalidade getDAONacionalidade() {
		return new DAONacionalidade();
	}

	public DAONaturezaOperacao getDAONaturezaOperacao() {
		return new DAONaturezaOperacao();
	}

	public DAONaturezaOperacaoPC getDAONaturezaOperacaoPC() {
		return new DAONaturezaOperacaoPC();
	}

	public DAONcm getDAONcm() {
		return new DAONcm();
	}

	/**
	 * The carrier DAO. The redispatch carrier, aggregated carrier and carrier set DAOs each come
	 * from their own accessor and are not built from this one.
	 */
	public DAOTransportador getDAOTransportador() {
		return new DAOTransportador();
	}

	public DAOTransportadorRedespacho getDAOTransportadorRedespacho() {
		return new DAOTransportadorRedespacho();
	}

	public DAOChequeDeTerceiros getDAOChequeDeTerceiros() {
		return new DAOChequeDeTerceiros();
	}

	/**
	 * Last accessor in the class. A new accessor added below it follows the same shape: no
	 * parameters, a fresh construction and no use of the stored factory instance.
	 */
	public DAOEspecieLiberacaoOrdemCompra getDAOEspecieLiberacaoOrdemCompra() {
		return new DAOEspecieLiberacaoOrdemCompra();
	}

}
