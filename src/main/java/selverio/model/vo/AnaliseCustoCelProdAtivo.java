/*
 * JPA entity for table ANAL_CUSTO_CEL_PROD_ATIVO. Each row holds three Double amounts and a lazy
 * many-to-one link to an AnaliseCustoCelProdRateio, whose analiseCustoCelProdAtivo list is mapped
 * back through that same link. Because @Id sits on a getter, JPA reads and writes state through
 * the getters and setters rather than the fields. Identity is the generated id: equals compares
 * ids when both are present, and hashCode hashes only the id. So an instance should not sit in a
 * hash-based collection while its id goes from null to assigned, because its hash changes at that
 * moment.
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
@Table(name = "ANAL_CUSTO_CEL_PROD_ATIVO")
@DinamycReportClass(name = "Analise Custo Cel Prod Ativo")
@QueryClassFinder(name = "Analise Custo Cel Prod Ativo")
public class AnaliseCustoCelProdAtivo implements Serializable {

	/**
	 * Null until the provider assigns one on persist; equals, hashCode and toString all depend on
	 * it.
	 */
	private Long identificador;
	private AnaliseCustoCelProdRateio analiseCustoCelProdRateio;
	/**
	 * The 0.0 defaults here and on the next two fields mean a new row stores zero rather than
	 * NULL, unless a setter is called with null, which the setters accept without complaint.
	 */
	private Double valorDepreciacao = 0.0;
	private Double valorManutencao = 0.0;
	private Double vrConsumoTotal = 0.0;

	@Id
	@Column(name = "ID_ANAL_CUSTO_CEL_PROD_ATIVO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ANAL_CUSTO_CEL_PROD_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, so the getter may return an uninitialized proxy whose data is only reachable while a
	 * persistence context is open. This is the owning side of the parent link.
	 * AnaliseCustoCelProdRateio's list is mappedBy this property, so the foreign key is written
	 * only when this is set.
	 */
	@ManyToOne(targetEntity = AnaliseCustoCelProdRateio.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ANAL_CUSTO_CEL_PROD_RATEIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "analiseCustoCelProdRateio.identificador", name = "Analise Custo Cel Prod Rateio") })
	@DinamycReportMethods(name = "Analise Custo Cel Prod Rateio")
	public AnaliseCustoCelProdRateio getAnaliseCustoCelProdRateio() {
		return analiseCustoCelProdRateio;
	}

	public void setAnaliseCustoCelProdRateio(AnaliseCustoCelProdRateio analiseCustoCelProdRateio) {
		this.analiseCustoCelProdRateio = analiseCustoCelProdRateio;
	}

	@Column(name = "VALOR_DEPRECIACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDepreciacao", name = "Valor Depreciacao") })
	@DinamycReportMethods(name = "Valor Depreciacao")
	public Double getValorDepreciacao() {
		return valorDepreciacao;
	}

	public void setValorDepreciacao(Double valorDepreciacao) {
		this.valorDepreciacao = valorDepreciacao;
	}

	@Column(name = "VALOR_MANUTENCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorManutencao", name = "Valor Manutencao") })
	@DinamycReportMethods(name = "Valor Manutencao")
	public Double getValorManutencao() {
		return valorManutencao;
	}

	public void setValorManutencao(Double valorManutencao) {
		this.valorManutencao = valorManutencao;
	}

	@Column(name = "VR_CONSUMO_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrConsumoTotal", name = "Vr Consumo Total") })
	@DinamycReportMethods(name = "Vr Consumo Total")
	public Double getVrConsumoTotal() {
		return vrConsumoTotal;
	}

	public void setVrConsumoTotal(Double vrConsumoTotal) {
		this.vrConsumoTotal = vrConsumoTotal;
	}

	@Override
	public String toString() {
		// String.valueOf turns the null id of an unsaved instance into the text "null" instead of
		// throwing.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and also accepts subclasses, which includes provider-generated
		// proxies of this entity.
		if (!(other instanceof AnaliseCustoCelProdAtivo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AnaliseCustoCelProdAtivo castOther = (AnaliseCustoCelProdAtivo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so every unsaved instance hashes alike. Two saved rows with
		// id 5 hash alike as well, which matches equals treating them as equal.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
