/*
 * Maps each CLIENTE_FINANCEIRO row to a JPA entity that holds credit data for one Cliente: a
 * registration date, a credit-release date, a credit limit, a day count, two numeric flags and a
 * free-text note. The @Id sits on a getter, so the provider uses property access and reads and
 * writes state through these getters and setters rather than the fields. Every getter also carries
 * finder and report annotations. Their labels are plain strings, so renaming a property does not
 * update them. equals, hashCode and toString read only getIdentificador.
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
@Table(name = "CLIENTE_FINANCEIRO")
@DinamycReportClass(name = "Cliente Financeiro")
@QueryClassFinder(name = "Cliente Financeiro")
public class ClienteFinanceiro implements Serializable {

	/**
	 * Null on a new instance until the id generator fills it in. equals, hashCode and toString all
	 * behave differently depending on whether it is set.
	 */
	private Long identificador;
	private Cliente cliente;
	private Date dataCadastro;
	private Date dataLiberacaoCredito;
	/**
	 * diasVigorLimiteCred, habilParaCompra, limiteCredito and naoAvaliarFinanceiro are wrapper
	 * types, so an empty column reads back as null. Unboxing one without a null check throws
	 * NullPointerException.
	 */
	private Integer diasVigorLimiteCred;
	private Integer habilParaCompra;
	private Double limiteCredito;
	private Short naoAvaliarFinanceiro;
	private String observacao;

	/**
	 * Values come from the database sequence GEN_CLIENTE_FINANCEIRO through the generator named
	 * "sequence". The column is non-null and unique, so an id passed to the setter by hand must
	 * not collide with an existing row.
	 */
	@Id
	@Column(name = "ID_CLIENTE_FINANCEIRO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CLIENTE_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The getter may return an uninitialized proxy that loads on first access, so read Cliente's
	 * fields while the persistence context is open. A many-to-one with a join column is the owning
	 * side, so the Cliente set here is what gets written to ID_CLIENTE.
	 */
	@ManyToOne(targetEntity = Cliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cliente.identificador", name = "Cliente") })
	@DinamycReportMethods(name = "Cliente")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day. Any time of day on the Date is not stored and
	 * is absent when the value is read back.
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
	 * Uses the same day-only mapping as dataCadastro.
	 */
	@Column(name = "DATA_LIBERACAO_CREDITO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLiberacaoCredito", name = "Data Liberacao Credito") })
	@DinamycReportMethods(name = "Data Liberacao Credito")
	public Date getDataLiberacaoCredito() {
		return dataLiberacaoCredito;
	}

	public void setDataLiberacaoCredito(Date dataLiberacaoCredito) {
		this.dataLiberacaoCredito = dataLiberacaoCredito;
	}

	@Column(name = "DIAS_VIGOR_LIMITE_CRED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasVigorLimiteCred", name = "Dias Vigor Limite Cred") })
	@DinamycReportMethods(name = "Dias Vigor Limite Cred")
	public Integer getDiasVigorLimiteCred() {
		return diasVigorLimiteCred;
	}

	public void setDiasVigorLimiteCred(Integer diasVigorLimiteCred) {
		this.diasVigorLimiteCred = diasVigorLimiteCred;
	}

	@Column(name = "HABIL_PARA_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "habilParaCompra", name = "Habil Para Compra") })
	@DinamycReportMethods(name = "Habil Para Compra")
	public Integer getHabilParaCompra() {
		return habilParaCompra;
	}

	public void setHabilParaCompra(Integer habilParaCompra) {
		this.habilParaCompra = habilParaCompra;
	}

	@Column(name = "LIMITE_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "limiteCredito", name = "Limite Credito") })
	@DinamycReportMethods(name = "Limite Credito")
	public Double getLimiteCredito() {
		return limiteCredito;
	}

	public void setLimiteCredito(Double limiteCredito) {
		this.limiteCredito = limiteCredito;
	}

	@Column(name = "NAO_AVALIAR_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoAvaliarFinanceiro", name = "Nao Avaliar Financeiro") })
	@DinamycReportMethods(name = "Nao Avaliar Financeiro")
	public Short getNaoAvaliarFinanceiro() {
		return naoAvaliarFinanceiro;
	}

	public void setNaoAvaliarFinanceiro(Short naoAvaliarFinanceiro) {
		this.naoAvaliarFinanceiro = naoAvaliarFinanceiro;
	}

	/**
	 * length = 100 sizes OBSERVACAO when the schema is generated from this mapping. This class
	 * does not trim or check longer text.
	 */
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
	 * Prints only the id, for example "42" for id 42. An unsaved instance prints "null", because
	 * String.valueOf receives the Long as an Object.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also returns false for null and accepts subclass instances.
		if (!(other instanceof ClienteFinanceiro))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ClienteFinanceiro castOther = (ClienteFinanceiro) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the two Long values with equals. Two separately loaded
			// instances that both have id 7 are therefore equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Object.equals compares references. A new instance equals only itself, and an unsaved
		// copy never equals the saved row's object.
		return super.equals(other);
	}

	/**
	 * HashCodeBuilder starts at 17 and multiplies by 37 before adding each part. A null id gives
	 * 17 * 37 = 629, and id 5 gives 629 + 5 = 634. The hash changes once the id is assigned, so an
	 * instance placed in a HashSet before that is no longer found under its new hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
