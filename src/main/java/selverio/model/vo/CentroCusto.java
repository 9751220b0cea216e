/*
 * Maps a CENTRO_CUSTO row with code, registration date, brand and name, and owns a list of
 * CentroCustoEmpresa links that tie it to Empresa rows. The list is the inverse side of the link's
 * centroCusto reference, so the link rows carry the foreign key and must point back to this object
 * to be saved with it. Persist, merge and remove cascade to the links, and a link dropped from the
 * list is deleted.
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
@Table(name = "CENTRO_CUSTO")
@DinamycReportClass(name = "Centro Custo")
@QueryClassFinder(name = "Centro Custo")
public class CentroCusto implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list so a new instance can take links before it is saved; the getter
	 * returns this same list, not a copy.
	 */
	private List<CentroCustoEmpresa> centroCustoEmpresa = new ArrayList<CentroCustoEmpresa>();
	private String codigo;
	private Date dataCadastro;
	private String marca;
	private String nome;

	@Id
	@Column(name = "ID_CENTRO_CUSTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The collection is loaded by a separate select the first time it is touched, which needs an
	 * open session; on a managed entity, change this list in place rather than passing a new list
	 * to the setter, because Hibernate tracks orphan removal through the collection instance it
	 * loaded.
	 */
	@OneToMany(mappedBy = "centroCusto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Centro Custo Empresa")
	public List<CentroCustoEmpresa> getCentroCustoEmpresa() {
		return centroCustoEmpresa;
	}

	public void setCentroCustoEmpresa(List<CentroCustoEmpresa> centroCustoEmpresa) {
		this.centroCustoEmpresa = centroCustoEmpresa;
	}

	@Column(name = "CODIGO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day set here is not stored
	 * and reads back as midnight.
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

	@Column(name = "MARCA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "marca", name = "Marca") })
	@DinamycReportMethods(name = "Marca")
	public String getMarca() {
		return marca;
	}

	public void setMarca(String marca) {
		this.marca = marca;
	}

	@Column(name = "NOME", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nome", name = "Nome") })
	@DinamycReportMethods(name = "Nome")
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	public String toString() {
		// Shows nome rather than a description, e.g. id 3 named "Vendas" prints "3-Vendas"; the
		// lazy link list is not touched.
		return this.getIdentificador() + "-" + this.getNome();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CentroCusto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CentroCusto castOther = (CentroCusto) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash ignores the link list and every other column, so editing them while the object
		// sits in a hash set does not move it; only assigning the id does.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
