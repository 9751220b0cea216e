/*
 * Maps one row of BORD_CHEQUE_TERC_MOV_BANC, which links a BorderoChequesTerceiros, a
 * ChequeTerceiros and two MovimentoBancario rows, one through a credit column and one through a
 * debit column. Its borderoChequesTerceiros property is the owning side of the list that
 * BorderoChequesTerceiros maps with mappedBy, so the foreign key for that relation is written from
 * this object. All four links load lazily. Equality, hash and text rest on the generated id.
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
@Table(name = "BORD_CHEQUE_TERC_MOV_BANC")
@DinamycReportClass(name = "Bordero Cheque Terceiros Mov Bancario")
@QueryClassFinder(name = "Bordero Cheque Terceiros Mov Bancario")
public class BorderoChequeTerceirosMovBancario implements Serializable {

	private Long identificador;
	private BorderoChequesTerceiros borderoChequesTerceiros;
	private ChequeTerceiros chequeTerceiros;
	private MovimentoBancario movimentoBancarioCredito;
	private MovimentoBancario movimentoBancarioDebito;

	/**
	 * Filled from sequence GEN_BORD_CHEQUE_TERC_MOV_BANC on persist.
	 */
	@Id
	@Column(name = "ID_BORD_CHEQUE_TERC_MOV_BANC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_BORD_CHEQUE_TERC_MOV_BANC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This is the owning side, so adding this object to its bordero's list is not enough to set
	 * ID_BORDERO_CHEQUES_TERCEIROS. This setter must also receive that bordero, otherwise the
	 * column is written as null.
	 */
	@ManyToOne(targetEntity = BorderoChequesTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BORDERO_CHEQUES_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "borderoChequesTerceiros.identificador", name = "Bordero Cheques Terceiros") })
	@DinamycReportMethods(name = "Bordero Cheques Terceiros")
	public BorderoChequesTerceiros getBorderoChequesTerceiros() {
		return borderoChequesTerceiros;
	}

	public void setBorderoChequesTerceiros(BorderoChequesTerceiros borderoChequesTerceiros) {
		this.borderoChequesTerceiros = borderoChequesTerceiros;
	}

	@ManyToOne(targetEntity = ChequeTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CHEQUE_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chequeTerceiros.identificador", name = "Cheque Terceiros") })
	@DinamycReportMethods(name = "Cheque Terceiros")
	public ChequeTerceiros getChequeTerceiros() {
		return chequeTerceiros;
	}

	public void setChequeTerceiros(ChequeTerceiros chequeTerceiros) {
		this.chequeTerceiros = chequeTerceiros;
	}

	/**
	 * Both this and the debit link target MovimentoBancario but use separate columns,
	 * ID_MOVIMENTO_BANCARIO_CREDITO and ID_MOVIMENTO_BANCARIO_DEBITO. They may therefore point to
	 * different rows or be null independently, and nothing here checks that they differ.
	 */
	@ManyToOne(targetEntity = MovimentoBancario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MOVIMENTO_BANCARIO_CREDITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentoBancarioCredito.identificador", name = "Movimento Bancario Credito") })
	@DinamycReportMethods(name = "Movimento Bancario Credito")
	public MovimentoBancario getMovimentoBancarioCredito() {
		return movimentoBancarioCredito;
	}

	public void setMovimentoBancarioCredito(MovimentoBancario movimentoBancarioCredito) {
		this.movimentoBancarioCredito = movimentoBancarioCredito;
	}

	@ManyToOne(targetEntity = MovimentoBancario.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MOVIMENTO_BANCARIO_DEBITO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentoBancarioDebito.identificador", name = "Movimento Bancario Debito") })
	@DinamycReportMethods(name = "Movimento Bancario Debito")
	public MovimentoBancario getMovimentoBancarioDebito() {
		return movimentoBancarioDebito;
	}

	public void setMovimentoBancarioDebito(MovimentoBancario movimentoBancarioDebito) {
		this.movimentoBancarioDebito = movimentoBancarioDebito;
	}

	/**
	 * Reads only the id, so printing never triggers loading of the lazy links.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BorderoChequeTerceirosMovBancario))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		BorderoChequeTerceirosMovBancario castOther = (BorderoChequeTerceirosMovBancario) other;
		// Two rows are equal when their ids match, whatever their links hold.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 12 hashes to 17*37+12 = 641.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
