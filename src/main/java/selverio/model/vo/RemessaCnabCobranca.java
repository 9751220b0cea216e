/*
 * Maps one REMESSA_CNAB_COBRANCA row to a JPA entity that links an Empresa, a LayoutCobranca, a
 * BorderoTitulos and a BorderoPagamento. It also holds two dates, a generation timestamp and a
 * file sequence number. The mapping annotations sit on the getters, so the persistence provider
 * reads and writes state through these accessors rather than through the fields. The id comes from
 * a database sequence when the row is persisted. equals, hashCode and toString are all keyed on
 * that id, so an instance's identity and hash are different before and after that point.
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "REMESSA_CNAB_COBRANCA")
@DinamycReportClass(name = "Remessa Cnab Cobranca")
@QueryClassFinder(name = "Remessa Cnab Cobranca")
public class RemessaCnabCobranca implements Serializable {

	private Long identificador;
	/**
	 * The two bordero references are separate foreign keys, and each may be null; nothing in this
	 * class ties one to the other.
	 */
	private BorderoTitulos bordero;
	private BorderoPagamento borderoPagamento;
	private Date dataCadastro;
	private Date dataHora;
	private Empresa empresa;
	private Timestamp horaGeracao;
	private LayoutCobranca layoutCobranca;
	private Long numeroSequenciaArquivo;

	@Id
	@Column(name = "ID_REMESSA_CNAB_COBRANCA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_REMESSA_CNAB_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With LAZY fetching, the bordero is loaded on first use of the returned reference, so under
	 * Hibernate touching it after its session has closed can throw.
	 */
	@ManyToOne(targetEntity = BorderoTitulos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BORDERO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bordero.identificador", name = "Bordero") })
	@DinamycReportMethods(name = "Bordero")
	public BorderoTitulos getBordero() {
		return bordero;
	}

	public void setBordero(BorderoTitulos bordero) {
		this.bordero = bordero;
	}

	@ManyToOne(targetEntity = BorderoPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BORDERO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "borderoPagamento.identificador", name = "Bordero Pagamento") })
	@DinamycReportMethods(name = "Bordero Pagamento")
	public BorderoPagamento getBorderoPagamento() {
		return borderoPagamento;
	}

	public void setBorderoPagamento(BorderoPagamento borderoPagamento) {
		this.borderoPagamento = borderoPagamento;
	}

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
	 * TemporalType.DATE stores only the calendar date, so any time of day set in dataHora is gone
	 * once the entity is reloaded.
	 */
	@Column(name = "DATA_HORA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataHora", name = "Data Hora") })
	@DinamycReportMethods(name = "Data Hora")
	public Date getDataHora() {
		return dataHora;
	}

	public void setDataHora(Date dataHora) {
		this.dataHora = dataHora;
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

	@Column(name = "HORA_GERACAO")
	@DinamycReportMethods(name = "Hora Geracao")
	public Timestamp getHoraGeracao() {
		return horaGeracao;
	}

	public void setHoraGeracao(Timestamp horaGeracao) {
		this.horaGeracao = horaGeracao;
	}

	@ManyToOne(targetEntity = LayoutCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LAYOUT_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "layoutCobranca.identificador", name = "Layout Cobranca") })
	@DinamycReportMethods(name = "Layout Cobranca")
	public LayoutCobranca getLayoutCobranca() {
		return layoutCobranca;
	}

	public void setLayoutCobranca(LayoutCobranca layoutCobranca) {
		this.layoutCobranca = layoutCobranca;
	}

	/**
	 * This is a boxed Long, so an unset sequence number is written as NULL, and a caller that
	 * unboxes it must check for null first.
	 */
	@Column(name = "NUMERO_SEQUENCIA_ARQUIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroSequenciaArquivo", name = "Numero Sequencia Arquivo") })
	@DinamycReportMethods(name = "Numero Sequencia Arquivo")
	public Long getNumeroSequenciaArquivo() {
		return numeroSequenciaArquivo;
	}

	public void setNumeroSequenciaArquivo(Long numeroSequenciaArquivo) {
		this.numeroSequenciaArquivo = numeroSequenciaArquivo;
	}

	@Override
	public String toString() {
		// String.valueOf gives "null" for an unsaved entity and, for example, "42" once id 42 is
		// assigned.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof and returns false, while a proxy subclass of this type
		// passes; reading the id through the getter lets such a proxy answer.
		if (!(other instanceof RemessaCnabCobranca))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RemessaCnabCobranca castOther = (RemessaCnabCobranca) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// When either id is unset this is reference identity, so an unsaved instance equals only
		// itself.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so all unsaved instances share one hash value, and that value
		// changes when the id is assigned; an instance put into a hash set before persisting stays
		// in the bucket for its old hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
