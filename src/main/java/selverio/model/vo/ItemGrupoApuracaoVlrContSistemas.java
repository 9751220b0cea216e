/*
 * Maps one row of table ITEM_GRUPO_APURACAO_VLR_CONT_SI as a JPA entity. Each row has a
 * sequence-generated id and lazy many-to-one links to a client record, a monthly cost, a parent
 * group and two separate Rps rows. It also holds a set of nullable Double amounts and four child
 * collections that the item owns through cascade and orphan removal. All mapping annotations sit
 * on the getters, so the persistence provider reads and writes state through the accessors.
 * Equality and hashing rest only on the id, with object identity as the fallback for unsaved
 * instances.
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
@Table(name = "ITEM_GRUPO_APURACAO_VLR_CONT_SI")
@DinamycReportClass(name = "Item Grupo Apuracao Vlr Cont Sistemas")
@QueryClassFinder(name = "Item Grupo Apuracao Vlr Cont Sistemas")
public class ItemGrupoApuracaoVlrContSistemas implements Serializable {

	/**
	 * Null until the entity is persisted or an id is set by hand; equals, hashCode and toString
	 * all key off this one value.
	 */
	private Long identificador;
	private ClienteFinancContSistemas clienteFinancContSistemas;
	private CustoMensal custoMensal;
	private GrupoApuracaoVlrContSistemas grupoApuracaoVlrContSistemas;
	/**
	 * Boxed Short, so the column can hold null as well as a number; no range is checked in this
	 * class.
	 */
	private Short infValorFatMensal;
	private Rps rpsMensal;
	private Rps rpsVenda;
	/**
	 * The amounts are boxed Doubles, so null (nothing stored) stays distinct from 0.0, and callers
	 * doing arithmetic must handle null before unboxing or get a NullPointerException.
	 */
	private Double valorCredito;
	private Double valorDebito;
	private Double valorFatMensInf;
	private Double valorMensal;
	private Double valorOutrosServicos;
	private Double valorReembolso;
	private Double valorRenegociacao;
	private Double valorVenda;
	/**
	 * Each child list starts as an empty ArrayList, so a new item returns an empty list rather
	 * than null until a setter replaces it.
	 */
	private List<GrApuracaoCredDebValorTouch> creditoValorTouch = new ArrayList<GrApuracaoCredDebValorTouch>();
	private List<GrApuracaoItemVendaTouch> itemVendaServicosTouch = new ArrayList<GrApuracaoItemVendaTouch>();
	private List<ItemOutrosServicosApuracao> itensOutrosServicosApuracao = new ArrayList<ItemOutrosServicosApuracao>();
	private List<ItemReembolsoApuracao> itensReembolsoApuracao = new ArrayList<ItemReembolsoApuracao>();
	/**
	 * Stored exactly as set; nothing in this class derives it from the other amounts.
	 */
	private Double valorTotal;

	/**
	 * The id is drawn from the database sequence GEN_ITEM_GRUPO_APURACAO_VLR_CON through the
	 * generator named "sequence"; the column is declared non-null and unique.
	 */
	@Id
	@Column(name = "ID_ITEM_GRUPO_APURACAO_VLR_CONT", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_GRUPO_APURACAO_VLR_CON")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch: the client row is loaded on first access through this getter, so it must be read
	 * while a persistence context is open. The finder path clienteFinancContSistemas.identificador
	 * depends on this property name and on the target's id property.
	 */
	@ManyToOne(targetEntity = ClienteFinancContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE_FINANC_CONT_SISTEMAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "clienteFinancContSistemas.identificador", name = "Cliente Financ Cont Sistemas") })
	@DinamycReportMethods(name = "Cliente Financ Cont Sistemas")
	public ClienteFinancContSistemas getClienteFinancContSistemas() {
		return clienteFinancContSistemas;
	}

	public void setClienteFinancContSistemas(ClienteFinancContSistemas clienteFinancContSistemas) {
		this.clienteFinancContSistemas = clienteFinancContSistemas;
	}

	@ManyToOne(targetEntity = CustoMensal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CUSTO_MENSAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "custoMensal.identificador", name = "Custo Mensal") })
	@DinamycReportMethods(name = "Custo Mensal")
	public CustoMensal getCustoMensal() {
		return custoMensal;
	}

	public void setCustoMensal(CustoMensal custoMensal) {
		this.custoMensal = custoMensal;
	}

	@ManyToOne(targetEntity = GrupoApuracaoVlrContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_APURACAO_VLR_CONT_SIST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoApuracaoVlrContSistemas.identificador", name = "Grupo Apuracao Vlr Cont Sistemas") })
	@DinamycReportMethods(name = "Grupo Apuracao Vlr Cont Sistemas")
	public GrupoApuracaoVlrContSistemas getGrupoApuracaoVlrContSistemas() {
		return grupoApuracaoVlrContSistemas;
	}

	public void setGrupoApuracaoVlrContSistemas(GrupoApuracaoVlrContSistemas grupoApuracaoVlrContSistemas) {
		this.grupoApuracaoVlrContSistemas = grupoApuracaoVlrContSistemas;
	}

	@Column(name = "INF_VALOR_FAT_MENSAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "infValorFatMensal", name = "Inf Valor Fat Mensal") })
	@DinamycReportMethods(name = "Inf Valor Fat Mensal")
	public Short getInfValorFatMensal() {
		return infValorFatMensal;
	}

	public void setInfValorFatMensal(Short infValorFatMensal) {
		this.infValorFatMensal = infValorFatMensal;
	}

	/**
	 * rpsMensal and rpsVenda both point to Rps and differ only by their join columns,
	 * ID_RPS_MENSAL and ID_RPS_VENDA; nothing here stops one Rps row from being referenced by
	 * both.
	 */
	@ManyToOne(targetEntity = Rps.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RPS_MENSAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "rpsMensal.identificador", name = "Rps Mensal") })
	@DinamycReportMethods(name = "Rps Mensal")
	public Rps getRpsMensal() {
		return rpsMensal;
	}

	public void setRpsMensal(Rps rpsMensal) {
		this.rpsMensal = rpsMensal;
	}

	@ManyToOne(targetEntity = Rps.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_RPS_VENDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "rpsVenda.identificador", name = "Rps Venda") })
	@DinamycReportMethods(name = "Rps Venda")
	public Rps getRpsVenda() {
		return rpsVenda;
	}

	public void setRpsVenda(Rps rpsVenda) {
		this.rpsVenda = rpsVenda;
	}

	@Column(name = "VALOR_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorCredito", name = "Valor Credito") })
	@DinamycReportMethods(name = "Valor Credito")
	public Double getValorCredito() {
		return valorCredito;
	}

	public void setValorCredito(Double valorCredito) {
		this.valorCredito = valorCredito;
	}

	@Column(name = "VALOR_DEBITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDebito", name = "Valor Debito") })
	@DinamycReportMethods(name = "Valor Debito")
	public Double getValorDebito() {
		return valorDebito;
	}

	public void setValorDebito(Double valorDebito) {
		this.valorDebito = valorDebito;
	}

	@Column(name = "VALOR_FAT_MENS_INF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorFatMensInf", name = "Valor Fat Mens Inf") })
	@DinamycReportMethods(name = "Valor Fat Mens Inf")
	public Double getValorFatMensInf() {
		return valorFatMensInf;
	}

	public void setValorFatMensInf(Double valorFatMensInf) {
		this.valorFatMensInf = valorFatMensInf;
	}

	@Column(name = "VALOR_MENSAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorMensal", name = "Valor Mensal") })
	@DinamycReportMethods(name = "Valor Mensal")
	public Double getValorMensal() {
		return valorMensal;
	}

	public void setValorMensal(Double valorMensal) {
		this.valorMensal = valorMensal;
	}

	@Column(name = "VALOR_OUTROS_SERVICOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorOutrosServicos", name = "Valor Outros Servicos") })
	@DinamycReportMethods(name = "Valor Outros Servicos")
	public Double getValorOutrosServicos() {
		return valorOutrosServicos;
	}

	public void setValorOutrosServicos(Double valorOutrosServicos) {
		this.valorOutrosServicos = valorOutrosServicos;
	}

	@Column(name = "VALOR_REEMBOLSO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorReembolso", name = "Valor Reembolso") })
	@DinamycReportMethods(name = "Valor Reembolso")
	public Double getValorReembolso() {
		return valorReembolso;
	}

	public void setValorReembolso(Double valorReembolso) {
		this.valorReembolso = valorReembolso;
	}

	@Column(name = "VALOR_RENEGOCIACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorRenegociacao", name = "Valor Renegociacao") })
	@DinamycReportMethods(name = "Valor Renegociacao")
	public Double getValorRenegociacao() {
		return valorRenegociacao;
	}

	public void setValorRenegociacao(Double valorRenegociacao) {
		this.valorRenegociacao = valorRenegociacao;
	}

	@Column(name = "VALOR_VENDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorVenda", name = "Valor Venda") })
	@DinamycReportMethods(name = "Valor Venda")
	public Double getValorVenda() {
		return valorVenda;
	}

	public void setValorVenda(Double valorVenda) {
		this.valorVenda = valorVenda;
	}

	/**
	 * The child entity holds the foreign key through its property itemGrupoApuracao. Cascade ALL
	 * saves and deletes children together with this item, and orphanRemoval deletes a child row
	 * once it is taken out of this list. FetchMode.SELECT loads the list with its own query on
	 * first access.
	 */
	@OneToMany(mappedBy = "itemGrupoApuracao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Credito Valor Touch")
	public List<GrApuracaoCredDebValorTouch> getCreditoValorTouch() {
		return creditoValorTouch;
	}

	public void setCreditoValorTouch(List<GrApuracaoCredDebValorTouch> creditoValorTouch) {
		this.creditoValorTouch = creditoValorTouch;
	}

	@OneToMany(mappedBy = "itemGrupoApuracao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Venda Servicos Touch")
	public List<GrApuracaoItemVendaTouch> getItemVendaServicosTouch() {
		return itemVendaServicosTouch;
	}

	public void setItemVendaServicosTouch(List<GrApuracaoItemVendaTouch> itemVendaServicosTouch) {
		this.itemVendaServicosTouch = itemVendaServicosTouch;
	}

	/**
	 * Unlike the two lists above, these children map back through a property named
	 * itemGrupoApuracaoVlrContSistemas, and renaming either side breaks the mapping. The
	 * collections carry only a report label and no query-finder entry, unlike the scalar columns.
	 */
	@OneToMany(mappedBy = "itemGrupoApuracaoVlrContSistemas", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Outros Servicos Apuracao")
	public List<ItemOutrosServicosApuracao> getItensOutrosServicosApuracao() {
		return itensOutrosServicosApuracao;
	}

	public void setItensOutrosServicosApuracao(List<ItemOutrosServicosApuracao> itensOutrosServicosApuracao) {
		this.itensOutrosServicosApuracao = itensOutrosServicosApuracao;
	}

	@OneToMany(mappedBy = "itemGrupoApuracaoVlrContSistemas", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Reembolso Apuracao")
	public List<ItemReembolsoApuracao> getItensReembolsoApuracao() {
		return itensReembolsoApuracao;
	}

	public void setItensReembolsoApuracao(List<ItemReembolsoApuracao> itensReembolsoApuracao) {
		this.itensReembolsoApuracao = itensReembolsoApuracao;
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
		// Prints only the id, so an unsaved instance shows as the text "null" and two distinct
		// objects with the same id print identically.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument fails instanceof and returns false; instances of subclasses pass the
		// check.
		if (!(other instanceof ItemGrupoApuracaoVlrContSistemas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemGrupoApuracaoVlrContSistemas castOther = (ItemGrupoApuracaoVlrContSistemas) other;
		// Example: two instances that both carry id 7 are equal even if every amount differs. An
		// instance with id 7 and one with no id go to the identity fallback, so they are unequal
		// unless they are the same object.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id alone, so instances that are equal by id share a hash. Every instance
		// without an id gets the same value, the one HashCodeBuilder produces for a single null.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
