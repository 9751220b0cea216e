/*
 * Maps the second level of the DiagnosticoOSAtivo tree in DIAGNOSTICO_OS_ATIVO_SERVICO: each row
 * belongs to one DiagnosticoOSAtivo, names a Servico and a PreServicoProcedimento, and owns a list
 * of DiagnosticoOSAtivoServProc rows. Saving or removing a row cascades to those rows and on to
 * their items, and dropping one from the list deletes it together with its items.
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
@Table(name = "DIAGNOSTICO_OS_ATIVO_SERVICO")
@DinamycReportClass(name = "Diagnostico OSAtivo Servico")
@QueryClassFinder(name = "Diagnostico OSAtivo Servico")
public class DiagnosticoOSAtivoServico implements Serializable {

	private Long identificador;
	private DiagnosticoOSAtivo diagnosticoOSAtivo;
	private PreServicoProcedimento preServicoProcedimento;
	private List<DiagnosticoOSAtivoServProc> procedimentos = new ArrayList<DiagnosticoOSAtivoServProc>();
	private Servico servico;

	/**
	 * Null until persist uses GEN_DIAGNOSTICO_OS_ATIVO_SERVIC; both many-to-one links in
	 * DiagnosticoOSAtivoServProc target this entity.
	 */
	@Id
	@Column(name = "ID_DIAGNOSTICO_OS_ATIVO_SERVICO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DIAGNOSTICO_OS_ATIVO_SERVIC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Named by mappedBy in DiagnosticoOSAtivo.servicos, so this property, not the parent's list,
	 * writes the foreign key; set it when adding the row to that list.
	 */
	@ManyToOne(targetEntity = DiagnosticoOSAtivo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DIAGNOSTICO_OS_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diagnosticoOSAtivo.identificador", name = "Diagnostico OSAtivo") })
	@DinamycReportMethods(name = "Diagnostico OSAtivo")
	public DiagnosticoOSAtivo getDiagnosticoOSAtivo() {
		return diagnosticoOSAtivo;
	}

	public void setDiagnosticoOSAtivo(DiagnosticoOSAtivo diagnosticoOSAtivo) {
		this.diagnosticoOSAtivo = diagnosticoOSAtivo;
	}

	/**
	 * Lazy, no cascade: the PreServicoProcedimento must already be saved, and the code here copies
	 * nothing from it into procedimentos.
	 */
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

	/**
	 * Mapped by DiagnosticoOSAtivoServProc.diagnosticoOSAtivoServico only, so rows linked just
	 * through that class's diagnosticoOSAtivoServ property are not loaded here. The list is
	 * fetched by a separate select on first access.
	 */
	@OneToMany(mappedBy = "diagnosticoOSAtivoServico", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Procedimentos")
	public List<DiagnosticoOSAtivoServProc> getProcedimentos() {
		return procedimentos;
	}

	/**
	 * Mutate the current list on managed entities; replacing it makes Hibernate fail at flush
	 * because of orphanRemoval.
	 */
	public void setProcedimentos(List<DiagnosticoOSAtivoServProc> procedimentos) {
		this.procedimentos = procedimentos;
	}

	/**
	 * Lazy reference without cascade; a new Servico must be persisted first or the flush fails.
	 */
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

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DiagnosticoOSAtivoServico))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DiagnosticoOSAtivoServico castOther = (DiagnosticoOSAtivoServico) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Getters let a lazy proxy on the other side report its id.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Follows the id, so it changes when persist assigns one.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
