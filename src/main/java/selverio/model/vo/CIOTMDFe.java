/*
 * Persists a CIOT code for an electronic manifest, and links the row to the person responsible for
 * that code and to one ManifestoCteEletronico. The mapping annotations sit on the getters, so the
 * persistence provider reads and writes state through these accessors. Equality and hash code
 * depend only on the generated identifier.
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
@Table(name="CIOT_MDFE")
@DinamycReportClass(name = "CIOT MDFE")
public class CIOTMDFe implements Serializable {
	/**
	 * Filled from sequence GEN_CIOT_MDFE when the row is first persisted, and null before that.
	 */
	private Long identificador;
	private String codigoCIOT;
	private Pessoa pessoaResponsavelCIOT;
	private ManifestoCteEletronico manifestoCteEletronico;

	@Id
	@Column(name="ID_CIOT_MDFE")
	@GeneratedValue(generator="sequence",strategy=GenerationType.AUTO)
	@SequenceGenerator(name="sequence",sequenceName="GEN_CIOT_MDFE")
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The column is declared 12 characters wide, and no length check happens in this class.
	 */
	@Column(name="CIOT", length = 12)
	@DinamycReportMethods(name = "Codigo CIOT")
	public String getCodigoCIOT() {
		return codigoCIOT;
	}

	public void setCodigoCIOT(String codigoCIOT) {
		this.codigoCIOT = codigoCIOT;
	}

	/**
	 * Fetched lazily, so the person is loaded on first access, which needs an open persistence
	 * session.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="ID_PESSOA_RESP_CIOT")
	@DinamycReportMethods(name = "Pessoa Resp CIOT")
	@ForeignKey(name = "FK_CIOT_MDFE_PESSOA")
	public Pessoa getPessoaResponsavelCIOT() {
		return pessoaResponsavelCIOT;
	}

	public void setPessoaResponsavelCIOT(Pessoa pessoaResponsavelCIOT) {
		this.pessoaResponsavelCIOT = pessoaResponsavelCIOT;
	}

	/**
	 * Also lazy, with the same need for an open session when the manifest is first read.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="ID_MAN_CTE_ELETRONICO")
	@DinamycReportMethods(name = "Manifesto Eletronico")
	@ForeignKey(name = "FK_CIOT_MDFE_MAN_CTE_ELECT")
	public ManifestoCteEletronico getManifestoCteEletronico() {
		return manifestoCteEletronico;
	}

	public void setManifestoCteEletronico(
			ManifestoCteEletronico manifestoCteEletronico) {
		this.manifestoCteEletronico = manifestoCteEletronico;
	}

	@Override
	public String toString() {
		// Returns null when no code has been set.
		return getCodigoCIOT();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CIOTMDFe))
			return false;
		CIOTMDFe castOther = (CIOTMDFe) other;
		// Compares only identifiers, so two instances that both still lack an id are equal,
		// because EqualsBuilder treats two nulls as equal.
		return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
