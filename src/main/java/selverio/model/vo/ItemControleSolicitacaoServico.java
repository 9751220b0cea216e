/*
 * Maps one row of ITEM_CONTROLE_SOLIC_SERVICO that links a SolicitacaoServico to an OrdemServico
 * through two lazy many-to-one join columns. Neither link cascades, so both targets must be
 * persistent before this row is flushed, and either column may be left null. Identity rests only
 * on the generated identificador, which is read through the same getters the provider uses.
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
@Table(name = "ITEM_CONTROLE_SOLIC_SERVICO")
@DinamycReportClass(name = "Item Controle Solicitacao Servico")
@QueryClassFinder(name = "Item Controle Solicitacao Servico")
public class ItemControleSolicitacaoServico implements Serializable {

	private Long identificador;
	private SolicitacaoServico solicitacaoServico;
	private OrdemServico ordemServico;

	@Id
	@Column(name = "ID_ITEM_CONTROLE_SOLIC_SERVICO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_CONTROLE_SOLIC_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy: the getter can hand back a proxy, and touching its fields outside an open session
	 * fails. Many rows may point at the same SolicitacaoServico.
	 */
	@ManyToOne(targetEntity = SolicitacaoServico.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SOLICITACAO_SERVICO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "solicitacaoServico.identificador", name = "Solicitacao Servico") })
	@DinamycReportMethods(name = "Solicitacao Servico")
	public SolicitacaoServico getSolicitacaoServico() {
		return solicitacaoServico;
	}

	public void setSolicitacaoServico(SolicitacaoServico solicitacaoServico) {
		this.solicitacaoServico = solicitacaoServico;
	}

	/**
	 * Joined through ID_ORDEM_SERVICO. The finder path ordemServico.identificador follows this
	 * join to the order's id, so renaming the field also means changing that string.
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

	@Override
	public String toString() {
		// A row that has not been saved prints "null".
		return String.valueOf(this.getIdentificador());
	}

	/**
	 * The getter is used on both sides, so a lazy proxy compared with its loaded entity matches by
	 * id.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemControleSolicitacaoServico))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemControleSolicitacaoServico castOther = (ItemControleSolicitacaoServico) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash changes from that of a null id to that of the assigned id when the row is first
		// persisted.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
