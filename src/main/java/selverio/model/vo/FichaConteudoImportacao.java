/*
 * Maps a record of table FICHA_CONTEUDO_IMPORTACAO holding a start date, a lazy company reference
 * and a lazy list of ProdutoFichaConteudoImportacao. Unlike the child lists of Feriado, the
 * product list has no cascade and no orphan removal, so products are saved and deleted on their
 * own. Each product's fichaConteudoImportacao property holds the link. Mapping sits on the
 * getters, and equality follows the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "FICHA_CONTEUDO_IMPORTACAO")
@DinamycReportClass(name = "Ficha Conteudo Importacao")
@QueryClassFinder(name = "Ficha Conteudo Importacao")
public class FichaConteudoImportacao implements Serializable {

	/**
	 * Null until drawn from GEN_FICHA_CONTEUDO_IMPORTACAO on persist.
	 */
	private Long identificador;
	/**
	 * TemporalType.DATE on the getter keeps only the calendar date and drops any time of day on
	 * save.
	 */
	private Date dataInicial;
	private Empresa empresa;

	@Id
	@Column(name = "ID_FICHA_CONTEUDO_IMPORTACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FICHA_CONTEUDO_IMPORTACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DATA_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial", name = "Data Inicial") })
	@DinamycReportMethods(name = "Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	/**
	 * Lazy and nullable, so a record may have no company; the finder path reaches the company's
	 * id.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Override
	public String toString() {
		// Yields only the id, the text "null" when unsaved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FichaConteudoImportacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FichaConteudoImportacao castOther = (FichaConteudoImportacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id gives 629, so the hash moves once the id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * Seen from this side, adding to or removing from the list writes nothing; set or clear each
	 * product's own reference and save the product.
	 */
	private List<ProdutoFichaConteudoImportacao> produtos = new ArrayList<ProdutoFichaConteudoImportacao>();

	@OneToMany(mappedBy = "fichaConteudoImportacao", fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "Produtos")
	public List<ProdutoFichaConteudoImportacao> getProdutos() {
		return produtos;
	}

	/**
	 * Replacing the list only changes the in-memory object, because the relation is mapped by the
	 * product side.
	 */
	public void setProdutos(List<ProdutoFichaConteudoImportacao> produtos) {
		this.produtos = produtos;
	}

}
