/*
 * Maps one row of XML_EVENTO_MDFE_CANC, holding for one cancellation event the XML sent and the
 * XML received back, both in large text columns. The annotations are on the getters, so Hibernate
 * accesses the values through these methods.
 */
package xmlstore.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Lob;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Classe que mantém encapsuladas as informações relativas aos eventos de cancelamento de manifestos enviados e recebidos.
 */
@Entity
@Table(name = "XML_EVENTO_MDFE_CANC")
public class XMLEventoCancelamentoManifestoCte implements Serializable {

    /* Identificador do evento */
    private Long idEvento;

    /* Conteúdo enviado */
    private String conteudoEnviado;

    /* Conteúdo recebido */
    private String conteudoRecebido;

    /**
     * Key column ID_EVENTO_MDFE_CANC has no generator, so callers assign the id before saving.
     */
    @Id
    @Column(name = "ID_EVENTO_MDFE_CANC")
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
     * The reply is stored apart from the request, so either one can be updated on its own.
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
