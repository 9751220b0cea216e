/*
 * Maps a production step to a JPA entity that points at one RoteiroProducao and one
 * CelulaProdutiva and stores a standard time value. Both references are lazy many-to-one joins, so
 * reading them may return proxies that load on first use within a session. Equality, hashing and
 * the text form rest on the sequence-generated key alone.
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
@Table(name = "FASE_PRODUTIVA")
@DinamycReportClass(name = "Fase Produtiva")
@QueryClassFinder(name = "Fase Produtiva")
public class FaseProdutiva implements Serializable {

	private Long identificador;
	/**
	 * The join column is nullable by default, so a step can be saved without a RoteiroProducao or
	 * a CelulaProdutiva.
	 */
	private RoteiroProducao roteiroProducao;
	private CelulaProdutiva celulaProdutiva;
	/**
	 * Boxed Double, so an unset time is null rather than zero; arithmetic on it needs a null check
	 * first.
	 */
	private Double tempoPadrao;

	@Id
	@Column(name = "ID_FASE_PRODUTIVA", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_FASE_PRODUTIVA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch means the getter may hand back an uninitialized proxy, and reading its data after
	 * the session closes fails with a lazy-initialization error. The finder path goes through
	 * roteiroProducao.identificador, the related row's key.
	 */
	@ManyToOne(targetEntity = RoteiroProducao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ROTEIRO_PRODUCAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "roteiroProducao.identificador", name = "Roteiro Producao") })
	@DinamycReportMethods(name = "Roteiro Producao")
	public RoteiroProducao getRoteiroProducao() {
		return roteiroProducao;
	}

	public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
		this.roteiroProducao = roteiroProducao;
	}

	/**
	 * Same lazy loading as the other reference; the finder path celulaProdutiva.identificador
	 * points at the cell's key.
	 */
	@ManyToOne(targetEntity = CelulaProdutiva.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CELULA_PRODUTIVA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "celulaProdutiva.identificador", name = "Celula Produtiva") })
	@DinamycReportMethods(name = "Celula Produtiva")
	public CelulaProdutiva getCelulaProdutiva() {
		return celulaProdutiva;
	}

	public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
		this.celulaProdutiva = celulaProdutiva;
	}

	@Column(name = "TEMPO_PADRAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tempoPadrao", name = "Tempo Padrao") })
	@DinamycReportMethods(name = "Tempo Padrao")
	public Double getTempoPadrao() {
		return tempoPadrao;
	}

	public void setTempoPadrao(Double tempoPadrao) {
		this.tempoPadrao = tempoPadrao;
	}

	@Override
	public String toString() {
		// Neither reference is printed, so building the text never forces a lazy proxy to load; a
		// new step prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof FaseProdutiva))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		FaseProdutiva castOther = (FaseProdutiva) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
