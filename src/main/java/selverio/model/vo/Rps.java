package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.Generated;
import org.hibernate.annotations.GenerationTime;

@Entity
@Table(name = "rps")
@QueryClassFinder(name = "Rps")
@DinamycReportClass(name = "RPS")
public class Rps implements Serializable {

	private Long identificador;
	private Long numero;
	private String serie;
	private Date dataEmissao;
	private Short status;
	private Double valorServico;
	private Double valorDeducoes;
	private Double aliquotaPis;
	private Double valorPis;
	private Double valorPisST;
	private Double aliquotaCofins;
	private Double valorCofins;
	private Double valorCofinsST;
	private Double aliquotaInss;
	private Double valorInss;
	private Double aliquotaIr;
	private Double valorIr;
	private Double aliquotaContSoc;
	private Double valorContSoc;
	private Double aliquotaOutros;
	private Double valorOutros;
	private Double valorBaseCalculo;
	private Double aliquotaIss;
	private Double valorIss;
	private Double valorLiquidoNfse;
	private Double valorIssRetido;
	private Double percDescontoIncondicionado;
	private Double valorDescontoIncondicionado;
	private Double valorDescontoCondicionado;
	private Double valorUnitario;
	private Double quantidadeTotalCarga;
	private String discriminacao;
	private UnidadeFatTomPrestRPS unidadeTomPrestRPS;
	private LoteRps loteRps;
	private Empresa empresa;
	private Timestamp dataAtualizacao;
	private Date dataCadastro;
	private Short tipoIss;
	private Short entradaSaida;
	private Short movimentaEstoque;
	private Long numeroNFse;
	private List<Titulo> titulos;
	private CondicoesPagamento condicoesPagamento;
	private String parcelas;
	private ModeloRPS modeloRps;
	private LoteContabil loteContabil;
	private Rps rpsSubstituto;
	private TipoRps tipoRps;
	private NaturezaOperacaoRps naturezaOperacaoRps;
	private Pessoa intermediario;
	private Short isObra;
	private String artObra;
	private String codigoObra;
	private RegimeEspecialTributacaoRPS regimeEspTributacao;
	private Short regimeEspecialRecol;
	private EnderecoWebServNFSe enderecoWebServ;
	private TipoOperacao tipoOperacao;
	private FaturaCte faturaCte;
	private List<PreRpsTransporte> preRpsTransporte;
	private RpsPagtoTranspAgregado rpsPagtoTranspAgregado;
	private Pessoa destinatario;
	private ConjuntoTransportador conjuntoTransportador;
	private RpsTransporteNFe rpsTransporteNfe;
	private List<ItemProdNFCTeInf> itemProdNFCteInf;
	private RpsCalcPremioProdTransp rpsCalcPremioProdTransp;
	private CNAE cnae;
	private String email;
	private String codigoTributacaoServ;
	private IncidenciaPisCofins incidenciaPisCofins;
	private List<RepresentanteContratoComissao> representantes;
	private ServicoRPS servicoRPS;
	private ApuracaoLocacaoContrato apuracaoContratoLocacao;
	private String codigoVerificacao;
	private Cidade cidade;
	private String descricaoTributosRps;
	private Double taxaTributacaoMunicipal;
	private Double taxaTributacaoFederal;
	private Double valorTributacaoMunicipal;
	private Double valorTributacaoFederal;
	private GrupoApuracaoLocacao grupoApuracaoLocacao;
	private Short modoArredondamento;
	private String motivoCancelamento;
	private GrupoApuracaoOSInspecao grupoApuracaoOsInspecao;
	private Date competencia;
	private Short tipoPis;
	private Short tipoCofins;
	private NaturezaBCCredito naturezaBCCredito;
	private SituacaoDocumento situacaoDocumento;
	private Date dataExecucaoServico;
	private PlanoConta planoContaCred;
	private PlanoConta planoContaDeb;
	private Short gerarFinanceiro;
	private Date horaEmissao;
	private List<ItemServicoRPSRPS> itensRps;
	
	private Double bcIss = 0.0;
	private Double bcInss = 0.0;
	private Double bcPis = 0.0;
	private Double bcCofins = 0.0;
	private Double bcCsll = 0.0;
	private Double bcIr = 0.0;
	private Double bcOutros = 0.0;
	
	private String observacao;
	
	private ObjectObsDinamica obsDinamica;
	
