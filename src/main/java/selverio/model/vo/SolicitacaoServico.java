/*
 * Maps SOLICITACAO_SERVICO: one request with a description, a Short status, a registration date, a
 * stop date-time and lazy links to Equipamento (held as ativo), Empresa, LocalizacaoAtivo,
 * SolicitacaoServicoAnterior, TipoServico and Usuario. None of the six links cascades, so each
 * referenced entity must be persisted before this one is flushed. Each link is stored as its own
 * foreign key column, and the getters may return proxies that need an open session. Equality and
 * hashing come from the generated id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "SOLICITACAO_SERVICO")
@DinamycReportClass(name = "Solicitacao Servico")
@QueryClassFinder(name = "Solicitacao Servico")
public class SolicitacaoServico implements Serializable {

	/**
	 * Stays null until persistence assigns a value from GEN_SOLICITACAO_SERVICO.
	 */
	private Long identificador;
	/**
	 * An Equipamento is kept under the name ativo, both in the ID_ATIVO column and in the finder
	 * path ativo.identificador.
	 */
	private Equipamento ativo;
	private Date dataCadastro;
	private Date dataHoraParada;
	private String descricao;
	private Empresa empresa;
	private LocalizacaoAtivo localizacaoAtivo;
	private SolicitacaoServicoAnterior solicitacaoAnterior;
	private Short status;
	private TipoServico tipoServico;
	private Usuario usuario;

	@Id
	@Column(name = "ID_SOLICITACAO_SERVICO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SOLICITACAO_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Like every link in this class, this query-finder entry names the related row's identificador
	 * path rather than the association itself.
	 */
	@ManyToOne(targetEntity = Equipamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo.identificador", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Equipamento getAtivo() {
		return ativo;
	}

	public void setAtivo(Equipamento ativo) {
		this.ativo = ativo;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day set here is lost after
	 * save and reload; dataHoraParada uses TIMESTAMP and keeps it.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Column(name = "DATA_HORA_PARADA")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataHoraParada", name = "Data Hora Parada") })
	@DinamycReportMethods(name = "Data Hora Parada")
	public Date getDataHoraParada() {
		return dataHoraParada;
	}

	public void setDataHoraParada(Date dataHoraParada) {
		this.dataHoraParada = dataHoraParada;
	}

	/**
	 * The limit of 100 characters is declared for the column only; nothing in the setter enforces
	 * it.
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

	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@ManyToOne(targetEntity = LocalizacaoAtivo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOCALIZACAO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "localizacaoAtivo.identificador", name = "Localizacao Ativo") })
	@DinamycReportMethods(name = "Localizacao Ativo")
	public LocalizacaoAtivo getLocalizacaoAtivo() {
		return localizacaoAtivo;
	}

	public void setLocalizacaoAtivo(LocalizacaoAtivo localizacaoAtivo) {
		this.localizacaoAtivo = localizacaoAtivo;
	}

	/**
	 * The referenced SolicitacaoServicoAnterior row holds its own ID_SOLICITACAO_SERVICO back to a
	 * request. The two foreign keys are separate columns, and setting one side does not set the
	 * other.
	 */
	@ManyToOne(targetEntity = SolicitacaoServicoAnterior.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SOLICITACAO_ANTERIOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "solicitacaoAnterior.identificador", name = "Solicitacao Anterior") })
	@DinamycReportMethods(name = "Solicitacao Anterior")
	public SolicitacaoServicoAnterior getSolicitacaoAnterior() {
		return solicitacaoAnterior;
	}

	public void setSolicitacaoAnterior(SolicitacaoServicoAnterior solicitacaoAnterior) {
		this.solicitacaoAnterior = solicitacaoAnterior;
	}

	/**
	 * Held as a nullable Short; this class puts no limit on which values are stored.
	 */
	@Column(name = "STATUS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "status", name = "Status") })
	@DinamycReportMethods(name = "Status")
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	@ManyToOne(targetEntity = TipoServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoServico.identificador", name = "Tipo Servico") })
	@DinamycReportMethods(name = "Tipo Servico")
	public TipoServico getTipoServico() {
		return tipoServico;
	}

	public void setTipoServico(TipoServico tipoServico) {
		this.tipoServico = tipoServico;
	}

	/**
	 * A lazy link with no cascade; a Usuario that has not been saved causes an error when this
	 * request is flushed.
	 */
	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	@Override
	public String toString() {
		// Id 40 with description Pump gives 40-Pump; a missing part prints as null.
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also accepts provider proxies, which are subclasses, so a lazily loaded
		// request can equal a fully loaded one with the same id.
		if (!(other instanceof SolicitacaoServico))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SolicitacaoServico castOther = (SolicitacaoServico) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Consistent with equals only when ids are present: id 40 hashes to 629+40 = 669, and
		// every unsaved request hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
