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
@Table(name = "SPED_PIS_COFINS")
@DinamycReportClass(name = "Sped Pis Cofins")
@QueryClassFinder(name = "Sped Pis Cofins")
public class SpedPisCofins implements Serializable {

	private Long identificador;
	private Date dataFinal;
	private List<EstoqueAberturaSpedPisCofins> registrosF150 = new ArrayList<EstoqueAberturaSpedPisCofins>();
	private List<BaixaTituloSpedCofins> registrosF600Cofins = new ArrayList<BaixaTituloSpedCofins>();
	private List<BaixaTituloSpedPis> registrosF600Pis = new ArrayList<BaixaTituloSpedPis>();

	@Id
	@Column(name = "ID_SPED_PIS_COFINS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SPED_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "DATA_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinal", name = "Data Final") })
	@DinamycReportMethods(name = "Data Final")
	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@OneToMany(mappedBy = "spedPisCofins", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Registros F150")
	public List<EstoqueAberturaSpedPisCofins> getRegistrosF150() {
		return registrosF150;
	}

	public void setRegistrosF150(List<EstoqueAberturaSpedPisCofins> registrosF150) {
		this.registrosF150 = registrosF150;
	}

	@OneToMany(mappedBy = "spedPisCofins", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Registros F600 Cofins")
	public List<BaixaTituloSpedCofins> getRegistrosF600Cofins() {
		return registrosF600Cofins;
	}

	public void setRegistrosF600Cofins(List<BaixaTituloSpedCofins> registrosF600Cofins) {
		this.registrosF600Cofins = registrosF600Cofins;
	}

	@OneToMany(mappedBy = "spedPisCofins", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Registros F600 Pis")
	public List<BaixaTituloSpedPis> getRegistrosF600Pis() {
		return registrosF600Pis;
	}

	public void setRegistrosF600Pis(List<BaixaTituloSpedPis> registrosF600Pis) {
		this.registrosF600Pis = registrosF600Pis;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SpedPisCofins))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SpedPisCofins castOther = (SpedPisCofins) other;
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
