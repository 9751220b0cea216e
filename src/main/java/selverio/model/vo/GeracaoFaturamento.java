/*
 * Maps a row of GERACAO_FATURAMENTO to an entity holding a generated id, two dates, and lazy links
 * to a CarteiraCobranca, an Empresa and a TipoDoc. Each link is stored as a foreign-key column and
 * loaded on first access. Equality, hash and text form rest on the id alone.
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
@Table(name = "GERACAO_FATURAMENTO")
@DinamycReportClass(name = "Geracao Faturamento")
@QueryClassFinder(name = "Geracao Faturamento")
public class GeracaoFaturamento implements Serializable {

	private Long identificador;
	private CarteiraCobranca carteiraCobranca;
	private Date dataCadastro;
	private Date dataEmissao;
	private Empresa empresa;
	private TipoDoc tipoDoc;

	/**
	 * Annotating the getter puts the entity on property access, so the provider reads and writes
	 * every column through the getters and setters. The id is null until persist takes the next
	 * number from sequence GEN_GERACAO_FATURAMENTO.
	 */
	@Id
	@Column(name = "ID_GERACAO_FATURAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_GERACAO_FATURAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Fetched lazily, so the getter may return a provider proxy that loads the CarteiraCobranca
	 * row on first use, and reading its fields needs an open persistence context. The query path
	 * reaches through the link to the related identificador, and the same pattern applies to
	 * empresa and tipoDoc below.
	 */
	@ManyToOne(targetEntity = CarteiraCobranca.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_CARTEIRA_COBRANCA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "carteiraCobranca.identificador", name = "Carteira Cobranca") })
	@DinamycReportMethods(name = "Carteira Cobranca")
	public CarteiraCobranca getCarteiraCobranca() {
		return carteiraCobranca;
	}

	public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
		this.carteiraCobranca = carteiraCobranca;
	}

	/**
	 * TemporalType.DATE keeps only the calendar day, so a value set with a time of 14:30 reads
	 * back with its time part dropped after a reload.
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
	 * Unlike dataCadastro, TIMESTAMP keeps the time of day in DATA_EMISSAO.
	 */
	@Column(name = "DATA_EMISSAO")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataEmissao", name = "Data Emissao") })
	@DinamycReportMethods(name = "Data Emissao")
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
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

	@ManyToOne(targetEntity = TipoDoc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_DOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoDoc.identificador", name = "Tipo Doc") })
	@DinamycReportMethods(name = "Tipo Doc")
	public TipoDoc getTipoDoc() {
		return tipoDoc;
	}

	public void setTipoDoc(TipoDoc tipoDoc) {
		this.tipoDoc = tipoDoc;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null and admits subclasses, such as provider proxies of this
		// entity. Reading the other side's id through its getter rather than the field lets a
		// proxy answer as well.
		if (!(other instanceof GeracaoFaturamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		GeracaoFaturamento castOther = (GeracaoFaturamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Only the id is hashed, so two instances that are equal by id share a hash. Id 5 gives
		// 17*37+5 = 634, and every instance without an id hashes to 629.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
