/*
 * Maps one VEICULO row to a vehicle entity with a generated id, a plate string and a lazy link to
 * an Equipamento row. The mapping annotations sit on the getters, so the persistence provider
 * reads and writes state through these accessor pairs. The finder and report annotations label the
 * same getters. The id drives equals, hashCode and toString.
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
@Table(name = "VEICULO")
@DinamycReportClass(name = "Veiculo")
@QueryClassFinder(name = "Veiculo")
public class Veiculo implements Serializable {

	/**
	 * Null until the entity is persisted or the setter is called; on insert the GEN_VEICULO
	 * sequence supplies it.
	 */
	private Long identificador;
	private Equipamento equipamento;
	private String placa;

	@Id
	@Column(name = "ID_VEICULO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_VEICULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Because of lazy fetch, a loaded Veiculo may hold an uninitialized proxy here, and that proxy
	 * can only load its data while the session is open. The finder path targets the related row's
	 * id rather than the object.
	 */
	@ManyToOne(targetEntity = Equipamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EQUIPAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "equipamento.identificador", name = "Equipamento") })
	@DinamycReportMethods(name = "Equipamento")
	public Equipamento getEquipamento() {
		return equipamento;
	}

	public void setEquipamento(Equipamento equipamento) {
		this.equipamento = equipamento;
	}

	@Column(name = "PLACA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "placa", name = "Placa") })
	@DinamycReportMethods(name = "Placa")
	public String getPlaca() {
		return placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	@Override
	public String toString() {
		// String.valueOf gives "null" for an unsaved entity and "42" for id 42.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Veiculo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Veiculo castOther = (Veiculo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id alone, so equal ids give equal hashes; with a null id, HashCodeBuilder's
		// defaults give 17 * 37 = 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