	public Rps(){
		valorServico = 0.0;
		valorDeducoes = 0.0;
		aliquotaPis = 0.0;
		valorPis = 0.0;
		aliquotaCofins = 0.0;
		valorCofins = 0.0;
		aliquotaInss = 0.0;
		valorInss = 0.0;
		aliquotaIr = 0.0;
		valorIr = 0.0;
		aliquotaContSoc = 0.0;
		valorContSoc = 0.0;
		aliquotaOutros = 0.0;
		valorOutros = 0.0;
		valorBaseCalculo = 0.0;
		aliquotaIss = 0.0;
		valorIss = 0.0;
		valorLiquidoNfse = 0.0;
		valorIssRetido = 0.0;
		percDescontoIncondicionado = 0.0;
		valorDescontoIncondicionado = 0.0;
		valorDescontoCondicionado = 0.0;
		valorUnitario = 0.0;
		quantidadeTotalCarga = 0.0;
		taxaTributacaoMunicipal = 0.0;
		taxaTributacaoFederal = 0.0;
		valorTributacaoMunicipal = 0.0;
		valorTributacaoFederal = 0.0;
		itemProdNFCteInf = new ArrayList<ItemProdNFCTeInf>();
		preRpsTransporte = new ArrayList<PreRpsTransporte>();
		itensRps = new ArrayList<ItemServicoRPSRPS>();
		titulos = new ArrayList<Titulo>();
		representantes = new ArrayList<RepresentanteContratoComissao>();
		
		gerarFinanceiro = (short)1;
		status = 0;
		valorPisST = 0.0;
		valorCofinsST = 0.0;
		
		tipoIss = 0;
		entradaSaida = 0;
		movimentaEstoque = 0;
		isObra=0;
		regimeEspecialRecol= 0;
		modoArredondamento = 0;
		tipoPis = 0;
		tipoCofins = 0;
	}
	
