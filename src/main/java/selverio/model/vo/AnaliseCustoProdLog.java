/*
 * Maps each row of ANALISE_CUSTO_PROD_LOG to a JPA entity that records a date, a Usuario and a
 * lazy link to an AnaliseCustoProd. The getters carry the mapping, so the provider goes through
 * them for every column. The link to AnaliseCustoProd is one side of a pair: AnaliseCustoProd
 * keeps its own reference to a log in its own column, and this class does not update it. Identity,
 * hash and text form come from the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ANALISE_CUSTO_PROD_LOG")
@DinamycReportClass(name = "Analise Custo Prod Log")
@QueryClassFinder(name = "Analise Custo Prod Log")
public class AnaliseCustoProdLog implements Serializable {

	private Long identificador;
	private AnaliseCustoProd analiseCustoProd;
	private Date dataAplicacao;
	private Usuario usuario;

	/**
	 * Assigned by persistence from the named sequence; until then it is null and equality falls
	 * back to identity.
	 */
	@Id
	@Column(name = "ID_ANALISE_CUSTO_PROD_LOG", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ANALISE_CUSTO_PROD_LOG")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The ID_ANALISE_CUSTO_PROD foreign key is stored here and loaded lazily. Changing it leaves
	 * AnaliseCustoProd.analiseCustoProdLog untouched.
	 */
	@ManyToOne(targetEntity = AnaliseCustoProd.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ANALISE_CUSTO_PROD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "analiseCustoProd.identificador", name = "Analise Custo Prod") })
	@DinamycReportMethods(name = "Analise Custo Prod")
	public AnaliseCustoProd getAnaliseCustoProd() {
		return analiseCustoProd;
	}

	public void setAnaliseCustoProd(AnaliseCustoProd analiseCustoProd) {
		this.analiseCustoProd = analiseCustoProd;
	}

	/**
	 * Stored as a date without time of day, because of TemporalType.DATE; the setter stores
	 * whatever Date it is given, including null.
	 */
	@Column(name = "DATA_APLICACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAplicacao", name = "Data Aplicacao") })
	@DinamycReportMethods(name = "Data Aplicacao")
	public Date getDataAplicacao() {
		return dataAplicacao;
	}

	public void setDataAplicacao(Date dataAplicacao) {
		this.dataAplicacao = dataAplicacao;
	}

	/**
	 * The Usuario is referenced through ID_USUARIO and fetched lazily. Finder queries filter on
	 * its id.
	 */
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

	@Override
	public String toString() {
		// Gives the id as text, or the text "null" before the entity is saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Rejects null and unrelated types; subclasses are accepted.
		if (!(other instanceof AnaliseCustoProdLog))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AnaliseCustoProdLog castOther = (AnaliseCustoProdLog) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Derived from the id only: a null id hashes to 629, and id 20 hashes to 629 + 20 = 649.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
