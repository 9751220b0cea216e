/*
 * Maps a row of SITUACAO_PEDIDOS to a JPA entity holding a description, two Short columns, an
 * EMAIL value, a lazy link to a ModeloEmail and an owned list of SituacaoPedidosGrupo rows.
 * Annotations sit on the getters, so the provider goes through the accessors. The list is the
 * inverse side of SituacaoPedidosGrupo.getSituacaoPedidos: each child row carries the foreign key
 * ID_SITUACAO_PEDIDOS, and persisting, merging or removing this entity cascades to the children.
 * Equality and hashing depend only on the generated id.
 */
package selverio.model.vo;

import java.util.ArrayList;
import java.util.List;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Fetch;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;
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
@Table(name = "SITUACAO_PEDIDOS")
@DinamycReportClass(name = "Situacao Pedidos")
@QueryClassFinder(name = "Situacao Pedidos")
public class SituacaoPedidos implements Serializable {

	private Long identificador;
	private Short cancelarTitulos;
	private String descricao;
	private Double email;
	private Short enviarSomenteNfAprovada;
	private ModeloEmail modeloEmail;
	/**
	 * Starts as an empty ArrayList so children can be added to a new instance; on load, the
	 * provider replaces it through the setter with its own tracked collection.
	 */
	private List<SituacaoPedidosGrupo> grupoDeSituacoes = new ArrayList<SituacaoPedidosGrupo>();

	@Id
	@Column(name = "ID_SITUACAO_PEDIDOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SITUACAO_PEDIDOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CANCELAR_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cancelarTitulos", name = "Cancelar Titulos") })
	@DinamycReportMethods(name = "Cancelar Titulos")
	public Short getCancelarTitulos() {
		return cancelarTitulos;
	}

	public void setCancelarTitulos(Short cancelarTitulos) {
		this.cancelarTitulos = cancelarTitulos;
	}

	/**
	 * length = 100 shapes the column definition only; the setter accepts a longer string, and the
	 * database decides what happens at insert.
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

	@Column(name = "EMAIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "email", name = "Email") })
	@DinamycReportMethods(name = "Email")
	public Double getEmail() {
		return email;
	}

	public void setEmail(Double email) {
		this.email = email;
	}

	@Column(name = "ENVIAR_SOMENTE_NF_APROVADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "enviarSomenteNfAprovada", name = "Enviar Somente Nf Aprovada") })
	@DinamycReportMethods(name = "Enviar Somente Nf Aprovada")
	public Short getEnviarSomenteNfAprovada() {
		return enviarSomenteNfAprovada;
	}

	public void setEnviarSomenteNfAprovada(Short enviarSomenteNfAprovada) {
		this.enviarSomenteNfAprovada = enviarSomenteNfAprovada;
	}

	/**
	 * LAZY means a loaded entity may return an uninitialized proxy here, and reading its fields
	 * needs an open session. No cascade is set, so the ModeloEmail must already be persisted when
	 * this entity is flushed.
	 */
	@ManyToOne(targetEntity = ModeloEmail.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_EMAIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloEmail.identificador", name = "Modelo Email") })
	@DinamycReportMethods(name = "Modelo Email")
	public ModeloEmail getModeloEmail() {
		return modeloEmail;
	}

	public void setModeloEmail(ModeloEmail modeloEmail) {
		this.modeloEmail = modeloEmail;
	}

	/**
	 * orphanRemoval deletes a SituacaoPedidosGrupo row as soon as it leaves this list, and
	 * FetchMode.SELECT loads the list with its own query on first access. Adding a child here does
	 * not fill its foreign key; the child's setSituacaoPedidos must point back to this entity.
	 */
	@OneToMany(mappedBy = "situacaoPedidos", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grupo De Situacoes")
	public List<SituacaoPedidosGrupo> getGrupoDeSituacoes() {
		return grupoDeSituacoes;
	}

	/**
	 * With orphanRemoval, Hibernate watches the collection instance it loaded. On a managed
	 * entity, change that list's contents rather than passing in a new list, which makes Hibernate
	 * fail at flush.
	 */
	public void setGrupoDeSituacoes(List<SituacaoPedidosGrupo> grupoDeSituacoes) {
		this.grupoDeSituacoes = grupoDeSituacoes;
	}

	@Override
	public String toString() {
		// Id 12 with description Open prints as 12-Open, and an unsaved instance without a
		// description prints as null-null.
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SituacaoPedidos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SituacaoPedidos castOther = (SituacaoPedidos) other;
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
