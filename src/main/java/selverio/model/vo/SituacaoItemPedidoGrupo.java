/*
 * Maps SITUACAO_ITEM_PEDIDO_GRUPO link rows that pair one SituacaoItemPedido with one Grupo
 * through ID_SITUACAO_ITEM_PEDIDO and ID_GRUPO_USUARIOS. This side owns the foreign key that
 * SituacaoItemPedido.getGruposUsuarios maps back to, so setting situacaoItemPedido is what
 * actually ties a link to its parent. Both references load lazily, and equality uses the id only,
 * so two links for the same pair are still distinct rows.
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
@Table(name = "SITUACAO_ITEM_PEDIDO_GRUPO")
@DinamycReportClass(name = "Situacao Item Pedido Grupo")
@QueryClassFinder(name = "Situacao Item Pedido Grupo")
public class SituacaoItemPedidoGrupo implements Serializable {

	private Long identificador;
	private SituacaoItemPedido situacaoItemPedido;
	private Grupo grupoUsuarios;

	@Id
	@Column(name = "ID_SITUACAO_ITEM_PEDIDO_GRUPO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SITUACAO_ITEM_PEDIDO_GRUPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Owning side of the parent link. Its value writes ID_SITUACAO_ITEM_PEDIDO, and it is the
	 * property named in the parent's mappedBy. The parent loads lazily on first read, and the
	 * search entry filters by the parent's id.
	 */
	@ManyToOne(targetEntity = SituacaoItemPedido.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SITUACAO_ITEM_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "situacaoItemPedido.identificador", name = "Situacao Item Pedido") })
	@DinamycReportMethods(name = "Situacao Item Pedido")
	public SituacaoItemPedido getSituacaoItemPedido() {
		return situacaoItemPedido;
	}

	public void setSituacaoItemPedido(SituacaoItemPedido situacaoItemPedido) {
		this.situacaoItemPedido = situacaoItemPedido;
	}

	/**
	 * Links the user group through ID_GRUPO_USUARIOS and fetches it only when first read. Nothing
	 * here prevents the same group from being attached twice to one situation.
	 */
	@ManyToOne(targetEntity = Grupo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_USUARIOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoUsuarios.identificador", name = "Grupo Usuarios") })
	@DinamycReportMethods(name = "Grupo Usuarios")
	public Grupo getGrupoUsuarios() {
		return grupoUsuarios;
	}

	public void setGrupoUsuarios(Grupo grupoUsuarios) {
		this.grupoUsuarios = grupoUsuarios;
	}

	@Override
	public String toString() {
		// Returns only the link's own id, so neither the parent nor the group is loaded for
		// display.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SituacaoItemPedidoGrupo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SituacaoItemPedidoGrupo castOther = (SituacaoItemPedidoGrupo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id alone, so the two references never change the hash, and unsaved links all
		// share one value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
