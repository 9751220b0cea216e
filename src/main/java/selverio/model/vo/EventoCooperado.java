/*
 * JPA entity for table EVENTO_COOPERADO that ties a generated id to four lazily loaded references:
 * a LancContAdicDocFinanc, a contabil PlanoConta, a PlanoContaGerencial and a TipoDoc. It also
 * holds the Short columns debCred and repasse. Mapping annotations sit on the getters, so the
 * provider uses property access through these accessors. Query-finder and report annotations
 * expose each property and reach associations by the related identificador. Equality and hashing
 * depend only on the id.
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
@Table(name = "EVENTO_COOPERADO")
@DinamycReportClass(name = "Evento Cooperado")
@QueryClassFinder(name = "Evento Cooperado")
public class EventoCooperado implements Serializable {

	private Long identificador;
	/**
	 * debCred and repasse are nullable Short columns stored as given, with no range check in this
	 * class.
	 */
	private Short debCred;
	/**
	 * The property is named lancContAdicDocFinanceiro while its type is LancContAdicDocFinanc, so
	 * query paths must use the longer property name, as the finder path below does.
	 */
	private LancContAdicDocFinanc lancContAdicDocFinanceiro;
	private PlanoConta planoContaContabil;
	private PlanoContaGerencial planoContaGerencial;
	private Short repasse;
	private TipoDoc tipoDoc;

	@Id
	@Column(name = "ID_EVENTO_COOPERADO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EVENTO_COOPERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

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
	 * Property access derives the attribute name from this getter, so renaming it changes the name
	 * used in queries and in the finder path.
	 */
	@ManyToOne(targetEntity = LancContAdicDocFinanc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LANC_CONT_ADIC_DOC_FINANC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancContAdicDocFinanceiro.identificador", name = "Lanc Cont Adic Doc Financeiro") })
	@DinamycReportMethods(name = "Lanc Cont Adic Doc Financeiro")
	public LancContAdicDocFinanc getLancContAdicDocFinanceiro() {
		return lancContAdicDocFinanceiro;
	}

	public void setLancContAdicDocFinanceiro(LancContAdicDocFinanc lancContAdicDocFinanceiro) {
		this.lancContAdicDocFinanceiro = lancContAdicDocFinanceiro;
	}

	/**
	 * Holds the contabil plan; the two plan associations are separate nullable foreign keys and
	 * can be set independently.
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

	@Column(name = "REPASSE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "repasse", name = "Repasse") })
	@DinamycReportMethods(name = "Repasse")
	public Short getRepasse() {
		return repasse;
	}

	public void setRepasse(Short repasse) {
		this.repasse = repasse;
	}

	/**
	 * Lazy like the other references, so reading it from a detached entity outside an open
	 * persistence context fails with the provider's lazy-initialization error.
	 */
	@ManyToOne(targetEntity = TipoDoc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_DOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoDoc.identificador", name = "Tipo Doc") })
	@DinamycReportMethods(name = "Tipo Doc")
	public TipoDoc getTipoDoc() {
		return tipoDoc;
	}

	public void setTipoDoc(TipoDoc tipoDoc) {
		this.tipoDoc = tipoDoc;
	}

	/**
	 * Prints the id only, which keeps the lazy references unloaded; an unsaved entity prints null.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EventoCooperado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EventoCooperado castOther = (EventoCooperado) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * The id alone feeds the hash, matching equals for saved entities while all unsaved ones
	 * collide.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
