/*
 * Maps the third level of the DiagnosticoOSAtivo tree in DIAGNOSTICO_OS_ATIVO_SERV_PROC: each row
 * belongs to a DiagnosticoOSAtivoServico, references a PreProcedimento, carries a short note and
 * owns the DiagnosticoOSAtivoItens beneath it. It holds two separate many-to-one links to
 * DiagnosticoOSAtivoServico on different columns, and only diagnosticoOSAtivoServico is the one
 * the parent's procedimentos list is mapped by. Items in itens receive every operation by cascade
 * and are deleted when dropped from the list.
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
@Table(name = "DIAGNOSTICO_OS_ATIVO_SERV_PROC")
@DinamycReportClass(name = "Diagnostico OSAtivo Serv Proc")
@QueryClassFinder(name = "Diagnostico OSAtivo Serv Proc")
public class DiagnosticoOSAtivoServProc implements Serializable {

	private Long identificador;
	private DiagnosticoOSAtivoServico diagnosticoOSAtivoServ;
	private DiagnosticoOSAtivoServico diagnosticoOSAtivoServico;
	private List<DiagnosticoOSAtivoItens> itens = new ArrayList<DiagnosticoOSAtivoItens>();
	private String observacaoProcedimento;
	private PreProcedimento preProcedimento;

	/**
	 * Null until persist draws a value from GEN_DIAGNOSTICO_OS_ATIVO_SERV_P.
	 */
	@Id
	@Column(name = "ID_DIAGNOSTICO_OS_ATIVO_SERV_PR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DIAGNOSTICO_OS_ATIVO_SERV_P")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Written to its own column and read by no collection in these classes: setting it does not
	 * make this row appear in a DiagnosticoOSAtivoServico's procedimentos list, and it can hold a
	 * different parent than diagnosticoOSAtivoServico.
	 */
	@ManyToOne(targetEntity = DiagnosticoOSAtivoServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DIAGNOSTICO_OS_ATIVO_SERV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diagnosticoOSAtivoServ.identificador", name = "Diagnostico OSAtivo Serv") })
	@DinamycReportMethods(name = "Diagnostico OSAtivo Serv")
	public DiagnosticoOSAtivoServico getDiagnosticoOSAtivoServ() {
		return diagnosticoOSAtivoServ;
	}

	public void setDiagnosticoOSAtivoServ(DiagnosticoOSAtivoServico diagnosticoOSAtivoServ) {
		this.diagnosticoOSAtivoServ = diagnosticoOSAtivoServ;
	}

	/**
	 * Owning side of DiagnosticoOSAtivoServico.procedimentos: this property fills the join column,
	 * so set it whenever the row is added to that list, or the link is stored as null.
	 */
	@ManyToOne(targetEntity = DiagnosticoOSAtivoServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DIAGNOSTICO_OS_ATIVO_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diagnosticoOSAtivoServico.identificador", name = "Diagnostico OSAtivo Servico") })
	@DinamycReportMethods(name = "Diagnostico OSAtivo Servico")
	public DiagnosticoOSAtivoServico getDiagnosticoOSAtivoServico() {
		return diagnosticoOSAtivoServico;
	}

	public void setDiagnosticoOSAtivoServico(DiagnosticoOSAtivoServico diagnosticoOSAtivoServico) {
		this.diagnosticoOSAtivoServico = diagnosticoOSAtivoServico;
	}

	/**
	 * Inverse side keyed by DiagnosticoOSAtivoItens.diagnosticoOSAtivoServProc and loaded by its
	 * own select on first access; removing an item from the list deletes its row at flush.
	 */
	@OneToMany(mappedBy = "diagnosticoOSAtivoServProc", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens")
	public List<DiagnosticoOSAtivoItens> getItens() {
		return itens;
	}

	/**
	 * Edit the existing list on managed entities instead of replacing it, since Hibernate rejects
	 * an orphan-removal collection that stops being referenced.
	 */
	public void setItens(List<DiagnosticoOSAtivoItens> itens) {
		this.itens = itens;
	}

	/**
	 * Up to 100 characters in the schema; not validated by the setter.
	 */
	@Column(name = "OBSERVACAO_PROCEDIMENTO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacaoProcedimento", name = "Observacao Procedimento") })
	@DinamycReportMethods(name = "Observacao Procedimento")
	public String getObservacaoProcedimento() {
		return observacaoProcedimento;
	}

	public void setObservacaoProcedimento(String observacaoProcedimento) {
		this.observacaoProcedimento = observacaoProcedimento;
	}

	/**
	 * Lazy and without cascade, so the PreProcedimento must already exist when this row is
	 * flushed.
	 */
	@ManyToOne(targetEntity = PreProcedimento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRE_PROCEDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "preProcedimento.identificador", name = "Pre Procedimento") })
	@DinamycReportMethods(name = "Pre Procedimento")
	public PreProcedimento getPreProcedimento() {
		return preProcedimento;
	}

	public void setPreProcedimento(PreProcedimento preProcedimento) {
		this.preProcedimento = preProcedimento;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DiagnosticoOSAtivoServProc))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DiagnosticoOSAtivoServProc castOther = (DiagnosticoOSAtivoServProc) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Compared through getters so a proxy on the other side still reports its id.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id-based hash; it changes at persist, so rebuild hash sets of new instances afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
