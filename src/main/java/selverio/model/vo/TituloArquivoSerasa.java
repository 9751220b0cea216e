/*
 * JPA entity for table TITULO_ARQUIVO_SERASA that links one row to a Serasa file, a write-off, a
 * title log and a title through four lazy many-to-one foreign keys. Its id comes from sequence
 * GEN_TITULO_ARQUIVO_SERASA on first persist. The convenience constructors copy the title out of a
 * write-off or a log entry, so the link to the title is set once, when the object is built.
 * Equality and hashing use only the link's own id, never the related entities.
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
@Table(name = "TITULO_ARQUIVO_SERASA")
@DinamycReportClass(name = "Titulo Arquivo Serasa")
@QueryClassFinder(name = "Titulo Arquivo Serasa")
public class TituloArquivoSerasa implements Serializable {

	private Long identificador;
	/**
	 * Each reference field maps to one foreign-key column, and any of them may be null because no
	 * join column is declared non-null.
	 */
	private ArquivoSerasa arquivoSerasa;
	private BaixaTitulo baixaTitulo;
	private LogTitulos logTitulos;
	private Titulo titulo;

	@Id
	@Column(name = "ID_TITULO_ARQUIVO_SERASA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TITULO_ARQUIVO_SERASA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With lazy fetching, JPA may defer loading the related row until first access, so the
	 * returned object can be a placeholder. The finder path "arquivoSerasa.identificador" points
	 * at the related entity's id.
	 */
	@ManyToOne(targetEntity = ArquivoSerasa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ARQUIVO_SERASA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "arquivoSerasa.identificador", name = "Arquivo Serasa") })
	@DinamycReportMethods(name = "Arquivo Serasa")
	public ArquivoSerasa getArquivoSerasa() {
		return arquivoSerasa;
	}

	public void setArquivoSerasa(ArquivoSerasa arquivoSerasa) {
		this.arquivoSerasa = arquivoSerasa;
	}

	/**
	 * Mapped through ID_BAIXA_TITULO. The BaixaTitulo constructor sets this field together with
	 * the title taken from it.
	 */
	@ManyToOne(targetEntity = BaixaTitulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BAIXA_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baixaTitulo.identificador", name = "Baixa Titulo") })
	@DinamycReportMethods(name = "Baixa Titulo")
	public BaixaTitulo getBaixaTitulo() {
		return baixaTitulo;
	}

	public void setBaixaTitulo(BaixaTitulo baixaTitulo) {
		this.baixaTitulo = baixaTitulo;
	}

	/**
	 * Mapped through ID_LOG_TITULOS. The LogTitulos constructor sets this field and copies the
	 * log's title.
	 */
	@ManyToOne(targetEntity = LogTitulos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOG_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "logTitulos.identificador", name = "Log Titulos") })
	@DinamycReportMethods(name = "Log Titulos")
	public LogTitulos getLogTitulos() {
		return logTitulos;
	}

	public void setLogTitulos(LogTitulos logTitulos) {
		this.logTitulos = logTitulos;
	}

	/**
	 * Mapped through ID_TITULO. Every constructor except the empty one fills this field, either
	 * directly or from the write-off or log argument.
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
		// Prints only the link's own id, so it never touches the lazy references; id 30 gives
		// "30".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TituloArquivoSerasa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TituloArquivoSerasa castOther = (TituloArquivoSerasa) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Only the link ids are compared. Two links with the same id are equal even when their
			// related entities differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses the id alone and never reads the lazy associations.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * JPA requires a no-argument constructor, and declaring the other constructors removes the
	 * implicit one, so this must stay.
	 */
	public TituloArquivoSerasa() {
	}

	/**
	 * Passing null throws NullPointerException when getTitulo is called. The title is copied once,
	 * so a later change to the write-off's title is not reflected here.
	 */
	public TituloArquivoSerasa(BaixaTitulo baixaTitulo) {
		this.baixaTitulo = baixaTitulo;
		this.titulo = baixaTitulo.getTitulo();
	}

	/**
	 * Fails with NullPointerException on a null log. The log's title is read at construction and
	 * is not kept in sync afterwards.
	 */
	public TituloArquivoSerasa(LogTitulos logTitulos) {
		this.logTitulos = logTitulos;
		this.titulo = logTitulos.getTitulo();
	}

	/**
	 * Leaves the write-off, log and file references null; set them through their setters if
	 * needed.
	 */
	public TituloArquivoSerasa(Titulo titulo) {
		this.titulo = titulo;
	}

}
