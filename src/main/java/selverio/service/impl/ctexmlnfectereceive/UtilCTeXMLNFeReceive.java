/*
 * Pulls NF-e and CT-e XML out of the messages in one IMAPS folder and stores each document whose
 * key is not yet saved. readXMLNFeCTeFromEmail connects and selects the messages with getMessages.
 * readProcessMessages then sends each message either straight to processSaveFile or, through
 * verificarMultipart and validarXML, sends its attachments there. cutMessages then copies the
 * messages read without error to EmailsLidosMentor and flags them deleted, and closing the folder
 * expunges them. Any exception while reading a message keeps that message out of the returned
 * array, so it stays for the next run.
 */
package selverio.service.impl.ctexmlnfectereceive;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;

import selverio.model.vo.OpcoesFaturamentoTransp;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

import xmlstore.exceptions.XMLStoreException;
import xmlstore.service.XMLStoreService;
import xmlstore.vo.XMLNFeCTe;

/**
 * Reads NF-e and CT-e XML from an IMAPS mailbox, stores each document key once, and moves the
 * processed messages to the EmailsLidosMentor folder; a message that fails stays to be read again.
 */
class UtilCTeXMLNFeReceive {

	private static Logger logger = Logger.getLogger(UtilCTeXMLNFeReceive.class);

	// Metodo que realiza a leitura dos arquivos xml que vem no corpo dos emails
	public Object readXMLNFeCTeFromEmail(String senhaEmail, String email, String lerQtsMsgSt, String servidorEntrada, String pastaEntrada) {

		Properties props = new Properties();

		OpcoesFaturamentoTransp opcoes = null;
		Session session = Session.getDefaultInstance(props);

		session.setDebug(false);
		// A null or blank count stays 0, which makes getMessages read the whole folder. A
		// non-numeric value throws NumberFormatException here, before the try, so the caller gets
		// it.
		Integer lerQtsMsg = 0;
		if (lerQtsMsgSt != null && lerQtsMsgSt.trim().length() > 0) {
			lerQtsMsg = new Integer(lerQtsMsgSt);
		}

		try {
			Store store = session.getStore("imaps");
			store.connect(servidorEntrada, email, senhaEmail);
			store.getPersonalNamespaces();
			
			Folder folder = store.getFolder(pastaEntrada);
			Folder folderToCopy = store.getFolder("EmailsLidosMentor");
			
			if ((folderToCopy == null) || (!(folderToCopy.exists()))) {
				folderToCopy.create(Folder.HOLDS_MESSAGES);
			}
			
			// The folder must be writable, because cutMessages sets the DELETED flag on these
			// messages.
			folder.open(Folder.READ_WRITE);
			Message[] messages = getMessages(folder, lerQtsMsg);
			
			// Each message is processed before the move. Only the messages read without error are
			// moved; one whose XML failed to parse or save stays in the folder for the next run.
			Message[] lidas = readProcessMessages(messages, opcoes);
			
			cutMessages(folder, folderToCopy, lidas);
			
			// Passing true expunges the messages that cutMessages flagged as deleted, which
			// completes the move. If an error happens before this line, the messages are only
			// copied and stay in the source folder.
			folder.close(true);
			store.close();
		} catch (Throwable ex) {
			ex.printStackTrace();
			logger.error(ex.getClass(), ex);
		}
		return Boolean.TRUE;
	}


	private void verificarMultipart(Object msgObj, OpcoesFaturamentoTransp opcoes) throws MessagingException, IOException, JDOMException, XMLStoreException, Exception {
		if (!(msgObj instanceof Multipart)) {
			return;
		}
		Multipart multipart = (Multipart) msgObj;
		// Only the top-level parts are examined. A part that is itself multipart is passed to
		// validarXML, and it has effect there only if it has a file name ending in xml.
		for (int i = 0; i < multipart.getCount(); i++) {
			BodyPart part = multipart.getBodyPart(i);
			String contentType = part.getContentType();
			logger.info("Content: " + contentType);
			System.out.println("Content: " + contentType);
			if (contentType.startsWith("text/plain")) {
				logger.info("Content: " + contentType);
				System.out.println("Content: " + contentType);
				continue;
			}
			validarXML(part, opcoes);
		}
	}

	private void validarXML(Part part, OpcoesFaturamentoTransp opcoes) throws Exception {
		String fileName = part.getFileName();
		if (fileName == null) {
			return;
		}
		// The check is case-insensitive and needs no dot, so names such as NOTA.XML and also
		// notaxml pass.
		if (!fileName.toLowerCase().endsWith("xml")) {
			return;
		}
		Object obj = part.getInputStream();
		if (!(obj instanceof InputStream)) {
			return;
		}
		InputStream is = (InputStream) obj;
		// Parse and save errors propagate to readProcessMessages. The boolean result is ignored,
		// so a duplicate key or an unknown root element still counts as read.
		processSaveFile(is, opcoes);
		logger.info("Lendo xml: " + fileName);
	}

	private Message[] getMessages(Folder folder, Integer lerQtsMsg) throws MessagingException {
		Message[] messages = null;
		if (lerQtsMsg != null && lerQtsMsg > 0) {
			// numeracao das mensagens comeca em 1
			if (folder.getMessageCount() <= lerQtsMsg) {
				// The range is inclusive. With 10 messages and lerQtsMsg 3, messages 7 to 10 are
				// read. With 5 messages and lerQtsMsg 8, the count becomes 4 and messages 1 to 5
				// are read.
				lerQtsMsg = folder.getMessageCount() - 1;
			}
			messages = folder.getMessages(folder.getMessageCount() - lerQtsMsg, folder.getMessageCount());
		} else {
			messages = folder.getMessages();
		}
		return messages;
	}

