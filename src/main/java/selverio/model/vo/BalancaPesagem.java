/*
 * JPA entity for one BALANCA_PESAGEM row: a description, a registration date, an owning Empresa
 * and a tolerance weight. Getter annotations define the mapping, and a version timestamp gives the
 * row optimistic locking. Equality and hashing use only the identifier, with no identity fallback,
 * so instances that have not been saved compare as equal to one another.
 */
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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "BALANCA_PESAGEM")
@QueryClassFinder(name = " Pesagem Balança")
@DinamycReportClass(name = "Pesagem Balança")
public class BalancaPesagem implements Serializable {

	private Long identificador;
	private String descricao;
	private Date dataCadastro;
	private Timestamp dataAtualizacao;
	private Empresa empresa;
	/**
	 * Starts at zero so a tolerance is present even if never set.
	 */
	private Double pesoTolerancia = 0.0;

	/**
	 * Assigned from the GEN_BALANCA_PESAGEM sequence on persist; null before that.
	 */
	@Id
	@Column(name = "ID_BALANCA_PESAGEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BALANCA_PESAGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualização")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp data_atualizacao) {
		dataAtualizacao = data_atualizacao;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day is dropped on storage.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date data_cadastro) {
		dataCadastro = data_cadastro;
	}

	@Column(name = "descricao", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Decrição") })
	@DinamycReportMethods(name = "Descrição")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Optional lazy link to the owning company, loaded on first access.
	 */
	@JoinColumn(name = "ID_EMPRESA")
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name = "FK_balanca_pesagem_empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Column(name = "peso_tolerancia", precision = 6, scale = 15)
	@DinamycReportMethods(name = "Peso Tolerância")
	public Double getPesoTolerancia() {
		return pesoTolerancia;
	}

	public void setPesoTolerancia(Double pesoTolerancia) {
		this.pesoTolerancia = pesoTolerancia;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BalancaPesagem))
			return false;
		BalancaPesagem castOther = (BalancaPesagem) other;
		if (castOther == null)
			return false;
		// EqualsBuilder counts two null identifiers as equal, so two unsaved scales with different
		// descriptions compare equal.
		return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public String toString() {
		// Returns the description alone, so it is null when no description is set.
		return descricao;
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing only the identifier, so every unsaved instance gets the same
		// hash.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

}
