/*
 * Maps OPCOES_PATRIM_INC_ICMS_TRIB, a table shaped like the total variant: each row relates an
 * OpcoesPatrimonio to an IncidenciaIcms and a TipoValorCalculoCiap by foreign key. State flows
 * through the getters and setters because the @Id annotation sits on a getter. Only the generated
 * identificador feeds equals, hashCode and toString, and the relations play no part in identity.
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
@Table(name = "OPCOES_PATRIM_INC_ICMS_TRIB")
@DinamycReportClass(name = "Opcoes Patrimonio Incidencia Icms Trib")
@QueryClassFinder(name = "Opcoes Patrimonio Incidencia Icms Trib")
public class OpcoesPatrimonioIncidenciaIcmsTrib implements Serializable {

	/**
	 * Null until set or generated from the GEN_OPCOES_PATRIM_INC_ICMS_TRIB sequence.
	 */
	private Long identificador;
	private IncidenciaIcms incidenciaIcms;
	private TipoValorCalculoCiap tipoValorCalculoCiap;
	private OpcoesPatrimonio opcoesPatrimonio;

	/**
	 * The column is declared non-null and unique, which fits its role as the primary key that the
	 * sequence fills.
	 */
	@Id
	@Column(name = "ID_OPCOES_PATRIM_INC_ICMS_TRIB", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OPCOES_PATRIM_INC_ICMS_TRIB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one: the getter can return an uninitialised proxy, and the search label points
	 * at incidenciaIcms.identificador, the related row's key.
	 */
	@ManyToOne(targetEntity = IncidenciaIcms.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaIcms.identificador", name = "Incidencia Icms") })
	@DinamycReportMethods(name = "Incidencia Icms")
	public IncidenciaIcms getIncidenciaIcms() {
		return incidenciaIcms;
	}

	public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
		this.incidenciaIcms = incidenciaIcms;
	}

	/**
	 * ID_TIPO_VALOR_CALCULO_CIAP has no nullable=false, so a row may be stored without a
	 * calculation type.
	 */
	@ManyToOne(targetEntity = TipoValorCalculoCiap.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_VALOR_CALCULO_CIAP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoValorCalculoCiap.identificador", name = "Tipo Valor Calculo Ciap") })
	@DinamycReportMethods(name = "Tipo Valor Calculo Ciap")
	public TipoValorCalculoCiap getTipoValorCalculoCiap() {
		return tipoValorCalculoCiap;
	}

	public void setTipoValorCalculoCiap(TipoValorCalculoCiap tipoValorCalculoCiap) {
		this.tipoValorCalculoCiap = tipoValorCalculoCiap;
	}

	/**
	 * ManyToOne lets several rows of this table reference one OpcoesPatrimonio through
	 * ID_OPCOES_PATRIMONIO.
	 */
	@ManyToOne(targetEntity = OpcoesPatrimonio.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_OPCOES_PATRIMONIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "opcoesPatrimonio.identificador", name = "Opcoes Patrimonio") })
	@DinamycReportMethods(name = "Opcoes Patrimonio")
	public OpcoesPatrimonio getOpcoesPatrimonio() {
		return opcoesPatrimonio;
	}

	public void setOpcoesPatrimonio(OpcoesPatrimonio opcoesPatrimonio) {
		this.opcoesPatrimonio = opcoesPatrimonio;
	}

	@Override
	public String toString() {
		// Prints only the id, giving "null" before one exists and, for example, "7" for id 7.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OpcoesPatrimonioIncidenciaIcmsTrib))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OpcoesPatrimonioIncidenciaIcmsTrib castOther = (OpcoesPatrimonioIncidenciaIcmsTrib) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Comparing through EqualsBuilder means value equality of the two Longs, so separate
			// boxed objects holding 500 count as equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 17 × 37 = 629; id 10 hashes to 629 + 10 = 639, since Long 10 hashes
		// to 10.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
