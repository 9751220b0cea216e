/*
 * Maps LOG_ALTERACAO_TAB_PRECO_BASE rows to a JPA entity that records, for each change, a date and
 * two Double values, valorCusto and valorVenda, against a lazily loaded TabelaPrecoBaseProduto.
 * Each row is a separate record: nothing here reads or updates the linked TabelaPrecoBaseProduto,
 * so whoever creates a row sets both the values and the link. Equality, hashing and toString use
 * only the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "LOG_ALTERACAO_TAB_PRECO_BASE")
@DinamycReportClass(name = "Log Alteracao Tab Preco Base")
@QueryClassFinder(name = "Log Alteracao Tab Preco Base")
public class LogAlteracaoTabPrecoBase implements Serializable {

	private Long identificador;
	private TabelaPrecoBaseProduto tabelaPrecoBaseProduto;
	private Date dataAlteracao;
	private Double valorCusto;
	private Double valorVenda;

	@Id
	@Column(name = "ID_LOG_ALTERACAO_TAB_PRECO_BASE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOG_ALTERACAO_TAB_PRECO_BAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one on ID_TABELA_PRECO_BASE_PRODUTO; many rows of this entity can point at the
	 * same TabelaPrecoBaseProduto. The finder addresses it by the string path
	 * tabelaPrecoBaseProduto.identificador, which must follow any rename.
	 */
	@ManyToOne(targetEntity = TabelaPrecoBaseProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_PRECO_BASE_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaPrecoBaseProduto.identificador", name = "Tabela Preco Base Produto") })
	@DinamycReportMethods(name = "Tabela Preco Base Produto")
	public TabelaPrecoBaseProduto getTabelaPrecoBaseProduto() {
		return tabelaPrecoBaseProduto;
	}

	public void setTabelaPrecoBaseProduto(TabelaPrecoBaseProduto tabelaPrecoBaseProduto) {
		this.tabelaPrecoBaseProduto = tabelaPrecoBaseProduto;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day: a Date set at 14:30 reads back at midnight of
	 * that day after a reload, so two changes on the same day cannot be ordered by this field.
	 */
	@Column(name = "DATA_ALTERACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAlteracao", name = "Data Alteracao") })
	@DinamycReportMethods(name = "Data Alteracao")
	public Date getDataAlteracao() {
		return dataAlteracao;
	}

	public void setDataAlteracao(Date dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}

	/**
	 * Double holds binary floating-point values, so an amount such as 0.1 is stored as the nearest
	 * double rather than exactly; the wrapper type also allows null.
	 */
	@Column(name = "VALOR_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCusto", name = "Valor Custo") })
	@DinamycReportMethods(name = "Valor Custo")
	public Double getValorCusto() {
		return valorCusto;
	}

	public void setValorCusto(Double valorCusto) {
		this.valorCusto = valorCusto;
	}

	@Column(name = "VALOR_VENDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorVenda", name = "Valor Venda") })
	@DinamycReportMethods(name = "Valor Venda")
	public Double getValorVenda() {
		return valorVenda;
	}

	public void setValorVenda(Double valorVenda) {
		this.valorVenda = valorVenda;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * Two logs that point at the same product with the same values are still different unless
	 * their ids match, because only the ids are compared.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LogAlteracaoTabPrecoBase))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LogAlteracaoTabPrecoBase castOther = (LogAlteracaoTabPrecoBase) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * The hash ignores the date and the values; id 100 hashes to 729.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
