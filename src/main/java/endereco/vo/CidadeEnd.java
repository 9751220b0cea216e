/*
 * Maps a city row of table cidade with a generated id, a name, a code and its unidade federativa.
 * EnderecoService queries it by codIBGE, joining unidadeFederativa under the alias uf. Identity in
 * equals and hashCode rests on identificador alone. The getters carry the mapping, so field access
 * goes through them.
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
 * Entity for cidade.
 */
@Entity
@Table(name = "cidade")
@QueryClassFinder(name = "Cidade")
public class CidadeEnd implements Serializable {

    private Long identificador;
    private String nomeCidade;
    private String codIBGE;
    private UnidadeFederativaEnd unidadeFederativa;

    /**
     * Values are drawn from sequence GEN_cidade when the entity is first saved; until then this
     * returns null, which equals and hashCode depend on.
     */
    @Id
    @Column(name = "id_cidade")
    @GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
    @SequenceGenerator(name = "sequence", sequenceName = "GEN_cidade")
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "identificador", name = "Identificador")
    })
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Column(name = "nome_cidade", length = 100)
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "nomeCidade", name = "Nome")
    })
    public String getNomeCidade() {
        return nomeCidade;
    }

    public void setNomeCidade(String nomeCidade) {
        this.nomeCidade = nomeCidade;
    }

    /**
     * Up to 7 characters. findCidadeFromCodIBGE finds a city whether this holds the full
     * 7-character code or only the 5 that follow the state's two.
     */
    @Column(name = "cod_ibge", length = 7)
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "codIBGE", name = "Codigo IBGE")
    })
    public String getCodIBGE() {
        return codIBGE;
    }

    public void setCodIBGE(String codIBGE) {
        this.codIBGE = codIBGE;
    }

    /**
     * Eager by the ManyToOne default, so each loaded city brings its unidade federativa with it.
     */
    @ManyToOne
    @JoinColumn(name = "id_unidade_federativa")
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "unidadeFederativa.sigla", name = "UF")
    })
    public UnidadeFederativaEnd getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativaEnd unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    @Override
    public String toString() {
        // Displays the name alone, without the state, so two cities of the same name print alike.
        return getNomeCidade();
    }

    @Override
    public boolean equals(Object other) {
        // Equal only when both have identificador set and the values agree; an unsaved instance
        // equals nothing but itself.
        if (!(other instanceof CidadeEnd)) {
            return false;
        }
        if (this.getIdentificador() != null && ((CidadeEnd) other).getIdentificador() != null) {
            return new EqualsBuilder().append(getIdentificador(), ((CidadeEnd) other).getIdentificador()).isEquals();
        } else {
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Uses identificador alone, so every unsaved instance shares one constant hash, and the
        // value changes once the id is generated.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
