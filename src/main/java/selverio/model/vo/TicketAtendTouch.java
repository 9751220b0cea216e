/*
 * Maps TICKET_ATEND_TOUCH as a JPA entity holding a ticket's text fields, numbers, registration
 * timestamp and three lazy many-to-one links to ArquivamentoDoc, RelPessoaContato and
 * UsuarioClienteContSistemas. Property access applies, so the provider reads and writes through
 * the annotated getters, and the property names used by JPA and by the finder paths come from the
 * getter names. Each getter also exposes its column to the finder and report annotations under a
 * display label. Equality and hashing rest on the generated identificador alone, while toString
 * joins the id with descricao.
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
@Table(name = "TICKET_ATEND_TOUCH")
@DinamycReportClass(name = "Ticket Atend Touch")
@QueryClassFinder(name = "Ticket Atend Touch")
public class TicketAtendTouch implements Serializable {

	private Long identificador;
	private ArquivamentoDoc arquivamentoDoc;
	private String assunto;
	private String codigoVersao;
	private Date dataCadastro;
	private String descricao;
	private String email;
	private Long idTicketCliente;
	private Short notaAtendimento;
	private Long nrProtocolo;
	private String obsNotaAtendimento;
	private RelPessoaContato relPessoaContato;
	/**
	 * The property name is usuarioCliContSistemas, taken from its getter, although the type is
	 * UsuarioClienteContSistemas; the finder path string below has to match this shorter name.
	 */
	private UsuarioClienteContSistemas usuarioCliContSistemas;

	/**
	 * GEN_TICKET_ATEND_TOUCH supplies the id on persist, so it reads null on an instance that has
	 * not been saved.
	 */
	@Id
	@Column(name = "ID_TICKET_ATEND_TOUCH", nullable = false, unique = true)
	@GeneratedValue(generator = "sequence", strategy = GenerationType.AUTO)
	@SequenceGenerator(name = "sequence", sequenceName = "GEN_TICKET_ATEND_TOUCH")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "identificador", name = "Identificador") })
	@DinamycReportMethods(name = "Identificador")
	public Long getIdentificador() {
		return identificador;
	}

	public void setIdentificador(Long identificador) {
		this.identificador = identificador;
	}

	/**
	 * Lazy fetch means the ArquivamentoDoc need not load with the ticket; a null here maps to a
	 * null ID_ARQUIVAMENTO_DOC.
	 */
	@ManyToOne(targetEntity = ArquivamentoDoc.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_ARQUIVAMENTO_DOC")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "arquivamentoDoc.identificador", name = "Arquivamento Doc") })
	@DinamycReportMethods(name = "Arquivamento Doc")
	public ArquivamentoDoc getArquivamentoDoc() {
		return arquivamentoDoc;
	}

	public void setArquivamentoDoc(ArquivamentoDoc arquivamentoDoc) {
		this.arquivamentoDoc = arquivamentoDoc;
	}

	/**
	 * The declared column length of 250 sets the size of ASSUNTO in the mapping; longer text goes
	 * beyond that column definition.
	 */
	@Column(name = "ASSUNTO", length = 250)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "assunto", name = "Assunto") })
	@DinamycReportMethods(name = "Assunto")
	public String getAssunto() {
		return assunto;
	}

	public void setAssunto(String assunto) {
		this.assunto = assunto;
	}

	@Column(name = "CODIGO_VERSAO", length = 50)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "codigoVersao", name = "Codigo Versao") })
	@DinamycReportMethods(name = "Codigo Versao")
	public String getCodigoVersao() {
		return codigoVersao;
	}

	public void setCodigoVersao(String codigoVersao) {
		this.codigoVersao = codigoVersao;
	}

	/**
	 * TIMESTAMP keeps both the date and the time of day of dataCadastro, unlike a DATE mapping.
	 */
	@Column(name = "DATA_CADASTRO")
	@Temporal(TemporalType.TIMESTAMP)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "dataCadastro", name = "Data Cadastro") })
	@DinamycReportMethods(name = "Data Cadastro")
	public Date getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(Date dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	/**
	 * DESCRICAO is declared with length 4000, the longest text column in this entity, and toString
	 * also reads it.
	 */
	@Column(name = "DESCRICAO", length = 4000)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "descricao", name = "Descricao") })
	@DinamycReportMethods(name = "Descricao")
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Column(name = "EMAIL", length = 100)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "email", name = "Email") })
	@DinamycReportMethods(name = "Email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * idTicketCliente is a plain Long column, not a relation, so no join or lazy loading applies
	 * to it.
	 */
	@Column(name = "ID_TICKET_CLIENTE")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "idTicketCliente", name = "Id Ticket Cliente") })
	@DinamycReportMethods(name = "Id Ticket Cliente")
	public Long getIdTicketCliente() {
		return idTicketCliente;
	}

	public void setIdTicketCliente(Long idTicketCliente) {
		this.idTicketCliente = idTicketCliente;
	}

	/**
	 * notaAtendimento is stored as a Short; this class applies no range to it.
	 */
	@Column(name = "NOTA_ATENDIMENTO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "notaAtendimento", name = "Nota Atendimento") })
	@DinamycReportMethods(name = "Nota Atendimento")
	public Short getNotaAtendimento() {
		return notaAtendimento;
	}

	public void setNotaAtendimento(Short notaAtendimento) {
		this.notaAtendimento = notaAtendimento;
	}

	@Column(name = "NR_PROTOCOLO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "nrProtocolo", name = "Nr Protocolo") })
	@DinamycReportMethods(name = "Nr Protocolo")
	public Long getNrProtocolo() {
		return nrProtocolo;
	}

	public void setNrProtocolo(Long nrProtocolo) {
		this.nrProtocolo = nrProtocolo;
	}

	@Column(name = "OBS_NOTA_ATENDIMENTO", length = 500)
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "obsNotaAtendimento", name = "Obs Nota Atendimento") })
	@DinamycReportMethods(name = "Obs Nota Atendimento")
	public String getObsNotaAtendimento() {
		return obsNotaAtendimento;
	}

	public void setObsNotaAtendimento(String obsNotaAtendimento) {
		this.obsNotaAtendimento = obsNotaAtendimento;
	}

	/**
	 * The join goes through ID_REL_PESSOA_CONTATO, and the finder reaches the related row by its
	 * identificador.
	 */
	@ManyToOne(targetEntity = RelPessoaContato.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_REL_PESSOA_CONTATO")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "relPessoaContato.identificador", name = "Rel Pessoa Contato") })
	@DinamycReportMethods(name = "Rel Pessoa Contato")
	public RelPessoaContato getRelPessoaContato() {
		return relPessoaContato;
	}

	public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
		this.relPessoaContato = relPessoaContato;
	}

	/**
	 * Renaming this getter renames the JPA property, and the finder path
	 * usuarioCliContSistemas.identificador would no longer match it.
	 */
	@ManyToOne(targetEntity = UsuarioClienteContSistemas.class, fetch = FetchType.LAZY)
	@JoinColumn(name = "ID_USUARIO_CLI_CONT_SISTEMAS")
	@QueryFieldsFinder(fields = { @QueryFieldFinder(field = "usuarioCliContSistemas.identificador", name = "Usuario Cli Cont Sistemas") })
	@DinamycReportMethods(name = "Usuario Cli Cont Sistemas")
	public UsuarioClienteContSistemas getUsuarioCliContSistemas() {
		return usuarioCliContSistemas;
	}

	public void setUsuarioCliContSistemas(UsuarioClienteContSistemas usuarioCliContSistemas) {
		this.usuarioCliContSistemas = usuarioCliContSistemas;
	}

	/**
	 * Concatenation turns nulls into the text null: id 42 with descricao Erro prints 42-Erro, and
	 * an empty new ticket prints null-null.
	 */
	@Override
	public String toString() {
		return this.getIdentificador() + "-" + this.getDescricao();
	}

	@Override
	public boolean equals(Object other) {
		// instanceof returns false for null and for other classes, which ends the comparison
		// early.
		if (!(other instanceof TicketAtendTouch))
			return false;
		// Ids decide equality only when both are set; otherwise it falls back to object identity.
		TicketAtendTouch castOther = (TicketAtendTouch) other;
		// Only the ids are compared, so two tickets with id 42 are equal even if their descricao
		// differs.
		if (this.getIdentificador() != null && castOther.getIdentificador() != null) {
			return new EqualsBuilder().append(this.getIdentificador(), castOther.getIdentificador()).isEquals();
		}
		return super.equals(other);
	}

	@Override
	public int hashCode() {
		// Hashing uses only the id, in line with equals; the other fields do not change the hash.
		return new HashCodeBuilder().append(this.getIdentificador()).toHashCode();
	}

}
