/*
 * Maps TRANSFERENCIA_CENTRO_ESTOQUE, a stock move from one CentroEstoque to another within an
 * Empresa, with nullable links to a Pedido and an OrdemServico. The moved lines live in a child
 * list of ItemTransfCentroEstoque. That list cascades every operation and deletes any line removed
 * from it. Two date-only columns record the registration day and the transfer day. All references
 * load lazily, and the sequence-generated id alone decides equals, hashCode and toString.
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
@Table(name = "TRANSFERENCIA_CENTRO_ESTOQUE")
@DinamycReportClass(name = "Transferencia Centro Estoque")
@QueryClassFinder(name = "Transferencia Centro Estoque")
public class TransferenciaCentroEstoque implements Serializable {

	private Long identificador;
	private Date dataCadastro;
	private Date dataTransferencia;
	private CentroEstoque destino;
	private Empresa empresa;
	/**
	 * Begins empty so items can be added before the first save.
	 */
	private List<ItemTransfCentroEstoque> itemTransfCentroEstoque = new ArrayList<ItemTransfCentroEstoque>();
	private OrdemServico ordemServico;
	private CentroEstoque origem;
	private Pedido pedido;

	/**
	 * Null before persist, then filled from the sequence named in the generator.
	 */
	@Id
	@Column(name = "ID_TRANSFERENCIA_CENTRO_ESTOQUE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TRANSFERENCIA_CENTRO_ESTOQU")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the day, so a value set with a time of day reads back with that
	 * time cleared after a reload.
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
	 * Kept separately from the registration date. Neither date is compared with the other here.
	 */
	@Column(name = "DATA_TRANSFERENCIA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataTransferencia", name = "Data Transferencia") })
	@DinamycReportMethods(name = "Data Transferencia")
	public Date getDataTransferencia() {
		return dataTransferencia;
	}

	public void setDataTransferencia(Date dataTransferencia) {
		this.dataTransferencia = dataTransferencia;
	}

	/**
	 * Destination and origin share the CentroEstoque type and are told apart only by ID_DESTINO
	 * and ID_ORIGEM. Nothing here stops both from naming the same centre.
	 */
	@ManyToOne(targetEntity = CentroEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DESTINO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "destino.identificador", name = "Destino") })
	@DinamycReportMethods(name = "Destino")
	public CentroEstoque getDestino() {
		return destino;
	}

	public void setDestino(CentroEstoque destino) {
		this.destino = destino;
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
	 * The items own the link through their transfCentroEstoque property, so each item must
	 * reference this transfer to be saved under it. Cascade ALL makes saving or deleting the
	 * transfer do the same to its items. Orphan removal deletes any item taken out of the list.
	 */
	@OneToMany(mappedBy = "transfCentroEstoque", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Transf Centro Estoque")
	public List<ItemTransfCentroEstoque> getItemTransfCentroEstoque() {
		return itemTransfCentroEstoque;
	}

	/**
	 * Replacing the list on a managed instance, rather than changing it in place, can make
	 * Hibernate refuse the flush because of orphan removal.
	 */
	public void setItemTransfCentroEstoque(List<ItemTransfCentroEstoque> itemTransfCentroEstoque) {
		this.itemTransfCentroEstoque = itemTransfCentroEstoque;
	}

	/**
	 * A nullable link. As far as this mapping goes, a transfer may carry an order, a service
	 * order, both or neither.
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

	@ManyToOne(targetEntity = CentroEstoque.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ORIGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "origem.identificador", name = "Origem") })
	@DinamycReportMethods(name = "Origem")
	public CentroEstoque getOrigem() {
		return origem;
	}

	public void setOrigem(CentroEstoque origem) {
		this.origem = origem;
	}

	@ManyToOne(targetEntity = Pedido.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PEDIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pedido.identificador", name = "Pedido") })
	@DinamycReportMethods(name = "Pedido")
	public Pedido getPedido() {
		return pedido;
	}

	public void setPedido(Pedido pedido) {
		this.pedido = pedido;
	}

	@Override
	public String toString() {
		// Prints the id, or "null" for a transfer not yet saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TransferenciaCentroEstoque))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TransferenciaCentroEstoque castOther = (TransferenciaCentroEstoque) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes from the id only. Every unsaved transfer shares one hash, and equals then
		// falls back to identity.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
