/*
 * Maps each row of ANALISE_PR_VENDA_PROD_VALOR to a JPA entity that stores one key and one Double
 * value under a lazily loaded AnalisePrVendaProdTab. Because the getters are annotated, the
 * provider reads and writes through them. Finder and report annotations label each column. Nothing
 * in the class checks that a key is unique within its parent; two rows with the same key and tab
 * are stored side by side. The generated id alone drives equality and hashing.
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
@Table(name = "ANALISE_PR_VENDA_PROD_VALOR")
@DinamycReportClass(name = "Analise Pr Venda Prod Valor")
@QueryClassFinder(name = "Analise Pr Venda Prod Valor")
public class AnalisePrVendaProdValor implements Serializable {

	private Long identificador;
	private AnalisePrVendaProdTab analisePrVendaProdTab;
	private String chave;
	/**
	 * Starts at 0.0, so an entry created without a value reads as zero; the setter can still store
	 * null.
	 */
	private Double valor = 0.0;

	/**
	 * Null until the row is persisted and the named sequence supplies a value.
	 */
	@Id
	@Column(name = "ID_ANALISE_PR_VENDA_PROD_VALOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ANALISE_PR_VENDA_PROD_VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Holds the foreign key ID_ANALISE_PR_VENDA_PROD_TAB in this table. The parent is fetched
	 * lazily, and the finder filters by the parent's id.
	 */
	@ManyToOne(targetEntity = AnalisePrVendaProdTab.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ANALISE_PR_VENDA_PROD_TAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "analisePrVendaProdTab.identificador", name = "Analise Pr Venda Prod Tab") })
	@DinamycReportMethods(name = "Analise Pr Venda Prod Tab")
	public AnalisePrVendaProdTab getAnalisePrVendaProdTab() {
		return analisePrVendaProdTab;
	}

	public void setAnalisePrVendaProdTab(AnalisePrVendaProdTab analisePrVendaProdTab) {
		this.analisePrVendaProdTab = analisePrVendaProdTab;
	}

	/**
	 * The length of 100 describes the column for schema generation. The setter neither trims nor
	 * checks the string, so any limit is enforced only by the database when the row is written.
	 */
	@Column(name = "CHAVE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chave", name = "Chave") })
	@DinamycReportMethods(name = "Chave")
	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		// Prints the id, or the text "null" while unsaved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null or foreign argument gives false; subclass instances pass this check.
		if (!(other instanceof AnalisePrVendaProdValor))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AnalisePrVendaProdValor castOther = (AnalisePrVendaProdValor) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed: 629 for a null id, 629 + 7 = 636 for id 7.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
