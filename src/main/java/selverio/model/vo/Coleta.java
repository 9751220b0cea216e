/*
 * Maps one row of COLETA as a JPA entity. Each row is a numbered record with a date and time, tied
 * to an Equipamento held in the property ativo and to a TipoPontoControle, plus a description, a
 * value and an accumulated value. Mapping sits on the getters, so the provider reads and writes
 * through the accessors. The id comes from GEN_COLETA on first persist and drives equals and
 * hashCode, while toString joins the id and the description.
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
@Table(name = "COLETA")
@DinamycReportClass(name = "Coleta")
@QueryClassFinder(name = "Coleta")
public class Coleta implements Serializable {

	private Long identificador;
	/**
	 * The property named ativo holds an Equipamento joined through ID_ATIVO, so query paths use
	 * ativo.identificador.
	 */
	private Equipamento ativo;
	private Date dataHoraColeta;
	private String descricao;
	private Integer numeroColeta;
	private TipoPontoControle tipoPontoControle;
	private Integer valorAcumulado;
	private Integer valorColeta;

	@Id
	@Column(name = "ID_COLETA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COLETA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@ManyToOne(targetEntity = Equipamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo.identificador", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Equipamento getAtivo() {
		return ativo;
	}

	public void setAtivo(Equipamento ativo) {
		this.ativo = ativo;
	}

	/**
	 * TemporalType.TIMESTAMP keeps the time of day as well as the date, unlike the date-only
	 * columns mapped with DATE.
	 */
	@Column(name = "DATA_HORA_COLETA")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataHoraColeta", name = "Data Hora Coleta") })
	@DinamycReportMethods(name = "Data Hora Coleta")
	public Date getDataHoraColeta() {
		return dataHoraColeta;
	}

	public void setDataHoraColeta(Date dataHoraColeta) {
		this.dataHoraColeta = dataHoraColeta;
	}

	@Column(name = "DESCRICAO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Nothing in this class assigns or checks numeroColeta; it is stored as given and may be null.
	 */
	@Column(name = "NUMERO_COLETA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroColeta", name = "Numero Coleta") })
	@DinamycReportMethods(name = "Numero Coleta")
	public Integer getNumeroColeta() {
		return numeroColeta;
	}

	public void setNumeroColeta(Integer numeroColeta) {
		this.numeroColeta = numeroColeta;
	}

	@ManyToOne(targetEntity = TipoPontoControle.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_PONTO_CONTROLE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoPontoControle.identificador", name = "Tipo Ponto Controle") })
	@DinamycReportMethods(name = "Tipo Ponto Controle")
	public TipoPontoControle getTipoPontoControle() {
		return tipoPontoControle;
	}

	public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
		this.tipoPontoControle = tipoPontoControle;
	}

	/**
	 * valorAcumulado is not derived from valorColeta here; both are plain nullable Integer columns
	 * filled by whoever builds the object.
	 */
	@Column(name = "VALOR_ACUMULADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAcumulado", name = "Valor Acumulado") })
	@DinamycReportMethods(name = "Valor Acumulado")
	public Integer getValorAcumulado() {
		return valorAcumulado;
	}

	public void setValorAcumulado(Integer valorAcumulado) {
		this.valorAcumulado = valorAcumulado;
	}

	@Column(name = "VALOR_COLETA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorColeta", name = "Valor Coleta") })
	@DinamycReportMethods(name = "Valor Coleta")
	public Integer getValorColeta() {
		return valorColeta;
	}

	public void setValorColeta(Integer valorColeta) {
		this.valorColeta = valorColeta;
	}

	@Override
	public String toString() {
		// Concatenation prints null for missing parts: id 12 with description Oleo gives
		// "12-Oleo", and a new object without a description gives "null-null". On a lazy proxy,
		// reading the description loads the row.
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Coleta))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Coleta castOther = (Coleta) other;
		// Example: two Coleta objects with id 12 are equal even when their descriptions or values
		// differ, since only the id is compared.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, which matches equals when both ids are set; a null id always
		// yields 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
