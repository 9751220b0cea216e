/*
 * Maps ITEM_LIBERACAO_TITULO as a JPA entity linking one LiberacaoTitulos to one Titulo through
 * two lazy many-to-one foreign keys, plus a generated id. Getter-level annotations give property
 * access, so the provider reads and writes both links through these accessors. Only the id feeds
 * toString, equals and hashCode, so two rows pointing at the same pair of objects are still
 * distinct.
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
@Table(name = "ITEM_LIBERACAO_TITULO")
@DinamycReportClass(name = "Item Liberacao Titulo")
@QueryClassFinder(name = "Item Liberacao Titulo")
public class ItemLiberacaoTitulo implements Serializable {

	private Long identificador;
	private LiberacaoTitulos liberacaoTitulo;
	private Titulo titulo;

	/**
	 * Id drawn from sequence GEN_ITEM_LIBERACAO_TITULO via the generator named sequence; null
	 * until assigned by the provider.
	 */
	@Id
	@Column(name = "ID_ITEM_LIBERACAO_TITULO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_LIBERACAO_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy link through ID_LIBERACAO_TITULO; the value may be a placeholder that loads on first
	 * access.
	 */
	@ManyToOne(targetEntity = LiberacaoTitulos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LIBERACAO_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "liberacaoTitulo.identificador", name = "Liberacao Titulo") })
	@DinamycReportMethods(name = "Liberacao Titulo")
	public LiberacaoTitulos getLiberacaoTitulo() {
		return liberacaoTitulo;
	}

	public void setLiberacaoTitulo(LiberacaoTitulos liberacaoTitulo) {
		this.liberacaoTitulo = liberacaoTitulo;
	}

	/**
	 * Lazy link through ID_TITULO; nothing here prevents the same Titulo appearing in several
	 * rows.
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

	@Override
	public String toString() {
		// Id 20 prints "20"; unsaved rows print "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemLiberacaoTitulo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemLiberacaoTitulo castOther = (ItemLiberacaoTitulo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Equality ignores both links: matching ids alone decide the result.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 20 hashes to 629+20 = 649; the hash changes when the id is first assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
