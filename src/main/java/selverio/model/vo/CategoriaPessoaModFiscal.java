/*
 * Maps each CATEGORIA_PESSOA_MOD_FISCAL row as a link between a CategoriaPessoa and a
 * ModeloFiscal, with a generated id and a Short ativo column. Both links are many-to-one and
 * lazily fetched, so any number of rows may name the same category or the same fiscal model. The
 * provider works through the annotated getters and setters. Equality, hashing and toString rely on
 * the id only.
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
@Table(name = "CATEGORIA_PESSOA_MOD_FISCAL")
@DinamycReportClass(name = "Categoria Pessoa Mod Fiscal")
@QueryClassFinder(name = "Categoria Pessoa Mod Fiscal")
public class CategoriaPessoaModFiscal implements Serializable {

	private Long identificador;
	private Short ativo;
	private CategoriaPessoa categoriaPessoa;
	private ModeloFiscal modeloFiscal;

	@Id
	@Column(name = "ID_CATEGORIA_PESSOA_MOD_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CATEGORIA_PESSOA_MOD_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Short rather than short, so an empty ATIVO column reads back as null; the class itself gives
	 * no meaning to particular values.
	 */
	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	/**
	 * Joined through ID_CATEGORIA_PESSOA; LAZY asks the provider to load the category only on
	 * first use.
	 */
	@ManyToOne(targetEntity = CategoriaPessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CATEGORIA_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "categoriaPessoa.identificador", name = "Categoria Pessoa") })
	@DinamycReportMethods(name = "Categoria Pessoa")
	public CategoriaPessoa getCategoriaPessoa() {
		return categoriaPessoa;
	}

	public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
		this.categoriaPessoa = categoriaPessoa;
	}

	/**
	 * Joined through ID_MODELO_FISCAL and loaded lazily in the same way.
	 */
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
		// Shows only the id, so rows for different category and model pairs are told apart by
		// number alone.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CategoriaPessoaModFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CategoriaPessoaModFiscal castOther = (CategoriaPessoaModFiscal) other;
		// Only the ids are compared; the linked category, model and ativo value play no part.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Under the builder's defaults id 10 gives 17 * 37 + 10 = 639 and a null id gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
