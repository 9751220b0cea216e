/*
 * Persists one row of GR_APURACAO_ITEM_VENDA_TOUCH, linking an ItemVendaServicosTouch to an
 * ItemGrupoApuracaoVlrContSistemas. Both links are lazy many-to-one joins, and the id comes from
 * the GEN_GR_APURACAO_ITEM_VENDA_TOUC sequence on persist. The provider works through the
 * annotated getters and setters. Equality and hashing look at the id only, so two loaded copies of
 * one row compare equal, while an unsaved instance is equal only to itself.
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
@Table(name = "GR_APURACAO_ITEM_VENDA_TOUCH")
@DinamycReportClass(name = "Gr Apuracao Item Venda Touch")
@QueryClassFinder(name = "Gr Apuracao Item Venda Touch")
public class GrApuracaoItemVendaTouch implements Serializable {

	/**
	 * Stays null until persist. Until then equals falls back to identity and the hash is the fixed
	 * null-id value.
	 */
	private Long identificador;
	private ItemVendaServicosTouch itemVendaServicos;
	private ItemGrupoApuracaoVlrContSistemas itemGrupoApuracao;

	@Id
	@Column(name = "ID_GR_APURACAO_ITEM_VENDA_TOUCH", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GR_APURACAO_ITEM_VENDA_TOUC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded lazily: outside an open session, only the proxy's id can be read without initialising
	 * it.
	 */
	@ManyToOne(targetEntity = ItemVendaServicosTouch.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_VENDA_SERVICOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemVendaServicos.identificador", name = "Item Venda Servicos") })
	@DinamycReportMethods(name = "Item Venda Servicos")
	public ItemVendaServicosTouch getItemVendaServicos() {
		return itemVendaServicos;
	}

	public void setItemVendaServicos(ItemVendaServicosTouch itemVendaServicos) {
		this.itemVendaServicos = itemVendaServicos;
	}

	/**
	 * The join column is nullable by default, so the item group may be absent and this getter may
	 * return null.
	 */
	@ManyToOne(targetEntity = ItemGrupoApuracaoVlrContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_GRUPO_APURACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemGrupoApuracao.identificador", name = "Item Grupo Apuracao") })
	@DinamycReportMethods(name = "Item Grupo Apuracao")
	public ItemGrupoApuracaoVlrContSistemas getItemGrupoApuracao() {
		return itemGrupoApuracao;
	}

	public void setItemGrupoApuracao(ItemGrupoApuracaoVlrContSistemas itemGrupoApuracao) {
		this.itemGrupoApuracao = itemGrupoApuracao;
	}

	@Override
	public String toString() {
		// Prints only the id, or "null" before persist, so two unsaved instances look alike in
		// logs.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrApuracaoItemVendaTouch))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrApuracaoItemVendaTouch castOther = (GrApuracaoItemVendaTouch) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id alone, which matches equals. The value differs before and after the id
		// is assigned, for example 629 with no id and 17 * 37 + 41 = 670 for id 41.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
