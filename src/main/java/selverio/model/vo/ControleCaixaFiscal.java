/*
 * Maps a CONTROLE_CAIXA_FISCAL row that links a CaixaFiscal, a day-only dataAbertura and two
 * MovimentoBancario rows held in separate foreign-key columns. The CaixaFiscal link has no
 * cascade. Both MovimentoBancario links cascade every operation, so persisting or merging this
 * record writes the referenced movements too, and removing it deletes them. All three associations
 * load lazily, and equality and hashing use only the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "CONTROLE_CAIXA_FISCAL")
@DinamycReportClass(name = "Controle Caixa Fiscal")
@QueryClassFinder(name = "Controle Caixa Fiscal")
public class ControleCaixaFiscal implements Serializable {

	private Long identificador;
	private CaixaFiscal caixaFiscal;
	private Date dataAbertura;
	private MovimentoBancario movimentoBancario;
	private MovimentoBancario movimentoBancarioDiferenca;

	/**
	 * The id is drawn from GEN_CONTROLE_CAIXA_FISCAL when the entity is persisted. It is null on a
	 * new instance, which until then equals only itself.
	 */
	@Id
	@Column(name = "ID_CONTROLE_CAIXA_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONTROLE_CAIXA_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * There is no cascade here, so the CaixaFiscal must already be persisted or managed when this
	 * record is flushed. Deleting this record leaves it untouched.
	 */
	@ManyToOne(targetEntity = CaixaFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CAIXA_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "caixaFiscal.identificador", name = "Caixa Fiscal") })
	@DinamycReportMethods(name = "Caixa Fiscal")
	public CaixaFiscal getCaixaFiscal() {
		return caixaFiscal;
	}

	public void setCaixaFiscal(CaixaFiscal caixaFiscal) {
		this.caixaFiscal = caixaFiscal;
	}

	/**
	 * TemporalType.DATE stores only the day, so any time of day set on the Date is lost on write.
	 */
	@Column(name = "DATA_ABERTURA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAbertura", name = "Data Abertura") })
	@DinamycReportMethods(name = "Data Abertura")
	public Date getDataAbertura() {
		return dataAbertura;
	}

	public void setDataAbertura(Date dataAbertura) {
		this.dataAbertura = dataAbertura;
	}

	/**
	 * CascadeType.ALL includes PERSIST and REMOVE. A new MovimentoBancario set here is saved
	 * together with this record without a separate save, and deleting this record deletes that
	 * movement as well.
	 */
	@ManyToOne(targetEntity = MovimentoBancario.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_MOVIMENTO_BANCARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentoBancario.identificador", name = "Movimento Bancario") })
	@DinamycReportMethods(name = "Movimento Bancario")
	public MovimentoBancario getMovimentoBancario() {
		return movimentoBancario;
	}

	public void setMovimentoBancario(MovimentoBancario movimentoBancario) {
		this.movimentoBancario = movimentoBancario;
	}

	/**
	 * Refers to a second MovimentoBancario through its own column,
	 * ID_MOVIMENTO_BANCARIO_DIFERENCA, with the same full cascade. Its movement is also saved with
	 * this record and removed with it, independently of movimentoBancario.
	 */
	@ManyToOne(targetEntity = MovimentoBancario.class, fetch = FetchType.LAZY, cascade = CascadeType.ALL)
	@JoinColumn(name = "ID_MOVIMENTO_BANCARIO_DIFERENCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "movimentoBancarioDiferenca.identificador", name = "Movimento Bancario Diferenca") })
	@DinamycReportMethods(name = "Movimento Bancario Diferenca")
	public MovimentoBancario getMovimentoBancarioDiferenca() {
		return movimentoBancarioDiferenca;
	}

	public void setMovimentoBancarioDiferenca(MovimentoBancario movimentoBancarioDiferenca) {
		this.movimentoBancarioDiferenca = movimentoBancarioDiferenca;
	}

	@Override
	public String toString() {
		// Prints the id, or "null" before the record is persisted.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ControleCaixaFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ControleCaixaFiscal castOther = (ControleCaixaFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's 17 and 37, a null id hashes to 629 and id 3 hashes to 632. Set
		// the id before keying a hash-based collection by an instance.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
