/*
 * JPA entity for one BAIXA_TITULO_SPED_COFINS row holding COFINS data for one settlement. It ties
 * a BaixaTitulo to a withholding-nature indicator and optionally to a SpedPisCofins record, and
 * adds a revenue code, two short indicators and a CNPJ string. Getter annotations drive the
 * mapping, so state is accessed through the properties. No equals or hashCode is declared, so
 * instances compare by object identity.
 */
package selverio.model.vo;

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

import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "BAIXA_TITULO_SPED_COFINS")
@DinamycReportClass(name = "Baixa Titulo Sped Cofins")
public class BaixaTituloSpedCofins implements Serializable {

	private Long identificador;
	private IndicadorNaturezaRetencaoFonte indicadorNaturezaRetencaoFonte;
	private String codRec;
	/**
	 * Defaults to zero so the non-null IND_NAT_REC column has a value even if never set; indDec
	 * below also starts at zero, though its column allows null.
	 */
	private Short indNatRec = 0;
	private SpedPisCofins spedPisCofins;
	private BaixaTitulo baixaTitulo;
	private Short indDec = 0;
	private String cnpj;

	/**
	 * Generated from the GEN_BAIXA_TITULO_SPED_COFINS sequence on persist and null until then.
	 */
	@Id
	@Column(name = "ID_BAIXA_TITULO_SPED_COFINS", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BAIXA_TITULO_SPED_COFINS")
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With no fetch attribute, this many-to-one uses the JPA default of eager loading, unlike the
	 * lazy links below. Its join column is non-null, so the indicator must be set before
	 * persisting.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_IND_NAT_RET", nullable = false)
	@DinamycReportMethods(name = "Indicador Natureza Retenção Fonte")
	@ForeignKey(name = "FK_baixa_tit_sp_pis_cof_nat_ret")
	public IndicadorNaturezaRetencaoFonte getIndicadorNaturezaRetencaoFonte() {
		return indicadorNaturezaRetencaoFonte;
	}

	public void setIndicadorNaturezaRetencaoFonte(IndicadorNaturezaRetencaoFonte indicadorNaturezaRetencaoFonte) {
		this.indicadorNaturezaRetencaoFonte = indicadorNaturezaRetencaoFonte;
	}

	/**
	 * Required, and limited to four characters by the column definition.
	 */
	@Column(name = "COD_REC", nullable = false, length = 4)
	@DinamycReportMethods(name = "Código Receita")
	public String getCodRec() {
		return codRec;
	}

	public void setCodRec(String codRec) {
		this.codRec = codRec;
	}

	@Column(name = "IND_NAT_REC", nullable = false)
	@DinamycReportMethods(name = "Indicador Natureza Receita")
	public Short getIndNatRec() {
		return indNatRec;
	}

	public void setIndNatRec(Short indNatRec) {
		this.indNatRec = indNatRec;
	}

	/**
	 * Optional lazy link: the join column allows null, so a row can exist without a SpedPisCofins
	 * parent.
	 */
	@ManyToOne(targetEntity = SpedPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SPED_PIS_COFINS")
	@DinamycReportMethods(name = "SPED PIS COFINS")
	@ForeignKey(name = "FK_baixa_tit_sp_pis_cof_sp_p_c")
	public SpedPisCofins getSpedPisCofins() {
		return spedPisCofins;
	}

	public void setSpedPisCofins(SpedPisCofins spedPisCofins) {
		this.spedPisCofins = spedPisCofins;
	}

	/**
	 * Required lazy link to the settlement this row belongs to. It is loaded on first access
	 * inside an open session.
	 */
	@ManyToOne(targetEntity = BaixaTitulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BAIXA_TITULO", nullable = false)
	@DinamycReportMethods(name = "Baixa Título")
	@ForeignKey(name = "FK_baixa_tit_sp_pis_baix_tit")
	public BaixaTitulo getBaixaTitulo() {
		return baixaTitulo;
	}

	public void setBaixaTitulo(BaixaTitulo baixaTitulo) {
		this.baixaTitulo = baixaTitulo;
	}

	@Column(name = "ind_dec")
	@DinamycReportMethods(name = "")
	public Short getIndDec() {
		return indDec;
	}

	public void setIndDec(Short indDec) {
		this.indDec = indDec;
	}

	/**
	 * Limited to 17 characters. Unlike the other properties, it has no report annotation.
	 */
	@Column(name = "cnpj", length = 17)
	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

}
