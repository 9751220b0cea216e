/*
 * Maps one row of APUR_IRPJ_PRESUMIDO through JPA property access, so the annotations on the
 * getters, not the fields, define the columns, joins and dynamic report labels. Each record
 * belongs to one ApuracaoCSLLIRPJ, may point to a CNAE, and owns an optional Titulo whose
 * lifecycle follows its own. The class only stores values: no method here computes base, tax or
 * totals, so callers fill every amount. Equality and hashing follow the database identifier once
 * both sides have one.
 */
package selverio.model.vo;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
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
@Table(name = "APUR_IRPJ_PRESUMIDO")
@DinamycReportClass(name = "Apuracao CSLL Lucro Presumido")
public class ApuracaoIRPJPresumido implements Serializable {

    private Long identificador;
    private ApuracaoCSLLIRPJ apuracaoCSLLIRPJ;
    /**
     * Numeric amounts start at 0.0 rather than null, so a new record can be summed or saved
     * without null checks; a caller that passes null to a setter removes that guarantee.
     */
    private Double valorBruto = 0.0;
    private Double valorDevolucao = 0.0;
    private Double valorOutrosCreditos = 0.0;
    private Double valorOutrosDebitos = 0.0;
    private Double valorTotal = 0.0;
    private Double percPresuncaoIRPJ = 0.0;
    private Double baseCalculoIRPJ = 0.0;
    private Double aliquotaIRPJ = 0.0;
    private Double valorIRPJ = 0.0;
    private CNAE cnae;
    private String observacao;
    private Titulo titulo;
    private Short gerarTitulo;
    private Double valorAdicional = 0.0;
    private Double valorIRPJRecolher = 0.0;

    public ApuracaoIRPJPresumido() {
	// Starts at 0 so the gerar_titulo column gets a value even if the caller never sets the flag.
	this.gerarTitulo = 0;
    }

    /**
     * The key is drawn from the GEN_APUR_IRPJ_PRESUMIDO sequence on insert, so it stays null on a
     * new instance until it is persisted; equals and hashCode depend on that.
     */
    @Id
    @Column(name = "ID_APUR_IRPJ_PRESUMIDO")
    @GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
    @SequenceGenerator(name = "sequence", sequenceName = "GEN_APUR_IRPJ_PRESUMIDO")
    @DinamycReportMethods(name = "Identificador")
    public Long getIdentificador() {
	return identificador;
    }

    public void setIdentificador(Long identificador) {
	this.identificador = identificador;
    }

    /**
     * The join column is non-nullable, so apuracaoCSLLIRPJ must be set before the record is
     * inserted; it is loaded lazily, so reading its fields needs an open session.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_apur_csll_irpj", nullable = false)
    @DinamycReportMethods(name = "Apuracao CSSL/IRPJ")
    @ForeignKey(name = "FK_APUR_IRPJ_PRESUM_APURACAO")
    public ApuracaoCSLLIRPJ getApuracaoCSLLIRPJ() {
	return apuracaoCSLLIRPJ;
    }

    public void setApuracaoCSLLIRPJ(ApuracaoCSLLIRPJ apuracaoCSLLIRPJ) {
	this.apuracaoCSLLIRPJ = apuracaoCSLLIRPJ;
    }

    @Column(name = "valor_bruto", precision = 15, scale = 2)
    @DinamycReportMethods(name = "Valor Bruto")
    public Double getValorBruto() {
	return valorBruto;
    }

    public void setValorBruto(Double valorBruto) {
	this.valorBruto = valorBruto;
    }

    @Column(name = "valor_devolucao", precision = 15, scale = 2)
    @DinamycReportMethods(name = "Valor Devolucao")
    public Double getValorDevolucao() {
	return valorDevolucao;
    }

    public void setValorDevolucao(Double valorDevolucao) {
	this.valorDevolucao = valorDevolucao;
    }

    @Column(name = "valor_outros_creditos", precision = 15, scale = 2)
    @DinamycReportMethods(name = "Valor Outros Creditos")
    public Double getValorOutrosCreditos() {
	return valorOutrosCreditos;
    }

    public void setValorOutrosCreditos(Double valorOutrosCreditos) {
	this.valorOutrosCreditos = valorOutrosCreditos;
    }

    @Column(name = "valor_outros_debitos", precision = 15, scale = 2)
    @DinamycReportMethods(name = "Valor Outros Debitos")
    public Double getValorOutrosDebitos() {
	return valorOutrosDebitos;
    }

    public void setValorOutrosDebitos(Double valorOutrosDebitos) {
	this.valorOutrosDebitos = valorOutrosDebitos;
    }

    @Column(name = "valor_total", precision = 15, scale = 2)
    @DinamycReportMethods(name = "Valor Total")
    public Double getValorTotal() {
	return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
	this.valorTotal = valorTotal;
    }

    /**
     * Stored with scale 6 rather than the scale 2 used by the money columns, so a rate with more
     * than two decimals keeps them when saved.
     */
    @Column(name = "perc_presuncao_IRPJ", precision = 15, scale = 6)
    @DinamycReportMethods(name = "Perc. Presuncao IRPJ")
    public Double getPercPresuncaoIRPJ() {
	return percPresuncaoIRPJ;
    }

