/*
 * Maps one row of AVALIADOR_EXP_TAB_EXP_VALOR as a JPA entity: a sequence-generated id, a lazy
 * link to an owning AvaliadorExpTabExp, three text columns (chave, clazz, token) and a Short flag.
 * Every mapping annotation sits on a getter, so the persistence provider reads and writes state
 * through the getter and setter pairs, not the fields. Equality and hashing depend on the id
 * alone.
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
@Table(name = "AVALIADOR_EXP_TAB_EXP_VALOR")
@DinamycReportClass(name = "Avaliador Exp Tab Exp Valor")
@QueryClassFinder(name = "Avaliador Exp Tab Exp Valor")
public class AvaliadorExpTabExpValor implements Serializable {

	/**
	 * The fields carry no annotations; under property access the mapped property names come from
	 * the getters.
	 */
	private Long identificador;
	private AvaliadorExpTabExp avaliadorExpTabExp;
	private String chave;
	private String clazz;
	private String token;
	private Short usarReflection;

	/**
	 * The id is drawn from the GEN_AVALIADOR_EXP_TAB_EXP_VALOR sequence through the generator
	 * named "sequence". It stays null until the entity is persisted, and equals and hashCode both
	 * depend on that.
	 */
	@Id
	@Column(name = "ID_AVALIADOR_EXP_TAB_EXP_VALOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_AVALIADOR_EXP_TAB_EXP_VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With FetchType.LAZY the getter can hand back an uninitialized Hibernate proxy, so reading
	 * the parent's other properties outside an open session can fail. The field path
	 * "avaliadorExpTabExp.identificador" is a plain string and does not follow a rename of either
	 * property.
	 */
	@ManyToOne(targetEntity = AvaliadorExpTabExp.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_AVALIADOR_EXP_TAB_EXP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "avaliadorExpTabExp.identificador", name = "Avaliador Exp Tab Exp") })
	@DinamycReportMethods(name = "Avaliador Exp Tab Exp")
	public AvaliadorExpTabExp getAvaliadorExpTabExp() {
		return avaliadorExpTabExp;
	}

	public void setAvaliadorExpTabExp(AvaliadorExpTabExp avaliadorExpTabExp) {
		this.avaliadorExpTabExp = avaliadorExpTabExp;
	}

	/**
	 * Length 300 only sizes the column in generated DDL; the setter accepts longer strings and
	 * leaves it to the database to reject them.
	 */
	@Column(name = "CHAVE", length = 300)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chave", name = "Chave") })
	@DinamycReportMethods(name = "Chave")
	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	@Column(name = "CLAZZ", length = 300)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "clazz", name = "Clazz") })
	@DinamycReportMethods(name = "Clazz")
	public String getClazz() {
		return clazz;
	}

	public void setClazz(String clazz) {
		this.clazz = clazz;
	}

	@Column(name = "TOKEN", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "token", name = "Token") })
	@DinamycReportMethods(name = "Token")
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * The column has no nullable=false, so the flag can be null as well as any Short value.
	 */
	@Column(name = "USAR_REFLECTION")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usarReflection", name = "Usar Reflection") })
	@DinamycReportMethods(name = "Usar Reflection")
	public Short getUsarReflection() {
		return usarReflection;
	}

	public void setUsarReflection(Short usarReflection) {
		this.usarReflection = usarReflection;
	}

	@Override
	public String toString() {
		// String.valueOf makes an unsaved instance print "null"; a saved row with id 7 prints "7".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof returns false for null and accepts subclasses, including a Hibernate proxy of
		// this entity.
		if (!(other instanceof AvaliadorExpTabExpValor))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AvaliadorExpTabExpValor castOther = (AvaliadorExpTabExpValor) other;
		// Getters are used instead of fields so that a proxy answers with its id rather than its
		// own unset field.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so all unsaved instances share one hash value, and an
		// instance's hash changes when its generated id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
