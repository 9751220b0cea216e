/*
 * Maps one row of table APURACAO_COFINS_M600 that belongs to an ApuracaoCofins parent and holds
 * four Double amounts. It also owns two child lists, ApuracaoCofinsM605 and ApuracaoCofinsM610,
 * and each child points back here through its own apuracaoCofinsM600 field. JPA reads and writes
 * every column through the annotated getters and setters, because @Id sits on a getter. Nothing in
 * the class computes an amount, so each value is stored exactly as a caller sets it.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "APURACAO_COFINS_M600")
@DinamycReportClass(name = "Apuracao Cofins M600")
@QueryClassFinder(name = "Apuracao Cofins M600")
public class ApuracaoCofinsM600 implements Serializable {

	private Long identificador;
	private ApuracaoCofins apuracaoCofins;
	/**
	 * Starts as an empty list so code can add children to a new record at once. The M605 side owns
	 * the foreign key, so a child added here also needs setApuracaoCofinsM600 pointed at this
	 * record, or its ID_APURACAO_COFINS_M600 column stays null.
	 */
	private List<ApuracaoCofinsM605> apuracaoCofinsM605 = new ArrayList<ApuracaoCofinsM605>();
	private List<ApuracaoCofinsM610> apuracaoCofinsM610 = new ArrayList<ApuracaoCofinsM610>();
	/**
	 * The amounts start at 0.0, so a fresh record holds zeros and not nulls. A row loaded with a
	 * NULL column still passes null through the setter, so unboxing these values can throw.
	 */
	private Double valorContribCumulativaPeriodo = 0.0;
	private Double valorContribCumulativaRecolher = 0.0;
	private Double valorRetidoFonteCumulativo = 0.0;
	private Double valorTotalRecolher = 0.0;

	/**
	 * The id comes from the GEN_APURACAO_COFINS_M600 sequence when the record is persisted and is
	 * null before that.
	 */
	@Id
	@Column(name = "ID_APURACAO_COFINS_M600", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_COFINS_M600")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = ApuracaoCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoCofins.identificador", name = "Apuracao Cofins") })
	@DinamycReportMethods(name = "Apuracao Cofins")
	public ApuracaoCofins getApuracaoCofins() {
		return apuracaoCofins;
	}

	public void setApuracaoCofins(ApuracaoCofins apuracaoCofins) {
		this.apuracaoCofins = apuracaoCofins;
	}

	/**
	 * cascade ALL with orphanRemoval makes saving or deleting this record do the same to its
	 * children. Removing a child from the list deletes its row, and FetchMode.SELECT loads the
	 * list with a separate query on first access.
	 */
	@OneToMany(mappedBy = "apuracaoCofinsM600", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Apuracao Cofins M605")
	public List<ApuracaoCofinsM605> getApuracaoCofinsM605() {
		return apuracaoCofinsM605;
	}

	/**
	 * On a loaded record, change the list the getter returns instead of passing in a new one,
	 * because Hibernate rejects a delete-orphan collection that is no longer referenced.
	 */
	public void setApuracaoCofinsM605(List<ApuracaoCofinsM605> apuracaoCofinsM605) {
		this.apuracaoCofinsM605 = apuracaoCofinsM605;
	}

	@OneToMany(mappedBy = "apuracaoCofinsM600", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Apuracao Cofins M610")
	public List<ApuracaoCofinsM610> getApuracaoCofinsM610() {
		return apuracaoCofinsM610;
	}

	public void setApuracaoCofinsM610(List<ApuracaoCofinsM610> apuracaoCofinsM610) {
		this.apuracaoCofinsM610 = apuracaoCofinsM610;
	}

	@Column(name = "VALOR_CONTRIB_CUMU_PERIODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorContribCumulativaPeriodo", name = "Valor Contrib Cumulativa Periodo") })
	@DinamycReportMethods(name = "Valor Contrib Cumulativa Periodo")
	public Double getValorContribCumulativaPeriodo() {
		return valorContribCumulativaPeriodo;
	}

	public void setValorContribCumulativaPeriodo(Double valorContribCumulativaPeriodo) {
		this.valorContribCumulativaPeriodo = valorContribCumulativaPeriodo;
	}

	@Column(name = "VALOR_CONTRIB_CUMU_RECOLHER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorContribCumulativaRecolher", name = "Valor Contrib Cumulativa Recolher") })
	@DinamycReportMethods(name = "Valor Contrib Cumulativa Recolher")
	public Double getValorContribCumulativaRecolher() {
		return valorContribCumulativaRecolher;
	}

	public void setValorContribCumulativaRecolher(Double valorContribCumulativaRecolher) {
		this.valorContribCumulativaRecolher = valorContribCumulativaRecolher;
	}

	@Column(name = "VALOR_RETIDO_FONTE_CUMULATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorRetidoFonteCumulativo", name = "Valor Retido Fonte Cumulativo") })
	@DinamycReportMethods(name = "Valor Retido Fonte Cumulativo")
	public Double getValorRetidoFonteCumulativo() {
		return valorRetidoFonteCumulativo;
	}

	public void setValorRetidoFonteCumulativo(Double valorRetidoFonteCumulativo) {
		this.valorRetidoFonteCumulativo = valorRetidoFonteCumulativo;
	}

	/**
	 * Nothing in this class derives this total from the other three amounts.
	 */
	@Column(name = "VALOR_TOTAL_RECOLHER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotalRecolher", name = "Valor Total Recolher") })
	@DinamycReportMethods(name = "Valor Total Recolher")
	public Double getValorTotalRecolher() {
		return valorTotalRecolher;
	}

	public void setValorTotalRecolher(Double valorTotalRecolher) {
		this.valorTotalRecolher = valorTotalRecolher;
	}

	@Override
	public String toString() {
		// Prints only the id, so an unsaved record shows as "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoCofinsM600))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoCofinsM600 castOther = (ApuracaoCofinsM600) other;
		// Reading the id through the getter instead of the field lets a lazy proxy answer with its
		// real id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id, so the hash changes when the sequence assigns one. A record put into
		// a HashSet before saving is looked up under a different hash after saving.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
