/*
 * Maps one row of table opcoes_faturamento to a JPA entity whose settings are mostly Short codes,
 * each in its own column, plus many-to-one links to other entities, several of them to
 * SituacaoPedidos through separate join columns. Hibernate builds each instance through the
 * no-argument constructor, which gives every Short option a non-null start value, and then copies
 * the persisted columns in through the setters. Getters marked @Transient are skipped by the
 * mapping, so those values live only in memory and hold the constructor default or null after a
 * load. Identity comes from a database sequence, and equals and hashCode depend on that identifier
 * alone, so both change once an instance is saved.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "opcoes_faturamento")
@DinamycReportClass(name = "Opcoes Faturamento")
public class OpcoesFaturamento implements Serializable{

	/**
	 * Stays null on a new instance until the sequence-backed generator assigns a value at persist;
	 * equals and hashCode read only this value.
	 */
	private Long identificador;	
	private Empresa empresa;
	/**
	 * Its getter maps it with TemporalType.DATE, so only the calendar day reaches the column and
	 * any time of day set here is lost on a round trip through the database.
	 */
	private Date dataCadastro;
	private NaturezaOperacao natPrefFaturamento;
	/**
	 * Every Short option from here down gets a value in the constructor, so a new instance carries
	 * no null in them; a row whose column is null still puts null back through the setter when
	 * loaded.
	 */
	private Short tipoFaturamento;	
	private Short opcaoVolume;
	private Short permitirAlterarTranspPed;
	private Short permitirAlterarRepPed;
	private Short permitirAlterarSitPedExp;	
	/**
	 * This field and the next five each point at SituacaoPedidos through a different join column,
	 * so one SituacaoPedidos row can be referenced by several of them at the same time.
	 */
	private SituacaoPedidos situacaoPedidos;	
	private SituacaoPedidos situacaoPedidosFat;
	private SituacaoPedidos situacaoPedidosEnv;
	private SituacaoPedidos situacaoPedidosSai;
	private SituacaoPedidos situacaoPedidosCanc;
	private SituacaoPedidos situacaoPedidosUnif;
	private Short ratearPesoVolumesExp;	
	private Short usarCodigoAuxProduto;
	private Short usarIdProduto;
	private Short printEtiquetaExpedicao;
	private Short usarCodAuxNfe;
	private Short permitirAltRepPedidoItem;
	private Short verValidadeNFeEntSefaz;
	private Short permitirDescFinanceiro;
	private Short exibirQtdeEstoque;
	private Short verificarIMA;
	private Short usarGradeUnica;
	private Short tipoTabelaPreco;
	private Short calcularFreteFatPed;
	private Cor cor;
	private String textoCompEntrega;
	private Short permitirAlterarComissao;
	private Short arredondarVlrItem;
	private ObsFaturamento obsFaturamentoRedespacho;
	private ObsFaturamento obsFaturamentoEndEntrega;
	private Short recalcularTitPedFat;
	private Short setarDataAtualPedFat;
	private Short mostrarUltPrecosVenda;
	private Short faturamentoPeps;
	private Short bloquearDatasTitulos;
	private Short permitirVrDescPedido;
	private Short usarClassificacaoVendas;
	private ClassificacaoVendas classificacaoVendasPadrao;
	private Short tipoCodigoBarras;
	private Short trabReservaEstPed;
	private CentroEstoque centroEstoqueFat;
	/**
	 * A java.sql.Timestamp, so unlike dataCadastro the time of day is kept; it starts null and
	 * only the setter changes it.
	 */
	private Timestamp dataAtualizacao;
	private SituacaoCotacaoVendas situacaoCotVendasPedido;
	private Short destacarDesconto;
	private Short destacarFrete;
	private Short destacarSeguro;
	private Short destacarDespAcessoria;
	private Short bloquearItemPedidoSemEstoque;
	private Short permitirSalvarSemModFiscal;
	private Short calcularImpPrevPedido;
	private CentroEstoque centroEstoqueReserva;
	private Short tipoCalculoST;
	private Short alterarNrSeqItemPedidoNaEdicaoDivisao;
	private Short destacarCentroEstoqueItemPedido;
	private Short bloquearAlteracaoTitulosFaturamento;
	private Short exibirLocalizacaoItemPedido;
	private Short usarCategoriaST;
	/**
	 * Boxed Double whose column is declared not null on the getter; the constructor starts it at
	 * 0.0 so a new instance does not send null for it.
	 */
	private Double aliquotaProdutosImportados;
	private ConfiguracaoCertificado configuracaoCertificado;
	private Short tipoImpressao;
	private Short tipoAmbiente;
	private VersaoNFe versaoNFe;
	private Short liberarFaturamentoParcial;
	private Short utilizaGradePrincipal;	
	private Short gerarLogPedidos;
	private String obsLoteFabItemNota;
	private Short nrCasasDecimaisQtdLoteObs;
	private List<OpcoesFatNFeAutDownXML> opcoesFatNFeDownXML;
	private Short buscarCentroEstoqueNatureza;
	private Short bloquearExpedicaoSemLoteFabricacao;
	private Short usarValorOriginalItemPedido;
	private Moeda moeda;
	private Short ordenarOrdemAlfabetica;
	private Short permitirMultiplasComissoes;
	private SituacaoPedidos situacaoPedidosBloqueio;
	private SituacaoPedidos situacaoPedidosLiberacao;
	private Transportador transportador;
	private TipoFrete tipoFrete;
	private BusinessIntelligence businessIntelligenceRomaneio;
	/**
	 * The only Integer option among the Short ones; the constructor starts it at 0.
	 */
	private Integer formatoImpressaoRomaneio;
	private Short utilizarLocalizacaoProdutoCentroEstoque;
	private Short alterarDataEmissaoDivisaoPedidos;
	private Short recalcPrecoSalvarPedido;
	private Short tipoDataTituloPedido;
	private ConfigValPedidos confValidacaoPedidos;
	private BusinessIntelligence busIntelligenceEtqExp;
	private Short bloqSalvarNFVlrDifTitulo;
	private SituacaoPedidos situacaoPedDesacoplar;
	private Short limparDataEntradaSaidaFaturamento;
	private Short pesquisarClienteRepreLog;
	private Short tipoPesoExpedicaoVolNFe;
	private Short tipoQtdVolExpedicaoVolNFe;
	private Short tipoEmbalagemVolNFe;
	private Embalagem embalagem;
	private Short findPedidoNaoFatClie;
	private Short exibirMensagemEnderecoEntrega;
	private Short naoImpMarcaDanfe;
	private Short concCodBarrasItensNfDanfe;
	private Short alterarValorUnitarioItemPedidoPorCondPagamento;

	

	public OpcoesFaturamento() {
		super();
		// Starts at 1 rather than 0, so a freshly built instance reports 1 here before any row or
		// setter changes it; the two volume options after it start at 0.
		tipoPesoExpedicaoVolNFe = (short) 1;
		tipoQtdVolExpedicaoVolNFe = (short) 0;
		tipoEmbalagemVolNFe = (short) 0;
		// A Double literal 0.0 instead of null keeps the not-null column declared on the getter
		// satisfied for a new instance.
		aliquotaProdutosImportados = 0.0;
		liberarFaturamentoParcial=(short) 0;
		buscarCentroEstoqueNatureza = (short) 0;
		ordenarOrdemAlfabetica = (short) 0;
		utilizarLocalizacaoProdutoCentroEstoque = (short) 0;
		alterarDataEmissaoDivisaoPedidos = (short) 0;
		recalcPrecoSalvarPedido = (short) 0;
		tipoFaturamento = (short) 0;
		opcaoVolume = (short) 0;
		permitirAlterarTranspPed = (short) 0;
		permitirAlterarRepPed = (short) 0;
		permitirAlterarSitPedExp = (short)0;		
		ratearPesoVolumesExp =(short) 0;
		usarCodigoAuxProduto = (short) 0;
		usarIdProduto = (short) 0;
		printEtiquetaExpedicao = (short)0;
		usarCodAuxNfe = (short) 0;
		permitirAltRepPedidoItem = (short)0;
		verValidadeNFeEntSefaz = (short) 0;
		permitirDescFinanceiro = (short) 0;
		exibirQtdeEstoque = (short) 0;
		verificarIMA = (short) 0;
		usarGradeUnica = (short) 0;
		tipoTabelaPreco = (short) 0;
		calcularFreteFatPed = (short) 0;
		permitirAlterarComissao= (short) 0;
		arredondarVlrItem= (short) 0;
		recalcularTitPedFat = (short) 0;
		setarDataAtualPedFat = (short) 0;
		mostrarUltPrecosVenda = (short) 0;
		faturamentoPeps = (short) 0;
		bloquearDatasTitulos = (short) 0;
		permitirVrDescPedido = (short) 0;
		usarClassificacaoVendas = (short) 0;
		tipoCodigoBarras = (short) 0;
		trabReservaEstPed = (short) 0;
		destacarDesconto = (short) 0;
		destacarFrete = (short) 0;
		destacarSeguro = (short) 0;
		destacarDespAcessoria = (short) 0;
		bloquearItemPedidoSemEstoque = (short) 0;
		permitirSalvarSemModFiscal = (short) 0;
		calcularImpPrevPedido = (short) 0;
		tipoCalculoST = (short) 0;
		alterarNrSeqItemPedidoNaEdicaoDivisao = (short) 0;
		destacarCentroEstoqueItemPedido = (short) 0;
		bloquearAlteracaoTitulosFaturamento = (short) 0;
		exibirLocalizacaoItemPedido = (short) 0;
		usarCategoriaST = (short) 0;
		
		// Config. padrao emissao de NFe
		tipoImpressao = (short) 0;
		tipoAmbiente = (short) 0;
		utilizaGradePrincipal = (short) 0;
		gerarLogPedidos = (short) 0;
		nrCasasDecimaisQtdLoteObs = (short) 0;
		// A fresh list per instance, so adding to one instance's list does not touch another's;
		// the setter can later swap in a caller's list.
		opcoesFatNFeDownXML = new ArrayList<>();
		
		bloquearExpedicaoSemLoteFabricacao = (short) 0;
		usarValorOriginalItemPedido = (short) 0;
		permitirMultiplasComissoes = (short) 0;
		// The second option whose start value is 1 instead of 0; a new instance holds 1 here until
		// a setter or a load changes it.
		bloqSalvarNFVlrDifTitulo = (short) 1;
		// Integer rather than Short, so the literal 0 needs no cast.
		formatoImpressaoRomaneio = 0;
		tipoDataTituloPedido = (short) 0; 
		limparDataEntradaSaidaFaturamento = (short) 0;
		pesquisarClienteRepreLog = (short) 0;
		findPedidoNaoFatClie = (short) 0;
		exibirMensagemEnderecoEntrega = (short) 0;
		naoImpMarcaDanfe = (short) 0;
		concCodBarrasItensNfDanfe = (short) 0;
		alterarValorUnitarioItemPedidoPorCondPagamento = (short) 0;
	}
	
	/**
	 * The generator named "sequence" is bound to the database sequence GEN_Opcoes_faturamento;
	 * Hibernate draws the next value from it when the instance is persisted and writes it back
	 * through setIdentificador. The finder and report annotations only attach the label strings
	 * given in their name attributes.
	 */
	@Id
	@Column(name = "ID_Opcoes_faturamento")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_Opcoes_faturamento")	
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador")})
	@DinamycReportMethods (name = "Id. Opcoes Faturamento")
	public Long getIdentificador() {
		return identificador;
	}
	/**
	 * Hibernate calls this with the generated value; setting an id by hand on an unsaved instance
	 * changes what equals and hashCode return for it.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	
	@ManyToOne
	@JoinColumn(name = "id_empresa")
	@DinamycReportMethods (name = "Empresa")
	@ForeignKey(name = "FK_OPCOES_FATURAMENTO_EMPRESA")
	public Empresa getEmpresa() {
		return empresa;
	}
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	
	/**
	 * TemporalType.DATE makes Hibernate bind and return a date-only value, so after a reload the
	 * time part reads as midnight.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_cadastro")
	@DinamycReportMethods (name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}
	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}
	
	/**
	 * The finder annotation names the path natPrefFaturamento.descricao, a property of the linked
	 * NaturezaOperacao rather than of this class, and the link itself is eager.
	 */
	@ManyToOne	
	@JoinColumn(name = "id_natureza_operacao")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "natPrefFaturamento.descricao", name = "Natureza Operação")})
	@DinamycReportMethods (name = "Nat. Pref. Faturamento")
	@ForeignKey(name = "FK_OPCOES_FATURAMENTO_NAT_OPERA")
	public NaturezaOperacao getNatPrefFaturamento() {
		return natPrefFaturamento;
	}
	public void setNatPrefFaturamento(NaturezaOperacao natPrefFaturamento) {
		this.natPrefFaturamento = natPrefFaturamento;
	}
	
	/**
	 * Stored as a bare Short code; the setter accepts any Short, null included, and nothing in
	 * this class checks the range.
	 */
	@Column(name = "tipo_faturamento")
	@DinamycReportMethods (name = "Tipo Faturamento")
	public Short getTipoFaturamento() {
		return tipoFaturamento;
	}
	public void setTipoFaturamento(Short tipoFaturamento) {
		this.tipoFaturamento = tipoFaturamento;
	}
	
	@Column(name = "opcao_volume")
	@DinamycReportMethods (name = "Opcao Volume")
	public Short getOpcaoVolume() {
		return opcaoVolume;
	}
	public void setOpcaoVolume(Short opcaoVolume) {
		this.opcaoVolume = opcaoVolume;
	}
	
	/**
	 * First of the SituacaoPedidos links; each one has its own join column and its own constraint
	 * name, so another such link needs a new name for both.
	 */
	@ManyToOne	
	@JoinColumn(name = "id_situacao_pedidos")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "situacaoPedidos.descricao", name = "Situação Cadastro Pedidos")})
	@DinamycReportMethods (name = "Situacao Pedidos")
	@ForeignKey(name = "FK_OPCOES_FATURAMENTO_SIT_PED")
	public SituacaoPedidos getSituacaoPedidos() {
		return situacaoPedidos;
	}
	public void setSituacaoPedidos(SituacaoPedidos situacaoPedidos) {
		this.situacaoPedidos = situacaoPedidos;
	}
	
	/**
	 * The column permitir_alterar_transp drops the Ped suffix of the property; HQL and criteria
	 * use the property name, native SQL the column name.
	 */
	@Column(name = "permitir_alterar_transp")
	@DinamycReportMethods (name = "Permitir Alterar Transp.")
	public Short getPermitirAlterarTranspPed() {
		return permitirAlterarTranspPed;
	}
	public void setPermitirAlterarTranspPed(Short permitirAlterarTranspPed) {
		this.permitirAlterarTranspPed = permitirAlterarTranspPed;
	}
	
	@Column(name = "permitir_alterar_rep")
	@DinamycReportMethods (name = "Permitir Alterar Rep.")
	public Short getPermitirAlterarRepPed() {
		return permitirAlterarRepPed;
	}
	public void setPermitirAlterarRepPed(Short permitirAlterarRepPed) {
		this.permitirAlterarRepPed = permitirAlterarRepPed;
	}
	
	@Column(name = "RATEAR_PESO_VOLUMES_EXP")
	@DinamycReportMethods (name = "Ratear Peso Volumes Exp.")
	public Short getRatearPesoVolumesExp() {
		return ratearPesoVolumesExp;
	}
	public void setRatearPesoVolumesExp(Short ratearPesoVolumesExp) {
		this.ratearPesoVolumesExp = ratearPesoVolumesExp;
	}

	/**
	 * This and the other SituacaoPedidos getters without a fetch attribute are eager, unlike
	 * situacaoPedidosLiberacao and situacaoPedDesacoplar further down, which are lazy.
	 */
	@ManyToOne	
	@JoinColumn(name = "id_situacao_pedidos_fat")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "situacaoPedidosFat.descricao", name = "Situação Pedidos Faturamento")})
	@DinamycReportMethods (name = "Situacao Pedidos Faturamento")
	@ForeignKey(name = "FK_OPCOES_FATURAMENTO_SIT_PED_F")
	public SituacaoPedidos getSituacaoPedidosFat() {
		return situacaoPedidosFat;
	}
	public void setSituacaoPedidosFat(SituacaoPedidos situacaoPedidosFat) {
		this.situacaoPedidosFat = situacaoPedidosFat;
	}	

	@ManyToOne	
	@JoinColumn(name = "id_situacao_pedidos_sai")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "situacaoPedidosSai.descricao", name = "Situação Pedidos Saída")})
	@DinamycReportMethods (name = "Situacao Pedidos Saida")
	@ForeignKey(name = "FK_OPCOES_FATURAMENTO_SIT_PED_S")
	public SituacaoPedidos getSituacaoPedidosSai() {
		return situacaoPedidosSai;
	}
	public void setSituacaoPedidosSai(SituacaoPedidos situacaoPedidosSai) {
		this.situacaoPedidosSai = situacaoPedidosSai;
	}
	
	/**
	 * Declared after the saida link although the field order puts envio first; property access
	 * goes by getter names, so the order of methods does not affect the mapping.
	 */
	@ManyToOne	
	@JoinColumn(name = "id_situacao_pedidos_env")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "situacaoPedidosEnv.descricao", name = "Situação Pedidos Envio")})
	@DinamycReportMethods (name = "Situacao Pedidos Envio")
	@ForeignKey(name = "FK_OPCOES_FATURAMENTO_SIT_PED_E")
	public SituacaoPedidos getSituacaoPedidosEnv() {
		return situacaoPedidosEnv;
	}
	
	public void setSituacaoPedidosEnv(SituacaoPedidos situacaoPedidosEnv) {
		this.situacaoPedidosEnv = situacaoPedidosEnv;
	}

   	/**
   	 * Compares only the identifier, read through the getters so a Hibernate proxy subclass passes
   	 * the instanceof test and answers with its own id. A null argument fails instanceof and gives
   	 * false. Two unsaved instances both have a null id, and EqualsBuilder treats two nulls as
   	 * equal, so they compare equal even when every other property differs.
   	 */
   	public boolean equals(Object other) {
	     if ( !(other instanceof OpcoesFaturamento) ) return false;
	     OpcoesFaturamento castOther = (OpcoesFaturamento) other;
        return new EqualsBuilder()
         .append(this.getIdentificador(), castOther.getIdentificador())
         .isEquals();
   }

   /**
    * Built from HashCodeBuilder's defaults of 17 and 37: a null id gives 17 × 37 = 629, and id 5
    * gives 629 + 5 = 634. The value therefore changes when persist assigns the id, so an instance
    * put into a HashSet or used as a HashMap key before saving may not be found there afterwards.
    */
   public int hashCode() {
        return new HashCodeBuilder()
         .append(getIdentificador())
         .toHashCode();
   }
   
   @Column(name = "usar_codigo_aux_produto")
   @DinamycReportMethods (name = "Usar Codigo Auxiliar Produto")
	public Short getUsarCodigoAuxProduto() {
		return usarCodigoAuxProduto;
	}
	public void setUsarCodigoAuxProduto(Short usarCodigoAuxProduto) {
		this.usarCodigoAuxProduto = usarCodigoAuxProduto;
	}
	
	@Column(name = "usar_id_produto")
	@DinamycReportMethods (name = "Usar ID Produto")
	public Short getUsarIdProduto() {
		return usarIdProduto;
	}
	public void setUsarIdProduto(Short usarIdProduto) {
		this.usarIdProduto = usarIdProduto;
	}

	@Column(name = "usar_cod_aux_nfe")
	@DinamycReportMethods (name = "Usar Cod. Auxiliar NFe")
	public Short getUsarCodAuxNfe() {
		return usarCodAuxNfe;
	}
	public void setUsarCodAuxNfe(Short usarCodAuxNfe) {
		this.usarCodAuxNfe = usarCodAuxNfe;
	}
	
	/**
	 * Maps to column quantidade_estoque, a name that does not follow the property; queries written
	 * in HQL must use exibirQtdeEstoque.
	 */
	@Column(name = "quantidade_estoque")
	@DinamycReportMethods (name = "Exibir Quantidade Estoque")
	public Short getExibirQtdeEstoque() {
		return exibirQtdeEstoque;
	}
	public void setExibirQtdeEstoque(Short exibirQtdeEstoque) {
		this.exibirQtdeEstoque = exibirQtdeEstoque;
	}
	
	@Column(name = "permitir_alt_sit_ped_exp")
	@DinamycReportMethods (name = "Permitir Alterar Situacao Ped. Exp")
	public Short getPermitirAlterarSitPedExp() {
		return permitirAlterarSitPedExp;
	}
	public void setPermitirAlterarSitPedExp(Short permitirAlterarSitPedExp) {
		this.permitirAlterarSitPedExp = permitirAlterarSitPedExp;
	}

	@Column(name = "usar_grade_unica")
	@DinamycReportMethods (name = "Usar Grade Unica")
	public Short getUsarGradeUnica() {
		return usarGradeUnica;
	}
	public void setUsarGradeUnica(Short usarGradeUnica) {
		this.usarGradeUnica = usarGradeUnica;
	}

	@Column(name = "tipo_tabela_preco")
	@DinamycReportMethods (name = "Tipo Tabela Preco")
	public Short getTipoTabelaPreco() {
		return tipoTabelaPreco;
	}
	public void setTipoTabelaPreco(Short tipoTabelaPreco) {
		this.tipoTabelaPreco = tipoTabelaPreco;
	}
	
	@Transient
	@JoinColumn(name = "id_cor")
	@ManyToOne	
	@DinamycReportMethods (name = "Cor")
	@ForeignKey(name = "FK_OPCOES_FATURAMENTO_COR")
	public Cor getCor() {
		return cor;
	}
	public void setCor(Cor cor) {
		this.cor = cor;
	}
	
	@ManyToOne
	@JoinColumn(name = "id_sit_pedidos_canc")
	@DinamycReportMethods(name = "Situacao Pedidos Cancelados")
	@ForeignKey(name = "FK_OPCOES_FAT_SIT_PED_CANC")
	public SituacaoPedidos getSituacaoPedidosCanc() {
		return situacaoPedidosCanc;
	}
	public void setSituacaoPedidosCanc(SituacaoPedidos situacaoPedidosCanc) {
		this.situacaoPedidosCanc = situacaoPedidosCanc;
	}
	
	/**
	 * The length 2000 only sizes the column when the schema is generated; the setter stores any
	 * String, so whether longer text is accepted is up to the database.
	 */
	@Column(name = "texto_comp_entrega", length = 2000)
	@DinamycReportMethods (name = "Texto Comp. Entrega")
	public String getTextoCompEntrega() {
		return textoCompEntrega;
	}
	public void setTextoCompEntrega(String textoCompEntrega) {
		this.textoCompEntrega = textoCompEntrega;
	}
	
	@Column(name = "verificar_ima")
	@DinamycReportMethods (name = "Verificar IMA")
	public Short getVerificarIMA() {
		return verificarIMA;
	}
	public void setVerificarIMA(Short verificarIMA) {
		this.verificarIMA = verificarIMA;
	}
	
	@Column(name = "calcular_frete_fat_ped")
	@DinamycReportMethods (name = "Calcular Frete Fat. Pedido")
	public Short getCalcularFreteFatPed() {
		return calcularFreteFatPed;
	}
	public void setCalcularFreteFatPed(Short calcularFreteFatPed) {
		this.calcularFreteFatPed = calcularFreteFatPed;
	}

	@Column(name = "permitir_alterar_comissao")
	@DinamycReportMethods (name = "Permitir Alterar Comissao")
	public Short getPermitirAlterarComissao() {
		return permitirAlterarComissao;
	}
	public void setPermitirAlterarComissao(Short permitirAlterarComissao) {
		this.permitirAlterarComissao = permitirAlterarComissao;
	}

	@Column(name = "permitir_alt_rep_pedido_item")
	@DinamycReportMethods (name = "Permitir Alterar Rep. Pedido Item")
	public Short getPermitirAltRepPedidoItem() {
		return permitirAltRepPedidoItem;
	}
	/**
	 * The parameter name differs from the field, but the value lands in permitirAltRepPedidoItem,
	 * the one the getter returns.
	 */
	public void setPermitirAltRepPedidoItem(Short permitirAltRepPedido) {
		this.permitirAltRepPedidoItem = permitirAltRepPedido;
	}
	
	@Column(name = "permitir_desc_financeiro")
	@DinamycReportMethods (name = "Permitir Desc. Financeiro")
	public Short getPermitirDescFinanceiro() {
		return permitirDescFinanceiro;
	}
	public void setPermitirDescFinanceiro(Short permitirDescFinanceiro) {
		this.permitirDescFinanceiro = permitirDescFinanceiro;
	}
	
	@Column(name = "print_etiqueta_expedicao")
	@DinamycReportMethods (name = "Imprimir Etiqueta Expedicao")
	public Short getPrintEtiquetaExpedicao() {
		return printEtiquetaExpedicao;
	}
	public void setPrintEtiquetaExpedicao(Short printEtiquetaExpedicao) {
		this.printEtiquetaExpedicao = printEtiquetaExpedicao;
	}
	
	@Column(name = "arredondar_vlr_item")
	@DinamycReportMethods (name = "Arredondar Valor Item")
	public Short getArredondarVlrItem() {
		return arredondarVlrItem;
	}
	public void setArredondarVlrItem(Short arredondarVlrItem) {
		this.arredondarVlrItem = arredondarVlrItem;
	}
	
	@Transient
	@ManyToOne	
	@JoinColumn(name = "id_embalagem")
	@DinamycReportMethods (name = "Embalagem")
	@ForeignKey(name = "FK_OPCOES_FATURAMENTO_EMBALAGEM")
	public Embalagem getEmbalagem() {
		return embalagem;
	}
	public void setEmbalagem(Embalagem embalagem) {
		this.embalagem = embalagem;
	}


	@Transient
	@ManyToOne	
	@JoinColumn(name = "id_obs_faturamento_redes")
	@DinamycReportMethods (name = "Obs. Faturamento Redespacho")
	@ForeignKey(name = "FK_OPCOES_FATURAMENTO_OBS")
	public ObsFaturamento getObsFaturamentoRedespacho() {
		return obsFaturamentoRedespacho;
	}
	public void setObsFaturamentoRedespacho(
			ObsFaturamento obsFaturamentoRedespacho) {
		this.obsFaturamentoRedespacho = obsFaturamentoRedespacho;
	}
	
	@Column(name = "recalcular_tit_ped_fat")
	@DinamycReportMethods (name = "Recalcular Tit. Pedido Fat.")
	public Short getRecalcularTitPedFat() {
		return recalcularTitPedFat;
	}
	public void setRecalcularTitPedFat(Short recalcularTitPedFat) {
		this.recalcularTitPedFat = recalcularTitPedFat;
	}
	
	@Column(name = "setar_data_atual_ped_fat")
	@DinamycReportMethods (name = "Definir Data Atual Pedido Fat.")
	public Short getSetarDataAtualPedFat() {
		return setarDataAtualPedFat;
	}
	public void setSetarDataAtualPedFat(Short setarDataAtualPedFat) {
		this.setarDataAtualPedFat = setarDataAtualPedFat;
	}
	
	@Column(name = "mostrar_ult_precos_venda")
	@DinamycReportMethods (name = "Mostrar Ult. Precos Venda")
	public Short getMostrarUltPrecosVenda() {
		return mostrarUltPrecosVenda;
	}
	public void setMostrarUltPrecosVenda(Short mostrarUltPrecosVenda) {
		this.mostrarUltPrecosVenda = mostrarUltPrecosVenda;
	}
	
	@Column(name = "faturamento_peps")
	@DinamycReportMethods (name = "Faturamento Peps.")
	public Short getFaturamentoPeps() {
		return faturamentoPeps;
	}
	public void setFaturamentoPeps(Short faturamentoPeps) {
		this.faturamentoPeps = faturamentoPeps;
	}
	
	/**
	 * The column ver_val_sefaz_nfe_ent reorders the words of the property name; use the property
	 * name in HQL.
	 */
	@Column(name = "ver_val_sefaz_nfe_ent")
	@DinamycReportMethods (name = "Ver Validade NFe Ent. SEFAZ")
	public Short getVerValidadeNFeEntSefaz() {
		return verValidadeNFeEntSefaz;
	}
	public void setVerValidadeNFeEntSefaz(Short verValidadeNFeEntSefaz) {
		this.verValidadeNFeEntSefaz = verValidadeNFeEntSefaz;
	}
	
	@Column(name = "bloquear_datas_titulos")
	@DinamycReportMethods (name = "Bloquear Datas Titulos")
	public Short getBloquearDatasTitulos() {
		return bloquearDatasTitulos;
	}
	public void setBloquearDatasTitulos(Short bloquearDatasTitulos) {
		this.bloquearDatasTitulos = bloquearDatasTitulos;
	}
	
	@Column(name = "PERMITIR_VR_DESC_PED")
	@DinamycReportMethods (name = "Permitir Valor Desc. Ped.")
	public Short getPermitirVrDescPedido() {
		return permitirVrDescPedido;
	}
	public void setPermitirVrDescPedido(Short permitirVrDescPedido) {
		this.permitirVrDescPedido = permitirVrDescPedido;
	}
	
	@Column(name = "usar_classificacao_vendas")
	@DinamycReportMethods (name = "Usar Classificacao Vendas")
	public Short getUsarClassificacaoVendas() {
		return usarClassificacaoVendas;
	}
	public void setUsarClassificacaoVendas(Short usarClassificacaoVendas) {
		this.usarClassificacaoVendas = usarClassificacaoVendas;
	}
	
	@Transient
	@Column(name = "tipo_codigo_barras")
	@DinamycReportMethods (name = "Tipo Codigo Barras")
	public Short getTipoCodigoBarras() {
		return tipoCodigoBarras;
	}
	public void setTipoCodigoBarras(Short tipoCodigoBarras) {
		this.tipoCodigoBarras = tipoCodigoBarras;
	}
	
	@Column(name = "trab_reserva_est_ped")
	@DinamycReportMethods(name = "Trabalhar com reserva Est. pedidos")
	public Short getTrabReservaEstPed() {
		return trabReservaEstPed;
	}
	public void setTrabReservaEstPed(Short trabReservaEstPed) {
		this.trabReservaEstPed = trabReservaEstPed;
	}
	
	/**
	 * LAZY fetch, so after a load this may return an uninitialised Hibernate proxy; reading its
	 * properties once the session is closed throws LazyInitializationException.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_ESTOQUE_FAT")
	@DinamycReportMethods(name = "Centro de Estoque para faturamento")
	@ForeignKey(name = "FK_OPCOES_FAT_CENTRO_EST_FAT")
	public CentroEstoque getCentroEstoqueFat() {
		return centroEstoqueFat;
	}
	public void setCentroEstoqueFat(CentroEstoque centroEstoqueFat) {
		this.centroEstoqueFat = centroEstoqueFat;
	}

	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}
	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}
	
	@Transient
	@ManyToOne
	@JoinColumn(name = "ID_classificacao_vend_padrao")
	@DinamycReportMethods(name = "Classificacao vendas padrao")
	@ForeignKey(name = "FK_OPCOES_FAT_CLASS_VENDAS")
	public ClassificacaoVendas getClassificacaoVendasPadrao() {
		return classificacaoVendasPadrao;
	}
	public void setClassificacaoVendasPadrao(ClassificacaoVendas classificacaoVendasPadrao) {
		this.classificacaoVendasPadrao = classificacaoVendasPadrao;
	}
	
	@Transient
	@ManyToOne
	@JoinColumn(name = "id_situacao_cot_vendas_pedido")
	@DinamycReportMethods(name = "Situacao Pedidos Faturamento")
	@ForeignKey(name = "FK_OPCOES_FAT_SIT_COT_VENDA_PED")
	public SituacaoCotacaoVendas getSituacaoCotVendasPedido() {
		return situacaoCotVendasPedido;
	}
	public void setSituacaoCotVendasPedido(
			SituacaoCotacaoVendas situacaoCotVendasPedido) {
		this.situacaoCotVendasPedido = situacaoCotVendasPedido;
	}
	
	@Column(name = "destacar_frete")
	@DinamycReportMethods(name = "Destacar Frete")
	public Short getDestacarFrete() {
		return destacarFrete;
	}
	public void setDestacarFrete(Short destacarFrete) {
		this.destacarFrete = destacarFrete;
	}
	
	@Column(name = "destacar_seguro")
	@DinamycReportMethods(name = "Destacar Seguro")
	public Short getDestacarSeguro() {
		return destacarSeguro;
	}
	public void setDestacarSeguro(Short destacarSeguro) {
		this.destacarSeguro = destacarSeguro;
	}
	
	@Column(name = "destacar_desconto")
	@DinamycReportMethods(name = "Destacar Desconto")
	public Short getDestacarDesconto() {
		return destacarDesconto;
	}
	public void setDestacarDesconto(Short destacarDesconto) {
		this.destacarDesconto = destacarDesconto;
	}
	
	@Column(name = "destacar_desp_acessoria")
	@DinamycReportMethods(name = "Destacar Desp. Acessoria")
	public Short getDestacarDespAcessoria() {
		return destacarDespAcessoria;
	}
	public void setDestacarDespAcessoria(Short destacarDespAcessoria) {
		this.destacarDespAcessoria = destacarDespAcessoria;
	}
	
	/**
	 * The column bloquear_item_ped_sem_estoque shortens the property name, so native SQL and HQL
	 * refer to this option differently.
	 */
	@Column(name = "bloquear_item_ped_sem_estoque")
	@DinamycReportMethods(name = "Bloquear Item Pedido Otimizado sem Estoque")
	public Short getBloquearItemPedidoSemEstoque() {
		return bloquearItemPedidoSemEstoque;
	}
	public void setBloquearItemPedidoSemEstoque(Short bloquearItemPedidoSemEstoque) {
		this.bloquearItemPedidoSemEstoque = bloquearItemPedidoSemEstoque;
	}
	
	@Column(name = "PERMITIR_SALVAR_SEM_MD_FISCAL")
	@DinamycReportMethods(name = "Permitir Salvar Sem Modelo Fiscal")
	public Short getPermitirSalvarSemModFiscal() {
		return permitirSalvarSemModFiscal;
	}
	public void setPermitirSalvarSemModFiscal(Short permitirSalvarSemModFiscal) {
		this.permitirSalvarSemModFiscal = permitirSalvarSemModFiscal;
	}
	
	@Column(name = "CALCULAR_IMP_PREV_PEDIDO")
	@DinamycReportMethods(name = "Calcular impostos previstos pedido")
	public Short getCalcularImpPrevPedido() {
		return calcularImpPrevPedido;
	}
	public void setCalcularImpPrevPedido(Short calcularImpPrevPedido) {
		this.calcularImpPrevPedido = calcularImpPrevPedido;
	}
	
	/**
	 * A second lazy CentroEstoque link with its own join column, so the same centre can be set
	 * here and in centroEstoqueFat without a column clash.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_centro_estoque_reserva")
	@DinamycReportMethods(name = "Centro estoque reserva")
	@ForeignKey(name = "FK_OPCOES_FATURAMENTO_CEN_RESER")
	public CentroEstoque getCentroEstoqueReserva() {
		return centroEstoqueReserva;
	}
	public void setCentroEstoqueReserva(CentroEstoque centroEstoqueReserva) {
		this.centroEstoqueReserva = centroEstoqueReserva;
	}

	/**
	 * Kept only in memory; the ObsFaturamento set here is null again after the entity is loaded.
	 */
	@Transient
	@ManyToOne
	@JoinColumn(name = "id_obs_fat_end_entrega")
	@DinamycReportMethods(name = "Observacao endereco entrega")
	@ForeignKey(name = "FK_OPCOES_FATURAMENTO_OBS_FAT")
	public ObsFaturamento getObsFaturamentoEndEntrega() {
		return obsFaturamentoEndEntrega;
	}
	public void setObsFaturamentoEndEntrega(
			ObsFaturamento obsFaturamentoEndEntrega) {
		this.obsFaturamentoEndEntrega = obsFaturamentoEndEntrega;
	}

	@Column(name = "tipo_calculo_st")
	@DinamycReportMethods(name = "Tipo Calculo ST")
	public Short getTipoCalculoST() {
		return tipoCalculoST;
	}
	public void setTipoCalculoST(Short tipoCalculoST) {
		this.tipoCalculoST = tipoCalculoST;
	}
	
	@Column(name = "alterar_nr_seq_item_pedido")
	@DinamycReportMethods(name = "Alterar Nr. Sequencial do Item Pedido na Edicao/Divisao")
	public Short getAlterarNrSeqItemPedidoNaEdicaoDivisao() {
		return alterarNrSeqItemPedidoNaEdicaoDivisao;
	}
	public void setAlterarNrSeqItemPedidoNaEdicaoDivisao(Short alterarNrSeqItemPedidoNaEdicaoDivisao) {
		this.alterarNrSeqItemPedidoNaEdicaoDivisao = alterarNrSeqItemPedidoNaEdicaoDivisao;
	}
	
	@Column(name = "destacar_centro_est_item_pedido")
	@DinamycReportMethods(name = "Alterar Nr. Sequencial do Item Pedido na Edicao/Divisao")
	public Short getDestacarCentroEstoqueItemPedido() {
		return destacarCentroEstoqueItemPedido;
	}
	public void setDestacarCentroEstoqueItemPedido(
			Short destacarCentroEstoqueItemPedido) {
		this.destacarCentroEstoqueItemPedido = destacarCentroEstoqueItemPedido;
	}
	
	@Column(name = "bloquear_alteracao_titulos_fat")
	@DinamycReportMethods(name = "Bloquear Alteracao Titulos ao gerar Pedido/Nota Própria")
	public Short getBloquearAlteracaoTitulosFaturamento() {
		return bloquearAlteracaoTitulosFaturamento;
	}
	public void setBloquearAlteracaoTitulosFaturamento(
			Short bloquearAlteracaoTitulosFaturamento) {
		this.bloquearAlteracaoTitulosFaturamento = bloquearAlteracaoTitulosFaturamento;
	}

	@Column(name = "localizacao_item_pedido")
	@DinamycReportMethods(name = "Exibir Localizacao Item Pedido")
	public Short getExibirLocalizacaoItemPedido() {
		return exibirLocalizacaoItemPedido;
	}
	public void setExibirLocalizacaoItemPedido(Short exibirLocalizacaoItemPedido) {
		this.exibirLocalizacaoItemPedido = exibirLocalizacaoItemPedido;
	}
	
	@Column(name = "usar_categoria_st")
	@DinamycReportMethods(name = "Usar Categoria ST")
	public Short getUsarCategoriaST() {
		return usarCategoriaST;
	}
	public void setUsarCategoriaST(Short usarCategoriaST) {
		this.usarCategoriaST = usarCategoriaST;
	}
	
	/**
	 * nullable = false marks the column not null; the setter still accepts null, and an insert or
	 * update would then send null for a not-null column.
	 */
	@Column(name = "aliquota_produtos_importados", scale = 15, precision = 6, nullable = false)
	@DinamycReportMethods(name = "Usar Categoria ST")
	public Double getAliquotaProdutosImportados() {
		return aliquotaProdutosImportados;
	}
	public void setAliquotaProdutosImportados(Double aliquotaProdutosImportados) {
		this.aliquotaProdutosImportados = aliquotaProdutosImportados;
	}
	  
	@Transient
	@ManyToOne(targetEntity = ConfiguracaoCertificado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "id_config_certificado")
	@DinamycReportMethods (name = "Configuracao Certificado")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "configuracaoCertificado", name = "Configuracao Certificado")})
	@ForeignKey(name = "FK_OPCOES_FATURAMENTO_CONF_CERT")
	public ConfiguracaoCertificado getConfiguracaoCertificado() {
		return configuracaoCertificado;
	}
	public void setConfiguracaoCertificado(ConfiguracaoCertificado configuracaoCertificado) {
		this.configuracaoCertificado = configuracaoCertificado;
	}
	
	@Column(name = "tipo_impressao")
	@DinamycReportMethods(name = "Tipo de Impressão")
	public Short getTipoImpressao() {
		return tipoImpressao;
	}
	public void setTipoImpressao(Short tipoImpressao) {
		this.tipoImpressao = tipoImpressao;
	}

	@Column(name = "tipo_ambiente")
	@DinamycReportMethods(name = "Tipo de Ambiente")
	public Short getTipoAmbiente() {
		return tipoAmbiente;
	}
	public void setTipoAmbiente(Short tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}
	
	@Transient
	@ManyToOne
	@JoinColumn(name = "id_versao_nfe")
	@DinamycReportMethods(name = "Versão NFe")
	@ForeignKey(name = "FK_OPCOES_FATURAMENTO_VER_NFE")
	public VersaoNFe getVersaoNFe() {
		return versaoNFe;
	}
	public void setVersaoNFe(VersaoNFe versaoNFe) {
		this.versaoNFe = versaoNFe;
	}
	
	/**
	 * The column liberar_fat_parcial abbreviates the property name; the constructor starts the
	 * value at 0.
	 */
	@Column(name = "liberar_fat_parcial")
	public Short getLiberarFaturamentoParcial() {
		return liberarFaturamentoParcial;
	}
	public void setLiberarFaturamentoParcial(Short liberarFaturamentoParcial) {
		this.liberarFaturamentoParcial = liberarFaturamentoParcial;
	}
	
	@Column(name = "utiliza_grade_principal")
	@DinamycReportMethods(name = "Utiliza Grade Principal")
	public Short getUtilizaGradePrincipal() {
		return utilizaGradePrincipal;
	}
	public void setUtilizaGradePrincipal(Short utilizaGradePrincipal) {
		this.utilizaGradePrincipal = utilizaGradePrincipal;
	}
	
	@Column(name = "gerar_log_pedidos")
	@DinamycReportMethods(name = "Gerar Log de Pedidos")
	public Short getGerarLogPedidos() {
		return gerarLogPedidos;
	}

	public void setGerarLogPedidos(Short gerarLogPedidos) {
		this.gerarLogPedidos = gerarLogPedidos;
	}

	/**
	 * The length 500 only sizes the column when the schema is generated; the setter does not
	 * shorten or check the String.
	 */
	@Column(name = "obs_lote_fat_item_nota", length = 500)
	@DinamycReportMethods(name = "Obs Lote Fabricacao Item nota")
	public String getObsLoteFabItemNota() {
		return obsLoteFabItemNota;
	}
	public void setObsLoteFabItemNota(String obsLoteFabItemNota) {
		this.obsLoteFabItemNota = obsLoteFabItemNota;
	}
	
	/**
	 * A count of decimal places kept as a Short; the constructor's 0 applies to new instances, and
	 * a loaded row brings its own value.
	 */
	@Column(name = "nr_casas_dec_qtd_lote_obs")
	@DinamycReportMethods(name = "Nr. Casas Decimais Qtd Lotes Observacao item")
	public Short getNrCasasDecimaisQtdLoteObs() {
		return nrCasasDecimaisQtdLoteObs;
	}
	public void setNrCasasDecimaisQtdLoteObs(Short nrCasasDecimaisQtdLoteObs) {
		this.nrCasasDecimaisQtdLoteObs = nrCasasDecimaisQtdLoteObs;
	}
	
	@Transient
	@OneToMany(mappedBy = "opcoesFaturamento")
	@Cascade({ CascadeType.ALL, CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Autorizacao Download XML NFe")	
	public List<OpcoesFatNFeAutDownXML> getOpcoesFatNFeDownXML() {
		return opcoesFatNFeDownXML;
	}
	/**
	 * Stores the given reference as is, so later changes to the caller's list show through the
	 * getter, and passing null replaces the constructor's empty list with null.
	 */
	public void setOpcoesFatNFeDownXML(List<OpcoesFatNFeAutDownXML> opcoesFatNFeDownXML) {
		this.opcoesFatNFeDownXML = opcoesFatNFeDownXML;
	}
	
	@Column(name = "buscar_centro_estoque_natureza")
	@DinamycReportMethods(name = "Buscar Centro Estoque Natureza")
	public Short getBuscarCentroEstoqueNatureza() {
		return buscarCentroEstoqueNatureza;
	}
	public void setBuscarCentroEstoqueNatureza(Short buscarCentroEstoqueNatureza) {
		this.buscarCentroEstoqueNatureza = buscarCentroEstoqueNatureza;
	}
	
	@Column(name = "bloquear_exp_sem_lote_fab")
	@DinamycReportMethods(name = "Bloquear Expedicao sem Lote Fabricacao")
	public Short getBloquearExpedicaoSemLoteFabricacao() {
		return bloquearExpedicaoSemLoteFabricacao;
	}
	public void setBloquearExpedicaoSemLoteFabricacao(
			Short bloquearExpedicaoSemLoteFabricacao) {
		this.bloquearExpedicaoSemLoteFabricacao = bloquearExpedicaoSemLoteFabricacao;
	}
	
	@Column(name = "usar_valor_original_item_ped")
	@DinamycReportMethods(name = "Usar valor original item pedido")
	public Short getUsarValorOriginalItemPedido() {
		return usarValorOriginalItemPedido;
	}
	public void setUsarValorOriginalItemPedido(Short usarValorOriginalItemPedido) {
		this.usarValorOriginalItemPedido = usarValorOriginalItemPedido;
	}
	
	/**
	 * Lazy like the CentroEstoque links, so the Moeda may be a proxy that needs an open session
	 * before its properties are read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_moeda")
	@DinamycReportMethods(name = "Moeda")
	@ForeignKey(name = "FK_OPCOES_FATURAMENTO_MOEDA")
	public Moeda getMoeda() {
		return moeda;
	}
	public void setMoeda(Moeda moeda) {
		this.moeda = moeda;
	}	
	
	@Column(name = "ordenar_ordem_alfabetica")
	@DinamycReportMethods(name = "Ordenar Ordem Alfabetica")
	public Short getOrdenarOrdemAlfabetica() {
		return ordenarOrdemAlfabetica;
	}
	public void setOrdenarOrdemAlfabetica(Short ordenarOrdemAlfabetica) {
		this.ordenarOrdemAlfabetica = ordenarOrdemAlfabetica;
	}
	
	@Column(name = "permitir_multiplas_comissoes")
	@DinamycReportMethods(name = "Permitir Multiplas Comissoes")
	public Short getPermitirMultiplasComissoes() {
		return permitirMultiplasComissoes;
	}
	
	public void setPermitirMultiplasComissoes(Short permitirMultiplasComissoes) {
		this.permitirMultiplasComissoes = permitirMultiplasComissoes;
	}
	
	@ManyToOne	
	@JoinColumn(name = "id_situacao_pedidos_bloqueio")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "situacaoPedidosFat.descricao", name = "Situação Pedidos Bloqueio")})
	@DinamycReportMethods (name = "Situacao Pedidos Bloqueio")
	@ForeignKey(name = "FK_OPCOES_FAT_SIT_PED_BLOQUEIO")
	public SituacaoPedidos getSituacaoPedidosBloqueio() {
		return situacaoPedidosBloqueio;
	}
	public void setSituacaoPedidosBloqueio(
			SituacaoPedidos situacaoPedidosBloqueio) {
		this.situacaoPedidosBloqueio = situacaoPedidosBloqueio;
	}
	
	@ManyToOne
	@JoinColumn(name = "id_transportador")
	@DinamycReportMethods(name = "Transportador")
	@ForeignKey(name = "FK_OPCOES_FAT_TRANSPORTADOR")
	public Transportador getTransportador() {
		return transportador;
	}
	public void setTransportador(Transportador transportador) {
		this.transportador = transportador;
	}
	
	/**
	 * Eager as well; a null id_tipo_frete column simply leaves this reference null.
	 */
	@ManyToOne
	@JoinColumn(name = "id_tipo_frete")
	@DinamycReportMethods(name = "Tipo Frete")
	@ForeignKey(name = "FK_OPCOES_FAT_TIPO_FRETE")
	public TipoFrete getTipoFrete() {
		return tipoFrete;
	}
	
	public void setTipoFrete(TipoFrete tipoFrete) {
		this.tipoFrete = tipoFrete;
	}	
	
	@Transient
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = BusinessIntelligence.class)
	@JoinColumn(name = "ID_BI_ROMANEIO")
	@DinamycReportMethods(name = "Business Intelligence Romaneio")
	@ForeignKey(name = "FK_OPCOES_FAT_BI_ROMANEIO")
	public BusinessIntelligence getBusinessIntelligenceRomaneio() {
		return businessIntelligenceRomaneio;
	}
	public void setBusinessIntelligenceRomaneio(BusinessIntelligence businessIntelligenceRomaneio) {
		this.businessIntelligenceRomaneio = businessIntelligenceRomaneio;
	}
	
	/**
	 * Integer rather than Short, so the column type chosen for it can differ from the other option
	 * columns when the schema is generated.
	 */
	@Column(name = "FORMATO_IMPRESSAO_ROMANEIO")
	@DinamycReportMethods(name = "Formato Impressao Romaneio")
	public Integer getFormatoImpressaoRomaneio() {
		return formatoImpressaoRomaneio;
	}
	
	public void setFormatoImpressaoRomaneio(Integer formatoImpressaoRomaneio) {
		this.formatoImpressaoRomaneio = formatoImpressaoRomaneio;
	}
	
	@Column(name = "UTILIZAR_LOC_PROD_CENTRO_EST")
	@DinamycReportMethods(name = "Utilizar Localizacao Produto Centro Estoque")
	public Short getUtilizarLocalizacaoProdutoCentroEstoque() {
		return utilizarLocalizacaoProdutoCentroEstoque;
	}
	public void setUtilizarLocalizacaoProdutoCentroEstoque(Short utilizarLocalizacaoProdutoCentroEstoque) {
		this.utilizarLocalizacaoProdutoCentroEstoque = utilizarLocalizacaoProdutoCentroEstoque;
	}

	@Column(name = "alterar_data_div_ped")
	@DinamycReportMethods(name = "Alterar Data Emissao Divisao Pedidos")
	public Short getAlterarDataEmissaoDivisaoPedidos() {
		return alterarDataEmissaoDivisaoPedidos;
	}
	
	public void setAlterarDataEmissaoDivisaoPedidos(
			Short alterarDataEmissaoDivisaoPedidos) {
		this.alterarDataEmissaoDivisaoPedidos = alterarDataEmissaoDivisaoPedidos;
	}

	/**
	 * Lazy, unlike the eager SituacaoPedidos links above, so this one may come back as an
	 * uninitialised proxy after a load.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SITUACAO_PED_LIBERACAO")
	@DinamycReportMethods(name = "Situacao Pedidos Liberacao")
	@ForeignKey(name = "FK_OPCOES_FAT_SIT_PED")
	public SituacaoPedidos getSituacaoPedidosLiberacao() {
		return situacaoPedidosLiberacao;
	}
	
	public void setSituacaoPedidosLiberacao(
			SituacaoPedidos situacaoPedidosLiberacao) {
		this.situacaoPedidosLiberacao = situacaoPedidosLiberacao;
	}
	
	@Column(name = "recalc_preco_salvar_ped")
	@DinamycReportMethods(name = "Recalcular Preco salvar Pedidos")
	public Short getRecalcPrecoSalvarPedido() {
		return recalcPrecoSalvarPedido;
	}
	
	public void setRecalcPrecoSalvarPedido(Short recalcPrecoSalvarPedido) {
		this.recalcPrecoSalvarPedido = recalcPrecoSalvarPedido;
	}
	
	@Column(name = "tipo_data_titulo_pedido")
	@DinamycReportMethods(name = "Gerar Titulo pelo Pedido por data de Emissão")
	public Short getTipoDataTituloPedido() {
		return tipoDataTituloPedido;
	}
	
	public void setTipoDataTituloPedido(Short tipoDataTituloPedido) {
		this.tipoDataTituloPedido = tipoDataTituloPedido;
	}
	
	/**
	 * Eager link to ConfigValPedidos through id_conf_validacao_pedidos; the row it names is
	 * fetched with this entity.
	 */
	@ManyToOne
	@JoinColumn(name = "id_conf_validacao_pedidos")
	@DinamycReportMethods(name = "Configuracao Validacao Pedidos")
	@ForeignKey(name = "FK_OPCOES_FAT_CONF_VAL_PED")
	public ConfigValPedidos getConfValidacaoPedidos() {
		return confValidacaoPedidos;
	}
	
	public void setConfValidacaoPedidos(ConfigValPedidos confValidacaoPedidos) {
		this.confValidacaoPedidos = confValidacaoPedidos;
	}
	
	@Transient
	@ManyToOne
	@JoinColumn(name = "id_bus_intelligence_etq_exp")
	@DinamycReportMethods(name = "Business Intelligence Etq Expedicao")
	@ForeignKey(name = "FK_OPCOES_FAT_bus_etq_exp")
	public BusinessIntelligence getBusIntelligenceEtqExp() {
		return busIntelligenceEtqExp;
	}
	
	public void setBusIntelligenceEtqExp(
			BusinessIntelligence busIntelligenceEtqExp) {
		this.busIntelligenceEtqExp = busIntelligenceEtqExp;
	}

	/**
	 * Starts at 1 in the constructor, so unlike its neighbours a new instance holds 1 here until a
	 * setter or a load changes it.
	 */
	@Column(name = "bloq_salvar_nf_vlr_dif_tit")
	@DinamycReportMethods(name = "Bloquear Salvar NF Valor dos Titulos difere Total NF")
	public Short getBloqSalvarNFVlrDifTitulo() {
		return bloqSalvarNFVlrDifTitulo;
	}
	
	public void setBloqSalvarNFVlrDifTitulo(Short bloqSalvarNFVlrDifTitulo) {
		this.bloqSalvarNFVlrDifTitulo = bloqSalvarNFVlrDifTitulo;
	}

	/**
	 * Lazy SituacaoPedidos link; its properties need an open session before they are read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_situacao_ped_desacoplar")
	@DinamycReportMethods(name = "Situacao Pedidos ao Desacoplar")
	@ForeignKey(name = "FK_OPCOES_FAT_SIT_PED_DESACOPLA")
	public SituacaoPedidos getSituacaoPedDesacoplar() {
		return situacaoPedDesacoplar;
	}
	public void setSituacaoPedDesacoplar(SituacaoPedidos situacaoPedDesacoplar) {
		this.situacaoPedDesacoplar = situacaoPedDesacoplar;
	}
	
	/**
	 * Eager SituacaoPedidos link with its own join column id_sit_pedidos_unif and constraint name.
	 */
	@ManyToOne	
	@JoinColumn(name = "id_sit_pedidos_unif")
	@DinamycReportMethods (name = "Situacao Pedidos Unificados")
	@ForeignKey(name = "FK_OPCOES_FAT_SIT_PED_UNIF")
	public SituacaoPedidos getSituacaoPedidosUnif() {
		return situacaoPedidosUnif;
	}
	
	public void setSituacaoPedidosUnif(SituacaoPedidos situacaoPedidosUnif) {
		this.situacaoPedidosUnif = situacaoPedidosUnif;
	}

	@Column(name = "limpar_data_ent_saida_fat")
	@DinamycReportMethods (name = "Limpar Data Entrada/Saida Faturamento")
	public Short getLimparDataEntradaSaidaFaturamento() {
		return limparDataEntradaSaidaFaturamento;
	}
	
	public void setLimparDataEntradaSaidaFaturamento(
			Short limparDataEntradaSaidaFaturamento) {
		this.limparDataEntradaSaidaFaturamento = limparDataEntradaSaidaFaturamento;
	}
	
	@Column(name = "pesquisar_cli_rep_log")
	@DinamycReportMethods(name = "Pesquisar Cliente Representante Logado")
	public Short getPesquisarClienteRepreLog() {
		return pesquisarClienteRepreLog;
	}
	
	public void setPesquisarClienteRepreLog(Short pesquisarClienteRepreLog) {
		this.pesquisarClienteRepreLog = pesquisarClienteRepreLog;
	}
	
	/**
	 * Starts at 1 in the constructor, while the quantity and packaging volume options below start
	 * at 0.
	 */
	@Column(name = "tipo_peso_expedicao_vol_nfe")
	@DinamycReportMethods(name = "Tipo Peso Expedicao - Volume NFe")
	public Short getTipoPesoExpedicaoVolNFe() {
		return tipoPesoExpedicaoVolNFe;
	}

	public void setTipoPesoExpedicaoVolNFe(Short tipoPesoExpedicaoVolNFe) {
		this.tipoPesoExpedicaoVolNFe = tipoPesoExpedicaoVolNFe;
	}

	@Column(name = "tipo_qtd_vol_exp_vol_nfe")
	@DinamycReportMethods(name = "Tipo Quantidade Volume NFe")
	public Short getTipoQtdVolExpedicaoVolNFe() {
		return tipoQtdVolExpedicaoVolNFe;
	}

	public void setTipoQtdVolExpedicaoVolNFe(Short tipoQtdVolExpedicaoVolNFe) {
		this.tipoQtdVolExpedicaoVolNFe = tipoQtdVolExpedicaoVolNFe;
	}

	@Column(name = "tipo_embalagem_vol_nfe")
	@DinamycReportMethods(name = "Tipo Embalagem Volume NFe")
	public Short getTipoEmbalagemVolNFe() {
		return tipoEmbalagemVolNFe;
	}

	public void setTipoEmbalagemVolNFe(Short tipoEmbalagemVolNFe) {
		this.tipoEmbalagemVolNFe = tipoEmbalagemVolNFe;
	}
	
	/**
	 * The column name mixes upper and lower case; HQL still uses the property name
	 * findPedidoNaoFatClie.
	 */
	@Column(name = "find_Pedido_Nao_Fatur_Clie")
	@DinamycReportMethods(name = "Find Pedidos Nao Fatutarados Cliente")
	public Short getFindPedidoNaoFatClie() {
		return findPedidoNaoFatClie;
	}

	public void setFindPedidoNaoFatClie(Short findPedidoNaoFatClie) {
		this.findPedidoNaoFatClie = findPedidoNaoFatClie;
	}
	
	@Column(name = "exibir_msg_endereco_entrega")
	@DinamycReportMethods(name = "Exibir Mensagem Endereco Entrega")
	public Short getExibirMensagemEnderecoEntrega() {
		return exibirMensagemEnderecoEntrega;
	}
	
	public void setExibirMensagemEnderecoEntrega(
			Short exibirMensagemEnderecoEntrega) {
		this.exibirMensagemEnderecoEntrega = exibirMensagemEnderecoEntrega;
	}
	
	@Column(name = "NAO_IMP_MARCA_DANFE")
	@DinamycReportMethods(name = "Nao imprimir Marca no DANFE")
	public Short getNaoImpMarcaDanfe() {
		return naoImpMarcaDanfe;
	}		
	
	public void setNaoImpMarcaDanfe(Short naoImpMarcaDanfe) {
		this.naoImpMarcaDanfe = naoImpMarcaDanfe;
	}
	
	@Column(name = "CONC_COD_BARRAS_ITENS_NF_DANFE")
	@DinamycReportMethods(name = "Concatenar Cod. Barras Itens NF no DANFE")
	public Short getConcCodBarrasItensNfDanfe() {
		return concCodBarrasItensNfDanfe;
	}		
	
	public void setConcCodBarrasItensNfDanfe(Short concCodBarrasItensNfDanfe) {
		this.concCodBarrasItensNfDanfe = concCodBarrasItensNfDanfe;
	}
	
	/**
	 * Last mapped option. Adding a persistent option follows the same pattern of a field, a
	 * constructor default and an annotated getter with its setter, since under property access an
	 * annotation on the field would be ignored.
	 */
	@Column(name = "alterar_vr_unit_it_ped_cond_pag")
	@DinamycReportMethods(name = "Alterar Valor Unitario Item Pedido por Cond. Pagamento")
	public Short getAlterarValorUnitarioItemPedidoPorCondPagamento() {
		return alterarValorUnitarioItemPedidoPorCondPagamento;
	}
	public void setAlterarValorUnitarioItemPedidoPorCondPagamento(Short alterarValorUnitarioItemPedidoPorCondPagamento) {
		this.alterarValorUnitarioItemPedidoPorCondPagamento = alterarValorUnitarioItemPedidoPorCondPagamento;
	}
	
	
}
