/*
 * Maps an arquivamento_dados_file row to an entity that stores file content as a string keyed by
 * its document item id.
 */
package meldezo.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "arquivamento_dados_file")
public class ArquivamentoDadosFile implements Serializable {

    private Long idArquivamentoDocItem;
    private String conteudoArquivo;

    @Column(name = "CONTEUDO_arquivo")
    public String getConteudoArquivo() {
        return conteudoArquivo;
    }

    public void setConteudoArquivo(String conteudoArquivo) {
        this.conteudoArquivo = conteudoArquivo;
    }

    /**
     * No generator is declared, so the caller must assign this id before saving.
     */
    @Id
    @Column(name = "ID_arquiv_dados_doc_item")
    public Long getIdArquivamentoDocItem() {
        return idArquivamentoDocItem;
    }

    public void setIdArquivamentoDocItem(Long idArquivamentoDocItem) {
        this.idArquivamentoDocItem = idArquivamentoDocItem;
    }
}
