/*
 * Maps CONJUNTO_TRANSP_VEICULO, a row that joins one ConjuntoTransportador to one Veiculo and
 * carries a Short placaPrincipal value. It is the child side of ConjuntoTransportador's
 * conjuntoTranspVeiculo list. That parent cascades persist, merge and remove down to these rows,
 * and its orphanRemoval deletes a row once it leaves the list. Equality and hashing follow the
 * sequence-generated id alone.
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
@Table(name = "CONJUNTO_TRANSP_VEICULO")
@DinamycReportClass(name = "Conjunto Transp Veiculo")
@QueryClassFinder(name = "Conjunto Transp Veiculo")
public class ConjuntoTranspVeiculo implements Serializable {

	private Long identificador;
	/**
	 * The parent's list is mappedBy this property, so only this reference writes
	 * ID_CONJUNTO_TRANSPORTADOR. A row added to the parent's list without setting it is saved
	 * unlinked.
	 */
	private ConjuntoTransportador conjuntoTransportador;
	private Short placaPrincipal;
	private Veiculo veiculo;

	@Id
	@Column(name = "ID_CONJUNTO_TRANSP_VEICULO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONJUNTO_TRANSP_VEICULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded lazily: anything beyond the parent's id is fetched on first access and needs an open
	 * session.
	 */
	@ManyToOne(targetEntity = ConjuntoTransportador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "conjuntoTransportador.identificador", name = "Conjunto Transportador") })
	@DinamycReportMethods(name = "Conjunto Transportador")
	public ConjuntoTransportador getConjuntoTransportador() {
		return conjuntoTransportador;
	}

	public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
		this.conjuntoTransportador = conjuntoTransportador;
	}

	/**
	 * Nullable Short column, so null and zero are stored as different values.
	 */
	@Column(name = "PLACA_PRINCIPAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "placaPrincipal", name = "Placa Principal") })
	@DinamycReportMethods(name = "Placa Principal")
	public Short getPlacaPrincipal() {
		return placaPrincipal;
	}

	public void setPlacaPrincipal(Short placaPrincipal) {
		this.placaPrincipal = placaPrincipal;
	}

	/**
	 * Many rows may share one Veiculo through ID_VEICULO. No cascade is declared, so the vehicle
	 * must already be persisted when this row is flushed.
	 */
	@ManyToOne(targetEntity = Veiculo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_VEICULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "veiculo.identificador", name = "Veiculo") })
	@DinamycReportMethods(name = "Veiculo")
	public Veiculo getVeiculo() {
		return veiculo;
	}

	public void setVeiculo(Veiculo veiculo) {
		this.veiculo = veiculo;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ConjuntoTranspVeiculo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ConjuntoTranspVeiculo castOther = (ConjuntoTranspVeiculo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Only ids are compared, so the same vehicle under the same parent in two rows with
			// different ids gives two unequal objects.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id gives one shared hash for all unsaved rows, and the hash changes when the id
		// is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
