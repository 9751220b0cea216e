/*
 * Maps table CUSTO_REEMBOLSO to a reimbursement entry with a start and end date, tied lazily to a
 * ClienteFinancContSistemas and to a TipoReembolsoContSistemas. The mappings on the getters give
 * property access, and each field is exposed to the finder and report annotations. The
 * sequence-generated identificador decides equality, hashing and toString.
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
@Table(name = "CUSTO_REEMBOLSO")
@DinamycReportClass(name = "Custo Reembolso")
@QueryClassFinder(name = "Custo Reembolso")
public class CustoReembolso implements Serializable {

	private Long identificador;
	private ClienteFinancContSistemas clienteFinancContSistemas;
	private Date dataFinal;
	private Date dataInicial;
	private TipoReembolsoContSistemas tipoReembolso;

	@Id
	@Column(name = "ID_CUSTO_REEMBOLSO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CUSTO_REEMBOLSO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy: the client is fetched on first access and may be a proxy until then. The finder path
	 * clienteFinancContSistemas.identificador must match the property names.
	 */
	@ManyToOne(targetEntity = ClienteFinancContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE_FINANC_CONT_SISTEMAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "clienteFinancContSistemas.identificador", name = "Cliente Financ Cont Sistemas") })
	@DinamycReportMethods(name = "Cliente Financ Cont Sistemas")
	public ClienteFinancContSistemas getClienteFinancContSistemas() {
		return clienteFinancContSistemas;
	}

	public void setClienteFinancContSistemas(ClienteFinancContSistemas clienteFinancContSistemas) {
		this.clienteFinancContSistemas = clienteFinancContSistemas;
	}

	/**
	 * Both dates use the DATE temporal type and keep only the day; this class does not require
	 * dataInicial to come before dataFinal.
	 */
	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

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
	 * Property tipoReembolso maps column ID_TIPO_REEMBOLSO to a TipoReembolsoContSistemas row and
	 * loads lazily. Queries and the finder path use tipoReembolso.identificador, the property
	 * name, not the type name.
	 */
	@ManyToOne(targetEntity = TipoReembolsoContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_REEMBOLSO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoReembolso.identificador", name = "Tipo Reembolso") })
	@DinamycReportMethods(name = "Tipo Reembolso")
	public TipoReembolsoContSistemas getTipoReembolso() {
		return tipoReembolso;
	}

	public void setTipoReembolso(TipoReembolsoContSistemas tipoReembolso) {
		this.tipoReembolso = tipoReembolso;
	}

	/**
	 * Returns the id as text, for example "6", or "null" for an unsaved entry.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * Example: entries with id 6 are equal; an entry whose id is null equals only itself.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CustoReembolso))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CustoReembolso castOther = (CustoReembolso) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Id 6 gives 17*37+6 = 635, and every unsaved entry gives 629.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
