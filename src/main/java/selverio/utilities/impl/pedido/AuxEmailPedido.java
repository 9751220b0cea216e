/*
 * Builds the notification e-mail for an order when the order's situation has an e-mail template
 * and the rules in isValidToCreateEmail pass. gerarEmail takes the sender and server from the
 * relationship options. Recipients come from the client person's e-mails plus an optional copy
 * address, and the subject from the template. The body is the template text with each token
 * replaced by PedidoBuildText. gerarEmail returns null when no e-mail should be sent.
 */
package selverio.utilities.impl.pedido;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmailPessoa;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesRelacionamento;
import selverio.model.vo.Pedido;
import selverio.model.vo.Pessoa;
import selverio.model.vo.ServidorEmail;
import selverio.model.vo.Usuario;
import selverio.tools.StringUtil;
import selverio.tools.tokens.StringToken;
import selverio.utilities.impl.email.Email;
import selverio.utilities.impl.nfe.NFeBuildText;

import org.apache.log4j.Logger;

class AuxEmailPedido {

	private final Logger logger = Logger.getLogger(AuxEmailPedido.class);

	private final Pedido pedido;
	private final OpcoesRelacionamento opcoesRelacionamento;
	/**
	 * Set only by the three-argument constructor and null otherwise.
	 */
	private Usuario usuario;

	public AuxEmailPedido(final Pedido p, final OpcoesRelacionamento opcoes) {
		this.pedido = p;
		this.opcoesRelacionamento = opcoes;
	}

	public AuxEmailPedido(final Pedido p, final OpcoesRelacionamento opcoes, final Usuario usuario) {
		this.pedido = p;
		this.opcoesRelacionamento = opcoes;
		this.usuario = usuario;
	}
	
	public Email gerarEmail() throws ExceptionService {
		Email email = null;
		
		// The null checks on the situation and its template must run first, because
		// isValidToCreateEmail calls getSituacaoPedido() without checking it.
		if(pedido.getSituacaoPedido() != null &&
		   pedido.getSituacaoPedido().getModeloEmail() != null &&
		   isValidToCreateEmail(pedido)) {
			try {
				ServidorEmail servidor = opcoesRelacionamento.getServidorEmail();
				email = new Email(true);
				email.setRemetente(servidor.getEmail());
				email.setDestinatarios(getRecipientes(pedido.getUnidadeFatCliente().getCliente().getPessoa()));
				email.setAssunto(pedido.getSituacaoPedido().getModeloEmail().getTituloEmail());
				String texto = getTextoEmail(new String(pedido.getSituacaoPedido().getModeloEmail().getModelo()), pedido);
				email.setCorpoMensagem(texto);
				email.setServidor(servidor);
				email.setAnexos(getAnexos(pedido));
				// Attachments are zipped only when ZiparEmails is exactly 1; null or any other
				// value means no zipping.
				email.setZiparAnexos(servidor.getZiparEmails() != null && servidor.getZiparEmails().shortValue() == 1);
			}catch(IOException ex) {
				logger.error(ex.getClass(), ex);
				throw new ExceptionService(ex);
			}
		}
		
		return email;
	}

