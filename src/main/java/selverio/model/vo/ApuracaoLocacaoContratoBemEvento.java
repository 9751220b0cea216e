/*
 * Maps one row of APUR_LOCA_CONT_BEM_EVENTO as a JPA entity that links an
 * ApuracaoLocacaoContratoBem to an EventoCobrancaLocacao and carries three amounts. The mapping
 * annotations sit on the getters, so the provider reads and writes state through the accessors,
 * and it fills the id from sequence GEN_APUR_LOCA_CONT_BEM_EVENTO on persist. The class only
 * stores the amounts: nothing here derives the net total from the total and the discount, so
 * callers set each one. Equality, hashing and toString are all driven by the id.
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
@Table(name = "APUR_LOCA_CONT_BEM_EVENTO")
@DinamycReportClass(name = "Apuracao Locacao Contrato Bem Evento")
@QueryClassFinder(name = "Apuracao Locacao Contrato Bem Evento")
public class ApuracaoLocacaoContratoBemEvento implements Serializable {

	private Long identificador;
	private ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem;
	private EventoCobrancaLocacao eventoCobrancaLocacao;
	/**
	 * The amounts start at 0.0 rather than null, so a new instance persists zeros unless a setter
	 * is passed null.
	 */
	private Double valorDesconto = 0.0;
	private Double valorTotal = 0.0;
	private Double valorTotalLiquido = 0.0;

	@Id
	@Column(name = "ID_APUR_LOCA_CONT_BEM_EVENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APUR_LOCA_CONT_BEM_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With lazy fetching the provider may hand back a proxy that loads on first access, and that
	 * access needs an open persistence context. The finder path is a plain string naming a
	 * property path, so renaming either property leaves it stale without any compile error.
	 */
	@ManyToOne(targetEntity = ApuracaoLocacaoContratoBem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APUR_LOCACAO_CONTRATO_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoLocacaoContratoBem.identificador", name = "Apuracao Locacao Contrato Bem") })
	@DinamycReportMethods(name = "Apuracao Locacao Contrato Bem")
	public ApuracaoLocacaoContratoBem getApuracaoLocacaoContratoBem() {
		return apuracaoLocacaoContratoBem;
	}

	public void setApuracaoLocacaoContratoBem(ApuracaoLocacaoContratoBem apuracaoLocacaoContratoBem) {
		this.apuracaoLocacaoContratoBem = apuracaoLocacaoContratoBem;
	}

	@ManyToOne(targetEntity = EventoCobrancaLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EVENTO_COBRANCA_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "eventoCobrancaLocacao.identificador", name = "Evento Cobranca Locacao") })
	@DinamycReportMethods(name = "Evento Cobranca Locacao")
	public EventoCobrancaLocacao getEventoCobrancaLocacao() {
		return eventoCobrancaLocacao;
	}

	public void setEventoCobrancaLocacao(EventoCobrancaLocacao eventoCobrancaLocacao) {
		this.eventoCobrancaLocacao = eventoCobrancaLocacao;
	}

	@Column(name = "VALOR_DESCONTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorDesconto", name = "Valor Desconto") })
	@DinamycReportMethods(name = "Valor Desconto")
	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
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

	@Column(name = "VALOR_TOTAL_LIQUIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotalLiquido", name = "Valor Total Liquido") })
	@DinamycReportMethods(name = "Valor Total Liquido")
	public Double getValorTotalLiquido() {
		return valorTotalLiquido;
	}

	public void setValorTotalLiquido(Double valorTotalLiquido) {
		this.valorTotalLiquido = valorTotalLiquido;
	}

	@Override
	public String toString() {
		// An unsaved instance prints "null", since String.valueOf receives a null Long.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoLocacaoContratoBemEvento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoLocacaoContratoBemEvento castOther = (ApuracaoLocacaoContratoBemEvento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// This reaches Object.equals, which is true only for the very same instance, so a saved
		// copy and an unsaved copy of the same row compare unequal.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds HashCodeBuilder's defaults (start 17, multiplier 37): id 5 gives
		// 17*37+5 = 634, and a null id gives 629 for every unsaved instance. The value changes
		// once the id is assigned, so an instance placed in a hash set before persisting sits
		// under the old hash afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
