/*
 * JPA entity for table TIPO_CALCULO_EVENTO that links one Evento and one TipoCalculo through lazy
 * many-to-one joins and carries nine Short columns beside its sequence-generated id. Its
 * TIPO_FOLHA column shares a name with a TipoCalculo column, but nothing here copies or checks one
 * against the other. Mapping annotations are on the getters, so the provider persists through the
 * accessor pairs, and the project's finder and report annotations label each one. Equality and
 * hash code use only the id.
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
@Table(name = "TIPO_CALCULO_EVENTO")
@DinamycReportClass(name = "Tipo Calculo Evento")
@QueryClassFinder(name = "Tipo Calculo Evento")
public class TipoCalculoEvento implements Serializable {

	/**
	 * Every field is a wrapper type, so a SQL NULL in any column loads as null instead of 0, and
	 * unboxing such a value into a primitive throws NullPointerException.
	 */
	private Long identificador;
	private Short compoeCustoColaborador;
	private Short compoeDissidioColetivo;
	private Evento evento;
	private Short incidenciaFgts;
	private Short incidenciaInss;
	private Short incidenciaIrrf;
	private Short media13Salario;
	private Short mediaAfastamentos;
	private Short mediaFerias;
	private TipoCalculo tipoCalculo;
	private Short tipoFolha;

	@Id
	@Column(name = "ID_TIPO_CALCULO_EVENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_CALCULO_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The Short columns carry no range check here; any value the column holds is loaded and any
	 * value set is written back as is.
	 */
	@Column(name = "COMPOE_CUSTO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "compoeCustoColaborador", name = "Compoe Custo Colaborador") })
	@DinamycReportMethods(name = "Compoe Custo Colaborador")
	public Short getCompoeCustoColaborador() {
		return compoeCustoColaborador;
	}

	public void setCompoeCustoColaborador(Short compoeCustoColaborador) {
		this.compoeCustoColaborador = compoeCustoColaborador;
	}

	@Column(name = "COMPOE_DISSIDIO_COLETIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "compoeDissidioColetivo", name = "Compoe Dissidio Coletivo") })
	@DinamycReportMethods(name = "Compoe Dissidio Coletivo")
	public Short getCompoeDissidioColetivo() {
		return compoeDissidioColetivo;
	}

	public void setCompoeDissidioColetivo(Short compoeDissidioColetivo) {
		this.compoeDissidioColetivo = compoeDissidioColetivo;
	}

	/**
	 * Evento is fetched lazily, so loading this row does not load the event until it is first
	 * accessed; a null here leaves ID_EVENTO null, since the join is optional by default.
	 */
	@ManyToOne(targetEntity = Evento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "evento.identificador", name = "Evento") })
	@DinamycReportMethods(name = "Evento")
	public Evento getEvento() {
		return evento;
	}

	public void setEvento(Evento evento) {
		this.evento = evento;
	}

	@Column(name = "INCIDENCIA_FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaFgts", name = "Incidencia Fgts") })
	@DinamycReportMethods(name = "Incidencia Fgts")
	public Short getIncidenciaFgts() {
		return incidenciaFgts;
	}

	public void setIncidenciaFgts(Short incidenciaFgts) {
		this.incidenciaFgts = incidenciaFgts;
	}

	@Column(name = "INCIDENCIA_INSS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaInss", name = "Incidencia Inss") })
	@DinamycReportMethods(name = "Incidencia Inss")
	public Short getIncidenciaInss() {
		return incidenciaInss;
	}

	public void setIncidenciaInss(Short incidenciaInss) {
		this.incidenciaInss = incidenciaInss;
	}

	@Column(name = "INCIDENCIA_IRRF")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "incidenciaIrrf", name = "Incidencia Irrf") })
	@DinamycReportMethods(name = "Incidencia Irrf")
	public Short getIncidenciaIrrf() {
		return incidenciaIrrf;
	}

	public void setIncidenciaIrrf(Short incidenciaIrrf) {
		this.incidenciaIrrf = incidenciaIrrf;
	}

	/**
	 * The column is MEDIA13_SALARIO, with no underscore before 13, and it must match the database
	 * column exactly as written.
	 */
	@Column(name = "MEDIA13_SALARIO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "media13Salario", name = "Media13 Salario") })
	@DinamycReportMethods(name = "Media13 Salario")
	public Short getMedia13Salario() {
		return media13Salario;
	}

	public void setMedia13Salario(Short media13Salario) {
		this.media13Salario = media13Salario;
	}

	@Column(name = "MEDIA_AFASTAMENTOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "mediaAfastamentos", name = "Media Afastamentos") })
	@DinamycReportMethods(name = "Media Afastamentos")
	public Short getMediaAfastamentos() {
		return mediaAfastamentos;
	}

	public void setMediaAfastamentos(Short mediaAfastamentos) {
		this.mediaAfastamentos = mediaAfastamentos;
	}

	@Column(name = "MEDIA_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "mediaFerias", name = "Media Ferias") })
	@DinamycReportMethods(name = "Media Ferias")
	public Short getMediaFerias() {
		return mediaFerias;
	}

	public void setMediaFerias(Short mediaFerias) {
		this.mediaFerias = mediaFerias;
	}

	/**
	 * Loaded lazily like evento; the finder path tipoCalculo.identificador names the linked
	 * TipoCalculo's id, not the object.
	 */
	@ManyToOne(targetEntity = TipoCalculo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_CALCULO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoCalculo.identificador", name = "Tipo Calculo") })
	@DinamycReportMethods(name = "Tipo Calculo")
	public TipoCalculo getTipoCalculo() {
		return tipoCalculo;
	}

	public void setTipoCalculo(TipoCalculo tipoCalculo) {
		this.tipoCalculo = tipoCalculo;
	}

	@Column(name = "TIPO_FOLHA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoFolha", name = "Tipo Folha") })
	@DinamycReportMethods(name = "Tipo Folha")
	public Short getTipoFolha() {
		return tipoFolha;
	}

	public void setTipoFolha(Short tipoFolha) {
		this.tipoFolha = tipoFolha;
	}

	@Override
	public String toString() {
		// Only the id appears in the text, so an unsaved instance prints as null, and neither lazy
		// association is touched, which keeps toString from triggering a load.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// The type check comes first, so null and other classes return false before the cast is
		// reached.
		if (!(other instanceof TipoCalculoEvento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoCalculoEvento castOther = (TipoCalculoEvento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder gives 629 for a null id and 629 + 12 = 641 for id 12; for a long it XORs
		// the high and low 32 bits before adding, so ids beyond the int range still fold into one
		// int.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
