/*
 * Records in LOG_PRODUTO a prior value for one Produto, with two date-only fields and a numeric
 * code, under a sequence-generated key. The provider uses the annotated getters, and the Produto
 * link is lazy through ID_PRODUTO. Equality and hashing rest on the id alone, while toString joins
 * the id with codigo.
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
@Table(name = "LOG_PRODUTO")
@DinamycReportClass(name = "Log Produto")
@QueryClassFinder(name = "Log Produto")
public class LogProduto implements Serializable {

	/**
	 * Drawn from GEN_LOG_PRODUTO on persist, and null until then.
	 */
	private Long identificador;
	/**
	 * Declared with length 100, which sets the column size when the schema is generated from this
	 * mapping.
	 */
	private String conteudoAnterior;
	/**
	 * Stored as TemporalType.DATE, so any time part set here is dropped on save.
	 */
	private Date dataFimUtilDesc;
	private Date dataIniUtilDesc;
	/**
	 * Plain Integer with no generator, so it stays null unless a caller sets it. It also appears
	 * in toString.
	 */
	private Integer codigo;
	private Produto produto;

	@Id
	@Column(name = "ID_LOG_PRODUTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOG_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The length attribute only affects schema generation; nothing here checks the length of the
	 * string before it is saved.
	 */
	@Column(name = "CONTEUDO_ANTERIOR", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "conteudoAnterior", name = "Conteudo Anterior") })
	@DinamycReportMethods(name = "Conteudo Anterior")
	public String getConteudoAnterior() {
		return conteudoAnterior;
	}

	public void setConteudoAnterior(String conteudoAnterior) {
		this.conteudoAnterior = conteudoAnterior;
	}

	/**
	 * DATE precision keeps only the day, so a value set at 18:00 reads back with its time zeroed.
	 */
	@Column(name = "DATA_FIM_UTIL_DESC")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFimUtilDesc", name = "Data Fim Util Desc") })
	@DinamycReportMethods(name = "Data Fim Util Desc")
	public Date getDataFimUtilDesc() {
		return dataFimUtilDesc;
	}

	public void setDataFimUtilDesc(Date dataFimUtilDesc) {
		this.dataFimUtilDesc = dataFimUtilDesc;
	}

	/**
	 * Mapped like dataFimUtilDesc. Nothing here relates the two dates or checks their order.
	 */
	@Column(name = "DATA_INI_UTIL_DESC")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataIniUtilDesc", name = "Data Ini Util Desc") })
	@DinamycReportMethods(name = "Data Ini Util Desc")
	public Date getDataIniUtilDesc() {
		return dataIniUtilDesc;
	}

	public void setDataIniUtilDesc(Date dataIniUtilDesc) {
		this.dataIniUtilDesc = dataIniUtilDesc;
	}

	@Column(name = "CODIGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	/**
	 * The lazy fetch gives a proxy that needs an open persistence context before its fields are
	 * read. The finder entry searches by produto.identificador.
	 */
	@ManyToOne(targetEntity = Produto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "produto.identificador", name = "Produto") })
	@DinamycReportMethods(name = "Produto")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	@Override
	public String toString() {
		// String concatenation turns nulls into the word null: id 12 with codigo 3 gives "12-3",
		// and an unsaved row with no code gives "null-null".
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LogProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LogProduto castOther = (LogProduto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so changing codigo or the dates leaves it the same. Id 12
		// gives 629 + 12 = 641.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
