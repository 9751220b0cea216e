/*
 * Maps a PEDIDO_ALMOXARIFADO header with lazy links to a cost centre, a user, a company and a
 * DiagnosticoOSAtivo, three date-only columns, a short note, and a list of ItemPedidoAlmoxarifado
 * lines. The header owns its lines through cascade and orphan removal. Persisting, merging or
 * removing the header does the same to each line, and a line dropped from the list is deleted. The
 * foreign key itself lives on each line, so a line's own pedidoAlmoxarifado property decides which
 * header it belongs to in the database. Equality and hashing use only the generated key.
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
@Table(name = "PEDIDO_ALMOXARIFADO")
@DinamycReportClass(name = "Pedido Almoxarifado")
@QueryClassFinder(name = "Pedido Almoxarifado")
public class PedidoAlmoxarifado implements Serializable {

	private Long identificador;
	private CentroCusto centroCusto;
	/**
	 * With the DATE temporal type only the calendar day is stored. A value taken at 14:30 reads
	 * back with its time of day gone.
	 */
	private Date dataCadastro;
	private Date dataEmissao;
	/**
	 * The property name diagnosticoOS comes from the getter, not from the DiagnosticoOSAtivo type,
	 * and it is this name that appears in the finder path diagnosticoOS.identificador.
	 */
	private DiagnosticoOSAtivo diagnosticoOS;
	/**
	 * Mapped to a column declared with length 100. The setter does not trim or cut longer text, so
	 * an over-long value reaches the database unchanged.
	 */
	private String observacao;
	private Usuario usuario;
	/**
	 * Starts as an empty list, so a new header can take lines without a null check. The setter can
	 * still replace it with null or with another list.
	 */
	private List<ItemPedidoAlmoxarifado> itensPedido = new ArrayList<ItemPedidoAlmoxarifado>();
	private Empresa empresa;
	/**
	 * Date-only like the other two dates. No ordering against dataCadastro or dataEmissao is
	 * enforced here.
	 */
	private Date dataAgendamento;

	@Id
	@Column(name = "ID_PEDIDO_ALMOXARIFADO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PEDIDO_ALMOXARIFADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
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

	@ManyToOne(targetEntity = DiagnosticoOSAtivo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DIAGNOSTICO_OS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diagnosticoOS.identificador", name = "Diagnostico OS") })
	@DinamycReportMethods(name = "Diagnostico OS")
	public DiagnosticoOSAtivo getDiagnosticoOS() {
		return diagnosticoOS;
	}

	public void setDiagnosticoOS(DiagnosticoOSAtivo diagnosticoOS) {
		this.diagnosticoOS = diagnosticoOS;
	}

	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * mappedBy makes ItemPedidoAlmoxarifado the owning side. Adding a line to this list without
	 * setting that line's pedidoAlmoxarifado does not write the link. cascade ALL spreads persist,
	 * merge and remove from header to lines, and orphanRemoval deletes a line once it is removed
	 * from the list.
	 */
	@OneToMany(mappedBy = "pedidoAlmoxarifado", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Pedido")
	public List<ItemPedidoAlmoxarifado> getItensPedido() {
		// Returns the live collection, so adding or removing through it changes what gets cascaded
		// and orphan-removed on flush.
		return itensPedido;
	}

	/**
	 * On a managed header, Hibernate tracks the collection instance for orphan removal. Changing
	 * the contents of the returned list keeps that tracking, while passing a different list object
	 * here can make Hibernate reject the flush.
	 */
	public void setItensPedido(List<ItemPedidoAlmoxarifado> itensPedido) {
		this.itensPedido = itensPedido;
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

	@Column(name = "DATA_AGENDAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAgendamento", name = "Data Agendamento") })
	@DinamycReportMethods(name = "Data Agendamento")
	public Date getDataAgendamento() {
		return dataAgendamento;
	}

	public void setDataAgendamento(Date dataAgendamento) {
		this.dataAgendamento = dataAgendamento;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PedidoAlmoxarifado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PedidoAlmoxarifado castOther = (PedidoAlmoxarifado) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Lines, dates and links are not compared. Two headers with id 15 are equal whatever
			// their items hold.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id, so adding or removing lines never changes the hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
