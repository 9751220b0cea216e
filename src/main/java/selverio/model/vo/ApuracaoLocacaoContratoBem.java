/*
 * Maps APUR_LOCACAO_CONTRATO_BEM, the level under ApuracaoLocacaoContrato in the tree. Each row
 * links to its parent contract entry, a ContratoLocacaoBem and a PlanoContaGerencial, holds one
 * Double total, and owns a cascading list of ApuracaoLocacaoContratoBemEvento rows. All references
 * load lazily. Property access follows from @Id on the getter, and the sequence-generated id alone
 * decides equality, hashing and the printed form.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "APUR_LOCACAO_CONTRATO_BEM")
@DinamycReportClass(name = "Apuracao Locacao Contrato Bem")
@QueryClassFinder(name = "Apuracao Locacao Contrato Bem")
public class ApuracaoLocacaoContratoBem implements Serializable {

	private Long identificador;
	/**
	 * This owning reference fills ID_APURACAO_LOCACAO_CONTRATO, which the parent's mappedBy list
	 * reads. If it is left null, the row is saved but never appears in any contract's Bem list.
	 */
	private ApuracaoLocacaoContrato apuracaoLocacaoContrato;
	/**
	 * Each event's apuracaoLocacaoContratoBem property must point back here for its link to be
	 * stored. Adding an event to this list alone does not write the link.
	 */
	private List<ApuracaoLocacaoContratoBemEvento> apuracaoLocacaoContratoBemEvento = new ArrayList<ApuracaoLocacaoContratoBemEvento>();
	/**
	 * The field is named contaGerencial but is typed PlanoContaGerencial and joined on
	 * ID_CONTA_GERENCIAL. The finder path therefore uses the property name,
	 * contaGerencial.identificador.
	 */
	private PlanoContaGerencial contaGerencial;
	private ContratoLocacaoBem contratoLocacaoBem;
	/**
	 * Defaults to 0.0, so a new row stores zero unless set. Nothing here sums the event list into
	 * it.
	 */
	private Double valorTotal = 0.0;

	/**
	 * Ids come from GEN_APUR_LOCACAO_CONTRATO_BEM on the first flush, and stay null before that.
	 */
	@Id
	@Column(name = "ID_APUR_LOCACAO_CONTRATO_BEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APUR_LOCACAO_CONTRATO_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The parent is loaded lazily, so getApuracaoLocacaoContrato may return a proxy. Its id is
	 * available without a query, but other fields need an open session.
	 */
	@ManyToOne(targetEntity = ApuracaoLocacaoContrato.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_LOCACAO_CONTRATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoLocacaoContrato.identificador", name = "Apuracao Locacao Contrato") })
	@DinamycReportMethods(name = "Apuracao Locacao Contrato")
	public ApuracaoLocacaoContrato getApuracaoLocacaoContrato() {
		return apuracaoLocacaoContrato;
	}

	public void setApuracaoLocacaoContrato(ApuracaoLocacaoContrato apuracaoLocacaoContrato) {
		this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
	}

	/**
	 * With cascade ALL and orphanRemoval, deleting this row deletes its events, and removing an
	 * event from the list deletes that event on flush. The list is fetched by its own select when
	 * first read.
	 */
	@OneToMany(mappedBy = "apuracaoLocacaoContratoBem", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Apuracao Locacao Contrato Bem Evento")
	public List<ApuracaoLocacaoContratoBemEvento> getApuracaoLocacaoContratoBemEvento() {
		return apuracaoLocacaoContratoBemEvento;
	}

	/**
	 * On a managed instance, keep the loaded list and change it in place, since orphan removal
	 * watches that collection.
	 */
	public void setApuracaoLocacaoContratoBemEvento(List<ApuracaoLocacaoContratoBemEvento> apuracaoLocacaoContratoBemEvento) {
		this.apuracaoLocacaoContratoBemEvento = apuracaoLocacaoContratoBemEvento;
	}

	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTA_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contaGerencial.identificador", name = "Conta Gerencial") })
	@DinamycReportMethods(name = "Conta Gerencial")
	public PlanoContaGerencial getContaGerencial() {
		return contaGerencial;
	}

	public void setContaGerencial(PlanoContaGerencial contaGerencial) {
		this.contaGerencial = contaGerencial;
	}

	/**
	 * The finder addresses this reference by contratoLocacaoBem.identificador. It may be null, as
	 * the mapping sets no nullable constraint.
	 */
	@ManyToOne(targetEntity = ContratoLocacaoBem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONTRATO_LOCACAO_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contratoLocacaoBem.identificador", name = "Contrato Locacao Bem") })
	@DinamycReportMethods(name = "Contrato Locacao Bem")
	public ContratoLocacaoBem getContratoLocacaoBem() {
		return contratoLocacaoBem;
	}

	public void setContratoLocacaoBem(ContratoLocacaoBem contratoLocacaoBem) {
		this.contratoLocacaoBem = contratoLocacaoBem;
	}

	@Column(name = "VALOR_TOTAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotal", name = "Valor Total") })
	@DinamycReportMethods(name = "Valor Total")
	public Double getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(Double valorTotal) {
		this.valorTotal = valorTotal;
	}

	@Override
	public String toString() {
		// The printed form is just the id, for example "21", or "null" before saving.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoLocacaoContratoBem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoLocacaoContratoBem castOther = (ApuracaoLocacaoContratoBem) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Ids 21 and 21 compare equal whatever the totals or references hold.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder with 17 and 37 gives 629 + 21 = 650 for id 21, and 629 for any unsaved
		// row.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
