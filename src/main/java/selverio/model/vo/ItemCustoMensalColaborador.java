/*
 * Holds one collaborator's monthly cost breakdown as a JPA entity: several Double cost and
 * provision amounts, a total, and lazy links to a Colaborador, a CentroCusto and an
 * ApuracaoCustoProvisao. Instances are built either empty, for the persistence provider, or
 * through the value constructor. That constructor fills every amount and link except the id and
 * apuracaoCusto. totalCustoColaborador is taken as given, and nothing here adds up the parts, so
 * the caller keeps it in line with them. Equality, hash and text depend on the id only.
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
@Table(name = "ITEM_CUSTO_MENSAL_COLABORADOR")
@DinamycReportClass(name = "Item Custo Mensal Colaborador")
@QueryClassFinder(name = "Item Custo Mensal Colaborador")
public class ItemCustoMensalColaborador implements Serializable {

	private Long identificador;
	private Double vlrCustoMensal;
	private Double vlrFgts;
	private Double vlrMultaRecisao;
	private Double vlrAvisoIndenizado;
	private Double vlrInssTerceiros;
	private Double provisaoDec;
	private Double provisaoFerias;
	private Double inssEmpresa;
	private Colaborador colaborador;
	private Double totalCustoColaborador;
	private CentroCusto centroCusto;
	/**
	 * Typed ApuracaoCustoProvisao, although the property, its query path and the ID_APURACAO_CUSTO
	 * join column all use the apuracaoCusto name.
	 */
	private ApuracaoCustoProvisao apuracaoCusto;

	/**
	 * The column and sequence names are cut to 31 characters (ending COLABORADO and COLABORAD).
	 * Keep them as written, since the mapping refers to them by exact name. The id stays null
	 * until the row is persisted.
	 */
	@Id
	@Column(name = "ID_ITEM_CUSTO_MENSAL_COLABORADO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_ITEM_CUSTO_MENSAL_COLABORAD")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "VLR_CUSTO_MENSAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrCustoMensal", name = "Vlr Custo Mensal") })
	@DinamycReportMethods(name = "Vlr Custo Mensal")
	public Double getVlrCustoMensal() {
		return vlrCustoMensal;
	}

	public void setVlrCustoMensal(Double vlrCustoMensal) {
		this.vlrCustoMensal = vlrCustoMensal;
	}

	@Column(name = "VLR_FGTS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrFgts", name = "Vlr Fgts") })
	@DinamycReportMethods(name = "Vlr Fgts")
	public Double getVlrFgts() {
		return vlrFgts;
	}

	public void setVlrFgts(Double vlrFgts) {
		this.vlrFgts = vlrFgts;
	}

	@Column(name = "VLR_MULTA_RECISAO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrMultaRecisao", name = "Vlr Multa Recisao") })
	@DinamycReportMethods(name = "Vlr Multa Recisao")
	public Double getVlrMultaRecisao() {
		return vlrMultaRecisao;
	}

	public void setVlrMultaRecisao(Double vlrMultaRecisao) {
		this.vlrMultaRecisao = vlrMultaRecisao;
	}

	@Column(name = "VLR_AVISO_INDENIZADO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrAvisoIndenizado", name = "Vlr Aviso Indenizado") })
	@DinamycReportMethods(name = "Vlr Aviso Indenizado")
	public Double getVlrAvisoIndenizado() {
		return vlrAvisoIndenizado;
	}

	public void setVlrAvisoIndenizado(Double vlrAvisoIndenizado) {
		this.vlrAvisoIndenizado = vlrAvisoIndenizado;
	}

	@Column(name = "VLR_INSS_TERCEIROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrInssTerceiros", name = "Vlr Inss Terceiros") })
	@DinamycReportMethods(name = "Vlr Inss Terceiros")
	public Double getVlrInssTerceiros() {
		return vlrInssTerceiros;
	}

	public void setVlrInssTerceiros(Double vlrInssTerceiros) {
		this.vlrInssTerceiros = vlrInssTerceiros;
	}

	@Column(name = "PROVISAO_DEC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "provisaoDec", name = "Provisao Dec") })
	@DinamycReportMethods(name = "Provisao Dec")
	public Double getProvisaoDec() {
		return provisaoDec;
	}

	public void setProvisaoDec(Double provisaoDec) {
		this.provisaoDec = provisaoDec;
	}

	@Column(name = "PROVISAO_FERIAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "provisaoFerias", name = "Provisao Ferias") })
	@DinamycReportMethods(name = "Provisao Ferias")
	public Double getProvisaoFerias() {
		return provisaoFerias;
	}

	public void setProvisaoFerias(Double provisaoFerias) {
		this.provisaoFerias = provisaoFerias;
	}

	@Column(name = "INSS_EMPRESA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "inssEmpresa", name = "Inss Empresa") })
	@DinamycReportMethods(name = "Inss Empresa")
	public Double getInssEmpresa() {
		return inssEmpresa;
	}

	public void setInssEmpresa(Double inssEmpresa) {
		this.inssEmpresa = inssEmpresa;
	}

	/**
	 * This lazy link may be null, and a loaded value may be a proxy that needs an open persistence
	 * context for fields other than its id.
	 */
	@ManyToOne(targetEntity = Colaborador.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "colaborador.identificador", name = "Colaborador") })
	@DinamycReportMethods(name = "Colaborador")
	public Colaborador getColaborador() {
		return colaborador;
	}

	public void setColaborador(Colaborador colaborador) {
		this.colaborador = colaborador;
	}

	@Column(name = "TOTAL_CUSTO_COLABORADOR")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "totalCustoColaborador", name = "Total Custo Colaborador") })
	@DinamycReportMethods(name = "Total Custo Colaborador")
	public Double getTotalCustoColaborador() {
		return totalCustoColaborador;
	}

	public void setTotalCustoColaborador(Double totalCustoColaborador) {
		this.totalCustoColaborador = totalCustoColaborador;
	}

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
	 * The value constructor does not set this link, so an item built that way has a null
	 * apuracaoCusto until this setter is called.
	 */
	@ManyToOne(targetEntity = ApuracaoCustoProvisao.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_APURACAO_CUSTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "apuracaoCusto.identificador", name = "Apuracao Custo") })
	@DinamycReportMethods(name = "Apuracao Custo")
	public ApuracaoCustoProvisao getApuracaoCusto() {
		return apuracaoCusto;
	}

	public void setApuracaoCusto(ApuracaoCustoProvisao apuracaoCusto) {
		this.apuracaoCusto = apuracaoCusto;
	}

	@Override
	public String toString() {
		// Gives the id as text, or "null" before the row is saved.
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemCustoMensalColaborador))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		ItemCustoMensalColaborador castOther = (ItemCustoMensalColaborador) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// Long values compare with equals, so equal ids in separate Long objects match.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// An unsaved item hashes to 629 (17 × 37 from the builder defaults), and id 7 hashes to
		// 636.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

	/**
	 * JPA needs a no-argument constructor to instantiate loaded rows. Because another constructor
	 * is declared, Java adds no default one, so removing this would stop the provider from
	 * building instances.
	 */
	public ItemCustoMensalColaborador() {
	}

	/**
	 * The parameters follow the field order with the id and apuracaoCusto left out. Eight Double
	 * parameters come before colaborador, so a call that swaps, say, vlrFgts and vlrCustoMensal
	 * still compiles and stores each value in the wrong column.
	 */
	public ItemCustoMensalColaborador(Double vlrCustoMensal, Double vlrFgts, Double vlrMultaRecisao, Double vlrAvisoIndenizado, Double vlrInssTerceiros, Double provisaoDec, Double provisaoFerias, Double inssEmpresa, Colaborador colaborador, Double totalCustoColaborador, CentroCusto centroCusto) {
		this.vlrCustoMensal = vlrCustoMensal;
		this.vlrFgts = vlrFgts;
		this.vlrMultaRecisao = vlrMultaRecisao;
		this.vlrAvisoIndenizado = vlrAvisoIndenizado;
		this.vlrInssTerceiros = vlrInssTerceiros;
		this.provisaoDec = provisaoDec;
		this.provisaoFerias = provisaoFerias;
		this.inssEmpresa = inssEmpresa;
		this.colaborador = colaborador;
		this.totalCustoColaborador = totalCustoColaborador;
		this.centroCusto = centroCusto;
	}

}
