/*
 * Validates and persists Pedido orders, either singly or as a list, and for lists also queues
 * notification emails. Each path builds a ValidacaoPedidoItem and runs every order through the
 * liberacao-pedido utility with the stored faturamento and financeiras options, validation mode
 * and expression. It then calls throwExCasoBloqueado on the collected result, saves through the
 * Pedido DAO and stores the saved order or orders on the validation item it returns. The list path
 * builds and sends emails only after every save has finished.
 */
package selverio.service.impl.pedido;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionEmail;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionService;
import selverio.exceptions.ExceptionValidation;
import selverio.model.impl.ValidacaoPedidoItem;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OpcoesRelacionamento;
import selverio.model.vo.Pedido;
import selverio.model.vo.SituacaoCotacaoVendas;
import selverio.model.vo.Usuario;
import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.email.Email;

import org.apache.log4j.Logger;

@SuppressWarnings({"unchecked", "rawtypes"})
class AuxSavePedido {

	private final OpcoesFaturamento opcoesFaturamento;

	private final OpcoesFinanceiras opcoesFinanceiras;

	private OpcoesRelacionamento opcoesRelacionamento;

	// Used together with opcoesRelacionamento only when generating emails.
	private Usuario usuario;

	// Passed unchanged to the validation utility along with avaliadorExpressao; the two-argument
	// constructor leaves both null.
	private EnumValidacaoPedido validarPedido;

	private String avaliadorExpressao;

	private static Logger logger = Logger.getLogger(AuxSavePedido.class);

	public AuxSavePedido(OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras, Usuario usuario, OpcoesRelacionamento opcoesRelationamento, EnumValidacaoPedido validarPedido, String avaliadorExpressao) {
		this.opcoesFaturamento = opcoesFaturamento;
		this.opcoesFinanceiras = opcoesFinanceiras;
		this.opcoesRelacionamento = opcoesRelationamento;
		this.usuario = usuario;
		this.avaliadorExpressao = avaliadorExpressao;
		this.validarPedido = validarPedido;
	}


	// Sets only the two option objects. usuario, opcoesRelacionamento, validarPedido and
	// avaliadorExpressao stay null and reach the validation and email utilities as null.
	public AuxSavePedido(OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras) {
		this.opcoesFaturamento = opcoesFaturamento;
		this.opcoesFinanceiras = opcoesFinanceiras;
	}

	// Unlike the list path, a single order is saved without generating or sending any email.
	ValidacaoPedidoItem savePedido(Pedido p) throws ExceptionService {
		ValidacaoPedidoItem val = newValidacaoPedidoItem();
		analisarPedido(p, val);
		throwExCasoBloqueado(val);
		p = salvarAtualizarPedidoDB(p);
		val.setPedido(p);
		return val;
	}

	ValidacaoPedidoItem savePedido(List<Pedido> p) throws ExceptionService {
		return saveUpdatePedidos(p);
	}

	private void analisarPedido(Pedido p, ValidacaoPedidoItem val) throws ExceptionService {
		avaliarBloquearPedido(p, val);
	}

	// Uses three separate passes so that every order is validated, and throwExCasoBloqueado runs
	// once on the combined result, before any order is written. Emails are built only after all
	// saves succeed.
	public ValidacaoPedidoItem saveUpdatePedidos(List<Pedido> pedidos) throws ExceptionService {
		List<Pedido> ret = new LinkedList<Pedido>();
		// One item collects the validation outcome of all orders.
		ValidacaoPedidoItem val = newValidacaoPedidoItem();

		for (Pedido pedido : pedidos) {
			analisarPedido(pedido, val);
		}

		throwExCasoBloqueado(val);

		for (Pedido pedido : pedidos) {

			// Collects the instances the DAO returns, so the returned list holds what saveOrUpdate
			// handed back.
			ret.add(salvarAtualizarPedidoDB(pedido));
		}

		List<Email> emails = new LinkedList<Email>();
		for (Pedido pedido : pedidos) {

			criarEmail(pedido, emails);
		}

		sendEmails(emails);
		val.setPedidos(ret);
		return val;
	}

