/*
 * Maps PLANO_CONTA_BEM_DEPRECIACAO rows, with ids from GEN_PLANO_CONTA_BEM_DEPRECIACAO. Each row
 * ties a TipoBem and a TipoDepreciacao to three PlanoConta accounts and one PlanoContaGerencial.
 * Every link is a lazy many-to-one stored in its own foreign-key column, so loading a row loads
 * none of the related entities until their state is used. Equality and hashing go by identificador
 * alone.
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
@Table(name = "PLANO_CONTA_BEM_DEPRECIACAO")
@DinamycReportClass(name = "Plano Conta Bem Depreciacao")
@QueryClassFinder(name = "Plano Conta Bem Depreciacao")
public class PlanoContaBemDepreciacao implements Serializable {

	private Long identificador;
	/**
	 * The three PlanoConta fields are separate foreign keys into the same table. They may name one
	 * account or three different ones, since nothing in this class relates them.
	 */
	private PlanoConta planoContaDeprAcelerada;
	private PlanoConta planoContaDepreciacao;
	private PlanoConta planoContaDespesa;
	private PlanoContaGerencial planoContaGerencial;
	private TipoBem tipoBem;
	private TipoDepreciacao tipoDepreciacao;

	/**
	 * Null until the first persist fills it from the sequence. Until then an instance compares
	 * equal only to itself.
	 */
	@Id
	@Column(name = "ID_PLANO_CONTA_BEM_DEPRECIACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PLANO_CONTA_BEM_DEPRECIACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Reads ID_PLANO_CONTA_DEPR_ACELERADA. The returned PlanoConta is a lazy proxy or null, and
	 * fields other than its id need an open session.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DEPR_ACELERADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDeprAcelerada.identificador", name = "Plano Conta Depr Acelerada") })
	@DinamycReportMethods(name = "Plano Conta Depr Acelerada")
	public PlanoConta getPlanoContaDeprAcelerada() {
		return planoContaDeprAcelerada;
	}

	public void setPlanoContaDeprAcelerada(PlanoConta planoContaDeprAcelerada) {
		this.planoContaDeprAcelerada = planoContaDeprAcelerada;
	}

	/**
	 * Joined through ID_PLANO_CONTA_DEPRECIACAO, a column independent of the accelerated one
	 * above.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DEPRECIACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDepreciacao.identificador", name = "Plano Conta Depreciacao") })
	@DinamycReportMethods(name = "Plano Conta Depreciacao")
	public PlanoConta getPlanoContaDepreciacao() {
		return planoContaDepreciacao;
	}

	public void setPlanoContaDepreciacao(PlanoConta planoContaDepreciacao) {
		this.planoContaDepreciacao = planoContaDepreciacao;
	}

	/**
	 * Joined through ID_PLANO_CONTA_DESPESA. Calling toString on the returned proxy reads
	 * getDescricao, so it too needs an open session.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DESPESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDespesa.identificador", name = "Plano Conta Despesa") })
	@DinamycReportMethods(name = "Plano Conta Despesa")
	public PlanoConta getPlanoContaDespesa() {
		return planoContaDespesa;
	}

	public void setPlanoContaDespesa(PlanoConta planoContaDespesa) {
		this.planoContaDespesa = planoContaDespesa;
	}

	/**
	 * This is the only link in the class to PlanoContaGerencial rather than PlanoConta, and it is
	 * stored in ID_PLANO_CONTA_GERENCIAL.
	 */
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

	@ManyToOne(targetEntity = TipoBem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoBem.identificador", name = "Tipo Bem") })
	@DinamycReportMethods(name = "Tipo Bem")
	public TipoBem getTipoBem() {
		return tipoBem;
	}

	/**
	 * Assigning null writes NULL to ID_TIPO_BEM on the next flush. The same holds for every
	 * reference setter in this class.
	 */
	public void setTipoBem(TipoBem tipoBem) {
		this.tipoBem = tipoBem;
	}

	/**
	 * The join column is nullable by default, as it is for every reference here, so a row can be
	 * saved with no TipoDepreciacao.
	 */
	@ManyToOne(targetEntity = TipoDepreciacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_DEPRECIACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoDepreciacao.identificador", name = "Tipo Depreciacao") })
	@DinamycReportMethods(name = "Tipo Depreciacao")
	public TipoDepreciacao getTipoDepreciacao() {
		return tipoDepreciacao;
	}

	public void setTipoDepreciacao(TipoDepreciacao tipoDepreciacao) {
		this.tipoDepreciacao = tipoDepreciacao;
	}

	@Override
	public String toString() {
		// Shows the id only: "12" for id 12, and "null" before the first save, because
		// String.valueOf turns a null reference into that text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PlanoContaBemDepreciacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PlanoContaBemDepreciacao castOther = (PlanoContaBemDepreciacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 (17 × 37), and id 40 hashes to 629 + 40 = 669.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
