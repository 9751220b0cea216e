/*
 * Maps a RETORNO_CNAB_COBRANCA row whose only data besides its generated id is a lazy one-to-one
 * link to a GrupoDeBaixa through ID_GRUPO_BAIXA. Equality, hashing and the display string rest on
 * the id alone.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "RETORNO_CNAB_COBRANCA")
@DinamycReportClass(name = "Retorno Cnab Cobranca")
@QueryClassFinder(name = "Retorno Cnab Cobranca")
public class RetornoCnabCobranca implements Serializable {

	/**
	 * Null until the GEN_RETORNO_CNAB_COBRANCA sequence fills it on persist.
	 */
	private Long identificador;
	private GrupoDeBaixa grupoBaixa;

	@Id
	@Column(name = "ID_RETORNO_CNAB_COBRANCA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_RETORNO_CNAB_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * No targetEntity is given, so the target type is taken from the getter's return type. This
	 * side holds the join column and owns the link, and a null reference leaves ID_GRUPO_BAIXA
	 * empty.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_BAIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoBaixa.identificador", name = "Grupo Baixa") })
	@DinamycReportMethods(name = "Grupo Baixa")
	public GrupoDeBaixa getGrupoBaixa() {
		return grupoBaixa;
	}

	public void setGrupoBaixa(GrupoDeBaixa grupoBaixa) {
		this.grupoBaixa = grupoBaixa;
	}

	@Override
	public String toString() {
		// Shows the id, such as "4", or "null" before the row is saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RetornoCnabCobranca))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		RetornoCnabCobranca castOther = (RetornoCnabCobranca) other;
		// Ids 4 and 4 compare equal across separate instances. When either id is null, the result
		// is decided by identity.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 4 hashes to 17*37+4 = 633.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
