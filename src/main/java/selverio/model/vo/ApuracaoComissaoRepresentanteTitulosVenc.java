/*
 * Maps table APUR_COMI_REPR_TITULOS_VENC, pairing an ApuracaoComissaoRepresentante with a
 * TituloRepresentante and a Double valor. It owns the foreign key behind the parent's
 * titulosVencimento list. That list cascades and removes orphans, so dropping a row from it
 * deletes the row at flush. Its columns repeat those of ApuracaoComissaoRepresentanteTitulosFat
 * and differ only in table and sequence.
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
@Table(name = "APUR_COMI_REPR_TITULOS_VENC")
@DinamycReportClass(name = "Apuracao Comissao Representante Titulos Venc")
@QueryClassFinder(name = "Apuracao Comissao Representante Titulos Venc")
public class ApuracaoComissaoRepresentanteTitulosVenc implements Serializable {

	private Long identificador;
	private ApuracaoComissaoRepresentante apuracaoComissaoRepresentante;
	private TituloRepresentante tituloRepresentante;
	/**
	 * Starts at 0.0; the setter accepts null and stores NULL.
	 */
	private Double valor = 0.0;

	/**
	 * The id is null until the row is persisted, directly or through the parent's cascade, at
	 * which point GEN_APUR_COMI_REPR_TITULOS_VENC supplies it.
	 */
	@Id
	@Column(name = "ID_APUR_COMI_REPR_TITULOS_VENC", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APUR_COMI_REPR_TITULOS_VENC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The foreign key is written from this reference, so set it together with adding the row to
	 * the parent's titulosVencimento list; either step alone leaves the two out of step.
	 */
	@ManyToOne(targetEntity = ApuracaoComissaoRepresentante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_COMISSAO_REPR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoComissaoRepresentante.identificador", name = "Apuracao Comissao Representante") })
	@DinamycReportMethods(name = "Apuracao Comissao Representante")
	public ApuracaoComissaoRepresentante getApuracaoComissaoRepresentante() {
		return apuracaoComissaoRepresentante;
	}

	public void setApuracaoComissaoRepresentante(ApuracaoComissaoRepresentante apuracaoComissaoRepresentante) {
		this.apuracaoComissaoRepresentante = apuracaoComissaoRepresentante;
	}

	/**
	 * ID_TITULO_REPRESENTANTE comes from this lazy reference. Nothing here stops the same
	 * TituloRepresentante from also being referenced by faturamento rows.
	 */
	@ManyToOne(targetEntity = TituloRepresentante.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TITULO_REPRESENTANTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tituloRepresentante.identificador", name = "Titulo Representante") })
	@DinamycReportMethods(name = "Titulo Representante")
	public TituloRepresentante getTituloRepresentante() {
		return tituloRepresentante;
	}

	public void setTituloRepresentante(TituloRepresentante tituloRepresentante) {
		this.tituloRepresentante = tituloRepresentante;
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
		// Prints the id only, or null before saving.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoComissaoRepresentanteTitulosVenc))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoComissaoRepresentanteTitulosVenc castOther = (ApuracaoComissaoRepresentanteTitulosVenc) other;
		// Uses the getter on both objects, so a lazy proxy still compares by its id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629, and id 100 hashes to 629 + 100 = 729.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
