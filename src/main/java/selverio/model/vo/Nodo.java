/*
 * Maps one row of the NODO table to a JPA entity, and because the mapping annotations sit on the
 * getters, JPA reads and writes its state through the accessors (property access). The id comes
 * from the GEN_NODO sequence on first persist, and the update timestamp serves as the
 * optimistic-lock version. The help-topic link loads lazily. equals and hashCode both key on the
 * id, while the project's query-finder and report annotations tag the class and its properties
 * with the display names written in them.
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
@Table(name = "NODO")
@DinamycReportClass(name = "Nodo")
@QueryClassFinder(name = "Nodo")
public class Nodo implements Serializable {

	/**
	 * Null until the entity is persisted and the provider assigns a value from the sequence.
	 */
	private Long identificador;
	private Timestamp dataAtualizacao;
	private TopicoAjuda topicoAjuda;
	private Short bloqueado;
	private String descricao;
	private Short principal;

	@Id
	@Column(name = "ID_NODO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Used as the version, so the provider refreshes this timestamp on each update and rejects a
	 * write whose timestamp no longer matches the stored one; setting it by hand changes the value
	 * that check compares against.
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
	 * Lazy fetch means this getter may return an uninitialised proxy whose fields load only when
	 * first touched inside an open persistence session.
	 */
	@ManyToOne(targetEntity = TopicoAjuda.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TOPICO_AJUDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "topicoAjuda.identificador", name = "Topico Ajuda") })
	@DinamycReportMethods(name = "Topico Ajuda")
	public TopicoAjuda getTopicoAjuda() {
		return topicoAjuda;
	}

	public void setTopicoAjuda(TopicoAjuda topicoAjuda) {
		this.topicoAjuda = topicoAjuda;
	}

	/**
	 * Stored as a plain Short; the values it may take are not checked here.
	 */
	@Column(name = "BLOQUEADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bloqueado", name = "Bloqueado") })
	@DinamycReportMethods(name = "Bloqueado")
	public Short getBloqueado() {
		return bloqueado;
	}

	public void setBloqueado(Short bloqueado) {
		this.bloqueado = bloqueado;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "PRINCIPAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "principal", name = "Principal") })
	@DinamycReportMethods(name = "Principal")
	public Short getPrincipal() {
		return principal;
	}

	public void setPrincipal(Short principal) {
		this.principal = principal;
	}

	/**
	 * Joins id and description with a hyphen, e.g. id 7 and description "Ajuda" give "7-Ajuda"; an
	 * unsaved instance with no description gives "null-null".
	 */
	@Override
	public String toString() {
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Nodo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Nodo castOther = (Nodo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Hashes only the id, so the value changes once the id is assigned; two instances both lacking
	 * an id share the hash of a null append, which matches their identity-based equality.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
