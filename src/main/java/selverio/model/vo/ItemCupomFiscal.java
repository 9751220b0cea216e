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
@Table(name = "ITEM_CUPOM_FISCAL")
@DinamycReportClass(name = "Item Cupom Fiscal")
@QueryClassFinder(name = "Item Cupom Fiscal")
public class ItemCupomFiscal implements Serializable {

	private Long identificador;
	private Representante representante;
	private Double valorTotal;
	private IncidenciaPisCofins incidPisCofins;
	private CupomFiscal cupomFiscal;
	private Short cancelado;

	@Id
	@Column(name = "ID_ITEM_CUPOM_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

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

	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCID_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidPisCofins.identificador", name = "Incid Pis Cofins") })
	@DinamycReportMethods(name = "Incid Pis Cofins")
	public IncidenciaPisCofins getIncidPisCofins() {
		return incidPisCofins;
	}

	public void setIncidPisCofins(IncidenciaPisCofins incidPisCofins) {
		this.incidPisCofins = incidPisCofins;
	}

	@ManyToOne(targetEntity = CupomFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cupomFiscal.identificador", name = "Cupom Fiscal") })
	@DinamycReportMethods(name = "Cupom Fiscal")
	public CupomFiscal getCupomFiscal() {
		return cupomFiscal;
	}

	public void setCupomFiscal(CupomFiscal cupomFiscal) {
		this.cupomFiscal = cupomFiscal;
	}

	@Column(name = "CANCELADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cancelado", name = "Cancelado") })
	@DinamycReportMethods(name = "Cancelado")
	public Short getCancelado() {
		return cancelado;
	}

	public void setCancelado(Short cancelado) {
		this.cancelado = cancelado;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemCupomFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemCupomFiscal castOther = (ItemCupomFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
