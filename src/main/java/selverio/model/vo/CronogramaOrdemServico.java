/*
 * Maps one row of CRONOGRAMA_ORDEM_SERVICO to a persistent entity holding a date, a scheduled
 * timestamp, two Short codes, lazily loaded links to six related entities and a cascaded child
 * list. Because the mapping annotations sit on the getters, the persistence provider reads and
 * writes state through these accessors rather than the fields. The annotations on each getter also
 * expose properties to a query finder and a report builder under readable labels. Equality and
 * hashing rest on the generated identifier alone, so objects behave differently before and after
 * they are persisted.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "CRONOGRAMA_ORDEM_SERVICO")
@DinamycReportClass(name = "Cronograma Ordem Servico")
@QueryClassFinder(name = "Cronograma Ordem Servico")
public class CronogramaOrdemServico implements Serializable {

	/**
	 * Null until the entity is persisted, when the GEN_CRONOGRAMA_ORDEM_SERVICO sequence supplies
	 * it.
	 */
	private Long identificador;
	private CentroCusto centroCusto;
	private Date dataCadastro;
	private Timestamp dataProgramada;
	private Empresa empresa;
	private Equipamento equipamento;
	private OrdemServico ordemServico;
	/**
	 * Starts as an empty list, so a new instance returns an empty list rather than null until the
	 * setter replaces it.
	 */
	private List<CronogramaPlanoManutencaoAtivo> planoManutencao = new ArrayList<CronogramaPlanoManutencaoAtivo>();
	private SetorExecutante setorExecutante;
	private Short simulado;
	private Short status;
	private TipoServico tipoServico;

	/**
	 * The finder filters on this column directly, while each association below is filtered through
	 * its nested identificador path, such as centroCusto.identificador.
	 */
	@Id
	@Column(name = "ID_CRONOGRAMA_ORDEM_SERVICO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CRONOGRAMA_ORDEM_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded lazily, so reading the related object's fields needs an open session or an earlier
	 * fetch.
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
	 * TemporalType.DATE keeps only the calendar day, so a time of day set here is not stored.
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
	 * Stored as a Timestamp, unlike dataCadastro, so the scheduled time of day survives; it has a
	 * report label but no finder entry.
	 */
	@Column(name = "DATA_PROGRAMADA")
	@DinamycReportMethods(name = "Data Programada")
	public Timestamp getDataProgramada() {
		return dataProgramada;
	}

	public void setDataProgramada(Timestamp dataProgramada) {
		this.dataProgramada = dataProgramada;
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

	@ManyToOne(targetEntity = Equipamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EQUIPAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "equipamento.identificador", name = "Equipamento") })
	@DinamycReportMethods(name = "Equipamento")
	public Equipamento getEquipamento() {
		return equipamento;
	}

	public void setEquipamento(Equipamento equipamento) {
		this.equipamento = equipamento;
	}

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

	/**
	 * The child's cronograma property owns the foreign key, so each child must point back to this
	 * schedule for the link to be saved. With CascadeType.ALL and orphanRemoval, saving or
	 * deleting this entity carries over to the children, and removing an element from the list
	 * deletes that row at flush.
	 */
	@OneToMany(mappedBy = "cronograma", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Plano Manutencao")
	public List<CronogramaPlanoManutencaoAtivo> getPlanoManutencao() {
		return planoManutencao;
	}

	/**
	 * Hibernate tracks the managed collection instance for orphan removal, so changing the list
	 * returned by the getter is the usual way to edit it.
	 */
	public void setPlanoManutencao(List<CronogramaPlanoManutencaoAtivo> planoManutencao) {
		this.planoManutencao = planoManutencao;
	}

	@ManyToOne(targetEntity = SetorExecutante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SETOR_EXECUTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "setorExecutante.identificador", name = "Setor Executante") })
	@DinamycReportMethods(name = "Setor Executante")
	public SetorExecutante getSetorExecutante() {
		return setorExecutante;
	}

	public void setSetorExecutante(SetorExecutante setorExecutante) {
		this.setorExecutante = setorExecutante;
	}

	/**
	 * Kept as nullable Short wrappers, so an unset column reads back as null rather than zero.
	 */
	@Column(name = "SIMULADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "simulado", name = "Simulado") })
	@DinamycReportMethods(name = "Simulado")
	public Short getSimulado() {
		return simulado;
	}

	public void setSimulado(Short simulado) {
		this.simulado = simulado;
	}

	@Column(name = "STATUS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "status", name = "Status") })
	@DinamycReportMethods(name = "Status")
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	@ManyToOne(targetEntity = TipoServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoServico.identificador", name = "Tipo Servico") })
	@DinamycReportMethods(name = "Tipo Servico")
	public TipoServico getTipoServico() {
		return tipoServico;
	}

	public void setTipoServico(TipoServico tipoServico) {
		this.tipoServico = tipoServico;
	}

	@Override
	public String toString() {
		// Returns the text "null" for an instance that has no identifier yet.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CronogramaOrdemServico))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CronogramaOrdemServico castOther = (CronogramaOrdemServico) other;
		// Reading through getIdentificador instead of the field lets a lazy proxy report its id
		// without loading the row.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Two unsaved instances share one hash because a null id is hashed the same way each time.
		// The hash changes once the id is assigned, so an object put into a HashSet before
		// persisting is looked up in a different bucket afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
