/*
 * Maps a CONF_NF_TERCEIROS_NF row to a JPA entity whose only data are two lazy many-to-one links,
 * one to a ConferenciaNFTerceiros and one to a NotaFiscalTerceiros, each stored as a foreign key
 * column. Each row pairs one of each, and the mapping declares no uniqueness over the pair, so the
 * same pairing can be saved twice under different ids. Equality rests on the id, not on the pair.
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
@Table(name = "CONF_NF_TERCEIROS_NF")
@DinamycReportClass(name = "Conf NFTerceiros NF")
@QueryClassFinder(name = "Conf NFTerceiros NF")
public class ConfNFTerceirosNF implements Serializable {

	private Long identificador;
	private ConferenciaNFTerceiros conferenciaNFTerceiros;
	private NotaFiscalTerceiros notaTerceiros;

	/**
	 * The id is drawn from the sequence GEN_CONF_NF_TERCEIROS_NF on persist and stays null before
	 * that.
	 */
	@Id
	@Column(name = "ID_CONF_NF_TERCEIROS_NF", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CONF_NF_TERCEIROS_NF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * This side owns the link, so setting the reference and saving writes
	 * ID_CONFERENCIA_NF_TERCEIROS directly; a null reference writes NULL.
	 */
	@ManyToOne(targetEntity = ConferenciaNFTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CONFERENCIA_NF_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "conferenciaNFTerceiros.identificador", name = "Conferencia NFTerceiros") })
	@DinamycReportMethods(name = "Conferencia NFTerceiros")
	public ConferenciaNFTerceiros getConferenciaNFTerceiros() {
		return conferenciaNFTerceiros;
	}

	public void setConferenciaNFTerceiros(ConferenciaNFTerceiros conferenciaNFTerceiros) {
		this.conferenciaNFTerceiros = conferenciaNFTerceiros;
	}

	/**
	 * Also owning and lazy: the getter may return a proxy, and reading fields beyond its id
	 * outside an open session throws a lazy-initialization error.
	 */
	@ManyToOne(targetEntity = NotaFiscalTerceiros.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaTerceiros.identificador", name = "Nota Terceiros") })
	@DinamycReportMethods(name = "Nota Terceiros")
	public NotaFiscalTerceiros getNotaTerceiros() {
		return notaTerceiros;
	}

	public void setNotaTerceiros(NotaFiscalTerceiros notaTerceiros) {
		this.notaTerceiros = notaTerceiros;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ConfNFTerceirosNF))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ConfNFTerceirosNF castOther = (ConfNFTerceirosNF) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// Two unsaved rows linking the same conference and note are still unequal here, because
		// with null ids only object identity counts.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
