/*
 * Maps one row of ITEM_INTEGRACAO_ATESTADO_FOLHA as a JPA entity: a sequence-generated id, a
 * lazily fetched many-to-one link to LancamentoAtestado through ID_LANCAMENTO, and a nullable
 * Double reference. The mapping annotations sit on the getters, so the provider uses property
 * access and reads and writes state through these accessors rather than the fields. The id alone
 * drives toString, equals and hashCode.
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
@Table(name = "ITEM_INTEGRACAO_ATESTADO_FOLHA")
@DinamycReportClass(name = "Item Integracao Atestado Folha")
@QueryClassFinder(name = "Item Integracao Atestado Folha")
public class ItemIntegracaoAtestadoFolha implements Serializable {

	private Long identificador;
	private LancamentoAtestado lancamento;
	private Double referenciaAtestado;

	/**
	 * The id comes from sequence GEN_ITEM_INTEGRACAO_ATESTADO_FO through the generator named
	 * sequence, and stays null until the provider assigns it.
	 */
	@Id
	@Column(name = "ID_ITEM_INTEGRACAO_ATESTADO_FOL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_INTEGRACAO_ATESTADO_FO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * LAZY lets the provider hand back a placeholder that loads the LancamentoAtestado on first
	 * access; the finder entry points at the path lancamento.identificador, not the object.
	 */
	@ManyToOne(targetEntity = LancamentoAtestado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LANCAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancamento.identificador", name = "Lancamento") })
	@DinamycReportMethods(name = "Lancamento")
	public LancamentoAtestado getLancamento() {
		return lancamento;
	}

	public void setLancamento(LancamentoAtestado lancamento) {
		this.lancamento = lancamento;
	}

	/**
	 * Null when REFERENCIA_ATESTADO holds no value, so unboxing to double needs a null check
	 * first.
	 */
	@Column(name = "REFERENCIA_ATESTADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "referenciaAtestado", name = "Referencia Atestado") })
	@DinamycReportMethods(name = "Referencia Atestado")
	public Double getReferenciaAtestado() {
		return referenciaAtestado;
	}

	public void setReferenciaAtestado(Double referenciaAtestado) {
		this.referenciaAtestado = referenciaAtestado;
	}

	@Override
	public String toString() {
		// Id 42 prints as "42"; an unsaved row prints "null" because String.valueOf receives a
		// null Long.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemIntegracaoAtestadoFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemIntegracaoAtestadoFolha castOther = (ItemIntegracaoAtestadoFolha) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the two Longs with equals, so separate instances that both
			// hold id 5 are equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 with multiplier 37: id 42 gives 17*37+42 = 671, a null id
		// gives 629. Assigning the id changes the hash, so set it before the object goes into a
		// hash-based set or map key.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
