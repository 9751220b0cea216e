/*
 * Maps a street row of table logradouro with a generated id, a description, a CEP and its bairro.
 * EnderecoService.findLogradouroFromCep looks it up by the cep property. Identity in equals and
 * hashCode rests on identificador alone. The mapping sits on the getters, so field access goes
 * through them.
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
 * Entity for logradouro: a street with its CEP.
 */
@Entity
@Table(name = "logradouro")
@QueryClassFinder(name = "Logradouro")
public class LogradouroEnd implements Serializable {

    private Long identificador;
    private String descricao;
    private String cep;
    private BairroEnd bairro;

    @Id
    @Column(name = "id_logradouro")
    @GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
    @SequenceGenerator(name = "sequence", sequenceName = "GEN_logradouro")
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "identificador", name = "Identificador")
    })
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Column(name = "descricao", length = 200)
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
     * At most 8 characters, and the lookup compares the exact text, so a CEP must be passed in the
     * form it was stored: a 9-character 12345-678 can never equal an 8-character stored value.
     */
    @Column(name = "cep", length = 8)
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "cep", name = "CEP")
    })
    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    /**
     * Eager by the ManyToOne default, so a found street brings its bairro, that bairro's cidade
     * and the cidade's unidade federativa in the same load.
     */
    @ManyToOne
    @JoinColumn(name = "id_bairro")
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "bairro.descricao", name = "Bairro")
    })
    public BairroEnd getBairro() {
        return bairro;
    }

    public void setBairro(BairroEnd bairro) {
        this.bairro = bairro;
    }

    @Override
    public String toString() {
        return getDescricao();
    }

    @Override
    public boolean equals(Object other) {
        // Compares identificador only when both sides have one. Otherwise only the same instance
        // is equal, so two unsaved streets with the same CEP are still different.
        if (!(other instanceof LogradouroEnd)) {
            return false;
        }
        if (this.getIdentificador() != null && ((LogradouroEnd) other).getIdentificador() != null) {
            return new EqualsBuilder().append(getIdentificador(), ((LogradouroEnd) other).getIdentificador()).isEquals();
        } else {
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Uses identificador alone, so unsaved instances all share one constant hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
