/*
 * Maps one row of ENDERECO: five text columns of at most 100 characters each, plus a many-to-one
 * link to Cidade through ID_CIDADE. Every mapping sits on a getter, so the provider reads and
 * writes the entity through its accessors. Equality, hash and text form rest on the generated id
 * alone, so two instances with the same address text but different ids are unequal.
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
@Table(name = "ENDERECO")
@DinamycReportClass(name = "Endereco")
@QueryClassFinder(name = "Endereco")
public class Endereco implements Serializable {

	private Long identificador;
	private String bairro;
	private String cep;
	private Cidade cidade;
	private String complemento;
	private String logradouro;
	private String numero;

	@Id
	@Column(name = "ID_ENDERECO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ENDERECO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The length of 100 sets the column size when the schema is generated from these mappings. The
	 * setter does not check it, so a longer value reaches the database unchanged and may be
	 * rejected there.
	 */
	@Column(name = "BAIRRO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bairro", name = "Bairro") })
	@DinamycReportMethods(name = "Bairro")
	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	/**
	 * cep is kept as a String, so leading zeros and punctuation are stored exactly as set rather
	 * than normalized.
	 */
	@Column(name = "CEP", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cep", name = "Cep") })
	@DinamycReportMethods(name = "Cep")
	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	/**
	 * Several addresses can point at the same Cidade row, and the city may be fetched only when
	 * first accessed. Setting null leaves ID_CIDADE null on save.
	 */
	@ManyToOne(targetEntity = Cidade.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cidade.identificador", name = "Cidade") })
	@DinamycReportMethods(name = "Cidade")
	public Cidade getCidade() {
		return cidade;
	}

	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}

	@Column(name = "COMPLEMENTO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "complemento", name = "Complemento") })
	@DinamycReportMethods(name = "Complemento")
	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	@Column(name = "LOGRADOURO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "logradouro", name = "Logradouro") })
	@DinamycReportMethods(name = "Logradouro")
	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	/**
	 * numero is text rather than a number, so values such as "12A" fit.
	 */
	@Column(name = "NUMERO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numero", name = "Numero") })
	@DinamycReportMethods(name = "Numero")
	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Endereco))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Endereco castOther = (Endereco) other;
		// Only the ids are compared, so an address edited in memory still equals the stored one
		// with the same id even when its text columns differ.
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
