/*
 * JPA entity for table ANALISE_CUSTO_HORA_COLAB. A row holds a lazy link to a Colaborador and five
 * Double figures: three times (tempoApontado, tempoDisponivel, tempoOcioso) and two values
 * (valorHora, valorOciosidade). No figure is computed from another here; each is kept exactly as
 * set, so the code that fills them decides whether they agree. Mapping goes through the getters
 * because @Id is on a getter, and identity is the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ANALISE_CUSTO_HORA_COLAB")
@DinamycReportClass(name = "Analise Custo Hora Colab")
@QueryClassFinder(name = "Analise Custo Hora Colab")
public class AnaliseCustoHoraColab implements Serializable {

	/**
	 * Null until persisted; equals, hashCode and toString all depend on it.
	 */
	private Long identificador;
	private Colaborador colaborador;
	/**
	 * All five Double figures default to 0.0, so any left unset are stored as zero rather than
	 * NULL.
	 */
	private Double tempoApontado = 0.0;
	private Double tempoDisponivel = 0.0;
	/**
	 * Not derived from the other two times. For example, setting tempoDisponivel 8.0 and
	 * tempoApontado 6.0 leaves this at 0.0 until setTempoOcioso is called.
	 */
	private Double tempoOcioso = 0.0;
	private Double valorHora = 0.0;
	/**
	 * Likewise independent: with valorHora 50.0 and tempoOcioso 2.0, this stays at its 0.0 default
	 * unless set explicitly.
	 */
	private Double valorOciosidade = 0.0;

	@Id
	@Column(name = "ID_ANALISE_CUSTO_HORA_COLAB", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ANALISE_CUSTO_HORA_COLAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy and without cascade, so the getter may return a proxy, and the Colaborador must already
	 * be persisted.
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

	@Column(name = "TEMPO_APONTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tempoApontado", name = "Tempo Apontado") })
	@DinamycReportMethods(name = "Tempo Apontado")
	public Double getTempoApontado() {
		return tempoApontado;
	}

	public void setTempoApontado(Double tempoApontado) {
		this.tempoApontado = tempoApontado;
	}

	@Column(name = "TEMPO_DISPONIVEL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tempoDisponivel", name = "Tempo Disponivel") })
	@DinamycReportMethods(name = "Tempo Disponivel")
	public Double getTempoDisponivel() {
		return tempoDisponivel;
	}

	public void setTempoDisponivel(Double tempoDisponivel) {
		this.tempoDisponivel = tempoDisponivel;
	}

	@Column(name = "TEMPO_OCIOSO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tempoOcioso", name = "Tempo Ocioso") })
	@DinamycReportMethods(name = "Tempo Ocioso")
	public Double getTempoOcioso() {
		return tempoOcioso;
	}

	public void setTempoOcioso(Double tempoOcioso) {
		this.tempoOcioso = tempoOcioso;
	}

	@Column(name = "VALOR_HORA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorHora", name = "Valor Hora") })
	@DinamycReportMethods(name = "Valor Hora")
	public Double getValorHora() {
		return valorHora;
	}

	public void setValorHora(Double valorHora) {
		this.valorHora = valorHora;
	}

	@Column(name = "VALOR_OCIOSIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorOciosidade", name = "Valor Ociosidade") })
	@DinamycReportMethods(name = "Valor Ociosidade")
	public Double getValorOciosidade() {
		return valorOciosidade;
	}

	public void setValorOciosidade(Double valorOciosidade) {
		this.valorOciosidade = valorOciosidade;
	}

	@Override
	public String toString() {
		// Prints only the id, giving "null" for an unsaved row rather than throwing.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Null and other types fail; subclasses such as proxies of this entity pass.
		if (!(other instanceof AnaliseCustoHoraColab))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AnaliseCustoHoraColab castOther = (AnaliseCustoHoraColab) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so a row's hash changes when it is first persisted.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
