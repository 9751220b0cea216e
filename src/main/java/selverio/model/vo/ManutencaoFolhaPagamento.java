/*
 * Maps MANUTENCAO_FOLHA_PAGAMENTO as a JPA entity with a sequence-generated id and an optional
 * lazy many-to-one link to an AberturaPeriodo. Both the id and the link are exposed to the report
 * and query-finder annotations. Equality, hashing and toString consider only the id, so two rows
 * tied to the same period are still distinct unless their ids match.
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
@Table(name = "MANUTENCAO_FOLHA_PAGAMENTO")
@DinamycReportClass(name = "Manutencao Folha Pagamento")
@QueryClassFinder(name = "Manutencao Folha Pagamento")
public class ManutencaoFolhaPagamento implements Serializable {

	/**
	 * Assigned from GEN_MANUTENCAO_FOLHA_PAGAMENTO when the row is persisted.
	 */
	private Long identificador;
	/**
	 * Backed by foreign key ID_ABERTURA_PERIODO. It may be null, since the join column keeps the
	 * default nullable setting.
	 */
	private AberturaPeriodo aberturaPeriodo;

	@Id
	@Column(name = "ID_MANUTENCAO_FOLHA_PAGAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MANUTENCAO_FOLHA_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Fetched lazily, so the period is normally loaded on first access rather than with this row.
	 * The query-finder path aberturaPeriodo.identificador must keep matching the property name.
	 */
	@ManyToOne(targetEntity = AberturaPeriodo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ABERTURA_PERIODO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aberturaPeriodo.identificador", name = "Abertura Periodo") })
	@DinamycReportMethods(name = "Abertura Periodo")
	public AberturaPeriodo getAberturaPeriodo() {
		return aberturaPeriodo;
	}

	public void setAberturaPeriodo(AberturaPeriodo aberturaPeriodo) {
		this.aberturaPeriodo = aberturaPeriodo;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Example: a row with id 12 equals another row with id 12 whatever their periods are.
		// Against an unsaved row it is equal only to itself.
		if (!(other instanceof ManutencaoFolhaPagamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ManutencaoFolhaPagamento castOther = (ManutencaoFolhaPagamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash uses the id only and ignores the period, which keeps it consistent with equals.
		// A null id gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
