/*
 * Maps a JPA entity to LOG_TITULO_CNAB. Each row holds four 100-character text columns, a day-only
 * date, a Double value and a lazy many-to-one link to a Titulo. A database sequence supplies the
 * id, and only the id feeds toString, equals and hashCode. The setters store what they are given
 * without any check, so any validation happens outside this class.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "LOG_TITULO_CNAB")
@DinamycReportClass(name = "Log Titulo Cnab")
@QueryClassFinder(name = "Log Titulo Cnab")
public class LogTituloCnab implements Serializable {

	/**
	 * Null until persist draws a value from GEN_LOG_TITULO_CNAB or a caller assigns one.
	 */
	private Long identificador;
	private String codMovimentoRetorno;
	private String codOcorrencia;
	private Date dataCadastro;
	private String descMovimentoRetorno;
	private String motivoOcorrencia;
	private Titulo titulo;
	private Double valorTarifa;

	@Id
	@Column(name = "ID_LOG_TITULO_CNAB", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOG_TITULO_CNAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Declares a column of length 100. The setter does not check length, so longer text is passed
	 * to the database unchanged.
	 */
	@Column(name = "COD_MOVIMENTO_RETORNO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codMovimentoRetorno", name = "Cod Movimento Retorno") })
	@DinamycReportMethods(name = "Cod Movimento Retorno")
	public String getCodMovimentoRetorno() {
		return codMovimentoRetorno;
	}

	public void setCodMovimentoRetorno(String codMovimentoRetorno) {
		this.codMovimentoRetorno = codMovimentoRetorno;
	}

	@Column(name = "COD_OCORRENCIA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codOcorrencia", name = "Cod Ocorrencia") })
	@DinamycReportMethods(name = "Cod Ocorrencia")
	public String getCodOcorrencia() {
		return codOcorrencia;
	}

	public void setCodOcorrencia(String codOcorrencia) {
		this.codOcorrencia = codOcorrencia;
	}

	/**
	 * TemporalType.DATE keeps only the day, so a value set at 14:30 is read back at 00:00 of that
	 * same day.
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

	@Column(name = "DESC_MOVIMENTO_RETORNO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descMovimentoRetorno", name = "Desc Movimento Retorno") })
	@DinamycReportMethods(name = "Desc Movimento Retorno")
	public String getDescMovimentoRetorno() {
		return descMovimentoRetorno;
	}

	public void setDescMovimentoRetorno(String descMovimentoRetorno) {
		this.descMovimentoRetorno = descMovimentoRetorno;
	}

	@Column(name = "MOTIVO_OCORRENCIA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "motivoOcorrencia", name = "Motivo Ocorrencia") })
	@DinamycReportMethods(name = "Motivo Ocorrencia")
	public String getMotivoOcorrencia() {
		return motivoOcorrencia;
	}

	public void setMotivoOcorrencia(String motivoOcorrencia) {
		this.motivoOcorrencia = motivoOcorrencia;
	}

	/**
	 * Lazy fetch means that on a loaded row this can return an uninitialized proxy whose state
	 * loads on first use, which needs an open persistence context. The finder key walks the path
	 * titulo.identificador.
	 */
	@ManyToOne(targetEntity = Titulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "titulo.identificador", name = "Titulo") })
	@DinamycReportMethods(name = "Titulo")
	public Titulo getTitulo() {
		return titulo;
	}

	public void setTitulo(Titulo titulo) {
		this.titulo = titulo;
	}

	/**
	 * Mapped as a nullable Double. It stays null until set, because the wrapper type allows it.
	 */
	@Column(name = "VALOR_TARIFA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTarifa", name = "Valor Tarifa") })
	@DinamycReportMethods(name = "Valor Tarifa")
	public Double getValorTarifa() {
		return valorTarifa;
	}

	public void setValorTarifa(Double valorTarifa) {
		this.valorTarifa = valorTarifa;
	}

	@Override
	public String toString() {
		// Returns the id as text, for example "15" for id 15, and "null" while no id exists.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Null or an object of another type gives false here. Lazy proxies of this entity pass the
		// check, since they subclass it.
		if (!(other instanceof LogTituloCnab))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LogTituloCnab castOther = (LogTituloCnab) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Goes through the getters rather than the fields, so when the other object is a proxy
			// its id is read through the proxy.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash follows the id. Every unsaved instance shares one value, and an instance
		// changes its hash once its id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
