/*
 * Maps ITEM_SERVICO_RPS as a JPA entity with a sequence-generated id and seven Short columns named
 * INCIDIR_*, one each for CSLL, Cofins, IR, ISS, Inss, Outros and Pis. The class only stores these
 * codes and links to no other entity; whatever their values stand for is decided by the code that
 * reads them. The mapping annotations on the getters give property access. Equality and hashing
 * follow the id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ITEM_SERVICO_RPS")
@DinamycReportClass(name = "Item Servico RPS")
@QueryClassFinder(name = "Item Servico RPS")
public class ItemServicoRPS implements Serializable {

	/**
	 * Null until persist draws it from GEN_ITEM_SERVICO_RPS.
	 */
	private Long identificador;
	/**
	 * Each flag is a boxed Short, so it can be null as well as hold any stored code; unboxing a
	 * null one throws NullPointerException, so callers must check before comparing it as a number.
	 */
	private Short incidirCSLL;
	private Short incidirCofins;
	private Short incidirIR;
	private Short incidirISS;
	private Short incidirInss;
	private Short incidirOutros;
	private Short incidirPis;

	@Id
	@Column(name = "ID_ITEM_SERVICO_RPS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_SERVICO_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Each flag getter maps one INCIDIR_* column of the same name, with no default and no range
	 * check.
	 */
	@Column(name = "INCIDIR_CSLL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidirCSLL", name = "Incidir CSLL") })
	@DinamycReportMethods(name = "Incidir CSLL")
	public Short getIncidirCSLL() {
		return incidirCSLL;
	}

	/**
	 * Accepts any Short, including null, and writes it to INCIDIR_CSLL as given.
	 */
	public void setIncidirCSLL(Short incidirCSLL) {
		this.incidirCSLL = incidirCSLL;
	}

	@Column(name = "INCIDIR_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidirCofins", name = "Incidir Cofins") })
	@DinamycReportMethods(name = "Incidir Cofins")
	public Short getIncidirCofins() {
		return incidirCofins;
	}

	public void setIncidirCofins(Short incidirCofins) {
		this.incidirCofins = incidirCofins;
	}

	@Column(name = "INCIDIR_IR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidirIR", name = "Incidir IR") })
	@DinamycReportMethods(name = "Incidir IR")
	public Short getIncidirIR() {
		return incidirIR;
	}

	public void setIncidirIR(Short incidirIR) {
		this.incidirIR = incidirIR;
	}

	@Column(name = "INCIDIR_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidirISS", name = "Incidir ISS") })
	@DinamycReportMethods(name = "Incidir ISS")
	public Short getIncidirISS() {
		return incidirISS;
	}

	public void setIncidirISS(Short incidirISS) {
		this.incidirISS = incidirISS;
	}

	@Column(name = "INCIDIR_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidirInss", name = "Incidir Inss") })
	@DinamycReportMethods(name = "Incidir Inss")
	public Short getIncidirInss() {
		return incidirInss;
	}

	public void setIncidirInss(Short incidirInss) {
		this.incidirInss = incidirInss;
	}

	@Column(name = "INCIDIR_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidirOutros", name = "Incidir Outros") })
	@DinamycReportMethods(name = "Incidir Outros")
	public Short getIncidirOutros() {
		return incidirOutros;
	}

	public void setIncidirOutros(Short incidirOutros) {
		this.incidirOutros = incidirOutros;
	}

	@Column(name = "INCIDIR_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidirPis", name = "Incidir Pis") })
	@DinamycReportMethods(name = "Incidir Pis")
	public Short getIncidirPis() {
		return incidirPis;
	}

	public void setIncidirPis(Short incidirPis) {
		this.incidirPis = incidirPis;
	}

	@Override
	public String toString() {
		// Prints the id, or "null" for an unsaved row.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof and getter access let a Hibernate proxy of this class compare by id.
		if (!(other instanceof ItemServicoRPS))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemServicoRPS castOther = (ItemServicoRPS) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so the seven flags never affect the hash; unsaved instances all
		// hash to 629 under HashCodeBuilder's defaults.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
