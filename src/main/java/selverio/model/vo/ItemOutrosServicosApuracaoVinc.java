/*
 * Maps table ITEM_OUTROS_SERVICOS_APURACAO_V as the middle level of a tree: each row belongs to
 * one ItemOutrosServicosApuracao and appears in that parent's list, and it owns its own list of
 * ItemOutrosServApVincBancHoras rows. It also links to a RelPessoaContato and stores three time
 * values, tempoFaturar, tempoTotal and tempoBancoHoras, and no relation between them is enforced
 * here. Cascades from the parent continue into bancoHoras, so removing a parent deletes rows at
 * all three levels.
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
@Table(name = "ITEM_OUTROS_SERVICOS_APURACAO_V")
@DinamycReportClass(name = "Item Outros Servicos Apuracao Vinc")
@QueryClassFinder(name = "Item Outros Servicos Apuracao Vinc")
public class ItemOutrosServicosApuracaoVinc implements Serializable {

	/**
	 * Null until persist; equals and hashCode depend on it.
	 */
	private Long identificador;
	/**
	 * Starts empty so rows can be added before the first save; Hibernate sets its own collection
	 * through the setter on load.
	 */
	private List<ItemOutrosServApVincBancHoras> bancoHoras = new ArrayList<ItemOutrosServApVincBancHoras>();
	private RelPessoaContato relPessoaContato;
	private Double tempoFaturar;
	private Double tempoTotal;
	private ItemOutrosServicosApuracao itemOutrosServicosApuracao;
	private Double tempoBancoHoras;

	/**
	 * The sequence is the same one ItemOutrosServicosApuracao names, so ids for both tables come
	 * from one counter and each table skips the values the other took.
	 */
	@Id
	@Column(name = "ID_ITEM_OUT_SERV_APURACAO_VINC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_OUTROS_SERVICOS_APURAC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Inverse side: the key sits in the child's itemOutrosServicos property, so each added child
	 * needs setItemOutrosServicos called with this row. orphanRemoval deletes children removed
	 * from the list, and FetchMode.SELECT loads it with a separate query on first access.
	 */
	@OneToMany(mappedBy = "itemOutrosServicos", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Banco Horas")
	public List<ItemOutrosServApVincBancHoras> getBancoHoras() {
		return bancoHoras;
	}

	/**
	 * On a managed instance, edit the list in place; Hibernate tracks the loaded collection for
	 * orphan removal and rejects a replacement.
	 */
	public void setBancoHoras(List<ItemOutrosServApVincBancHoras> bancoHoras) {
		this.bancoHoras = bancoHoras;
	}

	/**
	 * Lazy link; it may be a proxy that needs an open session for anything past its id.
	 */
	@ManyToOne(targetEntity = RelPessoaContato.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REL_PESSOA_CONTATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "relPessoaContato.identificador", name = "Rel Pessoa Contato") })
	@DinamycReportMethods(name = "Rel Pessoa Contato")
	public RelPessoaContato getRelPessoaContato() {
		return relPessoaContato;
	}

	public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
		this.relPessoaContato = relPessoaContato;
	}

	/**
	 * The three time columns map to nullable wrappers, so any of them may be null after load, and
	 * none is checked against the others.
	 */
	@Column(name = "TEMPO_FATURAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tempoFaturar", name = "Tempo Faturar") })
	@DinamycReportMethods(name = "Tempo Faturar")
	public Double getTempoFaturar() {
		return tempoFaturar;
	}

	public void setTempoFaturar(Double tempoFaturar) {
		this.tempoFaturar = tempoFaturar;
	}

	@Column(name = "TEMPO_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tempoTotal", name = "Tempo Total") })
	@DinamycReportMethods(name = "Tempo Total")
	public Double getTempoTotal() {
		return tempoTotal;
	}

	public void setTempoTotal(Double tempoTotal) {
		this.tempoTotal = tempoTotal;
	}

	/**
	 * Owning side of the parent's list mapping: this property writes
	 * ID_ITEM_OUTROS_SERVICOS_APURACA, so a row added to the parent's list must also get that
	 * parent through this setter.
	 */
	@ManyToOne(targetEntity = ItemOutrosServicosApuracao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_OUTROS_SERVICOS_APURACA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemOutrosServicosApuracao.identificador", name = "Item Outros Servicos Apuracao") })
	@DinamycReportMethods(name = "Item Outros Servicos Apuracao")
	public ItemOutrosServicosApuracao getItemOutrosServicosApuracao() {
		return itemOutrosServicosApuracao;
	}

	public void setItemOutrosServicosApuracao(ItemOutrosServicosApuracao itemOutrosServicosApuracao) {
		this.itemOutrosServicosApuracao = itemOutrosServicosApuracao;
	}

	@Column(name = "TEMPO_BANCO_HORAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tempoBancoHoras", name = "Tempo Banco Horas") })
	@DinamycReportMethods(name = "Tempo Banco Horas")
	public Double getTempoBancoHoras() {
		return tempoBancoHoras;
	}

	public void setTempoBancoHoras(Double tempoBancoHoras) {
		this.tempoBancoHoras = tempoBancoHoras;
	}

	@Override
	public String toString() {
		// Prints only the id, as the text null when unsaved, so calling it never triggers a lazy
		// load.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemOutrosServicosApuracaoVinc))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemOutrosServicosApuracaoVinc castOther = (ItemOutrosServicosApuracaoVinc) other;
		// Example: a row with id 9 equals any other instance with id 9, while two unsaved rows are
		// equal only when they are the same object.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash follows only the id, so put rows into hash-based sets only after persist has
		// assigned it.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
