/*
 * Maps one row of XML_MANIFESTO_CTE, gathering for one manifest its own XML, its approval, and
 * both the requests sent and the replies received for closing and for cancelling it, each in a
 * large text column. Hibernate accesses every value through the annotated getters. The class does
 * not implement Serializable, so instances cannot go through Java object serialization the way the
 * other entities in this package can.
 */
package xmlstore.vo;

import javax.persistence.Column;
import javax.persistence.Lob;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 
 * Classe que contem as informações dos manifestos
 */
@Entity
@Table(name = "XML_MANIFESTO_CTE")
public class XMLManifestoCte {

    /* Identificador do manifesto */
    private Long idManifestoCte;

    /* XML do manifesto */
    private String conteudoXML;

    /* XML de encerramento */
    private String conteudoEncerramento;

    /* XML de cancelamento do manifesto */
    private String conteudoCancelamento;

    /* XML de aprovação */
    private String conteudoAprovacao;

    /* XML de pedido de encerramento do manifesto */
    private String conteudoPedEncerramento;

    /* XML de pedido de cancelamento do manifesto */
    private String conteudoPedCancelamento;

    /**
     * Assigned key with no generator; the caller sets it before the manifest is saved.
     */
    @Id
    @Column(name = "ID_MANIFESTO_CTE")
    public Long getIdManifestoCte() {
        return idManifestoCte;
    }

    public void setIdManifestoCte(Long idManifestoCte) {
        this.idManifestoCte = idManifestoCte;
    }

    @Lob
    @Column(name = "CONTEUDO_XML")
    public String getConteudoXML() {
        return conteudoXML;
    }

    public void setConteudoXML(String conteudoXML) {
        this.conteudoXML = conteudoXML;
    }

    /**
     * Holds the closing XML; the request that asked for the closing goes in
     * conteudoPedEncerramento.
     */
    @Lob
    @Column(name = "CONTEUDO_ENCERRAMENTO")
    public String getConteudoEncerramento() {
        return conteudoEncerramento;
    }

    public void setConteudoEncerramento(String conteudoEncerramento) {
        this.conteudoEncerramento = conteudoEncerramento;
    }

    /**
     * Holds the cancellation XML; the request sent to cancel goes in conteudoPedCancelamento.
     */
    @Lob
    @Column(name = "CONTEUDO_CANCELAMENTO")
    public String getConteudoCancelamento() {
        return conteudoCancelamento;
    }

    public void setConteudoCancelamento(String conteudoCancelamento) {
        this.conteudoCancelamento = conteudoCancelamento;
    }

    @Lob
    @Column(name = "CONTEUDO_APROVACAO")
    public String getConteudoAprovacao() {
        return conteudoAprovacao;
    }

    public void setConteudoAprovacao(String conteudoAprovocao) {
        this.conteudoAprovacao = conteudoAprovocao;
    }

    /**
     * Ped columns keep what was sent as a request, kept apart from the matching reply column
     * above.
     */
    @Lob
    @Column(name = "CONTEUDO_PED_ENCERRAMENTO")
    public String getConteudoPedEncerramento() {
        return conteudoPedEncerramento;
    }

    public void setConteudoPedEncerramento(String conteudoPedEncerramento) {
        this.conteudoPedEncerramento = conteudoPedEncerramento;
    }

    @Lob
    @Column(name = "CONTEUDO_PED_CANCELAMENTO")
    public String getConteudoPedCancelamento() {
        return conteudoPedCancelamento;
    }

    public void setConteudoPedCancelamento(String conteudoPedCancelamento) {
        this.conteudoPedCancelamento = conteudoPedCancelamento;
    }
}
