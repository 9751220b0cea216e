/*
 * Maps table ITEM_INF_ADICIONAL_ITEM_CONF_NF, pairing one Double value with lazy links to an
 * InfAdicionalItemConfNFTerc row and an ItemModeloFichaTecnica row under a sequence-generated id.
 * Equality and hashing use only the id.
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
@Table(name = "ITEM_INF_ADICIONAL_ITEM_CONF_NF")
@DinamycReportClass(name = "Item Inf Adicional Item Conf NFTerc")
@QueryClassFinder(name = "Item Inf Adicional Item Conf NFTerc")
public class ItemInfAdicionalItemConfNFTerc implements Serializable {

	private Long identificador;
	/**
	 * Boxed, so null stays apart from 0.0; no range check is made here.
	 */
	private Double valor;
	private InfAdicionalItemConfNFTerc infAdicionalItemConfNFe;
	private ItemModeloFichaTecnica itensModeloFichaTecnica;

	/**
	 * The id comes from sequence GEN_ITEM_INF_ADICIONAL_ITEM_CON through the generator named
	 * "sequence"; the column is non-null and unique.
	 */
	@Id
	@Column(name = "ID_ITEM_INF_ADICIONAL_ITEM_CONF", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_INF_ADICIONAL_ITEM_CON")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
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

	/**
	 * The property name infAdicionalItemConfNFe differs from its type name, and the finder path
	 * and any query must use the property name as written. The row is joined through
	 * ID_INF_ADICIONAL_ITEM_CONF_N_FE.
	 */
	@ManyToOne(targetEntity = InfAdicionalItemConfNFTerc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INF_ADICIONAL_ITEM_CONF_N_FE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "infAdicionalItemConfNFe.identificador", name = "Inf Adicional Item Conf NFe") })
	@DinamycReportMethods(name = "Inf Adicional Item Conf NFe")
	public InfAdicionalItemConfNFTerc getInfAdicionalItemConfNFe() {
		return infAdicionalItemConfNFe;
	}

	public void setInfAdicionalItemConfNFe(InfAdicionalItemConfNFTerc infAdicionalItemConfNFe) {
		this.infAdicionalItemConfNFe = infAdicionalItemConfNFe;
	}

	/**
	 * Lazy link through ID_ITENS_MODELO_FICHA_TECNICA, loaded on first access to this getter.
	 */
	@ManyToOne(targetEntity = ItemModeloFichaTecnica.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITENS_MODELO_FICHA_TECNICA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itensModeloFichaTecnica.identificador", name = "Itens Modelo Ficha Tecnica") })
	@DinamycReportMethods(name = "Itens Modelo Ficha Tecnica")
	public ItemModeloFichaTecnica getItensModeloFichaTecnica() {
		return itensModeloFichaTecnica;
	}

	public void setItensModeloFichaTecnica(ItemModeloFichaTecnica itensModeloFichaTecnica) {
		this.itensModeloFichaTecnica = itensModeloFichaTecnica;
	}

	@Override
	public String toString() {
		// The id as text, or "null" for an unsaved instance.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// A null argument or an object of another type returns false here.
		if (!(other instanceof ItemInfAdicionalItemConfNFTerc))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemInfAdicionalItemConfNFTerc castOther = (ItemInfAdicionalItemConfNFTerc) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Example: ids 5 and 5 are equal whatever their valor; a missing id on either side
			// falls to the identity check below.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hash from the id only; every instance without an id shares one hash value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
