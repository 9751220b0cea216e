/*
 * Maps EXECUTANTE rows, each tying a Pessoa to a FechamentoOrdemServico with a start and an end
 * timestamp. Both links are lazy many-to-one foreign keys, so one person or one closing record can
 * appear on many rows. The finder searches both links by the linked entity's identificador.
 * Identity, hashing and the string form follow the generated key alone.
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
@Table(name = "EXECUTANTE")
@DinamycReportClass(name = "Executante")
@QueryClassFinder(name = "Executante")
public class Executante implements Serializable {

	private Long identificador;
	private Date dataHoraFinal;
	private Date dataHoraInicio;
	private FechamentoOrdemServico fechamentoOrdemServico;
	private Pessoa pessoa;

	/**
	 * Keys come from the generator named "sequence", declared here on database sequence
	 * GEN_EXECUTANTE. The getter placement makes the provider use property access.
	 */
	@Id
	@Column(name = "ID_EXECUTANTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EXECUTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Start and end are separate TIMESTAMP columns that keep date and time of day. Each may be
	 * null, and this class sets them independently.
	 */
	@Column(name = "DATA_HORA_FINAL")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataHoraFinal", name = "Data Hora Final") })
	@DinamycReportMethods(name = "Data Hora Final")
	public Date getDataHoraFinal() {
		return dataHoraFinal;
	}

	public void setDataHoraFinal(Date dataHoraFinal) {
		this.dataHoraFinal = dataHoraFinal;
	}

	@Column(name = "DATA_HORA_INICIO")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataHoraInicio", name = "Data Hora Inicio") })
	@DinamycReportMethods(name = "Data Hora Inicio")
	public Date getDataHoraInicio() {
		return dataHoraInicio;
	}

	public void setDataHoraInicio(Date dataHoraInicio) {
		this.dataHoraInicio = dataHoraInicio;
	}

	@ManyToOne(targetEntity = FechamentoOrdemServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FECHAMENTO_ORDEM_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechamentoOrdemServico.identificador", name = "Fechamento Ordem Servico") })
	@DinamycReportMethods(name = "Fechamento Ordem Servico")
	public FechamentoOrdemServico getFechamentoOrdemServico() {
		return fechamentoOrdemServico;
	}

	public void setFechamentoOrdemServico(FechamentoOrdemServico fechamentoOrdemServico) {
		this.fechamentoOrdemServico = fechamentoOrdemServico;
	}

	/**
	 * The same lazy, nullable mapping through ID_PESSOA. The finder path pessoa.identificador
	 * searches by the person's key.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	@Override
	public String toString() {
		// Prints "null" until an id is assigned.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Executante))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Executante castOther = (Executante) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the Long ids by value, so two loads of id 21 are equal even
			// as separate objects.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Uses the id only. Every unsaved instance shares one hash, and an instance's hash changes
		// once its id is set.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
