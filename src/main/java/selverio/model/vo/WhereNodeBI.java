/*
 * JPA entity for table WHERE_NODE_BI that ties a generated id to a ClasseModeloBI through the
 * ID_CLASSE_MODELO column. Mapping and label annotations sit on the getters, so persistence goes
 * through the getter and setter pairs. Identity rests on the id alone.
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
@Table(name = "WHERE_NODE_BI")
@DinamycReportClass(name = "Where Node BI")
@QueryClassFinder(name = "Where Node BI")
public class WhereNodeBI implements Serializable {

	private Long identificador;
	private ClasseModeloBI classeModelo;

	/**
	 * Ids come from the database sequence GEN_WHERE_NODE_BI through the generator named sequence,
	 * so they stay null until persist.
	 */
	@Id
	@Column(name = "ID_WHERE_NODE_BI", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_WHERE_NODE_BI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy link: the getter may return a proxy that needs an open persistence context on first
	 * access; the query-finder searches it by its identificador.
	 */
	@ManyToOne(targetEntity = ClasseModeloBI.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLASSE_MODELO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "classeModelo.identificador", name = "Classe Modelo") })
	@DinamycReportMethods(name = "Classe Modelo")
	public ClasseModeloBI getClasseModelo() {
		return classeModelo;
	}

	public void setClasseModelo(ClasseModeloBI classeModelo) {
		this.classeModelo = classeModelo;
	}

	@Override
	public String toString() {
		// An unsaved node prints as the text null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WhereNodeBI))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		WhereNodeBI castOther = (WhereNodeBI) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so setting or changing it moves the node to another bucket
		// of any hash collection that holds it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
