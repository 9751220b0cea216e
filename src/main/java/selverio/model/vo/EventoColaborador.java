/*
 * JPA entity for table EVENTO_COLABORADOR, recording an entry tied to one Colaborador and one
 * TipoCalculoEvento, with a value, a date range and several Short flags. All mapping sits on the
 * getters, so the provider reads and writes through these accessors, and any new property needs
 * its annotations on the getter. The query-finder and dynamic-report annotations publish each
 * property under a label, and associations are searched by the related entity's identificador.
 * Equality and hashing follow the generated id.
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
@Table(name = "EVENTO_COLABORADOR")
@DinamycReportClass(name = "Evento Colaborador")
@QueryClassFinder(name = "Evento Colaborador")
public class EventoColaborador implements Serializable {

	private Long identificador;
	/**
	 * ativo, eventoFixo and tipoOcorrencia are nullable Short columns passed through unchecked, so
	 * null and any short value are accepted.
	 */
	private Short ativo;
	private Colaborador colaborador;
	/**
	 * dataInicial and dataFinal are set independently; this class does not check that either is
	 * present or that the start precedes the end.
	 */
	private Date dataFinal;
	private Date dataInicial;
	private Short eventoFixo;
	private TipoCalculoEvento tipoCalculoEvento;
	private Short tipoOcorrencia;
	private Double valor;

	@Id
	@Column(name = "ID_EVENTO_COLABORADOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EVENTO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	/**
	 * Lazy many-to-one: several entries can share a Colaborador, which loads only on first access
	 * inside an open persistence context.
	 */
	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so a time of day set on this Date is lost on
	 * save and comes back as midnight after reload.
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

	@Column(name = "DATA_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial", name = "Data Inicial") })
	@DinamycReportMethods(name = "Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	@Column(name = "EVENTO_FIXO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "eventoFixo", name = "Evento Fixo") })
	@DinamycReportMethods(name = "Evento Fixo")
	public Short getEventoFixo() {
		return eventoFixo;
	}

	public void setEventoFixo(Short eventoFixo) {
		this.eventoFixo = eventoFixo;
	}

	/**
	 * Follows the same lazy pattern as colaborador; the finder path searches by the calculation
	 * type's identificador.
	 */
	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCalculoEvento.identificador", name = "Tipo Calculo Evento") })
	@DinamycReportMethods(name = "Tipo Calculo Evento")
	public TipoCalculoEvento getTipoCalculoEvento() {
		return tipoCalculoEvento;
	}

	public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
		this.tipoCalculoEvento = tipoCalculoEvento;
	}

	@Column(name = "TIPO_OCORRENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoOcorrencia", name = "Tipo Ocorrencia") })
	@DinamycReportMethods(name = "Tipo Ocorrencia")
	public Short getTipoOcorrencia() {
		return tipoOcorrencia;
	}

	public void setTipoOcorrencia(Short tipoOcorrencia) {
		this.tipoOcorrencia = tipoOcorrencia;
	}

	/**
	 * A boxed Double, so null is allowed and distinct from zero; as binary floating point, 0.1
	 * plus 0.2 is not exactly 0.3.
	 */
	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	/**
	 * Prints only the id, so toString never triggers loading of the lazy associations.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EventoColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EventoColaborador castOther = (EventoColaborador) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Hashes the id only: unsaved entries all hash alike and the hash changes on persist, so add
	 * them to hash-based sets after saving.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
