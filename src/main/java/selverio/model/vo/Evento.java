/*
 * JPA entity for table EVENTO, using property access because its mapping annotations sit on the
 * getters, so the provider reads and writes state through these getter and setter pairs. Besides
 * scalar columns, it holds a lazy many-to-one link to PlanoConta and the inverse side of a
 * one-to-many from DeParaTipoEventoDirf. The query-finder and dynamic-report annotations expose
 * each getter under a display label. Identity rests on the generated identificador, which equals
 * and hashCode use once it is set.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

import javax.persistence.Column;
import javax.persistence.OneToMany;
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
@Table(name = "EVENTO")
@DinamycReportClass(name = "Evento")
@QueryClassFinder(name = "Evento")
public class Evento implements Serializable {

	private Long identificador;
	/**
	 * Starts as an empty list, so a new Evento returns an empty collection rather than null before
	 * any setter or load runs.
	 */
	private List<DeParaTipoEventoDirf> deParaTipoEventoDirf = new ArrayList<DeParaTipoEventoDirf>();
	private String chave;
	private Long codigo;
	private String descricao;
	private PlanoConta planosContaEvento;
	private Short tipoEvento;

	/**
	 * Putting the id mapping on the getter fixes property access for the whole entity; the value
	 * comes from sequence GEN_EVENTO and stays null until the entity is persisted.
	 */
	@Id
	@Column(name = "ID_EVENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CHAVE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "chave", name = "Chave") })
	@DinamycReportMethods(name = "Chave")
	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	@Column(name = "CODIGO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigo", name = "Codigo") })
	@DinamycReportMethods(name = "Codigo")
	public Long getCodigo() {
		return codigo;
	}

	public void setCodigo(Long codigo) {
		this.codigo = codigo;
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
	 * Lazy, so the PlanoConta loads on first access inside an open persistence context; the finder
	 * path reaches the related plan's identificador.
	 */
	@ManyToOne(targetEntity = PlanoConta.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANOS_CONTA_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planosContaEvento.identificador", name = "Planos Conta Evento") })
	@DinamycReportMethods(name = "Planos Conta Evento")
	public PlanoConta getPlanosContaEvento() {
		return planosContaEvento;
	}

	public void setPlanosContaEvento(PlanoConta planosContaEvento) {
		this.planosContaEvento = planosContaEvento;
	}

	@Column(name = "TIPO_EVENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoEvento", name = "Tipo Evento") })
	@DinamycReportMethods(name = "Tipo Evento")
	public Short getTipoEvento() {
		return tipoEvento;
	}

	public void setTipoEvento(Short tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	/**
	 * Inverse side: mappedBy names the evento property of DeParaTipoEventoDirf, which owns the
	 * foreign key, so changing only this list does not change the stored link.
	 */
	@OneToMany(mappedBy = "evento", fetch = FetchType.LAZY)
	@DinamycReportMethods(name = "De Para Tipo Evento Dirf")
	public List<DeParaTipoEventoDirf> getDeParaTipoEventoDirf() {
		return deParaTipoEventoDirf;
	}

	public void setDeParaTipoEventoDirf(List<DeParaTipoEventoDirf> deParaTipoEventoDirf) {
		this.deParaTipoEventoDirf = deParaTipoEventoDirf;
	}

	/**
	 * Joins id and description with a dash, e.g. identificador 12 and descricao Salario give
	 * 12-Salario; a null field prints as null.
	 */
	@Override
	public String toString() {
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and accepts subclasses and lazy proxies of Evento.
		if (!(other instanceof Evento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		Evento castOther = (Evento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	/**
	 * Hashes the id alone, matching equals for saved entities; all unsaved instances share one
	 * hash, and the value changes when the id is assigned, so add an Evento to hash-based
	 * collections only after persisting it.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
