/*
 * Maps one BEM_TIPO_DEPRECIACAO row as a JPA entity with property access. It pairs a Bem with a
 * TipoDepreciacao, a starting date, a Short column and an amount. Both links are lazy,
 * non-cascading many-to-one references, so their rows must exist before this one is flushed.
 * Equality, hashing and toString depend only on the generated id.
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
@Table(name = "BEM_TIPO_DEPRECIACAO")
@DinamycReportClass(name = "Bem Tipo Depreciacao")
@QueryClassFinder(name = "Bem Tipo Depreciacao")
public class BemTipoDepreciacao implements Serializable {

	/**
	 * Null until GEN_BEM_TIPO_DEPRECIACAO supplies a value on persist.
	 */
	private Long identificador;
	private Bem bem;
	private Date dataInicial;
	/**
	 * Has no default, so it is null on a new instance; only valor starts at 0.0.
	 */
	private Short deprTotalmente;
	private TipoDepreciacao tipoDepreciacao;
	private Double valor = 0.0;

	@Id
	@Column(name = "ID_BEM_TIPO_DEPRECIACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BEM_TIPO_DEPRECIACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = Bem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bem.identificador", name = "Bem") })
	@DinamycReportMethods(name = "Bem")
	public Bem getBem() {
		return bem;
	}

	public void setBem(Bem bem) {
		this.bem = bem;
	}

	/**
	 * TemporalType.DATE drops the time of day. A Date set at 09:00 reads back at the start of the
	 * same day.
	 */
	@Column(name = "DATA_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicial", name = "Data Inicial") })
	@DinamycReportMethods(name = "Data Inicial")
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	@Column(name = "DEPR_TOTALMENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "deprTotalmente", name = "Depr Totalmente") })
	@DinamycReportMethods(name = "Depr Totalmente")
	public Short getDeprTotalmente() {
		return deprTotalmente;
	}

	public void setDeprTotalmente(Short deprTotalmente) {
		this.deprTotalmente = deprTotalmente;
	}

	@ManyToOne(targetEntity = TipoDepreciacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_DEPRECIACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoDepreciacao.identificador", name = "Tipo Depreciacao") })
	@DinamycReportMethods(name = "Tipo Depreciacao")
	public TipoDepreciacao getTipoDepreciacao() {
		return tipoDepreciacao;
	}

	public void setTipoDepreciacao(TipoDepreciacao tipoDepreciacao) {
		this.tipoDepreciacao = tipoDepreciacao;
	}

	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		// Returns "null" for an unsaved instance.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Rejects null and other types. Ids 3 and 3 give true. Ids 3 and null fall back to
		// identity, which is false for two distinct objects.
		if (!(other instanceof BemTipoDepreciacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BemTipoDepreciacao castOther = (BemTipoDepreciacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Depends only on the id, so the hash changes when the id is assigned. Add instances to
		// hash-based sets only after saving.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
