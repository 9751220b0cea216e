/*
 * Maps TITULO_REPRESENTANTE, a row that ties one Titulo to one Representante and keeps a
 * commission percentage and a commission base value beside them. Both links are lazy many-to-one
 * joins through ID_TITULO and ID_REPRESENTANTE. The two numbers are plain nullable Double columns,
 * and nothing here computes them. Mapping sits on the getters, so the provider goes through the
 * accessors, and the sequence-generated id alone drives toString, equals and hashCode.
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
@Table(name = "TITULO_REPRESENTANTE")
@DinamycReportClass(name = "Titulo Representante")
@QueryClassFinder(name = "Titulo Representante")
public class TituloRepresentante implements Serializable {

	private Long identificador;
	/**
	 * A nullable percentage stored in PERC_COMISSAO. Nothing in this class checks its range or
	 * derives it from the base value.
	 */
	private Double percComissao;
	private Representante representante;
	private Titulo titulo;
	/**
	 * The commission base value from VR_BC_COMISSAO. Like the percentage, it is stored as given
	 * and may be null.
	 */
	private Double vrBCComissao;

	/**
	 * Null until persist, when the provider takes the next value of GEN_TITULO_REPRESENTANTE.
	 */
	@Id
	@Column(name = "ID_TITULO_REPRESENTANTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TITULO_REPRESENTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "PERC_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percComissao", name = "Perc Comissao") })
	@DinamycReportMethods(name = "Perc Comissao")
	public Double getPercComissao() {
		return percComissao;
	}

	public void setPercComissao(Double percComissao) {
		this.percComissao = percComissao;
	}

	/**
	 * Lazy: the representative is only loaded when first touched, which needs an open session at
	 * that moment. The finder path targets its id.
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

	/**
	 * Follows the same lazy rule as the representative. This side owns the ID_TITULO foreign key
	 * column, so setting the title here is what gets written.
	 */
	@ManyToOne(targetEntity = Titulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "titulo.identificador", name = "Titulo") })
	@DinamycReportMethods(name = "Titulo")
	public Titulo getTitulo() {
		return titulo;
	}

	public void setTitulo(Titulo titulo) {
		this.titulo = titulo;
	}

	@Column(name = "VR_BC_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBCComissao", name = "Vr BCComissao") })
	@DinamycReportMethods(name = "Vr BCComissao")
	public Double getVrBCComissao() {
		return vrBCComissao;
	}

	public void setVrBCComissao(Double vrBCComissao) {
		this.vrBCComissao = vrBCComissao;
	}

	@Override
	public String toString() {
		// Prints just the id, or the word "null" for an unsaved row.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TituloRepresentante))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TituloRepresentante castOther = (TituloRepresentante) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id only, matching equals. Before persist, every instance gets the same
		// hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
