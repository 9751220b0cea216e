/*
 * Maps rows of SECF_LANC_PARTE_A_LALUR to a JPA parent entity with two cascaded child lists:
 * registrosM305 of SecfContaParteBLalur and registrosM310 of SecfContabilParteALalur. It also
 * holds historico, indicators, tipo fields, a date-only periodo, valor and lazy links to SpedEcf
 * and SecfTabelaDinamica. Each child's secfLancParteALalur property writes the shared join column
 * ID_SECF_LANC_PARTE_A_LALUR, so the parent side and the child side must both be set before a
 * save. Saving or removing the parent carries the children with it, and identity rests on
 * identificador alone.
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
@Table(name = "SECF_LANC_PARTE_A_LALUR")
@DinamycReportClass(name = "Secf Lanc Parte ALalur")
@QueryClassFinder(name = "Secf Lanc Parte ALalur")
public class SecfLancParteALalur implements Serializable {

	private Long identificador;
	private String historico;
	private Short indicadorRelacao;
	private Date periodo;
	/**
	 * Initialized to empty lists so callers can add children at once; nothing stops a setter from
	 * storing null.
	 */
	private List<SecfContaParteBLalur> registrosM305 = new ArrayList<SecfContaParteBLalur>();
	private List<SecfContabilParteALalur> registrosM310 = new ArrayList<SecfContabilParteALalur>();
	private SpedEcf spedEcf;
	private SecfTabelaDinamica tabelaDinamica;
	private Short tipo;
	private Short tipoLancamento;
	private Double valor;

	@Id
	@Column(name = "ID_SECF_LANC_PARTE_A_LALUR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SECF_LANC_PARTE_A_LALUR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "HISTORICO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "historico", name = "Historico") })
	@DinamycReportMethods(name = "Historico")
	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	@Column(name = "INDICADOR_RELACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorRelacao", name = "Indicador Relacao") })
	@DinamycReportMethods(name = "Indicador Relacao")
	public Short getIndicadorRelacao() {
		return indicadorRelacao;
	}

	public void setIndicadorRelacao(Short indicadorRelacao) {
		this.indicadorRelacao = indicadorRelacao;
	}

	/**
	 * TemporalType.DATE drops the time of day, so a periodo set with a time reads back at the
	 * start of that day.
	 */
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
	 * mappedBy names SecfContaParteBLalur.secfLancParteALalur, whose getter carries the join
	 * column, so adding a child here without calling its setSecfLancParteALalur leaves that column
	 * empty. With orphanRemoval, removing an element and flushing deletes that child's row. The
	 * list is fetched by its own select when first read.
	 */
	@OneToMany(mappedBy = "secfLancParteALalur", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Registros M305")
	public List<SecfContaParteBLalur> getRegistrosM305() {
		return registrosM305;
	}

	/**
	 * Replacing the list on a managed instance loses Hibernate's tracked collection for orphan
	 * removal; change the contents of the returned list instead.
	 */
	public void setRegistrosM305(List<SecfContaParteBLalur> registrosM305) {
		this.registrosM305 = registrosM305;
	}

	/**
	 * Same rules as registrosM305, applied to SecfContabilParteALalur rows; removing this parent
	 * deletes both child lists through the cascade.
	 */
	@OneToMany(mappedBy = "secfLancParteALalur", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Registros M310")
	public List<SecfContabilParteALalur> getRegistrosM310() {
		return registrosM310;
	}

	public void setRegistrosM310(List<SecfContabilParteALalur> registrosM310) {
		this.registrosM310 = registrosM310;
	}

	@ManyToOne(targetEntity = SpedEcf.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SPED_ECF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "spedEcf.identificador", name = "Sped Ecf") })
	@DinamycReportMethods(name = "Sped Ecf")
	public SpedEcf getSpedEcf() {
		return spedEcf;
	}

	public void setSpedEcf(SpedEcf spedEcf) {
		this.spedEcf = spedEcf;
	}

	/**
	 * Lazy join on ID_TABELA_DINAMICA; the getter may return an uninitialized proxy, so read it
	 * inside an open persistence context.
	 */
	@ManyToOne(targetEntity = SecfTabelaDinamica.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TABELA_DINAMICA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tabelaDinamica.identificador", name = "Tabela Dinamica") })
	@DinamycReportMethods(name = "Tabela Dinamica")
	public SecfTabelaDinamica getTabelaDinamica() {
		return tabelaDinamica;
	}

	public void setTabelaDinamica(SecfTabelaDinamica tabelaDinamica) {
		this.tabelaDinamica = tabelaDinamica;
	}

	@Column(name = "TIPO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipo", name = "Tipo") })
	@DinamycReportMethods(name = "Tipo")
	public Short getTipo() {
		return tipo;
	}

	public void setTipo(Short tipo) {
		this.tipo = tipo;
	}

	@Column(name = "TIPO_LANCAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoLancamento", name = "Tipo Lancamento") })
	@DinamycReportMethods(name = "Tipo Lancamento")
	public Short getTipoLancamento() {
		return tipoLancamento;
	}

	public void setTipoLancamento(Short tipoLancamento) {
		this.tipoLancamento = tipoLancamento;
	}

	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		// Only the id is printed, e.g. 8, or null for an unsaved instance, so the child lists are
		// never touched.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SecfLancParteALalur))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		SecfLancParteALalur castOther = (SecfLancParteALalur) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Example: instances with id 8 are equal regardless of historico, valor or either
			// child list.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder yields 17*37 plus the id's hash, so id 8 gives 637 and a null id 629.
		// Equal ids therefore always hash alike.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
