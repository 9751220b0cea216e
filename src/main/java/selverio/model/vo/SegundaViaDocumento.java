/*
 * Maps each row of table SEGUNDA_VIA_DOCUMENTO to a JPA entity with an issue date, a due date, a
 * Double amount and a lazy link to one OrdemServicoInspecao row. The provider reads and writes the
 * fields through the getters, and only the related row's id is stored in this table. No method
 * checks that the due date falls after the issue date or that the amount is positive. equals,
 * hashCode and toString use only the generated id.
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

/**
 * Created through the implicit no-argument constructor; every property starts null, including
 * valor.
 */
@Entity
@Table(name = "SEGUNDA_VIA_DOCUMENTO")
@DinamycReportClass(name = "Segunda Via Documento")
@QueryClassFinder(name = "Segunda Via Documento")
public class SegundaViaDocumento implements Serializable {

	/**
	 * Assigned by the provider on persist; until then equality is by reference and toString prints
	 * "null".
	 */
	private Long identificador;
	private Date dataEmissao;
	/**
	 * Held independently of dataEmissao; nothing in this class orders the two dates.
	 */
	private Date dataVencimento;
	private OrdemServicoInspecao ordemServicoInspecao;
	private Double valor;

	@Id
	@Column(name = "ID_SEGUNDA_VIA_DOCUMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SEGUNDA_VIA_DOCUMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Both date columns use TemporalType.DATE, so only the calendar day is stored and any time of
	 * day is not kept.
	 */
	@Column(name = "DATA_EMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	@Column(name = "DATA_VENCIMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencimento", name = "Data Vencimento") })
	@DinamycReportMethods(name = "Data Vencimento")
	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	/**
	 * The linked OrdemServicoInspecao may load only on first use, so read it while the persistence
	 * context is open. Its id is written to ID_ORDEM_SERVICO_INSPECAO, and the query annotation
	 * points at that id rather than the object.
	 */
	@ManyToOne(targetEntity = OrdemServicoInspecao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ORDEM_SERVICO_INSPECAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ordemServicoInspecao.identificador", name = "Ordem Servico Inspecao") })
	@DinamycReportMethods(name = "Ordem Servico Inspecao")
	public OrdemServicoInspecao getOrdemServicoInspecao() {
		return ordemServicoInspecao;
	}

	public void setOrdemServicoInspecao(OrdemServicoInspecao ordemServicoInspecao) {
		this.ordemServicoInspecao = ordemServicoInspecao;
	}

	/**
	 * A Double holds binary fractions, so an amount such as 19.9 is stored as the nearest binary
	 * value, not exactly.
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
		// Prints only the id, e.g. "15", and no date or amount.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof, so the method returns false without throwing.
		if (!(other instanceof SegundaViaDocumento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SegundaViaDocumento castOther = (SegundaViaDocumento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Ids are compared by value, so copies of one row loaded separately are equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Unsaved instances share one hash, and the hash changes once the id is set, so re-add any
		// instance held in a hash-based collection after saving it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
