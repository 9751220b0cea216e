/*
 * Maps rows of LAYOUT_FOLHA_PAGAMENTO to a JPA entity with a generated id, a lazy link to a
 * CnabFolhaAtivos and a free-text POSICOES column. The annotations on the getters make the
 * provider use property access. Only the id takes part in equality, hashing and toString, so
 * neither the link nor posicoes affects them.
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
@Table(name = "LAYOUT_FOLHA_PAGAMENTO")
@DinamycReportClass(name = "Layout Folha Pagamento")
@QueryClassFinder(name = "Layout Folha Pagamento")
public class LayoutFolhaPagamento implements Serializable {

	private Long identificador;
	private CnabFolhaAtivos cnabFolhaAtivos;
	private String posicoes;

	/**
	 * The id is taken from GEN_LAYOUT_FOLHA_PAGAMENTO when the row is persisted, so a new instance
	 * holds null until then.
	 */
	@Id
	@Column(name = "ID_LAYOUT_FOLHA_PAGAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LAYOUT_FOLHA_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The foreign key ID_CNAB_FOLHA_ATIVOS is resolved lazily, so the CnabFolhaAtivos row is
	 * fetched only when first accessed, which requires an open persistence context. Searches
	 * address it by the path cnabFolhaAtivos.identificador rather than by the whole object.
	 */
	@ManyToOne(targetEntity = CnabFolhaAtivos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CNAB_FOLHA_ATIVOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cnabFolhaAtivos.identificador", name = "Cnab Folha Ativos") })
	@DinamycReportMethods(name = "Cnab Folha Ativos")
	public CnabFolhaAtivos getCnabFolhaAtivos() {
		return cnabFolhaAtivos;
	}

	public void setCnabFolhaAtivos(CnabFolhaAtivos cnabFolhaAtivos) {
		this.cnabFolhaAtivos = cnabFolhaAtivos;
	}

	/**
	 * The length of 100 applies to the column in generated schema. The setter stores any string
	 * unchanged.
	 */
	@Column(name = "POSICOES", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "posicoes", name = "Posicoes") })
	@DinamycReportMethods(name = "Posicoes")
	public String getPosicoes() {
		return posicoes;
	}

	public void setPosicoes(String posicoes) {
		this.posicoes = posicoes;
	}

	/**
	 * Gives the id alone, for example "42", or "null" before persisting. The linked
	 * CnabFolhaAtivos is not touched, so no lazy load is triggered.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof and returns false.
		if (!(other instanceof LayoutFolhaPagamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LayoutFolhaPagamento castOther = (LayoutFolhaPagamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Id 5 gives 17*37+5 = 634 and a null id gives 629 under HashCodeBuilder's defaults. The value
	 * therefore changes when the id is assigned.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
