/*
 * Maps a JPA entity to GERACAO_ARQUIVO_MANAD that gathers the inputs for one generated file: a
 * company, an initial and final period, three lookup indicators, and two people each with a start
 * and end date, one for contabilidade and one for informatica. Each person also comes with a CPF
 * text and, on the contabilidade side, a CRC text. The annotations on the getters give property
 * access, so the provider loads and saves every value through these getters and setters. Only the
 * generated id takes part in toString, equals and hashCode, so two records with identical settings
 * stay distinct until they share a key.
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
@Table(name = "GERACAO_ARQUIVO_MANAD")
@DinamycReportClass(name = "Geracao Arquivo Manad")
@QueryClassFinder(name = "Geracao Arquivo Manad")
public class GeracaoArquivoManad implements Serializable {

	/**
	 * Null until the provider generates it on persist; every identity method reads it.
	 */
	private Long identificador;
	/**
	 * Free text capped at 100 characters by the column definition; nothing in this class checks
	 * its format.
	 */
	private String cpfContador;
	private String cpfTecnicoInformatica;
	private String crcContador;
	/**
	 * This and the other entity-typed fields are held as references to related rows, not as raw
	 * foreign-key numbers.
	 */
	private Empresa empresa;
	/**
	 * The fields are not mapped directly; under property access, renaming a getter, not a field,
	 * changes the mapped property.
	 */
	private Date fimPrestContabilidade;
	private Date fimPrestInformatica;
	/**
	 * Lookup value stored through the ID_FINALIDADE_ARQUIVO_MANAD join column.
	 */
	private FinalidadeArquivoManad finalidadeArquivoManad;
	private IndicadorCentralizacaoEscrituracao indicadorCentralizacao;
	private IndicadorEntradaDados indicadorEntradaDados;
	private Date inicioPrestContabilidade;
	private Date inicioPrestInformatica;
	/**
	 * This class does not enforce that periodoInicial falls on or before periodoFinal, and the
	 * same holds for each inicio and fim pair.
	 */
	private Date periodoFinal;
	private Date periodoInicial;
	/**
	 * Both people point at the same Pessoa entity type through separate join columns, so one
	 * Pessoa may fill both roles.
	 */
	private Pessoa pessoaContabilidade;
	private Pessoa pessoaInformatica;

	@Id
	@Column(name = "ID_GERACAO_ARQUIVO_MANAD", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GERACAO_ARQUIVO_MANAD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Length 100 is the column limit, and CPF_CONTADOR is nullable by default.
	 */
	@Column(name = "CPF_CONTADOR", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cpfContador", name = "Cpf Contador") })
	@DinamycReportMethods(name = "Cpf Contador")
	public String getCpfContador() {
		return cpfContador;
	}

	public void setCpfContador(String cpfContador) {
		this.cpfContador = cpfContador;
	}

	/**
	 * Kept as plain text like the other CPF value, with no formatting applied here.
	 */
	@Column(name = "CPF_TECNICO_INFORMATICA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cpfTecnicoInformatica", name = "Cpf Tecnico Informatica") })
	@DinamycReportMethods(name = "Cpf Tecnico Informatica")
	public String getCpfTecnicoInformatica() {
		return cpfTecnicoInformatica;
	}

	public void setCpfTecnicoInformatica(String cpfTecnicoInformatica) {
		this.cpfTecnicoInformatica = cpfTecnicoInformatica;
	}

	/**
	 * A nullable text column of up to 100 characters.
	 */
	@Column(name = "CRC_CONTADOR", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "crcContador", name = "Crc Contador") })
	@DinamycReportMethods(name = "Crc Contador")
	public String getCrcContador() {
		return crcContador;
	}

	public void setCrcContador(String crcContador) {
		this.crcContador = crcContador;
	}

	/**
	 * LAZY is only a hint, so the Empresa returned may be a placeholder that loads on first
	 * access; the join column accepts null.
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
	 * TemporalType.DATE keeps only the calendar date, so any time of day set on the Date is not
	 * stored and reads back as the start of that day.
	 */
	@Column(name = "FIM_PREST_CONTABILIDADE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fimPrestContabilidade", name = "Fim Prest Contabilidade") })
	@DinamycReportMethods(name = "Fim Prest Contabilidade")
	public Date getFimPrestContabilidade() {
		return fimPrestContabilidade;
	}

	public void setFimPrestContabilidade(Date fimPrestContabilidade) {
		this.fimPrestContabilidade = fimPrestContabilidade;
	}

	/**
	 * Stored date-only, like the other Temporal DATE columns.
	 */
	@Column(name = "FIM_PREST_INFORMATICA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fimPrestInformatica", name = "Fim Prest Informatica") })
	@DinamycReportMethods(name = "Fim Prest Informatica")
	public Date getFimPrestInformatica() {
		return fimPrestInformatica;
	}

	public void setFimPrestInformatica(Date fimPrestInformatica) {
		this.fimPrestInformatica = fimPrestInformatica;
	}

	/**
	 * The finder path names the id property of the related lookup entity and must match that
	 * property's name.
	 */
	@ManyToOne(targetEntity = FinalidadeArquivoManad.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_FINALIDADE_ARQUIVO_MANAD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "finalidadeArquivoManad.identificador", name = "Finalidade Arquivo Manad") })
	@DinamycReportMethods(name = "Finalidade Arquivo Manad")
	public FinalidadeArquivoManad getFinalidadeArquivoManad() {
		return finalidadeArquivoManad;
	}

	public void setFinalidadeArquivoManad(FinalidadeArquivoManad finalidadeArquivoManad) {
		this.finalidadeArquivoManad = finalidadeArquivoManad;
	}

	/**
	 * The Java property is indicadorCentralizacao, but the target type is
	 * IndicadorCentralizacaoEscrituracao; finder paths use the property name, as here.
	 */
	@ManyToOne(targetEntity = IndicadorCentralizacaoEscrituracao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INDICADOR_CENTRALIZACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorCentralizacao.identificador", name = "Indicador Centralizacao") })
	@DinamycReportMethods(name = "Indicador Centralizacao")
	public IndicadorCentralizacaoEscrituracao getIndicadorCentralizacao() {
		return indicadorCentralizacao;
	}

	public void setIndicadorCentralizacao(IndicadorCentralizacaoEscrituracao indicadorCentralizacao) {
		this.indicadorCentralizacao = indicadorCentralizacao;
	}

	/**
	 * A lazily loaded, optional reference through ID_INDICADOR_ENTRADA_DADOS.
	 */
	@ManyToOne(targetEntity = IndicadorEntradaDados.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_INDICADOR_ENTRADA_DADOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "indicadorEntradaDados.identificador", name = "Indicador Entrada Dados") })
	@DinamycReportMethods(name = "Indicador Entrada Dados")
	public IndicadorEntradaDados getIndicadorEntradaDados() {
		return indicadorEntradaDados;
	}

	public void setIndicadorEntradaDados(IndicadorEntradaDados indicadorEntradaDados) {
		this.indicadorEntradaDados = indicadorEntradaDados;
	}

	/**
	 * Date-only column; the stored value is paired with fimPrestContabilidade but is not checked
	 * against it.
	 */
	@Column(name = "INICIO_PREST_CONTABILIDADE")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "inicioPrestContabilidade", name = "Inicio Prest Contabilidade") })
	@DinamycReportMethods(name = "Inicio Prest Contabilidade")
	public Date getInicioPrestContabilidade() {
		return inicioPrestContabilidade;
	}

	public void setInicioPrestContabilidade(Date inicioPrestContabilidade) {
		this.inicioPrestContabilidade = inicioPrestContabilidade;
	}

	@Column(name = "INICIO_PREST_INFORMATICA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "inicioPrestInformatica", name = "Inicio Prest Informatica") })
	@DinamycReportMethods(name = "Inicio Prest Informatica")
	public Date getInicioPrestInformatica() {
		return inicioPrestInformatica;
	}

	public void setInicioPrestInformatica(Date inicioPrestInformatica) {
		this.inicioPrestInformatica = inicioPrestInformatica;
	}

	/**
	 * Stored without a time part, so a final period ending "today at 18:00" saves as just the
	 * date.
	 */
	@Column(name = "PERIODO_FINAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodoFinal", name = "Periodo Final") })
	@DinamycReportMethods(name = "Periodo Final")
	public Date getPeriodoFinal() {
		return periodoFinal;
	}

	public void setPeriodoFinal(Date periodoFinal) {
		this.periodoFinal = periodoFinal;
	}

	@Column(name = "PERIODO_INICIAL")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodoInicial", name = "Periodo Inicial") })
	@DinamycReportMethods(name = "Periodo Inicial")
	public Date getPeriodoInicial() {
		return periodoInicial;
	}

	public void setPeriodoInicial(Date periodoInicial) {
		this.periodoInicial = periodoInicial;
	}

	/**
	 * The ID_PESSOA_CONTABILIDADE and ID_PESSOA_INFORMATICA join columns let the two roles refer
	 * to different or identical Pessoa rows.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_CONTABILIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaContabilidade.identificador", name = "Pessoa Contabilidade") })
	@DinamycReportMethods(name = "Pessoa Contabilidade")
	public Pessoa getPessoaContabilidade() {
		return pessoaContabilidade;
	}

	public void setPessoaContabilidade(Pessoa pessoaContabilidade) {
		this.pessoaContabilidade = pessoaContabilidade;
	}

	/**
	 * Loaded lazily and optional, independent of pessoaContabilidade.
	 */
	@ManyToOne(targetEntity = Pessoa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PESSOA_INFORMATICA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pessoaInformatica.identificador", name = "Pessoa Informatica") })
	@DinamycReportMethods(name = "Pessoa Informatica")
	public Pessoa getPessoaInformatica() {
		return pessoaInformatica;
	}

	public void setPessoaInformatica(Pessoa pessoaInformatica) {
		this.pessoaInformatica = pessoaInformatica;
	}

	@Override
	public String toString() {
		// Prints only the id, so no lazy relation is touched when building the text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Null and other types return false; subclass instances go on to the id comparison.
		if (!(other instanceof GeracaoArquivoManad))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GeracaoArquivoManad castOther = (GeracaoArquivoManad) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// None of the dates, texts or relations feed the hash; a null id gives 629 and id 20 gives
		// 629 + 20 = 649 with default seeds.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
