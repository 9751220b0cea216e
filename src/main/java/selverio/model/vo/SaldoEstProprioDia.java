/*
 * Maps a row with a generated key, a date, lazy many-to-one links to an Empresa and a GradeCor,
 * and a quantity. The two links are stored in this table's ID_EMPRESA and ID_GRADE_COR columns and
 * are loaded only on first access. All mapped values pass through the annotated getters, and the
 * key alone drives equality, hashing and the text form.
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
@Table(name = "SALDO_EST_PROPRIO_DIA")
@DinamycReportClass(name = "Saldo Est Proprio Dia")
@QueryClassFinder(name = "Saldo Est Proprio Dia")
public class SaldoEstProprioDia implements Serializable {

	private Long identificador;
	private Date dataSaldo;
	private Empresa empresa;
	private GradeCor gradeCor;
	private Double quantidade;

	@Id
	@Column(name = "ID_SALDO_EST_PROPRIO_DIA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SALDO_EST_PROPRIO_DIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE drops the time of day, so a value set at 14:30 is read back as midnight of
	 * that day.
	 */
	@Column(name = "DATA_SALDO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataSaldo", name = "Data Saldo") })
	@DinamycReportMethods(name = "Data Saldo")
	public Date getDataSaldo() {
		return dataSaldo;
	}

	public void setDataSaldo(Date dataSaldo) {
		this.dataSaldo = dataSaldo;
	}

	/**
	 * Only the foreign key comes with the row. Calling a method of the returned Empresa loads it,
	 * which with Hibernate needs an open session.
	 */
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * The same lazy rule applies as for the Empresa link. A null here leaves ID_GRADE_COR empty on
	 * save, since the link is optional by default.
	 */
	@ManyToOne(targetEntity = GradeCor.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "gradeCor.identificador", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public GradeCor getGradeCor() {
		return gradeCor;
	}

	public void setGradeCor(GradeCor gradeCor) {
		this.gradeCor = gradeCor;
	}

	/**
	 * This is a nullable wrapper, so an unset quantity stays null rather than 0. Sums over these
	 * rows must skip nulls or handle them.
	 */
	@Column(name = "QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidade", name = "Quantidade") })
	@DinamycReportMethods(name = "Quantidade")
	public Double getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Double quantidade) {
		this.quantidade = quantidade;
	}

	@Override
	public String toString() {
		// Prints the text null until the key is assigned.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and other types but lets subclasses through, so a lazy proxy of
		// this entity can equal a loaded instance.
		if (!(other instanceof SaldoEstProprioDia))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SaldoEstProprioDia castOther = (SaldoEstProprioDia) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// All instances with a null key share one hash, and the hash changes once the key is
		// assigned on save.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
