package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;
import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.Generated;
import org.hibernate.annotations.GenerationTime;

@Entity
@Table(name = "cliente_faturamento")
@DinamycReportClass( name="Cliente Faturamento" )
public class ClienteFaturamento implements Serializable {

	private Long idCliente;
	private TipoFrete tipoFrete;
	private String observacaoPedido;
	private Transportador transportadora;
	private Representante representante;
	private CondicoesPagamento condicaoPagamento;
	private selverio.model.vo.Cliente cliente;
	private RamoAtividade ramoAtividade;
	private Integer contribuicaoMunicipio = 0;
	private Double percentualPisSufr; 
	private Double percentualCofinsSufr; 
	private Double percentualIcmsSufr;
	private Double percentualIpiSufr;
	private CategoriaPessoa categoriaPessoa;
	private Short tipoConsumidor = 0;
	private RegiaoTabPrecoDinamica regiaoTabPrecoDinamica;
	private Integer numDiasVencimento;
	private Timestamp dataAtualizacao;
	private Pessoa pessoa;
	
	public ClienteFaturamento(){
		super();
		this.percentualPisSufr = 0.0;
		this.percentualCofinsSufr = 0.0;
		this.percentualIcmsSufr = 0.0;
		this.percentualIpiSufr = 0.0;
		this.numDiasVencimento = 0;
	}

	@Id
	@Column(name = "ID_CLIENTE_FATURAMENTO")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@javax.persistence.SequenceGenerator(name = "sequence", sequenceName = "GEN_CLIENTE_FATURAMENTO")
	@DinamycReportMethods(name = "Cliente")
	public Long getIdCliente() {
		return idCliente;
	}

	@Column(name = "observacao_pedido", length = 1000)
	@DinamycReportMethods(name = "Observação do Pedido")
	public String getObservacaoPedido() {
		return observacaoPedido;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TRANSPORTADOR")
	@DinamycReportMethods(name = "Transportadora")
	@ForeignKey(name="FK_cliente_fat_transportador")
	public Transportador getTransportadora() {
		return transportadora;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_representante")
	@DinamycReportMethods(name = "Representante")
	@ForeignKey(name="FK_cliente_fat_representante")
	public Representante getRepresentante() {
		return representante;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONDICAO_PAGAMENTO")
	@DinamycReportMethods(name = "Condição de Pagamento")
	@ForeignKey(name="FK_cliente_fat_cond_pag")
	public CondicoesPagamento getCondicaoPagamento() {
		return condicaoPagamento;
	}

	@OneToOne(mappedBy = "faturamento")
	public selverio.model.vo.Cliente getCliente() {
		return cliente;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RAMO_ATIVIDADE")
	@DinamycReportMethods(name = "Ramo de Atividade")
	@ForeignKey(name="FK_cliente_fat_ramo_ativ")
	public RamoAtividade getRamoAtividade() {
		return ramoAtividade;
	}

	@Column(name = "CONTRIBUICAO_MUNICIPIO")
	@DinamycReportMethods(name = "Contribuição Municipio")
	public Integer getContribuicaoMunicipio() {
		return contribuicaoMunicipio;
	}

	public void setCliente(selverio.model.vo.Cliente cliente) {
		this.cliente = cliente;
	}

	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}

	public void setObservacaoPedido(String observacaoPedido) {
		this.observacaoPedido = observacaoPedido;
	}

	public void setTransportadora(Transportador idTransp) {
		this.transportadora = idTransp;
	}

	public void setRepresentante(Representante idRepresentante) {
		this.representante = idRepresentante;
	}

	public void setCondicaoPagamento(CondicoesPagamento idCondPg) {
		this.condicaoPagamento = idCondPg;
	}

	public void setRamoAtividade(RamoAtividade ramo) {
		this.ramoAtividade = ramo;
	}

	public void setContribuicaoMunicipio(Integer contribMunicipio) {
		this.contribuicaoMunicipio = contribMunicipio;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CATEGORIA_PESSOA")
	@DinamycReportMethods(name = "Categoria Pessoa")
	@ForeignKey(name="FK_cliente_fat_cat_pes")
	public CategoriaPessoa getCategoriaPessoa() {
		return categoriaPessoa;
	}

	public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
		this.categoriaPessoa = categoriaPessoa;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_tipo_frete")
	@DinamycReportMethods(name = "Tipo de Frete")
	@ForeignKey(name="FK_cliente_fat_tipo_frete")
	public TipoFrete getTipoFrete() {
		return tipoFrete;
	}

	public void setTipoFrete(TipoFrete tipoFrete) {
		this.tipoFrete = tipoFrete;
	}

	@Column(name = "percentual_pis_sufr", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Perc Pis/Sufr")
	public Double getPercentualPisSufr() {
		return percentualPisSufr;
	}

	public void setPercentualPisSufr(Double percentualPis) {
		this.percentualPisSufr = percentualPis;
	}

	@Column(name = "percentual_cofins_sufr", scale = 15, precision = 2, nullable =false)
	@DinamycReportMethods(name = "Perc Cofins/Sufr")
	public Double getPercentualCofinsSufr() {
		return percentualCofinsSufr;
	}

	public void setPercentualCofinsSufr(Double percentualCofins) {
		this.percentualCofinsSufr = percentualCofins;
	}

	@Column(name = "percentual_icms_sufr", scale = 15, precision = 2)
	@DinamycReportMethods(name = "Perc Icms/Sufr")
	public Double getPercentualIcmsSufr() {
		return percentualIcmsSufr;
	}

	public void setPercentualIcmsSufr(Double percentualIcms) {
		this.percentualIcmsSufr = percentualIcms;
	}

	@Column(name = "percentual_ipi_sufr", scale = 15, precision = 2, nullable=false)
	@DinamycReportMethods(name = "Perc Ipi/Sufr")
	public Double getPercentualIpiSufr() {
		return percentualIpiSufr;
	}

	public void setPercentualIpiSufr(Double percentualIpi) {
		this.percentualIpiSufr = percentualIpi;
	}

	@Column(name = "tipo_consumidor" )
	@DinamycReportMethods(name ="Tipo Consumidor")	
	public Short getTipoConsumidor() {
		return tipoConsumidor;
	}

	public void setTipoConsumidor(Short tipoConsumidor) {
		this.tipoConsumidor = tipoConsumidor;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_regiao_tab_preco_dinamica")
	@DinamycReportMethods(name ="Regiao Tab. Preco Dinamica")
	@Generated(GenerationTime.INSERT)
	@ForeignKey(name="FK_cliente_fat_reg_t_pr_din")
	public RegiaoTabPrecoDinamica getRegiaoTabPrecoDinamica() {
		return regiaoTabPrecoDinamica;
	}

	public void setRegiaoTabPrecoDinamica(
			RegiaoTabPrecoDinamica regiaoTabPrecoDinamica) {
		this.regiaoTabPrecoDinamica = regiaoTabPrecoDinamica;
	}
	
	@Column(name = "num_dias_vencimento")
	@DinamycReportMethods(name ="Num Dias Vencimento")
	public Integer getNumDiasVencimento() {
		return numDiasVencimento;
	}

	public void setNumDiasVencimento(Integer numDiasVencimento) {
		this.numDiasVencimento = numDiasVencimento;
	}

	@Version
	@Column(name = "data_atualizacao", nullable = false)
	@DinamycReportMethods(name = "Data Atualização")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

}
