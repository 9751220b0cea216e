/*
 * Maps table PESSOA_ARQUIVO_SERASA, where each row pairs one Pessoa with one ArquivoSerasa through
 * lazy many-to-one links and carries its own generated id. Both foreign keys are owned here, so
 * setting pessoa or arquivoSerasa is what writes each link. Two rows holding the same pair are
 * still distinct entities, because equality compares only ids.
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
@Table(name = "PESSOA_ARQUIVO_SERASA")
@DinamycReportClass(name = "Pessoa Arquivo Serasa")
@QueryClassFinder(name = "Pessoa Arquivo Serasa")
public class PessoaArquivoSerasa implements Serializable {

	private Long identificador;
	private Pessoa pessoa;
	private ArquivoSerasa arquivoSerasa;

	@Id
	@Column(name = "ID_PESSOA_ARQUIVO_SERASA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PESSOA_ARQUIVO_SERASA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Writes ID_PESSOA; LAZY means the returned Pessoa may be a proxy that loads on first access
	 * and needs an open session for that.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	/**
	 * Writes ID_ARQUIVO_SERASA and loads the same way as pessoa; either link may be null since no
	 * nullable = false is declared.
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

	@Override
	public String toString() {
		// Prints only the id, not either linked entity, so calling it never triggers a lazy load;
		// an unsaved row prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PessoaArquivoSerasa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PessoaArquivoSerasa castOther = (PessoaArquivoSerasa) other;
		// Reading the other object's id through its getter lets a lazy proxy subclass take part in
		// the comparison.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash is the null-id constant 629 before persist and 629 plus the id's low bits
		// after, e.g. 634 for id 5.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
