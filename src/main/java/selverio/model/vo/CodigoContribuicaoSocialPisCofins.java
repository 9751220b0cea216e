/*
 * Maps one row of CODIGO_CONTRIBUICAO_SOCIAL_PIS to a JPA entity holding a generated numeric id
 * and a short code string. Because @Id sits on the getter, the persistence provider reads and
 * writes state through the getter/setter pairs rather than the fields. Equality, hashing and the
 * text form all derive from the id alone, so the code string plays no part in equality.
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
@Table(name = "CODIGO_CONTRIBUICAO_SOCIAL_PIS")
@DinamycReportClass(name = "Codigo Contribuicao Social Pis Cofins")
@QueryClassFinder(name = "Codigo Contribuicao Social Pis Cofins")
public class CodigoContribuicaoSocialPisCofins implements Serializable {

	/**
	 * Null until the provider assigns it from the GEN_CODIGO_CONTRIBUICAO_SOCIAL sequence on
	 * persist, unless a caller sets it by hand.
	 */
	private Long identificador;
	private String codigo;

	@Id
	@Column(name = "ID_CODIGO_CONTRIBUICAO_SOCIAL_P", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CODIGO_CONTRIBUICAO_SOCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * length = 5 sizes the column where the schema is generated from this mapping; the setter
	 * itself does not check the length.
	 */
	@Column(name = "CODIGO", length = 5)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Override
	public String toString() {
		// String.valueOf returns "null" for an instance with no id yet and "42" for id 42.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CodigoContribuicaoSocialPisCofins))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CodigoContribuicaoSocialPisCofins castOther = (CodigoContribuicaoSocialPisCofins) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, matching equals. HashCodeBuilder starts at 17 and multiplies
		// by 37, so a null id gives 629 and id 5 gives 629 + 5 = 634.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
