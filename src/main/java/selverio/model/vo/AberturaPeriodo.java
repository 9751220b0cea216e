/*
 * Maps one ABERTURA_PERIODO row to a JPA entity with annotations on the getters, so the provider
 * reads and writes state through these accessors; each getter also carries query and report
 * labels. A period holds dates, day counts and an indice, with lazy links to an Empresa and a
 * TipoCalculo, while MovimentoFolha rows point back at it. Equality and hashing depend on the
 * sequence-generated id, so they behave differently before and after a save.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * Because the mapping annotations are on getters, JPA uses property access, so any new getter is
 * mapped as a column unless it is marked transient.
 */
@Entity
@Table(name = "ABERTURA_PERIODO")
@DinamycReportClass(name = "Abertura Periodo")
@QueryClassFinder(name = "Abertura Periodo")
public class AberturaPeriodo implements Serializable {

	private Long identificador;
	private Date dataFinal;
	private Date dataInicio;
	private Date dataPagamento;
	private Empresa empresa;
	private Short indice;
	/**
	 * Starts empty so an unsaved period can be iterated; when the entity is loaded, the provider
	 * sets its own lazy collection through the setter.
	 */
	private List<MovimentoFolha> movimentoFolha = new ArrayList<MovimentoFolha>();
	private TipoCalculo tipoCalculo;
	private Date periodoApuracao;
	private Integer numeroDiasUteis;
	private Integer numeroFeriados;
	private Integer numeroFolgas;

	/**
	 * GenerationType.AUTO with the generator named sequence draws ids from GEN_ABERTURA_PERIODO,
	 * so a new instance has a null id until it is persisted.
	 */
	@Id
	@Column(name = "ID_ABERTURA_PERIODO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ABERTURA_PERIODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE, used here and on the other three date columns, stores only the calendar
	 * date, so any time of day is lost and the value reads back as midnight.
	 */
	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Column(name = "DATA_INICIO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicio", name = "Data Inicio") })
	@DinamycReportMethods(name = "Data Inicio")
	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	@Column(name = "DATA_PAGAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPagamento", name = "Data Pagamento") })
	@DinamycReportMethods(name = "Data Pagamento")
	public Date getDataPagamento() {
		return dataPagamento;
	}

	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	/**
	 * Lazy: the provider may return a proxy that loads the company on first use, which must happen
	 * while the persistence context is open. The finder path names empresa.identificador, the
	 * company's id.
	 */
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

	@Column(name = "INDICE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indice", name = "Indice") })
	@DinamycReportMethods(name = "Indice")
	public Short getIndice() {
		return indice;
	}

	public void setIndice(Short indice) {
		this.indice = indice;
	}

	/**
	 * Inverse side: mappedBy makes MovimentoFolha.aberturaPeriodo the owner, so adding to this
	 * list alone stores nothing, and each MovimentoFolha needs its aberturaPeriodo set.
	 * FetchMode.SELECT loads the list with its own query on first access.
	 */
	@OneToMany(mappedBy = "aberturaPeriodo", fetch = FetchType.LAZY)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Movimento Folha")
	public List<MovimentoFolha> getMovimentoFolha() {
		return movimentoFolha;
	}

	public void setMovimentoFolha(List<MovimentoFolha> movimentoFolha) {
		this.movimentoFolha = movimentoFolha;
	}

	@ManyToOne(targetEntity = TipoCalculo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CALCULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCalculo.identificador", name = "Tipo Calculo") })
	@DinamycReportMethods(name = "Tipo Calculo")
	public TipoCalculo getTipoCalculo() {
		return tipoCalculo;
	}

	public void setTipoCalculo(TipoCalculo tipoCalculo) {
		this.tipoCalculo = tipoCalculo;
	}

	@Column(name = "PERIODO_APURACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodoApuracao", name = "Periodo Apuracao") })
	@DinamycReportMethods(name = "Periodo Apuracao")
	public Date getPeriodoApuracao() {
		return periodoApuracao;
	}

	public void setPeriodoApuracao(Date periodoApuracao) {
		this.periodoApuracao = periodoApuracao;
	}

	/**
	 * The three day counts are null until set, and nothing checks them against the span from
	 * dataInicio to dataFinal.
	 */
	@Column(name = "NUMERO_DIAS_UTEIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroDiasUteis", name = "Numero Dias Uteis") })
	@DinamycReportMethods(name = "Numero Dias Uteis")
	public Integer getNumeroDiasUteis() {
		return numeroDiasUteis;
	}

	public void setNumeroDiasUteis(Integer numeroDiasUteis) {
		this.numeroDiasUteis = numeroDiasUteis;
	}

	@Column(name = "NUMERO_FERIADOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroFeriados", name = "Numero Feriados") })
	@DinamycReportMethods(name = "Numero Feriados")
	public Integer getNumeroFeriados() {
		return numeroFeriados;
	}

	public void setNumeroFeriados(Integer numeroFeriados) {
		this.numeroFeriados = numeroFeriados;
	}

	@Column(name = "NUMERO_FOLGAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroFolgas", name = "Numero Folgas") })
	@DinamycReportMethods(name = "Numero Folgas")
	public Integer getNumeroFolgas() {
		return numeroFolgas;
	}

	public void setNumeroFolgas(Integer numeroFolgas) {
		this.numeroFolgas = numeroFolgas;
	}

	@Override
	public String toString() {
		// String.valueOf on a null Long gives the text null, so an unsaved period prints null
		// instead of throwing.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null but accepts a lazy proxy subclass; reading the id through
		// getIdentificador() rather than the field lets a proxy answer with its id.
		if (!(other instanceof AberturaPeriodo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AberturaPeriodo castOther = (AberturaPeriodo) other;
		// Example: two instances with id 7 loaded in different sessions are equal; one with id 7
		// and one with a null id are not; two unsaved instances are equal only when they are the
		// same object.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so all unsaved instances share one hash value, and an
		// instance's hash changes once its id is assigned; one held in a hash-based set or map key
		// across the save is then looked up under a different hash. Equal objects still hash
		// alike, since equality with ids set means equal ids.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
