/*
 * Maps one APURACAO_PIS row for Hibernate. Each row must reference one ApuracaoPisCofins, owns
 * lists of ApuracaoPisM200 and ApuracaoPisM400 children, and may own a Titulo alongside a
 * gerarTitulo flag. Because @Id sits on a getter, Hibernate uses property access, so the getter
 * annotations define both the mapping and the dynamic report labels. equals and hashCode key on
 * the generated id.
 */
package selverio.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "APURACAO_PIS")
@DinamycReportClass(name = "Apuracao Pis")
public class ApuracaoPis implements Serializable {
    /**
     * Null until Hibernate takes a value from the GEN_APURACAO_PIS sequence on save; equals and
     * hashCode depend on it.
     */
    private Long identificador;
    private ApuracaoPisCofins apuracaoPisCofins;
    /**
     * Both lists start empty rather than null, so children can be added to a new instance before
     * it is saved.
     */
    private List<ApuracaoPisM200> apuracaoPisM200 = new ArrayList<ApuracaoPisM200>();
    private List<ApuracaoPisM400> apuracaoPisM400 = new ArrayList<ApuracaoPisM400>();
    private Titulo titulo;
    private Short gerarTitulo = 0;


    @Id
    @Column(name = "ID_APURACAO_PIS", unique = false, nullable = false, insertable = true, updatable = true)
    @GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
    @SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_PIS")
    @DinamycReportMethods(name = "Identificador")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(final Long value) {
        this.identificador = value;
    }

    /**
     * Because the join column is nullable = false, a save fails unless apuracaoPisCofins is set;
     * the lazy fetch loads it on first read inside an open session.
     */
    @JoinColumn(name = "id_apuracao_pis_cofins", unique = false, nullable = false, insertable = true, updatable = true)
    @OneToOne(fetch = FetchType.LAZY)
    @DinamycReportMethods(name = "Apuracao Pis Cofins")
    @ForeignKey(name = "FK_APURACAO_PIS_AP_PIS_COFINS")
    public ApuracaoPisCofins getApuracaoPisCofins() {
        return apuracaoPisCofins;
    }

    public void setApuracaoPisCofins(ApuracaoPisCofins apuracaoPisCofins) {
        this.apuracaoPisCofins = apuracaoPisCofins;
    }

    /**
     * With mappedBy, the child's apuracaoPis property owns the foreign key, so each added child
     * must also have its back-reference set. With cascade ALL plus DELETE_ORPHAN, saves and
     * deletes reach the children, and removing a child from the list deletes its row.
     */
    @OneToMany(mappedBy = "apuracaoPis", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @org.hibernate.annotations.Cascade( { org.hibernate.annotations.CascadeType.DELETE_ORPHAN, org.hibernate.annotations.CascadeType.ALL })
    @org.hibernate.annotations.Fetch(value = org.hibernate.annotations.FetchMode.SELECT)
    @DinamycReportMethods(name = "Apuracao Pis M200")
    public List<ApuracaoPisM200> getApuracaoPisM200() {
        return apuracaoPisM200;
    }

    /**
     * On a loaded entity, change the returned list in place rather than passing a new one here,
     * because Hibernate tracks the collection instance for orphan removal.
     */
    public void setApuracaoPisM200(List<ApuracaoPisM200> apuracaoPisM200) {
        this.apuracaoPisM200 = apuracaoPisM200;
    }

    @OneToMany(mappedBy = "apuracaoPis", fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @org.hibernate.annotations.Cascade( { org.hibernate.annotations.CascadeType.DELETE_ORPHAN, org.hibernate.annotations.CascadeType.ALL })
    @org.hibernate.annotations.Fetch(value = org.hibernate.annotations.FetchMode.SELECT)
    @DinamycReportMethods(name = "Apuracao Pis M210")
    public List<ApuracaoPisM400> getApuracaoPisM400() {
        return apuracaoPisM400;
    }

    public void setApuracaoPisM400(List<ApuracaoPisM400> apuracaoPisM400) {
        this.apuracaoPisM400 = apuracaoPisM400;
    }

    /**
     * Object's toString prints the class name and the hex of hashCode, which here is built from
     * the id, so records with equal ids print alike.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof ApuracaoPis))
            return false;
        // If either id is still null, the comparison falls back to Object identity, so an unsaved
        // instance equals only itself.
        if (this.getIdentificador() == null || ((ApuracaoPis) other).getIdentificador() == null)
            return super.equals(other);
        ApuracaoPis castOther = (ApuracaoPis) other;
        return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
    }

    /**
     * Built from the id alone, so the value changes once an id is assigned, and all unsaved
     * instances share the hash of a null id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @Column(name = "gerar_titulo")
    @DinamycReportMethods(name = "Gerar Titulo")
    public Short getGerarTitulo() {
        return gerarTitulo;
    }

    /**
     * Optional link through id_titulo; cascade ALL makes persisting or deleting this record also
     * persist or delete the referenced Titulo.
     */
    @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    @org.hibernate.annotations.Cascade( {org.hibernate.annotations.CascadeType.DELETE_ORPHAN, org.hibernate.annotations.CascadeType.ALL}) 
    @org.hibernate.annotations.Fetch(value = org.hibernate.annotations.FetchMode.SELECT)
    @DinamycReportMethods(name = "titulo")
    @ForeignKey(name = "FK_APURACAO_PIS_TITULO")
    public Titulo getTitulo() {
        return titulo;
    }

    public void setGerarTitulo(Short gerarTitulo) {
        this.gerarTitulo = gerarTitulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }
}
