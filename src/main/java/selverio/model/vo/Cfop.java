/*
 * Maps a CFOP row with a code, a description and six separate Short columns, one per kind of
 * operation named in the getters. Each column is read and written on its own through its getter
 * and setter; the class applies no rule linking the six values or limiting them. Identity,
 * equality and hashing use only the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CFOP")
@DinamycReportClass(name = "Cfop")
@QueryClassFinder(name = "Cfop")
public class Cfop implements Serializable {

	private Long identificador;
	/**
	 * All six are Short wrappers, so each column can be null when unset rather than defaulting to
	 * 0, and callers comparing them must handle null before unboxing.
	 */
	private Short cfopComercialExportadora;
	private Short cfopDevolucaoCompra;
	private Short cfopDevolucaoVenda;
	private Short cfopIndustrializacao;
	private Short cfopReceitaVenda;
	private Short cfopTransferencia;
	private String codigo;
	private String descricao;

	/**
	 * Annotations on this getter fix property access for the entity, so the getters below, not the
	 * fields, carry the column mappings.
	 */
	@Id
	@Column(name = "ID_CFOP", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CFOP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Each of the six columns is declared without nullable or length, so the schema leaves them
	 * nullable and typed by the default mapping for Short.
	 */
	@Column(name = "CFOP_COMERCIAL_EXPORTADORA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cfopComercialExportadora", name = "Cfop Comercial Exportadora") })
	@DinamycReportMethods(name = "Cfop Comercial Exportadora")
	public Short getCfopComercialExportadora() {
		return cfopComercialExportadora;
	}

	/**
	 * Accepts null, which clears the column on the next flush of a managed instance.
	 */
	public void setCfopComercialExportadora(Short cfopComercialExportadora) {
		this.cfopComercialExportadora = cfopComercialExportadora;
	}

	@Column(name = "CFOP_DEVOLUCAO_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cfopDevolucaoCompra", name = "Cfop Devolucao Compra") })
	@DinamycReportMethods(name = "Cfop Devolucao Compra")
	public Short getCfopDevolucaoCompra() {
		return cfopDevolucaoCompra;
	}

	public void setCfopDevolucaoCompra(Short cfopDevolucaoCompra) {
		this.cfopDevolucaoCompra = cfopDevolucaoCompra;
	}

	@Column(name = "CFOP_DEVOLUCAO_VENDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cfopDevolucaoVenda", name = "Cfop Devolucao Venda") })
	@DinamycReportMethods(name = "Cfop Devolucao Venda")
	public Short getCfopDevolucaoVenda() {
		return cfopDevolucaoVenda;
	}

	public void setCfopDevolucaoVenda(Short cfopDevolucaoVenda) {
		this.cfopDevolucaoVenda = cfopDevolucaoVenda;
	}

	@Column(name = "CFOP_INDUSTRIALIZACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cfopIndustrializacao", name = "Cfop Industrializacao") })
	@DinamycReportMethods(name = "Cfop Industrializacao")
	public Short getCfopIndustrializacao() {
		return cfopIndustrializacao;
	}

	public void setCfopIndustrializacao(Short cfopIndustrializacao) {
		this.cfopIndustrializacao = cfopIndustrializacao;
	}

	@Column(name = "CFOP_RECEITA_VENDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cfopReceitaVenda", name = "Cfop Receita Venda") })
	@DinamycReportMethods(name = "Cfop Receita Venda")
	public Short getCfopReceitaVenda() {
		return cfopReceitaVenda;
	}

	public void setCfopReceitaVenda(Short cfopReceitaVenda) {
		this.cfopReceitaVenda = cfopReceitaVenda;
	}

	@Column(name = "CFOP_TRANSFERENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cfopTransferencia", name = "Cfop Transferencia") })
	@DinamycReportMethods(name = "Cfop Transferencia")
	public Short getCfopTransferencia() {
		return cfopTransferencia;
	}

	public void setCfopTransferencia(Short cfopTransferencia) {
		this.cfopTransferencia = cfopTransferencia;
	}

	/**
	 * CODIGO and DESCRICAO are sized at 100 characters when the schema is generated; longer
	 * strings may be rejected by the database on flush.
	 */
	@Column(name = "CODIGO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	/**
	 * No format check is made on the code before it is stored.
	 */
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public String toString() {
		// Uses id and description only, e.g. id 21 described "Venda" prints "21-Venda"; none of
		// the six Short columns appear.
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Cfop))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Cfop castOther = (Cfop) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Only the ids are compared, so two instances with equal ids but different codes or
			// Short values are still equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Editing codigo, descricao or any of the Short columns leaves the hash unchanged; only a
		// new id alters it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
