/*
 * Maps table APURACAO_PIS_M400 as a JPA entity with a gross-revenue total. It owns a list of
 * ApuracaoPisM410 rows and refers lazily to an ApuracaoPis header and an IncidenciaPisCofins
 * record. Cascading persists a listed child together with this parent, but the child's foreign key
 * is filled only from the child's own apuracaoPisM400 reference, so both sides must be set.
 * Identity drives equals, hashCode and toString.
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
@Table(name = "APURACAO_PIS_M400")
@DinamycReportClass(name = "Apuracao Pis M400")
@QueryClassFinder(name = "Apuracao Pis M400")
public class ApuracaoPisM400 implements Serializable {

	private Long identificador;
	private ApuracaoPis apuracaoPis;
	/**
	 * Initialised empty so items can be added at once on a new instance; because access goes
	 * through the setter, Hibernate swaps in its own collection when it loads the row.
	 */
	private List<ApuracaoPisM410> apuracaoPisM410 = new ArrayList<ApuracaoPisM410>();
	private IncidenciaPisCofins incidenciaPis;
	/**
	 * No code in this class sums the children's valorReceitaBruta into this field. It holds
	 * whatever was last set, which is 0.0 on a new instance.
	 */
	private Double valorTotalReceitaBruta = 0.0;

	@Id
	@Column(name = "ID_APURACAO_PIS_M400", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_PIS_M400")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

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
	 * This is the inverse side, so the list does not write the key: adding an item without calling
	 * its setApuracaoPisM400 leaves ID_APURACAO_PIS_M400 null. Cascade ALL carries persist, merge
	 * and remove to the items, and orphanRemoval deletes an item dropped from the list. SELECT
	 * fetch loads the list with its own query on first access.
	 */
	@OneToMany(mappedBy = "apuracaoPisM400", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Apuracao Pis M410")
	public List<ApuracaoPisM410> getApuracaoPisM410() {
		return apuracaoPisM410;
	}

	/**
	 * Hibernate tracks the loaded collection instance for orphan removal, so on a managed entity
	 * change the list's contents instead of passing a new list, which Hibernate can reject at
	 * flush.
	 */
	public void setApuracaoPisM410(List<ApuracaoPisM410> apuracaoPisM410) {
		this.apuracaoPisM410 = apuracaoPisM410;
	}

	/**
	 * Lazily fetched; reading this record's fields after the session closes fails in Hibernate
	 * unless it was already initialised.
	 */
	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaPis.identificador", name = "Incidencia Pis") })
	@DinamycReportMethods(name = "Incidencia Pis")
	public IncidenciaPisCofins getIncidenciaPis() {
		return incidenciaPis;
	}

	public void setIncidenciaPis(IncidenciaPisCofins incidenciaPis) {
		this.incidenciaPis = incidenciaPis;
	}

	@Column(name = "VALOR_TOTAL_RECEITA_BRUTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotalReceitaBruta", name = "Valor Total Receita Bruta") })
	@DinamycReportMethods(name = "Valor Total Receita Bruta")
	public Double getValorTotalReceitaBruta() {
		return valorTotalReceitaBruta;
	}

	public void setValorTotalReceitaBruta(Double valorTotalReceitaBruta) {
		this.valorTotalReceitaBruta = valorTotalReceitaBruta;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoPisM400))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoPisM400 castOther = (ApuracaoPisM400) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// For id 12 the builder yields 17*37+12 = 641.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
