/*
 * Maps table ATIVO_DATA_ULTIMA_MANU to a JPA entity that links an Equipamento, held in property
 * ativo, and a PlanoManutencaoAtivo to a date and an Integer accumulated value. Both links load
 * lazily, and all mapping sits on the getters, so the provider goes through these accessors. The
 * id is drawn from sequence GEN_ATIVO_DATA_ULTIMA_MANU at persist. Equality, hashing and toString
 * use only that id, so two rows with the same equipment, plan and date but different ids stay
 * distinct.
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
@Table(name = "ATIVO_DATA_ULTIMA_MANU")
@DinamycReportClass(name = "Ativo Data Ultima Manutencao")
@QueryClassFinder(name = "Ativo Data Ultima Manutencao")
public class AtivoDataUltimaManutencao implements Serializable {

	private Long identificador;
	private Equipamento ativo;
	private Date dataUltimaManutencao;
	private PlanoManutencaoAtivo planoManutencaoAtivo;
	private Integer valorAcumulado;

	/**
	 * The id is null until persist fills it from the sequence, and until then equals compares this
	 * instance by identity.
	 */
	@Id
	@Column(name = "ID_ATIVO_DATA_ULTIMA_MANU", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ATIVO_DATA_ULTIMA_MANU")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The property is named ativo but is typed and joined as an Equipamento through column
	 * ID_ATIVO, while the finder and report use the ativo path. Being lazy, it may be a proxy that
	 * needs an open session for anything beyond its id.
	 */
	@ManyToOne(targetEntity = Equipamento.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "ativo.identificador", name = "Ativo") })
	@DinamycReportMethods(name = "Ativo")
	public Equipamento getAtivo() {
		return ativo;
	}

	public void setAtivo(Equipamento ativo) {
		this.ativo = ativo;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day set on the Date is not
	 * stored.
	 */
	@Column(name = "DATA_ULTIMA_MANUTENCAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataUltimaManutencao", name = "Data Ultima Manutencao") })
	@DinamycReportMethods(name = "Data Ultima Manutencao")
	public Date getDataUltimaManutencao() {
		return dataUltimaManutencao;
	}

	public void setDataUltimaManutencao(Date dataUltimaManutencao) {
		this.dataUltimaManutencao = dataUltimaManutencao;
	}

	/**
	 * This link is lazy like ativo, and its finder path goes through the plan's identificador.
	 */
	@ManyToOne(targetEntity = PlanoManutencaoAtivo.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_MANUTENCAO_ATIVO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoManutencaoAtivo.identificador", name = "Plano Manutencao Ativo") })
	@DinamycReportMethods(name = "Plano Manutencao Ativo")
	public PlanoManutencaoAtivo getPlanoManutencaoAtivo() {
		return planoManutencaoAtivo;
	}

	public void setPlanoManutencaoAtivo(PlanoManutencaoAtivo planoManutencaoAtivo) {
		this.planoManutencaoAtivo = planoManutencaoAtivo;
	}

	@Column(name = "VALOR_ACUMULADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "valorAcumulado", name = "Valor Acumulado") })
	@DinamycReportMethods(name = "Valor Acumulado")
	public Integer getValorAcumulado() {
		// The value is a boxed Integer and is null when nothing was stored, so unboxing it into an
		// int without a check throws.
		return valorAcumulado;
	}

	public void setValorAcumulado(Integer valorAcumulado) {
		this.valorAcumulado = valorAcumulado;
	}

	@Override
	public String toString() {
		// Only the id is printed, and before persist it prints "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof AtivoDataUltimaManutencao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		AtivoDataUltimaManutencao castOther = (AtivoDataUltimaManutencao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash moves when the id is set, so collections holding unsaved instances need them
		// re-inserted afterwards.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
