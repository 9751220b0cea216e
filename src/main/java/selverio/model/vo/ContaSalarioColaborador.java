/*
 * Persists rows of CONTA_SALARIO_COLABORADOR under a sequence-generated Long id. Each row holds
 * four String account fields (agencia, contaCorrente and their dv columns), a Short ativo, and
 * lazy many-to-one links to InstituicaoValores, NumRazaoContaBancaria and Pessoa. Mapping
 * annotations sit on the getters, so the provider uses property access, and the same getters carry
 * the query-finder and dynamic-report labels. equals and hashCode rely on the id only.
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
@Table(name = "CONTA_SALARIO_COLABORADOR")
@DinamycReportClass(name = "Conta Salario Colaborador")
@QueryClassFinder(name = "Conta Salario Colaborador")
public class ContaSalarioColaborador implements Serializable {

	/**
	 * All fields start null. The mapping declares no column other than the id as non-null.
	 */
	private Long identificador;
	private String agencia;
	private Short ativo;
	private String contaCorrente;
	private String dvAgencia;
	private String dvContaCorrente;
	private InstituicaoValores instituicaoValor;
	private NumRazaoContaBancaria numRazaoContaBancaria;
	private Pessoa pessoa;

	@Id
	@Column(name = "ID_CONTA_SALARIO_COLABORADOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONTA_SALARIO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Account data is kept as String rather than a number, so leading zeros such as in "0012"
	 * survive. The column is declared with length 100.
	 */
	@Column(name = "AGENCIA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "agencia", name = "Agencia") })
	@DinamycReportMethods(name = "Agencia")
	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	/**
	 * ativo is a boxed Short and may be null; the class attaches no meaning to its values.
	 */
	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	@Column(name = "CONTA_CORRENTE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contaCorrente", name = "Conta Corrente") })
	@DinamycReportMethods(name = "Conta Corrente")
	public String getContaCorrente() {
		return contaCorrente;
	}

	public void setContaCorrente(String contaCorrente) {
		this.contaCorrente = contaCorrente;
	}

	/**
	 * dvAgencia and dvContaCorrente are columns separate from agencia and contaCorrente, and
	 * nothing in the class combines or validates them.
	 */
	@Column(name = "DV_AGENCIA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dvAgencia", name = "Dv Agencia") })
	@DinamycReportMethods(name = "Dv Agencia")
	public String getDvAgencia() {
		return dvAgencia;
	}

	public void setDvAgencia(String dvAgencia) {
		this.dvAgencia = dvAgencia;
	}

	@Column(name = "DV_CONTA_CORRENTE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dvContaCorrente", name = "Dv Conta Corrente") })
	@DinamycReportMethods(name = "Dv Conta Corrente")
	public String getDvContaCorrente() {
		return dvContaCorrente;
	}

	public void setDvContaCorrente(String dvContaCorrente) {
		this.dvContaCorrente = dvContaCorrente;
	}

	/**
	 * The property name instituicaoValor is singular while the target type is InstituicaoValores.
	 * The finder path and accessor names follow the property, and the join column is
	 * ID_INSTITUICAO_VALOR.
	 */
	@ManyToOne(targetEntity = InstituicaoValores.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INSTITUICAO_VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "instituicaoValor.identificador", name = "Instituicao Valor") })
	@DinamycReportMethods(name = "Instituicao Valor")
	public InstituicaoValores getInstituicaoValor() {
		return instituicaoValor;
	}

	public void setInstituicaoValor(InstituicaoValores instituicaoValor) {
		this.instituicaoValor = instituicaoValor;
	}

	/**
	 * The same NumRazaoContaBancaria type is also linked from ContaValores through an identically
	 * named join column. Each entity still stores its own foreign key in its own table.
	 */
	@ManyToOne(targetEntity = NumRazaoContaBancaria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NUM_RAZAO_CONTA_BANCARIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numRazaoContaBancaria.identificador", name = "Num Razao Conta Bancaria") })
	@DinamycReportMethods(name = "Num Razao Conta Bancaria")
	public NumRazaoContaBancaria getNumRazaoContaBancaria() {
		return numRazaoContaBancaria;
	}

	public void setNumRazaoContaBancaria(NumRazaoContaBancaria numRazaoContaBancaria) {
		this.numRazaoContaBancaria = numRazaoContaBancaria;
	}

	/**
	 * Many accounts can reference one Pessoa. LAZY may defer loading that Pessoa until the
	 * returned reference is first used.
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

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Returns false for null or any argument that is not a ContaSalarioColaborador, before the
		// cast can fail.
		if (!(other instanceof ContaSalarioColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ContaSalarioColaborador castOther = (ContaSalarioColaborador) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