    public void setPercPresuncaoIRPJ(Double percPresuncaoIRPJ) {
	this.percPresuncaoIRPJ = percPresuncaoIRPJ;
    }

    @Column(name = "base_calculo_IRPJ", precision = 15, scale = 2)
    @DinamycReportMethods(name = "Base Calculo IRPJ")
    public Double getBaseCalculoIRPJ() {
	return baseCalculoIRPJ;
    }

    public void setBaseCalculoIRPJ(Double baseCalculoIRPJ) {
	this.baseCalculoIRPJ = baseCalculoIRPJ;
    }

    @Column(name = "aliquota_IRPJ", precision = 15, scale = 6)
    @DinamycReportMethods(name = "Aliquota IRPJ")
    public Double getAliquotaIRPJ() {
	return aliquotaIRPJ;
    }

    public void setAliquotaIRPJ(Double aliquotaIRPJ) {
	this.aliquotaIRPJ = aliquotaIRPJ;
    }

    @Column(name = "valor_IRPJ", precision = 15, scale = 2)
    @DinamycReportMethods(name = "Valor IRPJ")
    public Double getValorIRPJ() {
	return valorIRPJ;
    }

    public void setValorIRPJ(Double valorIRPJ) {
	this.valorIRPJ = valorIRPJ;
    }

    @Override
    public String toString() {

	// Inherited Object text, which ends with the hash code; since the hash follows the identifier,
	// the text changes once the record gets one.
	return super.toString();
    }

    @Override
    public boolean equals(final Object other) {
	// Rejects null and any other type before the cast below.
	if (!(other instanceof ApuracaoIRPJPresumido)) {
	    return false;
	}
	// While either side is unsaved, comparison falls back to Object identity, so two new instances
	// with equal amounts are still different.
	if (this.getIdentificador() == null
		|| ((ApuracaoIRPJPresumido) other).getIdentificador() == null) {
	    return super.equals(other);
	}
	ApuracaoIRPJPresumido castOther = (ApuracaoIRPJPresumido) other;
	// Two saved instances are equal when their identifiers match, whatever their amounts.
	return new EqualsBuilder().append(this.getIdentificador(),
		castOther.getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
	// Built only from the identifier: every unsaved instance gets the same hash, and the value
	// changes when the identifier is assigned, so an instance put in a hash set before saving must
	// be removed and re-added afterwards to be found again.
	return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * Optional lazy link; nothing marks ID_CNAE as required.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CNAE")
    @DinamycReportMethods(name = "CNAE")
    @ForeignKey(name = "FK_APUR_IRPJ_PRESUM_CNAE")
    public CNAE getCnae() {
	return cnae;
    }

    public void setCnae(CNAE cnae) {
	this.cnae = cnae;
    }

    @Column(name = "observacao", length = 1000)
    @DinamycReportMethods(name = "Observacao")
    public String getObservacao() {
	return observacao;
    }

    public void setObservacao(String observacao) {
	this.observacao = observacao;
    }

    @Column(name = "gerar_titulo")
    @DinamycReportMethods(name = "Gerar Titulo")
    public Short getGerarTitulo() {
	return gerarTitulo;
    }

    /**
     * Owns the Titulo: saving, updating or deleting this record cascades to it, and with
     * DELETE_ORPHAN, setting another Titulo or null removes the previous one from the database on
     * flush.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "id_titulo")
    @Cascade({org.hibernate.annotations.CascadeType.DELETE_ORPHAN, org.hibernate.annotations.CascadeType.ALL})
    @Fetch(FetchMode.SELECT)
    @DinamycReportMethods(name = "titulo")
    @ForeignKey(name = "FK_APUR_IRPJ_PRESUM_TITULO")
    public Titulo getTitulo() {
	return titulo;
    }

    public void setGerarTitulo(Short gerarTitulo) {
	this.gerarTitulo = gerarTitulo;
    }

    public void setTitulo(Titulo titulo) {
	this.titulo = titulo;
    }

    @Column(name = "valor_adicional", precision = 15, scale = 2)
    @DinamycReportMethods(name = "Valor Adicional")
    public Double getValorAdicional() {
	return valorAdicional;
    }

    public void setValorAdicional(Double valorAdicional) {
	this.valorAdicional = valorAdicional;
    }

    @Column(name = "valor_IRPJ_recolher", precision = 15, scale = 2)
    @DinamycReportMethods(name = "Valor IRPJ Recolher")
    public Double getValorIRPJRecolher() {
	return valorIRPJRecolher;
    }

    public void setValorIRPJRecolher(Double valorIRPJRecolher) {
	this.valorIRPJRecolher = valorIRPJRecolher;
    }

}
