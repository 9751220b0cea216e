/*
 * Maps a PARAMETRIZACAO_CTB_MOD_FISCAL row that names a credit PlanoConta, a debit PlanoConta, a
 * PlanoContaGerencial and a GrupoEmpresa, all lazily loaded many-to-one references. It also owns
 * two child lists of ParamCtbModFiscalSubEspecie and ParamCtbModFiscalNatOperacao rows. Each child
 * row points back through its parametrizacaoCtbModFiscal property, which is the side that stores
 * the link, while this entity cascades every operation to the children and deletes any removed
 * from its lists. The provider accesses all state through getters because @Id is on one, and only
 * the generated identifier feeds equality, hashing and toString.
 */
package selverio.model.vo;

import java.util.ArrayList;
import java.util.List;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Fetch;
import javax.persistence.CascadeType;
import javax.persistence.OneToMany;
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
@Table(name = "PARAMETRIZACAO_CTB_MOD_FISCAL")
@DinamycReportClass(name = "Parametrizacao Ctb Mod Fiscal")
@QueryClassFinder(name = "Parametrizacao Ctb Mod Fiscal")
public class ParametrizacaoCtbModFiscal implements Serializable {

	private Long identificador;
	/**
	 * Credora and devedora are two PlanoConta references in separate columns. Nothing in this
	 * class stops the same account being set in both.
	 */
	private PlanoConta planoContaCredora;
	private PlanoConta planoContaDevedora;
	private PlanoContaGerencial planoContaGerencial;
	private GrupoEmpresa grupoEmpresa;
	/**
	 * The child lists start empty, so a new instance can collect ParamCtbModFiscalSubEspecie and
	 * ParamCtbModFiscalNatOperacao rows before it is saved.
	 */
	private List<ParamCtbModFiscalSubEspecie> subEspecie = new ArrayList<ParamCtbModFiscalSubEspecie>();
	private List<ParamCtbModFiscalNatOperacao> naturezaOperacao = new ArrayList<ParamCtbModFiscalNatOperacao>();

	/**
	 * The id stays null until the provider assigns it from the generator over
	 * GEN_PARAMETRIZACAO_CTB_MOD_FISC when the row is saved.
	 */
	@Id
	@Column(name = "ID_PARAMETRIZACAO_CTB_MOD_FISCA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAMETRIZACAO_CTB_MOD_FISC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_CREDORA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaCredora.identificador", name = "Plano Conta Credora") })
	@DinamycReportMethods(name = "Plano Conta Credora")
	public PlanoConta getPlanoContaCredora() {
		return planoContaCredora;
	}

	public void setPlanoContaCredora(PlanoConta planoContaCredora) {
		this.planoContaCredora = planoContaCredora;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DEVEDORA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDevedora.identificador", name = "Plano Conta Devedora") })
	@DinamycReportMethods(name = "Plano Conta Devedora")
	public PlanoConta getPlanoContaDevedora() {
		return planoContaDevedora;
	}

	public void setPlanoContaDevedora(PlanoConta planoContaDevedora) {
		this.planoContaDevedora = planoContaDevedora;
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
	 * Stored in ID_GRUPO_EMPRESA and fetched on first access. Finder queries filter on
	 * grupoEmpresa.identificador.
	 */
	@ManyToOne(targetEntity = GrupoEmpresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoEmpresa.identificador", name = "Grupo Empresa") })
	@DinamycReportMethods(name = "Grupo Empresa")
	public GrupoEmpresa getGrupoEmpresa() {
		return grupoEmpresa;
	}

	public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
		this.grupoEmpresa = grupoEmpresa;
	}

	/**
	 * Each ParamCtbModFiscalNatOperacao must have its parametrizacaoCtbModFiscal set to this
	 * instance, because mappedBy makes that property the stored link. The list alone only drives
	 * cascade and orphan removal, and FetchMode.SELECT loads it by a separate query on first
	 * access.
	 */
	@OneToMany(mappedBy = "parametrizacaoCtbModFiscal", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Natureza Operacao")
	public List<ParamCtbModFiscalNatOperacao> getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public void setNaturezaOperacao(List<ParamCtbModFiscalNatOperacao> naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	/**
	 * Holds the ParamCtbModFiscalSubEspecie rows whose ID_PARAMETRIZACAO_CTB_MOD_FISC column
	 * points here. Removing one from this list deletes its row, and deleting this parametrization
	 * deletes them all.
	 */
	@OneToMany(mappedBy = "parametrizacaoCtbModFiscal", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Sub Especie")
	public List<ParamCtbModFiscalSubEspecie> getSubEspecie() {
		return subEspecie;
	}

	public void setSubEspecie(List<ParamCtbModFiscalSubEspecie> subEspecie) {
		this.subEspecie = subEspecie;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParametrizacaoCtbModFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParametrizacaoCtbModFiscal castOther = (ParametrizacaoCtbModFiscal) other;
		// Equal non-null ids mean equal objects, regardless of the accounts or child lists.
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
