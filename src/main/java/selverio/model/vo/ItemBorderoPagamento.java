/*
 * Maps a row of ITEM_BORDERO_PAGAMENTO to a JPA entity with property access. Because @Id sits on
 * getIdentificador, the provider reads and writes state through the getters and setters, so every
 * mapping annotation belongs on a getter and the fields carry none. Six lazy many-to-one links
 * reach ContaSalarioColaborador, FinalidadeTransferenciaDoc, FinalidadeTransferenciaTed,
 * FormaLancamentoCnabPagamento, ItemLiberacaoTitulo and the parent BorderoPagamento, next to a
 * date, an amount and a Short flag. Each getter also carries a dynamic-report label and a query
 * finder entry, while equals, hashCode and toString all read the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ITEM_BORDERO_PAGAMENTO")
@DinamycReportClass(name = "Item Bordero Pagamento")
@QueryClassFinder(name = "Item Bordero Pagamento")
public class ItemBorderoPagamento implements Serializable {

	/**
	 * Null on a new instance until the provider assigns it when the entity is persisted.
	 */
	private Long identificador;
	private Short compoeRemessa;
	private ContaSalarioColaborador contaBancaria;
	private Date dataPagamento;
	private FinalidadeTransferenciaDoc finalidadeDoc;
	private FinalidadeTransferenciaTed finalidadeTed;
	private FormaLancamentoCnabPagamento formaLancamento;
	private ItemLiberacaoTitulo itemLiberacao;
	private Double valorPago;
	private BorderoPagamento borderoPagamento;

	@Id
	@Column(name = "ID_ITEM_BORDERO_PAGAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_BORDERO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A wrapper Short, so an unset COMPOE_REMESSA stays null rather than 0, and unboxing it into a
	 * primitive would throw NullPointerException.
	 */
	@Column(name = "COMPOE_REMESSA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "compoeRemessa", name = "Compoe Remessa") })
	@DinamycReportMethods(name = "Compoe Remessa")
	public Short getCompoeRemessa() {
		return compoeRemessa;
	}

	public void setCompoeRemessa(Short compoeRemessa) {
		this.compoeRemessa = compoeRemessa;
	}

	/**
	 * With LAZY fetch the getter may return an uninitialized Hibernate proxy, and touching its
	 * state after the session closes fails. The finder entry goes through
	 * contaBancaria.identificador, the related entity's id.
	 */
	@ManyToOne(targetEntity = ContaSalarioColaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTA_BANCARIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contaBancaria.identificador", name = "Conta Bancaria") })
	@DinamycReportMethods(name = "Conta Bancaria")
	public ContaSalarioColaborador getContaBancaria() {
		return contaBancaria;
	}

	public void setContaBancaria(ContaSalarioColaborador contaBancaria) {
		this.contaBancaria = contaBancaria;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day set on the Date is not
	 * stored.
	 */
	@Column(name = "DATA_PAGAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPagamento", name = "Data Pagamento") })
	@DinamycReportMethods(name = "Data Pagamento")
	public Date getDataPagamento() {
		return dataPagamento;
	}

	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	/**
	 * The DOC and TED links are separate columns, ID_FINALIDADE_DOC and ID_FINALIDADE_TED, and
	 * nothing in this class requires one or forbids both.
	 */
	@ManyToOne(targetEntity = FinalidadeTransferenciaDoc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FINALIDADE_DOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "finalidadeDoc.identificador", name = "Finalidade Doc") })
	@DinamycReportMethods(name = "Finalidade Doc")
	public FinalidadeTransferenciaDoc getFinalidadeDoc() {
		return finalidadeDoc;
	}

	public void setFinalidadeDoc(FinalidadeTransferenciaDoc finalidadeDoc) {
		this.finalidadeDoc = finalidadeDoc;
	}

	@ManyToOne(targetEntity = FinalidadeTransferenciaTed.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FINALIDADE_TED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "finalidadeTed.identificador", name = "Finalidade Ted") })
	@DinamycReportMethods(name = "Finalidade Ted")
	public FinalidadeTransferenciaTed getFinalidadeTed() {
		return finalidadeTed;
	}

	public void setFinalidadeTed(FinalidadeTransferenciaTed finalidadeTed) {
		this.finalidadeTed = finalidadeTed;
	}

	@ManyToOne(targetEntity = FormaLancamentoCnabPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FORMA_LANCAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "formaLancamento.identificador", name = "Forma Lancamento") })
	@DinamycReportMethods(name = "Forma Lancamento")
	public FormaLancamentoCnabPagamento getFormaLancamento() {
		return formaLancamento;
	}

	public void setFormaLancamento(FormaLancamentoCnabPagamento formaLancamento) {
		this.formaLancamento = formaLancamento;
	}

	@ManyToOne(targetEntity = ItemLiberacaoTitulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_LIBERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemLiberacao.identificador", name = "Item Liberacao") })
	@DinamycReportMethods(name = "Item Liberacao")
	public ItemLiberacaoTitulo getItemLiberacao() {
		return itemLiberacao;
	}

	public void setItemLiberacao(ItemLiberacaoTitulo itemLiberacao) {
		this.itemLiberacao = itemLiberacao;
	}

	/**
	 * A wrapper Double, so the column may be null, and reading it into a primitive double would
	 * throw on unboxing.
	 */
	@Column(name = "VALOR_PAGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorPago", name = "Valor Pago") })
	@DinamycReportMethods(name = "Valor Pago")
	public Double getValorPago() {
		return valorPago;
	}

	public void setValorPago(Double valorPago) {
		this.valorPago = valorPago;
	}

	/**
	 * This side holds ID_BORDERO_PAGAMENTO, so the foreign key to the parent is written from this
	 * property when the row is saved.
	 */
	@ManyToOne(targetEntity = BorderoPagamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BORDERO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "borderoPagamento.identificador", name = "Bordero Pagamento") })
	@DinamycReportMethods(name = "Bordero Pagamento")
	public BorderoPagamento getBorderoPagamento() {
		return borderoPagamento;
	}

	public void setBorderoPagamento(BorderoPagamento borderoPagamento) {
		this.borderoPagamento = borderoPagamento;
	}

	@Override
	public String toString() {
		// String.valueOf yields "42" for id 42 and the text "null" for an unsaved item, without
		// throwing.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof and returns false, while subclasses, such as Hibernate
		// proxies of this entity, pass.
		if (!(other instanceof ItemBorderoPagamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemBorderoPagamento castOther = (ItemBorderoPagamento) other;
		// Both ids are read through getIdentificador rather than the field, so a subclass that
		// overrides the getter supplies its own id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Object.equals is identity, so two unsaved items with identical fields are unequal, and
		// so are a saved item with id 7 and an unsaved one.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so id 5 gives 17*37 + 5 = 634. A null
		// id gives 629, so every unsaved item shares 629 and the hash changes once the id is
		// assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
