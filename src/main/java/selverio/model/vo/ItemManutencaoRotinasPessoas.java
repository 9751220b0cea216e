/*
 * Persists one row of ITEM_MANUTENCAO_ROTINAS_PESSOAS: a generated id, two date-only values, and
 * lazy links to a Pessoa, a RotinaPeriodica and an earlier row of the same table. The itemAnterior
 * link lets rows form a backward chain, each pointing at its predecessor through ID_ITEM_ANTERIOR.
 * State is mapped through the getters, since @Id is on a getter, and equality and hashing use only
 * the id, which stays null until insert.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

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
@Table(name = "ITEM_MANUTENCAO_ROTINAS_PESSOAS")
@DinamycReportClass(name = "Item Manutencao Rotinas Pessoas")
@QueryClassFinder(name = "Item Manutencao Rotinas Pessoas")
public class ItemManutencaoRotinasPessoas implements Serializable {

	private Long identificador;
	private Date dataRelizacao;
	private Date dataVencimento;
	private Pessoa pessoa;
	private ItemManutencaoRotinasPessoas itemAnterior;
	private RotinaPeriodica rotina;

	@Id
	@Column(name = "ID_ITEM_MANUTENCAO_ROTINAS_PESS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_MANUTENCAO_ROTINAS_PES")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE stores only the calendar date, so any time of day set on the Date is lost
	 * after a round trip through the database.
	 */
	@Column(name = "DATA_RELIZACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataRelizacao", name = "Data Relizacao") })
	@DinamycReportMethods(name = "Data Relizacao")
	public Date getDataRelizacao() {
		return dataRelizacao;
	}

	public void setDataRelizacao(Date dataRelizacao) {
		this.dataRelizacao = dataRelizacao;
	}

	/**
	 * Stored date-only like dataRelizacao; the two dates are independent columns and this class
	 * sets no relation between them.
	 */
	@Column(name = "DATA_VENCIMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencimento", name = "Data Vencimento") })
	@DinamycReportMethods(name = "Data Vencimento")
	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	/**
	 * Loaded lazily; reading the Pessoa outside an open session can fail once the proxy needs
	 * initializing.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoa.identificador", name = "Pessoa") })
	@DinamycReportMethods(name = "Pessoa")
	public Pessoa getPessoa() {
		return pessoa;
	}

	public void setPessoa(Pessoa pessoa) {
		this.pessoa = pessoa;
	}

	/**
	 * Self-reference to another row of this table; following it step by step walks the chain, a
	 * null ends it, and each step is a separate lazy load.
	 */
	@ManyToOne(targetEntity = ItemManutencaoRotinasPessoas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_ANTERIOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemAnterior.identificador", name = "Item Anterior") })
	@DinamycReportMethods(name = "Item Anterior")
	public ItemManutencaoRotinasPessoas getItemAnterior() {
		return itemAnterior;
	}

	public void setItemAnterior(ItemManutencaoRotinasPessoas itemAnterior) {
		this.itemAnterior = itemAnterior;
	}

	/**
	 * Lazy link through ID_ROTINA; the finder path targets the routine's identificador.
	 */
	@ManyToOne(targetEntity = RotinaPeriodica.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ROTINA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "rotina.identificador", name = "Rotina") })
	@DinamycReportMethods(name = "Rotina")
	public RotinaPeriodica getRotina() {
		return rotina;
	}

	public void setRotina(RotinaPeriodica rotina) {
		this.rotina = rotina;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemManutencaoRotinasPessoas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemManutencaoRotinasPessoas castOther = (ItemManutencaoRotinasPessoas) other;
		// Two unsaved rows with the same dates and links are still unequal unless they are the
		// same object.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id, which keeps it consistent with equals for saved rows.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
