/*
 * Maps table APURACAO_PONTO_FOLHA_PAGA as a JPA entity spanning dataInicio to dataFinal. It links
 * lazily to an AberturaPeriodo and a CentroCusto and owns a list of ColaboradorApuracaoPontoFolha
 * rows. Each listed row carries the foreign key through its own apuracaoPontoFolhaPagamento
 * property, while cascade and orphan removal tie the rows' lifecycle to this record. Nothing here
 * checks that dataInicio comes before dataFinal, and both dates start null.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "APURACAO_PONTO_FOLHA_PAGA")
@DinamycReportClass(name = "Apuracao Ponto Folha Pagamento")
@QueryClassFinder(name = "Apuracao Ponto Folha Pagamento")
public class ApuracaoPontoFolhaPagamento implements Serializable {

	/**
	 * Null until persist, then drawn from sequence GEN_APURACAO_PONTO_FOLHA_PAGA.
	 */
	private Long identificador;
	private AberturaPeriodo aberturaPeriodo;
	/**
	 * Starts as an empty list so a new record can collect rows before it is saved.
	 */
	private List<ColaboradorApuracaoPontoFolha> apuracaoPontoColaborador = new ArrayList<ColaboradorApuracaoPontoFolha>();
	private CentroCusto centroCusto;
	private Date dataFinal;
	private Date dataInicio;

	/**
	 * The annotations on this getter choose property access for the whole entity, so every mapped
	 * value passes through these accessors.
	 */
	@Id
	@Column(name = "ID_APURACAO_PONTO_FOLHA_PAGA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_PONTO_FOLHA_PAGA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = AberturaPeriodo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ABERTURA_PERIODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aberturaPeriodo.identificador", name = "Abertura Periodo") })
	@DinamycReportMethods(name = "Abertura Periodo")
	public AberturaPeriodo getAberturaPeriodo() {
		return aberturaPeriodo;
	}

	public void setAberturaPeriodo(AberturaPeriodo aberturaPeriodo) {
		this.aberturaPeriodo = aberturaPeriodo;
	}

	/**
	 * This is the inverse side, mapped by the row's apuracaoPontoFolhaPagamento. For example,
	 * removing one of three rows from the list and flushing deletes that row, while adding a row
	 * whose back reference is unset persists it with a null ID_APURACAO_PONTO_FOLHA_PAGA. The rows
	 * are fetched by a separate select on first access.
	 */
	@OneToMany(mappedBy = "apuracaoPontoFolhaPagamento", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Apuracao Ponto Colaborador")
	public List<ColaboradorApuracaoPontoFolha> getApuracaoPontoColaborador() {
		return apuracaoPontoColaborador;
	}

	/**
	 * On a managed instance, edit the returned list in place; with orphanRemoval, Hibernate can
	 * refuse a flush after the tracked collection is replaced by another list.
	 */
	public void setApuracaoPontoColaborador(List<ColaboradorApuracaoPontoFolha> apuracaoPontoColaborador) {
		this.apuracaoPontoColaborador = apuracaoPontoColaborador;
	}

	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so a Date set at 14:30 is saved as that day
	 * alone and any time-of-day comparison is lost.
	 */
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

	/**
	 * Stored the same way as dataFinal, day only.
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

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoPontoFolhaPagamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoPontoFolhaPagamento castOther = (ApuracaoPontoFolhaPagamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// For id 20 the builder yields 17*37+20 = 649.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
