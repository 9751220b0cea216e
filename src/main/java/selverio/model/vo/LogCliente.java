/*
 * Persists a log row in LOG_CLIENTE that ties one Cliente to one SituacaoCliente, keyed by a
 * sequence-generated id and carrying a version timestamp. The annotations sit on the getters, so
 * the JPA provider uses property access through these accessors. Both associations load lazily and
 * are stored as foreign-key columns. Equality, hashing and the text form rest only on the id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.sql.Timestamp;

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
import javax.persistence.Version;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "LOG_CLIENTE")
@DinamycReportClass(name = "Log Cliente")
@QueryClassFinder(name = "Log Cliente")
public class LogCliente implements Serializable {

	private Long identificador;
	/**
	 * Many-to-one, so several log rows may point at the same Cliente through ID_CLIENTE.
	 */
	private Cliente cliente;
	/**
	 * Managed by the provider as the optimistic-lock version, not meant to be maintained by
	 * callers.
	 */
	private Timestamp dataAtualizacao;
	private SituacaoCliente situacaoCliente;

	@Id
	@Column(name = "ID_LOG_CLIENTE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_LOG_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With the lazy fetch, the Cliente may be a placeholder until it is first touched, so reading
	 * its state can fail once the persistence context is closed. The finder entry searches by the
	 * client's identificador rather than by the object.
	 */
	@ManyToOne(targetEntity = Cliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cliente.identificador", name = "Cliente") })
	@DinamycReportMethods(name = "Cliente")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	@Version
	@Column(name = "DATA_ATUALIZACAO")
	@DinamycReportMethods(name = "Data Atualizacao")
	public Timestamp getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Timestamp dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	/**
	 * Follows the same lazy rule as the client link. No nullable=false is declared, so a null here
	 * leaves ID_SITUACAO_CLIENTE empty.
	 */
	@ManyToOne(targetEntity = SituacaoCliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SITUACAO_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "situacaoCliente.identificador", name = "Situacao Cliente") })
	@DinamycReportMethods(name = "Situacao Cliente")
	public SituacaoCliente getSituacaoCliente() {
		return situacaoCliente;
	}

	public void setSituacaoCliente(SituacaoCliente situacaoCliente) {
		this.situacaoCliente = situacaoCliente;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof LogCliente))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		LogCliente castOther = (LogCliente) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Two saved logs with equal ids land in the same bucket: id 40 gives 629 + 40 = 669.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
