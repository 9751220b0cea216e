/*
 * Maps table PARAMETRIZACAO_FINANCEIRA_FOLHA as a JPA entity that points to a PlanoConta and a
 * PlanoContaGerencial and owns three child lists of ParamFinanFolhaCentroCusto,
 * ParamFinanFolhaTipoFolha and ParamFinanTipoColaborador rows. Each list is the inverse side
 * mapped by the child's parametrizacaoFinanceiraFolha property, so a child is linked only when
 * that property points back here. Saving or removing this entity cascades to all three lists, a
 * child removed from a list is deleted on flush, and each list loads by its own query on first
 * access.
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
@Table(name = "PARAMETRIZACAO_FINANCEIRA_FOLHA")
@DinamycReportClass(name = "Parametrizacao Financeira Folha")
@QueryClassFinder(name = "Parametrizacao Financeira Folha")
public class ParametrizacaoFinanceiraFolha implements Serializable {

	/**
	 * Null until persist draws a value from GEN_PARAMETRIZACAO_FINANCEIRA_F.
	 */
	private Long identificador;
	/**
	 * Typed PlanoConta but stored in column ID_PLANO_CONTA_CONTABIL; query paths use the name
	 * planoContaContabil.
	 */
	private PlanoConta planoContaContabil;
	private PlanoContaGerencial planoContaGerencial;
	/**
	 * The three lists start empty and mutable, so a new instance can take children before it is
	 * saved.
	 */
	private List<ParamFinanFolhaCentroCusto> centroCustos = new ArrayList<ParamFinanFolhaCentroCusto>();
	private List<ParamFinanFolhaTipoFolha> tipoFolhas = new ArrayList<ParamFinanFolhaTipoFolha>();
	private List<ParamFinanTipoColaborador> tipoColaboradores = new ArrayList<ParamFinanTipoColaborador>();

	@Id
	@Column(name = "ID_PARAMETRIZACAO_FINANCEIRA_FO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAMETRIZACAO_FINANCEIRA_F")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, like the gerencial reference: the getter may return a proxy that loads only inside an
	 * open persistence context.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_CONTABIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaContabil.identificador", name = "Plano Conta Contabil") })
	@DinamycReportMethods(name = "Plano Conta Contabil")
	public PlanoConta getPlanoContaContabil() {
		return planoContaContabil;
	}

	public void setPlanoContaContabil(PlanoConta planoContaContabil) {
		this.planoContaContabil = planoContaContabil;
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
	 * Cascade ALL plus orphanRemoval: persist, merge and remove flow to every listed child, and
	 * removing an element from the list deletes its row.
	 */
	@OneToMany(mappedBy = "parametrizacaoFinanceiraFolha", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Centro Custos")
	public List<ParamFinanFolhaCentroCusto> getCentroCustos() {
		return centroCustos;
	}

	/**
	 * On a managed instance, change the list returned by the getter rather than passing a new one
	 * here; Hibernate fails the flush when an orphan-removal collection it tracks is no longer
	 * referenced.
	 */
	public void setCentroCustos(List<ParamFinanFolhaCentroCusto> centroCustos) {
		this.centroCustos = centroCustos;
	}

	/**
	 * Same rules as centroCustos; each added ParamFinanFolhaTipoFolha needs its
	 * parametrizacaoFinanceiraFolha set to this entity before flush, or its foreign key is written
	 * as null.
	 */
	@OneToMany(mappedBy = "parametrizacaoFinanceiraFolha", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Tipo Folhas")
	public List<ParamFinanFolhaTipoFolha> getTipoFolhas() {
		return tipoFolhas;
	}

	public void setTipoFolhas(List<ParamFinanFolhaTipoFolha> tipoFolhas) {
		this.tipoFolhas = tipoFolhas;
	}

	/**
	 * Same cascade, orphan and lazy-select rules as the other two lists.
	 */
	@OneToMany(mappedBy = "parametrizacaoFinanceiraFolha", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Tipo Colaboradores")
	public List<ParamFinanTipoColaborador> getTipoColaboradores() {
		return tipoColaboradores;
	}

	public void setTipoColaboradores(List<ParamFinanTipoColaborador> tipoColaboradores) {
		this.tipoColaboradores = tipoColaboradores;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParametrizacaoFinanceiraFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParametrizacaoFinanceiraFolha castOther = (ParametrizacaoFinanceiraFolha) other;
		// Uses getters so a lazy proxy of this class, which passes instanceof, compares by its
		// real id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's defaults, id 4 hashes to 17*37+4 = 633 and a null id to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
