/*
 * Maps a record to a JPA entity that owns two child collections, Cte and Rps, each mapped back by
 * a faturaCte property on the child, plus one Pessoa reference and a many-to-many list of Titulo.
 * The children cascade every operation from this entity and are deleted when dropped from their
 * list, while Titulo links are only recorded in a join table. Amounts, counts and the due date are
 * plain stored columns, and this class derives none of them from another. Equality and hashing use
 * the generated key alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "FATURA_CTE")
@DinamycReportClass(name = "Fatura Cte")
@QueryClassFinder(name = "Fatura Cte")
public class FaturaCte implements Serializable {

	private Long identificador;
	/**
	 * Nullable Double like the other amounts, so zero and unset are distinct states.
	 */
	private Double baseCalcIcms;
	/**
	 * Initialized empty so a new object can collect children at once.
	 */
	private List<Cte> cte = new ArrayList<Cte>();
	private Date dataVencimento;
	/**
	 * Stored independently of the cte list; this class never sets it from cte.size().
	 */
	private Integer nrCtes;
	/**
	 * Likewise kept apart from the size of the rps list.
	 */
	private Integer nrRps;
	private Pessoa pessoa;
	private List<Rps> rps = new ArrayList<Rps>();
	private Double valorPrestacao;
	private Double valorReceber;
	private Double vlrAcrescimo;
	private Double vlrDesconto;
	private Double vlrFatura;
	private Double vrIcms;

	@Id
	@Column(name = "ID_FATURA_CTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FATURA_CTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "BASE_CALC_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baseCalcIcms", name = "Base Calc Icms") })
	@DinamycReportMethods(name = "Base Calc Icms")
	public Double getBaseCalcIcms() {
		return baseCalcIcms;
	}

	public void setBaseCalcIcms(Double baseCalcIcms) {
		this.baseCalcIcms = baseCalcIcms;
	}

	/**
	 * mappedBy makes each Cte's faturaCte property the owner of the foreign key, so adding a Cte
	 * here writes no link unless that property is also set on the child. Cascade ALL saves and
	 * deletes children with this entity, and orphanRemoval deletes a Cte removed from the list at
	 * flush.
	 */
	@OneToMany(mappedBy = "faturaCte", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Cte")
	public List<Cte> getCte() {
		return cte;
	}

	/**
	 * With orphanRemoval, Hibernate tracks the collection instance it loaded; clear and refill
	 * that list rather than swapping in a new one, or the flush can fail.
	 */
	public void setCte(List<Cte> cte) {
		this.cte = cte;
	}

	/**
	 * DATE temporal type keeps only the calendar day, so any time of day on the Date is dropped
	 * when stored.
	 */
	@Column(name = "DATA_VENCIMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencimento", name = "Data Vencimento") })
	@DinamycReportMethods(name = "Data Vencimento")
	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	@Column(name = "NR_CTES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrCtes", name = "Nr Ctes") })
	@DinamycReportMethods(name = "Nr Ctes")
	public Integer getNrCtes() {
		return nrCtes;
	}

	public void setNrCtes(Integer nrCtes) {
		this.nrCtes = nrCtes;
	}

	@Column(name = "NR_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrRps", name = "Nr Rps") })
	@DinamycReportMethods(name = "Nr Rps")
	public Integer getNrRps() {
		return nrRps;
	}

	public void setNrRps(Integer nrRps) {
		this.nrRps = nrRps;
	}

	/**
	 * Lazy many-to-one, so the getter may return a proxy that needs an open session to load; the
	 * finder filters through pessoa.identificador.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	/**
	 * Same ownership and cascade rules as the Cte list: the child's faturaCte property holds the
	 * link, and removing an Rps here deletes it on flush.
	 */
	@OneToMany(mappedBy = "faturaCte", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Rps")
	public List<Rps> getRps() {
		return rps;
	}

	public void setRps(List<Rps> rps) {
		this.rps = rps;
	}

	@Column(name = "VALOR_PRESTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorPrestacao", name = "Valor Prestacao") })
	@DinamycReportMethods(name = "Valor Prestacao")
	public Double getValorPrestacao() {
		return valorPrestacao;
	}

	public void setValorPrestacao(Double valorPrestacao) {
		this.valorPrestacao = valorPrestacao;
	}

	@Column(name = "VALOR_RECEBER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorReceber", name = "Valor Receber") })
	@DinamycReportMethods(name = "Valor Receber")
	public Double getValorReceber() {
		return valorReceber;
	}

	public void setValorReceber(Double valorReceber) {
		this.valorReceber = valorReceber;
	}

	@Column(name = "VLR_ACRESCIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrAcrescimo", name = "Vlr Acrescimo") })
	@DinamycReportMethods(name = "Vlr Acrescimo")
	public Double getVlrAcrescimo() {
		return vlrAcrescimo;
	}

	public void setVlrAcrescimo(Double vlrAcrescimo) {
		this.vlrAcrescimo = vlrAcrescimo;
	}

	@Column(name = "VLR_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrDesconto", name = "Vlr Desconto") })
	@DinamycReportMethods(name = "Vlr Desconto")
	public Double getVlrDesconto() {
		return vlrDesconto;
	}

	public void setVlrDesconto(Double vlrDesconto) {
		this.vlrDesconto = vlrDesconto;
	}

	@Column(name = "VLR_FATURA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrFatura", name = "Vlr Fatura") })
	@DinamycReportMethods(name = "Vlr Fatura")
	public Double getVlrFatura() {
		return vlrFatura;
	}

	public void setVlrFatura(Double vlrFatura) {
		this.vlrFatura = vlrFatura;
	}

	@Column(name = "VR_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vrIcms", name = "Vr Icms") })
	@DinamycReportMethods(name = "Vr Icms")
	public Double getVrIcms() {
		return vrIcms;
	}

	public void setVrIcms(Double vrIcms) {
		this.vrIcms = vrIcms;
	}

	@Override
	public String toString() {
		// Prints only the key, so no lazy collection or reference is loaded just to build the
		// text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FaturaCte))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FaturaCte castOther = (FaturaCte) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the key feeds the hash; a null key yields 629, so an unsaved instance's hash
		// changes once it is persisted.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	private List<Titulo> titulos = new ArrayList<Titulo>();

	/**
	 * Owning side of the join table with no cascade, so each Titulo added must already be
	 * persisted; removing one deletes only its join row, not the Titulo.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "FATURA_CTE_TITULOS", joinColumns = { @JoinColumn(name = "ID_FATURA_CTE") }, inverseJoinColumns = { @JoinColumn(name = "ID_TITULO") })
	@DinamycReportMethods(name = "Titulos")
	public List<Titulo> getTitulos() {
		return titulos;
	}

	public void setTitulos(List<Titulo> titulos) {
		this.titulos = titulos;
	}

}
