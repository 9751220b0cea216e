package xmlstore.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Lob;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Classe que contem as informações dos XML de NFS-e RPS
 */
@Entity
@Table(name = "XML_NFSE_RPS")
public class XMLNfseRPS implements Serializable {

    /* Identificador da RPS */
    private Long idRPS;

    /* XML da RPS */
    private String conteudoXML;

    /**
     * Caller-assigned key for the RPS.
     */
    @Id
    @Column(name = "ID_RPS")
    public Long getIdRPS() {
        return idRPS;
    }

    public void setIdRPS(Long idNota) {
        this.idRPS = idNota;
    }

    /**
     * The column is named XML, not CONTEUDO_XML as in the other entities.
     */
    @Lob
    @Column(name = "XML")
    public String getConteudoXML() {
        return conteudoXML;
    }

    public void setConteudoXML(String conteudoXML) {
        this.conteudoXML = conteudoXML;
    }
}
