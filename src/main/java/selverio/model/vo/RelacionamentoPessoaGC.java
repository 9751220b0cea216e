/*
 * Maps RELACIONAMENTO_PESSOA_GC rows, each linking one RelacionamentoPessoa to one
 * PlanejamentoProdSobEnc through lazy many-to-one foreign keys. RelacionamentoPessoa keeps no
 * collection of these rows, so they are found by querying on either association. Property access
 * comes from the getter annotations, and equality and hashing follow the generated identificador.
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
@Table(name = "RELACIONAMENTO_PESSOA_GC")
@DinamycReportClass(name = "Relacionamento Pessoa GC")
@QueryClassFinder(name = "Relacionamento Pessoa GC")
public class RelacionamentoPessoaGC implements Serializable {

	private Long identificador;
	/**
	 * Either reference may be null: no join column here is marked non-null, and nothing in this
	 * class requires both ends to be set.
	 */
	private PlanejamentoProdSobEnc planejamentoProdSobEnc;
	private RelacionamentoPessoa relacionamentoPessoa;

	@Id
	@Column(name = "ID_RELACIONAMENTO_PESSOA_GC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_RELACIONAMENTO_PESSOA_GC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch means the PlanejamentoProdSobEnc may be a proxy that loads on first access, which
	 * needs an open persistence context.
	 */
	@ManyToOne(targetEntity = PlanejamentoProdSobEnc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANEJAMENTO_PROD_SOB_ENC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planejamentoProdSobEnc.identificador", name = "Planejamento Prod Sob Enc") })
	@DinamycReportMethods(name = "Planejamento Prod Sob Enc")
	public PlanejamentoProdSobEnc getPlanejamentoProdSobEnc() {
		return planejamentoProdSobEnc;
	}

	public void setPlanejamentoProdSobEnc(PlanejamentoProdSobEnc planejamentoProdSobEnc) {
		this.planejamentoProdSobEnc = planejamentoProdSobEnc;
	}

	/**
	 * ID_RELACIONAMENTO_PESSOA is the same column name RelacionamentoPessoaLog uses for its parent
	 * link. Here, though, it is a plain many-to-one with no cascade, so deleting a
	 * RelacionamentoPessoa does not remove these rows through JPA.
	 */
	@ManyToOne(targetEntity = RelacionamentoPessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RELACIONAMENTO_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "relacionamentoPessoa.identificador", name = "Relacionamento Pessoa") })
	@DinamycReportMethods(name = "Relacionamento Pessoa")
	public RelacionamentoPessoa getRelacionamentoPessoa() {
		return relacionamentoPessoa;
	}

	public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
		this.relacionamentoPessoa = relacionamentoPessoa;
	}

	@Override
	public String toString() {
		// Prints only the id, so it never touches the lazy associations; the result is "null"
		// before persist.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RelacionamentoPessoaGC))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RelacionamentoPessoaGC castOther = (RelacionamentoPessoaGC) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id gives 629; id 20 gives 649.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
