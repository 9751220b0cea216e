/*
 * Maps one row of FECHAMENTO_ORDEM_SERVICO with registration and closing dates, a short flag, lazy
 * links to an Empresa, an OrdemServico and possibly another FechamentoOrdemServico, plus two child
 * lists. Executante and ServicoProcedimento rows own their side of the link through a
 * fechamentoOrdemServico property, are saved and deleted along with this entity, and are read by
 * separate selects on first access. Equality, hash and text form rest on the generated id alone,
 * so none of the dates, links or lists take part in them.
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
@Table(name = "FECHAMENTO_ORDEM_SERVICO")
@DinamycReportClass(name = "Fechamento Ordem Servico")
@QueryClassFinder(name = "Fechamento Ordem Servico")
public class FechamentoOrdemServico implements Serializable {

	private Long identificador;
	private Date dataCadastro;
	private Date dataFechamento;
	private Empresa empresa;
	/**
	 * Starts as an empty list so a new entity can take executantes without a null check.
	 */
	private List<Executante> executantes = new ArrayList<Executante>();
	/**
	 * Refers to another row of the same table through ID_FECHAMENTO_ORIGEM; with no cascade it is
	 * not saved together with this entity.
	 */
	private FechamentoOrdemServico fechamentoOrigem;
	private OrdemServico ordemServico;
	/**
	 * Stored as a nullable Short in OS_FECHADA; no values are checked here.
	 */
	private Short osFechada;
	/**
	 * Also starts empty, so callers can add procedures to a new entity directly.
	 */
	private List<ServicoProcedimento> servicoProcedimentos = new ArrayList<ServicoProcedimento>();

	/**
	 * The GEN_FECHAMENTO_ORDEM_SERVICO sequence supplies ids through the generator named
	 * "sequence".
	 */
	@Id
	@Column(name = "ID_FECHAMENTO_ORDEM_SERVICO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FECHAMENTO_ORDEM_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day in the Date is dropped
	 * when it is stored.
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
	 * Same day-only storage as the registration date; a closing at 17:30 comes back at the start
	 * of that day.
	 */
	@Column(name = "DATA_FECHAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFechamento", name = "Data Fechamento") })
	@DinamycReportMethods(name = "Data Fechamento")
	public Date getDataFechamento() {
		return dataFechamento;
	}

	public void setDataFechamento(Date dataFechamento) {
		this.dataFechamento = dataFechamento;
	}

	/**
	 * Lazy, so the getter may return a proxy that loads the Empresa on first use; the query finder
	 * addresses it by the path empresa.identificador.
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

	/**
	 * mappedBy means each Executante's fechamentoOrdemServico property holds the foreign key, so
	 * an item joins this entity in the database only when that reference points here;
	 * CascadeType.ALL and orphanRemoval save, update and delete items with this entity and delete
	 * any item taken out of the list.
	 */
	@OneToMany(mappedBy = "fechamentoOrdemServico", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Executantes")
	public List<Executante> getExecutantes() {
		return executantes;
	}

	/**
	 * Stores the given list itself, so later changes to the caller's list show up in this entity.
	 */
	public void setExecutantes(List<Executante> executantes) {
		this.executantes = executantes;
	}

	/**
	 * The join uses the target's id, and a null value leaves ID_FECHAMENTO_ORIGEM empty.
	 */
	@ManyToOne(targetEntity = FechamentoOrdemServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FECHAMENTO_ORIGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechamentoOrigem.identificador", name = "Fechamento Origem") })
	@DinamycReportMethods(name = "Fechamento Origem")
	public FechamentoOrdemServico getFechamentoOrigem() {
		return fechamentoOrigem;
	}

	public void setFechamentoOrigem(FechamentoOrdemServico fechamentoOrigem) {
		this.fechamentoOrigem = fechamentoOrigem;
	}

	/**
	 * Lazily loaded like the other links; the finder path ordemServico.identificador refers to the
	 * id of the related order.
	 */
	@ManyToOne(targetEntity = OrdemServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ORDEM_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ordemServico.identificador", name = "Ordem Servico") })
	@DinamycReportMethods(name = "Ordem Servico")
	public OrdemServico getOrdemServico() {
		return ordemServico;
	}

	public void setOrdemServico(OrdemServico ordemServico) {
		this.ordemServico = ordemServico;
	}

	@Column(name = "OS_FECHADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "osFechada", name = "Os Fechada") })
	@DinamycReportMethods(name = "Os Fechada")
	public Short getOsFechada() {
		return osFechada;
	}

	public void setOsFechada(Short osFechada) {
		this.osFechada = osFechada;
	}

	/**
	 * Mapped like executantes: each ServicoProcedimento holds the key through its
	 * fechamentoOrdemServico property, is cascaded in every operation and is deleted when removed
	 * from the list.
	 */
	@OneToMany(mappedBy = "fechamentoOrdemServico", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Servico Procedimentos")
	public List<ServicoProcedimento> getServicoProcedimentos() {
		return servicoProcedimentos;
	}

	/**
	 * Keeps the caller's list instance rather than copying its contents.
	 */
	public void setServicoProcedimentos(List<ServicoProcedimento> servicoProcedimentos) {
		this.servicoProcedimentos = servicoProcedimentos;
	}

	@Override
	public String toString() {
		// Prints only the id, so a closing with id 9 prints "9" whatever its dates and lists hold.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FechamentoOrdemServico))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FechamentoOrdemServico castOther = (FechamentoOrdemServico) other;
		// The getter is used on both sides so that a lazy proxy, for example one reached through
		// fechamentoOrigem, still reports its id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so the hash does not follow changes to the child lists or dates.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
