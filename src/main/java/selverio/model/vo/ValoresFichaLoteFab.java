/*
 * Maps one key and value row of a lot fabrication technical sheet to table valores_ficha_lote_fab,
 * with the mapping annotations placed on the getters so Hibernate reads and writes through these
 * accessors. Each row points lazily to its sheet, to a model sheet item and to a selected default
 * value, and its identity for equals and hashCode is the database id alone.
 */
package selverio.model.vo;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "valores_ficha_lote_fab")
@DinamycReportClass(name = "Valores Ficha Lote Fabrica\u00E7\u00E3o")
public class ValoresFichaLoteFab implements Serializable {

    private Long identificador;
    private FichaTecnicaLoteFabricacao fichaTecnica;
    private String chave;
    private String valor;
    /**
     * New instances start at 0 instead of null, so a row saved without calling the setter stores 0
     * in valor_obrigatorio.
     */
    private Short valorObrigatorio = 0;
    private ItemModeloFichaTecnica itemModeloFichaTecnica;
    private ItemModFichaTecVlrPad vlrPadraoSelecionado;

    /**
     * The id comes from database sequence GEN_VALORES_FICHA_LOTE when the entity is persisted and
     * is null before then.
     */
    @Id
    @Column(name = "ID_VALORES_FICHA_LOTE", nullable = false, unique = true)
    @GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
    @SequenceGenerator(name = "sequence", sequenceName = "GEN_VALORES_FICHA_LOTE")
    @DinamycReportMethods(name = "Identificador")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Loaded lazily: the sheet is fetched on first access, which needs an open Hibernate session.
     * The ForeignKey annotation only names the constraint in a generated schema.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = FichaTecnicaLoteFabricacao.class)
    @JoinColumn(name = "id_ficha_tecnica")
    @DinamycReportMethods(name = "Ficha Tecnica ")
    @ForeignKey(name = "FK_VR_FICHA_LOTE_FAB_FIC_TEC")
    public FichaTecnicaLoteFabricacao getFichaTecnica() {
        return fichaTecnica;
    }

    public void setFichaTecnica(FichaTecnicaLoteFabricacao fichaTecnica) {
        this.fichaTecnica = fichaTecnica;
    }

    /**
     * Stored in a column of 50 characters, the same limit as valor below.
     */
    @Column(name = "chave", length = 50)
    @DinamycReportMethods(name = "Chave")
    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    @Column(name = "valor", length = 50)
    @DinamycReportMethods(name = "Valor")
    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Column(name = "valor_obrigatorio")
    @DinamycReportMethods(name = "Valor Obrigatorio")
    public Short getValorObrigatorio() {
        return valorObrigatorio;
    }

    public void setValorObrigatorio(Short valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof ValoresFichaLoteFab)) {
            return false;
        }
        ValoresFichaLoteFab castOther = (ValoresFichaLoteFab) other;
        return new EqualsBuilder().append(getIdentificador(), castOther.getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the id alone to match equals, so the hash changes once the sequence assigns
        // an id on persist.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_mod_ficha_tecnica")
    @DinamycReportMethods(name = "Item Modelo Ficha Tecnica ")
    @ForeignKey(name = "FK_VR_FICHA_LT_FAB_IT_FIC_TEC")
    public ItemModeloFichaTecnica getItemModeloFichaTecnica() {
        return itemModeloFichaTecnica;
    }

    public void setItemModeloFichaTecnica(ItemModeloFichaTecnica itemModeloFichaTecnica) {
        this.itemModeloFichaTecnica = itemModeloFichaTecnica;
    }

    /**
     * Lazy like the other relations, and points at the chosen ItemModFichaTecVlrPad row through
     * id_vlr_padrao_selecionado.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_vlr_padrao_selecionado")
    @DinamycReportMethods(name = "Valor Padrao Seleecionado")
    @ForeignKey(name = "FK_VR_FICHA_LT_FAB_VR_PAD_SEL")
    public ItemModFichaTecVlrPad getVlrPadraoSelecionado() {
        return vlrPadraoSelecionado;
    }

    public void setVlrPadraoSelecionado(ItemModFichaTecVlrPad vlrPadraoSelecionado) {
        this.vlrPadraoSelecionado = vlrPadraoSelecionado;
    }
}
