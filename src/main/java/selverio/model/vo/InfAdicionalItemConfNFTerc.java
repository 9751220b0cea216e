/*
 * Entity for INF_ADICIONAL_ITEM_CONF_NF_TERC that links a generated id to two optional many-to-one
 * references, an ItemConfNFTerceiros and a ModeloFichaTecnica, through foreign key columns. Both
 * references load lazily. equals and hashCode look only at this row's own id and never at the
 * referenced entities.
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
@Table(name = "INF_ADICIONAL_ITEM_CONF_NF_TERC")
@DinamycReportClass(name = "Inf Adicional Item Conf NFTerc")
@QueryClassFinder(name = "Inf Adicional Item Conf NFTerc")
public class InfAdicionalItemConfNFTerc implements Serializable {

	/**
	 * Set from the GEN_INF_ADICIONAL_ITEM_CONF_NF sequence at persist time.
	 */
	private Long identificador;
	/**
	 * Stored as ID_ITEM_CONF_NF_TERCEIROS; null leaves the column empty, since the join column
	 * does not forbid nulls.
	 */
	private ItemConfNFTerceiros itemConfNFTerceiros;
	/**
	 * Stored in ID_MODELO_FICHA, independent of the item reference.
	 */
	private ModeloFichaTecnica modeloFicha;

	@Id
	@Column(name = "ID_INF_ADICIONAL_ITEM_CONF_NF_T", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_INF_ADICIONAL_ITEM_CONF_NF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * LAZY fetching means this getter may return an uninitialised proxy whose fields load on first
	 * use, which needs an open persistence context. The query finder entry reaches the related
	 * row's identificador through the dotted path.
	 */
	@ManyToOne(targetEntity = ItemConfNFTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_CONF_NF_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemConfNFTerceiros.identificador", name = "Item Conf NFTerceiros") })
	@DinamycReportMethods(name = "Item Conf NFTerceiros")
	public ItemConfNFTerceiros getItemConfNFTerceiros() {
		return itemConfNFTerceiros;
	}

	public void setItemConfNFTerceiros(ItemConfNFTerceiros itemConfNFTerceiros) {
		this.itemConfNFTerceiros = itemConfNFTerceiros;
	}

	/**
	 * Follows the same lazy rule as the item reference; the query finder path points at
	 * ModeloFichaTecnica's identificador.
	 */
	@ManyToOne(targetEntity = ModeloFichaTecnica.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_FICHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFicha.identificador", name = "Modelo Ficha") })
	@DinamycReportMethods(name = "Modelo Ficha")
	public ModeloFichaTecnica getModeloFicha() {
		return modeloFicha;
	}

	public void setModeloFicha(ModeloFichaTecnica modeloFicha) {
		this.modeloFicha = modeloFicha;
	}

	@Override
	public String toString() {
		// Prints only the id, so the output never triggers loading of either lazy reference.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof InfAdicionalItemConfNFTerc))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		InfAdicionalItemConfNFTerc castOther = (InfAdicionalItemConfNFTerc) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Leaving the references out keeps hashing from touching the lazy proxies; id 9 hashes to
		// 638.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
