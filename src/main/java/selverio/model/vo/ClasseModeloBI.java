/*
 * Maps the CLASSE_MODELO_BI table to a JPA entity that groups three child lists of nodes under one
 * business-intelligence object. The lists are owned by the child rows, cascade every operation and
 * delete removed children. Equality and hash code follow the sequence-generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "CLASSE_MODELO_BI")
@DinamycReportClass(name = "Classe Modelo BI")
@QueryClassFinder(name = "Classe Modelo BI")
public class ClasseModeloBI implements Serializable {

	private Long identificador;
	private BusinessIntelligenceObjetos businessIntelligenceObjetos;
	/**
	 * Each list starts empty, not null, so callers can add to it before the first save.
	 */
	private List<WhereNodeBI> nodosCondicao = new ArrayList<WhereNodeBI>();
	private List<OrderNodeBI> nodosOrdenacao = new ArrayList<OrderNodeBI>();
	private List<CheckNodeBI> nodosSelecao = new ArrayList<CheckNodeBI>();

	@Id
	@Column(name = "ID_CLASSE_MODELO_BI", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CLASSE_MODELO_BI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This side owns the link through the ID_BUSINE_INTELL_OBJETO column. Under LAZY fetch the
	 * value may be a proxy that loads on first access.
	 */
	@ManyToOne(targetEntity = BusinessIntelligenceObjetos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BUSINE_INTELL_OBJETO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "businessIntelligenceObjetos.identificador", name = "Business Intelligence Objetos") })
	@DinamycReportMethods(name = "Business Intelligence Objetos")
	public BusinessIntelligenceObjetos getBusinessIntelligenceObjetos() {
		return businessIntelligenceObjetos;
	}

	public void setBusinessIntelligenceObjetos(BusinessIntelligenceObjetos businessIntelligenceObjetos) {
		this.businessIntelligenceObjetos = businessIntelligenceObjetos;
	}

	/**
	 * mappedBy means each WhereNodeBI stores the foreign key through its own classeModelo
	 * property. Adding a node to this list alone writes no link unless that property also points
	 * here. With cascade ALL the node is saved together with this entity. orphanRemoval deletes a
	 * node that is removed from the list at the next flush.
	 */
	@OneToMany(mappedBy = "classeModelo", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Nodos Condicao")
	public List<WhereNodeBI> getNodosCondicao() {
		return nodosCondicao;
	}

	public void setNodosCondicao(List<WhereNodeBI> nodosCondicao) {
		this.nodosCondicao = nodosCondicao;
	}

	/**
	 * Same ownership rule as the condition nodes: an OrderNodeBI is linked only when its
	 * classeModelo property references this object. Removing it from the list deletes its row.
	 */
	@OneToMany(mappedBy = "classeModelo", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Nodos Ordenacao")
	public List<OrderNodeBI> getNodosOrdenacao() {
		return nodosOrdenacao;
	}

	public void setNodosOrdenacao(List<OrderNodeBI> nodosOrdenacao) {
		this.nodosOrdenacao = nodosOrdenacao;
	}

	/**
	 * These nodes map back through a property named classeModeloBI, not classeModelo as in the two
	 * other lists. FetchMode.SELECT loads the list with its own query on first access.
	 */
	@OneToMany(mappedBy = "classeModeloBI", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Nodos Selecao")
	public List<CheckNodeBI> getNodosSelecao() {
		return nodosSelecao;
	}

	public void setNodosSelecao(List<CheckNodeBI> nodosSelecao) {
		this.nodosSelecao = nodosSelecao;
	}

	/**
	 * Only the id is printed, so the child lists are never touched and no lazy load is triggered.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ClasseModeloBI))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ClasseModeloBI castOther = (ClasseModeloBI) other;
		// Comparing ids through the getter works for proxies too. For example, ids 21 and 21 are
		// equal without loading any node list.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * The hash ignores the lists and the related object, so it changes only when the id is first
	 * assigned.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
