/*
 * Maps one row of PARAM_CTB_MOD_FISCAL_MODELO_FIS, which links a ParametrizacaoCtbModFiscal to a
 * ModeloFiscal. Each side is a lazy many-to-one stored in its own foreign key column. Hibernate
 * works through the annotated getters and setters. The id comes from
 * GEN_PARAM_CTB_MOD_FISCAL_MODELO on first persist, and equals, hashCode and toString depend only
 * on that id.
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
@Table(name = "PARAM_CTB_MOD_FISCAL_MODELO_FIS")
@DinamycReportClass(name = "Param Ctb Mod Fiscal Modelo Fiscal")
@QueryClassFinder(name = "Param Ctb Mod Fiscal Modelo Fiscal")
public class ParamCtbModFiscalModeloFiscal implements Serializable {

	private Long identificador;
	private ParametrizacaoCtbModFiscal parametrizacaoCtbModFiscal;
	private ModeloFiscal modeloFiscal;

	/**
	 * The table, column and sequence names are cut to 31 characters and must match the schema as
	 * written.
	 */
	@Id
	@Column(name = "ID_PARAM_CTB_MOD_FISCAL_MODELO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PARAM_CTB_MOD_FISCAL_MODELO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The foreign key column is ID_PARAMETRIZACAO_CTB_MOD_FISCA exactly as spelled here. The
	 * finder exposes the parent through parametrizacaoCtbModFiscal.identificador.
	 */
	@ManyToOne(targetEntity = ParametrizacaoCtbModFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PARAMETRIZACAO_CTB_MOD_FISCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "parametrizacaoCtbModFiscal.identificador", name = "Parametrizacao Ctb Mod Fiscal") })
	@DinamycReportMethods(name = "Parametrizacao Ctb Mod Fiscal")
	public ParametrizacaoCtbModFiscal getParametrizacaoCtbModFiscal() {
		return parametrizacaoCtbModFiscal;
	}

	/**
	 * This reference alone fills the parent's foreign key on flush.
	 */
	public void setParametrizacaoCtbModFiscal(ParametrizacaoCtbModFiscal parametrizacaoCtbModFiscal) {
		this.parametrizacaoCtbModFiscal = parametrizacaoCtbModFiscal;
	}

	/**
	 * Loaded lazily, so the returned fiscal model may be a proxy that needs an open session before
	 * its state can be read.
	 */
	@ManyToOne(targetEntity = ModeloFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloFiscal.identificador", name = "Modelo Fiscal") })
	@DinamycReportMethods(name = "Modelo Fiscal")
	public ModeloFiscal getModeloFiscal() {
		return modeloFiscal;
	}

	public void setModeloFiscal(ModeloFiscal modeloFiscal) {
		this.modeloFiscal = modeloFiscal;
	}

	@Override
	public String toString() {
		// Returns the id as text, which is "null" for an instance not yet saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ParamCtbModFiscalModeloFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ParamCtbModFiscalModeloFiscal castOther = (ParamCtbModFiscalModeloFiscal) other;
		// Both ids set: ids 4 and 4 are equal even if loaded in different sessions. With one id
		// null, only the same object is equal.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 4 hashes to 17*37+4 = 633 and a null id to 629, so equal ids always give equal
		// hashes.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
