/*
 * JPA entity for UNIDADE_MEDIDA that holds an abbreviation and a lazy link to a UnidadeMedidaFCI.
 * The annotations on the getters define the column mapping and the query-finder and report labels.
 * Identity rests on the generated id for equals and hashCode, and toString shows only that id.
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
@Table(name = "UNIDADE_MEDIDA")
@DinamycReportClass(name = "Unidade Medida")
@QueryClassFinder(name = "Unidade Medida")
public class UnidadeMedida implements Serializable {

	private Long identificador;
	private String sigla;
	/**
	 * Optional link to the matching UnidadeMedidaFCI. When it is null, the ID_UNIDADE_MEDIDA_FCI
	 * column is written as null.
	 */
	private UnidadeMedidaFCI unidadeMedidaFCI;

	/**
	 * The id is filled from sequence GEN_UNIDADE_MEDIDA on persist. Until then it is null, and
	 * equals falls back to identity.
	 */
	@Id
	@Column(name = "ID_UNIDADE_MEDIDA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_UNIDADE_MEDIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The abbreviation is limited to 100 characters by the column length. Uniqueness is not
	 * declared here.
	 */
	@Column(name = "SIGLA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "sigla", name = "Sigla") })
	@DinamycReportMethods(name = "Sigla")
	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	/**
	 * Lazy, so the FCI unit arrives as a proxy until it is first read inside an open persistence
	 * context.
	 */
	@ManyToOne(targetEntity = UnidadeMedidaFCI.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_MEDIDA_FCI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeMedidaFCI.identificador", name = "Unidade Medida FCI") })
	@DinamycReportMethods(name = "Unidade Medida FCI")
	public UnidadeMedidaFCI getUnidadeMedidaFCI() {
		return unidadeMedidaFCI;
	}

	public void setUnidadeMedidaFCI(UnidadeMedidaFCI unidadeMedidaFCI) {
		this.unidadeMedidaFCI = unidadeMedidaFCI;
	}

	@Override
	public String toString() {
		// String.valueOf keeps toString null-safe: an unsaved unit prints "null", and id 4 prints
		// "4".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof turns away null and foreign types, and it lets subclass proxies through to
		// the id comparison.
		if (!(other instanceof UnidadeMedida))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		UnidadeMedida castOther = (UnidadeMedida) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id only, so it lines up with the id-based equals.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
