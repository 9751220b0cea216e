/*
 * Maps table PARAMETRIZACAO_GUIA_EVENTO_FOLH as a JPA entity holding a diaVencimento, a Pessoa, a
 * PlanoConta and a PlanoContaGerencial, plus a list of ItemEventoGuiaFolha rows it owns. The list
 * is the inverse side mapped by each item's parametrizacaoGuiaEventoFolha property, so an item is
 * linked only when that property points back here. Saving or removing this entity cascades to the
 * items, and an item dropped from the list is deleted on flush.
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
@Table(name = "PARAMETRIZACAO_GUIA_EVENTO_FOLH")
@DinamycReportClass(name = "Parametrizacao Guia Evento Folha")
@QueryClassFinder(name = "Parametrizacao Guia Evento Folha")
public class ParametrizacaoGuiaEventoFolha implements Serializable {

	/**
	 * Null until persist draws a value from GEN_PARAMETRIZACAO_GUIA_EVENTO.
	 */
	private Long identificador;
	/**
	 * Boxed Short, so it may be null; the code makes no range check, and any Short value given is
	 * stored as is.
	 */
	private Short diaVencimento;
	private Pessoa pessoa;
	private PlanoConta planoContaContabil;
	private PlanoContaGerencial planoContaGerencial;
	/**
	 * Starts empty and mutable so items can be added before the first save; Hibernate replaces it
	 * with its own collection when loading.
	 */
	private List<ItemEventoGuiaFolha> itemEventoGuia = new ArrayList<ItemEventoGuiaFolha>();

	@Id
	@Column(name = "ID_PARAMETRIZACAO_GUIA_EVENTO_F", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAMETRIZACAO_GUIA_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DIA_VENCIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaVencimento", name = "Dia Vencimento") })
	@DinamycReportMethods(name = "Dia Vencimento")
	public Short getDiaVencimento() {
		return diaVencimento;
	}

	public void setDiaVencimento(Short diaVencimento) {
		this.diaVencimento = diaVencimento;
	}

	/**
	 * This reference and the two PlanoConta references are lazy, so the getters may return proxies
	 * that load only within an open persistence context.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_CONTABIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaContabil.identificador", name = "Plano Conta Contabil") })
	@DinamycReportMethods(name = "Plano Conta Contabil")
	public PlanoConta getPlanoContaContabil() {
		return planoContaContabil;
	}

	public void setPlanoContaContabil(PlanoConta planoContaContabil) {
		this.planoContaContabil = planoContaContabil;
	}

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencial.identificador", name = "Plano Conta Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Gerencial")
	public PlanoContaGerencial getPlanoContaGerencial() {
		return planoContaGerencial;
	}

	public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
		this.planoContaGerencial = planoContaGerencial;
	}

	/**
	 * Cascade ALL with orphanRemoval; FetchMode.SELECT loads the items with a separate query the
	 * first time the list is touched.
	 */
	@OneToMany(mappedBy = "parametrizacaoGuiaEventoFolha", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Item Evento Guia")
	public List<ItemEventoGuiaFolha> getItemEventoGuia() {
		return itemEventoGuia;
	}

	/**
	 * On a managed instance, clear and refill the list from the getter instead of passing a new
	 * one, since Hibernate rejects a flush where an orphan-removal collection has been swapped
	 * out.
	 */
	public void setItemEventoGuia(List<ItemEventoGuiaFolha> itemEventoGuia) {
		this.itemEventoGuia = itemEventoGuia;
	}

	@Override
	public String toString() {
		// Yields the id as text, for example "15", or "null" while unsaved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParametrizacaoGuiaEventoFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParametrizacaoGuiaEventoFolha castOther = (ParametrizacaoGuiaEventoFolha) other;
		// Getters on both sides let a lazy proxy of this class compare by its real id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 15 hashes to 17*37+15 = 644 and null hashes to 629, so the value moves when persist
		// assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
