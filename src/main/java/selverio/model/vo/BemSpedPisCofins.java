/*
 * Maps one BEM_SPED_PIS_COFINS row as a JPA entity with property access, the mapping annotations
 * sitting on the getters. It ties a Bem to a set of lazily loaded reference rows, among them two
 * separate IncidenciaPisCofins links, a PlanoConta and a ProcessoFiscal. Next to these it stores
 * rates, amounts, a month date and two Short counters. None of the associations cascade, so each
 * referenced row must already exist when this one is flushed. Equality, hashing and the text form
 * use only the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
@Table(name = "BEM_SPED_PIS_COFINS")
@DinamycReportClass(name = "Bem Sped Pis Cofins")
@QueryClassFinder(name = "Bem Sped Pis Cofins")
public class BemSpedPisCofins implements Serializable {

	/**
	 * Null until the GEN_BEM_SPED_PIS_COFINS sequence supplies a value on persist.
	 */
	private Long identificador;
	/**
	 * The two rates and the three amounts start at 0.0 on a new instance. A NULL column loaded
	 * from the database still arrives as null through the setter.
	 */
	private Double aliquotaCofins = 0.0;
	private Double aliquotaPis = 0.0;
	private Bem bem;
	/**
	 * cstCofins and cstPis share a target type but use separate columns, ID_CST_COFINS and
	 * ID_CST_PIS. They may point to the same row or to different rows and are set independently.
	 */
	private IncidenciaPisCofins cstCofins;
	private IncidenciaPisCofins cstPis;
	private String descricaoBemImobilizado;
	private IdenBemImobilizado idenBemImobilizado;
	private IndNrParcela indNrParcela;
	private IndOrigCredBemPisCofins indOrigCredBemPisCofins;
	private IndUtilBemImobilizado indUtilBemImobilizado;
	private Date mesOperAquis;
	private NaturezaBCCredito naturezaBCCredito;
	/**
	 * Unlike the Double members, these Short counters have no default and stay null until set.
	 * Unboxing one on a new instance throws a NullPointerException.
	 */
	private Short nrParcela;
	private Short nrParcelaInicial;
	private Double parcOperNaoBcCred = 0.0;
	private PlanoConta planoConta;
	private ProcessoFiscal processoFiscal;
	private Double vrBcCred = 0.0;
	private Double vrOperAquis = 0.0;

	@Id
	@Column(name = "ID_BEM_SPED_PIS_COFINS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BEM_SPED_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Normally left to the provider. Setting an id by hand changes how this instance compares and
	 * hashes immediately.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ALIQUOTA_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaCofins", name = "Aliquota Cofins") })
	@DinamycReportMethods(name = "Aliquota Cofins")
	public Double getAliquotaCofins() {
		return aliquotaCofins;
	}

	public void setAliquotaCofins(Double aliquotaCofins) {
		this.aliquotaCofins = aliquotaCofins;
	}

	@Column(name = "ALIQUOTA_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaPis", name = "Aliquota Pis") })
	@DinamycReportMethods(name = "Aliquota Pis")
	public Double getAliquotaPis() {
		return aliquotaPis;
	}

	public void setAliquotaPis(Double aliquotaPis) {
		this.aliquotaPis = aliquotaPis;
	}

	/**
	 * The association is lazy, so reading the Bem's data needs an open session. Every association
	 * in this class is fetched the same way. None of the join columns is declared non-null, so
	 * each link may stay empty.
	 */
	@ManyToOne(targetEntity = Bem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bem.identificador", name = "Bem") })
	@DinamycReportMethods(name = "Bem")
	public Bem getBem() {
		return bem;
	}

	public void setBem(Bem bem) {
		this.bem = bem;
	}

	/**
	 * The field string follows a property path: the cstCofins property, then the id getter of the
	 * IncidenciaPisCofins it references.
	 */
	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CST_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cstCofins.identificador", name = "Cst Cofins") })
	@DinamycReportMethods(name = "Cst Cofins")
	public IncidenciaPisCofins getCstCofins() {
		return cstCofins;
	}

	public void setCstCofins(IncidenciaPisCofins cstCofins) {
		this.cstCofins = cstCofins;
	}

	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CST_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cstPis.identificador", name = "Cst Pis") })
	@DinamycReportMethods(name = "Cst Pis")
	public IncidenciaPisCofins getCstPis() {
		return cstPis;
	}

	public void setCstPis(IncidenciaPisCofins cstPis) {
		this.cstPis = cstPis;
	}

	/**
	 * The 500 length applies only to a generated schema. The setter accepts text of any length.
	 */
	@Column(name = "DESCRICAO_BEM_IMOBILIZADO", length = 500)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricaoBemImobilizado", name = "Descricao Bem Imobilizado") })
	@DinamycReportMethods(name = "Descricao Bem Imobilizado")
	public String getDescricaoBemImobilizado() {
		return descricaoBemImobilizado;
	}

	public void setDescricaoBemImobilizado(String descricaoBemImobilizado) {
		this.descricaoBemImobilizado = descricaoBemImobilizado;
	}

	@ManyToOne(targetEntity = IdenBemImobilizado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_IDEN_BEM_IMOBILIZADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "idenBemImobilizado.identificador", name = "Iden Bem Imobilizado") })
	@DinamycReportMethods(name = "Iden Bem Imobilizado")
	public IdenBemImobilizado getIdenBemImobilizado() {
		return idenBemImobilizado;
	}

	public void setIdenBemImobilizado(IdenBemImobilizado idenBemImobilizado) {
		this.idenBemImobilizado = idenBemImobilizado;
	}

	@ManyToOne(targetEntity = IndNrParcela.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_IND_NR_PARCELA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indNrParcela.identificador", name = "Ind Nr Parcela") })
	@DinamycReportMethods(name = "Ind Nr Parcela")
	public IndNrParcela getIndNrParcela() {
		return indNrParcela;
	}

	public void setIndNrParcela(IndNrParcela indNrParcela) {
		this.indNrParcela = indNrParcela;
	}

	@ManyToOne(targetEntity = IndOrigCredBemPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_IND_ORIG_CRED_BEM_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indOrigCredBemPisCofins.identificador", name = "Ind Orig Cred Bem Pis Cofins") })
	@DinamycReportMethods(name = "Ind Orig Cred Bem Pis Cofins")
	public IndOrigCredBemPisCofins getIndOrigCredBemPisCofins() {
		return indOrigCredBemPisCofins;
	}

	public void setIndOrigCredBemPisCofins(IndOrigCredBemPisCofins indOrigCredBemPisCofins) {
		this.indOrigCredBemPisCofins = indOrigCredBemPisCofins;
	}

	@ManyToOne(targetEntity = IndUtilBemImobilizado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_IND_UTIL_BEM_IMOBILIZADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indUtilBemImobilizado.identificador", name = "Ind Util Bem Imobilizado") })
	@DinamycReportMethods(name = "Ind Util Bem Imobilizado")
	public IndUtilBemImobilizado getIndUtilBemImobilizado() {
		return indUtilBemImobilizado;
	}

	public void setIndUtilBemImobilizado(IndUtilBemImobilizado indUtilBemImobilizado) {
		this.indUtilBemImobilizado = indUtilBemImobilizado;
	}

	/**
	 * TemporalType.DATE keeps only the date across a save and reload. A value holding 15:30 on
	 * some day reads back at the start of that day.
	 */
	@Column(name = "MES_OPER_AQUIS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "mesOperAquis", name = "Mes Oper Aquis") })
	@DinamycReportMethods(name = "Mes Oper Aquis")
	public Date getMesOperAquis() {
		return mesOperAquis;
	}

	public void setMesOperAquis(Date mesOperAquis) {
		this.mesOperAquis = mesOperAquis;
	}

	@ManyToOne(targetEntity = NaturezaBCCredito.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_BC_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaBCCredito.identificador", name = "Natureza BCCredito") })
	@DinamycReportMethods(name = "Natureza BCCredito")
	public NaturezaBCCredito getNaturezaBCCredito() {
		return naturezaBCCredito;
	}

	public void setNaturezaBCCredito(NaturezaBCCredito naturezaBCCredito) {
		this.naturezaBCCredito = naturezaBCCredito;
	}

	@Column(name = "NR_PARCELA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrParcela", name = "Nr Parcela") })
	@DinamycReportMethods(name = "Nr Parcela")
	public Short getNrParcela() {
		return nrParcela;
	}

	public void setNrParcela(Short nrParcela) {
		this.nrParcela = nrParcela;
	}

	@Column(name = "NR_PARCELA_INICIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrParcelaInicial", name = "Nr Parcela Inicial") })
	@DinamycReportMethods(name = "Nr Parcela Inicial")
	public Short getNrParcelaInicial() {
		return nrParcelaInicial;
	}

	public void setNrParcelaInicial(Short nrParcelaInicial) {
		this.nrParcelaInicial = nrParcelaInicial;
	}

	@Column(name = "PARC_OPER_NAO_BC_CRED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parcOperNaoBcCred", name = "Parc Oper Nao Bc Cred") })
	@DinamycReportMethods(name = "Parc Oper Nao Bc Cred")
	public Double getParcOperNaoBcCred() {
		return parcOperNaoBcCred;
	}

	public void setParcOperNaoBcCred(Double parcOperNaoBcCred) {
		this.parcOperNaoBcCred = parcOperNaoBcCred;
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

	@ManyToOne(targetEntity = ProcessoFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PROCESSO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "processoFiscal.identificador", name = "Processo Fiscal") })
	@DinamycReportMethods(name = "Processo Fiscal")
	public ProcessoFiscal getProcessoFiscal() {
		return processoFiscal;
	}

	public void setProcessoFiscal(ProcessoFiscal processoFiscal) {
		this.processoFiscal = processoFiscal;
	}

	@Column(name = "VR_BC_CRED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBcCred", name = "Vr Bc Cred") })
	@DinamycReportMethods(name = "Vr Bc Cred")
	public Double getVrBcCred() {
		return vrBcCred;
	}

	public void setVrBcCred(Double vrBcCred) {
		this.vrBcCred = vrBcCred;
	}

	@Column(name = "VR_OPER_AQUIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrOperAquis", name = "Vr Oper Aquis") })
	@DinamycReportMethods(name = "Vr Oper Aquis")
	public Double getVrOperAquis() {
		return vrOperAquis;
	}

	public void setVrOperAquis(Double vrOperAquis) {
		this.vrOperAquis = vrOperAquis;
	}

	/**
	 * Prints "null" for an unsaved instance, since String.valueOf is passed a null Long.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and accepts subclasses such as lazy proxies. Two references to
		// the same stored row therefore compare equal by id, so ids 12 and 12 match while 12 and
		// 13 do not.
		if (!(other instanceof BemSpedPisCofins))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BemSpedPisCofins castOther = (BemSpedPisCofins) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Uses only the id, so it agrees with equals for saved rows. Every unsaved instance hashes
		// to the same constant, and the hash shifts once the id is assigned, so place instances in
		// hash-based sets only after saving.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
