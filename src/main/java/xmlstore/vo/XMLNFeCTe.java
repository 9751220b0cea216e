/*
 * Maps one row of XML_NFE_CTE, storing a raw NFe or CTe XML together with its arrival time, NFe
 * key, a numeric status flag, a note, a carrier CNPJ and a sending indicator. Hibernate generates
 * the key from a database sequence and uses the data_atualizacao timestamp as an optimistic-lock
 * version. Because of that, a change saved from a copy loaded before another update fails instead
 * of overwriting the newer row.
 */
package xmlstore.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Lob;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

/**
 * Class representing storage of raw NFe/CTe XML.
 */
@Entity
@Table(name = "XML_NFE_CTE")
public class XMLNFeCTe implements Serializable {

    /* Unique identifier for each individual XML */
    private Long identificador;

    /* Raw XML of NFeCTe */
    private String conteudoXML;

    /* Tempo de chegada da mensagem */
    private Date dataChegada;

    /* Chave da NFe */
    private String chaveNFe;

    /* Campo que indica a situação da mensagem */
    private Integer flag;

    /* Data da última atualização, usada como versão do registro */
    private Timestamp dataAtualizacao;

    /* Observação sobre a nota */
    private String observacao;

    /* CNPJ do transportador Agregado */
    private String cnpjTranspAgregado;

    /* Indicativo de envio para stratum */
    private Integer envioStratum;

    /**
     * On save, Hibernate fills this from the database sequence GEN_XML_NFE_CTE through the
     * generator named sequence, so new instances leave it null.
     */
    @Id
    @Column(name = "ID_XML_NFE_CTE")
    @GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
    @SequenceGenerator(name = "sequence", sequenceName = "GEN_XML_NFE_CTE")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Lob
    @Column(name = "conteudo_xml")
    public String getConteudoXML() {
        return conteudoXML;
    }

    public void setConteudoXML(String conteudoXML) {
        this.conteudoXML = conteudoXML;
    }

    /**
     * TIMESTAMP keeps both the date and the time of arrival, not just the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_chegada")
    public Date getDataChegada() {
        return dataChegada;
    }

    public void setDataChegada(Date dataChegada) {
        this.dataChegada = dataChegada;
    }

    @Column(name = "chave_nfe")
    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    /**
     * With no Column annotation, Hibernate maps this to a column named after the property, flag;
     * observacao below is mapped the same way.
     */
    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    /**
     * Hibernate sets this version on insert and on every update, and it checks the stored value in
     * the update's WHERE clause. If another session changed the row first, the update fails with a
     * stale-state error, so a loaded entity should not have this value set by hand.
     */
    @Version
    @Column(name = "data_atualizacao")
    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Column(name = "CNPJ_TRANSP_AGREGADO")
    public String getCnpjTranspAgregado() {
        return cnpjTranspAgregado;
    }

    public void setCnpjTranspAgregado(String cnpjTranspAgregado) {
        this.cnpjTranspAgregado = cnpjTranspAgregado;
    }

    /**
     * Integer rather than int, so a null stored in the column loads as null.
     */
    @Column(name = "ENVIO_STRATUM")
    public Integer getEnvioStratum() {
        return envioStratum;
    }

    public void setEnvioStratum(Integer envioStratum) {
        this.envioStratum = envioStratum;
    }
}
