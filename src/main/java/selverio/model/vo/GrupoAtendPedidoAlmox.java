/*
 * Maps GRUPO_ATEND_PEDIDO_ALMOX as a parent row with a service date and an Empresa link, owning a
 * list of AtendPedidoAlmox children. The list is the inverse side: each child's
 * grupoAtendPedidoAlmox property holds the foreign key, and cascade ALL with orphan removal ties
 * the children's lifecycle to this row. Mapping annotations on the getters mean JPA works through
 * the accessors. Equality, hashing and the text form depend on identificador alone.
 */
package selverio.model.vo;

import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import java.util.Date;
import javax.persistence.TemporalType;
import javax.persistence.Temporal;
import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Fetch;
import javax.persistence.OneToMany;
import javax.persistence.CascadeType;
import java.util.List;
import java.util.ArrayList;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "GRUPO_ATEND_PEDIDO_ALMOX")
@DinamycReportClass(name = "Grupo Atend Pedido Almox")
@QueryClassFinder(name = "Grupo Atend Pedido Almox")
public class GrupoAtendPedidoAlmox implements Serializable {

	private Long identificador;
	private Date dataAtendimento;
	private Empresa empresa;
	/**
	 * Starts as an empty list, so a new instance can be filled without a null check. The setter,
	 * however, accepts any list, including null.
	 */
	private List<AtendPedidoAlmox> atendimentos = new ArrayList<AtendPedidoAlmox>();

	@Id
	@Column(name = "ID_GRUPO_ATEND_PEDIDO_ALMOX", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_ATEND_PEDIDO_ALMOX")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE stores only the day, so a time of day set here is lost after a reload.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA_ATENDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAtendimento", name = "Data Atendimento") })
	@DinamycReportMethods(name = "Data Atendimento")
	public Date getDataAtendimento() {
		return dataAtendimento;
	}

	public void setDataAtendimento(Date dataAtendimento) {
		this.dataAtendimento = dataAtendimento;
	}

	/**
	 * Lazy many-to-one: the Empresa may be a proxy that needs an open persistence context on first
	 * access. Finder searches go through its identificador.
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
	 * Because of mappedBy, only the child's grupoAtendPedidoAlmox property is written to the
	 * database. Adding a child to this list without setting that property does not persist the
	 * link. Saving or deleting this row cascades to the children, and removing a child from the
	 * list deletes its row. The list has a report entry but no finder entry.
	 */
	@OneToMany(mappedBy = "grupoAtendPedidoAlmox", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Atendimentos")
	public List<AtendPedidoAlmox> getAtendimentos() {
		return atendimentos;
	}

	/**
	 * On a managed instance, clear and refill the existing list instead of passing a new one.
	 * Hibernate tracks that collection instance for orphan removal.
	 */
	public void setAtendimentos(List<AtendPedidoAlmox> atendimentos) {
		this.atendimentos = atendimentos;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GrupoAtendPedidoAlmox))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrupoAtendPedidoAlmox castOther = (GrupoAtendPedidoAlmox) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 7 gives 17*37+7 = 636 and a null id gives 629. The hash changes on save, so put
		// instances in hash sets only after persisting.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
