/*
 * Maps DADO_ADICIONAL_BI rows into a tree: a row may point to a parent row through
 * ID_DADO_ADICIONAL_BI_PAI, and the parent exposes its children as an inverse list. Each row also
 * refers to a BusinessIntelligence and a DadoAdicionalBIExp, owns a list of ValorFixoDadoAdicional
 * rows, and carries three text columns. Equality, hashing and toString rest on the generated id
 * alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * The mapping annotations sit on the getters, so the persistence provider reads and writes state
 * through these accessors rather than the fields. Renaming a getter changes the mapped property.
 */
@Entity
@Table(name = "DADO_ADICIONAL_BI")
@DinamycReportClass(name = "Dado Adicional BI")
@QueryClassFinder(name = "Dado Adicional BI")
public class DadoAdicionalBI implements Serializable {

	private Long identificador;
	private BusinessIntelligence businessInteligence;
	private String classeParametro;
	private DadoAdicionalBIExp dadoAdicionalBIExp;
	/**
	 * Starts as an empty list, so a new instance can collect children without a null check;
	 * valorFixo is set up the same way.
	 */
	private List<DadoAdicionalBI> dadoAdicionalBIFilhos = new ArrayList<DadoAdicionalBI>();
	private DadoAdicionalBI dadoAdicionalBIPai;
	private String descricaoParametro;
	private List<ValorFixoDadoAdicional> valorFixo = new ArrayList<ValorFixoDadoAdicional>();
	private String valorParametro;

	/**
	 * The id is drawn from sequence GEN_DADO_ADICIONAL_BI on persist, so it is null on a new
	 * instance until then, and equals and hashCode change behavior at that moment.
	 */
	@Id
	@Column(name = "ID_DADO_ADICIONAL_BI", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DADO_ADICIONAL_BI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, so the BusinessIntelligence is loaded only when first accessed, which under Hibernate
	 * needs an open session.
	 */
	@ManyToOne(targetEntity = BusinessIntelligence.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BUSINESS_INTELIGENCE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "businessInteligence.identificador", name = "Business Inteligence") })
	@DinamycReportMethods(name = "Business Inteligence")
	public BusinessIntelligence getBusinessInteligence() {
		return businessInteligence;
	}

	public void setBusinessInteligence(BusinessIntelligence businessInteligence) {
		this.businessInteligence = businessInteligence;
	}

	/**
	 * The length of 100 is used in schema generation; this class checks no length itself.
	 */
	@Column(name = "CLASSE_PARAMETRO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "classeParametro", name = "Classe Parametro") })
	@DinamycReportMethods(name = "Classe Parametro")
	public String getClasseParametro() {
		return classeParametro;
	}

	public void setClasseParametro(String classeParametro) {
		this.classeParametro = classeParametro;
	}

	@ManyToOne(targetEntity = DadoAdicionalBIExp.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DADO_ADICIONAL_BI_EXP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dadoAdicionalBIExp.identificador", name = "Dado Adicional BIExp") })
	@DinamycReportMethods(name = "Dado Adicional BIExp")
	public DadoAdicionalBIExp getDadoAdicionalBIExp() {
		return dadoAdicionalBIExp;
	}

	public void setDadoAdicionalBIExp(DadoAdicionalBIExp dadoAdicionalBIExp) {
		this.dadoAdicionalBIExp = dadoAdicionalBIExp;
	}

	/**
	 * This is the inverse side of the self-reference: the foreign key is written from each child's
	 * dadoAdicionalBIPai, so adding a child here without setting its parent stores no link. With
	 * cascade ALL and orphanRemoval, saving or deleting a parent does the same to its children,
	 * and a child taken out of this list is deleted on flush.
	 */
	@OneToMany(mappedBy = "dadoAdicionalBIPai", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Dado Adicional BIFilhos")
	public List<DadoAdicionalBI> getDadoAdicionalBIFilhos() {
		return dadoAdicionalBIFilhos;
	}

	/**
	 * On a managed entity, change the contents of the existing list rather than swapping it; with
	 * orphanRemoval Hibernate tracks the original collection and can refuse a flush after a
	 * replacement.
	 */
	public void setDadoAdicionalBIFilhos(List<DadoAdicionalBI> dadoAdicionalBIFilhos) {
		this.dadoAdicionalBIFilhos = dadoAdicionalBIFilhos;
	}

	/**
	 * This is null for a root row; the QueryFieldFinder string repeats the path
	 * getDadoAdicionalBIPai().getIdentificador().
	 */
	@ManyToOne(targetEntity = DadoAdicionalBI.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DADO_ADICIONAL_BI_PAI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dadoAdicionalBIPai.identificador", name = "Dado Adicional BIPai") })
	@DinamycReportMethods(name = "Dado Adicional BIPai")
	public DadoAdicionalBI getDadoAdicionalBIPai() {
		return dadoAdicionalBIPai;
	}

	public void setDadoAdicionalBIPai(DadoAdicionalBI dadoAdicionalBIPai) {
		this.dadoAdicionalBIPai = dadoAdicionalBIPai;
	}

	@Column(name = "DESCRICAO_PARAMETRO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricaoParametro", name = "Descricao Parametro") })
	@DinamycReportMethods(name = "Descricao Parametro")
	public String getDescricaoParametro() {
		return descricaoParametro;
	}

	public void setDescricaoParametro(String descricaoParametro) {
		this.descricaoParametro = descricaoParametro;
	}

	/**
	 * This is also an inverse side: each ValorFixoDadoAdicional must set its own dadoAdicional for
	 * the link to be stored, and removed entries are deleted on flush.
	 */
	@OneToMany(mappedBy = "dadoAdicional", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Valor Fixo")
	public List<ValorFixoDadoAdicional> getValorFixo() {
		return valorFixo;
	}

	public void setValorFixo(List<ValorFixoDadoAdicional> valorFixo) {
		this.valorFixo = valorFixo;
	}

	@Column(name = "VALOR_PARAMETRO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorParametro", name = "Valor Parametro") })
	@DinamycReportMethods(name = "Valor Parametro")
	public String getValorParametro() {
		return valorParametro;
	}

	public void setValorParametro(String valorParametro) {
		this.valorParametro = valorParametro;
	}

	@Override
	public String toString() {
		// Prints only the id, so an unsaved instance shows as the text null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DadoAdicionalBI))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DadoAdicionalBI castOther = (DadoAdicionalBI) other;
		// Two separate instances with ids 7 and 7 give true; ids 7 and null go to the identity
		// check and give false.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so a null id hashes to 629 and id 5
		// to 634. The hash therefore changes when the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
