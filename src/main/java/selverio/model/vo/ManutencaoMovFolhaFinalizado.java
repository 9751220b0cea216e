/*
 * Maps MANUTENCAO_MOV_FOLHA_FINALIZADO as a JPA entity that stores an FGTS base and an FGTS value
 * against one MovimentoFolha, reached through a lazy many-to-one link. Every column and the link
 * are exposed to the report and query-finder annotations. No code here computes one amount from
 * the other; both are plain stored values. Identity methods use only the generated id.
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
@Table(name = "MANUTENCAO_MOV_FOLHA_FINALIZADO")
@DinamycReportClass(name = "Manutencao Mov Folha Finalizado")
@QueryClassFinder(name = "Manutencao Mov Folha Finalizado")
public class ManutencaoMovFolhaFinalizado implements Serializable {

	private Long identificador;
	/**
	 * Boxed Double, so a null becomes SQL NULL in BASE_FGTS instead of 0.
	 */
	private Double baseFgts;
	/**
	 * Foreign key ID_MOVIMENTO_FOLHA. It may be null, since the join column keeps the default
	 * nullable setting.
	 */
	private MovimentoFolha movimentoFolha;
	private Double valorFgts;

	/**
	 * The column and sequence names are shortened (ID_MANUTENCAO_MOV_FOLHA_FINALIZ,
	 * GEN_MANUTENCAO_MOV_FOLHA_FINALI) and must match the schema letter for letter.
	 */
	@Id
	@Column(name = "ID_MANUTENCAO_MOV_FOLHA_FINALIZ", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_MANUTENCAO_MOV_FOLHA_FINALI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "BASE_FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baseFgts", name = "Base Fgts") })
	@DinamycReportMethods(name = "Base Fgts")
	public Double getBaseFgts() {
		return baseFgts;
	}

	public void setBaseFgts(Double baseFgts) {
		this.baseFgts = baseFgts;
	}

	/**
	 * Lazy, so the movement is loaded on first use, which may require an open persistence context.
	 * It is filtered by movimentoFolha.identificador.
	 */
	@ManyToOne(targetEntity = MovimentoFolha.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MOVIMENTO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentoFolha.identificador", name = "Movimento Folha") })
	@DinamycReportMethods(name = "Movimento Folha")
	public MovimentoFolha getMovimentoFolha() {
		return movimentoFolha;
	}

	public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
		this.movimentoFolha = movimentoFolha;
	}

	/**
	 * Written as given, with no check against baseFgts.
	 */
	@Column(name = "VALOR_FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorFgts", name = "Valor Fgts") })
	@DinamycReportMethods(name = "Valor Fgts")
	public Double getValorFgts() {
		return valorFgts;
	}

	public void setValorFgts(Double valorFgts) {
		this.valorFgts = valorFgts;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Amounts take no part in equality. Example: two rows with id 40 but different valorFgts
		// compare equal.
		if (!(other instanceof ManutencaoMovFolhaFinalizado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ManutencaoMovFolhaFinalizado castOther = (ManutencaoMovFolhaFinalizado) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Derived from the id only, like equals. Unsaved rows all hash to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
