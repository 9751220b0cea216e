/*
 * Maps a row holding a generated key, a process number text of up to 100 characters and a lazy
 * link to a TipoProcesso row. Every value is set from outside through the setters, which the
 * provider also uses because the mapping is on the getters. Equality and hashing depend only on
 * the generated key, so two instances with the same number but different keys are different.
 * toString shows the key alone, not the number.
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
@Table(name = "PROCESSO_FISCAL")
@DinamycReportClass(name = "Processo Fiscal")
@QueryClassFinder(name = "Processo Fiscal")
public class ProcessoFiscal implements Serializable {

	private Long identificador;
	private String nrProcesso;
	private TipoProcesso tipoProcesso;

	/**
	 * The provider fills the key from the named sequence on first persist. Before that,
	 * getIdentificador returns null and equality falls back to identity.
	 */
	@Id
	@Column(name = "ID_PROCESSO_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PROCESSO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * length 100 shapes the column in generated schemas. Nothing here trims or checks a longer
	 * value, so the database decides what happens to it.
	 */
	@Column(name = "NR_PROCESSO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrProcesso", name = "Nr Processo") })
	@DinamycReportMethods(name = "Nr Processo")
	public String getNrProcesso() {
		return nrProcesso;
	}

	public void setNrProcesso(String nrProcesso) {
		this.nrProcesso = nrProcesso;
	}

	/**
	 * Lazy link stored in the ID_TIPO_PROCESSO column. The getter may return a proxy, which
	 * Hibernate can load only while its session is open. Queries reach the link through the path
	 * tipoProcesso.identificador.
	 */
	@ManyToOne(targetEntity = TipoProcesso.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_PROCESSO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoProcesso.identificador", name = "Tipo Processo") })
	@DinamycReportMethods(name = "Tipo Processo")
	public TipoProcesso getTipoProcesso() {
		return tipoProcesso;
	}

	public void setTipoProcesso(TipoProcesso tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}

	@Override
	public String toString() {
		// Prints the key only, for example "7", or the text null before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rules out null and foreign types while still accepting lazy proxy subclasses,
		// whose keys the getter returns.
		if (!(other instanceof ProcessoFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ProcessoFiscal castOther = (ProcessoFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the key alone: 629 for a null key and 629 + 8 = 637 for key 8. The value changes
		// when persisting assigns the key.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
