/*
 * Maps each row of ANAL_CUSTO_PLANO_CONTA_GER to a JPA entity that ties a PlanoContaGerencial to
 * one Double value. State is read and written through the annotated getters, because the mapping
 * annotations are placed on them. The same getters carry finder and report labels for each column.
 * Equality, hashing and the text form all come from the generated id.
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
@Table(name = "ANAL_CUSTO_PLANO_CONTA_GER")
@DinamycReportClass(name = "Analise Custo Plano Conta Ger")
@QueryClassFinder(name = "Analise Custo Plano Conta Ger")
public class AnaliseCustoPlanoContaGer implements Serializable {

	private Long identificador;
	private PlanoContaGerencial planoContaGer;
	/**
	 * Defaults to 0.0, so a fresh instance holds zero instead of null; passing null to the setter
	 * still stores null.
	 */
	private Double valor = 0.0;

	/**
	 * The id is null until persistence assigns it from the named sequence. Code that compares or
	 * hashes instances before saving sees identity-based equality instead.
	 */
	@Id
	@Column(name = "ID_ANAL_CUSTO_PLANO_CONTA_GER", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ANAL_CUSTO_PLANO_CONTA_GER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The ID_PLANO_CONTA_GER column is owned by this table. The referenced account is fetched
	 * lazily, and the finder exposes only its id for filtering.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGer.identificador", name = "Plano Conta Ger") })
	@DinamycReportMethods(name = "Plano Conta Ger")
	public PlanoContaGerencial getPlanoContaGer() {
		return planoContaGer;
	}

	public void setPlanoContaGer(PlanoContaGerencial planoContaGer) {
		this.planoContaGer = planoContaGer;
	}

	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		// Prints just the id, or the text "null" while the id is unset.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument or a foreign type returns false here; subclasses of this entity still
		// pass.
		if (!(other instanceof AnaliseCustoPlanoContaGer))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AnaliseCustoPlanoContaGer castOther = (AnaliseCustoPlanoContaGer) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash: with the default constants a null id hashes to 629 and id 12
		// to 629 + 12 = 641, so the value shifts when the id is first set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
