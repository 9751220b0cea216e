/*
 * Maps GRUPO_ANALISE_ESTOQUE_GC: one GradeCor's stock figures within a GrupoAnaliseEstoque. These
 * cover the analysis window, lead time, average consumption, minimum, maximum, resupply and
 * coverage values, plus an owned list of GrupoAnaliseEstoqueGCPer periods. The numeric fields are
 * stored exactly as set, and nothing here computes them. The periods list is the parent side of a
 * cascading, orphan-removing relation, and setPeriodos keeps the collection instance the provider
 * tracks while replacing its contents and linking each period back here. Equality, hash and text
 * rest on the generated id.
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
import org.hibernate.collection.spi.PersistentCollection;

@Entity
@Table(name = "GRUPO_ANALISE_ESTOQUE_GC")
@DinamycReportClass(name = "Grupo Analise Estoque GC")
@QueryClassFinder(name = "Grupo Analise Estoque GC")
public class GrupoAnaliseEstoqueGC implements Serializable {

	private Long identificador;
	private Date dataFinal;
	private Date dataInicial;
	private Integer diasAnalise;
	private Double estoqueMaximo;
	private Double estoqueMinimo;
	private Double estoqueRessuprimento;
	private Double fatorSeguranca;
	private GradeCor gradeCor;
	private GrupoAnaliseEstoque grupoAnaliseEstoque;
	private Short informarManualmente;
	private Integer leadTime;
	private Double mediaConsumo;
	private Short numeroInteiro;
	/**
	 * The list starts empty, so setPeriodos always has a held collection to refill. The period's
	 * grupoAnaliseEstoqueGC property owns the foreign key.
	 */
	private List<GrupoAnaliseEstoqueGCPer> periodos = new ArrayList<GrupoAnaliseEstoqueGCPer>();
	private Double quantidadeTotal;
	private Double tempoCobertura;
	private Short tipoLeadTime;

	/**
	 * The id is drawn from sequence GEN_GRUPO_ANALISE_ESTOQUE_GC on first persist and stays null
	 * until then.
	 */
	@Id
	@Column(name = "ID_GRUPO_ANALISE_ESTOQUE_GC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_ANALISE_ESTOQUE_GC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Both window dates are stored as DATE, so any time of day is dropped. The class does not
	 * check that dataInicial comes before dataFinal, or that diasAnalise matches the span between
	 * them.
	 */
	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Column(name = "DATA_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial", name = "Data Inicial") })
	@DinamycReportMethods(name = "Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	/**
	 * The Integer, Double and Short wrappers in this class map nullable columns. A figure never
	 * set is saved as NULL, and unboxing it into a primitive throws NullPointerException.
	 */
	@Column(name = "DIAS_ANALISE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasAnalise", name = "Dias Analise") })
	@DinamycReportMethods(name = "Dias Analise")
	public Integer getDiasAnalise() {
		return diasAnalise;
	}

	public void setDiasAnalise(Integer diasAnalise) {
		this.diasAnalise = diasAnalise;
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

	@Column(name = "FATOR_SEGURANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fatorSeguranca", name = "Fator Seguranca") })
	@DinamycReportMethods(name = "Fator Seguranca")
	public Double getFatorSeguranca() {
		return fatorSeguranca;
	}

	public void setFatorSeguranca(Double fatorSeguranca) {
		this.fatorSeguranca = fatorSeguranca;
	}

	/**
	 * Lazy many-to-one: the GradeCor may be a proxy whose fields load on first access inside an
	 * open session.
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

	/**
	 * This lazy link names the parent analysis, and its finder path goes through the parent's
	 * identificador. The parent keeps no list of these rows, so setting this link is the only way
	 * to attach one.
	 */
	@ManyToOne(targetEntity = GrupoAnaliseEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_ANALISE_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoAnaliseEstoque.identificador", name = "Grupo Analise Estoque") })
	@DinamycReportMethods(name = "Grupo Analise Estoque")
	public GrupoAnaliseEstoque getGrupoAnaliseEstoque() {
		return grupoAnaliseEstoque;
	}

	public void setGrupoAnaliseEstoque(GrupoAnaliseEstoque grupoAnaliseEstoque) {
		this.grupoAnaliseEstoque = grupoAnaliseEstoque;
	}

	/**
	 * The Short columns (this one, numeroInteiro and tipoLeadTime) are stored as given, and this
	 * class enforces no range or set of allowed values on them.
	 */
	@Column(name = "INFORMAR_MANUALMENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "informarManualmente", name = "Informar Manualmente") })
	@DinamycReportMethods(name = "Informar Manualmente")
	public Short getInformarManualmente() {
		return informarManualmente;
	}

	public void setInformarManualmente(Short informarManualmente) {
		this.informarManualmente = informarManualmente;
	}

	@Column(name = "LEAD_TIME")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "leadTime", name = "Lead Time") })
	@DinamycReportMethods(name = "Lead Time")
	public Integer getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(Integer leadTime) {
		this.leadTime = leadTime;
	}

	@Column(name = "MEDIA_CONSUMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "mediaConsumo", name = "Media Consumo") })
	@DinamycReportMethods(name = "Media Consumo")
	public Double getMediaConsumo() {
		return mediaConsumo;
	}

	public void setMediaConsumo(Double mediaConsumo) {
		this.mediaConsumo = mediaConsumo;
	}

	@Column(name = "NUMERO_INTEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroInteiro", name = "Numero Inteiro") })
	@DinamycReportMethods(name = "Numero Inteiro")
	public Short getNumeroInteiro() {
		return numeroInteiro;
	}

	public void setNumeroInteiro(Short numeroInteiro) {
		this.numeroInteiro = numeroInteiro;
	}

	/**
	 * cascade ALL carries persist, merge and remove from this row to every period. orphanRemoval
	 * deletes a period once it leaves this list. Because of mappedBy, a period whose back
	 * reference is not set is saved without a link to this row.
	 */
	@OneToMany(mappedBy = "grupoAnaliseEstoqueGC", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Periodos")
	public List<GrupoAnaliseEstoqueGCPer> getPeriodos() {
		return periodos;
	}

	/**
	 * Hibernate hands in its own collection; a list set by the program replaces the contents of the
	 * one held, so that orphan removal deletes the old periods, and each period points back here.
	 */
	public void setPeriodos(List<GrupoAnaliseEstoqueGCPer> periodos) {
		// A null argument or a null held list skips the copy-and-clear path below, and the
		// argument is stored as is.
		if (periodos instanceof PersistentCollection || this.periodos == null || periodos == null) {
			this.periodos = periodos;
			return;
		}
		// The argument is copied first because it may be the very list held, as in
		// setPeriodos(getPeriodos()). Without the copy, clear() would empty it and the loop would
		// add nothing. With 3 periods, the copy keeps all 3, the held list is cleared, and the
		// same 3 are added back.
		List<GrupoAnaliseEstoqueGCPer> novos = new ArrayList<GrupoAnaliseEstoqueGCPer>(periodos);
		this.periodos.clear();
		for (GrupoAnaliseEstoqueGCPer p : novos) {
			// The back reference is what persists the link, since the period's side holds the
			// foreign key.
			p.setGrupoAnaliseEstoqueGC(this);
			// Periods are added to the held list instead of swapping the reference, so the
			// provider keeps tracking one collection and can delete the periods that were dropped
			// from it.
			this.periodos.add(p);
		}
	}

	@Column(name = "QUANTIDADE_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeTotal", name = "Quantidade Total") })
	@DinamycReportMethods(name = "Quantidade Total")
	public Double getQuantidadeTotal() {
		return quantidadeTotal;
	}

	public void setQuantidadeTotal(Double quantidadeTotal) {
		this.quantidadeTotal = quantidadeTotal;
	}

	@Column(name = "TEMPO_COBERTURA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tempoCobertura", name = "Tempo Cobertura") })
	@DinamycReportMethods(name = "Tempo Cobertura")
	public Double getTempoCobertura() {
		return tempoCobertura;
	}

	public void setTempoCobertura(Double tempoCobertura) {
		this.tempoCobertura = tempoCobertura;
	}

	@Column(name = "TIPO_LEAD_TIME")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoLeadTime", name = "Tipo Lead Time") })
	@DinamycReportMethods(name = "Tipo Lead Time")
	public Short getTipoLeadTime() {
		return tipoLeadTime;
	}

	public void setTipoLeadTime(Short tipoLeadTime) {
		this.tipoLeadTime = tipoLeadTime;
	}

	@Override
	public String toString() {
		// Prints only the id, or "null" before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and lets lazy proxies through. Reading through the getters lets
		// a proxy report its id.
		if (!(other instanceof GrupoAnaliseEstoqueGC))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrupoAnaliseEstoqueGC castOther = (GrupoAnaliseEstoqueGC) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses only the id, matching equals. It changes when the id is assigned, so an
		// unsaved instance should not be kept in a hash set across its first save.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
