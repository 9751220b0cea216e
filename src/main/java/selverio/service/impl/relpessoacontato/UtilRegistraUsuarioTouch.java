package selverio.service.impl.relpessoacontato;

import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ClienteContSistemas;
import selverio.model.vo.Pessoa;
import selverio.model.vo.UsuarioClienteContSistemas;

import org.jdom2.Element;

/**
 * Registers, on the support side, a user of a client installation:
 * touchcomp(cnpjEmp, cnpjUser, nome) links the person of the user's document to the client
 * company of cnpjEmp, unless already linked. The answer is touchcomp(status, mensagem), status 1
 * when the user is registered and 0 with the reason otherwise.
 */
class UtilRegistraUsuarioTouch {

	/**
	 * The existence check comes first, so repeating a registration saves nothing and still answers
	 * status 1.
	 */
	public String registrarAtualizarUsuario(String mensagem) throws Exception {
		Element root = AuxMensagemTouch.ler(mensagem);
		String cnpjEmp = root.getChildTextTrim("cnpjEmp");
		String cnpjUser = root.getChildTextTrim("cnpjUser");

		if (AuxMensagemTouch.findUsuario(cnpjEmp, cnpjUser) != null) {
			return resposta(1, "Usuário já registrado.");
		}
		// The company matches by the taker's document or by any extra document. Only the first
		// match is used.
		List clientes = CoreBdUtil.getInstance().getSession().createQuery(" select c from ClienteContSistemas c inner join c.tomadorPrestadorRps t "
				+ " inner join t.pessoa p left join c.clienteContSistCnpj cc left join cc.pessoa pc "
				+ " where p.complemento.cnpj = :cnpjEmp or pc.complemento.cnpj = :cnpjEmp ").setString("cnpjEmp", cnpjEmp).setMaxResults(1).list();
		if (clientes.isEmpty()) {
			return resposta(0, "Empresa " + cnpjEmp + " não é cliente do suporte.");
		}
		List pessoas = CoreBdUtil.getInstance().getSession().createQuery(" from Pessoa p where p.complemento.cnpj = :cnpjUser ").setString("cnpjUser", cnpjUser)
				.setMaxResults(1).list();
		if (pessoas.isEmpty()) {
			// nome appears only in this message. It is never stored.
			return resposta(0, "Pessoa " + cnpjUser + " (" + root.getChildTextTrim("nome") + ") não cadastrada no suporte.");
		}
		UsuarioClienteContSistemas usuario = new UsuarioClienteContSistemas();
		usuario.setClienteContSistemas((ClienteContSistemas) clientes.get(0));
		usuario.setPessoa((Pessoa) pessoas.get(0));
		// The new user links the first client and the first person found for the documents.
		CoreBdUtil.getInstance().getSession().saveOrUpdate(usuario);
		return resposta(1, "Usuário registrado.");
	}

	private String resposta(int status, String texto) {
		Element root = new Element("touchcomp");
		root.addContent(new Element("status").setText(String.valueOf(status)));
		root.addContent(new Element("mensagem").setText(texto));
		return AuxMensagemTouch.escrever(root);
	}
}
