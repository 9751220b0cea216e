/*
 * Maps one line of ITEM_COMUNICADO_PRODUCAO belonging to a ComunicadoProducao. It holds a Produto
 * with a total quantity, a CentroCusto and a CentroEstoque, a LancamentoCtbGerencial, and two
 * PlanoConta references. Its GradeItemComunicadoProducao children are owned through full cascade
 * and orphan removal, while each other association is a lazy many-to-one reference that this class
 * only holds. The class computes nothing itself: quantidadeTotal is stored as given, and equality
 * and hashing follow the generated id.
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
@Table(name = "ITEM_COMUNICADO_PRODUCAO")
@DinamycReportClass(name = "Item Comunicado Producao")
@QueryClassFinder(name = "Item Comunicado Producao")
public class ItemComunicadoProducao implements Serializable {

	/**
	 * Null until the provider assigns it from GEN_ITEM_COMUNICADO_PRODUCAO on persist, and it is
	 * the only value equals and hashCode read.
	 */
	private Long identificador;
	private CentroCusto centroCusto;
	/**
	 * Starts empty so children can be added before the first save. Because of orphanRemoval,
	 * Hibernate tracks this list instance once the entity is managed, so edit its contents instead
	 * of replacing it through the setter.
	 */
	private List<GradeItemComunicadoProducao> gradeItemComunicadoProducao = new ArrayList<GradeItemComunicadoProducao>();
	private CentroEstoque centroEstoque;
	private LancamentoCtbGerencial lancamentoCtbGerencial;
	private Produto produto;
	/**
	 * Stored independently: nothing in this class sums the grade children's quantities into it.
	 */
	private Double quantidadeTotal;
	private PlanoConta planoContaDeb;
	private PlanoConta planoContaCred;
	private ComunicadoProducao comunicadoProducao;

	@Id
	@Column(name = "ID_ITEM_COMUNICADO_PRODUCAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_COMUNICADO_PRODUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one through ID_CENTRO_CUSTO. The finder filters by centroCusto.identificador
	 * rather than by the object.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	/**
	 * The child's itemComunicadoProducao property owns the foreign key, so each child added here
	 * must also have that property set to this item. Cascade ALL saves and deletes the children
	 * along with this item, and removing one from the list deletes its row on flush.
	 */
	@OneToMany(mappedBy = "itemComunicadoProducao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Grade Item Comunicado Producao")
	public List<GradeItemComunicadoProducao> getGradeItemComunicadoProducao() {
		return gradeItemComunicadoProducao;
	}

	public void setGradeItemComunicadoProducao(List<GradeItemComunicadoProducao> gradeItemComunicadoProducao) {
		this.gradeItemComunicadoProducao = gradeItemComunicadoProducao;
	}

	@ManyToOne(targetEntity = CentroEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroEstoque.identificador", name = "Centro Estoque") })
	@DinamycReportMethods(name = "Centro Estoque")
	public CentroEstoque getCentroEstoque() {
		return centroEstoque;
	}

	public void setCentroEstoque(CentroEstoque centroEstoque) {
		this.centroEstoque = centroEstoque;
	}

	/**
	 * Lazy reference, so the getter may return an uninitialized proxy, and reading its non-id
	 * state needs an open persistence context.
	 */
	@ManyToOne(targetEntity = LancamentoCtbGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LANCAMENTO_CTB_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancamentoCtbGerencial.identificador", name = "Lancamento Ctb Gerencial") })
	@DinamycReportMethods(name = "Lancamento Ctb Gerencial")
	public LancamentoCtbGerencial getLancamentoCtbGerencial() {
		return lancamentoCtbGerencial;
	}

	public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
		this.lancamentoCtbGerencial = lancamentoCtbGerencial;
	}

	/**
	 * Written through ID_PRODUTO and loaded lazily like the other references.
	 */
	@ManyToOne(targetEntity = Produto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "produto.identificador", name = "Produto") })
	@DinamycReportMethods(name = "Produto")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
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

	/**
	 * planoContaDeb and planoContaCred both target PlanoConta, but through the separate join
	 * columns ID_PLANO_CONTA_DEB and ID_PLANO_CONTA_CRED, and nothing here stops the same account
	 * from filling both.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_DEB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaDeb.identificador", name = "Plano Conta Deb") })
	@DinamycReportMethods(name = "Plano Conta Deb")
	public PlanoConta getPlanoContaDeb() {
		return planoContaDeb;
	}

	public void setPlanoContaDeb(PlanoConta planoContaDeb) {
		this.planoContaDeb = planoContaDeb;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_CRED")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaCred.identificador", name = "Plano Conta Cred") })
	@DinamycReportMethods(name = "Plano Conta Cred")
	public PlanoConta getPlanoContaCred() {
		return planoContaCred;
	}

	public void setPlanoContaCred(PlanoConta planoContaCred) {
		this.planoContaCred = planoContaCred;
	}

	/**
	 * Written through the ID_COMUNICADO_PRODUCAO join column. Setting this field is what links the
	 * item to its ComunicadoProducao in the database.
	 */
	@ManyToOne(targetEntity = ComunicadoProducao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COMUNICADO_PRODUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "comunicadoProducao.identificador", name = "Comunicado Producao") })
	@DinamycReportMethods(name = "Comunicado Producao")
	public ComunicadoProducao getComunicadoProducao() {
		return comunicadoProducao;
	}

	public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
		this.comunicadoProducao = comunicadoProducao;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemComunicadoProducao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemComunicadoProducao castOther = (ItemComunicadoProducao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Depends only on the id, so the hash differs before and after the first save, and none of
		// the references or children affect it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
