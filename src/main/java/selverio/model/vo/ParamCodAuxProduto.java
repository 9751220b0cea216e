/*
 * Maps one row of PARAM_COD_AUX_PRODUTO as a parent that owns two child lists, one of
 * ParamCodAuxProdutoEspecie links and one of ParamCodAuxProdutoSubEspecie links. The mapping
 * annotations sit on the getters, so Hibernate reads and writes state through these accessors.
 * Each child row holds the foreign key back to this parent, so a child put in either list also
 * needs its paramCodAuxProduto set to this instance. Persisting, merging or deleting the parent
 * carries through to every child in both lists.
 */
package selverio.model.vo;

import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Fetch;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;
import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "PARAM_COD_AUX_PRODUTO")
@DinamycReportClass(name = "Param Cod Aux Produto")
@QueryClassFinder(name = "Param Cod Aux Produto")
public class ParamCodAuxProduto implements Serializable {

	private Long identificador;
	/**
	 * Both lists start empty, so a new parent can take children at once without a null check.
	 */
	private List<ParamCodAuxProdutoSubEspecie> subEspecies = new ArrayList<ParamCodAuxProdutoSubEspecie>();
	private List<ParamCodAuxProdutoEspecie> especies = new ArrayList<ParamCodAuxProdutoEspecie>();

	@Id
	@Column(name = "ID_PARAM_COD_AUX_PRODUTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAM_COD_AUX_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * mappedBy leaves the link column to the child's ManyToOne. orphanRemoval deletes a child row
	 * once it leaves this list, and FetchMode.SELECT loads the list with its own query on first
	 * access.
	 */
	@OneToMany(mappedBy = "paramCodAuxProduto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Especies")
	public List<ParamCodAuxProdutoEspecie> getEspecies() {
		return especies;
	}

	/**
	 * On a managed entity, edit the list the getter returns rather than passing a new one.
	 * Hibernate tracks the loaded collection for orphan removal and fails at flush when that
	 * collection is no longer referenced.
	 */
	public void setEspecies(List<ParamCodAuxProdutoEspecie> especies) {
		this.especies = especies;
	}

	@OneToMany(mappedBy = "paramCodAuxProduto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Sub Especies")
	public List<ParamCodAuxProdutoSubEspecie> getSubEspecies() {
		return subEspecies;
	}

	public void setSubEspecies(List<ParamCodAuxProdutoSubEspecie> subEspecies) {
		this.subEspecies = subEspecies;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParamCodAuxProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParamCodAuxProduto castOther = (ParamCodAuxProduto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Uses the id alone. With HashCodeBuilder's defaults of 17 and 37, id 5 gives 17*37+5 = 634
	 * and a null id gives 629, so the hash changes when the id is assigned on save.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}



}
