/*
 * Maps the APURACAO_LOCACAO table, the root of a three-level tree. Its ApuracaoLocacaoContrato
 * children each own ApuracaoLocacaoContratoBem and ApuracaoLocacaoContratoFuncao lists, and each
 * Bem owns its own event list. Every level cascades all operations and removes orphans, so saving
 * or deleting a root reaches every descendant. The row itself holds three date-only values and a
 * lazy company reference, and the id drives equals, hashCode and toString.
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
@Table(name = "APURACAO_LOCACAO")
@DinamycReportClass(name = "Apuracao Locacao")
@QueryClassFinder(name = "Apuracao Locacao")
public class ApuracaoLocacao implements Serializable {

	private Long identificador;
	/**
	 * Each child's apuracaoLocacao property owns the ID_APURACAO_LOCACAO join column. A contract
	 * added here is therefore written with that link only if its setApuracaoLocacao was also
	 * called with this instance.
	 */
	private List<ApuracaoLocacaoContrato> apuracaoLocacaoContrato = new ArrayList<ApuracaoLocacaoContrato>();
	/**
	 * All three dates map with TemporalType.DATE, so the time of day is dropped. No ordering
	 * between them is checked in this class.
	 */
	private Date dataApuracao;
	private Date dataEmissao;
	private Empresa empresa;
	private Date periodo;

	@Id
	@Column(name = "ID_APURACAO_LOCACAO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_APURACAO_LOCACAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * CascadeType.ALL combined with each child's own cascades means deleting one ApuracaoLocacao
	 * also removes its contracts, their Bem and Funcao rows, and each Bem's events. Removing one
	 * contract from this list deletes that contract's subtree.
	 */
	@OneToMany(mappedBy = "apuracaoLocacao", fetch = FetchType.LAZY, cascade = { CascadeType.ALL }, orphanRemoval = true)
	@Fetch(value = FetchMode.SELECT)
	@DinamycReportMethods(name = "Apuracao Locacao Contrato")
	public List<ApuracaoLocacaoContrato> getApuracaoLocacaoContrato() {
		return apuracaoLocacaoContrato;
	}

	/**
	 * On a managed instance, change the returned list in place, because orphan removal tracks the
	 * collection Hibernate loaded.
	 */
	public void setApuracaoLocacaoContrato(List<ApuracaoLocacaoContrato> apuracaoLocacaoContrato) {
		this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
	}

	@Column(name = "DATA_APURACAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataApuracao", name = "Data Apuracao") })
	@DinamycReportMethods(name = "Data Apuracao")
	public Date getDataApuracao() {
		return dataApuracao;
	}

	public void setDataApuracao(Date dataApuracao) {
		this.dataApuracao = dataApuracao;
	}

	@Column(name = "DATA_EMISSAO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	/**
	 * This is loaded lazily, so reading fields of the returned Empresa needs an open session. The
	 * finder references it as empresa.identificador.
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

	@Column(name = "PERIODO")
	@Temporal(TemporalType.DATE)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "periodo", name = "Periodo") })
	@DinamycReportMethods(name = "Periodo")
	public Date getPeriodo() {
		return periodo;
	}

	public void setPeriodo(Date periodo) {
		this.periodo = periodo;
	}

	@Override
	public String toString() {
		// This returns the id as text, for example "12", or "null" before the first save.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ApuracaoLocacao))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ApuracaoLocacao castOther = (ApuracaoLocacao) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		// With no ids, only the same object is equal; two unsaved roots with matching dates still
		// differ.
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Id 12 hashes to 629 + 12 = 641, and a null id hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
