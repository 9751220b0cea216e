/*
 * Maps one row of ESTOQUE_TERCEIROS, which links a Pessoa, a NaturezaOperacao and an item from
 * either ItemNotaFiscalPropria or ItemNotaTerceiros, and can point to another EstoqueTerceiros row
 * as its parent. Every association is lazy and nullable, and nothing in the class requires any of
 * them or checks that they agree. toString, equals and hashCode read only the key, so they never
 * walk the parent chain or load a link.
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
@Table(name = "ESTOQUE_TERCEIROS")
@DinamycReportClass(name = "Estoque Terceiros")
@QueryClassFinder(name = "Estoque Terceiros")
public class EstoqueTerceiros implements Serializable {

	private Long identificador;
	/**
	 * desativaMovTerceiros is a Short flag that may be null. The class gives no meaning to its
	 * values, so any check on it is done by the code that reads it.
	 */
	private Short desativaMovTerceiros;
	private EstoqueTerceiros estoqueTercMae;
	private ItemNotaFiscalPropria itemNotaPropria;
	private ItemNotaTerceiros itemNotaTerceiros;
	private NaturezaOperacao naturezaOperacao;
	private Pessoa pessoaParceiro;

	@Id
	@Column(name = "ID_ESTOQUE_TERCEIROS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ESTOQUE_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DESATIVA_MOV_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "desativaMovTerceiros", name = "Desativa Mov Terceiros") })
	@DinamycReportMethods(name = "Desativa Mov Terceiros")
	public Short getDesativaMovTerceiros() {
		return desativaMovTerceiros;
	}

	public void setDesativaMovTerceiros(Short desativaMovTerceiros) {
		this.desativaMovTerceiros = desativaMovTerceiros;
	}

	/**
	 * This is a self-reference: ID_ESTOQUE_TERC_MAE holds the key of another row in the same
	 * table. Code that follows estoqueTercMae repeatedly gets no protection against a cycle from
	 * this class.
	 */
	@ManyToOne(targetEntity = EstoqueTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ESTOQUE_TERC_MAE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "estoqueTercMae.identificador", name = "Estoque Terc Mae") })
	@DinamycReportMethods(name = "Estoque Terc Mae")
	public EstoqueTerceiros getEstoqueTercMae() {
		return estoqueTercMae;
	}

	public void setEstoqueTercMae(EstoqueTerceiros estoqueTercMae) {
		this.estoqueTercMae = estoqueTercMae;
	}

	/**
	 * Both itemNotaPropria and itemNotaTerceiros are mapped independently. A row may have one,
	 * both or neither, because the class enforces no rule between them.
	 */
	@ManyToOne(targetEntity = ItemNotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_NOTA_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemNotaPropria.identificador", name = "Item Nota Propria") })
	@DinamycReportMethods(name = "Item Nota Propria")
	public ItemNotaFiscalPropria getItemNotaPropria() {
		return itemNotaPropria;
	}

	public void setItemNotaPropria(ItemNotaFiscalPropria itemNotaPropria) {
		this.itemNotaPropria = itemNotaPropria;
	}

	/**
	 * The finder path "itemNotaTerceiros.identificador" filters by the item's key. Like the other
	 * links, it loads lazily.
	 */
	@ManyToOne(targetEntity = ItemNotaTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_NOTA_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemNotaTerceiros.identificador", name = "Item Nota Terceiros") })
	@DinamycReportMethods(name = "Item Nota Terceiros")
	public ItemNotaTerceiros getItemNotaTerceiros() {
		return itemNotaTerceiros;
	}

	public void setItemNotaTerceiros(ItemNotaTerceiros itemNotaTerceiros) {
		this.itemNotaTerceiros = itemNotaTerceiros;
	}

	/**
	 * NaturezaOperacao is a many-to-one link owned here. Setting it writes ID_NATUREZA_OPERACAO on
	 * flush.
	 */
	@ManyToOne(targetEntity = NaturezaOperacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NATUREZA_OPERACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naturezaOperacao.identificador", name = "Natureza Operacao") })
	@DinamycReportMethods(name = "Natureza Operacao")
	public NaturezaOperacao getNaturezaOperacao() {
		return naturezaOperacao;
	}

	public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
		this.naturezaOperacao = naturezaOperacao;
	}

	/**
	 * The partner Pessoa is stored through ID_PESSOA_PARCEIRO and may be null.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_PARCEIRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaParceiro.identificador", name = "Pessoa Parceiro") })
	@DinamycReportMethods(name = "Pessoa Parceiro")
	public Pessoa getPessoaParceiro() {
		return pessoaParceiro;
	}

	public void setPessoaParceiro(Pessoa pessoaParceiro) {
		this.pessoaParceiro = pessoaParceiro;
	}

	@Override
	public String toString() {
		// Only the key is printed, so logging a row does not load its parent or items.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EstoqueTerceiros))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EstoqueTerceiros castOther = (EstoqueTerceiros) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// The parent and the linked items are not compared. Equality is the key comparison
			// alone, so two rows with the same key are equal even if their parents differ in
			// memory.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashing only the key means a row whose parent link is changed keeps the same hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
