/*
 * Maps TIPO_BANDEIRA_TEF rows to an entity holding a generated identificador, lazy links to one
 * BandeiraTEF and one Pessoa, and a set of numeric settings: two Double rates, three Integer day
 * values and five Short columns. JPA reads and writes every property through its getter and
 * setter, because @Id sits on a getter. The settings are plain stored values, and nothing in the
 * class computes with them. Equality, hashing and the string form use only the identificador.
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
@Table(name = "TIPO_BANDEIRA_TEF")
@DinamycReportClass(name = "Tipo Bandeira TEF")
@QueryClassFinder(name = "Tipo Bandeira TEF")
public class TipoBandeiraTEF implements Serializable {

	/**
	 * Null until persist, when the GEN_TIPO_BANDEIRA_TEF sequence supplies the value.
	 */
	private Long identificador;
	private BandeiraTEF bandeiraTEF;
	/**
	 * All settings use boxed types, so a NULL column loads as null, and unboxing one into a
	 * primitive without a null check throws NullPointerException.
	 */
	private Short dataFixa;
	/**
	 * Doubles are binary floating point, so a rate such as 0.1 is held only approximately, and the
	 * column annotations set no precision or scale.
	 */
	private Double deducaoTaxa;
	private Integer diaFixo;
	private Integer diaVariavel;
	private Integer diasDeslocamento;
	private Short excluiDomingo;
	private Short excluiFeriado;
	private Short excluiSabado;
	private Pessoa pessoa;
	private Double taxaCartao;
	private Short tipoPagamento;

	@Id
	@Column(name = "ID_TIPO_BANDEIRA_TEF", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_BANDEIRA_TEF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * LAZY lets the provider return a proxy that loads on first access, so read its fields only
	 * inside an open persistence context. The join column is nullable by default, so the link may
	 * be absent.
	 */
	@ManyToOne(targetEntity = BandeiraTEF.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_BANDEIRA_TEF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "bandeiraTEF.identificador", name = "Bandeira TEF") })
	@DinamycReportMethods(name = "Bandeira TEF")
	public BandeiraTEF getBandeiraTEF() {
		return bandeiraTEF;
	}

	public void setBandeiraTEF(BandeiraTEF bandeiraTEF) {
		this.bandeiraTEF = bandeiraTEF;
	}

	/**
	 * Stored exactly as given, with no range check in this class, so the meaning of particular
	 * values rests with the code that reads them.
	 */
	@Column(name = "DATA_FIXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFixa", name = "Data Fixa") })
	@DinamycReportMethods(name = "Data Fixa")
	public Short getDataFixa() {
		return dataFixa;
	}

	public void setDataFixa(Short dataFixa) {
		this.dataFixa = dataFixa;
	}

	@Column(name = "DEDUCAO_TAXA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "deducaoTaxa", name = "Deducao Taxa") })
	@DinamycReportMethods(name = "Deducao Taxa")
	public Double getDeducaoTaxa() {
		return deducaoTaxa;
	}

	public void setDeducaoTaxa(Double deducaoTaxa) {
		this.deducaoTaxa = deducaoTaxa;
	}

	/**
	 * The day values are persisted as entered, and nothing here checks them against a valid day
	 * range.
	 */
	@Column(name = "DIA_FIXO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaFixo", name = "Dia Fixo") })
	@DinamycReportMethods(name = "Dia Fixo")
	public Integer getDiaFixo() {
		return diaFixo;
	}

	public void setDiaFixo(Integer diaFixo) {
		this.diaFixo = diaFixo;
	}

	@Column(name = "DIA_VARIAVEL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diaVariavel", name = "Dia Variavel") })
	@DinamycReportMethods(name = "Dia Variavel")
	public Integer getDiaVariavel() {
		return diaVariavel;
	}

	public void setDiaVariavel(Integer diaVariavel) {
		this.diaVariavel = diaVariavel;
	}

	@Column(name = "DIAS_DESLOCAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "diasDeslocamento", name = "Dias Deslocamento") })
	@DinamycReportMethods(name = "Dias Deslocamento")
	public Integer getDiasDeslocamento() {
		return diasDeslocamento;
	}

	public void setDiasDeslocamento(Integer diasDeslocamento) {
		this.diasDeslocamento = diasDeslocamento;
	}

	/**
	 * The three exclusion columns are independent Shorts, and nothing here ties them together or
	 * restricts them to particular values.
	 */
	@Column(name = "EXCLUI_DOMINGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "excluiDomingo", name = "Exclui Domingo") })
	@DinamycReportMethods(name = "Exclui Domingo")
	public Short getExcluiDomingo() {
		return excluiDomingo;
	}

	public void setExcluiDomingo(Short excluiDomingo) {
		this.excluiDomingo = excluiDomingo;
	}

	@Column(name = "EXCLUI_FERIADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "excluiFeriado", name = "Exclui Feriado") })
	@DinamycReportMethods(name = "Exclui Feriado")
	public Short getExcluiFeriado() {
		return excluiFeriado;
	}

	public void setExcluiFeriado(Short excluiFeriado) {
		this.excluiFeriado = excluiFeriado;
	}

	@Column(name = "EXCLUI_SABADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "excluiSabado", name = "Exclui Sabado") })
	@DinamycReportMethods(name = "Exclui Sabado")
	public Short getExcluiSabado() {
		return excluiSabado;
	}

	public void setExcluiSabado(Short excluiSabado) {
		this.excluiSabado = excluiSabado;
	}

	/**
	 * Uses the same lazy, nullable-by-default many-to-one mapping as bandeiraTEF, and the finder
	 * path names pessoa.identificador.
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

	@Column(name = "TAXA_CARTAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "taxaCartao", name = "Taxa Cartao") })
	@DinamycReportMethods(name = "Taxa Cartao")
	public Double getTaxaCartao() {
		return taxaCartao;
	}

	public void setTaxaCartao(Double taxaCartao) {
		this.taxaCartao = taxaCartao;
	}

	/**
	 * A Short column like the exclusion settings, kept as given with no check in this class.
	 */
	@Column(name = "TIPO_PAGAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPagamento", name = "Tipo Pagamento") })
	@DinamycReportMethods(name = "Tipo Pagamento")
	public Short getTipoPagamento() {
		return tipoPagamento;
	}

	public void setTipoPagamento(Short tipoPagamento) {
		this.tipoPagamento = tipoPagamento;
	}

	@Override
	public String toString() {
		// Only the id is printed, so two different unsaved configurations both print null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TipoBandeiraTEF))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoBandeiraTEF castOther = (TipoBandeiraTEF) other;
		// Equal ids mean equal instances even when every rate, day and Short setting differs
		// between them.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// None of the twelve other fields feed the hash. Id 20 gives 17*37+20 = 649, and an
		// unsaved instance gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
