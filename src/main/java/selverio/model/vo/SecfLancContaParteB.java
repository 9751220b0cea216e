/*
 * Maps rows of SECF_LANC_CONTA_PARTE_B to a standalone JPA entity: several codes, historico, two
 * Short indicators, tipo, a date-only periodo and valor, tied lazily to a SpedEcf. Unlike the
 * Parte A classes beside it, it has no child collections and declares no cascade, so saving or
 * deleting it touches no other rows. Every mapping sits on a getter, and equals, hashCode and
 * toString derive from identificador alone.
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
@Table(name = "SECF_LANC_CONTA_PARTE_B")
@DinamycReportClass(name = "Secf Lanc Conta Parte B")
@QueryClassFinder(name = "Secf Lanc Conta Parte B")
public class SecfLancContaParteB implements Serializable {

	private Long identificador;
	private String codigoConta;
	private String codigoContraPartida;
	private String codigoTributo;
	private String historico;
	private Short indicadorLancamento;
	private Short indicadorLancamentoAnterior;
	private Date periodo;
	private SpedEcf spedEcf;
	private Short tipo;
	private Double valor;

	@Id
	@Column(name = "ID_SECF_LANC_CONTA_PARTE_B", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SECF_LANC_CONTA_PARTE_B")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * codigoConta, codigoContraPartida, codigoTributo and historico all map with length 100. The
	 * entity does not check lengths, so overlong text reaches the database unchecked.
	 */
	@Column(name = "CODIGO_CONTA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoConta", name = "Codigo Conta") })
	@DinamycReportMethods(name = "Codigo Conta")
	public String getCodigoConta() {
		return codigoConta;
	}

	public void setCodigoConta(String codigoConta) {
		this.codigoConta = codigoConta;
	}

	@Column(name = "CODIGO_CONTRA_PARTIDA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoContraPartida", name = "Codigo Contra Partida") })
	@DinamycReportMethods(name = "Codigo Contra Partida")
	public String getCodigoContraPartida() {
		return codigoContraPartida;
	}

	public void setCodigoContraPartida(String codigoContraPartida) {
		this.codigoContraPartida = codigoContraPartida;
	}

	@Column(name = "CODIGO_TRIBUTO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoTributo", name = "Codigo Tributo") })
	@DinamycReportMethods(name = "Codigo Tributo")
	public String getCodigoTributo() {
		return codigoTributo;
	}

	public void setCodigoTributo(String codigoTributo) {
		this.codigoTributo = codigoTributo;
	}

	@Column(name = "HISTORICO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historico", name = "Historico") })
	@DinamycReportMethods(name = "Historico")
	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	/**
	 * Both indicator fields are nullable Shorts with no range enforced here, so an unset value is
	 * stored as NULL, not zero.
	 */
	@Column(name = "INDICADOR_LANCAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorLancamento", name = "Indicador Lancamento") })
	@DinamycReportMethods(name = "Indicador Lancamento")
	public Short getIndicadorLancamento() {
		return indicadorLancamento;
	}

	public void setIndicadorLancamento(Short indicadorLancamento) {
		this.indicadorLancamento = indicadorLancamento;
	}

	@Column(name = "INDICADOR_LANCAMENTO_ANTERIOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorLancamentoAnterior", name = "Indicador Lancamento Anterior") })
	@DinamycReportMethods(name = "Indicador Lancamento Anterior")
	public Short getIndicadorLancamentoAnterior() {
		return indicadorLancamentoAnterior;
	}

	public void setIndicadorLancamentoAnterior(Short indicadorLancamentoAnterior) {
		this.indicadorLancamentoAnterior = indicadorLancamentoAnterior;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so a time of day set on periodo is dropped
	 * when stored and reads back as the start of that day.
	 */
	@Column(name = "PERIODO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodo", name = "Periodo") })
	@DinamycReportMethods(name = "Periodo")
	public Date getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Date periodo) {
		this.periodo = periodo;
	}

	/**
	 * Lazy reference to the owning SpedEcf through ID_SPED_ECF; the getter may return a proxy. The
	 * finder annotation targets spedEcf.identificador rather than the object.
	 */
	@ManyToOne(targetEntity = SpedEcf.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SPED_ECF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "spedEcf.identificador", name = "Sped Ecf") })
	@DinamycReportMethods(name = "Sped Ecf")
	public SpedEcf getSpedEcf() {
		return spedEcf;
	}

	public void setSpedEcf(SpedEcf spedEcf) {
		this.spedEcf = spedEcf;
	}

	/**
	 * Like the indicators, tipo is a nullable Short whose allowed values are not checked in this
	 * class.
	 */
	@Column(name = "TIPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipo", name = "Tipo") })
	@DinamycReportMethods(name = "Tipo")
	public Short getTipo() {
		return tipo;
	}

	public void setTipo(Short tipo) {
		this.tipo = tipo;
	}

	/**
	 * A nullable Double with no rounding or scale applied before it is stored.
	 */
	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		// Prints only the id, e.g. 15, or the text null before the entity is saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SecfLancContaParteB))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SecfLancContaParteB castOther = (SecfLancContaParteB) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Example: two instances with id 15 are equal even if periodo, valor or spedEcf
			// differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder gives 17*37 plus Long.hashCode of the id, so id 15 hashes to 644 and
		// every null id to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
