/*
 * Maps one row of OPCOES_LOCACAO to a JPA entity with a sequence-generated Long id, one Short
 * column and a lazy many-to-one link to a PlanoConta held in ID_PLANO_CONTA_RECEITA. Equality,
 * hashing and the string form use the id only, so neither the Short value nor the linked account
 * affects them.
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
@Table(name = "OPCOES_LOCACAO")
@DinamycReportClass(name = "Opcoes Locacao")
@QueryClassFinder(name = "Opcoes Locacao")
public class OpcoesLocacao implements Serializable {

	/**
	 * Null until the provider draws a value from GEN_OPCOES_LOCACAO on persist.
	 */
	private Long identificador;
	/**
	 * Boxed Short, so a SQL NULL reads back as null rather than 0; code that unboxes it must
	 * handle null first.
	 */
	private Short tipoCentroCustoLancGerencial;
	private PlanoConta planoContaReceita;

	@Id
	@Column(name = "ID_OPCOES_LOCACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OPCOES_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The column name TIPO_CENTRO_CUSTO_LANC_GERENCIA is spelled differently from the property.
	 * Renaming the property does not move the column, which stays bound by this string.
	 */
	@Column(name = "TIPO_CENTRO_CUSTO_LANC_GERENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCentroCustoLancGerencial", name = "Tipo Centro Custo Lanc Gerencial") })
	@DinamycReportMethods(name = "Tipo Centro Custo Lanc Gerencial")
	public Short getTipoCentroCustoLancGerencial() {
		return tipoCentroCustoLancGerencial;
	}

	public void setTipoCentroCustoLancGerencial(Short tipoCentroCustoLancGerencial) {
		this.tipoCentroCustoLancGerencial = tipoCentroCustoLancGerencial;
	}

	/**
	 * Lazy fetch: the returned PlanoConta may be a proxy that loads on first read, which needs an
	 * open persistence context.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_RECEITA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaReceita.identificador", name = "Plano Conta Receita") })
	@DinamycReportMethods(name = "Plano Conta Receita")
	public PlanoConta getPlanoContaReceita() {
		return planoContaReceita;
	}

	public void setPlanoContaReceita(PlanoConta planoContaReceita) {
		this.planoContaReceita = planoContaReceita;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OpcoesLocacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OpcoesLocacao castOther = (OpcoesLocacao) other;
		// Example: two objects with id 4 are equal even if their Short values differ; with either
		// id null, only the same reference is equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 4 hashes to 17*37+4 = 633.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