	@Id
	@Column(name = "ID_RPS")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(sequenceName = "GEN_RPS", name = "sequence")
	@QueryFieldsFinder( fields=@QueryFieldFinder(field="identificador",name="Identificador"))
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "aliquota_cofins", scale = 15, precision = 3)
	@DinamycReportMethods(name = "Aliquota Cofins")
	public Double getAliquotaCofins() {
		return aliquotaCofins;
	}

	public void setAliquotaCofins(Double aliquotaCofins) {
		this.aliquotaCofins = aliquotaCofins;
	}

	@Column(name = "aliquota_cont_soc", scale = 15, precision = 3)
	@DinamycReportMethods(name = "Aliquota Cont. Social")
	public Double getAliquotaContSoc() {
		return aliquotaContSoc;
	}

	public void setAliquotaContSoc(Double aliquotaContSoc) {
		this.aliquotaContSoc = aliquotaContSoc;
	}

	@Column(name = "aliquota_inss", scale = 15, precision = 3)
	@DinamycReportMethods(name = "Aliquota INSS")
	public Double getAliquotaInss() {
		return aliquotaInss;
	}

	public void setAliquotaInss(Double aliquotaInss) {
		this.aliquotaInss = aliquotaInss;
	}

	@Column(name = "aliquota_ir", scale = 15, precision = 3)
	@DinamycReportMethods(name = "Aliquota IR")
	public Double getAliquotaIr() {
		return aliquotaIr;
	}

	public void setAliquotaIr(Double aliquotaIr) {
		this.aliquotaIr = aliquotaIr;
	}

	@Column(name = "aliquota_iss", scale = 15, precision = 3)
	@DinamycReportMethods(name = "Aliquota ISS")
	public Double getAliquotaIss() {
		return aliquotaIss;
	}

	public void setAliquotaIss(Double aliquotaIss) {
		this.aliquotaIss = aliquotaIss;
	}

	@Column(name = "aliquota_outros", scale = 15, precision = 3)
	@DinamycReportMethods(name = "Aliquota Outros")
	public Double getAliquotaOutros() {
		return aliquotaOutros;
	}

	public void setAliquotaOutros(Double aliquotaOutros) {
		this.aliquotaOutros = aliquotaOutros;
	}

	@Column(name = "aliquota_pis", scale = 15, precision = 3)
	@DinamycReportMethods(name = "Aliquota Pis")
	public Double getAliquotaPis() {
		return aliquotaPis;
	}

	public void setAliquotaPis(Double aliquotaPis) {
		this.aliquotaPis = aliquotaPis;
	}

	@Version
	@Column(name = "data_atualizacao")
	@DinamycReportMethods(name = "Data de atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	@Column(name = "data_cadastro")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder( fields=@QueryFieldFinder(field="dataCadastro",name="Data de Cadastro"))	
	@DinamycReportMethods(name = "Data de Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Column(name = "data_emissao")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder( fields=@QueryFieldFinder(field="dataEmissao",name="Data de Emissão"))	
	@DinamycReportMethods(name = "Data de Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	@Column(name = "discriminacao", length = 2000)
	@QueryFieldsFinder( fields=@QueryFieldFinder(field="discriminacao",name="Discriminação"))	
	@DinamycReportMethods(name = "Discriminacao")
	public String getDiscriminacao() {
		return discriminacao;
	}

	public void setDiscriminacao(String discriminacao) {
		this.discriminacao = discriminacao;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = Empresa.class)
	@JoinColumn(name = "id_empresa")
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name="FK_EMPRESA")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = LoteRps.class)
	@JoinColumn(name = "id_lote_rps")
	@DinamycReportMethods(name = "Lote RPS")
	@ForeignKey(name="FK_LOTE_RPS")
	public LoteRps getLoteRps() {
		return loteRps;
	}

	public void setLoteRps(LoteRps loteRps) {
		this.loteRps = loteRps;
	}

	@Column(name = "numero")
	@Generated(GenerationTime.INSERT)
	@QueryFieldsFinder( fields=@QueryFieldFinder(field="numero",name="Numero do RPS"))
	@DinamycReportMethods(name = "Numero RPS")
	public Long getNumero() {
		return numero;
	}

	public void setNumero(Long numero) {
		this.numero = numero;
	}

	@Column(name = "PERC_DESCONTO_INCONDICIONADO", scale = 15, precision = 3)
	@DinamycReportMethods(name = "Percentual de desconto incondicionado")
	public Double getPercDescontoIncondicionado() {
		return percDescontoIncondicionado;
	}

	public void setPercDescontoIncondicionado(Double percDescontoIncondicionado) {
		this.percDescontoIncondicionado = percDescontoIncondicionado;
	}

	@Column(name = "SERIE", length = 3)
	@DinamycReportMethods(name = "Serie")
	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	@Column(name = "status")
	@DinamycReportMethods(name = "Status")
	@QueryFieldsFinder( fields=@QueryFieldFinder(field="status",name = "1-Normal 2-Cancelado"))
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	@Column(name = "VALOR_BASE_CALCULO", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Base Calculo")
	public Double getValorBaseCalculo() {
		return valorBaseCalculo;
	}

	public void setValorBaseCalculo(Double valorBaseCalculo) {
		this.valorBaseCalculo = valorBaseCalculo;
	}

	@Column(name = "VALOR_COFINS", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Cofins")
	public Double getValorCofins() {
		return valorCofins;
	}

	public void setValorCofins(Double valorCofins) {
		this.valorCofins = valorCofins;
	}

	@Column(name = "VALOR_CONT_SOC", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Contribuicao social")
	public Double getValorContSoc() {
		return valorContSoc;
	}

	public void setValorContSoc(Double valorContSoc) {
		this.valorContSoc = valorContSoc;
	}

	@Column(name = "VALOR_DEDUCOES", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Deducoes")
	public Double getValorDeducoes() {
		return valorDeducoes;
	}

	public void setValorDeducoes(Double valorDeducoes) {
		this.valorDeducoes = valorDeducoes;
	}

	@Column(name = "VALOR_DESCONTO_CONDICIONADO", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Desconto Condicionado")
	public Double getValorDescontoCondicionado() {
		return valorDescontoCondicionado;
	}

	public void setValorDescontoCondicionado(Double valorDescontoCondicionado) {
		this.valorDescontoCondicionado = valorDescontoCondicionado;
	}

	@Column(name = "VALOR_DESCONTO_INCONDICIONADO", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Desconto Incondicionado")
	public Double getValorDescontoIncondicionado() {
		return valorDescontoIncondicionado;
	}

	public void setValorDescontoIncondicionado(Double valorDescontoIncondicionado) {
		this.valorDescontoIncondicionado = valorDescontoIncondicionado;
	}

	@Column(name = "VALOR_INSS", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Inss")
	public Double getValorInss() {
		return valorInss;
	}

	public void setValorInss(Double valorInss) {
		this.valorInss = valorInss;
	}

	@Column(name = "VALOR_IR", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor IR")
	public Double getValorIr() {
		return valorIr;
	}

	public void setValorIr(Double valorIr) {
		this.valorIr = valorIr;
	}

	@Column(name = "VALOR_ISS", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor ISS")
	public Double getValorIss() {
		return valorIss;
	}

	public void setValorIss(Double valorIss) {
		this.valorIss = valorIss;
	}

	@Column(name = "VALOR_ISS_RETIDO", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor ISS Retido")
	public Double getValorIssRetido() {
		return valorIssRetido;
	}

	public void setValorIssRetido(Double valorIssRetido) {
		this.valorIssRetido = valorIssRetido;
	}

	@Column(name = "NUMERO_NFE_SE")
	@QueryFieldsFinder( fields=@QueryFieldFinder(field="numeroNFse",name="Número da nota"))
	@DinamycReportMethods(name = "Numero NFSE")
	public Long getNumeroNFse() {
		return numeroNFse;
	}

	public void setNumeroNFse(Long numeroNFse) {
		this.numeroNFse = numeroNFse;
	}

	@Column(name = "VALOR_LIQUIDO_NFSE", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor liquido NFSe")
	@QueryFieldsFinder( fields=@QueryFieldFinder(field="valorLiquidoNfse",name="Valor Liquido"))
	public Double getValorLiquidoNfse() {
		return valorLiquidoNfse;
	}

	public void setValorLiquidoNfse(Double valorLiquidoNfse) {
		this.valorLiquidoNfse = valorLiquidoNfse;
	}

	@Column(name = "VALOR_OUTROS", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Outros")
	public Double getValorOutros() {
		return valorOutros;
	}

	public void setValorOutros(Double valorOutros) {
		this.valorOutros = valorOutros;
	}

	@Column(name = "valor_pis", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Pis")
	public Double getValorPis() {
		return valorPis;
	}

	public void setValorPis(Double valorPis) {
		this.valorPis = valorPis;
	}

	@Column(name = "valor_servicos", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Valor Servicos")
	public Double getValorServico() {
		return valorServico;
	}

	public void setValorServico(Double valorServico) {
		this.valorServico = valorServico;
	}

	@Column(name = "valor_unitario", scale = 15, precision = 6, nullable = false)
	@DinamycReportMethods(name = "Valor Unitario")
	public Double getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(Double valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Rps))
			return false;
		Rps castOther = (Rps) other;
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	@Column(name = "tipo_iss")
	@DinamycReportMethods(name = "Tipo ISS")
	public Short getTipoIss() {
		return tipoIss;
	}

	public void setTipoIss(Short tipoIss) {
		this.tipoIss = tipoIss;
	}


	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_condicoes_pagamento")
	@DinamycReportMethods(name = "Condicoes pagamento")
	@ForeignKey(name="FK_RPS_CONDICOES_PAGAMENTO")
	public CondicoesPagamento getCondicoesPagamento() {
		return condicoesPagamento;
	}

	public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
		this.condicoesPagamento = condicoesPagamento;
	}

	
	@DinamycReportMethods(name = "Parcelas")
	@Column(name = "PARCELAS", length=100)
	public String getParcelas() {
		return parcelas;
	}

	public void setParcelas(String parcelas) {
		this.parcelas = parcelas;
	}

	
	@OneToMany(mappedBy = "rps", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade( { org.hibernate.annotations.CascadeType.DELETE_ORPHAN, org.hibernate.annotations.CascadeType.ALL })
	@Fetch(FetchMode.SELECT)
	@DinamycReportMethods(name = "Titulos")
	public List<Titulo> getTitulos() {
		return titulos;
	}

	public void setTitulos(List<Titulo> titulos) {
		this.titulos = titulos;
	}

	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_modelo_rps")
	@DinamycReportMethods(name = "Modelo RPS")
	@ForeignKey(name="FK_RPS_MODELO_RPS")
	public ModeloRPS getModeloRps() {
		return modeloRps;
	}

	public void setModeloRps(ModeloRPS modeloRps) {
		this.modeloRps = modeloRps;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@Cascade( { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@JoinColumn(name = "id_lote_contabil")
	@ForeignKey(name="FK_RPS_LOTE_CONTABIL")
	public LoteContabil getLoteContabil() {
		return loteContabil;
	}

	public void setLoteContabil(LoteContabil loteContabil) {
		this.loteContabil = loteContabil;
	}

	@Column(name = "entrada_saida")
	@DinamycReportMethods(name = "Entrada/Saida")
	public Short getEntradaSaida() {
		return entradaSaida;
	}

	public void setEntradaSaida(Short entradaSaida) {
		this.entradaSaida = entradaSaida;
	}

	@Column(name = "movimenta_estoque")
	@DinamycReportMethods(name = "Movimenta Estoque")
	public Short getMovimentaEstoque() {
		return movimentaEstoque;
	}

	public void setMovimentaEstoque(Short movimentaEstoque) {
		this.movimentaEstoque = movimentaEstoque;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_rps_substituto")
	@DinamycReportMethods(name = "RPS Substituto")
	@ForeignKey(name="FK_RPS_RPS")
	public Rps getRpsSubstituto() {
		return rpsSubstituto;
	}

	public void setRpsSubstituto(Rps rpsSubstituto) {
		this.rpsSubstituto = rpsSubstituto;
	}

	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_tipo_rps")
	@DinamycReportMethods(name = "Tipo RPS")
	@ForeignKey(name="FK_RPS_TIPO_RPS")
	public TipoRps getTipoRps() {
		return tipoRps;
	}

	public void setTipoRps(TipoRps tipoRps) {
		this.tipoRps = tipoRps;
	}

	
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_natureza_op_rps")
	@DinamycReportMethods(name = "Natureza Operacao RPS")
	@ForeignKey(name="FK_RPS_NATUREZA_OP_RPS")
	public NaturezaOperacaoRps getNaturezaOperacaoRps() {
		return naturezaOperacaoRps;
	}

	public void setNaturezaOperacaoRps(NaturezaOperacaoRps naturezaOperacaoRps) {
		this.naturezaOperacaoRps = naturezaOperacaoRps;
	}

	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_intermediario")
	@DinamycReportMethods(name = "Intermediario")
	@ForeignKey(name="FK_RPS_INTERMEDIARIO")
	public Pessoa getIntermediario() {
		return intermediario;
	}

	public void setIntermediario(Pessoa intermediario) {
		this.intermediario = intermediario;
	}

	
	@Column(name="is_obra")
	@DinamycReportMethods(name = "Obra")
	public Short getIsObra() {
		return isObra;
	}

	public void setIsObra(Short isObra) {
		this.isObra = isObra;
	}

	
	@Column(name="art_obra", length=15)
	@DinamycReportMethods(name = "Art da Obra")
	public String getArtObra() {
		return artObra;
	}

	public void setArtObra(String artObra) {
		this.artObra = artObra;
	}

	
	@Column(name="codigo_obra", length=15)
	@DinamycReportMethods(name = "Codigo da Obra")
	public String getCodigoObra() {
		return codigoObra;
	}

	public void setCodigoObra(String codigoObra) {
		this.codigoObra = codigoObra;
	}

	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FAT_tom_pres_rps")
	@QueryFieldsFinder( fields={@QueryFieldFinder(field="unidadeTomPrestRPS.tomadorPrestadorRPS.identificador",name="Id. Cliente"), 
								@QueryFieldFinder(field="unidadeTomPrestRPS.tomadorPrestadorRPS.pessoa.nome", 	 name="Cliente")})
	@DinamycReportMethods(name = "Tomador/Prestador Servicos")
	@ForeignKey(name="FK_RPS_UNIDADE_FAT_TOM_PREST_RP")
	public UnidadeFatTomPrestRPS getUnidadeTomPrestRPS() {
		return unidadeTomPrestRPS;
	}

	public void setUnidadeTomPrestRPS(UnidadeFatTomPrestRPS unidadeTomPrestRPS) {
		this.unidadeTomPrestRPS = unidadeTomPrestRPS;
	}

	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_regime_especial_trib_rps")
	@DinamycReportMethods(name = "Regime Especial Tributacao")
	@ForeignKey(name="FK_RPS_REG_ESPECIAL_TRIBUTACAO")
	public RegimeEspecialTributacaoRPS getRegimeEspTributacao() {
		return regimeEspTributacao;
	}

	public void setRegimeEspTributacao(RegimeEspecialTributacaoRPS regimeEspTributacao) {
		this.regimeEspTributacao = regimeEspTributacao;
	}

	
	@Column(name="regime_especial_recol")
	@DinamycReportMethods(name = "Regime Especial de recolhimento")
	public Short getRegimeEspecialRecol() {
		return regimeEspecialRecol;
	}

	public void setRegimeEspecialRecol(Short regimeEspecialRecol) {
		this.regimeEspecialRecol = regimeEspecialRecol;
	}

	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_endereco_web_serv")
	@DinamycReportMethods(name = "Endereco Web Service/cidade")
	@ForeignKey(name="FK_RPS_END_WEBSERVICE_NFSE")
	public EnderecoWebServNFSe getEnderecoWebServ() {
		return enderecoWebServ;
	}

	public void setEnderecoWebServ(EnderecoWebServNFSe enderecoWebServ) {
		this.enderecoWebServ = enderecoWebServ;
	}

	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_tipo_operacao")
	@DinamycReportMethods(name = "Tipo Operacao")
	@ForeignKey(name="FK_RPS_TIPO_OPERACAO")
	public TipoOperacao getTipoOperacao() {
		return tipoOperacao;
	}

	public void setTipoOperacao(TipoOperacao tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}

	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_fatura_cte")
	@DinamycReportMethods(name = "Fatura CTe")
	@ForeignKey(name="FK_RPS_FATURA_CTE")
	public FaturaCte getFaturaCte() {
		return faturaCte;
	}

	public void setFaturaCte(FaturaCte faturaCte) {
		this.faturaCte = faturaCte;
	}
	
	@OneToMany(mappedBy = "rps", fetch = FetchType.LAZY)
	@Cascade({org.hibernate.annotations.CascadeType.MERGE, org.hibernate.annotations.CascadeType.PERSIST,
			org.hibernate.annotations.CascadeType.REFRESH, org.hibernate.annotations.CascadeType.SAVE_UPDATE})
	@DinamycReportMethods(name = "Pre Rps Transporte")
	public List<PreRpsTransporte> getPreRpsTransporte() {
		return preRpsTransporte;
	}

	public void setPreRpsTransporte(List<PreRpsTransporte> preRpsTransporte) {
		this.preRpsTransporte = preRpsTransporte;
	}

	@OneToOne(mappedBy = "rps", fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "Pagamento Transp. Agregado")
	public RpsPagtoTranspAgregado getRpsPagtoTranspAgregado() {
		return rpsPagtoTranspAgregado;
	}

	public void setRpsPagtoTranspAgregado(RpsPagtoTranspAgregado rpsPagtoTranspAgregado) {
		this.rpsPagtoTranspAgregado = rpsPagtoTranspAgregado;
	}

	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_destinatario")
	@DinamycReportMethods(name = "Destinatario")
	@ForeignKey(name="FK_RPS_PESSOA")
	public Pessoa getDestinatario() {
		return destinatario;
	}

	public void setDestinatario(Pessoa destinatario) {
		this.destinatario = destinatario;
	}
	
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_conjunto_transportador")
	@DinamycReportMethods(name = "Conjunto Transportador")
	@ForeignKey(name="FK_RPS_CONJUNTO_TRANSPORTADOR")
	public ConjuntoTransportador getConjuntoTransportador() {
		return conjuntoTransportador;
	}

	public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
		this.conjuntoTransportador = conjuntoTransportador;
	}

	
	@OneToOne(mappedBy = "rps", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "NFe de origem")
	public RpsTransporteNFe getRpsTransporteNfe() {
		return rpsTransporteNfe;
	}

	public void setRpsTransporteNfe(RpsTransporteNFe rpsTransporteNfe) {
		this.rpsTransporteNfe = rpsTransporteNfe;
	}

	
	@OneToMany(fetch = FetchType.LAZY)
	@Fetch(FetchMode.SELECT)
	@Cascade({ org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	@JoinTable(name = "rps_transp_nfe_item_pr_inf", 
			   joinColumns = @JoinColumn(name = "id_rps_transp"), 
			   inverseJoinColumns = @JoinColumn(name = "id_item_prod_nf_cte_inf") )
	@DinamycReportMethods(name = "Produtos da NFe de origem")
	@ForeignKey(name="FK_rps_tr_nfe_it_pr_i_rps", inverseName="FK_rps_tr_nfe_it_pr_i_it_p_nf")
	public List<ItemProdNFCTeInf> getItemProdNFCteInf() {
		return itemProdNFCteInf;
	}

	public void setItemProdNFCteInf(List<ItemProdNFCTeInf> itemProdNFCteInf) {
		this.itemProdNFCteInf = itemProdNFCteInf;
	}

	
	@Column(name = "quantidade_total_carga", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Quantidade Total Carga")
	public Double getQuantidadeTotalCarga() {
		return quantidadeTotalCarga;
	}

	public void setQuantidadeTotalCarga(Double quantidadeTotalCarga) {
		this.quantidadeTotalCarga = quantidadeTotalCarga;
	}
	
	@OneToOne(mappedBy = "rps", fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "RPS")
	public RpsCalcPremioProdTransp getRpsCalcPremioProdTransp() {
		return rpsCalcPremioProdTransp;
	}

	public void setRpsCalcPremioProdTransp(RpsCalcPremioProdTransp rpsCalcPremioProdTransp) {
		this.rpsCalcPremioProdTransp = rpsCalcPremioProdTransp;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_cnae")
	@DinamycReportMethods(name = "CNAE")
	@ForeignKey(name="FK_RPS_CNAE")
	public CNAE getCnae() {
		return cnae;
	}

	public void setCnae(CNAE cnae) {
		this.cnae = cnae;
	}
	
	@Column(name = "email", length = 250)	
	@DinamycReportMethods(name = "Email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String emailPessoa) {
		this.email = emailPessoa;
	}
	
	@Column(name = "codigo_tributacao_serv", length = 20)
	@DinamycReportMethods(name = "Codigo Tributacao Servico")
	public String getCodigoTributacaoServ() {
		return codigoTributacaoServ;
	}

	public void setCodigoTributacaoServ(String codigoTributacaoServ) {
		this.codigoTributacaoServ = codigoTributacaoServ;
	}
	
	@ManyToOne
    @JoinColumn(name="id_incidencia_pis_cofins")
    @DinamycReportMethods(name="Incidencia Pis/Cofins")
    @ForeignKey(name="FK_RPS_INCIDENCIA_PIS_COFINS")
	public IncidenciaPisCofins getIncidenciaPisCofins() {
		return incidenciaPisCofins;
	}

	public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
		this.incidenciaPisCofins = incidenciaPisCofins;
	}
	
	@OneToMany(mappedBy="RPS", fetch=FetchType.LAZY)
	@Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.REFRESH,
			org.hibernate.annotations.CascadeType.MERGE})
	@DinamycReportMethods(name = "Representantes")
	public List<RepresentanteContratoComissao> getRepresentantes() {
		return representantes;
	}

	public void setRepresentantes(List<RepresentanteContratoComissao> representantes) {
		this.representantes = representantes;
	}

	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="ID_SERVICO_RPS")
	@DinamycReportMethods(name="Servico RPS")
	@ForeignKey(name = "FK_RPS_SERVICO_RPS")
	public ServicoRPS getServicoRPS() {
		return servicoRPS;
	}

	public void setServicoRPS(ServicoRPS servicoRPS) {
		this.servicoRPS = servicoRPS;
	}

	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="id_apuracao_cont_locacao")
	@DinamycReportMethods(name="Apuracao contrato Locacao")
	@ForeignKey(name="FK_RPS_APUR_LOC_CONTRATO")
	public ApuracaoLocacaoContrato getApuracaoContratoLocacao() {
		return apuracaoContratoLocacao;
	}

	public void setApuracaoContratoLocacao(ApuracaoLocacaoContrato apuracaoContratoLocacao) {
		this.apuracaoContratoLocacao = apuracaoContratoLocacao;
	}
	
	@Column(name="codigo_verificacao", length=30)
	@DinamycReportMethods( name = "Codigo Verificacao")
	public String getCodigoVerificacao() {
		return codigoVerificacao;
	}

	public void setCodigoVerificacao(String codigoVerificacao) {
		this.codigoVerificacao = codigoVerificacao;
	}

	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_cidade")
	@DinamycReportMethods( name = "Cidade")
	@ForeignKey(name="FK_RPS_CIDADE")
	public Cidade getCidade() {
		return cidade;
	}

	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}

	@Column(name="DESCRICAO_TRIBUTOS_RPS", length=200)
	@DinamycReportMethods( name = "Descriçao dos Tributos")
	public String getDescricaoTributosRps() {
		return descricaoTributosRps;
	}

	public void setDescricaoTributosRps(String descricaoTributosRps) {
		this.descricaoTributosRps = descricaoTributosRps;
	}
	
	@Column(name="TAXA_TRIBUTACAO_MUNICIPAL", scale=15, precision=4)
	@DinamycReportMethods( name = "taxa de tributacao municipal")
	public Double getTaxaTributacaoMunicipal() {
		return taxaTributacaoMunicipal;
	}

	public void setTaxaTributacaoMunicipal(Double taxaTributacaoMunicipal) {
		this.taxaTributacaoMunicipal = taxaTributacaoMunicipal;
	}
	
	@Column(name="TAXA_TRIBUTACAO_FEDERAL", scale=15, precision=4)
	@DinamycReportMethods( name = "taxa tributacao federal")
	public Double getTaxaTributacaoFederal() {
		return taxaTributacaoFederal;
	}

	public void setTaxaTributacaoFederal(Double taxaTributacaoFederal) {
		this.taxaTributacaoFederal = taxaTributacaoFederal;
	}

	@Column(name="VALOR_TRIBUTACAO_MUNICIPAL", scale=15, precision=4)	
	@DinamycReportMethods( name = "valor tributacao municipal")
	public Double getValorTributacaoMunicipal() {
		return valorTributacaoMunicipal;
	}

	public void setValorTributacaoMunicipal(Double valorTributacaoMunicipal) {
		this.valorTributacaoMunicipal = valorTributacaoMunicipal;
	}
	
	@Column(name="VALOR_TRIBUTACAO_FEDERAL", scale=15, precision=4)
	@DinamycReportMethods( name = "valor tributacao federal")
	public Double getValorTributacaoFederal() {
		return valorTributacaoFederal;
	}

	public void setValorTributacaoFederal(Double valorTributacaoFederal) {
		this.valorTributacaoFederal = valorTributacaoFederal;
	}

	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_APURACAO")
	@DinamycReportMethods( name = "Grupo Apuracao Locacao")
	@ForeignKey(name="FK_RPS_GR_APURACAO")
	public GrupoApuracaoLocacao getGrupoApuracaoLocacao() {
		return grupoApuracaoLocacao;
	}

	public void setGrupoApuracaoLocacao(GrupoApuracaoLocacao grupoApuracaoLocacao) {
		this.grupoApuracaoLocacao = grupoApuracaoLocacao;
	}
	
	@Column(name="modo_arredondamento")
	@DinamycReportMethods( name = "Modo Arredondamento")
	public Short getModoArredondamento() {
		return modoArredondamento;
	}

	public void setModoArredondamento(Short modoArredondamento) {
		this.modoArredondamento = modoArredondamento;
	}
	
	@Column(name="motivo_cancelamento", length = 500)
	@DinamycReportMethods( name = "Motivo Cancelamento")
	public String getMotivoCancelamento() {
		return motivoCancelamento;
	}

	public void setMotivoCancelamento(String motivoCancelamento) {
		this.motivoCancelamento = motivoCancelamento;
	}
	
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_APURACAO_OS_INSPECAO")
	@DinamycReportMethods( name = "Grupo Apuracao Os Inspecao")
	@ForeignKey(name="FK_RPS_GRUPO_APUR_OS_INSP")
	public GrupoApuracaoOSInspecao getGrupoApuracaoOsInspecao() {
		return grupoApuracaoOsInspecao;
	}

	public void setGrupoApuracaoOsInspecao(GrupoApuracaoOSInspecao grupoApuracaoOsInspecao) {
		this.grupoApuracaoOsInspecao = grupoApuracaoOsInspecao;
	}
	
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="data_competencia")
	@DinamycReportMethods( name = "Data competencia")
	public Date getCompetencia() {
		return competencia;
	}

	public void setCompetencia(Date competencia) {
		this.competencia = competencia;
	}
	
	@Column(name="tipo_pis")
	@DinamycReportMethods( name = "Tipo Pis")
	public Short getTipoPis() {
		return tipoPis;
	}
	
	public void setTipoPis(Short tipoPis) {
		this.tipoPis = tipoPis;
	}
	
	@Column(name="tipo_cofins")
	@DinamycReportMethods( name = "Tipo Cofins")
	public Short getTipoCofins() {
		return tipoCofins;
	}
	
	public void setTipoCofins(Short tipoCofins) {
		this.tipoCofins = tipoCofins;
	}

	@Column(name = "valor_pis_st", scale = 15, precision = 2, nullable=false)
	@DinamycReportMethods(name = "Valor Pis ST")
	public Double getValorPisST() {
		return valorPisST;
	}

	public void setValorPisST(Double valorPisST) {
		this.valorPisST = valorPisST;
	}

	@Column(name = "valor_cofins_st", scale = 15, precision = 2, nullable=false)
	@DinamycReportMethods(name = "Valor Cofins ST")
	public Double getValorCofinsST() {
		return valorCofinsST;
	}

	public void setValorCofinsST(Double valorCofinsST) {
		this.valorCofinsST = valorCofinsST;
	}
	
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_natureza_bc_credito")
	@DinamycReportMethods(name = "Natureza BC Credito")
	@ForeignKey(name = "FK_RPS_NAT_BC_CRED")
	public NaturezaBCCredito getNaturezaBCCredito() {
		return naturezaBCCredito;
	}

	public void setNaturezaBCCredito(NaturezaBCCredito naturezaBCCredito) {
		this.naturezaBCCredito = naturezaBCCredito;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_situacao_documento")
	@DinamycReportMethods(name = "Situacao Documento")
	@ForeignKey(name = "FK_RPS_SIT_DOC")
	public SituacaoDocumento getSituacaoDocumento() {
		return situacaoDocumento;
	}

	public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
		this.situacaoDocumento = situacaoDocumento;
	}

	
	@Temporal(TemporalType.DATE)
	@Column(name = "data_execucao_servico")
	@DinamycReportMethods(name = "Data Execucao servico")
	public Date getDataExecucaoServico() {
		return dataExecucaoServico;
	}

	public void setDataExecucaoServico(Date dataExecucaoServico) {
		this.dataExecucaoServico = dataExecucaoServico;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_plano_conta_cred")
	@DinamycReportMethods(name = "Plano Conta Credito")
	@ForeignKey(name = "FK_RPS_PC_CRED")
	public PlanoConta getPlanoContaCred() {
		return planoContaCred;
	}

	public void setPlanoContaCred(PlanoConta planoContaCred) {
		this.planoContaCred = planoContaCred;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_plano_conta_deb")
	@DinamycReportMethods(name = "Plano Conta Debito")
	@ForeignKey(name = "FK_RPS_PC_DEB")
	public PlanoConta getPlanoContaDeb() {
		return planoContaDeb;
	}

	public void setPlanoContaDeb(PlanoConta planoContaDeb) {
		this.planoContaDeb = planoContaDeb;
	}
	
	@Column(name = "gerar_financeiro")
	@DinamycReportMethods(name = "Gerar Financeiro")
	public Short getGerarFinanceiro() {
		return gerarFinanceiro;
	}

	public void setGerarFinanceiro(Short gerarFinanceiro) {
		this.gerarFinanceiro = gerarFinanceiro;
	}
	
	@Column(name = "hora_emissao")
	@Temporal(TemporalType.TIME)
	@DinamycReportMethods(name = "Hora de Emissao")
	public Date getHoraEmissao() {
		return horaEmissao;
	}

	public void setHoraEmissao(Date horaEmissao) {
		this.horaEmissao = horaEmissao;
	}
	
	@OneToMany(mappedBy ="rps")
	@DinamycReportMethods(name = "Itens RPS")
	@Cascade( { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN })
	public List<ItemServicoRPSRPS> getItensRps() {
		return itensRps;
	}

	public void setItensRps(List<ItemServicoRPSRPS> itensRps) {
		this.itensRps = itensRps;
	}

	@Column(name ="bc_iss", scale = 15, precision = 2)
	@DinamycReportMethods(name = "BC Iss")
	public Double getBcIss() {
		return bcIss;
	}

	public void setBcIss(Double bcIss) {
		this.bcIss = bcIss;
	}

	@Column(name ="bc_inss", scale = 15, precision = 2)
	@DinamycReportMethods(name = "BC Inss")
	public Double getBcInss() {
		return bcInss;
	}

	public void setBcInss(Double bcInss) {
		this.bcInss = bcInss;
	}

	@Column(name ="bc_pis", scale = 15, precision = 2)
	@DinamycReportMethods(name = "BC Pis")
	public Double getBcPis() {
		return bcPis;
	}

	public void setBcPis(Double bcPis) {
		this.bcPis = bcPis;
	}

	@Column(name ="bc_cofins", scale = 15, precision = 2)
	@DinamycReportMethods(name = "BC Cofins")
	public Double getBcCofins() {
		return bcCofins;
	}

	public void setBcCofins(Double bcCofins) {
		this.bcCofins = bcCofins;
	}

	@Column(name ="bc_csll", scale = 15, precision = 2)
	@DinamycReportMethods(name = "BC CSLL")
	public Double getBcCsll() {
		return bcCsll;
	}

	public void setBcCsll(Double bcCsll) {
		this.bcCsll = bcCsll;
	}

	@Column(name ="bc_ir", scale = 15, precision = 2)
	@DinamycReportMethods(name = "BC Ir")
	public Double getBcIr() {
		return bcIr;
	}

	public void setBcIr(Double bcIr) {
		this.bcIr = bcIr;
	}

	@Column(name ="bc_outros", scale = 15, precision = 2)
	@DinamycReportMethods(name = "BC Outros")
	public Double getBcOutros() {
		return bcOutros;
	}

	public void setBcOutros(Double bcOutros) {
		this.bcOutros = bcOutros;
	}
	
	@Column(name = "observacao", length=5000)
	@DinamycReportMethods( name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name = "id_observacao_dinamica")
	@DinamycReportMethods(name = "Observacao Dinamica")
	@ForeignKey(name="FK_RPS_obs_dinamica")
	public ObjectObsDinamica getObsDinamica() {
		return obsDinamica;
	}

	public void setObsDinamica(ObjectObsDinamica obsDinamica) {
		this.obsDinamica = obsDinamica;
	}
	
}
