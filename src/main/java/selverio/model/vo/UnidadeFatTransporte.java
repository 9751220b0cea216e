/*
 * Maps rows of UNIDADE_FAT_TRANSPORTE to a JPA entity with a Short status flag, a state
 * registration string, and lazy links to an Endereco and a PessoaTransporte. Property access comes
 * from annotating the getters, which also expose each property to the query finder and dynamic
 * reports by display name. Equality and hashing use only the generated id, and toString prints
 * just that id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "UNIDADE_FAT_TRANSPORTE")
@DinamycReportClass(name = "Unidade Fat Transporte")
@QueryClassFinder(name = "Unidade Fat Transporte")
public class UnidadeFatTransporte implements Serializable {

	private Long identificador;
	/**
	 * Nullable Short mapped to ATIVO. This class gives no meaning to any particular value, so
	 * callers decide how it is read.
	 */
	private Short ativo;
	private Endereco endereco;
	private String inscricaoEstadual;
	private PessoaTransporte pessoaTransporte;

	@Id
	@Column(name = "ID_UNIDADE_FAT_TRANSPORTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_UNIDADE_FAT_TRANSPORTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With no length or nullable setting, the column's type and nullability come from the provider
	 * defaults for Short.
	 */
	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	/**
	 * Lazy many-to-one through ID_ENDERECO. The getter can hand back a proxy whose address data
	 * loads only on first access inside an open persistence context.
	 */
	@ManyToOne(targetEntity = Endereco.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ENDERECO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "endereco.identificador", name = "Endereco") })
	@DinamycReportMethods(name = "Endereco")
	public Endereco getEndereco() {
		return endereco;
	}

	public void setEndereco(Endereco endereco) {
		this.endereco = endereco;
	}

	@Column(name = "INSCRICAO_ESTADUAL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "inscricaoEstadual", name = "Inscricao Estadual") })
	@DinamycReportMethods(name = "Inscricao Estadual")
	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	/**
	 * Joined through ID_PESSOA_TRANSPORTE and loaded lazily. The finder path
	 * pessoaTransporte.identificador refers to the related row's id.
	 */
	@ManyToOne(targetEntity = PessoaTransporte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_TRANSPORTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaTransporte.identificador", name = "Pessoa Transporte") })
	@DinamycReportMethods(name = "Pessoa Transporte")
	public PessoaTransporte getPessoaTransporte() {
		return pessoaTransporte;
	}

	public void setPessoaTransporte(PessoaTransporte pessoaTransporte) {
		this.pessoaTransporte = pessoaTransporte;
	}

	@Override
	public String toString() {
		// Uses String.valueOf so a null id prints as "null" instead of throwing.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Besides rejecting other types, instanceof rejects null. A lazy proxy of this class still
		// passes, because proxies are subclasses.
		if (!(other instanceof UnidadeFatTransporte))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		UnidadeFatTransporte castOther = (UnidadeFatTransporte) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash is built from the id alone, so entities with equal ids always produce the same
		// hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
