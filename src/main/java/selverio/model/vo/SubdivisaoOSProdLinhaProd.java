/*
 * Persists a row of SUBDIVISAO_OS_PROD_LINHA_PROD that links an OrdemServicoProdLinhaProd to a
 * GradeCor, a GradeFormulaProduto and a RoteiroProducao, together with a forecast date and
 * quantity. Each row owns a list of ContQualidadeProdSubOS children. The mapping annotations sit
 * on the getters, so the provider reads and writes through them. The four references load lazily,
 * while the child list receives every persistence operation from this row and loses children
 * removed from it. Equality and hashing use the generated id alone.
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
@Table(name = "SUBDIVISAO_OS_PROD_LINHA_PROD")
@DinamycReportClass(name = "Subdivisao OSProd Linha Prod")
@QueryClassFinder(name = "Subdivisao OSProd Linha Prod")
public class SubdivisaoOSProdLinhaProd implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list so children can be added before the first save. On load, the
	 * provider hands in its own managed list through the setter.
	 */
	private List<ContQualidadeProdSubOS> contQualidadeProdSubOS = new ArrayList<ContQualidadeProdSubOS>();
	private Date dataPrevisao;
	private GradeCor gradeCor;
	private GradeFormulaProduto gradeFormulaProduto;
	private OrdemServicoProdLinhaProd ordemServicoProdLinhaProd;
	/**
	 * A nullable wrapper, so null means no quantity was set, which is distinct from 0.0. No sign
	 * or range check is applied.
	 */
	private Double quantidadePrevista;
	private RoteiroProducao roteiroProducao;

	/**
	 * The key is filled on persist from the GEN_SUBDIVISAO_OS_PROD_LINHA_PR sequence and is null
	 * on any new instance.
	 */
	@Id
	@Column(name = "ID_SUBDIVISAO_OS_PROD_LINHA_PRO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SUBDIVISAO_OS_PROD_LINHA_PR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This is the inverse side keyed by the child's subosLinProd property, which writes the
	 * foreign key, so a child added here must also point back to this row. CascadeType.ALL carries
	 * saves and deletes to the children, and orphanRemoval deletes any child taken out of the
	 * list.
	 */
	@OneToMany(mappedBy = "subosLinProd", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Cont Qualidade Prod Sub OS")
	public List<ContQualidadeProdSubOS> getContQualidadeProdSubOS() {
		return contQualidadeProdSubOS;
	}

	/**
	 * Hibernate tracks the loaded list instance for orphan removal. On a loaded row, editing the
	 * existing list is the way to change children; swapping in a new list object can make the
	 * flush fail.
	 */
	public void setContQualidadeProdSubOS(List<ContQualidadeProdSubOS> contQualidadeProdSubOS) {
		this.contQualidadeProdSubOS = contQualidadeProdSubOS;
	}

	/**
	 * Stored as a date only, so the time of day on the given Date is not kept.
	 */
	@Column(name = "DATA_PREVISAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPrevisao", name = "Data Previsao") })
	@DinamycReportMethods(name = "Data Previsao")
	public Date getDataPrevisao() {
		return dataPrevisao;
	}

	public void setDataPrevisao(Date dataPrevisao) {
		this.dataPrevisao = dataPrevisao;
	}

	/**
	 * Lazy reference that may be an uninitialised proxy after load, so reading its fields needs an
	 * open persistence context. Searches match it by gradeCor.identificador.
	 */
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

	/**
	 * Loads lazily like gradeCor. The finder filters on the formula's identificador.
	 */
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

	/**
	 * The owning order reference is also lazy. Queries match it through
	 * ordemServicoProdLinhaProd.identificador.
	 */
	@ManyToOne(targetEntity = OrdemServicoProdLinhaProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ORDEM_SERVICO_PROD_LINHA_PRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ordemServicoProdLinhaProd.identificador", name = "Ordem Servico Prod Linha Prod") })
	@DinamycReportMethods(name = "Ordem Servico Prod Linha Prod")
	public OrdemServicoProdLinhaProd getOrdemServicoProdLinhaProd() {
		return ordemServicoProdLinhaProd;
	}

	public void setOrdemServicoProdLinhaProd(OrdemServicoProdLinhaProd ordemServicoProdLinhaProd) {
		this.ordemServicoProdLinhaProd = ordemServicoProdLinhaProd;
	}

	@Column(name = "QUANTIDADE_PREVISTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadePrevista", name = "Quantidade Prevista") })
	@DinamycReportMethods(name = "Quantidade Prevista")
	public Double getQuantidadePrevista() {
		return quantidadePrevista;
	}

	public void setQuantidadePrevista(Double quantidadePrevista) {
		this.quantidadePrevista = quantidadePrevista;
	}

	/**
	 * Lazy like the other references, and searched by roteiroProducao.identificador.
	 */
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

	@Override
	public String toString() {
		// Shows only the id, for example 15, or null before persist.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Null and foreign types fail this test, while proxy subclasses of this entity pass it.
		if (!(other instanceof SubdivisaoOSProdLinhaProd))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SubdivisaoOSProdLinhaProd castOther = (SubdivisaoOSProdLinhaProd) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Compares the ids only; dates, quantities, references and children play no part.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses the id alone, so all unsaved rows share one value, and it changes when the
		// sequence assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
