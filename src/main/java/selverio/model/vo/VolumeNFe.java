/*
 * JPA entity for table VOLUME_N_FE: one volume of a NotaFiscalPropria, with its volume number,
 * gross and net weight, quantity and an Embalagem. All mapping annotations sit on the getters, so
 * the provider reads and writes state through the getter and setter pairs rather than the fields.
 * Each getter also carries a display label for the report and query-finder annotations. toString,
 * equals and hashCode look only at the generated id.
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
@Table(name = "VOLUME_N_FE")
@DinamycReportClass(name = "Volume NFe")
@QueryClassFinder(name = "Volume NFe")
public class VolumeNFe implements Serializable {

	/**
	 * Stays null until the entity is persisted and the generator assigns a value, so equality and
	 * the hash code change once it is set.
	 */
	private Long identificador;
	private Embalagem embalagem;
	private NotaFiscalPropria notaFiscalPropria;
	private Long numeroVolume;
	private Double pesoBruto;
	private Double pesoLiquido;
	private Integer quantidade;

	/**
	 * The id is drawn on persist through the generator named sequence, which is bound to the
	 * database sequence GEN_VOLUME_N_FE.
	 */
	@Id
	@Column(name = "ID_VOLUME_N_FE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_VOLUME_N_FE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Loaded lazily, so the returned object may be an uninitialized proxy whose data is fetched on
	 * first access, which needs the persistence context still open. The query-finder path
	 * embalagem.identificador searches by the Embalagem's id.
	 */
	@ManyToOne(targetEntity = Embalagem.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMBALAGEM")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "embalagem.identificador", name = "Embalagem") })
	@DinamycReportMethods(name = "Embalagem")
	public Embalagem getEmbalagem() {
		return embalagem;
	}

	public void setEmbalagem(Embalagem embalagem) {
		this.embalagem = embalagem;
	}

	/**
	 * Same lazy many-to-one as embalagem, joined on ID_NOTA_FISCAL_PROPRIA; many volumes can point
	 * at one NotaFiscalPropria.
	 */
	@ManyToOne(targetEntity = NotaFiscalPropria.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_NOTA_FISCAL_PROPRIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaFiscalPropria.identificador", name = "Nota Fiscal Propria") })
	@DinamycReportMethods(name = "Nota Fiscal Propria")
	public NotaFiscalPropria getNotaFiscalPropria() {
		return notaFiscalPropria;
	}

	public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
		this.notaFiscalPropria = notaFiscalPropria;
	}

	@Column(name = "NUMERO_VOLUME")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroVolume", name = "Numero Volume") })
	@DinamycReportMethods(name = "Numero Volume")
	public Long getNumeroVolume() {
		return numeroVolume;
	}

	public void setNumeroVolume(Long numeroVolume) {
		this.numeroVolume = numeroVolume;
	}

	/**
	 * Both weights are nullable Double columns; no unit, range or relation between gross and net
	 * weight is checked here.
	 */
	@Column(name = "PESO_BRUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pesoBruto", name = "Peso Bruto") })
	@DinamycReportMethods(name = "Peso Bruto")
	public Double getPesoBruto() {
		return pesoBruto;
	}

	public void setPesoBruto(Double pesoBruto) {
		this.pesoBruto = pesoBruto;
	}

	@Column(name = "PESO_LIQUIDO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "pesoLiquido", name = "Peso Liquido") })
	@DinamycReportMethods(name = "Peso Liquido")
	public Double getPesoLiquido() {
		return pesoLiquido;
	}

	public void setPesoLiquido(Double pesoLiquido) {
		this.pesoLiquido = pesoLiquido;
	}

	@Column(name = "QUANTIDADE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "quantidade", name = "Quantidade") })
	@DinamycReportMethods(name = "Quantidade")
	public Integer getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(Integer quantidade) {
		this.quantidade = quantidade;
	}

	@Override
	public String toString() {
		// String.valueOf on a null id gives the text null, so an unsaved volume prints as null.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also rejects null and lets subclasses of VolumeNFe compare by id.
		if (!(other instanceof VolumeNFe))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		VolumeNFe castOther = (VolumeNFe) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes only the id, to match equals, so all volumes without an id share one hash value.
		// The hash changes when the id is assigned, so a volume put in a hash set or map before
		// persisting must be taken out and put back afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
