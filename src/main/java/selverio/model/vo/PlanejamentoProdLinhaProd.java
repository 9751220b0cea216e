/*
 * Maps table PLANEJAMENTO_PROD_LINHA_PROD as a JPA parent entity: lazy references to a
 * GrupoNecCompra, a CentroCusto held as centroCustoCompras, an Empresa and a Usuario, a day-only
 * date, a Short liberarCompras, an observacao and two child lists. The children own the foreign
 * keys through a property named planejamentoProdLinhaProd, and every entity operation on this
 * parent cascades to them. Mappings are on the getters, so the provider works through the getter
 * and setter pairs, and equals, hashCode and toString depend only on identificador.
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
@Table(name = "PLANEJAMENTO_PROD_LINHA_PROD")
@DinamycReportClass(name = "Planejamento Prod Linha Prod")
@QueryClassFinder(name = "Planejamento Prod Linha Prod")
public class PlanejamentoProdLinhaProd implements Serializable {

	private Long identificador;
	private GrupoNecCompra grupoNecCompra;
	private CentroCusto centroCustoCompras;
	private Date dataLiberacaoCompras;
	private Empresa empresa;
	/**
	 * Starts as an empty ArrayList, so a new parent never returns null from
	 * getItemplanProdLinProd; on load the provider puts its own collection in place through the
	 * setter.
	 */
	private List<ItemPlanejamentoProdLinProd> itemplanProdLinProd = new ArrayList<ItemPlanejamentoProdLinProd>();
	private String observacao;
	private List<PlanejProdLinProdPrevConsProd> previsaoConsProdutos = new ArrayList<PlanejProdLinProdPrevConsProd>();
	private Usuario usuarioLibCompras;
	/**
	 * Nullable Short; nothing in this class restricts its values or keeps it in step with
	 * dataLiberacaoCompras or usuarioLibCompras.
	 */
	private Short liberarCompras;

	@Id
	@Column(name = "ID_PLANEJAMENTO_PROD_LINHA_PROD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PLANEJAMENTO_PROD_LINHA_PRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = GrupoNecCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_NEC_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoNecCompra.identificador", name = "Grupo Nec Compra") })
	@DinamycReportMethods(name = "Grupo Nec Compra")
	public GrupoNecCompra getGrupoNecCompra() {
		return grupoNecCompra;
	}

	public void setGrupoNecCompra(GrupoNecCompra grupoNecCompra) {
		this.grupoNecCompra = grupoNecCompra;
	}

	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO_COMPRAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCustoCompras.identificador", name = "Centro Custo Compras") })
	@DinamycReportMethods(name = "Centro Custo Compras")
	public CentroCusto getCentroCustoCompras() {
		return centroCustoCompras;
	}

	public void setCentroCustoCompras(CentroCusto centroCustoCompras) {
		this.centroCustoCompras = centroCustoCompras;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day on the Date passed to the
	 * setter is lost in the column.
	 */
	@Column(name = "DATA_LIBERACAO_COMPRAS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataLiberacaoCompras", name = "Data Liberacao Compras") })
	@DinamycReportMethods(name = "Data Liberacao Compras")
	public Date getDataLiberacaoCompras() {
		return dataLiberacaoCompras;
	}

	public void setDataLiberacaoCompras(Date dataLiberacaoCompras) {
		this.dataLiberacaoCompras = dataLiberacaoCompras;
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

	/**
	 * mappedBy makes the child's planejamentoProdLinhaProd the owning side, so an item added only
	 * to this list gets no foreign key and must also point back at this parent; with orphanRemoval
	 * an item removed from the list is deleted on flush, and FetchMode.SELECT loads the list by
	 * its own query on first access, which needs an open session.
	 */
	@OneToMany(mappedBy = "planejamentoProdLinhaProd", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itemplan Prod Lin Prod")
	public List<ItemPlanejamentoProdLinProd> getItemplanProdLinProd() {
		return itemplanProdLinProd;
	}

	/**
	 * On a managed parent, change the list the getter returns rather than passing in a new one;
	 * Hibernate tracks orphan removal on the collection it loaded and rejects a delete-orphan
	 * collection that is no longer referenced.
	 */
	public void setItemplanProdLinProd(List<ItemPlanejamentoProdLinProd> itemplanProdLinProd) {
		this.itemplanProdLinProd = itemplanProdLinProd;
	}

	/**
	 * length = 100 only shapes the column definition; the setter does no length check, so a longer
	 * string reaches the database unchanged and may be refused there.
	 */
	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * The same ownership, cascade, orphan-removal and lazy-select rules as the item list apply
	 * here, and each entry must point back through its own planejamentoProdLinhaProd.
	 */
	@OneToMany(mappedBy = "planejamentoProdLinhaProd", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Previsao Cons Produtos")
	public List<PlanejProdLinProdPrevConsProd> getPrevisaoConsProdutos() {
		return previsaoConsProdutos;
	}

	public void setPrevisaoConsProdutos(List<PlanejProdLinProdPrevConsProd> previsaoConsProdutos) {
		this.previsaoConsProdutos = previsaoConsProdutos;
	}

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO_LIB_COMPRAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuarioLibCompras.identificador", name = "Usuario Lib Compras") })
	@DinamycReportMethods(name = "Usuario Lib Compras")
	public Usuario getUsuarioLibCompras() {
		return usuarioLibCompras;
	}

	public void setUsuarioLibCompras(Usuario usuarioLibCompras) {
		this.usuarioLibCompras = usuarioLibCompras;
	}

	@Column(name = "LIBERAR_COMPRAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "liberarCompras", name = "Liberar Compras") })
	@DinamycReportMethods(name = "Liberar Compras")
	public Short getLiberarCompras() {
		return liberarCompras;
	}

	public void setLiberarCompras(Short liberarCompras) {
		this.liberarCompras = liberarCompras;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PlanejamentoProdLinhaProd))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PlanejamentoProdLinhaProd castOther = (PlanejamentoProdLinhaProd) other;
		// Ids are read through the getters, so a lazy proxy of this parent still equals the loaded
		// instance with the same id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
