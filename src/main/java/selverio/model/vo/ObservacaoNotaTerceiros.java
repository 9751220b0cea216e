/*
 * Maps OBSERVACAO_NOTA_TERCEIROS to a JPA entity with a generated id, a text of up to 100
 * characters and three lazy many-to-one links: two to NotaFiscalTerceiros and one to
 * ObsFaturamento. The two note links are separate properties over separate columns,
 * ID_NOTA_TERCEIROS and ID_NOTA_FISCAL_TERCEIROS, and setting one leaves the other unchanged.
 * Annotations on the getters select property access, and equals, hashCode and toString depend only
 * on the id.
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
@Table(name = "OBSERVACAO_NOTA_TERCEIROS")
@DinamycReportClass(name = "Observacao Nota Terceiros")
@QueryClassFinder(name = "Observacao Nota Terceiros")
public class ObservacaoNotaTerceiros implements Serializable {

	/**
	 * Null until the provider persists the instance and draws a value from
	 * GEN_OBSERVACAO_NOTA_TERCEIROS.
	 */
	private Long identificador;
	private String conteudo;
	/**
	 * Backs the link stored in ID_NOTA_TERCEIROS and is independent of notaFiscalTerceiros below,
	 * even though both hold the same type.
	 */
	private NotaFiscalTerceiros notaTerceiros;
	private ObsFaturamento obsFaturamento;
	/**
	 * Backs the link stored in ID_NOTA_FISCAL_TERCEIROS; it can point to a different note than
	 * notaTerceiros, or to none.
	 */
	private NotaFiscalTerceiros notaFiscalTerceiros;

	@Id
	@Column(name = "ID_OBSERVACAO_NOTA_TERCEIROS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OBSERVACAO_NOTA_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CONTEUDO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "conteudo", name = "Conteudo") })
	@DinamycReportMethods(name = "Conteudo")
	public String getConteudo() {
		return conteudo;
	}

	public void setConteudo(String conteudo) {
		this.conteudo = conteudo;
	}

	/**
	 * With lazy fetch this may return a proxy that needs an open persistence context for anything
	 * beyond its id. Its query path is notaTerceiros.identificador, which is distinct from the
	 * notaFiscalTerceiros path of the other note link.
	 */
	@ManyToOne(targetEntity = NotaFiscalTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaTerceiros.identificador", name = "Nota Terceiros") })
	@DinamycReportMethods(name = "Nota Terceiros")
	public NotaFiscalTerceiros getNotaTerceiros() {
		return notaTerceiros;
	}

	public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
		this.notaTerceiros = notaTerceiros;
	}

	/**
	 * A lazy link kept in ID_OBS_FATURAMENTO.
	 */
	@ManyToOne(targetEntity = ObsFaturamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_OBS_FATURAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "obsFaturamento.identificador", name = "Obs Faturamento") })
	@DinamycReportMethods(name = "Obs Faturamento")
	public ObsFaturamento getObsFaturamento() {
		return obsFaturamento;
	}

	public void setObsFaturamento(ObsFaturamento obsFaturamento) {
		this.obsFaturamento = obsFaturamento;
	}

	@ManyToOne(targetEntity = NotaFiscalTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaFiscalTerceiros.identificador", name = "Nota Fiscal Terceiros") })
	@DinamycReportMethods(name = "Nota Fiscal Terceiros")
	public NotaFiscalTerceiros getNotaFiscalTerceiros() {
		return notaFiscalTerceiros;
	}

	public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
		this.notaFiscalTerceiros = notaFiscalTerceiros;
	}

	@Override
	public String toString() {
		// Only the id is printed, so no lazy link loads; a null id yields null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ObservacaoNotaTerceiros))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ObservacaoNotaTerceiros castOther = (ObservacaoNotaTerceiros) other;
		// Example: ids 30 and 30 are equal even if the two instances point their note links at
		// different notes.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id only, in line with equals, and the value changes once a new instance
		// receives its id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
