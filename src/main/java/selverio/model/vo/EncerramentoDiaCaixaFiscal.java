/*
 * Maps one row of ENCERRAMENTO_DIA_CAIXA_FISCAL: a generated key, the closing day and a link to an
 * ImpressoraFiscal row through a foreign key column. State is reached through the annotated
 * getters, and each getter also carries the labels that the query and report annotations use.
 * Identity follows the id only: equals compares ids once both sides have one, and hashCode and
 * toString derive from it, so all three change when the row is first saved.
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
 * Closing of a fiscal cash day on a fiscal printer.
 */
@Entity
@Table(name = "ENCERRAMENTO_DIA_CAIXA_FISCAL")
@DinamycReportClass(name = "Encerramento Dia Caixa Fiscal")
@QueryClassFinder(name = "Encerramento Dia Caixa Fiscal")
public class EncerramentoDiaCaixaFiscal implements Serializable {

	private Long identificador;
	private Date dataEncerramento;
	private ImpressoraFiscal impressoraFiscal;

	/**
	 * The persistence provider fills this on persist from GEN_ENCERRAMENTO_DIA_CAIXA_FISC; before
	 * that the getter returns null.
	 */
	@Id
	@Column(name = "ID_ENCERR_DIA_CAIXA_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ENCERRAMENTO_DIA_CAIXA_FISC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day set here is not kept after
	 * a round trip through the database; a null value leaves the column null.
	 */
	@Column(name = "DATA_ENCERRAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEncerramento", name = "Data Encerramento") })
	@DinamycReportMethods(name = "Data Encerramento")
	public Date getDataEncerramento() {
		return dataEncerramento;
	}

	public void setDataEncerramento(Date dataEncerramento) {
		this.dataEncerramento = dataEncerramento;
	}

	/**
	 * Lazy fetch lets the printer load on first access instead of with this row. The query
	 * annotation names the path impressoraFiscal.identificador, which is the related entity's key,
	 * rather than the object itself.
	 */
	@ManyToOne(targetEntity = ImpressoraFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_IMPRESSORA_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "impressoraFiscal.identificador", name = "Impressora Fiscal") })
	@DinamycReportMethods(name = "Impressora Fiscal")
	public ImpressoraFiscal getImpressoraFiscal() {
		return impressoraFiscal;
	}

	public void setImpressoraFiscal(ImpressoraFiscal impressoraFiscal) {
		this.impressoraFiscal = impressoraFiscal;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EncerramentoDiaCaixaFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EncerramentoDiaCaixaFiscal castOther = (EncerramentoDiaCaixaFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
