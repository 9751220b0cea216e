/*
 * Persists one CONSUMO_ATIVO row: a date, a Double hodometro, an Integer nrDocOrigem, and two lazy
 * many-to-one links to Equipamento and ItemConsumoAtivo, keyed by a sequence-generated Long id.
 * Every mapping sits on a getter, so the provider reads and writes state through the getter/setter
 * pairs. Equality and hashing use the id alone.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CONSUMO_ATIVO")
@DinamycReportClass(name = "Consumo Ativo")
@QueryClassFinder(name = "Consumo Ativo")
public class ConsumoAtivo implements Serializable {

	/**
	 * Every field is a boxed type or a reference, so each may be null. No mapped column other than
	 * the id is declared non-null.
	 */
	private Long identificador;
	private Date dataMovimentacao;
	private Equipamento equipamento;
	private Double hodometro;
	private ItemConsumoAtivo itemConsumoAtivo;
	private Integer nrDocOrigem;

	@Id
	@Column(name = "ID_CONSUMO_ATIVO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONSUMO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE persists only the calendar day, so any time of day held in the Date object
	 * is not stored.
	 */
	@Column(name = "DATA_MOVIMENTACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataMovimentacao", name = "Data Movimentacao") })
	@DinamycReportMethods(name = "Data Movimentacao")
	public Date getDataMovimentacao() {
		return dataMovimentacao;
	}

	public void setDataMovimentacao(Date dataMovimentacao) {
		this.dataMovimentacao = dataMovimentacao;
	}

	/**
	 * LAZY lets the provider defer loading the Equipamento until first access, so this getter may
	 * return a not-yet-initialized reference. The foreign key lives in ID_EQUIPAMENTO and is null
	 * when no Equipamento is set.
	 */
	@ManyToOne(targetEntity = Equipamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EQUIPAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "equipamento.identificador", name = "Equipamento") })
	@DinamycReportMethods(name = "Equipamento")
	public Equipamento getEquipamento() {
		return equipamento;
	}

	public void setEquipamento(Equipamento equipamento) {
		this.equipamento = equipamento;
	}

	/**
	 * The boxed Double keeps a missing reading as null instead of 0.0.
	 */
	@Column(name = "HODOMETRO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "hodometro", name = "Hodometro") })
	@DinamycReportMethods(name = "Hodometro")
	public Double getHodometro() {
		return hodometro;
	}

	public void setHodometro(Double hodometro) {
		this.hodometro = hodometro;
	}

	/**
	 * Same lazy pattern as the Equipamento link, through ID_ITEM_CONSUMO_ATIVO. The finder path
	 * ends in the linked item's identificador rather than a column of this table.
	 */
	@ManyToOne(targetEntity = ItemConsumoAtivo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_CONSUMO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemConsumoAtivo.identificador", name = "Item Consumo Ativo") })
	@DinamycReportMethods(name = "Item Consumo Ativo")
	public ItemConsumoAtivo getItemConsumoAtivo() {
		return itemConsumoAtivo;
	}

	public void setItemConsumoAtivo(ItemConsumoAtivo itemConsumoAtivo) {
		this.itemConsumoAtivo = itemConsumoAtivo;
	}

	/**
	 * Integer limits nrDocOrigem to at most 2147483647 on the Java side.
	 */
	@Column(name = "NR_DOC_ORIGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrDocOrigem", name = "Nr Doc Origem") })
	@DinamycReportMethods(name = "Nr Doc Origem")
	public Integer getNrDocOrigem() {
		return nrDocOrigem;
	}

	public void setNrDocOrigem(Integer nrDocOrigem) {
		this.nrDocOrigem = nrDocOrigem;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ConsumoAtivo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ConsumoAtivo castOther = (ConsumoAtivo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Only the id feeds the hash. Two rows with identical data but different ids hash differently,
	 * and changing the date or the links never changes the hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
