/*
 * Maps one row of EST_ABERTURA_SPED_PIS_COFINS. It holds several Double values, a descEst text,
 * and lazy links to two IncidenciaPisCofins rows, a PlanoConta and a parent SpedPisCofins. The
 * class only stores what it is given: no method derives one value from another or checks that they
 * agree. Like the other entities here, it uses property access, and its identity, hash and text
 * form rest on the generated key alone.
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
@Table(name = "EST_ABERTURA_SPED_PIS_COFINS")
@DinamycReportClass(name = "Estoque Abertura Sped Pis Cofins")
@QueryClassFinder(name = "Estoque Abertura Sped Pis Cofins")
public class EstoqueAberturaSpedPisCofins implements Serializable {

	private Long identificador;
	private Double aliqCofins;
	private Double aliqPis;
	private IncidenciaPisCofins cstCofins;
	private IncidenciaPisCofins cstPis;
	private String descEst;
	private Double estImp;
	private PlanoConta planoConta;
	private SpedPisCofins spedPisCofins;
	private Double vrBcEst;
	private Double vrBcMenEst;
	private Double vrCredCofins;
	private Double vrCredPis;
	private Double vrTotEst;

	/**
	 * The key column and sequence names differ from the class name. Both annotation strings must
	 * match the database objects exactly, or loading and persisting will fail.
	 */
	@Id
	@Column(name = "ID_EST_ABERTURA_SPED_PIS_COFINS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EST_ABERTURA_SPED_PIS_COFIN")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Both rate columns are Double wrappers, so NULL stays null rather than becoming 0.0. Nothing
	 * ties aliqCofins to vrCredCofins in this class, so keeping them consistent is the caller's
	 * job.
	 */
	@Column(name = "ALIQ_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqCofins", name = "Aliq Cofins") })
	@DinamycReportMethods(name = "Aliq Cofins")
	public Double getAliqCofins() {
		return aliqCofins;
	}

	public void setAliqCofins(Double aliqCofins) {
		this.aliqCofins = aliqCofins;
	}

	@Column(name = "ALIQ_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliqPis", name = "Aliq Pis") })
	@DinamycReportMethods(name = "Aliq Pis")
	public Double getAliqPis() {
		return aliqPis;
	}

	public void setAliqPis(Double aliqPis) {
		this.aliqPis = aliqPis;
	}

	/**
	 * cstCofins and cstPis both point to IncidenciaPisCofins through different join columns. They
	 * may reference the same row or different rows, and either may be null.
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

	/**
	 * The finder path "cstPis.identificador" filters by the linked row's key. Like cstCofins, this
	 * link loads lazily.
	 */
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
	 * The column is limited to 100 characters, but the setter does not enforce this.
	 */
	@Column(name = "DESC_EST", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descEst", name = "Desc Est") })
	@DinamycReportMethods(name = "Desc Est")
	public String getDescEst() {
		return descEst;
	}

	public void setDescEst(String descEst) {
		this.descEst = descEst;
	}

	/**
	 * estImp is stored as given. It is neither computed from nor checked against the vr* values.
	 */
	@Column(name = "EST_IMP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "estImp", name = "Est Imp") })
	@DinamycReportMethods(name = "Est Imp")
	public Double getEstImp() {
		return estImp;
	}

	public void setEstImp(Double estImp) {
		this.estImp = estImp;
	}

	/**
	 * This lazy link to PlanoConta may be a proxy until first accessed, and ID_PLANO_CONTA may be
	 * null.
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

	/**
	 * ID_SPED_PIS_COFINS links the row to its SpedPisCofins. The link is many-to-one and owned on
	 * this side, so setting it here is what writes the foreign key.
	 */
	@ManyToOne(targetEntity = SpedPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SPED_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "spedPisCofins.identificador", name = "Sped Pis Cofins") })
	@DinamycReportMethods(name = "Sped Pis Cofins")
	public SpedPisCofins getSpedPisCofins() {
		return spedPisCofins;
	}

	public void setSpedPisCofins(SpedPisCofins spedPisCofins) {
		this.spedPisCofins = spedPisCofins;
	}

	/**
	 * vrBcEst, vrBcMenEst, vrCredCofins, vrCredPis and vrTotEst are separate nullable columns.
	 * None is derived from another inside the class.
	 */
	@Column(name = "VR_BC_EST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBcEst", name = "Vr Bc Est") })
	@DinamycReportMethods(name = "Vr Bc Est")
	public Double getVrBcEst() {
		return vrBcEst;
	}

	public void setVrBcEst(Double vrBcEst) {
		this.vrBcEst = vrBcEst;
	}

	@Column(name = "VR_BC_MEN_EST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrBcMenEst", name = "Vr Bc Men Est") })
	@DinamycReportMethods(name = "Vr Bc Men Est")
	public Double getVrBcMenEst() {
		return vrBcMenEst;
	}

	public void setVrBcMenEst(Double vrBcMenEst) {
		this.vrBcMenEst = vrBcMenEst;
	}

	@Column(name = "VR_CRED_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrCredCofins", name = "Vr Cred Cofins") })
	@DinamycReportMethods(name = "Vr Cred Cofins")
	public Double getVrCredCofins() {
		return vrCredCofins;
	}

	public void setVrCredCofins(Double vrCredCofins) {
		this.vrCredCofins = vrCredCofins;
	}

	@Column(name = "VR_CRED_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrCredPis", name = "Vr Cred Pis") })
	@DinamycReportMethods(name = "Vr Cred Pis")
	public Double getVrCredPis() {
		return vrCredPis;
	}

	public void setVrCredPis(Double vrCredPis) {
		this.vrCredPis = vrCredPis;
	}

	@Column(name = "VR_TOT_EST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrTotEst", name = "Vr Tot Est") })
	@DinamycReportMethods(name = "Vr Tot Est")
	public Double getVrTotEst() {
		return vrTotEst;
	}

	public void setVrTotEst(Double vrTotEst) {
		this.vrTotEst = vrTotEst;
	}

	@Override
	public String toString() {
		// Only the key is printed, so none of the four lazy links is loaded by logging.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EstoqueAberturaSpedPisCofins))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EstoqueAberturaSpedPisCofins castOther = (EstoqueAberturaSpedPisCofins) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Only the key is compared. Two rows with equal keys are equal even if their rates or
			// values differ in memory.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses only the key, giving 629 before persist under the builder defaults.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
