/*
 * JPA entity for table SERVICO_PROCEDIMENTO that ties a date-only registration date to lazy
 * references to an Empresa, a FechamentoOrdemServico, a PreServicoProcedimento and a Servico, and
 * owns a list of Procedimento children. Each reference is a foreign key column on this table,
 * while the children hold the link back to this row through their servicoProcedimento property.
 * Every cascade operation flows from this entity into its Procedimento list, and taking a child
 * out of the list deletes it. Equality uses the id alone.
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
@Table(name = "SERVICO_PROCEDIMENTO")
@DinamycReportClass(name = "Servico Procedimento")
@QueryClassFinder(name = "Servico Procedimento")
public class ServicoProcedimento implements Serializable {

	private Long identificador;
	/**
	 * Persisted as a DATE column, so only the calendar day survives a save and reload.
	 */
	private Date dataCadastro;
	private Empresa empresa;
	private FechamentoOrdemServico fechamentoOrdemServico;
	private PreServicoProcedimento preServicoProcedimento;
	/**
	 * Starts as an empty list, so children can be added to a new instance before it is saved.
	 */
	private List<Procedimento> procedimento = new ArrayList<Procedimento>();
	private Servico servico;

	@Id
	@Column(name = "ID_SERVICO_PROCEDIMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SERVICO_PROCEDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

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
	 * The finder paths on this and the other references end in .identificador, so searches match
	 * the related row's key.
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

	@ManyToOne(targetEntity = FechamentoOrdemServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FECHAMENTO_ORDEM_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechamentoOrdemServico.identificador", name = "Fechamento Ordem Servico") })
	@DinamycReportMethods(name = "Fechamento Ordem Servico")
	public FechamentoOrdemServico getFechamentoOrdemServico() {
		return fechamentoOrdemServico;
	}

	public void setFechamentoOrdemServico(FechamentoOrdemServico fechamentoOrdemServico) {
		this.fechamentoOrdemServico = fechamentoOrdemServico;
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

	/**
	 * mappedBy makes Procedimento the owning side: the foreign key is written from each child's
	 * servicoProcedimento value. Adding a child here without pointing that value back at this
	 * instance leaves the link unsaved. With orphanRemoval, a child taken out of this list is
	 * deleted at flush. FetchMode.SELECT loads the list with its own query on first access rather
	 * than joining it into the parent query.
	 */
	@OneToMany(mappedBy = "servicoProcedimento", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Procedimento")
	public List<Procedimento> getProcedimento() {
		return procedimento;
	}

	/**
	 * Hibernate tracks orphans through the list it loaded. On a managed instance, replacing that
	 * list here instead of changing its contents makes the flush fail.
	 */
	public void setProcedimento(List<Procedimento> procedimento) {
		this.procedimento = procedimento;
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

	@Override
	public String toString() {
		// Reads only the id, so no lazy reference is loaded. An unsaved instance gives "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ServicoProcedimento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ServicoProcedimento castOther = (ServicoProcedimento) other;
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
