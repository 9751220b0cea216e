/*
 * Maps a PRE_FATURAMENTO_NF header row with a generated id, two date-only columns and six lazily
 * loaded many-to-one references. It also holds the owned list of PreFaturamentoNFItem rows. Each
 * item stores the foreign key back to this header through its preFaturamentoNF property. With
 * cascade ALL and orphan removal on the list, saving or deleting the header saves or deletes its
 * items too. Items, in turn, own their PreFaturamentoNFItemGrade rows the same way, forming a
 * three-level tree. Equality and hashing depend on the id only.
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
@Table(name = "PRE_FATURAMENTO_NF")
@DinamycReportClass(name = "Pre Faturamento NF")
@QueryClassFinder(name = "Pre Faturamento NF")
public class PreFaturamentoNF implements Serializable {

	/**
	 * Filled from sequence GEN_PRE_FATURAMENTO_NF on persist; it stays null for a header that has
	 * not been saved.
	 */
	private Long identificador;
	private CondicoesPagamento condicoesPagamento;
	private Date dataEmissao;
	private Date dataSaida;
	private Empresa empresa;
	/**
	 * Starts as an empty list, so a new header can take items before it is saved, but setItens can
	 * still replace it, even with null.
	 */
	private List<PreFaturamentoNFItem> itens = new ArrayList<PreFaturamentoNFItem>();
	private NaturezaOperacao naturezaOperacao;
	private NotaFiscalPropria notaFiscalPropria;
	private SituacaoDocumento situacaoDocumento;
	private UnidadeFatCliente unidadeFatCliente;

	@Id
	@Column(name = "ID_PRE_FATURAMENTO_NF", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRE_FATURAMENTO_NF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The many-to-one links here load lazily, so reading one outside an open session may fail
	 * rather than return the related row.
	 */
	@ManyToOne(targetEntity = CondicoesPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONDICOES_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "condicoesPagamento.identificador", name = "Condicoes Pagamento") })
	@DinamycReportMethods(name = "Condicoes Pagamento")
	public CondicoesPagamento getCondicoesPagamento() {
		return condicoesPagamento;
	}

	public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
		this.condicoesPagamento = condicoesPagamento;
	}

	/**
	 * With TemporalType.DATE only the calendar day is kept, and any time of day in the Date is not
	 * stored.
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

	/**
	 * Stored date-only like dataEmissao; nothing in this class orders or checks the two dates
	 * against each other.
	 */
	@Column(name = "DATA_SAIDA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataSaida", name = "Data Saida") })
	@DinamycReportMethods(name = "Data Saida")
	public Date getDataSaida() {
		return dataSaida;
	}

	public void setDataSaida(Date dataSaida) {
		this.dataSaida = dataSaida;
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
	 * The list is the inverse side: ID_PRE_FATURAMENTO_NF is written from each item's
	 * preFaturamentoNF value, so adding an item here without setting that back-reference leaves
	 * the key unset. Removing an item from this list deletes its row, and operations on the header
	 * cascade to every item.
	 */
	@OneToMany(mappedBy = "preFaturamentoNF", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens")
	public List<PreFaturamentoNFItem> getItens() {
		return itens;
	}

	/**
	 * On a managed header, replacing the orphan-removal collection with a new list can make
	 * Hibernate refuse the flush, so clearing and refilling the existing list is the usual way to
	 * change items.
	 */
	public void setItens(List<PreFaturamentoNFItem> itens) {
		this.itens = itens;
	}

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
	 * ID_NOTA_FISCAL_PROPRIA is a plain optional join; nothing here sets it or links it back from
	 * the NotaFiscalPropria side.
	 */
	@ManyToOne(targetEntity = NotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaFiscalPropria.identificador", name = "Nota Fiscal Propria") })
	@DinamycReportMethods(name = "Nota Fiscal Propria")
	public NotaFiscalPropria getNotaFiscalPropria() {
		return notaFiscalPropria;
	}

	public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
		this.notaFiscalPropria = notaFiscalPropria;
	}

	@ManyToOne(targetEntity = SituacaoDocumento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SITUACAO_DOCUMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "situacaoDocumento.identificador", name = "Situacao Documento") })
	@DinamycReportMethods(name = "Situacao Documento")
	public SituacaoDocumento getSituacaoDocumento() {
		return situacaoDocumento;
	}

	public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
		this.situacaoDocumento = situacaoDocumento;
	}

	@ManyToOne(targetEntity = UnidadeFatCliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFatCliente.identificador", name = "Unidade Fat Cliente") })
	@DinamycReportMethods(name = "Unidade Fat Cliente")
	public UnidadeFatCliente getUnidadeFatCliente() {
		return unidadeFatCliente;
	}

	public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
		this.unidadeFatCliente = unidadeFatCliente;
	}

	@Override
	public String toString() {
		// Prints the id only, so "null" for an unsaved header, whatever its items or dates hold.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PreFaturamentoNF))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PreFaturamentoNF castOther = (PreFaturamentoNF) other;
		// Example: a lazy proxy of the header with id 20 equals the loaded header with id 20,
		// since the proxy passes instanceof and the getter returns its id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// An unsaved header hashes to 629 like every other unsaved one, and one with id 5 hashes
		// to 634.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
