/*
 * Maps an inspection service order row with its emission day, company, inspection type, payment
 * conditions, billing unit, free-text number and instalment field, a total amount and a child list
 * of Titulo rows. Properties are annotated on their getters, so JPA reaches them through getters
 * and setters. Links are lazy many-to-one foreign keys. The Titulo list is owned by each title's
 * ordemServicoInspecao property and cascades every operation with orphan removal. Equality and
 * hashing follow the generated id.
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
@Table(name = "ORDEM_SERVICO_INSPECAO")
@DinamycReportClass(name = "Ordem Servico Inspecao")
@QueryClassFinder(name = "Ordem Servico Inspecao")
public class OrdemServicoInspecao implements Serializable {

	private Long identificador;
	private Date dataEmissao;
	private Empresa empresa;
	private String numeroOS;
	private TipoInspecao tipoInspecao;
	/**
	 * Starts empty so a new inspection order returns a non-null list.
	 */
	private List<Titulo> titulos = new ArrayList<Titulo>();
	/**
	 * Double holds amounts in binary floating point, so 0.1 plus 0.2 gives 0.30000000000000004.
	 * Nothing in this class ties the total to the titles' values.
	 */
	private Double valorTotal;
	private CondicoesPagamento condicoesPagamento;
	private UnidadeFatCliente unidadeFatCliente;
	/**
	 * Free text limited only by the 100-character column. No parsing or count check happens here.
	 */
	private String parcelas;

	@Id
	@Column(name = "ID_ORDEM_SERVICO_INSPECAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ORDEM_SERVICO_INSPECAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DATA_EMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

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
	 * Kept as text rather than a number, so no numeric ordering or range applies. The only bound
	 * is the declared 100-character column.
	 */
	@Column(name = "NUMERO_OS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroOS", name = "Numero OS") })
	@DinamycReportMethods(name = "Numero OS")
	public String getNumeroOS() {
		return numeroOS;
	}

	public void setNumeroOS(String numeroOS) {
		this.numeroOS = numeroOS;
	}

	@ManyToOne(targetEntity = TipoInspecao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_INSPECAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoInspecao.identificador", name = "Tipo Inspecao") })
	@DinamycReportMethods(name = "Tipo Inspecao")
	public TipoInspecao getTipoInspecao() {
		return tipoInspecao;
	}

	public void setTipoInspecao(TipoInspecao tipoInspecao) {
		this.tipoInspecao = tipoInspecao;
	}

	/**
	 * Each Titulo must reference this order through its ordemServicoInspecao property to get the
	 * foreign key. Removing a title from the list deletes it on flush, and removing the order
	 * removes all its titles.
	 */
	@OneToMany(mappedBy = "ordemServicoInspecao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Titulos")
	public List<Titulo> getTitulos() {
		return titulos;
	}

	/**
	 * Replaces the managed list instance. With orphan removal, Hibernate expects the loaded
	 * collection to be changed in place, so swapping it on a loaded order can fail at flush.
	 */
	public void setTitulos(List<Titulo> titulos) {
		this.titulos = titulos;
	}

	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	@ManyToOne(targetEntity = CondicoesPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "condicoesPagamento.identificador", name = "Condicoes Pagamento") })
	@DinamycReportMethods(name = "Condicoes Pagamento")
	public CondicoesPagamento getCondicoesPagamento() {
		return condicoesPagamento;
	}

	public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
		this.condicoesPagamento = condicoesPagamento;
	}

	@ManyToOne(targetEntity = UnidadeFatCliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFatCliente.identificador", name = "Unidade Fat Cliente") })
	@DinamycReportMethods(name = "Unidade Fat Cliente")
	public UnidadeFatCliente getUnidadeFatCliente() {
		return unidadeFatCliente;
	}

	public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
		this.unidadeFatCliente = unidadeFatCliente;
	}

	@Column(name = "PARCELAS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parcelas", name = "Parcelas") })
	@DinamycReportMethods(name = "Parcelas")
	public String getParcelas() {
		return parcelas;
	}

	public void setParcelas(String parcelas) {
		this.parcelas = parcelas;
	}

	@Override
	public String toString() {
		// A null id prints as the text null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Rejects null and unrelated types, while lazy proxy subclasses of this entity pass.
		if (!(other instanceof OrdemServicoInspecao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OrdemServicoInspecao castOther = (OrdemServicoInspecao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id-only hash, computed as 629 plus the id's hash: id 42 gives 671, and every unsaved
		// order gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
