/*
 * Maps table ITEM_EVENTO_GUIA_FOLHA, whose rows join a TipoCalculoEvento and a
 * ParametrizacaoGuiaEventoFolha, both as lazy many-to-one links, under a sequence-generated id.
 * The links declare no cascade, so the referenced rows must already be managed or persisted when
 * this one is saved. Equality and hashing look only at the id.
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
@Table(name = "ITEM_EVENTO_GUIA_FOLHA")
@DinamycReportClass(name = "Item Evento Guia Folha")
@QueryClassFinder(name = "Item Evento Guia Folha")
public class ItemEventoGuiaFolha implements Serializable {

	private Long identificador;
	private TipoCalculoEvento tipoCalculo;
	private ParametrizacaoGuiaEventoFolha parametrizacaoGuiaEventoFolha;

	@Id
	@Column(name = "ID_ITEM_EVENTO_GUIA_FOLHA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_EVENTO_GUIA_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This link joins on column ID_TIPO_CALCULO_EVENTO. ItemFechamentoPontoFolha references the
	 * same TipoCalculoEvento type through a differently named column, ID_TP_CALCULO_EVENTO.
	 */
	@ManyToOne(targetEntity = TipoCalculoEvento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CALCULO_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCalculo.identificador", name = "Tipo Calculo") })
	@DinamycReportMethods(name = "Tipo Calculo")
	public TipoCalculoEvento getTipoCalculo() {
		return tipoCalculo;
	}

	public void setTipoCalculo(TipoCalculoEvento tipoCalculo) {
		this.tipoCalculo = tipoCalculo;
	}

	/**
	 * The join column name is cut to 31 characters and must stay exactly as written to match the
	 * table. The finder path targets the parent's identificador.
	 */
	@ManyToOne(targetEntity = ParametrizacaoGuiaEventoFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PARAMETRIZACAO_GUIA_EVENTO_F")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parametrizacaoGuiaEventoFolha.identificador", name = "Parametrizacao Guia Evento Folha") })
	@DinamycReportMethods(name = "Parametrizacao Guia Evento Folha")
	public ParametrizacaoGuiaEventoFolha getParametrizacaoGuiaEventoFolha() {
		return parametrizacaoGuiaEventoFolha;
	}

	public void setParametrizacaoGuiaEventoFolha(ParametrizacaoGuiaEventoFolha parametrizacaoGuiaEventoFolha) {
		this.parametrizacaoGuiaEventoFolha = parametrizacaoGuiaEventoFolha;
	}

	/**
	 * Only the id is printed, so unsaved rows show "null" and the linked entities never appear.
	 * Because the lazy references are not touched, calling toString does not load them.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemEventoGuiaFolha))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemEventoGuiaFolha castOther = (ItemEventoGuiaFolha) other;
		// Two saved rows with id 8 are equal even if they point at different TipoCalculoEvento
		// rows, because only the ids are compared here.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
