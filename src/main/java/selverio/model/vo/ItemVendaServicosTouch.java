/*
 * Maps one row of ITEM_VENDA_SERVICOS_TOUCH as a JPA entity: an amount and a due date tied to one
 * VendaServicosTouch, plus the GrApuracaoItemVendaTouch rows that point back at it. Because @Id
 * sits on a getter, the provider reads and writes every persistent value through these getters and
 * setters, not the fields. The provider assigns identificador from a database sequence when the
 * row is first stored, and loads both relations lazily on first access. Equality, hashing and the
 * text form all depend on identificador alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ITEM_VENDA_SERVICOS_TOUCH")
@DinamycReportClass(name = "Item Venda Servicos Touch")
@QueryClassFinder(name = "Item Venda Servicos Touch")
public class ItemVendaServicosTouch implements Serializable {

	private Long identificador;
	private Double valor;
	private VendaServicosTouch vendaServicosTouch;
	private Date dataVencimento;
	/**
	 * Starts as an empty list, so a new item that has not been saved can be iterated or added to
	 * without a null check. A setter call or the provider can replace it with another collection.
	 */
	private List<GrApuracaoItemVendaTouch> grApuracaoItemVenda = new ArrayList<GrApuracaoItemVendaTouch>();

	/**
	 * Stays null until the GEN_ITEM_VENDA_SERVICOS_TOUCH sequence supplies a value when the row is
	 * first persisted.
	 */
	@Id
	@Column(name = "ID_ITEM_VENDA_SERVICOS_TOUCH", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_VENDA_SERVICOS_TOUCH")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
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

	/**
	 * Lazy: the VendaServicosTouch is fetched only on first use, so reading its fields after the
	 * persistence context has closed can fail. The finder path exposes only its identificador.
	 */
	@ManyToOne(targetEntity = VendaServicosTouch.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_VENDA_SERVICOS_TOUCH")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vendaServicosTouch.identificador", name = "Venda Servicos Touch") })
	@DinamycReportMethods(name = "Venda Servicos Touch")
	public VendaServicosTouch getVendaServicosTouch() {
		return vendaServicosTouch;
	}

	public void setVendaServicosTouch(VendaServicosTouch vendaServicosTouch) {
		this.vendaServicosTouch = vendaServicosTouch;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day set on the Date is dropped
	 * when the row is saved.
	 */
	@Column(name = "DATA_VENCIMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencimento", name = "Data Vencimento") })
	@DinamycReportMethods(name = "Data Vencimento")
	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	/**
	 * This is the inverse side; the foreign key is owned by
	 * GrApuracaoItemVendaTouch.itemVendaServicos. Adding an element to this list alone writes
	 * nothing, so the child's reference must be set for the link to be stored.
	 */
	@OneToMany(mappedBy = "itemVendaServicos", fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "Gr Apuracao Item Venda")
	public List<GrApuracaoItemVendaTouch> getGrApuracaoItemVenda() {
		return grApuracaoItemVenda;
	}

	public void setGrApuracaoItemVenda(List<GrApuracaoItemVendaTouch> grApuracaoItemVenda) {
		this.grApuracaoItemVenda = grApuracaoItemVenda;
	}

	@Override
	public String toString() {
		// String.valueOf gives "null" for an item that has not been saved, and "42" once the id is
		// 42.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemVendaServicosTouch))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemVendaServicosTouch castOther = (ItemVendaServicosTouch) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37. An id of 5 gives 17*37+5 = 634, and a
		// null id gives 629, so every item without an id shares one hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
