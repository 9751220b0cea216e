/*
 * Maps TOPICO_AJUDA, an entry that holds a description, a URL, a short opening-mode code and a
 * version timestamp used for optimistic locking. The id comes from a sequence on persist and alone
 * decides equals and hashCode. toString joins the id and the description.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Help topic opened from a Nodo.
 */
@Entity
@Table(name = "TOPICO_AJUDA")
@DinamycReportClass(name = "Topico Ajuda")
@QueryClassFinder(name = "Topico Ajuda")
public class TopicoAjuda implements Serializable {

	private Long identificador;
	private Timestamp dataAtualizacao;
	private String descricao;
	private Short modoAbrir;
	private String url;

	/**
	 * Null until the GEN_TOPICO_AJUDA sequence supplies it at persist.
	 */
	@Id
	@Column(name = "ID_TOPICO_AJUDA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TOPICO_AJUDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * As the version column, the provider sets this timestamp on each update and compares it when
	 * writing. A stale copy whose value no longer matches the row fails to save, so the
	 * application leaves this value to the provider.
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
	 * The column holds at most 100 characters, and longer text is not trimmed here.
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
	 * Stored as given and may be null. This class never checks the value.
	 */
	@Column(name = "MODO_ABRIR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modoAbrir", name = "Modo Abrir") })
	@DinamycReportMethods(name = "Modo Abrir")
	public Short getModoAbrir() {
		return modoAbrir;
	}

	public void setModoAbrir(Short modoAbrir) {
		this.modoAbrir = modoAbrir;
	}

	/**
	 * Has the same 100-character column limit as the description.
	 */
	@Column(name = "URL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "url", name = "Url") })
	@DinamycReportMethods(name = "Url")
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Concatenation turns null parts into "null". Id 7 with description "Vendas" gives
		// "7-Vendas", while a fresh instance gives "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TopicoAjuda))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TopicoAjuda castOther = (TopicoAjuda) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// An id-only hash, consistent with equals. It shifts when the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
