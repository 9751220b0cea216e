/*
 * Maps the root of a four-level tree in DIAGNOSTICO_OS_ATIVO: each row links to an OrdemServico
 * and a nullable PedidoAlmoxarifado and owns a list of DiagnosticoOSAtivoServico rows. Those own
 * DiagnosticoOSAtivoServProc rows, which own DiagnosticoOSAtivoItens, and every level cascades all
 * operations, so persisting, merging or removing a root carries down the whole tree. Columns are
 * mapped on the getters, so Hibernate goes through the getters and setters rather than the fields.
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
@Table(name = "DIAGNOSTICO_OS_ATIVO")
@DinamycReportClass(name = "Diagnostico OSAtivo")
@QueryClassFinder(name = "Diagnostico OSAtivo")
public class DiagnosticoOSAtivo implements Serializable {

	private Long identificador;
	private Date dataCadastro;
	private Date dataNecessidade;
	private Short gerarPedAlmoxarifado;
	private String observacao;
	private OrdemServico ordemServico;
	private PedidoAlmoxarifado pedidoAlmoxarifado;
	private List<DiagnosticoOSAtivoServico> servicos = new ArrayList<DiagnosticoOSAtivoServico>();

	/**
	 * Null until persist takes the next value of GEN_DIAGNOSTICO_OS_ATIVO.
	 */
	@Id
	@Column(name = "ID_DIAGNOSTICO_OS_ATIVO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DIAGNOSTICO_OS_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Both dates use TemporalType.DATE, so only the day part survives a save; nothing here sets
	 * dataCadastro automatically or checks it against dataNecessidade.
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

	@Column(name = "DATA_NECESSIDADE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataNecessidade", name = "Data Necessidade") })
	@DinamycReportMethods(name = "Data Necessidade")
	public Date getDataNecessidade() {
		return dataNecessidade;
	}

	public void setDataNecessidade(Date dataNecessidade) {
		this.dataNecessidade = dataNecessidade;
	}

	/**
	 * Short column with no value rules in this class; the code here neither reads it nor creates a
	 * PedidoAlmoxarifado from it.
	 */
	@Column(name = "GERAR_PED_ALMOXARIFADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gerarPedAlmoxarifado", name = "Gerar Ped Almoxarifado") })
	@DinamycReportMethods(name = "Gerar Ped Almoxarifado")
	public Short getGerarPedAlmoxarifado() {
		return gerarPedAlmoxarifado;
	}

	public void setGerarPedAlmoxarifado(Short gerarPedAlmoxarifado) {
		this.gerarPedAlmoxarifado = gerarPedAlmoxarifado;
	}

	/**
	 * Limited to 100 characters in the schema; the setter does not trim or check the length.
	 */
	@Column(name = "OBSERVACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	@DinamycReportMethods(name = "Observacao")
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * Lazy owning side: the foreign key is written from this property, and the getter may return a
	 * proxy that needs an open session to be read.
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

	/**
	 * Also lazy and owning; left null, the join column is stored as null.
	 */
	@ManyToOne(targetEntity = PedidoAlmoxarifado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PEDIDO_ALMOXARIFADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pedidoAlmoxarifado.identificador", name = "Pedido Almoxarifado") })
	@DinamycReportMethods(name = "Pedido Almoxarifado")
	public PedidoAlmoxarifado getPedidoAlmoxarifado() {
		return pedidoAlmoxarifado;
	}

	public void setPedidoAlmoxarifado(PedidoAlmoxarifado pedidoAlmoxarifado) {
		this.pedidoAlmoxarifado = pedidoAlmoxarifado;
	}

	/**
	 * Inverse side keyed by DiagnosticoOSAtivoServico.diagnosticoOSAtivo: a child added here is
	 * saved with this row, but its link column is filled only if the child's diagnosticoOSAtivo is
	 * set too. Removing a child from the list deletes it and, through the next levels' cascades,
	 * its DiagnosticoOSAtivoServProc and DiagnosticoOSAtivoItens rows.
	 */
	@OneToMany(mappedBy = "diagnosticoOSAtivo", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Servicos")
	public List<DiagnosticoOSAtivoServico> getServicos() {
		return servicos;
	}

	/**
	 * Keep the same list instance on managed entities and edit it, since Hibernate raises an error
	 * at flush when an orphan-removal collection it tracks is swapped out.
	 */
	public void setServicos(List<DiagnosticoOSAtivoServico> servicos) {
		this.servicos = servicos;
	}

	@Override
	public String toString() {
		// Only the id is printed.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DiagnosticoOSAtivo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DiagnosticoOSAtivo castOther = (DiagnosticoOSAtivo) other;
		// Getters, not fields, so a proxy on the other side still yields its id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash moves when the id is assigned, so hash-based collections holding new instances
		// must be rebuilt after persist.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
