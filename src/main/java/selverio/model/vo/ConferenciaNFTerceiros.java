/*
 * Maps table CONFERENCIA_NF_TERCEIROS as a JPA entity with a registration date, two Short flags, a
 * lazy link to a UnidadeFatFornecedor and an owned list of ConfNFTerceirosNF rows. Each listed row
 * holds the foreign key through its conferenciaNFTerceiros property. Saving, deleting and orphan
 * removal cascade down from here, while the link itself is written from the row side. Equality,
 * hashing and text form depend on the id.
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
@Table(name = "CONFERENCIA_NF_TERCEIROS")
@DinamycReportClass(name = "Conferencia NFTerceiros")
@QueryClassFinder(name = "Conferencia NFTerceiros")
public class ConferenciaNFTerceiros implements Serializable {

	private Long identificador;
	private Date dataCadastro;
	private Short liberarConferencia;
	private Short notaConferida;
	/**
	 * Starts as an empty list so rows can be added before the first save.
	 */
	private List<ConfNFTerceirosNF> notasTerceiros = new ArrayList<ConfNFTerceirosNF>();
	private UnidadeFatFornecedor unidadeFatFornecedor;

	@Id
	@Column(name = "ID_CONFERENCIA_NF_TERCEIROS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONFERENCIA_NF_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Only the calendar day is stored: a value holding a time of day such as 10:45 comes back as
	 * that day at midnight.
	 */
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

	/**
	 * Nullable Short whose values are not limited here; notaConferida below works the same way.
	 */
	@Column(name = "LIBERAR_CONFERENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "liberarConferencia", name = "Liberar Conferencia") })
	@DinamycReportMethods(name = "Liberar Conferencia")
	public Short getLiberarConferencia() {
		return liberarConferencia;
	}

	public void setLiberarConferencia(Short liberarConferencia) {
		this.liberarConferencia = liberarConferencia;
	}

	@Column(name = "NOTA_CONFERIDA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaConferida", name = "Nota Conferida") })
	@DinamycReportMethods(name = "Nota Conferida")
	public Short getNotaConferida() {
		return notaConferida;
	}

	public void setNotaConferida(Short notaConferida) {
		this.notaConferida = notaConferida;
	}

	/**
	 * Read by a separate select on first access, inside an open session; a row removed from this
	 * list is deleted at flush.
	 */
	@OneToMany(mappedBy = "conferenciaNFTerceiros", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Notas Terceiros")
	public List<ConfNFTerceirosNF> getNotasTerceiros() {
		return notasTerceiros;
	}

	/**
	 * On a loaded entity, replacing the managed list with a new instance makes Hibernate reject
	 * the orphan-removal collection at flush, so edit the list in place.
	 */
	public void setNotasTerceiros(List<ConfNFTerceirosNF> notasTerceiros) {
		this.notasTerceiros = notasTerceiros;
	}

	/**
	 * Lazy proxy; the search path on this getter points at unidadeFatFornecedor.identificador, so
	 * searches compare ids rather than objects.
	 */
	@ManyToOne(targetEntity = UnidadeFatFornecedor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FAT_FORNECEDOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFatFornecedor.identificador", name = "Unidade Fat Fornecedor") })
	@DinamycReportMethods(name = "Unidade Fat Fornecedor")
	public UnidadeFatFornecedor getUnidadeFatFornecedor() {
		return unidadeFatFornecedor;
	}

	public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
		this.unidadeFatFornecedor = unidadeFatFornecedor;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ConferenciaNFTerceiros))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ConferenciaNFTerceiros castOther = (ConferenciaNFTerceiros) other;
		// Getters, not fields, are read here because a Hibernate proxy keeps its own fields unset.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash follows the id, so it differs before and after the first save.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
