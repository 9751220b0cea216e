/*
 * Persists one row of ITEM_MODELO_LANC_BANCARIO: a generated id, three Short columns, and lazy
 * links to a HistoricoPadrao, a PlanoConta, a PlanoContaGerencial and a parent ModeloLancBancario.
 * Many items can share one ModeloLancBancario through ID_MODELO_LANC_BANCARIO, with the join
 * column held on this side. Access goes through the getters since @Id is on one, and equality and
 * hashing use only the id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ITEM_MODELO_LANC_BANCARIO")
@DinamycReportClass(name = "Item Modelo Lanc Bancario")
@QueryClassFinder(name = "Item Modelo Lanc Bancario")
public class ItemModeloLancBancario implements Serializable {

	private Long identificador;
	/**
	 * The three Short fields are nullable wrappers, so an unset column reads back as null rather
	 * than 0, and unboxing such a value throws a NullPointerException.
	 */
	private Short buscarTitulo;
	private Short contraPartida;
	private Short debCred;
	private HistoricoPadrao historicoPadrao;
	private PlanoConta planoConta;
	private PlanoContaGerencial planoContaGerencial;
	private ModeloLancBancario modeloLancBancario;

	@Id
	@Column(name = "ID_ITEM_MODELO_LANC_BANCARIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_MODELO_LANC_BANCARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Mapped to BUSCAR_TITULO; the class stores whatever Short is set and applies no range check.
	 */
	@Column(name = "BUSCAR_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "buscarTitulo", name = "Buscar Titulo") })
	@DinamycReportMethods(name = "Buscar Titulo")
	public Short getBuscarTitulo() {
		return buscarTitulo;
	}

	public void setBuscarTitulo(Short buscarTitulo) {
		this.buscarTitulo = buscarTitulo;
	}

	@Column(name = "CONTRA_PARTIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contraPartida", name = "Contra Partida") })
	@DinamycReportMethods(name = "Contra Partida")
	public Short getContraPartida() {
		return contraPartida;
	}

	public void setContraPartida(Short contraPartida) {
		this.contraPartida = contraPartida;
	}

	/**
	 * DEB_CRED holds a Short as given; this class gives no meaning to its values and checks none.
	 */
	@Column(name = "DEB_CRED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "debCred", name = "Deb Cred") })
	@DinamycReportMethods(name = "Deb Cred")
	public Short getDebCred() {
		return debCred;
	}

	public void setDebCred(Short debCred) {
		this.debCred = debCred;
	}

	/**
	 * The four associations are all lazy many-to-one links; each getter may return a proxy that
	 * loads on first access and needs an open session.
	 */
	@ManyToOne(targetEntity = HistoricoPadrao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_HISTORICO_PADRAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historicoPadrao.identificador", name = "Historico Padrao") })
	@DinamycReportMethods(name = "Historico Padrao")
	public HistoricoPadrao getHistoricoPadrao() {
		return historicoPadrao;
	}

	public void setHistoricoPadrao(HistoricoPadrao historicoPadrao) {
		this.historicoPadrao = historicoPadrao;
	}

	/**
	 * The two account links are kept apart, PlanoConta in ID_PLANO_CONTA and PlanoContaGerencial
	 * in ID_PLANO_CONTA_GERENCIAL, and either may be null independently of the other.
	 */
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

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencial.identificador", name = "Plano Conta Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Gerencial")
	public PlanoContaGerencial getPlanoContaGerencial() {
		return planoContaGerencial;
	}

	public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
		this.planoContaGerencial = planoContaGerencial;
	}

	/**
	 * Setting this link is what writes ID_MODELO_LANC_BANCARIO, since this side holds the join
	 * column for the parent model.
	 */
	@ManyToOne(targetEntity = ModeloLancBancario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_LANC_BANCARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloLancBancario.identificador", name = "Modelo Lanc Bancario") })
	@DinamycReportMethods(name = "Modelo Lanc Bancario")
	public ModeloLancBancario getModeloLancBancario() {
		return modeloLancBancario;
	}

	public void setModeloLancBancario(ModeloLancBancario modeloLancBancario) {
		this.modeloLancBancario = modeloLancBancario;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemModeloLancBancario))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemModeloLancBancario castOther = (ItemModeloLancBancario) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629, so every unsaved item shares that one hash until ids are
		// assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
