/*
 * Maps one row of APURACAO_COFINS_M810 holding a single Double valorReceitaBruta under an
 * ApuracaoCofinsM800 parent. The parent's list of these rows is mapped by this class's
 * apuracaoCofinsM800 field. Cascade and orphan removal on the parent control when this row is
 * saved and deleted.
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
@Table(name = "APURACAO_COFINS_M810")
@DinamycReportClass(name = "Apuracao Cofins M810")
@QueryClassFinder(name = "Apuracao Cofins M810")
public class ApuracaoCofinsM810 implements Serializable {

	private Long identificador;
	/**
	 * This reference writes ID_APURACAO_COFINS_M800. It must point at the parent whose list holds
	 * this record, or the row is saved without that link.
	 */
	private ApuracaoCofinsM800 apuracaoCofinsM800;
	/**
	 * Defaults to 0.0 on new records. A NULL column loaded through the setter leaves null here.
	 */
	private Double valorReceitaBruta = 0.0;

	/**
	 * The id is assigned from GEN_APURACAO_COFINS_M810 only on persist.
	 */
	@Id
	@Column(name = "ID_APURACAO_COFINS_M810", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_COFINS_M810")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch returns a proxy, so the parent's fields other than its id need an open session.
	 */
	@ManyToOne(targetEntity = ApuracaoCofinsM800.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_COFINS_M800")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoCofinsM800.identificador", name = "Apuracao Cofins M800") })
	@DinamycReportMethods(name = "Apuracao Cofins M800")
	public ApuracaoCofinsM800 getApuracaoCofinsM800() {
		return apuracaoCofinsM800;
	}

	public void setApuracaoCofinsM800(ApuracaoCofinsM800 apuracaoCofinsM800) {
		this.apuracaoCofinsM800 = apuracaoCofinsM800;
	}

	@Column(name = "VALOR_RECEITA_BRUTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorReceitaBruta", name = "Valor Receita Bruta") })
	@DinamycReportMethods(name = "Valor Receita Bruta")
	public Double getValorReceitaBruta() {
		return valorReceitaBruta;
	}

	public void setValorReceitaBruta(Double valorReceitaBruta) {
		this.valorReceitaBruta = valorReceitaBruta;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoCofinsM810))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoCofinsM810 castOther = (ApuracaoCofinsM810) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Reached when either id is null, so an unsaved record equals only itself.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so add these records to hashed collections after saving,
		// when the id is fixed.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
