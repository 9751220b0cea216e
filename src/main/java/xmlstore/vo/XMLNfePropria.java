/*
 * Maps one row of XML_NFE_PROPRIA, keeping for one own-issued NFe its XML, its approval, the
 * cancellation request sent and the confirmation received, and the DPEC XML delivered, each in a
 * large text column. Hibernate accesses every value through the annotated getters.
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
 * Classe que contem as informações dos XML de NF-e Própria
 */
@Entity
@Table(name = "XML_NFE_PROPRIA")
public class XMLNfePropria implements Serializable {

    /* Identificador da Nota */
    private Long idNotaPropria;

    /* XML da NFe */
    private String conteudoXML;

    /* XML da aprovação */
    private String conteudoAprovacao;

    /* XML recebido confirmando o cancelamento */
    private String conteudoCancelamento;

    /* Xml enviado para cancelar a nota */
    private String conteudoPedCancelamento;

    /* XML DPEC entregue para a Sefaz */
    private String xmlDpec;

    /**
     * No generator is declared, so the caller assigns this key before saving.
     */
    @Id
    @Column(name = "ID_NOTA_PROPRIA")
    public Long getIdNotaPropria() {
        return idNotaPropria;
    }

    public void setIdNotaPropria(Long idNota) {
        this.idNotaPropria = idNota;
    }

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
     * Holds the request sent to cancel; conteudoCancelamento holds the confirmation received.
     */
    @Lob
    @Column(name = "CONTEUDO_PED_CANCELAMENTO")
    public String getConteudoPedCancelamento() {
        return conteudoPedCancelamento;
    }

    public void setConteudoPedCancelamento(String conteudoPedCancelamento) {
        this.conteudoPedCancelamento = conteudoPedCancelamento;
    }

    /**
     * The column name is lowercase xml_dpec, unlike the upper-case columns above.
     */
    @Lob
    @Column(name = "xml_dpec")
    public String getXmlDpec() {
        return xmlDpec;
    }

    public void setXmlDpec(String xmlDpec) {
        this.xmlDpec = xmlDpec;
    }
}
