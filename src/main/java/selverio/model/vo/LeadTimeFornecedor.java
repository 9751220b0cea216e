/*
 * Maps LEAD_TIME_FORNECEDOR as a JPA entity that links an UnidadeFatFornecedor and an Empresa and
 * owns a list of LeadTimeFornProduto children. The children hold the foreign key back to this row
 * through their leadTimeFornecedor property, while this class carries the inverse list. Persist,
 * merge and remove cascade through that list, so saving or deleting this entity saves or deletes
 * its children. Identity, hashing and toString use only the generated identificador.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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
@Table(name = "LEAD_TIME_FORNECEDOR")
@DinamycReportClass(name = "Lead Time Fornecedor")
@QueryClassFinder(name = "Lead Time Fornecedor")
public class LeadTimeFornecedor implements Serializable {

	private Long identificador;
	private UnidadeFatFornecedor unidadeFatFornecedor;
	/**
	 * The list starts empty rather than null, so a new instance can take children before it is
	 * ever loaded or saved.
	 */
	private List<LeadTimeFornProduto> leadTimeFornProduto = new ArrayList<LeadTimeFornProduto>();
	private Empresa empresa;

	/**
	 * The provider fills the id from the database sequence GEN_LEAD_TIME_FORNECEDOR on persist. A
	 * new instance keeps a null id until then.
	 */
	@Id
	@Column(name = "ID_LEAD_TIME_FORNECEDOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LEAD_TIME_FORNECEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = UnidadeFatFornecedor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FAT_FORNECEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFatFornecedor.identificador", name = "Unidade Fat Fornecedor") })
	@DinamycReportMethods(name = "Unidade Fat Fornecedor")
	public UnidadeFatFornecedor getUnidadeFatFornecedor() {
		return unidadeFatFornecedor;
	}

	public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
		this.unidadeFatFornecedor = unidadeFatFornecedor;
	}

	/**
	 * mappedBy makes the child's leadTimeFornecedor property the owner of the link. A child added
	 * here must also have that property set to this instance, or its foreign key is written as
	 * null. With orphanRemoval, a child taken out of this list is deleted at flush, and
	 * CascadeType.ALL also deletes every child when this row is removed.
	 */
	@OneToMany(mappedBy = "leadTimeFornecedor", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Lead Time Forn Produto")
	public List<LeadTimeFornProduto> getLeadTimeFornProduto() {
		return leadTimeFornProduto;
	}

	/**
	 * Hibernate tracks the collection instance it loaded. On a managed entity, changing that
	 * list's contents is what drives the cascades and orphan deletes.
	 */
	public void setLeadTimeFornProduto(List<LeadTimeFornProduto> leadTimeFornProduto) {
		this.leadTimeFornProduto = leadTimeFornProduto;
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

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LeadTimeFornecedor))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LeadTimeFornecedor castOther = (LeadTimeFornecedor) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Every instance still lacking an id gets the same hash, and its hash changes once the
		// provider assigns an id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
