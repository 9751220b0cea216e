/*
 * Persists one row of PREFERENCIA_PESQUISA_BI, linking a Usuario, a BusinessIntelligence and a
 * Nodo to a search key string of up to 100 characters. The three links are lazy many-to-one joins.
 * All mapping sits on getters, so the provider goes through the getter and setter pairs. Instances
 * come either from the provider through the no-argument constructor or from application code
 * through the four-argument one. Either way the id stays null until a persist draws it from the
 * GEN_PREFERENCIA_PESQUISA_BI sequence.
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
@Table(name = "PREFERENCIA_PESQUISA_BI")
@DinamycReportClass(name = "Preferencia Pesquisa Bi")
@QueryClassFinder(name = "Preferencia Pesquisa Bi")
public class PreferenciaPesquisaBi implements Serializable {

	private Long identificador;
	private BusinessIntelligence bi;
	private Usuario usuario;
	private String chavePesquisa;
	private Nodo nodo;

	@Id
	@Column(name = "ID_PREFERENCIA_PESQUISA_BI", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PREFERENCIA_PESQUISA_BI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy join on ID_BI: reading bi may return a proxy that only loads when used inside an open
	 * persistence context.
	 */
	@ManyToOne(targetEntity = BusinessIntelligence.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bi.identificador", name = "Bi") })
	@DinamycReportMethods(name = "Bi")
	public BusinessIntelligence getBi() {
		return bi;
	}

	public void setBi(BusinessIntelligence bi) {
		this.bi = bi;
	}

	@ManyToOne(targetEntity = Usuario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuario.identificador", name = "Usuario") })
	@DinamycReportMethods(name = "Usuario")
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * length = 100 shapes the column definition only; the setter accepts longer strings without
	 * checking.
	 */
	@Column(name = "CHAVE_PESQUISA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chavePesquisa", name = "Chave Pesquisa") })
	@DinamycReportMethods(name = "Chave Pesquisa")
	public String getChavePesquisa() {
		return chavePesquisa;
	}

	public void setChavePesquisa(String chavePesquisa) {
		this.chavePesquisa = chavePesquisa;
	}

	@ManyToOne(targetEntity = Nodo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nodo.identificador", name = "Nodo") })
	@DinamycReportMethods(name = "Nodo")
	public Nodo getNodo() {
		return nodo;
	}

	public void setNodo(Nodo nodo) {
		this.nodo = nodo;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// getIdentificador() is called on both sides instead of reading fields, so a lazily loaded
		// proxy of this class still reports its id; instanceof also accepts such proxy subclasses.
		if (!(other instanceof PreferenciaPesquisaBi))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PreferenciaPesquisaBi castOther = (PreferenciaPesquisaBi) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Needed by JPA, because declaring the four-argument constructor removes the implicit default
	 * one.
	 */
	public PreferenciaPesquisaBi() {
	}

	/**
	 * Arguments arrive in a different order from the fields (usuario before bi), and the id is
	 * left null. Two objects built from the same values therefore stay unequal until persisted.
	 */
	public PreferenciaPesquisaBi(Usuario usuario, BusinessIntelligence bi, String chavePesquisa, Nodo nodo) {
		this.usuario = usuario;
		this.bi = bi;
		this.chavePesquisa = chavePesquisa;
		this.nodo = nodo;
	}

}
