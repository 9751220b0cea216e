/*
 * Maps table RECISAO to an entity holding a code, several dates, Short flags, Double amounts and
 * lazy links to CadastroRecisao, Colaborador and Empresa, plus a cascaded child list of
 * ItemMovimentoRescisao. Getters carry the column or join mapping together with report and
 * query-finder labels. Nothing here computes one amount from another; each is stored exactly as
 * set. Equality and hashing use the id, while toString joins id and code.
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
@Table(name = "RECISAO")
@DinamycReportClass(name = "Recisao")
@QueryClassFinder(name = "Recisao")
public class Recisao implements Serializable {

	private Long identificador;
	/**
	 * Boxed Short, so the column may hold null as well as any small number; nothing in this class
	 * limits the values.
	 */
	private Short avisoIndenizado;
	/**
	 * Fetched lazily through ID_CADASTRO_RECISAO and filtered by query-finder path
	 * cadastroRecisao.identificador.
	 */
	private CadastroRecisao cadastroRecisao;
	private String codigo;
	private Colaborador colaborador;
	private Date dataAfastamento;
	private Date dataPagamento;
	private Date dataVencimentoGrrf;
	private Empresa empresa;
	/**
	 * Starts empty rather than null, so a new instance can take items at once; the same list
	 * object is what the getter hands out.
	 */
	private List<ItemMovimentoRescisao> itemRescisao = new ArrayList<ItemMovimentoRescisao>();
	/**
	 * The monetary fields are boxed Doubles, so each may be null when its column is empty; callers
	 * doing arithmetic must handle that before unboxing.
	 */
	private Double maiorSalario;
	private Short recisaoComplementar;
	private Double vlrIrrf13;
	private Double vlrIrrfFerias;
	private Double vlrLiquido;
	private Double vlrTotalGrrf;
	private Double vrlIrrf;

	@Id
	@Column(name = "ID_RECISAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_RECISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "AVISO_INDENIZADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "avisoIndenizado", name = "Aviso Indenizado") })
	@DinamycReportMethods(name = "Aviso Indenizado")
	public Short getAvisoIndenizado() {
		return avisoIndenizado;
	}

	public void setAvisoIndenizado(Short avisoIndenizado) {
		this.avisoIndenizado = avisoIndenizado;
	}

	@ManyToOne(targetEntity = CadastroRecisao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CADASTRO_RECISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cadastroRecisao.identificador", name = "Cadastro Recisao") })
	@DinamycReportMethods(name = "Cadastro Recisao")
	public CadastroRecisao getCadastroRecisao() {
		return cadastroRecisao;
	}

	public void setCadastroRecisao(CadastroRecisao cadastroRecisao) {
		this.cadastroRecisao = cadastroRecisao;
	}

	/**
	 * length = 100 sizes column CODIGO when the schema is generated; no length check happens in
	 * this class.
	 */
	@Column(name = "CODIGO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	/**
	 * Stored as a date without time; the same TemporalType.DATE mapping applies to dataPagamento
	 * and dataVencimentoGrrf below.
	 */
	@Column(name = "DATA_AFASTAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAfastamento", name = "Data Afastamento") })
	@DinamycReportMethods(name = "Data Afastamento")
	public Date getDataAfastamento() {
		return dataAfastamento;
	}

	public void setDataAfastamento(Date dataAfastamento) {
		this.dataAfastamento = dataAfastamento;
	}

	@Column(name = "DATA_PAGAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPagamento", name = "Data Pagamento") })
	@DinamycReportMethods(name = "Data Pagamento")
	public Date getDataPagamento() {
		return dataPagamento;
	}

	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	@Column(name = "DATA_VENCIMENTO_GRRF")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencimentoGrrf", name = "Data Vencimento Grrf") })
	@DinamycReportMethods(name = "Data Vencimento Grrf")
	public Date getDataVencimentoGrrf() {
		return dataVencimentoGrrf;
	}

	public void setDataVencimentoGrrf(Date dataVencimentoGrrf) {
		this.dataVencimentoGrrf = dataVencimentoGrrf;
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
	 * The items' recisao property holds the foreign key, so each added item must point back here
	 * to be saved linked; cascade ALL and orphanRemoval make the items' rows follow this entity's
	 * persist, merge and delete, and drop any item taken out of the list.
	 */
	@OneToMany(mappedBy = "recisao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Rescisao")
	public List<ItemMovimentoRescisao> getItemRescisao() {
		return itemRescisao;
	}

	/**
	 * Prefer changing the list from getItemRescisao in place; replacing it on a managed entity
	 * breaks the collection Hibernate tracks for orphan removal and can fail the flush.
	 */
	public void setItemRescisao(List<ItemMovimentoRescisao> itemRescisao) {
		this.itemRescisao = itemRescisao;
	}

	@Column(name = "MAIOR_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "maiorSalario", name = "Maior Salario") })
	@DinamycReportMethods(name = "Maior Salario")
	public Double getMaiorSalario() {
		return maiorSalario;
	}

	public void setMaiorSalario(Double maiorSalario) {
		this.maiorSalario = maiorSalario;
	}

	/**
	 * Same boxed Short form as avisoIndenizado, mapped to RECISAO_COMPLEMENTAR.
	 */
	@Column(name = "RECISAO_COMPLEMENTAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "recisaoComplementar", name = "Recisao Complementar") })
	@DinamycReportMethods(name = "Recisao Complementar")
	public Short getRecisaoComplementar() {
		return recisaoComplementar;
	}

	public void setRecisaoComplementar(Short recisaoComplementar) {
		this.recisaoComplementar = recisaoComplementar;
	}

	@Column(name = "VLR_IRRF13")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrIrrf13", name = "Vlr Irrf13") })
	@DinamycReportMethods(name = "Vlr Irrf13")
	public Double getVlrIrrf13() {
		return vlrIrrf13;
	}

	public void setVlrIrrf13(Double vlrIrrf13) {
		this.vlrIrrf13 = vlrIrrf13;
	}

	@Column(name = "VLR_IRRF_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrIrrfFerias", name = "Vlr Irrf Ferias") })
	@DinamycReportMethods(name = "Vlr Irrf Ferias")
	public Double getVlrIrrfFerias() {
		return vlrIrrfFerias;
	}

	public void setVlrIrrfFerias(Double vlrIrrfFerias) {
		this.vlrIrrfFerias = vlrIrrfFerias;
	}

	@Column(name = "VLR_LIQUIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrLiquido", name = "Vlr Liquido") })
	@DinamycReportMethods(name = "Vlr Liquido")
	public Double getVlrLiquido() {
		return vlrLiquido;
	}

	public void setVlrLiquido(Double vlrLiquido) {
		this.vlrLiquido = vlrLiquido;
	}

	@Column(name = "VLR_TOTAL_GRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrTotalGrrf", name = "Vlr Total Grrf") })
	@DinamycReportMethods(name = "Vlr Total Grrf")
	public Double getVlrTotalGrrf() {
		return vlrTotalGrrf;
	}

	public void setVlrTotalGrrf(Double vlrTotalGrrf) {
		this.vlrTotalGrrf = vlrTotalGrrf;
	}

	/**
	 * Field, getter, setter and column all use the spelling vrlIrrf and VRL_IRRF, and the
	 * query-finder field name must keep matching the property name.
	 */
	@Column(name = "VRL_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrlIrrf", name = "Vrl Irrf") })
	@DinamycReportMethods(name = "Vrl Irrf")
	public Double getVrlIrrf() {
		return vrlIrrf;
	}

	public void setVrlIrrf(Double vrlIrrf) {
		this.vrlIrrf = vrlIrrf;
	}

	@Override
	public String toString() {
		// Joins id and code with a dash by string concatenation, so id 7 and code AB give 7-AB,
		// and an unsaved entity without a code gives null-null.
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Recisao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Recisao castOther = (Recisao) other;
		// Both ids are read through the getters, so a Hibernate lazy proxy of Recisao, which
		// passes instanceof as a subclass, compares by its loaded id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash depends on the id only, so it agrees with equals for saved instances: id 10 hashes
		// to 17*37+10 = 639.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
