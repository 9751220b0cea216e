/*
 * Maps each CIAP_BEM row to a persistent object that ties one Bem to a DepreciacaoCiap, an
 * ItemCiapDepreciacaoBaixaBem and a TipoMovimentacaoCiapBem through lazy links, and stores two
 * Short counters and eight Double amounts. The amounts come in four pairs, each base figure beside
 * a NaoApropriado counterpart, but the class computes nothing and keeps no relation between them,
 * so whatever writes the row sets each value. Equality, hashing and the text form rest on the
 * generated id alone.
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
@Table(name = "CIAP_BEM")
@DinamycReportClass(name = "Ciap Bem")
@QueryClassFinder(name = "Ciap Bem")
public class CiapBem implements Serializable {

	private Long identificador;
	private Bem bem;
	private DepreciacaoCiap depreciacaoCiap;
	private ItemCiapDepreciacaoBaixaBem itemCiapDepreciacaoBaixaBem;
	/**
	 * Stored as a Short with no range check, so the column takes any value from -32768 to 32767,
	 * and the class gives no meaning to particular values.
	 */
	private Short movimentoGerAuto;
	/**
	 * Also a Short, so a value above 32767 cannot be held; no lower bound is enforced either, so
	 * zero or negatives are stored as given.
	 */
	private Short numeroParcela;
	/**
	 * The field is named tpMovimentacaoDeprBem although its type is TipoMovimentacaoCiapBem; the
	 * finder path and report label follow the field's name, not the type's.
	 */
	private TipoMovimentacaoCiapBem tpMovimentacaoDeprBem;
	private Double vrIcms;
	private Double vrIcmsDifAliq;
	private Double vrIcmsDifAliqNaoApropriado;
	private Double vrIcmsFrete;
	private Double vrIcmsFreteNaoApropriado;
	private Double vrIcmsNaoApropriado;
	private Double vrIcmsSt;
	private Double vrIcmsStNaoApropriado;

	@Id
	@Column(name = "ID_CIAP_BEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CIAP_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Setting the id by hand on a new row makes it equal to any loaded row with that id, because
	 * equality reads nothing else.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Each of the four links is lazy, so loading a CiapBem issues no extra query for a linked row
	 * until that row's state is touched.
	 */
	@ManyToOne(targetEntity = Bem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bem.identificador", name = "Bem") })
	@DinamycReportMethods(name = "Bem")
	public Bem getBem() {
		return bem;
	}

	public void setBem(Bem bem) {
		this.bem = bem;
	}

	/**
	 * DepreciacaoCiap and ItemCiapDepreciacaoBaixaBem use separate foreign keys, so a row may
	 * point to either, both or neither, and the class ties neither value to the other.
	 */
	@ManyToOne(targetEntity = DepreciacaoCiap.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DEPRECIACAO_CIAP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "depreciacaoCiap.identificador", name = "Depreciacao Ciap") })
	@DinamycReportMethods(name = "Depreciacao Ciap")
	public DepreciacaoCiap getDepreciacaoCiap() {
		return depreciacaoCiap;
	}

	public void setDepreciacaoCiap(DepreciacaoCiap depreciacaoCiap) {
		this.depreciacaoCiap = depreciacaoCiap;
	}

	@ManyToOne(targetEntity = ItemCiapDepreciacaoBaixaBem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_CIAP_DEPREC_BAIXA_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemCiapDepreciacaoBaixaBem.identificador", name = "Item Ciap Depreciacao Baixa Bem") })
	@DinamycReportMethods(name = "Item Ciap Depreciacao Baixa Bem")
	public ItemCiapDepreciacaoBaixaBem getItemCiapDepreciacaoBaixaBem() {
		return itemCiapDepreciacaoBaixaBem;
	}

	public void setItemCiapDepreciacaoBaixaBem(ItemCiapDepreciacaoBaixaBem itemCiapDepreciacaoBaixaBem) {
		this.itemCiapDepreciacaoBaixaBem = itemCiapDepreciacaoBaixaBem;
	}

	@Column(name = "MOVIMENTO_GER_AUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentoGerAuto", name = "Movimento Ger Auto") })
	@DinamycReportMethods(name = "Movimento Ger Auto")
	public Short getMovimentoGerAuto() {
		return movimentoGerAuto;
	}

	public void setMovimentoGerAuto(Short movimentoGerAuto) {
		this.movimentoGerAuto = movimentoGerAuto;
	}

	@Column(name = "NUMERO_PARCELA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroParcela", name = "Numero Parcela") })
	@DinamycReportMethods(name = "Numero Parcela")
	public Short getNumeroParcela() {
		return numeroParcela;
	}

	public void setNumeroParcela(Short numeroParcela) {
		this.numeroParcela = numeroParcela;
	}

	/**
	 * The finder path tpMovimentacaoDeprBem.identificador is plain text, so renaming the property
	 * or this getter needs that string changed by hand.
	 */
	@ManyToOne(targetEntity = TipoMovimentacaoCiapBem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_MOVIMENTACAO_DEPR_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpMovimentacaoDeprBem.identificador", name = "Tp Movimentacao Depr Bem") })
	@DinamycReportMethods(name = "Tp Movimentacao Depr Bem")
	public TipoMovimentacaoCiapBem getTpMovimentacaoDeprBem() {
		return tpMovimentacaoDeprBem;
	}

	public void setTpMovimentacaoDeprBem(TipoMovimentacaoCiapBem tpMovimentacaoDeprBem) {
		this.tpMovimentacaoDeprBem = tpMovimentacaoDeprBem;
	}

	/**
	 * All eight amounts are nullable Double columns with no precision set, so a figure such as 0.1
	 * is held as the nearest binary double, and sums of them can show tiny rounding differences.
	 */
	@Column(name = "VR_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcms", name = "Vr Icms") })
	@DinamycReportMethods(name = "Vr Icms")
	public Double getVrIcms() {
		return vrIcms;
	}

	public void setVrIcms(Double vrIcms) {
		this.vrIcms = vrIcms;
	}

	@Column(name = "VR_ICMS_DIF_ALIQ")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsDifAliq", name = "Vr Icms Dif Aliq") })
	@DinamycReportMethods(name = "Vr Icms Dif Aliq")
	public Double getVrIcmsDifAliq() {
		return vrIcmsDifAliq;
	}

	public void setVrIcmsDifAliq(Double vrIcmsDifAliq) {
		this.vrIcmsDifAliq = vrIcmsDifAliq;
	}

	/**
	 * A null here means no value was stored, which differs from 0.0, so code that sums these
	 * amounts has to handle null itself.
	 */
	@Column(name = "VR_ICMS_DIF_ALIQ_NAO_APROPRIADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsDifAliqNaoApropriado", name = "Vr Icms Dif Aliq Nao Apropriado") })
	@DinamycReportMethods(name = "Vr Icms Dif Aliq Nao Apropriado")
	public Double getVrIcmsDifAliqNaoApropriado() {
		return vrIcmsDifAliqNaoApropriado;
	}

	public void setVrIcmsDifAliqNaoApropriado(Double vrIcmsDifAliqNaoApropriado) {
		this.vrIcmsDifAliqNaoApropriado = vrIcmsDifAliqNaoApropriado;
	}

	@Column(name = "VR_ICMS_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsFrete", name = "Vr Icms Frete") })
	@DinamycReportMethods(name = "Vr Icms Frete")
	public Double getVrIcmsFrete() {
		return vrIcmsFrete;
	}

	public void setVrIcmsFrete(Double vrIcmsFrete) {
		this.vrIcmsFrete = vrIcmsFrete;
	}

	@Column(name = "VR_ICMS_FRETE_NAO_APROPRIADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsFreteNaoApropriado", name = "Vr Icms Frete Nao Apropriado") })
	@DinamycReportMethods(name = "Vr Icms Frete Nao Apropriado")
	public Double getVrIcmsFreteNaoApropriado() {
		return vrIcmsFreteNaoApropriado;
	}

	public void setVrIcmsFreteNaoApropriado(Double vrIcmsFreteNaoApropriado) {
		this.vrIcmsFreteNaoApropriado = vrIcmsFreteNaoApropriado;
	}

	@Column(name = "VR_ICMS_NAO_APROPRIADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsNaoApropriado", name = "Vr Icms Nao Apropriado") })
	@DinamycReportMethods(name = "Vr Icms Nao Apropriado")
	public Double getVrIcmsNaoApropriado() {
		return vrIcmsNaoApropriado;
	}

	public void setVrIcmsNaoApropriado(Double vrIcmsNaoApropriado) {
		this.vrIcmsNaoApropriado = vrIcmsNaoApropriado;
	}

	@Column(name = "VR_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsSt", name = "Vr Icms St") })
	@DinamycReportMethods(name = "Vr Icms St")
	public Double getVrIcmsSt() {
		return vrIcmsSt;
	}

	/**
	 * The setters store the value passed without rounding or sign checks, so a negative amount is
	 * kept as given.
	 */
	public void setVrIcmsSt(Double vrIcmsSt) {
		this.vrIcmsSt = vrIcmsSt;
	}

	@Column(name = "VR_ICMS_ST_NAO_APROPRIADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcmsStNaoApropriado", name = "Vr Icms St Nao Apropriado") })
	@DinamycReportMethods(name = "Vr Icms St Nao Apropriado")
	public Double getVrIcmsStNaoApropriado() {
		return vrIcmsStNaoApropriado;
	}

	public void setVrIcmsStNaoApropriado(Double vrIcmsStNaoApropriado) {
		this.vrIcmsStNaoApropriado = vrIcmsStNaoApropriado;
	}

	@Override
	public String toString() {
		// The text form ignores the Bem and every amount, so a saved row prints as just its id,
		// such as "3", and a new one as "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CiapBem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CiapBem castOther = (CiapBem) other;
		// Ids are compared only when both are present, so a new row compared with a loaded one is
		// unequal even if every amount and link matches.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses the id only, so for id 3 it is 17*37+3 = 632, whatever the amounts hold.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
