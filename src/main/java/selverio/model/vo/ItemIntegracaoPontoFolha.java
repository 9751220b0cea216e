/*
 * Maps one row of ITEM_INTEGRACAO_PONTO_FOLHA as a JPA entity joining a generated id to three lazy
 * many-to-one links (CentroCusto, ItemMovimentoFolha and ResumoCompetenciaPontoColaborador) and
 * two nullable Double figures named for an apportionment. Getter-level annotations give property
 * access, so the provider goes through these accessors. Nothing here computes or checks the two
 * figures; toString, equals and hashCode rely only on the id.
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
@Table(name = "ITEM_INTEGRACAO_PONTO_FOLHA")
@DinamycReportClass(name = "Item Integracao Ponto Folha")
@QueryClassFinder(name = "Item Integracao Ponto Folha")
public class ItemIntegracaoPontoFolha implements Serializable {

	private Long identificador;
	private CentroCusto centroCusto;
	private Double referenciaRateio;
	private Double valorRateio;
	private ItemMovimentoFolha itemFolha;
	private ResumoCompetenciaPontoColaborador resumoCompetencia;

	/**
	 * Id drawn from sequence GEN_ITEM_INTEGRACAO_PONTO_FOLHA by the generator named sequence; null
	 * until the provider assigns it.
	 */
	@Id
	@Column(name = "ID_ITEM_INTEGRACAO_PONTO_FOLHA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_INTEGRACAO_PONTO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy link through ID_CENTRO_CUSTO; the finder entry targets centroCusto.identificador rather
	 * than the whole object.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	/**
	 * No range check here; any Double, including null or negative, is stored as given.
	 */
	@Column(name = "REFERENCIA_RATEIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "referenciaRateio", name = "Referencia Rateio") })
	@DinamycReportMethods(name = "Referencia Rateio")
	public Double getReferenciaRateio() {
		return referenciaRateio;
	}

	public void setReferenciaRateio(Double referenciaRateio) {
		this.referenciaRateio = referenciaRateio;
	}

	/**
	 * Held apart from referenciaRateio; this class never derives one from the other.
	 */
	@Column(name = "VALOR_RATEIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorRateio", name = "Valor Rateio") })
	@DinamycReportMethods(name = "Valor Rateio")
	public Double getValorRateio() {
		return valorRateio;
	}

	public void setValorRateio(Double valorRateio) {
		this.valorRateio = valorRateio;
	}

	/**
	 * Lazy link through ID_ITEM_FOLHA; reading its state may trigger a load from the database on
	 * first access.
	 */
	@ManyToOne(targetEntity = ItemMovimentoFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemFolha.identificador", name = "Item Folha") })
	@DinamycReportMethods(name = "Item Folha")
	public ItemMovimentoFolha getItemFolha() {
		return itemFolha;
	}

	public void setItemFolha(ItemMovimentoFolha itemFolha) {
		this.itemFolha = itemFolha;
	}

	/**
	 * Lazy link through ID_RESUMO_COMPETENCIA; like the other links it is nullable and
	 * independent.
	 */
	@ManyToOne(targetEntity = ResumoCompetenciaPontoColaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RESUMO_COMPETENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "resumoCompetencia.identificador", name = "Resumo Competencia") })
	@DinamycReportMethods(name = "Resumo Competencia")
	public ResumoCompetenciaPontoColaborador getResumoCompetencia() {
		return resumoCompetencia;
	}

	public void setResumoCompetencia(ResumoCompetenciaPontoColaborador resumoCompetencia) {
		this.resumoCompetencia = resumoCompetencia;
	}

	@Override
	public String toString() {
		// Yields the id as text, "null" when unsaved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemIntegracaoPontoFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemIntegracaoPontoFolha castOther = (ItemIntegracaoPontoFolha) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Only ids are compared, so two rows with id 3 are equal even if their cost centres
			// differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash follows the id: 629 when null, 629+3 = 632 for id 3.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
