/*
 * Maps ALIQUOTA_ST to a JPA entity that pairs three Double values (aliquotaIcms, descontoPadrao
 * and indiceAlteracao) with lazy links to a CategoriaSt, a PlanoConta and a UnidadeFederativa. No
 * method here derives one value from another or validates a range, so each number is stored
 * exactly as the caller sets it. Persistence works through the annotated getters and setters. The
 * generated id is the sole basis of equals, hashCode and toString.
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
@Table(name = "ALIQUOTA_ST")
@DinamycReportClass(name = "Aliquota St")
@QueryClassFinder(name = "Aliquota St")
public class AliquotaSt implements Serializable {

	private Long identificador;
	/**
	 * All three Double values start at 0.0 on a new object and become null if set that way or
	 * loaded from a NULL column. No scale or range is enforced here.
	 */
	private Double aliquotaIcms = 0.0;
	private CategoriaSt categoriaSt;
	private Double descontoPadrao = 0.0;
	private Double indiceAlteracao = 0.0;
	private PlanoConta planoConta;
	private UnidadeFederativa unidadeFederativa;

	@Id
	@Column(name = "ID_ALIQUOTA_ST", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ALIQUOTA_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ALIQUOTA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIcms", name = "Aliquota Icms") })
	@DinamycReportMethods(name = "Aliquota Icms")
	public Double getAliquotaIcms() {
		return aliquotaIcms;
	}

	public void setAliquotaIcms(Double aliquotaIcms) {
		this.aliquotaIcms = aliquotaIcms;
	}

	/**
	 * Each of the three links is lazy, so its target may be a proxy that loads on first access
	 * inside an open persistence context. The join column stores the target's id.
	 */
	@ManyToOne(targetEntity = CategoriaSt.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CATEGORIA_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "categoriaSt.identificador", name = "Categoria St") })
	@DinamycReportMethods(name = "Categoria St")
	public CategoriaSt getCategoriaSt() {
		return categoriaSt;
	}

	public void setCategoriaSt(CategoriaSt categoriaSt) {
		this.categoriaSt = categoriaSt;
	}

	@Column(name = "DESCONTO_PADRAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descontoPadrao", name = "Desconto Padrao") })
	@DinamycReportMethods(name = "Desconto Padrao")
	public Double getDescontoPadrao() {
		return descontoPadrao;
	}

	public void setDescontoPadrao(Double descontoPadrao) {
		this.descontoPadrao = descontoPadrao;
	}

	@Column(name = "INDICE_ALTERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indiceAlteracao", name = "Indice Alteracao") })
	@DinamycReportMethods(name = "Indice Alteracao")
	public Double getIndiceAlteracao() {
		return indiceAlteracao;
	}

	public void setIndiceAlteracao(Double indiceAlteracao) {
		this.indiceAlteracao = indiceAlteracao;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConta.identificador", name = "Plano Conta") })
	@DinamycReportMethods(name = "Plano Conta")
	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

	/**
	 * The finder path unidadeFederativa.identificador names the linked row's id, not any other
	 * field of it.
	 */
	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFederativa.identificador", name = "Unidade Federativa") })
	@DinamycReportMethods(name = "Unidade Federativa")
	public UnidadeFederativa getUnidadeFederativa() {
		return unidadeFederativa;
	}

	public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
		this.unidadeFederativa = unidadeFederativa;
	}

	@Override
	public String toString() {
		// Prints only the id: a rate with id 12 prints as 12 whatever its values are.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AliquotaSt))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AliquotaSt castOther = (AliquotaSt) other;
		// Two rates with id 12 compare equal even when their aliquotaIcms values differ, because
		// once both ids exist only the ids are compared.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// An unsaved rate shares its hash with every other unsaved instance. Its hash changes when
		// persist assigns the id from GEN_ALIQUOTA_ST.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
