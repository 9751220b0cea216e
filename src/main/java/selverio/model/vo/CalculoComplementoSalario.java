/*
 * Maps one row of CALCULO_COMPLEMENTO_SALARIO: a year, two day-only dates, a Short flag, lazy
 * references to a TipoCalculo and a TipoCalculoEvento, and two child lists.
 * ItemComplementoSalarioColaboradores children point back through their calculoComplementoSalario
 * property and ItemComplementoSalarioEvento children through complementoSalario; those child
 * properties hold the foreign keys, so each item must have its back-reference set to be stored
 * under this row. Every persistence operation on this entity carries over to both lists, and an
 * item removed from either list is deleted. Equality, hash and text form rest on the generated id.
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
@Table(name = "CALCULO_COMPLEMENTO_SALARIO")
@DinamycReportClass(name = "Calculo Complemento Salario")
@QueryClassFinder(name = "Calculo Complemento Salario")
public class CalculoComplementoSalario implements Serializable {

	/**
	 * Null until persist assigns it from GEN_CALCULO_COMPLEMENTO_SALARIO.
	 */
	private Long identificador;
	/**
	 * A plain Integer with no range check here; the mapping leaves it nullable.
	 */
	private Integer ano;
	private Date dataPagamento;
	/**
	 * Nullable Short stored in INCLUIR_FOLHA_DEC; no allowed values are enforced in this class.
	 */
	private Short incluirFolhaDec;
	/**
	 * Both lists start empty so items can be added before the first save; once loaded, the
	 * provider supplies its own collections.
	 */
	private List<ItemComplementoSalarioColaboradores> itensColaboradores = new ArrayList<ItemComplementoSalarioColaboradores>();
	private List<ItemComplementoSalarioEvento> itensEvento = new ArrayList<ItemComplementoSalarioEvento>();
	private Date periodoFinal;
	private TipoCalculo tipoCalculoFolha;
	private TipoCalculoEvento tpValorAdicional;

	@Id
	@Column(name = "ID_CALCULO_COMPLEMENTO_SALARIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CALCULO_COMPLEMENTO_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ANO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ano", name = "Ano") })
	@DinamycReportMethods(name = "Ano")
	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so a time of day set here is gone after a
	 * round trip through the database.
	 */
	@Column(name = "DATA_PAGAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPagamento", name = "Data Pagamento") })
	@DinamycReportMethods(name = "Data Pagamento")
	public Date getDataPagamento() {
		return dataPagamento;
	}

	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	@Column(name = "INCLUIR_FOLHA_DEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluirFolhaDec", name = "Incluir Folha Dec") })
	@DinamycReportMethods(name = "Incluir Folha Dec")
	public Short getIncluirFolhaDec() {
		return incluirFolhaDec;
	}

	public void setIncluirFolhaDec(Short incluirFolhaDec) {
		this.incluirFolhaDec = incluirFolhaDec;
	}

	/**
	 * Loaded by its own select on first access. Change this list in place instead of replacing it
	 * through the setter, since Hibernate tracks the managed collection to delete orphans.
	 */
	@OneToMany(mappedBy = "calculoComplementoSalario", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Colaboradores")
	public List<ItemComplementoSalarioColaboradores> getItensColaboradores() {
		return itensColaboradores;
	}

	public void setItensColaboradores(List<ItemComplementoSalarioColaboradores> itensColaboradores) {
		this.itensColaboradores = itensColaboradores;
	}

	/**
	 * The child property is named complementoSalario here, not calculoComplementoSalario as for
	 * the other list; mappedBy must match the name on ItemComplementoSalarioEvento exactly or the
	 * mapping fails to load.
	 */
	@OneToMany(mappedBy = "complementoSalario", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Evento")
	public List<ItemComplementoSalarioEvento> getItensEvento() {
		return itensEvento;
	}

	public void setItensEvento(List<ItemComplementoSalarioEvento> itensEvento) {
		this.itensEvento = itensEvento;
	}

	/**
	 * Also day-only: a value set to the 31st at 18:00 reads back as the 31st with its time
	 * cleared.
	 */
	@Column(name = "PERIODO_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodoFinal", name = "Periodo Final") })
	@DinamycReportMethods(name = "Periodo Final")
	public Date getPeriodoFinal() {
		return periodoFinal;
	}

	public void setPeriodoFinal(Date periodoFinal) {
		this.periodoFinal = periodoFinal;
	}

	/**
	 * Lazy; the finder path filters by the TipoCalculo id held in ID_TIPO_CALCULO_FOLHA.
	 */
	@ManyToOne(targetEntity = TipoCalculo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CALCULO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCalculoFolha.identificador", name = "Tipo Calculo Folha") })
	@DinamycReportMethods(name = "Tipo Calculo Folha")
	public TipoCalculo getTipoCalculoFolha() {
		return tipoCalculoFolha;
	}

	public void setTipoCalculoFolha(TipoCalculo tipoCalculoFolha) {
		this.tipoCalculoFolha = tipoCalculoFolha;
	}

	/**
	 * Lazy reference stored in ID_TP_VALOR_ADICIONAL; the property keeps the name
	 * tpValorAdicional, which queries and the finder path must use.
	 */
	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_VALOR_ADICIONAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpValorAdicional.identificador", name = "Tp Valor Adicional") })
	@DinamycReportMethods(name = "Tp Valor Adicional")
	public TipoCalculoEvento getTpValorAdicional() {
		return tpValorAdicional;
	}

	public void setTpValorAdicional(TipoCalculoEvento tpValorAdicional) {
		this.tpValorAdicional = tpValorAdicional;
	}

	@Override
	public String toString() {
		// Id as text, "null" for an unsaved calculation.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CalculoComplementoSalario))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CalculoComplementoSalario castOther = (CalculoComplementoSalario) other;
		// The getters are used so a lazy proxy compares by its real id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id only, so the hash of a new instance changes when it is first saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
