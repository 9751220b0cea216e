/*
 * Maps one row of DEVOLUCAO_PED_COMERCIO to a JPA entity. Because @Id sits on a getter, the
 * persistence provider reads and writes every column through these getters and setters, not the
 * fields. A row holds a company, two GrupoDeBaixa references, a generated NotaFiscalPropria,
 * commission-reversal settings and two amounts. It owns three child lists (items, commission
 * entries, returned orders) whose foreign keys live on the child rows. Save, merge and delete
 * cascade to those children and to both GrupoDeBaixa references, and equals and hashCode rest only
 * on the generated id.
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
@Table(name = "DEVOLUCAO_PED_COMERCIO")
@DinamycReportClass(name = "Devolucao Ped Comercio")
@QueryClassFinder(name = "Devolucao Ped Comercio")
public class DevolucaoPedComercio implements Serializable {

	/**
	 * Null until the entity is persisted, when the sequence-based generator fills it; equals,
	 * hashCode and toString all read it.
	 */
	private Long identificador;
	private Date dataLancamentoEstornoComissao;
	/**
	 * Starts as an empty list so a new instance can collect items before its first save; when an
	 * instance is loaded, the provider passes its own lazily loaded collection through the setter
	 * instead.
	 */
	private List<DevolucaoPedComercioItens> devolucaoItens = new ArrayList<DevolucaoPedComercioItens>();
	private Empresa empresa;
	private Short gerarLancamentoEstornoComissao;
	private Short gerarTituloBaixaDevolucao;
	/**
	 * Both group fields reference the GrupoDeBaixa table through separate join columns, so they
	 * may point at different rows or at the same one.
	 */
	private GrupoDeBaixa grupoDeBaixa;
	private GrupoDeBaixa grupoDeBaixaCredito;
	private List<DevolucaoPedComercioLancComissao> lancamentosComissao = new ArrayList<DevolucaoPedComercioLancComissao>();
	private NotaFiscalPropria notaPropriaGerada;
	private List<DevolucaoPedComercioPedidos> pedidosDevolvidos = new ArrayList<DevolucaoPedComercioPedidos>();
	private Double valorBaixaDevolucao;
	private Double valorCredito;

	@Id
	@Column(name = "ID_DEVOLUCAO_PED_COMERCIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DEVOLUCAO_PED_COMERCIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day in the Date given to the
	 * setter is not stored.
	 */
	@Column(name = "DATA_LANCAM_ESTORN_COMISS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLancamentoEstornoComissao", name = "Data Lancamento Estorno Comissao") })
	@DinamycReportMethods(name = "Data Lancamento Estorno Comissao")
	public Date getDataLancamentoEstornoComissao() {
		return dataLancamentoEstornoComissao;
	}

	public void setDataLancamentoEstornoComissao(Date dataLancamentoEstornoComissao) {
		this.dataLancamentoEstornoComissao = dataLancamentoEstornoComissao;
	}

	/**
	 * mappedBy makes DevolucaoPedComercioItens.devolucaoPedComercio the owning side, so adding an
	 * item here writes no foreign key unless that back-reference is set too. orphanRemoval deletes
	 * an item's row at flush once it is taken out of the list. FetchMode.SELECT loads the list
	 * with its own query on first access.
	 */
	@OneToMany(mappedBy = "devolucaoPedComercio", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Devolucao Itens")
	public List<DevolucaoPedComercioItens> getDevolucaoItens() {
		return devolucaoItens;
	}

	/**
	 * On a managed instance, change the existing list in place; Hibernate refuses to flush when an
	 * orphanRemoval collection has been swapped for a different list object.
	 */
	public void setDevolucaoItens(List<DevolucaoPedComercioItens> devolucaoItens) {
		this.devolucaoItens = devolucaoItens;
	}

	/**
	 * Lazy: yields a proxy that loads on first use of a non-id property, which needs an open
	 * session.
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

	/**
	 * Stored as a bare numeric code; this entity neither defines nor checks its values, and the
	 * same holds for the other Short flag.
	 */
	@Column(name = "GERAR_LANCAM_ESTORN_COMISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarLancamentoEstornoComissao", name = "Gerar Lancamento Estorno Comissao") })
	@DinamycReportMethods(name = "Gerar Lancamento Estorno Comissao")
	public Short getGerarLancamentoEstornoComissao() {
		return gerarLancamentoEstornoComissao;
	}

	public void setGerarLancamentoEstornoComissao(Short gerarLancamentoEstornoComissao) {
		this.gerarLancamentoEstornoComissao = gerarLancamentoEstornoComissao;
	}

	@Column(name = "GERAR_TITULO_BAIXA_DEVOLUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarTituloBaixaDevolucao", name = "Gerar Titulo Baixa Devolucao") })
	@DinamycReportMethods(name = "Gerar Titulo Baixa Devolucao")
	public Short getGerarTituloBaixaDevolucao() {
		return gerarTituloBaixaDevolucao;
	}

	public void setGerarTituloBaixaDevolucao(Short gerarTituloBaixaDevolucao) {
		this.gerarTituloBaixaDevolucao = gerarTituloBaixaDevolucao;
	}

	/**
	 * CascadeType.ALL on a many-to-one also carries persist, merge and remove to the referenced
	 * GrupoDeBaixa, so deleting this return deletes that group row as well; the credit group below
	 * behaves the same way.
	 */
	@ManyToOne(targetEntity = GrupoDeBaixa.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_GRUPO_DE_BAIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoDeBaixa.identificador", name = "Grupo De Baixa") })
	@DinamycReportMethods(name = "Grupo De Baixa")
	public GrupoDeBaixa getGrupoDeBaixa() {
		return grupoDeBaixa;
	}

	public void setGrupoDeBaixa(GrupoDeBaixa grupoDeBaixa) {
		this.grupoDeBaixa = grupoDeBaixa;
	}

	@ManyToOne(targetEntity = GrupoDeBaixa.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_GRUPO_DE_BAIXA_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoDeBaixaCredito.identificador", name = "Grupo De Baixa Credito") })
	@DinamycReportMethods(name = "Grupo De Baixa Credito")
	public GrupoDeBaixa getGrupoDeBaixaCredito() {
		return grupoDeBaixaCredito;
	}

	public void setGrupoDeBaixaCredito(GrupoDeBaixa grupoDeBaixaCredito) {
		this.grupoDeBaixaCredito = grupoDeBaixaCredito;
	}

	/**
	 * Same ownership and orphan rules as the item list:
	 * DevolucaoPedComercioLancComissao.devolucaoPedComercio holds the key, and entries taken out
	 * of the list are deleted.
	 */
	@OneToMany(mappedBy = "devolucaoPedComercio", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Lancamentos Comissao")
	public List<DevolucaoPedComercioLancComissao> getLancamentosComissao() {
		return lancamentosComissao;
	}

	public void setLancamentosComissao(List<DevolucaoPedComercioLancComissao> lancamentosComissao) {
		this.lancamentosComissao = lancamentosComissao;
	}

	/**
	 * No cascade, so the NotaFiscalPropria set here must already be persisted before this row is
	 * flushed.
	 */
	@ManyToOne(targetEntity = NotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_PROPRIA_GERADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaPropriaGerada.identificador", name = "Nota Propria Gerada") })
	@DinamycReportMethods(name = "Nota Propria Gerada")
	public NotaFiscalPropria getNotaPropriaGerada() {
		return notaPropriaGerada;
	}

	public void setNotaPropriaGerada(NotaFiscalPropria notaPropriaGerada) {
		this.notaPropriaGerada = notaPropriaGerada;
	}

	/**
	 * Third child list, owned by DevolucaoPedComercioPedidos.devolucaoPedComercio, with the same
	 * cascade and orphan removal as the others.
	 */
	@OneToMany(mappedBy = "devolucaoPedComercio", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Pedidos Devolvidos")
	public List<DevolucaoPedComercioPedidos> getPedidosDevolvidos() {
		return pedidosDevolvidos;
	}

	public void setPedidosDevolvidos(List<DevolucaoPedComercioPedidos> pedidosDevolvidos) {
		this.pedidosDevolvidos = pedidosDevolvidos;
	}

	/**
	 * Amounts are Double, so they carry binary floating-point rounding; for example, 0.1 + 0.2
	 * yields 0.30000000000000004.
	 */
	@Column(name = "VALOR_BAIXA_DEVOLUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorBaixaDevolucao", name = "Valor Baixa Devolucao") })
	@DinamycReportMethods(name = "Valor Baixa Devolucao")
	public Double getValorBaixaDevolucao() {
		return valorBaixaDevolucao;
	}

	public void setValorBaixaDevolucao(Double valorBaixaDevolucao) {
		this.valorBaixaDevolucao = valorBaixaDevolucao;
	}

	@Column(name = "VALOR_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCredito", name = "Valor Credito") })
	@DinamycReportMethods(name = "Valor Credito")
	public Double getValorCredito() {
		return valorCredito;
	}

	public void setValorCredito(Double valorCredito) {
		this.valorCredito = valorCredito;
	}

	@Override
	public String toString() {
		// An unsaved instance prints as the text "null", because String.valueOf receives a null
		// Long.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof returns false for null and accepts subclasses, which includes the provider's
		// proxy classes.
		if (!(other instanceof DevolucaoPedComercio))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DevolucaoPedComercio castOther = (DevolucaoPedComercio) other;
		// The other side is read through its getter, so a proxy reports its id rather than an
		// unset field.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id. With the builder's default seed 17 and multiplier 37, a null id
		// gives 17 × 37 = 629, and id 5 gives 629 + 5 = 634. All unsaved instances therefore share
		// 629, yet stay unequal to each other under equals.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
