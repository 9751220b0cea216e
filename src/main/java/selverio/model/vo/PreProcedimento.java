/*
 * Maps PRE_PROCEDIMENTO as a JPA entity: a described record that belongs to an Empresa and a
 * PreServicoProcedimento and owns a list of PreProdutoPrevManutencao rows. The list is the inverse
 * side of PreProdutoPrevManutencao.preProcedimento, and persist, merge and remove cascade from
 * here down to those rows. The class is itself a child in PreServicoProcedimento's cascaded list.
 * Equality, hashing and the text form all start from the generated identificador.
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
@Table(name = "PRE_PROCEDIMENTO")
@DinamycReportClass(name = "Pre Procedimento")
@QueryClassFinder(name = "Pre Procedimento")
public class PreProcedimento implements Serializable {

	private Long identificador;
	private String descricao;
	private Empresa empresa;
	/**
	 * Starts empty so a new procedure can take children at once; when the entity is loaded, the
	 * provider replaces it through the setter with its own collection.
	 */
	private List<PreProdutoPrevManutencao> preProdutosPrevisaoManutencao = new ArrayList<PreProdutoPrevManutencao>();
	private PreServicoProcedimento preServicoProcedimento;

	@Id
	@Column(name = "ID_PRE_PROCEDIMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRE_PROCEDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Length 100 sets the column size used in schema generation; longer text is not cut here and
	 * may be rejected by the database.
	 */
	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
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
	 * mappedBy makes the child's preProcedimento the owner of the foreign key, so adding an item
	 * here also needs child.setPreProcedimento(this), or the link is not written. With
	 * orphanRemoval, taking an item out of the list deletes its row on flush.
	 */
	@OneToMany(mappedBy = "preProcedimento", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Pre Produtos Previsao Manutencao")
	public List<PreProdutoPrevManutencao> getPreProdutosPrevisaoManutencao() {
		return preProdutosPrevisaoManutencao;
	}

	/**
	 * With Hibernate, replacing the collection of a managed instance whose mapping has
	 * orphanRemoval can fail on flush. Changing the contents of the list returned by the getter
	 * avoids that.
	 */
	public void setPreProdutosPrevisaoManutencao(List<PreProdutoPrevManutencao> preProdutosPrevisaoManutencao) {
		this.preProdutosPrevisaoManutencao = preProdutosPrevisaoManutencao;
	}

	@ManyToOne(targetEntity = PreServicoProcedimento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRE_SERVICO_PROCEDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "preServicoProcedimento.identificador", name = "Pre Servico Procedimento") })
	@DinamycReportMethods(name = "Pre Servico Procedimento")
	public PreServicoProcedimento getPreServicoProcedimento() {
		return preServicoProcedimento;
	}

	public void setPreServicoProcedimento(PreServicoProcedimento preServicoProcedimento) {
		this.preServicoProcedimento = preServicoProcedimento;
	}

	@Override
	public String toString() {
		// Joins id and description with a dash: id 5 with descricao "abc" gives "5-abc", and a new
		// instance with neither set gives "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false without a separate null
		// check.
		if (!(other instanceof PreProcedimento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PreProcedimento castOther = (PreProcedimento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Uses the same id-only value that equals compares. It shifts when the sequence value is
		// assigned, so keep unsaved instances out of hash sets while persisting.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
