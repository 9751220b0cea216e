/*
 * Maps a row with a generated key, a registration date, a description, three lazy many-to-one
 * links and a list of child rows that point back to it. The child list is the inverse side: each
 * child's procedimento property holds the foreign key, while persist, merge and remove cascade
 * from this entity down to the children. Equality and hashing rest on the generated key alone, and
 * toString joins the key and the description with a hyphen.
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
@Table(name = "PROCEDIMENTO")
@DinamycReportClass(name = "Procedimento")
@QueryClassFinder(name = "Procedimento")
public class Procedimento implements Serializable {

	private Long identificador;
	/**
	 * Mapped with TemporalType.DATE, so only the calendar date reaches the column and any time of
	 * day is dropped on write.
	 */
	private Date dataCadastro;
	private String descricao;
	private Empresa empresa;
	private PreProcedimento preProcedimento;
	/**
	 * Starts as an empty list, so a new instance can take children before any setter call. When
	 * the provider loads a row, it replaces this list with its own collection.
	 */
	private List<ProdutoPrevManutencao> produtosPrevisaoManutencao = new ArrayList<ProdutoPrevManutencao>();
	private ServicoProcedimento servicoProcedimento;

	/**
	 * Mapping on the getter means property access, so the provider writes every column through the
	 * setters below. The key is drawn from the named sequence on first persist.
	 */
	@Id
	@Column(name = "ID_PROCEDIMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PROCEDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Lazy fetch means this getter may return an uninitialized proxy, and Hibernate fails when
	 * anything beyond the proxy's key is read after the session closes. The query annotation
	 * targets the path empresa.identificador rather than the object itself. The preProcedimento
	 * and servicoProcedimento links below follow the same pattern.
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

	@ManyToOne(targetEntity = PreProcedimento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRE_PROCEDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "preProcedimento.identificador", name = "Pre Procedimento") })
	@DinamycReportMethods(name = "Pre Procedimento")
	public PreProcedimento getPreProcedimento() {
		return preProcedimento;
	}

	public void setPreProcedimento(PreProcedimento preProcedimento) {
		this.preProcedimento = preProcedimento;
	}

	/**
	 * mappedBy makes ProdutoPrevManutencao.procedimento the owning side. A child added here gets
	 * its foreign key only if its procedimento is also set to this instance. orphanRemoval deletes
	 * a child row once it leaves the list. FetchMode.SELECT loads the list with a separate query
	 * on first access.
	 */
	@OneToMany(mappedBy = "procedimento", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Produtos Previsao Manutencao")
	public List<ProdutoPrevManutencao> getProdutosPrevisaoManutencao() {
		return produtosPrevisaoManutencao;
	}

	/**
	 * On a managed instance, change the existing list in place. If a new list replaces a
	 * collection with orphan removal, Hibernate rejects the flush because the old collection is no
	 * longer referenced.
	 */
	public void setProdutosPrevisaoManutencao(List<ProdutoPrevManutencao> produtosPrevisaoManutencao) {
		this.produtosPrevisaoManutencao = produtosPrevisaoManutencao;
	}

	@ManyToOne(targetEntity = ServicoProcedimento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SERVICO_PROCEDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "servicoProcedimento.identificador", name = "Servico Procedimento") })
	@DinamycReportMethods(name = "Servico Procedimento")
	public ServicoProcedimento getServicoProcedimento() {
		return servicoProcedimento;
	}

	public void setServicoProcedimento(ServicoProcedimento servicoProcedimento) {
		this.servicoProcedimento = servicoProcedimento;
	}

	@Override
	public String toString() {
		// String concatenation turns a missing part into the text null. Key 12 with description
		// Filtro gives "12-Filtro", while an unsaved instance without a description gives
		// "null-null".
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and other types but accepts lazy proxy subclasses, whose key the
		// getter can still return.
		if (!(other instanceof Procedimento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Procedimento castOther = (Procedimento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the key alone, with the same result as the equality rule: a null key gives 17 *
		// 37 = 629, and key 40 gives 629 + 40 = 669. The value changes when the key is first
		// assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
