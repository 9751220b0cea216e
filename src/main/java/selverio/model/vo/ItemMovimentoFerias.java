/*
 * Persists one row of ITEM_MOVIMENTO_FERIAS: a generated id, lazy links to an EventoColaborador
 * and a FeriasColaborador, a Double value, two Short columns, and an owned list of
 * ItemIntegracaoFeriasFolha children. The children hold the foreign key through their itemFerias
 * property, every persistence operation on this item cascades to them, and children dropped from
 * the list are deleted. Equality and hashing rest on the id.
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
@Table(name = "ITEM_MOVIMENTO_FERIAS")
@DinamycReportClass(name = "Item Movimento Ferias")
@QueryClassFinder(name = "Item Movimento Ferias")
public class ItemMovimentoFerias implements Serializable {

	private Long identificador;
	private EventoColaborador eventoColaborador;
	private FeriasColaborador ferias;
	/**
	 * Starts as an empty list so a new item can take children without a null check; the setter can
	 * still replace it or set null.
	 */
	private List<ItemIntegracaoFeriasFolha> itensFolhaFerias = new ArrayList<ItemIntegracaoFeriasFolha>();
	private Short lancado;
	private Short ratearValores;
	private Double valor;

	@Id
	@Column(name = "ID_ITEM_MOVIMENTO_FERIAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_MOVIMENTO_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = EventoColaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EVENTO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "eventoColaborador.identificador", name = "Evento Colaborador") })
	@DinamycReportMethods(name = "Evento Colaborador")
	public EventoColaborador getEventoColaborador() {
		return eventoColaborador;
	}

	public void setEventoColaborador(EventoColaborador eventoColaborador) {
		this.eventoColaborador = eventoColaborador;
	}

	@ManyToOne(targetEntity = FeriasColaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ferias.identificador", name = "Ferias") })
	@DinamycReportMethods(name = "Ferias")
	public FeriasColaborador getFerias() {
		return ferias;
	}

	public void setFerias(FeriasColaborador ferias) {
		this.ferias = ferias;
	}

	/**
	 * mappedBy means the child's itemFerias decides the stored link, so adding a child here
	 * without setting its itemFerias to this item writes no foreign key. Cascade ALL saves, merges
	 * and deletes children with this item, orphanRemoval deletes any child removed from the list,
	 * and FetchMode.SELECT loads the list with its own query on first access.
	 */
	@OneToMany(mappedBy = "itemFerias", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Folha Ferias")
	public List<ItemIntegracaoFeriasFolha> getItensFolhaFerias() {
		return itensFolhaFerias;
	}

	/**
	 * With orphanRemoval, Hibernate tracks the list instance it loaded, so on a managed item
	 * change that list in place rather than passing a new one here, which Hibernate may reject at
	 * flush.
	 */
	public void setItensFolhaFerias(List<ItemIntegracaoFeriasFolha> itensFolhaFerias) {
		this.itensFolhaFerias = itensFolhaFerias;
	}

	@Column(name = "LANCADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancado", name = "Lancado") })
	@DinamycReportMethods(name = "Lancado")
	public Short getLancado() {
		return lancado;
	}

	public void setLancado(Short lancado) {
		this.lancado = lancado;
	}

	@Column(name = "RATEAR_VALORES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ratearValores", name = "Ratear Valores") })
	@DinamycReportMethods(name = "Ratear Valores")
	public Short getRatearValores() {
		return ratearValores;
	}

	public void setRatearValores(Short ratearValores) {
		this.ratearValores = ratearValores;
	}

	/**
	 * Nullable Double; unboxing a null value throws, so read it with a null guard.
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

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemMovimentoFerias))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemMovimentoFerias castOther = (ItemMovimentoFerias) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash is 629 for an unsaved item and 629 plus the id's hash once saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
