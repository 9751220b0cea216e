/*
 * Maps SITUACAO_ITEM_PEDIDO rows, each with a description and a list of SituacaoItemPedidoGrupo
 * link rows that attach user groups to this situation. The link rows hold the foreign key through
 * their situacaoItemPedido property, while this side cascades every operation to them and deletes
 * any link removed from the list. Equality and hashing use only the id, so the description and
 * groups never affect comparison.
 */
package selverio.model.vo;

import java.util.ArrayList;
import java.util.List;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Fetch;
import javax.persistence.CascadeType;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "SITUACAO_ITEM_PEDIDO")
@DinamycReportClass(name = "Situacao Item Pedido")
@QueryClassFinder(name = "Situacao Item Pedido")
public class SituacaoItemPedido implements Serializable {

	private Long identificador;
	private String descricao;
	/**
	 * Initialised empty, so group links can be added to a new situation before it is saved without
	 * a null check.
	 */
	private List<SituacaoItemPedidoGrupo> gruposUsuarios = new ArrayList<SituacaoItemPedidoGrupo>();

	@Id
	@Column(name = "ID_SITUACAO_ITEM_PEDIDO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SITUACAO_ITEM_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * The inverse side, mapped by SituacaoItemPedidoGrupo.situacaoItemPedido. A link added here
	 * must also have its setSituacaoItemPedido pointing at this row, or ID_SITUACAO_ITEM_PEDIDO
	 * stays unset. Cascade ALL persists and removes links along with this row, and orphanRemoval
	 * deletes a link dropped from the list. FetchMode.SELECT loads the list with a separate query
	 * on first access.
	 */
	@OneToMany(mappedBy = "situacaoItemPedido", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grupos Usuarios")
	public List<SituacaoItemPedidoGrupo> getGruposUsuarios() {
		return gruposUsuarios;
	}

	public void setGruposUsuarios(List<SituacaoItemPedidoGrupo> gruposUsuarios) {
		this.gruposUsuarios = gruposUsuarios;
	}

	@Override
	public String toString() {
		// Shows only the id, so printing a situation does not load the lazy group list.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SituacaoItemPedido))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SituacaoItemPedido castOther = (SituacaoItemPedido) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Derived from the id alone; neither the description nor the group list changes it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
