/*
 * Maps INUTILIZACAO_NUMERACAO_N_FE to a JPA entity recording a numeric range, numeroInicial to
 * numeroFinal, under a serie, with a registration date, a status code and lazy links to Empresa
 * and ModeloDocFiscal. The provider reads and writes every column through the annotated
 * getter/setter pairs. The class only stores values and checks no bounds or status values.
 * Equality, hashing and printing rest on the id.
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
@Table(name = "INUTILIZACAO_NUMERACAO_N_FE")
@DinamycReportClass(name = "Inutilizacao Numeracao NFe")
@QueryClassFinder(name = "Inutilizacao Numeracao NFe")
public class InutilizacaoNumeracaoNFe implements Serializable {

	private Long identificador;
	private Date dataCadastro;
	private Empresa empresa;
	private ModeloDocFiscal modeloDocFiscal;
	private Integer numeroFinal;
	private Integer numeroInicial;
	private String serie;
	private Short status;

	/**
	 * The id is drawn from sequence GEN_INUTILIZACAO_NUMERACAO_N_FE on persist and is null before
	 * that.
	 */
	@Id
	@Column(name = "ID_INUTILIZACAO_NUMERACAO_N_FE", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_INUTILIZACAO_NUMERACAO_N_FE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so any time of day carried by the value is
	 * dropped when stored.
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

	/**
	 * The company row loads lazily through foreign key ID_EMPRESA; the finder path
	 * empresa.identificador filters on the related id.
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
	 * Same lazy pattern as empresa, with the foreign key in ID_MODELO_DOC_FISCAL.
	 */
	@ManyToOne(targetEntity = ModeloDocFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_DOC_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloDocFiscal.identificador", name = "Modelo Doc Fiscal") })
	@DinamycReportMethods(name = "Modelo Doc Fiscal")
	public ModeloDocFiscal getModeloDocFiscal() {
		return modeloDocFiscal;
	}

	public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
		this.modeloDocFiscal = modeloDocFiscal;
	}

	/**
	 * Boxed Integer lets the column hold null; nothing here requires numeroFinal to be at least
	 * numeroInicial, so a range such as 10 to 5 is stored as given.
	 */
	@Column(name = "NUMERO_FINAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroFinal", name = "Numero Final") })
	@DinamycReportMethods(name = "Numero Final")
	public Integer getNumeroFinal() {
		return numeroFinal;
	}

	public void setNumeroFinal(Integer numeroFinal) {
		this.numeroFinal = numeroFinal;
	}

	@Column(name = "NUMERO_INICIAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "numeroInicial", name = "Numero Inicial") })
	@DinamycReportMethods(name = "Numero Inicial")
	public Integer getNumeroInicial() {
		return numeroInicial;
	}

	public void setNumeroInicial(Integer numeroInicial) {
		this.numeroInicial = numeroInicial;
	}

	/**
	 * The column is declared with length 100, so the schema caps serie at 100 characters; the
	 * setter itself does not trim or check.
	 */
	@Column(name = "SERIE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "serie", name = "Serie") })
	@DinamycReportMethods(name = "Serie")
	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	/**
	 * Short keeps the column nullable; the class attaches no meaning or allowed set to the numbers
	 * it stores.
	 */
	@Column(name = "STATUS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "status", name = "Status") })
	@DinamycReportMethods(name = "Status")
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof InutilizacaoNumeracaoNFe))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		InutilizacaoNumeracaoNFe castOther = (InutilizacaoNumeracaoNFe) other;
		// The range, serie and links play no part in equality; two instances with id 9 are equal
		// even if their numbers differ.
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
