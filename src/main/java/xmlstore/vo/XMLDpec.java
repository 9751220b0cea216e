/*
 * Maps one row of xml_dpec, a numeric key plus the content received, kept as a large text column
 * and accessed by Hibernate through the annotated getters.
 */
package xmlstore.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Lob;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "xml_dpec")
public class XMLDpec implements Serializable {

    private Long identificador;
    private String conteudoRecebido;

    /**
     * No generator is declared, so the key must be set before saving.
     */
    @Id
    @Column(name = "ID_xml_dpec")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Lob
    @Column(name = "conteudo_recebido")
    public String getConteudoRecebido() {
        return this.conteudoRecebido;
    }

    public void setConteudoRecebido(String conteudoRecebido) {
        this.conteudoRecebido = conteudoRecebido;
    }
}
