/*
 * Maps table MANIFESTO_CTE_ELETRONICO as a JPA entity: a header with key, serie, numero and issue
 * date, cargo weight and value totals, two Short codes, and lazy links to an Empresa and a
 * ConjuntoTransportador. It owns two child lists, ManifestoCteCte and ManifestoCteNFe rows, whose
 * foreign keys live on the children in their manifestoCteEletronico property. Cascade ALL with
 * orphan removal makes persist, merge and delete on the header carry through to both lists, and a
 * child dropped from a list is deleted. Equality, hashing and toString depend on the generated id
 * alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "MANIFESTO_CTE_ELETRONICO")
@DinamycReportClass(name = "Manifesto Cte Eletronico")
@QueryClassFinder(name = "Manifesto Cte Eletronico")
public class ManifestoCteEletronico implements Serializable {

	/**
	 * Null until persist, when the value comes from GEN_MANIFESTO_CTE_ELETRONICO.
	 */
	private Long identificador;
	/**
	 * Up to 100 characters by column definition; the setter neither validates nor normalizes it.
	 */
	private String chaveManifestoCte;
	/**
	 * Starts empty so a new manifest can take children at once. A loaded manifest holds the
	 * provider's own collection instead.
	 */
	private List<ManifestoCteCte> cte = new ArrayList<ManifestoCteCte>();
	/**
	 * Nullable Short; null is stored as SQL NULL rather than 0.
	 */
	private Short enviarAutomatico;
	private Short status;
	private Empresa empresa;
	/**
	 * Second child list, following the same ownership and cascade rules as cte.
	 */
	private List<ManifestoCteNFe> nfe = new ArrayList<ManifestoCteNFe>();
	/**
	 * Held as text, so a value like "001" keeps its leading zeros, and comparisons are textual:
	 * "10" sorts before "9".
	 */
	private String serie;
	private String numero;
	private Date dataEmissao;
	/**
	 * Double wrappers: null means no value recorded, and binary floating point cannot hold every
	 * decimal exactly, so 0.1 + 0.2 is not exactly 0.3.
	 */
	private Double pesoBrutoTotalCarga;
	private Double valorTotalCarga;
	private ConjuntoTransportador conjuntoTransportador;

	@Id
	@Column(name = "ID_MANIFESTO_CTE_ELETRONICO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MANIFESTO_CTE_ELETRONICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CHAVE_MANIFESTO_CTE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chaveManifestoCte", name = "Chave Manifesto Cte") })
	@DinamycReportMethods(name = "Chave Manifesto Cte")
	public String getChaveManifestoCte() {
		return chaveManifestoCte;
	}

	public void setChaveManifestoCte(String chaveManifestoCte) {
		this.chaveManifestoCte = chaveManifestoCte;
	}

	/**
	 * A ManifestoCteCte is stored under this manifest only when its own manifestoCteEletronico is
	 * set; adding it to the list alone writes no key. With orphan removal, Hibernate tracks the
	 * loaded collection instance, so on a managed entity change the list in place instead of
	 * passing a new one to setCte. FetchMode.SELECT loads it with its own query on first access.
	 */
	@OneToMany(mappedBy = "manifestoCteEletronico", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Cte")
	public List<ManifestoCteCte> getCte() {
		return cte;
	}

	public void setCte(List<ManifestoCteCte> cte) {
		this.cte = cte;
	}

	@Column(name = "ENVIAR_AUTOMATICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "enviarAutomatico", name = "Enviar Automatico") })
	@DinamycReportMethods(name = "Enviar Automatico")
	public Short getEnviarAutomatico() {
		return enviarAutomatico;
	}

	public void setEnviarAutomatico(Short enviarAutomatico) {
		this.enviarAutomatico = enviarAutomatico;
	}

	@Column(name = "STATUS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "status", name = "Status") })
	@DinamycReportMethods(name = "Status")
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	/**
	 * Lazy link on ID_EMPRESA; the returned proxy can be read only while a session is open.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * Needs ManifestoCteNFe to carry a manifestoCteEletronico property. Setting that property
	 * links a row, and removing a row from this list deletes it, just as for cte.
	 */
	@OneToMany(mappedBy = "manifestoCteEletronico", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Nfe")
	public List<ManifestoCteNFe> getNfe() {
		return nfe;
	}

	public void setNfe(List<ManifestoCteNFe> nfe) {
		this.nfe = nfe;
	}

	@Column(name = "SERIE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "serie", name = "Serie") })
	@DinamycReportMethods(name = "Serie")
	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	@Column(name = "NUMERO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numero", name = "Numero") })
	@DinamycReportMethods(name = "Numero")
	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	/**
	 * Only the day survives storage: any time of day is lost on the round trip.
	 */
	@Column(name = "DATA_EMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	@Column(name = "PESO_BRUTO_TOTAL_CARGA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pesoBrutoTotalCarga", name = "Peso Bruto Total Carga") })
	@DinamycReportMethods(name = "Peso Bruto Total Carga")
	public Double getPesoBrutoTotalCarga() {
		return pesoBrutoTotalCarga;
	}

	public void setPesoBrutoTotalCarga(Double pesoBrutoTotalCarga) {
		this.pesoBrutoTotalCarga = pesoBrutoTotalCarga;
	}

	@Column(name = "VALOR_TOTAL_CARGA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotalCarga", name = "Valor Total Carga") })
	@DinamycReportMethods(name = "Valor Total Carga")
	public Double getValorTotalCarga() {
		return valorTotalCarga;
	}

	public void setValorTotalCarga(Double valorTotalCarga) {
		this.valorTotalCarga = valorTotalCarga;
	}

	/**
	 * Lazy link on ID_CONJUNTO_TRANSPORTADOR; like empresa, it is not covered by any cascade.
	 */
	@ManyToOne(targetEntity = ConjuntoTransportador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "conjuntoTransportador.identificador", name = "Conjunto Transportador") })
	@DinamycReportMethods(name = "Conjunto Transportador")
	public ConjuntoTransportador getConjuntoTransportador() {
		return conjuntoTransportador;
	}

	public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
		this.conjuntoTransportador = conjuntoTransportador;
	}

	@Override
	public String toString() {
		// Prints the id only, such as "50", or "null" before saving; neither child list is
		// touched, so no lazy load is triggered.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ManifestoCteEletronico))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ManifestoCteEletronico castOther = (ManifestoCteEletronico) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 and id 50 to 679. Both child lists stay out of the hash, which
		// avoids loading them.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
