/*
 * Maps a country row of table pais with a generated id and a name. Unlike the other address
 * entities, it holds no association. Annotations on the getters make the persistence layer use
 * property access, through these getters and setters.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Entity for pais.
 */
@Entity
@Table(name = "pais")
@QueryClassFinder(name = "Pais")
public class PaisEnd implements Serializable {

    private Long identificador;
    private String nomePais;

    /**
     * Ids come from sequence GEN_pais on first save; until then the getter returns null, which
     * equals and hashCode rely on.
     */
    @Id
    @Column(name = "id_pais")
    @GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
    @SequenceGenerator(name = "sequence", sequenceName = "GEN_pais")
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "identificador", name = "Identificador")
    })
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Column(name = "nome_pais", length = 100)
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "nomePais", name = "Nome")
    })
    public String getNomePais() {
        return nomePais;
    }

    public void setNomePais(String nomePais) {
        this.nomePais = nomePais;
    }

    @Override
    public String toString() {
        // Shows the name only, without the id.
        return getNomePais();
    }

    @Override
    public boolean equals(Object other) {
        // A match needs both ids set and equal, e.g. 3 and 3. With either id null, the comparison
        // is identity only, so a fresh copy of a saved country is not equal to it.
        if (!(other instanceof PaisEnd)) {
            return false;
        }
        if (this.getIdentificador() != null && ((PaisEnd) other).getIdentificador() != null) {
            return new EqualsBuilder().append(getIdentificador(), ((PaisEnd) other).getIdentificador()).isEquals();
        } else {
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Gives the same constant hash for every unsaved country, as the id is the only input.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
