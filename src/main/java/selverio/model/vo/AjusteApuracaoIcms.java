/*
 * Maps AJUSTE_APURACAO_ICMS to a JPA entity recording one adjustment: a Double amount, a free-text
 * complement, and lazy links to a LoteContabil and a TipoAjusteApuracaoIcms. The class only stores
 * these values; no method checks or combines them. Any rule about the amount's sign or the
 * description's content therefore lives with the callers. Persistence uses property access through
 * the annotated getters, and the generated id alone drives equals, hashCode and toString.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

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

@Entity
@Table(name = "AJUSTE_APURACAO_ICMS")
@DinamycReportClass(name = "Ajuste Apuracao Icms")
@QueryClassFinder(name = "Ajuste Apuracao Icms")
public class AjusteApuracaoIcms implements Serializable {

	private Long identificador;
	/**
	 * Mapped to a 500-character column. This class does no length check, so the database alone
	 * accepts or rejects an overlong value on flush.
	 */
	private String descricaoCompl;
	private LoteContabil loteContabil;
	private TipoAjusteApuracaoIcms tipoAjusteApIcms;
	/**
	 * Starts at 0.0 on a new object but becomes null through the setter, for example when a NULL
	 * column is loaded.
	 */
	private Double valorAjuste = 0.0;

	@Id
	@Column(name = "ID_AJUSTE_APURACAO_ICMS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_AJUSTE_APURACAO_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DESCRICAO_COMPL", length = 500)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricaoCompl", name = "Descricao Compl") })
	@DinamycReportMethods(name = "Descricao Compl")
	public String getDescricaoCompl() {
		return descricaoCompl;
	}

	public void setDescricaoCompl(String descricaoCompl) {
		this.descricaoCompl = descricaoCompl;
	}

	@ManyToOne(targetEntity = LoteContabil.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOTE_CONTABIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "loteContabil.identificador", name = "Lote Contabil") })
	@DinamycReportMethods(name = "Lote Contabil")
	public LoteContabil getLoteContabil() {
		return loteContabil;
	}

	public void setLoteContabil(LoteContabil loteContabil) {
		this.loteContabil = loteContabil;
	}

	/**
	 * The property name tipoAjusteApIcms differs from its type name. The finder path and any JPQL
	 * must use the property name, and the foreign key lives in ID_TIPO_AJUSTE_AP_ICMS.
	 */
	@ManyToOne(targetEntity = TipoAjusteApuracaoIcms.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_AJUSTE_AP_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoAjusteApIcms.identificador", name = "Tipo Ajuste Ap Icms") })
	@DinamycReportMethods(name = "Tipo Ajuste Ap Icms")
	public TipoAjusteApuracaoIcms getTipoAjusteApIcms() {
		return tipoAjusteApIcms;
	}

	public void setTipoAjusteApIcms(TipoAjusteApuracaoIcms tipoAjusteApIcms) {
		this.tipoAjusteApIcms = tipoAjusteApIcms;
	}

	@Column(name = "VALOR_AJUSTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAjuste", name = "Valor Ajuste") })
	@DinamycReportMethods(name = "Valor Ajuste")
	public Double getValorAjuste() {
		return valorAjuste;
	}

	public void setValorAjuste(Double valorAjuste) {
		this.valorAjuste = valorAjuste;
	}

	@Override
	public String toString() {
		// An unsaved adjustment prints as null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AjusteApuracaoIcms))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AjusteApuracaoIcms castOther = (AjusteApuracaoIcms) other;
		// Equal ids decide the result over every other field: two adjustments with id 3 but
		// different amounts compare equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id, so it changes when the sequence value is assigned on
		// persist.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
