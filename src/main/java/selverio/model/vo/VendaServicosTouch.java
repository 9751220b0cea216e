/*
 * Maps one VENDA_SERVICOS_TOUCH row to a sale entity with a generated id, Short flag-like columns,
 * a registration date, a lazy client link and an owned list of ItemVendaServicosTouch lines. The
 * provider works through the annotated getters. Item lines are persisted, merged and deleted
 * together with the sale through the cascading collection. Equality, hashing and text form all
 * hinge on the id, as in Veiculo.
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
@Table(name = "VENDA_SERVICOS_TOUCH")
@DinamycReportClass(name = "Venda Servicos Touch")
@QueryClassFinder(name = "Venda Servicos Touch")
public class VendaServicosTouch implements Serializable {

	/**
	 * Assigned from the GEN_VENDA_SERVICOS_TOUCH sequence when the sale is persisted, and null
	 * before that.
	 */
	private Long identificador;
	/**
	 * This is a boxed Short, like tipoVenda, so a NULL column loads as null rather than 0; code
	 * that unboxes it must check first or get a NullPointerException.
	 */
	private Short cancelado;
	private ClienteContSistemas clienteContSistemas;
	private Date dataCadastro;
	/**
	 * Starts as an empty list, so a new sale can collect items before it is saved, and the getter
	 * only returns null if the setter was given null.
	 */
	private List<ItemVendaServicosTouch> itemVendaServicos = new ArrayList<ItemVendaServicosTouch>();
	private Short tipoVenda;

	@Id
	@Column(name = "ID_VENDA_SERVICOS_TOUCH", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_VENDA_SERVICOS_TOUCH")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CANCELADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cancelado", name = "Cancelado") })
	@DinamycReportMethods(name = "Cancelado")
	public Short getCancelado() {
		return cancelado;
	}

	public void setCancelado(Short cancelado) {
		this.cancelado = cancelado;
	}

	/**
	 * The client is loaded lazily, so reading its fields needs an open session; the finder path
	 * filters by the client's id.
	 */
	@ManyToOne(targetEntity = ClienteContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE_CONT_SISTEMAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "clienteContSistemas.identificador", name = "Cliente Cont Sistemas") })
	@DinamycReportMethods(name = "Cliente Cont Sistemas")
	public ClienteContSistemas getClienteContSistemas() {
		return clienteContSistemas;
	}

	public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
		this.clienteContSistemas = clienteContSistemas;
	}

	/**
	 * TemporalType.DATE stores only the calendar day, so a Date set to 14:30 on some day is read
	 * back at midnight of that day.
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
	 * Each item's vendaServicosTouch property owns the foreign key, so an item added here must
	 * also point back to this sale or the link is not written. Removing an item from the list
	 * deletes its row on flush because of orphanRemoval. The list is loaded by a separate select
	 * on first access.
	 */
	@OneToMany(mappedBy = "vendaServicosTouch", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Venda Servicos")
	public List<ItemVendaServicosTouch> getItemVendaServicos() {
		return itemVendaServicos;
	}

	/**
	 * With orphanRemoval, Hibernate tracks the list instance it loaded, and swapping in a new list
	 * on a managed sale can make the flush fail; editing the returned list in place avoids that.
	 */
	public void setItemVendaServicos(List<ItemVendaServicosTouch> itemVendaServicos) {
		this.itemVendaServicos = itemVendaServicos;
	}

	@Column(name = "TIPO_VENDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoVenda", name = "Tipo Venda") })
	@DinamycReportMethods(name = "Tipo Venda")
	public Short getTipoVenda() {
		return tipoVenda;
	}

	public void setTipoVenda(Short tipoVenda) {
		this.tipoVenda = tipoVenda;
	}

	@Override
	public String toString() {
		// Gives "null" before the id is assigned, otherwise the id's digits.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof VendaServicosTouch))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		VendaServicosTouch castOther = (VendaServicosTouch) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Uses the same id-only basis as equals, giving 629 for a null id under HashCodeBuilder's
		// default seeds of 17 and 37.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
