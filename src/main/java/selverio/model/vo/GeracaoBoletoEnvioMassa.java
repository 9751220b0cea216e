/*
 * Maps a GeracaoBoletoEnvioMassa row as a JPA entity. It links one row to lists of
 * NotaFiscalPropria, Rps and Titulo rows through three join tables, and optionally to one
 * BorderoTitulos. The mapping annotations sit on the getters, so the provider reads and writes
 * state through these accessors rather than through the fields. The id comes from a database
 * sequence on persist, and equality, hashing and toString rest on that id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "GERACAO_BOLETO_ENVIO_MASSA")
@DinamycReportClass(name = "Geracao Boleto Envio Massa")
@QueryClassFinder(name = "Geracao Boleto Envio Massa")
public class GeracaoBoletoEnvioMassa implements Serializable {

	private Long identificador;

	/**
	 * The id stays null on a new instance until persist, when the provider takes the next value of
	 * sequence GEN_GERACAO_BOLETO_ENVIO_MASSA. The field string in QueryFieldFinder repeats the
	 * property name as plain text, so renaming this getter does not update it.
	 */
	@Id
	@Column(name = "ID_GERACAO_BOLETO_ENVIO_MASSA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GERACAO_BOLETO_ENVIO_MASSA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Override
	public String toString() {
		// Prints only the id: id 42 gives "42" and an unsaved instance gives "null". Leaving the
		// lazy lists and BorderoTitulos out of it means that logging never forces them to load.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof GeracaoBoletoEnvioMassa))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GeracaoBoletoEnvioMassa castOther = (GeracaoBoletoEnvioMassa) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id alone with HashCodeBuilder's seeds 17 and 37. Id 5 gives 17*37+5 = 634,
		// and every unsaved instance gives 629. The value moves when the sequence assigns an id,
		// so an instance added to a hashed set before saving has to be re-added afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Starts empty so that a new row can take invoices before its first save. On load the provider
	 * puts its own lazy collection here, which reads GER_BOLETO_ENV_MASSA_NOTA_PROP only on first
	 * use and needs an open session at that moment.
	 */
	private List<NotaFiscalPropria> listNotaPropria = new ArrayList<NotaFiscalPropria>();

	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "GER_BOLETO_ENV_MASSA_NOTA_PROP", joinColumns = { @JoinColumn(name = "ID_GERACAO_BOLETO_ENVIO_MASSA") }, inverseJoinColumns = { @JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA") })
	@DinamycReportMethods(name = "List Nota Propria")
	public List<NotaFiscalPropria> getListNotaPropria() {
		return listNotaPropria;
	}

	public void setListNotaPropria(List<NotaFiscalPropria> listNotaPropria) {
		this.listNotaPropria = listNotaPropria;
	}

	/**
	 * Backed by GER_BOLETO_ENV_MASSA_RPS. No cascade is set, so each Rps added here must already
	 * be persistent when this row is flushed.
	 */
	private List<Rps> listRps = new ArrayList<Rps>();

	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "GER_BOLETO_ENV_MASSA_RPS", joinColumns = { @JoinColumn(name = "ID_GERACAO_BOLETO_ENVIO_MASSA") }, inverseJoinColumns = { @JoinColumn(name = "ID_RPS") })
	@DinamycReportMethods(name = "List Rps")
	public List<Rps> getListRps() {
		return listRps;
	}

	public void setListRps(List<Rps> listRps) {
		this.listRps = listRps;
	}

	/**
	 * Removing a Titulo from this list deletes only its row in GER_BOLETO_ENV_MASSA_TITULO and
	 * leaves the Titulo itself in place.
	 */
	private List<Titulo> listTitulo = new ArrayList<Titulo>();

	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "GER_BOLETO_ENV_MASSA_TITULO", joinColumns = { @JoinColumn(name = "ID_GERACAO_BOLETO_ENVIO_MASSA") }, inverseJoinColumns = { @JoinColumn(name = "ID_TITULO") })
	@DinamycReportMethods(name = "List Titulo")
	public List<Titulo> getListTitulo() {
		return listTitulo;
	}

	public void setListTitulo(List<Titulo> listTitulo) {
		this.listTitulo = listTitulo;
	}

	private BorderoTitulos borderoTitulo;

	@ManyToOne(targetEntity = BorderoTitulos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BORDERO_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "borderoTitulo.identificador", name = "Bordero Titulo") })
	@DinamycReportMethods(name = "Bordero Titulo")
	public BorderoTitulos getBorderoTitulo() {
		return borderoTitulo;
	}

	public void setBorderoTitulo(BorderoTitulos borderoTitulo) {
		this.borderoTitulo = borderoTitulo;
	}

}
