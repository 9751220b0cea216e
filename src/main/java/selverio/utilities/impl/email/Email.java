package selverio.utilities.impl.email;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import selverio.model.vo.ModeloEmail;
import selverio.model.vo.ServidorEmail;

/**
 * An e-mail to send through UtilityEmail: sender, recipients, subject, body and attached files,
 * and the server (ServidorEmail) that sends it.
 */
public class Email {

	private boolean html;
	private String assunto;
	private String remetente;
	private String corpoMensagem;
	private String descricao;
	/**
	 * A set, so a repeated address is sent once and the order of the recipients is not kept.
	 * sendEmail refuses a null or empty set.
	 */
	private HashSet<String> destinatarios = new HashSet<String>();
	/**
	 * setAnexos(null) means no attachments: UtilityEmail then sends only the body.
	 */
	private List<File> anexos = new ArrayList<File>();
	private boolean ziparAnexos;
	private ServidorEmail servidor;
	private ModeloEmail modeloEmail;

	/**
	 * @param html true when the body is HTML, false for plain text
	 */
	public Email(boolean html) {
		// Fixed for the life of the e-mail. It picks the text/html or text/plain subtype of the
		// body part.
		this.html = html;
	}

	public boolean isHtml() {
		return html;
	}

	public String getAssunto() {
		return assunto;
	}

	public void setAssunto(String assunto) {
		this.assunto = assunto;
	}

	/**
	 * An e-mail address, or only the name shown as sender (the address is then the server's).
	 */
	public String getRemetente() {
		return remetente;
	}

	public void setRemetente(String remetente) {
		this.remetente = remetente;
	}

	public String getCorpoMensagem() {
		return corpoMensagem;
	}

	public void setCorpoMensagem(String corpoMensagem) {
		this.corpoMensagem = corpoMensagem;
	}

	/**
	 * Names the e-mail; a zip of the attachments takes this name.
	 */
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public HashSet<String> getDestinatarios() {
		return destinatarios;
	}

	/**
	 * The given set is kept as is, not copied, so later changes to it reach this e-mail.
	 */
	public void setDestinatarios(HashSet<String> destinatarios) {
		this.destinatarios = destinatarios;
	}

	public List<File> getAnexos() {
		return anexos;
	}

	public void setAnexos(List<File> anexos) {
		this.anexos = anexos;
	}

	/**
	 * When true the attachments go in one zip file.
	 */
	public boolean isZiparAnexos() {
		return ziparAnexos;
	}

	public void setZiparAnexos(boolean ziparAnexos) {
		this.ziparAnexos = ziparAnexos;
	}

	public ServidorEmail getServidor() {
		return servidor;
	}

	public void setServidor(ServidorEmail servidor) {
		this.servidor = servidor;
	}

	public ModeloEmail getModeloEmail() {
		return modeloEmail;
	}

	public void setModeloEmail(ModeloEmail modeloEmail) {
		this.modeloEmail = modeloEmail;
	}
}
