/*
 * Persists in DE_PARA_NATUREZA_OP_PC a row linking a short code to a NaturezaOperacaPC record and
 * to a PlanoConta account, keyed from sequence GEN_DE_PARA_NATUREZA_OP_PC. Both links are lazy
 * many-to-one joins, through ID_NATUREZA_OPERACAO_PC and ID_PLANO_CONTA_SPED. The provider
 * accesses state through the getters and setters. Equality and the hash use only the generated id,
 * and toString pairs the id with the code.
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
@Table(name = "DE_PARA_NATUREZA_OP_PC")
@DinamycReportClass(name = "De Para Natureza Op PC")
@QueryClassFinder(name = "De Para Natureza Op PC")
public class DeParaNaturezaOpPC implements Serializable {

	private Long identificador;
	private String codigo;
	private NaturezaOperacaPC naturezaOperacaoPC;
	private PlanoConta planoContaSped;

	@Id
	@Column(name = "ID_DE_PARA_NATUREZA_OP_PC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DE_PARA_NATUREZA_OP_PC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This code column is declared only 30 characters long, shorter than the 100 used by the other
	 * mapping tables here. Values are stored as given.
	 */
	@Column(name = "CODIGO", length = 30)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * A lazy reference to a NaturezaOperacaPC row. The property is named naturezaOperacaoPC after
	 * the getter, and that property name, not the type name, is what the finder path uses.
	 */
	@ManyToOne(targetEntity = NaturezaOperacaPC.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_OPERACAO_PC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaOperacaoPC.identificador", name = "Natureza Operacao PC") })
	@DinamycReportMethods(name = "Natureza Operacao PC")
	public NaturezaOperacaPC getNaturezaOperacaoPC() {
		return naturezaOperacaoPC;
	}

	public void setNaturezaOperacaoPC(NaturezaOperacaPC naturezaOperacaoPC) {
		this.naturezaOperacaoPC = naturezaOperacaoPC;
	}

	/**
	 * The property planoContaSped maps to a PlanoConta entity through ID_PLANO_CONTA_SPED. JPA
	 * queries and the finder path refer to it by the property name.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_SPED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaSped.identificador", name = "Plano Conta Sped") })
	@DinamycReportMethods(name = "Plano Conta Sped")
	public PlanoConta getPlanoContaSped() {
		return planoContaSped;
	}

	public void setPlanoContaSped(PlanoConta planoContaSped) {
		this.planoContaSped = planoContaSped;
	}

	@Override
	public String toString() {
		// Renders id and code with a dash, such as "7-5102", and renders "null-null" before
		// anything is set.
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DeParaNaturezaOpPC))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DeParaNaturezaOpPC castOther = (DeParaNaturezaOpPC) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id only, so with id 7 it is 629 + 7 = 636. Keep instances out of
		// hashed sets until they are saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
