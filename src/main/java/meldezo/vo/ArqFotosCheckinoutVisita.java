/*
 * Maps table arq_fotos_checkinout_visita, whose rows carry a generated id and the id of a
 * checkin/checkout visit. The visit is held as a plain Long column rather than an association. It
 * is therefore neither loaded nor checked when a row is read or saved.
 */
package meldezo.vo;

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
 * Fotos de um checkin/checkout de visita, guardadas na base de dados binarios.
 */
@Entity
@Table(name = "arq_fotos_checkinout_visita")
public class ArqFotosCheckinoutVisita implements Serializable {

    private Long identificador;
    private Long idCheckinoutVisita;

    @Id
    @Column(name = "id_arq_fotos_checkinout_visita")
    @GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
    @SequenceGenerator(name = "sequence", sequenceName = "GEN_arq_fotos_checkinout_visita")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Any value is accepted here, including one matching no visit, since nothing maps it to a
     * visit entity.
     */
    @Column(name = "id_checkinout_visita")
    public Long getIdCheckinoutVisita() {
        return idCheckinoutVisita;
    }

    public void setIdCheckinoutVisita(Long idCheckinoutVisita) {
        this.idCheckinoutVisita = idCheckinoutVisita;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ArqFotosCheckinoutVisita)) {
            return false;
        }
        // Equal only when both rows are saved with the same id; unsaved ones compare by instance.
        if (this.getIdentificador() != null && ((ArqFotosCheckinoutVisita) other).getIdentificador() != null) {
            ArqFotosCheckinoutVisita castOther = (ArqFotosCheckinoutVisita) other;
            return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
        } else {
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, so unsaved rows all share one value.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
