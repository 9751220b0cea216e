/*
 * Persists one row of ITEM_MOV_CENTRO_CUSTO_COLABORAD linking a Colaborador to a
 * MovimentoCentroCustoColaborador with a Double number of allocated days. Both links are lazy
 * many-to-one joins, and the three-argument constructor fills them together with the day count
 * while leaving the id to the sequence. Equality and hashing use only the generated id.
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
@Table(name = "ITEM_MOV_CENTRO_CUSTO_COLABORAD")
@DinamycReportClass(name = "Item Mov Centro Custo Colaborador")
@QueryClassFinder(name = "Item Mov Centro Custo Colaborador")
public class ItemMovCentroCustoColaborador implements Serializable {

	private Long identificador;
	/**
	 * Named movimentoCentroCusto though its type is MovimentoCentroCustoColaborador; the property
	 * name is what the finder path and JPA queries must use.
	 */
	private MovimentoCentroCustoColaborador movimentoCentroCusto;
	private Double nrDiasAlocado;
	private Colaborador colaborador;

	@Id
	@Column(name = "ID_ITEM_MOV_CENTRO_CUSTO_COLABO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_MOV_CENTRO_CUSTO_COLAB")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Stored in ID_MOVIMENTO_CENTRO_CUSTO; lazy, so the getter may return a proxy that needs an
	 * open session to load.
	 */
	@ManyToOne(targetEntity = MovimentoCentroCustoColaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MOVIMENTO_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentoCentroCusto.identificador", name = "Movimento Centro Custo") })
	@DinamycReportMethods(name = "Movimento Centro Custo")
	public MovimentoCentroCustoColaborador getMovimentoCentroCusto() {
		return movimentoCentroCusto;
	}

	public void setMovimentoCentroCusto(MovimentoCentroCustoColaborador movimentoCentroCusto) {
		this.movimentoCentroCusto = movimentoCentroCusto;
	}

	/**
	 * Being a Double, the day count can hold fractions such as 2.5 and can also be null; this
	 * class does not limit its range.
	 */
	@Column(name = "NR_DIAS_ALOCADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrDiasAlocado", name = "Nr Dias Alocado") })
	@DinamycReportMethods(name = "Nr Dias Alocado")
	public Double getNrDiasAlocado() {
		return nrDiasAlocado;
	}

	public void setNrDiasAlocado(Double nrDiasAlocado) {
		this.nrDiasAlocado = nrDiasAlocado;
	}

	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemMovCentroCustoColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemMovCentroCustoColaborador castOther = (ItemMovCentroCustoColaborador) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// For id 42 the hash is 629 + 42 = 671.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Needed by JPA, because the explicit constructor below removes the implicit default.
	 */
	public ItemMovCentroCustoColaborador() {
	}

	/**
	 * Argument order is days, movement, colaborador, which differs from the field order; the two
	 * entity arguments have different types, so swapping them fails to compile, and the id stays
	 * null until persist.
	 */
	public ItemMovCentroCustoColaborador(Double nrDiasAlocado, MovimentoCentroCustoColaborador movimentoCentroCusto, Colaborador colaborador) {
		this.nrDiasAlocado = nrDiasAlocado;
		this.movimentoCentroCusto = movimentoCentroCusto;
		this.colaborador = colaborador;
	}

}
