/*
 * Maps a REPRESENTANTE_EMPRESA row that links one Representante to one Empresa and carries a Short
 * active flag. Its representante reference is the owning side of
 * Representante.getRepresentanteEmpresa, so ID_REPRESENTANTE is written from here. The parent's
 * cascade and orphan removal decide when these rows are saved or deleted. Equality and hashing by
 * id let the parent's list match saved elements by id.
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
@Table(name = "REPRESENTANTE_EMPRESA")
@DinamycReportClass(name = "Representante Empresa")
@QueryClassFinder(name = "Representante Empresa")
public class RepresentanteEmpresa implements Serializable {

	private Long identificador;
	/**
	 * A boxed Short read straight from ATIVO. No values are checked here, and an empty column
	 * gives null.
	 */
	private Short ativo;
	private Empresa empresa;
	private Representante representante;

	@Id
	@Column(name = "ID_REPRESENTANTE_EMPRESA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_REPRESENTANTE_EMPRESA")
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

	/**
	 * Set this on every element added to the parent's list, because the parent side is mappedBy
	 * and writes no key. A child left with null here is saved with no value in ID_REPRESENTANTE.
	 */
	@ManyToOne(targetEntity = Representante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REPRESENTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "representante.identificador", name = "Representante") })
	@DinamycReportMethods(name = "Representante")
	public Representante getRepresentante() {
		return representante;
	}

	public void setRepresentante(Representante representante) {
		this.representante = representante;
	}

	@Override
	public String toString() {
		// Prints the id only, such as "3".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RepresentanteEmpresa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RepresentanteEmpresa castOther = (RepresentanteEmpresa) other;
		// This is the comparison used when the parent's list runs contains or remove. Two saved
		// rows with id 3 match even when they are different objects.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 3 hashes to 17*37+3 = 632.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
