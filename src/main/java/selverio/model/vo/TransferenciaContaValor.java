/*
 * Maps TRANSFERENCIA_CONTA_VALOR, a movement of an amount from one ContaValores to another within
 * an Empresa. It also holds a date-only transfer day, a free-text history and a nullable link to a
 * LoteContabil. Origin and destination share one type and are told apart only by their join
 * columns. No balance change or validation happens here, because the entity just holds the values.
 * Equality, hashing and toString rest on the sequence-generated id alone.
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
@Table(name = "TRANSFERENCIA_CONTA_VALOR")
@DinamycReportClass(name = "Transferencia Conta Valor")
@QueryClassFinder(name = "Transferencia Conta Valor")
public class TransferenciaContaValor implements Serializable {

	private Long identificador;
	private ContaValores contaValorDestino;
	private ContaValores contaValorOrigem;
	private Date dataTransferencia;
	private Empresa empresa;
	private String historico;
	private LoteContabil loteContabil;
	private Double valor;

	/**
	 * Null until persist takes the next GEN_TRANSFERENCIA_CONTA_VALOR value.
	 */
	@Id
	@Column(name = "ID_TRANSFERENCIA_CONTA_VALOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TRANSFERENCIA_CONTA_VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The destination account. The origin getter below maps the same type to
	 * ID_CONTA_VALOR_ORIGEM, and nothing stops both links from naming the same account.
	 */
	@ManyToOne(targetEntity = ContaValores.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTA_VALOR_DESTINO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contaValorDestino.identificador", name = "Conta Valor Destino") })
	@DinamycReportMethods(name = "Conta Valor Destino")
	public ContaValores getContaValorDestino() {
		return contaValorDestino;
	}

	public void setContaValorDestino(ContaValores contaValorDestino) {
		this.contaValorDestino = contaValorDestino;
	}

	/**
	 * Both account links load lazily, so reading either one needs an open session.
	 */
	@ManyToOne(targetEntity = ContaValores.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTA_VALOR_ORIGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contaValorOrigem.identificador", name = "Conta Valor Origem") })
	@DinamycReportMethods(name = "Conta Valor Origem")
	public ContaValores getContaValorOrigem() {
		return contaValorOrigem;
	}

	public void setContaValorOrigem(ContaValores contaValorOrigem) {
		this.contaValorOrigem = contaValorOrigem;
	}

	/**
	 * Only the day is kept, so a time set here is cleared on reload.
	 */
	@Column(name = "DATA_TRANSFERENCIA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataTransferencia", name = "Data Transferencia") })
	@DinamycReportMethods(name = "Data Transferencia")
	public Date getDataTransferencia() {
		return dataTransferencia;
	}

	public void setDataTransferencia(Date dataTransferencia) {
		this.dataTransferencia = dataTransferencia;
	}

	/**
	 * The company link through ID_EMPRESA, lazy like the others. The finder path names its id.
	 */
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

	/**
	 * History text limited by the 250-character column length, and longer text is not cut here.
	 */
	@Column(name = "HISTORICO", length = 250)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historico", name = "Historico") })
	@DinamycReportMethods(name = "Historico")
	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	/**
	 * A lazy link to the batch through ID_LOTE_CONTABIL. It is nullable, as the join column sets
	 * no constraint.
	 */
	@ManyToOne(targetEntity = LoteContabil.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOTE_CONTABIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteContabil.identificador", name = "Lote Contabil") })
	@DinamycReportMethods(name = "Lote Contabil")
	public LoteContabil getLoteContabil() {
		return loteContabil;
	}

	public void setLoteContabil(LoteContabil loteContabil) {
		this.loteContabil = loteContabil;
	}

	/**
	 * A plain nullable Double. Its sign and scale are not checked, so a negative or
	 * fractional-cent amount is stored as given.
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

	@Override
	public String toString() {
		// Returns just the id, or "null" when unsaved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TransferenciaContaValor))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TransferenciaContaValor castOther = (TransferenciaContaValor) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the two Long ids by value, so 42L equals another 42L even
			// when they are different boxed objects.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The same id gives the same hash in any copy, matching equals. Unsaved instances all
		// share one hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
