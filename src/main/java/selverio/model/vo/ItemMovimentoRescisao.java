/*
 * Maps one row of ITEM_MOVIMENTO_RESCISAO to a JPA entity holding the Double amounts valor and
 * referencia, a campo text and several Short flag columns. Lazily loaded foreign keys link it to
 * an EventoColaborador, a Recisao, an ItemMovimentoFolha through ID_ITEM_ORIGEM, and an
 * ItemIntegracaoFeriasFolha. The annotations on the getters put the entity in property access, so
 * the provider populates and reads it through these accessors. Only the ItemIntegracaoFeriasFolha
 * link cascades operations; the other references are saved on their own. Equality, hashing and the
 * string form depend solely on the generated identificador.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.CascadeType;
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
@Table(name = "ITEM_MOVIMENTO_RESCISAO")
@DinamycReportClass(name = "Item Movimento Rescisao")
@QueryClassFinder(name = "Item Movimento Rescisao")
public class ItemMovimentoRescisao implements Serializable {

	/**
	 * Stays null until persist assigns a value from the GEN_ITEM_MOVIMENTO_RESCISAO sequence.
	 */
	private Long identificador;
	/**
	 * The Short columns here are wrapper types, so a column holding SQL NULL arrives as null
	 * rather than 0, and callers that unbox a getter result must allow for that.
	 */
	private Short descartarContabilizacao;
	private EventoColaborador eventoColaborador;
	private Double valor;
	private String campo;
	private Short compoeMediaRescisao;
	private Short informarValor;
	private Recisao recisao;
	/**
	 * A Double wrapper like valor, so it is null when the column is empty.
	 */
	private Double referencia;
	private Short lancado;
	private ItemMovimentoFolha itemOrigem;

	@Id
	@Column(name = "ID_ITEM_MOVIMENTO_RESCISAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_MOVIMENTO_RESCISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DESCARTAR_CONTABILIZACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descartarContabilizacao", name = "Descartar Contabilizacao") })
	@DinamycReportMethods(name = "Descartar Contabilizacao")
	public Short getDescartarContabilizacao() {
		return descartarContabilizacao;
	}

	public void setDescartarContabilizacao(Short descartarContabilizacao) {
		this.descartarContabilizacao = descartarContabilizacao;
	}

	@ManyToOne(targetEntity = EventoColaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EVENTO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "eventoColaborador.identificador", name = "Evento Colaborador") })
	@DinamycReportMethods(name = "Evento Colaborador")
	public EventoColaborador getEventoColaborador() {
		return eventoColaborador;
	}

	public void setEventoColaborador(EventoColaborador eventoColaborador) {
		this.eventoColaborador = eventoColaborador;
	}

	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	/**
	 * The length of 100 shapes the column only when the schema is generated from this mapping;
	 * nothing on the Java side limits the string.
	 */
	@Column(name = "CAMPO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "campo", name = "Campo") })
	@DinamycReportMethods(name = "Campo")
	public String getCampo() {
		return campo;
	}

	public void setCampo(String campo) {
		this.campo = campo;
	}

	@Column(name = "COMPOE_MEDIA_RESCISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "compoeMediaRescisao", name = "Compoe Media Rescisao") })
	@DinamycReportMethods(name = "Compoe Media Rescisao")
	public Short getCompoeMediaRescisao() {
		return compoeMediaRescisao;
	}

	public void setCompoeMediaRescisao(Short compoeMediaRescisao) {
		this.compoeMediaRescisao = compoeMediaRescisao;
	}

	@Column(name = "INFORMAR_VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "informarValor", name = "Informar Valor") })
	@DinamycReportMethods(name = "Informar Valor")
	public Short getInformarValor() {
		return informarValor;
	}

	public void setInformarValor(Short informarValor) {
		this.informarValor = informarValor;
	}

	/**
	 * Loaded lazily like the other references, so the getter may return a proxy that needs an open
	 * persistence context to initialise.
	 */
	@ManyToOne(targetEntity = Recisao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RECISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "recisao.identificador", name = "Recisao") })
	@DinamycReportMethods(name = "Recisao")
	public Recisao getRecisao() {
		return recisao;
	}

	public void setRecisao(Recisao recisao) {
		this.recisao = recisao;
	}

	@Column(name = "REFERENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "referencia", name = "Referencia") })
	@DinamycReportMethods(name = "Referencia")
	public Double getReferencia() {
		return referencia;
	}

	public void setReferencia(Double referencia) {
		this.referencia = referencia;
	}

	@Column(name = "LANCADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancado", name = "Lancado") })
	@DinamycReportMethods(name = "Lancado")
	public Short getLancado() {
		return lancado;
	}

	public void setLancado(Short lancado) {
		this.lancado = lancado;
	}

	/**
	 * Links to an ItemMovimentoFolha through ID_ITEM_ORIGEM with no cascade set, so a new, unsaved
	 * ItemMovimentoFolha assigned here is not persisted along with this row.
	 */
	@ManyToOne(targetEntity = ItemMovimentoFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_ORIGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemOrigem.identificador", name = "Item Origem") })
	@DinamycReportMethods(name = "Item Origem")
	public ItemMovimentoFolha getItemOrigem() {
		return itemOrigem;
	}

	public void setItemOrigem(ItemMovimentoFolha itemOrigem) {
		this.itemOrigem = itemOrigem;
	}

	@Override
	public String toString() {
		// An unsaved row prints as "null", and a saved one as its id digits.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemMovimentoRescisao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemMovimentoRescisao castOther = (ItemMovimentoRescisao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Long ids compare by value through EqualsBuilder, so two separately loaded copies of
			// row 7 are equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Seeded with 17 and multiplied by 37: id 7 gives 17*37+7 = 636, an unsaved row 629, and
		// the hash changes when persist assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	private ItemIntegracaoFeriasFolha itemFeriasRescisao;

	/**
	 * CascadeType.ALL on this many-to-one carries persist, merge, refresh, detach and remove from
	 * this row to the referenced ItemIntegracaoFeriasFolha. Removing this row therefore also
	 * removes that item, and a new item set here is inserted along with it.
	 */
	@ManyToOne(targetEntity = ItemIntegracaoFeriasFolha.class, fetch = FetchType.LAZY, cascade = { CascadeType.ALL })
	@JoinColumn(name = "ID_ITEM_FERIAS_RESCISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemFeriasRescisao.identificador", name = "Item Ferias Rescisao") })
	@DinamycReportMethods(name = "Item Ferias Rescisao")
	public ItemIntegracaoFeriasFolha getItemFeriasRescisao() {
		return itemFeriasRescisao;
	}

	public void setItemFeriasRescisao(ItemIntegracaoFeriasFolha itemFeriasRescisao) {
		this.itemFeriasRescisao = itemFeriasRescisao;
	}

}
