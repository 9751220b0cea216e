/*
 * Maps LICENCA_REMUNERADA_COLABORADOR as a JPA entity: one period, given by a start and an end
 * timestamp, tied to a Colaborador. The annotated getters give property access and expose each
 * property by name to the finder and report annotations. equals, hashCode and toString all rest on
 * the generated identifier.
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
@Table(name = "LICENCA_REMUNERADA_COLABORADOR")
@DinamycReportClass(name = "Licenca Remunerada Colaborador")
@QueryClassFinder(name = "Licenca Remunerada Colaborador")
public class LicencaRemuneradaColaborador implements Serializable {

	/**
	 * Null until the sequence fills it when the row is persisted.
	 */
	private Long identificador;
	private Date dataFinal;
	private Date dataInicial;
	private Colaborador colaborador;

	/**
	 * The id column and sequence names are cut to 31 characters (ID_LICENCA_REMUNERADA_COLABORAD,
	 * GEN_LICENCA_REMUNERADA_COLABORA), so they do not follow the table name and must stay spelled
	 * exactly as they are to match the schema.
	 */
	@Id
	@Column(name = "ID_LICENCA_REMUNERADA_COLABORAD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LICENCA_REMUNERADA_COLABORA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TIMESTAMP keeps the time of day; nothing here checks that dataFinal falls on or after
	 * dataInicial, and either may be null.
	 */
	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Column(name = "DATA_INICIAL")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial", name = "Data Inicial") })
	@DinamycReportMethods(name = "Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	/**
	 * Lazy link to the Colaborador through ID_COLABORADOR; the getter may return a proxy.
	 */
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

	@Override
	public String toString() {
		// Unsaved instances print as "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LicencaRemuneradaColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LicencaRemuneradaColaborador castOther = (LicencaRemuneradaColaborador) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Without both ids Object.equals decides, so only the same instance matches.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Agrees with equals: equal ids give equal hashes, and all unsaved instances share the
		// hash of a null append.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
