/*
 * Records one collaborator's amounts for a competence date in table ITEM_PROVISAO_DISSIDIO, with a
 * lazy many-to-one link to Colaborador. The class declares no constructor, so instances come from
 * the implicit no-argument one and are filled field by field through the setters. The calculation
 * base, the contribution amounts and totalProvisao are all stored as given; nothing here derives
 * the total from the parts. Equality and hashing depend only on the generated key.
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
@Table(name = "ITEM_PROVISAO_DISSIDIO")
@DinamycReportClass(name = "Item Provisao Dissidio")
@QueryClassFinder(name = "Item Provisao Dissidio")
public class ItemProvisaoDissidio implements Serializable {

	private Long identificador;
	/**
	 * The amounts are nullable boxed Doubles. Unboxing an unset one in arithmetic throws
	 * NullPointerException.
	 */
	private Double baseCalculo;
	private Double fgts;
	private Double inssEmpresa;
	private Double rat;
	private Double terceiros;
	private Colaborador colaborador;
	private Date dataCompetencia;
	private Double totalProvisao;

	/**
	 * Null until persist. It is then drawn from the generator declared here, backed by database
	 * sequence GEN_ITEM_PROVISAO_DISSIDIO.
	 */
	@Id
	@Column(name = "ID_ITEM_PROVISAO_DISSIDIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_PROVISAO_DISSIDIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "BASE_CALCULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baseCalculo", name = "Base Calculo") })
	@DinamycReportMethods(name = "Base Calculo")
	public Double getBaseCalculo() {
		return baseCalculo;
	}

	public void setBaseCalculo(Double baseCalculo) {
		this.baseCalculo = baseCalculo;
	}

	@Column(name = "FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fgts", name = "Fgts") })
	@DinamycReportMethods(name = "Fgts")
	public Double getFgts() {
		return fgts;
	}

	public void setFgts(Double fgts) {
		this.fgts = fgts;
	}

	@Column(name = "INSS_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "inssEmpresa", name = "Inss Empresa") })
	@DinamycReportMethods(name = "Inss Empresa")
	public Double getInssEmpresa() {
		return inssEmpresa;
	}

	public void setInssEmpresa(Double inssEmpresa) {
		this.inssEmpresa = inssEmpresa;
	}

	@Column(name = "RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "rat", name = "Rat") })
	@DinamycReportMethods(name = "Rat")
	public Double getRat() {
		return rat;
	}

	public void setRat(Double rat) {
		this.rat = rat;
	}

	@Column(name = "TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "terceiros", name = "Terceiros") })
	@DinamycReportMethods(name = "Terceiros")
	public Double getTerceiros() {
		return terceiros;
	}

	public void setTerceiros(Double terceiros) {
		this.terceiros = terceiros;
	}

	/**
	 * Joined through ID_COLABORADOR and fetched lazily. The finder entry points at the related
	 * record's key path, colaborador.identificador.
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
	 * TemporalType.DATE sends only the calendar date to DATA_COMPETENCIA, so any time of day on
	 * the Date is dropped on save.
	 */
	@Column(name = "DATA_COMPETENCIA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCompetencia", name = "Data Competencia") })
	@DinamycReportMethods(name = "Data Competencia")
	public Date getDataCompetencia() {
		return dataCompetencia;
	}

	public void setDataCompetencia(Date dataCompetencia) {
		this.dataCompetencia = dataCompetencia;
	}

	/**
	 * Persisted independently of the other amounts. Changing fgts or rat leaves this value
	 * untouched until its own setter is called.
	 */
	@Column(name = "TOTAL_PROVISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "totalProvisao", name = "Total Provisao") })
	@DinamycReportMethods(name = "Total Provisao")
	public Double getTotalProvisao() {
		return totalProvisao;
	}

	public void setTotalProvisao(Double totalProvisao) {
		this.totalProvisao = totalProvisao;
	}

	@Override
	public String toString() {
		// Gives "null" for an unsaved row and the key's digits otherwise, e.g. "42".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and every unrelated type before the cast.
		if (!(other instanceof ItemProvisaoDissidio))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemProvisaoDissidio castOther = (ItemProvisaoDissidio) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Rows with key 7 on both sides are equal regardless of their amounts or dates.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Using the builder's seed 17 and multiplier 37, a null key hashes to 629 and key 5 to
		// 634, so the value changes once the key is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
