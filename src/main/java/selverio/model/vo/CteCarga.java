/*
 * JPA entity for table CTE_CARGA that records a quantity together with the CteInfCarga it belongs
 * to and a TipoMedidaCargaCte. Both references are many-to-one and lazy, so several CTE_CARGA rows
 * may share one CteInfCarga or one TipoMedidaCargaCte. Equality and hashing follow the generated
 * id only.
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
@Table(name = "CTE_CARGA")
@DinamycReportClass(name = "Cte Carga")
@QueryClassFinder(name = "Cte Carga")
public class CteCarga implements Serializable {

	private Long identificador;
	private CteInfCarga cteInfCarga;
	/**
	 * Stored as a Double in QUANTIDADE with no rounding or range check here; a null value is
	 * written as SQL NULL.
	 */
	private Double quantidade;
	private TipoMedidaCargaCte tipoMedidaCargaCte;

	/**
	 * Filled from sequence GEN_CTE_CARGA at persist time and null before that. The column is
	 * declared non-null and unique.
	 */
	@Id
	@Column(name = "ID_CTE_CARGA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CTE_CARGA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one joined on ID_CTE_INF_CARGA. The getter may hand back a proxy that loads on
	 * first use and needs an open persistence context then.
	 */
	@ManyToOne(targetEntity = CteInfCarga.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CTE_INF_CARGA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cteInfCarga.identificador", name = "Cte Inf Carga") })
	@DinamycReportMethods(name = "Cte Inf Carga")
	public CteInfCarga getCteInfCarga() {
		return cteInfCarga;
	}

	public void setCteInfCarga(CteInfCarga cteInfCarga) {
		this.cteInfCarga = cteInfCarga;
	}

	@Column(name = "QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidade", name = "Quantidade") })
	@DinamycReportMethods(name = "Quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	/**
	 * Lazy many-to-one on ID_TIPO_MEDIDA_CARGA_CTE, set independently of cteInfCarga. The finder
	 * searches by tipoMedidaCargaCte.identificador.
	 */
	@ManyToOne(targetEntity = TipoMedidaCargaCte.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_MEDIDA_CARGA_CTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoMedidaCargaCte.identificador", name = "Tipo Medida Carga Cte") })
	@DinamycReportMethods(name = "Tipo Medida Carga Cte")
	public TipoMedidaCargaCte getTipoMedidaCargaCte() {
		return tipoMedidaCargaCte;
	}

	public void setTipoMedidaCargaCte(TipoMedidaCargaCte tipoMedidaCargaCte) {
		this.tipoMedidaCargaCte = tipoMedidaCargaCte;
	}

	/**
	 * Prints only the id, so two unsaved rows with different quantities both print as null.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CteCarga))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CteCarga castOther = (CteCarga) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Only the id feeds the hash, so changing quantidade or either reference leaves the hash
	 * unchanged.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
