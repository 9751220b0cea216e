/*
 * Maps PERIODO_PRODUCAO rows, each holding a date span from dataInicial to dataFinal, an ativo
 * flag and the Empresa it belongs to. The mapping sits on the getters, so the provider reads and
 * writes through the accessors, and each mapped getter is also exposed to the query finder and the
 * dynamic reports. Equality, hashing and toString depend only on the generated key, never on the
 * span, the flag or the empresa.
 */
package selverio.model.vo;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "PERIODO_PRODUCAO")
@DinamycReportClass(name = "Periodo Producao")
@QueryClassFinder(name = "Periodo Producao")
public class PeriodoProducao implements Serializable {

	private Long identificador;
	private Date dataInicial;
	private Date dataFinal;
	/**
	 * Stored in ATIVO as given; this class does not restrict or interpret its values.
	 */
	private Short ativo;
	private Empresa empresa;

	/**
	 * GEN_PERIODO_PRODUCAO supplies the key through the generator named "sequence"; the key is
	 * null beforehand.
	 */
	@Id
	@Column(name = "ID_PERIODO_PRODUCAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PERIODO_PRODUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE stores only the calendar date, so the time of day is dropped.
	 */
	@Column(name = "DATA_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial", name = "Data Inicial") })
	@DinamycReportMethods(name = "Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	/**
	 * Also date-only, and nothing here checks that it is not earlier than dataInicial.
	 */
	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	/**
	 * The finder and reports see this raw Short under the label "Ativo"; no conversion happens in
	 * the getter.
	 */
	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	/**
	 * Lazy many-to-one on ID_EMPRESA; the Empresa may be loaded only on first access, and the
	 * finder matches it by empresa.identificador.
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

	@Override
	public String toString() {
		// Shows only the key, so a new period reads "null" regardless of its dates.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// The check rejects null and other types and accepts subclasses.
		if (!(other instanceof PeriodoProducao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PeriodoProducao castOther = (PeriodoProducao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Periods sharing key 6 are equal here even when their dates, ativo or empresa differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash is 629 for a null key and 635 for key 6, so it changes once the key is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
