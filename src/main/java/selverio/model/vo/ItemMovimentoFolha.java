/*
 * Persists one row of ITEM_MOVIMENTO_FOLHA: a generated id, Double referencia and valor, three
 * Short columns, lazy links to a MovimentoFolha, an EventoColaborador, an ItemMovimentoFolhaDec,
 * an ItemMovimentoRescisao and an ItemIntegracaoFeriasFolha, and an owned list of
 * ItemIntegracaoPontoFolha children. Saving the item also saves its EventoColaborador and
 * ItemIntegracaoFeriasFolha, and every operation cascades to the point-integration children.
 * Equality and hashing rest on the id only.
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
@Table(name = "ITEM_MOVIMENTO_FOLHA")
@DinamycReportClass(name = "Item Movimento Folha")
@QueryClassFinder(name = "Item Movimento Folha")
public class ItemMovimentoFolha implements Serializable {

	private Long identificador;
	private EventoColaborador eventoColaborador;
	private ItemMovimentoFolhaDec itemMovDec;
	private ItemMovimentoRescisao itemMovRescisao;
	/**
	 * Initialised empty so new items can receive children at once; the children own the link
	 * through their itemFolha property.
	 */
	private List<ItemIntegracaoPontoFolha> itensPontoFolha = new ArrayList<ItemIntegracaoPontoFolha>();
	private MovimentoFolha movimentoFolha;
	private Double referencia;
	private Double valor;
	private Short informarReferencia;
	private Short informarValor;
	private Short geraFeriDecRec;

	@Id
	@Column(name = "ID_ITEM_MOVIMENTO_FOLHA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_MOVIMENTO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The Hibernate SAVE_UPDATE cascade means saving or updating this item also saves or updates
	 * the EventoColaborador, so a new unsaved one is inserted with it rather than failing as a
	 * transient reference; deleting this item does not cascade to it.
	 */
	@ManyToOne(targetEntity = EventoColaborador.class, fetch = FetchType.LAZY)
	@org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumn(name = "ID_EVENTO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "eventoColaborador.identificador", name = "Evento Colaborador") })
	@DinamycReportMethods(name = "Evento Colaborador")
	public EventoColaborador getEventoColaborador() {
		return eventoColaborador;
	}

	public void setEventoColaborador(EventoColaborador eventoColaborador) {
		this.eventoColaborador = eventoColaborador;
	}

	/**
	 * This link and the ItemMovimentoRescisao link below carry no cascade, so their targets must
	 * already be persisted, or be null, when this item is saved.
	 */
	@ManyToOne(targetEntity = ItemMovimentoFolhaDec.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_MOV_DEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemMovDec.identificador", name = "Item Mov Dec") })
	@DinamycReportMethods(name = "Item Mov Dec")
	public ItemMovimentoFolhaDec getItemMovDec() {
		return itemMovDec;
	}

	public void setItemMovDec(ItemMovimentoFolhaDec itemMovDec) {
		this.itemMovDec = itemMovDec;
	}

	@ManyToOne(targetEntity = ItemMovimentoRescisao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_MOV_RESCISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemMovRescisao.identificador", name = "Item Mov Rescisao") })
	@DinamycReportMethods(name = "Item Mov Rescisao")
	public ItemMovimentoRescisao getItemMovRescisao() {
		return itemMovRescisao;
	}

	public void setItemMovRescisao(ItemMovimentoRescisao itemMovRescisao) {
		this.itemMovRescisao = itemMovRescisao;
	}

	/**
	 * The child's itemFolha is the owning side; cascade ALL plus orphanRemoval saves, merges and
	 * deletes the children with this item and deletes any child taken out of the list, which is
	 * loaded by a separate query on first access.
	 */
	@OneToMany(mappedBy = "itemFolha", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Ponto Folha")
	public List<ItemIntegracaoPontoFolha> getItensPontoFolha() {
		return itensPontoFolha;
	}

	/**
	 * Hibernate tracks the loaded list for orphan removal, so on a managed item edit it in place
	 * instead of swapping in a new list.
	 */
	public void setItensPontoFolha(List<ItemIntegracaoPontoFolha> itensPontoFolha) {
		this.itensPontoFolha = itensPontoFolha;
	}

	@ManyToOne(targetEntity = MovimentoFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MOVIMENTO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentoFolha.identificador", name = "Movimento Folha") })
	@DinamycReportMethods(name = "Movimento Folha")
	public MovimentoFolha getMovimentoFolha() {
		return movimentoFolha;
	}

	public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
		this.movimentoFolha = movimentoFolha;
	}

	/**
	 * Referencia and valor are separate nullable Doubles; this class derives neither from the
	 * other.
	 */
	@Column(name = "REFERENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "referencia", name = "Referencia") })
	@DinamycReportMethods(name = "Referencia")
	public Double getReferencia() {
		return referencia;
	}

	public void setReferencia(Double referencia) {
		this.referencia = referencia;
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
	 * The three Short columns that follow are stored as given, with no meaning assigned or range
	 * checked in this class.
	 */
	@Column(name = "INFORMAR_REFERENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "informarReferencia", name = "Informar Referencia") })
	@DinamycReportMethods(name = "Informar Referencia")
	public Short getInformarReferencia() {
		return informarReferencia;
	}

	public void setInformarReferencia(Short informarReferencia) {
		this.informarReferencia = informarReferencia;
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

	@Column(name = "GERA_FERI_DEC_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "geraFeriDecRec", name = "Gera Feri Dec Rec") })
	@DinamycReportMethods(name = "Gera Feri Dec Rec")
	public Short getGeraFeriDecRec() {
		return geraFeriDecRec;
	}

	public void setGeraFeriDecRec(Short geraFeriDecRec) {
		this.geraFeriDecRec = geraFeriDecRec;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemMovimentoFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemMovimentoFolha castOther = (ItemMovimentoFolha) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// For id 7 the hash is 629 + 7 = 636, since only the id feeds the builder.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Declared after the methods, but field order has no effect on the mapping, which follows the
	 * getter below.
	 */
	private ItemIntegracaoFeriasFolha itemFeriasFolha;

	/**
	 * Unlike the other many-to-one links, this one cascades ALL: persisting, merging, refreshing
	 * or removing this item applies the same operation to the referenced
	 * ItemIntegracaoFeriasFolha, so deleting the item also deletes that row.
	 */
	@ManyToOne(targetEntity = ItemIntegracaoFeriasFolha.class, fetch = FetchType.LAZY, cascade = { CascadeType.ALL })
	@JoinColumn(name = "ID_ITEM_FERIAS_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemFeriasFolha.identificador", name = "Item Ferias Folha") })
	@DinamycReportMethods(name = "Item Ferias Folha")
	public ItemIntegracaoFeriasFolha getItemFeriasFolha() {
		return itemFeriasFolha;
	}

	public void setItemFeriasFolha(ItemIntegracaoFeriasFolha itemFeriasFolha) {
		this.itemFeriasFolha = itemFeriasFolha;
	}

}
