/*
 * Maps a neighbourhood row of table bairro to an entity with a generated id, a description and the
 * city it belongs to. The mapping annotations sit on the getters, so the persistence layer reads
 * and writes the fields through these getters and setters. Identity in equals and hashCode rests
 * on identificador alone.
 */
package endereco.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Entity for bairro.
 */
@Entity
@Table(name = "bairro")
@QueryClassFinder(name = "Bairro")
public class BairroEnd implements Serializable {

    private Long identificador;
    private String descricao;
    private CidadeEnd cidade;

    @Id
    @Column(name = "id_bairro")
    @GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
    @SequenceGenerator(name = "sequence", sequenceName = "GEN_bairro")
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "identificador", name = "Identificador")
    })
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Column(name = "descricao", length = 100)
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "descricao", name = "Descricao")
    })
    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * A ManyToOne is fetched eagerly by default, so loading a bairro also loads its CidadeEnd, and
     * through it the unidade federativa.
     */
    @ManyToOne
    @JoinColumn(name = "id_cidade")
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "cidade.nomeCidade", name = "Cidade")
    })
    public CidadeEnd getCidade() {
        return cidade;
    }

    public void setCidade(CidadeEnd cidade) {
        this.cidade = cidade;
    }

    @Override
    public String toString() {
        return getDescricao();
    }

    @Override
    public boolean equals(Object other) {
        // Two instances are equal only when both have an identificador and the values match, e.g.
        // ids 5 and 5. If either is still unsaved, equality falls back to being the same object.
        if (!(other instanceof BairroEnd)) {
            return false;
        }
        if (this.getIdentificador() != null && ((BairroEnd) other).getIdentificador() != null) {
            return new EqualsBuilder().append(getIdentificador(), ((BairroEnd) other).getIdentificador()).isEquals();
        } else {
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Uses identificador only, so every instance without one gets the same constant hash, and
        // the value changes once an id is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