	/**
	 * Returns false when any of these holds: the client has a null or empty e-mail list, there are
	 * no options, there is no mail server, or the situation's e-mail flag is not 1. When the
	 * only-approved-invoice flag is 1, the first expedition's own invoice must exist and have
	 * status 100. With that flag at 1 and an empty expedition list, the last line gives false.
	 * With the flag null, it gives true.
	 */
	private boolean isValidToCreateEmail(Pedido p) throws ExceptionService {
		//verificar se o cliente tem algum email vinculado
		if(p.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getEmails() == null)
			return false;
		
		if(p.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getEmails().isEmpty())
			return false;
		
		//sem opções de relacionamento o email não é enviado
		if(opcoesRelacionamento == null)
			return false;
		
		//se não existe servidor de email
		if(opcoesRelacionamento.getServidorEmail() == null)
			return false;
		
		if(p.getSituacaoPedido().getEmail() == null || p.getSituacaoPedido().getEmail() != 1)
			return false;
		
		else if(p.getExpedicao() != null && !p.getExpedicao().isEmpty() && p.getExpedicao().get(0).getNotaFiscalPropria() != null && 
				p.getSituacaoPedido().getEnviarSomenteNfAprovada() != null && p.getSituacaoPedido().getEnviarSomenteNfAprovada() == 1) {
			HashMap h = new HashMap();
			h.put("nota", p.getExpedicao().get(0).getNotaFiscalPropria());
			// Only the first expedition is checked; invoices on later expeditions are ignored.
			Short aux = p.getExpedicao().get(0).getNotaFiscalPropria().getStatus();
			//somente nota com status 100 (autorizada)
			if(aux == null || 
			   aux != 100) 
				return false;
		}
		
		// This covers the case the branch above skips: the flag is 1 but there is no expedition or
		// no invoice on the first one.
		return (!(p.getSituacaoPedido().getEnviarSomenteNfAprovada() != null && p.getSituacaoPedido().getEnviarSomenteNfAprovada() == 1 && (p.getExpedicao() == null || p.getExpedicao().isEmpty() || p.getExpedicao().get(0).getNotaFiscalPropria() == null)));
	}

	/**
	 * Keeps only addresses with both ativo and enviarDadosNfe equal to 1. The HashSet drops
	 * repeats, so two entries with the same address give one recipient.
	 */
	private HashSet<String> getRecipientes(final Pessoa p) {
		HashSet<String> emails = new HashSet<>();
		if(p.getComplemento().getEmails() != null) {
			for (EmailPessoa o : p.getComplemento().getEmails()) {
				if (o.getAtivo() != null && o.getAtivo() == 1) {
					if(o.getEnviarDadosNfe() != null && o.getEnviarDadosNfe() == 1)
						emails.add(o.getEmail());
				}
			}
		}

		String email = this.opcoesRelacionamento.getEmailCopia();
		// The copy address is added only when enviarCopia is 1 and the address is not blank. It is
		// added untrimmed, so a copy with surrounding spaces is kept as a separate entry.
		if((this.opcoesRelacionamento.getEnviarCopia() != null && this.opcoesRelacionamento.getEnviarCopia() == 1) && 
					(email != null && email.trim().length() > 0)) {
			emails.add(email);
		}

		return emails;
	}

	/**
	 * Resolves each template token through NFeBuildText with the invoice and user instead of the
	 * order, then rebuilds the text.
	 */
	private String getTextoEmail(String modelo, NotaFiscalPropria nota, Usuario usuario) {
		List tokens = StringUtil.getReplaceTokens(modelo);
		HashMap values = new HashMap<>();
		for (Object o : tokens) {
			StringToken tk = (StringToken) o;
			String value = NFeBuildText.getInstance().getValueEmail(tk.getChave(), nota, usuario);
			values.put(tk.getChave(), value);
		}

		return StringUtil.build(modelo, values);
	}

	/**
	 * Returns a new empty list, so the e-mail has no attachments.
	 */
	private List getAnexos(final Pedido p) throws IOException,
			ExceptionService {
		List anexos = new ArrayList<>();

		return anexos;
	}

	/**
	 * Each token key is resolved through PedidoBuildText. Unknown keys map to an empty string, and
	 * a token that appears twice is stored once under the same key.
	 */
	private String getTextoEmail(final String modelo, final Pedido pedido) {
		List tokens = StringUtil.getReplaceTokens(modelo);
		HashMap values = new HashMap<>();
		for (Object o : tokens) {
			StringToken tk = (StringToken) o;
			String value = PedidoBuildText.getInstance().getValue(tk.getChave(), pedido);
			values.put(tk.getChave(), value);
		}
		return StringUtil.build(modelo, values);
	}
}
