/*
 * Runs e-mail tests against a GreenMail server started once for the class with SMTP and IMAPS on
 * its test ports and stopped after the last test. Two tests deliver NF-e XML attachments straight
 * into a user's mailbox, point the JavaMail default session at the local IMAPS port and run the
 * reader service. They then delete the stored XML row by its key through XMLSessionUtil, so a
 * count of 1 shows the row was stored. The third test mails the NFS-e of an RPS batch through the
 * local SMTP port and checks the message that arrives.
 */
package selverio.fiscal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static selverio.fiscal.Fiscal.dt;
import static selverio.fiscal.Fiscal.exec;
import static selverio.fiscal.Fiscal.session;

import java.lang.reflect.Field;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import selverio.model.vo.*;
import xmlstore.database.XMLSessionUtil;

/**
 * E-mail tests against a mail server on this machine: NF-e XML read from an IMAPS box,
 * NFS-e of an RPS batch sent by SMTP.
 */
public class EmailTest {

	/**
	 * One server for all tests; each test uses its own user, so the mailboxes do not mix.
	 */
	private static GreenMail mail;

	@BeforeClass
	public static void boot() throws Exception {
		Fiscal.boot();
		mail = new GreenMail(new ServerSetup[] { ServerSetupTest.SMTP, ServerSetupTest.IMAPS });
		mail.start();
	}

	@AfterClass
	public static void stop() {
		mail.stop();
	}

	@Test
	public void xmlOfAMessageIsStoredAndTheMessageMoved() throws Exception {
		String chave = "35260158123947000170550010000004301000004300";
		String xml = "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\"><NFe><infNFe Id=\"NFe" + chave + "\"><ide><nNF>430</nNF></ide></infNFe></NFe></nfeProc>";
		// The user's login is its address and its password is "senha", which the service later
		// receives as senha_email.
		GreenMailUser user = mail.setUser("xml@empresa.example", "xml@empresa.example", "senha");
		MimeMessage m = new MimeMessage(GreenMailUtil.getSession(ServerSetupTest.SMTP));
		m.setRecipients(Message.RecipientType.TO, "xml@empresa.example");
		MimeBodyPart anexo = new MimeBodyPart();
		// The XML becomes a text part with a file name, so it reaches the box as the attachment
		// nfe430.xml.
		anexo.setText(xml);
		anexo.setFileName("nfe430.xml");
		m.setContent(new MimeMultipart(anexo));
		m.saveChanges();
		// deliver puts the message straight into the user's box without going through SMTP.
		user.deliver(m);
		// The reader opens its store through the default session: the IMAPS port of the local
		// server and its certificate.
		Properties p = new Properties();
		p.put("mail.imaps.port", String.valueOf(ServerSetupTest.IMAPS.getPort()));
		p.put("mail.imaps.ssl.trust", "*");
		p.put("mail.imaps.socketFactory.class", "com.icegreen.greenmail.util.DummySSLSocketFactory");
		// A default session made earlier in this run (by another test) would keep its own
		// settings: it is dropped so the reader's call makes it anew with these.
		Field d = Session.class.getDeclaredField("defaultSession");
		d.setAccessible(true);
		d.set(null, null);
		// Creates and caches the default session with these properties, so a later default-session
		// lookup receives them.
		Session.getDefaultInstance(p);
		// Reads a single message from INBOX of the local server.
		session(false, () -> exec("selverio.service.impl.ctexmlnfectereceive.ServiceCTeXMLNFeReceive", "readXMLNFeCTeFromEmail", "email", "xml@empresa.example", "senha_email",
				"senha", "servidor_entrada_emails", "127.0.0.1", "pasta_entrada_emails", "INBOX", "nr_msg_ler", "1"));
		// The XML store has its own session: the token from createSession must be passed to commit
		// and to close, and close runs even when the assertion fails.
		Object owner = XMLSessionUtil.createSession();
		try {
			// Deleting by key both checks that exactly one row was stored and leaves none behind
			// for a later run.
			assertEquals(1, XMLSessionUtil.getSession().createSQLQuery("delete from xml_nfe_cte where chave_nfe = :c").setString("c", chave).executeUpdate());
			XMLSessionUtil.commitTransaction(owner);
		} finally {
			XMLSessionUtil.closeSession(owner);
		}
	}

