/*
 * Maps table ROTA_CLIENTES: a description, a lazy link to GrupoCidades, and a list of
 * RotaClientesItem children. Each child owns the foreign key through its rotaClientes property.
 * This list is the inverse side, which cascades every operation and deletes removed items.
 * toString combines the id and the description, while equals and hashCode use the id only.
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
@Table(name = "ROTA_CLIENTES")
@DinamycReportClass(name = "Rota Clientes")
@QueryClassFinder(name = "Rota Clientes")
public class RotaClientes implements Serializable {

	private Long identificador;
	private String descricao;
	private GrupoCidades grupoCidades;
	/**
	 * Starts as an empty list so that a new instance can take items before it is saved; on load,
	 * the provider sets the list through setItens.
	 */
	private List<RotaClientesItem> itens = new ArrayList<RotaClientesItem>();

	@Id
	@Column(name = "ID_ROTA_CLIENTES", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ROTA_CLIENTES")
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
	 * LAZY many-to-one: the getter may return a proxy for the group until the group is read inside
	 * an open persistence context.
	 */
	@ManyToOne(targetEntity = GrupoCidades.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_CIDADES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoCidades.identificador", name = "Grupo Cidades") })
	@DinamycReportMethods(name = "Grupo Cidades")
	public GrupoCidades getGrupoCidades() {
		return grupoCidades;
	}

	public void setGrupoCidades(GrupoCidades grupoCidades) {
		this.grupoCidades = grupoCidades;
	}

	/**
	 * mappedBy makes RotaClientesItem.rotaClientes the owner of ID_ROTA_CLIENTES, so an item added
	 * here is stored with that column only if its setRotaClientes was also called with this
	 * instance. CascadeType.ALL carries persist, merge and remove to the items, and orphanRemoval
	 * deletes an item dropped from the list. FetchMode.SELECT loads the items with a separate
	 * query on first access.
	 */
	@OneToMany(mappedBy = "rotaClientes", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens")
	public List<RotaClientesItem> getItens() {
		return itens;
	}

	public void setItens(List<RotaClientesItem> itens) {
		this.itens = itens;
	}

	@Override
	public String toString() {
		// String concatenation prints null values as text. An id of 5 with descricao "Norte" gives
		// "5-Norte", and an instance with neither set gives "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RotaClientes))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RotaClientes castOther = (RotaClientes) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The item list is not hashed, so hashing never loads the lazy collection.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
