/*
 * Maps a flat row: a generated key, a date, plain integer ids held as values instead of entity
 * links, a short type code and four decimal quantities. With no association mapped, loading an
 * instance runs a single select and touches no other table. Access goes through the annotated
 * getters. Equality and hashing rest on the generated key alone, not on the date and id columns,
 * so two objects with the same date, grade, centre and type are still unequal when their keys
 * differ or, unsaved, when they are not the same object.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Own stock balance of a day per grade, stock centre and stock type (TIPO_SALDO, the centre's
 * own/third-party type), written by the procedure PROCESSA_SALDO_ESTOQUE and read by native SQL.
 * The ids are plain integer columns, as that SQL reads them (Integer), and the quantities numeric
 * (BigDecimal).
 */
@Entity
@Table(name = "SALDO_EST_PROPRIO")
@DinamycReportClass(name = "Saldo Est Proprio")
@QueryClassFinder(name = "Saldo Est Proprio")
public class SaldoEstProprio implements Serializable {

	private Long identificador;
	private Date dataSaldo;
	/**
	 * Nothing is joined or loaded for these ids. A caller that needs the related row must fetch it
	 * by this number.
	 */
	private Integer idEmpresa;
	private Integer idProduto;
	private Integer idGradeCor;
	private Integer idCentroEstoque;
	/**
	 * The type code is kept as a raw Short with no enum and no check here, so whatever value the
	 * column holds is returned as is.
	 */
	private Short tipoSaldo;
	private BigDecimal qtdEntradaDia;
	private BigDecimal qtdSaidaDia;
	private BigDecimal saldoQtd;
	private BigDecimal valorPrecoMedio;

	@Id
	@Column(name = "ID_SALDO_EST_PROPRIO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_SALDO_EST_PROPRIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE drops the time of day, so a value set at 23:59 is read back as midnight of
	 * that day. Compare these values by day only.
	 */
	@Column(name = "DATA_SALDO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataSaldo", name = "Data Saldo") })
	@DinamycReportMethods(name = "Data Saldo")
	public Date getDataSaldo() {
		return dataSaldo;
	}

	public void setDataSaldo(Date dataSaldo) {
		this.dataSaldo = dataSaldo;
	}

	@Column(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "idEmpresa", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Integer getIdEmpresa() {
		return idEmpresa;
	}

	public void setIdEmpresa(Integer idEmpresa) {
		this.idEmpresa = idEmpresa;
	}

	@Column(name = "ID_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "idProduto", name = "Produto") })
	@DinamycReportMethods(name = "Produto")
	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}

	@Column(name = "ID_GRADE_COR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "idGradeCor", name = "Grade Cor") })
	@DinamycReportMethods(name = "Grade Cor")
	public Integer getIdGradeCor() {
		return idGradeCor;
	}

	public void setIdGradeCor(Integer idGradeCor) {
		this.idGradeCor = idGradeCor;
	}

	@Column(name = "ID_CENTRO_ESTOQUE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "idCentroEstoque", name = "Centro Estoque") })
	@DinamycReportMethods(name = "Centro Estoque")
	public Integer getIdCentroEstoque() {
		return idCentroEstoque;
	}

	public void setIdCentroEstoque(Integer idCentroEstoque) {
		this.idCentroEstoque = idCentroEstoque;
	}

	@Column(name = "TIPO_SALDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoSaldo", name = "Tipo Saldo") })
	@DinamycReportMethods(name = "Tipo Saldo")
	public Short getTipoSaldo() {
		return tipoSaldo;
	}

	public void setTipoSaldo(Short tipoSaldo) {
		this.tipoSaldo = tipoSaldo;
	}

	/**
	 * Precision 15 and scale 4 allow up to 11 digits before the point and 4 after, so 12.5 is
	 * stored as 12.5000. JPA uses these figures for schema generation and does not check them on
	 * set; the database applies them when the row is written.
	 */
	@Column(name = "QTD_ENTRADA_DIA", precision = 15, scale = 4)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdEntradaDia", name = "Qtd Entrada Dia") })
	@DinamycReportMethods(name = "Qtd Entrada Dia")
	public BigDecimal getQtdEntradaDia() {
		return qtdEntradaDia;
	}

	public void setQtdEntradaDia(BigDecimal qtdEntradaDia) {
		this.qtdEntradaDia = qtdEntradaDia;
	}

	@Column(name = "QTD_SAIDA_DIA", precision = 15, scale = 4)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdSaidaDia", name = "Qtd Saida Dia") })
	@DinamycReportMethods(name = "Qtd Saida Dia")
	public BigDecimal getQtdSaidaDia() {
		return qtdSaidaDia;
	}

	public void setQtdSaidaDia(BigDecimal qtdSaidaDia) {
		this.qtdSaidaDia = qtdSaidaDia;
	}

	/**
	 * This is a plain stored number. Nothing here derives it from the daily entry and exit
	 * quantities, so it stays exactly as written.
	 */
	@Column(name = "SALDO_QTD", precision = 15, scale = 4)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "saldoQtd", name = "Saldo Qtd") })
	@DinamycReportMethods(name = "Saldo Qtd")
	public BigDecimal getSaldoQtd() {
		return saldoQtd;
	}

	public void setSaldoQtd(BigDecimal saldoQtd) {
		this.saldoQtd = saldoQtd;
	}

	/**
	 * Scale 6 keeps two more decimals than the quantities and leaves 9 digits before the point, so
	 * 1.5 is stored as 1.500000.
	 */
	@Column(name = "VALOR_PRECO_MEDIO", precision = 15, scale = 6)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorPrecoMedio", name = "Valor Preco Medio") })
	@DinamycReportMethods(name = "Valor Preco Medio")
	public BigDecimal getValorPrecoMedio() {
		return valorPrecoMedio;
	}

	public void setValorPrecoMedio(BigDecimal valorPrecoMedio) {
		this.valorPrecoMedio = valorPrecoMedio;
	}

	@Override
	public String toString() {
		// An unsaved instance prints as the text null, because String.valueOf receives a null
		// Long.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SaldoEstProprio))
			return false;
		// A null argument or another type was already rejected above. With both keys set, equality
		// is the key comparison; otherwise only the same object equals itself.
		SaldoEstProprio castOther = (SaldoEstProprio) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder returns one fixed value for a null key, so every unsaved instance shares
		// a hash. The hash changes when the key is assigned, so re-add an unsaved instance to any
		// hash set after it is saved.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
