/*
 * Maps a named table of variables in analise_pr_venda_pr_tab that owns a list of
 * AnalisePrVendaProdValor rows, and scenarios point to it through
 * AnalisePrVendaProdCen.analisePrVendaProdTab. The variable list is cascaded with orphan removal,
 * a Timestamp version guards concurrent updates, and equals and hashCode use the id alone.
 */
package selverio.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;

@Entity
@Table(name="analise_pr_venda_pr_tab")
@DinamycReportClass(name="Tabela Variaveis Preco Venda Produto")
public class AnalisePrVendaProdTab implements Serializable {
	
	private Long identificador;
	private String descricao;
	/**
	 * Starts empty so variables can be added before the first save. The list is mapped by each
	 * AnalisePrVendaProdValor's analisePrVendaProdTab property, so that reference must be set for
	 * a row to be linked; removing a row from the list deletes it.
	 */
	private List<AnalisePrVendaProdValor> tabelaVariaveis = new ArrayList<AnalisePrVendaProdValor>();
	private Timestamp dataAtualizacao;
	
	@Id    
    @Column(name ="ID_analise_pr_venda_pr_tab", nullable = false) 
    @GeneratedValue(generator="sequence", strategy=GenerationType.AUTO) 
    @SequenceGenerator(name="sequence",sequenceName="GEN_analise_pr_venda_pr_tab")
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

	@OneToMany(mappedBy="analisePrVendaProdTab")
	@Cascade(value = {CascadeType.ALL,CascadeType.DELETE_ORPHAN})
    @DinamycReportMethods(name ="Variaveis")
    public List<AnalisePrVendaProdValor> getTabelaVariaveis() {
		return tabelaVariaveis;
	}

	public void setTabelaVariaveis(List<AnalisePrVendaProdValor> tabelaVariaveis) {
		this.tabelaVariaveis = tabelaVariaveis;
	}
	
	/**
	 * Hibernate sets this on each update and checks it in the update, so a stale copy fails to
	 * save instead of overwriting newer data.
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
		if ( !(other instanceof AnalisePrVendaProdTab) ) return false;
		AnalisePrVendaProdTab castOther = (AnalisePrVendaProdTab) other;
		// Two unsaved tables (both ids null) compare equal here, unlike AnalisePrVendaProdCen,
		// where an unsaved instance equals only itself.
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The hash changes when the id is assigned on save, so an unsaved table kept in a
		// hash-based collection across the save is no longer found there.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
