/*
 * Maps rows of AFASTAMENTO_COLABORADOR to a JPA entity. Each row records, for a Colaborador, a
 * start date (dataAfastamento) and a return date, plus links to an AfastamentoRais row and an
 * AfastamentoSefip row. It also holds a Double calculation base and a Short recolherFgts value.
 * All associations are lazy and mapped on the getters, and equality and hashing follow the
 * generated id.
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
@Table(name = "AFASTAMENTO_COLABORADOR")
@DinamycReportClass(name = "Afastamento Colaborador")
@QueryClassFinder(name = "Afastamento Colaborador")
public class AfastamentoColaborador implements Serializable {

	private Long identificador;
	private AfastamentoRais afastamentoRais;
	private AfastamentoSefip afastamentoSefip;
	/**
	 * Defaults to 0.0 so a new instance reads as zero, not null. A row loaded with an empty column
	 * still comes back null, since Hibernate passes the column value to the setter.
	 */
	private Double baseCalculoPagamento = 0.0;
	private Colaborador colaborador;
	private Date dataAfastamento;
	/**
	 * No check here ties it to dataAfastamento, so the two dates are stored in whatever order they
	 * are given, and either may be null.
	 */
	private Date dataRetorno;
	/**
	 * Stored as a Short exactly as set; the entity gives no meaning to particular values, and null
	 * is allowed.
	 */
	private Short recolherFgts;

	@Id
	@Column(name = "ID_AFASTAMENTO_COLABORADOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_AFASTAMENTO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The RAIS and SEFIP codes are separate lazy many-to-one links, each with its own join column,
	 * so one can be set without the other.
	 */
	@ManyToOne(targetEntity = AfastamentoRais.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_AFASTAMENTO_RAIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "afastamentoRais.identificador", name = "Afastamento Rais") })
	@DinamycReportMethods(name = "Afastamento Rais")
	public AfastamentoRais getAfastamentoRais() {
		return afastamentoRais;
	}

	public void setAfastamentoRais(AfastamentoRais afastamentoRais) {
		this.afastamentoRais = afastamentoRais;
	}

	@ManyToOne(targetEntity = AfastamentoSefip.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_AFASTAMENTO_SEFIP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "afastamentoSefip.identificador", name = "Afastamento Sefip") })
	@DinamycReportMethods(name = "Afastamento Sefip")
	public AfastamentoSefip getAfastamentoSefip() {
		return afastamentoSefip;
	}

	public void setAfastamentoSefip(AfastamentoSefip afastamentoSefip) {
		this.afastamentoSefip = afastamentoSefip;
	}

	/**
	 * A Double holds binary fractions, so a value like 0.1 is stored approximately, and sums over
	 * many rows can drift by small amounts.
	 */
	@Column(name = "BASE_CALCULO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baseCalculoPagamento", name = "Base Calculo Pagamento") })
	@DinamycReportMethods(name = "Base Calculo Pagamento")
	public Double getBaseCalculoPagamento() {
		return baseCalculoPagamento;
	}

	public void setBaseCalculoPagamento(Double baseCalculoPagamento) {
		this.baseCalculoPagamento = baseCalculoPagamento;
	}

	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	/**
	 * TemporalType.DATE drops the time of day, both for this date and for dataRetorno.
	 */
	@Column(name = "DATA_AFASTAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAfastamento", name = "Data Afastamento") })
	@DinamycReportMethods(name = "Data Afastamento")
	public Date getDataAfastamento() {
		return dataAfastamento;
	}

	public void setDataAfastamento(Date dataAfastamento) {
		this.dataAfastamento = dataAfastamento;
	}

	@Column(name = "DATA_RETORNO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataRetorno", name = "Data Retorno") })
	@DinamycReportMethods(name = "Data Retorno")
	public Date getDataRetorno() {
		return dataRetorno;
	}

	public void setDataRetorno(Date dataRetorno) {
		this.dataRetorno = dataRetorno;
	}

	@Column(name = "RECOLHER_FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "recolherFgts", name = "Recolher Fgts") })
	@DinamycReportMethods(name = "Recolher Fgts")
	public Short getRecolherFgts() {
		return recolherFgts;
	}

	public void setRecolherFgts(Short recolherFgts) {
		this.recolherFgts = recolherFgts;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A Hibernate proxy still passes this instanceof check, since proxies extend the entity
		// class.
		if (!(other instanceof AfastamentoColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AfastamentoColaborador castOther = (AfastamentoColaborador) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// For example, ids 5 and 5 give true and ids 5 and 6 give false, whatever the other
			// properties hold.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id alone, so it changes when Hibernate assigns the id; keep
		// unsaved instances out of hash-based collections until after they are saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
