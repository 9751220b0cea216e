/*
 * Maps rows of ADVERTENCIA_COLABORADOR to a JPA entity that ties a Colaborador to an
 * ItemTipoAdvertencia and an ArquivamentoDoc, with a date and an integer quantity. Each link is a
 * lazy many-to-one join column, and Hibernate moves values through the annotated getters and the
 * setters. Equality, hashing and the text form all rest on the sequence-generated id.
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
@Table(name = "ADVERTENCIA_COLABORADOR")
@DinamycReportClass(name = "Advertencia Colaborador")
@QueryClassFinder(name = "Advertencia Colaborador")
public class AdvertenciaColaborador implements Serializable {

	private Long identificador;
	private ArquivamentoDoc arquivamentoDoc;
	private Colaborador colaborador;
	private Date dataAdvertencia;
	private ItemTipoAdvertencia itemTipoAdvertencia;
	/**
	 * A boxed Integer, so it is null when the column is empty; unboxing it into an int without a
	 * check throws NullPointerException.
	 */
	private Integer qtdade;

	@Id
	@Column(name = "ID_ADVERTENCIA_COLABORADOR", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ADVERTENCIA_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Because the link is lazy, this may hold a Hibernate proxy, and reaching past its id after
	 * the session has closed can throw LazyInitializationException. The finder path
	 * arquivamentoDoc.identificador names the property and the target's id, so renaming either
	 * means updating that string.
	 */
	@ManyToOne(targetEntity = ArquivamentoDoc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ARQUIVAMENTO_DOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "arquivamentoDoc.identificador", name = "Arquivamento Doc") })
	@DinamycReportMethods(name = "Arquivamento Doc")
	public ArquivamentoDoc getArquivamentoDoc() {
		return arquivamentoDoc;
	}

	public void setArquivamentoDoc(ArquivamentoDoc arquivamentoDoc) {
		this.arquivamentoDoc = arquivamentoDoc;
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

	/**
	 * TemporalType.DATE keeps only the calendar day, so a time of day set here does not survive a
	 * save and reload.
	 */
	@Column(name = "DATA_ADVERTENCIA")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataAdvertencia", name = "Data Advertencia") })
	@DinamycReportMethods(name = "Data Advertencia")
	public Date getDataAdvertencia() {
		return dataAdvertencia;
	}

	public void setDataAdvertencia(Date dataAdvertencia) {
		this.dataAdvertencia = dataAdvertencia;
	}

	@ManyToOne(targetEntity = ItemTipoAdvertencia.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ITEM_TIPO_ADVERTENCIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "itemTipoAdvertencia.identificador", name = "Item Tipo Advertencia") })
	@DinamycReportMethods(name = "Item Tipo Advertencia")
	public ItemTipoAdvertencia getItemTipoAdvertencia() {
		return itemTipoAdvertencia;
	}

	public void setItemTipoAdvertencia(ItemTipoAdvertencia itemTipoAdvertencia) {
		this.itemTipoAdvertencia = itemTipoAdvertencia;
	}

	@Column(name = "QTDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "qtdade", name = "Qtdade") })
	@DinamycReportMethods(name = "Qtdade")
	public Integer getQtdade() {
		return qtdade;
	}

	public void setQtdade(Integer qtdade) {
		this.qtdade = qtdade;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AdvertenciaColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AdvertenciaColaborador castOther = (AdvertenciaColaborador) other;
		// Going through the getters rather than the fields lets a lazy proxy, whose own fields are
		// unset, still answer with its id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Compares the Long values, so ids 12 and 12 from two separate loads are equal even
			// though they are different objects.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The same id gives the same hash, as equals requires; for unsaved instances the null id
		// gives one shared value.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
