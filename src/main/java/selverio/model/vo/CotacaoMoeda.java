/*
 * Maps COTACAO_MOEDA to an entity linking a quote date to a Moeda, keyed from the
 * GEN_COTACAO_MOEDA sequence. The date keeps only the day, and the currency is loaded lazily
 * through ID_MOEDA. Equality, hashing and the text form use only the key, so two quotes for the
 * same currency and day are distinct unless they share an id.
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
@Table(name = "COTACAO_MOEDA")
@DinamycReportClass(name = "Cotacao Moeda")
@QueryClassFinder(name = "Cotacao Moeda")
public class CotacaoMoeda implements Serializable {

	private Long identificador;
	private Date dataCotacao;
	private Moeda moeda;

	@Id
	@Column(name = "ID_COTACAO_MOEDA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COTACAO_MOEDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE drops the time, so 14:30 on a given day is stored and read back as the
	 * start of that day.
	 */
	@Column(name = "DATA_COTACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCotacao", name = "Data Cotacao") })
	@DinamycReportMethods(name = "Data Cotacao")
	public Date getDataCotacao() {
		return dataCotacao;
	}

	public void setDataCotacao(Date dataCotacao) {
		this.dataCotacao = dataCotacao;
	}

	/**
	 * The getter may hand back a lazy proxy. The finder entry searches on moeda.identificador, the
	 * currency's key.
	 */
	@ManyToOne(targetEntity = Moeda.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MOEDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "moeda.identificador", name = "Moeda") })
	@DinamycReportMethods(name = "Moeda")
	public Moeda getMoeda() {
		return moeda;
	}

	public void setMoeda(Moeda moeda) {
		this.moeda = moeda;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CotacaoMoeda))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CotacaoMoeda castOther = (CotacaoMoeda) other;
		// Example: ids 30 and 30 are equal even if one points at another Moeda, because only the
		// key is compared.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Ignores date and currency, so changing either leaves the hash as it was; only assigning
		// the key changes it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
