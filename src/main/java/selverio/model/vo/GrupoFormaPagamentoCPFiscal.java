/*
 * Maps a row of GRUPO_FORMA_PAGAMENTO_CP_FISCAL to an entity that holds a generated Long key and a
 * list of GrupoFormaPagCPFiscalEmpresa children. Persistence reads and writes state through the
 * annotated getters. The child list is filled lazily from the child table. The key alone drives
 * toString, equals and hashCode once it has been assigned.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "GRUPO_FORMA_PAGAMENTO_CP_FISCAL")
@DinamycReportClass(name = "Grupo Forma Pagamento CPFiscal")
@QueryClassFinder(name = "Grupo Forma Pagamento CPFiscal")
public class GrupoFormaPagamentoCPFiscal implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list rather than null, so a new group can take children before it is
	 * saved. When Hibernate loads the entity, it replaces this list with its own tracked
	 * collection.
	 */
	private List<GrupoFormaPagCPFiscalEmpresa> cpFiscalEmpresas = new ArrayList<GrupoFormaPagCPFiscalEmpresa>();

	@Id
	@Column(name = "ID_GRUPO_FORMA_PAG_CP_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_FORMA_PAGAMENTO_CP_FI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Because of mappedBy, each GrupoFormaPagCPFiscalEmpresa owns the link, and a child is stored
	 * against this group only when its grupoFormaPagamentoCPFiscal property points here. Persist,
	 * merge and remove cascade to the children, and orphanRemoval deletes any child taken out of
	 * the list.
	 */
	@OneToMany(mappedBy = "grupoFormaPagamentoCPFiscal", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Cp Fiscal Empresas")
	public List<GrupoFormaPagCPFiscalEmpresa> getCpFiscalEmpresas() {
		return cpFiscalEmpresas;
	}

	public void setCpFiscalEmpresas(List<GrupoFormaPagCPFiscalEmpresa> cpFiscalEmpresas) {
		this.cpFiscalEmpresas = cpFiscalEmpresas;
	}

	@Override
	public String toString() {
		// String.valueOf on a null Long gives "null", so an unsaved group prints that text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false here without a separate
		// check.
		if (!(other instanceof GrupoFormaPagamentoCPFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrupoFormaPagamentoCPFiscal castOther = (GrupoFormaPagamentoCPFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// For example, keys 7 and 7 give true, and keys 7 and 8 give false.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the key is hashed, so the hash differs before and after the key is assigned. Two
		// saved groups with the same key hash alike, which matches equals.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
