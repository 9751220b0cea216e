/*
 * Maps table ITEM_OUTROS_SERV_AP_VINC_BANC_H as a JPA entity that ties an
 * ItemOutrosServicosApuracaoVinc to a VendaServicosTouchBancoHoras and stores a horasUtilizadas
 * value for that pairing. It is the owning side of the bancoHoras list in
 * ItemOutrosServicosApuracaoVinc: its itemOutrosServicos property holds the foreign key, and that
 * parent cascades persist and removal down to these rows. Identity, equality and hashing rest only
 * on the generated id.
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
@Table(name = "ITEM_OUTROS_SERV_AP_VINC_BANC_H")
@DinamycReportClass(name = "Item Outros Serv Ap Vinc Banc Horas")
@QueryClassFinder(name = "Item Outros Serv Ap Vinc Banc Horas")
public class ItemOutrosServApVincBancHoras implements Serializable {

	/**
	 * Null until the first persist draws a value from the sequence.
	 */
	private Long identificador;
	/**
	 * A wrapper type, so a NULL column maps to null; no range or sign check is applied here.
	 */
	private Double horasUtilizadas;
	private ItemOutrosServicosApuracaoVinc itemOutrosServicos;
	private VendaServicosTouchBancoHoras vendaServBancoHoras;

	/**
	 * Table, column and sequence names are cut to 31 characters and must be copied exactly, not
	 * derived from the class name.
	 */
	@Id
	@Column(name = "ID_ITEM_OUTROS_SERV_AP_VINC_BAN", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_OUTROS_SERV_AP_VINC_BA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "HORAS_UTILIZADAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horasUtilizadas", name = "Horas Utilizadas") })
	@DinamycReportMethods(name = "Horas Utilizadas")
	public Double getHorasUtilizadas() {
		return horasUtilizadas;
	}

	public void setHorasUtilizadas(Double horasUtilizadas) {
		this.horasUtilizadas = horasUtilizadas;
	}

	/**
	 * Owning side of the parent's bancoHoras mapping: this property is what writes
	 * ID_ITEM_OUTROS_SERVICOS, so a row added to the parent's list without this setter being
	 * called is saved with an empty key.
	 */
	@ManyToOne(targetEntity = ItemOutrosServicosApuracaoVinc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_OUTROS_SERVICOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemOutrosServicos.identificador", name = "Item Outros Servicos") })
	@DinamycReportMethods(name = "Item Outros Servicos")
	public ItemOutrosServicosApuracaoVinc getItemOutrosServicos() {
		return itemOutrosServicos;
	}

	public void setItemOutrosServicos(ItemOutrosServicosApuracaoVinc itemOutrosServicos) {
		this.itemOutrosServicos = itemOutrosServicos;
	}

	/**
	 * Lazy link; it may return a proxy that needs an open session to read anything past its id.
	 */
	@ManyToOne(targetEntity = VendaServicosTouchBancoHoras.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_VENDA_SERV_BANCO_HORAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vendaServBancoHoras.identificador", name = "Venda Serv Banco Horas") })
	@DinamycReportMethods(name = "Venda Serv Banco Horas")
	public VendaServicosTouchBancoHoras getVendaServBancoHoras() {
		return vendaServBancoHoras;
	}

	public void setVendaServBancoHoras(VendaServicosTouchBancoHoras vendaServBancoHoras) {
		this.vendaServBancoHoras = vendaServBancoHoras;
	}

	@Override
	public String toString() {
		// String.valueOf of a null Long gives the text null, so an unsaved row prints null and a
		// row with id 42 prints 42, without loading either lazy link.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemOutrosServApVincBancHoras))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemOutrosServApVincBancHoras castOther = (ItemOutrosServApVincBancHoras) other;
		// Example: a row with id 42 equals any other instance carrying id 42, while two unsaved
		// rows are equal only when identical.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash follows only the id, so set membership must not be relied on across the persist
		// that assigns it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
