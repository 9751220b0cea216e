/*
 * Maps one arquivamento_doc_itens row for Hibernate: a file entry with description, note, file
 * name, path and a localBDArquivamento Short, tied to its parent ArquivamentoDoc through
 * id_arquivamento_doc. This many-to-one side owns the foreign key that the parent's itensDoc list
 * reads. Its QueryFieldsFinder entries expose the parent's fields to the query finder through
 * dotted paths, and equality follows the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.ForeignKey;

/**
 * The unique constraint rejects saving a second item that repeats the same parent, file name and
 * description.
 */
@Entity
@Table(name = "arquivamento_doc_itens", uniqueConstraints = @UniqueConstraint(columnNames = { "ID_ARQUIVAMENTO_DOC", "NOME_ARQUIVO", "DESCRICAO" }, name = "UNQ1_ARQUIVAMENTO_DOC_ITENS"))
@QueryClassFinder(name = "Arquivamento Documentos - Itens")
@DinamycReportClass(name = "Arquivamento Documentos - Itens")
public class ArquivamentoDocItens implements Serializable{

	private Long identificador;
	private String descricao;
	private String observacao;	
	private String pathArquivo;
	private ArquivamentoDoc arquivamentoDoc;
	private String nomeArquivo;
	// New items start at 1 unless the setter changes it.
	private Short localBDArquivamento = 1;

	@Id
	@Column(name = "ID_arquivamento_doc_itens", unique = true, nullable = false, insertable = true, updatable = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_arquivamento_doc_itens")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "descricao", length = 200)
	@DinamycReportMethods(name="Descrição")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao Item") })
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "observacao", length = 1000)
	@DinamycReportMethods(name = "Observacao")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacao", name = "Observacao Item") })
	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	// Setting this reference is what writes id_arquivamento_doc, since the parent's list is mapped
	// by this property. The dotted QueryFieldFinder paths let item searches filter by the parent's
	// id, description and observation.
	@ManyToOne
	@JoinColumn(name = "id_arquivamento_doc")
	@DinamycReportMethods(name = "Arquivamento documentos")
	@ForeignKey(name = "FK_Arq_doc_itens_arq_doc")
	@QueryFieldsFinder(fields = {@QueryFieldFinder(field = "arquivamentoDoc.identificador", name = "Identificador Arquivamento"),
								 @QueryFieldFinder(field = "arquivamentoDoc.descricao", name = "Descricao Arquivamento"),
								 @QueryFieldFinder(field = "arquivamentoDoc.observacao", name = "Observacao Arquivamento")})
	public ArquivamentoDoc getArquivamentoDoc() {
		return arquivamentoDoc;
	}

	public void setArquivamentoDoc(ArquivamentoDoc arquivamentoDoc) {
		this.arquivamentoDoc = arquivamentoDoc;
	}

	// The Hibernate property is named fileName after this getter pair, even though the field is
	// nomeArquivo, so queries must use fileName. Its column NOME_ARQUIVO is part of the unique
	// constraint.
	@Column(name = "NOME_ARQUIVO", length = 1000)
	@DinamycReportMethods(name = "Extensão do arquivo")
	public String getFileName() {
		return nomeArquivo;
	}

	public void setFileName(String fileName) {
		this.nomeArquivo = fileName;
	}

	@Column(name = "PATH_ARQUIVO", length = 5000)
	@DinamycReportMethods(name = "Local do arquivo")
	public String getPathArquivo() {
		return pathArquivo;
	}

	public void setPathArquivo(String pathArquivo) {
		this.pathArquivo = pathArquivo;
	}	

	@Column(name = "local_bd_arquivamento")
	@DinamycReportMethods(name = "Local BD Arquivamento")
	public Short getLocalBDArquivamento() {
		return localBDArquivamento;
	}

	public void setLocalBDArquivamento(Short localBDArquivamento) {
		this.localBDArquivamento = localBDArquivamento;
	}

	@Override
	public String toString() {
		return getIdentificador() + "-" + getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// An item without an id is equal only to itself, so unsaved items stay distinct in a hash
		// set or in an equals-based list removal until they get ids.
		if (this == other)
			return true;
		if (!(other instanceof ArquivamentoDocItens))
			return false;
		ArquivamentoDocItens castOther = (ArquivamentoDocItens) other;
		// Only this side's id is checked for null. When this id is set and the other's is null,
		// EqualsBuilder returns false, unlike ArquivamentoDoc, where two null ids compare equal.
		if (this.getIdentificador() == null)
			return false;
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		// The hash comes from the id only, so it changes when the id is assigned on save, and
		// unsaved items all share the null-id hash.
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

}
