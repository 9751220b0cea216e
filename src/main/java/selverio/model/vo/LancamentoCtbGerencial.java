/*
 * Maps a LancamentoCtbGerencial row as a JPA entity. It holds a Double amount, a text history,
 * Short flag columns and two date-only columns, plus lazy links to CentroCusto, Empresa,
 * PlanoContaGerencial and Titulo. The id is drawn from a sequence on persist, and a Timestamp
 * version column gives the row optimistic locking. State flows through the annotated getters and
 * setters, and equality, hashing and toString follow the id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "LANCAMENTO_CTB_GERENCIAL")
@DinamycReportClass(name = "Lancamento Ctb Gerencial")
@QueryClassFinder(name = "Lancamento Ctb Gerencial")
public class LancamentoCtbGerencial implements Serializable {

	private Long identificador;
	private CentroCusto centroCusto;
	/**
	 * The Short columns debCred, gerado, provRealizado and tipoLancamento are stored exactly as
	 * set, null included. The entity neither checks their values nor limits them to a range.
	 */
	private Short debCred;
	private Empresa empresa;
	private Short gerado;
	private String historico;
	private PlanoContaGerencial planoContaGerencial;
	private Short provRealizado;
	private Short tipoLancamento;
	private Double valor;
	private Timestamp dataAtualizacao;
	private Date dataCadastro;
	private Date dataPrevista;
	private Titulo titulo;

	@Id
	@Column(name = "ID_LANCAMENTO_CTB_GERENCIAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LANCAMENTO_CTB_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * All four many-to-one links here are lazy and optional. The getter can return an
	 * uninitialized proxy, and reading that proxy's state after the session closes fails with
	 * Hibernate's lazy-initialization error.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	@Column(name = "DEB_CRED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "debCred", name = "Deb Cred") })
	@DinamycReportMethods(name = "Deb Cred")
	public Short getDebCred() {
		return debCred;
	}

	public void setDebCred(Short debCred) {
		this.debCred = debCred;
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

	@Column(name = "GERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerado", name = "Gerado") })
	@DinamycReportMethods(name = "Gerado")
	public Short getGerado() {
		return gerado;
	}

	public void setGerado(Short gerado) {
		this.gerado = gerado;
	}

	/**
	 * The length of 500 shapes only the generated column. The entity itself accepts a String of
	 * any length and leaves any rejection to the database.
	 */
	@Column(name = "HISTORICO", length = 500)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historico", name = "Historico") })
	@DinamycReportMethods(name = "Historico")
	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencial.identificador", name = "Plano Conta Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Gerencial")
	public PlanoContaGerencial getPlanoContaGerencial() {
		return planoContaGerencial;
	}

	public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
		this.planoContaGerencial = planoContaGerencial;
	}

	@Column(name = "PROV_REALIZADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "provRealizado", name = "Prov Realizado") })
	@DinamycReportMethods(name = "Prov Realizado")
	public Short getProvRealizado() {
		return provRealizado;
	}

	public void setProvRealizado(Short provRealizado) {
		this.provRealizado = provRealizado;
	}

	@Column(name = "TIPO_LANCAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoLancamento", name = "Tipo Lancamento") })
	@DinamycReportMethods(name = "Tipo Lancamento")
	public Short getTipoLancamento() {
		return tipoLancamento;
	}

	public void setTipoLancamento(Short tipoLancamento) {
		this.tipoLancamento = tipoLancamento;
	}

	/**
	 * A Double, so amounts carry binary rounding. For example, 0.1 + 0.2 gives 0.30000000000000004
	 * before anything is stored, and this column declares no precision of its own.
	 */
	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	/**
	 * Optimistic-lock column. On each update the provider writes a fresh timestamp and puts the
	 * loaded value into the update's WHERE clause. If another transaction changed the row since it
	 * was loaded, the flush fails with an OptimisticLockException, so application code leaves this
	 * setter to the provider.
	 */
	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day. A Date with a time of day comes back with
	 * that time cleared, and so compares unequal to the value that was set.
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

	/**
	 * Same date-only rule as dataCadastro. The entity sets no order between dataPrevista and
	 * dataCadastro.
	 */
	@Column(name = "DATA_PREVISTA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPrevista", name = "Data Prevista") })
	@DinamycReportMethods(name = "Data Prevista")
	public Date getDataPrevista() {
		return dataPrevista;
	}

	public void setDataPrevista(Date dataPrevista) {
		this.dataPrevista = dataPrevista;
	}

	/**
	 * Writes its own ID_TITULO column. This is separate from the TITULO_LANC_CTB_GERENCIAL join
	 * table behind Titulo.getLancCtbGerencial, and the mapping does not keep the two links in
	 * step.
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
		// Returns only the id as text, for example "42", or "null" before persist. The lazy links
		// therefore stay unloaded when the entry is logged.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LancamentoCtbGerencial))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LancamentoCtbGerencial castOther = (LancamentoCtbGerencial) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Uses the same id-only HashCodeBuilder scheme: 629 for any unsaved entry and 629 plus the
		// Long's hash once an id is set. An entry must not sit in a hashed set across its first
		// save.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
