/*
 * Maps a CONTRATO_LOCACAO row as a JPA entity. The row ties together a Cliente, an Empresa, a
 * CondicoesPagamento, a TipoContratoLocacao, a GrupoContrLocacao, a FechamentoContratoLocacao and
 * a single ItemContratoLocacao, along with two day-only dates, a contract number, a parcelas text,
 * a preContrato short and a Double total. Two child lists, of ItemContratoLocacao and
 * RepresentanteContratoComissao, are owned by the children through their contratoLocacao property.
 * Every operation on the contract cascades to those children. All associations load lazily, and
 * equality and hashing use only the generated id.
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
@Table(name = "CONTRATO_LOCACAO")
@DinamycReportClass(name = "Contrato Locacao")
@QueryClassFinder(name = "Contrato Locacao")
public class ContratoLocacao implements Serializable {

	private Long identificador;
	private Cliente cliente;
	private CondicoesPagamento condicoesPagamento;
	private Date dataFinalVigencia;
	private Date dataInicialVigencia;
	private Empresa empresa;
	private FechamentoContratoLocacao fechamentoContratoLocacao;
	private GrupoContrLocacao grupoContrLocacao;
	/**
	 * A single item reference kept in this table's own ID_ITEM_CONTRATO_LOCACAO column. It is
	 * separate from the itensContratoLocacao list below, and nothing here keeps the two in step.
	 */
	private ItemContratoLocacao itemContratoLocacao;
	/**
	 * Starts as an empty ArrayList so a new contract can collect items before it is saved. On
	 * load, the provider supplies its own tracked collection through the setter.
	 */
	private List<ItemContratoLocacao> itensContratoLocacao = new ArrayList<ItemContratoLocacao>();
	private Integer numeroContrato;
	private String parcelas;
	private Short preContrato;
	/**
	 * Starts empty for the same reason as itensContratoLocacao, so callers can add
	 * RepresentanteContratoComissao children to a new contract without a null check.
	 */
	private List<RepresentanteContratoComissao> representantesContrato = new ArrayList<RepresentanteContratoComissao>();
	private TipoContratoLocacao tipoContrato;
	private Double valorTotal;

	/**
	 * The id is drawn from GEN_CONTRATO_LOCACAO on persist. It stays null on a new contract, and
	 * until then equals falls back to object identity.
	 */
	@Id
	@Column(name = "ID_CONTRATO_LOCACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONTRATO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Like the other many-to-one links here, this one is lazy and has no cascade. The referenced
	 * Cliente must already be persisted or managed when the contract is flushed. Reading anything
	 * but its id outside a session can fail on the proxy.
	 */
	@ManyToOne(targetEntity = Cliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cliente.identificador", name = "Cliente") })
	@DinamycReportMethods(name = "Cliente")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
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
	 * TemporalType.DATE keeps only the calendar day, so any time of day set on the Date is dropped
	 * when it is written.
	 */
	@Column(name = "DATA_FINAL_VIGENCIA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinalVigencia", name = "Data Final Vigencia") })
	@DinamycReportMethods(name = "Data Final Vigencia")
	public Date getDataFinalVigencia() {
		return dataFinalVigencia;
	}

	public void setDataFinalVigencia(Date dataFinalVigencia) {
		this.dataFinalVigencia = dataFinalVigencia;
	}

	/**
	 * Stored day-only in the same way as dataFinalVigencia. Nothing in this class checks that this
	 * date comes before the final one.
	 */
	@Column(name = "DATA_INICIAL_VIGENCIA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicialVigencia", name = "Data Inicial Vigencia") })
	@DinamycReportMethods(name = "Data Inicial Vigencia")
	public Date getDataInicialVigencia() {
		return dataInicialVigencia;
	}

	public void setDataInicialVigencia(Date dataInicialVigencia) {
		this.dataInicialVigencia = dataInicialVigencia;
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

	@ManyToOne(targetEntity = FechamentoContratoLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FECHAMENTO_CONTRATO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechamentoContratoLocacao.identificador", name = "Fechamento Contrato Locacao") })
	@DinamycReportMethods(name = "Fechamento Contrato Locacao")
	public FechamentoContratoLocacao getFechamentoContratoLocacao() {
		return fechamentoContratoLocacao;
	}

	public void setFechamentoContratoLocacao(FechamentoContratoLocacao fechamentoContratoLocacao) {
		this.fechamentoContratoLocacao = fechamentoContratoLocacao;
	}

	@ManyToOne(targetEntity = GrupoContrLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_CONTR_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoContrLocacao.identificador", name = "Grupo Contr Locacao") })
	@DinamycReportMethods(name = "Grupo Contr Locacao")
	public GrupoContrLocacao getGrupoContrLocacao() {
		return grupoContrLocacao;
	}

	public void setGrupoContrLocacao(GrupoContrLocacao grupoContrLocacao) {
		this.grupoContrLocacao = grupoContrLocacao;
	}

	/**
	 * Maps the single itemContratoLocacao field, not the list. Its query path is
	 * itemContratoLocacao.identificador.
	 */
	@ManyToOne(targetEntity = ItemContratoLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_CONTRATO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemContratoLocacao.identificador", name = "Item Contrato Locacao") })
	@DinamycReportMethods(name = "Item Contrato Locacao")
	public ItemContratoLocacao getItemContratoLocacao() {
		return itemContratoLocacao;
	}

	public void setItemContratoLocacao(ItemContratoLocacao itemContratoLocacao) {
		this.itemContratoLocacao = itemContratoLocacao;
	}

	/**
	 * mappedBy makes ItemContratoLocacao.contratoLocacao the owning side. An item added to this
	 * list without that property pointing back at this contract is saved with an empty foreign
	 * key. CascadeType.ALL persists, merges and deletes items along with the contract, and
	 * orphanRemoval deletes an item taken out of the list at flush. FetchMode.SELECT loads the
	 * list with its own query the first time it is accessed.
	 */
	@OneToMany(mappedBy = "contratoLocacao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Contrato Locacao")
	public List<ItemContratoLocacao> getItensContratoLocacao() {
		return itensContratoLocacao;
	}

	/**
	 * On a loaded contract, change the list the getter returns rather than passing in a new one.
	 * Hibernate tracks an orphan-removal collection by reference and rejects a replaced one at
	 * flush.
	 */
	public void setItensContratoLocacao(List<ItemContratoLocacao> itensContratoLocacao) {
		this.itensContratoLocacao = itensContratoLocacao;
	}

	@Column(name = "NUMERO_CONTRATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroContrato", name = "Numero Contrato") })
	@DinamycReportMethods(name = "Numero Contrato")
	public Integer getNumeroContrato() {
		return numeroContrato;
	}

	public void setNumeroContrato(Integer numeroContrato) {
		this.numeroContrato = numeroContrato;
	}

	/**
	 * length = 100 sizes the PARCELAS column when the schema is generated. The class itself does
	 * not limit the string.
	 */
	@Column(name = "PARCELAS", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parcelas", name = "Parcelas") })
	@DinamycReportMethods(name = "Parcelas")
	public String getParcelas() {
		return parcelas;
	}

	public void setParcelas(String parcelas) {
		this.parcelas = parcelas;
	}

	@Column(name = "PRE_CONTRATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "preContrato", name = "Pre Contrato") })
	@DinamycReportMethods(name = "Pre Contrato")
	public Short getPreContrato() {
		return preContrato;
	}

	public void setPreContrato(Short preContrato) {
		this.preContrato = preContrato;
	}

	/**
	 * Follows the same ownership, cascade and orphan-removal rules as the item list. Each
	 * RepresentanteContratoComissao must point back through its contratoLocacao property, and
	 * removing one from the list deletes its row.
	 */
	@OneToMany(mappedBy = "contratoLocacao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Representantes Contrato")
	public List<RepresentanteContratoComissao> getRepresentantesContrato() {
		return representantesContrato;
	}

	/**
	 * Follows the same by-reference rule as setItensContratoLocacao: on a managed contract, mutate
	 * the existing list instead of replacing it.
	 */
	public void setRepresentantesContrato(List<RepresentanteContratoComissao> representantesContrato) {
		this.representantesContrato = representantesContrato;
	}

	/**
	 * The property is named tipoContrato, while the entity type is TipoContratoLocacao and the
	 * column is ID_TIPO_CONTRATO. Query paths use the property name.
	 */
	@ManyToOne(targetEntity = TipoContratoLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CONTRATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoContrato.identificador", name = "Tipo Contrato") })
	@DinamycReportMethods(name = "Tipo Contrato")
	public TipoContratoLocacao getTipoContrato() {
		return tipoContrato;
	}

	public void setTipoContrato(TipoContratoLocacao tipoContrato) {
		this.tipoContrato = tipoContrato;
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

	@Override
	public String toString() {
		// Prints only the id, so an unsaved contract prints as "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ContratoLocacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ContratoLocacao castOther = (ContratoLocacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's 17 and 37, a null id hashes to 629 and id 10 hashes to 639.
		// Assigning the id changes the hash, so save a contract before keying a hash-based
		// collection by it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
