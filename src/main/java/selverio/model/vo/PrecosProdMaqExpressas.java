/*
 * Maps rows of PRECOS_PROD_MAQ_EXPRESSAS to a JPA entity that pairs a ContratoLocMaqExpressas and
 * a GradeCor with a unit value. The mapping annotations sit on the getters, so the provider uses
 * property access and reads and writes state through the getter and setter pairs rather than the
 * fields. The id is filled from a database sequence on persist. toString, equals and hashCode all
 * work from that id alone, so an instance behaves differently before and after it is saved.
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
@Table(name = "PRECOS_PROD_MAQ_EXPRESSAS")
@DinamycReportClass(name = "Precos Prod. Maq. Expressas")
@QueryClassFinder(name = "Precos Prod. Maq. Expressas")
public class PrecosProdMaqExpressas implements Serializable {

	private Long identificador;
	private ContratoLocMaqExpressas contratoLocMaqExpressas;
	private GradeCor gradeCor;
	/**
	 * Wrapper type, so an unset price stays null and is stored as NULL rather than 0.0.
	 */
	private Double valorUnitario;

	/**
	 * The generator named "sequence" is bound to GEN_PRECOS_PROD_MAQ_EXPRESSAS, so the provider
	 * assigns the id at persist; a new instance keeps a null id until then.
	 */
	@Id
	@Column(name = "ID_PRECOS_PROD_MAQ_EXPRESSAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRECOS_PROD_MAQ_EXPRESSAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one: the getter can hand back an uninitialised proxy whose data loads on first
	 * use, which needs an open persistence context. The search entry is given the related object's
	 * id path rather than the association itself.
	 */
	@ManyToOne(targetEntity = ContratoLocMaqExpressas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTRATO_LOC_MAQ_EXPRESSAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contratoLocMaqExpressas.identificador", name = "Contrato Loc Maq Expressas") })
	@DinamycReportMethods(name = "Contrato Loc Maq Expressas")
	public ContratoLocMaqExpressas getContratoLocMaqExpressas() {
		return contratoLocMaqExpressas;
	}

	public void setContratoLocMaqExpressas(ContratoLocMaqExpressas contratoLocMaqExpressas) {
		this.contratoLocMaqExpressas = contratoLocMaqExpressas;
	}

	@ManyToOne(targetEntity = GradeCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeCor.identificador", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

	@Column(name = "VALOR_UNITARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorUnitario", name = "Valor Unitario") })
	@DinamycReportMethods(name = "Valor Unitario")
	public Double getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(Double valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PrecosProdMaqExpressas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PrecosProdMaqExpressas castOther = (PrecosProdMaqExpressas) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes only from the id, so it changes when the id is assigned: with
		// HashCodeBuilder's defaults a null id gives 17*37 = 629, and id 5 gives 629 + 5 = 634.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
