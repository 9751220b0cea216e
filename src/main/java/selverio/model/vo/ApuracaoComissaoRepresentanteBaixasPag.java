/*
 * Maps table APUR_COMI_REPR_BAIXAS_PAG, where each row joins one ApuracaoComissaoRepresentante to
 * one BaixaTitulo and carries a Double valor. It owns the link behind the parent's baixasPagamento
 * list: the ID_APURACAO_COMISSAO_REPR column is written from this object's reference, never from
 * that list. The parent does not cascade to that list, so rows of this class are persisted and
 * removed by their own calls.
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
@Table(name = "APUR_COMI_REPR_BAIXAS_PAG")
@DinamycReportClass(name = "Apuracao Comissao Representante Baixas Pag")
@QueryClassFinder(name = "Apuracao Comissao Representante Baixas Pag")
public class ApuracaoComissaoRepresentanteBaixasPag implements Serializable {

	private Long identificador;
	private ApuracaoComissaoRepresentante apuracaoComissaoRepresentante;
	private BaixaTitulo baixaTitulo;
	/**
	 * Starts at 0.0, so an unset amount saves as zero, while a null passed to the setter saves as
	 * NULL.
	 */
	private Double valor = 0.0;

	/**
	 * The id is null until persist takes a value from GEN_APUR_COMI_REPR_BAIXAS_PAG, and equals
	 * and hashCode change behaviour at that moment.
	 */
	@Id
	@Column(name = "ID_APUR_COMI_REPR_BAIXAS_PAG", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APUR_COMI_REPR_BAIXAS_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Set this before saving, because adding the row only to the parent's list leaves its foreign
	 * key empty. It is fetched lazily, so it may come back as a proxy.
	 */
	@ManyToOne(targetEntity = ApuracaoComissaoRepresentante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_COMISSAO_REPR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoComissaoRepresentante.identificador", name = "Apuracao Comissao Representante") })
	@DinamycReportMethods(name = "Apuracao Comissao Representante")
	public ApuracaoComissaoRepresentante getApuracaoComissaoRepresentante() {
		return apuracaoComissaoRepresentante;
	}

	public void setApuracaoComissaoRepresentante(ApuracaoComissaoRepresentante apuracaoComissaoRepresentante) {
		this.apuracaoComissaoRepresentante = apuracaoComissaoRepresentante;
	}

	/**
	 * This mapping does not mark ID_BAIXA_TITULO as required, so as far as it goes a row can be
	 * built and saved without a BaixaTitulo.
	 */
	@ManyToOne(targetEntity = BaixaTitulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BAIXA_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baixaTitulo.identificador", name = "Baixa Titulo") })
	@DinamycReportMethods(name = "Baixa Titulo")
	public BaixaTitulo getBaixaTitulo() {
		return baixaTitulo;
	}

	public void setBaixaTitulo(BaixaTitulo baixaTitulo) {
		this.baixaTitulo = baixaTitulo;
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
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoComissaoRepresentanteBaixasPag))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoComissaoRepresentanteBaixasPag castOther = (ApuracaoComissaoRepresentanteBaixasPag) other;
		// Reading ids through the getters keeps this comparison working when either side is a lazy
		// Hibernate proxy.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 17*37 = 629, and id 40 hashes to 629 + 40 = 669.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
