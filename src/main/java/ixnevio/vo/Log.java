/*
 * Maps one row of table log_acao_usuario. It records when an action happened, who did it, on which
 * recurso and record, and the class path, with a text description. The user and the record are
 * stored as plain ids rather than associations, so saving or loading a Log never touches those
 * tables. Identity in equals and hashCode rests on the generated identificador.
 */
package ixnevio.vo;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Registro de log de uma acao de usuario, gravado na base de log.
 */
@Entity
@Table(name = "log_acao_usuario")
public class Log implements Serializable {

    private Long identificador;
    private Date dataCadastro;
    private String descricao;
    private String nomeUsuario;
    private Long idUsuario;
    private String recurso;
    private Long idRegistro;
    private String pathClass;

    @Id
    @Column(name = "id_log_acao_usuario")
    @GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
    @SequenceGenerator(name = "sequence", sequenceName = "GEN_log_acao_usuario")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * TIMESTAMP keeps both the date and the time of day in data_cadastro, not the date alone.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    /**
     * Up to 4000 characters; the other text columns here allow 100 to 300.
     */
    @Column(name = "descricao", length = 4000)
    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Column(name = "nome_usuario", length = 100)
    public String getNomeUsuario() {
        return nomeUsuario;
    }

    public void setNomeUsuario(String nomeUsuario) {
        this.nomeUsuario = nomeUsuario;
    }

    /**
     * A bare number, not a ManyToOne, so no join or load of the user happens and the value is
     * stored exactly as given.
     */
    @Column(name = "id_usuario")
    public Long getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Long idUsuario) {
        this.idUsuario = idUsuario;
    }

    @Column(name = "recurso", length = 200)
    public String getRecurso() {
        return recurso;
    }

    public void setRecurso(String recurso) {
        this.recurso = recurso;
    }

    /**
     * Also a bare number with no mapping to any entity, so any table's id fits, whether or not a
     * matching row exists.
     */
    @Column(name = "id_registro")
    public Long getIdRegistro() {
        return idRegistro;
    }

    public void setIdRegistro(Long idRegistro) {
        this.idRegistro = idRegistro;
    }

    @Column(name = "path_class", length = 300)
    public String getPathClass() {
        return pathClass;
    }

    public void setPathClass(String pathClass) {
        this.pathClass = pathClass;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Log)) {
            return false;
        }
        // Two logs are equal only if both are saved with the same identificador; otherwise only
        // the same instance is equal.
        if (this.getIdentificador() != null && ((Log) other).getIdentificador() != null) {
            Log castOther = (Log) other;
            return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
        } else {
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @Override
    public String toString() {
        // Joins recurso and descricao with a dash; an unset part prints as the text null, e.g.
        // null - abc.
        return getRecurso() + " - " + getDescricao();
    }
}
