/*
 * Maps rows of LEAD_TIME_FORN_PRODUTO to a JPA entity with a generated id, a lead time value and a
 * preference flag column, plus lazy links to a GradeCor and a LeadTimeFornecedor. It owns a list
 * of LeadTimeFornProdutoInfFiscal children. Persist, merge and remove cascade from this entity to
 * the children, and a child dropped from the list is deleted at flush. The annotations on the
 * getters give the provider property access, and only the id drives equality, hashing and
 * toString.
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

@Entity
@Table(name = "LEAD_TIME_FORN_PRODUTO")
@DinamycReportClass(name = "Lead Time Forn Produto")
@QueryClassFinder(name = "Lead Time Forn Produto")
public class LeadTimeFornProduto implements Serializable {

	private Long identificador;
	private Short aquisicaoPreferencial;
	private GradeCor gradeCor;
	/**
	 * Starting as an empty list means new instances accept children without a null check. The
	 * provider replaces it with its own collection when loading.
	 */
	private List<LeadTimeFornProdutoInfFiscal> infFiscalLeadTime = new ArrayList<LeadTimeFornProdutoInfFiscal>();
	private Long leadTime;
	private LeadTimeFornecedor leadTimeFornecedor;

	/**
	 * The id comes from GEN_LEAD_TIME_FORN_PRODUTO at persist time, so a new instance holds null
	 * until it is saved.
	 */
	@Id
	@Column(name = "ID_LEAD_TIME_FORN_PRODUTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LEAD_TIME_FORN_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The Short is stored as given. Nothing here limits its values or treats null specially.
	 */
	@Column(name = "AQUISICAO_PREFERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aquisicaoPreferencial", name = "Aquisicao Preferencial") })
	@DinamycReportMethods(name = "Aquisicao Preferencial")
	public Short getAquisicaoPreferencial() {
		return aquisicaoPreferencial;
	}

	public void setAquisicaoPreferencial(Short aquisicaoPreferencial) {
		this.aquisicaoPreferencial = aquisicaoPreferencial;
	}

	/**
	 * The foreign key ID_GRADE_COR is loaded lazily, only when the GradeCor is first accessed.
	 */
	@ManyToOne(targetEntity = GradeCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeCor.identificador", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

	/**
	 * The child's leadTimeFornProduto property owns the foreign key, so each added child must
	 * point back to this instance for the link to be written. Cascade ALL saves and deletes
	 * children along with this entity, and orphanRemoval deletes any child taken out of the list.
	 * The SELECT fetch mode loads the children with a separate query on first access.
	 */
	@OneToMany(mappedBy = "leadTimeFornProduto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Inf Fiscal Lead Time")
	public List<LeadTimeFornProdutoInfFiscal> getInfFiscalLeadTime() {
		return infFiscalLeadTime;
	}

	/**
	 * On a managed instance, changing the list returned by the getter is what drives child inserts
	 * and deletes. Orphan removal tracks the collection the provider loaded.
	 */
	public void setInfFiscalLeadTime(List<LeadTimeFornProdutoInfFiscal> infFiscalLeadTime) {
		this.infFiscalLeadTime = infFiscalLeadTime;
	}

	/**
	 * The number is stored as given. No unit or range is enforced here.
	 */
	@Column(name = "LEAD_TIME")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "leadTime", name = "Lead Time") })
	@DinamycReportMethods(name = "Lead Time")
	public Long getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(Long leadTime) {
		this.leadTime = leadTime;
	}

	/**
	 * The foreign key ID_LEAD_TIME_FORNECEDOR is resolved lazily, so the LeadTimeFornecedor is
	 * fetched on first use within an open persistence context.
	 */
	@ManyToOne(targetEntity = LeadTimeFornecedor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LEAD_TIME_FORNECEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "leadTimeFornecedor.identificador", name = "Lead Time Fornecedor") })
	@DinamycReportMethods(name = "Lead Time Fornecedor")
	public LeadTimeFornecedor getLeadTimeFornecedor() {
		return leadTimeFornecedor;
	}

	public void setLeadTimeFornecedor(LeadTimeFornecedor leadTimeFornecedor) {
		this.leadTimeFornecedor = leadTimeFornecedor;
	}

	/**
	 * Only the id is printed, for example "42" or "null", so neither the lazy links nor the child
	 * list are loaded.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof and returns false. Children and linked entities are
		// never compared.
		if (!(other instanceof LeadTimeFornProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LeadTimeFornProduto castOther = (LeadTimeFornProduto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Id 5 gives 17*37+5 = 634 and a null id gives 629. Since only the id is hashed, the child
	 * list can change without changing the hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
