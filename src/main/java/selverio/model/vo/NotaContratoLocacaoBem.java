/*
 * Maps one row of NOTA_CONTRATO_LOCACAO_BEM as a JPA entity. The mapping annotations sit on the
 * getters, so the provider reads and writes state through these accessors. Each row holds a value
 * and two lazy many-to-one links: one to an Equipamento through ID_ATIVO and one to a
 * NotaContratoLocacao through ID_NOTA_CONTRATO_LOCACAO. The generated identificador alone drives
 * equals, hashCode and toString.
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
@Table(name = "NOTA_CONTRATO_LOCACAO_BEM")
@DinamycReportClass(name = "Nota Contrato Locacao Bem")
@QueryClassFinder(name = "Nota Contrato Locacao Bem")
public class NotaContratoLocacaoBem implements Serializable {

	/**
	 * Null until persist draws a value from the GEN_NOTA_CONTRATO_LOCACAO_BEM sequence, and every
	 * identity method below reads it.
	 */
	private Long identificador;
	private Equipamento ativo;
	private Double valor;
	private NotaContratoLocacao notaContratoLocacao;

	@Id
	@Column(name = "ID_NOTA_CONTRATO_LOCACAO_BEM", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_NOTA_CONTRATO_LOCACAO_BEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The getter may return an uninitialized proxy, which fails if first touched after its session
	 * closes. No cascade is declared, so the Equipamento must already be persisted.
	 */
	@ManyToOne(targetEntity = Equipamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo.identificador", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Equipamento getAtivo() {
		return ativo;
	}

	public void setAtivo(Equipamento ativo) {
		this.ativo = ativo;
	}

	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@ManyToOne(targetEntity = NotaContratoLocacao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_CONTRATO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaContratoLocacao.identificador", name = "Nota Contrato Locacao") })
	@DinamycReportMethods(name = "Nota Contrato Locacao")
	public NotaContratoLocacao getNotaContratoLocacao() {
		return notaContratoLocacao;
	}

	public void setNotaContratoLocacao(NotaContratoLocacao notaContratoLocacao) {
		this.notaContratoLocacao = notaContratoLocacao;
	}

	/**
	 * Returns the id as text, so an unsaved instance prints as the word null.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NotaContratoLocacaoBem))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NotaContratoLocacaoBem castOther = (NotaContratoLocacaoBem) other;
		// Example: two loaded copies with id 7 are equal even though they are distinct objects,
		// while one with id 7 and one with a null id are equal only if they are the same object.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's defaults of 17 and 37, a null id gives 17*37 = 629 and id 5 gives
		// 629 + 5 = 634, so the hash changes at the moment persist assigns the id.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
