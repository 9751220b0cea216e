/*
 * Stores PIS and COFINS figures side by side: an operation value and, for each tax, a base, a rate
 * and an amount. It also holds a day-only date, the Short code indOper, a CST link for each tax,
 * the company and the product. The mapping is read from the annotated getters, and all four links
 * load lazily. Nothing here computes one figure from another; callers set each value. Equality and
 * hashing use only the generated id.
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

/**
 * Other operations of EFD-Contribuicoes (record F100): revenue entries outside the notes.
 */
@Entity
@Table(name = "LANCAMENTO_SPED_PIS_COFINS")
@DinamycReportClass(name = "Lancamento Sped Pis Cofins")
@QueryClassFinder(name = "Lancamento Sped Pis Cofins")
public class LancamentoSpedPisCofins implements Serializable {

	/**
	 * Null until assigned from GEN_LANCAMENTO_SPED_PIS_COFINS on persist.
	 */
	private Long identificador;
	/**
	 * Kept apart from vrBcPis and vrBcCofins; the bases are not derived from it here.
	 */
	private Double vrOper;
	private Double vrBcPis;
	/**
	 * The class does not check vrPis against vrBcPis times aliqPis, and it does not fix whether
	 * the rate is held as a percent or a fraction. The same holds for the COFINS trio.
	 */
	private Double aliqPis;
	private Double vrPis;
	private Double vrBcCofins;
	private Double aliqCofins;
	private Double vrCofins;
	/**
	 * TemporalType.DATE stores only the day, so a time part is lost on reload.
	 */
	private Date dataOper;
	/**
	 * Raw Short code; the class lists no allowed values and accepts null.
	 */
	private Short indOper;
	/**
	 * Both CST fields reference IncidenciaPisCofins, through ID_CST_PIS and ID_CST_COFINS, so they
	 * may name the same row or different ones.
	 */
	private IncidenciaPisCofins cstPis;
	private IncidenciaPisCofins cstCofins;
	private Empresa empresa;
	private Produto produto;

	@Id
	@Column(name = "ID_LANCAMENTO_SPED_PIS_COFINS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LANCAMENTO_SPED_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "VR_OPER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrOper", name = "Vr Oper") })
	@DinamycReportMethods(name = "Vr Oper")
	public Double getVrOper() {
		return vrOper;
	}

	public void setVrOper(Double vrOper) {
		this.vrOper = vrOper;
	}

	@Column(name = "VR_BC_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBcPis", name = "Vr Bc Pis") })
	@DinamycReportMethods(name = "Vr Bc Pis")
	public Double getVrBcPis() {
		return vrBcPis;
	}

	public void setVrBcPis(Double vrBcPis) {
		this.vrBcPis = vrBcPis;
	}

	@Column(name = "ALIQ_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqPis", name = "Aliq Pis") })
	@DinamycReportMethods(name = "Aliq Pis")
	public Double getAliqPis() {
		return aliqPis;
	}

	public void setAliqPis(Double aliqPis) {
		this.aliqPis = aliqPis;
	}

	@Column(name = "VR_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrPis", name = "Vr Pis") })
	@DinamycReportMethods(name = "Vr Pis")
	public Double getVrPis() {
		return vrPis;
	}

	public void setVrPis(Double vrPis) {
		this.vrPis = vrPis;
	}

	@Column(name = "VR_BC_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBcCofins", name = "Vr Bc Cofins") })
	@DinamycReportMethods(name = "Vr Bc Cofins")
	public Double getVrBcCofins() {
		return vrBcCofins;
	}

	public void setVrBcCofins(Double vrBcCofins) {
		this.vrBcCofins = vrBcCofins;
	}

	@Column(name = "ALIQ_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqCofins", name = "Aliq Cofins") })
	@DinamycReportMethods(name = "Aliq Cofins")
	public Double getAliqCofins() {
		return aliqCofins;
	}

	public void setAliqCofins(Double aliqCofins) {
		this.aliqCofins = aliqCofins;
	}

	@Column(name = "VR_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrCofins", name = "Vr Cofins") })
	@DinamycReportMethods(name = "Vr Cofins")
	public Double getVrCofins() {
		return vrCofins;
	}

	public void setVrCofins(Double vrCofins) {
		this.vrCofins = vrCofins;
	}

	@Column(name = "DATA_OPER")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataOper", name = "Data Oper") })
	@DinamycReportMethods(name = "Data Oper")
	public Date getDataOper() {
		return dataOper;
	}

	public void setDataOper(Date dataOper) {
		this.dataOper = dataOper;
	}

	@Column(name = "IND_OPER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indOper", name = "Ind Oper") })
	@DinamycReportMethods(name = "Ind Oper")
	public Short getIndOper() {
		return indOper;
	}

	public void setIndOper(Short indOper) {
		this.indOper = indOper;
	}

	/**
	 * Lazy, so the returned IncidenciaPisCofins may be an uninitialized proxy that is readable
	 * only in an open persistence context. The finder filters by cstPis.identificador.
	 */
	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CST_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cstPis.identificador", name = "Cst Pis") })
	@DinamycReportMethods(name = "Cst Pis")
	public IncidenciaPisCofins getCstPis() {
		return cstPis;
	}

	public void setCstPis(IncidenciaPisCofins cstPis) {
		this.cstPis = cstPis;
	}

	/**
	 * Setting this does not change cstPis; each tax keeps its own link.
	 */
	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CST_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cstCofins.identificador", name = "Cst Cofins") })
	@DinamycReportMethods(name = "Cst Cofins")
	public IncidenciaPisCofins getCstCofins() {
		return cstCofins;
	}

	public void setCstCofins(IncidenciaPisCofins cstCofins) {
		this.cstCofins = cstCofins;
	}

	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * Lazy link to the Produto through ID_PRODUTO. It is optional at the JPA level because
	 * nullable is left at its default.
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
		// Prints the id only, or the text null for an unsaved entry.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof and returns false.
		if (!(other instanceof LancamentoSpedPisCofins))
			return false;
		LancamentoSpedPisCofins castOther = (LancamentoSpedPisCofins) other;
		// Two unsaved entries (both ids null) are equal only when they are the same object. A
		// saved entry with id 7 equals any other LancamentoSpedPisCofins whose id is 7.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// 17*37 plus the id's hash: id 7 gives 636, and a null id gives 629 for every unsaved
		// entry.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