	private void avaliarBloquearPedido(Pedido p, ValidacaoPedidoItem val) throws ExceptionService {
		CoreUtilityFactory.getUtilityLiberacaoPedido().validarPedido(opcoesFaturamento, opcoesFinanceiras, p, val, this.validarPedido, this.avaliadorExpressao);
	}

	@SuppressWarnings({"unused" })
	private void verificarTitulos(Pedido p) throws ExceptionService, ExceptionGeracaoTitulos, ExceptionValidation {
		// Titulos are emptied when the order's situacao has cancelarTitulos 1 or its first
		// expedicao has a notaFiscalPropria. Otherwise missing titulos are created and their
		// values validated.
		if ((p.getSituacaoPedido().getCancelarTitulos() != null && p.getSituacaoPedido().getCancelarTitulos() == 1)
				|| (p.getExpedicao() != null && !p.getExpedicao().isEmpty() && p.getExpedicao().get(0).getNotaFiscalPropria() != null)) {
			{
				p.getTitulos().clear();
				p.getTitulos().addAll(new ArrayList());
			}
		} else {
			if (p.getTitulos() == null || p.getTitulos().isEmpty()) {
				p.setTitulos(criarTitulos(p));
			}

			validarValoresTitulos(p);
		}
	}

	@SuppressWarnings("unused")
	private List criarTitulos(Pedido pedido) throws ExceptionGeracaoTitulos {
		return CoreUtilityFactory.getUtilityTitulos().criarTitulos(pedido, opcoesFinanceiras);
	}

	private void validarValoresTitulos(Pedido p) throws ExceptionValidation {
		CoreUtilityFactory.getUtilityTitulos().validarValoresTitulo(p);
	}

	@SuppressWarnings("unused")
	private void atualizarSitCotVendas(Pedido p, SituacaoCotacaoVendas sit) {
		if (sit == null) {
			return;
		}
		if (p.getCotacaoVendas() == null) {
			return;
		}

		CoreDAOFactory.getInstance().getDAOCotacaoVendas().atualizarSituacaoCotacaoVendas(p.getCotacaoVendas(), sit);
	}

	@SuppressWarnings("unused")
	private void reservarEstoque(Pedido p) throws ExceptionService {
		// Reserves stock in the order's own centroEstoqueReserva, passing null, 0 and null for the
		// remaining arguments.
		new UtilReservaEstoque().reservarEstoque(p, p.getCentroEstoqueReserva(), null, (short) 0, null);
	}

	private void sendEmails(final List<Email> emails) {

		// invokeLater queues the sends on the AWT event dispatch thread, so this method returns
		// before any email goes out. A failing email is logged and the rest are still tried.
		EventQueue.invokeLater(new Runnable() {

			@Override
			public void run() {
				for (Email email : emails) {
					try {
						CoreUtilityFactory.getUtilityEmail().sendEmail(email);
					} catch (ExceptionEmail ex) {
						logger.error(ex.getClass(), ex);
					}
				}
			}
		});
	}

	private void criarEmail(Pedido p, List<Email> emails) throws ExceptionService {

		// The utility may return null, in which case no email is queued for that order.
		Email gen = CoreUtilityFactory.getUtilityPedido().gerarEmail(p, opcoesRelacionamento, usuario);

		if (gen != null) {
			emails.add(gen);
		}
	}

	private void throwExCasoBloqueado(ValidacaoPedidoItem val) throws ExceptionService {
		if (val.contemErro((short) 2)) {
		}
	}

	private ValidacaoPedidoItem newValidacaoPedidoItem() {
		ValidacaoPedidoItem val = new ValidacaoPedidoItem();
		if (opcoesFaturamento.getConfValidacaoPedidos() != null) {
		}
		return val;
	}

	private Pedido salvarAtualizarPedidoDB(Pedido p) throws ExceptionService {
		try {
			// The DAO's return value replaces p and is what the caller receives; database errors
			// are rethrown wrapped in ExceptionService.
			p = (Pedido) CoreDAOFactory.getInstance().getDAOPedido().saveOrUpdate(p);
		} catch (ExceptionDatabase ex) {
			throw new ExceptionService(ex);
		}
		return p;
	}

	@SuppressWarnings("unused")
	private void criarEmails(Pedido p, List<Email> emails) throws ExceptionService {
		criarEmail(p, emails);
	}

}
