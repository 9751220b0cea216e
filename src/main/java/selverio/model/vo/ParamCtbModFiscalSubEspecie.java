/*
 * Maps one row of PARAM_CTB_MOD_FISCAL_SUB_ESPECI that links a ParametrizacaoCtbModFiscal to a
 * SubEspecie, each kept as a lazily loaded many-to-one reference in its own foreign-key column.
 * The @Id sits on a getter, so the persistence provider reads and writes every mapped value
 * through the getters and setters. The parent's subEspecie collection is mapped by this class's
 * parametrizacaoCtbModFiscal property, so setting that property is what stores the link. Equality,
 * hashing and toString rest on the generated identifier alone.
 */
package selverio.model.vo;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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
@Table(name = "PARAM_CTB_MOD_FISCAL_SUB_ESPECI")
@DinamycReportClass(name = "Param Ctb Mod Fiscal Sub Especie")
@QueryClassFinder(name = "Param Ctb Mod Fiscal Sub Especie")
public class ParamCtbModFiscalSubEspecie implements Serializable {

	private Long identificador;
	private ParametrizacaoCtbModFiscal parametrizacaoCtbModFiscal;
	private SubEspecie subEspecie;

	/**
	 * The id stays null until the provider assigns it when the row is saved, using the generator
	 * declared here over the database sequence GEN_PARAM_CTB_MOD_FISCAL_SUB_ES.
	 */
	@Id
	@Column(name = "ID_PARAM_CTB_MOD_FISCAL_SUB_ESP", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAM_CTB_MOD_FISCAL_SUB_ES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The parent row is fetched only on first access. The finder path
	 * parametrizacaoCtbModFiscal.identificador filters on the parent's id, not on the object.
	 */
	@ManyToOne(targetEntity = ParametrizacaoCtbModFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PARAMETRIZACAO_CTB_MOD_FISC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parametrizacaoCtbModFiscal.identificador", name = "Parametrizacao Ctb Mod Fiscal") })
	@DinamycReportMethods(name = "Parametrizacao Ctb Mod Fiscal")
	public ParametrizacaoCtbModFiscal getParametrizacaoCtbModFiscal() {
		return parametrizacaoCtbModFiscal;
	}

	public void setParametrizacaoCtbModFiscal(ParametrizacaoCtbModFiscal parametrizacaoCtbModFiscal) {
		this.parametrizacaoCtbModFiscal = parametrizacaoCtbModFiscal;
	}

	@ManyToOne(targetEntity = SubEspecie.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SUB_ESPECIE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "subEspecie.identificador", name = "Sub Especie") })
	@DinamycReportMethods(name = "Sub Especie")
	public SubEspecie getSubEspecie() {
		return subEspecie;
	}

	public void setSubEspecie(SubEspecie subEspecie) {
		this.subEspecie = subEspecie;
	}

	@Override
	public String toString() {
		// A null id yields the text "null", because String.valueOf receives an Object.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParamCtbModFiscalSubEspecie))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParamCtbModFiscalSubEspecie castOther = (ParamCtbModFiscalSubEspecie) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37 before adding the Long's hash, so id 5
		// gives 17*37+5 = 634 and a null id gives 629. The hash therefore changes once an id is
		// assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
