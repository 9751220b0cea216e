/*
 * Maps a row of ITEM_ALT_BOLETO_HIST to a JPA entity holding a change date, a short note and a
 * lazy link to a BoletoTitulo. The id comes from a database sequence on persist and alone drives
 * toString, equals and hashCode, so two separate instances with the same date, note and boleto but
 * no ids are still distinct. Every getter carries a label in the QueryFieldsFinder and
 * DinamycReportMethods annotations.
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
@Table(name = "ITEM_ALT_BOLETO_HIST")
@DinamycReportClass(name = "Item Alt Boleto Hist")
@QueryClassFinder(name = "Item Alt Boleto Hist")
public class ItemAltBoletoHist implements Serializable {

	private Long identificador;
	private Date dataAlteracao;
	private String observacao;
	private BoletoTitulo boletoTitulo;

	@Id
	@Column(name = "ID_ITEM_ALT_BOLETO_HIST", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_ALT_BOLETO_HIST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day set here is lost once the
	 * row is written and read back.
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
	 * length = 100 sizes the column for schema generation, while the setter itself accepts a
	 * string of any length.
	 */
	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * This is a lazy link whose foreign key lives in ID_BOLETO_TITULO, and the getter may return a
	 * proxy that needs an open persistence context before its fields can load.
	 */
	@ManyToOne(targetEntity = BoletoTitulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BOLETO_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "boletoTitulo.identificador", name = "Boleto Titulo") })
	@DinamycReportMethods(name = "Boleto Titulo")
	public BoletoTitulo getBoletoTitulo() {
		return boletoTitulo;
	}

	public void setBoletoTitulo(BoletoTitulo boletoTitulo) {
		this.boletoTitulo = boletoTitulo;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemAltBoletoHist))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemAltBoletoHist castOther = (ItemAltBoletoHist) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Id 5 hashes to 17 * 37 + 5 = 634, and a null id gives 629.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
