/*
 * Maps one row of APURACAO_COFINS_M800 under an ApuracaoCofins parent, separate from the M600
 * branch. It owns a list of ApuracaoCofinsM810 rows and references an IncidenciaPisCofins through
 * ID_INCIDENCIA_COFINS. valorTotalReceitaBruta is its only amount and is not summed from the
 * children here. Children link back through their apuracaoCofinsM800 field, which owns the foreign
 * key. Equality and hashing rest on the generated id.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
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

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "APURACAO_COFINS_M800")
@DinamycReportClass(name = "Apuracao Cofins M800")
@QueryClassFinder(name = "Apuracao Cofins M800")
public class ApuracaoCofinsM800 implements Serializable {

	private Long identificador;
	private ApuracaoCofins apuracaoCofins;
	private List<ApuracaoCofinsM810> apuracaoCofinsM810 = new ArrayList<ApuracaoCofinsM810>();
	/**
	 * The field is named incidenciaCofins but typed IncidenciaPisCofins. The query path below uses
	 * this field name, so renaming the property means editing that string too.
	 */
	private IncidenciaPisCofins incidenciaCofins;
	/**
	 * Stored as set. Nothing in this class adds up the valorReceitaBruta of the M810 children into
	 * it.
	 */
	private Double valorTotalReceitaBruta = 0.0;

	/**
	 * The id comes from GEN_APURACAO_COFINS_M800 on persist and is null before.
	 */
	@Id
	@Column(name = "ID_APURACAO_COFINS_M800", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_COFINS_M800")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = ApuracaoCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoCofins.identificador", name = "Apuracao Cofins") })
	@DinamycReportMethods(name = "Apuracao Cofins")
	public ApuracaoCofins getApuracaoCofins() {
		return apuracaoCofins;
	}

	public void setApuracaoCofins(ApuracaoCofins apuracaoCofins) {
		this.apuracaoCofins = apuracaoCofins;
	}

	/**
	 * cascade ALL with orphanRemoval means removing an M810 from this list deletes its row. A
	 * child added here also needs setApuracaoCofinsM800 so its foreign key is written.
	 */
	@OneToMany(mappedBy = "apuracaoCofinsM800", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Apuracao Cofins M810")
	public List<ApuracaoCofinsM810> getApuracaoCofinsM810() {
		return apuracaoCofinsM810;
	}

	/**
	 * Replacing the list on a loaded record makes Hibernate reject the orphan-tracked collection
	 * at flush. Modify the existing list instead.
	 */
	public void setApuracaoCofinsM810(List<ApuracaoCofinsM810> apuracaoCofinsM810) {
		this.apuracaoCofinsM810 = apuracaoCofinsM810;
	}

	@ManyToOne(targetEntity = IncidenciaPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaCofins.identificador", name = "Incidencia Cofins") })
	@DinamycReportMethods(name = "Incidencia Cofins")
	public IncidenciaPisCofins getIncidenciaCofins() {
		return incidenciaCofins;
	}

	public void setIncidenciaCofins(IncidenciaPisCofins incidenciaCofins) {
		this.incidenciaCofins = incidenciaCofins;
	}

	@Column(name = "VALOR_TOTAL_RECEITA_BRUTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotalReceitaBruta", name = "Valor Total Receita Bruta") })
	@DinamycReportMethods(name = "Valor Total Receita Bruta")
	public Double getValorTotalReceitaBruta() {
		return valorTotalReceitaBruta;
	}

	public void setValorTotalReceitaBruta(Double valorTotalReceitaBruta) {
		this.valorTotalReceitaBruta = valorTotalReceitaBruta;
	}

	@Override
	public String toString() {
		// Shows only the id, so unsaved records print "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoCofinsM800))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoCofinsM800 castOther = (ApuracaoCofinsM800) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashing by id alone means the hash changes from 629 (null id) to 629 plus the id's hash
		// once saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
