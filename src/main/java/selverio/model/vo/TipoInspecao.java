/*
 * Maps table TIPO_INSPECAO to an entity with a generated id and two optional many-to-one links:
 * one to a CentroCusto and one to a PlanoContaGerencial. Each link is stored as a foreign key
 * column, and the linked entity is loaded lazily on first access. The provider reaches every
 * property through its annotated getter and setter. toString, equals and hashCode look only at
 * this entity's own id, never at the linked entities.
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
@Table(name = "TIPO_INSPECAO")
@DinamycReportClass(name = "Tipo Inspecao")
@QueryClassFinder(name = "Tipo Inspecao")
public class TipoInspecao implements Serializable {

	/**
	 * Filled from sequence GEN_TIPO_INSPECAO at insert, and null before that.
	 */
	private Long identificador;
	private CentroCusto centroCusto;
	private PlanoContaGerencial planoContaGerencial;

	@Id
	@Column(name = "ID_TIPO_INSPECAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TIPO_INSPECAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The link is stored in column ID_CENTRO_CUSTO, which may be null. Because the fetch is lazy,
	 * the CentroCusto data can be read only while the session that loaded this entity is open. The
	 * query field names the path centroCusto.identificador, so searching goes by the linked row's
	 * id.
	 */
	@ManyToOne(targetEntity = CentroCusto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CENTRO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "centroCusto.identificador", name = "Centro Custo") })
	@DinamycReportMethods(name = "Centro Custo")
	public CentroCusto getCentroCusto() {
		return centroCusto;
	}

	public void setCentroCusto(CentroCusto centroCusto) {
		this.centroCusto = centroCusto;
	}

	/**
	 * Stored in column ID_PLANO_CONTA_GERENCIAL and fetched lazily like the cost-centre link. Its
	 * query field also points at the linked row's identificador.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GERENCIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGerencial.identificador", name = "Plano Conta Gerencial") })
	@DinamycReportMethods(name = "Plano Conta Gerencial")
	public PlanoContaGerencial getPlanoContaGerencial() {
		return planoContaGerencial;
	}

	public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
		this.planoContaGerencial = planoContaGerencial;
	}

	@Override
	public String toString() {
		// Prints only this entity's id. It never touches the lazy links, so it loads nothing
		// extra.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TipoInspecao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TipoInspecao castOther = (TipoInspecao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Links are not compared. Two instances with id 10 are equal even when they point to
			// different CentroCusto rows.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so changing a link keeps the hash stable. Id 10 gives 639, and a
		// null id gives 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
