/*
 * Persists a cut-off date under a sequence-generated id in table ARQUIVA_SALDO_ESTOQUE. The id
 * also gives the entity its text form, its equality key and its hash. Because @Id sits on a
 * getter, the persistence provider reads and writes state through the getter/setter pairs, so any
 * logic added to them runs on every load and flush.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ARQUIVA_SALDO_ESTOQUE")
@DinamycReportClass(name = "Arquiva Saldo Estoque")
@QueryClassFinder(name = "Arquiva Saldo Estoque")
public class ArquivaSaldoEstoque implements Serializable {

	private Long identificador;
	private Date dataCorte;

	/**
	 * The id comes from the generator named "sequence", which draws from database sequence
	 * GEN_ARQUIVA_SALDO_ESTOQUE; unless set by hand it is null until the entity is persisted.
	 */
	@Id
	@Column(name = "ID_ARQUIVA_SALDO_ESTOQUE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ARQUIVA_SALDO_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so a time such as 14:30 set here does not
	 * survive a save and reload.
	 */
	@Column(name = "DATA_CORTE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCorte", name = "Data Corte") })
	@DinamycReportMethods(name = "Data Corte")
	public Date getDataCorte() {
		return dataCorte;
	}

	public void setDataCorte(Date dataCorte) {
		this.dataCorte = dataCorte;
	}

	@Override
	public String toString() {
		// Gives "null" for an entity not yet saved, because String.valueOf turns a null Long into
		// that text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ArquivaSaldoEstoque))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ArquivaSaldoEstoque castOther = (ArquivaSaldoEstoque) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash follows the id alone, so it changes when the id is first assigned; an unsaved
		// instance put in a HashSet may not be found there after it is saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
