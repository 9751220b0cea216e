/*
 * Maps one row of ORDEM_SERVICO through JPA property access. Every mapping annotation sits on a
 * getter, so the provider reads and writes state through these getters and setters, not the
 * fields. Single-valued links are lazy many-to-one foreign keys. Three child lists are owned by
 * each child's ordemServico property and cascade with orphan removal, while the plan list is a
 * many-to-many join table owned here. Every getter carries a DinamycReportMethods label.
 * QueryFieldsFinder entries appear on the id, the scalars and the single links, pointing at the
 * related entity's identificador, but not on the collections or dataProgramada. Equality and
 * hashing rest on the generated id, which is null until persist.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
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
@Table(name = "ORDEM_SERVICO")
@DinamycReportClass(name = "Ordem Servico")
@QueryClassFinder(name = "Ordem Servico")
public class OrdemServico implements Serializable {

	/**
	 * Filled by the sequence generator when the order is persisted. Before that it is null, so
	 * equals falls back to identity and hashCode returns the shared null-id value.
	 */
	private Long identificador;
	private Coleta coleta;
	private CronogramaOrdemServico cronogramaOrdemServico;
	private Date dataCadastro;
	private Date dataEmissao;
	private String descricaoServico;
	private DiagnosticoOSAtivo diagnosticoOSAtivo;
	private FechamentoOrdemServico fechamentoOrdemServico;
	private Fornecedor fornecedor;
	private Short gerado;
	/**
	 * Initialised empty, so a new order returns a non-null list. A child added here gets no
	 * foreign key unless its own ordemServico property also points at this order, because that
	 * property owns the column.
	 */
	private List<NecessidadeCompra> necessidadeCompra = new ArrayList<NecessidadeCompra>();
	private String prioridade;
	private Short status;
	private TipoServico tipoServico;
	private List<TransferenciaCentroEstoque> transferenciaCentroEstoques = new ArrayList<TransferenciaCentroEstoque>();
	private CentroCusto centroCusto;
	private Timestamp dataProgramada;
	private Empresa empresa;
	private List<OrdemServicoNecMateriais> ordemServicoNecMateriais = new ArrayList<OrdemServicoNecMateriais>();
	private Short reservarEstoque;
	private SetorExecutante setorExecutante;
	private Long codigo;
	private Equipamento equipamento;
	private Usuario solicitante;
	private Pessoa responsavel;

	@Id
	@Column(name = "ID_ORDEM_SERVICO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ORDEM_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy link: the getter can return an uninitialised Hibernate proxy, and reading anything
	 * beyond its id outside an open session can fail.
	 */
	@ManyToOne(targetEntity = Coleta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLETA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "coleta.identificador", name = "Coleta") })
	@DinamycReportMethods(name = "Coleta")
	public Coleta getColeta() {
		return coleta;
	}

	public void setColeta(Coleta coleta) {
		this.coleta = coleta;
	}

	/**
	 * CascadeType.ALL on a many-to-one carries persist, merge, remove, refresh and detach from
	 * this order to the linked schedule. Deleting the order therefore also deletes that schedule
	 * row, even if other orders reference it.
	 */
	@ManyToOne(targetEntity = CronogramaOrdemServico.class, fetch = FetchType.LAZY, cascade = { CascadeType.ALL })
	@JoinColumn(name = "ID_CRONOGRAMA_ORDEM_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cronogramaOrdemServico.identificador", name = "Cronograma Ordem Servico") })
	@DinamycReportMethods(name = "Cronograma Ordem Servico")
	public CronogramaOrdemServico getCronogramaOrdemServico() {
		return cronogramaOrdemServico;
	}

	public void setCronogramaOrdemServico(CronogramaOrdemServico cronogramaOrdemServico) {
		this.cronogramaOrdemServico = cronogramaOrdemServico;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day. A value set at 14:30 comes back from the
	 * database as midnight of that day, unlike the Timestamp in dataProgramada.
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
	 * Same day-only storage as dataCadastro: any time of day set here is dropped on save.
	 */
	@Column(name = "DATA_EMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	/**
	 * Nothing in this class checks the 100-character limit. The length only shapes the mapped
	 * column, so an overlong value is left to the database to handle.
	 */
	@Column(name = "DESCRICAO_SERVICO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricaoServico", name = "Descricao Servico") })
	@DinamycReportMethods(name = "Descricao Servico")
	public String getDescricaoServico() {
		return descricaoServico;
	}

	public void setDescricaoServico(String descricaoServico) {
		this.descricaoServico = descricaoServico;
	}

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
	 * Also cascades every operation, so removing the order removes its linked closing record as
	 * well.
	 */
	@ManyToOne(targetEntity = FechamentoOrdemServico.class, fetch = FetchType.LAZY, cascade = { CascadeType.ALL })
	@JoinColumn(name = "ID_FECHAMENTO_ORDEM_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechamentoOrdemServico.identificador", name = "Fechamento Ordem Servico") })
	@DinamycReportMethods(name = "Fechamento Ordem Servico")
	public FechamentoOrdemServico getFechamentoOrdemServico() {
		return fechamentoOrdemServico;
	}

	public void setFechamentoOrdemServico(FechamentoOrdemServico fechamentoOrdemServico) {
		this.fechamentoOrdemServico = fechamentoOrdemServico;
	}

	@ManyToOne(targetEntity = Fornecedor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FORNECEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fornecedor.identificador", name = "Fornecedor") })
	@DinamycReportMethods(name = "Fornecedor")
	public Fornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(Fornecedor fornecedor) {
		this.fornecedor = fornecedor;
	}

	/**
	 * Stored as a plain nullable Short with no interpretation of its values in this class. The
	 * same holds for status and reservarEstoque.
	 */
	@Column(name = "GERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerado", name = "Gerado") })
	@DinamycReportMethods(name = "Gerado")
	public Short getGerado() {
		return gerado;
	}

	public void setGerado(Short gerado) {
		this.gerado = gerado;
	}

	@OneToMany(mappedBy = "ordemServico", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Necessidade Compra")
	public List<NecessidadeCompra> getNecessidadeCompra() {
		return necessidadeCompra;
	}

	/**
	 * With orphanRemoval, Hibernate tracks the collection instance it loaded. Swapping in a new
	 * list on a managed order can be rejected at flush, so change the returned list in place with
	 * clear and addAll. Any child dropped from the list is deleted on flush.
	 */
	public void setNecessidadeCompra(List<NecessidadeCompra> necessidadeCompra) {
		this.necessidadeCompra = necessidadeCompra;
	}

	@Column(name = "PRIORIDADE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "prioridade", name = "Prioridade") })
	@DinamycReportMethods(name = "Prioridade")
	public String getPrioridade() {
		return prioridade;
	}

	public void setPrioridade(String prioridade) {
		this.prioridade = prioridade;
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

	/**
	 * Same ownership and cascade rules as necessidadeCompra: each transfer row is saved with this
	 * order's key only if its own ordemServico property points back here.
	 */
	@OneToMany(mappedBy = "ordemServico", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Transferencia Centro Estoques")
	public List<TransferenciaCentroEstoque> getTransferenciaCentroEstoques() {
		return transferenciaCentroEstoques;
	}

	public void setTransferenciaCentroEstoques(List<TransferenciaCentroEstoque> transferenciaCentroEstoques) {
		this.transferenciaCentroEstoques = transferenciaCentroEstoques;
	}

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

	/**
	 * Owned by OrdemServicoNecMateriais.ordemServico, which maps ID_ORDEM_SERVICO. Set that
	 * property on each material line before saving or its foreign key stays empty. Removing a line
	 * from this list deletes it on flush.
	 */
	@OneToMany(mappedBy = "ordemServico", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Ordem Servico Nec Materiais")
	public List<OrdemServicoNecMateriais> getOrdemServicoNecMateriais() {
		return ordemServicoNecMateriais;
	}

	public void setOrdemServicoNecMateriais(List<OrdemServicoNecMateriais> ordemServicoNecMateriais) {
		this.ordemServicoNecMateriais = ordemServicoNecMateriais;
	}

	@Column(name = "RESERVAR_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "reservarEstoque", name = "Reservar Estoque") })
	@DinamycReportMethods(name = "Reservar Estoque")
	public Short getReservarEstoque() {
		return reservarEstoque;
	}

	public void setReservarEstoque(Short reservarEstoque) {
		this.reservarEstoque = reservarEstoque;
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

	@Column(name = "CODIGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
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

	/**
	 * The requester is a Usuario, while the responsible party at ID_PESSOA_RESPONSAVEL is a
	 * Pessoa. The two links are independent, and the mapping requires neither.
	 */
	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO_SOLICITANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "solicitante.identificador", name = "Solicitante") })
	@DinamycReportMethods(name = "Solicitante")
	public Usuario getSolicitante() {
		return solicitante;
	}

	public void setSolicitante(Usuario solicitante) {
		this.solicitante = solicitante;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_RESPONSAVEL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "responsavel.identificador", name = "Responsavel") })
	@DinamycReportMethods(name = "Responsavel")
	public Pessoa getResponsavel() {
		return responsavel;
	}

	public void setResponsavel(Pessoa responsavel) {
		this.responsavel = responsavel;
	}

	@Override
	public String toString() {
		// String concatenation turns null parts into the text null. An unsaved order without a
		// code prints null-null, while id 12 with code 340 prints 12-340.
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and unrelated types but accepts subclasses, including Hibernate
		// lazy proxies of this entity. Ids are then read through getters, which work on such
		// proxies.
		if (!(other instanceof OrdemServico))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OrdemServico castOther = (OrdemServico) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// EqualsBuilder compares the two Long ids with equals, so separately boxed values such
			// as 500 and 500 match.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// An unsaved order and a saved copy with identical fields are therefore unequal.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends on the id alone, computed as 17*37 plus the id's hashCode. Id 5 gives
		// 634, and every unsaved order gives 629. The value changes when persist assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Declared after the methods but mapped like the others through its getter. It starts as an
	 * empty list.
	 */
	private List<PlanoManutencaoAtivo> planosManutencaoAtivo = new ArrayList<PlanoManutencaoAtivo>();

	/**
	 * This side owns the ORDEM_SERVICO_PLANOS_MANUTENCA join table: each element writes one row
	 * pairing ID_ORDEM_SERVICO with ID_PLANO_MANUTENCAO_ATIVO. No cascade is set, so each plan
	 * must already be persisted when the order is flushed.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "ORDEM_SERVICO_PLANOS_MANUTENCA", joinColumns = { @JoinColumn(name = "ID_ORDEM_SERVICO") }, inverseJoinColumns = { @JoinColumn(name = "ID_PLANO_MANUTENCAO_ATIVO") })
	@DinamycReportMethods(name = "PlanosManutencaoAtivo")
	public List<PlanoManutencaoAtivo> getPlanosManutencaoAtivo() {
		return planosManutencaoAtivo;
	}

	public void setPlanosManutencaoAtivo(List<PlanoManutencaoAtivo> planosManutencaoAtivo) {
		this.planosManutencaoAtivo = planosManutencaoAtivo;
	}

}
