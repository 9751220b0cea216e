/*
 * Maps ITEM_REMESSA_FOLHA_CNAB, one item of a RemessaFolhaCnab, holding a payment value and date,
 * a TIPO_EVENTO code, and lazy many-to-one links to the remittance, a RetornoFolhaCnab, a
 * Colaborador, a Titulo, a FeriasColaborador, a Recisao and four separate MovimentoFolha rows. The
 * annotations on the getters make the provider use property access. OcorrRetCnabFolha records
 * attach through a many-to-many join table that this entity owns. None of the links cascade, so
 * each referenced row must exist before this item is flushed. Equality and hashing depend on the
 * sequence-generated id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ITEM_REMESSA_FOLHA_CNAB")
@DinamycReportClass(name = "Item Remessa Folha Cnab")
@QueryClassFinder(name = "Item Remessa Folha Cnab")
public class ItemRemessaFolhaCnab implements Serializable {

	/**
	 * Null until persisted; then taken from sequence GEN_ITEM_REMESSA_FOLHA_CNAB.
	 */
	private Long identificador;
	/**
	 * Four fields share the MovimentoFolha type but each has its own join column, so setting one
	 * leaves the other three untouched and the same MovimentoFolha can sit in more than one of
	 * them.
	 */
	private MovimentoFolha adiantamento13Salario;
	private MovimentoFolha adiantamentoSalario;
	private Colaborador colaborador;
	private MovimentoFolha movimentoFolha;
	private RemessaFolhaCnab remessaFolhaCnab;
	private RetornoFolhaCnab retornoFolhaCnab;
	private MovimentoFolha salario13oColaborador;
	private Titulo titulo;
	private Double valorPgto;
	private Date dataPgto;
	private FeriasColaborador feriasColaborador;
	private Recisao recisao;
	/**
	 * Kept as a raw Short in TIPO_EVENTO; nothing in this class checks its value.
	 */
	private Short tipoEvento;

	@Id
	@Column(name = "ID_ITEM_REMESSA_FOLHA_CNAB", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_REMESSA_FOLHA_CNAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy, uncascaded link through ID_ADIANTAMENTO13_SALARIO; the getter may hand back a proxy
	 * that can only be read while the session is open.
	 */
	@ManyToOne(targetEntity = MovimentoFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ADIANTAMENTO13_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "adiantamento13Salario.identificador", name = "Adiantamento13 Salario") })
	@DinamycReportMethods(name = "Adiantamento13 Salario")
	public MovimentoFolha getAdiantamento13Salario() {
		return adiantamento13Salario;
	}

	public void setAdiantamento13Salario(MovimentoFolha adiantamento13Salario) {
		this.adiantamento13Salario = adiantamento13Salario;
	}

	/**
	 * Stored in its own column ID_ADIANTAMENTO_SALARIO, independent of adiantamento13Salario.
	 */
	@ManyToOne(targetEntity = MovimentoFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ADIANTAMENTO_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "adiantamentoSalario.identificador", name = "Adiantamento Salario") })
	@DinamycReportMethods(name = "Adiantamento Salario")
	public MovimentoFolha getAdiantamentoSalario() {
		return adiantamentoSalario;
	}

	public void setAdiantamentoSalario(MovimentoFolha adiantamentoSalario) {
		this.adiantamentoSalario = adiantamentoSalario;
	}

	/**
	 * Lazy link through ID_COLABORADOR; without cascade, the Colaborador must already be
	 * persistent.
	 */
	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	/**
	 * Third MovimentoFolha role, written to ID_MOVIMENTO_FOLHA.
	 */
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
	 * The item's foreign key ID_REMESSA_FOLHA_CNAB is written from this field.
	 */
	@ManyToOne(targetEntity = RemessaFolhaCnab.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REMESSA_FOLHA_CNAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "remessaFolhaCnab.identificador", name = "Remessa Folha Cnab") })
	@DinamycReportMethods(name = "Remessa Folha Cnab")
	public RemessaFolhaCnab getRemessaFolhaCnab() {
		return remessaFolhaCnab;
	}

	public void setRemessaFolhaCnab(RemessaFolhaCnab remessaFolhaCnab) {
		this.remessaFolhaCnab = remessaFolhaCnab;
	}

	/**
	 * The join column keeps the default nullable setting, so the item can be saved with no
	 * RetornoFolhaCnab and linked later.
	 */
	@ManyToOne(targetEntity = RetornoFolhaCnab.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RETORNO_FOLHA_CNAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "retornoFolhaCnab.identificador", name = "Retorno Folha Cnab") })
	@DinamycReportMethods(name = "Retorno Folha Cnab")
	public RetornoFolhaCnab getRetornoFolhaCnab() {
		return retornoFolhaCnab;
	}

	public void setRetornoFolhaCnab(RetornoFolhaCnab retornoFolhaCnab) {
		this.retornoFolhaCnab = retornoFolhaCnab;
	}

	/**
	 * Fourth MovimentoFolha role, in ID_SALARIO13O_COLABORADOR.
	 */
	@ManyToOne(targetEntity = MovimentoFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SALARIO13O_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "salario13oColaborador.identificador", name = "Salario13o Colaborador") })
	@DinamycReportMethods(name = "Salario13o Colaborador")
	public MovimentoFolha getSalario13oColaborador() {
		return salario13oColaborador;
	}

	public void setSalario13oColaborador(MovimentoFolha salario13oColaborador) {
		this.salario13oColaborador = salario13oColaborador;
	}

	@ManyToOne(targetEntity = Titulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "titulo.identificador", name = "Titulo") })
	@DinamycReportMethods(name = "Titulo")
	public Titulo getTitulo() {
		return titulo;
	}

	public void setTitulo(Titulo titulo) {
		this.titulo = titulo;
	}

	/**
	 * Stored as given in VALOR_PGTO; no rounding or sign check happens here.
	 */
	@Column(name = "VALOR_PGTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorPgto", name = "Valor Pgto") })
	@DinamycReportMethods(name = "Valor Pgto")
	public Double getValorPgto() {
		return valorPgto;
	}

	public void setValorPgto(Double valorPgto) {
		this.valorPgto = valorPgto;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day set here is dropped on
	 * store and reads back as midnight.
	 */
	@Column(name = "DATA_PGTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPgto", name = "Data Pgto") })
	@DinamycReportMethods(name = "Data Pgto")
	public Date getDataPgto() {
		return dataPgto;
	}

	public void setDataPgto(Date dataPgto) {
		this.dataPgto = dataPgto;
	}

	/**
	 * Lazy link through ID_FERIAS_COLABORADOR, nullable like the other joins.
	 */
	@ManyToOne(targetEntity = FeriasColaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FERIAS_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "feriasColaborador.identificador", name = "Ferias Colaborador") })
	@DinamycReportMethods(name = "Ferias Colaborador")
	public FeriasColaborador getFeriasColaborador() {
		return feriasColaborador;
	}

	public void setFeriasColaborador(FeriasColaborador feriasColaborador) {
		this.feriasColaborador = feriasColaborador;
	}

	/**
	 * Lazy link through ID_RECISAO, nullable like the other joins.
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

	@Column(name = "TIPO_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEvento", name = "Tipo Evento") })
	@DinamycReportMethods(name = "Tipo Evento")
	public Short getTipoEvento() {
		return tipoEvento;
	}

	public void setTipoEvento(Short tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	@Override
	public String toString() {
		// Prints the id, or "null" for an unsaved item.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof and getter access let a Hibernate proxy of this class compare by id.
		if (!(other instanceof ItemRemessaFolhaCnab))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemRemessaFolhaCnab castOther = (ItemRemessaFolhaCnab) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With a null id the hash is HashCodeBuilder's 17 * 37 = 629; it changes once the id is
		// assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Declared after the other members but mapped like them through its getter; it starts empty so
	 * occurrences can be added before the first save.
	 */
	private List<OcorrRetCnabFolha> ocorrRetCnabFolha = new ArrayList<OcorrRetCnabFolha>();

	/**
	 * Return occurrences of this item, kept in the link table ITEM_REMES_FOLHA_OCORR_RET (the CNAB
	 * utilities delete those links by item id before deleting the item).
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "ITEM_REMES_FOLHA_OCORR_RET", joinColumns = { @JoinColumn(name = "ID_ITEM_REMESSA_FOLHA_CNAB") }, inverseJoinColumns = { @JoinColumn(name = "ID_OCORR_RET_CNAB_FOLHA") })
	@DinamycReportMethods(name = "Ocorrencias Retorno")
	public List<OcorrRetCnabFolha> getOcorrRetCnabFolha() {
		// This entity owns the join table, so the link rows follow this list's contents at flush;
		// with no cascade declared, each OcorrRetCnabFolha added must already be persistent.
		return ocorrRetCnabFolha;
	}

	public void setOcorrRetCnabFolha(List<OcorrRetCnabFolha> ocorrRetCnabFolha) {
		this.ocorrRetCnabFolha = ocorrRetCnabFolha;
	}

}