	private void cutMessages(Folder folder, Folder dfolder, Message[] msgs) throws MessagingException {
		// With nothing read successfully, nothing is copied or flagged.
		if (msgs.length == 0) {
			return;
		}
		folder.copyMessages(msgs, dfolder);
		folder.setFlags(msgs, new Flags(Flags.Flag.DELETED), true);
		// The loop only prints the messages where the DELETED flag did not stick. They remain in
		// the source folder after the copy.
		for (int i = 0; i < msgs.length; i++) {
			if (!msgs[i].isSet(Flags.Flag.DELETED)) {
				System.out.println("Message # " + msgs[i] + " not deleted");
			}
		}
	}

	/**
	 * Errors are caught per message, so one bad message does not stop the rest of the batch.
	 * Returns the messages read without error.
	 */
	private Message[] readProcessMessages(Message[] messages, OpcoesFaturamentoTransp opcoes) throws Exception {
		List<Message> lidas = new ArrayList<Message>();
		for (int i = 0; i < messages.length; i++) {
			try {
				Message message = messages[i];
				// The MIME type is matched case-insensitively, ignoring parameters. Any other type
				// is treated as possibly multipart.
				if (!message.isMimeType("application/xml")) {
					Object msgObj = message.getContent();
					this.verificarMultipart(msgObj, opcoes);
				} else {
					InputStream f = message.getDataHandler().getDataSource().getInputStream();
					logger.info(message.getContentType());
					this.processSaveFile(f, opcoes);
				}
				// This point is reached only when no exception was thrown, so only these messages
				// are later moved.
				lidas.add(messages[i]);
			} catch (Exception ex) {
				ex.printStackTrace();
				logger.error(ex.getMessage());
			}
		}
		return lidas.toArray(new Message[lidas.size()]);
	}

	private boolean processSaveFile(InputStream f, OpcoesFaturamentoTransp opcoes) throws JDOMException, IOException, XMLStoreException {
		Date base = new Date();
		Namespace nNFe = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
		Namespace nCTe = Namespace.getNamespace("http://www.portalfiscal.inf.br/cte");
		SAXBuilder s = new SAXBuilder();
		// xml recebido por email nao e confiavel: nao aceita DOCTYPE/entidades externas
		s.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		String conteudoXML = getXMLFromFile(f);
		// The text is re-encoded as UTF-8 to match the decoding in getXMLFromFile. A DOCTYPE makes
		// build throw, so that message stays in the folder.
		Document d = s.build(new ByteArrayInputStream(conteudoXML.getBytes("UTF-8")));
		Element root = d.getRootElement();
		XMLNFeCTe x = new XMLNFeCTe();
		if (root.getName().equalsIgnoreCase("nfeProc")) {
			Element infNfe = root.getChild("NFe", nNFe).getChild("infNFe", nNFe);
			// The first three characters of Id are dropped. An Id of NFe followed by 44 digits
			// yields the 44 digits. A missing NFe or infNFe element throws NullPointerException,
			// which keeps the message unread.
			x.setChaveNFe(infNfe.getAttributeValue("Id").substring(3));
		} else if (root.getName().equalsIgnoreCase("cteProc")) {
			Element infCte = root.getChild("CTe", nCTe).getChild("infCte", nCTe);
			// CT-e keys go into the same chave field as NF-e keys, so existXMLNFeCte checks both
			// kinds against one key space.
			x.setChaveNFe(infCte.getAttributeValue("Id").substring(3));
			if (infCte.getChild("compl", nCTe) != null && infCte.getChild("compl", nCTe).getChild("xCaracAd", nCTe) != null) {
				String xCaracAd = infCte.getChild("compl", nCTe).getChild("xCaracAd", nCTe).getText();
				x.setCnpjTranspAgregado(xCaracAd);
			}
		} else {
			return false;
		}
		x.setConteudoXML(conteudoXML);
		x.setDataChegada(base);
		x.setDataAtualizacao(new Timestamp(new Date().getTime()));
		x.setEnvioStratum(0);
		x.setFlag(0);
		// An existing key is never updated, even though saveOrUpdate is called. The first copy
		// stored wins.
		if (!XMLStoreService.existXMLNFeCte(x.getChaveNFe())) {
			XMLStoreService.saveOrUpdate(x);
			return true;
		}
		
		return false;
		
	}

	private String getXMLFromFile(InputStream f) {
		try {
			StringBuilder linhatotal = new StringBuilder();
			BufferedReader b = new BufferedReader(new InputStreamReader(f, "UTF-8"));
			String linha = ("");
			do {
				if (b != null) {
					linha = b.readLine();
				}
				if (linha != null) {
					// Each line is trimmed and joined with no separator. Text that spans lines
					// loses its line breaks and edge spaces. On an IOException the empty result
					// fails to parse, so the message stays.
					linhatotal.append(linha.trim());
				}
			} while (linha != null);
			return linhatotal.toString();
		} catch (IOException ex) {
			logger.error(ex.getMessage());
		}
		return "";
	}

}
