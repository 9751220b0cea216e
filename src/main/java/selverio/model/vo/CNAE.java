/*
 * Persists an economic activity code with its description and two presumption percentages, one for
 * CSLL and one for IRPJ. The table allows each code value only once, through constraint UNQ1_CNAE.
 * As in the other entities of this package, the mapping is on the getters and equality depends
 * only on the generated identifier.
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
import javax.persistence.UniqueConstraint;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name="cnae",uniqueConstraints=@UniqueConstraint(name="UNQ1_CNAE",columnNames={"CODIGO"}))
@QueryClassFinder(name="Cnae")
@DinamycReportClass(name="Cnae")
public class CNAE implements Serializable {

	private Long identificador;
	private String codigo;
	private String descricao;
	// Both percentages start at 0.0, so a new instance saved without calling their setters stores
	// zero rather than null; passing null to a setter still stores null.
	private Double percPresuncaoCSLL = 0.0D;
	private Double percPresuncaoIRPJ = 0.0D;

	// The column is non-null and is filled from sequence GEN_cnae on the first persist.
	@Id
	@Column(name="ID_cnae",nullable=false)
	@GeneratedValue(strategy=GenerationType.AUTO,generator="sequence")
	@SequenceGenerator(sequenceName="GEN_cnae",name="sequence")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador CNAE")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	// A duplicate code fails at the database through the unique constraint, not in this class.
	@Column(name="codigo",length=500)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Código") })
	@DinamycReportMethods(name = "Código")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Column(name="descricao",length=500)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public String toString() {
		// Joins the code and the description with a dash: code 6201 and description Consultoria
		// give 6201 - Consultoria, and an unset part appears as the text null.
		return getCodigo() + " - " + getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CNAE))
			return false;
		CNAE castOther = (CNAE) other;
		// Two unsaved instances with null identifiers compare equal here and also share one hash
		// code.
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	// No precision or scale is given for this column, unlike the monetary columns declared
	// elsewhere in the package.
	@Column(name="perc_presuncao_csll")
	@DinamycReportMethods(name = "Perc. Presuncao CSLL")
	public Double getPercPresuncaoCSLL() {
		return percPresuncaoCSLL;
	}

	public void setPercPresuncaoCSLL(Double percPresuncaoCSLL) {
		this.percPresuncaoCSLL = percPresuncaoCSLL;
	}

	@Column(name="perc_presuncao_irpj")
	@DinamycReportMethods(name = "Perc. Presuncao IRPJ")
	public Double getPercPresuncaoIRPJ() {
		return percPresuncaoIRPJ;
	}

	public void setPercPresuncaoIRPJ(Double percPresuncaoIRPJ) {
		this.percPresuncaoIRPJ = percPresuncaoIRPJ;
	}
	
}
