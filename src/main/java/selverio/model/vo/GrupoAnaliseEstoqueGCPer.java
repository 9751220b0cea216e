/*
 * Maps one row of GRUPO_ANALISE_ESTOQUE_GC_PER: a quantity with a consumption date, linked to one
 * GrupoAnaliseEstoqueGC parent. The mapping annotations sit on the getters, so JPA uses property
 * access and reads and writes the state through these getters and setters. The finder and report
 * annotations next to them expose the same properties under display names. Equality, hashing and
 * the text form all come from identificador alone.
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
@Table(name = "GRUPO_ANALISE_ESTOQUE_GC_PER")
@DinamycReportClass(name = "Grupo Analise Estoque GCPer")
@QueryClassFinder(name = "Grupo Analise Estoque GCPer")
public class GrupoAnaliseEstoqueGCPer implements Serializable {

	/**
	 * Stays null until the named sequence fills it on persist, and equals, hashCode and toString
	 * all read it.
	 */
	private Long identificador;
	private Date dataConsumo;
	private GrupoAnaliseEstoqueGC grupoAnaliseEstoqueGC;
	private Double quantidade;

	@Id
	@Column(name = "ID_GRUPO_ANALISE_ESTOQUE_GC_PER", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GRUPO_ANALISE_ESTOQUE_GC_PE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so a Date set at 15:30 comes back as midnight
	 * of that day after a reload.
	 */
	@Column(name = "DATA_CONSUMO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataConsumo", name = "Data Consumo") })
	@DinamycReportMethods(name = "Data Consumo")
	public Date getDataConsumo() {
		return dataConsumo;
	}

	public void setDataConsumo(Date dataConsumo) {
		this.dataConsumo = dataConsumo;
	}

	/**
	 * Lazy many-to-one, so a loaded instance may hold a proxy here that fetches its fields on
	 * first access and needs an open persistence context. The finder entry searches on the
	 * parent's identificador path.
	 */
	@ManyToOne(targetEntity = GrupoAnaliseEstoqueGC.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_ANALISE_ESTOQUE_GC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoAnaliseEstoqueGC.identificador", name = "Grupo Analise Estoque GC") })
	@DinamycReportMethods(name = "Grupo Analise Estoque GC")
	public GrupoAnaliseEstoqueGC getGrupoAnaliseEstoqueGC() {
		return grupoAnaliseEstoqueGC;
	}

	public void setGrupoAnaliseEstoqueGC(GrupoAnaliseEstoqueGC grupoAnaliseEstoqueGC) {
		this.grupoAnaliseEstoqueGC = grupoAnaliseEstoqueGC;
	}

	/**
	 * A boxed Double, so an empty column maps to null rather than 0.0.
	 */
	@Column(name = "QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidade", name = "Quantidade") })
	@DinamycReportMethods(name = "Quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	/**
	 * Returns the id as text, so 42 becomes "42", and an unsaved instance gives "null".
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null and true for subclasses, and reading ids through
		// getIdentificador lets a lazy proxy answer with its id.
		if (!(other instanceof GrupoAnaliseEstoqueGCPer))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GrupoAnaliseEstoqueGCPer castOther = (GrupoAnaliseEstoqueGCPer) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Example: a row with id 5 compared with an unsaved copy reaches this line and is unequal
		// unless both are the same reference.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37, so id 7 gives 17*37+7 = 636, and
		// every unsaved instance gives 629. The hash changes once the id is assigned, so put
		// instances into hash-based collections only after they are persisted.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
