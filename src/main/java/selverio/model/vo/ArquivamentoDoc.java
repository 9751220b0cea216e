/*
 * Maps an arquivamento_doc row for Hibernate. Each row is a described header, optionally tied to
 * an Empresa and a Nodo, that owns a list of ArquivamentoDocItens and also holds a registration
 * date, a version timestamp and plain idRegistro and voClass columns. Getter annotations drive the
 * Hibernate mapping, the dynamic report labels and, through QueryFieldsFinder, which properties
 * the query finder lets users search by. The item list is filled from each item's arquivamentoDoc
 * reference, and identity comes from the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "arquivamento_doc")
@QueryClassFinder(name = "Arquivamento Documentos")
@DinamycReportClass(name = "Arquivamento Documentos")
public class ArquivamentoDoc implements Serializable {

	/**
	 * Assigned from the GEN_arquivamento_doc sequence when the record is first saved.
	 */
	private Long identificador;// id
	private String descricao;
	private String observacao;
	/**
	 * Starts as an empty list so items can be added to a new record before it is saved.
	 */
	private List<ArquivamentoDocItens> itensDoc = new ArrayList<ArquivamentoDocItens>();
	private Date dataCadastro;
	private Timestamp dataAtualizacao;
    private Empresa empresa;
    private Nodo nodo;
    private Long idRegistro;
    private String voClass;

	@Id
	@Column(name = "ID_arquivamento_doc", unique = true, nullable = false, insertable = true, updatable = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_arquivamento_doc")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "descricao", length = 200)
	@DinamycReportMethods(name = "Descricao")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "observacao", length = 1000)
	@DinamycReportMethods(name = "Observacao")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao") })
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
	 * With mappedBy, the foreign key lives on each item's arquivamentoDoc, so an added item must
	 * point back here or its id_arquivamento_doc stays unset. CascadeType.ALL saves and deletes
	 * items together with this record, and DELETE_ORPHAN deletes an item's row once it is removed
	 * from the list.
	 */
	@OneToMany(mappedBy = "arquivamentoDoc")
	@Cascade({ CascadeType.ALL, CascadeType.DELETE_ORPHAN })
	@DinamycReportMethods(name = "Itens arquivamento")
	public List<ArquivamentoDocItens> getItensDoc() {
		return itensDoc;
	}

	/**
	 * For a loaded record, edit the existing list instead of replacing it, since Hibernate tracks
	 * that collection instance for orphan deletion.
	 */
	public void setItensDoc(List<ArquivamentoDocItens> itensDoc) {
		this.itensDoc = itensDoc;
	}

	/**
	 * TemporalType.DATE stores only the day, so any time part of the Date is dropped on save.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "data_cadastro")	
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Version
	@Column(name = "data_atualizacao")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id_empresa")
	@DinamycReportMethods(name = "Empresa")
	@ForeignKey(name = "FK_Arq_doc_empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "Nodo")
	@JoinColumn(name = "id_nodo")
	@ForeignKey(name = "FK_ARQUIVAMENTO_DOC_NODO")
	public Nodo getNodo() {
		return nodo;
	}

	public void setNodo(Nodo nodo) {
		this.nodo = nodo;
	}

	@Column(name = "id_registro")
	@DinamycReportMethods(name = "Id Registro")
	public Long getIdRegistro() {
		return idRegistro;
	}

	public void setIdRegistro(Long idRegistro) {
		this.idRegistro = idRegistro;
	}

	@Column(name = "vo_class", length = 1500)
	@DinamycReportMethods(name = "Classe")
	public String getVoClass() {
		return voClass;
	}

	public void setVoClass(String voClass) {
		this.voClass = voClass;
	}

	/**
	 * Prints the id and description joined by a dash, for example 7-Contratos, or null-null for a
	 * new empty record.
	 */
	@Override
	public String toString() {
		return getIdentificador() + "-" + getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ArquivamentoDoc))
			return false;
		ArquivamentoDoc castOther = (ArquivamentoDoc) other;
		// Compares ids only, and EqualsBuilder counts two null ids as equal, so any two unsaved
		// records compare equal to each other.
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

}
