/*
 * Maps table EMPRESA_FINANCEIRO to a JPA entity that holds a generated id and a long list of lazy
 * many-to-one links, each in its own foreign-key column. One link targets CentroCusto and the rest
 * target PlanoConta or PlanoContaGerencial. The class has no logic of its own: the annotations on
 * each getter make the provider use property access, so every link passes through its
 * getter/setter pair. Finder paths ending in .identificador filter on the referenced row's id, and
 * report labels expose the same links. Equality, hashing and text form depend only on
 * identificador.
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
@Table(name = "EMPRESA_FINANCEIRO")
@DinamycReportClass(name = "Empresa Financeiro")
@QueryClassFinder(name = "Empresa Financeiro")
public class EmpresaFinanceiro implements Serializable {

	/**
	 * Null until the provider assigns one from the sequence. equals, hashCode and toString read it
	 * through the getter.
	 */
	private Long identificador;
	/**
	 * The only link whose target is CentroCusto. Every other reference field points at PlanoConta
	 * or PlanoContaGerencial.
	 */
	private CentroCusto centroCustoLiquidacao;
	/**
	 * Each pc field points at PlanoConta through its own join column, so the same PlanoConta row
	 * can be named by several of them at once.
	 */
	private PlanoConta pcAbatimentosPagos;
	private PlanoConta pcAbatimentosRecebidos;
	private PlanoConta pcAntecipacaoPag;
	private PlanoConta pcAntecipacaoRec;
	private PlanoConta pcDescEmbutidoPag;
	private PlanoConta pcDescEmbutidoRec;
	private PlanoConta pcIOFPagos;
	private PlanoConta pcIOFRecebidos;
	private PlanoConta pcJurosEmbutidoPag;
	private PlanoConta pcJurosEmbutidoRec;
	private PlanoConta pcMultaEmbutidaPag;
	private PlanoConta pcMultaEmbutidaRec;
	private PlanoConta pcVrAdicionalPago;
	private PlanoConta pcVrAdicionalRecebido;
	/**
	 * PlanoContaGerencial is a separate entity type from PlanoConta, so a Gerencial field and its
	 * plain counterpart are stored and set independently. Nothing here keeps them consistent.
	 */
	private PlanoContaGerencial planoAbatimentoPagamentoGerencial;
	private PlanoContaGerencial planoAbatimentoRecebimentoGerencial;
	/**
	 * From here on, the numbered fields come in 1 and 2 variants, each with a Gerencial companion.
	 * The two numbers are independent columns, and nothing in this class links them.
	 */
	private PlanoConta planoConfins1;
	private PlanoContaGerencial planoConfins1Gerencial;
	private PlanoConta planoConfins2;
	private PlanoContaGerencial planoConfins2Gerencial;
	private PlanoConta planoContaAt1;
	private PlanoContaGerencial planoContaAt1Gerencial;
	private PlanoConta planoContaAt2;
	private PlanoContaGerencial planoContaAt2Gerencial;
	private PlanoConta planoContaDesc1;
	private PlanoContaGerencial planoContaDesc1Gerencial;
	private PlanoConta planoContaDesc2;
	private PlanoContaGerencial planoContaDesc2Gerencial;
	private PlanoConta planoContaDespBan1;
	private PlanoContaGerencial planoContaDespBan1Gerencial;
	private PlanoConta planoContaDespBan2;
	private PlanoContaGerencial planoContaDespBan2Gerencial;
	/**
	 * The Cnab fields split into Pag and Rec sides and into PlanoContaGerencial and PlanoConta
	 * types, which gives four independent columns.
	 */
	private PlanoContaGerencial planoContaDespBanCnabGerencialPag;
	private PlanoContaGerencial planoContaDespBanCnabGerencialRec;
	private PlanoConta planoContaDespBanCnabPag;
	private PlanoConta planoContaDespBanCnabRec;
	private PlanoConta planoContaIRPag;
	private PlanoConta planoContaIRRec;
	private PlanoConta planoContaJuros1;
	private PlanoContaGerencial planoContaJuros1Gerencial;
	private PlanoConta planoContaJuros2;
	private PlanoContaGerencial planoContaJuros2Gerencial;
	private PlanoConta planoContaMulta1;
	private PlanoContaGerencial planoContaMulta1Gerencial;
	private PlanoConta planoContaMulta2;
	private PlanoContaGerencial planoContaMulta2Gerencial;
	private PlanoConta planoContrSoc1;
	private PlanoContaGerencial planoContrSoc1Gerencial;
	private PlanoConta planoContrSoc2;
	private PlanoContaGerencial planoContrSoc2Gerencial;
	/**
	 * A PlanoConta. Its near namesake planoGerencialDespCartorio below is a PlanoContaGerencial
	 * held in a different column.
	 */
	private PlanoConta planoDespesaCartorio;
	/**
	 * Every planoGerencial field targets PlanoContaGerencial, and several of them have no plain
	 * PlanoConta counterpart in this class.
	 */
	private PlanoContaGerencial planoGerencialDescontoNaoDest;
	private PlanoContaGerencial planoGerencialDespAcessNaoDest;
	private PlanoContaGerencial planoGerencialDespBanEmbutidosRec;
	private PlanoContaGerencial planoGerencialDespCartorio;
	private PlanoContaGerencial planoGerencialFreteNaoDest;
	private PlanoContaGerencial planoGerencialIRPag;
	private PlanoContaGerencial planoGerencialIRRec;
	private PlanoContaGerencial planoGerencialJurosEmbutidosRec;
	private PlanoContaGerencial planoGerencialMultaEmbutidaRec;
	private PlanoContaGerencial planoGerencialSeguroNaoDest;
	private PlanoContaGerencial planoGerencialTituloAntecipado;
	private PlanoContaGerencial planoGerencialVrAdicionalPago;
	private PlanoContaGerencial planoGerencialVrAdicionalRecebido;
	private PlanoContaGerencial planoIOFPagamentoGerencial;
	private PlanoContaGerencial planoIOFRecebimentoGerencial;
	/**
	 * The Pis fields follow the same numbered pattern, with Gerencial companions, as the fields
	 * above.
	 */
	private PlanoConta planoPis1;
	private PlanoContaGerencial planoPis1Gerencial;
	private PlanoConta planoPis2;
	private PlanoContaGerencial planoPis2Gerencial;

	/**
	 * The generator attribute refers to the SequenceGenerator declared just below, which binds to
	 * database sequence GEN_EMPRESA_FINANCEIRO. The id column is declared non-null and unique.
	 */
	@Id
	@Column(name = "ID_EMPRESA_FINANCEIRO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EMPRESA_FINANCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Replacing the id changes what equals and hashCode return, so an instance already held in a
	 * hash-based collection would then be looked up under a different hash.
	 */
	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Points at CentroCusto through ID_CENTRO_CUSTO_LIQUIDACAO. LAZY is only a hint, so the
	 * provider may return a placeholder that loads the row on first use, and reading it after the
	 * persistence context has closed may fail.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_LIQUIDACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoLiquidacao.identificador", name = "Centro Custo Liquidacao") })
	@DinamycReportMethods(name = "Centro Custo Liquidacao")
	public CentroCusto getCentroCustoLiquidacao() {
		return centroCustoLiquidacao;
	}

	/**
	 * Passing null clears the foreign key at the next flush, because the join column is not
	 * declared non-nullable. No cascade is declared, so a CentroCusto passed here must already be
	 * persistent for the flush to succeed.
	 */
	public void setCentroCustoLiquidacao(CentroCusto centroCustoLiquidacao) {
		this.centroCustoLiquidacao = centroCustoLiquidacao;
	}

	/**
	 * Searches go through the path pcAbatimentosPagos.identificador, so the finder compares the
	 * PlanoConta's id. That path is plain text and has to be edited by hand if the property is
	 * renamed.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_ABATIMENTOS_PAGOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcAbatimentosPagos.identificador", name = "Pc Abatimentos Pagos") })
	@DinamycReportMethods(name = "Pc Abatimentos Pagos")
	public PlanoConta getPcAbatimentosPagos() {
		return pcAbatimentosPagos;
	}

	public void setPcAbatimentosPagos(PlanoConta pcAbatimentosPagos) {
		this.pcAbatimentosPagos = pcAbatimentosPagos;
	}

	/**
	 * The Recebidos mirror of the Pagos link. The two columns are independent, so setting one
	 * leaves the other untouched.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_ABATIMENTOS_RECEBIDOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcAbatimentosRecebidos.identificador", name = "Pc Abatimentos Recebidos") })
	@DinamycReportMethods(name = "Pc Abatimentos Recebidos")
	public PlanoConta getPcAbatimentosRecebidos() {
		return pcAbatimentosRecebidos;
	}

	public void setPcAbatimentosRecebidos(PlanoConta pcAbatimentosRecebidos) {
		this.pcAbatimentosRecebidos = pcAbatimentosRecebidos;
	}

	/**
	 * The column name ID_PC_ANTECIPACAO_PAG is fixed in the annotation, so renaming the property
	 * does not move the column. The finder string and the report label would still need matching
	 * edits.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_ANTECIPACAO_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcAntecipacaoPag.identificador", name = "Pc Antecipacao Pag") })
	@DinamycReportMethods(name = "Pc Antecipacao Pag")
	public PlanoConta getPcAntecipacaoPag() {
		return pcAntecipacaoPag;
	}

	public void setPcAntecipacaoPag(PlanoConta pcAntecipacaoPag) {
		this.pcAntecipacaoPag = pcAntecipacaoPag;
	}

	/**
	 * Under property access the provider reads and writes this link only through this
	 * getter/setter pair, so any logic added to either runs each time the entity is loaded or
	 * flushed.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_ANTECIPACAO_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcAntecipacaoRec.identificador", name = "Pc Antecipacao Rec") })
	@DinamycReportMethods(name = "Pc Antecipacao Rec")
	public PlanoConta getPcAntecipacaoRec() {
		return pcAntecipacaoRec;
	}

	public void setPcAntecipacaoRec(PlanoConta pcAntecipacaoRec) {
		this.pcAntecipacaoRec = pcAntecipacaoRec;
	}

	/**
	 * pcDescEmbutidoPag and pcDescEmbutidoRec may reference the same PlanoConta row, because
	 * ManyToOne puts no uniqueness on the foreign key.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_DESC_EMBUTIDO_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcDescEmbutidoPag.identificador", name = "Pc Desc Embutido Pag") })
	@DinamycReportMethods(name = "Pc Desc Embutido Pag")
	public PlanoConta getPcDescEmbutidoPag() {
		return pcDescEmbutidoPag;
	}

	public void setPcDescEmbutidoPag(PlanoConta pcDescEmbutidoPag) {
		this.pcDescEmbutidoPag = pcDescEmbutidoPag;
	}

	/**
	 * The Rec side of the Desc Embutido pair. Report code sees it under the label Pc Desc Embutido
	 * Rec.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_DESC_EMBUTIDO_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcDescEmbutidoRec.identificador", name = "Pc Desc Embutido Rec") })
	@DinamycReportMethods(name = "Pc Desc Embutido Rec")
	public PlanoConta getPcDescEmbutidoRec() {
		return pcDescEmbutidoRec;
	}

	public void setPcDescEmbutidoRec(PlanoConta pcDescEmbutidoRec) {
		this.pcDescEmbutidoRec = pcDescEmbutidoRec;
	}

	/**
	 * The label text is Pc IOFPagos exactly as written, and that string is what the finder and
	 * report annotations carry for this link.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_IOF_PAGOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcIOFPagos.identificador", name = "Pc IOFPagos") })
	@DinamycReportMethods(name = "Pc IOFPagos")
	public PlanoConta getPcIOFPagos() {
		return pcIOFPagos;
	}

	public void setPcIOFPagos(PlanoConta pcIOFPagos) {
		this.pcIOFPagos = pcIOFPagos;
	}

	/**
	 * Its PlanoContaGerencial counterpart follows a different naming pattern,
	 * planoIOFRecebimentoGerencial, and is mapped to its own column further down.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_IOF_RECEBIDOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcIOFRecebidos.identificador", name = "Pc IOFRecebidos") })
	@DinamycReportMethods(name = "Pc IOFRecebidos")
	public PlanoConta getPcIOFRecebidos() {
		return pcIOFRecebidos;
	}

	public void setPcIOFRecebidos(PlanoConta pcIOFRecebidos) {
		this.pcIOFRecebidos = pcIOFRecebidos;
	}

	/**
	 * The Juros Embutido links, Pag here and Rec next, target PlanoConta. Only the Rec side has a
	 * PlanoContaGerencial companion, planoGerencialJurosEmbutidosRec.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_JUROS_EMBUTIDO_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcJurosEmbutidoPag.identificador", name = "Pc Juros Embutido Pag") })
	@DinamycReportMethods(name = "Pc Juros Embutido Pag")
	public PlanoConta getPcJurosEmbutidoPag() {
		return pcJurosEmbutidoPag;
	}

	public void setPcJurosEmbutidoPag(PlanoConta pcJurosEmbutidoPag) {
		this.pcJurosEmbutidoPag = pcJurosEmbutidoPag;
	}

	/**
	 * Under the lazy hint, loading this entity need not load the PlanoConta behind
	 * ID_PC_JUROS_EMBUTIDO_REC. A query that needs the row has to fetch it.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_JUROS_EMBUTIDO_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcJurosEmbutidoRec.identificador", name = "Pc Juros Embutido Rec") })
	@DinamycReportMethods(name = "Pc Juros Embutido Rec")
	public PlanoConta getPcJurosEmbutidoRec() {
		return pcJurosEmbutidoRec;
	}

	public void setPcJurosEmbutidoRec(PlanoConta pcJurosEmbutidoRec) {
		this.pcJurosEmbutidoRec = pcJurosEmbutidoRec;
	}

	/**
	 * Nothing in this class checks that the PlanoConta chosen here differs from the one chosen for
	 * the Rec side.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_MULTA_EMBUTIDA_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcMultaEmbutidaPag.identificador", name = "Pc Multa Embutida Pag") })
	@DinamycReportMethods(name = "Pc Multa Embutida Pag")
	public PlanoConta getPcMultaEmbutidaPag() {
		return pcMultaEmbutidaPag;
	}

	public void setPcMultaEmbutidaPag(PlanoConta pcMultaEmbutidaPag) {
		this.pcMultaEmbutidaPag = pcMultaEmbutidaPag;
	}

	/**
	 * Shares the MultaEmbutidaRec naming with planoGerencialMultaEmbutidaRec, a
	 * PlanoContaGerencial stored in ID_PLANO_GER_MULTA_EMBUTIDA_REC. The two are set separately.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_MULTA_EMBUTIDA_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcMultaEmbutidaRec.identificador", name = "Pc Multa Embutida Rec") })
	@DinamycReportMethods(name = "Pc Multa Embutida Rec")
	public PlanoConta getPcMultaEmbutidaRec() {
		return pcMultaEmbutidaRec;
	}

	public void setPcMultaEmbutidaRec(PlanoConta pcMultaEmbutidaRec) {
		this.pcMultaEmbutidaRec = pcMultaEmbutidaRec;
	}

	/**
	 * The setter only stores the reference. The change reaches the database when the provider
	 * flushes this entity while it is managed.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_VR_ADICIONAL_PAGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcVrAdicionalPago.identificador", name = "Pc Vr Adicional Pago") })
	@DinamycReportMethods(name = "Pc Vr Adicional Pago")
	public PlanoConta getPcVrAdicionalPago() {
		return pcVrAdicionalPago;
	}

	public void setPcVrAdicionalPago(PlanoConta pcVrAdicionalPago) {
		this.pcVrAdicionalPago = pcVrAdicionalPago;
	}

	/**
	 * This link uses the full column name ID_PC_VR_ADICIONAL_RECEBIDO, while its
	 * PlanoContaGerencial counterpart maps to the shortened ID_PLANO_GER_VR_ADIC_RECEBIDO.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PC_VR_ADICIONAL_RECEBIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pcVrAdicionalRecebido.identificador", name = "Pc Vr Adicional Recebido") })
	@DinamycReportMethods(name = "Pc Vr Adicional Recebido")
	public PlanoConta getPcVrAdicionalRecebido() {
		return pcVrAdicionalRecebido;
	}

	public void setPcVrAdicionalRecebido(PlanoConta pcVrAdicionalRecebido) {
		this.pcVrAdicionalRecebido = pcVrAdicionalRecebido;
	}

	/**
	 * The column ID_PLANO_ABATIMENTO_PAG_GER is shortened relative to the property name, so the
	 * schema and this annotation must agree on the short form.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_ABATIMENTO_PAG_GER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoAbatimentoPagamentoGerencial.identificador", name = "Plano Abatimento Pagamento Gerencial") })
	@DinamycReportMethods(name = "Plano Abatimento Pagamento Gerencial")
	public PlanoContaGerencial getPlanoAbatimentoPagamentoGerencial() {
		return planoAbatimentoPagamentoGerencial;
	}

	public void setPlanoAbatimentoPagamentoGerencial(PlanoContaGerencial planoAbatimentoPagamentoGerencial) {
		this.planoAbatimentoPagamentoGerencial = planoAbatimentoPagamentoGerencial;
	}

	/**
	 * The Recebimento-side Gerencial link, paired by name with pcAbatimentosRecebidos, which
	 * points at PlanoConta instead.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_ABATIMENTO_REC_GER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoAbatimentoRecebimentoGerencial.identificador", name = "Plano Abatimento Recebimento Gerencial") })
	@DinamycReportMethods(name = "Plano Abatimento Recebimento Gerencial")
	public PlanoContaGerencial getPlanoAbatimentoRecebimentoGerencial() {
		return planoAbatimentoRecebimentoGerencial;
	}

	public void setPlanoAbatimentoRecebimentoGerencial(PlanoContaGerencial planoAbatimentoRecebimentoGerencial) {
		this.planoAbatimentoRecebimentoGerencial = planoAbatimentoRecebimentoGerencial;
	}

	/**
	 * The 1 and 2 variants of planoConfins are separate columns. This one and
	 * ID_PLANO_CONFINS1_GERENCIAL form the numbered-1 pair.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONFINS1")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConfins1.identificador", name = "Plano Confins1") })
	@DinamycReportMethods(name = "Plano Confins1")
	public PlanoConta getPlanoConfins1() {
		return planoConfins1;
	}

	/**
	 * Setting this leaves planoConfins1Gerencial unchanged, and the reverse also holds. Callers
	 * that want both set must call both setters.
	 */
	public void setPlanoConfins1(PlanoConta planoConfins1) {
		this.planoConfins1 = planoConfins1;
	}

	/**
	 * Searches on this link compare PlanoContaGerencial ids, so a number typed for planoConfins1
	 * would match a different table's row.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONFINS1_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConfins1Gerencial.identificador", name = "Plano Confins1 Gerencial") })
	@DinamycReportMethods(name = "Plano Confins1 Gerencial")
	public PlanoContaGerencial getPlanoConfins1Gerencial() {
		return planoConfins1Gerencial;
	}

	public void setPlanoConfins1Gerencial(PlanoContaGerencial planoConfins1Gerencial) {
		this.planoConfins1Gerencial = planoConfins1Gerencial;
	}

	/**
	 * The second planoConfins slot. The entity does not require slot 1 to be filled before slot 2,
	 * and either may stay null.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONFINS2")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConfins2.identificador", name = "Plano Confins2") })
	@DinamycReportMethods(name = "Plano Confins2")
	public PlanoConta getPlanoConfins2() {
		return planoConfins2;
	}

	public void setPlanoConfins2(PlanoConta planoConfins2) {
		this.planoConfins2 = planoConfins2;
	}

	/**
	 * The Gerencial companion of slot 2, in column ID_PLANO_CONFINS2_GERENCIAL. It is independent
	 * of both slot-1 columns.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONFINS2_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConfins2Gerencial.identificador", name = "Plano Confins2 Gerencial") })
	@DinamycReportMethods(name = "Plano Confins2 Gerencial")
	public PlanoContaGerencial getPlanoConfins2Gerencial() {
		return planoConfins2Gerencial;
	}

	public void setPlanoConfins2Gerencial(PlanoContaGerencial planoConfins2Gerencial) {
		this.planoConfins2Gerencial = planoConfins2Gerencial;
	}

	/**
	 * The At slots follow the same pattern: a PlanoConta link per number, each with a
	 * PlanoContaGerencial companion in its own column.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_AT1")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaAt1.identificador", name = "Plano Conta At1") })
	@DinamycReportMethods(name = "Plano Conta At1")
	public PlanoConta getPlanoContaAt1() {
		return planoContaAt1;
	}

	public void setPlanoContaAt1(PlanoConta planoContaAt1) {
		this.planoContaAt1 = planoContaAt1;
	}

	/**
	 * The finder path ends at planoContaAt1Gerencial.identificador, so it matches
	 * PlanoContaGerencial ids rather than PlanoConta ids, even when the numbers happen to
	 * coincide.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_AT1_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaAt1Gerencial.identificador", name = "Plano Conta At1 Gerencial") })
	@DinamycReportMethods(name = "Plano Conta At1 Gerencial")
	public PlanoContaGerencial getPlanoContaAt1Gerencial() {
		return planoContaAt1Gerencial;
	}

	public void setPlanoContaAt1Gerencial(PlanoContaGerencial planoContaAt1Gerencial) {
		this.planoContaAt1Gerencial = planoContaAt1Gerencial;
	}

	/**
	 * Each slot repeats the same four annotations. Adding another slot means a new field, a
	 * getter/setter pair, a join column and both label annotations.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_AT2")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaAt2.identificador", name = "Plano Conta At2") })
	@DinamycReportMethods(name = "Plano Conta At2")
	public PlanoConta getPlanoContaAt2() {
		return planoContaAt2;
	}

	public void setPlanoContaAt2(PlanoConta planoContaAt2) {
		this.planoContaAt2 = planoContaAt2;
	}

	/**
	 * ID_PLANO_CONTA_AT2_GERENCIAL spells GERENCIAL in full, unlike the Desp Ban Gerencial columns
	 * below, which end in _GER.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_AT2_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaAt2Gerencial.identificador", name = "Plano Conta At2 Gerencial") })
	@DinamycReportMethods(name = "Plano Conta At2 Gerencial")
	public PlanoContaGerencial getPlanoContaAt2Gerencial() {
		return planoContaAt2Gerencial;
	}

	public void setPlanoContaAt2Gerencial(PlanoContaGerencial planoContaAt2Gerencial) {
		this.planoContaAt2Gerencial = planoContaAt2Gerencial;
	}

	/**
	 * The Desc slots target PlanoConta. The separate planoGerencialDescontoNaoDest further down is
	 * a PlanoContaGerencial with no numbered slot.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DESC1")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDesc1.identificador", name = "Plano Conta Desc1") })
	@DinamycReportMethods(name = "Plano Conta Desc1")
	public PlanoConta getPlanoContaDesc1() {
		return planoContaDesc1;
	}

	public void setPlanoContaDesc1(PlanoConta planoContaDesc1) {
		this.planoContaDesc1 = planoContaDesc1;
	}

	/**
	 * The Gerencial companion of Desc slot 1. It is lazy like the rest, so reading it may trigger
	 * a separate load.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DESC1_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDesc1Gerencial.identificador", name = "Plano Conta Desc1 Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Desc1 Gerencial")
	public PlanoContaGerencial getPlanoContaDesc1Gerencial() {
		return planoContaDesc1Gerencial;
	}

	public void setPlanoContaDesc1Gerencial(PlanoContaGerencial planoContaDesc1Gerencial) {
		this.planoContaDesc1Gerencial = planoContaDesc1Gerencial;
	}

	/**
	 * Desc slot 2, stored in ID_PLANO_CONTA_DESC2 and unrelated in this class to slot 1.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DESC2")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDesc2.identificador", name = "Plano Conta Desc2") })
	@DinamycReportMethods(name = "Plano Conta Desc2")
	public PlanoConta getPlanoContaDesc2() {
		return planoContaDesc2;
	}

	public void setPlanoContaDesc2(PlanoConta planoContaDesc2) {
		this.planoContaDesc2 = planoContaDesc2;
	}

	/**
	 * The Gerencial companion of Desc slot 2. Its report label, Plano Conta Desc2 Gerencial, is
	 * the text that report code receives.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DESC2_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDesc2Gerencial.identificador", name = "Plano Conta Desc2 Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Desc2 Gerencial")
	public PlanoContaGerencial getPlanoContaDesc2Gerencial() {
		return planoContaDesc2Gerencial;
	}

	public void setPlanoContaDesc2Gerencial(PlanoContaGerencial planoContaDesc2Gerencial) {
		this.planoContaDesc2Gerencial = planoContaDesc2Gerencial;
	}

	/**
	 * Desp Ban slots 1 and 2 are distinct from the Cnab Pag and Rec links below. Each has its own
	 * column, and none is derived from another.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DESP_BAN1")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDespBan1.identificador", name = "Plano Conta Desp Ban1") })
	@DinamycReportMethods(name = "Plano Conta Desp Ban1")
	public PlanoConta getPlanoContaDespBan1() {
		return planoContaDespBan1;
	}

	public void setPlanoContaDespBan1(PlanoConta planoContaDespBan1) {
		this.planoContaDespBan1 = planoContaDespBan1;
	}

	/**
	 * The column is abbreviated to ID_PLANO_CONTA_DESP_BAN1_GER while the property keeps the full
	 * Gerencial word. Only this annotation ties the two together.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DESP_BAN1_GER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDespBan1Gerencial.identificador", name = "Plano Conta Desp Ban1 Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Desp Ban1 Gerencial")
	public PlanoContaGerencial getPlanoContaDespBan1Gerencial() {
		return planoContaDespBan1Gerencial;
	}

	public void setPlanoContaDespBan1Gerencial(PlanoContaGerencial planoContaDespBan1Gerencial) {
		this.planoContaDespBan1Gerencial = planoContaDespBan1Gerencial;
	}

	/**
	 * Desp Ban slot 2 on the PlanoConta side, in ID_PLANO_CONTA_DESP_BAN2.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DESP_BAN2")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDespBan2.identificador", name = "Plano Conta Desp Ban2") })
	@DinamycReportMethods(name = "Plano Conta Desp Ban2")
	public PlanoConta getPlanoContaDespBan2() {
		return planoContaDespBan2;
	}

	public void setPlanoContaDespBan2(PlanoConta planoContaDespBan2) {
		this.planoContaDespBan2 = planoContaDespBan2;
	}

	/**
	 * The Gerencial companion of slot 2, with the same abbreviated _GER ending as slot 1.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DESP_BAN2_GER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDespBan2Gerencial.identificador", name = "Plano Conta Desp Ban2 Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Desp Ban2 Gerencial")
	public PlanoContaGerencial getPlanoContaDespBan2Gerencial() {
		return planoContaDespBan2Gerencial;
	}

	public void setPlanoContaDespBan2Gerencial(PlanoContaGerencial planoContaDespBan2Gerencial) {
		this.planoContaDespBan2Gerencial = planoContaDespBan2Gerencial;
	}

	/**
	 * ID_PL_CT_DESP_BAN_CNAB_GER_PAG is the most heavily shortened column name here. Only this
	 * annotation connects it to the much longer property name.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PL_CT_DESP_BAN_CNAB_GER_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDespBanCnabGerencialPag.identificador", name = "Plano Conta Desp Ban Cnab Gerencial Pag") })
	@DinamycReportMethods(name = "Plano Conta Desp Ban Cnab Gerencial Pag")
	public PlanoContaGerencial getPlanoContaDespBanCnabGerencialPag() {
		return planoContaDespBanCnabGerencialPag;
	}

	public void setPlanoContaDespBanCnabGerencialPag(PlanoContaGerencial planoContaDespBanCnabGerencialPag) {
		this.planoContaDespBanCnabGerencialPag = planoContaDespBanCnabGerencialPag;
	}

	/**
	 * The Rec side of the Cnab Gerencial pair. Setting it does not touch the Pag side or the plain
	 * PlanoConta Cnab links.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PL_CT_DESP_BAN_CNAB_GER_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDespBanCnabGerencialRec.identificador", name = "Plano Conta Desp Ban Cnab Gerencial Rec") })
	@DinamycReportMethods(name = "Plano Conta Desp Ban Cnab Gerencial Rec")
	public PlanoContaGerencial getPlanoContaDespBanCnabGerencialRec() {
		return planoContaDespBanCnabGerencialRec;
	}

	public void setPlanoContaDespBanCnabGerencialRec(PlanoContaGerencial planoContaDespBanCnabGerencialRec) {
		this.planoContaDespBanCnabGerencialRec = planoContaDespBanCnabGerencialRec;
	}

	/**
	 * The PlanoConta Cnab Pag link, in ID_PL_CONTA_DESP_BAN_CNAB_PAG, an abbreviation that differs
	 * from the Gerencial one above.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PL_CONTA_DESP_BAN_CNAB_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDespBanCnabPag.identificador", name = "Plano Conta Desp Ban Cnab Pag") })
	@DinamycReportMethods(name = "Plano Conta Desp Ban Cnab Pag")
	public PlanoConta getPlanoContaDespBanCnabPag() {
		return planoContaDespBanCnabPag;
	}

	public void setPlanoContaDespBanCnabPag(PlanoConta planoContaDespBanCnabPag) {
		this.planoContaDespBanCnabPag = planoContaDespBanCnabPag;
	}

	/**
	 * The PlanoConta Cnab Rec link. Together with the three Cnab links above it, it completes the
	 * four independent Cnab columns.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PL_CONTA_DESP_BAN_CNAB_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDespBanCnabRec.identificador", name = "Plano Conta Desp Ban Cnab Rec") })
	@DinamycReportMethods(name = "Plano Conta Desp Ban Cnab Rec")
	public PlanoConta getPlanoContaDespBanCnabRec() {
		return planoContaDespBanCnabRec;
	}

	public void setPlanoContaDespBanCnabRec(PlanoConta planoContaDespBanCnabRec) {
		this.planoContaDespBanCnabRec = planoContaDespBanCnabRec;
	}

	/**
	 * IR Pag link to PlanoConta. planoGerencialIRPag is the PlanoContaGerencial counterpart,
	 * stored in ID_PLANO_GERENCIAL_IR_PAG.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_IR_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaIRPag.identificador", name = "Plano Conta IRPag") })
	@DinamycReportMethods(name = "Plano Conta IRPag")
	public PlanoConta getPlanoContaIRPag() {
		return planoContaIRPag;
	}

	public void setPlanoContaIRPag(PlanoConta planoContaIRPag) {
		this.planoContaIRPag = planoContaIRPag;
	}

	/**
	 * IR Rec link to PlanoConta. Its finder and report label is Plano Conta IRRec, written with no
	 * space before Rec.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_IR_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaIRRec.identificador", name = "Plano Conta IRRec") })
	@DinamycReportMethods(name = "Plano Conta IRRec")
	public PlanoConta getPlanoContaIRRec() {
		return planoContaIRRec;
	}

	public void setPlanoContaIRRec(PlanoConta planoContaIRRec) {
		this.planoContaIRRec = planoContaIRRec;
	}

	/**
	 * The Juros slots repeat the numbered pattern. Slot 1 here is a PlanoConta in
	 * ID_PLANO_CONTA_JUROS1.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_JUROS1")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaJuros1.identificador", name = "Plano Conta Juros1") })
	@DinamycReportMethods(name = "Plano Conta Juros1")
	public PlanoConta getPlanoContaJuros1() {
		return planoContaJuros1;
	}

	public void setPlanoContaJuros1(PlanoConta planoContaJuros1) {
		this.planoContaJuros1 = planoContaJuros1;
	}

	/**
	 * The Gerencial companion of Juros slot 1. No cascade is declared, so the PlanoContaGerencial
	 * passed to the setter must already be persistent.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_JUROS1_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaJuros1Gerencial.identificador", name = "Plano Conta Juros1 Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Juros1 Gerencial")
	public PlanoContaGerencial getPlanoContaJuros1Gerencial() {
		return planoContaJuros1Gerencial;
	}

	public void setPlanoContaJuros1Gerencial(PlanoContaGerencial planoContaJuros1Gerencial) {
		this.planoContaJuros1Gerencial = planoContaJuros1Gerencial;
	}

	/**
	 * Juros slot 2 on the PlanoConta side, independent of slot 1.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_JUROS2")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaJuros2.identificador", name = "Plano Conta Juros2") })
	@DinamycReportMethods(name = "Plano Conta Juros2")
	public PlanoConta getPlanoContaJuros2() {
		return planoContaJuros2;
	}

	public void setPlanoContaJuros2(PlanoConta planoContaJuros2) {
		this.planoContaJuros2 = planoContaJuros2;
	}

	/**
	 * The Gerencial companion of Juros slot 2, in ID_PLANO_CONTA_JUROS2_GERENCIAL.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_JUROS2_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaJuros2Gerencial.identificador", name = "Plano Conta Juros2 Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Juros2 Gerencial")
	public PlanoContaGerencial getPlanoContaJuros2Gerencial() {
		return planoContaJuros2Gerencial;
	}

	public void setPlanoContaJuros2Gerencial(PlanoContaGerencial planoContaJuros2Gerencial) {
		this.planoContaJuros2Gerencial = planoContaJuros2Gerencial;
	}

	/**
	 * The Multa slots mirror the Juros ones: two numbered PlanoConta links, each with its own
	 * Gerencial column.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_MULTA1")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaMulta1.identificador", name = "Plano Conta Multa1") })
	@DinamycReportMethods(name = "Plano Conta Multa1")
	public PlanoConta getPlanoContaMulta1() {
		return planoContaMulta1;
	}

	public void setPlanoContaMulta1(PlanoConta planoContaMulta1) {
		this.planoContaMulta1 = planoContaMulta1;
	}

	/**
	 * The Gerencial companion of Multa slot 1. Report code lists it as Plano Conta Multa1
	 * Gerencial.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_MULTA1_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaMulta1Gerencial.identificador", name = "Plano Conta Multa1 Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Multa1 Gerencial")
	public PlanoContaGerencial getPlanoContaMulta1Gerencial() {
		return planoContaMulta1Gerencial;
	}

	public void setPlanoContaMulta1Gerencial(PlanoContaGerencial planoContaMulta1Gerencial) {
		this.planoContaMulta1Gerencial = planoContaMulta1Gerencial;
	}

	/**
	 * Multa slot 2. Null is allowed, and a null leaves the foreign-key column empty.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_MULTA2")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaMulta2.identificador", name = "Plano Conta Multa2") })
	@DinamycReportMethods(name = "Plano Conta Multa2")
	public PlanoConta getPlanoContaMulta2() {
		return planoContaMulta2;
	}

	public void setPlanoContaMulta2(PlanoConta planoContaMulta2) {
		this.planoContaMulta2 = planoContaMulta2;
	}

	/**
	 * The Gerencial companion of Multa slot 2, stored apart from the slot-2 PlanoConta link.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_MULTA2_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaMulta2Gerencial.identificador", name = "Plano Conta Multa2 Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Multa2 Gerencial")
	public PlanoContaGerencial getPlanoContaMulta2Gerencial() {
		return planoContaMulta2Gerencial;
	}

	public void setPlanoContaMulta2Gerencial(PlanoContaGerencial planoContaMulta2Gerencial) {
		this.planoContaMulta2Gerencial = planoContaMulta2Gerencial;
	}

	/**
	 * The Contr Soc slots also come in 1 and 2 with Gerencial companions. Slot 1 maps to
	 * ID_PLANO_CONTR_SOC1.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTR_SOC1")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContrSoc1.identificador", name = "Plano Contr Soc1") })
	@DinamycReportMethods(name = "Plano Contr Soc1")
	public PlanoConta getPlanoContrSoc1() {
		return planoContrSoc1;
	}

	public void setPlanoContrSoc1(PlanoConta planoContrSoc1) {
		this.planoContrSoc1 = planoContrSoc1;
	}

	/**
	 * The Gerencial companion of Contr Soc slot 1, kept in ID_PLANO_CONTR_SOC1_GERENCIAL.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTR_SOC1_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContrSoc1Gerencial.identificador", name = "Plano Contr Soc1 Gerencial") })
	@DinamycReportMethods(name = "Plano Contr Soc1 Gerencial")
	public PlanoContaGerencial getPlanoContrSoc1Gerencial() {
		return planoContrSoc1Gerencial;
	}

	public void setPlanoContrSoc1Gerencial(PlanoContaGerencial planoContrSoc1Gerencial) {
		this.planoContrSoc1Gerencial = planoContrSoc1Gerencial;
	}

	/**
	 * Contr Soc slot 2, a PlanoConta link independent of slot 1.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTR_SOC2")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContrSoc2.identificador", name = "Plano Contr Soc2") })
	@DinamycReportMethods(name = "Plano Contr Soc2")
	public PlanoConta getPlanoContrSoc2() {
		return planoContrSoc2;
	}

	public void setPlanoContrSoc2(PlanoConta planoContrSoc2) {
		this.planoContrSoc2 = planoContrSoc2;
	}

	/**
	 * The Gerencial companion of Contr Soc slot 2, the last of the numbered Gerencial pairs before
	 * the standalone links.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTR_SOC2_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContrSoc2Gerencial.identificador", name = "Plano Contr Soc2 Gerencial") })
	@DinamycReportMethods(name = "Plano Contr Soc2 Gerencial")
	public PlanoContaGerencial getPlanoContrSoc2Gerencial() {
		return planoContrSoc2Gerencial;
	}

	public void setPlanoContrSoc2Gerencial(PlanoContaGerencial planoContrSoc2Gerencial) {
		this.planoContrSoc2Gerencial = planoContrSoc2Gerencial;
	}

	/**
	 * A standalone PlanoConta link whose Gerencial namesake, planoGerencialDespCartorio, is mapped
	 * separately below.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_DESPESA_CARTORIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoDespesaCartorio.identificador", name = "Plano Despesa Cartorio") })
	@DinamycReportMethods(name = "Plano Despesa Cartorio")
	public PlanoConta getPlanoDespesaCartorio() {
		return planoDespesaCartorio;
	}

	public void setPlanoDespesaCartorio(PlanoConta planoDespesaCartorio) {
		this.planoDespesaCartorio = planoDespesaCartorio;
	}

	/**
	 * From here the planoGerencial links target PlanoContaGerencial only. This one has no
	 * PlanoConta partner anywhere in the class.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GER_DESCONTO_NAO_DEST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialDescontoNaoDest.identificador", name = "Plano Gerencial Desconto Nao Dest") })
	@DinamycReportMethods(name = "Plano Gerencial Desconto Nao Dest")
	public PlanoContaGerencial getPlanoGerencialDescontoNaoDest() {
		return planoGerencialDescontoNaoDest;
	}

	public void setPlanoGerencialDescontoNaoDest(PlanoContaGerencial planoGerencialDescontoNaoDest) {
		this.planoGerencialDescontoNaoDest = planoGerencialDescontoNaoDest;
	}

	/**
	 * The column ID_PL_GER_DESP_ACESS_NAO_DEST is shortened differently from its neighbours, which
	 * begin ID_PLANO_GER, so each column name has to be checked against the schema on its own.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PL_GER_DESP_ACESS_NAO_DEST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialDespAcessNaoDest.identificador", name = "Plano Gerencial Desp Acess Nao Dest") })
	@DinamycReportMethods(name = "Plano Gerencial Desp Acess Nao Dest")
	public PlanoContaGerencial getPlanoGerencialDespAcessNaoDest() {
		return planoGerencialDespAcessNaoDest;
	}

	public void setPlanoGerencialDespAcessNaoDest(PlanoContaGerencial planoGerencialDespAcessNaoDest) {
		this.planoGerencialDespAcessNaoDest = planoGerencialDespAcessNaoDest;
	}

	/**
	 * The Gerencial link that pairs by name with the Desp Ban links, stored in
	 * ID_PLANO_GER_DESP_BAN_EMB_REC.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GER_DESP_BAN_EMB_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialDespBanEmbutidosRec.identificador", name = "Plano Gerencial Desp Ban Embutidos Rec") })
	@DinamycReportMethods(name = "Plano Gerencial Desp Ban Embutidos Rec")
	public PlanoContaGerencial getPlanoGerencialDespBanEmbutidosRec() {
		return planoGerencialDespBanEmbutidosRec;
	}

	public void setPlanoGerencialDespBanEmbutidosRec(PlanoContaGerencial planoGerencialDespBanEmbutidosRec) {
		this.planoGerencialDespBanEmbutidosRec = planoGerencialDespBanEmbutidosRec;
	}

	/**
	 * The PlanoContaGerencial counterpart of planoDespesaCartorio. The two columns can hold
	 * unrelated rows.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GER_DESP_CARTORIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialDespCartorio.identificador", name = "Plano Gerencial Desp Cartorio") })
	@DinamycReportMethods(name = "Plano Gerencial Desp Cartorio")
	public PlanoContaGerencial getPlanoGerencialDespCartorio() {
		return planoGerencialDespCartorio;
	}

	public void setPlanoGerencialDespCartorio(PlanoContaGerencial planoGerencialDespCartorio) {
		this.planoGerencialDespCartorio = planoGerencialDespCartorio;
	}

	/**
	 * Another Nao Dest link, like the Desconto and Desp Acess ones, each held in its own
	 * PlanoContaGerencial column.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GER_FRETE_NAO_DEST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialFreteNaoDest.identificador", name = "Plano Gerencial Frete Nao Dest") })
	@DinamycReportMethods(name = "Plano Gerencial Frete Nao Dest")
	public PlanoContaGerencial getPlanoGerencialFreteNaoDest() {
		return planoGerencialFreteNaoDest;
	}

	public void setPlanoGerencialFreteNaoDest(PlanoContaGerencial planoGerencialFreteNaoDest) {
		this.planoGerencialFreteNaoDest = planoGerencialFreteNaoDest;
	}

	/**
	 * The Gerencial counterpart of planoContaIRPag. Its column ID_PLANO_GERENCIAL_IR_PAG uses the
	 * full GERENCIAL word.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GERENCIAL_IR_PAG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialIRPag.identificador", name = "Plano Gerencial IRPag") })
	@DinamycReportMethods(name = "Plano Gerencial IRPag")
	public PlanoContaGerencial getPlanoGerencialIRPag() {
		return planoGerencialIRPag;
	}

	public void setPlanoGerencialIRPag(PlanoContaGerencial planoGerencialIRPag) {
		this.planoGerencialIRPag = planoGerencialIRPag;
	}

	/**
	 * The Gerencial counterpart of planoContaIRRec, in ID_PLANO_GERENCIAL_IR_REC.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GERENCIAL_IR_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialIRRec.identificador", name = "Plano Gerencial IRRec") })
	@DinamycReportMethods(name = "Plano Gerencial IRRec")
	public PlanoContaGerencial getPlanoGerencialIRRec() {
		return planoGerencialIRRec;
	}

	public void setPlanoGerencialIRRec(PlanoContaGerencial planoGerencialIRRec) {
		this.planoGerencialIRRec = planoGerencialIRRec;
	}

	/**
	 * The Rec-side Gerencial companion of pcJurosEmbutidoRec. No equivalent field exists for the
	 * Pag side.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GER_JUROS_EMB_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialJurosEmbutidosRec.identificador", name = "Plano Gerencial Juros Embutidos Rec") })
	@DinamycReportMethods(name = "Plano Gerencial Juros Embutidos Rec")
	public PlanoContaGerencial getPlanoGerencialJurosEmbutidosRec() {
		return planoGerencialJurosEmbutidosRec;
	}

	public void setPlanoGerencialJurosEmbutidosRec(PlanoContaGerencial planoGerencialJurosEmbutidosRec) {
		this.planoGerencialJurosEmbutidosRec = planoGerencialJurosEmbutidosRec;
	}

	/**
	 * The Gerencial companion of pcMultaEmbutidaRec. Like the Juros case, only the Rec side has
	 * one.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GER_MULTA_EMBUTIDA_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialMultaEmbutidaRec.identificador", name = "Plano Gerencial Multa Embutida Rec") })
	@DinamycReportMethods(name = "Plano Gerencial Multa Embutida Rec")
	public PlanoContaGerencial getPlanoGerencialMultaEmbutidaRec() {
		return planoGerencialMultaEmbutidaRec;
	}

	public void setPlanoGerencialMultaEmbutidaRec(PlanoContaGerencial planoGerencialMultaEmbutidaRec) {
		this.planoGerencialMultaEmbutidaRec = planoGerencialMultaEmbutidaRec;
	}

	/**
	 * A Nao Dest link with no plain PlanoConta counterpart in this class.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GER_SEGURO_NAO_DEST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialSeguroNaoDest.identificador", name = "Plano Gerencial Seguro Nao Dest") })
	@DinamycReportMethods(name = "Plano Gerencial Seguro Nao Dest")
	public PlanoContaGerencial getPlanoGerencialSeguroNaoDest() {
		return planoGerencialSeguroNaoDest;
	}

	public void setPlanoGerencialSeguroNaoDest(PlanoContaGerencial planoGerencialSeguroNaoDest) {
		this.planoGerencialSeguroNaoDest = planoGerencialSeguroNaoDest;
	}

	/**
	 * The column is ID_PLANO_GER_TITULO_ANTECIPADO. The pc Antecipacao links earlier target
	 * PlanoConta and are separate columns.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GER_TITULO_ANTECIPADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialTituloAntecipado.identificador", name = "Plano Gerencial Titulo Antecipado") })
	@DinamycReportMethods(name = "Plano Gerencial Titulo Antecipado")
	public PlanoContaGerencial getPlanoGerencialTituloAntecipado() {
		return planoGerencialTituloAntecipado;
	}

	public void setPlanoGerencialTituloAntecipado(PlanoContaGerencial planoGerencialTituloAntecipado) {
		this.planoGerencialTituloAntecipado = planoGerencialTituloAntecipado;
	}

	/**
	 * The Gerencial companion of pcVrAdicionalPago, kept in ID_PLANO_GER_VR_ADICIONAL_PAGO.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GER_VR_ADICIONAL_PAGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialVrAdicionalPago.identificador", name = "Plano Gerencial Vr Adicional Pago") })
	@DinamycReportMethods(name = "Plano Gerencial Vr Adicional Pago")
	public PlanoContaGerencial getPlanoGerencialVrAdicionalPago() {
		return planoGerencialVrAdicionalPago;
	}

	public void setPlanoGerencialVrAdicionalPago(PlanoContaGerencial planoGerencialVrAdicionalPago) {
		this.planoGerencialVrAdicionalPago = planoGerencialVrAdicionalPago;
	}

	/**
	 * The Gerencial companion of pcVrAdicionalRecebido. Its column name shortens ADICIONAL to
	 * ADIC.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_GER_VR_ADIC_RECEBIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoGerencialVrAdicionalRecebido.identificador", name = "Plano Gerencial Vr Adicional Recebido") })
	@DinamycReportMethods(name = "Plano Gerencial Vr Adicional Recebido")
	public PlanoContaGerencial getPlanoGerencialVrAdicionalRecebido() {
		return planoGerencialVrAdicionalRecebido;
	}

	public void setPlanoGerencialVrAdicionalRecebido(PlanoContaGerencial planoGerencialVrAdicionalRecebido) {
		this.planoGerencialVrAdicionalRecebido = planoGerencialVrAdicionalRecebido;
	}

	/**
	 * The Gerencial companion of pcIOFPagos, named on a different pattern (planoIOF...Gerencial)
	 * from the other Gerencial links.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_IOF_PAGAMENTO_GER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoIOFPagamentoGerencial.identificador", name = "Plano IOFPagamento Gerencial") })
	@DinamycReportMethods(name = "Plano IOFPagamento Gerencial")
	public PlanoContaGerencial getPlanoIOFPagamentoGerencial() {
		return planoIOFPagamentoGerencial;
	}

	public void setPlanoIOFPagamentoGerencial(PlanoContaGerencial planoIOFPagamentoGerencial) {
		this.planoIOFPagamentoGerencial = planoIOFPagamentoGerencial;
	}

	/**
	 * The Gerencial companion of pcIOFRecebidos, in ID_PLANO_IOF_RECEBIMENTO_GER.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_IOF_RECEBIMENTO_GER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoIOFRecebimentoGerencial.identificador", name = "Plano IOFRecebimento Gerencial") })
	@DinamycReportMethods(name = "Plano IOFRecebimento Gerencial")
	public PlanoContaGerencial getPlanoIOFRecebimentoGerencial() {
		return planoIOFRecebimentoGerencial;
	}

	public void setPlanoIOFRecebimentoGerencial(PlanoContaGerencial planoIOFRecebimentoGerencial) {
		this.planoIOFRecebimentoGerencial = planoIOFRecebimentoGerencial;
	}

	/**
	 * The Pis slots close the numbered pattern. Slot 1 is a PlanoConta in ID_PLANO_PIS1.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_PIS1")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoPis1.identificador", name = "Plano Pis1") })
	@DinamycReportMethods(name = "Plano Pis1")
	public PlanoConta getPlanoPis1() {
		return planoPis1;
	}

	public void setPlanoPis1(PlanoConta planoPis1) {
		this.planoPis1 = planoPis1;
	}

	/**
	 * The Gerencial companion of Pis slot 1. As with every link here, the finder compares the
	 * target's identificador.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_PIS1_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoPis1Gerencial.identificador", name = "Plano Pis1 Gerencial") })
	@DinamycReportMethods(name = "Plano Pis1 Gerencial")
	public PlanoContaGerencial getPlanoPis1Gerencial() {
		return planoPis1Gerencial;
	}

	public void setPlanoPis1Gerencial(PlanoContaGerencial planoPis1Gerencial) {
		this.planoPis1Gerencial = planoPis1Gerencial;
	}

	/**
	 * Pis slot 2 on the PlanoConta side, independent of slot 1.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_PIS2")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoPis2.identificador", name = "Plano Pis2") })
	@DinamycReportMethods(name = "Plano Pis2")
	public PlanoConta getPlanoPis2() {
		return planoPis2;
	}

	public void setPlanoPis2(PlanoConta planoPis2) {
		this.planoPis2 = planoPis2;
	}

	/**
	 * The Gerencial companion of Pis slot 2, the last link mapped in the class.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_PIS2_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoPis2Gerencial.identificador", name = "Plano Pis2 Gerencial") })
	@DinamycReportMethods(name = "Plano Pis2 Gerencial")
	public PlanoContaGerencial getPlanoPis2Gerencial() {
		return planoPis2Gerencial;
	}

	public void setPlanoPis2Gerencial(PlanoContaGerencial planoPis2Gerencial) {
		this.planoPis2Gerencial = planoPis2Gerencial;
	}

	/**
	 * Returns the id as text. An instance with id 42 prints 42, and one not yet persisted prints
	 * the string null, never the related accounts.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * The instanceof test also rejects null. Two instances that both have id 7 are equal even if
	 * loaded separately, while one with id 7 and one with a null id are equal only if they are the
	 * same object.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EmpresaFinanceiro))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EmpresaFinanceiro castOther = (EmpresaFinanceiro) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * With HashCodeBuilder's default seed 17 and multiplier 37, an instance without an id hashes
	 * to 17*37 = 629 and one with id 5 hashes to 629 + 5 = 634. The hash therefore changes when
	 * the id is assigned.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
