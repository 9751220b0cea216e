/*
 * Links an Equipamento to a TipoPontoControle together with a Short ativo value, one row of
 * TIPO_PONTO_CONTROLE_ATIVO per link, keyed by its own generated id. Both links are many-to-one
 * foreign keys, ID_EQUIPAMENTO and ID_TIPO_PONTO_CONTROLE, so many rows may point at the same
 * equipment or the same control point type. Equality, hashing and toString use only this row's id,
 * never the linked objects.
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
@Table(name = "TIPO_PONTO_CONTROLE_ATIVO")
@DinamycReportClass(name = "Tipo Ponto Controle Ativo")
@QueryClassFinder(name = "Tipo Ponto Controle Ativo")
public class TipoPontoControleAtivo implements Serializable {

	private Long identificador;
	/**
	 * Boxed Short, so it is null when the ATIVO column is null; nothing in this class restricts
	 * its values.
	 */
	private Short ativo;
	private Equipamento equipamento;
	private TipoPontoControle tipoPontoControle;

	@Id
	@Column(name = "ID_TIPO_PONTO_CONTROLE_ATIVO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_PONTO_CONTROLE_ATIVO")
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

	/**
	 * FetchType.LAZY lets the provider defer loading the equipment, so the getter may return a
	 * proxy that is filled on first use and needs an open persistence context at that moment.
	 */
	@ManyToOne(targetEntity = Equipamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EQUIPAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "equipamento.identificador", name = "Equipamento") })
	@DinamycReportMethods(name = "Equipamento")
	public Equipamento getEquipamento() {
		return equipamento;
	}

	public void setEquipamento(Equipamento equipamento) {
		this.equipamento = equipamento;
	}

	/**
	 * Same lazy many-to-one pattern as the equipment link, joined on ID_TIPO_PONTO_CONTROLE.
	 */
	@ManyToOne(targetEntity = TipoPontoControle.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_PONTO_CONTROLE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPontoControle.identificador", name = "Tipo Ponto Controle") })
	@DinamycReportMethods(name = "Tipo Ponto Controle")
	public TipoPontoControle getTipoPontoControle() {
		return tipoPontoControle;
	}

	public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
		this.tipoPontoControle = tipoPontoControle;
	}

	@Override
	public String toString() {
		// Printing only the id keeps toString from touching either lazy association, so logging an
		// instance does not trigger a load.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TipoPontoControleAtivo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoPontoControleAtivo castOther = (TipoPontoControleAtivo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Because the linked objects are left out, two rows with ids 8 and 9 that join the same
		// equipment and type are still unequal.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
