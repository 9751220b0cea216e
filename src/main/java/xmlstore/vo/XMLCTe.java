/*
 * Maps one row of XML_CTE, keeping for a single CTe its own XML plus the XML texts of its
 * approval, its cancellation request and its cancellation confirmation, each in a large-object
 * column. Hibernate reaches every value through the annotated getters, and a caller fills only the
 * texts it has at that point.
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
 * Classe que contem as informações dos conteúdos do XML e suas aprovações de CTe
 */
@Entity
@Table(name = "XML_CTE")
public class XMLCTe implements Serializable {

    /* Identificador do CTe */
    private Long idCTe;

    /* XML do CTe */
    private String conteudoXML;

    /* XML da aprovação */
    private String conteudoAprovacao;

    /* XML recebido confirmando o cancelamento */
    private String conteudoCancelamento;

    /* Xml enviado para cancelar o cte */
    private String conteudoPedCancelamento;

    /**
     * No generator is declared, so the caller sets this key before the entity is saved.
     */
    @Id
    @Column(name = "ID_CTE")
    public Long getIdCTe() {
        return idCTe;
    }

    public void setIdCTe(Long idCTe) {
        this.idCTe = idCTe;
    }

    /**
     * Lob lets the whole document be stored without a fixed column length.
     */
    @Lob
    @Column(name = "CONTEUDO_XML")
    public String getConteudoXML() {
        return conteudoXML;
    }

    public void setConteudoXML(String conteudoXML) {
        this.conteudoXML = conteudoXML;
    }

    @Lob
    @Column(name = "CONTEUDO_APROVACAO")
    public String getConteudoAprovacao() {
        return conteudoAprovacao;
    }

    public void setConteudoAprovacao(String conteudoAprovacao) {
        this.conteudoAprovacao = conteudoAprovacao;
    }

    @Lob
    @Column(name = "CONTEUDO_CANCELAMENTO")
    public String getConteudoCancelamento() {
        return conteudoCancelamento;
    }

    public void setConteudoCancelamento(String conteudoCancelamento) {
        this.conteudoCancelamento = conteudoCancelamento;
    }

    /**
     * Holds the request sent to cancel; conteudoCancelamento holds the confirmation received back.
     */
    @Lob
    @Column(name = "CONTEUDO_PED_CANCELAMENTO")
    public String getConteudoPedCancelamento() {
        return conteudoPedCancelamento;
    }

    public void setConteudoPedCancelamento(String conteudoPedCancelamento) {
        this.conteudoPedCancelamento = conteudoPedCancelamento;
    }
}
