/*
 * Maps ITEM_REEMBOLSO_APURACAO_VINC, a row that ties one ItemReembolsoApuracao to one
 * ReembolsoContSistemas through two lazy many-to-one foreign keys. It owns the
 * ID_ITEM_REEMBOLSO_APURACAO column that the parent's child list is mapped by, so that column is
 * written only from this side. Id generation, equality and hashing follow the same sequence-id
 * scheme as the parent entity.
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
@Table(name = "ITEM_REEMBOLSO_APURACAO_VINC")
@DinamycReportClass(name = "Item Reembolso Apuracao Vinc")
@QueryClassFinder(name = "Item Reembolso Apuracao Vinc")
public class ItemReembolsoApuracaoVinc implements Serializable {

	/**
	 * Null before persist; then drawn from sequence GEN_ITEM_REEMBOLSO_APURACAO_VIN.
	 */
	private Long identificador;
	private ItemReembolsoApuracao itemReembolsoApuracao;
	private ReembolsoContSistemas reembolsoContSistemas;

	@Id
	@Column(name = "ID_ITEM_REEMBOLSO_APURACAO_VINC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_REEMBOLSO_APURACAO_VIN")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Owning side of the parent's list: setting this is what fills ID_ITEM_REEMBOLSO_APURACAO, and
	 * the parent's cascade and orphan removal act on the rows linked here.
	 */
	@ManyToOne(targetEntity = ItemReembolsoApuracao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_REEMBOLSO_APURACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemReembolsoApuracao.identificador", name = "Item Reembolso Apuracao") })
	@DinamycReportMethods(name = "Item Reembolso Apuracao")
	public ItemReembolsoApuracao getItemReembolsoApuracao() {
		return itemReembolsoApuracao;
	}

	public void setItemReembolsoApuracao(ItemReembolsoApuracao itemReembolsoApuracao) {
		this.itemReembolsoApuracao = itemReembolsoApuracao;
	}

	/**
	 * Lazy link with no cascade declared, so the referenced ReembolsoContSistemas must already be
	 * persistent when this row is flushed.
	 */
	@ManyToOne(targetEntity = ReembolsoContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REEMBOLSO_CONT_SISTEMAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "reembolsoContSistemas.identificador", name = "Reembolso Cont Sistemas") })
	@DinamycReportMethods(name = "Reembolso Cont Sistemas")
	public ReembolsoContSistemas getReembolsoContSistemas() {
		return reembolsoContSistemas;
	}

	public void setReembolsoContSistemas(ReembolsoContSistemas reembolsoContSistemas) {
		this.reembolsoContSistemas = reembolsoContSistemas;
	}

	@Override
	public String toString() {
		// Prints the id, or "null" before the row is saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Uses instanceof and the getters so that a lazy proxy of this class still compares by id.
		if (!(other instanceof ItemReembolsoApuracaoVinc))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemReembolsoApuracaoVinc castOther = (ItemReembolsoApuracaoVinc) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id alone: 629 for any unsaved instance under HashCodeBuilder's
		// defaults, then an id-based value after persist.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
