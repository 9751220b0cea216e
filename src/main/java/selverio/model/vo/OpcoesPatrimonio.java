/*
 * Maps one row of OPCOES_PATRIMONIO to a JPA entity with a sequence-generated Long id, a set of
 * boxed Short columns and two one-to-many child lists of OpcoesPatrimonioIncidenciaIcmsTotal and
 * OpcoesPatrimonioIncidenciaIcmsTrib rows. The children own the relationship through their
 * opcoesPatrimonio property. Every operation cascades from this entity to them, and orphaned
 * children are deleted. Most Short columns come in Total and Trib pairs mapped to separately named
 * columns. Equals, hashCode and toString use only the id, so neither the flags nor the child lists
 * affect identity.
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
@Table(name = "OPCOES_PATRIMONIO")
@DinamycReportClass(name = "Opcoes Patrimonio")
@QueryClassFinder(name = "Opcoes Patrimonio")
public class OpcoesPatrimonio implements Serializable {

	/**
	 * Null on a new instance until GEN_OPCOES_PATRIMONIO supplies it on persist.
	 */
	private Long identificador;
	/**
	 * Every Short field is boxed, so a SQL NULL reads back as null instead of 0; unboxing one
	 * without a null check throws NullPointerException.
	 */
	private Short abaterDevolucaoVendasTotal;
	private Short abaterDevolucaoVendasTrib;
	private Short abaterIcmsStTotal;
	private Short abaterIcmsStTrib;
	private Short abaterIpiTotal;
	private Short abaterIpiTrib;
	/**
	 * Both lists start empty, so a new instance returns an empty list, not null, until a setter
	 * replaces it.
	 */
	private List<OpcoesPatrimonioIncidenciaIcmsTotal> incidenciaIcmsTotais = new ArrayList<OpcoesPatrimonioIncidenciaIcmsTotal>();
	private List<OpcoesPatrimonioIncidenciaIcmsTrib> incidenciaIcmsTrib = new ArrayList<OpcoesPatrimonioIncidenciaIcmsTrib>();
	/**
	 * incluirExportacoesTrib has no Total counterpart, unlike the paired flags around it.
	 */
	private Short incluirExportacoesTrib;
	private Short naoIncluirIndustrializacaoTotal;
	private Short naoIncluirIndustrializacaoTrib;
	private Short naoIncluirTransferenciaTotal;
	private Short naoIncluirTransferenciaTrib;

	@Id
	@Column(name = "ID_OPCOES_PATRIMONIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OPCOES_PATRIMONIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ABATER_DEVOLUCAO_VENDAS_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "abaterDevolucaoVendasTotal", name = "Abater Devolucao Vendas Total") })
	@DinamycReportMethods(name = "Abater Devolucao Vendas Total")
	public Short getAbaterDevolucaoVendasTotal() {
		return abaterDevolucaoVendasTotal;
	}

	public void setAbaterDevolucaoVendasTotal(Short abaterDevolucaoVendasTotal) {
		this.abaterDevolucaoVendasTotal = abaterDevolucaoVendasTotal;
	}

	@Column(name = "ABATER_DEVOLUCAO_VENDAS_TRIB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "abaterDevolucaoVendasTrib", name = "Abater Devolucao Vendas Trib") })
	@DinamycReportMethods(name = "Abater Devolucao Vendas Trib")
	public Short getAbaterDevolucaoVendasTrib() {
		return abaterDevolucaoVendasTrib;
	}

	public void setAbaterDevolucaoVendasTrib(Short abaterDevolucaoVendasTrib) {
		this.abaterDevolucaoVendasTrib = abaterDevolucaoVendasTrib;
	}

	@Column(name = "ABATER_ICMS_ST_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "abaterIcmsStTotal", name = "Abater Icms St Total") })
	@DinamycReportMethods(name = "Abater Icms St Total")
	public Short getAbaterIcmsStTotal() {
		return abaterIcmsStTotal;
	}

	public void setAbaterIcmsStTotal(Short abaterIcmsStTotal) {
		this.abaterIcmsStTotal = abaterIcmsStTotal;
	}

	@Column(name = "ABATER_ICMS_ST_TRIB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "abaterIcmsStTrib", name = "Abater Icms St Trib") })
	@DinamycReportMethods(name = "Abater Icms St Trib")
	public Short getAbaterIcmsStTrib() {
		return abaterIcmsStTrib;
	}

	public void setAbaterIcmsStTrib(Short abaterIcmsStTrib) {
		this.abaterIcmsStTrib = abaterIcmsStTrib;
	}

	@Column(name = "ABATER_IPI_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "abaterIpiTotal", name = "Abater Ipi Total") })
	@DinamycReportMethods(name = "Abater Ipi Total")
	public Short getAbaterIpiTotal() {
		return abaterIpiTotal;
	}

	public void setAbaterIpiTotal(Short abaterIpiTotal) {
		this.abaterIpiTotal = abaterIpiTotal;
	}

	@Column(name = "ABATER_IPI_TRIB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "abaterIpiTrib", name = "Abater Ipi Trib") })
	@DinamycReportMethods(name = "Abater Ipi Trib")
	public Short getAbaterIpiTrib() {
		return abaterIpiTrib;
	}

	public void setAbaterIpiTrib(Short abaterIpiTrib) {
		this.abaterIpiTrib = abaterIpiTrib;
	}

	/**
	 * mappedBy makes each child's opcoesPatrimonio the owning side, so adding a child to this list
	 * without pointing that property back at this entity does not store the foreign key.
	 * CascadeType.ALL carries persist, merge and remove to the children. orphanRemoval deletes a
	 * child row once that child is removed from this list.
	 */
	@OneToMany(mappedBy = "opcoesPatrimonio", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Incidencia Icms Totais")
	public List<OpcoesPatrimonioIncidenciaIcmsTotal> getIncidenciaIcmsTotais() {
		return incidenciaIcmsTotais;
	}

	/**
	 * With orphan removal, Hibernate raises an error at flush if a managed instance's loaded list
	 * is swapped for another list object, so edit the existing list in place instead.
	 */
	public void setIncidenciaIcmsTotais(List<OpcoesPatrimonioIncidenciaIcmsTotal> incidenciaIcmsTotais) {
		this.incidenciaIcmsTotais = incidenciaIcmsTotais;
	}

	/**
	 * The same ownership and cascade rules apply as for the Total list. FetchMode.SELECT loads
	 * this list with its own select when it is first accessed, apart from the parent row. Neither
	 * list getter has a QueryFieldsFinder entry, only the report annotation.
	 */
	@OneToMany(mappedBy = "opcoesPatrimonio", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Incidencia Icms Trib")
	public List<OpcoesPatrimonioIncidenciaIcmsTrib> getIncidenciaIcmsTrib() {
		return incidenciaIcmsTrib;
	}

	public void setIncidenciaIcmsTrib(List<OpcoesPatrimonioIncidenciaIcmsTrib> incidenciaIcmsTrib) {
		this.incidenciaIcmsTrib = incidenciaIcmsTrib;
	}

	@Column(name = "INCLUIR_EXPORTACOES_TRIB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incluirExportacoesTrib", name = "Incluir Exportacoes Trib") })
	@DinamycReportMethods(name = "Incluir Exportacoes Trib")
	public Short getIncluirExportacoesTrib() {
		return incluirExportacoesTrib;
	}

	public void setIncluirExportacoesTrib(Short incluirExportacoesTrib) {
		this.incluirExportacoesTrib = incluirExportacoesTrib;
	}

	/**
	 * Column names such as NAO_INCLUIR_INDUSTRIALIZACAO_TO differ from the property names. The
	 * mapping binds them by these strings, so renaming a property leaves its column unchanged.
	 */
	@Column(name = "NAO_INCLUIR_INDUSTRIALIZACAO_TO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoIncluirIndustrializacaoTotal", name = "Nao Incluir Industrializacao Total") })
	@DinamycReportMethods(name = "Nao Incluir Industrializacao Total")
	public Short getNaoIncluirIndustrializacaoTotal() {
		return naoIncluirIndustrializacaoTotal;
	}

	public void setNaoIncluirIndustrializacaoTotal(Short naoIncluirIndustrializacaoTotal) {
		this.naoIncluirIndustrializacaoTotal = naoIncluirIndustrializacaoTotal;
	}

	@Column(name = "NAO_INCLUIR_INDUSTRIALIZACAO_TR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoIncluirIndustrializacaoTrib", name = "Nao Incluir Industrializacao Trib") })
	@DinamycReportMethods(name = "Nao Incluir Industrializacao Trib")
	public Short getNaoIncluirIndustrializacaoTrib() {
		return naoIncluirIndustrializacaoTrib;
	}

	public void setNaoIncluirIndustrializacaoTrib(Short naoIncluirIndustrializacaoTrib) {
		this.naoIncluirIndustrializacaoTrib = naoIncluirIndustrializacaoTrib;
	}

	@Column(name = "NAO_INCLUIR_TRANSFERENCIA_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoIncluirTransferenciaTotal", name = "Nao Incluir Transferencia Total") })
	@DinamycReportMethods(name = "Nao Incluir Transferencia Total")
	public Short getNaoIncluirTransferenciaTotal() {
		return naoIncluirTransferenciaTotal;
	}

	public void setNaoIncluirTransferenciaTotal(Short naoIncluirTransferenciaTotal) {
		this.naoIncluirTransferenciaTotal = naoIncluirTransferenciaTotal;
	}

	@Column(name = "NAO_INCLUIR_TRANSFERENCIA_TRIB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "naoIncluirTransferenciaTrib", name = "Nao Incluir Transferencia Trib") })
	@DinamycReportMethods(name = "Nao Incluir Transferencia Trib")
	public Short getNaoIncluirTransferenciaTrib() {
		return naoIncluirTransferenciaTrib;
	}

	public void setNaoIncluirTransferenciaTrib(Short naoIncluirTransferenciaTrib) {
		this.naoIncluirTransferenciaTrib = naoIncluirTransferenciaTrib;
	}

	@Override
	public String toString() {
		// An unsaved instance prints as "null", whatever its flags or lists hold.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OpcoesPatrimonio))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OpcoesPatrimonio castOther = (OpcoesPatrimonio) other;
		// Example: two copies with id 6 are equal even if one has loaded its child lists and the
		// other has not; with a null id on either side, only the same reference is equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 6 gives 17*37+6 = 635. Id 4294967296 folds to a Long hash of 1 and gives 630, the
		// same as id 1, and equals still tells the two apart.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
