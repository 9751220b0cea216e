/*
 * Maps REGRA_EXCECAO_NCM to an entity holding a generated id, a code, a description and a lazy
 * many-to-one link to an Ncm row via ID_NCM. The code is a String of up to 100 characters, so
 * leading zeros and letters are kept as given. Equality and hashing use the id only. toString
 * shows the id with the description.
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
@Table(name = "REGRA_EXCECAO_NCM")
@DinamycReportClass(name = "Regra Excecao NCM")
@QueryClassFinder(name = "Regra Excecao NCM")
public class RegraExcecaoNCM implements Serializable {

	private Long identificador;
	/**
	 * Kept as text, so comparisons on it are string comparisons: "01" and "1" are different codes.
	 */
	private String codigo;
	private String descricao;
	private Ncm ncm;

	@Id
	@Column(name = "ID_REGRA_EXCECAO_NCM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_REGRA_EXCECAO_NCM")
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

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Loading this entity does not load the Ncm. The getter returns a lazy reference that is
	 * fetched on first use and needs an open session then. The finder filters by the Ncm's id.
	 */
	@ManyToOne(targetEntity = Ncm.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NCM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ncm.identificador", name = "Ncm") })
	@DinamycReportMethods(name = "Ncm")
	public Ncm getNcm() {
		return ncm;
	}

	public void setNcm(Ncm ncm) {
		this.ncm = ncm;
	}

	@Override
	public String toString() {
		// Uses the description, not the code: id 9 with description "Isento" prints "9-Isento".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RegraExcecaoNCM))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RegraExcecaoNCM castOther = (RegraExcecaoNCM) other;
		// Only the ids are read, so a rule with a different code or Ncm but the same id still
		// counts as equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The code, description and Ncm are all left out, so reading the hash never touches the
		// lazy link.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
