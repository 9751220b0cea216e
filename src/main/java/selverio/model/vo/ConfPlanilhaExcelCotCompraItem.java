/*
 * Maps one CONF_PLANILHA_EXCEL_COT_COMP_IT row, a child of ConfPlanilhaExcelCotCompra, holding a
 * key with linha, coluna and salto integers and a utilizar flag. Its confPlanilhaExcelCotCompra
 * property is the owning side of the parent's itensConf list, so this object's reference decides
 * which parent the row belongs to. Values are stored as given with no range check, and equality
 * follows the item's own id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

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

@Entity
@Table(name = "CONF_PLANILHA_EXCEL_COT_COMP_IT")
@DinamycReportClass(name = "Conf Planilha Excel Cot Compra Item")
@QueryClassFinder(name = "Conf Planilha Excel Cot Compra Item")
public class ConfPlanilhaExcelCotCompraItem implements Serializable {

	private Long identificador;
	private Integer coluna;
	private ConfPlanilhaExcelCotCompra confPlanilhaExcelCotCompra;
	private String key;
	private Integer linha;
	private Integer salto;
	private Short utilizar;

	/**
	 * The id column has the same name as the parent's, ID_CONF_PLANILHA_EXCEL_COT_COMP, but lives
	 * in this table and draws from its own sequence GEN_CONF_PLANILHA_EXCEL_COT_IT.
	 */
	@Id
	@Column(name = "ID_CONF_PLANILHA_EXCEL_COT_COMP", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONF_PLANILHA_EXCEL_COT_IT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * coluna, linha and salto are nullable Integers stored unchecked; negatives and null pass
	 * through, and unboxing a null one into int throws a NullPointerException.
	 */
	@Column(name = "COLUNA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "coluna", name = "Coluna") })
	@DinamycReportMethods(name = "Coluna")
	public Integer getColuna() {
		return coluna;
	}

	public void setColuna(Integer coluna) {
		this.coluna = coluna;
	}

	/**
	 * The join column ID_CONF_PLANIL_EXCEL_COT_COMPRA is written from this reference; if it stays
	 * null, the row is saved with no parent even when the item sits in a parent's itensConf list.
	 */
	@ManyToOne(targetEntity = ConfPlanilhaExcelCotCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONF_PLANIL_EXCEL_COT_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "confPlanilhaExcelCotCompra.identificador", name = "Conf Planilha Excel Cot Compra") })
	@DinamycReportMethods(name = "Conf Planilha Excel Cot Compra")
	public ConfPlanilhaExcelCotCompra getConfPlanilhaExcelCotCompra() {
		return confPlanilhaExcelCotCompra;
	}

	public void setConfPlanilhaExcelCotCompra(ConfPlanilhaExcelCotCompra confPlanilhaExcelCotCompra) {
		this.confPlanilhaExcelCotCompra = confPlanilhaExcelCotCompra;
	}

	/**
	 * The column is named KEY_ rather than KEY, a reserved word in many SQL dialects, while the
	 * property keeps the name key for the finder and reports; length = 100 only shapes generated
	 * DDL.
	 */
	@Column(name = "KEY_", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "key", name = "Key") })
	@DinamycReportMethods(name = "Key")
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Column(name = "LINHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "linha", name = "Linha") })
	@DinamycReportMethods(name = "Linha")
	public Integer getLinha() {
		return linha;
	}

	public void setLinha(Integer linha) {
		this.linha = linha;
	}

	@Column(name = "SALTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "salto", name = "Salto") })
	@DinamycReportMethods(name = "Salto")
	public Integer getSalto() {
		return salto;
	}

	public void setSalto(Integer salto) {
		this.salto = salto;
	}

	/**
	 * Nullable Short taken as given; no set of allowed values is checked here.
	 */
	@Column(name = "UTILIZAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "utilizar", name = "Utilizar") })
	@DinamycReportMethods(name = "Utilizar")
	public Short getUtilizar() {
		return utilizar;
	}

	public void setUtilizar(Short utilizar) {
		this.utilizar = utilizar;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ConfPlanilhaExcelCotCompraItem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ConfPlanilhaExcelCotCompraItem castOther = (ConfPlanilhaExcelCotCompraItem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// An item without an id hashes to 629 like every other unsaved instance; id 3 gives 629 +
		// 3 = 632.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
