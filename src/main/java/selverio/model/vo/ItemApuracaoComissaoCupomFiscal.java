/*
 * Maps a row of ITEM_APURACAO_COMISSAO_CUPOM_FI to a JPA entity recording, for one Representante,
 * a commission percentage, a sales total for a period and a commission value. The three amounts
 * are independent Double columns, and nothing here computes the value from the percentage and the
 * total, so each is stored exactly as set. The representative is a lazy many-to-one link, and the
 * sequence-generated id alone drives toString, equals and hashCode.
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
@Table(name = "ITEM_APURACAO_COMISSAO_CUPOM_FI")
@DinamycReportClass(name = "Item Apuracao Comissao Cupom Fiscal")
@QueryClassFinder(name = "Item Apuracao Comissao Cupom Fiscal")
public class ItemApuracaoComissaoCupomFiscal implements Serializable {

	/**
	 * The amounts are boxed Doubles that stay null until they are set or loaded, and unboxing a
	 * null one into a primitive throws NullPointerException.
	 */
	private Long identificador;
	private Double percComissao;
	private Double totalVendasPeriodo;
	private Representante representante;
	private Double valorComissao;

	@Id
	@Column(name = "ID_ITEM_APURACAO_COMISSAO_CUPOM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_APURACAO_COMISSAO_CUPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * No range is enforced here, so a negative value or one above 100 is stored unchanged.
	 */
	@Column(name = "PERC_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percComissao", name = "Perc Comissao") })
	@DinamycReportMethods(name = "Perc Comissao")
	public Double getPercComissao() {
		return percComissao;
	}

	public void setPercComissao(Double percComissao) {
		this.percComissao = percComissao;
	}

	@Column(name = "TOTAL_VENDAS_PERIODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "totalVendasPeriodo", name = "Total Vendas Periodo") })
	@DinamycReportMethods(name = "Total Vendas Periodo")
	public Double getTotalVendasPeriodo() {
		return totalVendasPeriodo;
	}

	public void setTotalVendasPeriodo(Double totalVendasPeriodo) {
		this.totalVendasPeriodo = totalVendasPeriodo;
	}

	/**
	 * The foreign key sits in ID_REPRESENTANTE, and the lazy getter can hand back a proxy whose
	 * fields load only inside an open persistence context.
	 */
	@ManyToOne(targetEntity = Representante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REPRESENTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "representante.identificador", name = "Representante") })
	@DinamycReportMethods(name = "Representante")
	public Representante getRepresentante() {
		return representante;
	}

	public void setRepresentante(Representante representante) {
		this.representante = representante;
	}

	@Column(name = "VALOR_COMISSAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorComissao", name = "Valor Comissao") })
	@DinamycReportMethods(name = "Valor Comissao")
	public Double getValorComissao() {
		return valorComissao;
	}

	public void setValorComissao(Double valorComissao) {
		this.valorComissao = valorComissao;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemApuracaoComissaoCupomFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemApuracaoComissaoCupomFiscal castOther = (ItemApuracaoComissaoCupomFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Id 5 gives 17 * 37 + 5 = 634, and null gives 629.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
