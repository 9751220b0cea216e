/*
 * Maps the COOPERADO table: three Double rates, three Short codes and two lazy links, to Cliente
 * and TipoCooperado, around a key drawn from the GEN_COOPERADO sequence. Each getter carries its
 * mapping plus finder and report labels. Because @Id sits on a getter, the provider goes through
 * these getters and setters rather than the fields. Equality, hashing and the text form depend
 * only on the key, so two rows with the same id are equal whatever their rates.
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
@Table(name = "COOPERADO")
@DinamycReportClass(name = "Cooperado")
@QueryClassFinder(name = "Cooperado")
public class Cooperado implements Serializable {

	/**
	 * Null until the provider assigns it from the sequence on persist. While it stays null, equals
	 * falls back to identity and hashCode returns 629.
	 */
	private Long identificador;
	/**
	 * Boxed types let each rate and code hold a SQL NULL. A caller unboxing an empty one to double
	 * or short gets a NullPointerException.
	 */
	private Double aliquotaInss;
	private Double aliquotaRAT;
	private Double aliquotaSenar;
	private Cliente cliente;
	private TipoCooperado tipoCooperado;
	private Short tipoInss;
	private Short tipoRAT;
	private Short tipoSenar;

	@Id
	@Column(name = "ID_COOPERADO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COOPERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ALIQUOTA_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaInss", name = "Aliquota Inss") })
	@DinamycReportMethods(name = "Aliquota Inss")
	public Double getAliquotaInss() {
		return aliquotaInss;
	}

	public void setAliquotaInss(Double aliquotaInss) {
		this.aliquotaInss = aliquotaInss;
	}

	@Column(name = "ALIQUOTA_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaRAT", name = "Aliquota RAT") })
	@DinamycReportMethods(name = "Aliquota RAT")
	public Double getAliquotaRAT() {
		return aliquotaRAT;
	}

	public void setAliquotaRAT(Double aliquotaRAT) {
		this.aliquotaRAT = aliquotaRAT;
	}

	@Column(name = "ALIQUOTA_SENAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaSenar", name = "Aliquota Senar") })
	@DinamycReportMethods(name = "Aliquota Senar")
	public Double getAliquotaSenar() {
		return aliquotaSenar;
	}

	public void setAliquotaSenar(Double aliquotaSenar) {
		this.aliquotaSenar = aliquotaSenar;
	}

	/**
	 * Lazy fetch means this getter can return an uninitialised proxy for Cliente, and reading its
	 * state needs the persistence session still open. The finder entry filters on
	 * cliente.identificador, the related row's key, not on the Cliente object.
	 */
	@ManyToOne(targetEntity = Cliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "cliente.identificador", name = "Cliente") })
	@DinamycReportMethods(name = "Cliente")
	public Cliente getCliente() {
		return cliente;
	}

	public void setCliente(Cliente cliente) {
		this.cliente = cliente;
	}

	/**
	 * Same lazy pattern as cliente: ID_TIPO_COOPERADO holds the foreign key, and the finder
	 * searches by that key.
	 */
	@ManyToOne(targetEntity = TipoCooperado.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_COOPERADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCooperado.identificador", name = "Tipo Cooperado") })
	@DinamycReportMethods(name = "Tipo Cooperado")
	public TipoCooperado getTipoCooperado() {
		return tipoCooperado;
	}

	public void setTipoCooperado(TipoCooperado tipoCooperado) {
		this.tipoCooperado = tipoCooperado;
	}

	/**
	 * The Short codes are stored as given. Nothing here limits them to a range or ties them to the
	 * matching rate.
	 */
	@Column(name = "TIPO_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoInss", name = "Tipo Inss") })
	@DinamycReportMethods(name = "Tipo Inss")
	public Short getTipoInss() {
		return tipoInss;
	}

	public void setTipoInss(Short tipoInss) {
		this.tipoInss = tipoInss;
	}

	@Column(name = "TIPO_RAT")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoRAT", name = "Tipo RAT") })
	@DinamycReportMethods(name = "Tipo RAT")
	public Short getTipoRAT() {
		return tipoRAT;
	}

	public void setTipoRAT(Short tipoRAT) {
		this.tipoRAT = tipoRAT;
	}

	@Column(name = "TIPO_SENAR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoSenar", name = "Tipo Senar") })
	@DinamycReportMethods(name = "Tipo Senar")
	public Short getTipoSenar() {
		return tipoSenar;
	}

	public void setTipoSenar(Short tipoSenar) {
		this.tipoSenar = tipoSenar;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof lets subclasses, including proxies a persistence provider creates for lazy
		// links, pass this check. A null argument fails it and returns false.
		if (!(other instanceof Cooperado))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Cooperado castOther = (Cooperado) other;
		// Example: two instances with id 7 are equal even if their rates differ. One with id 7 and
		// one unsaved are equal only when they are the same object.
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
