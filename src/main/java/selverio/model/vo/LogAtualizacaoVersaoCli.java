/*
 * Maps LOG_ATUALIZACAO_VERSAO_CLI rows to a JPA entity that links one generated id to three lazily
 * loaded references, ClienteFinancContSistemas, TipoBDVersao and VersaoMentor. It also holds a
 * 100-character chaveAcesso string and an Integer codigoVersao. Because the references are
 * many-to-one, many rows can share the same client, type or VersaoMentor, and each is read from
 * the database only when first used. Identity rests on the generated id alone.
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
@Table(name = "LOG_ATUALIZACAO_VERSAO_CLI")
@DinamycReportClass(name = "Log Atualizacao Versao Cli")
@QueryClassFinder(name = "Log Atualizacao Versao Cli")
public class LogAtualizacaoVersaoCli implements Serializable {

	private Long identificador;
	private String chaveAcesso;
	private ClienteFinancContSistemas clienteFinancContato;
	private Integer codigoVersao;
	private TipoBDVersao tipoBDVersao;
	private VersaoMentor versaoMentor;

	@Id
	@Column(name = "ID_LOG_ATUALIZACAO_VERSAO_CLI", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOG_ATUALIZACAO_VERSAO_CLI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Mapped with length 100; the setter does no trimming or length check, so values reach the
	 * database as given.
	 */
	@Column(name = "CHAVE_ACESSO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chaveAcesso", name = "Chave Acesso") })
	@DinamycReportMethods(name = "Chave Acesso")
	public String getChaveAcesso() {
		return chaveAcesso;
	}

	public void setChaveAcesso(String chaveAcesso) {
		this.chaveAcesso = chaveAcesso;
	}

	/**
	 * The property name clienteFinancContato differs from its type ClienteFinancContSistemas, and
	 * both the getter and setter pair and the finder path clienteFinancContato.identificador use
	 * the property name. Renaming the getter alone changes the mapped property and breaks that
	 * path.
	 */
	@ManyToOne(targetEntity = ClienteFinancContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE_FINANC_CONTATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "clienteFinancContato.identificador", name = "Cliente Financ Contato") })
	@DinamycReportMethods(name = "Cliente Financ Contato")
	public ClienteFinancContSistemas getClienteFinancContato() {
		return clienteFinancContato;
	}

	public void setClienteFinancContato(ClienteFinancContSistemas clienteFinancContato) {
		this.clienteFinancContato = clienteFinancContato;
	}

	/**
	 * The code keeps codigoVersao and versaoMentor independent: setting one does not change the
	 * other.
	 */
	@Column(name = "CODIGO_VERSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoVersao", name = "Codigo Versao") })
	@DinamycReportMethods(name = "Codigo Versao")
	public Integer getCodigoVersao() {
		return codigoVersao;
	}

	public void setCodigoVersao(Integer codigoVersao) {
		this.codigoVersao = codigoVersao;
	}

	/**
	 * Joined on ID_TIPO_BD_VERSAO; a null reference leaves that column null.
	 */
	@ManyToOne(targetEntity = TipoBDVersao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_BD_VERSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoBDVersao.identificador", name = "Tipo BDVersao") })
	@DinamycReportMethods(name = "Tipo BDVersao")
	public TipoBDVersao getTipoBDVersao() {
		return tipoBDVersao;
	}

	public void setTipoBDVersao(TipoBDVersao tipoBDVersao) {
		this.tipoBDVersao = tipoBDVersao;
	}

	@ManyToOne(targetEntity = VersaoMentor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_VERSAO_MENTOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "versaoMentor.identificador", name = "Versao Mentor") })
	@DinamycReportMethods(name = "Versao Mentor")
	public VersaoMentor getVersaoMentor() {
		return versaoMentor;
	}

	public void setVersaoMentor(VersaoMentor versaoMentor) {
		this.versaoMentor = versaoMentor;
	}

	/**
	 * Returns just the id, so printing the entity does not touch any of the three lazy references.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * A log with id 21 equals any other instance holding id 21, whatever its client, version or
	 * key; a log not yet saved equals only itself.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LogAtualizacaoVersaoCli))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LogAtualizacaoVersaoCli castOther = (LogAtualizacaoVersaoCli) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Id 21 hashes to 629 + 21 = 650, and a null id to 629.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
