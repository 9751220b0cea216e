/*
 * Maps rows of VALOR_FIXO_DADO_ADICIONAL to a JPA entity pairing a descricao with a valor, both
 * strings in 100-character columns. It links them through a lazy many-to-one foreign key to one
 * DadoAdicionalBI. State is read and written through the annotated getters, since the @Id on a
 * getter selects property access. The generated Long key alone drives equals and hashCode, while
 * toString joins the key with the description.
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
@Table(name = "VALOR_FIXO_DADO_ADICIONAL")
@DinamycReportClass(name = "Valor Fixo Dado Adicional")
@QueryClassFinder(name = "Valor Fixo Dado Adicional")
public class ValorFixoDadoAdicional implements Serializable {

	private Long identificador;
	/**
	 * Writes the ID_DADO_ADICIONAL column; a null reference leaves that column null, since the
	 * join column does not forbid it.
	 */
	private DadoAdicionalBI dadoAdicional;
	private String descricao;
	/**
	 * Held as text rather than a number, so any numeric use needs parsing by the caller.
	 */
	private String valor;

	@Id
	@Column(name = "ID_VALOR_FIXO_DADO_ADICIONAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_VALOR_FIXO_DADO_ADICIONAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazily fetched: the DadoAdicionalBI may be an unloaded reference until its fields are read
	 * inside an open persistence context.
	 */
	@ManyToOne(targetEntity = DadoAdicionalBI.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DADO_ADICIONAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dadoAdicional.identificador", name = "Dado Adicional") })
	@DinamycReportMethods(name = "Dado Adicional")
	public DadoAdicionalBI getDadoAdicional() {
		return dadoAdicional;
	}

	public void setDadoAdicional(DadoAdicionalBI dadoAdicional) {
		this.dadoAdicional = dadoAdicional;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * length = 100 sizes the column for schema generation; neither setter checks length, so a
	 * longer value reaches the database unchecked.
	 */
	@Column(name = "VALOR", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		// Concatenation turns nulls into the word null: id 7 with descricao Caixa gives 7-Caixa,
		// and a new instance with neither gives null-null.
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ValorFixoDadoAdicional))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ValorFixoDadoAdicional castOther = (ValorFixoDadoAdicional) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so changing descricao, valor or the link never changes it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
