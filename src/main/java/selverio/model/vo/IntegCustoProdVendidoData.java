/*
 * Maps INTEG_CUSTO_PROD_VENDIDO_DATA, a parent row that groups IntegCustoProdVendidoItem rows
 * under one integration date and an optional lazy link to a LoteContabil. The item side owns the
 * foreign key, so an item joins this parent only once its setIntegCustoProdVendidoData points back
 * here. Cascade ALL with orphan removal then persists, merges and deletes items together with the
 * parent. IntegracaoCustoProdVendidoLancCtbGerencial rows also refer to this entity, but no
 * collection here maps them back.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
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
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "INTEG_CUSTO_PROD_VENDIDO_DATA")
@DinamycReportClass(name = "Integ Custo Prod Vendido Data")
@QueryClassFinder(name = "Integ Custo Prod Vendido Data")
public class IntegCustoProdVendidoData implements Serializable {

	private Long identificador;
	private Date dataIntegracao;
	/**
	 * Starts as an empty list so a new instance can take items before persist; the setter can
	 * still replace it with null.
	 */
	private List<IntegCustoProdVendidoItem> integCustoProdVendItem = new ArrayList<IntegCustoProdVendidoItem>();
	private LoteContabil loteContabil;

	@Id
	@Column(name = "ID_INTEG_CUSTO_PROD_VENDIDO_DAT", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_INTEG_CUSTO_PROD_VENDIDO_DA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the day, so any time of day set on this Date is not stored.
	 */
	@Column(name = "DATA_INTEGRACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataIntegracao", name = "Data Integracao") })
	@DinamycReportMethods(name = "Data Integracao")
	public Date getDataIntegracao() {
		return dataIntegracao;
	}

	public void setDataIntegracao(Date dataIntegracao) {
		this.dataIntegracao = dataIntegracao;
	}

	/**
	 * mappedBy makes this the inverse side, so adding an item to this list alone writes no
	 * ID_INTEG_CUSTO_PROD_VENDIDO_DAT value. With orphanRemoval, taking an item out of the list
	 * deletes its row on flush. FetchMode.SELECT loads the items with a separate query on first
	 * access.
	 */
	@OneToMany(mappedBy = "integCustoProdVendidoData", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Integ Custo Prod Vend Item")
	public List<IntegCustoProdVendidoItem> getIntegCustoProdVendItem() {
		return integCustoProdVendItem;
	}

	/**
	 * On a loaded entity, Hibernate tracks orphans through the collection instance it supplied.
	 * Change items through the list returned by the getter rather than passing in a new list.
	 */
	public void setIntegCustoProdVendItem(List<IntegCustoProdVendidoItem> integCustoProdVendItem) {
		this.integCustoProdVendItem = integCustoProdVendItem;
	}

	/**
	 * Lazy and without cascade: the referenced LoteContabil must already be persistent when this
	 * row is flushed, and its fields load only inside an open persistence context.
	 */
	@ManyToOne(targetEntity = LoteContabil.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOTE_CONTABIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteContabil.identificador", name = "Lote Contabil") })
	@DinamycReportMethods(name = "Lote Contabil")
	public LoteContabil getLoteContabil() {
		return loteContabil;
	}

	public void setLoteContabil(LoteContabil loteContabil) {
		this.loteContabil = loteContabil;
	}

	@Override
	public String toString() {
		// Prints the id only; the date and items are not shown.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof IntegCustoProdVendidoData))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		IntegCustoProdVendidoData castOther = (IntegCustoProdVendidoData) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// The date, lot and items are ignored, so two loaded copies of one row compare equal
			// even if their item lists differ in memory.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash is taken from the id alone, so touching the lazy item list never initializes it
		// during hashing.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
