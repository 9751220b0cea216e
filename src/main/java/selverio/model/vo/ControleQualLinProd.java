/*
 * Maps a CONTROLE_QUAL_LIN_PROD row to a sequence-keyed header entity. The header owns a list of
 * ControleQualLinProdSubOS children and points lazily at an Empresa, FaseProdutiva, GradeCor,
 * GradeFormulaProduto, RoteiroProducao and Usuario, next to a registration date and three Double
 * quantities. The child list is the inverse side of the relation, so each child's
 * controleQualLinProd reference, not this list, fills the foreign key, and both sides must be set
 * together. Persisting, merging or removing the header cascades to its children, and orphan
 * removal deletes a child dropped from the list. Equality and hashing use only the key.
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
@Table(name = "CONTROLE_QUAL_LIN_PROD")
@DinamycReportClass(name = "Controle Qual Lin Prod")
@QueryClassFinder(name = "Controle Qual Lin Prod")
public class ControleQualLinProd implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty ArrayList so a new header returns an empty list rather than null and can
	 * take children before it is saved.
	 */
	private List<ControleQualLinProdSubOS> controleQualSubOS = new ArrayList<ControleQualLinProdSubOS>();
	private Date dataCadastro;
	private Empresa empresa;
	private FaseProdutiva faseProdutiva;
	private GradeCor gradeCor;
	private GradeFormulaProduto gradeFormulaProduto;
	/**
	 * This field and qtdAVerificar have no default and stay null until set or loaded. Unboxing
	 * either to double while null throws NullPointerException.
	 */
	private Double percVerificar;
	private Double qtdAVerificar;
	/**
	 * Defaults to 0.0 only on instances built with new. A loaded row whose QTD_TOTAL_SUB_OS is
	 * NULL replaces it with null through the setter.
	 */
	private Double qtdTotalSubOS = 0.0;
	private RoteiroProducao roteiroProducao;
	private Usuario usuario;

	/**
	 * The key is generated from GEN_CONTROLE_QUAL_LIN_PROD on persist. Children reference it
	 * through their ID_CONTROLE_QUAL_LIN_PROD column.
	 */
	@Id
	@Column(name = "ID_CONTROLE_QUAL_LIN_PROD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONTROLE_QUAL_LIN_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * mappedBy names the child's controleQualLinProd property, which owns the
	 * ID_CONTROLE_QUAL_LIN_PROD column. A child added here without setControleQualLinProd(this) is
	 * still cascaded on save, but its foreign key stays null. FetchMode.SELECT loads the list with
	 * a separate query on first access rather than a join.
	 */
	@OneToMany(mappedBy = "controleQualLinProd", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Controle Qual Sub OS")
	public List<ControleQualLinProdSubOS> getControleQualSubOS() {
		return controleQualSubOS;
	}

	/**
	 * With orphanRemoval, Hibernate tracks the collection instance it loaded. Replacing it on a
	 * managed header with a different list is rejected at flush, so add or remove children through
	 * the list from getControleQualSubOS.
	 */
	public void setControleQualSubOS(List<ControleQualLinProdSubOS> controleQualSubOS) {
		this.controleQualSubOS = controleQualSubOS;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date. Any time of day on the Date is not stored
	 * and does not come back on load.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	/**
	 * This and the five ManyToOne references after it store only the target's key in their join
	 * column and load lazily. Reading a property of the target therefore needs an open persistence
	 * context.
	 */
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

	@ManyToOne(targetEntity = FaseProdutiva.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FASE_PRODUTIVA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "faseProdutiva.identificador", name = "Fase Produtiva") })
	@DinamycReportMethods(name = "Fase Produtiva")
	public FaseProdutiva getFaseProdutiva() {
		return faseProdutiva;
	}

	public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
		this.faseProdutiva = faseProdutiva;
	}

	@ManyToOne(targetEntity = GradeCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeCor.identificador", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

	@ManyToOne(targetEntity = GradeFormulaProduto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_FORMULA_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeFormulaProduto.identificador", name = "Grade Formula Produto") })
	@DinamycReportMethods(name = "Grade Formula Produto")
	public GradeFormulaProduto getGradeFormulaProduto() {
		return gradeFormulaProduto;
	}

	public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
		this.gradeFormulaProduto = gradeFormulaProduto;
	}

	@Column(name = "PERC_VERIFICAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "percVerificar", name = "Perc Verificar") })
	@DinamycReportMethods(name = "Perc Verificar")
	public Double getPercVerificar() {
		return percVerificar;
	}

	public void setPercVerificar(Double percVerificar) {
		this.percVerificar = percVerificar;
	}

	@Column(name = "QTD_A_VERIFICAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdAVerificar", name = "Qtd AVerificar") })
	@DinamycReportMethods(name = "Qtd AVerificar")
	public Double getQtdAVerificar() {
		return qtdAVerificar;
	}

	public void setQtdAVerificar(Double qtdAVerificar) {
		this.qtdAVerificar = qtdAVerificar;
	}

	/**
	 * Nothing in this class recomputes this from controleQualSubOS. It changes only through the
	 * setter or a load, so it must be updated along with the children.
	 */
	@Column(name = "QTD_TOTAL_SUB_OS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdTotalSubOS", name = "Qtd Total Sub OS") })
	@DinamycReportMethods(name = "Qtd Total Sub OS")
	public Double getQtdTotalSubOS() {
		return qtdTotalSubOS;
	}

	public void setQtdTotalSubOS(Double qtdTotalSubOS) {
		this.qtdTotalSubOS = qtdTotalSubOS;
	}

	@ManyToOne(targetEntity = RoteiroProducao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ROTEIRO_PRODUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "roteiroProducao.identificador", name = "Roteiro Producao") })
	@DinamycReportMethods(name = "Roteiro Producao")
	public RoteiroProducao getRoteiroProducao() {
		return roteiroProducao;
	}

	public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
		this.roteiroProducao = roteiroProducao;
	}

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	@Override
	public String toString() {
		// Printing only the key avoids touching the lazy references and the child list, which
		// could otherwise trigger queries or fail outside a session.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ControleQualLinProd))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ControleQualLinProd castOther = (ControleQualLinProd) other;
		// The key is read through the getter, not the field, so a lazy proxy of this class reports
		// its real key here.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null key gives 629, and key 20 gives 629 + 20 = 649. A header placed in a HashSet
		// before persist would change bucket once the key is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
