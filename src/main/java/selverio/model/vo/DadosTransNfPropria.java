/*
 * Maps DADOS_TRANS_NF_PROPRIA rows, each tying a NotaFiscalPropria to a TipoFrete and a
 * Transportador through three foreign keys. Every association is lazy, so under Hibernate reading
 * one from a detached instance fails unless it was loaded earlier. toString, equals and hashCode
 * touch only the id and so never load them.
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

/**
 * Annotations sit on the getters, so all three associations are read and set through these
 * accessors.
 */
@Entity
@Table(name = "DADOS_TRANS_NF_PROPRIA")
@DinamycReportClass(name = "Dados Trans Nf Propria")
@QueryClassFinder(name = "Dados Trans Nf Propria")
public class DadosTransNfPropria implements Serializable {

	private Long identificador;
	private NotaFiscalPropria notaFiscalPropria;
	private TipoFrete tipoFrete;
	private Transportador transportador;

	/**
	 * The id is drawn from GEN_DADOS_TRANS_NF_PROPRIA on persist and is null before.
	 */
	@Id
	@Column(name = "ID_DADOS_TRANS_NF_PROPRIA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_DADOS_TRANS_NF_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The JoinColumn leaves ID_NOTA_FISCAL_PROPRIA nullable by default, so a row may exist with no
	 * nota.
	 */
	@ManyToOne(targetEntity = NotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaFiscalPropria.identificador", name = "Nota Fiscal Propria") })
	@DinamycReportMethods(name = "Nota Fiscal Propria")
	public NotaFiscalPropria getNotaFiscalPropria() {
		return notaFiscalPropria;
	}

	/**
	 * Sets only this side; this setter updates no collection on NotaFiscalPropria.
	 */
	public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
		this.notaFiscalPropria = notaFiscalPropria;
	}

	/**
	 * Lazy; the QueryFieldFinder path tipoFrete.identificador repeats
	 * getTipoFrete().getIdentificador().
	 */
	@ManyToOne(targetEntity = TipoFrete.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_FRETE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoFrete.identificador", name = "Tipo Frete") })
	@DinamycReportMethods(name = "Tipo Frete")
	public TipoFrete getTipoFrete() {
		return tipoFrete;
	}

	public void setTipoFrete(TipoFrete tipoFrete) {
		this.tipoFrete = tipoFrete;
	}

	/**
	 * This is many-to-one, so one Transportador may serve many rows; it is loaded only on access.
	 */
	@ManyToOne(targetEntity = Transportador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TRANSPORTADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "transportador.identificador", name = "Transportador") })
	@DinamycReportMethods(name = "Transportador")
	public Transportador getTransportador() {
		return transportador;
	}

	public void setTransportador(Transportador transportador) {
		this.transportador = transportador;
	}

	@Override
	public String toString() {
		// A null id prints as null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DadosTransNfPropria))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		DadosTransNfPropria castOther = (DadosTransNfPropria) other;
		// Instances with ids 12 and 12 are equal even when their nota, frete or transportador
		// differ.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 12 hashes to 641, and a null id to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
