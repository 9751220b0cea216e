/*
 * Maps one row of XML_NFE_TERCEIROS, holding a third-party NFe XML, its NFe key and a note id. The
 * primary key is the separate generated identificador, not the note id. Hibernate reads and writes
 * through the annotated getters.
 */
package xmlstore.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Lob;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Classe que contem as informações dos XML de NF-e Terceiros
 */
@Entity
@Table(name = "XML_NFE_TERCEIROS")
public class XMLNfeTerceiros implements Serializable {

	/**
	 * Surrogate primary key, filled on save from a sequence; see the getter further down.
	 */
	private Long identificador;
    /* Identificador da Nota */
    private Long idNotaTerceiros;

    /* XML da NFe */
    private String conteudoXML;
    
    /**Número da chave da NF-e*/
    private String chaveNFe;

    /**
     * A plain column, not the key, so the same note id may appear on more than one row.
     */
    @Column(name = "ID_NOTA_TERCEIROS")
    public Long getIdNotaTerceiros() {
        return idNotaTerceiros;
    }

    public void setIdNotaTerceiros(Long idNota) {
        this.idNotaTerceiros = idNota;
    }

    @Lob
    @Column(name = "CONTEUDO_XML")
    public String getConteudoXML() {
        return conteudoXML;
    }

    public void setConteudoXML(String conteudoXML) {
        this.conteudoXML = conteudoXML;
    }

    @Column(name = "chave_nfe")
    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }
    
    /**
     * Hibernate fills this on save from the sequence GEN_xml_nfe_terceiros, so new instances leave
     * it null.
     */
    @Id
    @Column(name = "id_xml_nfe_terceiros")
    @GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
    @SequenceGenerator(name = "sequence", sequenceName = "GEN_xml_nfe_terceiros")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}
}
