/*
 * Maps one row of OPCOES_FATURAMENTO_NF_SE to a JPA entity with a sequence-generated Long id and
 * an optional lazy link to a default ItemServicoRPS. The link is stored in
 * ID_ITEM_SERVICO_RPS_PADRAO and plays no part in equals, hashCode or toString, which all use the
 * id only.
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
@Table(name = "OPCOES_FATURAMENTO_NF_SE")
@DinamycReportClass(name = "Opcoes Faturamento NFSe")
@QueryClassFinder(name = "Opcoes Faturamento NFSe")
public class OpcoesFaturamentoNFSe implements Serializable {

	/**
	 * Assigned from GEN_OPCOES_FATURAMENTO_NF_SE when the provider persists the entity; until then
	 * it is null unless a caller sets it.
	 */
	private Long identificador;
	/**
	 * A null value leaves no default item; the join column is left nullable by the mapping.
	 */
	private ItemServicoRPS itemServicoRPSPadrao;

	@Id
	@Column(name = "ID_OPCOES_FATURAMENTO_NF_SE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OPCOES_FATURAMENTO_NF_SE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The finder entry follows the association to the item's identificador. The lazy getter may
	 * return a proxy whose state loads only when read inside an open persistence context.
	 */
	@ManyToOne(targetEntity = ItemServicoRPS.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_SERVICO_RPS_PADRAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemServicoRPSPadrao.identificador", name = "Item Servico RPSPadrao") })
	@DinamycReportMethods(name = "Item Servico RPSPadrao")
	public ItemServicoRPS getItemServicoRPSPadrao() {
		return itemServicoRPSPadrao;
	}

	public void setItemServicoRPSPadrao(ItemServicoRPS itemServicoRPSPadrao) {
		this.itemServicoRPSPadrao = itemServicoRPSPadrao;
	}

	@Override
	public String toString() {
		// Id 12 yields "12"; a null id yields "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OpcoesFaturamentoNFSe))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OpcoesFaturamentoNFSe castOther = (OpcoesFaturamentoNFSe) other;
		// Example: an entity loaded twice in separate sessions, with id 12 each time, gives two
		// objects that compare equal here.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 and id 12 to 641, using the builder's defaults of 17 and 37.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
