/*
 * Maps one VENDA_SERVICOS_TOUCH_BANCO_HORA row to an hours-bank entity tied to one
 * VendaServicosTouch sale. It holds an active flag, a total of hours and an owned list of
 * ItemOutrosServApVincBancHoras links. The provider goes through the annotated getters. The parent
 * sale loads lazily, and the link list cascades every operation from this entity, so links are
 * stored and removed with it. The id drives equals, hashCode and toString.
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
@Table(name = "VENDA_SERVICOS_TOUCH_BANCO_HORA")
@DinamycReportClass(name = "Venda Servicos Touch Banco Horas")
@QueryClassFinder(name = "Venda Servicos Touch Banco Horas")
public class VendaServicosTouchBancoHoras implements Serializable {

	/**
	 * Null until the entity is persisted, then filled from the GEN_VENDA_SERVICOS_TOUCH_BANCO
	 * sequence.
	 */
	private Long identificador;
	/**
	 * This is a boxed Short, so a NULL column loads as null rather than 0.
	 */
	private Short ativo;
	/**
	 * This is a boxed Double, so a NULL column loads as null, and arithmetic that unboxes it
	 * throws NullPointerException unless it checks first.
	 */
	private Double totalHoras;
	private VendaServicosTouch vendaServicosTouch;
	/**
	 * Starts empty rather than null, so links can be added to an unsaved instance.
	 */
	private List<ItemOutrosServApVincBancHoras> vinculacoesBancoHoras = new ArrayList<ItemOutrosServApVincBancHoras>();

	@Id
	@Column(name = "ID_VENDA_SERVICOS_TOUCH_BANCO_H", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_VENDA_SERVICOS_TOUCH_BANCO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Short getAtivo() {
		return ativo;
	}

	public void setAtivo(Short ativo) {
		this.ativo = ativo;
	}

	@Column(name = "TOTAL_HORAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "totalHoras", name = "Total Horas") })
	@DinamycReportMethods(name = "Total Horas")
	public Double getTotalHoras() {
		return totalHoras;
	}

	public void setTotalHoras(Double totalHoras) {
		this.totalHoras = totalHoras;
	}

	/**
	 * Several hours-bank rows may reference the same sale through ID_VENDA_SERVICOS_TOUCH. The
	 * sale stays an unloaded proxy until touched, and the finder path filters by the sale's id.
	 */
	@ManyToOne(targetEntity = VendaServicosTouch.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_VENDA_SERVICOS_TOUCH")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vendaServicosTouch.identificador", name = "Venda Servicos Touch") })
	@DinamycReportMethods(name = "Venda Servicos Touch")
	public VendaServicosTouch getVendaServicosTouch() {
		return vendaServicosTouch;
	}

	public void setVendaServicosTouch(VendaServicosTouch vendaServicosTouch) {
		this.vendaServicosTouch = vendaServicosTouch;
	}

	/**
	 * The link entity's vendaServBancoHoras property holds the foreign key, so a link must
	 * reference this entity to be stored. Links dropped from the list are deleted on flush through
	 * orphanRemoval. The list loads with its own select on first access.
	 */
	@OneToMany(mappedBy = "vendaServBancoHoras", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Vinculacoes Banco Horas")
	public List<ItemOutrosServApVincBancHoras> getVinculacoesBancoHoras() {
		return vinculacoesBancoHoras;
	}

	/**
	 * Replacing the tracked list on a managed entity can make an orphan-removal flush fail;
	 * changing the returned list in place keeps Hibernate's tracking intact.
	 */
	public void setVinculacoesBancoHoras(List<ItemOutrosServApVincBancHoras> vinculacoesBancoHoras) {
		this.vinculacoesBancoHoras = vinculacoesBancoHoras;
	}

	@Override
	public String toString() {
		// Prints "null" for an unsaved entity, else the id, for example "7" for id 7.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof VendaServicosTouchBancoHoras))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		VendaServicosTouchBancoHoras castOther = (VendaServicosTouchBancoHoras) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id, matching equals once ids are set; every instance with a null id
		// hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
