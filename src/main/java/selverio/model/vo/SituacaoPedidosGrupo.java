/*
 * Link entity for SITUACAO_PEDIDOS_GRUPO: each row joins one SituacaoPedidos to one
 * GrupoDeSituacoes through foreign keys ID_SITUACAO_PEDIDOS and ID_GRUPO_DE_SITUACOES. It is the
 * owning side of SituacaoPedidos.getGrupoDeSituacoes, so its situacaoPedidos value decides which
 * parent a row belongs to. The parent's cascade saves and deletes these rows. Identity comes from
 * the generated id alone.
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
@Table(name = "SITUACAO_PEDIDOS_GRUPO")
@DinamycReportClass(name = "Situacao Pedidos Grupo")
@QueryClassFinder(name = "Situacao Pedidos Grupo")
public class SituacaoPedidosGrupo implements Serializable {

	private Long identificador;
	private SituacaoPedidos situacaoPedidos;
	private GrupoDeSituacoes grupoDeSituacoes;

	/**
	 * Filled from sequence GEN_SITUACAO_PEDIDOS_GRUPO at persist time.
	 */
	@Id
	@Column(name = "ID_SITUACAO_PEDIDOS_GRUPO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SITUACAO_PEDIDOS_GRUPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This column is the only thing that ties a row to its parent. A child placed in the parent's
	 * list with situacaoPedidos left null is stored with an empty ID_SITUACAO_PEDIDOS. Because
	 * fetching is lazy, the getter can return a proxy.
	 */
	@ManyToOne(targetEntity = SituacaoPedidos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SITUACAO_PEDIDOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "situacaoPedidos.identificador", name = "Situacao Pedidos") })
	@DinamycReportMethods(name = "Situacao Pedidos")
	public SituacaoPedidos getSituacaoPedidos() {
		return situacaoPedidos;
	}

	public void setSituacaoPedidos(SituacaoPedidos situacaoPedidos) {
		this.situacaoPedidos = situacaoPedidos;
	}

	/**
	 * No cascade is set here, so the GrupoDeSituacoes must already be persisted; Hibernate refuses
	 * to flush a reference to a transient instance.
	 */
	@ManyToOne(targetEntity = GrupoDeSituacoes.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_DE_SITUACOES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoDeSituacoes.identificador", name = "Grupo De Situacoes") })
	@DinamycReportMethods(name = "Grupo De Situacoes")
	public GrupoDeSituacoes getGrupoDeSituacoes() {
		return grupoDeSituacoes;
	}

	public void setGrupoDeSituacoes(GrupoDeSituacoes grupoDeSituacoes) {
		this.grupoDeSituacoes = grupoDeSituacoes;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SituacaoPedidosGrupo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SituacaoPedidosGrupo castOther = (SituacaoPedidosGrupo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Two unsaved links to the same pair both hash to 629, yet they compare unequal unless
		// they are the same object.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
