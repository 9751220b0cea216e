/*
 * Maps one LANCAMENTO_COMISSAO_REPRESENTAN row to a JPA entity read through its annotated getters.
 * It holds an amount beside the Short code debCred, two day-only dates, a note of up to 100
 * characters and the Short flag gerarMovimentoBancario. Lazy many-to-one links tie it to an
 * ApuracaoComissaoRepresentante, an Empresa and a Representante. The table, column and sequence
 * names do not follow the Java names letter for letter, so edits must copy them exactly as
 * written. Equality and hashing use only the generated id.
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
@Table(name = "LANCAMENTO_COMISSAO_REPRESENTAN")
@DinamycReportClass(name = "Lancamento Comissao Representante")
@QueryClassFinder(name = "Lancamento Comissao Representante")
public class LancamentoComissaoRepresentante implements Serializable {

	/**
	 * Null until the provider fills it from GEN_LANCAMENTO_COMISSAO_REPRESE on persist.
	 */
	private Long identificador;
	/**
	 * Raw Short code; the class lists no allowed values and does not tie it to the sign of valor.
	 */
	private Short debCred;
	private Double valor;
	/**
	 * Optional at the JPA level, since its JoinColumn does not set nullable = false.
	 */
	private ApuracaoComissaoRepresentante apuracaoComissaoRepresentante;
	private Date dataCadastro;
	private Date dataLancamento;
	private Empresa empresa;
	/**
	 * Only stored; no code in this class acts on the flag.
	 */
	private Short gerarMovimentoBancario;
	/**
	 * The column is declared with length 100, so longer text set here may be refused by the
	 * database when it is flushed.
	 */
	private String observacao;
	private Representante representante;

	@Id
	@Column(name = "ID_LANCAMENTO_COMISSAO_REPRESEN", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LANCAMENTO_COMISSAO_REPRESE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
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
	 * Lazy, so the getter can return an uninitialized proxy that is readable only inside an open
	 * persistence context. The finder path uses apuracaoComissaoRepresentante.identificador.
	 */
	@ManyToOne(targetEntity = ApuracaoComissaoRepresentante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_COMISSAO_REPRESENTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoComissaoRepresentante.identificador", name = "Apuracao Comissao Representante") })
	@DinamycReportMethods(name = "Apuracao Comissao Representante")
	public ApuracaoComissaoRepresentante getApuracaoComissaoRepresentante() {
		return apuracaoComissaoRepresentante;
	}

	public void setApuracaoComissaoRepresentante(ApuracaoComissaoRepresentante apuracaoComissaoRepresentante) {
		this.apuracaoComissaoRepresentante = apuracaoComissaoRepresentante;
	}

	/**
	 * TemporalType.DATE keeps only the day, here and in dataLancamento.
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

	@Column(name = "DATA_LANCAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLancamento", name = "Data Lancamento") })
	@DinamycReportMethods(name = "Data Lancamento")
	public Date getDataLancamento() {
		return dataLancamento;
	}

	public void setDataLancamento(Date dataLancamento) {
		this.dataLancamento = dataLancamento;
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

	@Column(name = "GERAR_MOVIMENTO_BANCARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarMovimentoBancario", name = "Gerar Movimento Bancario") })
	@DinamycReportMethods(name = "Gerar Movimento Bancario")
	public Short getGerarMovimentoBancario() {
		return gerarMovimentoBancario;
	}

	public void setGerarMovimentoBancario(Short gerarMovimentoBancario) {
		this.gerarMovimentoBancario = gerarMovimentoBancario;
	}

	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * Same lazy rule as the other links; the finder filters by representante.identificador.
	 */
	@ManyToOne(targetEntity = Representante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REPRESENTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "representante.identificador", name = "Representante") })
	@DinamycReportMethods(name = "Representante")
	public Representante getRepresentante() {
		return representante;
	}

	public void setRepresentante(Representante representante) {
		this.representante = representante;
	}

	@Override
	public String toString() {
		// Only the id is printed, so an unsaved record shows as the text null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Null fails instanceof and returns false. A lazy proxy of this class passes, and the
		// getters below read its id through the proxy.
		if (!(other instanceof LancamentoComissaoRepresentante))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LancamentoComissaoRepresentante castOther = (LancamentoComissaoRepresentante) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 42 hashes to 17*37+42 = 671. Every unsaved instance hashes to 629, and the value
		// changes once the id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
