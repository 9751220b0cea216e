/*
 * Maps one scenario of a product price analysis in table analise_pr_venda_pr_cen: a description, a
 * linked AvaliadorExpressoes, a Short cenarioEscolhido, a numeric result, and links to its owning
 * AnalisePrVendaProd and to an AnalisePrVendaProdTab. The owner's cenarios list is mapped by the
 * analisePrVendaProd property here, so this side writes the foreign key while the owner's cascades
 * decide when scenarios are saved or deleted. Once saved, a scenario's identity is its generated
 * id.
 */
package selverio.model.vo;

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
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "analise_pr_venda_pr_cen")
@DinamycReportClass(name="Tabela Analise Preco Venda Produto - Cenarios")
public class AnalisePrVendaProdCen implements Serializable {
	
	private Long identificador;
	private String descricao;
	private AvaliadorExpressoes avaliadorExpressoes;
	private Short cenarioEscolhido;
	/**
	 * Starts at 0.0, so a scenario whose result was never set reads and stores 0.0 rather than
	 * null.
	 */
	private Double resultado = 0.0;
	private AnalisePrVendaProd analisePrVendaProd;
	private AnalisePrVendaProdTab analisePrVendaProdTab;
	
	/**
	 * cenarioEscolhido starts at 0 rather than null for every new scenario.
	 */
	public AnalisePrVendaProdCen(){
		cenarioEscolhido = (short) 0;
	}
	
	@Id    
    @Column(name ="ID_analise_pr_venda_pr_cen", nullable = false) 
    @GeneratedValue(generator="sequence", strategy=GenerationType.AUTO) 
    @SequenceGenerator(name="sequence",sequenceName="GEN_analise_pr_venda_pr_cen")
	@DinamycReportMethods(name ="Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	
	@Column(name="Descricao",length=300)	
	@DinamycReportMethods(name ="Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Lazily loaded; its state can only be read while the loading session is open.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="id_avaliador_expressoes")
	@DinamycReportMethods(name ="Avaliador Expressoes")
	@ForeignKey(name = "FK_AN_PR_VENDA_PR_CEN_AVAL_EXP")
	public AvaliadorExpressoes getAvaliadorExpressoes() {
		return avaliadorExpressoes;
	}

	public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
		this.avaliadorExpressoes = avaliadorExpressoes;
	}

	@Column(name="resultado", precision=6,scale=15)	
	@DinamycReportMethods(name ="Resultado")
	public Double getResultado() {
		return resultado;
	}

	public void setResultado(Double resultado) {
		this.resultado = resultado;
	}

	@Column(name="cenario_escolhido")
	@DinamycReportMethods(name ="Descricao")
	public Short getCenarioEscolhido() {
		return cenarioEscolhido;
	}

	public void setCenarioEscolhido(Short cenarioEscolhido) {
		this.cenarioEscolhido = cenarioEscolhido;
	}

	/**
	 * Owns id_analise_pr_venda_prod, the column behind the parent's mappedBy list; a scenario
	 * added to that list without this being set is stored with no parent.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="id_analise_pr_venda_prod")
	@DinamycReportMethods(name ="Analise Preco Venda Produto")
	@ForeignKey(name = "FK_an_pr_venda_pr_cen_an_pr_v")
	public AnalisePrVendaProd getAnalisePrVendaProd() {
		return analisePrVendaProd;
	}

	public void setAnalisePrVendaProd(AnalisePrVendaProd analisePrVendaProd) {
		this.analisePrVendaProd = analisePrVendaProd;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return getIdentificador() + " - " + getDescricao();
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	@Override
	public boolean equals(Object other) {
		// This check runs before the null-id test below, which is what lets an unsaved scenario
		// still equal itself.
		if ( this == other ) return true;
		if ( !(other instanceof AnalisePrVendaProdCen) ) return false;
		AnalisePrVendaProdCen castOther = (AnalisePrVendaProdCen) other;
		// Equality by id once saved; an unsaved scenario equals only itself, which matters when
		// they sit in the parent's list and are removed by equals.
		if ( this.getIdentificador() == null ) return false;
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Consistent with equals: equal saved scenarios share an id and so a hash, and all unsaved
		// ones share 629 (HashCodeBuilder's 17 * 37 for a null), which is allowed since they never
		// equal one another.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}
	
	/**
	 * AnalisePrVendaProdTab keeps no collection of scenarios, so this link is followed only from
	 * the scenario side and has no cascade.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="id_anal_pr_venda_pr_tab")
	@DinamycReportMethods(name ="Analise Preco Venda Prod. Tabela")
	@ForeignKey(name = "FK_an_pr_venda_pr_cen_tab_var")
	public AnalisePrVendaProdTab getAnalisePrVendaProdTab() {
		return analisePrVendaProdTab;
	}

	public void setAnalisePrVendaProdTab(AnalisePrVendaProdTab analisePrVendaProdTab) {
		this.analisePrVendaProdTab = analisePrVendaProdTab;
	}
	
	
}
