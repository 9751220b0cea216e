/*
 * Maps GRUPO_SERVICO_RPS to an entity with a generated key, a text code column and two Double rate
 * columns. Every value is read through annotated getters that also carry search and report labels.
 * As in the sibling entities, the key alone drives toString, equals and hashCode.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "GRUPO_SERVICO_RPS")
@DinamycReportClass(name = "Grupo Servico RPS")
@QueryClassFinder(name = "Grupo Servico RPS")
public class GrupoServicoRPS implements Serializable {

	private Long identificador;
	private String codigoTributos;
	private Double taxaFederal;
	private Double taxaMunicipal;

	/**
	 * Because the annotations are on the getter, JPA uses property access, so the other columns
	 * must also be annotated on their getters.
	 */
	@Id
	@Column(name = "ID_GRUPO_SERVICO_RPS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_SERVICO_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The length of 100 affects only the column definition; the setter stores any text as given.
	 */
	@Column(name = "CODIGO_TRIBUTOS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoTributos", name = "Codigo Tributos") })
	@DinamycReportMethods(name = "Codigo Tributos")
	public String getCodigoTributos() {
		return codigoTributos;
	}

	public void setCodigoTributos(String codigoTributos) {
		this.codigoTributos = codigoTributos;
	}

	/**
	 * These are nullable Double wrappers, so an empty column reads back as null rather than 0.0.
	 * The entity does no rounding or range check on these values.
	 */
	@Column(name = "TAXA_FEDERAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "taxaFederal", name = "Taxa Federal") })
	@DinamycReportMethods(name = "Taxa Federal")
	public Double getTaxaFederal() {
		return taxaFederal;
	}

	public void setTaxaFederal(Double taxaFederal) {
		this.taxaFederal = taxaFederal;
	}

	@Column(name = "TAXA_MUNICIPAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "taxaMunicipal", name = "Taxa Municipal") })
	@DinamycReportMethods(name = "Taxa Municipal")
	public Double getTaxaMunicipal() {
		return taxaMunicipal;
	}

	public void setTaxaMunicipal(Double taxaMunicipal) {
		this.taxaMunicipal = taxaMunicipal;
	}

	@Override
	public String toString() {
		// Returns only the key, or "null" before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null or foreign-typed argument returns false here.
		if (!(other instanceof GrupoServicoRPS))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrupoServicoRPS castOther = (GrupoServicoRPS) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// For example, two entities with key 4 are equal even when their rates differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash ignores the code and the rates and uses only the key, so it shifts when a new
		// entity receives its key.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
