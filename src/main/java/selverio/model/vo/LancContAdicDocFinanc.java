/*
 * Maps LANC_CONT_ADIC_DOC_FINANC as a JPA entity that pairs a credit PlanoConta and a debit
 * PlanoConta with a HistoricoPadrao. The two account links are separate foreign-key columns to the
 * same target type, so each may be null and nothing here keeps them different. All three
 * references are fetched lazily and none cascades, so each target must already be persistent when
 * this row is flushed. Identity rests on the sequence-generated identificador.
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
@Table(name = "LANC_CONT_ADIC_DOC_FINANC")
@DinamycReportClass(name = "Lanc Cont Adic Doc Financ")
@QueryClassFinder(name = "Lanc Cont Adic Doc Financ")
public class LancContAdicDocFinanc implements Serializable {

	private Long identificador;
	/**
	 * Credit maps to ID_PC_CREDITO and debit to ID_PC_DEBITO. Calling the setters the other way
	 * round swaps which column each account lands in, and the class does not detect it.
	 */
	private PlanoConta pcCredito;
	private PlanoConta pcDebito;
	private HistoricoPadrao historicoPadrao;

	@Id
	@Column(name = "ID_LANC_CONT_ADIC_DOC_FINANC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LANC_CONT_ADIC_DOC_FINANC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The finder path pcCredito.identificador exposes the account by id only, not by its other
	 * fields.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcCredito.identificador", name = "Pc Credito") })
	@DinamycReportMethods(name = "Pc Credito")
	public PlanoConta getPcCredito() {
		return pcCredito;
	}

	public void setPcCredito(PlanoConta pcCredito) {
		this.pcCredito = pcCredito;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_DEBITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcDebito.identificador", name = "Pc Debito") })
	@DinamycReportMethods(name = "Pc Debito")
	public PlanoConta getPcDebito() {
		return pcDebito;
	}

	public void setPcDebito(PlanoConta pcDebito) {
		this.pcDebito = pcDebito;
	}

	/**
	 * Lazy: the HistoricoPadrao is fetched only on first use, inside an open persistence context.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_PADRAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoPadrao.identificador", name = "Historico Padrao") })
	@DinamycReportMethods(name = "Historico Padrao")
	public HistoricoPadrao getHistoricoPadrao() {
		return historicoPadrao;
	}

	public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
		this.historicoPadrao = historicoPadrao;
	}

	@Override
	public String toString() {
		// Prints only the id, "null" before the first persist.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LancContAdicDocFinanc))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LancContAdicDocFinanc castOther = (LancContAdicDocFinanc) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash of the id alone; with id 10 it is 17*37+10 = 639.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
