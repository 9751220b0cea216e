/*
 * Maps OBSERVACAO_LIVRO_FISCAL to a JPA entity with a generated id, a text of up to 100
 * characters, lazy many-to-one links to a LivroFiscal and an ObsFaturamento, and a one-to-many
 * list of OutrasObrigLivroFiscal children. The children own that relation through their
 * observacaoLivroFiscal property, and every persistence operation cascades from this entity to
 * them. Annotations on the getters select property access, and equals and hashCode use only the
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
@Table(name = "OBSERVACAO_LIVRO_FISCAL")
@DinamycReportClass(name = "Observacao Livro Fiscal")
@QueryClassFinder(name = "Observacao Livro Fiscal")
public class ObservacaoLivroFiscal implements Serializable {

	/**
	 * Null until the provider persists the instance and draws a value from
	 * GEN_OBSERVACAO_LIVRO_FISCAL.
	 */
	private Long identificador;
	private String conteudo;
	private LivroFiscal livroFiscal;
	private ObsFaturamento obsFaturamento;
	/**
	 * Starts as an empty list so a new instance can take children before it is saved; the getter
	 * returns null only if null was passed to the setter.
	 */
	private List<OutrasObrigLivroFiscal> outrasObrigLivroFiscal = new ArrayList<OutrasObrigLivroFiscal>();

	@Id
	@Column(name = "ID_OBSERVACAO_LIVRO_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OBSERVACAO_LIVRO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CONTEUDO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "conteudo", name = "Conteudo") })
	@DinamycReportMethods(name = "Conteudo")
	public String getConteudo() {
		return conteudo;
	}

	public void setConteudo(String conteudo) {
		this.conteudo = conteudo;
	}

	/**
	 * A lazy link stored in ID_LIVRO_FISCAL; the getter may return a proxy that needs an open
	 * persistence context to read anything beyond its id.
	 */
	@ManyToOne(targetEntity = LivroFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LIVRO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "livroFiscal.identificador", name = "Livro Fiscal") })
	@DinamycReportMethods(name = "Livro Fiscal")
	public LivroFiscal getLivroFiscal() {
		return livroFiscal;
	}

	public void setLivroFiscal(LivroFiscal livroFiscal) {
		this.livroFiscal = livroFiscal;
	}

	@ManyToOne(targetEntity = ObsFaturamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_OBS_FATURAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "obsFaturamento.identificador", name = "Obs Faturamento") })
	@DinamycReportMethods(name = "Obs Faturamento")
	public ObsFaturamento getObsFaturamento() {
		return obsFaturamento;
	}

	public void setObsFaturamento(ObsFaturamento obsFaturamento) {
		this.obsFaturamento = obsFaturamento;
	}

	/**
	 * mappedBy makes this the inverse side: the foreign key is written from each child's
	 * observacaoLivroFiscal, so adding a child here without setting that back-reference stores no
	 * link. orphanRemoval deletes a child at flush once it is removed from this list, and
	 * FetchMode.SELECT loads the list with its own select on first access.
	 */
	@OneToMany(mappedBy = "observacaoLivroFiscal", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Outras Obrig Livro Fiscal")
	public List<OutrasObrigLivroFiscal> getOutrasObrigLivroFiscal() {
		return outrasObrigLivroFiscal;
	}

	/**
	 * On a managed instance, change the list returned by the getter rather than passing a new one
	 * here, because Hibernate tracks orphan removal on the collection instance it loaded.
	 */
	public void setOutrasObrigLivroFiscal(List<OutrasObrigLivroFiscal> outrasObrigLivroFiscal) {
		this.outrasObrigLivroFiscal = outrasObrigLivroFiscal;
	}

	@Override
	public String toString() {
		// Prints only the id, or null before persist; the child list is not read, so no lazy load
		// is triggered.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ObservacaoLivroFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ObservacaoLivroFiscal castOther = (ObservacaoLivroFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id only, in line with equals, and the value changes when a new instance
		// receives its id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
