/*
 * Maps table PARAMETRIZACAO_CTF_PESSOA as a JPA entity whose only state is its sequence-generated
 * identificador and an optional lazy link to a NaturezaRequisicao. Annotations on the getters give
 * it property access, so JPA moves data through these accessors, and its identity, hashing and
 * text form all come from the id.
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
@Table(name = "PARAMETRIZACAO_CTF_PESSOA")
@DinamycReportClass(name = "Parametrizacao Ctf Pessoa")
@QueryClassFinder(name = "Parametrizacao Ctf Pessoa")
public class ParametrizacaoCtfPessoa implements Serializable {

	/**
	 * Null until persist draws a value from GEN_PARAMETRIZACAO_CTF_PESSOA.
	 */
	private Long identificador;
	private NaturezaRequisicao naturezaRequisicao;

	@Id
	@Column(name = "ID_PARAMETRIZACAO_CTF_PESSOA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAMETRIZACAO_CTF_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Neither the annotation nor the column forbids null, so a row may carry no
	 * NaturezaRequisicao; when one is set, the getter may return a lazy proxy.
	 */
	@ManyToOne(targetEntity = NaturezaRequisicao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_REQUISICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaRequisicao.identificador", name = "Natureza Requisicao") })
	@DinamycReportMethods(name = "Natureza Requisicao")
	public NaturezaRequisicao getNaturezaRequisicao() {
		return naturezaRequisicao;
	}

	public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
		this.naturezaRequisicao = naturezaRequisicao;
	}

	@Override
	public String toString() {
		// Prints the id, for example "12", or "null" before persist.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParametrizacaoCtfPessoa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParametrizacaoCtfPessoa castOther = (ParametrizacaoCtfPessoa) other;
		// Getters on both sides let a lazy proxy of this class, which passes instanceof, report
		// its real id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 12 hashes to 17*37+12 = 641; a null id hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
