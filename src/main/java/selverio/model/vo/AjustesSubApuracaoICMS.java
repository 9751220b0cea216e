/*
 * Maps one row of table ajuste_sub_apur_icms to an object holding an adjustment amount, a
 * complementary text, and links to a TipoAjusteApuracaoIcms and a SubApuracaoICMS. The mapping
 * annotations sit on the getters, so JPA reads and writes state through these accessors rather
 * than through the fields directly. No equals or hashCode is overridden, so two instances are
 * equal only when they are the same object.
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
@Table(name = "ajuste_sub_apur_icms")
@DinamycReportClass(name = "Ajuste SubApuração ICMS")
public class AjustesSubApuracaoICMS implements Serializable {

	private Long identificador;
	/**
	 * Starts at 0.0 so a new adjustment can be inserted into the non-null valor_ajuste column
	 * without a value ever being set; a null passed to the setter would break that constraint at
	 * flush.
	 */
	private Double valorAjuste = 0.0;
	private String descricaoCompl;
	private TipoAjusteApuracaoIcms tipoAjusteApIcms;
	private SubApuracaoICMS subApuracaoICMS;

	/**
	 * The key comes from sequence gen_ajuste_sub_apur_icms on persist, so it stays null until the
	 * entity is saved.
	 */
	@Id
	@Column(name = "id_ajuste_sub_apur_icms")
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "gen_ajuste_sub_apur_icms")
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "valor_ajuste", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Valor Ajuste")
	public Double getValorAjuste() {
		return valorAjuste;
	}

	public void setValorAjuste(Double valorAjuste) {
		this.valorAjuste = valorAjuste;
	}

	@Column(name = "descricao_compl", length = 255)
	@DinamycReportMethods(name = "Descrição Complementar")
	public String getDescricaoCompl() {
		return descricaoCompl;
	}

	public void setDescricaoCompl(String descricaoCompl) {
		this.descricaoCompl = descricaoCompl;
	}

	/**
	 * Loaded lazily: the getter may return an uninitialized proxy, whose state can only be read
	 * while the session that loaded this adjustment is still open.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_tipo_ajuste_ap_icms")
	@DinamycReportMethods(name = "Tipo Ajuste AP ICMS")
	@ForeignKey(name = "FK_AJ_SUB_APUR_ICMS_TIPO_AJUSTE")
	public TipoAjusteApuracaoIcms getTipoAjusteApIcms() {
		return tipoAjusteApIcms;
	}

	public void setTipoAjusteApIcms(TipoAjusteApuracaoIcms tipoAjusteApIcms) {
		this.tipoAjusteApIcms = tipoAjusteApIcms;
	}

	/**
	 * This side owns the ID_sub_apuracao_icms column, and neither join column is marked non-null
	 * in the mapping.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_sub_apuracao_icms")
	@DinamycReportMethods(name = "SubApuração ICMS")
	@ForeignKey(name = "FK_AJ_SUB_APUR_ICMS_SUB_APUR")
	public SubApuracaoICMS getSubApuracaoICMS() {
		return subApuracaoICMS;
	}

	public void setSubApuracaoICMS(SubApuracaoICMS subApuracaoICMS) {
		this.subApuracaoICMS = subApuracaoICMS;
	}

}
