/*
 * Maps APURACAO_LOCACAO_CONTRATO, the middle level of the tree under ApuracaoLocacao. It is linked
 * upward through apuracaoLocacao and owns two cascading child lists, Bem and Funcao. Each row also
 * points lazily to a ContratoLocacao, a NotaContratoLocacao and an Rps, and carries four Double
 * amounts that default to zero. Property access applies because @Id is on the getter, and the
 * generated id alone decides equals, hashCode and toString.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "APURACAO_LOCACAO_CONTRATO")
@DinamycReportClass(name = "Apuracao Locacao Contrato")
@QueryClassFinder(name = "Apuracao Locacao Contrato")
public class ApuracaoLocacaoContrato implements Serializable {

	private Long identificador;
	/**
	 * This is the owning side of the parent link. Its join column ID_APURACAO_LOCACAO is what the
	 * parent's mappedBy list reads, so it must be set for the row to appear under its
	 * ApuracaoLocacao.
	 */
	private ApuracaoLocacao apuracaoLocacao;
	/**
	 * Both child lists start empty, so adding to them needs no null check. Each child's
	 * apuracaoLocacaoContrato back-reference must also point here for the link to be written.
	 */
	private List<ApuracaoLocacaoContratoBem> apuracaoLocacaoContratoBem = new ArrayList<ApuracaoLocacaoContratoBem>();
	private List<ApuracaoLocacaoContratoFuncao> apuracaoLocacaoContratoFuncao = new ArrayList<ApuracaoLocacaoContratoFuncao>();
	/**
	 * These three references are lazy and may be null. The mapping does not set optional or
	 * nullable, so a row can be saved without any of them.
	 */
	private ContratoLocacao contratoLocacao;
	private NotaContratoLocacao notaContratoLocacao;
	private Rps rps;
	/**
	 * The four amounts start at 0.0, so a contract saved without setting them stores zeros rather
	 * than nulls. The class does not derive any one amount from the others.
	 */
	private Double valorDesconto = 0.0;
	private Double valorTotal = 0.0;
	private Double valorTotalEventosManuais = 0.0;
	private Double valorTotalLiquido = 0.0;

	/**
	 * Draws ids from GEN_APURACAO_LOCACAO_CONTRATO on the first flush. Until then the id is null
	 * and equality falls back to identity.
	 */
	@Id
	@Column(name = "ID_APURACAO_LOCACAO_CONTRATO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_LOCACAO_CONTRATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * LAZY loading means the parent may arrive as a proxy. Its id can still be read for the finder
	 * path apuracaoLocacao.identificador.
	 */
	@ManyToOne(targetEntity = ApuracaoLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoLocacao.identificador", name = "Apuracao Locacao") })
	@DinamycReportMethods(name = "Apuracao Locacao")
	public ApuracaoLocacao getApuracaoLocacao() {
		return apuracaoLocacao;
	}

	public void setApuracaoLocacao(ApuracaoLocacao apuracaoLocacao) {
		this.apuracaoLocacao = apuracaoLocacao;
	}

	/**
	 * mappedBy matches the ManyToOne apuracaoLocacaoContrato property on
	 * ApuracaoLocacaoContratoBem, which owns the ID_APURACAO_LOCACAO_CONTRATO column. Cascade ALL
	 * and orphanRemoval mean a Bem removed from this list is deleted on flush, along with its
	 * events.
	 */
	@OneToMany(mappedBy = "apuracaoLocacaoContrato", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Apuracao Locacao Contrato Bem")
	public List<ApuracaoLocacaoContratoBem> getApuracaoLocacaoContratoBem() {
		return apuracaoLocacaoContratoBem;
	}

	public void setApuracaoLocacaoContratoBem(List<ApuracaoLocacaoContratoBem> apuracaoLocacaoContratoBem) {
		this.apuracaoLocacaoContratoBem = apuracaoLocacaoContratoBem;
	}

	/**
	 * This follows the same ownership and cascade rules as the Bem list, keyed by each
	 * ApuracaoLocacaoContratoFuncao's apuracaoLocacaoContrato property. It loads by its own select
	 * on first access.
	 */
	@OneToMany(mappedBy = "apuracaoLocacaoContrato", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Apuracao Locacao Contrato Funcao")
	public List<ApuracaoLocacaoContratoFuncao> getApuracaoLocacaoContratoFuncao() {
		return apuracaoLocacaoContratoFuncao;
	}

	/**
	 * Swapping in a new list on a managed contract replaces the collection that orphan removal
	 * tracks, so modifying the existing list in place is the expected use.
	 */
	public void setApuracaoLocacaoContratoFuncao(List<ApuracaoLocacaoContratoFuncao> apuracaoLocacaoContratoFuncao) {
		this.apuracaoLocacaoContratoFuncao = apuracaoLocacaoContratoFuncao;
	}

	/**
	 * The finder addresses this reference by contratoLocacao.identificador. Fields beyond the id
	 * need an open session once the proxy is touched.
	 */
	@ManyToOne(targetEntity = ContratoLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTRATO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contratoLocacao.identificador", name = "Contrato Locacao") })
	@DinamycReportMethods(name = "Contrato Locacao")
	public ContratoLocacao getContratoLocacao() {
		return contratoLocacao;
	}

	public void setContratoLocacao(ContratoLocacao contratoLocacao) {
		this.contratoLocacao = contratoLocacao;
	}

	@ManyToOne(targetEntity = NotaContratoLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_CONTRATO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaContratoLocacao.identificador", name = "Nota Contrato Locacao") })
	@DinamycReportMethods(name = "Nota Contrato Locacao")
	public NotaContratoLocacao getNotaContratoLocacao() {
		return notaContratoLocacao;
	}

	public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
		this.notaContratoLocacao = notaContratoLocacao;
	}

	/**
	 * The Rps link uses the same lazy pattern, joined on ID_RPS and found through
	 * rps.identificador.
	 */
	@ManyToOne(targetEntity = Rps.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "rps.identificador", name = "Rps") })
	@DinamycReportMethods(name = "Rps")
	public Rps getRps() {
		return rps;
	}

	public void setRps(Rps rps) {
		this.rps = rps;
	}

	@Column(name = "VALOR_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDesconto", name = "Valor Desconto") })
	@DinamycReportMethods(name = "Valor Desconto")
	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	@Column(name = "VALOR_TOTAL_EVENTOS_MANUAIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotalEventosManuais", name = "Valor Total Eventos Manuais") })
	@DinamycReportMethods(name = "Valor Total Eventos Manuais")
	public Double getValorTotalEventosManuais() {
		return valorTotalEventosManuais;
	}

	public void setValorTotalEventosManuais(Double valorTotalEventosManuais) {
		this.valorTotalEventosManuais = valorTotalEventosManuais;
	}

	/**
	 * Stored as set, with no computation here from valorTotal, valorDesconto or
	 * valorTotalEventosManuais.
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

	@Override
	public String toString() {
		// This returns the id as text, or "null" for an unsaved contract.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoLocacaoContrato))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoLocacaoContrato castOther = (ApuracaoLocacaoContrato) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Only the two Long ids are compared. Contracts with ids 8 and 8 are equal even if
			// their amounts or references differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// If either id is still null, only the very same instance is equal.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id: 629 when it is null, and 637 for id 8. A contract's
		// hash therefore changes when its first save assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
