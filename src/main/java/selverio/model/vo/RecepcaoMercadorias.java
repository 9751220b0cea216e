/*
 * Maps table RECEPCAO_MERCADORIAS to an entity recording a receipt with two dates, lazy links to
 * Empresa, NotaFiscalTerceiros and Usuario, and a child list of ItemRecepcaoMercadorias whose
 * lifecycle it controls through cascade and orphan removal. Each getter carries its column or join
 * mapping plus labels for the report and query-finder annotations. Equality, hashing and toString
 * use only the id.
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
@Table(name = "RECEPCAO_MERCADORIAS")
@DinamycReportClass(name = "Recepcao Mercadorias")
@QueryClassFinder(name = "Recepcao Mercadorias")
public class RecepcaoMercadorias implements Serializable {

	private Long identificador;
	private Date dataCadastro;
	private Date dataEntradaSaida;
	private Empresa empresa;
	/**
	 * Starts as an empty ArrayList so a new receipt can take items without a null check; the
	 * getter returns this same list, so callers change it in place.
	 */
	private List<ItemRecepcaoMercadorias> itemRecepcao = new ArrayList<ItemRecepcaoMercadorias>();
	private NotaFiscalTerceiros notaFiscalTerceiros;
	private Usuario usuario;

	@Id
	@Column(name = "ID_RECEPCAO_MERCADORIAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_RECEPCAO_MERCADORIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day on the Date is dropped
	 * when it is saved.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Column(name = "DATA_ENTRADA_SAIDA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEntradaSaida", name = "Data Entrada Saida") })
	@DinamycReportMethods(name = "Data Entrada Saida")
	public Date getDataEntradaSaida() {
		return dataEntradaSaida;
	}

	public void setDataEntradaSaida(Date dataEntradaSaida) {
		this.dataEntradaSaida = dataEntradaSaida;
	}

	/**
	 * Loaded lazily: the Empresa is fetched on first access, which needs an open Hibernate session
	 * at that moment; the query-finder path empresa.identificador reaches its id.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * mappedBy makes each item's recepcaoMercadoria property own the foreign key, so an item added
	 * here is linked only once that back-reference points to this receipt; CascadeType.ALL carries
	 * persist, merge and remove to the items, and orphanRemoval deletes an item's row once it
	 * leaves this list. FetchMode.SELECT loads the items with a separate query when first touched.
	 */
	@OneToMany(mappedBy = "recepcaoMercadoria", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Recepcao")
	public List<ItemRecepcaoMercadorias> getItemRecepcao() {
		return itemRecepcao;
	}

	/**
	 * With orphanRemoval on, Hibernate tracks the list it loaded; altering that list in place
	 * keeps the tracking, while handing a new list to a managed entity can make Hibernate reject
	 * the flush.
	 */
	public void setItemRecepcao(List<ItemRecepcaoMercadorias> itemRecepcao) {
		this.itemRecepcao = itemRecepcao;
	}

	/**
	 * Optional lazy link through ID_NOTA_FISCAL_TERCEIROS; the join column keeps its default
	 * nullable setting, so a receipt may be stored without it.
	 */
	@ManyToOne(targetEntity = NotaFiscalTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaFiscalTerceiros.identificador", name = "Nota Fiscal Terceiros") })
	@DinamycReportMethods(name = "Nota Fiscal Terceiros")
	public NotaFiscalTerceiros getNotaFiscalTerceiros() {
		return notaFiscalTerceiros;
	}

	public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
		this.notaFiscalTerceiros = notaFiscalTerceiros;
	}

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RecepcaoMercadorias))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RecepcaoMercadorias castOther = (RecepcaoMercadorias) other;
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
