/*
 * Maps one SAIDA_NOTAS_SAIDA row, a child item of a SaidaNotas, linking it to a NotaFiscalPropria
 * with a DATA_ENTREGA date. This side owns the foreign key ID_SAIDA_NOTAS, so the link is written
 * from setSaidaNotas, while the header's list cascades saves and deletes down to these rows. Both
 * references load lazily, and equality follows the same identifier rules as SaidaNotas.
 */
package selverio.model.vo;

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
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "SAIDA_NOTAS_SAIDA")
@DinamycReportClass(name = "Saida Notas Saida")
public class SaidaNotasSaida implements Serializable {


	private Long identificador;
	private SaidaNotas saidaNotas;
	private NotaFiscalPropria notaFiscalPropria;
	private Date dataEntrega;

	@Id
	@Column(name = "ID_SAIDA_NOTAS_SAIDA", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(sequenceName = "GEN_SAIDA_NOTAS_SAIDA", name = "sequence")
	@DinamycReportMethods(name = "Id. Saida Notas Saida")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(final Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Setting this reference is what writes ID_SAIDA_NOTAS, since the header's list is the inverse
	 * side; the header is fetched only when first used.
	 */
	@ManyToOne(targetEntity = SaidaNotas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SAIDA_NOTAS")
	@DinamycReportMethods(name = "Saida Notas")
	@ForeignKey(name = "FK_SAIDA_NOTAS_SAIDA_SAIDA_NOTA")
	public SaidaNotas getSaidaNotas() {
		return saidaNotas;
	}

	public void setSaidaNotas(final SaidaNotas saidaNotas) {
		this.saidaNotas = saidaNotas;
	}

	/**
	 * Loaded lazily through ID_NOTA_FISCAL_PROPRIA, so reading it needs an open session.
	 */
	@ManyToOne(targetEntity = NotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
	@DinamycReportMethods(name = "Nota Fiscal Propria")
	@ForeignKey(name = "FK_SAIDA_NOTAS_SAIDA_NP")
	public NotaFiscalPropria getNotaFiscalPropria() {
		return notaFiscalPropria;
	}

	public void setNotaFiscalPropria(final NotaFiscalPropria notaFiscalPropria) {
		this.notaFiscalPropria = notaFiscalPropria;
	}

	/**
	 * Only the day part of the Date is stored.
	 */
	@Column(name = "DATA_ENTREGA")
	@Temporal(TemporalType.DATE)
	@DinamycReportMethods(name = "Data de Entrega")
	public Date getDataEntrega() {
		return dataEntrega;
	}

	public void setDataEntrega(final Date dataEntrega) {
		this.dataEntrega = dataEntrega;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other)
			return true;
		if (!(other instanceof SaidaNotasSaida))
			return false;
		SaidaNotasSaida castOther = (SaidaNotasSaida) other;

		// An argument without an id is equal only to this same instance. Distinct unsaved items therefore
		// cannot match each other by equals.
		if (castOther.getIdentificador() == null) {
			return false;
		}

		// With the argument's identifier present, a null identifier on this side compares unequal,
		// so identifiers decide only between saved items.
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		// Unsaved items all hash to 629 (17*37) and share a bucket in hash sets while staying
		// distinct by equals; the value changes on save.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}
}
