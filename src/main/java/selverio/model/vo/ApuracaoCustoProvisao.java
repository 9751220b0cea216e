/*
 * Maps table APURACAO_CUSTO_PROVISAO to an entity tied lazily to an Empresa, with a date-only
 * periodo and a list of ItemCustoMensalColaborador rows that it owns. The list is the inverse side
 * of a property named apuracaoCusto in the item class and cascades every operation with orphan
 * removal. Saving or deleting this entity does the same to its items, and an item removed from the
 * list is deleted at flush.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "APURACAO_CUSTO_PROVISAO")
@DinamycReportClass(name = "Apuracao Custo Provisao")
@QueryClassFinder(name = "Apuracao Custo Provisao")
public class ApuracaoCustoProvisao implements Serializable {

	private Long identificador;
	private Empresa empresa;
	/**
	 * Stored as DATE, so only the day part of periodo survives a save, and nothing here forces it
	 * to a particular day of the month.
	 */
	private Date periodo;
	/**
	 * The list is empty from the start, so items can be added to a new instance directly. Each
	 * item must also have its apuracaoCusto set to this object for the foreign key to be written.
	 */
	private List<ItemCustoMensalColaborador> itensCusto = new ArrayList<ItemCustoMensalColaborador>();

	/**
	 * The id is null until persist draws one from GEN_APURACAO_CUSTO_PROVISAO.
	 */
	@Id
	@Column(name = "ID_APURACAO_CUSTO_PROVISAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_CUSTO_PROVISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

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

	@Column(name = "PERIODO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodo", name = "Periodo") })
	@DinamycReportMethods(name = "Periodo")
	public Date getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Date periodo) {
		this.periodo = periodo;
	}

	/**
	 * mappedBy refers to the item's property by name, so renaming apuracaoCusto there requires the
	 * same change here. On a managed instance, modify this list in place rather than swapping it
	 * with setItensCusto, because orphan removal tracks the loaded collection.
	 */
	@OneToMany(mappedBy = "apuracaoCusto", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Itens Custo")
	public List<ItemCustoMensalColaborador> getItensCusto() {
		return itensCusto;
	}

	public void setItensCusto(List<ItemCustoMensalColaborador> itensCusto) {
		this.itensCusto = itensCusto;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoCustoProvisao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoCustoProvisao castOther = (ApuracaoCustoProvisao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 17*37 = 629, and id 7 hashes to 636.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
