/*
 * Maps APURACAO_PIS_M200 as a parent entity that belongs to an ApuracaoPis and owns two child
 * lists, ApuracaoPisM205 and ApuracaoPisM210, plus four stored amounts. Each child holds the
 * foreign key in its own apuracaoPisM200 property. Adding a child to a list therefore links it in
 * the database only if the child's reference points back to this instance. The children cascade
 * all operations and are deleted when dropped from a list. None of the amounts is computed here,
 * and equality and hashing follow the id.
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
@Table(name = "APURACAO_PIS_M200")
@DinamycReportClass(name = "Apuracao Pis M200")
@QueryClassFinder(name = "Apuracao Pis M200")
public class ApuracaoPisM200 implements Serializable {

	private Long identificador;
	private ApuracaoPis apuracaoPis;
	/**
	 * Both lists start empty, not null, so callers can iterate or add on a fresh instance without
	 * a null check.
	 */
	private List<ApuracaoPisM205> apuracaoPisM205 = new ArrayList<ApuracaoPisM205>();
	private List<ApuracaoPisM210> apuracaoPisM210 = new ArrayList<ApuracaoPisM210>();
	/**
	 * The four amounts default to 0.0. The class sets none of them from the child lists, so any
	 * total is kept by whoever fills them.
	 */
	private Double valorContribCumulativaPeriodo = 0.0;
	private Double valorContribCumulativaRecolher = 0.0;
	private Double valorRetidoFonteCumulativo = 0.0;
	private Double valorTotalRecolher = 0.0;

	@Id
	@Column(name = "ID_APURACAO_PIS_M200", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_PIS_M200")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This is the owning side of the ID_APURACAO_PIS column. It loads lazily, so it may be a proxy
	 * until first touched.
	 */
	@ManyToOne(targetEntity = ApuracaoPis.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoPis.identificador", name = "Apuracao Pis") })
	@DinamycReportMethods(name = "Apuracao Pis")
	public ApuracaoPis getApuracaoPis() {
		return apuracaoPis;
	}

	public void setApuracaoPis(ApuracaoPis apuracaoPis) {
		this.apuracaoPis = apuracaoPis;
	}

	/**
	 * mappedBy names ApuracaoPisM205.apuracaoPisM200 as the owner of the link. orphanRemoval
	 * deletes an M205 row as soon as it is removed from this list and the change is flushed.
	 * FetchMode.SELECT loads the list with its own query on first access.
	 */
	@OneToMany(mappedBy = "apuracaoPisM200", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Apuracao Pis M205")
	public List<ApuracaoPisM205> getApuracaoPisM205() {
		return apuracaoPisM205;
	}

	/**
	 * Passing null leaves the getter returning null.
	 */
	public void setApuracaoPisM205(List<ApuracaoPisM205> apuracaoPisM205) {
		this.apuracaoPisM205 = apuracaoPisM205;
	}

	/**
	 * The M210 children follow the same rules as the M205 list: the child's apuracaoPisM200 must
	 * be set, removal from the list deletes the child, and the list loads lazily with a separate
	 * select. Because cascade covers REMOVE, deleting this M200 also deletes every M210 and,
	 * through M210's own mapping, their M220 children.
	 */
	@OneToMany(mappedBy = "apuracaoPisM200", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Apuracao Pis M210")
	public List<ApuracaoPisM210> getApuracaoPisM210() {
		return apuracaoPisM210;
	}

	public void setApuracaoPisM210(List<ApuracaoPisM210> apuracaoPisM210) {
		this.apuracaoPisM210 = apuracaoPisM210;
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
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoPisM200))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoPisM200 castOther = (ApuracaoPisM200) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// If either side has no id yet, equality falls back to the same reference. For example,
		// two unsaved M200 objects are unequal even when every amount matches.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so the two child lists and the amounts have no effect: id 10
		// gives 17*37+10 = 639, and a null id gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
