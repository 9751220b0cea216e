package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * One row of the holiday/company link: the table behind Feriado.getEmpresas(), read as an entity by
 * the holiday queries. Its key is the pair holiday and company.
 */
@Entity
@Table(name = "FERIADO_EMPRESA")
@DinamycReportClass(name = "Feriado Empresa")
@QueryClassFinder(name = "Feriado Empresa")
public class FeriadoEmpresa implements Serializable {

	private Feriado feriado;
	private Empresa empresa;

	@Id
	@ManyToOne(targetEntity = Feriado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FERIADO", nullable = false)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "feriado.identificador", name = "Feriado") })
	@DinamycReportMethods(name = "Feriado")
	public Feriado getFeriado() {
		return feriado;
	}

	public void setFeriado(Feriado feriado) {
		this.feriado = feriado;
	}

	@Id
	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA", nullable = false)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getFeriado()) + "-" + String.valueOf(this.getEmpresa());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FeriadoEmpresa))
			return false;
		FeriadoEmpresa castOther = (FeriadoEmpresa) other;
		return new EqualsBuilder().append(this.getFeriado(), castOther.getFeriado()).append(this.getEmpresa(), castOther.getEmpresa()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getFeriado()).append(this.getEmpresa()).toHashCode();
	}

}
