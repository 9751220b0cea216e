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
@Table(name = "EVT_N_FE_EPEC")
@DinamycReportClass(name = "Evt NFe Epec")
@QueryClassFinder(name = "Evt NFe Epec")
public class EvtNFeEpec implements Serializable {

	private Long identificador;
	private Date dataHoraProt;
	private NotaFiscalPropria notaFiscalPropria;
	private Integer nrProtocolo;
	private Integer numSeqEvento;

	@Id
	@Column(name = "ID_EVT_N_FE_EPEC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EVT_N_FE_EPEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DATA_HORA_PROT")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataHoraProt", name = "Data Hora Prot") })
	@DinamycReportMethods(name = "Data Hora Prot")
	public Date getDataHoraProt() {
		return dataHoraProt;
	}

	public void setDataHoraProt(Date dataHoraProt) {
		this.dataHoraProt = dataHoraProt;
	}

	@ManyToOne(targetEntity = NotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaFiscalPropria.identificador", name = "Nota Fiscal Propria") })
	@DinamycReportMethods(name = "Nota Fiscal Propria")
	public NotaFiscalPropria getNotaFiscalPropria() {
		return notaFiscalPropria;
	}

	public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
		this.notaFiscalPropria = notaFiscalPropria;
	}

	@Column(name = "NR_PROTOCOLO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrProtocolo", name = "Nr Protocolo") })
	@DinamycReportMethods(name = "Nr Protocolo")
	public Integer getNrProtocolo() {
		return nrProtocolo;
	}

	public void setNrProtocolo(Integer nrProtocolo) {
		this.nrProtocolo = nrProtocolo;
	}

	@Column(name = "NUM_SEQ_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numSeqEvento", name = "Num Seq Evento") })
	@DinamycReportMethods(name = "Num Seq Evento")
	public Integer getNumSeqEvento() {
		return numSeqEvento;
	}

	public void setNumSeqEvento(Integer numSeqEvento) {
		this.numSeqEvento = numSeqEvento;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EvtNFeEpec))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EvtNFeEpec castOther = (EvtNFeEpec) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
