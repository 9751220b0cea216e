/*
 * Maps SITUACAO_COBRANCA rows, which hold a code, a name and a short type number next to the
 * generated id. There are no relations, so each row stands alone. equals and hashCode use only the
 * id, so two rows with the same code but different ids remain distinct. toString combines id and
 * name for display.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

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

/**
 * Collection situation of a CarteiraCobranca, with the code the bank layouts send.
 */
@Entity
@Table(name = "SITUACAO_COBRANCA")
@DinamycReportClass(name = "Situacao Cobranca")
@QueryClassFinder(name = "Situacao Cobranca")
public class SituacaoCobranca implements Serializable {

	private Long identificador;
	private String codigoSituacao;
	private String nome;
	private Short tipoCobranca;

	@Id
	@Column(name = "ID_SITUACAO_COBRANCA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SITUACAO_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Declared 100 characters long in CODIGO_SITUACAO and nullable, since no nullable=false is
	 * set. Searching and reports can use it by this label.
	 */
	@Column(name = "CODIGO_SITUACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoSituacao", name = "Codigo Situacao") })
	@DinamycReportMethods(name = "Codigo Situacao")
	public String getCodigoSituacao() {
		return codigoSituacao;
	}

	public void setCodigoSituacao(String codigoSituacao) {
		this.codigoSituacao = codigoSituacao;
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

	/**
	 * A wrapper Short, so the column may be null. Callers that unbox it to a short must check for
	 * null first.
	 */
	@Column(name = "TIPO_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCobranca", name = "Tipo Cobranca") })
	@DinamycReportMethods(name = "Tipo Cobranca")
	public Short getTipoCobranca() {
		return tipoCobranca;
	}

	public void setTipoCobranca(Short tipoCobranca) {
		this.tipoCobranca = tipoCobranca;
	}

	@Override
	public String toString() {
		// Joins id and name with a dash, so id 3 with name "Paga" gives "3-Paga". Concatenation
		// writes null references as "null", so an unsaved row with no name prints "null-null".
		return this.getIdentificador() + "-" + this.getNome();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SituacaoCobranca))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SituacaoCobranca castOther = (SituacaoCobranca) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash comes only from the id; changing the code, name or type never changes it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
