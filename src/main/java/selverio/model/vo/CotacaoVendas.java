/*
 * Maps the COTACAO_VENDAS table: an emission date, a MOTIVO_DESISTENCIA text of up to 100
 * characters and four lazy links, to Empresa, UnidadeFatCliente, ArquivamentoDoc and
 * SituacaoCotacaoVendas, around a key from the GEN_COTACAO_VENDAS sequence. Each link is a
 * foreign-key column read on demand. Each getter also carries a report label, and all but the link
 * to ArquivamentoDoc pair it with a finder path. Equality, hashing and toString use the key alone.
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
@Table(name = "COTACAO_VENDAS")
@DinamycReportClass(name = "Cotacao Vendas")
@QueryClassFinder(name = "Cotacao Vendas")
public class CotacaoVendas implements Serializable {

	private Long identificador;
	private Date dataEmissao;
	private Empresa empresa;
	private String motivoDesistencia;
	private UnidadeFatCliente unidadeFatCliente;
	/**
	 * The property is arquivoDoc while the class is ArquivamentoDoc and the column ID_ARQUIVO_DOC.
	 * With property access, queries and the finder path use the getter-derived name arquivoDoc.
	 */
	private ArquivamentoDoc arquivoDoc;
	private SituacaoCotacaoVendas situacaoCotacaoVendas;

	@Id
	@Column(name = "ID_COTACAO_VENDAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_COTACAO_VENDAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Stored as a DATE, so only the day of dataEmissao survives persistence.
	 */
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
	 * length = 100 shapes the column, not this setter, which stores any string, null included.
	 */
	@Column(name = "MOTIVO_DESISTENCIA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "motivoDesistencia", name = "Motivo Desistencia") })
	@DinamycReportMethods(name = "Motivo Desistencia")
	public String getMotivoDesistencia() {
		return motivoDesistencia;
	}

	public void setMotivoDesistencia(String motivoDesistencia) {
		this.motivoDesistencia = motivoDesistencia;
	}

	/**
	 * Like the other links, fetched lazily: the getter can return a proxy whose state loads on
	 * first access and needs an open session.
	 */
	@ManyToOne(targetEntity = UnidadeFatCliente.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_UNIDADE_FAT_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "unidadeFatCliente.identificador", name = "Unidade Fat Cliente") })
	@DinamycReportMethods(name = "Unidade Fat Cliente")
	public UnidadeFatCliente getUnidadeFatCliente() {
		return unidadeFatCliente;
	}

	public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
		this.unidadeFatCliente = unidadeFatCliente;
	}

	@ManyToOne(targetEntity = ArquivamentoDoc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ARQUIVO_DOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "arquivoDoc.identificador", name = "Arquivo Doc") })
	@DinamycReportMethods(name = "Arquivo Doc")
	public ArquivamentoDoc getArquivoDoc() {
		return arquivoDoc;
	}

	public void setArquivoDoc(ArquivamentoDoc arquivoDoc) {
		this.arquivoDoc = arquivoDoc;
	}

	/**
	 * The situation is a separate entity reached by ID_SITUACAO_COTACAO_VENDAS. Changing it means
	 * setting another SituacaoCotacaoVendas instance, and this class checks no transition between
	 * situations.
	 */
	@ManyToOne(targetEntity = SituacaoCotacaoVendas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SITUACAO_COTACAO_VENDAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "situacaoCotacaoVendas.identificador", name = "Situacao Cotacao Vendas") })
	@DinamycReportMethods(name = "Situacao Cotacao Vendas")
	public SituacaoCotacaoVendas getSituacaoCotacaoVendas() {
		return situacaoCotacaoVendas;
	}

	public void setSituacaoCotacaoVendas(SituacaoCotacaoVendas situacaoCotacaoVendas) {
		this.situacaoCotacaoVendas = situacaoCotacaoVendas;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		// instanceof admits subclasses, such as provider proxies of CotacaoVendas, and returns
		// false for null.
		if (!(other instanceof CotacaoVendas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		CotacaoVendas castOther = (CotacaoVendas) other;
		// Example: two loaded copies of quote 21 are equal, while a new quote and a saved one are
		// equal only if they are the same object.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Uses the same key as equals, so equal quotes share a hash: a null key hashes to 629 and
		// the key 21 to 650.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
