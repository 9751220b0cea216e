/*
 * Maps LOG_ALTERACAO_TAB_PRECO_CUPOM rows to a JPA entity that stores only a generated id, a
 * change date and a lazy link to TabelaPrecoCupomFiscalProduto. Unlike LogAlteracaoTabPrecoBase,
 * it keeps no Double values of its own. Equality and hashing follow the id.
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
@Table(name = "LOG_ALTERACAO_TAB_PRECO_CUPOM")
@DinamycReportClass(name = "Log Alteracao Tab Preco Cupom")
@QueryClassFinder(name = "Log Alteracao Tab Preco Cupom")
public class LogAlteracaoTabPrecoCupom implements Serializable {

	private Long identificador;
	private Date dataAlteracao;
	private TabelaPrecoCupomFiscalProduto tabelaPrecoCupomProd;

	@Id
	@Column(name = "ID_LOG_ALTERACAO_TAB_PRECO_CUPO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOG_ALTERACAO_TAB_PRECO_CUP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Mapped as DATE, so only the day is stored, and several changes on one day share the same
	 * value.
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
	 * The Java property is tabelaPrecoCupomProd while its type is TabelaPrecoCupomFiscalProduto.
	 * The finder string tabelaPrecoCupomProd.identificador uses the property name, so a rename
	 * must keep the property, not the class, in step with it.
	 */
	@ManyToOne(targetEntity = TabelaPrecoCupomFiscalProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_PRECO_CUPOM_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaPrecoCupomProd.identificador", name = "Tabela Preco Cupom Prod") })
	@DinamycReportMethods(name = "Tabela Preco Cupom Prod")
	public TabelaPrecoCupomFiscalProduto getTabelaPrecoCupomProd() {
		return tabelaPrecoCupomProd;
	}

	public void setTabelaPrecoCupomProd(TabelaPrecoCupomFiscalProduto tabelaPrecoCupomProd) {
		this.tabelaPrecoCupomProd = tabelaPrecoCupomProd;
	}

	/**
	 * Prints only the id, for example "15", or "null" before the row is saved.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * EqualsBuilder compares the two Long ids with equals, so 15 and 15 match even when they are
	 * separate Long objects.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LogAlteracaoTabPrecoCupom))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LogAlteracaoTabPrecoCupom castOther = (LogAlteracaoTabPrecoCupom) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Consistent with equals: equal ids give equal hashes, for example 644 for id 15, and all
	 * unsaved rows give 629.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
