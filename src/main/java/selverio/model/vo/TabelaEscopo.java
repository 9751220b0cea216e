/*
 * Maps TABELA_ESCOPO, where each row ties an Escopo to a TabelaPrecoEscopo and carries a numeric
 * valor. Both links are lazy many-to-one references stored as foreign-key columns on this table.
 * The mapping sits on the getters, so the provider works through them. The id alone governs
 * toString, equals and hashCode.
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
@Table(name = "TABELA_ESCOPO")
@DinamycReportClass(name = "Tabela Escopo")
@QueryClassFinder(name = "Tabela Escopo")
public class TabelaEscopo implements Serializable {

	/**
	 * Generated on persist from GEN_TABELA_ESCOPO; null on a fresh instance.
	 */
	private Long identificador;
	private Escopo escopo;
	private TabelaPrecoEscopo tabelaPrecoEscopo;
	/**
	 * A wrapper type, so a NULL VALOR column reads back as null, and callers unboxing it must
	 * check first.
	 */
	private Double valor;

	@Id
	@Column(name = "ID_TABELA_ESCOPO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TABELA_ESCOPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The Escopo is fetched on first access, which needs an open persistence context. The filter
	 * path escopo.identificador searches by the referenced id.
	 */
	@ManyToOne(targetEntity = Escopo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ESCOPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "escopo.identificador", name = "Escopo") })
	@DinamycReportMethods(name = "Escopo")
	public Escopo getEscopo() {
		return escopo;
	}

	public void setEscopo(Escopo escopo) {
		this.escopo = escopo;
	}

	/**
	 * Written to ID_TABELA_PRECO_ESCOPO. Setting a new reference and flushing updates that column,
	 * and setting null clears it.
	 */
	@ManyToOne(targetEntity = TabelaPrecoEscopo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_PRECO_ESCOPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaPrecoEscopo.identificador", name = "Tabela Preco Escopo") })
	@DinamycReportMethods(name = "Tabela Preco Escopo")
	public TabelaPrecoEscopo getTabelaPrecoEscopo() {
		return tabelaPrecoEscopo;
	}

	public void setTabelaPrecoEscopo(TabelaPrecoEscopo tabelaPrecoEscopo) {
		this.tabelaPrecoEscopo = tabelaPrecoEscopo;
	}

	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		// Prints just the id, so printing never loads the lazy Escopo or TabelaPrecoEscopo.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TabelaEscopo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TabelaEscopo castOther = (TabelaEscopo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Ids decide regardless of valor or the linked entities: rows with id 5 match even if
			// one has valor 10.0 and the other 12.5.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
