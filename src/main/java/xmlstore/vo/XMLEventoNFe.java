/*
 * Maps one row of XML_EVENTO_NFE, pairing for one NFe event the XML that was sent with the XML
 * received back, both in large text columns. Hibernate uses property access because the
 * annotations sit on the getters.
 */
package xmlstore.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Lob;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Classe que mantém encapsuladas as informações relativas aos eventos enviados e recebidos por NFe.
 */
@Entity
@Table(name = "XML_EVENTO_NFE")
public class XMLEventoNFe implements Serializable {

    /* Identificador do evento */
    private Long idEvento;

    /* Conteúdo enviado */
    private String conteudoEnviado;

    /* Conteúdo recebido */
    private String conteudoRecebido;

    /**
     * No generator is declared for ID_EVENTO_NFE, so the caller sets the key before save.
     */
    @Id
    @Column(name = "ID_EVENTO_NFE")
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
     * Kept in its own column, so the reply can be stored after the request row already exists.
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
