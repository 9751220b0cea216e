/*
 * Persists in DEPRECIACAO_BEM one record with a normal and an accelerated amount, linked lazily to
 * five other entities through foreign-key columns. It also holds a list of MovBemSpedPisCofins
 * children. The foreign key for that list is owned by each child's depreciacaoBem property, and
 * cascade and orphan removal make the children follow this record's persistence. The provider
 * works through the getters and setters, and equality, hashing and toString use only the id
 * generated from sequence GEN_DEPRECIACAO_BEM.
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
@Table(name = "DEPRECIACAO_BEM")
@DinamycReportClass(name = "Depreciacao Bem")
@QueryClassFinder(name = "Depreciacao Bem")
public class DepreciacaoBem implements Serializable {

	private Long identificador;
	private BemTipoDepreciacao bemTipoDepreciacao;
	private DepreciacaoCiap depreciacaoCiap;
	private ItemCiapDepreciacaoBaixaBem itemCiapDepreciacaoBaixaBem;
	private LancamentoCtbGerencial lancamentoCtbGerencial;
	private LoteContabil loteContabil;
	/**
	 * Starts as an empty list, so a new record can take children through add() at once and the
	 * getter returns a non-null list until a setter replaces it.
	 */
	private List<MovBemSpedPisCofins> movBemSpedPisCofins = new ArrayList<MovBemSpedPisCofins>();
	private Double valorDeprecAcelerada;
	private Double valorDepreciacao;

	@Id
	@Column(name = "ID_DEPRECIACAO_BEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DEPRECIACAO_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * A lazy reference joined on ID_BEM_TIPO_DEPRECIACAO. The four getters that follow use the
	 * same lazy many-to-one pattern, each with its own join column.
	 */
	@ManyToOne(targetEntity = BemTipoDepreciacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BEM_TIPO_DEPRECIACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bemTipoDepreciacao.identificador", name = "Bem Tipo Depreciacao") })
	@DinamycReportMethods(name = "Bem Tipo Depreciacao")
	public BemTipoDepreciacao getBemTipoDepreciacao() {
		return bemTipoDepreciacao;
	}

	public void setBemTipoDepreciacao(BemTipoDepreciacao bemTipoDepreciacao) {
		this.bemTipoDepreciacao = bemTipoDepreciacao;
	}

	@ManyToOne(targetEntity = DepreciacaoCiap.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_DEPRECIACAO_CIAP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "depreciacaoCiap.identificador", name = "Depreciacao Ciap") })
	@DinamycReportMethods(name = "Depreciacao Ciap")
	public DepreciacaoCiap getDepreciacaoCiap() {
		return depreciacaoCiap;
	}

	public void setDepreciacaoCiap(DepreciacaoCiap depreciacaoCiap) {
		this.depreciacaoCiap = depreciacaoCiap;
	}

	/**
	 * The join column is abbreviated to ID_ITEM_CIAP_DEPREC_BAIXA_BEM, while the property keeps
	 * its full name. Queries and the finder path use the property name.
	 */
	@ManyToOne(targetEntity = ItemCiapDepreciacaoBaixaBem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_CIAP_DEPREC_BAIXA_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemCiapDepreciacaoBaixaBem.identificador", name = "Item Ciap Depreciacao Baixa Bem") })
	@DinamycReportMethods(name = "Item Ciap Depreciacao Baixa Bem")
	public ItemCiapDepreciacaoBaixaBem getItemCiapDepreciacaoBaixaBem() {
		return itemCiapDepreciacaoBaixaBem;
	}

	public void setItemCiapDepreciacaoBaixaBem(ItemCiapDepreciacaoBaixaBem itemCiapDepreciacaoBaixaBem) {
		this.itemCiapDepreciacaoBaixaBem = itemCiapDepreciacaoBaixaBem;
	}

	@ManyToOne(targetEntity = LancamentoCtbGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LANCAMENTO_CTB_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "lancamentoCtbGerencial.identificador", name = "Lancamento Ctb Gerencial") })
	@DinamycReportMethods(name = "Lancamento Ctb Gerencial")
	public LancamentoCtbGerencial getLancamentoCtbGerencial() {
		return lancamentoCtbGerencial;
	}

	public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
		this.lancamentoCtbGerencial = lancamentoCtbGerencial;
	}

	/**
	 * A lazy reference to a LoteContabil through ID_LOTE_CONTABIL.
	 */
	@ManyToOne(targetEntity = LoteContabil.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOTE_CONTABIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteContabil.identificador", name = "Lote Contabil") })
	@DinamycReportMethods(name = "Lote Contabil")
	public LoteContabil getLoteContabil() {
		return loteContabil;
	}

	public void setLoteContabil(LoteContabil loteContabil) {
		this.loteContabil = loteContabil;
	}

	/**
	 * This is the inverse side, so the foreign key is written from each child's depreciacaoBem
	 * property. Adding a child to this list without setting that property stores no link.
	 * CascadeType.ALL carries persist, merge and remove through to the children, and orphanRemoval
	 * deletes a child row once it leaves the list. FetchMode.SELECT loads the list with its own
	 * query on first access instead of joining it.
	 */
	@OneToMany(mappedBy = "depreciacaoBem", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Mov Bem Sped Pis Cofins")
	public List<MovBemSpedPisCofins> getMovBemSpedPisCofins() {
		// Returns the managed collection itself, so add and remove calls on it are what cascade
		// and orphan removal act on.
		return movBemSpedPisCofins;
	}

	/**
	 * On a record the session already manages, Hibernate tracks the original collection instance
	 * when orphan removal is on. Swapping in a new list can make the flush fail, so changing the
	 * returned list in place avoids that.
	 */
	public void setMovBemSpedPisCofins(List<MovBemSpedPisCofins> movBemSpedPisCofins) {
		this.movBemSpedPisCofins = movBemSpedPisCofins;
	}

	/**
	 * A boxed Double, so an unset accelerated amount is null, not 0.0. Code that adds it to
	 * valorDepreciacao must handle null.
	 */
	@Column(name = "VALOR_DEPREC_ACELERADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDeprecAcelerada", name = "Valor Deprec Acelerada") })
	@DinamycReportMethods(name = "Valor Deprec Acelerada")
	public Double getValorDeprecAcelerada() {
		return valorDeprecAcelerada;
	}

	public void setValorDeprecAcelerada(Double valorDeprecAcelerada) {
		this.valorDeprecAcelerada = valorDeprecAcelerada;
	}

	/**
	 * The normal depreciation amount, which is also nullable.
	 */
	@Column(name = "VALOR_DEPRECIACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDepreciacao", name = "Valor Depreciacao") })
	@DinamycReportMethods(name = "Valor Depreciacao")
	public Double getValorDepreciacao() {
		return valorDepreciacao;
	}

	public void setValorDepreciacao(Double valorDepreciacao) {
		this.valorDepreciacao = valorDepreciacao;
	}

	@Override
	public String toString() {
		// Renders only the id, so the lazy references and the child list are not touched.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DepreciacaoBem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DepreciacaoBem castOther = (DepreciacaoBem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Reached when either id is null, so two unsaved records with the same amounts and links
		// are unequal unless they are one object.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so the children and amounts have no effect. An id of 9 gives 629
		// + 9 = 638, and an unsaved record gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
