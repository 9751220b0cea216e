/*
 * Maps one row of GRADE_ITEM_PEDIDO through JPA and Hibernate, linking an ItemPedido to a GradeCor
 * with a quantity and a short reservation flag. The mapping annotations sit on the getters, so the
 * provider reads and writes state through the getter and setter pairs rather than the fields.
 * Three child lists belong to this row through cascades, and equality and hashing follow the
 * generated identifier. A version timestamp guards concurrent updates, and one transient field
 * holds a stock balance in memory only.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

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
import javax.persistence.Transient;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;
import selverio.model.impl.SaldoEstoqueGeralBasico;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name="GRADE_ITEM_PEDIDO")
@DinamycReportClass(name="Grade Item Pedido")
public class GradeItemPedido implements Serializable{

	private Long identificador;
	private ItemPedido itemPedido;
	private GradeCor gradeCor;
	private Double quantidade;
	private SaldoEstoqueGeralBasico saldoEstoqueGradeTransient;
	private Short reservarEstoque;
	private List<ItemPlanProdLinProdGrPedido> itensPlanProdLinProd = new ArrayList<ItemPlanProdLinProdGrPedido>();
	private List<ItemPlanProdEncProdGrPedido> itensPlanProdEncProd = new ArrayList<ItemPlanProdEncProdGrPedido>();
	private List<GradeItemPedidoLoteFab> lotesFabricacao = new ArrayList<GradeItemPedidoLoteFab>();
	private Timestamp dataAtualizacao;

	
	/**
	 * Starts the quantity and the reservation flag at zero rather than null, so a new instance
	 * already meets the non-null QUANTIDADE column.
	 */
	public GradeItemPedido(){
		this.quantidade = 0d;
		this.reservarEstoque = (short) 0;
	}
	
	/**
	 * Runs the no-argument constructor first so the zero defaults still apply before the grade is
	 * attached.
	 */
	public GradeItemPedido(GradeCor grade){
		this();
		this.gradeCor = grade;
	}
	
	/**
	 * The value comes from the GEN_GRADE_ITEM_PEDIDO sequence and stays null until the entity is
	 * persisted.
	 */
	@Id
	@Column(name="ID_GRADE_ITEM_PEDIDO", nullable=false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO )
	@SequenceGenerator( name="sequence", sequenceName = "GEN_GRADE_ITEM_PEDIDO")
	@QueryFieldsFinder(fields={@QueryFieldFinder(field = "identificador", name= "Identificador")} )
	@DinamycReportMethods(name="Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	/**
	 * Lazy loading means the parent may be a proxy that is loaded on first access and needs an
	 * open session for that. The join column is non-null, so itemPedido must be set before insert.
	 */
	@ManyToOne(targetEntity=ItemPedido.class, fetch=FetchType.LAZY)
	@JoinColumn(name="ID_ITEM_PEDIDO", nullable=false)
	@DinamycReportMethods(name="Item Pedido")
	@ForeignKey(name = "FK_GRADE_ITEM_PEDIDO_IT_PED")
	public ItemPedido getItemPedido() {
		return itemPedido;
	}

	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn (name= "ID_GRADE_COR")
	@DinamycReportMethods(name="Grade Cor")
	@ForeignKey(name = "FK_GRADE_ITEM_PEDIDO_GC")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	@Column(name="QUANTIDADE", nullable=false, scale=15, precision=6)
	@DinamycReportMethods(name="Quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	/**
	 * This getter is not mapped, so a value set here is never saved and is absent on a freshly
	 * loaded instance.
	 */
	@Transient
	public SaldoEstoqueGeralBasico getSaldoEstoqueGradeTransient() {
		return saldoEstoqueGradeTransient;
	}


	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}


	public void setItemPedido(ItemPedido itemPedido) {
		this.itemPedido = itemPedido;
	}


	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}


	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}


	public void setSaldoEstoqueGradeTransient(
			SaldoEstoqueGeralBasico saldoEstoqueGradeTransient) {
		this.saldoEstoqueGradeTransient = saldoEstoqueGradeTransient;
	}


	public String toString() {
		
		return "";
	}

	/**
	 * When both sides have identifiers, they compare by identifier alone. If either is still null,
	 * this falls back to Object identity, so an unsaved instance equals only itself.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof GradeItemPedido))
			return false;
		GradeItemPedido castOther = (GradeItemPedido) other;
		if (getIdentificador() != null && castOther.getIdentificador() != null)
			return new EqualsBuilder().append(getIdentificador(),
					castOther.getIdentificador()).isEquals();
		else
			
			return super.equals(other);
	}

	/**
	 * The hash uses only the identifier, so it changes when the identifier is first assigned.
	 * Every instance with a null identifier shares one fixed hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

	/**
	 * Transient keeps this from being mapped as a second column. It returns the same value as
	 * getIdentificador.
	 */
	@Transient
	public Long getChavePrimaria(){
		return this.getIdentificador();
	}

	@Column(name="reservar_estoque")
	@DinamycReportMethods(name="Reservar Estoque")
	public Short getReservarEstoque() {
		return reservarEstoque;
	}

	public void setReservarEstoque(Short reservarEstoque) {
		this.reservarEstoque = reservarEstoque;
	}
	
	/**
	 * mappedBy makes each child's gradeItemPedido property own the foreign key, so a child added
	 * here must point back to this row or the link is not written. Cascade ALL with DELETE_ORPHAN
	 * saves and deletes children along with this row and deletes any child removed from the list.
	 * SELECT fetch loads the list in a separate query on first access.
	 */
	@OneToMany(mappedBy = "gradeItemPedido", fetch = FetchType.LAZY, cascade={ javax.persistence.CascadeType.ALL } )
	@Cascade( { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN } )
	@Fetch( FetchMode.SELECT )
	@DinamycReportMethods(name="Lotes de Fabricacao")
	public List<GradeItemPedidoLoteFab> getLotesFabricacao() {
		return lotesFabricacao;
	}

	public void setLotesFabricacao(List<GradeItemPedidoLoteFab> lotesFabricacao) {
		this.lotesFabricacao = lotesFabricacao;
	}
	
	/**
	 * Same ownership, cascade and fetch rules as lotesFabricacao: each child must reference this
	 * row through gradeItemPedido.
	 */
	@OneToMany(mappedBy = "gradeItemPedido", fetch = FetchType.LAZY, cascade={ javax.persistence.CascadeType.ALL } )
	@Cascade( { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN } )
	@Fetch( FetchMode.SELECT )
	@DinamycReportMethods(name="Planejamento Linha Producao")
	public List<ItemPlanProdLinProdGrPedido> getItensPlanProdLinProd() {
		return itensPlanProdLinProd;
	}
	

	public void setItensPlanProdLinProd(List<ItemPlanProdLinProdGrPedido> itensPlanProdLinProd) {
		this.itensPlanProdLinProd = itensPlanProdLinProd;
	}

	/**
	 * Same ownership, cascade and fetch rules as lotesFabricacao; removing an element from this
	 * list deletes that child row.
	 */
	@OneToMany(mappedBy = "gradeItemPedido", fetch = FetchType.LAZY, cascade={ javax.persistence.CascadeType.ALL } )
	@Cascade( { org.hibernate.annotations.CascadeType.ALL, org.hibernate.annotations.CascadeType.DELETE_ORPHAN } )
	@Fetch( FetchMode.SELECT )
	@DinamycReportMethods(name="Planejamento Sob Encomenda")
	public List<ItemPlanProdEncProdGrPedido> getItensPlanProdEncProd() {
		return itensPlanProdEncProd;
	}

	public void setItensPlanProdEncProd(List<ItemPlanProdEncProdGrPedido> itensPlanProdEncProd) {
		this.itensPlanProdEncProd = itensPlanProdEncProd;
	}

	@Version
	@Column(name="data_atualizacao")
	@DinamycReportMethods(name="Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	
	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}
	
	
	
	




}
