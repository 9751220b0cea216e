/*
 * Maps each CODIGO_ATIVIDADE_EC_PIS_COFINS row to a JPA entity holding a code, a rate and a
 * start/end pair of bookkeeping dates. The mapping annotations sit on the getters, so the provider
 * uses property access. Equality and hashing depend only on the generated id. toString joins the
 * id and codigo.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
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

@Entity
@Table(name = "CODIGO_ATIVIDADE_EC_PIS_COFINS")
@DinamycReportClass(name = "Codigo Atividade Ec Pis Cofins")
@QueryClassFinder(name = "Codigo Atividade Ec Pis Cofins")
public class CodigoAtividadeEcPisCofins implements Serializable {

	/**
	 * Null until generated from GEN_CODIGO_ATIVIDADE_EC_PIS_COF.
	 */
	private Long identificador;
	/**
	 * A Double wrapper, so an empty column reads back as null and must be checked before unboxing
	 * in arithmetic.
	 */
	private Double aliquota;
	private String codigo;
	/**
	 * The class keeps the two dates independent and imposes no order between them.
	 */
	private Date dataFinalEscrituracao;
	private Date dataInicialEscrituracao;

	@Id
	@Column(name = "ID_CODIGO_ATIVIDADE_EC_PIS_COFI", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CODIGO_ATIVIDADE_EC_PIS_COF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ALIQUOTA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquota", name = "Aliquota") })
	@DinamycReportMethods(name = "Aliquota")
	public Double getAliquota() {
		return aliquota;
	}

	public void setAliquota(Double aliquota) {
		this.aliquota = aliquota;
	}

	@Column(name = "CODIGO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * TemporalType.DATE stores only the day. A time of day set on the Date is lost on save.
	 */
	@Column(name = "DATA_FINAL_ESCRITURACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataFinalEscrituracao", name = "Data Final Escrituracao") })
	@DinamycReportMethods(name = "Data Final Escrituracao")
	public Date getDataFinalEscrituracao() {
		return dataFinalEscrituracao;
	}

	public void setDataFinalEscrituracao(Date dataFinalEscrituracao) {
		this.dataFinalEscrituracao = dataFinalEscrituracao;
	}

	@Column(name = "DATA_INICIAL_ESCRITURACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataInicialEscrituracao", name = "Data Inicial Escrituracao") })
	@DinamycReportMethods(name = "Data Inicial Escrituracao")
	public Date getDataInicialEscrituracao() {
		return dataInicialEscrituracao;
	}

	public void setDataInicialEscrituracao(Date dataInicialEscrituracao) {
		this.dataInicialEscrituracao = dataInicialEscrituracao;
	}

	/**
	 * Concatenates id and codigo with a dash. Id 3 with codigo "A1" gives "3-A1", and an unsaved
	 * instance with no code gives "null-null".
	 */
	@Override
	public String toString() {
		return this.getIdentificador() + "-" + this.getCodigo();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CodigoAtividadeEcPisCofins))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CodigoAtividadeEcPisCofins castOther = (CodigoAtividadeEcPisCofins) other;
		// Matching codigo or dates do not matter. Ids 3 and 3 are equal, and ids 3 and 4 are not.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id gives 629 and id 5 gives 634. aliquota and the dates do not affect the hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
