/*
 * Maps DESPESA_VIAGEM, where each row holds a description and links to a PlanoConta and a
 * PlanoContaGerencial under a generated id. Both links are lazy many-to-one joins, so the related
 * records are fetched separately when first read. Only the id takes part in equality and hashing,
 * and toString joins the id and the description.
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

/**
 * Kind of travel expense, with the accounts its closing entries go to.
 */
@Entity
@Table(name = "DESPESA_VIAGEM")
@DinamycReportClass(name = "Despesa Viagem")
@QueryClassFinder(name = "Despesa Viagem")
public class DespesaViagem implements Serializable {

	/**
	 * Assigned on persist from GEN_DESPESA_VIAGEM; null before then.
	 */
	private Long identificador;
	private String descricao;
	private PlanoConta planoConta;
	private PlanoContaGerencial planoContaGerencial;

	@Id
	@Column(name = "ID_DESPESA_VIAGEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DESPESA_VIAGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The 100-character limit lives only in the column definition; the setter stores any String,
	 * including null.
	 */
	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Many rows may point at one PlanoConta through the ID_PLANO_CONTA foreign key on this table;
	 * lazy fetch may return a proxy that loads on first access.
	 */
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
	 * A second, independent account link stored in ID_PLANO_CONTA_GERENCIAL; neither join column
	 * declares nullable=false, so either link may be null while the other is set.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencial.identificador", name = "Plano Conta Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Gerencial")
	public PlanoContaGerencial getPlanoContaGerencial() {
		return planoContaGerencial;
	}

	public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
		this.planoContaGerencial = planoContaGerencial;
	}

	@Override
	public String toString() {
		// For example, id 4 and description "Hotel" give "4-Hotel"; the account links are not
		// read, so no lazy load is triggered.
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DespesaViagem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DespesaViagem castOther = (DespesaViagem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so setting an account or the description leaves the hash
		// unchanged, while assigning the id changes it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
