/*
 * Maps one row of APUR_LOCACAO_CONT_FUNCAO: a single stored total tied to an
 * ApuracaoLocacaoContrato. The id comes from sequence GEN_APUR_LOCACAO_CONT_FUNCAO on persist. The
 * provider works through the getters and setters because the annotations are on the getters. The
 * class computes nothing itself, and equality and hashing follow the id alone.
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
@Table(name = "APUR_LOCACAO_CONT_FUNCAO")
@DinamycReportClass(name = "Apuracao Locacao Contrato Funcao")
@QueryClassFinder(name = "Apuracao Locacao Contrato Funcao")
public class ApuracaoLocacaoContratoFuncao implements Serializable {

	private Long identificador;
	/**
	 * This many-to-one reference owns the ID_APURACAO_LOCACAO_CONTRATO foreign key, so setting it
	 * here is what links the row to its parent.
	 */
	private ApuracaoLocacaoContrato apuracaoLocacaoContrato;
	/**
	 * Defaults to 0.0, so a fresh instance stores zero rather than null.
	 */
	private Double valorTotal = 0.0;

	@Id
	@Column(name = "ID_APUR_LOCACAO_CONT_FUNCAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APUR_LOCACAO_CONT_FUNCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The parent loads lazily, so reading it outside an open persistence context can fail. The
	 * finder filters by the parent's identificador through a string path that a rename will not
	 * update.
	 */
	@ManyToOne(targetEntity = ApuracaoLocacaoContrato.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_LOCACAO_CONTRATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoLocacaoContrato.identificador", name = "Apuracao Locacao Contrato") })
	@DinamycReportMethods(name = "Apuracao Locacao Contrato")
	public ApuracaoLocacaoContrato getApuracaoLocacaoContrato() {
		return apuracaoLocacaoContrato;
	}

	public void setApuracaoLocacaoContrato(ApuracaoLocacaoContrato apuracaoLocacaoContrato) {
		this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
	}

	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	@Override
	public String toString() {
		// A null id is rendered as the text "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoLocacaoContratoFuncao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoLocacaoContratoFuncao castOther = (ApuracaoLocacaoContratoFuncao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Only identical references are equal here. For example, a saved instance with id 7 and a
		// new unsaved one are never equal.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's defaults, id 7 hashes to 17*37+7 = 636, and every unsaved
		// instance hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
