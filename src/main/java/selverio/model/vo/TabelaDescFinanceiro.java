/*
 * Maps TABELA_DESC_FINANCEIRO, which ties a ClassificacaoClientes to two dates, dataInicioVig and
 * dataTerminoVig, and to a list of TabelaDescFinancProduto entries. The entries are the inverse
 * side of TabelaDescFinancProduto.tabelaDescFinanceiro, and persist, merge and remove cascade from
 * here to them. As in the other entities, getter annotations give property access, and the id
 * drives equals, hashCode and toString.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "TABELA_DESC_FINANCEIRO")
@DinamycReportClass(name = "Tabela Desc Financeiro")
@QueryClassFinder(name = "Tabela Desc Financeiro")
public class TabelaDescFinanceiro implements Serializable {

	private Long identificador;
	private ClassificacaoClientes classificacaoCliente;
	private Date dataInicioVig;
	private Date dataTerminoVig;
	/**
	 * Starts empty so a new instance can take entries at once. Each added entry also needs
	 * setTabelaDescFinanceiro(this), because the entry's column, not this list, holds the link.
	 */
	private List<TabelaDescFinancProduto> tabelaDescFinancProd = new ArrayList<TabelaDescFinancProduto>();

	@Id
	@Column(name = "ID_TABELA_DESC_FINANCEIRO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_DESC_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = ClassificacaoClientes.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLASSIFICACAO_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "classificacaoCliente.identificador", name = "Classificacao Cliente") })
	@DinamycReportMethods(name = "Classificacao Cliente")
	public ClassificacaoClientes getClassificacaoCliente() {
		return classificacaoCliente;
	}

	public void setClassificacaoCliente(ClassificacaoClientes classificacaoCliente) {
		this.classificacaoCliente = classificacaoCliente;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so a Date at 14:30 comes back at midnight of
	 * that day after a reload.
	 */
	@Column(name = "DATA_INICIO_VIG")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicioVig", name = "Data Inicio Vig") })
	@DinamycReportMethods(name = "Data Inicio Vig")
	public Date getDataInicioVig() {
		return dataInicioVig;
	}

	public void setDataInicioVig(Date dataInicioVig) {
		this.dataInicioVig = dataInicioVig;
	}

	/**
	 * Also stored date-only. The order of the two dates is left to callers.
	 */
	@Column(name = "DATA_TERMINO_VIG")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataTerminoVig", name = "Data Termino Vig") })
	@DinamycReportMethods(name = "Data Termino Vig")
	public Date getDataTerminoVig() {
		return dataTerminoVig;
	}

	public void setDataTerminoVig(Date dataTerminoVig) {
		this.dataTerminoVig = dataTerminoVig;
	}

	/**
	 * With orphanRemoval, an entry removed from this list is deleted on flush, and CascadeType.ALL
	 * also deletes every entry when this row is removed. FetchMode.SELECT loads the list with its
	 * own query on first access instead of a join. Unlike the other getters, this one carries no
	 * query field annotation.
	 */
	@OneToMany(mappedBy = "tabelaDescFinanceiro", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Tabela Desc Financ Prod")
	public List<TabelaDescFinancProduto> getTabelaDescFinancProd() {
		return tabelaDescFinancProd;
	}

	/**
	 * On a managed instance, change the loaded list's contents rather than passing a new list,
	 * because orphan tracking works on the collection instance the provider loaded.
	 */
	public void setTabelaDescFinancProd(List<TabelaDescFinancProduto> tabelaDescFinancProd) {
		this.tabelaDescFinancProd = tabelaDescFinancProd;
	}

	@Override
	public String toString() {
		// Prints only the id, so the entries list is never touched and no lazy load is triggered.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TabelaDescFinanceiro))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaDescFinanceiro castOther = (TabelaDescFinanceiro) other;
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
