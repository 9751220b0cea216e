/*
 * Maps each CHEQUE row to a persistent object holding a due date, a payee text, a number, an
 * amount and lazy links to one Pessoa and one Representante. Every field is a nullable wrapper or
 * reference and the setters store what they get without checks, so any of them may be null when
 * loaded or built. Each getter is tagged for both the query finder and the dynamic reports under
 * the label shown. Identity, hashing and the text form use only the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CHEQUE")
@DinamycReportClass(name = "Cheque")
@QueryClassFinder(name = "Cheque")
public class Cheque implements Serializable {

	private Long identificador;
	private Date dataVencimento;
	private String favorecido;
	private Integer numero;
	private Pessoa pessoa;
	private Representante representante;
	private Double valor;

	@Id
	@Column(name = "ID_CHEQUE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CHEQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so a value set with a time of day comes back
	 * from the database with the time cut to midnight.
	 */
	@Column(name = "DATA_VENCIMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencimento", name = "Data Vencimento") })
	@DinamycReportMethods(name = "Data Vencimento")
	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	/**
	 * The setter does no length check, so the 100-character limit declared on the column is left
	 * to the database to enforce.
	 */
	@Column(name = "FAVORECIDO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "favorecido", name = "Favorecido") })
	@DinamycReportMethods(name = "Favorecido")
	public String getFavorecido() {
		return favorecido;
	}

	public void setFavorecido(String favorecido) {
		this.favorecido = favorecido;
	}

	/**
	 * Held as an Integer, so the number keeps no leading zeros and cannot exceed 2147483647.
	 */
	@Column(name = "NUMERO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numero", name = "Numero") })
	@DinamycReportMethods(name = "Numero")
	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	/**
	 * Pessoa and Representante are separate lazy links with their own foreign keys, ID_PESSOA and
	 * ID_REPRESENTANTE, and either may be null.
	 */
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

	@ManyToOne(targetEntity = Representante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REPRESENTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "representante.identificador", name = "Representante") })
	@DinamycReportMethods(name = "Representante")
	public Representante getRepresentante() {
		return representante;
	}

	public void setRepresentante(Representante representante) {
		this.representante = representante;
	}

	/**
	 * A Double amount that is null when unset, so callers must check for null before unboxing it
	 * to a double.
	 */
	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Cheque))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Cheque castOther = (Cheque) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id, matching equals for saved rows: two copies with id 7
		// both give 17*37+7 = 636.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
