/*
 * Builds and sends one SMTP message for an Email through JavaMail. sendEmail first checks the
 * server and the recipients, then opens a Session from properties derived from the ServidorEmail,
 * with an authenticator only when a password is set. It then fills in the sender, recipients,
 * subject and body, and adds one part per attachment; the attachments may first be packed into a
 * single zip in a new temporary folder. Messaging failures and attachment I/O failures are both
 * rethrown as ExceptionEmail.
 */
package selverio.utilities.impl.email;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import selverio.exceptions.ExceptionEmail;
import selverio.model.vo.ServidorEmail;

/**
 * Sends e-mails through the SMTP server that the e-mail's ServidorEmail names (host, port, user,
 * password and security: none, SSL or STARTTLS).
 */
public class UtilityEmail {

	/**
	 * Values of ServidorEmail.getTipoSeguranca; null or any other value means a plain connection.
	 */
	private static final short SEGURANCA_SSL = 1;

	private static final short SEGURANCA_STARTTLS = 2;

	public void sendEmail(Email email) throws ExceptionEmail {
		ServidorEmail servidor = email.getServidor();
		if (servidor == null) {
			throw new ExceptionEmail("Servidor de e-mail não informado.");
		}
		// Both checks run before a Session is built, so these failures never reach the network.
		if (email.getDestinatarios() == null || email.getDestinatarios().isEmpty()) {
			throw new ExceptionEmail("Nenhum destinatário informado para o e-mail.");
		}
		try {
			Session session = Session.getInstance(getPropriedades(servidor), getAutenticador(servidor));
			MimeMessage msg = new MimeMessage(session);
			msg.setFrom(getRemetente(email));
			for (String destinatario : email.getDestinatarios()) {
				// A malformed address throws AddressException, a MessagingException, so it is
				// reported as a send error.
				msg.addRecipient(Message.RecipientType.TO, new InternetAddress(destinatario.trim()));
			}
			msg.setSubject(email.getAssunto(), "UTF-8");
			msg.setSentDate(new Date());

			MimeMultipart conteudo = new MimeMultipart();
			MimeBodyPart texto = new MimeBodyPart();
			// A null body is sent as empty text.
			String corpo = email.getCorpoMensagem() != null ? email.getCorpoMensagem() : "";
			if (email.isHtml()) {
				texto.setText(corpo, "UTF-8", "html");
			} else {
				texto.setText(corpo, "UTF-8");
			}
			conteudo.addBodyPart(texto);
			// The text part is added first, so it comes before the attachments in the multipart.
			for (File f : getArquivosAnexos(email)) {
				MimeBodyPart anexo = new MimeBodyPart();
				// A missing or unreadable file raises IOException, which is reported with the
				// attachment message.
				anexo.attachFile(f);
				conteudo.addBodyPart(anexo);
			}
			msg.setContent(conteudo);
			Transport.send(msg);
		} catch (MessagingException ex) {
			throw new ExceptionEmail("Erro ao enviar o e-mail: " + ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new ExceptionEmail("Erro ao anexar os arquivos do e-mail: " + ex.getMessage(), ex);
		}
	}

	private Properties getPropriedades(ServidorEmail servidor) {
		Properties props = new Properties();
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.smtp.host", servidor.getServidorSmtp());
		Short seguranca = servidor.getTipoSeguranca();
		// An explicit port wins; otherwise SSL gets 465 and STARTTLS gets 587, and with no
		// security JavaMail's default SMTP port applies.
		if (servidor.getPortaSmtp() != null) {
			props.put("mail.smtp.port", servidor.getPortaSmtp().toString());
		} else if (seguranca != null && seguranca == SEGURANCA_SSL) {
			props.put("mail.smtp.port", "465");
		} else if (seguranca != null && seguranca == SEGURANCA_STARTTLS) {
			props.put("mail.smtp.port", "587");
		}
		// SSL encrypts from the first byte; STARTTLS upgrades a plain connection, and with
		// required set it fails rather than continue unencrypted.
		if (seguranca != null && seguranca == SEGURANCA_SSL) {
			props.put("mail.smtp.ssl.enable", "true");
		} else if (seguranca != null && seguranca == SEGURANCA_STARTTLS) {
			props.put("mail.smtp.starttls.enable", "true");
			props.put("mail.smtp.starttls.required", "true");
		}
		// Agrees with getAutenticador, which returns null in exactly the case where this is false.
		props.put("mail.smtp.auth", String.valueOf(isAutenticar(servidor)));
		return props;
	}

	private boolean isAutenticar(ServidorEmail servidor) {
		// Only the password decides: a user with an empty password means no login.
		return servidor.getSenhaSmtp() != null && !servidor.getSenhaSmtp().isEmpty();
	}

	/**
	 * The user is the SMTP user, or the server's e-mail when none is set.
	 */
	private Authenticator getAutenticador(ServidorEmail servidor) {
		if (!isAutenticar(servidor)) {
			return null;
		}
		// A blank or whitespace-only user falls back to the server's e-mail; a chosen user is
		// passed untrimmed.
		final String usuario = servidor.getUsuarioSmtp() != null && !servidor.getUsuarioSmtp().trim().isEmpty() ? servidor.getUsuarioSmtp() : servidor.getEmail();
		final String senha = servidor.getSenhaSmtp();
		return new Authenticator() {

			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(usuario, senha);
			}
		};
	}

