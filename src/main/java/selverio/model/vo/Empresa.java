/*
 * Maps an EMPRESA row: a generated id, a version timestamp and lazy many-to-one links to
 * EmpresaDados and Pessoa. The JPA annotations sit on the getters, so the provider moves state
 * through the getter and setter pairs, and the @Version timestamp lets it detect concurrent
 * updates of the same row. equals, hashCode and toString rest on the id alone, and other entities
 * in the document reach this one through their own ID_EMPRESA foreign keys.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;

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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "EMPRESA")
@DinamycReportClass(name = "Empresa")
@QueryClassFinder(name = "Empresa")
public class Empresa implements Serializable {

	private Long identificador;
	private Timestamp dataAtualizacao;
	private EmpresaDados empresaDados;
	private Pessoa pessoa;

	/**
	 * The key column is ID_EMP; join columns that point here name only their own column and reach
	 * this key as Empresa's primary key, since they set no referencedColumnName.
	 */
	@Id
	@Column(name = "ID_EMP", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The provider sets this on insert, compares it in each update's WHERE clause and replaces it
	 * on every successful update; if another transaction changed the row first, the update fails
	 * with an optimistic lock exception.
	 */
	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	/**
	 * Setting this by hand changes the value the provider checks on the next update of the row.
	 */
	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	@ManyToOne(targetEntity = EmpresaDados.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA_DADOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresaDados.identificador", name = "Empresa Dados") })
	@DinamycReportMethods(name = "Empresa Dados")
	public EmpresaDados getEmpresaDados() {
		return empresaDados;
	}

	public void setEmpresaDados(EmpresaDados empresaDados) {
		this.empresaDados = empresaDados;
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

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Empresa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Empresa castOther = (Empresa) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
