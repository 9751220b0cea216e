package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.ForeignKey;
import org.hibernate.annotations.Generated;
import org.hibernate.annotations.GenerationTime;

@Entity
@Table(name = "CIV", uniqueConstraints = { @UniqueConstraint(name = "UNQ1_CIV_VALIDAR_OS_CANCELADAS", columnNames = { "ID_ORDEM_INSPECAO", "CANCELADO" }) })
@QueryClassFinder(name = "CIV")
@DinamycReportClass(name = "CIV")
public class Civ implements Serializable {

	private Long identificador;
	private OrdemServicoInspecao ordemInspecao;
	private Date dataCadastro;
	private Timestamp dataAtualizacao;
	private Empresa empresa;
	private Usuario usuario;
	private Colaborador colaboradorInspetor;
	private Timestamp dataEmissao;
	private Date dataInspecao;
	private PosicaoMotor posicaoMotor;
	private Date dataVencimento;
	private Long numeroCiv;
	private Colaborador colaboradorEngenheiro;
	private Date dataCancelamento;
	private String motivoCancelamento;
	private Short cancelado = 0;
	private String processoRelatorio;
	private String revisaoRelatorio;
	private String nrOIVA;

	@Id
	@Column(name = "ID_CIV", nullable = false)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CIV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return this.identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = OrdemServicoInspecao.class)
	@JoinColumn(name = "ID_ORDEM_INSPECAO")
	@DinamycReportMethods(name = "Ordem Inspe\u00e7ao")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ordemInspecao.tomadorPrestadorRps.pessoa.nome", name = "Nome Prestador", length = 60), @QueryFieldFinder(field = "ordemInspecao.numeroOS", name = "Numero OS", length = 60), @QueryFieldFinder(field = "ordemInspecao.escopo.descricao", name = "Escopo OS", length = 80),
			@QueryFieldFinder(field = "ordemInspecao.tipoInspecao.descricao", name = "Tipo Inspecao OS", length = 80), @QueryFieldFinder(field = "ordemInspecao.dataEmissao", name = "Data Emissao OS", length = 80),
			@QueryFieldFinder(field = "ordemInspecao.tomadorPrestadorRps.pessoa.nome", name = "Nome Tomador", length = 60), @QueryFieldFinder(field = "ordemInspecao.tomadorPrestadorRps.pessoa.endereco.logradouro", name = "Logradouro", length = 40),
			@QueryFieldFinder(field = "ordemInspecao.tomadorPrestadorRps.pessoa.endereco.cidade.descricao", name = "Cidade", length = 40), @QueryFieldFinder(field = "ordemInspecao.tomadorPrestadorRps.pessoa.endereco.cep", name = "Cep", length = 8),
			@QueryFieldFinder(field = "ordemInspecao.tomadorPrestadorRps.pessoa.endereco.bairro", name = "Bairro", length = 40), @QueryFieldFinder(field = "ordemInspecao.tomadorPrestadorRps.pessoa.endereco.cidade.uf.sigla", name = "UF", length = 2),
			@QueryFieldFinder(field = "ordemInspecao.tomadorPrestadorRps.pessoa.endereco.numero", name = "N\u00famero", length = 10), @QueryFieldFinder(field = "ordemInspecao.tomadorPrestadorRps.pessoa.endereco.complemento", name = "Complemento", length = 40),
			@QueryFieldFinder(field = "ordemInspecao.tomadorPrestadorRps.pessoa.complemento.cnpj", name = "CNPJ/CPF", length = 18), @QueryFieldFinder(field = "ordemInspecao.tomadorPrestadorRps.pessoa.complemento.email", name = "Email", length = 80),
			@QueryFieldFinder(field = "ordemInspecao.veiculo.placa", name = "Placa", length = 80) })
	@ForeignKey(name = "FK_civ_ordem_inspecao")
	public OrdemServicoInspecao getOrdemInspecao() {
		return ordemInspecao;
	}

	public void setOrdemInspecao(OrdemServicoInspecao ordemInspecao) {
		this.ordemInspecao = ordemInspecao;
	}

	@Column(name = "data_cadastro")
	@DinamycReportMethods(name = "data de cadastro")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data de Cadastro") })
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Version
	@Column(name = "data_atualizacao")
	@DinamycReportMethods(name = "data de atualiza\u00e7\u00e3o")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = Empresa.class)
	@JoinColumn(name = "ID_EMPRESA")
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name = "FK_civ_empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = Usuario.class)
	@JoinColumn(name = "ID_USUARIO")
	@DinamycReportMethods(name = "Usuario")
	@ForeignKey(name = "FK_civ_usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = Colaborador.class)
	@JoinColumn(name = "ID_COLABORADOR_INSPETOR")
	@DinamycReportMethods(name = "Colaborador Inspetor")
	@ForeignKey(name = "FK_civ_colab_inspetor")
	public Colaborador getColaboradorInspetor() {
		return colaboradorInspetor;
	}

	public void setColaboradorInspetor(Colaborador colaboradorInspetor) {
		this.colaboradorInspetor = colaboradorInspetor;
	}

	@Column(name = "data_emissao")
	@DinamycReportMethods(name = "Data de Emiss\u00e3o")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data de Emissao") })
	public Timestamp getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Timestamp dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	@Column(name = "data_inspecao")
	@DinamycReportMethods(name = "Data da Inspe\u00e7\u00e3o")
	@Temporal(TemporalType.DATE)
	public Date getDataInspecao() {
		return dataInspecao;
	}

	public void setDataInspecao(Date dataInspecao) {
		this.dataInspecao = dataInspecao;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = PosicaoMotor.class)
	@JoinColumn(name = "id_posicao_motor")
	@DinamycReportMethods(name = "Posi\u00e7\u00e3o Motor")
	@ForeignKey(name = "FK_civ_pos_motor")
	public PosicaoMotor getPosicaoMotor() {
		return posicaoMotor;
	}

	public void setPosicaoMotor(PosicaoMotor posicaoMotor) {
		this.posicaoMotor = posicaoMotor;
	}

	@Column(name = "data_vencimento")
	@DinamycReportMethods(name = "Data de Vencimento")
	@Temporal(TemporalType.DATE)
	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	// Value is assigned by the database and re-read after every write
	@Column(name = "numero_civ")
	@DinamycReportMethods(name = "Numero CIV")
	@Generated(value = GenerationTime.ALWAYS)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroCiv", name = "Numero CIV") })
	public Long getNumeroCiv() {
		return numeroCiv;
	}

	public void setNumeroCiv(Long numeroCiv) {
		this.numeroCiv = numeroCiv;
	}

	@ManyToOne(fetch = FetchType.LAZY, targetEntity = Colaborador.class)
	@JoinColumn(name = "ID_COLABORADOR_ENGENHEIRO")
	@DinamycReportMethods(name = "Colaborador Engenheiro")
	@ForeignKey(name = "FK_civ_colab_engenheiro")
	public Colaborador getColaboradorEngenheiro() {
		return colaboradorEngenheiro;
	}

	public void setColaboradorEngenheiro(Colaborador colaboradorEngenheiro) {
		this.colaboradorEngenheiro = colaboradorEngenheiro;
	}

	@Column(name = "data_cancelamento")
	@DinamycReportMethods(name = "data Cancelamento")
	@Temporal(TemporalType.DATE)
	public Date getDataCancelamento() {
		return dataCancelamento;
	}

	public void setDataCancelamento(Date dataCancelamento) {
		this.dataCancelamento = dataCancelamento;
	}

	@Column(name = "motivo_cancelamento", length = 300)
	@DinamycReportMethods(name = "Motivo Cancelamento")
	public String getMotivoCancelamento() {
		return motivoCancelamento;
	}

	public void setMotivoCancelamento(String motivoCancelamento) {
		this.motivoCancelamento = motivoCancelamento;
	}

	@Column(name = "cancelado")
	@DinamycReportMethods(name = "Cancelado")
	public Short getCancelado() {
		return cancelado;
	}

	public void setCancelado(Short cancelado) {
		this.cancelado = cancelado;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Civ)) {
			return false;
		}
		Civ castOther = (Civ) other;
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	@Override
	public String toString() {
		return String.valueOf(this.ordemInspecao);
	}

	@Column(name = "PROCESSO_RELATORIO", length = 300)
	@DinamycReportMethods(name = "Processo Relatorio")
	public String getProcessoRelatorio() {
		return processoRelatorio;
	}

	public void setProcessoRelatorio(String processoRevisaoRelatorio) {
		this.processoRelatorio = processoRevisaoRelatorio;
	}

	@Column(name = "REVISAO_RELATORIO", length = 300)
	@DinamycReportMethods(name = "Revisao Relatorio")
	public String getRevisaoRelatorio() {
		return revisaoRelatorio;
	}

	public void setRevisaoRelatorio(String revisaoRelatorio) {
		this.revisaoRelatorio = revisaoRelatorio;
	}

	@Column(name = "NR_OIVA", length = 10)
	@DinamycReportMethods(name = "Numero OIVA")
	public String getNrOIVA() {
		return nrOIVA;
	}

	public void setNrOIVA(String nrOIVA) {
		this.nrOIVA = nrOIVA;
	}

}
