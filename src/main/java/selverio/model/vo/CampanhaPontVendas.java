/*
 * Maps one row of CAMPANHA_PONT_VENDAS: a description of up to 100 characters and a start and end
 * date stored without time of day. The entity has no associations of its own;
 * CampanhaPontVendasItem rows point to it, and no collection here lists them, so a campaign's
 * items are reached by querying on their campanhaPontVendas property. Its text form shows the
 * description alongside the id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CAMPANHA_PONT_VENDAS")
@DinamycReportClass(name = "Campanha Pont Vendas")
@QueryClassFinder(name = "Campanha Pont Vendas")
public class CampanhaPontVendas implements Serializable {

	/**
	 * Null until persist takes a value from GEN_CAMPANHA_PONT_VENDAS.
	 */
	private Long identificador;
	private String descricao;
	private Date dataInicial;
	private Date dataFinal;

	@Id
	@Column(name = "ID_CAMPANHA_PONT_VENDAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CAMPANHA_PONT_VENDAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * length = 100 sizes the column when the schema is generated from the mapping; nothing in this
	 * class checks the length of the text.
	 */
	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Day-only, like dataFinal; nothing here checks that dataInicial falls on or before dataFinal.
	 */
	@Column(name = "DATA_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial", name = "Data Inicial") })
	@DinamycReportMethods(name = "Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Override
	public String toString() {
		// Joins id and description with a dash: id 5 and "Promo" give "5-Promo". An unset part
		// prints as "null", so an unsaved campaign shows "null-Promo".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CampanhaPontVendas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CampanhaPontVendas castOther = (CampanhaPontVendas) other;
		// Reading ids through the getters lets a lazy proxy compare by its real id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The description plays no part; only the id feeds the hash, which changes when the id is
		// first assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
