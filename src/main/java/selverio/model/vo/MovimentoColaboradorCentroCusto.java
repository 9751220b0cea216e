/*
 * Maps a MOVIMENTO_COLABORADOR_CENTRO_CU row to a JPA entity linking a Colaborador to a date range
 * from dataInicio to dataFinal. Each row can point through movimentoAnterior to another row of the
 * same type, so rows can be chained backwards, with null where a chain starts. Both links are
 * lazy, so walking the chain issues one load per step and needs an open session. Equality, hashing
 * and toString rest on the generated id alone.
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
@Table(name = "MOVIMENTO_COLABORADOR_CENTRO_CU")
@DinamycReportClass(name = "Movimento Colaborador Centro Custo")
@QueryClassFinder(name = "Movimento Colaborador Centro Custo")
public class MovimentoColaboradorCentroCusto implements Serializable {

	private Long identificador;
	/**
	 * The class does not check that the linked row belongs to the same colaborador or ends before
	 * this one starts; any such rule lies with the code that sets it.
	 */
	private MovimentoColaboradorCentroCusto movimentoAnterior;
	private Colaborador colaborador;
	private Date dataInicio;
	private Date dataFinal;

	@Id
	@Column(name = "ID_MOVIMENTO_COLABORADOR_CENTRO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MOVIMENTO_COLABORADOR_CENTR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Self-referencing many-to-one over ID_MOVIMENTO_ANTERIOR: for a chain C to B to A, reading
	 * C's predecessor and then its predecessor loads B and then A, each with its own query on
	 * first access.
	 */
	@ManyToOne(targetEntity = MovimentoColaboradorCentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MOVIMENTO_ANTERIOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentoAnterior.identificador", name = "Movimento Anterior") })
	@DinamycReportMethods(name = "Movimento Anterior")
	public MovimentoColaboradorCentroCusto getMovimentoAnterior() {
		return movimentoAnterior;
	}

	public void setMovimentoAnterior(MovimentoColaboradorCentroCusto movimentoAnterior) {
		this.movimentoAnterior = movimentoAnterior;
	}

	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	/**
	 * dataInicio and dataFinal are independent DATE columns; nothing here requires dataInicio <=
	 * dataFinal or a non-null dataFinal, so an open-ended range can be stored with a null end.
	 */
	@Column(name = "DATA_INICIO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicio", name = "Data Inicio") })
	@DinamycReportMethods(name = "Data Inicio")
	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof MovimentoColaboradorCentroCusto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		MovimentoColaboradorCentroCusto castOther = (MovimentoColaboradorCentroCusto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Ids compare by value, so the same row fetched in two sessions still counts as one.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 8 hashes to 17*37+8 = 637; a null id gives 629, which changes once the sequence
		// assigns a value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
