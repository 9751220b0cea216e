/*
 * Maps one row of ITEM_LOG_DADOS_TITULO as a JPA entity: a generated id, lazy many-to-one links to
 * CarteiraCobranca, LogTitulos and Pessoa, and plain columns for a number, two Short codes, three
 * dates and two amounts. Paired columns such as valor and valorNovo sit side by side in the row,
 * and the class never compares or derives one from the other. Mapping on the getters gives
 * property access, and the id alone drives toString, equals and hashCode.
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
@Table(name = "ITEM_LOG_DADOS_TITULO")
@DinamycReportClass(name = "Item Log Dados Titulo")
@QueryClassFinder(name = "Item Log Dados Titulo")
public class ItemLogDadosTitulo implements Serializable {

	private Long identificador;
	private CarteiraCobranca carteiraCobranca;
	private Date dataEmissao;
	private Date dataVencimento;
	private Date dataVencimentoNovo;
	private LogTitulos logTitulos;
	private Long numeroTitulo;
	private Short pagRec;
	private Pessoa pessoa;
	private Short provisao;
	private Double valor;
	private Double valorNovo;

	/**
	 * Generated from sequence GEN_ITEM_LOG_DADOS_TITULO via the generator named sequence; null
	 * until the provider assigns it.
	 */
	@Id
	@Column(name = "ID_ITEM_LOG_DADOS_TITULO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_LOG_DADOS_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy link through ID_CARTEIRA_COBRANCA; the object may load only when its state is first
	 * read.
	 */
	@ManyToOne(targetEntity = CarteiraCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CARTEIRA_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "carteiraCobranca.identificador", name = "Carteira Cobranca") })
	@DinamycReportMethods(name = "Carteira Cobranca")
	public CarteiraCobranca getCarteiraCobranca() {
		return carteiraCobranca;
	}

	public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
		this.carteiraCobranca = carteiraCobranca;
	}

	/**
	 * TemporalType.DATE persists only the calendar date, so a time of day set on this Date is not
	 * kept across a save and reload.
	 */
	@Column(name = "DATA_EMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	/**
	 * Date-only like dataEmissao; no check here orders it against dataEmissao.
	 */
	@Column(name = "DATA_VENCIMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencimento", name = "Data Vencimento") })
	@DinamycReportMethods(name = "Data Vencimento")
	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	/**
	 * Stored beside dataVencimento with no rule linking them; either may be null independently.
	 */
	@Column(name = "DATA_VENCIMENTO_NOVO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataVencimentoNovo", name = "Data Vencimento Novo") })
	@DinamycReportMethods(name = "Data Vencimento Novo")
	public Date getDataVencimentoNovo() {
		return dataVencimentoNovo;
	}

	public void setDataVencimentoNovo(Date dataVencimentoNovo) {
		this.dataVencimentoNovo = dataVencimentoNovo;
	}

	/**
	 * Lazy link through ID_LOG_TITULOS; several rows may point at the same LogTitulos.
	 */
	@ManyToOne(targetEntity = LogTitulos.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_LOG_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "logTitulos.identificador", name = "Log Titulos") })
	@DinamycReportMethods(name = "Log Titulos")
	public LogTitulos getLogTitulos() {
		return logTitulos;
	}

	public void setLogTitulos(LogTitulos logTitulos) {
		this.logTitulos = logTitulos;
	}

	/**
	 * Plain Long column, not a foreign key; it is not tied to any Titulo entity here.
	 */
	@Column(name = "NUMERO_TITULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroTitulo", name = "Numero Titulo") })
	@DinamycReportMethods(name = "Numero Titulo")
	public Long getNumeroTitulo() {
		return numeroTitulo;
	}

	public void setNumeroTitulo(Long numeroTitulo) {
		this.numeroTitulo = numeroTitulo;
	}

	/**
	 * Short wrapper holding whatever code the caller sets; no range check, and null means no
	 * value.
	 */
	@Column(name = "PAG_REC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pagRec", name = "Pag Rec") })
	@DinamycReportMethods(name = "Pag Rec")
	public Short getPagRec() {
		return pagRec;
	}

	public void setPagRec(Short pagRec) {
		this.pagRec = pagRec;
	}

	/**
	 * Lazy link through ID_PESSOA; the finder entry targets pessoa.identificador.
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

	/**
	 * Another unchecked Short code; null when PROVISAO is empty.
	 */
	@Column(name = "PROVISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "provisao", name = "Provisao") })
	@DinamycReportMethods(name = "Provisao")
	public Short getProvisao() {
		return provisao;
	}

	public void setProvisao(Short provisao) {
		this.provisao = provisao;
	}

	/**
	 * Double wrapper, null when VALOR holds no value.
	 */
	@Column(name = "VALOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valor", name = "Valor") })
	@DinamycReportMethods(name = "Valor")
	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	/**
	 * Kept independently of valor; nothing here computes a difference between them.
	 */
	@Column(name = "VALOR_NOVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorNovo", name = "Valor Novo") })
	@DinamycReportMethods(name = "Valor Novo")
	public Double getValorNovo() {
		return valorNovo;
	}

	public void setValorNovo(Double valorNovo) {
		this.valorNovo = valorNovo;
	}

	@Override
	public String toString() {
		// Id 15 prints "15"; an unsaved log row prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemLogDadosTitulo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemLogDadosTitulo castOther = (ItemLogDadosTitulo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Two rows with id 15 are equal even if every logged value differs.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 15 hashes to 629+15 = 644 and a null id to 629, so assign the id before using the
		// object as a hash key.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
