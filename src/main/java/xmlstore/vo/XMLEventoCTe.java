/*
 * Maps one row of XML_EVENTO_CTE, pairing for one CTe event the XML that was sent with the XML
 * received back, both in large text columns. Hibernate uses property access here because the
 * annotations are on the getters.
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
 * Classe que contem as informações dos eventos enviados e recebidos relativos a CTe.
 */
@Entity
@Table(name = "XML_EVENTO_CTE")
public class XMLEventoCTe implements Serializable {

    /* Identificador do evento */
    private Long idEvento;

    /* Conteúdo enviado */
    private String conteudoEnviado;

    /* Conteúdo recebido */
    private String conteudoRecebido;

    /**
     * Assigned key with no generator; the caller sets it before save.
     */
    @Id
    @Column(name = "ID_EVENTO_CTE")
    public Long getIdEvento() {
        return idEvento;
    }

    public void setIdEvento(Long idEvento) {
        this.idEvento = idEvento;
    }

    /**
     * Sent and received texts live in separate columns of the same row.
     */
    @Lob
    @Column(name = "CONTEUDO_ENVIADO")
    public String getConteudoEnviado() {
        return conteudoEnviado;
    }

    public void setConteudoEnviado(String conteudoEnviado) {
        this.conteudoEnviado = conteudoEnviado;
    }

    @Lob
    @Column(name = "CONTEUDO_RECEBIDO")
    public String getConteudoRecebido() {
        return conteudoRecebido;
    }

    public void setConteudoRecebido(String conteudoRecebido) {
        this.conteudoRecebido = conteudoRecebido;
    }
}
