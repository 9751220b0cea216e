/*
 * Maps a row of ITEM_TABELA_IRRF_PLR to a JPA entity that holds a Double indice and a lazy
 * many-to-one link to its TabelaIRRFPlr. Property access applies because @Id is on a getter.
 * Identity rests on the generated id, which is null until persist.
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
@Table(name = "ITEM_TABELA_IRRF_PLR")
@DinamycReportClass(name = "Item Tabela IRRFPlr")
@QueryClassFinder(name = "Item Tabela IRRFPlr")
public class ItemTabelaIRRFPlr implements Serializable {

	/**
	 * The provider fills this from GEN_ITEM_TABELA_IRRF_PLR when the row is first persisted.
	 * Setting it by hand makes the instance equal to any other instance that carries the same id.
	 */
	private Long identificador;
	private Double indice;
	private TabelaIRRFPlr tabelaIRRFPlr;

	@Id
	@Column(name = "ID_ITEM_TABELA_IRRF_PLR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_TABELA_IRRF_PLR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A boxed Double, so an unset indice is stored as NULL, and no bounds are checked here.
	 */
	@Column(name = "INDICE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indice", name = "Indice") })
	@DinamycReportMethods(name = "Indice")
	public Double getIndice() {
		return indice;
	}

	public void setIndice(Double indice) {
		this.indice = indice;
	}

	/**
	 * The foreign key sits on this row in ID_TABELA_IRRF_PLR. The parent is fetched lazily, so it
	 * may be a proxy until one of its other fields is read.
	 */
	@ManyToOne(targetEntity = TabelaIRRFPlr.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_IRRF_PLR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaIRRFPlr.identificador", name = "Tabela IRRFPlr") })
	@DinamycReportMethods(name = "Tabela IRRFPlr")
	public TabelaIRRFPlr getTabelaIRRFPlr() {
		return tabelaIRRFPlr;
	}

	public void setTabelaIRRFPlr(TabelaIRRFPlr tabelaIRRFPlr) {
		this.tabelaIRRFPlr = tabelaIRRFPlr;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * A null argument or an object that is not an ItemTabelaIRRFPlr gives false. Ids 3 and 3 give
	 * true, while id 3 against a null id falls back to identity and gives false.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemTabelaIRRFPlr))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemTabelaIRRFPlr castOther = (ItemTabelaIRRFPlr) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * With the builder's 17 and 37, a null id hashes to 629 and id 3 to 632.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
