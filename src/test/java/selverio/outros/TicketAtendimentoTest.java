/*
 * Drives the support-ticket exchange within one process. A client helper builds a message from
 * local tickets, a ServiceRelPessoaContato receiving method handles that message, and the helper
 * then processes the returned text into the same ticket objects. The tests check what the receiver
 * stored, the protocol and receipt numbers written back to the client ticket, and that a user and
 * company pair the receiver does not know is refused for the whole batch. Each test runs inside a
 * session opened before and closed after it.
 */
package selverio.outros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.contabil.Dados;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Cidade;
import selverio.model.vo.Complemento;
import selverio.model.vo.Empresa;
import selverio.model.vo.Endereco;
import selverio.model.vo.LocalTicketAtendTouch;
import selverio.model.vo.NotaAtendimentoTicket;
import selverio.model.vo.Pessoa;
import selverio.model.vo.TicketAtendTouch;
import selverio.model.vo.Usuario;
import selverio.utilities.impl.abrirticketchamadotouch.AuxAbrirTicket;
import selverio.utilities.impl.abrirticketchamadotouch.AuxEnviarNotasAtendTicket;

/**
 * Support tickets: the message that the client builds is read by the receiver, and the
 * client reads the receiver's answer; the web service between them is the maker's and stays out.
 */
public class TicketAtendimentoTest {

	/**
	 * Session handle from createSession, returned to closeSession after each test.
	 */
	private Object owner;

	@BeforeClass
	public static void boot() throws Exception {
		// Fixture records are loaded once for the class, including the registered user the tickets
		// resolve to.
		Dados.carregar();
	}

	@Before
	public void abrir() throws Exception {
		owner = CoreBdUtil.getInstance().createSession();
	}

	@After
	public void fechar() throws Exception {
		CoreBdUtil.getInstance().closeSession(owner);
	}

	/**
	 * The complement carries the tax id that ties a ticket to a registered user or company;
	 * address and city are empty objects rather than null.
	 */
	private static Pessoa pessoa(String cnpj) {
		Pessoa p = new Pessoa();
		p.setNome("P " + cnpj);
		p.setComplemento(new Complemento());
		p.getComplemento().setCnpj(cnpj);
		p.setEndereco(new Endereco());
		p.getEndereco().setCidade(new Cidade());
		return p;
	}

	/** The client's own steps: the message it sends, then the reading of the answer. */
	private static void enviar(Object cliente, String metodo, List<LocalTicketAtendTouch> tickets) throws Exception {
		// getDeclaredMethod finds the helper's methods whatever their access, by exact parameter
		// types, and setAccessible lets them be called from this class.
		Method msg = cliente.getClass().getDeclaredMethod("getMsg", List.class);
		Method ler = cliente.getClass().getDeclaredMethod("updateAndProcess", String.class, List.class);
		msg.setAccessible(true);
		ler.setAccessible(true);
		// Order matters: getMsg builds the message, the named service method answers it, and
		// updateAndProcess reads the answer back into the same list; exceptions thrown by the
		// invoked methods arrive wrapped in InvocationTargetException.
		ler.invoke(cliente, Dados.run("relpessoacontato.ServiceRelPessoaContato", metodo, "mensagem", msg.invoke(cliente, tickets)), tickets);
	}

	@Test
	public void ticketAbertoENotaRecebidosComProtocoloERecibo() throws Exception {
		LocalTicketAtendTouch t = new LocalTicketAtendTouch();
		t.setIdentificador(800001L);
		t.setEmail("suporte@j194");
		t.setObservacao("NAO EMITE J194");
		t.setUsuario(new Usuario());
		t.getUsuario().setPessoa(pessoa("55444333000122"));
		t.setEmpresa(new Empresa());
		t.getEmpresa().setPessoa(pessoa("12345678000190"));
		enviar(new AuxAbrirTicket(), "receberTicketsAberto", Arrays.asList(t));

		// The protocol number that updateAndProcess wrote into the local ticket is the key used to
		// find what the receiver stored.
		TicketAtendTouch recebido = (TicketAtendTouch) CoreBdUtil.getInstance().getSession()
				.createQuery("from TicketAtendTouch t where t.nrProtocolo = :nr").setLong("nr", t.getNrProtocolo()).uniqueResult();
		// The client's own ticket id is stored as idTicketCliente, and the user found by tax id is
		// 800001.
		assertEquals(Long.valueOf(800001), recebido.getIdTicketCliente());
		assertEquals("NAO EMITE J194", recebido.getDescricao());
		assertEquals(Long.valueOf(800001), recebido.getUsuarioCliContSistemas().getIdentificador());

		t.setNotaAtendimento(new NotaAtendimentoTicket());
		t.getNotaAtendimento().setNotaAtendimento((short) 9);
		enviar(new AuxEnviarNotasAtendTicket(), "receberNotaTicketAtendimento", Arrays.asList(t));
		// The receipt for the rating is the receiver's ticket id, and the rating 9 is kept on the
		// stored ticket.
		assertEquals(recebido.getIdentificador(), t.getNotaAtendimento().getNrReciboMsg());
		assertEquals(Short.valueOf((short) 9), recebido.getNotaAtendimento());

		// Only the company tax id changes; the resend must be refused with an ExceptionService
		// message naming both tax ids.
		t.getEmpresa().getPessoa().getComplemento().setCnpj("99999999000199");
		try {
			enviar(new AuxAbrirTicket(), "receberTicketsAberto", Arrays.asList(t));
			fail();
		} catch (java.lang.reflect.InvocationTargetException e) {
			assertEquals("Usuário 55444333000122 da empresa 99999999000199 não registrado.", ((ExceptionService) e.getCause()).getMessage());
		}
	}

	@Test
	public void nenhumTicketGravadoSeOutroTemUsuarioNaoRegistrado() throws Exception {
		LocalTicketAtendTouch[] t = new LocalTicketAtendTouch[2];
		// Both tickets share client id 980001 and the same user; only the second carries an
		// unknown company.
		for (int i = 0; i < 2; i++) {
			t[i] = new LocalTicketAtendTouch();
			t[i].setIdentificador(980001L);
			t[i].setEmail("suporte@j194");
			t[i].setObservacao("LOTE J194");
			t[i].setUsuario(new Usuario());
			t[i].getUsuario().setPessoa(pessoa("55444333000122"));
			t[i].setEmpresa(new Empresa());
			t[i].getEmpresa().setPessoa(pessoa(i == 0 ? "12345678000190" : "99999999000199"));
		}
		String hql = "select count(*) from TicketAtendTouch t where t.idTicketCliente = 980001";
		// Counting before the send lets the check hold whatever earlier runs left in the table.
		Object antes = CoreBdUtil.getInstance().getSession().createQuery(hql).uniqueResult();
		try {
			enviar(new AuxAbrirTicket(), "receberTicketsAberto", Arrays.asList(t));
			fail();
		} catch (java.lang.reflect.InvocationTargetException e) {
			// the first ticket is not kept either, so a resend does not duplicate it
			assertEquals(antes, CoreBdUtil.getInstance().getSession().createQuery(hql).uniqueResult());
		}
	}
}
