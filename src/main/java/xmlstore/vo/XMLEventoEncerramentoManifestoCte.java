/*
 * Maps one row of XML_EVENTO_MDFE_ENC, holding for one closing event the XML sent and the XML
 * received back, both in large text columns. Because the annotations sit on the getters, Hibernate
 * reads and writes through these methods.
 */
package xmlstore.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Lob;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Classe que armazena as informações contidas em eventos de encerramento enviados e recebidos
 */
@Entity
@Table(name = "XML_EVENTO_MDFE_ENC")
public class XMLEventoEncerramentoManifestoCte implements Serializable {

    /* Identificador do evento */
    private Long idEvento;

    /* Conteúdo enviado */
    private String conteudoEnviado;

    /* Conteúdo recebido */
    private String conteudoRecebido;

    /**
     * Key column ID_EVENTO_MDFE_ENC has no generator; the caller assigns the id before saving.
     */
    @Id
    @Column(name = "ID_EVENTO_MDFE_ENC")
    public Long getIdEvento() {
        return idEvento;
    }

    public void setIdEvento(Long idEvento) {
        this.idEvento = idEvento;
    }

    @Lob
    @Column(name = "CONTEUDO_ENVIADO")
    public String getConteudoEnviado() {
        return conteudoEnviado;
    }

    public void setConteudoEnviado(String conteudoEnviado) {
        this.conteudoEnviado = conteudoEnviado;
    }

    /**
     * The reply is kept in its own column, apart from the request sent.
     */
    @Lob
    @Column(name = "CONTEUDO_RECEBIDO")
    public String getConteudoRecebido() {
        return conteudoRecebido;
    }

    public void setConteudoRecebido(String conteudoRecebido) {
        this.conteudoRecebido = conteudoRecebido;
    }
}
