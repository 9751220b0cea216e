/*
 * Maps one row of N_FE_PROCESSADAS as a JPA entity. It holds a sequence-generated id, a short text
 * column, three large-object byte columns and a lazy many-to-one link to VersaoNFe. Because @Id
 * sits on a getter, the persistence provider reads and writes every mapped value through these
 * getter/setter pairs, so each pair must stay matched and free of side effects. equals, hashCode
 * and toString all read the id through getIdentificador and ignore the other properties.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.anotations.dinamycreports.DinamycReportMethods;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "N_FE_PROCESSADAS")
@DinamycReportClass(name = "NFe Processadas")
@QueryClassFinder(name = "NFe Processadas")
public class NFeProcessadas implements Serializable {

	/**
	 * Null until the provider assigns a value from the GEN_N_FE_PROCESSADAS sequence as the entity
	 * is persisted; while it is null, toString yields the text "null".
	 */
	private Long identificador;
	private String contPedCancelamento;
	/**
	 * The byte-array setters and getters store and hand out the caller's own array reference, so
	 * changing an array after passing it in or getting it back changes this entity's state.
	 */
	private byte[] textAutorizacaoUso;
	private byte[] textCancelamentoUso;
	private VersaoNFe versaoNFe;
	private byte[] xmlContent;

	@Id
	@Column(name = "ID_N_FE_PROCESSADAS", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_N_FE_PROCESSADAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	@Column(name = "CONT_PED_CANCELAMENTO", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "contPedCancelamento", name = "Cont Ped Cancelamento") })
	@DinamycReportMethods(name = "Cont Ped Cancelamento")
	public String getContPedCancelamento() {
		return contPedCancelamento;
	}

	public void setContPedCancelamento(String contPedCancelamento) {
		this.contPedCancelamento = contPedCancelamento;
	}

	/**
	 * Mapped as a large object. Like the other two byte columns, it is offered to reports but has
	 * no query-finder entry, unlike the id, text and link properties.
	 */
	@Column(name = "TEXT_AUTORIZACAO_USO")
	@Lob
	@DinamycReportMethods(name = "Text Autorizacao Uso")
	public byte[] getTextAutorizacaoUso() {
		return textAutorizacaoUso;
	}

	public void setTextAutorizacaoUso(byte[] textAutorizacaoUso) {
		this.textAutorizacaoUso = textAutorizacaoUso;
	}

	@Column(name = "TEXT_CANCELAMENTO_USO")
	@Lob
	@DinamycReportMethods(name = "Text Cancelamento Uso")
	public byte[] getTextCancelamentoUso() {
		return textCancelamentoUso;
	}

	public void setTextCancelamentoUso(byte[] textCancelamentoUso) {
		this.textCancelamentoUso = textCancelamentoUso;
	}

	/**
	 * Lazy, so the VersaoNFe is loaded on first access, which needs an open persistence context.
	 * The finder path names the related entity's identificador rather than the object itself.
	 */
	@ManyToOne(targetEntity = VersaoNFe.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_VERSAO_N_FE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "versaoNFe.identificador", name = "Versao NFe") })
	@DinamycReportMethods(name = "Versao NFe")
	public VersaoNFe getVersaoNFe() {
		return versaoNFe;
	}

	public void setVersaoNFe(VersaoNFe versaoNFe) {
		this.versaoNFe = versaoNFe;
	}

	@Column(name = "XML_CONTENT")
	@Lob
	@DinamycReportMethods(name = "Xml Content")
	public byte[] getXmlContent() {
		return xmlContent;
	}

	public void setXmlContent(byte[] xmlContent) {
		this.xmlContent = xmlContent;
	}

	@Override
	public String toString() {
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NFeProcessadas))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		NFeProcessadas castOther = (NFeProcessadas) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Built from the id alone. With HashCodeBuilder's defaults of 17 and 37, a null id gives
		// 17 × 37 = 629 and id 5 gives 629 + 5 = 634, so two instances that equals accepts always
		// share a hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
