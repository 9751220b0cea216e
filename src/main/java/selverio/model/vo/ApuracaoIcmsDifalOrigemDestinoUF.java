/*
 * Maps one row of APUR_ICMS_DIFAL_ORIG_DEST_UF, holding for one UnidadeFederativa inside a parent
 * ApuracaoIcmsDifalOrigemDestino the opening balances, debit and credit totals, deductions and
 * special debit for DIFAL and FCP. Mapping uses property access, so the getter annotations define
 * columns, joins and dynamic report labels. The record owns two child lists, obligations to pay
 * and adjustments, whose rows are saved and deleted with it through cascades. No method derives
 * one amount from another; callers set every value. Equality and hashing follow the generated
 * identifier once both sides have one.
 */
package selverio.model.vo;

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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "APUR_ICMS_DIFAL_ORIG_DEST_UF")
@DinamycReportClass(name = "Apuracao Icms Difal Origem Destino UF")
public class ApuracaoIcmsDifalOrigemDestinoUF implements Serializable {

	private Long identificador;
	private ApuracaoIcmsDifalOrigemDestino apuracaoIcmsDifalOrigemDestino;
	private UnidadeFederativa uf;
	/**
	 * Every amount starts at 0.0 because its column is mapped non-nullable; passing null to a
	 * setter conflicts with that mapping when the row is written.
	 */
	private Double valorSaldoCredorAnteriorDifal = 0.0;
	private Double valorTotalDebitosDifal = 0.0;
	private Double valorOutrosDebitosDifal = 0.0;
	private Double valorTotalDebitosFCP = 0.0;
	private Double valorTotalCreditosDifal = 0.0;
	private Double valorOutrosCreditosDifal = 0.0;
	private Double valorTotalCreditosFCP = 0.0;
	private Double valorSaldoDevedorAnteriorDifal = 0.0;
	private Double valorDeducoes = 0.0;
	private Double valorDebitoEspecial = 0.0;
	/**
	 * Lists start empty rather than null, so callers can add children to a new record without
	 * creating the list first.
	 */
	private List<ItemObrigIcmsDifalRecolher> obrigacoesRecolher = new ArrayList<>();
	private List<AjusteApuracaoIcmsDifal> ajustesApuracao = new ArrayList<>();
	private Double valorSaldoCredorAnteriorFCP = 0.0;
	private Double valorSaldoDevedorAnteriorFCP = 0.0;
	private Double valorSaldoCredorTransportarFCP = 0.0;
	/**
	 * Defaults to 1 for new records, unlike the amounts, which default to zero.
	 */
	private Short indicadorMovimento = 1;

