package selverio.service.impl.relpessoacontato;

import java.io.StringReader;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.UsuarioClienteContSistemas;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Reading and writing of the messages exchanged with the client installations: a "touchcomp"
 * root whose cnpjEmp and cnpjUser identify the client company and its user.
 */
class AuxMensagemTouch {

	/**
	 * Returns only the root element. Malformed text throws.
	 */
	static Element ler(String mensagem) throws Exception {
		SAXBuilder builder = new SAXBuilder();
		// external entities and DTDs are not resolved for incoming messages
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// read from the text itself: the encoding the client declares is that of its own bytes
		return builder.build(new StringReader(mensagem)).getRootElement();
	}

	static String escrever(Element root) {
		// Compact format writes no indentation or line breaks.
		return new XMLOutputter(Format.getCompactFormat()).outputString(new Document(root));
	}

	/**
	 * The user of the client company: the company by the document of the service taker or of one
	 * of its other documents, the user by his own document.
	 */
	static UsuarioClienteContSistemas findUsuario(String cnpjEmp, String cnpjUser) {
		// The left joins let the company match by the service taker's document or by any extra
		// document. When several rows match, only one is returned, and which one is not ordered.
		List l = CoreBdUtil.getInstance().getSession().createQuery("select u from UsuarioClienteContSistemas u "
				+ " inner join u.pessoa pU inner join pU.complemento cU inner join u.clienteContSistemas c "
				+ " inner join c.tomadorPrestadorRps t inner join t.pessoa p inner join p.complemento compC "
				+ " left join c.clienteContSistCnpj cc left join cc.pessoa pc left join pc.complemento comp "
				+ " where (compC.cnpj = :cnpjEmp or comp.cnpj = :cnpjEmp) and cU.cnpj = :cnpjUser")
				.setString("cnpjEmp", cnpjEmp).setString("cnpjUser", cnpjUser).setMaxResults(1).list();
		return l.isEmpty() ? null : (UsuarioClienteContSistemas) l.get(0);
	}
}
