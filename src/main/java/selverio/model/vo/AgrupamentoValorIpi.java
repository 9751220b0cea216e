/*
 * Maps one row of AGRUPAMENTO_VALOR_IPI to a JPA entity that holds three Double amounts and lazy
 * many-to-one links to an ApuracaoIPI, a Cfop and an IncidenciaIpi. Because @Id sits on a getter,
 * the provider uses property access. It therefore reads and writes persistent state through these
 * getters and setters, not through the fields. Each getter also carries the finder and report
 * annotations that list its property under a label. Equality, hashing and the text form depend
 * only on the generated identificador, read through getIdentificador().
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
@Table(name = "AGRUPAMENTO_VALOR_IPI")
@DinamycReportClass(name = "Agrupamento Valor Ipi")
@QueryClassFinder(name = "Agrupamento Valor Ipi")
public class AgrupamentoValorIpi implements Serializable {

	private Long identificador;
	private ApuracaoIPI apuracaoIPI;
	/**
	 * Amounts start at 0.0 on a new object. Loading a NULL column through the setter, or passing
	 * null to it, leaves them null, so code that unboxes them must allow for that.
	 */
	private Double baseCalculo = 0.0;
	private Cfop cfop;
	private IncidenciaIpi incidenciaIpi;
	private Double valorContabil = 0.0;
	private Double valorIpi = 0.0;

	/**
	 * The id comes from sequence GEN_AGRUPAMENTO_VALOR_IPI, through the generator named sequence,
	 * when the entity is persisted; before that it is null.
	 */
	@Id
	@Column(name = "ID_AGRUPAMENTO_VALOR_IPI", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_AGRUPAMENTO_VALOR_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch means this reference may be an uninitialised proxy whose fields load only inside
	 * an open persistence context. On save, its id is written to ID_APURACAO_IPI.
	 */
	@ManyToOne(targetEntity = ApuracaoIPI.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoIPI.identificador", name = "Apuracao IPI") })
	@DinamycReportMethods(name = "Apuracao IPI")
	public ApuracaoIPI getApuracaoIPI() {
		return apuracaoIPI;
	}

	public void setApuracaoIPI(ApuracaoIPI apuracaoIPI) {
		this.apuracaoIPI = apuracaoIPI;
	}

	@Column(name = "BASE_CALCULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "baseCalculo", name = "Base Calculo") })
	@DinamycReportMethods(name = "Base Calculo")
	public Double getBaseCalculo() {
		return baseCalculo;
	}

	public void setBaseCalculo(Double baseCalculo) {
		this.baseCalculo = baseCalculo;
	}

	@ManyToOne(targetEntity = Cfop.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CFOP")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cfop.identificador", name = "Cfop") })
	@DinamycReportMethods(name = "Cfop")
	public Cfop getCfop() {
		return cfop;
	}

	public void setCfop(Cfop cfop) {
		this.cfop = cfop;
	}

	@ManyToOne(targetEntity = IncidenciaIpi.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INCIDENCIA_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaIpi.identificador", name = "Incidencia Ipi") })
	@DinamycReportMethods(name = "Incidencia Ipi")
	public IncidenciaIpi getIncidenciaIpi() {
		return incidenciaIpi;
	}

	public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
		this.incidenciaIpi = incidenciaIpi;
	}

	@Column(name = "VALOR_CONTABIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorContabil", name = "Valor Contabil") })
	@DinamycReportMethods(name = "Valor Contabil")
	public Double getValorContabil() {
		return valorContabil;
	}

	public void setValorContabil(Double valorContabil) {
		this.valorContabil = valorContabil;
	}

	@Column(name = "VALOR_IPI")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorIpi", name = "Valor Ipi") })
	@DinamycReportMethods(name = "Valor Ipi")
	public Double getValorIpi() {
		return valorIpi;
	}

	public void setValorIpi(Double valorIpi) {
		this.valorIpi = valorIpi;
	}

	@Override
	public String toString() {
		// String.valueOf prints an unsaved row as null and a row with id 42 as 42.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AgrupamentoValorIpi))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AgrupamentoValorIpi castOther = (AgrupamentoValorIpi) other;
		// Example: two rows with id 7 are equal even if their amounts differ. A row with id 7 and
		// an unsaved copy are equal only if both references are the same object.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, which matches equals for saved rows. All instances with a
		// null id share one hash, and an instance's hash changes once its id is assigned.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
