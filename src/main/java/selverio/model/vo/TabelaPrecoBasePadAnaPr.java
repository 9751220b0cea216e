/*
 * Maps one analysis pattern of a base price table to tabela_pr_b_pad_ana_pr. It links a
 * TabelaPrecoBase to an AvaliadorExpressoes and an AnalisePrVendaProdTab through three lazy
 * many-to-one foreign keys, with a description and a sugerido value. It is the owning side of
 * TabelaPrecoBase's padroesAnaPreco collection, so its tabelaPrecoBase property decides the stored
 * foreign key.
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

import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "tabela_pr_b_pad_ana_pr")
@DinamycReportClass(name="Tabela Base Precos - Padroes Analise")
public class TabelaPrecoBasePadAnaPr implements Serializable {
	
	private Long identificador;
	private AvaliadorExpressoes avaliadorExpressoes;
	private AnalisePrVendaProdTab tabelaVariaveis;
	private TabelaPrecoBase tabelaPrecoBase;
	/**
	 * Defaults to 0 because the sugerido column is non-null, and setting null makes the insert or
	 * update fail.
	 */
	private Short sugerido = 0;
	private String descricao;
	
	
	@Id
	@Column(name = "ID_tabela_pr_b_pad_ana_pr")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_tabela_pr_b_pad_ana_pr")
	@DinamycReportMethods(name="Identificador")
	public Long getIdentificador() {
		return identificador;
	}
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	
	/**
	 * Lazy like the other two references, so it may be a proxy that needs an open session to read.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_avaliador_expressoes")
	@DinamycReportMethods(name="Avaliador Expressoes")
	@ForeignKey(name = "FK_tab_pr_b_pad_ana_pr_av_exp")
	public AvaliadorExpressoes getAvaliadorExpressoes() {
		return avaliadorExpressoes;
	}
	public void setAvaliadorExpressoes(
			AvaliadorExpressoes avaliadorExpressoes) {
		this.avaliadorExpressoes = avaliadorExpressoes;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_ana_pr_venda_prod_tab")
	@DinamycReportMethods(name="Tabela Variaveis")
	@ForeignKey(name = "FK_tab_pr_b_pad_ana_pr_t_var")
	public AnalisePrVendaProdTab getTabelaVariaveis() {
		return tabelaVariaveis;
	}
	public void setTabelaVariaveis(AnalisePrVendaProdTab tabelaVariaveis) {
		this.tabelaVariaveis = tabelaVariaveis;
	}
	
	/**
	 * This join column is the foreign key behind TabelaPrecoBase.getPadroesAnaPreco. Adding an
	 * instance to that list without calling setTabelaPrecoBase leaves the column null when saved.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_tabela_preco_base")
	@DinamycReportMethods(name="Tabela Preco Base")
	@ForeignKey(name = "FK_tab_pr_b_pad_ana_pr_tb_base")
	public TabelaPrecoBase getTabelaPrecoBase() {
		return tabelaPrecoBase;
	}
	public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
		this.tabelaPrecoBase = tabelaPrecoBase;
	}
	
	@Column(name = "sugerido", nullable = false)
	@DinamycReportMethods(name="Sugerido")
	public Short getSugerido() {
		return sugerido;
	}
	public void setSugerido(Short sugerido) {
		this.sugerido = sugerido;
	}
	
	/**
	 * The column length limits the description to 300 characters in the database.
	 */
	@Column(name = "descricao", length = 300)
	@DinamycReportMethods(name="Descricao")
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	
	
	

}
