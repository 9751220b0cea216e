/*
 * Maps one row of BENE_PENSAO_ALIMENTICIA to an object with a generated id, a lazily loaded
 * Colaborador and a start and end date. The JPA annotations sit on the getters, so the provider
 * reads and writes state through these accessors. Equals, hashCode and toString all rest on the id
 * alone.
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
@Table(name = "BENE_PENSAO_ALIMENTICIA")
@DinamycReportClass(name = "Beneficiario Pensao Alimenticia")
@QueryClassFinder(name = "Beneficiario Pensao Alimenticia")
public class BeneficiarioPensaoAlimenticia implements Serializable {

	private Long identificador;
	private Colaborador colaborador;
	private Date periodoFinal;
	private Date periodoInicial;

	/**
	 * Values come from database sequence GEN_BENE_PENSAO_ALIMENTICIA through the generator named
	 * sequence, and the field stays null until the entity is persisted.
	 */
	@Id
	@Column(name = "ID_BENE_PENSAO_ALIMENTICIA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BENE_PENSAO_ALIMENTICIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded on first access only, which needs an open persistence context; the foreign key is
	 * column ID_COLABORADOR of this table.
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

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day is dropped on storage.
	 * Nothing here checks that this date falls after periodoInicial.
	 */
	@Column(name = "PERIODO_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodoFinal", name = "Periodo Final") })
	@DinamycReportMethods(name = "Periodo Final")
	public Date getPeriodoFinal() {
		return periodoFinal;
	}

	public void setPeriodoFinal(Date periodoFinal) {
		this.periodoFinal = periodoFinal;
	}

	@Column(name = "PERIODO_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodoInicial", name = "Periodo Inicial") })
	@DinamycReportMethods(name = "Periodo Inicial")
	public Date getPeriodoInicial() {
		return periodoInicial;
	}

	public void setPeriodoInicial(Date periodoInicial) {
		this.periodoInicial = periodoInicial;
	}

	/**
	 * Gives the id as text, or the string "null" while unsaved, because String.valueOf(Object)
	 * turns null into "null".
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BeneficiarioPensaoAlimenticia))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BeneficiarioPensaoAlimenticia castOther = (BeneficiarioPensaoAlimenticia) other;
		// EqualsBuilder compares the two Long ids with equals, so separately loaded copies of row
		// 5 are equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * HashCodeBuilder starts at 17 and multiplies by 37 before adding the id's hash. Id 5 gives
	 * 17*37+5 = 634 and a null id gives 629, so all unsaved instances share 629 and the value
	 * moves once an id is set.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
