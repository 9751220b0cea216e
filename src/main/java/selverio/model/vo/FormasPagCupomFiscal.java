/*
 * Maps FORMAS_PAG_CUPOM_FISCAL rows to an entity with a description, several Short and Integer
 * columns, a Double rate and six lazy many-to-one links. Every column except the id, and every
 * link, is nullable and stored exactly as set, and no field is checked or computed from another
 * here. Equality and hashing use only the generated id. toString pairs the id with the description
 * and never reads a link, so printing loads nothing.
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
@Table(name = "FORMAS_PAG_CUPOM_FISCAL")
@DinamycReportClass(name = "Formas Pag Cupom Fiscal")
@QueryClassFinder(name = "Formas Pag Cupom Fiscal")
public class FormasPagCupomFiscal implements Serializable {

	private Long identificador;
	private CarteiraCobranca carteiraCobranca;
	private CondicoesPagamento condicoesPagamento;
	private Short dataFixa;
	private Short deducaoTaxa;
	private String descricao;
	private Integer diaFixo;
	private Integer diaVariavel;
	private Integer diasDeslocamento;
	private Short excluiDomingo;
	private Short excluiFeriado;
	private Short excluiSabado;
	private GrupoFormaPagamentoCPFiscal grupoFormaPagamentoCPFiscal;
	private Short nrParcelas;
	private Pessoa pessoa;
	private PlanoConta planoConta;
	private Double taxaCartao;
	private TipoPagamento tipoPagamento;

	/**
	 * Property access follows from the getter annotation. Persist fills a null id from the
	 * GEN_FORMAS_PAG_CUPOM_FISCAL sequence.
	 */
	@Id
	@Column(name = "ID_FORMAS_PAG_CUPOM_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FORMAS_PAG_CUPOM_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded lazily on first use through ID_CARTEIRA_COBRANCA, which is nullable by default.
	 * Reading it after the persistence context closes may fail, and the same holds for the other
	 * five links.
	 */
	@ManyToOne(targetEntity = CarteiraCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CARTEIRA_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "carteiraCobranca.identificador", name = "Carteira Cobranca") })
	@DinamycReportMethods(name = "Carteira Cobranca")
	public CarteiraCobranca getCarteiraCobranca() {
		return carteiraCobranca;
	}

	public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
		this.carteiraCobranca = carteiraCobranca;
	}

	/**
	 * The finder path condicoesPagamento.identificador addresses the linked row by its id rather
	 * than the object.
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
	 * DATA_FIXA and DEDUCAO_TAXA are Short columns, not booleans, so any value from -32768 to
	 * 32767 or null can be stored. This class attaches no meaning to particular values.
	 */
	@Column(name = "DATA_FIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFixa", name = "Data Fixa") })
	@DinamycReportMethods(name = "Data Fixa")
	public Short getDataFixa() {
		return dataFixa;
	}

	public void setDataFixa(Short dataFixa) {
		this.dataFixa = dataFixa;
	}

	@Column(name = "DEDUCAO_TAXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "deducaoTaxa", name = "Deducao Taxa") })
	@DinamycReportMethods(name = "Deducao Taxa")
	public Short getDeducaoTaxa() {
		return deducaoTaxa;
	}

	public void setDeducaoTaxa(Short deducaoTaxa) {
		this.deducaoTaxa = deducaoTaxa;
	}

	/**
	 * Nullable text of up to 100 characters as declared, and the second part of toString.
	 */
	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * DIA_FIXO, DIA_VARIAVEL and DIAS_DESLOCAMENTO are independent nullable Integers, and no date
	 * is derived from them here.
	 */
	@Column(name = "DIA_FIXO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaFixo", name = "Dia Fixo") })
	@DinamycReportMethods(name = "Dia Fixo")
	public Integer getDiaFixo() {
		return diaFixo;
	}

	public void setDiaFixo(Integer diaFixo) {
		this.diaFixo = diaFixo;
	}

	@Column(name = "DIA_VARIAVEL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaVariavel", name = "Dia Variavel") })
	@DinamycReportMethods(name = "Dia Variavel")
	public Integer getDiaVariavel() {
		return diaVariavel;
	}

	public void setDiaVariavel(Integer diaVariavel) {
		this.diaVariavel = diaVariavel;
	}

	@Column(name = "DIAS_DESLOCAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasDeslocamento", name = "Dias Deslocamento") })
	@DinamycReportMethods(name = "Dias Deslocamento")
	public Integer getDiasDeslocamento() {
		return diasDeslocamento;
	}

	public void setDiasDeslocamento(Integer diasDeslocamento) {
		this.diasDeslocamento = diasDeslocamento;
	}

	/**
	 * The three EXCLUI_ columns share the Short type of DATA_FIXA and are stored unchecked as set.
	 */
	@Column(name = "EXCLUI_DOMINGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "excluiDomingo", name = "Exclui Domingo") })
	@DinamycReportMethods(name = "Exclui Domingo")
	public Short getExcluiDomingo() {
		return excluiDomingo;
	}

	public void setExcluiDomingo(Short excluiDomingo) {
		this.excluiDomingo = excluiDomingo;
	}

	@Column(name = "EXCLUI_FERIADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "excluiFeriado", name = "Exclui Feriado") })
	@DinamycReportMethods(name = "Exclui Feriado")
	public Short getExcluiFeriado() {
		return excluiFeriado;
	}

	public void setExcluiFeriado(Short excluiFeriado) {
		this.excluiFeriado = excluiFeriado;
	}

	@Column(name = "EXCLUI_SABADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "excluiSabado", name = "Exclui Sabado") })
	@DinamycReportMethods(name = "Exclui Sabado")
	public Short getExcluiSabado() {
		return excluiSabado;
	}

	public void setExcluiSabado(Short excluiSabado) {
		this.excluiSabado = excluiSabado;
	}

	/**
	 * Joined through ID_GRUPO_FORMA_PAG_CP_FISCAL under the same lazy, optional loading rules.
	 */
	@ManyToOne(targetEntity = GrupoFormaPagamentoCPFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_FORMA_PAG_CP_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoFormaPagamentoCPFiscal.identificador", name = "Grupo Forma Pagamento CPFiscal") })
	@DinamycReportMethods(name = "Grupo Forma Pagamento CPFiscal")
	public GrupoFormaPagamentoCPFiscal getGrupoFormaPagamentoCPFiscal() {
		return grupoFormaPagamentoCPFiscal;
	}

	public void setGrupoFormaPagamentoCPFiscal(GrupoFormaPagamentoCPFiscal grupoFormaPagamentoCPFiscal) {
		this.grupoFormaPagamentoCPFiscal = grupoFormaPagamentoCPFiscal;
	}

	/**
	 * NR_PARCELAS is a Short, so its range is -32768 to 32767. Nothing here ties it to the linked
	 * CondicoesPagamento.
	 */
	@Column(name = "NR_PARCELAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrParcelas", name = "Nr Parcelas") })
	@DinamycReportMethods(name = "Nr Parcelas")
	public Short getNrParcelas() {
		return nrParcelas;
	}

	public void setNrParcelas(Short nrParcelas) {
		this.nrParcelas = nrParcelas;
	}

	/**
	 * A lazy, optional Pessoa link through ID_PESSOA, whose finder entry uses
	 * pessoa.identificador.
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
	 * PlanoConta is linked through ID_PLANO_CONTA, lazily and optionally like the other links.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoConta.identificador", name = "Plano Conta") })
	@DinamycReportMethods(name = "Plano Conta")
	public PlanoConta getPlanoConta() {
		return planoConta;
	}

	public void setPlanoConta(PlanoConta planoConta) {
		this.planoConta = planoConta;
	}

	/**
	 * TAXA_CARTAO is a Double stored as given. No deduction is computed in this class, whatever
	 * DEDUCAO_TAXA holds.
	 */
	@Column(name = "TAXA_CARTAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "taxaCartao", name = "Taxa Cartao") })
	@DinamycReportMethods(name = "Taxa Cartao")
	public Double getTaxaCartao() {
		return taxaCartao;
	}

	public void setTaxaCartao(Double taxaCartao) {
		this.taxaCartao = taxaCartao;
	}

	/**
	 * The sixth lazy link, joined on ID_TIPO_PAGAMENTO and nullable by default.
	 */
	@ManyToOne(targetEntity = TipoPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPagamento.identificador", name = "Tipo Pagamento") })
	@DinamycReportMethods(name = "Tipo Pagamento")
	public TipoPagamento getTipoPagamento() {
		return tipoPagamento;
	}

	public void setTipoPagamento(TipoPagamento tipoPagamento) {
		this.tipoPagamento = tipoPagamento;
	}

	@Override
	public String toString() {
		// Id 1 with description "Cartao" prints "1-Cartao", and a missing part prints as "null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FormasPagCupomFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FormasPagCupomFiscal castOther = (FormasPagCupomFiscal) other;
		// Two unsaved instances with identical columns and links remain unequal unless they are
		// the same object. Two rows with the same id are equal even if their descriptions differ.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, consistent with equals. Every instance without an id shares
		// one hash until its id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
