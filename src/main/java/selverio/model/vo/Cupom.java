/*
 * Maps one row of table CUPOM to a JPA entity whose annotations sit on the getters, so the
 * provider reads and writes its state through these accessors. The row points through lazy
 * many-to-one keys to a ControleCaixaFiscal, a CupomFiscal, a CupomNaoFiscal, an Empresa and an
 * ImpressoraFiscal. It also owns a cascaded list of PagamentoCupomFiscal rows, whose own cupom
 * property holds the foreign key. Equality, hashing and toString all come from the
 * sequence-generated identificador.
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
@Table(name = "CUPOM")
@DinamycReportClass(name = "Cupom")
@QueryClassFinder(name = "Cupom")
public class Cupom implements Serializable {

	/**
	 * Null until the provider assigns a value from sequence GEN_CUPOM on persist; equals, hashCode
	 * and toString all read it.
	 */
	private Long identificador;
	private ControleCaixaFiscal controleCaixaFiscal;
	private CupomFiscal cupomFiscal;
	private CupomNaoFiscal cupomNaoFiscal;
	private Date dataEmissao;
	private Date dataMovimentacao;
	private Empresa empresa;
	private Date horaEmissao;
	private ImpressoraFiscal impressoraFiscal;
	private Integer nrCOO;
	/**
	 * Starts as an empty list, so a new coupon returns an empty collection rather than null unless
	 * the setter later stores null.
	 */
	private List<PagamentoCupomFiscal> pagamentoCupomFiscal = new ArrayList<PagamentoCupomFiscal>();

	@Id
	@Column(name = "ID_CUPOM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CUPOM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy: the related row is loaded on first access, so the value may be a Hibernate proxy until
	 * then. The finder path controleCaixaFiscal.identificador is a plain string and must match the
	 * property names it walks.
	 */
	@ManyToOne(targetEntity = ControleCaixaFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTROLE_CAIXA_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "controleCaixaFiscal.identificador", name = "Controle Caixa Fiscal") })
	@DinamycReportMethods(name = "Controle Caixa Fiscal")
	public ControleCaixaFiscal getControleCaixaFiscal() {
		return controleCaixaFiscal;
	}

	public void setControleCaixaFiscal(ControleCaixaFiscal controleCaixaFiscal) {
		this.controleCaixaFiscal = controleCaixaFiscal;
	}

	/**
	 * Writes ID_CUPOM_FISCAL on this table. CupomFiscal keeps its own ID_CUPOM key back to Cupom,
	 * and neither side is mappedBy, so setting one reference does not fill in the other.
	 */
	@ManyToOne(targetEntity = CupomFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cupomFiscal.identificador", name = "Cupom Fiscal") })
	@DinamycReportMethods(name = "Cupom Fiscal")
	public CupomFiscal getCupomFiscal() {
		return cupomFiscal;
	}

	public void setCupomFiscal(CupomFiscal cupomFiscal) {
		this.cupomFiscal = cupomFiscal;
	}

	@ManyToOne(targetEntity = CupomNaoFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CUPOM_NAO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cupomNaoFiscal.identificador", name = "Cupom Nao Fiscal") })
	@DinamycReportMethods(name = "Cupom Nao Fiscal")
	public CupomNaoFiscal getCupomNaoFiscal() {
		return cupomNaoFiscal;
	}

	public void setCupomNaoFiscal(CupomNaoFiscal cupomNaoFiscal) {
		this.cupomNaoFiscal = cupomNaoFiscal;
	}

	/**
	 * The DATE temporal type keeps only the calendar day; the time of emission is stored
	 * separately in horaEmissao.
	 */
	@Column(name = "DATA_EMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	@Column(name = "DATA_MOVIMENTACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataMovimentacao", name = "Data Movimentacao") })
	@DinamycReportMethods(name = "Data Movimentacao")
	public Date getDataMovimentacao() {
		return dataMovimentacao;
	}

	public void setDataMovimentacao(Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
	}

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

	/**
	 * The TIME temporal type keeps only the time of day, so a full emission moment needs this
	 * value together with dataEmissao.
	 */
	@Column(name = "HORA_EMISSAO")
	@Temporal(TemporalType.TIME)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horaEmissao", name = "Hora Emissao") })
	@DinamycReportMethods(name = "Hora Emissao")
	public Date getHoraEmissao() {
		return horaEmissao;
	}

	public void setHoraEmissao(Date horaEmissao) {
		this.horaEmissao = horaEmissao;
	}

	@ManyToOne(targetEntity = ImpressoraFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_IMPRESSORA_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "impressoraFiscal.identificador", name = "Impressora Fiscal") })
	@DinamycReportMethods(name = "Impressora Fiscal")
	public ImpressoraFiscal getImpressoraFiscal() {
		return impressoraFiscal;
	}

	public void setImpressoraFiscal(ImpressoraFiscal impressoraFiscal) {
		this.impressoraFiscal = impressoraFiscal;
	}

	@Column(name = "NR_COO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrCOO", name = "Nr COO") })
	@DinamycReportMethods(name = "Nr COO")
	public Integer getNrCOO() {
		return nrCOO;
	}

	public void setNrCOO(Integer nrCOO) {
		this.nrCOO = nrCOO;
	}

	/**
	 * PagamentoCupomFiscal.cupom owns the foreign key, so a payment added here is linked in the
	 * database only if its cupom is set too. Cascade ALL carries persist, merge and remove to the
	 * payments, and orphanRemoval deletes a payment taken out of the list. The list is loaded by
	 * its own select on first access.
	 */
	@OneToMany(mappedBy = "cupom", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Pagamento Cupom Fiscal")
	public List<PagamentoCupomFiscal> getPagamentoCupomFiscal() {
		return pagamentoCupomFiscal;
	}

	public void setPagamentoCupomFiscal(List<PagamentoCupomFiscal> pagamentoCupomFiscal) {
		this.pagamentoCupomFiscal = pagamentoCupomFiscal;
	}

	/**
	 * Returns the id as text, for example "42", or "null" for an unsaved coupon.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * instanceof rejects null and other types but accepts proxy subclasses, and reading ids
	 * through getters works on a proxy. Example: two instances with id 7 are equal, while an
	 * unsaved coupon equals only itself.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Cupom))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Cupom castOther = (Cupom) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Built from the id alone, so equal coupons share a hash. HashCodeBuilder starts at 17 with
	 * multiplier 37, so id 5 gives 17*37+5 = 634, and every unsaved coupon gives 629; the hash
	 * therefore changes once the id is set.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
