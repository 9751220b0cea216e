/*
 * Persists a row of OPCOES_RELACIONAMENTO that groups e-mail settings in three parallel sets. The
 * plain set has emailCopia, enviarCopia and servidorEmail. The NFSe set has the same three plus a
 * ModeloEmail. The ordem compra set has an address, a ModeloEmail and a server but no Short flag.
 * Every relation is a lazy many-to-one, so ModeloEmail and ServidorEmail rows can be shared across
 * channels and across rows. The getter-placed @Id puts the entity on property access, and only the
 * generated identificador takes part in equals, hashCode and toString.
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
@Table(name = "OPCOES_RELACIONAMENTO")
@DinamycReportClass(name = "Opcoes Relacionamento")
@QueryClassFinder(name = "Opcoes Relacionamento")
public class OpcoesRelacionamento implements Serializable {

	/**
	 * Null until set or generated on persist.
	 */
	private Long identificador;
	private String emailCopia;
	private String emailCopiaNFSe;
	private String emailCopiaOrdemCompra;
	private Short enviarCopia;
	private Short enviarCopiaNFSe;
	/**
	 * Two ModeloEmail references and three ServidorEmail references use the same target types
	 * through separate join columns, so each channel can point at a different row or at the same
	 * one.
	 */
	private ModeloEmail modeloEmailNFSe;
	private ModeloEmail modeloEmailOrdemCompra;
	private ServidorEmail servidorEmail;
	private ServidorEmail servidorEmailNFSe;
	private ServidorEmail servidorEmailOrdemCompra;

	@Id
	@Column(name = "ID_OPCOES_RELACIONAMENTO", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_OPCOES_RELACIONAMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * The mapping declares 100 characters for this column, as for the other two address columns;
	 * the setter stores whatever it receives.
	 */
	@Column(name = "EMAIL_COPIA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "emailCopia", name = "Email Copia") })
	@DinamycReportMethods(name = "Email Copia")
	public String getEmailCopia() {
		return emailCopia;
	}

	public void setEmailCopia(String emailCopia) {
		this.emailCopia = emailCopia;
	}

	@Column(name = "EMAIL_COPIA_NF_SE", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "emailCopiaNFSe", name = "Email Copia NFSe") })
	@DinamycReportMethods(name = "Email Copia NFSe")
	public String getEmailCopiaNFSe() {
		return emailCopiaNFSe;
	}

	public void setEmailCopiaNFSe(String emailCopiaNFSe) {
		this.emailCopiaNFSe = emailCopiaNFSe;
	}

	/**
	 * The ordem compra set has this address but no matching enviar flag in this entity.
	 */
	@Column(name = "EMAIL_COPIA_ORDEM_COMPRA", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "emailCopiaOrdemCompra", name = "Email Copia Ordem Compra") })
	@DinamycReportMethods(name = "Email Copia Ordem Compra")
	public String getEmailCopiaOrdemCompra() {
		return emailCopiaOrdemCompra;
	}

	public void setEmailCopiaOrdemCompra(String emailCopiaOrdemCompra) {
		this.emailCopiaOrdemCompra = emailCopiaOrdemCompra;
	}

	/**
	 * A plain Short with no default here, so an unset flag persists as null in ENVIAR_COPIA.
	 */
	@Column(name = "ENVIAR_COPIA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "enviarCopia", name = "Enviar Copia") })
	@DinamycReportMethods(name = "Enviar Copia")
	public Short getEnviarCopia() {
		return enviarCopia;
	}

	public void setEnviarCopia(Short enviarCopia) {
		this.enviarCopia = enviarCopia;
	}

	/**
	 * Independent of enviarCopia; each Short is its own nullable column.
	 */
	@Column(name = "ENVIAR_COPIA_NF_SE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "enviarCopiaNFSe", name = "Enviar Copia NFSe") })
	@DinamycReportMethods(name = "Enviar Copia NFSe")
	public Short getEnviarCopiaNFSe() {
		return enviarCopiaNFSe;
	}

	public void setEnviarCopiaNFSe(Short enviarCopiaNFSe) {
		this.enviarCopiaNFSe = enviarCopiaNFSe;
	}

	/**
	 * Lazy, so the getter may return a proxy; the finder path targets the related ModeloEmail's
	 * identificador.
	 */
	@ManyToOne(targetEntity = ModeloEmail.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_EMAIL_NF_SE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloEmailNFSe.identificador", name = "Modelo Email NFSe") })
	@DinamycReportMethods(name = "Modelo Email NFSe")
	public ModeloEmail getModeloEmailNFSe() {
		return modeloEmailNFSe;
	}

	public void setModeloEmailNFSe(ModeloEmail modeloEmailNFSe) {
		this.modeloEmailNFSe = modeloEmailNFSe;
	}

	/**
	 * Same ModeloEmail type as the NFSe reference but a separate ID_MODELO_EMAIL_ORDEM_COMPRA key,
	 * so the two may differ or coincide.
	 */
	@ManyToOne(targetEntity = ModeloEmail.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_MODELO_EMAIL_ORDEM_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "modeloEmailOrdemCompra.identificador", name = "Modelo Email Ordem Compra") })
	@DinamycReportMethods(name = "Modelo Email Ordem Compra")
	public ModeloEmail getModeloEmailOrdemCompra() {
		return modeloEmailOrdemCompra;
	}

	public void setModeloEmailOrdemCompra(ModeloEmail modeloEmailOrdemCompra) {
		this.modeloEmailOrdemCompra = modeloEmailOrdemCompra;
	}

	/**
	 * Server for the plain set via ID_SERVIDOR_EMAIL; loaded lazily like the other relations.
	 */
	@ManyToOne(targetEntity = ServidorEmail.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SERVIDOR_EMAIL")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "servidorEmail.identificador", name = "Servidor Email") })
	@DinamycReportMethods(name = "Servidor Email")
	public ServidorEmail getServidorEmail() {
		return servidorEmail;
	}

	public void setServidorEmail(ServidorEmail servidorEmail) {
		this.servidorEmail = servidorEmail;
	}

	/**
	 * Joined on ID_SERVIDOR_EMAIL_NF_SE; the finder path servidorEmailNFSe.identificador keys on
	 * the related server's id.
	 */
	@ManyToOne(targetEntity = ServidorEmail.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SERVIDOR_EMAIL_NF_SE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "servidorEmailNFSe.identificador", name = "Servidor Email NFSe") })
	@DinamycReportMethods(name = "Servidor Email NFSe")
	public ServidorEmail getServidorEmailNFSe() {
		return servidorEmailNFSe;
	}

	public void setServidorEmailNFSe(ServidorEmail servidorEmailNFSe) {
		this.servidorEmailNFSe = servidorEmailNFSe;
	}

	/**
	 * The third ServidorEmail link, through ID_SERVIDOR_EMAIL_ORDEM_COMPRA; none of the join
	 * columns is declared non-null.
	 */
	@ManyToOne(targetEntity = ServidorEmail.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_SERVIDOR_EMAIL_ORDEM_COMPRA")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "servidorEmailOrdemCompra.identificador", name = "Servidor Email Ordem Compra") })
	@DinamycReportMethods(name = "Servidor Email Ordem Compra")
	public ServidorEmail getServidorEmailOrdemCompra() {
		return servidorEmailOrdemCompra;
	}

	public void setServidorEmailOrdemCompra(ServidorEmail servidorEmailOrdemCompra) {
		this.servidorEmailOrdemCompra = servidorEmailOrdemCompra;
	}

	@Override
	public String toString() {
		// Id 8 prints as "8"; with no id the result is "null".
		return String.valueOf(this.getIdentificador());
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OpcoesRelacionamento))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		OpcoesRelacionamento castOther = (OpcoesRelacionamento) other;
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			// The Longs are compared by value, so separately boxed ids of 2000 still count as
			// equal.
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id: 629 when null and 629 + 4 = 633 for id 4, whatever the
		// e-mail settings hold.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
