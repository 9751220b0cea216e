/*
 * Maps TOMADOR_PRESTADOR_RPS, which links one Pessoa to two PlanoConta accounts and keeps a short
 * ISS type code. One account joins through ID_PLANO_CONTA_CLIENTE and the other through
 * ID_PLANO_CONTA_FORNECEDOR. The entity also has a list of UnidadeFatTomPrestRPS children whose
 * foreign key lives on the child side. Every save, merge or delete of this entity cascades to
 * those children, and a child dropped from the list is deleted. Equality, hashing and toString all
 * use the sequence-generated id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "TOMADOR_PRESTADOR_RPS")
@DinamycReportClass(name = "Tomador Prestador Rps")
@QueryClassFinder(name = "Tomador Prestador Rps")
public class TomadorPrestadorRps implements Serializable {

	private Long identificador;
	private Pessoa pessoa;
	private PlanoConta planoContaCliente;
	private PlanoConta planoContaFornecedor;
	private Short tipoIss;
	/**
	 * Starts as an empty list, so a new entity can take children before its first save without
	 * null checks.
	 */
	private List<UnidadeFatTomPrestRPS> unidadesFat = new ArrayList<UnidadeFatTomPrestRPS>();

	/**
	 * Assigned from GEN_TOMADOR_PRESTADOR_RPS at persist, and null before that.
	 */
	@Id
	@Column(name = "ID_TOMADOR_PRESTADOR_RPS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TOMADOR_PRESTADOR_RPS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	/**
	 * Both account links target the same PlanoConta type and differ only by join column. Swapping
	 * the two setters would silently swap the columns.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaCliente.identificador", name = "Plano Conta Cliente") })
	@DinamycReportMethods(name = "Plano Conta Cliente")
	public PlanoConta getPlanoContaCliente() {
		return planoContaCliente;
	}

	public void setPlanoContaCliente(PlanoConta planoContaCliente) {
		this.planoContaCliente = planoContaCliente;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_FORNECEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaFornecedor.identificador", name = "Plano Conta Fornecedor") })
	@DinamycReportMethods(name = "Plano Conta Fornecedor")
	public PlanoConta getPlanoContaFornecedor() {
		return planoContaFornecedor;
	}

	public void setPlanoContaFornecedor(PlanoConta planoContaFornecedor) {
		this.planoContaFornecedor = planoContaFornecedor;
	}

	/**
	 * Stored as given and may be null. No values are checked here.
	 */
	@Column(name = "TIPO_ISS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoIss", name = "Tipo Iss") })
	@DinamycReportMethods(name = "Tipo Iss")
	public Short getTipoIss() {
		return tipoIss;
	}

	public void setTipoIss(Short tipoIss) {
		this.tipoIss = tipoIss;
	}

	/**
	 * Children point back through their tomadorPrestadorRPS property, which owns the join column.
	 * A child added here without that back reference is saved with no parent. The list loads with
	 * its own select on first access.
	 */
	@OneToMany(mappedBy = "tomadorPrestadorRPS", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Unidades Fat")
	public List<UnidadeFatTomPrestRPS> getUnidadesFat() {
		return unidadesFat;
	}

	/**
	 * With orphan removal on, swapping in a new list on a managed instance can make Hibernate
	 * reject the flush. Clearing and refilling the existing list avoids that.
	 */
	public void setUnidadesFat(List<UnidadeFatTomPrestRPS> unidadesFat) {
		this.unidadesFat = unidadesFat;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TomadorPrestadorRps))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TomadorPrestadorRps castOther = (TomadorPrestadorRps) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses the id only. Unsaved instances collide, and equals then settles them by
		// identity.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
