/*
 * Maps PRE_SERVICO_PROCEDIMENTO as a JPA entity linking a Servico, a SetorExecutanteServicos and
 * an Empresa, and owning a list of PreProcedimento. It sits at the top of a two-level cascade:
 * persisting or removing it reaches each PreProcedimento and, through their own lists, each
 * PreProdutoPrevManutencao. Every link loads lazily, so walking the tree needs an open session.
 * The generated identificador drives equality, hashing and toString.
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
@Table(name = "PRE_SERVICO_PROCEDIMENTO")
@DinamycReportClass(name = "Pre Servico Procedimento")
@QueryClassFinder(name = "Pre Servico Procedimento")
public class PreServicoProcedimento implements Serializable {

	private Long identificador;
	private Empresa empresa;
	/**
	 * Despite the singular name, this holds the whole list of child procedures. It starts empty so
	 * children can be added before the first save.
	 */
	private List<PreProcedimento> preProcedimento = new ArrayList<PreProcedimento>();
	private Servico servico;
	private SetorExecutanteServicos setorExecutanteServicos;

	@Id
	@Column(name = "ID_PRE_SERVICO_PROCEDIMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRE_SERVICO_PROCEDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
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
	 * Inverse side of PreProcedimento.preServicoProcedimento, so call
	 * child.setPreServicoProcedimento(this) when adding to the list, or the foreign key stays
	 * unset. For example, removing one procedure from this list deletes that procedure on flush,
	 * and the removal cascades on to its PreProdutoPrevManutencao rows.
	 */
	@OneToMany(mappedBy = "preServicoProcedimento", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Pre Procedimento")
	public List<PreProcedimento> getPreProcedimento() {
		return preProcedimento;
	}

	/**
	 * Mutating the list from the getter is preferred over replacing it on a managed instance,
	 * because Hibernate tracks the orphan-removal collection it loaded.
	 */
	public void setPreProcedimento(List<PreProcedimento> preProcedimento) {
		this.preProcedimento = preProcedimento;
	}

	@ManyToOne(targetEntity = Servico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "servico.identificador", name = "Servico") })
	@DinamycReportMethods(name = "Servico")
	public Servico getServico() {
		return servico;
	}

	public void setServico(Servico servico) {
		this.servico = servico;
	}

	@ManyToOne(targetEntity = SetorExecutanteServicos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SETOR_EXECUTANTE_SERVICOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "setorExecutanteServicos.identificador", name = "Setor Executante Servicos") })
	@DinamycReportMethods(name = "Setor Executante Servicos")
	public SetorExecutanteServicos getSetorExecutanteServicos() {
		return setorExecutanteServicos;
	}

	public void setSetorExecutanteServicos(SetorExecutanteServicos setorExecutanteServicos) {
		this.setorExecutanteServicos = setorExecutanteServicos;
	}

	@Override
	public String toString() {
		// Prints the id only, "null" while unsaved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and other types before the cast.
		if (!(other instanceof PreServicoProcedimento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PreServicoProcedimento castOther = (PreServicoProcedimento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The id-only hash is shared by all unsaved instances and changes after persist.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
