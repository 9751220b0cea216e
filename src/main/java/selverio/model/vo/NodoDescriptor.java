/*
 * Maps a NODO_DESCRIPTOR row, which holds a description of up to 100 characters attached to a Nodo
 * through the ID_NODO column. Its id comes from the GEN_NODO_DESCRIPTOR sequence, and an update
 * timestamp serves as the optimistic-lock version. Mapping annotations sit on the getters, so JPA
 * reads and writes state through the accessors, and equality follows the id in the same way as
 * Nodo.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;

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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "NODO_DESCRIPTOR")
@DinamycReportClass(name = "Nodo Descriptor")
@QueryClassFinder(name = "Nodo Descriptor")
public class NodoDescriptor implements Serializable {

	private Long identificador;
	/**
	 * Many descriptors may point at one Nodo; this side holds the ID_NODO foreign key.
	 */
	private Nodo nodo;
	private String descricao;
	private Timestamp dataAtualizacao;

	@Id
	@Column(name = "ID_NODO_DESCRIPTOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NODO_DESCRIPTOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Fetched lazily, so the node's fields load only on first access within an open session; the
	 * query field path goes through the node's identificador.
	 */
	@ManyToOne(targetEntity = Nodo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nodo.identificador", name = "Nodo") })
	@DinamycReportMethods(name = "Nodo")
	public Nodo getNodo() {
		return nodo;
	}

	public void setNodo(Nodo nodo) {
		this.nodo = nodo;
	}

	/**
	 * The length 100 applies to the column definition; nothing in this class trims or cuts longer
	 * text.
	 */
	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Version column: each update bumps this timestamp, and a flush whose timestamp differs from
	 * the stored one fails with an optimistic-lock error.
	 */
	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	/**
	 * Formats as id, hyphen, description; for instance 12 and "Menu" become "12-Menu".
	 */
	@Override
	public String toString() {
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NodoDescriptor))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NodoDescriptor castOther = (NodoDescriptor) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Builds the hash from the id alone, so it shifts when an unsaved instance gets its id.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
