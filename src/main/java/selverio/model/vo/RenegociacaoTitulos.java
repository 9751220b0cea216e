/*
 * Maps one RENEGOCIACAO_TITULOS row to a JPA entity that links Empresa, CarteiraCobranca and
 * GrupoDeBaixa rows. It also carries four date-only columns, several Double amounts, the
 * nrParcelas and diasEntreParcelas counts, two Short flags and a note. dataAtualizacao is a
 * @Version column, which the provider sets and checks for optimistic locking. Every persist, merge
 * and remove also cascades to the GrupoDeBaixa. No method computes or validates anything: values
 * go in and out through the setters and getters, which the provider also uses because the
 * annotations sit on the getters. equals, hashCode and toString rest on the sequence-generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "RENEGOCIACAO_TITULOS")
@DinamycReportClass(name = "Renegociacao Titulos")
@QueryClassFinder(name = "Renegociacao Titulos")
public class RenegociacaoTitulos implements Serializable {

	private Long identificador;
	private CarteiraCobranca carteiraCobranca;
	private Timestamp dataAtualizacao;
	private Date dataCadastro;
	private Date dataCompetencia;
	private Date dataEmissao;
	private Date dataVencInicial;
	/**
	 * Every numeric field is boxed and maps to a nullable column, so an unset value reads back as
	 * null, and unboxing it for arithmetic throws NullPointerException.
	 */
	private Double desconto;
	private Integer diasEntreParcelas;
	private Empresa empresa;
	/**
	 * gerarDataFixa is stored as a Short, with no range or allowed-value check in this class.
	 */
	private Short gerarDataFixa;
	private GrupoDeBaixa grupoDeBaixa;
	private Double juros;
	private Double jurosEmbutidos;
	private Double multa;
	private Double multaEmbutida;
	private Short nrParcelas;
	private String observacao;
	private Double valorAdicional;
	/**
	 * variarDtCompVenc, like gerarDataFixa, is a Short with no check applied here.
	 */
	private Short variarDtCompVenc;

	/**
	 * The id stays null until persist takes the next value from GEN_RENEGOCIACAO_TITULOS.
	 */
	@Id
	@Column(name = "ID_RENEGOCIACAO_TITULOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_RENEGOCIACAO_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = CarteiraCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CARTEIRA_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "carteiraCobranca.identificador", name = "Carteira Cobranca") })
	@DinamycReportMethods(name = "Carteira Cobranca")
	public CarteiraCobranca getCarteiraCobranca() {
		return carteiraCobranca;
	}

	public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
		this.carteiraCobranca = carteiraCobranca;
	}

	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	/**
	 * All four date fields use TemporalType.DATE, so a time of day set on any of them is lost once
	 * the entity is reloaded.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Column(name = "DATA_COMPETENCIA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCompetencia", name = "Data Competencia") })
	@DinamycReportMethods(name = "Data Competencia")
	public Date getDataCompetencia() {
		return dataCompetencia;
	}

	public void setDataCompetencia(Date dataCompetencia) {
		this.dataCompetencia = dataCompetencia;
	}

	@Column(name = "DATA_EMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	@Column(name = "DATA_VENC_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencInicial", name = "Data Venc Inicial") })
	@DinamycReportMethods(name = "Data Venc Inicial")
	public Date getDataVencInicial() {
		return dataVencInicial;
	}

	public void setDataVencInicial(Date dataVencInicial) {
		this.dataVencInicial = dataVencInicial;
	}

	/**
	 * The amounts are binary floating point, so a decimal such as 0.1 is stored approximately, and
	 * totals built from many values can differ in the last digits.
	 */
	@Column(name = "DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "desconto", name = "Desconto") })
	@DinamycReportMethods(name = "Desconto")
	public Double getDesconto() {
		return desconto;
	}

	public void setDesconto(Double desconto) {
		this.desconto = desconto;
	}

	/**
	 * diasEntreParcelas is an Integer while nrParcelas below is a Short, so the two have different
	 * upper limits, 2147483647 and 32767.
	 */
	@Column(name = "DIAS_ENTRE_PARCELAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasEntreParcelas", name = "Dias Entre Parcelas") })
	@DinamycReportMethods(name = "Dias Entre Parcelas")
	public Integer getDiasEntreParcelas() {
		return diasEntreParcelas;
	}

	public void setDiasEntreParcelas(Integer diasEntreParcelas) {
		this.diasEntreParcelas = diasEntreParcelas;
	}

	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Column(name = "GERAR_DATA_FIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarDataFixa", name = "Gerar Data Fixa") })
	@DinamycReportMethods(name = "Gerar Data Fixa")
	public Short getGerarDataFixa() {
		return gerarDataFixa;
	}

	public void setGerarDataFixa(Short gerarDataFixa) {
		this.gerarDataFixa = gerarDataFixa;
	}

	/**
	 * Because this ManyToOne uses CascadeType.ALL, persisting or merging a renegotiation also
	 * persists or merges its GrupoDeBaixa, so an unsaved group set here is saved with it, and
	 * removing the renegotiation also removes that group.
	 */
	@ManyToOne(targetEntity = GrupoDeBaixa.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_GRUPO_DE_BAIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoDeBaixa.identificador", name = "Grupo De Baixa") })
	@DinamycReportMethods(name = "Grupo De Baixa")
	public GrupoDeBaixa getGrupoDeBaixa() {
		return grupoDeBaixa;
	}

	public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
		this.grupoDeBaixa = grupoDeBaixa;
	}

	@Column(name = "JUROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "juros", name = "Juros") })
	@DinamycReportMethods(name = "Juros")
	public Double getJuros() {
		return juros;
	}

	public void setJuros(Double juros) {
		this.juros = juros;
	}

	@Column(name = "JUROS_EMBUTIDOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "jurosEmbutidos", name = "Juros Embutidos") })
	@DinamycReportMethods(name = "Juros Embutidos")
	public Double getJurosEmbutidos() {
		return jurosEmbutidos;
	}

	public void setJurosEmbutidos(Double jurosEmbutidos) {
		this.jurosEmbutidos = jurosEmbutidos;
	}

	@Column(name = "MULTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "multa", name = "Multa") })
	@DinamycReportMethods(name = "Multa")
	public Double getMulta() {
		return multa;
	}

	public void setMulta(Double multa) {
		this.multa = multa;
	}

	@Column(name = "MULTA_EMBUTIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "multaEmbutida", name = "Multa Embutida") })
	@DinamycReportMethods(name = "Multa Embutida")
	public Double getMultaEmbutida() {
		return multaEmbutida;
	}

	public void setMultaEmbutida(Double multaEmbutida) {
		this.multaEmbutida = multaEmbutida;
	}

	/**
	 * Short limits nrParcelas to 32767; no lower bound or zero check is applied here.
	 */
	@Column(name = "NR_PARCELAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrParcelas", name = "Nr Parcelas") })
	@DinamycReportMethods(name = "Nr Parcelas")
	public Short getNrParcelas() {
		return nrParcelas;
	}

	public void setNrParcelas(Short nrParcelas) {
		this.nrParcelas = nrParcelas;
	}

	/**
	 * The note is mapped to a 100-character column.
	 */
	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Column(name = "VALOR_ADICIONAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAdicional", name = "Valor Adicional") })
	@DinamycReportMethods(name = "Valor Adicional")
	public Double getValorAdicional() {
		return valorAdicional;
	}

	public void setValorAdicional(Double valorAdicional) {
		this.valorAdicional = valorAdicional;
	}

	@Column(name = "VARIAR_DT_COMP_VENC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "variarDtCompVenc", name = "Variar Dt Comp Venc") })
	@DinamycReportMethods(name = "Variar Dt Comp Venc")
	public Short getVariarDtCompVenc() {
		return variarDtCompVenc;
	}

	public void setVariarDtCompVenc(Short variarDtCompVenc) {
		this.variarDtCompVenc = variarDtCompVenc;
	}

	@Override
	public String toString() {
		// String.valueOf prints "null" before persist and, say, "15" for id 15.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument or an object of another class returns false; a proxy subclass of this
		// type still passes.
		if (!(other instanceof RenegociacaoTitulos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RenegociacaoTitulos castOther = (RenegociacaoTitulos) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Once either id is unset, equality falls back to reference identity.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashing only the id means every unsaved instance shares one hash, and the value changes
		// when persist assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
