/*
 * Stores one e-mail address of a Complemento record in email_pessoa, with a description, an active
 * flag and Short flags that choose which kinds of data are sent to it. According to their report
 * labels, the flags use 0 for no and 1 for yes. New instances start active with sending switched
 * off. Hibernate maps the getters, and equality compares only the identificador, so two unsaved
 * instances with null ids are equal.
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
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "email_pessoa")
@QueryClassFinder(name = "email_pessoa")
@DinamycReportClass(name = "Email Pessoa")
public class EmailPessoa implements Serializable {

	private Long identificador;
	private String email;
	private String descricao;
	/**
	 * New addresses default to not receiving NFe, CTe, quotation or relationship data and to ativo
	 * = 1.
	 */
	private Short enviarDadosNfe = 0;
	private Short enviarDadosCte = 0;
	private Short enviarDadosCotacao = 0;
	private Short ativo = 1;
	private Short enviarDadosRelacionamento = 0;
	private Complemento complemento;
	private Short enviarDadosFinanceiro;

	@Id
	@Column(name = "ID_email_pessoa", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_email_pessoa")
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field = "identificador", name = "Identificador")})
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return this.identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@QueryFieldsFinder(fields = {@QueryFieldFinder(field = "email", name = "Email")})
	@DinamycReportMethods(name = "Email")
	@Column(name = "EMAIL", length = 300)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name="enviar_dados_nfe")
	@DinamycReportMethods(name = "Enviar Dados NFe")
	public Short getEnviarDadosNfe() {
		return enviarDadosNfe;
	}

	public void setEnviarDadosNfe(Short enviarDadosNfe) {
		this.enviarDadosNfe = enviarDadosNfe;
	}

	@Column(name = "enviar_dados_relacionamento")
	@DinamycReportMethods(name = "Enviar Dados Relacionamento")
	public Short getEnviarDadosRelacionamento() {
		return enviarDadosRelacionamento;
	}

	public void setEnviarDadosRelacionamento(Short enviarDadosRelacionamento) {
		this.enviarDadosRelacionamento = enviarDadosRelacionamento;
	}

	/**
	 * Lazy and without a not-null constraint on id_complemento, so an address can be stored
	 * without an owning Complemento.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="id_complemento")
	@DinamycReportMethods(name = "Complemento")
	@ForeignKey(name = "FK_EMAIL_PESSOA_COMPLEMENTO")
	public Complemento getComplemento() {
		return complemento;
	}

	public void setComplemento(Complemento complemento) {
		this.complemento = complemento;
	}

	@DinamycReportMethods(name = "Descrição")
	@Column(name = "DESCRICAO", length = 100)
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	@DinamycReportMethods(name = "Ativo(0-Não/1-Sim)")
	@Column(name = "ATIVO")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}
	
	@Override
	public String toString() {
		// String concatenation turns null parts into the text "null", so an entry without a
		// description prints as "null - " followed by the address.
		return getDescricao() + " - " + getEmail();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EmailPessoa))
			return false;
		EmailPessoa castOther = (EmailPessoa) other;
		if (castOther == null)
			return false;
		// EqualsBuilder treats two nulls as equal, so unlike the entities above, two unsaved
		// addresses compare equal; id 3 against id 3 is equal, and id 3 against null is not.
		return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		// All unsaved instances share one hash, which matches equals; the hash changes when the id
		// is assigned.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	@DinamycReportMethods(name = "Enviar dados CTe(0-Não/1-Sim)")
	@Column(name = "enviar_dados_cte")	
	public Short getEnviarDadosCte() {
		return enviarDadosCte;
	}

	public void setEnviarDadosCte(Short enviarDadosCte) {
		this.enviarDadosCte = enviarDadosCte;
	}
	
	@DinamycReportMethods(name = "Enviar dados Cotação(0-Não/1-Sim)")
	@Column(name = "enviar_dados_cotacao")	
	public Short getEnviarDadosCotacao() {
		return enviarDadosCotacao;
	}
	public void setEnviarDadosCotacao(Short enviarDadosCotacao) {
		this.enviarDadosCotacao = enviarDadosCotacao;
	}

	/**
	 * Maps to ENVIAR_DADOS_FINANCEIRO and may return null when the flag was never set.
	 */
	@Column(name="ENVIAR_DADOS_FINANCEIRO")
	public Short getEnviarDadosFinanceiro() {
		return enviarDadosFinanceiro;
	}
	
	public void setEnviarDadosFinanceiro(Short enviarDadosFinanceiro) {
		this.enviarDadosFinanceiro = enviarDadosFinanceiro;
	}

}
