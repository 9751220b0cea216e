/*
 * Maps one row of resumo_diario_pto_colaborador through JPA, with every mapping annotation on a
 * getter, so the provider reads and writes state through the getter and setter pairs. Each row
 * links lazily to a ColaboradorApuracaoPontoFolha and a TipoOcorrenciaPonto, holds a date, four
 * hour values and a total, and exposes its properties to the query finder and the dynamic report
 * builder. Equality and hashing rest only on the sequence-generated identificador.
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
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "resumo_diario_pto_colaborador")
@QueryClassFinder(name = "Resumo Diario Ponto Colaborador")
@DinamycReportClass(name = "Resumo Diario Ponto Colaborador")
public class ResumoDiarioApuracaoPontoColaborador implements Serializable {

	private Long identificador;
	private ColaboradorApuracaoPontoFolha colaboradorApuracaoPonto;
	private Date dataResumo;
	/**
	 * horaInicio and horaFinal start at zero here and the other three numbers are zeroed in the
	 * constructor, so a new instance holds 0.0 in all five rather than null.
	 */
	private Double horaInicio = 0.;
	private Double horaInicioIntervalo;
	private Double horaFinalIntervalo;
	private Double horaFinal = 0.;
	private Double totalHoras;
	private TipoOcorrenciaPonto tipoOcorrenciaPonto;
	

	
	/**
	 * Método construtor
	 */
	public ResumoDiarioApuracaoPontoColaborador() {
		// total_horas and hora_inicio are declared not nullable, so these zero defaults let a new
		// instance be saved before its values are set.
		horaFinalIntervalo = 0.;
		horaInicioIntervalo = 0.;
		totalHoras = 0.;
	}
	
	@Id
	@Column(name = "ID_RESUMO_APURACAO_PTO_COLAB", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_RESUMO_APURACAO_PTO_COLAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")	
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
	
	/**
	 * Loaded only on first access, which needs an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = ColaboradorApuracaoPontoFolha.class)
	@JoinColumn(name = "id_colaborador_pto_folha")	
	@DinamycReportMethods(name = "Colaborador Apuracao Ponto Folha")
	@ForeignKey(name="FK_RESUMO_DIARIO_PTO_COLABORADO")
	public ColaboradorApuracaoPontoFolha getColaboradorApuracaoPonto() {
		return colaboradorApuracaoPonto;
	}

	public void setColaboradorApuracaoPonto(ColaboradorApuracaoPontoFolha colaboradorApuracaoPonto) {
		this.colaboradorApuracaoPonto = colaboradorApuracaoPonto;
	}
	
	
	/**
	 * TemporalType.DATE keeps only the calendar day, so any time part of the Date is dropped.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="data_resumo")
	@DinamycReportMethods(name = "Data de Resumo")
	public Date getDataResumo() {
		return dataResumo;
	}

	public void setDataResumo(Date dataResumo) {
		this.dataResumo = dataResumo;
	}
	
	@Column(name="hora_inicio", scale=15, precision=2, nullable = false)
	@DinamycReportMethods(name = "Hora Inicio")
	public Double getHoraInicio() {
		return horaInicio;
	}

	public void setHoraInicio(Double horaInicio) {
		this.horaInicio = horaInicio;
	}
	
	@Column(name="hora_final", scale=15, precision=2)
	@DinamycReportMethods(name = "Hora Final")
	public Double getHoraFinal() {
		return horaFinal;
	}

	public void setHoraFinal(Double horaFinal) {
		this.horaFinal = horaFinal;
	}
	

	/**
	 * Método sobrescrito
	 * 
	 * @param other
	 * @return boolean
	 */
	@Override
	public boolean equals(final Object other) {
		// instanceof lets lazily loaded proxy subclasses match, and the getters are used so a
		// proxy answers with its own identifier.
		if (!(other instanceof ResumoDiarioApuracaoPontoColaborador))
			return false;
		ResumoDiarioApuracaoPontoColaborador castOther = (ResumoDiarioApuracaoPontoColaborador) other;
		// Only identifiers are compared, and EqualsBuilder treats two nulls as equal, so two
		// unsaved instances compare equal even when their hours differ.
		return new EqualsBuilder().append(this.getIdentificador(),
				castOther.getIdentificador()).isEquals();
	}

	/**
	 * Método sobrescrito
	 * 
	 * @return int
	 */
	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so a null identifier gives 17*37 =
		// 629; the value changes once the identifier is assigned.
		return new HashCodeBuilder().append(this.getIdentificador())
				.toHashCode();
	}

	/**
	 * @return the horaInicioIntervalo
	 */
	@Column(name="hora_inicio_intervalo", scale=15, precision=2)
	@DinamycReportMethods(name = "Hora Inicio Intervalo")
	public Double getHoraInicioIntervalo() {
		return horaInicioIntervalo;
	}

	/**
	 * @param horaInicioIntervalo the horaInicioIntervalo to set
	 */
	public void setHoraInicioIntervalo(Double horaInicioIntervalo) {
		this.horaInicioIntervalo = horaInicioIntervalo;
	}

	/**
	 * @return the horaFinalIntervalo
	 */
	@Column(name="hora_final_intervalo", scale=15, precision=2)
	@DinamycReportMethods(name = "Hora Final Intervalo")
	public Double getHoraFinalIntervalo() {
		return horaFinalIntervalo;
	}

	/**
	 * @param horaFinalIntervalo the horaFinalIntervalo to set
	 */
	public void setHoraFinalIntervalo(Double horaFinalIntervalo) {
		this.horaFinalIntervalo = horaFinalIntervalo;
	}

	/**
	 * @return the totalHoras
	 */
	@Column(name="total_horas", scale=15, precision=2, nullable = false)
	@DinamycReportMethods(name = "Total de Horas")
	public Double getTotalHoras() {
		return totalHoras;
	}

	/**
	 * @param totalHoras the totalHoras to set
	 */
	public void setTotalHoras(Double totalHoras) {
		this.totalHoras = totalHoras;
	}

	/**
	 * @return the tipoOcorrenciaPonto
	 */
	@JoinColumn(name="id_tipo_ocorrencia_ponto")
	@DinamycReportMethods(name = "Tipo Ocorrencia Ponto")	
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = TipoOcorrenciaPonto.class)
	@ForeignKey(name="fk_tipo_oco_ponto_res_diario")
	public TipoOcorrenciaPonto getTipoOcorrenciaPonto() {
		return tipoOcorrenciaPonto;
	}

	/**
	 * @param tipoOcorrenciaPonto the tipoOcorrenciaPonto to set
	 */
	public void setTipoOcorrenciaPonto(TipoOcorrenciaPonto tipoOcorrenciaPonto) {
		this.tipoOcorrenciaPonto = tipoOcorrenciaPonto;
	}
		
}