	/**
	 * The key comes from the GEN_APUR_ICMS_DIFAL_ORIG_DES_UF sequence on insert and stays null on
	 * an unsaved instance, which equals and hashCode take into account.
	 */
	@Id
	@Column(name = "ID_APUR_ICMS_DIFAL_ORIG_DEST_UF", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APUR_ICMS_DIFAL_ORIG_DES_UF")
	@QueryFieldsFinder(fields = { 
			@QueryFieldFinder(field = "identificador", name = "Identificador") 
	})
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one, so several UF records can point to the same parent; navigating it outside
	 * an open session cannot load it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_APUR_ICMS_DIFAL_ORIG_DEST")
	@DinamycReportMethods(name = "Apuracao Icms Difal Origem Destino")
	@ForeignKey(name = "FK_AP_ICMS_DIF_ORIG_DEST_UF_AP")
	public ApuracaoIcmsDifalOrigemDestino getApuracaoIcmsDifalOrigemDestino() {
		return apuracaoIcmsDifalOrigemDestino;
	}

	public void setApuracaoIcmsDifalOrigemDestino(ApuracaoIcmsDifalOrigemDestino apuracaoIcmsDifalOrigemDestino) {
		this.apuracaoIcmsDifalOrigemDestino = apuracaoIcmsDifalOrigemDestino;
	}

	/**
	 * Lazy reference to the state this record is for, loaded on first access inside a session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_UF")
	@DinamycReportMethods(name = "UF")
	@ForeignKey(name = "FK_AP_ICMS_DIF_ORIG_DEST_UF_UF")
	public UnidadeFederativa getUf() {
		return uf;
	}

	public void setUf(UnidadeFederativa uf) {
		this.uf = uf;
	}

	@Column(name = "vr_saldo_credor_ant_difal", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Vr Saldo Credor Anterior Difal")
	public Double getValorSaldoCredorAnteriorDifal() {
		return valorSaldoCredorAnteriorDifal;
	}

	public void setValorSaldoCredorAnteriorDifal(Double valorSaldoCredorAnteriorDifal) {
		this.valorSaldoCredorAnteriorDifal = valorSaldoCredorAnteriorDifal;
	}

	@Column(name = "vr_total_debitos_difal", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Vr Total Debitos Difal")
	public Double getValorTotalDebitosDifal() {
		return valorTotalDebitosDifal;
	}

	public void setValorTotalDebitosDifal(Double valorTotalDebitosDifal) {
		this.valorTotalDebitosDifal = valorTotalDebitosDifal;
	}

	@Column(name = "vr_outros_debitos_difal", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Vr Outros Debitos Difal")
	public Double getValorOutrosDebitosDifal() {
		return valorOutrosDebitosDifal;
	}

	public void setValorOutrosDebitosDifal(Double valorOutrosDebitosDifal) {
		this.valorOutrosDebitosDifal = valorOutrosDebitosDifal;
	}

	@Column(name = "vr_total_debitos_fcp", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Vr Total Debitos Fundo Pobreza")
	public Double getValorTotalDebitosFCP() {
		return valorTotalDebitosFCP;
	}

	public void setValorTotalDebitosFCP(Double valorTotalDebitosFCP) {
		this.valorTotalDebitosFCP = valorTotalDebitosFCP;
	}

	@Column(name = "vr_total_creditos_difal", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Vr Total Creditos Difal")
	public Double getValorTotalCreditosDifal() {
		return valorTotalCreditosDifal;
	}

	public void setValorTotalCreditosDifal(Double valorTotalCreditosDifal) {
		this.valorTotalCreditosDifal = valorTotalCreditosDifal;
	}

	@Column(name = "vr_outros_creditos_difal", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Vr Outros Creditos Difal")
	public Double getValorOutrosCreditosDifal() {
		return valorOutrosCreditosDifal;
	}

	public void setValorOutrosCreditosDifal(Double valorOutrosCreditosDifal) {
		this.valorOutrosCreditosDifal = valorOutrosCreditosDifal;
	}

	@Column(name = "vr_total_creditos_fcp", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Vr Total Creditos Fundo Pobreza")
	public Double getValorTotalCreditosFCP() {
		return valorTotalCreditosFCP;
	}

	public void setValorTotalCreditosFCP(Double valorTotalCreditosFCP) {
		this.valorTotalCreditosFCP = valorTotalCreditosFCP;
	}

	@Column(name = "vr_saldo_devedor_ant_difal", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Vr Saldo Devedor Anterior Difal")
	public Double getValorSaldoDevedorAnteriorDifal() {
		return valorSaldoDevedorAnteriorDifal;
	}

	public void setValorSaldoDevedorAnteriorDifal(Double valorSaldoDevedorAnteriorDifal) {
		this.valorSaldoDevedorAnteriorDifal = valorSaldoDevedorAnteriorDifal;
	}

	@Override
	public String toString() {

		// Inherited Object text, which ends with the hash code and so changes once the identifier
		// is assigned.
		return super.toString();
	}

	@Override
	public boolean equals(final Object other) {
		if (!(other instanceof ApuracaoIcmsDifalOrigemDestinoUF)) {
			return false;
		}
		// While either side is unsaved, comparison falls back to Object identity, so two new
		// instances with equal amounts are still different.
		if (this.getIdentificador() == null || ((ApuracaoIcmsDifalOrigemDestinoUF) other).getIdentificador() == null) {
			return super.equals(other);
		}
		ApuracaoIcmsDifalOrigemDestinoUF castOther = (ApuracaoIcmsDifalOrigemDestinoUF) other;
		// Saved instances compare by identifier only, ignoring every amount and child list.
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		// Built only from the identifier: all unsaved instances share one hash, and the value
		// changes on insert, so an instance put in a hash set before saving must be re-added
		// afterwards to be found.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	
	/**
	 * Inverse side: ItemObrigIcmsDifalRecolher holds the foreign key in its
	 * apuracaoIcmsDifalOrigemDestinoUF property, so a child added to this list is linked only if
	 * that property also points to this record. Cascade ALL saves and deletes children with the
	 * parent, and DELETE_ORPHAN deletes a child removed from the list on flush.
	 */
	@OneToMany(mappedBy="apuracaoIcmsDifalOrigemDestinoUF", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN , org.hibernate.annotations.CascadeType.ALL})
	@Fetch(FetchMode.SELECT)
	@DinamycReportMethods(name="Obrigacoes")
	public List<ItemObrigIcmsDifalRecolher> getObrigacoesRecolher() {
		return obrigacoesRecolher;
	}

