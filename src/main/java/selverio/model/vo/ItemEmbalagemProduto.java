/*
 * Maps a row of ITEM_EMBALAGEM_PRODUTO with three values: a generated id, a lazily loaded link to
 * an Embalagem through column ID_EMBALAGEM, and a Double quantity. Each getter carries the JPA
 * mapping together with the finder and report labels. toString, equals and hashCode work from the
 * id alone, so two rows with the same Embalagem and quantity but different ids are unequal.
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
@Table(name = "ITEM_EMBALAGEM_PRODUTO")
@DinamycReportClass(name = "Item Embalagem Produto")
@QueryClassFinder(name = "Item Embalagem Produto")
public class ItemEmbalagemProduto implements Serializable {

	private Long identificador;
	private Embalagem embalagem;
	private Double quantidade;

	/**
	 * The id comes from sequence GEN_ITEM_EMBALAGEM_PRODUTO when the entity is persisted, so it
	 * stays null on a new instance until then.
	 */
	@Id
	@Column(name = "ID_ITEM_EMBALAGEM_PRODUTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_EMBALAGEM_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The Embalagem is loaded lazily, so its row is read on first access and that access needs an
	 * open persistence context. The finder path points at the related entity's identificador, not
	 * at the object itself.
	 */
	@ManyToOne(targetEntity = Embalagem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMBALAGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "embalagem.identificador", name = "Embalagem") })
	@DinamycReportMethods(name = "Embalagem")
	public Embalagem getEmbalagem() {
		return embalagem;
	}

	public void setEmbalagem(Embalagem embalagem) {
		this.embalagem = embalagem;
	}

	/**
	 * This is a wrapper Double on a nullable column, so it is null when QUANTIDADE is empty.
	 * Unboxing it to double in that case throws NullPointerException.
	 */
	@Column(name = "QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidade", name = "Quantidade") })
	@DinamycReportMethods(name = "Quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemEmbalagemProduto))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemEmbalagemProduto castOther = (ItemEmbalagemProduto) other;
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
