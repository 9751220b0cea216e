/*
 * Maps one row of COMPENSACAO_CHEQUE_TERCEIROS as a JPA entity. Each row links a ChequeTerceiros
 * to a compensation date, a GrupoCompensacaoTerceiros, a PlanoConta, a TipoCompensacaoChTerceiros
 * and a Titulo. Every link is a lazy many-to-one, and because the mapping sits on the getters the
 * provider uses property access. Only the Titulo link cascades, so persisting, merging or removing
 * this row carries the same operation to its Titulo, while the other related rows must already be
 * persistent. Identity rests on the id drawn from GEN_COMPENSACAO_CHEQUE_TERCEIRO.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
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
@Table(name = "COMPENSACAO_CHEQUE_TERCEIROS")
@DinamycReportClass(name = "Compensacao Cheque Terceiros")
@QueryClassFinder(name = "Compensacao Cheque Terceiros")
public class CompensacaoChequeTerceiros implements Serializable {

	private Long identificador;
	/**
	 * The property is named cheque but its type is ChequeTerceiros, joined on ID_CHEQUE, so query
	 * paths use cheque.identificador.
	 */
	private ChequeTerceiros cheque;
	private Date dataCompensacao;
	private GrupoCompensacaoTerceiros grupoCompensacaoTerceiros;
	private PlanoConta planoConta;
	private TipoCompensacaoChTerceiros tipoCompensacaoChTerceiros;
	private Titulo titulo;

	@Id
	@Column(name = "ID_COMPENSACAO_CHEQUE_TERCEIROS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COMPENSACAO_CHEQUE_TERCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = ChequeTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CHEQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cheque.identificador", name = "Cheque") })
	@DinamycReportMethods(name = "Cheque")
	public ChequeTerceiros getCheque() {
		return cheque;
	}

	public void setCheque(ChequeTerceiros cheque) {
		this.cheque = cheque;
	}

	/**
	 * Date only: any time of day on the stored Date is dropped.
	 */
	@Column(name = "DATA_COMPENSACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCompensacao", name = "Data Compensacao") })
	@DinamycReportMethods(name = "Data Compensacao")
	public Date getDataCompensacao() {
		return dataCompensacao;
	}

	public void setDataCompensacao(Date dataCompensacao) {
		this.dataCompensacao = dataCompensacao;
	}

	@ManyToOne(targetEntity = GrupoCompensacaoTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_COMPENSACAO_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoCompensacaoTerceiros.identificador", name = "Grupo Compensacao Terceiros") })
	@DinamycReportMethods(name = "Grupo Compensacao Terceiros")
	public GrupoCompensacaoTerceiros getGrupoCompensacaoTerceiros() {
		return grupoCompensacaoTerceiros;
	}

	public void setGrupoCompensacaoTerceiros(GrupoCompensacaoTerceiros grupoCompensacaoTerceiros) {
		this.grupoCompensacaoTerceiros = grupoCompensacaoTerceiros;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConta.identificador", name = "Plano Conta") })
	@DinamycReportMethods(name = "Plano Conta")
	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

	/**
	 * The join column ID_TIPO_COMPEN_CH_TERCEI does not follow the property name, so a search for
	 * the column in SQL must use this exact text.
	 */
	@ManyToOne(targetEntity = TipoCompensacaoChTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_COMPEN_CH_TERCEI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCompensacaoChTerceiros.identificador", name = "Tipo Compensacao Ch Terceiros") })
	@DinamycReportMethods(name = "Tipo Compensacao Ch Terceiros")
	public TipoCompensacaoChTerceiros getTipoCompensacaoChTerceiros() {
		return tipoCompensacaoChTerceiros;
	}

	public void setTipoCompensacaoChTerceiros(TipoCompensacaoChTerceiros tipoCompensacaoChTerceiros) {
		this.tipoCompensacaoChTerceiros = tipoCompensacaoChTerceiros;
	}

	/**
	 * CascadeType.ALL includes REMOVE, so deleting this compensation also deletes the linked
	 * Titulo. A new Titulo set here is inserted together with this row, and merging this row
	 * merges the Titulo's state too.
	 */
	@ManyToOne(targetEntity = Titulo.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "titulo.identificador", name = "Titulo") })
	@DinamycReportMethods(name = "Titulo")
	public Titulo getTitulo() {
		return titulo;
	}

	public void setTitulo(Titulo titulo) {
		this.titulo = titulo;
	}

	@Override
	public String toString() {
		// Prints only the id, for example "37", or "null" before the first persist.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CompensacaoChequeTerceiros))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CompensacaoChequeTerceiros castOther = (CompensacaoChequeTerceiros) other;
		// Same-id instances compare equal whatever their cheque or Titulo. The lazy links are
		// never read, so the check causes no extra load.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With a null id the result is always 629; with id 10 it is 629 + 10 = 639.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