	/**
	 * With DELETE_ORPHAN, Hibernate tracks the collection instance it loaded; to change the
	 * children of a loaded record, clear and refill the existing list rather than passing a new
	 * one here.
	 */
	public void setObrigacoesRecolher(List<ItemObrigIcmsDifalRecolher> obrigacoesRecolher) {
		this.obrigacoesRecolher = obrigacoesRecolher;
	}
	
	/**
	 * Owned by the apuracaoIcms property of AjusteApuracaoIcmsDifal, with the same rules as the
	 * obligations list: set that back-reference on each adjustment, and removing one from the list
	 * deletes its row.
	 */
	@OneToMany(mappedBy = "apuracaoIcms", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@Cascade({ org.hibernate.annotations.CascadeType.DELETE_ORPHAN, org.hibernate.annotations.CascadeType.ALL })
	@Fetch(FetchMode.SELECT)
	@DinamycReportMethods(name = "Ajustes")
	public List<AjusteApuracaoIcmsDifal> getAjustesApuracao() {
		return ajustesApuracao;
	}

	public void setAjustesApuracao(List<AjusteApuracaoIcmsDifal> ajustesApuracao) {
		this.ajustesApuracao = ajustesApuracao;
	}
	
	@Column(name = "vr_deducoes", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Vr Deducoes")
	public Double getValorDeducoes() {
		return valorDeducoes;
	}

	public void setValorDeducoes(Double valorDeducoes) {
		this.valorDeducoes = valorDeducoes;
	}
	
	@Column(name = "vr_debito_especial", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Vr Debito Especial")
	public Double getValorDebitoEspecial() {
		return valorDebitoEspecial;
	}

	public void setValorDebitoEspecial(Double valorDebitoEspecial) {
		this.valorDebitoEspecial = valorDebitoEspecial;
	}
	
	/**
	 * Opening FCP balances are kept apart from the DIFAL ones above, and the FCP credit to carry
	 * forward has its own column; all are set by callers, not computed here.
	 */
	@Column(name = "vr_saldo_credor_ant_fcp", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Vr Saldo Credor Anterior Fundo Pobreza")
	public Double getValorSaldoCredorAnteriorFCP() {
		return valorSaldoCredorAnteriorFCP;
	}

	public void setValorSaldoCredorAnteriorFCP(Double valorSaldoCredorAnteriorFCP) {
		this.valorSaldoCredorAnteriorFCP = valorSaldoCredorAnteriorFCP;
	}
	
	@Column(name = "vr_saldo_devedor_ant_fcp", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Vr Saldo Devedor Anterior Fundo Pobreza")
	public Double getValorSaldoDevedorAnteriorFCP() {
		return valorSaldoDevedorAnteriorFCP;
	}

	public void setValorSaldoDevedorAnteriorFCP(Double valorSaldoDevedorAnteriorFCP) {
		this.valorSaldoDevedorAnteriorFCP = valorSaldoDevedorAnteriorFCP;
	}

	@Column(name = "vr_saldo_credor_transp_fcp", precision = 2, scale = 15, nullable = false)
	@DinamycReportMethods(name = "Vr Saldo Credor Transportar Fundo Pobreza")
	public Double getValorSaldoCredorTransportarFCP() {
		return valorSaldoCredorTransportarFCP;
	}

	public void setValorSaldoCredorTransportarFCP(Double valorSaldoCredorTransportarFCP) {
		this.valorSaldoCredorTransportarFCP = valorSaldoCredorTransportarFCP;
	}
	
	/**
	 * Unlike the amounts, this column is not mapped non-nullable; its default of 1 applies only to
	 * instances created in Java, and a row loaded with null leaves it null.
	 */
	@Column(name="indicador_movimento")
	@DinamycReportMethods(name="Indicador Movimento")
	public Short getIndicadorMovimento() {
		return indicadorMovimento;
	}

	public void setIndicadorMovimento(Short indicadorMovimento) {
		this.indicadorMovimento = indicadorMovimento;
	}

}
