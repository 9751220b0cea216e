/*
 * Maps one year row of table FERIADO_ANO to a JPA entity that points back to its Feriado. It is
 * the owning side of Feriado.getAnos(): the ID_FERIADO column is written from this object's
 * feriado reference, not from the parent's list. Mapping sits on the getters, and equality and
 * hashing follow the generated id.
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
@Table(name = "FERIADO_ANO")
@DinamycReportClass(name = "Feriado Ano")
@QueryClassFinder(name = "Feriado Ano")
public class FeriadoAno implements Serializable {

	/**
	 * Null until a value is drawn from the GEN_FERIADO_ANO sequence on persist.
	 */
	private Long identificador;
	/**
	 * Any Integer or null is stored; no range is checked here.
	 */
	private Integer ano;
	private Feriado feriado;

	@Id
	@Column(name = "ID_FERIADO_ANO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FERIADO_ANO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ANO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ano", name = "Ano") })
	@DinamycReportMethods(name = "Ano")
	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	/**
	 * Lazy, so this may return an uninitialised proxy; the join column is nullable, so a year row
	 * may exist without a holiday. The finder path "feriado.identificador" reaches the parent's
	 * id.
	 */
	@ManyToOne(targetEntity = Feriado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FERIADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "feriado.identificador", name = "Feriado") })
	@DinamycReportMethods(name = "Feriado")
	public Feriado getFeriado() {
		return feriado;
	}

	public void setFeriado(Feriado feriado) {
		this.feriado = feriado;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and other types but accepts subclasses, such as Hibernate
		// proxies.
		if (!(other instanceof FeriadoAno))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FeriadoAno castOther = (FeriadoAno) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 (17 times 37); a set id adds its Long hash to that.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
