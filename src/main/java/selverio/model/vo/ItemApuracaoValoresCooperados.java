/*
 * Maps a row of ITEM_APURACAO_VALORES_COOPERADO to a JPA entity that belongs to one
 * ApuracaoValoresCooperados, names one Pessoa, stores a value and owns a list of
 * ItemTituloApuracCooperado children. The children carry the foreign key through their
 * itemApuracaoCooperado property, and persist, merge, remove and orphan deletion all cascade from
 * this entity to them. New instances start with an empty list and a value of 0.0, and the
 * sequence-generated id alone drives toString, equals and hashCode.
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
@Table(name = "ITEM_APURACAO_VALORES_COOPERADO")
@DinamycReportClass(name = "Item Apuracao Valores Cooperados")
@QueryClassFinder(name = "Item Apuracao Valores Cooperados")
public class ItemApuracaoValoresCooperados implements Serializable {

	private Long identificador;
	private Pessoa pessoa;
	/**
	 * Starts empty rather than null so that a new instance can have children added at once, while
	 * a loaded entity receives the provider's own collection through setTitulos.
	 */
	private List<ItemTituloApuracCooperado> titulos = new ArrayList<ItemTituloApuracCooperado>();
	/**
	 * The 0.0 applies only to new instances, because a loaded row replaces it through setValor,
	 * which can pass null if the column is null.
	 */
	private Double valor = 0.0;
	private ApuracaoValoresCooperados apuracaoValoresCooperados;

	@Id
	@Column(name = "ID_ITEM_APURACAO_VALORES_COOPER", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_APURACAO_VALORES_COOPE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	/**
	 * mappedBy makes the child side own the link, so adding an item here without setting its
	 * itemApuracaoCooperado leaves the foreign key unwritten, and removing an item from the list
	 * deletes its row because of orphanRemoval.
	 */
	@OneToMany(mappedBy = "itemApuracaoCooperado", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Titulos")
	public List<ItemTituloApuracCooperado> getTitulos() {
		return titulos;
	}

	public void setTitulos(List<ItemTituloApuracCooperado> titulos) {
		this.titulos = titulos;
	}

	/**
	 * The value is not summed from titulos here; it holds whatever was last set or loaded.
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

	@ManyToOne(targetEntity = ApuracaoValoresCooperados.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_VALORES_COOPERADOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoValoresCooperados.identificador", name = "Apuracao Valores Cooperados") })
	@DinamycReportMethods(name = "Apuracao Valores Cooperados")
	public ApuracaoValoresCooperados getApuracaoValoresCooperados() {
		return apuracaoValoresCooperados;
	}

	public void setApuracaoValoresCooperados(ApuracaoValoresCooperados apuracaoValoresCooperados) {
		this.apuracaoValoresCooperados = apuracaoValoresCooperados;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemApuracaoValoresCooperados))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemApuracaoValoresCooperados castOther = (ItemApuracaoValoresCooperados) other;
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
