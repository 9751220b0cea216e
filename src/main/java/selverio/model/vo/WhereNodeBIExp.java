/*
 * JPA entity for table WHERE_NODE_BI_EXP that holds four nullable Short counts (anos, meses, dias,
 * horas) and a variavel text of up to 100 characters under a generated id. It has no association
 * to other entities. Mapping and label annotations sit on the getters, so persistence uses the
 * getter and setter pairs. toString, equals and hashCode read only the id.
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

@Entity
@Table(name = "WHERE_NODE_BI_EXP")
@DinamycReportClass(name = "Where Node BIExp")
@QueryClassFinder(name = "Where Node BIExp")
public class WhereNodeBIExp implements Serializable {

	private Long identificador;
	private Short anos;
	private Short dias;
	private Short horas;
	private Short meses;
	private String variavel;

	/**
	 * The id is assigned on persist from the sequence GEN_WHERE_NODE_BI_EXP through the generator
	 * named sequence; before that it is null.
	 */
	@Id
	@Column(name = "ID_WHERE_NODE_BI_EXP", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_WHERE_NODE_BI_EXP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A Short holds values from -32768 to 32767; nothing here limits the sign or size of the four
	 * counts.
	 */
	@Column(name = "ANOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "anos", name = "Anos") })
	@DinamycReportMethods(name = "Anos")
	public Short getAnos() {
		return anos;
	}

	public void setAnos(Short anos) {
		this.anos = anos;
	}

	@Column(name = "DIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dias", name = "Dias") })
	@DinamycReportMethods(name = "Dias")
	public Short getDias() {
		return dias;
	}

	public void setDias(Short dias) {
		this.dias = dias;
	}

	@Column(name = "HORAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horas", name = "Horas") })
	@DinamycReportMethods(name = "Horas")
	public Short getHoras() {
		return horas;
	}

	public void setHoras(Short horas) {
		this.horas = horas;
	}

	@Column(name = "MESES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "meses", name = "Meses") })
	@DinamycReportMethods(name = "Meses")
	public Short getMeses() {
		return meses;
	}

	public void setMeses(Short meses) {
		this.meses = meses;
	}

	/**
	 * length = 100 sizes the column. The setter neither trims nor checks the text, so a longer
	 * value reaches the database unchanged.
	 */
	@Column(name = "VARIAVEL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "variavel", name = "Variavel") })
	@DinamycReportMethods(name = "Variavel")
	public String getVariavel() {
		return variavel;
	}

	public void setVariavel(String variavel) {
		this.variavel = variavel;
	}

	@Override
	public String toString() {
		// Prints the id alone, or the text null before persist.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof returns false for null and accepts subclasses.
		if (!(other instanceof WhereNodeBIExp))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		WhereNodeBIExp castOther = (WhereNodeBIExp) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built only from the id, so all unsaved instances share one hash, and equality among them
		// falls back to identity.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
