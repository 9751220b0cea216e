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
@Table(name = "APURACAO_VALORES_COOPERADOS")
@DinamycReportClass(name = "Apuracao Valores Cooperados")
@QueryClassFinder(name = "Apuracao Valores Cooperados")
public class ApuracaoValoresCooperados implements Serializable {

	private Long identificador;
	private GrupoDeBaixa grupoBaixaPagamento;
	private GrupoDeBaixa grupoBaixaRecebimento;

	@Id
	@Column(name = "ID_APURACAO_VALORES_COOPERADOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_VALORES_COOPERADOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = GrupoDeBaixa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_BAIXA_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoBaixaPagamento.identificador", name = "Grupo Baixa Pagamento") })
	@DinamycReportMethods(name = "Grupo Baixa Pagamento")
	public GrupoDeBaixa getGrupoBaixaPagamento() {
		return grupoBaixaPagamento;
	}

	public void setGrupoBaixaPagamento(GrupoDeBaixa grupoBaixaPagamento) {
		this.grupoBaixaPagamento = grupoBaixaPagamento;
	}

	@ManyToOne(targetEntity = GrupoDeBaixa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRUPO_BAIXA_RECEBIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "grupoBaixaRecebimento.identificador", name = "Grupo Baixa Recebimento") })
	@DinamycReportMethods(name = "Grupo Baixa Recebimento")
	public GrupoDeBaixa getGrupoBaixaRecebimento() {
		return grupoBaixaRecebimento;
	}

	public void setGrupoBaixaRecebimento(GrupoDeBaixa grupoBaixaRecebimento) {
		this.grupoBaixaRecebimento = grupoBaixaRecebimento;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoValoresCooperados))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoValoresCooperados castOther = (ApuracaoValoresCooperados) other;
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
