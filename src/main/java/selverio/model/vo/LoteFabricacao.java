/*
 * Maps table LOTE_FABRICACAO as a JPA entity with a generated id, a lot text, two day-precision
 * dates, a Short flag and a lazy link to a Produto. Because the mapping annotations sit on the
 * getters, the provider goes through these accessors to load and store each column. Equality,
 * hashing and toString use only the id, so two rows with the same lot text but different ids are
 * never equal.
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
@Table(name = "LOTE_FABRICACAO")
@DinamycReportClass(name = "Lote Fabricacao")
@QueryClassFinder(name = "Lote Fabricacao")
public class LoteFabricacao implements Serializable {

	/**
	 * Null until persist, when the generator named sequence draws it from GEN_LOTE_FABRICACAO.
	 */
	private Long identificador;
	private Date dataFabricacao;
	private String loteFabricacao;
	private Produto produto;
	private Short unico;
	private Date dataValidade;

	@Id
	@Column(name = "ID_LOTE_FABRICACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOTE_FABRICACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so a Date set to 10:30 is read back as
	 * midnight of that same day.
	 */
	@Column(name = "DATA_FABRICACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFabricacao", name = "Data Fabricacao") })
	@DinamycReportMethods(name = "Data Fabricacao")
	public Date getDataFabricacao() {
		return dataFabricacao;
	}

	public void setDataFabricacao(Date dataFabricacao) {
		this.dataFabricacao = dataFabricacao;
	}

	/**
	 * Limited to 100 characters in the column definition; nothing here enforces uniqueness or
	 * checks the length.
	 */
	@Column(name = "LOTE_FABRICACAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteFabricacao", name = "Lote Fabricacao") })
	@DinamycReportMethods(name = "Lote Fabricacao")
	public String getLoteFabricacao() {
		return loteFabricacao;
	}

	public void setLoteFabricacao(String loteFabricacao) {
		this.loteFabricacao = loteFabricacao;
	}

	/**
	 * Lazy many-to-one on column ID_PRODUTO, so the getter may hand back an uninitialized
	 * Hibernate proxy. Reading that proxy's data after the session closes throws
	 * LazyInitializationException. The query field path names produto.identificador rather than
	 * the Produto object.
	 */
	@ManyToOne(targetEntity = Produto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "produto.identificador", name = "Produto") })
	@DinamycReportMethods(name = "Produto")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	/**
	 * Nullable Short: any value, including null, is accepted as is.
	 */
	@Column(name = "UNICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unico", name = "Unico") })
	@DinamycReportMethods(name = "Unico")
	public Short getUnico() {
		return unico;
	}

	public void setUnico(Short unico) {
		this.unico = unico;
	}

	/**
	 * Stored as a day only, like dataFabricacao; nothing in this class keeps the two dates in any
	 * order.
	 */
	@Column(name = "DATA_VALIDADE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataValidade", name = "Data Validade") })
	@DinamycReportMethods(name = "Data Validade")
	public Date getDataValidade() {
		return dataValidade;
	}

	public void setDataValidade(Date dataValidade) {
		this.dataValidade = dataValidade;
	}

	@Override
	public String toString() {
		// Shows only the id: "7" for id 7 and "null" before the row is saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LoteFabricacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LoteFabricacao castOther = (LoteFabricacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 17 * 37 = 629 and id 7 to 629 + 7 = 636, so the value moves once the
		// id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
