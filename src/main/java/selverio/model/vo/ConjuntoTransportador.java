/*
 * Maps CONJUNTO_TRANSPORTADOR to a JPA entity grouping a Motorista, a TransportadorAgregado, a
 * start and end date and an owned list of ConjuntoTranspVeiculo rows. The list is the inverse side
 * of ConjuntoTranspVeiculo.conjuntoTransportador. Persist, merge and remove cascade down it, so
 * saving this entity also saves rows reachable from the list. Identity rests on the
 * sequence-generated id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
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

@Entity
@Table(name = "CONJUNTO_TRANSPORTADOR")
@DinamycReportClass(name = "Conjunto Transportador")
@QueryClassFinder(name = "Conjunto Transportador")
public class ConjuntoTransportador implements Serializable {

	private Long identificador;
	/**
	 * Begins empty so rows can be added before the first save. Each added row also needs
	 * setConjuntoTransportador(this), because the row's reference, not this list, writes the join
	 * column.
	 */
	private List<ConjuntoTranspVeiculo> conjuntoTranspVeiculo = new ArrayList<ConjuntoTranspVeiculo>();
	private Date dataFinal;
	private Date dataInicial;
	private Motorista motorista;
	private TransportadorAgregado transportadorAgregado;

	@Id
	@Column(name = "ID_CONJUNTO_TRANSPORTADOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONJUNTO_TRANSPORTADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Removing a row from this list deletes it at flush through orphanRemoval. FetchMode.SELECT
	 * reads the list with a separate query on first access, which needs an open session.
	 */
	@OneToMany(mappedBy = "conjuntoTransportador", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Conjunto Transp Veiculo")
	public List<ConjuntoTranspVeiculo> getConjuntoTranspVeiculo() {
		return conjuntoTranspVeiculo;
	}

	/**
	 * Hibernate refuses, at flush, an all-delete-orphan collection its owner no longer references.
	 * On a loaded instance, edit the current list instead of passing a new one.
	 */
	public void setConjuntoTranspVeiculo(List<ConjuntoTranspVeiculo> conjuntoTranspVeiculo) {
		this.conjuntoTranspVeiculo = conjuntoTranspVeiculo;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so a time of day set here is lost after a
	 * save and reload. The same holds for dataInicial.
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

	/**
	 * Motorista and TransportadorAgregado are lazy many-to-one links with no cascade, so each must
	 * already be persisted. Either may be null, since neither join column is marked non-null.
	 */
	@ManyToOne(targetEntity = Motorista.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MOTORISTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "motorista.identificador", name = "Motorista") })
	@DinamycReportMethods(name = "Motorista")
	public Motorista getMotorista() {
		return motorista;
	}

	public void setMotorista(Motorista motorista) {
		this.motorista = motorista;
	}

	@ManyToOne(targetEntity = TransportadorAgregado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TRANSPORTADOR_AGREGADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "transportadorAgregado.identificador", name = "Transportador Agregado") })
	@DinamycReportMethods(name = "Transportador Agregado")
	public TransportadorAgregado getTransportadorAgregado() {
		return transportadorAgregado;
	}

	public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
		this.transportadorAgregado = transportadorAgregado;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ConjuntoTransportador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ConjuntoTransportador castOther = (ConjuntoTransportador) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Only the ids are compared. The dates, driver and rows play no part, and two unsaved
			// instances are equal only when they are the same object.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// All unsaved instances share the hash of a null id, and the hash changes once the id is
		// set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
