/*
 * Maps each row of LEAD_TIME_FORN_PRODUTO_INF_FISC to one JPA entity. Each row links to a
 * LeadTimeFornProduto, a CondicoesPagamento, a ModeloFiscal, a NaturezaOperacao and a TipoFrete,
 * and it also holds two text columns and a Double price. The mapping annotations sit on the
 * getters, so the provider uses property access: it reads and writes state through these getters
 * and setters, and any logic added to them also runs on load and flush. The generated
 * identificador is the only input to toString, equals and hashCode.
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
@Table(name = "LEAD_TIME_FORN_PRODUTO_INF_FISC")
@DinamycReportClass(name = "Lead Time Forn Produto Inf Fiscal")
@QueryClassFinder(name = "Lead Time Forn Produto Inf Fiscal")
public class LeadTimeFornProdutoInfFiscal implements Serializable {

	private Long identificador;
	private CondicoesPagamento condicoesPagamento;
	private ModeloFiscal modeloFiscal;
	private String motivoAqPref;
	private NaturezaOperacao naturezaOperacao;
	private String parcelas;
	private TipoFrete tipoFrete;
	private Double valorUnitNegociado;
	private LeadTimeFornProduto leadTimeFornProduto;

	/**
	 * New instances start with a null id. On persist the provider fills it from the generator
	 * named sequence, which is backed by the database sequence GEN_LEAD_TIME_FORN_PRODUTO_INF.
	 * Until then equals and hashCode treat the instance as unsaved.
	 */
	@Id
	@Column(name = "ID_LEAD_TIME_FORN_PRODUTO_INF_F", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LEAD_TIME_FORN_PRODUTO_INF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Because the fetch is lazy, a loaded instance may return an uninitialized proxy here. Reading
	 * that proxy's state after the persistence context closes can fail. The finder path filters on
	 * the related row's identificador, not on the object.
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

	@ManyToOne(targetEntity = ModeloFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFiscal.identificador", name = "Modelo Fiscal") })
	@DinamycReportMethods(name = "Modelo Fiscal")
	public ModeloFiscal getModeloFiscal() {
		return modeloFiscal;
	}

	public void setModeloFiscal(ModeloFiscal modeloFiscal) {
		this.modeloFiscal = modeloFiscal;
	}

	/**
	 * The column is declared with length 100. Nothing in this class checks that length, so an
	 * overlong value can only be rejected by the database when the row is flushed.
	 */
	@Column(name = "MOTIVO_AQ_PREF", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "motivoAqPref", name = "Motivo Aq Pref") })
	@DinamycReportMethods(name = "Motivo Aq Pref")
	public String getMotivoAqPref() {
		return motivoAqPref;
	}

	public void setMotivoAqPref(String motivoAqPref) {
		this.motivoAqPref = motivoAqPref;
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
	 * The value is kept as text rather than as a number or a child collection. Any structure
	 * inside it is up to the code that writes and reads it.
	 */
	@Column(name = "PARCELAS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parcelas", name = "Parcelas") })
	@DinamycReportMethods(name = "Parcelas")
	public String getParcelas() {
		return parcelas;
	}

	public void setParcelas(String parcelas) {
		this.parcelas = parcelas;
	}

	@ManyToOne(targetEntity = TipoFrete.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoFrete.identificador", name = "Tipo Frete") })
	@DinamycReportMethods(name = "Tipo Frete")
	public TipoFrete getTipoFrete() {
		return tipoFrete;
	}

	public void setTipoFrete(TipoFrete tipoFrete) {
		this.tipoFrete = tipoFrete;
	}

	/**
	 * The mapping gives no precision or scale, so the column type falls to the provider's default
	 * for double values. Null is accepted.
	 */
	@Column(name = "VALOR_UNIT_NEGOCIADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorUnitNegociado", name = "Valor Unit Negociado") })
	@DinamycReportMethods(name = "Valor Unit Negociado")
	public Double getValorUnitNegociado() {
		return valorUnitNegociado;
	}

	public void setValorUnitNegociado(Double valorUnitNegociado) {
		this.valorUnitNegociado = valorUnitNegociado;
	}

	/**
	 * This side holds the ID_LEAD_TIME_FORN_PRODUTO foreign key. Setting this reference is what
	 * writes the link to the parent row.
	 */
	@ManyToOne(targetEntity = LeadTimeFornProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LEAD_TIME_FORN_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "leadTimeFornProduto.identificador", name = "Lead Time Forn Produto") })
	@DinamycReportMethods(name = "Lead Time Forn Produto")
	public LeadTimeFornProduto getLeadTimeFornProduto() {
		return leadTimeFornProduto;
	}

	public void setLeadTimeFornProduto(LeadTimeFornProduto leadTimeFornProduto) {
		this.leadTimeFornProduto = leadTimeFornProduto;
	}

	@Override
	public String toString() {
		// Only the id is printed: an id of 42 prints "42", and an unsaved instance prints "null",
		// because String.valueOf turns a null reference into that text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LeadTimeFornProdutoInfFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LeadTimeFornProdutoInfFiscal castOther = (LeadTimeFornProdutoInfFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed. Every unsaved instance therefore gets the same hash, and the hash
		// changes once an id is assigned. An instance added to a HashSet or used as a HashMap key
		// before persist must be removed and re-added afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
