/*
 * Maps one row of arquivamento_dados_doc to an object holding a numeric key and the file content
 * as a large text column. The mapping annotations sit on the getters, so Hibernate reads and
 * writes the values through these accessors rather than the fields.
 */
package xmlstore.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Lob;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 
 * Armazena os dados de arquivamento de documentos
 */
@Entity
@Table(name = "arquivamento_dados_doc")
public class ArquivamentoDadosDoc implements Serializable {

    /* Identificador serial do arquivamento de dados */
    private Long idArquivamentoDocItem;

    /* Conteudo do Arquivo */
    private String conteudoArquivo;

    /**
     * Queries use the property name idArquivamentoDoc, taken from the getter, not the field name;
     * no generator is declared, so the caller assigns the key before saving.
     */
    @Id
    @Column(name = "ID_arquiv_dados_doc_item")
    public Long getIdArquivamentoDoc() {
        return idArquivamentoDocItem;
    }

    public void setIdArquivamentoDoc(Long idArquivamentoDoc) {
        this.idArquivamentoDocItem = idArquivamentoDoc;
    }

    @Lob
    @Column(name = "CONTEUDO_arquivo")
    public String getConteudoArquivo() {
        return conteudoArquivo;
    }

    public void setConteudoArquivo(String conteudoArquivo) {
        this.conteudoArquivo = conteudoArquivo;
    }
}
