/*
 * Holds one material requirement line of a service order: two nullable quantities tied to a
 * GradeCor item. Its ordemServico property is the owning side of
 * OrdemServico.getOrdemServicoNecMateriais, so the ID_ORDEM_SERVICO foreign key is written from
 * here. Saving and deleting cascade down from the order. Equality and hashing follow the generated
 * id.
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
@Table(name = "ORDEM_SERVICO_NEC_MATERIAIS")
@DinamycReportClass(name = "Ordem Servico Nec Materiais")
@QueryClassFinder(name = "Ordem Servico Nec Materiais")
public class OrdemServicoNecMateriais implements Serializable {

	private Long identificador;
	/**
	 * Must point at the order before the order is flushed. Otherwise the line is saved with an
	 * empty ID_ORDEM_SERVICO, even when it sits in the order's list.
	 */
	private OrdemServico ordemServico;
	/**
	 * Both quantities are nullable Doubles. Nothing here checks that they are positive or relates
	 * one to the other.
	 */
	private Double quantidadeRemanc;
	private GradeCor gradeCor;
	private Double quantidade;

	@Id
	@Column(name = "ID_ORDEM_SERVICO_NEC_MATERIAIS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ORDEM_SERVICO_NEC_MATERIAIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * No cascade on this side: the order drives the persistence of its lines, and this link only
	 * writes the foreign key.
	 */
	@ManyToOne(targetEntity = OrdemServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ORDEM_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ordemServico.identificador", name = "Ordem Servico") })
	@DinamycReportMethods(name = "Ordem Servico")
	public OrdemServico getOrdemServico() {
		return ordemServico;
	}

	public void setOrdemServico(OrdemServico ordemServico) {
		this.ordemServico = ordemServico;
	}

	@Column(name = "QUANTIDADE_REMANC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidadeRemanc", name = "Quantidade Remanc") })
	@DinamycReportMethods(name = "Quantidade Remanc")
	public Double getQuantidadeRemanc() {
		return quantidadeRemanc;
	}

	public void setQuantidadeRemanc(Double quantidadeRemanc) {
		this.quantidadeRemanc = quantidadeRemanc;
	}

	@ManyToOne(targetEntity = GradeCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeCor.identificador", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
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

	@Override
	public String toString() {
		// String.valueOf prints null for a line that has not been persisted.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OrdemServicoNecMateriais))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OrdemServicoNecMateriais castOther = (OrdemServicoNecMateriais) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id-only hash: id 1 gives 17*37+1 = 630, and every unsaved line gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
