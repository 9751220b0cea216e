/*
 * Maps a TABELA_CALCULO_FRETE row tied to one Cliente and to two separate sets of Cidade rows, one
 * through TAB_CALC_FRETE_CIDADE and one through TAB_CALC_FRETE_CIDADE_DEST. This entity owns both
 * join tables, so changing either list and saving rewrites the matching join rows, while the
 * Cidade rows themselves are never cascaded. Equality and hashing follow the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "TABELA_CALCULO_FRETE")
@DinamycReportClass(name = "Tabela Calculo Frete")
@QueryClassFinder(name = "Tabela Calculo Frete")
public class TabelaCalculoFrete implements Serializable {

	private Long identificador;
	private Cliente cliente;

	@Id
	@Column(name = "ID_TABELA_CALCULO_FRETE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_CALCULO_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy key ID_CLIENTE without cascade, so the Cliente must already be saved; outside a session
	 * only its id can be read.
	 */
	@ManyToOne(targetEntity = Cliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cliente.identificador", name = "Cliente") })
	@DinamycReportMethods(name = "Cliente")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TabelaCalculoFrete))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaCalculoFrete castOther = (TabelaCalculoFrete) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Declared after the methods but mapped like the rest, through their getters. Both start
	 * empty, so cities can be added before the first save.
	 */
	private List<Cidade> cidades = new ArrayList<Cidade>();
	private List<Cidade> cidadesDestino = new ArrayList<Cidade>();

	/**
	 * Unidirectional many-to-many: only this side writes TAB_CALC_FRETE_CIDADE, with ID_CIDADE
	 * pointing at each city. As a List without an order column, Hibernate treats it as a bag, so
	 * the same city can appear twice and a change may rewrite every join row for this table.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "TAB_CALC_FRETE_CIDADE", joinColumns = { @JoinColumn(name = "ID_TABELA_CALCULO_FRETE") }, inverseJoinColumns = { @JoinColumn(name = "ID_CIDADE") })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Cidades")
	public List<Cidade> getCidades() {
		return cidades;
	}

	public void setCidades(List<Cidade> cidades) {
		this.cidades = cidades;
	}

	/**
	 * Same mapping as cidades but on its own join table, so a city may sit in both lists, and each
	 * list is stored and loaded separately.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "TAB_CALC_FRETE_CIDADE_DEST", joinColumns = { @JoinColumn(name = "ID_TABELA_CALCULO_FRETE") }, inverseJoinColumns = { @JoinColumn(name = "ID_CIDADE") })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Cidades Destino")
	public List<Cidade> getCidadesDestino() {
		return cidadesDestino;
	}

	public void setCidadesDestino(List<Cidade> cidadesDestino) {
		this.cidadesDestino = cidadesDestino;
	}

}
