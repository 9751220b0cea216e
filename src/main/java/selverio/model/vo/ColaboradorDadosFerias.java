/*
 * Maps COLABORADOR_DADOS_FERIAS rows to a JPA entity: one lazily loaded Colaborador plus six
 * date-only columns, a Short, two Doubles and a Long. The getters carry the mapping, and because
 * @Id is on a getter, the provider goes through them for every column. No method checks the dates
 * against each other or the numbers for range, so this class enforces no ordering or range rules.
 * As in the sibling entities, only the generated id decides equals, hashCode and toString.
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
@Table(name = "COLABORADOR_DADOS_FERIAS")
@DinamycReportClass(name = "Colaborador Dados Ferias")
@QueryClassFinder(name = "Colaborador Dados Ferias")
public class ColaboradorDadosFerias implements Serializable {

	/**
	 * Null until persist assigns it from GEN_COLABORADOR_DADOS_FERIAS.
	 */
	private Long identificador;
	/**
	 * Lazy many-to-one through ID_COLABORADOR; reading fields other than the id on the returned
	 * object may need an open persistence context.
	 */
	private Colaborador colaborador;
	/**
	 * All six Date fields use TemporalType.DATE, so only the calendar day survives a round trip to
	 * the database, and any time of day comes back as midnight.
	 */
	private Date dataCadastro;
	/**
	 * dataInicioPeriodo and dataFimPeriodo are set independently, and nothing here rejects an end
	 * that falls before the start.
	 */
	private Date dataFimPeriodo;
	private Date dataInicioPeriodo;
	private Date dataPagamento;
	/**
	 * Short wrapper, so null can be stored beside any numeric value; unboxing a null into a short
	 * throws NullPointerException, so callers must check for null first.
	 */
	private Short fechado;
	/**
	 * The gozo start and end follow the same rule as the period pair: each is set on its own, with
	 * no check between them.
	 */
	private Date fimGozoFerias;
	private Date inicioGozoFerias;
	/**
	 * Double, so fractional counts such as 1.5 are kept as given; null means no value was stored.
	 */
	private Double numeroFaltas;
	/**
	 * Long wrapper holding whatever the setter receives, null included; no range is applied.
	 */
	private Long recidoFerias;
	/**
	 * Double keeps the amount in binary floating point, so sums are not exact decimals: 0.1 + 0.2
	 * evaluates to 0.30000000000000004.
	 */
	private Double valorFerias;

	@Id
	@Column(name = "ID_COLABORADOR_DADOS_FERIAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COLABORADOR_DADOS_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@Column(name = "DATA_FIM_PERIODO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFimPeriodo", name = "Data Fim Periodo") })
	@DinamycReportMethods(name = "Data Fim Periodo")
	public Date getDataFimPeriodo() {
		return dataFimPeriodo;
	}

	public void setDataFimPeriodo(Date dataFimPeriodo) {
		this.dataFimPeriodo = dataFimPeriodo;
	}

	@Column(name = "DATA_INICIO_PERIODO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicioPeriodo", name = "Data Inicio Periodo") })
	@DinamycReportMethods(name = "Data Inicio Periodo")
	public Date getDataInicioPeriodo() {
		return dataInicioPeriodo;
	}

	public void setDataInicioPeriodo(Date dataInicioPeriodo) {
		this.dataInicioPeriodo = dataInicioPeriodo;
	}

	@Column(name = "DATA_PAGAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataPagamento", name = "Data Pagamento") })
	@DinamycReportMethods(name = "Data Pagamento")
	public Date getDataPagamento() {
		return dataPagamento;
	}

	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	@Column(name = "FECHADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fechado", name = "Fechado") })
	@DinamycReportMethods(name = "Fechado")
	public Short getFechado() {
		return fechado;
	}

	public void setFechado(Short fechado) {
		this.fechado = fechado;
	}

	@Column(name = "FIM_GOZO_FERIAS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "fimGozoFerias", name = "Fim Gozo Ferias") })
	@DinamycReportMethods(name = "Fim Gozo Ferias")
	public Date getFimGozoFerias() {
		return fimGozoFerias;
	}

	public void setFimGozoFerias(Date fimGozoFerias) {
		this.fimGozoFerias = fimGozoFerias;
	}

	@Column(name = "INICIO_GOZO_FERIAS")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "inicioGozoFerias", name = "Inicio Gozo Ferias") })
	@DinamycReportMethods(name = "Inicio Gozo Ferias")
	public Date getInicioGozoFerias() {
		return inicioGozoFerias;
	}

	public void setInicioGozoFerias(Date inicioGozoFerias) {
		this.inicioGozoFerias = inicioGozoFerias;
	}

	@Column(name = "NUMERO_FALTAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroFaltas", name = "Numero Faltas") })
	@DinamycReportMethods(name = "Numero Faltas")
	public Double getNumeroFaltas() {
		return numeroFaltas;
	}

	public void setNumeroFaltas(Double numeroFaltas) {
		this.numeroFaltas = numeroFaltas;
	}

	@Column(name = "RECIDO_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "recidoFerias", name = "Recido Ferias") })
	@DinamycReportMethods(name = "Recido Ferias")
	public Long getRecidoFerias() {
		return recidoFerias;
	}

	public void setRecidoFerias(Long recidoFerias) {
		this.recidoFerias = recidoFerias;
	}

	@Column(name = "VALOR_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorFerias", name = "Valor Ferias") })
	@DinamycReportMethods(name = "Valor Ferias")
	public Double getValorFerias() {
		return valorFerias;
	}

	public void setValorFerias(Double valorFerias) {
		this.valorFerias = valorFerias;
	}

	@Override
	public String toString() {
		// For an instance with id 10 this returns "10"; no date or amount appears in the text.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ColaboradorDadosFerias))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ColaboradorDadosFerias castOther = (ColaboradorDadosFerias) other;
		// Rows with identical dates and amounts but different ids are not equal, because only the
		// ids are compared once both are set.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 10 hashes to 17 * 37 + 10 = 639 under HashCodeBuilder's default constants.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
