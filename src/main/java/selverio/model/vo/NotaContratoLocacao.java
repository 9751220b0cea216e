/*
 * Maps a NOTA_CONTRATO_LOCACAO row holding a number, registration and issue dates, a net total,
 * instalment text and a billing flag. The row links to its related records through lazy
 * many-to-one associations and owns two child lists. Each list is the one-to-many side mapped by a
 * notaContratoLocacao property on the child, and each cascades every operation and removes
 * orphans, so saving or deleting this entity saves or deletes the children with it. Annotations on
 * the getters give property access, the id comes from GEN_NOTA_CONTRATO_LOCACAO, and equals and
 * hashCode follow the id.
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
@Table(name = "NOTA_CONTRATO_LOCACAO")
@DinamycReportClass(name = "Nota Contrato Locacao")
@QueryClassFinder(name = "Nota Contrato Locacao")
public class NotaContratoLocacao implements Serializable {

	private Long identificador;
	private ApuracaoLocacaoContrato apuracaoLocacaoContrato;
	private GrupoApuracaoLocacao grupoApuracaoLocacao;
	private LoteContabil loteContabil;
	/**
	 * Starts as an empty list so a new entity can take children before the first save without a
	 * null check.
	 */
	private List<RepresentanteContratoComissao> representantesComissao = new ArrayList<RepresentanteContratoComissao>();
	private CondicoesPagamento condicoesPagamento;
	private Date dataCadastro;
	private Date dataEmissao;
	private Empresa empresa;
	private Short gerarFinanceiro;
	/**
	 * Same empty-list start as the commission list; the child rows, not this list, hold the id of
	 * this entity.
	 */
	private List<NotaContratoLocacaoBem> notaContratoLocacaoBens = new ArrayList<NotaContratoLocacaoBem>();
	/**
	 * Kept as text up to 100 characters; this class does not parse it.
	 */
	private String parcelas;
	private PlanoContaGerencial planoContaGerencial;
	private UnidadeFatCliente unidadeFatCliente;
	/**
	 * Stored as a Double and set by callers; nothing here sums the items into it.
	 */
	private Double valorTotalLiquido;
	private String numero;

	@Id
	@Column(name = "ID_NOTA_CONTRATO_LOCACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NOTA_CONTRATO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one; this and the other single links arrive as proxies and load on first access
	 * inside an open session.
	 */
	@ManyToOne(targetEntity = ApuracaoLocacaoContrato.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_LOCACAO_CONTRATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoLocacaoContrato.identificador", name = "Apuracao Locacao Contrato") })
	@DinamycReportMethods(name = "Apuracao Locacao Contrato")
	public ApuracaoLocacaoContrato getApuracaoLocacaoContrato() {
		return apuracaoLocacaoContrato;
	}

	public void setApuracaoLocacaoContrato(ApuracaoLocacaoContrato apuracaoLocacaoContrato) {
		this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
	}

	@ManyToOne(targetEntity = GrupoApuracaoLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_APURACAO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoApuracaoLocacao.identificador", name = "Grupo Apuracao Locacao") })
	@DinamycReportMethods(name = "Grupo Apuracao Locacao")
	public GrupoApuracaoLocacao getGrupoApuracaoLocacao() {
		return grupoApuracaoLocacao;
	}

	public void setGrupoApuracaoLocacao(GrupoApuracaoLocacao grupoApuracaoLocacao) {
		this.grupoApuracaoLocacao = grupoApuracaoLocacao;
	}

	@ManyToOne(targetEntity = LoteContabil.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOTE_CONTABIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteContabil.identificador", name = "Lote Contabil") })
	@DinamycReportMethods(name = "Lote Contabil")
	public LoteContabil getLoteContabil() {
		return loteContabil;
	}

	public void setLoteContabil(LoteContabil loteContabil) {
		this.loteContabil = loteContabil;
	}

	/**
	 * The child's notaContratoLocacao property owns the foreign key, so each child added here must
	 * also point back to this entity or the link is not written. Removing a child from this list
	 * deletes its row on flush because of orphan removal, and FetchMode.SELECT loads the list with
	 * its own query when first accessed.
	 */
	@OneToMany(mappedBy = "notaContratoLocacao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Representantes Comissao")
	public List<RepresentanteContratoComissao> getRepresentantesComissao() {
		return representantesComissao;
	}

	/**
	 * On a managed entity Hibernate tracks the loaded collection instance for orphan removal, so
	 * swapping in a different list rather than changing the current one makes Hibernate refuse the
	 * flush.
	 */
	public void setRepresentantesComissao(List<RepresentanteContratoComissao> representantesComissao) {
		this.representantesComissao = representantesComissao;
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
	 * TemporalType.DATE keeps only the calendar day, so a Date set at 15:30 reads back at
	 * midnight.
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

	/**
	 * Same day-only precision as the registration date.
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
	 * Short flag; the values it may take are not checked here.
	 */
	@Column(name = "GERAR_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarFinanceiro", name = "Gerar Financeiro") })
	@DinamycReportMethods(name = "Gerar Financeiro")
	public Short getGerarFinanceiro() {
		return gerarFinanceiro;
	}

	public void setGerarFinanceiro(Short gerarFinanceiro) {
		this.gerarFinanceiro = gerarFinanceiro;
	}

	/**
	 * Works like the commission list: cascade all, orphan removal, a separate select, and a
	 * back-reference required on each item. For example, clearing the list and saving deletes
	 * every item row of this note.
	 */
	@OneToMany(mappedBy = "notaContratoLocacao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Nota Contrato Locacao Bens")
	public List<NotaContratoLocacaoBem> getNotaContratoLocacaoBens() {
		return notaContratoLocacaoBens;
	}

	public void setNotaContratoLocacaoBens(List<NotaContratoLocacaoBem> notaContratoLocacaoBens) {
		this.notaContratoLocacaoBens = notaContratoLocacaoBens;
	}

	@Column(name = "PARCELAS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parcelas", name = "Parcelas") })
	@DinamycReportMethods(name = "Parcelas")
	public String getParcelas() {
		return parcelas;
	}

	public void setParcelas(String parcelas) {
		this.parcelas = parcelas;
	}

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencial.identificador", name = "Plano Conta Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Gerencial")
	public PlanoContaGerencial getPlanoContaGerencial() {
		return planoContaGerencial;
	}

	public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
		this.planoContaGerencial = planoContaGerencial;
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

	/**
	 * Double column; values are binary floating point, so amounts such as 0.1 are held
	 * approximately.
	 */
	@Column(name = "VALOR_TOTAL_LIQUIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotalLiquido", name = "Valor Total Liquido") })
	@DinamycReportMethods(name = "Valor Total Liquido")
	public Double getValorTotalLiquido() {
		return valorTotalLiquido;
	}

	public void setValorTotalLiquido(Double valorTotalLiquido) {
		this.valorTotalLiquido = valorTotalLiquido;
	}

	/**
	 * The number is text, so sorting by it compares characters, and "10" comes before "9".
	 */
	@Column(name = "NUMERO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numero", name = "Numero") })
	@DinamycReportMethods(name = "Numero")
	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	/**
	 * Prints only the id, so logging the entity does not touch the lazy links or lists.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NotaContratoLocacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NotaContratoLocacao castOther = (NotaContratoLocacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Hash from the id alone; cascaded children do not affect it.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
