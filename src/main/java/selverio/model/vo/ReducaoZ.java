/*
 * Maps table REDUCAO_Z to an entity holding Integer counters, an emission date, ICMS and sales
 * totals as Doubles, lazy links to Empresa, ImpressoraFiscal and two PlanoConta rows, and a
 * cascaded child list of LivroFiscal. All values are stored as set; no total is derived from the
 * others here. The id alone drives equals, hashCode and toString.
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
@Table(name = "REDUCAO_Z")
@DinamycReportClass(name = "Reducao Z")
@QueryClassFinder(name = "Reducao Z")
public class ReducaoZ implements Serializable {

	private Long identificador;
	/**
	 * Boxed Integer, so an unset counter is null rather than 0, and unboxing it in arithmetic
	 * would throw NullPointerException.
	 */
	private Integer contadorCRZ;
	private Integer contadorReinicio;
	private Date dataEmissao;
	private Empresa empresa;
	private ImpressoraFiscal impressoraFiscal;
	/**
	 * Initialised empty so a new instance can collect LivroFiscal rows straight away; the getter
	 * returns this very list.
	 */
	private List<LivroFiscal> livrosFiscais = new ArrayList<LivroFiscal>();
	/**
	 * Two separate references into PlanoConta, one through ID_PLANO_CONTA_CUSTOS and one through
	 * ID_PLANO_CONTA_RECEITAS, so both may point at the same account or at different ones.
	 */
	private PlanoConta planoContaCustos;
	private PlanoConta planoContaReceitas;
	/**
	 * Stored independently of ultimoCOO; any ordering between the two values is left to callers.
	 */
	private Integer primeiroCOO;
	private Integer ultimoCOO;
	private Double valorCancelamentoICMS;
	private Double valorDescontoICMS;
	private Double valorTotalGeral;
	private Double valorVendaBruta;

	/**
	 * Until persist fills the id from sequence GEN_REDUCAO_Z, it is null and the instance hashes
	 * to 629.
	 */
	@Id
	@Column(name = "ID_REDUCAO_Z", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_REDUCAO_Z")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CONTADOR_CRZ")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contadorCRZ", name = "Contador CRZ") })
	@DinamycReportMethods(name = "Contador CRZ")
	public Integer getContadorCRZ() {
		return contadorCRZ;
	}

	public void setContadorCRZ(Integer contadorCRZ) {
		this.contadorCRZ = contadorCRZ;
	}

	@Column(name = "CONTADOR_REINICIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contadorReinicio", name = "Contador Reinicio") })
	@DinamycReportMethods(name = "Contador Reinicio")
	public Integer getContadorReinicio() {
		return contadorReinicio;
	}

	public void setContadorReinicio(Integer contadorReinicio) {
		this.contadorReinicio = contadorReinicio;
	}

	/**
	 * TemporalType.DATE drops the time of day from dataEmissao on save.
	 */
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

	/**
	 * Lazy like every ManyToOne here: the Empresa loads when first used and needs an open session
	 * at that moment.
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
	 * Joined through ID_IMPRESSORA_FISCAL; query-finder path impressoraFiscal.identificador
	 * filters by the related row's id.
	 */
	@ManyToOne(targetEntity = ImpressoraFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_IMPRESSORA_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "impressoraFiscal.identificador", name = "Impressora Fiscal") })
	@DinamycReportMethods(name = "Impressora Fiscal")
	public ImpressoraFiscal getImpressoraFiscal() {
		return impressoraFiscal;
	}

	public void setImpressoraFiscal(ImpressoraFiscal impressoraFiscal) {
		this.impressoraFiscal = impressoraFiscal;
	}

	/**
	 * Owned by the reducaoZ property of each LivroFiscal, which must be set for the link to
	 * persist; cascade ALL and orphanRemoval tie the books' rows to this entity and delete any
	 * book removed from the list, and FetchMode.SELECT loads them with a separate query on first
	 * access.
	 */
	@OneToMany(mappedBy = "reducaoZ", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Livros Fiscais")
	public List<LivroFiscal> getLivrosFiscais() {
		return livrosFiscais;
	}

	/**
	 * Replacing the collection of a managed instance discards the list Hibernate tracks for orphan
	 * removal and can make the flush fail, so edit the list from getLivrosFiscais instead.
	 */
	public void setLivrosFiscais(List<LivroFiscal> livrosFiscais) {
		this.livrosFiscais = livrosFiscais;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_CUSTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaCustos.identificador", name = "Plano Conta Custos") })
	@DinamycReportMethods(name = "Plano Conta Custos")
	public PlanoConta getPlanoContaCustos() {
		return planoContaCustos;
	}

	public void setPlanoContaCustos(PlanoConta planoContaCustos) {
		this.planoContaCustos = planoContaCustos;
	}

	/**
	 * Same target type as getPlanoContaCustos but a different join column, so query-finder paths
	 * planoContaCustos.identificador and planoContaReceitas.identificador filter independently.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_RECEITAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaReceitas.identificador", name = "Plano Conta Receitas") })
	@DinamycReportMethods(name = "Plano Conta Receitas")
	public PlanoConta getPlanoContaReceitas() {
		return planoContaReceitas;
	}

	public void setPlanoContaReceitas(PlanoConta planoContaReceitas) {
		this.planoContaReceitas = planoContaReceitas;
	}

	@Column(name = "PRIMEIRO_COO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "primeiroCOO", name = "Primeiro COO") })
	@DinamycReportMethods(name = "Primeiro COO")
	public Integer getPrimeiroCOO() {
		return primeiroCOO;
	}

	public void setPrimeiroCOO(Integer primeiroCOO) {
		this.primeiroCOO = primeiroCOO;
	}

	@Column(name = "ULTIMO_COO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ultimoCOO", name = "Ultimo COO") })
	@DinamycReportMethods(name = "Ultimo COO")
	public Integer getUltimoCOO() {
		return ultimoCOO;
	}

	public void setUltimoCOO(Integer ultimoCOO) {
		this.ultimoCOO = ultimoCOO;
	}

	/**
	 * The ICMS and sales amounts below are boxed Doubles mapped one-to-one to their columns, so
	 * each may be null and none is computed from the others.
	 */
	@Column(name = "VALOR_CANCELAMENTO_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCancelamentoICMS", name = "Valor Cancelamento ICMS") })
	@DinamycReportMethods(name = "Valor Cancelamento ICMS")
	public Double getValorCancelamentoICMS() {
		return valorCancelamentoICMS;
	}

	public void setValorCancelamentoICMS(Double valorCancelamentoICMS) {
		this.valorCancelamentoICMS = valorCancelamentoICMS;
	}

	@Column(name = "VALOR_DESCONTO_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDescontoICMS", name = "Valor Desconto ICMS") })
	@DinamycReportMethods(name = "Valor Desconto ICMS")
	public Double getValorDescontoICMS() {
		return valorDescontoICMS;
	}

	public void setValorDescontoICMS(Double valorDescontoICMS) {
		this.valorDescontoICMS = valorDescontoICMS;
	}

	@Column(name = "VALOR_TOTAL_GERAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotalGeral", name = "Valor Total Geral") })
	@DinamycReportMethods(name = "Valor Total Geral")
	public Double getValorTotalGeral() {
		return valorTotalGeral;
	}

	public void setValorTotalGeral(Double valorTotalGeral) {
		this.valorTotalGeral = valorTotalGeral;
	}

	@Column(name = "VALOR_VENDA_BRUTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorVendaBruta", name = "Valor Venda Bruta") })
	@DinamycReportMethods(name = "Valor Venda Bruta")
	public Double getValorVendaBruta() {
		return valorVendaBruta;
	}

	public void setValorVendaBruta(Double valorVendaBruta) {
		this.valorVendaBruta = valorVendaBruta;
	}

	@Override
	public String toString() {
		// Text is just the id, so id 15 prints as 15 and an unsaved instance prints as null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ReducaoZ))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ReducaoZ castOther = (ReducaoZ) other;
		// Comparing through getIdentificador lets a Hibernate lazy proxy, a subclass accepted by
		// instanceof, supply its id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// 17*37 plus the id's hash: id 4 gives 633, so two ReducaoZ objects with id 4 get the same
		// hash, as equals requires.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
