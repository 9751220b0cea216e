/*
 * Maps MODELO_FISCAL_UF as a JPA entity that pairs a ModeloFiscal with a UnidadeFederativa, both
 * as lazy many-to-one links, plus a Short ativo column. The mapping declares no unique constraint
 * on that pair, so several rows may name the same model and unit. Its generated id alone drives
 * equals, hashCode and toString, as with the sibling entities.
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
@Table(name = "MODELO_FISCAL_UF")
@DinamycReportClass(name = "Modelo Fiscal UF")
@QueryClassFinder(name = "Modelo Fiscal UF")
public class ModeloFiscalUF implements Serializable {

	private Long identificador;
	private UnidadeFederativa unidadeFederativa;
	/**
	 * A Short column rather than a boolean. This class stores whatever value is set, including
	 * null, and filters nothing by it.
	 */
	private Short ativo;
	/**
	 * This table holds the ID_MODELO_FISCAL foreign key, so setting this property is what links
	 * the row when it is saved.
	 */
	private ModeloFiscal modeloFiscal;

	@Id
	@Column(name = "ID_MODELO_FISCAL_UF", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MODELO_FISCAL_UF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The link is lazy, so the unit row is fetched only when its fields are first read, which
	 * needs an open session.
	 */
	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFederativa.identificador", name = "Unidade Federativa") })
	@DinamycReportMethods(name = "Unidade Federativa")
	public UnidadeFederativa getUnidadeFederativa() {
		return unidadeFederativa;
	}

	public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
		this.unidadeFederativa = unidadeFederativa;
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

	@ManyToOne(targetEntity = ModeloFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFiscal.identificador", name = "Modelo Fiscal") })
	@DinamycReportMethods(name = "Modelo Fiscal")
	public ModeloFiscal getModeloFiscal() {
		return modeloFiscal;
	}

	public void setModeloFiscal(ModeloFiscal modeloFiscal) {
		this.modeloFiscal = modeloFiscal;
	}

	@Override
	public String toString() {
		// Only the id is printed, so two unsaved rows both show "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ModeloFiscalUF))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ModeloFiscalUF castOther = (ModeloFiscalUF) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two rows with id 3 compare equal even if they name different units or models.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id alone, so it changes once the provider assigns one.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
