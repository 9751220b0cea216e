/*
 * Maps PERIODO_EMISSAO_N_FE rows, each linking an Empresa and a TipoEmissaoNFe to a dataInicial.
 * All mapping is on the getters, which puts the provider on property access, and every mapped
 * getter is also listed for the query finder and the dynamic reports. Both associations load
 * lazily through their foreign keys, while toString, equals and hashCode look only at the
 * generated key.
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
@Table(name = "PERIODO_EMISSAO_N_FE")
@DinamycReportClass(name = "Periodo Emissao NFe")
@QueryClassFinder(name = "Periodo Emissao NFe")
public class PeriodoEmissaoNFe implements Serializable {

	private Long identificador;
	/**
	 * Field and accessors spell it tipoEmissaoNfe, while the type is TipoEmissaoNFe; the finder
	 * path uses the field spelling.
	 */
	private TipoEmissaoNFe tipoEmissaoNfe;
	private Date dataInicial;
	private Empresa empresa;

	/**
	 * GEN_PERIODO_EMISSAO_N_FE fills this key through the generator named "sequence"; until then
	 * it is null.
	 */
	@Id
	@Column(name = "ID_PERIODO_EMISSAO_N_FE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PERIODO_EMISSAO_N_FE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy many-to-one on ID_TIPO_EMISSAO_NFE; the related row may be fetched only on first use,
	 * and the finder matches it by the path tipoEmissaoNfe.identificador.
	 */
	@ManyToOne(targetEntity = TipoEmissaoNFe.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_EMISSAO_NFE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEmissaoNfe.identificador", name = "Tipo Emissao Nfe") })
	@DinamycReportMethods(name = "Tipo Emissao Nfe")
	public TipoEmissaoNFe getTipoEmissaoNfe() {
		return tipoEmissaoNfe;
	}

	public void setTipoEmissaoNfe(TipoEmissaoNFe tipoEmissaoNfe) {
		this.tipoEmissaoNfe = tipoEmissaoNfe;
	}

	/**
	 * Only the date part of the value is stored, because of TemporalType.DATE.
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

	/**
	 * The Empresa is joined on ID_EMPRESA, loaded lazily, and found by empresa.identificador.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Override
	public String toString() {
		// An unsaved instance prints "null" here, since only the key is shown.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Null is rejected and subclass instances are accepted by this check.
		if (!(other instanceof PeriodoEmissaoNFe))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PeriodoEmissaoNFe castOther = (PeriodoEmissaoNFe) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Instances carrying key 8 compare equal here even if their tipoEmissaoNfe, date or
			// empresa differ.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null key hashes to 629, and key 8 to 637; the hash therefore differs before and after
		// saving.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