	/**
	 * A sender holding an address is used as is; a name alone is shown with the server's address.
	 */
	private InternetAddress getRemetente(Email email) throws MessagingException, UnsupportedEncodingException {
		String remetente = email.getRemetente();
		// With an @ the value is the address; a bare name such as "Vendas" is shown with the
		// server's address; null or blank gives the server's address alone.
		if (remetente != null && remetente.contains("@")) {
			return new InternetAddress(remetente.trim());
		}
		if (remetente != null && !remetente.trim().isEmpty()) {
			return new InternetAddress(email.getServidor().getEmail(), remetente.trim(), "UTF-8");
		}
		return new InternetAddress(email.getServidor().getEmail());
	}

	private List<File> getArquivosAnexos(Email email) throws IOException {
		List<File> anexos = new ArrayList<File>();
		if (email.getAnexos() == null) {
			return anexos;
		}
		// Copies into a new list, so the zip branch can replace the list without changing the
		// Email.
		for (Object o : email.getAnexos()) {
			anexos.add((File) o);
		}
		if (email.isZiparAnexos() && !anexos.isEmpty()) {
			List<File> zip = new ArrayList<File>();
			zip.add(ziparAnexos(anexos, email.getDescricao()));
			return zip;
		}
		return anexos;
	}

	/**
	 * One zip with every attachment, named after the e-mail's description ("anexos" without one).
	 */
	private File ziparAnexos(List<File> anexos, String descricao) throws IOException {
		String nome = descricao != null && !descricao.trim().isEmpty() ? descricao.trim() : "anexos";
		// The temp file's unique name is reused as a new directory, so zips named after the same
		// description do not overwrite each other.
		File dir = File.createTempFile("email", "");
		dir.delete();
		dir.mkdirs();
		File zip = new File(dir, nome + ".zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		try {
			byte[] buffer = new byte[8192];
			for (File f : anexos) {
				// Entries use the file name only, so two attachments with the same name raise a
				// ZipException, an IOException.
				out.putNextEntry(new ZipEntry(f.getName()));
				FileInputStream in = new FileInputStream(f);
				try {
					int lidos;
					while ((lidos = in.read(buffer)) > 0) {
						out.write(buffer, 0, lidos);
					}
				} finally {
					in.close();
				}
				out.closeEntry();
			}
		} finally {
			// Closing writes the zip's central directory; it runs in finally, so the stream is
			// closed even when a read fails.
			out.close();
		}
		return zip;
	}
}
