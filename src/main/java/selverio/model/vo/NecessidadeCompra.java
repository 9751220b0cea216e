/*
 * Maps one row of NECESSIDADE_COMPRA: dates, stock levels, quantities, short numeric codes,
 * free-text fields, twelve lazy many-to-one links and one owned collection of EmailGrupoNecCompra.
 * The class has no logic beyond its getter and setter pairs and id-based identity. Because the
 * annotations sit on the getters, JPA reads and writes every column through them. Each many-to-one
 * owns a foreign-key column in this table. The collection is the inverse side of a child property
 * and cascades every operation. No value is computed from another here: each is stored exactly as
 * a caller sets it.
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
@Table(name = "NECESSIDADE_COMPRA")
@DinamycReportClass(name = "Necessidade Compra")
@QueryClassFinder(name = "Necessidade Compra")
public class NecessidadeCompra implements Serializable {

	/**
	 * Null until a persist draws a value from GEN_NECESSIDADE_COMPRA; equals, hashCode and
	 * toString all read it.
	 */
	private Long identificador;
	private Date dataCadastro;
	private Date dataNecessidade;
	private Short desativarNecessidade;
	/**
	 * All amounts are boxed Doubles, so null is distinct from 0.0, and unboxing a null one in
	 * arithmetic throws NullPointerException.
	 */
	private Double estoque;
	private Double estoqueMaximo;
	private Double estoqueMinimo;
	private Double estoqueRessuprimento;
	private GradeCor gradeCor;
	private GrupoNecCompra grupoNecCompra;
	private ItemCotacaoCompra itemCotacaoCompraGerada;
	private String observacao;
	private OrdemServico ordemServico;
	private Double quantidadeAdicional;
	private Double quantidadeComprada;
	private Double quantidadeNecessidade;
	private Double quantidadeNecessidadeGerada;
	private Short tipoGeracao;
	private Short tipoNecessidade;
	private Usuario usuarioSolicitante;
	private Short aquisicaoPreferencial;
	private CentroCusto centroCusto;
	private String condicaoMutante;
	private CondicoesPagamento condicoesPagamento;
	private Date dataPrevFaturamento;
	private Empresa empresa;
	private String motivoAquisicaoPreferencial;
	private Long prazoEntrega;
	private TipoFrete tipoFrete;
	private UnidadeFatFornecedor unidadeFatFornecedor;
	private Double valor;
	private Usuario usuarioComprador;
	private LiberacaoNecCompraItem liberacaoNecCompraItem;
	/**
	 * Starts empty rather than null, so an unsaved instance can take elements through add() before
	 * persist.
	 */
	private List<EmailGrupoNecCompra> emailGrupoNecCompra = new ArrayList<EmailGrupoNecCompra>();

	@Id
	@Column(name = "ID_NECESSIDADE_COMPRA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NECESSIDADE_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so a value set at 14:30 reads back from the
	 * database at midnight of that day; dataNecessidade and dataPrevFaturamento behave the same
	 * way.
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

	@Column(name = "DATA_NECESSIDADE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataNecessidade", name = "Data Necessidade") })
	@DinamycReportMethods(name = "Data Necessidade")
	public Date getDataNecessidade() {
		return dataNecessidade;
	}

	public void setDataNecessidade(Date dataNecessidade) {
		this.dataNecessidade = dataNecessidade;
	}

	/**
	 * Stored as a Short code, not a boolean, and nullable because the column sets no nullable =
	 * false; the class assigns no meaning to its values.
	 */
	@Column(name = "DESATIVAR_NECESSIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "desativarNecessidade", name = "Desativar Necessidade") })
	@DinamycReportMethods(name = "Desativar Necessidade")
	public Short getDesativarNecessidade() {
		return desativarNecessidade;
	}

	public void setDesativarNecessidade(Short desativarNecessidade) {
		this.desativarNecessidade = desativarNecessidade;
	}

	/**
	 * The four stock figures are separate nullable columns, each stored as given with no check
	 * against the others.
	 */
	@Column(name = "ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "estoque", name = "Estoque") })
	@DinamycReportMethods(name = "Estoque")
	public Double getEstoque() {
		return estoque;
	}

	public void setEstoque(Double estoque) {
		this.estoque = estoque;
	}

	@Column(name = "ESTOQUE_MAXIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "estoqueMaximo", name = "Estoque Maximo") })
	@DinamycReportMethods(name = "Estoque Maximo")
	public Double getEstoqueMaximo() {
		return estoqueMaximo;
	}

	public void setEstoqueMaximo(Double estoqueMaximo) {
		this.estoqueMaximo = estoqueMaximo;
	}

	@Column(name = "ESTOQUE_MINIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "estoqueMinimo", name = "Estoque Minimo") })
	@DinamycReportMethods(name = "Estoque Minimo")
	public Double getEstoqueMinimo() {
		return estoqueMinimo;
	}

	public void setEstoqueMinimo(Double estoqueMinimo) {
		this.estoqueMinimo = estoqueMinimo;
	}

	@Column(name = "ESTOQUE_RESSUPRIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "estoqueRessuprimento", name = "Estoque Ressuprimento") })
	@DinamycReportMethods(name = "Estoque Ressuprimento")
	public Double getEstoqueRessuprimento() {
		return estoqueRessuprimento;
	}

	public void setEstoqueRessuprimento(Double estoqueRessuprimento) {
		this.estoqueRessuprimento = estoqueRessuprimento;
	}

	/**
	 * Like every many-to-one here, this link loads lazily on first access, and its query path
	 * names the related row's identificador, so lookups filter on the foreign-key value.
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

	@ManyToOne(targetEntity = GrupoNecCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_NEC_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoNecCompra.identificador", name = "Grupo Nec Compra") })
	@DinamycReportMethods(name = "Grupo Nec Compra")
	public GrupoNecCompra getGrupoNecCompra() {
		return grupoNecCompra;
	}

	public void setGrupoNecCompra(GrupoNecCompra grupoNecCompra) {
		this.grupoNecCompra = grupoNecCompra;
	}

	/**
	 * Points to an ItemCotacaoCompra through ID_ITEM_COTACAO_COMPRA_GERADA; the join column
	 * accepts null by default, so a row may have no such link.
	 */
	@ManyToOne(targetEntity = ItemCotacaoCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_COTACAO_COMPRA_GERADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemCotacaoCompraGerada.identificador", name = "Item Cotacao Compra Gerada") })
	@DinamycReportMethods(name = "Item Cotacao Compra Gerada")
	public ItemCotacaoCompra getItemCotacaoCompraGerada() {
		return itemCotacaoCompraGerada;
	}

	public void setItemCotacaoCompraGerada(ItemCotacaoCompra itemCotacaoCompraGerada) {
		this.itemCotacaoCompraGerada = itemCotacaoCompraGerada;
	}

	/**
	 * length = 100 sizes the column; this class neither trims nor checks the string before it
	 * reaches the database.
	 */
	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@ManyToOne(targetEntity = OrdemServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ORDEM_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ordemServico.identificador", name = "Ordem Servico") })
	@DinamycReportMethods(name = "Ordem Servico")
	public OrdemServico getOrdemServico() {
		return ordemServico;
	}

	public void setOrdemServico(OrdemServico ordemServico) {
		this.ordemServico = ordemServico;
	}

	/**
	 * Being Double, quantities hold fractions such as 2.5 but carry binary rounding: adding 0.1
	 * and 0.2 from two of them gives 0.30000000000000004, not 0.3.
	 */
	@Column(name = "QUANTIDADE_ADICIONAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeAdicional", name = "Quantidade Adicional") })
	@DinamycReportMethods(name = "Quantidade Adicional")
	public Double getQuantidadeAdicional() {
		return quantidadeAdicional;
	}

	public void setQuantidadeAdicional(Double quantidadeAdicional) {
		this.quantidadeAdicional = quantidadeAdicional;
	}

	@Column(name = "QUANTIDADE_COMPRADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeComprada", name = "Quantidade Comprada") })
	@DinamycReportMethods(name = "Quantidade Comprada")
	public Double getQuantidadeComprada() {
		return quantidadeComprada;
	}

	public void setQuantidadeComprada(Double quantidadeComprada) {
		this.quantidadeComprada = quantidadeComprada;
	}

	@Column(name = "QUANTIDADE_NECESSIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeNecessidade", name = "Quantidade Necessidade") })
	@DinamycReportMethods(name = "Quantidade Necessidade")
	public Double getQuantidadeNecessidade() {
		return quantidadeNecessidade;
	}

	public void setQuantidadeNecessidade(Double quantidadeNecessidade) {
		this.quantidadeNecessidade = quantidadeNecessidade;
	}

	@Column(name = "QUANTIDADE_NECESSIDADE_GERADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeNecessidadeGerada", name = "Quantidade Necessidade Gerada") })
	@DinamycReportMethods(name = "Quantidade Necessidade Gerada")
	public Double getQuantidadeNecessidadeGerada() {
		return quantidadeNecessidadeGerada;
	}

	public void setQuantidadeNecessidadeGerada(Double quantidadeNecessidadeGerada) {
		this.quantidadeNecessidadeGerada = quantidadeNecessidadeGerada;
	}

	/**
	 * Type codes are plain Short numbers; the class defines no constants or range checks for them,
	 * so any value or null passes through the setter.
	 */
	@Column(name = "TIPO_GERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoGeracao", name = "Tipo Geracao") })
	@DinamycReportMethods(name = "Tipo Geracao")
	public Short getTipoGeracao() {
		return tipoGeracao;
	}

	public void setTipoGeracao(Short tipoGeracao) {
		this.tipoGeracao = tipoGeracao;
	}

	@Column(name = "TIPO_NECESSIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoNecessidade", name = "Tipo Necessidade") })
	@DinamycReportMethods(name = "Tipo Necessidade")
	public Short getTipoNecessidade() {
		return tipoNecessidade;
	}

	public void setTipoNecessidade(Short tipoNecessidade) {
		this.tipoNecessidade = tipoNecessidade;
	}

	/**
	 * This link and usuarioComprador both target Usuario but use separate columns,
	 * ID_USUARIO_SOLICITANTE and ID_USUARIO_COMPRADOR, so the same user or two different users can
	 * fill them.
	 */
	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO_SOLICITANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuarioSolicitante.identificador", name = "Usuario Solicitante") })
	@DinamycReportMethods(name = "Usuario Solicitante")
	public Usuario getUsuarioSolicitante() {
		return usuarioSolicitante;
	}

	public void setUsuarioSolicitante(Usuario usuarioSolicitante) {
		this.usuarioSolicitante = usuarioSolicitante;
	}

	/**
	 * Another Short code column; it is set apart from motivoAquisicaoPreferencial, and setting one
	 * leaves the other untouched.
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

	/**
	 * Free text limited to 100 characters in the schema; nothing here parses or validates it.
	 */
	@Column(name = "CONDICAO_MUTANTE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "condicaoMutante", name = "Condicao Mutante") })
	@DinamycReportMethods(name = "Condicao Mutante")
	public String getCondicaoMutante() {
		return condicaoMutante;
	}

	public void setCondicaoMutante(String condicaoMutante) {
		this.condicaoMutante = condicaoMutante;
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

	@Column(name = "DATA_PREV_FATURAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPrevFaturamento", name = "Data Prev Faturamento") })
	@DinamycReportMethods(name = "Data Prev Faturamento")
	public Date getDataPrevFaturamento() {
		return dataPrevFaturamento;
	}

	public void setDataPrevFaturamento(Date dataPrevFaturamento) {
		this.dataPrevFaturamento = dataPrevFaturamento;
	}

	/**
	 * Lazy link through ID_EMPRESA; outside an open session, reading any non-id property of the
	 * returned proxy throws Hibernate's LazyInitializationException.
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

	@Column(name = "MOTIVO_AQUISICAO_PREFERENCIAL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "motivoAquisicaoPreferencial", name = "Motivo Aquisicao Preferencial") })
	@DinamycReportMethods(name = "Motivo Aquisicao Preferencial")
	public String getMotivoAquisicaoPreferencial() {
		return motivoAquisicaoPreferencial;
	}

	public void setMotivoAquisicaoPreferencial(String motivoAquisicaoPreferencial) {
		this.motivoAquisicaoPreferencial = motivoAquisicaoPreferencial;
	}

	/**
	 * A whole-number Long, unlike the Double amounts; this class fixes no unit for it.
	 */
	@Column(name = "PRAZO_ENTREGA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "prazoEntrega", name = "Prazo Entrega") })
	@DinamycReportMethods(name = "Prazo Entrega")
	public Long getPrazoEntrega() {
		return prazoEntrega;
	}

	public void setPrazoEntrega(Long prazoEntrega) {
		this.prazoEntrega = prazoEntrega;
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

	@ManyToOne(targetEntity = UnidadeFatFornecedor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FAT_FORNECEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFatFornecedor.identificador", name = "Unidade Fat Fornecedor") })
	@DinamycReportMethods(name = "Unidade Fat Fornecedor")
	public UnidadeFatFornecedor getUnidadeFatFornecedor() {
		return unidadeFatFornecedor;
	}

	public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
		this.unidadeFatFornecedor = unidadeFatFornecedor;
	}

	/**
	 * Double like the quantities, so sums of values carry the same binary rounding, and null stays
	 * distinct from 0.0.
	 */
	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO_COMPRADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuarioComprador.identificador", name = "Usuario Comprador") })
	@DinamycReportMethods(name = "Usuario Comprador")
	public Usuario getUsuarioComprador() {
		return usuarioComprador;
	}

	public void setUsuarioComprador(Usuario usuarioComprador) {
		this.usuarioComprador = usuarioComprador;
	}

	/**
	 * Lazy many-to-one through ID_LIBERACAO_NEC_COMPRA_ITEM with no cascade, so the linked row
	 * must already be persistent when this one is flushed.
	 */
	@ManyToOne(targetEntity = LiberacaoNecCompraItem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LIBERACAO_NEC_COMPRA_ITEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "liberacaoNecCompraItem.identificador", name = "Liberacao Nec Compra Item") })
	@DinamycReportMethods(name = "Liberacao Nec Compra Item")
	public LiberacaoNecCompraItem getLiberacaoNecCompraItem() {
		return liberacaoNecCompraItem;
	}

	public void setLiberacaoNecCompraItem(LiberacaoNecCompraItem liberacaoNecCompraItem) {
		this.liberacaoNecCompraItem = liberacaoNecCompraItem;
	}

	/**
	 * Inverse side of EmailGrupoNecCompra's necessidadeCompra property: an element added here is
	 * stored with that property's value, so it must point back at this object. Cascade ALL saves
	 * and deletes elements along with this row, and orphanRemoval deletes an element once it
	 * leaves the list.
	 */
	@OneToMany(mappedBy = "necessidadeCompra", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Email Grupo Nec Compra")
	public List<EmailGrupoNecCompra> getEmailGrupoNecCompra() {
		return emailGrupoNecCompra;
	}

	/**
	 * Hibernate rejects a flush when a managed instance's orphan-removal collection has been
	 * replaced by another list object, so on loaded rows change the contents of the returned list
	 * rather than passing a new one here.
	 */
	public void setEmailGrupoNecCompra(List<EmailGrupoNecCompra> emailGrupoNecCompra) {
		this.emailGrupoNecCompra = emailGrupoNecCompra;
	}

	@Override
	public String toString() {
		// Prints only the id, e.g. "42", or "null" before persist; no lazy link is read, so
		// printing never triggers a load.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NecessidadeCompra))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NecessidadeCompra castOther = (NecessidadeCompra) other;
		// Reads ids through the getters on both sides, so a Hibernate proxy of this class, a
		// runtime subclass that passes the instanceof test, still reports its id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's defaults of 17 and 37, a saved row with id 5 hashes to 17 × 37 +
		// 5 = 634, and every unsaved row hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
