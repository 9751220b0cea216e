/*
 * Persists a record that links a company to a maintenance plan, stamped with a registration date
 * and owning a list of control-point-type children. This class holds the foreign key to the plan,
 * but the plan's own lists are mapped by other classes, so these records are never part of the
 * plan's cascades or collections. The children are mapped by their planoManutencaoAtivoAtivo
 * reference and share this record's lifecycle, and only the identifier drives equals, hashCode and
 * toString.
 */
package selverio.model.vo;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

@Entity
@Table(name = "PLANO_MANUTENCAO_ATIVO_ATIVO")
@DinamycReportClass(name = "Plano Manutencao Ativo Ativo")
@QueryClassFinder(name = "Plano Manutencao Ativo Ativo")
public class PlanoManutencaoAtivoAtivo implements Serializable {

	private Long identificador;
	private Date dataCadastro;
	private Empresa empresa;
	private PlanoManutencaoAtivo planoManutencaoAtivo;
	private List<AtivoTipoPontoControle> ativoTipoPontoControle = new ArrayList<AtivoTipoPontoControle>();

	@Id
	@Column(name = "ID_PLANO_MANUTENCAO_ATIVO_ATIVO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_PLANO_MANUTENCAO_ATIVO_ATIV")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE stores only the calendar date, so a time set here is lost after a save and
	 * reload.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	@ManyToOne(targetEntity = Empresa.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "empresa.identificador", name = "Empresa") })
	@DinamycReportMethods(name = "Empresa")
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	/**
	 * This side stores ID_PLANO_MANUTENCAO_ATIVO; removing the record from the plan requires
	 * clearing or deleting it here, because the plan holds no list of these records.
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

	/**
	 * Each child must have its planoManutencaoAtivoAtivo reference set to this record for the link
	 * to be written. CascadeType.ALL carries persist and delete down to the children,
	 * orphanRemoval deletes any child taken out of the list, and the list loads by its own select
	 * on first access inside an open persistence context.
	 */
	@OneToMany(mappedBy = "planoManutencaoAtivoAtivo", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Ativo Tipo Ponto Controle")
	public List<AtivoTipoPontoControle> getAtivoTipoPontoControle() {
		return ativoTipoPontoControle;
	}

	/**
	 * On a managed record, modify the existing list instead of replacing it, since Hibernate's
	 * orphan removal rejects a dereferenced collection.
	 */
	public void setAtivoTipoPontoControle(List<AtivoTipoPontoControle> ativoTipoPontoControle) {
		this.ativoTipoPontoControle = ativoTipoPontoControle;
	}

	@Override
	public String toString() {
		// An unsaved record prints as "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// Null is rejected by the instanceof test.
		if (!(other instanceof PlanoManutencaoAtivoAtivo))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		PlanoManutencaoAtivoAtivo castOther = (PlanoManutencaoAtivoAtivo) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// A null id hashes to 629 and id 2 to 631 with HashCodeBuilder's 17 and 37, so assign the
		// id before hashing the record into a set or map.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
