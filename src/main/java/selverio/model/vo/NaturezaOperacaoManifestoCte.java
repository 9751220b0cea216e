/*
 * Maps NATUREZA_OPERACAO_MANIF_CTE as a JPA entity that links one NaturezaOperacao to one Empresa
 * under its own id from GEN_NATUREZA_OPERACAO_MANIF_CTE. Both links are lazy many-to-one relations
 * set through plain setters, and the provider uses property access because the mapping sits on the
 * getters. equals, hashCode and toString depend only on this row's own id, never on the pair it
 * links.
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

/**
 * Operation nature allowed on a CT-e manifest.
 */
@Entity
@Table(name = "NATUREZA_OPERACAO_MANIF_CTE")
@DinamycReportClass(name = "Natureza Operacao Manifesto Cte")
@QueryClassFinder(name = "Natureza Operacao Manifesto Cte")
public class NaturezaOperacaoManifestoCte implements Serializable {

	private Long identificador;
	/**
	 * The two links are independent nullable references. Nothing in this class requires either one
	 * to be set before saving.
	 */
	private NaturezaOperacao naturezaOperacao;
	private Empresa empresa;

	@Id
	@Column(name = "ID_NATUREZA_OPERACAO_MANIF_CTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NATUREZA_OPERACAO_MANIF_CTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Joined through ID_NATUREZA_OPERACAO and loaded only when first read, which needs an open
	 * persistence context.
	 */
	@ManyToOne(targetEntity = NaturezaOperacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_OPERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaOperacao.identificador", name = "Natureza Operacao") })
	@DinamycReportMethods(name = "Natureza Operacao")
	public NaturezaOperacao getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	/**
	 * Same lazy loading as the operation nature, here through the ID_EMPRESA column.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Override
	public String toString() {
		// Reads only the id, so logging an instance never loads either lazy link.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NaturezaOperacaoManifestoCte))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NaturezaOperacaoManifestoCte castOther = (NaturezaOperacaoManifestoCte) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two rows that link the same operation nature and company are still unequal when
			// their ids differ, because only the ids are compared.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 (17 × 37), so unsaved instances share a hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
