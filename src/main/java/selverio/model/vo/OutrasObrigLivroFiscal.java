/*
 * Maps OUTRAS_OBRIG_LIVRO_FISCAL rows to an entity with an ICMS rate, ICMS/ST base and amount
 * values, an other-values amount and a short text. It also has lazy many-to-one links to an
 * observation, a product and an ICMS adjustment type. Each getter carries the column mapping plus
 * the finder and report labels, so the provider accesses state through the getters. The values are
 * stored as given, and nothing here derives one amount from another. Equality, hashing and
 * toString use the id only.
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
@Table(name = "OUTRAS_OBRIG_LIVRO_FISCAL")
@DinamycReportClass(name = "Outras Obrig Livro Fiscal")
@QueryClassFinder(name = "Outras Obrig Livro Fiscal")
public class OutrasObrigLivroFiscal implements Serializable {

	/**
	 * Null until persist draws it from GEN_OUTRAS_OBRIG_LIVRO_FISCAL. It is the only field that
	 * equality and hashing consult.
	 */
	private Long identificador;
	/**
	 * A wrapper Double, so a missing rate is null rather than zero, and callers that unbox it must
	 * allow for null.
	 */
	private Double aliquotaIcms;
	private String descricaoComp;
	private ObservacaoLivroFiscal observacaoLivroFiscal;
	private Produto produto;
	private TipoAjusteICMSDocFiscal tipoAjusteIcmsDocFiscal;
	/**
	 * The base and the ICMS/ST amount are kept independently. This class never checks
	 * vlrIcmsIcmsST against vlrBCIcmsIcmsST times aliquotaIcms.
	 */
	private Double vlrBCIcmsIcmsST;
	private Double vlrIcmsIcmsST;
	/**
	 * Also a nullable wrapper, so a null is stored as SQL NULL and not as zero.
	 */
	private Double vlrOutros;

	@Id
	@Column(name = "ID_OUTRAS_OBRIG_LIVRO_FISCAL", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OUTRAS_OBRIG_LIVRO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "ALIQUOTA_ICMS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "aliquotaIcms", name = "Aliquota Icms") })
	@DinamycReportMethods(name = "Aliquota Icms")
	public Double getAliquotaIcms() {
		return aliquotaIcms;
	}

	public void setAliquotaIcms(Double aliquotaIcms) {
		this.aliquotaIcms = aliquotaIcms;
	}

	/**
	 * The column length of 100 applies to the generated schema. Longer text may be rejected by the
	 * database when the row is written.
	 */
	@Column(name = "DESCRICAO_COMP", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricaoComp", name = "Descricao Comp") })
	@DinamycReportMethods(name = "Descricao Comp")
	public String getDescricaoComp() {
		return descricaoComp;
	}

	public void setDescricaoComp(String descricaoComp) {
		this.descricaoComp = descricaoComp;
	}

	/**
	 * Each of the three relations that follow is lazy and loads on first access. Each is exposed
	 * to searches by the related row's identificador path rather than by the object.
	 */
	@ManyToOne(targetEntity = ObservacaoLivroFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_OBSERVACAO_LIVRO_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "observacaoLivroFiscal.identificador", name = "Observacao Livro Fiscal") })
	@DinamycReportMethods(name = "Observacao Livro Fiscal")
	public ObservacaoLivroFiscal getObservacaoLivroFiscal() {
		return observacaoLivroFiscal;
	}

	public void setObservacaoLivroFiscal(ObservacaoLivroFiscal observacaoLivroFiscal) {
		this.observacaoLivroFiscal = observacaoLivroFiscal;
	}

	/**
	 * Many of these rows may point at one Produto through ID_PRODUTO. There is no cascade, so the
	 * product must already be persistent or be saved on its own.
	 */
	@ManyToOne(targetEntity = Produto.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_PRODUTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "produto.identificador", name = "Produto") })
	@DinamycReportMethods(name = "Produto")
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	/**
	 * The ID_TIPO_AJUSTE_ICMS_DOC_FISCAL join column is not marked non-null, so a row may have no
	 * adjustment type linked.
	 */
	@ManyToOne(targetEntity = TipoAjusteICMSDocFiscal.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_TIPO_AJUSTE_ICMS_DOC_FISCAL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "tipoAjusteIcmsDocFiscal.identificador", name = "Tipo Ajuste Icms Doc Fiscal") })
	@DinamycReportMethods(name = "Tipo Ajuste Icms Doc Fiscal")
	public TipoAjusteICMSDocFiscal getTipoAjusteIcmsDocFiscal() {
		return tipoAjusteIcmsDocFiscal;
	}

	public void setTipoAjusteIcmsDocFiscal(TipoAjusteICMSDocFiscal tipoAjusteIcmsDocFiscal) {
		this.tipoAjusteIcmsDocFiscal = tipoAjusteIcmsDocFiscal;
	}

	/**
	 * Mapped to VLR_BC_ICMS_ICMS_ST. Like the other amounts, it is a nullable Double.
	 */
	@Column(name = "VLR_BC_ICMS_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrBCIcmsIcmsST", name = "Vlr BCIcms Icms ST") })
	@DinamycReportMethods(name = "Vlr BCIcms Icms ST")
	public Double getVlrBCIcmsIcmsST() {
		return vlrBCIcmsIcmsST;
	}

	public void setVlrBCIcmsIcmsST(Double vlrBCIcmsIcmsST) {
		this.vlrBCIcmsIcmsST = vlrBCIcmsIcmsST;
	}

	@Column(name = "VLR_ICMS_ICMS_ST")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrIcmsIcmsST", name = "Vlr Icms Icms ST") })
	@DinamycReportMethods(name = "Vlr Icms Icms ST")
	public Double getVlrIcmsIcmsST() {
		return vlrIcmsIcmsST;
	}

	public void setVlrIcmsIcmsST(Double vlrIcmsIcmsST) {
		this.vlrIcmsIcmsST = vlrIcmsIcmsST;
	}

	@Column(name = "VLR_OUTROS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "vlrOutros", name = "Vlr Outros") })
	@DinamycReportMethods(name = "Vlr Outros")
	public Double getVlrOutros() {
		return vlrOutros;
	}

	public void setVlrOutros(Double vlrOutros) {
		this.vlrOutros = vlrOutros;
	}

	@Override
	public String toString() {
		// Prints only the id, so two unsaved records both show "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OutrasObrigLivroFiscal))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OutrasObrigLivroFiscal castOther = (OutrasObrigLivroFiscal) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashes the id alone, matching equals for saved rows. The amount and link fields play no
		// part, so editing them keeps the hash stable.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
