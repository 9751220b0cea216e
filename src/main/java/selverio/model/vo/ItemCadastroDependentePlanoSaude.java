/*
 * Maps a row of ITEM_CADASTRO_DEPENDENTE_PLANO to a JPA entity with property access that links one
 * DependentePlanoSaude to one ItemCadastroRateioValorPlanoSaude and stores valorPlanoDependente
 * for that pair. The itemCadastroRateio property is the owning side of the itensDepentendes
 * collection on ItemCadastroRateioValorPlanoSaude, so this row's foreign key is what ties it to
 * that parent. Equality and hashing follow the generated id.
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
@Table(name = "ITEM_CADASTRO_DEPENDENTE_PLANO")
@DinamycReportClass(name = "Item Cadastro Dependente Plano Saude")
@QueryClassFinder(name = "Item Cadastro Dependente Plano Saude")
public class ItemCadastroDependentePlanoSaude implements Serializable {

	private Long identificador;
	private DependentePlanoSaude dependente;
	private ItemCadastroRateioValorPlanoSaude itemCadastroRateio;
	private Double valorPlanoDependente;

	/**
	 * Ids come from GEN_ITEM_CADASTRO_DEPENDENTE_PL through the generator named "sequence".
	 */
	@Id
	@Column(name = "ID_ITEM_CADASTRO_DEPENDENTE_PLA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_CADASTRO_DEPENDENTE_PL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded lazily; the finder entry reaches the dependent through dependente.identificador.
	 */
	@ManyToOne(targetEntity = DependentePlanoSaude.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DEPENDENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dependente.identificador", name = "Dependente") })
	@DinamycReportMethods(name = "Dependente")
	public DependentePlanoSaude getDependente() {
		return dependente;
	}

	public void setDependente(DependentePlanoSaude dependente) {
		this.dependente = dependente;
	}

	/**
	 * Named by mappedBy in ItemCadastroRateioValorPlanoSaude, so setting this writes
	 * ID_ITEM_CADASTRO_RATEIO, while adding the item only to the parent's list writes no key.
	 * Because the parent cascades ALL with orphanRemoval, removing this item from that list
	 * deletes its row on flush.
	 */
	@ManyToOne(targetEntity = ItemCadastroRateioValorPlanoSaude.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_CADASTRO_RATEIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemCadastroRateio.identificador", name = "Item Cadastro Rateio") })
	@DinamycReportMethods(name = "Item Cadastro Rateio")
	public ItemCadastroRateioValorPlanoSaude getItemCadastroRateio() {
		return itemCadastroRateio;
	}

	public void setItemCadastroRateio(ItemCadastroRateioValorPlanoSaude itemCadastroRateio) {
		this.itemCadastroRateio = itemCadastroRateio;
	}

	/**
	 * Stored as set; nothing in this class derives it from the dependent or from the parent's
	 * values.
	 */
	@Column(name = "VALOR_PLANO_DEPENDENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorPlanoDependente", name = "Valor Plano Dependente") })
	@DinamycReportMethods(name = "Valor Plano Dependente")
	public Double getValorPlanoDependente() {
		return valorPlanoDependente;
	}

	public void setValorPlanoDependente(Double valorPlanoDependente) {
		this.valorPlanoDependente = valorPlanoDependente;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemCadastroDependentePlanoSaude))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemCadastroDependentePlanoSaude castOther = (ItemCadastroDependentePlanoSaude) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Object.equals returns true only when other is this same instance.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 12 hashes to 17*37 + 12 = 641, and a null id hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
