/*
 * Maps one MEIO_PAGAMENTO row to an object with an id, a Short flag, a description and lazy
 * many-to-one links to Pessoa and PlanoConta. The JPA annotations sit on the getters, so the
 * provider reads and writes state through each getter and setter pair, and those pairs must stay
 * matched to their fields. The id stays null until persistence assigns it from GEN_MEIO_PAGAMENTO.
 * equals, hashCode and toString all build on that id.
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
@Table(name = "MEIO_PAGAMENTO")
@DinamycReportClass(name = "Meio Pagamento")
@QueryClassFinder(name = "Meio Pagamento")
public class MeioPagamento implements Serializable {

	/**
	 * Null on a new instance and filled in by the provider when the entity is persisted; equality
	 * and hashing key on it.
	 */
	private Long identificador;
	/**
	 * Nullable wrapper, so an unset value is written as NULL in ALTERAR_PESSOA_TITULO; the setter
	 * takes any Short without checking its range.
	 */
	private Short alterarPessoaTitulo;
	private String descricao;
	private Pessoa pessoa;
	private PlanoConta planoConta;

	/**
	 * The generator attribute refers to the SequenceGenerator declared two lines down, which binds
	 * the name "sequence" to the database sequence GEN_MEIO_PAGAMENTO.
	 */
	@Id
	@Column(name = "ID_MEIO_PAGAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MEIO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * The provider calls this under property access; assigning an id by hand to a new instance
	 * changes what it equals and its hash.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ALTERAR_PESSOA_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "alterarPessoaTitulo", name = "Alterar Pessoa Titulo") })
	@DinamycReportMethods(name = "Alterar Pessoa Titulo")
	public Short getAlterarPessoaTitulo() {
		return alterarPessoaTitulo;
	}

	public void setAlterarPessoaTitulo(Short alterarPessoaTitulo) {
		this.alterarPessoaTitulo = alterarPessoaTitulo;
	}

	/**
	 * Length 100 sizes the column for schema generation; setDescricao neither trims nor rejects
	 * longer text, so the database decides what happens on overflow.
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
	 * Stored as the ID_PESSOA foreign key. LAZY lets the provider defer loading the Pessoa until
	 * first access, so reading it after the persistence context closes can fail, depending on the
	 * provider. The finder entry points at pessoa.identificador, the related id, not at the
	 * object.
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
	 * Same lazy pattern as pessoa, through the ID_PLANO_CONTA column and the
	 * planoConta.identificador path.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConta.identificador", name = "Plano Conta") })
	@DinamycReportMethods(name = "Plano Conta")
	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

	@Override
	public String toString() {
		// String concatenation prints null parts literally: id 7 with descricao "Cartao" gives
		// "7-Cartao", and a fresh instance gives "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof MeioPagamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		MeioPagamento castOther = (MeioPagamento) other;
		// A single null id is enough to skip the id comparison, so an unsaved instance does not
		// equal a saved one even if every other field matches.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so a null id hashes to 629 and id 5
		// to 629 + 5 = 634. The hash therefore changes once the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
