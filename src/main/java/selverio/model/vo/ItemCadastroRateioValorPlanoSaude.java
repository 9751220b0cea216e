/*
 * Maps ITEM_CADASTRO_RATEIO_VALOR_PLAN to a JPA entity with property access that ties a
 * Colaborador to a titular value, a total discount value and a list of
 * ItemCadastroDependentePlanoSaude rows. The list is the inverse side: each child's
 * itemCadastroRateio holds the foreign key, and this entity cascades every operation to the
 * children and deletes any child dropped from the list. Equality and hashing follow the generated
 * id.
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
@Table(name = "ITEM_CADASTRO_RATEIO_VALOR_PLAN")
@DinamycReportClass(name = "Item Cadastro Rateio Valor Plano Saude")
@QueryClassFinder(name = "Item Cadastro Rateio Valor Plano Saude")
public class ItemCadastroRateioValorPlanoSaude implements Serializable {

	private Long identificador;
	private Colaborador colaborador;
	/**
	 * Starts as an empty list, so a new instance returns an empty list rather than null unless the
	 * setter replaces it.
	 */
	private List<ItemCadastroDependentePlanoSaude> itensDepentendes = new ArrayList<ItemCadastroDependentePlanoSaude>();
	private Double valorPlanoSaudeTitular;
	private Double valorTotalDescontoPlanoSaude;

	@Id
	@Column(name = "ID_ITEM_CADASTRO_RATEIO_VALOR_P", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_CADASTRO_RATEIO_VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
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
	 * mappedBy points at ItemCadastroDependentePlanoSaude.getItemCadastroRateio, so to link a
	 * child, set that property as well as adding the child here. FetchMode.SELECT loads the list
	 * with its own select on first access.
	 */
	@OneToMany(mappedBy = "itemCadastroRateio", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Depentendes")
	public List<ItemCadastroDependentePlanoSaude> getItensDepentendes() {
		return itensDepentendes;
	}

	/**
	 * With Hibernate orphan removal, keep the loaded collection instance and change its contents,
	 * because swapping in a new list object on a managed entity can make the flush fail.
	 */
	public void setItensDepentendes(List<ItemCadastroDependentePlanoSaude> itensDepentendes) {
		this.itensDepentendes = itensDepentendes;
	}

	@Column(name = "VALOR_PLANO_SAUDE_TITULAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorPlanoSaudeTitular", name = "Valor Plano Saude Titular") })
	@DinamycReportMethods(name = "Valor Plano Saude Titular")
	public Double getValorPlanoSaudeTitular() {
		return valorPlanoSaudeTitular;
	}

	public void setValorPlanoSaudeTitular(Double valorPlanoSaudeTitular) {
		this.valorPlanoSaudeTitular = valorPlanoSaudeTitular;
	}

	/**
	 * Stored as set; this class computes it from neither valorPlanoSaudeTitular nor the children's
	 * valorPlanoDependente.
	 */
	@Column(name = "VALOR_TOTAL_DESCONTO_PLANO_SAUD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotalDescontoPlanoSaude", name = "Valor Total Desconto Plano Saude") })
	@DinamycReportMethods(name = "Valor Total Desconto Plano Saude")
	public Double getValorTotalDescontoPlanoSaude() {
		return valorTotalDescontoPlanoSaude;
	}

	public void setValorTotalDescontoPlanoSaude(Double valorTotalDescontoPlanoSaude) {
		this.valorTotalDescontoPlanoSaude = valorTotalDescontoPlanoSaude;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemCadastroRateioValorPlanoSaude))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemCadastroRateioValorPlanoSaude castOther = (ItemCadastroRateioValorPlanoSaude) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Object identity fallback, true only for this very instance.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 8 gives 17*37 + 8 = 637, while unsaved instances all give 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
