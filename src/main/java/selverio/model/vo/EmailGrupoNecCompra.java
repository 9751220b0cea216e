/*
 * Maps an EMAIL_GRUPO_NEC_COMPRA row: a generated id, an email text and lazy many-to-one links to
 * a GrupoNecCompra and a NecessidadeCompra. The JPA annotations sit on the getters, so the
 * provider loads and saves through the getter and setter pairs, and the query and report
 * annotations label the same three properties plus the id. Equality, hashing and toString rest on
 * the id alone, so two rows with the same email and links are still distinct.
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
@Table(name = "EMAIL_GRUPO_NEC_COMPRA")
@DinamycReportClass(name = "Email Grupo Nec Compra")
@QueryClassFinder(name = "Email Grupo Nec Compra")
public class EmailGrupoNecCompra implements Serializable {

	private Long identificador;
	/**
	 * Plain text with no format check anywhere in this class.
	 */
	private String email;
	private GrupoNecCompra grupoNecCompra;
	private NecessidadeCompra necessidadeCompra;

	@Id
	@Column(name = "ID_EMAIL_GRUPO_NEC_COMPRA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EMAIL_GRUPO_NEC_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * length = 100 shapes the column when the schema is generated; the setter does not trim or
	 * reject longer text, so a 101-character value goes to the database as given.
	 */
	@Column(name = "EMAIL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "email", name = "Email") })
	@DinamycReportMethods(name = "Email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * ID_GRUPO_NEC_COMPRA and ID_NECESSIDADE_COMPRA below are independent nullable foreign keys;
	 * nothing here requires either link to be set, or both.
	 */
	@ManyToOne(targetEntity = GrupoNecCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_NEC_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoNecCompra.identificador", name = "Grupo Nec Compra") })
	@DinamycReportMethods(name = "Grupo Nec Compra")
	public GrupoNecCompra getGrupoNecCompra() {
		return grupoNecCompra;
	}

	public void setGrupoNecCompra(GrupoNecCompra grupoNecCompra) {
		this.grupoNecCompra = grupoNecCompra;
	}

	@ManyToOne(targetEntity = NecessidadeCompra.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NECESSIDADE_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "necessidadeCompra.identificador", name = "Necessidade Compra") })
	@DinamycReportMethods(name = "Necessidade Compra")
	public NecessidadeCompra getNecessidadeCompra() {
		return necessidadeCompra;
	}

	/**
	 * Only the reference is stored; with no cascade declared, a NecessidadeCompra that has not
	 * been persisted is not saved along with this row.
	 */
	public void setNecessidadeCompra(NecessidadeCompra necessidadeCompra) {
		this.necessidadeCompra = necessidadeCompra;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof EmailGrupoNecCompra))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		EmailGrupoNecCompra castOther = (EmailGrupoNecCompra) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
