/*
 * Maps a price analysis for a product in table analise_pr_venda_prod, with its company, lower and
 * upper tolerances, a note, links to a TabelaPrecoBaseProduto and a TabelaPrecoCupomFiscalProduto,
 * and a list of AnalisePrVendaProdCen scenarios. The scenario list is cascaded, so saving or
 * deleting the analysis saves or deletes its scenarios, while each scenario row holds the foreign
 * key. A Timestamp version guards concurrent edits, and equals and hashCode use the generated id
 * alone.
 */
package selverio.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "analise_pr_venda_prod")
@DinamycReportClass(name="Analise Preco Venda Produto")
public class AnalisePrVendaProd implements Serializable {
	
	private Long identificador;
	private Date dataCadastro;
	private Timestamp dataAtualizacao;
	private Produto produto;
	private String observacao;
	private List<AnalisePrVendaProdCen> cenarios;
	private Double toleranciaPrecoAbaixo = 0.0;
	private Double toleranciaPrecoAcima = 0.0;
	private TabelaPrecoBaseProduto tabelaPrecoBaseProduto;
	private TabelaPrecoCupomFiscalProduto tableaPrCupomFiscalProd;
	private Empresa empresa;
	
	/**
	 * The list starts empty so scenarios can be added before the first save; on load Hibernate
	 * passes its own collection through the setter.
	 */
	public AnalisePrVendaProd(){
		cenarios = new ArrayList<>();
	}
	
	@Id    
    @Column(name ="id_analise_pr_venda_prod", nullable = false) 
    @GeneratedValue(generator="sequence", strategy=GenerationType.AUTO) 
    @SequenceGenerator(name="sequence",sequenceName="GEN_analise_pr_venda_prod")
	@DinamycReportMethods(name ="Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	
	/**
	 * TemporalType.DATE keeps only the day, so any time of day in dataCadastro is lost on save.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name ="data_cadastro")
	@DinamycReportMethods(name ="Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}
	
	/**
	 * Hibernate sets this timestamp on each update and checks it in the update, so saving a copy
	 * loaded before someone else's change fails with a stale-state error instead of overwriting
	 * it.
	 */
	@Version
	@Column(name = "data_atualizacao")
	@DinamycReportMethods(name ="Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}
	
	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}
	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="id_produto")
	@DinamycReportMethods(name ="Produto")
	@ForeignKey(name = "FK_analise_pr_venda_PROD_prod")
	public Produto getProduto() {
		return produto;
	}
	
	public void setProduto(Produto produto) {
		this.produto = produto;
	}
	
	@Column(name="Observacao",length=1000)	
	@DinamycReportMethods(name ="Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
	
	/**
	 * mappedBy makes AnalisePrVendaProdCen.analisePrVendaProd own the join column, so a scenario
	 * added here also needs that back-reference set. DELETE_ORPHAN deletes a scenario removed from
	 * the list; on a loaded analysis change the list's contents rather than setting a new list,
	 * which Hibernate rejects at flush.
	 */
	@OneToMany(mappedBy="analisePrVendaProd")
	@Cascade(value = {CascadeType.ALL,CascadeType.DELETE_ORPHAN})
    @DinamycReportMethods(name ="Cenarios")
    public List<AnalisePrVendaProdCen> getCenarios() {
		return cenarios;
	}

	public void setCenarios(List<AnalisePrVendaProdCen> cenarios) {
		this.cenarios = cenarios;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Joins id and product text with no separator, so id 7 and a product printing "X" give
		// "7X"; produto must be set, and a lazy proxy is loaded here.
		return getIdentificador() + getProduto().toString();
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	@Override
	public boolean equals(Object other) {
		if ( !(other instanceof AnalisePrVendaProd) ) return false;
		AnalisePrVendaProd castOther = (AnalisePrVendaProd) other;
		// Equality is by id only, and EqualsBuilder treats two nulls as equal, so any two unsaved
		// analyses compare equal.
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// With HashCodeBuilder's default seed 17 and multiplier 37, an unsaved analysis hashes to
		// 17 * 37 = 629, and the value changes once an id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}
	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="id_tab_pr_base_prod")
	@DinamycReportMethods(name="Tabela Preco Base Produto")
	@ForeignKey(name="FK_an_pr_venda_pr_tab_base_pr")
	@Cascade(value={CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH, CascadeType.SAVE_UPDATE})
	public TabelaPrecoBaseProduto getTabelaPrecoBaseProduto() {
		return tabelaPrecoBaseProduto;
	}

	public void setTabelaPrecoBaseProduto(TabelaPrecoBaseProduto tabelaPrecoBaseProduto) {
		this.tabelaPrecoBaseProduto = tabelaPrecoBaseProduto;
	}

	/**
	 * No cascade here: the referenced TabelaPrecoCupomFiscalProduto must already be persistent
	 * when the analysis is flushed.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="id_tab_pr_prod_cp_fiscal")
	@DinamycReportMethods(name="Tabela Preco Cupom Fiscal Produto")
	@ForeignKey(name="FK_an_pr_venda_pr_tab_cf_prod")
	public TabelaPrecoCupomFiscalProduto getTableaPrCupomFiscalProd() {
		return tableaPrCupomFiscalProd;
	}

	public void setTableaPrCupomFiscalProd(TabelaPrecoCupomFiscalProduto tableaPrCupomFiscalProd) {
		this.tableaPrCupomFiscalProd = tableaPrCupomFiscalProd;
	}

	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="id_empresa")
	@DinamycReportMethods(name="Empresa")
	@ForeignKey(name="FK_an_pr_venda_pr_empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * Both tolerances default to 0.0 to satisfy their non-null columns; a null set through either
	 * setter fails at flush.
	 */
	@Column(name="tolerancia_preco_abaixo", scale=15, precision=2, nullable=false)
	@DinamycReportMethods(name="Tolerancia Preco Abaixo")
	public Double getToleranciaPrecoAbaixo() {
		return toleranciaPrecoAbaixo;
	}

	public void setToleranciaPrecoAbaixo(Double toleranciaPrecoAbaixo) {
		this.toleranciaPrecoAbaixo = toleranciaPrecoAbaixo;
	}

	@Column(name="tolerancia_preco_acima", scale=15, precision=2, nullable=false)
	@DinamycReportMethods(name="Tolerancia Preco Acima")
	public Double getToleranciaPrecoAcima() {
		return toleranciaPrecoAcima;
	}

	public void setToleranciaPrecoAcima(Double toleranciaPrecoAcima) {
		this.toleranciaPrecoAcima = toleranciaPrecoAcima;
	}
	
}
