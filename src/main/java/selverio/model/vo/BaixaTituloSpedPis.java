/*
 * JPA entity for one BAIXA_TITULO_SPED_PIS row, the PIS counterpart of the COFINS entry with the
 * same fields. Each row links a BaixaTitulo and a withholding-nature indicator, optionally a
 * SpedPisCofins record, and holds a revenue code, two short indicators and a CNPJ. State is mapped
 * through the annotated getters. Without equals or hashCode overrides, two objects are equal only
 * when they are the same instance.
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
@Table(name = "BAIXA_TITULO_SPED_PIS")
@DinamycReportClass(name = "Baixa Titulo SPED PIS")
public class BaixaTituloSpedPis implements Serializable {

	private Long identificador;
	private IndicadorNaturezaRetencaoFonte indicadorNaturezaRetencaoFonte;
	private String codRec;
	/**
	 * Zero by default because IND_NAT_REC is non-null; indDec below also starts at zero even
	 * though its column is nullable.
	 */
	private Short indNatRec = 0;
	private SpedPisCofins spedPisCofins;
	private BaixaTitulo baixaTitulo;
	private Short indDec = 0;
	private String cnpj;

	/**
	 * The key comes from the GEN_BAIXA_TITULO_SPED_PIS sequence when the entity is persisted.
	 */
	@Id
	@Column(name = "ID_BAIXA_TITULO_SPED_PIS", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BAIXA_TITULO_SPED_PIS")
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded eagerly by the JPA many-to-one default, since no fetch type is given. The non-null
	 * join column means persisting fails without an indicator.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_IND_NAT_RET", nullable = false)
	@DinamycReportMethods(name = "Indicador Natureza Retenção Fonte")
	@ForeignKey(name = "FK_baixa_tit_sp_pis_ind_nat_r_f")
	public IndicadorNaturezaRetencaoFonte getIndicadorNaturezaRetencaoFonte() {
		return indicadorNaturezaRetencaoFonte;
	}

	public void setIndicadorNaturezaRetencaoFonte(IndicadorNaturezaRetencaoFonte indicadorNaturezaRetencaoFonte) {
		this.indicadorNaturezaRetencaoFonte = indicadorNaturezaRetencaoFonte;
	}

	/**
	 * Required value of at most four characters, per the column definition.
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
	 * Lazy and optional: a null ID_SPED_PIS_COFINS leaves the row detached from any SpedPisCofins
	 * record.
	 */
	@ManyToOne(targetEntity = SpedPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SPED_PIS_COFINS")
	@DinamycReportMethods(name = "SPED PIS COFINS")
	@ForeignKey(name = "FK_baixa_tit_sp_pis_sped_p_c")
	public SpedPisCofins getSpedPisCofins() {
		return spedPisCofins;
	}

	public void setSpedPisCofins(SpedPisCofins spedPisCofins) {
		this.spedPisCofins = spedPisCofins;
	}

	/**
	 * Required lazy link to the owning settlement, fetched on first access.
	 */
	@ManyToOne(targetEntity = BaixaTitulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BAIXA_TITULO", nullable = false)
	@DinamycReportMethods(name = "Baixa Título")
	@ForeignKey(name = "FK_baixa_tit_sp_pis_baixa_tit")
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
	 * Up to 17 characters. It carries no report annotation.
	 */
	@Column(name = "cnpj", length = 17)
	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

}
