/*
 * Maps APURACAO_PIS_M210 as a middle level of the tree: each row belongs to an ApuracaoPisM200
 * through its own foreign key and owns a list of ApuracaoPisM220 children. It also refers to a
 * CodigoContribuicaoSocialPisCofins and stores a rate plus eight amounts. The class keeps the
 * values as given: no method relates the rate, base, adjustments and totals to one another, so
 * whoever fills them sets each one. The id comes from sequence GEN_APURACAO_PIS_M210, the provider
 * works through the getters and setters, and equality and hashing follow the id.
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
@Table(name = "APURACAO_PIS_M210")
@DinamycReportClass(name = "Apuracao Pis M210")
@QueryClassFinder(name = "Apuracao Pis M210")
public class ApuracaoPisM210 implements Serializable {

	private Long identificador;
	/**
	 * Every Double here starts at 0.0. A new instance therefore persists zeros, not nulls, for any
	 * value left unset, and a null reaches a column only when a setter is passed null.
	 */
	private Double aliquotaPis = 0.0;
	private ApuracaoPisM200 apuracaoPisM200;
	/**
	 * The list starts empty so it can be added to at once. The children are written only when each
	 * M220 points back through its apuracaoPisM210 property.
	 */
	private List<ApuracaoPisM220> apuracaoPisM220 = new ArrayList<ApuracaoPisM220>();
	/**
	 * This reference has no default and stays null until assigned. It is mapped lazily, further
	 * down.
	 */
	private CodigoContribuicaoSocialPisCofins codigoContribuicaoSocialPisCofins;
	private Double valorAjustesAcrescimo = 0.0;
	private Double valorAjustesReducao = 0.0;
	private Double valorBCContribuicao = 0.0;
	private Double valorContribuicaoApurado = 0.0;
	private Double valorContribuicaoDiferir = 0.0;
	private Double valorContribuicaoDiferirAnterior = 0.0;
	private Double valorReceitaBruta = 0.0;
	private Double valorTotalContribuicao = 0.0;

	@Id
	@Column(name = "ID_APURACAO_PIS_M210", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_PIS_M210")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ALIQUOTA_PIS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaPis", name = "Aliquota Pis") })
	@DinamycReportMethods(name = "Aliquota Pis")
	public Double getAliquotaPis() {
		return aliquotaPis;
	}

	public void setAliquotaPis(Double aliquotaPis) {
		this.aliquotaPis = aliquotaPis;
	}

	/**
	 * This property is the owner that ApuracaoPisM200's M210 list names in mappedBy. Adding this
	 * object to that list without setting this property leaves ID_APURACAO_PIS_M200 null.
	 */
	@ManyToOne(targetEntity = ApuracaoPisM200.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_PIS_M200")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoPisM200.identificador", name = "Apuracao Pis M200") })
	@DinamycReportMethods(name = "Apuracao Pis M200")
	public ApuracaoPisM200 getApuracaoPisM200() {
		return apuracaoPisM200;
	}

	public void setApuracaoPisM200(ApuracaoPisM200 apuracaoPisM200) {
		this.apuracaoPisM200 = apuracaoPisM200;
	}

	/**
	 * The M220 rows are owned through ApuracaoPisM220.apuracaoPisM210. They cascade all
	 * operations, are deleted when removed from this list, and are read with a separate select on
	 * first access.
	 */
	@OneToMany(mappedBy = "apuracaoPisM210", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Apuracao Pis M220")
	public List<ApuracaoPisM220> getApuracaoPisM220() {
		return apuracaoPisM220;
	}

	/**
	 * Passing null makes the getter return null, so code that iterates it would then need a check.
	 */
	public void setApuracaoPisM220(List<ApuracaoPisM220> apuracaoPisM220) {
		this.apuracaoPisM220 = apuracaoPisM220;
	}

	/**
	 * The join column name is shortened to ID_CODI_CONT_SOCIAL_PIS_COFINS while the property keeps
	 * the long name. SQL written against the table therefore uses the short name, and the finder
	 * uses the property path.
	 */
	@ManyToOne(targetEntity = CodigoContribuicaoSocialPisCofins.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CODI_CONT_SOCIAL_PIS_COFINS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoContribuicaoSocialPisCofins.identificador", name = "Codigo Contribuicao Social Pis Cofins") })
	@DinamycReportMethods(name = "Codigo Contribuicao Social Pis Cofins")
	public CodigoContribuicaoSocialPisCofins getCodigoContribuicaoSocialPisCofins() {
		return codigoContribuicaoSocialPisCofins;
	}

	public void setCodigoContribuicaoSocialPisCofins(CodigoContribuicaoSocialPisCofins codigoContribuicaoSocialPisCofins) {
		this.codigoContribuicaoSocialPisCofins = codigoContribuicaoSocialPisCofins;
	}

	@Column(name = "VALOR_AJUSTES_ACRESCIMO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAjustesAcrescimo", name = "Valor Ajustes Acrescimo") })
	@DinamycReportMethods(name = "Valor Ajustes Acrescimo")
	public Double getValorAjustesAcrescimo() {
		return valorAjustesAcrescimo;
	}

	public void setValorAjustesAcrescimo(Double valorAjustesAcrescimo) {
		this.valorAjustesAcrescimo = valorAjustesAcrescimo;
	}

	@Column(name = "VALOR_AJUSTES_REDUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAjustesReducao", name = "Valor Ajustes Reducao") })
	@DinamycReportMethods(name = "Valor Ajustes Reducao")
	public Double getValorAjustesReducao() {
		return valorAjustesReducao;
	}

	public void setValorAjustesReducao(Double valorAjustesReducao) {
		this.valorAjustesReducao = valorAjustesReducao;
	}

	/**
	 * The finder and report label "Valor BCContribuicao" is a plain string, separate from the
	 * column and the property name. Changing any one of the three leaves the other two as they
	 * were.
	 */
	@Column(name = "VALOR_BC_CONTRIBUICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorBCContribuicao", name = "Valor BCContribuicao") })
	@DinamycReportMethods(name = "Valor BCContribuicao")
	public Double getValorBCContribuicao() {
		return valorBCContribuicao;
	}

	public void setValorBCContribuicao(Double valorBCContribuicao) {
		this.valorBCContribuicao = valorBCContribuicao;
	}

	@Column(name = "VALOR_CONTRIBUICAO_APURADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorContribuicaoApurado", name = "Valor Contribuicao Apurado") })
	@DinamycReportMethods(name = "Valor Contribuicao Apurado")
	public Double getValorContribuicaoApurado() {
		return valorContribuicaoApurado;
	}

	public void setValorContribuicaoApurado(Double valorContribuicaoApurado) {
		this.valorContribuicaoApurado = valorContribuicaoApurado;
	}

	@Column(name = "VALOR_CONTRIBUICAO_DIFERIR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorContribuicaoDiferir", name = "Valor Contribuicao Diferir") })
	@DinamycReportMethods(name = "Valor Contribuicao Diferir")
	public Double getValorContribuicaoDiferir() {
		return valorContribuicaoDiferir;
	}

	public void setValorContribuicaoDiferir(Double valorContribuicaoDiferir) {
		this.valorContribuicaoDiferir = valorContribuicaoDiferir;
	}

	/**
	 * This column name is also shortened, to VALOR_CONT_DIFERIR_ANTERIOR, so it does not match the
	 * property name.
	 */
	@Column(name = "VALOR_CONT_DIFERIR_ANTERIOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorContribuicaoDiferirAnterior", name = "Valor Contribuicao Diferir Anterior") })
	@DinamycReportMethods(name = "Valor Contribuicao Diferir Anterior")
	public Double getValorContribuicaoDiferirAnterior() {
		return valorContribuicaoDiferirAnterior;
	}

	public void setValorContribuicaoDiferirAnterior(Double valorContribuicaoDiferirAnterior) {
		this.valorContribuicaoDiferirAnterior = valorContribuicaoDiferirAnterior;
	}

	@Column(name = "VALOR_RECEITA_BRUTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorReceitaBruta", name = "Valor Receita Bruta") })
	@DinamycReportMethods(name = "Valor Receita Bruta")
	public Double getValorReceitaBruta() {
		return valorReceitaBruta;
	}

	public void setValorReceitaBruta(Double valorReceitaBruta) {
		this.valorReceitaBruta = valorReceitaBruta;
	}

	@Column(name = "VALOR_TOTAL_CONTRIBUICAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorTotalContribuicao", name = "Valor Total Contribuicao") })
	@DinamycReportMethods(name = "Valor Total Contribuicao")
	public Double getValorTotalContribuicao() {
		return valorTotalContribuicao;
	}

	public void setValorTotalContribuicao(Double valorTotalContribuicao) {
		this.valorTotalContribuicao = valorTotalContribuicao;
	}

	@Override
	public String toString() {
		// Shows only the id, or "null" before persist, never the amounts.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoPisM210))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoPisM210 castOther = (ApuracaoPisM210) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// When either id is missing, this is reference equality. For example, an M210 loaded with
		// id 4 and a new object given the same amounts are unequal.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so the rate, amounts and children are ignored: id 4 gives 17*37+4
		// = 633, and every unsaved instance gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
