/*
 * Persists one DEPRECIACAO_CIAP row linking an Empresa, an ItemCiapDepreciacaoBaixaBem and a
 * period date under a generated id. JPA reads and writes it through the annotated getters, because
 * the mapping annotations sit on them rather than on the fields. Equality, hashing and the text
 * form all rest on the id, so a new instance has no database identity until the provider assigns
 * one.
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
@Table(name = "DEPRECIACAO_CIAP")
@DinamycReportClass(name = "Depreciacao Ciap")
@QueryClassFinder(name = "Depreciacao Ciap")
public class DepreciacaoCiap implements Serializable {

	/**
	 * Null until the provider assigns it on persist; equals, hashCode and toString all read it.
	 */
	private Long identificador;
	private Empresa empresa;
	private ItemCiapDepreciacaoBaixaBem itemCiapDepreciacaoBaixaBem;
	private Date periodo;

	@Id
	@Column(name = "ID_DEPRECIACAO_CIAP", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DEPRECIACAO_CIAP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch means this getter may return a proxy that loads the company on first access,
	 * which needs an open persistence context.
	 */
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

	@ManyToOne(targetEntity = ItemCiapDepreciacaoBaixaBem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_CIAP_DEPREC_BAIXA_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemCiapDepreciacaoBaixaBem.identificador", name = "Item Ciap Depreciacao Baixa Bem") })
	@DinamycReportMethods(name = "Item Ciap Depreciacao Baixa Bem")
	public ItemCiapDepreciacaoBaixaBem getItemCiapDepreciacaoBaixaBem() {
		return itemCiapDepreciacaoBaixaBem;
	}

	public void setItemCiapDepreciacaoBaixaBem(ItemCiapDepreciacaoBaixaBem itemCiapDepreciacaoBaixaBem) {
		this.itemCiapDepreciacaoBaixaBem = itemCiapDepreciacaoBaixaBem;
	}

	/**
	 * TemporalType.DATE maps to SQL DATE, so any time of day held in the Date is not kept after a
	 * save and reload.
	 */
	@Column(name = "PERIODO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodo", name = "Periodo") })
	@DinamycReportMethods(name = "Periodo")
	public Date getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Date periodo) {
		this.periodo = periodo;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into the text "null", so an unsaved instance prints that
		// way.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DepreciacaoCiap))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DepreciacaoCiap castOther = (DepreciacaoCiap) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the two Long values with equals, so 7L and 7L from separate
			// loads match even though they are different objects.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A default HashCodeBuilder starts at 17 and multiplies by 37, so a null id gives 629 and
		// id 5 gives 629 + 5 = 634; the hash follows the id and changes once the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
