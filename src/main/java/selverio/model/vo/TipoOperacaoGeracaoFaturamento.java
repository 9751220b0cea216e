/*
 * Maps each row of TIPO_OPERACAO_GERACAO_FATURAMEN to an entity with a generated id and a lazy
 * many-to-one link to TipoOperacao through the ID_TIPO_OPERACAO foreign key; TipoOperacao is
 * defined in this same package. The id alone decides text form, equality and hashing.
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
@Table(name = "TIPO_OPERACAO_GERACAO_FATURAMEN")
@DinamycReportClass(name = "Tipo Operacao Geracao Faturamento")
@QueryClassFinder(name = "Tipo Operacao Geracao Faturamento")
public class TipoOperacaoGeracaoFaturamento implements Serializable {

	private Long identificador;
	private TipoOperacao tipoOperacao;

	/**
	 * The id column ID_TIPO_OPERACAO_GERACAO_FATURA and the sequence
	 * GEN_TIPO_OPERACAO_GERACAO_FATUR are 31 characters each and shortened from the class name.
	 * They must be spelled exactly as here.
	 */
	@Id
	@Column(name = "ID_TIPO_OPERACAO_GERACAO_FATURA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_OPERACAO_GERACAO_FATUR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch may defer loading the operation type until first access, and the join column is
	 * nullable by default, so the value may be null. TipoOperacao compares by id, so two
	 * references to the same row compare equal even when they are different objects.
	 */
	@ManyToOne(targetEntity = TipoOperacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_OPERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoOperacao.identificador", name = "Tipo Operacao") })
	@DinamycReportMethods(name = "Tipo Operacao")
	public TipoOperacao getTipoOperacao() {
		return tipoOperacao;
	}

	/**
	 * No cascade is declared, so the operation type set here should already be persistent. Only
	 * its id is written on flush.
	 */
	public void setTipoOperacao(TipoOperacao tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}

	@Override
	public String toString() {
		// Printing shows only the id and leaves the lazy link untouched.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TipoOperacaoGeracaoFaturamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoOperacaoGeracaoFaturamento castOther = (TipoOperacaoGeracaoFaturamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 20 hashes to 649, and an instance without an id hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
