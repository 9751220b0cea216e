/*
 * Maps table arq_fotos_item_check_list with a generated id, the id of a check list item and a
 * mobile id. Both references are plain columns, not associations, so no related row is loaded with
 * it. Identity in equals and hashCode comes from identificador only.
 */
package meldezo.vo;

import java.io.Serializable;
import java.math.BigInteger;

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
 * Fotos de um item de check list, guardadas na base de dados binarios.
 */
@Entity
@Table(name = "arq_fotos_item_check_list")
public class ArqFotosItemCheckList implements Serializable {

    private Long identificador;
    private Long idItemCheckList;
    private BigInteger idMobile;

    @Id
    @Column(name = "id_arq_fotos_item_check_list")
    @GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
    @SequenceGenerator(name = "sequence", sequenceName = "GEN_arq_fotos_item_check_list")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Plain Long, not a ManyToOne, so the item is neither loaded nor validated along with this
     * row.
     */
    @Column(name = "id_item_check_list")
    public Long getIdItemCheckList() {
        return idItemCheckList;
    }

    public void setIdItemCheckList(Long idItemCheckList) {
        this.idItemCheckList = idItemCheckList;
    }

    // Firebird numbers hold at most 18 digits.
    @Column(name = "id_mobile", precision = 18, scale = 0)
    public BigInteger getIdMobile() {
        return idMobile;
    }

    /**
     * Java does not check the size here. A value with 19 digits, such as 10^18, passes this setter
     * and only fails when the 18-digit column rejects it.
     */
    public void setIdMobile(BigInteger idMobile) {
        this.idMobile = idMobile;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ArqFotosItemCheckList)) {
            return false;
        }
        // Saved rows match on identificador; if either row is unsaved, only the same instance is
        // equal.
        if (this.getIdentificador() != null && ((ArqFotosItemCheckList) other).getIdentificador() != null) {
            ArqFotosItemCheckList castOther = (ArqFotosItemCheckList) other;
            return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
        } else {
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, so every unsaved row shares one constant hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
