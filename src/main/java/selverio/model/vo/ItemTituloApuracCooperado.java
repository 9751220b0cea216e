/*
 * Maps rows of ITEM_TITULO_APURAC_COOPERADO to a JPA entity that pairs a Titulo with an
 * ItemApuracaoValoresCooperados and a Double value. Both links are lazy many-to-one foreign keys,
 * and state flows through the getters because @Id is on a getter. The generated id alone decides
 * equality and hashing. The two-argument constructor fills only the Titulo and the value, leaving
 * the other link null until its setter is called.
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
@Table(name = "ITEM_TITULO_APURAC_COOPERADO")
@DinamycReportClass(name = "Item Titulo Apurac Cooperado")
@QueryClassFinder(name = "Item Titulo Apurac Cooperado")
public class ItemTituloApuracCooperado implements Serializable {

	/**
	 * Null until persist draws it from GEN_ITEM_TITULO_APURAC_COOPERAD.
	 */
	private Long identificador;
	private ItemApuracaoValoresCooperados itemApuracaoCooperado;
	private Titulo titulo;
	private Double valor;

	@Id
	@Column(name = "ID_ITEM_TITULO_APURAC_COOPERADO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_TITULO_APURAC_COOPERAD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The property name itemApuracaoCooperado differs from its type name, and the finder path uses
	 * the property name, so that path must change if the property is renamed.
	 */
	@ManyToOne(targetEntity = ItemApuracaoValoresCooperados.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_APURACAO_COOPERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemApuracaoCooperado.identificador", name = "Item Apuracao Cooperado") })
	@DinamycReportMethods(name = "Item Apuracao Cooperado")
	public ItemApuracaoValoresCooperados getItemApuracaoCooperado() {
		return itemApuracaoCooperado;
	}

	public void setItemApuracaoCooperado(ItemApuracaoValoresCooperados itemApuracaoCooperado) {
		this.itemApuracaoCooperado = itemApuracaoCooperado;
	}

	@ManyToOne(targetEntity = Titulo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "titulo.identificador", name = "Titulo") })
	@DinamycReportMethods(name = "Titulo")
	public Titulo getTitulo() {
		return titulo;
	}

	public void setTitulo(Titulo titulo) {
		this.titulo = titulo;
	}

	/**
	 * A boxed Double in VALOR. The two-argument constructor sets it directly with no checks, so
	 * null is accepted.
	 */
	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * Example: a saved instance with id 10 equals any other with id 10, whatever their titulo or
	 * valor. Instances built by the two-argument constructor have no id, so each equals only
	 * itself.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemTituloApuracCooperado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemTituloApuracCooperado castOther = (ItemTituloApuracCooperado) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * The hash is 629 for a null id and 639 for id 10, so it shifts when the provider assigns the
	 * id.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Needed because declaring the two-argument constructor removes the implicit one, and JPA
	 * creates entities through a no-argument constructor.
	 */
	public ItemTituloApuracCooperado() {
	}

	/**
	 * Leaves the id and the ItemApuracaoValoresCooperados link null. The caller sets the link, and
	 * persisting assigns the id.
	 */
	public ItemTituloApuracCooperado(Titulo titulo, Double valor) {
		this.titulo = titulo;
		this.valor = valor;
	}

}
