/*
 * Maps OCORRENCIA_RETORNO_CNAB to a JPA entity with a generated id, a code of up to 100 characters
 * and a lazy many-to-one link to a LayoutCobranca stored in ID_LAYOUT_COBRANCA. Annotations on the
 * getters select property access. Equals and hashCode rest on the id alone, and toString pairs the
 * id with the code.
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
@Table(name = "OCORRENCIA_RETORNO_CNAB")
@DinamycReportClass(name = "Ocorrencia Retorno Cnab")
@QueryClassFinder(name = "Ocorrencia Retorno Cnab")
public class OcorrenciaRetornoCnab implements Serializable {

	/**
	 * Null until the provider persists the instance and draws a value from
	 * GEN_OCORRENCIA_RETORNO_CNAB.
	 */
	private Long identificador;
	/**
	 * Stored in CODIGO with length 100; toString prints it, but equality ignores it.
	 */
	private String codigo;
	private LayoutCobranca layoutCobranca;

	@Id
	@Column(name = "ID_OCORRENCIA_RETORNO_CNAB", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OCORRENCIA_RETORNO_CNAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CODIGO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * With lazy fetch this may return an uninitialized proxy, and reading beyond its id needs an
	 * open persistence context; a null value writes a null foreign key.
	 */
	@ManyToOne(targetEntity = LayoutCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LAYOUT_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "layoutCobranca.identificador", name = "Layout Cobranca") })
	@DinamycReportMethods(name = "Layout Cobranca")
	public LayoutCobranca getLayoutCobranca() {
		return layoutCobranca;
	}

	public void setLayoutCobranca(LayoutCobranca layoutCobranca) {
		this.layoutCobranca = layoutCobranca;
	}

	@Override
	public String toString() {
		// Example: id 6 with code 02 gives 6-02, and a new instance with neither value set gives
		// null-null.
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OcorrenciaRetornoCnab))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OcorrenciaRetornoCnab castOther = (OcorrenciaRetornoCnab) other;
		// Example: two instances with id 6 and different codes are still equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id only, in line with equals, and the value changes when a new instance first
		// receives its id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
