/*
 * Maps a CONF_PLANILHA_EXCEL_COT_COMPRA row to a JPA entity holding a spreadsheet file as a
 * byte-array LOB and the list of ConfPlanilhaExcelCotCompraItem rows that belong to it. The items
 * own the link through their confPlanilhaExcelCotCompra property, and every persistence operation
 * on this parent cascades to them. Equality follows the sequence-assigned id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "CONF_PLANILHA_EXCEL_COT_COMPRA")
@DinamycReportClass(name = "Conf Planilha Excel Cot Compra")
@QueryClassFinder(name = "Conf Planilha Excel Cot Compra")
public class ConfPlanilhaExcelCotCompra implements Serializable {

	private Long identificador;
	/**
	 * The setter keeps the caller's array by reference, so changing its bytes after
	 * setArquivoPlanilha changes what will be saved.
	 */
	private byte[] arquivoPlanilha;
	private List<ConfPlanilhaExcelCotCompraItem> itensConf = new ArrayList<ConfPlanilhaExcelCotCompraItem>();

	@Id
	@Column(name = "ID_CONF_PLANILHA_EXCEL_COT_COMP", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONF_PLANILHA_EXCEL_COT_COM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Mapped as a LOB with the default eager basic fetch, so the file's bytes are read along with
	 * the rest of the row each time the entity is loaded.
	 */
	@Column(name = "ARQUIVO_PLANILHA")
	@Lob
	@DinamycReportMethods(name = "Arquivo Planilha")
	public byte[] getArquivoPlanilha() {
		return arquivoPlanilha;
	}

	public void setArquivoPlanilha(byte[] arquivoPlanilha) {
		this.arquivoPlanilha = arquivoPlanilha;
	}

	/**
	 * To attach an item, add it here and also call its setConfPlanilhaExcelCotCompra with this
	 * object; the list alone does not write the foreign key. Removing an item from the list
	 * deletes its row at flush through orphanRemoval.
	 */
	@OneToMany(mappedBy = "confPlanilhaExcelCotCompra", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Conf")
	public List<ConfPlanilhaExcelCotCompraItem> getItensConf() {
		return itensConf;
	}

	public void setItensConf(List<ConfPlanilhaExcelCotCompraItem> itensConf) {
		this.itensConf = itensConf;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ConfPlanilhaExcelCotCompra))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ConfPlanilhaExcelCotCompra castOther = (ConfPlanilhaExcelCotCompra) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
