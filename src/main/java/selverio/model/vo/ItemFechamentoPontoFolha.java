/*
 * Maps table ITEM_FECHAMENTO_PONTO_FOLHA. Besides its sequence-generated id, each row carries two
 * Double values (VALOR and REFERENCIA) and four lazy many-to-one links, to CentroCusto,
 * Colaborador, FechamentoPontoFolha and TipoCalculoEvento. JPA property access makes the annotated
 * getters and their matching setters the persistence path for every value. Identity, hashing and
 * toString use the id alone, so an unsaved instance is equal only to itself.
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
@Table(name = "ITEM_FECHAMENTO_PONTO_FOLHA")
@DinamycReportClass(name = "Item Fechamento Ponto Folha")
@QueryClassFinder(name = "Item Fechamento Ponto Folha")
public class ItemFechamentoPontoFolha implements Serializable {

	private Long identificador;
	private Double valor;
	private CentroCusto centroCusto;
	private Colaborador colaborador;
	private FechamentoPontoFolha fechamentoPontoFolha;
	private Double referencia;
	private TipoCalculoEvento tpCalculoEvento;

	@Id
	@Column(name = "ID_ITEM_FECHAMENTO_PONTO_FOLHA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_FECHAMENTO_PONTO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This is a Double wrapper that is null when VALOR is empty. Code summing values across items
	 * must skip nulls or give them a default, since unboxing null throws NullPointerException.
	 */
	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	/**
	 * This link is fetched lazily, like the other three. Reading a linked entity outside an open
	 * persistence context may fail, so load what reports need beforehand.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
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

	/**
	 * This is the owning side of the link: the ID_FECHAMENTO_PONTO_FOLHA foreign key is written
	 * from this field. Setting it here is what attaches the item to its FechamentoPontoFolha when
	 * the item is saved.
	 */
	@ManyToOne(targetEntity = FechamentoPontoFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FECHAMENTO_PONTO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechamentoPontoFolha.identificador", name = "Fechamento Ponto Folha") })
	@DinamycReportMethods(name = "Fechamento Ponto Folha")
	public FechamentoPontoFolha getFechamentoPontoFolha() {
		return fechamentoPontoFolha;
	}

	public void setFechamentoPontoFolha(FechamentoPontoFolha fechamentoPontoFolha) {
		this.fechamentoPontoFolha = fechamentoPontoFolha;
	}

	/**
	 * REFERENCIA is stored separately from VALOR. Both are binary doubles, so a value such as 0.1
	 * is held only approximately.
	 */
	@Column(name = "REFERENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "referencia", name = "Referencia") })
	@DinamycReportMethods(name = "Referencia")
	public Double getReferencia() {
		return referencia;
	}

	public void setReferencia(Double referencia) {
		this.referencia = referencia;
	}

	/**
	 * This link has the same target type as tipoCalculo in ItemEventoGuiaFolha, but it joins on
	 * ID_TP_CALCULO_EVENTO and uses the shorter property name tpCalculoEvento. The finder's field
	 * string spells that name out, so renaming the property means editing that string too.
	 */
	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TP_CALCULO_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tpCalculoEvento.identificador", name = "Tp Calculo Evento") })
	@DinamycReportMethods(name = "Tp Calculo Evento")
	public TipoCalculoEvento getTpCalculoEvento() {
		return tpCalculoEvento;
	}

	public void setTpCalculoEvento(TipoCalculoEvento tpCalculoEvento) {
		this.tpCalculoEvento = tpCalculoEvento;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemFechamentoPontoFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemFechamentoPontoFolha castOther = (ItemFechamentoPontoFolha) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * This uses the same id-only hash as the other entities: a null id gives 629 and id 100 gives
	 * 629 + 100 = 729.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
