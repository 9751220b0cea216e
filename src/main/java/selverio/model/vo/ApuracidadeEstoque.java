/*
 * Maps table APURACIDADE_ESTOQUE as a JPA entity dated by dataApuracidadeEstoque and dataCadastro.
 * It owns a list of ItemApuracidadeEstoque rows and holds lazy references to Empresa, CentroCusto,
 * CentroEstoque, CondicoesPagamento, ImplantacaoSaldos, Requisicao, SituacaoDocumento and
 * UnidadeFatCliente records. It also holds an entry and an exit NaturezaOperacao and two
 * NotaFiscalPropria documents. None of the join columns is declared non-null and no method here
 * keeps one reference in step with another, so callers decide which to fill. Items hold the
 * foreign key through their apuracidadeEstoque property.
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
@Table(name = "APURACIDADE_ESTOQUE")
@DinamycReportClass(name = "Apuracidade Estoque")
@QueryClassFinder(name = "Apuracidade Estoque")
public class ApuracidadeEstoque implements Serializable {

	/**
	 * Null until persist, then taken from sequence GEN_APURACIDADE_ESTOQUE; equals and hashCode
	 * read it.
	 */
	private Long identificador;
	private CentroCusto centroCusto;
	private CentroEstoque centroEstoque;
	private CondicoesPagamento condicoesPagamento;
	/**
	 * Neither date is filled automatically in this class, so both are null on a new instance until
	 * a caller sets them.
	 */
	private Date dataApuracidadeEstoque;
	private Date dataCadastro;
	private Empresa empresa;
	private ImplantacaoSaldos implantacaoSaldo;
	/**
	 * Empty on a new instance so items can be added before the first save; Hibernate replaces it
	 * with its own collection on load.
	 */
	private List<ItemApuracidadeEstoque> itensApuracidadeEstoque = new ArrayList<ItemApuracidadeEstoque>();
	/**
	 * Shares its type with naturezaOperacaoSaida; the two are kept apart only by their join
	 * columns, ID_NATUREZA_OPERACAO_ENTRADA and ID_NATUREZA_OPERACAO_SAIDA.
	 */
	private NaturezaOperacao naturezaOperacaoEntrada;
	private NaturezaOperacao naturezaOperacaoSaida;
	/**
	 * notaEntrada and notaPerda are both NotaFiscalPropria, stored in ID_NOTA_ENTRADA and
	 * ID_NOTA_PERDA, and they may be set independently or left null.
	 */
	private NotaFiscalPropria notaEntrada;
	private NotaFiscalPropria notaPerda;
	private Requisicao requisicao;
	private SituacaoDocumento situacaoDocumento;
	/**
	 * Boxed Short values, so null is possible and means no code was set; the allowed codes are not
	 * checked here.
	 */
	private Short tipoBaixaEstoque;
	private Short tipoEntradaEstoque;
	private UnidadeFatCliente unidadeFatCliente;

	@Id
	@Column(name = "ID_APURACIDADE_ESTOQUE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACIDADE_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Like every other many-to-one here, this one is fetched lazily. In Hibernate, touching it
	 * after the session closes fails unless it was already loaded.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	@ManyToOne(targetEntity = CentroEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroEstoque.identificador", name = "Centro Estoque") })
	@DinamycReportMethods(name = "Centro Estoque")
	public CentroEstoque getCentroEstoque() {
		return centroEstoque;
	}

	public void setCentroEstoque(CentroEstoque centroEstoque) {
		this.centroEstoque = centroEstoque;
	}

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
	 * Stored with TemporalType.DATE, so only the calendar day survives a save.
	 */
	@Column(name = "DATA_APURACIDADE_ESTOQUE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataApuracidadeEstoque", name = "Data Apuracidade Estoque") })
	@DinamycReportMethods(name = "Data Apuracidade Estoque")
	public Date getDataApuracidadeEstoque() {
		return dataApuracidadeEstoque;
	}

	public void setDataApuracidadeEstoque(Date dataApuracidadeEstoque) {
		this.dataApuracidadeEstoque = dataApuracidadeEstoque;
	}

	/**
	 * Also day-only; it is kept apart from dataApuracidadeEstoque, and the two are not compared
	 * anywhere in this class.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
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

	@ManyToOne(targetEntity = ImplantacaoSaldos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_IMPLANTACAO_SALDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "implantacaoSaldo.identificador", name = "Implantacao Saldo") })
	@DinamycReportMethods(name = "Implantacao Saldo")
	public ImplantacaoSaldos getImplantacaoSaldo() {
		return implantacaoSaldo;
	}

	public void setImplantacaoSaldo(ImplantacaoSaldos implantacaoSaldo) {
		this.implantacaoSaldo = implantacaoSaldo;
	}

	/**
	 * This is the inverse side, mapped by the item's apuracidadeEstoque. For example, with three
	 * items listed and the back reference set on two, all three are persisted through the cascade
	 * but only two get ID_APURACIDADE_ESTOQUE. Dropping an item from the list deletes it through
	 * orphanRemoval. The list is read by a separate select on first access.
	 */
	@OneToMany(mappedBy = "apuracidadeEstoque", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Apuracidade Estoque")
	public List<ItemApuracidadeEstoque> getItensApuracidadeEstoque() {
		return itensApuracidadeEstoque;
	}

	/**
	 * On a managed instance, keep the loaded list and change its contents, since Hibernate can
	 * reject a flush once the collection it tracks for orphan removal is replaced.
	 */
	public void setItensApuracidadeEstoque(List<ItemApuracidadeEstoque> itensApuracidadeEstoque) {
		this.itensApuracidadeEstoque = itensApuracidadeEstoque;
	}

	/**
	 * Entry-side operation, written to ID_NATUREZA_OPERACAO_ENTRADA.
	 */
	@ManyToOne(targetEntity = NaturezaOperacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_OPERACAO_ENTRADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaOperacaoEntrada.identificador", name = "Natureza Operacao Entrada") })
	@DinamycReportMethods(name = "Natureza Operacao Entrada")
	public NaturezaOperacao getNaturezaOperacaoEntrada() {
		return naturezaOperacaoEntrada;
	}

	public void setNaturezaOperacaoEntrada(NaturezaOperacao naturezaOperacaoEntrada) {
		this.naturezaOperacaoEntrada = naturezaOperacaoEntrada;
	}

	/**
	 * Exit-side operation, written to its own column ID_NATUREZA_OPERACAO_SAIDA.
	 */
	@ManyToOne(targetEntity = NaturezaOperacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_OPERACAO_SAIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaOperacaoSaida.identificador", name = "Natureza Operacao Saida") })
	@DinamycReportMethods(name = "Natureza Operacao Saida")
	public NaturezaOperacao getNaturezaOperacaoSaida() {
		return naturezaOperacaoSaida;
	}

	public void setNaturezaOperacaoSaida(NaturezaOperacao naturezaOperacaoSaida) {
		this.naturezaOperacaoSaida = naturezaOperacaoSaida;
	}

	@ManyToOne(targetEntity = NotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_ENTRADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaEntrada.identificador", name = "Nota Entrada") })
	@DinamycReportMethods(name = "Nota Entrada")
	public NotaFiscalPropria getNotaEntrada() {
		return notaEntrada;
	}

	public void setNotaEntrada(NotaFiscalPropria notaEntrada) {
		this.notaEntrada = notaEntrada;
	}

	@ManyToOne(targetEntity = NotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_PERDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaPerda.identificador", name = "Nota Perda") })
	@DinamycReportMethods(name = "Nota Perda")
	public NotaFiscalPropria getNotaPerda() {
		return notaPerda;
	}

	public void setNotaPerda(NotaFiscalPropria notaPerda) {
		this.notaPerda = notaPerda;
	}

	@ManyToOne(targetEntity = Requisicao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REQUISICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "requisicao.identificador", name = "Requisicao") })
	@DinamycReportMethods(name = "Requisicao")
	public Requisicao getRequisicao() {
		return requisicao;
	}

	public void setRequisicao(Requisicao requisicao) {
		this.requisicao = requisicao;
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

	/**
	 * Persisted as a plain number from the boxed Short, with no mapping to named values here.
	 */
	@Column(name = "TIPO_BAIXA_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoBaixaEstoque", name = "Tipo Baixa Estoque") })
	@DinamycReportMethods(name = "Tipo Baixa Estoque")
	public Short getTipoBaixaEstoque() {
		return tipoBaixaEstoque;
	}

	public void setTipoBaixaEstoque(Short tipoBaixaEstoque) {
		this.tipoBaixaEstoque = tipoBaixaEstoque;
	}

	@Column(name = "TIPO_ENTRADA_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEntradaEstoque", name = "Tipo Entrada Estoque") })
	@DinamycReportMethods(name = "Tipo Entrada Estoque")
	public Short getTipoEntradaEstoque() {
		return tipoEntradaEstoque;
	}

	public void setTipoEntradaEstoque(Short tipoEntradaEstoque) {
		this.tipoEntradaEstoque = tipoEntradaEstoque;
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
		// Prints only the id, or "null" before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracidadeEstoque))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracidadeEstoque castOther = (ApuracidadeEstoque) other;
		// When both ids are set, a detached copy with id 42 equals the managed instance with id
		// 42, even though they are different objects.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// For id 42 the builder yields 17*37+42 = 671, matching the detached copy from the equals
		// example.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
