/*
 * Persists a bordero record in table BORDERO_TITULOS: its date, its company, two links to
 * CarteiraCobranca rows and the Titulo rows it groups through a join table. The mapping
 * annotations sit on the getters, so JPA uses property access and reads and writes state through
 * these accessors rather than the fields. Identity rests on the generated identificador: equals
 * and hashCode compare ids once both sides have one, and toString prints just the id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "BORDERO_TITULOS")
@DinamycReportClass(name = "Bordero Titulos")
@QueryClassFinder(name = "Bordero Titulos")
public class BorderoTitulos implements Serializable {

	private Long identificador;
	private CarteiraCobranca carteiraCobranca;
	private CarteiraCobranca carteiraOrigem;
	private Date dataBordero;
	private Empresa empresa;
	/**
	 * Starts as an empty list so a new bordero can take titles before its first save; on load the
	 * provider places its own collection here through the setter.
	 */
	private List<Titulo> itemBorderoTitulos = new ArrayList<Titulo>();

	/**
	 * The id comes from database sequence GEN_BORDERO_TITULOS and stays null until the entity is
	 * persisted, which is what sends equals down its null branch.
	 */
	@Id
	@Column(name = "ID_BORDERO_TITULOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BORDERO_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This and carteiraOrigem both point at CarteiraCobranca but through separate foreign keys,
	 * ID_CARTEIRA_COBRANCA and ID_CARTEIRA_ORIGEM, so they may name the same row or different
	 * ones; being lazy, the getter can return an uninitialized proxy.
	 */
	@ManyToOne(targetEntity = CarteiraCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CARTEIRA_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "carteiraCobranca.identificador", name = "Carteira Cobranca") })
	@DinamycReportMethods(name = "Carteira Cobranca")
	public CarteiraCobranca getCarteiraCobranca() {
		return carteiraCobranca;
	}

	public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
		this.carteiraCobranca = carteiraCobranca;
	}

	@ManyToOne(targetEntity = CarteiraCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CARTEIRA_ORIGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "carteiraOrigem.identificador", name = "Carteira Origem") })
	@DinamycReportMethods(name = "Carteira Origem")
	public CarteiraCobranca getCarteiraOrigem() {
		return carteiraOrigem;
	}

	public void setCarteiraOrigem(CarteiraCobranca carteiraOrigem) {
		this.carteiraOrigem = carteiraOrigem;
	}

	/**
	 * TemporalType.DATE stores only the calendar day, so any time of day on the Date is dropped
	 * when written.
	 */
	@Column(name = "DATA_BORDERO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataBordero", name = "Data Bordero") })
	@DinamycReportMethods(name = "Data Bordero")
	public Date getDataBordero() {
		return dataBordero;
	}

	public void setDataBordero(Date dataBordero) {
		this.dataBordero = dataBordero;
	}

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
	 * This side owns ITEM_BORDERO_TITULOS, pairing ID_BORDERO_TITULOS with ID_TITULO, so adding or
	 * removing a Titulo here is what writes or deletes join rows; FetchMode.SELECT loads the list
	 * with its own query on first access.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "ITEM_BORDERO_TITULOS", joinColumns = { @JoinColumn(name = "ID_BORDERO_TITULOS") }, inverseJoinColumns = { @JoinColumn(name = "ID_TITULO") })
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Bordero Titulos")
	public List<Titulo> getItemBorderoTitulos() {
		return itemBorderoTitulos;
	}

	public void setItemBorderoTitulos(List<Titulo> itemBorderoTitulos) {
		this.itemBorderoTitulos = itemBorderoTitulos;
	}

	@Override
	public String toString() {
		// String.valueOf turns a null id into the text "null", which is what an unsaved bordero
		// prints.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BorderoTitulos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BorderoTitulos castOther = (BorderoTitulos) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so every unsaved instance shares one hash code; keep an
		// instance out of hash-based sets and maps while its id goes from null to a value, or
		// lookups will miss it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
