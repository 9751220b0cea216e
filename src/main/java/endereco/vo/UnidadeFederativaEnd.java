/*
 * Maps a unidade_federativa row to an entity whose mapping annotations sit on the getters, so
 * Hibernate uses property access. Searchable getters also carry QueryFieldsFinder entries that
 * pair a field path with a name under the class name "Unidade Federativa". The country entry
 * reaches into the related PaisEnd through pais.nomePais. Identity rests on the identifier alone,
 * which ties equals and hashCode together.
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

import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "unidade_federativa")
@QueryClassFinder(name = "Unidade Federativa")
public class UnidadeFederativaEnd implements Serializable {

    private Long identificador;
    private String sigla;
    private String descricao;
    private String codigoIBGE;
    private PaisEnd pais;
    private String siteSintegra;

    /**
     * The key is drawn from the GEN_unidade_federativa sequence through the generator named
     * "sequence", so a new instance carries a null identifier until it is saved.
     */
    @Id
    @Column(name = "id_unidade_federativa")
    @GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
    @SequenceGenerator(name = "sequence", sequenceName = "GEN_unidade_federativa")
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "identificador", name = "Identificador")
    })
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "sigla", name = "Sigla")
    })
    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "descricao", name = "Descricao")
    })
    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Column(name = "cod_ibge")
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "codigoIBGE", name = "Codigo IBGE")
    })
    public String getCodigoIBGE() {
        return codigoIBGE;
    }

    public void setCodigoIBGE(String codigoIBGE) {
        this.codigoIBGE = codigoIBGE;
    }

    /**
     * Many states can point to one country through the id_pais foreign key.
     */
    @ManyToOne
    @JoinColumn(name = "id_pais")
    @QueryFieldsFinder(fields = {
        @QueryFieldFinder(field = "pais.nomePais", name = "Pais")
    })
    public PaisEnd getPais() {
        return pais;
    }

    public void setPais(PaisEnd pais) {
        this.pais = pais;
    }

    @Column(name = "site_sintegra")
    public String getSiteSintegra() {
        return siteSintegra;
    }

    public void setSiteSintegra(String siteSintegra) {
        this.siteSintegra = siteSintegra;
    }

    /**
     * Shows the description, which is null when none has been set.
     */
    @Override
    public String toString() {
        return getDescricao();
    }

   /**
    * Equality looks only at the identifier, so two instances of the same row are equal. An
    * instance with no identifier yet is equal only to itself.
    */
   @Override
        public boolean equals(Object other) {
          // A null argument fails the instanceof test and so is never equal.
          if ( !(other instanceof UnidadeFederativaEnd ) ) return false;
          UnidadeFederativaEnd castOther = ( UnidadeFederativaEnd ) other;
          if ( getIdentificador() == null ) return this == other;
          return getIdentificador().equals(castOther.getIdentificador());
        }

        /**
         * Hashes only the identifier, matching equals, so equal instances always share a hash.
         */
        @Override
        public int hashCode() {
          return new HashCodeBuilder().append(getIdentificador()).toHashCode();
        }

}
