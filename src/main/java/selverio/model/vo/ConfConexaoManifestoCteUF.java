/*
 * Maps a CONF_CONEXAO_MANIFESTO_CTE_UF row to a JPA entity holding a tipoAmbiente code, a lazily
 * loaded UnidadeFederativa and a service URL string. Values are stored and returned unchanged;
 * nothing here opens a connection or validates the URL. Equality follows the sequence-assigned id.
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
@Table(name = "CONF_CONEXAO_MANIFESTO_CTE_UF")
@DinamycReportClass(name = "Conf Conexao Manifesto Cte UF")
@QueryClassFinder(name = "Conf Conexao Manifesto Cte UF")
public class ConfConexaoManifestoCteUF implements Serializable {

	private Long identificador;
	private Short tipoAmbiente;
	private UnidadeFederativa unidadeFederativa;
	private String urlServico;

	/**
	 * The id column ID_CONF_CONEXAO_MANIFESTO_CTE_U and the sequence
	 * GEN_CONF_CONEXAO_MANIFESTO_CTE are shortened from the table name, so queries and scripts
	 * must use them exactly as written here.
	 */
	@Id
	@Column(name = "ID_CONF_CONEXAO_MANIFESTO_CTE_U", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONF_CONEXAO_MANIFESTO_CTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Nullable Short taken as given; no set of allowed codes is checked.
	 */
	@Column(name = "TIPO_AMBIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoAmbiente", name = "Tipo Ambiente") })
	@DinamycReportMethods(name = "Tipo Ambiente")
	public Short getTipoAmbiente() {
		return tipoAmbiente;
	}

	public void setTipoAmbiente(Short tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}

	/**
	 * ManyToOne lets several rows point at the same UnidadeFederativa, and this mapping declares
	 * no uniqueness over the state and tipoAmbiente together.
	 */
	@ManyToOne(targetEntity = UnidadeFederativa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FEDERATIVA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFederativa.identificador", name = "Unidade Federativa") })
	@DinamycReportMethods(name = "Unidade Federativa")
	public UnidadeFederativa getUnidadeFederativa() {
		return unidadeFederativa;
	}

	public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
		this.unidadeFederativa = unidadeFederativa;
	}

	/**
	 * length = 100 affects only generated DDL; the setter stores the string without trimming or
	 * checking it, so a longer URL reaches the database unchanged.
	 */
	@Column(name = "URL_SERVICO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "urlServico", name = "Url Servico") })
	@DinamycReportMethods(name = "Url Servico")
	public String getUrlServico() {
		return urlServico;
	}

	public void setUrlServico(String urlServico) {
		this.urlServico = urlServico;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is also false for null, so equals(null) returns false without a separate
		// check.
		if (!(other instanceof ConfConexaoManifestoCteUF))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ConfConexaoManifestoCteUF castOther = (ConfConexaoManifestoCteUF) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
