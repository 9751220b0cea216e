/*
 * Maps each row of table OPCOES_CONT_QUALI_PROD_SUBESP to a JPA entity that ties one SubEspecie to
 * a Double percentual verification value. It has no Empresa, date or version column. The
 * annotations on the getters select property access and publish the same properties to the query
 * finder and the dynamic reports. Equality, hashing and text form depend only on the generated id.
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
@Table(name = "OPCOES_CONT_QUALI_PROD_SUBESP")
@DinamycReportClass(name = "Opcoes Controle Qualidade Producao Subespecie")
@QueryClassFinder(name = "Opcoes Controle Qualidade Producao Subespecie")
public class OpcoesContQualiProdSubesp implements Serializable {

	/**
	 * Null until persist draws a value from sequence GEN_OPCOES_CONT_QUALI_PROD_SUBE.
	 */
	private Long identificador;
	private SubEspecie subespecie;
	private Double percentualVerificacao;

	/**
	 * The column and sequence names are literal strings that differ from the table name, so schema
	 * renames must be made here and cannot be derived from the property.
	 */
	@Id
	@Column(name = "ID_OPCOES_CONT_QUALI_PROD_SUBES", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OPCOES_CONT_QUALI_PROD_SUBE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy: the SubEspecie may be a proxy that loads on first access and needs an open persistence
	 * context. The finder path subespecie.identificador is a string that must follow any rename of
	 * these properties.
	 */
	@ManyToOne(targetEntity = SubEspecie.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SUB_ESPECIE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "subespecie.identificador", name = "Subespecie") })
	@DinamycReportMethods(name = "Subespecie")
	public SubEspecie getSubespecie() {
		return subespecie;
	}

	public void setSubespecie(SubEspecie subespecie) {
		this.subespecie = subespecie;
	}

	/**
	 * Null in the column stays null here, so a caller that unboxes this into a double gets a
	 * NullPointerException when the value is unset.
	 */
	@Column(name = "PERCENTUAL_VERIFICACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percentualVerificacao", name = "Percentual Verificacao") })
	@DinamycReportMethods(name = "Percentual Verificacao")
	public Double getPercentualVerificacao() {
		return percentualVerificacao;
	}

	public void setPercentualVerificacao(Double percentualVerificacao) {
		this.percentualVerificacao = percentualVerificacao;
	}

	@Override
	public String toString() {
		// Id as text, e.g. "15", or "null" before the entity is saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument or an unrelated type ends here as false; proxy subclasses pass the
		// instanceof test.
		if (!(other instanceof OpcoesContQualiProdSubesp))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OpcoesContQualiProdSubesp castOther = (OpcoesContQualiProdSubesp) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Reached when either id is null, so an unsaved instance equals only itself.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id alone, so the hash shifts once the id is assigned; add instances to
		// hash-based collections only after they are saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
