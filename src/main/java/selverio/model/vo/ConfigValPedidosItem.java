/*
 * Maps table CONFIG_VAL_PEDIDOS_ITEM as a JPA entity that belongs to one ConfigValPedidos and
 * refers to an AvaliadorExpressoes. It also holds a description, an ativo flag and two Short type
 * codes. It owns the link to its ConfigValPedidos through column ID_CONFIG_VAL_PEDIDOS, which the
 * parent's itens list reads back. Its text form joins id and description, while equality and
 * hashing use the id.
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
@Table(name = "CONFIG_VAL_PEDIDOS_ITEM")
@DinamycReportClass(name = "Config Val Pedidos Item")
@QueryClassFinder(name = "Config Val Pedidos Item")
public class ConfigValPedidosItem implements Serializable {

	private Long identificador;
	/**
	 * This Short code, like tipoValPedidos and tipoValidacao below, is nullable and takes any
	 * value; no set of allowed values is kept here.
	 */
	private Short ativo;
	private AvaliadorExpressoes avaliadorExpressoes;
	private ConfigValPedidos configValPedidos;
	private String descricao;
	private Short tipoValPedidos;
	private Short tipoValidacao;

	/**
	 * Annotations placed on the getters give property access, so JPA goes through these accessors
	 * for every column.
	 */
	@Id
	@Column(name = "ID_CONFIG_VAL_PEDIDOS_ITEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONFIG_VAL_PEDIDOS_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	/**
	 * Lazy proxy; since this is a many-to-one link, several items may point at the same
	 * AvaliadorExpressoes.
	 */
	@ManyToOne(targetEntity = AvaliadorExpressoes.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_AVALIADOR_EXPRESSOES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "avaliadorExpressoes.identificador", name = "Avaliador Expressoes") })
	@DinamycReportMethods(name = "Avaliador Expressoes")
	public AvaliadorExpressoes getAvaliadorExpressoes() {
		return avaliadorExpressoes;
	}

	public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
		this.avaliadorExpressoes = avaliadorExpressoes;
	}

	/**
	 * Setting this fills ID_CONFIG_VAL_PEDIDOS; adding the item to the parent's itens list without
	 * it leaves the column empty. Keep both sides in step by hand.
	 */
	@ManyToOne(targetEntity = ConfigValPedidos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONFIG_VAL_PEDIDOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "configValPedidos.identificador", name = "Config Val Pedidos") })
	@DinamycReportMethods(name = "Config Val Pedidos")
	public ConfigValPedidos getConfigValPedidos() {
		return configValPedidos;
	}

	public void setConfigValPedidos(ConfigValPedidos configValPedidos) {
		this.configValPedidos = configValPedidos;
	}

	/**
	 * The mapped length is 100; the setter accepts any string as given.
	 */
	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "TIPO_VAL_PEDIDOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoValPedidos", name = "Tipo Val Pedidos") })
	@DinamycReportMethods(name = "Tipo Val Pedidos")
	public Short getTipoValPedidos() {
		return tipoValPedidos;
	}

	public void setTipoValPedidos(Short tipoValPedidos) {
		this.tipoValPedidos = tipoValPedidos;
	}

	@Column(name = "TIPO_VALIDACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoValidacao", name = "Tipo Validacao") })
	@DinamycReportMethods(name = "Tipo Validacao")
	public Short getTipoValidacao() {
		return tipoValidacao;
	}

	public void setTipoValidacao(Short tipoValidacao) {
		this.tipoValidacao = tipoValidacao;
	}

	@Override
	public String toString() {
		// String concatenation prints nulls as text: id 7 with descricao "Limite" gives
		// "7-Limite", and a new item without a description gives "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// Accepts Hibernate proxies, as they subclass this class, and returns false for null.
		if (!(other instanceof ConfigValPedidosItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ConfigValPedidosItem castOther = (ConfigValPedidosItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The description plays no part in the hash even though toString shows it; unsaved items
		// all share one hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
