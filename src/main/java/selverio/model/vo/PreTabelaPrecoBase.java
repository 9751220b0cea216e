/*
 * Maps PRE_TABELA_PRECO_BASE as a JPA entity holding a date, a lazy link to a TabelaPrecoBase and
 * a cascaded list of PreTabelaPrecoBaseProduto rows. The list is the inverse side of
 * PreTabelaPrecoBaseProduto.preTabelaPrecoBase, so each product row must point back to this header
 * to be stored under it. Saving or deleting the header carries the product rows with it. Identity
 * comes from the generated identificador.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "PRE_TABELA_PRECO_BASE")
@DinamycReportClass(name = "Pre Tabela Preco Base")
@QueryClassFinder(name = "Pre Tabela Preco Base")
public class PreTabelaPrecoBase implements Serializable {

	private Long identificador;
	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day set on this Date is lost
	 * after a round trip through the database.
	 */
	private Date dataVinculacao;
	/**
	 * Joined through ID_TABELA_VINCULADA with no cascade, so the referenced TabelaPrecoBase has to
	 * be persistent already.
	 */
	private TabelaPrecoBase tabelaVinculada;
	/**
	 * Starts as an empty list so products can be attached before the header is saved; the provider
	 * swaps in its own collection on load.
	 */
	private List<PreTabelaPrecoBaseProduto> produtos = new ArrayList<PreTabelaPrecoBaseProduto>();

	@Id
	@Column(name = "ID_PRE_TABELA_PRECO_BASE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PRE_TABELA_PRECO_BASE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DATA_VINCULACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVinculacao", name = "Data Vinculacao") })
	@DinamycReportMethods(name = "Data Vinculacao")
	public Date getDataVinculacao() {
		return dataVinculacao;
	}

	public void setDataVinculacao(Date dataVinculacao) {
		this.dataVinculacao = dataVinculacao;
	}

	@ManyToOne(targetEntity = TabelaPrecoBase.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_VINCULADA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaVinculada.identificador", name = "Tabela Vinculada") })
	@DinamycReportMethods(name = "Tabela Vinculada")
	public TabelaPrecoBase getTabelaVinculada() {
		return tabelaVinculada;
	}

	public void setTabelaVinculada(TabelaPrecoBase tabelaVinculada) {
		this.tabelaVinculada = tabelaVinculada;
	}

	/**
	 * The child owns the foreign key, so adding to this list needs
	 * produto.setPreTabelaPrecoBase(this). Orphan removal deletes a product row once it leaves the
	 * list, and FetchMode.SELECT loads the list with a separate query on first use.
	 */
	@OneToMany(mappedBy = "preTabelaPrecoBase", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Produtos")
	public List<PreTabelaPrecoBaseProduto> getProdutos() {
		return produtos;
	}

	public void setProdutos(List<PreTabelaPrecoBaseProduto> produtos) {
		this.produtos = produtos;
	}

	@Override
	public String toString() {
		// A null id prints as "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PreTabelaPrecoBase))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PreTabelaPrecoBase castOther = (PreTabelaPrecoBase) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id alone, so the value changes once the sequence assigns an id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
