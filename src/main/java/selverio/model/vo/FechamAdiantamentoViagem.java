/*
 * Maps a record to a JPA entity linking one AdiantamentoViagem, one DespesaViagem and one
 * LancamentoCtbGerencial with a stored vrDespesa amount. Each link is a lazy many-to-one join
 * column, so reading it may return a proxy that loads on first use and needs an open session then.
 * The amount is a plain column that this class does not compute from the linked DespesaViagem.
 * Identity rests on the key from its own sequence.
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
@Table(name = "FECHAM_ADIANTAMENTO_VIAGEM")
@DinamycReportClass(name = "Fecham Adiantamento Viagem")
@QueryClassFinder(name = "Fecham Adiantamento Viagem")
public class FechamAdiantamentoViagem implements Serializable {

	/**
	 * Null until persisted; the provider fills it from the named sequence.
	 */
	private Long identificador;
	/**
	 * None of the three links declares a cascade, so each referenced object must already be
	 * persisted before this one is flushed.
	 */
	private AdiantamentoViagem adiantamentoViagem;
	private DespesaViagem despesaViagem;
	private LancamentoCtbGerencial lancamentoCtbGerencial;
	private Double vrDespesa;

	@Id
	@Column(name = "ID_FECHAM_ADIANTAMENTO_VIAGEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FECHAM_ADIANTAMENTO_VIAGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The finder entry uses adiantamentoViagem.identificador, the linked row's key, as its search
	 * path.
	 */
	@ManyToOne(targetEntity = AdiantamentoViagem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ADIANTAMENTO_VIAGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "adiantamentoViagem.identificador", name = "Adiantamento Viagem") })
	@DinamycReportMethods(name = "Adiantamento Viagem")
	public AdiantamentoViagem getAdiantamentoViagem() {
		return adiantamentoViagem;
	}

	public void setAdiantamentoViagem(AdiantamentoViagem adiantamentoViagem) {
		this.adiantamentoViagem = adiantamentoViagem;
	}

	/**
	 * The join column is nullable by default, so this link may be left unset.
	 */
	@ManyToOne(targetEntity = DespesaViagem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DESPESA_VIAGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "despesaViagem.identificador", name = "Despesa Viagem") })
	@DinamycReportMethods(name = "Despesa Viagem")
	public DespesaViagem getDespesaViagem() {
		return despesaViagem;
	}

	public void setDespesaViagem(DespesaViagem despesaViagem) {
		this.despesaViagem = despesaViagem;
	}

	/**
	 * Lazy like the others, so reading more than the key after the session ends fails.
	 */
	@ManyToOne(targetEntity = LancamentoCtbGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LANCAMENTO_CTB_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancamentoCtbGerencial.identificador", name = "Lancamento Ctb Gerencial") })
	@DinamycReportMethods(name = "Lancamento Ctb Gerencial")
	public LancamentoCtbGerencial getLancamentoCtbGerencial() {
		return lancamentoCtbGerencial;
	}

	public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
		this.lancamentoCtbGerencial = lancamentoCtbGerencial;
	}

	/**
	 * Boxed Double, so an absent amount is null, not zero; arithmetic on it needs a null check.
	 */
	@Column(name = "VR_DESPESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrDespesa", name = "Vr Despesa") })
	@DinamycReportMethods(name = "Vr Despesa")
	public Double getVrDespesa() {
		return vrDespesa;
	}

	public void setVrDespesa(Double vrDespesa) {
		this.vrDespesa = vrDespesa;
	}

	@Override
	public String toString() {
		// Prints the key only, so no lazy link is loaded; a new object prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also matches Hibernate proxy subclasses of this entity, and the other key is
		// read through its getter so a proxy still answers.
		if (!(other instanceof FechamAdiantamentoViagem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FechamAdiantamentoViagem castOther = (FechamAdiantamentoViagem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the key is hashed: null gives 629 and key 2 gives 631, so the value changes once
		// the object is persisted.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
