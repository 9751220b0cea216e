/*
 * Maps AJUSTE_APURACAO_IPI to a JPA entity holding an adjustment amount, a Short type code and a
 * lazy link to an ApuracaoIPI. AgrupamentoValorIpi references the same parent type through a
 * column of the same name. The class stores its values as given and interprets neither the code
 * nor the amount. Persistence goes through the annotated getters and setters, and the generated id
 * alone decides equals, hashCode and toString.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "AJUSTE_APURACAO_IPI")
@DinamycReportClass(name = "Ajuste Apuracao Ipi")
@QueryClassFinder(name = "Ajuste Apuracao Ipi")
public class AjusteApuracaoIpi implements Serializable {

	private Long identificador;
	private ApuracaoIPI apuracaoIPI;
	/**
	 * Unlike the amount, this field has no default, so a new object holds null here until it is
	 * set. Any Short value is accepted.
	 */
	private Short tipoAjuste;
	/**
	 * Defaults to 0.0 but can be set to null, including by the provider when the column is NULL.
	 */
	private Double valorAjuste = 0.0;

	@Id
	@Column(name = "ID_AJUSTE_APURACAO_IPI", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_AJUSTE_APURACAO_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch means the ApuracaoIPI may be a proxy that loads on first access inside a
	 * persistence context. ID_APURACAO_IPI receives its id on save.
	 */
	@ManyToOne(targetEntity = ApuracaoIPI.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoIPI.identificador", name = "Apuracao IPI") })
	@DinamycReportMethods(name = "Apuracao IPI")
	public ApuracaoIPI getApuracaoIPI() {
		return apuracaoIPI;
	}

	public void setApuracaoIPI(ApuracaoIPI apuracaoIPI) {
		this.apuracaoIPI = apuracaoIPI;
	}

	@Column(name = "TIPO_AJUSTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoAjuste", name = "Tipo Ajuste") })
	@DinamycReportMethods(name = "Tipo Ajuste")
	public Short getTipoAjuste() {
		return tipoAjuste;
	}

	public void setTipoAjuste(Short tipoAjuste) {
		this.tipoAjuste = tipoAjuste;
	}

	@Column(name = "VALOR_AJUSTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAjuste", name = "Valor Ajuste") })
	@DinamycReportMethods(name = "Valor Ajuste")
	public Double getValorAjuste() {
		return valorAjuste;
	}

	public void setValorAjuste(Double valorAjuste) {
		this.valorAjuste = valorAjuste;
	}

	@Override
	public String toString() {
		// Shows only the id, so two adjustments print the same text only if they share an id;
		// unsaved ones print as null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AjusteApuracaoIpi))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AjusteApuracaoIpi castOther = (AjusteApuracaoIpi) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id alone, which matches equals once the id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
