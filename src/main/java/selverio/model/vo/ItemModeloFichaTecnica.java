/*
 * JPA entity for one row of ITEM_MODELO_FICHA_TECNICA, with annotations on the getters, so
 * Hibernate reads and writes state through these accessors. Each item must belong to a
 * ModeloFichaTecnica, which loads lazily. An item may point to a TipoItemModeloFichaTecnica, which
 * loads eagerly. It also owns a list of ItemModFichaTecVlrPad rows that cascade with it. The
 * identifier is filled only on persist, and equality, hashing and toString all depend on it.
 */
package selverio.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.ForeignKey;

@Entity
@Table(name = "ITEM_MODELO_FICHA_TECNICA")
@DinamycReportClass(name = "Item Modelo Ficha Técnica")
public class ItemModeloFichaTecnica implements Serializable {

	private Long identificador;
	private String descricao;
	private ModeloFichaTecnica modeloFichaTecnica;
	/**
	 * Both Short flags start at 0 instead of null, so a new item persists 0 in these columns
	 * unless a setter changes it.
	 */
	private Short campoObrigatorio = (short) 0;
	private TipoItemModeloFichaTecnica tipoItemFichaTecnica;
	private Double valorMinimo;
	private Double valorMaximo;
	private Integer nrSequencial;
	private Short permitirVlrForaMinMax = (short) 0;
	private List<ItemModFichaTecVlrPad> valoresPadrao;
	private String valorSugerido;
	
	/**
	 * Gives the numeric fields 0 and the list an empty ArrayList, so a fresh item has non-null
	 * values. valor_maximo is mapped not-null and the collection can be added to before any load.
	 */
	public ItemModeloFichaTecnica(){
		valorMinimo = 0d;
		valorMaximo = 0d;
		nrSequencial = 0;
		valoresPadrao = new ArrayList<ItemModFichaTecVlrPad>();
	}

	/**
	 * The id comes from the database sequence GEN_ITEM_FICHA_TECNICA through the generator named
	 * sequence. It stays null until Hibernate persists the entity.
	 */
	@Id
	@Column(name = "ID_ITEM_MODELO_FICHA_TECNICA", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "sequence")
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_FICHA_TECNICA")
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DESCRICAO", length = 80)
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Required link: the join column is not-null, so the parent must be set before saving. Because
	 * it loads lazily, reading it outside an open session may fail.
	 */
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = ModeloFichaTecnica.class)
	@JoinColumn(name = "ID_MODELO_FICHA_TECNICA", nullable = false)
	@DinamycReportMethods(name = "Modelo Ficha Tecnica")
	@ForeignKey(name = "FK_ITEM_MOD_FICHA_TEC_MOD")
	public ModeloFichaTecnica getModeloFichaTecnica() {
		return modeloFichaTecnica;
	}

	public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
		this.modeloFichaTecnica = modeloFichaTecnica;
	}

	@Column(name = "CAMPO_OBRIGATORIO")
	@DinamycReportMethods(name = "Campo Obrigatorio")
	public Short getCampoObrigatorio() {
		return campoObrigatorio;
	}

	public void setCampoObrigatorio(Short campoObrigatorio) {
		this.campoObrigatorio = campoObrigatorio;
	}

	/**
	 * Prints just the id once it exists, for example 42; before persisting it falls back to
	 * Object's default text.
	 */
	@Override
	public String toString() {
		return getIdentificador() != null ? getIdentificador().toString() : super.toString();
	}

	/**
	 * When both sides have ids, items match by id alone, so two loaded copies with id 42 are
	 * equal. If either id is null, only the same instance is equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemModeloFichaTecnica))
			return false;
		if(getIdentificador() != null && ((ItemModeloFichaTecnica) other).getIdentificador() != null){
			ItemModeloFichaTecnica castOther = (ItemModeloFichaTecnica) other;
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		} else {
			return super.equals(other);
		}
	}

	/**
	 * The hash uses only the id, so it changes once the id is assigned. Keep unsaved items out of
	 * hash-based collections across a save.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIdentificador()).toHashCode();
	}

    @Column(name = "valor_minimo", scale = 15, precision = 4)
    @DinamycReportMethods(name = "valor_minimo")
    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }
    
    /**
     * The column is mapped not-null; the constructor's 0 covers new items, but setting null here
     * fails on flush.
     */
    @Column(name = "valor_maximo", scale = 15, precision = 4, nullable = false)
    @DinamycReportMethods(name = "valor_maximo")
    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    /**
     * Optional type link that is loaded together with the item on every fetch.
     */
    @ManyToOne(fetch = FetchType.EAGER, targetEntity = TipoItemModeloFichaTecnica.class)
    @JoinColumn(name = "ID_TIPO_ITEM_MOD_FICHA_TECNICA")
    @DinamycReportMethods(name = "Tipo")
    @ForeignKey(name="FK_ITEM_MOD_FICHA_TEC_TIP_ITEM")
    public TipoItemModeloFichaTecnica getTipoItemFichaTecnica() {
        return tipoItemFichaTecnica;
    }

    public void setTipoItemFichaTecnica(TipoItemModeloFichaTecnica tipoItemFichaTecnica) {
        this.tipoItemFichaTecnica = tipoItemFichaTecnica;
    }

    @Column(name = "nr_sequencial")
    @DinamycReportMethods(name = "Nr Sequencial")
    public Integer getNrSequencial() {
        return nrSequencial;
    }

    public void setNrSequencial(Integer nrSequencial) {
        this.nrSequencial = nrSequencial;
    }

    @Column(name = "permitir_vlr_fora_min_max")
    @DinamycReportMethods(name = "Permitir Valor Foram Minimo/Maximo")
    public Short getPermitirVlrForaMinMax() {
        return permitirVlrForaMinMax;
    }

    public void setPermitirVlrForaMinMax(Short permitirVlrForaMinMax) {
        this.permitirVlrForaMinMax = permitirVlrForaMinMax;
    }
    
    /**
     * The child entity's itemModeloFichaTecnica field owns the foreign key, so each added value
     * must have that back-reference set. Saves and deletes cascade to the children, and values
     * removed from this list are deleted.
     */
    @OneToMany(mappedBy = "itemModeloFichaTecnica")
    @Cascade({ CascadeType.ALL, CascadeType.DELETE_ORPHAN })
    @DinamycReportMethods(name = "Valores Padrao")
    public List<ItemModFichaTecVlrPad> getValoresPadrao() {
        return valoresPadrao;
    }

    /**
     * Replaces the whole list reference that Hibernate tracks for cascading and orphan removal.
     */
    public void setValoresPadrao(List<ItemModFichaTecVlrPad> valoresPadrao) {
        this.valoresPadrao = valoresPadrao;
    }

    @Column(name = "valor_sugerido")
    @DinamycReportMethods(name = "Valor Sugerido")
    public String getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(String valorSugerido) {
        this.valorSugerido = valorSugerido;
    }
}
