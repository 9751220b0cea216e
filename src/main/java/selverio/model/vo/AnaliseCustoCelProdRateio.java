/*
 * JPA entity for table ANAL_CUSTO_CEL_PROD_RATEIO and parent of two child lists:
 * AnaliseCustoCelProdAtivo rows and AnaliseCustoCelRatOpCel rows. Each list is mapped back through
 * that child's analiseCustoCelProdRateio property. Every operation cascades to both lists, and
 * children removed from either list are deleted, so saving or deleting a rateio saves or deletes
 * its children. It also holds a lazy link to a CelulaProdutiva and two Double figures,
 * horasApontadas and pesoRateio, stored exactly as set.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "ANAL_CUSTO_CEL_PROD_RATEIO")
@DinamycReportClass(name = "Analise Custo Cel Prod Rateio")
@QueryClassFinder(name = "Analise Custo Cel Prod Rateio")
public class AnaliseCustoCelProdRateio implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list, as does rateioOpcionalCelula, so children can be added to a new
	 * parent without a null check.
	 */
	private List<AnaliseCustoCelProdAtivo> analiseCustoCelProdAtivo = new ArrayList<AnaliseCustoCelProdAtivo>();
	private CelulaProdutiva celulaProdutiva;
	/**
	 * This field and pesoRateio default to 0.0, so a new rateio stores zero rather than NULL until
	 * set.
	 */
	private Double horasApontadas = 0.0;
	private Double pesoRateio = 0.0;
	private List<AnaliseCustoCelRatOpCel> rateioOpcionalCelula = new ArrayList<AnaliseCustoCelRatOpCel>();

	@Id
	@Column(name = "ID_ANAL_CUSTO_CEL_PROD_RATEIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ANAL_CUSTO_CEL_PROD_RATEIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Because of mappedBy, the child's column owns the link. An element added here without calling
	 * setAnaliseCustoCelProdRateio(this) on it gets no foreign key. orphanRemoval deletes an
	 * element's row at flush once it is taken out of the list. FetchMode.SELECT loads the list
	 * with its own query on first access rather than through a join.
	 */
	@OneToMany(mappedBy = "analiseCustoCelProdRateio", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Analise Custo Cel Prod Ativo")
	public List<AnaliseCustoCelProdAtivo> getAnaliseCustoCelProdAtivo() {
		return analiseCustoCelProdAtivo;
	}

	/**
	 * For orphan removal, Hibernate tracks the collection instance it loaded, so on a managed
	 * entity the contents of the current list are normally changed instead. Replacing the list
	 * through this setter can make the provider reject the flush.
	 */
	public void setAnaliseCustoCelProdAtivo(List<AnaliseCustoCelProdAtivo> analiseCustoCelProdAtivo) {
		this.analiseCustoCelProdAtivo = analiseCustoCelProdAtivo;
	}

	/**
	 * Lazy, so the getter may return an uninitialized proxy.
	 */
	@ManyToOne(targetEntity = CelulaProdutiva.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CELULA_PRODUTIVA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "celulaProdutiva.identificador", name = "Celula Produtiva") })
	@DinamycReportMethods(name = "Celula Produtiva")
	public CelulaProdutiva getCelulaProdutiva() {
		return celulaProdutiva;
	}

	public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
		this.celulaProdutiva = celulaProdutiva;
	}

	@Column(name = "HORAS_APONTADAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "horasApontadas", name = "Horas Apontadas") })
	@DinamycReportMethods(name = "Horas Apontadas")
	public Double getHorasApontadas() {
		return horasApontadas;
	}

	public void setHorasApontadas(Double horasApontadas) {
		this.horasApontadas = horasApontadas;
	}

	@Column(name = "PESO_RATEIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pesoRateio", name = "Peso Rateio") })
	@DinamycReportMethods(name = "Peso Rateio")
	public Double getPesoRateio() {
		return pesoRateio;
	}

	public void setPesoRateio(Double pesoRateio) {
		this.pesoRateio = pesoRateio;
	}

	/**
	 * Same ownership and cascade rules as the Ativo list: each child's analiseCustoCelProdRateio
	 * must point here, and removing a child from the list deletes its row.
	 */
	@OneToMany(mappedBy = "analiseCustoCelProdRateio", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Rateio Opcional Celula")
	public List<AnaliseCustoCelRatOpCel> getRateioOpcionalCelula() {
		return rateioOpcionalCelula;
	}

	public void setRateioOpcionalCelula(List<AnaliseCustoCelRatOpCel> rateioOpcionalCelula) {
		this.rateioOpcionalCelula = rateioOpcionalCelula;
	}

	@Override
	public String toString() {
		// An unsaved rateio prints as "null", because String.valueOf does not throw on a null id.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Rejects null and foreign types; subclasses such as proxies of this entity pass the
		// check.
		if (!(other instanceof AnaliseCustoCelProdRateio))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AnaliseCustoCelProdRateio castOther = (AnaliseCustoCelProdRateio) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so neither lazy list is touched and hashing never triggers their
		// load.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
