/*
 * Maps GRUPO_CARACT_FORM_CARAC_ITEM as a child row that pairs a GradeCor with a quantity under one
 * GrupoCaractFormCarac. Its grupoCaractFormCarac property is the foreign key behind the parent's
 * itens list, so the parent's cascade and orphan removal govern when these rows are saved and
 * deleted. Mappings on the getters give property access, and identity depends only on
 * identificador.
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
@Table(name = "GRUPO_CARACT_FORM_CARAC_ITEM")
@DinamycReportClass(name = "Grupo Caract Form Carac Item")
@QueryClassFinder(name = "Grupo Caract Form Carac Item")
public class GrupoCaractFormCaracItem implements Serializable {

	private Long identificador;
	/**
	 * Lazy reference that may come back as a proxy until first accessed inside a persistence
	 * context.
	 */
	private GradeCor gradeCor;
	private GrupoCaractFormCarac grupoCaractFormCarac;
	private Double quantidade;

	@Id
	@Column(name = "ID_GRUPO_CARACT_FORM_CARAC_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_CARACT_FORM_CARAC_ITE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = GradeCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeCor.identificador", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

	/**
	 * The owning side of GrupoCaractFormCarac.itens. This reference writes
	 * ID_GRUPO_CARACT_FORM_CARAC, so it must be set when the item is added to the parent's list.
	 * Removing the item from that list deletes the row through orphan removal.
	 */
	@ManyToOne(targetEntity = GrupoCaractFormCarac.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_CARACT_FORM_CARAC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoCaractFormCarac.identificador", name = "Grupo Caract Form Carac") })
	@DinamycReportMethods(name = "Grupo Caract Form Carac")
	public GrupoCaractFormCarac getGrupoCaractFormCarac() {
		return grupoCaractFormCarac;
	}

	public void setGrupoCaractFormCarac(GrupoCaractFormCarac grupoCaractFormCarac) {
		this.grupoCaractFormCarac = grupoCaractFormCarac;
	}

	/**
	 * A boxed Double, so the quantity is null rather than 0.0 when the column is empty.
	 */
	@Column(name = "QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidade", name = "Quantidade") })
	@DinamycReportMethods(name = "Quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	@Override
	public String toString() {
		// Id 42 gives "42", and an unsaved item gives "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Null and other types are rejected. Subclass proxies pass through to the id check.
		if (!(other instanceof GrupoCaractFormCaracItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrupoCaractFormCaracItem castOther = (GrupoCaractFormCaracItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Example: two new items with the same GradeCor and quantity are still unequal here.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 7 gives 17*37+7 = 636 and a null id gives 629. The hash changes on save, which
		// matters for items placed in hash sets beforehand.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
