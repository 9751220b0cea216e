/*
 * Holds one vacation record of table FERIAS_COLABORADOR: amounts, dates and a day count, a lazy
 * list of ItemMovimentoFerias, and lazy references to a PeriodoAqFeriasColab and an
 * AberturaPeriodo. Every value is set and read as is; nothing here computes or cross-checks one
 * field from another, so callers must supply consistent figures. The item list cascades all
 * operations from this record, while each item's ferias property holds the foreign key. Mapping
 * sits on the getters, and equality follows the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "FERIAS_COLABORADOR")
@DinamycReportClass(name = "Ferias Colaborador")
@QueryClassFinder(name = "Ferias Colaborador")
public class FeriasColaborador implements Serializable {

	/**
	 * Null until drawn from GEN_FERIAS_COLABORADOR on persist.
	 */
	private Long identificador;
	/**
	 * The amount and rate fields are boxed Double, so each is null when its column is null, and
	 * unboxing a null in arithmetic throws NullPointerException.
	 */
	private Double aliqIrrfFerias;
	private Double bcIrrfFerias;
	/**
	 * The getters return the stored Date object itself, so changing it in place changes this
	 * entity.
	 */
	private Date dataGozoFinal;
	private Date dataGozoInicial;
	private Date dataPagamento;
	/**
	 * Not derived from dataGozoInicial and dataGozoFinal; all three are stored independently.
	 */
	private Integer diasGozoFerias;
	private List<ItemMovimentoFerias> itemMovimentoFerias = new ArrayList<ItemMovimentoFerias>();
	private PeriodoAqFeriasColab periodoAqFeriasColab;
	private AberturaPeriodo periodoFerias;
	private Double vlrLiquidoAddDec;
	private Double vrInssFerias;
	private Double vrIrrfFerias;
	private Double vrLiquidoFerias;

	@Id
	@Column(name = "ID_FERIAS_COLABORADOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FERIAS_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ALIQ_IRRF_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqIrrfFerias", name = "Aliq Irrf Ferias") })
	@DinamycReportMethods(name = "Aliq Irrf Ferias")
	public Double getAliqIrrfFerias() {
		return aliqIrrfFerias;
	}

	public void setAliqIrrfFerias(Double aliqIrrfFerias) {
		this.aliqIrrfFerias = aliqIrrfFerias;
	}

	@Column(name = "BC_IRRF_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bcIrrfFerias", name = "Bc Irrf Ferias") })
	@DinamycReportMethods(name = "Bc Irrf Ferias")
	public Double getBcIrrfFerias() {
		return bcIrrfFerias;
	}

	public void setBcIrrfFerias(Double bcIrrfFerias) {
		this.bcIrrfFerias = bcIrrfFerias;
	}

	/**
	 * TemporalType.DATE persists only the calendar date, so any time of day on the Date is not
	 * kept on save.
	 */
	@Column(name = "DATA_GOZO_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataGozoFinal", name = "Data Gozo Final") })
	@DinamycReportMethods(name = "Data Gozo Final")
	public Date getDataGozoFinal() {
		return dataGozoFinal;
	}

	public void setDataGozoFinal(Date dataGozoFinal) {
		this.dataGozoFinal = dataGozoFinal;
	}

	@Column(name = "DATA_GOZO_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataGozoInicial", name = "Data Gozo Inicial") })
	@DinamycReportMethods(name = "Data Gozo Inicial")
	public Date getDataGozoInicial() {
		return dataGozoInicial;
	}

	public void setDataGozoInicial(Date dataGozoInicial) {
		this.dataGozoInicial = dataGozoInicial;
	}

	@Column(name = "DATA_PAGAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPagamento", name = "Data Pagamento") })
	@DinamycReportMethods(name = "Data Pagamento")
	public Date getDataPagamento() {
		return dataPagamento;
	}

	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	@Column(name = "DIAS_GOZO_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasGozoFerias", name = "Dias Gozo Ferias") })
	@DinamycReportMethods(name = "Dias Gozo Ferias")
	public Integer getDiasGozoFerias() {
		return diasGozoFerias;
	}

	public void setDiasGozoFerias(Integer diasGozoFerias) {
		this.diasGozoFerias = diasGozoFerias;
	}

	/**
	 * Inverse side: an item is linked only when its ferias reference is set; removing an item from
	 * this list deletes its row at flush, and persisting this record cascades to new items.
	 */
	@OneToMany(mappedBy = "ferias", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Movimento Ferias")
	public List<ItemMovimentoFerias> getItemMovimentoFerias() {
		return itemMovimentoFerias;
	}

	public void setItemMovimentoFerias(List<ItemMovimentoFerias> itemMovimentoFerias) {
		this.itemMovimentoFerias = itemMovimentoFerias;
	}

	/**
	 * Lazy and nullable; this may be a proxy that loads only when a non-id property is read inside
	 * an open session.
	 */
	@ManyToOne(targetEntity = PeriodoAqFeriasColab.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PERIODO_AQ_FERIAS_COLAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodoAqFeriasColab.identificador", name = "Periodo Aq Ferias Colab") })
	@DinamycReportMethods(name = "Periodo Aq Ferias Colab")
	public PeriodoAqFeriasColab getPeriodoAqFeriasColab() {
		return periodoAqFeriasColab;
	}

	public void setPeriodoAqFeriasColab(PeriodoAqFeriasColab periodoAqFeriasColab) {
		this.periodoAqFeriasColab = periodoAqFeriasColab;
	}

	/**
	 * The property periodoFerias maps to column ID_PERIODO_FERIAS with target type
	 * AberturaPeriodo, and the finder path uses the property name.
	 */
	@ManyToOne(targetEntity = AberturaPeriodo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PERIODO_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodoFerias.identificador", name = "Periodo Ferias") })
	@DinamycReportMethods(name = "Periodo Ferias")
	public AberturaPeriodo getPeriodoFerias() {
		return periodoFerias;
	}

	public void setPeriodoFerias(AberturaPeriodo periodoFerias) {
		this.periodoFerias = periodoFerias;
	}

	/**
	 * Stored as given, with no rounding applied in this class.
	 */
	@Column(name = "VLR_LIQUIDO_ADD_DEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrLiquidoAddDec", name = "Vlr Liquido Add Dec") })
	@DinamycReportMethods(name = "Vlr Liquido Add Dec")
	public Double getVlrLiquidoAddDec() {
		return vlrLiquidoAddDec;
	}

	public void setVlrLiquidoAddDec(Double vlrLiquidoAddDec) {
		this.vlrLiquidoAddDec = vlrLiquidoAddDec;
	}

	@Column(name = "VR_INSS_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrInssFerias", name = "Vr Inss Ferias") })
	@DinamycReportMethods(name = "Vr Inss Ferias")
	public Double getVrInssFerias() {
		return vrInssFerias;
	}

	public void setVrInssFerias(Double vrInssFerias) {
		this.vrInssFerias = vrInssFerias;
	}

	@Column(name = "VR_IRRF_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIrrfFerias", name = "Vr Irrf Ferias") })
	@DinamycReportMethods(name = "Vr Irrf Ferias")
	public Double getVrIrrfFerias() {
		return vrIrrfFerias;
	}

	public void setVrIrrfFerias(Double vrIrrfFerias) {
		this.vrIrrfFerias = vrIrrfFerias;
	}

	@Column(name = "VR_LIQUIDO_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrLiquidoFerias", name = "Vr Liquido Ferias") })
	@DinamycReportMethods(name = "Vr Liquido Ferias")
	public Double getVrLiquidoFerias() {
		return vrLiquidoFerias;
	}

	public void setVrLiquidoFerias(Double vrLiquidoFerias) {
		this.vrLiquidoFerias = vrLiquidoFerias;
	}

	@Override
	public String toString() {
		// Yields only the id, so two unsaved records both print "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and other types and lets Hibernate proxies of this class
		// through.
		if (!(other instanceof FeriasColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FeriasColaborador castOther = (FeriasColaborador) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 (17 times 37) and id 10 to 639, so an unsaved record's hash
		// changes on persist.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
