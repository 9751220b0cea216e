/*
 * JPA entity for table CRONOGRAMA_PLANO_MANUTENCAO_ATI that links one PlanoManutencaoAtivo row to
 * CronogramaOrdemServico rows. It holds two separate many-to-one references of that same type,
 * joined through columns ID_CRONOGRAMA and ID_CRONOGRAMA_ORDEM_SERVICO. Nothing in the class keeps
 * them in step, so either may be null or point to a different row. All three links are lazy, and
 * equality and hashing use only the generated id.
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
@Table(name = "CRONOGRAMA_PLANO_MANUTENCAO_ATI")
@DinamycReportClass(name = "Cronograma Plano Manutencao Ativo")
@QueryClassFinder(name = "Cronograma Plano Manutencao Ativo")
public class CronogramaPlanoManutencaoAtivo implements Serializable {

	private Long identificador;
	private CronogramaOrdemServico cronograma;
	private CronogramaOrdemServico cronogramaOrdemServico;
	private PlanoManutencaoAtivo planoManutencaoAtivo;

	/**
	 * Null until persist, when the provider draws it from GEN_CRONOGRAMA_PLANO_MANUTENCAO. The
	 * column is declared non-null and unique.
	 */
	@Id
	@Column(name = "ID_CRONOGRAMA_PLANO_MANUTENCAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CRONOGRAMA_PLANO_MANUTENCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Joined on ID_CRONOGRAMA and loaded lazily as a proxy that needs an open persistence context
	 * on first field access. The finder path filters on the referenced row's identificador.
	 */
	@ManyToOne(targetEntity = CronogramaOrdemServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CRONOGRAMA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cronograma.identificador", name = "Cronograma") })
	@DinamycReportMethods(name = "Cronograma")
	public CronogramaOrdemServico getCronograma() {
		return cronograma;
	}

	public void setCronograma(CronogramaOrdemServico cronograma) {
		this.cronograma = cronograma;
	}

	/**
	 * Distinct from getCronograma although the target type is the same. A query on one column
	 * ignores the other, so a search by cronograma.identificador won't match rows that set only
	 * ID_CRONOGRAMA_ORDEM_SERVICO.
	 */
	@ManyToOne(targetEntity = CronogramaOrdemServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CRONOGRAMA_ORDEM_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cronogramaOrdemServico.identificador", name = "Cronograma Ordem Servico") })
	@DinamycReportMethods(name = "Cronograma Ordem Servico")
	public CronogramaOrdemServico getCronogramaOrdemServico() {
		return cronogramaOrdemServico;
	}

	public void setCronogramaOrdemServico(CronogramaOrdemServico cronogramaOrdemServico) {
		this.cronogramaOrdemServico = cronogramaOrdemServico;
	}

	/**
	 * Many rows of this table may point to the same PlanoManutencaoAtivo, since the mapping is
	 * many-to-one and imposes no uniqueness.
	 */
	@ManyToOne(targetEntity = PlanoManutencaoAtivo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_MANUTENCAO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoManutencaoAtivo.identificador", name = "Plano Manutencao Ativo") })
	@DinamycReportMethods(name = "Plano Manutencao Ativo")
	public PlanoManutencaoAtivo getPlanoManutencaoAtivo() {
		return planoManutencaoAtivo;
	}

	public void setPlanoManutencaoAtivo(PlanoManutencaoAtivo planoManutencaoAtivo) {
		this.planoManutencaoAtivo = planoManutencaoAtivo;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CronogramaPlanoManutencaoAtivo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CronogramaPlanoManutencaoAtivo castOther = (CronogramaPlanoManutencaoAtivo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * For example, two unsaved instances hash to the same constant, yet equals treats them as
	 * different because it falls back to identity. Once both carry id 5 they are equal and hash
	 * alike.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
