/*
 * Maps a PARAMETRIZACAO_CONTABILIZACAO_F row that holds a HistoricoPadrao, a credit and a debit
 * PlanoConta, two Short flag columns, and four child lists: ParamContabilizacaoFolhaCentroCusto,
 * ParamContabilizacaoFolhaEventos, ParamContabilizacaoFolhaTipoCalculo and
 * ParamContabilizacaoTipoColaborador. Each child list is the inverse side of a parametrizacaoFolha
 * property on the child, cascades every operation and removes orphans, so saving or deleting this
 * row saves or deletes its children too. References load lazily, and each list is fetched by its
 * own select when first touched. Equality, hashing and toString use only the generated identifier.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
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
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "PARAMETRIZACAO_CONTABILIZACAO_F")
@DinamycReportClass(name = "Parametrizacao Contabilizacao Folha")
@QueryClassFinder(name = "Parametrizacao Contabilizacao Folha")
public class ParametrizacaoContabilizacaoFolha implements Serializable {

	private Long identificador;
	/**
	 * Both are nullable Short columns. This class stores whatever value is set and checks none.
	 */
	private Short buscarContaCreditoColaborador;
	private Short buscarContaDebitoColaborador;
	private HistoricoPadrao historico;
	/**
	 * Two separate PlanoConta references, kept in the distinct foreign-key columns
	 * ID_PLANO_CONTA_CREDITO and ID_PLANO_CONTA_DEBITO.
	 */
	private PlanoConta planoContaCredito;
	private PlanoConta planoContaDebito;
	/**
	 * The child lists start empty, so a new parametrization can collect children before it is
	 * saved.
	 */
	private List<ParamContabilizacaoFolhaCentroCusto> paramCentroCusto = new ArrayList<ParamContabilizacaoFolhaCentroCusto>();
	private List<ParamContabilizacaoFolhaEventos> paramEventos = new ArrayList<ParamContabilizacaoFolhaEventos>();
	private List<ParamContabilizacaoFolhaTipoCalculo> paramTipoCalculo = new ArrayList<ParamContabilizacaoFolhaTipoCalculo>();
	private List<ParamContabilizacaoTipoColaborador> paramTipoColaborador = new ArrayList<ParamContabilizacaoTipoColaborador>();

	@Id
	@Column(name = "ID_PARAMETRIZACAO_CONTABILIZACA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAMETRIZACAO_CONTABILIZAC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Mapped as a plain column with no nullable constraint, so a null Short is stored as SQL NULL,
	 * distinct from any numeric value.
	 */
	@Column(name = "BUSCAR_CONTA_CREDITO_COLABORADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "buscarContaCreditoColaborador", name = "Buscar Conta Credito Colaborador") })
	@DinamycReportMethods(name = "Buscar Conta Credito Colaborador")
	public Short getBuscarContaCreditoColaborador() {
		return buscarContaCreditoColaborador;
	}

	public void setBuscarContaCreditoColaborador(Short buscarContaCreditoColaborador) {
		this.buscarContaCreditoColaborador = buscarContaCreditoColaborador;
	}

	@Column(name = "BUSCAR_CONTA_DEBITO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "buscarContaDebitoColaborador", name = "Buscar Conta Debito Colaborador") })
	@DinamycReportMethods(name = "Buscar Conta Debito Colaborador")
	public Short getBuscarContaDebitoColaborador() {
		return buscarContaDebitoColaborador;
	}

	public void setBuscarContaDebitoColaborador(Short buscarContaDebitoColaborador) {
		this.buscarContaDebitoColaborador = buscarContaDebitoColaborador;
	}

	/**
	 * The HistoricoPadrao is fetched only on first access. Finder queries filter on
	 * historico.identificador.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historico.identificador", name = "Historico") })
	@DinamycReportMethods(name = "Historico")
	public HistoricoPadrao getHistorico() {
		return historico;
	}

	public void setHistorico(HistoricoPadrao historico) {
		this.historico = historico;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaCredito.identificador", name = "Plano Conta Credito") })
	@DinamycReportMethods(name = "Plano Conta Credito")
	public PlanoConta getPlanoContaCredito() {
		return planoContaCredito;
	}

	public void setPlanoContaCredito(PlanoConta planoContaCredito) {
		this.planoContaCredito = planoContaCredito;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DEBITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDebito.identificador", name = "Plano Conta Debito") })
	@DinamycReportMethods(name = "Plano Conta Debito")
	public PlanoConta getPlanoContaDebito() {
		return planoContaDebito;
	}

	public void setPlanoContaDebito(PlanoConta planoContaDebito) {
		this.planoContaDebito = planoContaDebito;
	}

	/**
	 * The child owns the link. A ParamContabilizacaoFolhaCentroCusto added here is cascaded on
	 * save, but its foreign key comes from its own parametrizacaoFolha property, which must point
	 * back to this instance. Because of orphanRemoval, removing an element from the list deletes
	 * that row.
	 */
	@OneToMany(mappedBy = "parametrizacaoFolha", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Param Centro Custo")
	public List<ParamContabilizacaoFolhaCentroCusto> getParamCentroCusto() {
		return paramCentroCusto;
	}

	public void setParamCentroCusto(List<ParamContabilizacaoFolhaCentroCusto> paramCentroCusto) {
		this.paramCentroCusto = paramCentroCusto;
	}

	/**
	 * Same mapping as paramCentroCusto, for ParamContabilizacaoFolhaEventos. FetchMode.SELECT
	 * loads the list with a separate query on first access instead of a join.
	 */
	@OneToMany(mappedBy = "parametrizacaoFolha", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Param Eventos")
	public List<ParamContabilizacaoFolhaEventos> getParamEventos() {
		return paramEventos;
	}

	public void setParamEventos(List<ParamContabilizacaoFolhaEventos> paramEventos) {
		this.paramEventos = paramEventos;
	}

	/**
	 * The same cascade and orphan rules apply, so deleting this parametrization also deletes every
	 * ParamContabilizacaoFolhaTipoCalculo row in the list.
	 */
	@OneToMany(mappedBy = "parametrizacaoFolha", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Param Tipo Calculo")
	public List<ParamContabilizacaoFolhaTipoCalculo> getParamTipoCalculo() {
		return paramTipoCalculo;
	}

	public void setParamTipoCalculo(List<ParamContabilizacaoFolhaTipoCalculo> paramTipoCalculo) {
		this.paramTipoCalculo = paramTipoCalculo;
	}

	/**
	 * ParamContabilizacaoTipoColaborador rows are likewise linked through their
	 * parametrizacaoFolha property and cascade with this entity.
	 */
	@OneToMany(mappedBy = "parametrizacaoFolha", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Param Tipo Colaborador")
	public List<ParamContabilizacaoTipoColaborador> getParamTipoColaborador() {
		return paramTipoColaborador;
	}

	public void setParamTipoColaborador(List<ParamContabilizacaoTipoColaborador> paramTipoColaborador) {
		this.paramTipoColaborador = paramTipoColaborador;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParametrizacaoContabilizacaoFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParametrizacaoContabilizacaoFolha castOther = (ParametrizacaoContabilizacaoFolha) other;
		// Two unsaved instances compare equal only when they are the same object, whatever their
		// lists contain.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 5 hashes to 17*37+5 = 634, and a null id hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
