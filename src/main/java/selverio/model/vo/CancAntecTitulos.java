/*
 * Maps one row of CANC_ANTEC_TITULOS, holding a DATA_CANCELAMENTO date and lazy links to an
 * Empresa and a PlanoContaGerencial, and owning a list of BaixaTituloAntecipado rows. Those rows
 * keep the foreign key through their cancAntecTitulos property, so each one is tied here only when
 * that property is set to this instance. Saving, merging or deleting this entity is passed on to
 * the list, and a row dropped from the list is deleted, not just unlinked. Equality, hash and text
 * form rest on the generated id.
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
@Table(name = "CANC_ANTEC_TITULOS")
@DinamycReportClass(name = "Canc Antec Titulos")
@QueryClassFinder(name = "Canc Antec Titulos")
public class CancAntecTitulos implements Serializable {

	/**
	 * Null until persist assigns it from GEN_CANC_ANTEC_TITULOS.
	 */
	private Long identificador;
	/**
	 * Starts empty so rows can be added before the first save; after loading, the provider
	 * supplies its own collection.
	 */
	private List<BaixaTituloAntecipado> baixasTituloAntecipado = new ArrayList<BaixaTituloAntecipado>();
	private Date dataCancelamento;
	private Empresa empresa;
	private PlanoContaGerencial planoContaGer;

	@Id
	@Column(name = "ID_CANC_ANTEC_TITULOS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_CANC_ANTEC_TITULOS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * With orphanRemoval, clearing or shrinking this list deletes the dropped
	 * BaixaTituloAntecipado rows when the session flushes. Change it in place rather than through
	 * the setter, since Hibernate tracks the managed collection to find orphans.
	 */
	@OneToMany(mappedBy = "cancAntecTitulos", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Baixas Titulo Antecipado")
	public List<BaixaTituloAntecipado> getBaixasTituloAntecipado() {
		return baixasTituloAntecipado;
	}

	public void setBaixasTituloAntecipado(List<BaixaTituloAntecipado> baixasTituloAntecipado) {
		this.baixasTituloAntecipado = baixasTituloAntecipado;
	}

	/**
	 * Day-only: any time of day is lost once stored.
	 */
	@Column(name = "DATA_CANCELAMENTO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCancelamento", name = "Data Cancelamento") })
	@DinamycReportMethods(name = "Data Cancelamento")
	public Date getDataCancelamento() {
		return dataCancelamento;
	}

	public void setDataCancelamento(Date dataCancelamento) {
		this.dataCancelamento = dataCancelamento;
	}

	/**
	 * Lazy link through ID_EMPRESA; the Empresa is not cascaded and must already exist.
	 */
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
	 * Lazy; the finder path filters by the PlanoContaGerencial id held in ID_PLANO_CONTA_GER.
	 */
	@ManyToOne(targetEntity = PlanoContaGerencial.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PLANO_CONTA_GER")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "planoContaGer.identificador", name = "Plano Conta Ger") })
	@DinamycReportMethods(name = "Plano Conta Ger")
	public PlanoContaGerencial getPlanoContaGer() {
		return planoContaGer;
	}

	public void setPlanoContaGer(PlanoContaGerencial planoContaGer) {
		this.planoContaGer = planoContaGer;
	}

	@Override
	public String toString() {
		// Id as text, or "null" for an unsaved record.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CancAntecTitulos))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CancAntecTitulos castOther = (CancAntecTitulos) other;
		// Going through the getters lets a lazy proxy compare by its real id.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id feeds the hash, so every unsaved instance hashes alike and the value changes
		// on first save.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