	@Test
	public void aMessageWhoseXmlFailsStaysInTheInbox() throws Exception {
		String chave = "35260158123947000170550010093000011009300010";
		// A separate user, so its box holds only the two messages below.
		GreenMailUser user = mail.setUser("xmlerro@empresa.example", "xmlerro@empresa.example", "senha");
		// a broken XML, then a good one
		String[] xmls = { "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\"><NFe>",
				"<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\"><NFe><infNFe Id=\"NFe" + chave + "\"><ide><nNF>931</nNF></ide></infNFe></NFe></nfeProc>" };
		for (String xml : xmls) {
			MimeMessage m = new MimeMessage(GreenMailUtil.getSession(ServerSetupTest.SMTP));
			m.setRecipients(Message.RecipientType.TO, "xmlerro@empresa.example");
			MimeBodyPart anexo = new MimeBodyPart();
			anexo.setText(xml);
			anexo.setFileName("nfe931.xml");
			m.setContent(new MimeMultipart(anexo));
			m.saveChanges();
			user.deliver(m);
		}
		Properties p = new Properties();
		p.put("mail.imaps.port", String.valueOf(ServerSetupTest.IMAPS.getPort()));
		p.put("mail.imaps.ssl.trust", "*");
		p.put("mail.imaps.socketFactory.class", "com.icegreen.greenmail.util.DummySSLSocketFactory");
		Field d = Session.class.getDeclaredField("defaultSession");
		d.setAccessible(true);
		d.set(null, null);
		Session.getDefaultInstance(p);
		// Asks for 2 messages, so both the broken and the good one are read.
		session(false, () -> exec("selverio.service.impl.ctexmlnfectereceive.ServiceCTeXMLNFeReceive", "readXMLNFeCTeFromEmail", "email", "xmlerro@empresa.example", "senha_email",
				"senha", "servidor_entrada_emails", "127.0.0.1", "pasta_entrada_emails", "INBOX", "nr_msg_ler", "2"));
		Object owner = XMLSessionUtil.createSession();
		try {
			assertEquals(1, XMLSessionUtil.getSession().createSQLQuery("delete from xml_nfe_cte where chave_nfe = :c").setString("c", chave).executeUpdate());
			XMLSessionUtil.commitTransaction(owner);
		} finally {
			XMLSessionUtil.closeSession(owner);
		}
		// the good one is stored and moved, the broken one stays to be read again
		assertEquals(1, mail.getManagers().getImapHostManager().getInbox(user).getMessageCount());
		// The folder name must match the one the reader moves read messages into.
		assertEquals(1, mail.getManagers().getImapHostManager().getFolder(user, "EmailsLidosMentor").getMessageCount());
	}

	@Test
	public void nfseOfTheBatchIsMailedWithItsXml() throws Exception {
		ServidorEmail srv = new ServidorEmail();
		// Sends through the SMTP port of the local server from the nfse@ address.
		srv.setServidorSmtp("127.0.0.1");
		srv.setPortaSmtp(ServerSetupTest.SMTP.getPort());
		srv.setEmail("nfse@empresa.example");
		ModeloEmail me = new ModeloEmail();
		me.setTituloEmail("NFS-e emitida");
		// Placeholders between @ signs are filled from the RPS: number 5001, series A1 and issue
		// date 15/01/2026 give "NFS-e 5001 serie A1 de 15/01/2026".
		me.setModelo("NFS-e @numeroNFSe@ serie @serierpsNFSe@ de @dataEmissaoNFSe@".getBytes("UTF-8"));
		OpcoesRelacionamento op = new OpcoesRelacionamento();
		op.setServidorEmailNFSe(srv);
		op.setModeloEmailNFSe(me);
		// No copy is sent, so one incoming message is expected.
		op.setEnviarCopiaNFSe((short) 0);
		Rps r = new Rps();
		r.setIdentificador(450001L);
		r.setNumeroNFse(5001L);
		r.setEmail("tomador@cliente.example");
		r.setSerie("A1");
		r.setDataEmissao(dt("15/01/2026"));
		// An RPS without an e-mail address, first in the batch, is skipped.
		Rps semEmail = new Rps();
		semEmail.setNumeroNFse(5000L);
		LoteRps lote = new LoteRps();
		lote.getRps().add(semEmail);
		lote.getRps().add(r);
		session(false, () -> exec("selverio.service.impl.nfse.ServiceNFSe", "enviarEmailNFSe", "loteRps", lote, "opcoesRelacionamento", op));
		// Waits up to 5000 ms for one message.
		assertTrue(mail.waitForIncomingEmail(5000, 1));
		// Picks the message addressed to the cliente.example domain, the one of the RPS that has
		// an address.
		MimeMessage recebida = mail.getReceivedMessagesForDomain("cliente.example")[0];
		assertEquals("NFS-e emitida", recebida.getSubject());
		// On failure the assertion shows the whole body.
		assertTrue(GreenMailUtil.getBody(recebida), GreenMailUtil.getBody(recebida).contains("NFS-e 5001 serie A1 de 15/01/2026"));
		// The body also carries the NFS-e XML with its number 5001.
		assertTrue(GreenMailUtil.getBody(recebida).contains("<Numero>5001</Numero>"));
	}
}
