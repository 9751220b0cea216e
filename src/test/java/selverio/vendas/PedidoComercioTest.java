/*
 * Integration tests for retail orders and for sales returns made from orders or from invoices.
 * Most tests write their fixture rows with Firebird "update or insert" statements on fixed ids, so
 * a rerun reuses the same rows instead of failing on duplicates. They call the services by class
 * and method name. Several tests load a return, load its lazy collections, evict it from the
 * Hibernate session, and pass the detached copy to the save service, the way a screen would hold
 * it. The save-twice tests then flush and clear between the two saves. They check that a second
 * save does not add a second credit title, a second payback title or a second set of write-offs.
 */
package selverio.vendas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.junit.Test;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.*;

/** Retail orders: product and kit search, closing, returns. */
public class PedidoComercioTest extends VendasBase {

	/**
	 * Loads the entity through the shared session, forces any proxy to load, and evicts the entity
	 * so the service receives a detached object. Because session.get returns the instance already
	 * in the session, collections a caller loaded on that instance before calling this helper go
	 * with the detached copy.
	 */
	private static Object detached(Class type, long id) {
		Session s = CoreBdUtil.getInstance().getSession();
		Object o = s.get(type, id);
		Hibernate.initialize(o);
		s.evict(o);
		return o;
	}

	@Test
	public void buscaProdutoEKitPeloTexto() throws Exception {
		// Each result row is an array; column 1 holds the name or description and column 6 the
		// flag that tells products from kits.
		List<Object[]> l = (List<Object[]>) call("selverio.service.impl.pedidocomercio2.ServicePedidoComercio", "getProdutosByTexto", "texto", "PARAF", "empresa",
				ref(Empresa.class, 600001), "opcoesFaturamento", ref(OpcoesFaturamento.class, 600001));
		String achados = "";
		for (Object[] o : l) {
			// Builds a "text/flag;" string of the rows, which is also printed as the failure
			// message.
			achados += o[1] + "/" + o[6] + ";";
		}
		// the product by its name (flag 0) and the kit by its description (flag 1)
		assertTrue(achados, achados.contains("PARAFUSO J108/0;") && achados.contains("KIT PARAFUSOS J108/1;"));
	}

	@Test
	public void fechamentoSoltaOPedido() throws Exception {
		// Closing 600001 is saved with order 600003 in its list.
		call("selverio.service.impl.fechamentopedidocomercio.ServiceFechamentoPedidoComercio", "salvarFechamentoAndAtualizarPedidoComercio",
				"fechamentoPedidoComercio", ref(FechamentoPedidoComercio.class, 600001), "pedidos", refs(PedidoComercio.class, 600003));
		// After the save, order 600003 has status 0 and no closing id.
		assertEquals(0, ((Number) sql("select status_pedido from pedido_comercio where id_pedido_comercio = 600003")).intValue());
		assertNull(sql("select id_fechamento_pedido_comercio from pedido_comercio where id_pedido_comercio = 600003"));
	}

	@Test
	public void devolucaoDoPedidoSalvaEExcluida() throws Exception {
		String s = "selverio.service.impl.devolucaopedcomercio.ServiceDevolucaoPedComercio";
		// Order 600003 is already returned through return link 600001, while order 600001 has no
		// return.
		DevolucaoPedComercioPedidos d = (DevolucaoPedComercioPedidos) call(s, "existePedComercioDevolvido", "pedidoComercio", ref(PedidoComercio.class, 600003));
		assertEquals(600001L, (long) d.getIdentificador());
		assertNull(call(s, "existePedComercioDevolvido", "pedidoComercio", ref(PedidoComercio.class, 600001)));
		// The save service receives a detached copy of return 600001.
		DevolucaoPedComercio dev = (DevolucaoPedComercio) call(s, "salvarDevolucaoPedComercio", "devolucaoPedComercio", detached(DevolucaoPedComercio.class, 600001),
				"opcoesFinanceiras", ref(OpcoesFinanceiras.class, 600001));
		// The saved return keeps exactly one returned order.
		assertEquals(1, dev.getPedidosDevolvidos().size());
		call(s, "deletarDevolucaoPedComercio", "devolucaoPedComercio", dev);
		// Deleting the return removes its row.
		assertEquals(0, ((Number) sql("select count(*) from devolucao_ped_comercio where id_devolucao_ped_comercio = 600001")).intValue());
	}

	@Test
	public void creditoDaDevolucaoDoPedidoAntecipadoNaContaDoCliente() throws Exception {
		// own invoice 7300001 of a client with its account and its advance account; a return giving a credit of 40
		sql("update or insert into plano_conta (id_plano_conta, codigo, descricao, id_emp) values (7300001, '1120100731', 'CLIENTE G3', 600001)");
		sql("update or insert into plano_conta (id_plano_conta, codigo, descricao, id_emp) values (7300002, '2110100732', 'ANTECIPACAO G3', 600001)");
		sql("update or insert into plano_conta_gerencial (id_plano_conta_gerencial, codigo, descricao) values (7300001, '7301', 'DEVOLUCAO G3')");
		sql("update or insert into pessoa (id_pessoa, nome, ativo, tipo_pessoa, data_cadastro) values (7300001, 'CLI G3', 1, 1, '2026-01-01')");
		sql("update or insert into cliente (id_cliente, ativo, codigo_cliente, data_atualizacao, data_cadastro, id_empresa, id_pessoa, id_plano_conta, id_plano_conta_antecip)"
				+ " values (7300001, 1, 'CG3', '2026-01-01', '2026-01-01', 600001, 7300001, 7300001, 7300002)");
		sql("update or insert into unidade_fat_cliente (id_unidade_fat_cliente, descricao, unidade_fat_padrao, id_cliente, id_pessoa, id_endereco)"
				+ " values (7300001, 'UNID G3', 1, 7300001, 7300001, 600001)");
		sql("update or insert into nota_propria (id_nota_propria, data_emissao_nota, numero_nota, serie, id_empresa, id_unidade_fat_cliente)"
				+ " values (7300001, '2026-11-20', 730001, '1', 600001, 7300001)");
		// The credit write-off group id is null, so the save has to create it, along with the
		// credit of 40.
		sql("update or insert into devolucao_ped_comercio (id_devolucao_ped_comercio, gerar_lancam_estorn_comiss, gerar_titulo_baixa_devolucao, valor_baixa_devolucao,"
				+ " valor_credito, id_empresa, id_nota_propria_gerada, id_grupo_de_baixa_credito) values (7300001, 0, 1, 0, 40, 600001, 7300001, null)");
		String s = "selverio.service.impl.devolucaopedcomercio.ServiceDevolucaoPedComercio";
		// Only the return's managerial plan is set on the accounting settings passed to the
		// service.
		EmpresaContabilidade ec = new EmpresaContabilidade();
		ec.setPlanoDevGerencial((PlanoContaGerencial) CoreBdUtil.getInstance().getSession().get(PlanoContaGerencial.class, 7300001L));
		DevolucaoPedComercio dev = (DevolucaoPedComercio) call(s, "salvarDevolucaoPedComercio", "devolucaoPedComercio", detached(DevolucaoPedComercio.class, 7300001),
				"opcoesFinanceiras", ref(OpcoesFinanceiras.class, 600001), "empresaContabilidade", ec);
		// The credit title is reached through the first write-off of the group the save created.
		Titulo t = dev.getGrupoDeBaixaCredito().getBaixaTitulo().get(0).getTitulo();
		assertEquals(40.0, t.getValor(), 0.001);
		// the credit goes to the client's account, the debit to its advance account
		Lancamento l = t.getLoteAdLancamentos().getLancamentos().get(0);
		// The entry credits the client's account 7300001 and debits its advance account 7300002,
		// the two ids set on the client above.
		assertEquals(7300001L, (long) l.getPlanoContaCred().getIdentificador());
		assertEquals(7300002L, (long) l.getPlanoContaDeb().getIdentificador());
	}

	/** Own invoice 8300001 of client 8300001 (person 8300001) with its account and its advance account; the return plan 8300001. */
	private static EmpresaContabilidade notaPropriaDoClienteComContas() throws Exception {
		sql("update or insert into plano_conta (id_plano_conta, codigo, descricao, id_emp) values (8300001, '1120108301', 'CLIENTE DA NOTA', 600001)");
		sql("update or insert into plano_conta (id_plano_conta, codigo, descricao, id_emp) values (8300002, '2110108302', 'ANTECIPACAO DA NOTA', 600001)");
		sql("update or insert into plano_conta_gerencial (id_plano_conta_gerencial, codigo, descricao) values (8300001, '8301', 'DEVOLUCAO DA NOTA')");
		sql("update or insert into pessoa (id_pessoa, nome, ativo, tipo_pessoa, data_cadastro) values (8300001, 'CLI DA NOTA', 1, 1, '2026-01-01')");
		sql("update or insert into cliente (id_cliente, ativo, codigo_cliente, data_atualizacao, data_cadastro, id_empresa, id_pessoa, id_plano_conta, id_plano_conta_antecip)"
				+ " values (8300001, 1, 'CNOTA', '2026-01-01', '2026-01-01', 600001, 8300001, 8300001, 8300002)");
		sql("update or insert into unidade_fat_cliente (id_unidade_fat_cliente, descricao, unidade_fat_padrao, id_cliente, id_pessoa, id_endereco)"
				+ " values (8300001, 'UNID DA NOTA', 1, 8300001, 8300001, 600001)");
		sql("update or insert into nota_propria (id_nota_propria, data_emissao_nota, numero_nota, serie, id_empresa, id_unidade_fat_cliente)"
				+ " values (8300001, '2026-11-20', 830001, '1', 600001, 8300001)");
		EmpresaContabilidade ec = new EmpresaContabilidade();
		ec.setPlanoDevGerencial((PlanoContaGerencial) CoreBdUtil.getInstance().getSession().get(PlanoContaGerencial.class, 8300001L));
		return ec;
	}

	/**
	 * Counts every title of person 8300001, the client created by notaPropriaDoClienteComContas;
	 * tests compare this before and after a save.
	 */
	private static int titulosDoClienteDaNota() throws Exception {
		return ((Number) sql("select count(*) from titulo where id_pessoa = 8300001")).intValue();
	}

	@Test
	public void devolucaoDoPedidoSalvaDeNovoMantemUmTituloDeCredito() throws Exception {
		EmpresaContabilidade ec = notaPropriaDoClienteComContas();
		// a return giving a credit of 40, saved twice
		sql("update or insert into devolucao_ped_comercio (id_devolucao_ped_comercio, gerar_lancam_estorn_comiss, gerar_titulo_baixa_devolucao, valor_baixa_devolucao,"
				+ " valor_credito, id_empresa, id_nota_propria_gerada, id_grupo_de_baixa_credito) values (8300001, 0, 1, 0, 40, 600001, 8300001, null)");
		// The count before any save, so the check does not depend on titles left by earlier runs.
		int antes = titulosDoClienteDaNota();
		for (int i = 0; i < 2; i++) {
			// the return as the screen holds it, with its credit write-offs
			DevolucaoPedComercio d = (DevolucaoPedComercio) CoreBdUtil.getInstance().getSession().get(DevolucaoPedComercio.class, 8300001L);
			if (d.getGrupoDeBaixaCredito() != null) {
				Hibernate.initialize(d.getGrupoDeBaixaCredito().getBaixaTitulo());
			}
			call("selverio.service.impl.devolucaopedcomercio.ServiceDevolucaoPedComercio", "salvarDevolucaoPedComercio", "devolucaoPedComercio",
					detached(DevolucaoPedComercio.class, 8300001), "opcoesFinanceiras", ref(OpcoesFinanceiras.class, 600001), "empresaContabilidade", ec);
			// The flush writes this save, and the clear makes the next pass read the return again
			// from the database, as a new screen would.
			CoreBdUtil.getInstance().getSession().flush();
			CoreBdUtil.getInstance().getSession().clear();
		}
		// Two saves of a credit of 40 add exactly one title.
		assertEquals(antes + 1, titulosDoClienteDaNota());
		// The credit group also keeps a single write-off after the second save.
		assertEquals(1, ((Number) sql("select count(*) from baixa_titulo b join devolucao_ped_comercio d on d.id_grupo_de_baixa_credito = b.id_grupo_baixa"
				+ " where d.id_devolucao_ped_comercio = 8300001")).intValue());
	}

	@Test
	public void devolucaoDoPedidoSalvaDeNovoBaixaOsTitulosUmaVez() throws Exception {
		// The accounting settings are not used here; this save passes no empresaContabilidade.
		notaPropriaDoClienteComContas();
		// order 8300001 with two titles of 100; a return writing off 90 of them, saved twice
		sql("update or insert into pedido_comercio (id_pedido_comercio, data_cadastro, data_emissao, pedido_bloqueado, status_pedido, tipo_pedido, valor_total, id_cliente, id_empresa)"
				+ " values (8300001, '2026-11-10', '2026-11-10', 0, 0, 0, 200, 8300001, 600001)");
		// Insert prefix shared by both titles; each call adds its own values and closing
		// parenthesis.
		String titulo = "update or insert into titulo (id_titulo, data_emissao, data_vencimento, pag_rec, provisao, tipo_pessoa, valor, id_empresa, id_pessoa, id_pedido_comercio) values (";
		sql(titulo + "8300011, '2026-11-10', '2026-12-10', 1, 1, 0, 100, 600001, 8300001, 8300001)");
		sql(titulo + "8300012, '2026-11-10', '2027-01-10', 1, 1, 0, 100, 600001, 8300001, 8300001)");
		// The write-off amount is 90 and the write-off group id is null.
		sql("update or insert into devolucao_ped_comercio (id_devolucao_ped_comercio, gerar_lancam_estorn_comiss, gerar_titulo_baixa_devolucao, valor_baixa_devolucao,"
				+ " valor_credito, id_empresa, id_nota_propria_gerada, id_grupo_de_baixa) values (8300003, 0, 1, 90, 0, 600001, 8300001, null)");
		// Links return 8300003 to order 8300001, whose titles the write-off draws from.
		sql("update or insert into devol_ped_comercio_pedidos (id_devol_ped_comercio_pedidos, id_devol_ped_comercio, id_pedido_comercio) values (8300003, 8300003, 8300001)");
		for (int i = 0; i < 2; i++) {
			DevolucaoPedComercio d = (DevolucaoPedComercio) CoreBdUtil.getInstance().getSession().get(DevolucaoPedComercio.class, 8300003L);
			// On the second pass, the write-offs of the first save are loaded before the return
			// leaves the session.
			if (d.getGrupoDeBaixa() != null) {
				Hibernate.initialize(d.getGrupoDeBaixa().getBaixaTitulo());
			}
			// the balances as the screen gives them
			for (Titulo t : d.getPedidosDevolvidos().get(0).getPedidoComercio().getTitulos()) {
				t.setSaldo(t.getValor());
			}
			// The return is evicted directly, not through detached, so the instance whose titles
			// just got their balances is the one sent to the service.
			CoreBdUtil.getInstance().getSession().evict(d);
			call("selverio.service.impl.devolucaopedcomercio.ServiceDevolucaoPedComercio", "salvarDevolucaoPedComercio", "devolucaoPedComercio", d,
					"opcoesFinanceiras", ref(OpcoesFinanceiras.class, 600001));
			CoreBdUtil.getInstance().getSession().flush();
			CoreBdUtil.getInstance().getSession().clear();
		}
		// 45 on each title, once
		assertEquals(90.0, ((Number) sql("select sum(b.valor) from baixa_titulo b join devolucao_ped_comercio d on d.id_grupo_de_baixa = b.id_grupo_baixa"
				+ " where d.id_devolucao_ped_comercio = 8300003")).doubleValue(), 0.001);
	}

	/** Sales return id of the client's invoice, with a credit and a value to pay back, saved twice as the screen holds it. */
	private static void devolucaoDeVendasSalvaDuasVezes(long id, int credito, int devolver) throws Exception {
		// Builds the invoice and client rows and keeps the accounting settings the save needs for
		// credit entries.
		EmpresaContabilidade ec = notaPropriaDoClienteComContas();
		// titles an earlier run left on the return no longer hold it
		sql("update titulo set id_devolucao_vendas = null where id_devolucao_vendas = " + id);
		// The return has no write-off amount, a credit of credito and a payback of devolver due
		// 2026-12-20. Both the credit group and the payback title start as null, so the first save
		// creates them.
		sql("update or insert into devolucao_vendas (id_devolucao_vendas, gerar_lancam_estorn_comiss, gerar_titulo_baixa_devolucao, tipo_devolucao, valor_baixa_devolucao,"
				+ " valor_credito, valor_devolver, data_vencimento_titulo_devolver, id_empresa, id_nota_propria_gerada, id_grupo_de_baixa_credito, id_titulo_devolver)"
				+ " values (" + id + ", 0, 1, 0, 0, " + credito + ", " + devolver + ", '2026-12-20', 600001, 8300001, null, null)");
		for (int i = 0; i < 2; i++) {
			DevolucaoVendas d = (DevolucaoVendas) CoreBdUtil.getInstance().getSession().get(DevolucaoVendas.class, id);
			// Lazy collections are loaded while the return is still in the session, because
			// detached evicts this same instance and they could not load afterwards.
			Hibernate.initialize(d.getNotasPropriaDevolvida());
			Hibernate.initialize(d.getNotasTerceirosDevolvida());
			if (d.getGrupoDeBaixaCredito() != null) {
				Hibernate.initialize(d.getGrupoDeBaixaCredito().getBaixaTitulo());
			}
			call("selverio.service.impl.devolucaovendas.ServiceDevolucaoVendas", "salvarDevolucaoVendas", "devolucaoVendas", detached(DevolucaoVendas.class, id),
					"opcoesFinanceiras", ref(OpcoesFinanceiras.class, 600001), "empresaContabilidade", ec);
			// The flush and clear between passes make the second save work from freshly read rows.
			CoreBdUtil.getInstance().getSession().flush();
			CoreBdUtil.getInstance().getSession().clear();
		}
	}

	@Test
	public void devolucaoDeVendasSalvaDeNovoMantemUmTituloDeCredito() throws Exception {
		// The count before saving, so only titles added by the two saves are counted.
		int antes = titulosDoClienteDaNota();
		// Credit 40, nothing to pay back.
		devolucaoDeVendasSalvaDuasVezes(8300001, 40, 0);
		// The second save reuses the credit title instead of adding one.
		assertEquals(antes + 1, titulosDoClienteDaNota());
		assertEquals(1, ((Number) sql("select count(*) from baixa_titulo b join devolucao_vendas d on d.id_grupo_de_baixa_credito = b.id_grupo_baixa"
				+ " where d.id_devolucao_vendas = 8300001")).intValue());
	}

	@Test
	public void devolucaoDeVendasSalvaOTituloADevolverUmaVez() throws Exception {
		int antes = titulosDoClienteDaNota();
		// No credit, 30 to pay back.
		devolucaoDeVendasSalvaDuasVezes(8300001, 0, 30);
		assertEquals(antes + 1, titulosDoClienteDaNota());
		// The payback title linked to the return holds the full 30.
		assertEquals(30.0, ((Number) sql("select t.valor from titulo t join devolucao_vendas d on d.id_titulo_devolver = t.id_titulo where d.id_devolucao_vendas = 8300001"))
				.doubleValue(), 0.001);
	}

	@Test
	public void devolucaoDeVendasSalvaDeNovoBaixaOsTitulosUmaVez() throws Exception {
		notaPropriaDoClienteComContas();
		// own invoice 8300002 with two titles of 100; a sales return writing off 90 of them, saved twice
		sql("update or insert into nota_propria (id_nota_propria, data_emissao_nota, numero_nota, serie, id_empresa, id_unidade_fat_cliente)"
				+ " values (8300002, '2026-11-20', 830002, '1', 600001, 8300001)");
		String titulo = "update or insert into titulo (id_titulo, data_emissao, data_vencimento, pag_rec, provisao, tipo_pessoa, valor, id_empresa, id_pessoa, id_nota_fiscal_propria) values (";
		sql(titulo + "8300021, '2026-11-20', '2026-12-20', 1, 1, 0, 100, 600001, 8300001, 8300002)");
		sql(titulo + "8300022, '2026-11-20', '2027-01-20', 1, 1, 0, 100, 600001, 8300001, 8300002)");
		sql("update or insert into devolucao_vendas (id_devolucao_vendas, gerar_lancam_estorn_comiss, gerar_titulo_baixa_devolucao, tipo_devolucao,"
				+ " valor_baixa_devolucao, valor_credito, valor_devolver, id_empresa, id_nota_propria_gerada, id_grupo_de_baixa) values (8300005, 0, 1, 0, 90, 0, 0, 600001, 8300001, null)");
		// Links return 8300005 to invoice 8300002.
		sql("update or insert into devolucao_vendas_nf_propria (id_devolucao_vendas_nf_propria, id_devolucao_vendas, id_nota_fiscal_propria) values (8300005, 8300005, 8300002)");
		for (int i = 0; i < 2; i++) {
			DevolucaoVendas d = (DevolucaoVendas) CoreBdUtil.getInstance().getSession().get(DevolucaoVendas.class, 8300005L);
			if (d.getGrupoDeBaixa() != null) {
				Hibernate.initialize(d.getGrupoDeBaixa().getBaixaTitulo());
			}
			// Third-party invoices are loaded as well, since the return is evicted before the
			// service reads it.
			Hibernate.initialize(d.getNotasTerceirosDevolvida());
			for (Titulo t : d.getNotasPropriaDevolvida().get(0).getNotaFiscalPropria().getTitulos()) {
				t.setSaldo(t.getValor());
			}
			// The return is evicted with the balances just set on its invoice titles, then saved
			// as the detached object.
			CoreBdUtil.getInstance().getSession().evict(d);
			call("selverio.service.impl.devolucaovendas.ServiceDevolucaoVendas", "salvarDevolucaoVendas", "devolucaoVendas", d, "opcoesFinanceiras",
					ref(OpcoesFinanceiras.class, 600001));
			CoreBdUtil.getInstance().getSession().flush();
			CoreBdUtil.getInstance().getSession().clear();
		}
		// 90 split over the two titles must total 90 after both saves.
		assertEquals(90.0, ((Number) sql("select sum(b.valor) from baixa_titulo b join devolucao_vendas d on d.id_grupo_de_baixa = b.id_grupo_baixa"
				+ " where d.id_devolucao_vendas = 8300005")).doubleValue(), 0.001);
	}

	@Test
	public void devolucaoDeVendasComCreditoETituloADevolverExcluida() throws Exception {
		// The count before the return, taken to prove that deleting it leaves the client's titles
		// as they were.
		int antes = titulosDoClienteDaNota();
		// Return 8300002 creates one credit title of 40 and one payback title of 30.
		devolucaoDeVendasSalvaDuasVezes(8300002, 40, 30);
		DevolucaoVendas d = (DevolucaoVendas) CoreBdUtil.getInstance().getSession().get(DevolucaoVendas.class, 8300002L);
		// The credit write-offs are loaded so the detached copy passed to the delete carries them.
		Hibernate.initialize(d.getGrupoDeBaixaCredito().getBaixaTitulo());
		call("selverio.service.impl.devolucaovendas.ServiceDevolucaoVendas", "deletarDevolucaoVendas", "devolucaoVendas", detached(DevolucaoVendas.class, 8300002));
		// the devolution goes with its credit title and its title to pay back
		assertEquals(0, ((Number) sql("select count(*) from devolucao_vendas where id_devolucao_vendas = 8300002")).intValue());
		// Back to the starting count, so both titles the return created were deleted with it.
		assertEquals(antes, titulosDoClienteDaNota());
	}

	@Test
	public void baixaDaDevolucaoDeNotasPropriasEDeTerceirosSomaOValor() throws Exception {
		// own invoice 7300002 and third-party invoice 7300001, each with two titles of 100; a write-off of 90 over both
		String titulo = "update or insert into titulo (id_titulo, data_emissao, data_vencimento, pag_rec, provisao, tipo_pessoa, valor, id_empresa, id_pessoa, ";
		sql("update or insert into nota_propria (id_nota_propria, data_emissao_nota, numero_nota, serie, id_empresa, id_unidade_fat_cliente)"
				+ " values (7300002, '2026-11-20', 730002, '1', 600001, 600001)");
		sql("update or insert into nota_terceiros (id_nota_terceiros, data_entrada_saida, id_empresa) values (7300001, '2026-11-21', 600001)");
		// Two titles of 100 on own invoice 7300002 and two on third-party invoice 7300001, all for
		// person 600003.
		sql(titulo + "id_nota_fiscal_propria) values (7300001, '2026-11-20', '2026-12-20', 1, 1, 0, 100, 600001, 600003, 7300002)");
		sql(titulo + "id_nota_fiscal_propria) values (7300002, '2026-11-20', '2027-01-20', 1, 1, 0, 100, 600001, 600003, 7300002)");
		sql(titulo + "id_nota_terceiros) values (7300003, '2026-11-21', '2026-12-21', 0, 1, 0, 100, 600001, 600003, 7300001)");
		sql(titulo + "id_nota_terceiros) values (7300004, '2026-11-21', '2027-01-21', 0, 1, 0, 100, 600001, 600003, 7300001)");
		sql("update or insert into devolucao_vendas (id_devolucao_vendas, gerar_lancam_estorn_comiss, gerar_titulo_baixa_devolucao, tipo_devolucao,"
				+ " valor_baixa_devolucao, valor_credito, valor_devolver, id_empresa, id_nota_propria_gerada, id_grupo_de_baixa) values (7300001, 0, 1, 0, 90, 0, 0, 600001, 600001, null)");
		// The return is linked to one own invoice and one third-party invoice, so the write-off
		// must span both lists.
		sql("update or insert into devolucao_vendas_nf_propria (id_devolucao_vendas_nf_propria, id_devolucao_vendas, id_nota_fiscal_propria) values (7300001, 7300001, 7300002)");
		sql("update or insert into devolucao_vendas_nf_terceiros (id_devolucao_vendas_nf_terceiro, id_devolucao_vendas, id_nota_fiscal_terceiros) values (7300001, 7300001, 7300001)");
		// No collections are loaded up front; iterating the titles below loads them while the
		// return is still attached.
		DevolucaoVendas d = (DevolucaoVendas) CoreBdUtil.getInstance().getSession().get(DevolucaoVendas.class, 7300001L);
		// the balances as the screen gives them
		for (Titulo t : d.getNotasPropriaDevolvida().get(0).getNotaFiscalPropria().getTitulos()) {
			t.setSaldo(t.getValor());
		}
		for (Titulo t : d.getNotasTerceirosDevolvida().get(0).getNotaFiscalTerceiros().getTitulos()) {
			t.setSaldo(t.getValor());
		}
		// The return is evicted with all four balances set to 100, then saved detached.
		CoreBdUtil.getInstance().getSession().evict(d);
		DevolucaoVendas dev = (DevolucaoVendas) call("selverio.service.impl.devolucaovendas.ServiceDevolucaoVendas", "salvarDevolucaoVendas", "devolucaoVendas", d,
				"opcoesFinanceiras", ref(OpcoesFinanceiras.class, 600001));
		double soma = 0;
		// Adds up every write-off in the group the save created, over both invoices' titles.
		for (BaixaTitulo b : dev.getGrupoDeBaixa().getBaixaTitulo()) {
			soma += b.getValor();
		}
		// The write-offs over the four titles of 100 must total exactly 90.
		assertEquals(90.0, soma, 0.001);
	}

	@Test
	public void devolucaoDeVendasSalvaEExcluida() throws Exception {
		String s = "selverio.service.impl.devolucaovendas.ServiceDevolucaoVendas";
		// Invoice 600001 has no return before the test saves one.
		assertNull(call(s, "existeNFPropriaDevolvida", "notaPropria", ref(NotaFiscalPropria.class, 600001)));
		// A detached copy of return 600001 is saved, then the returned object is passed straight
		// to the delete.
		DevolucaoVendas dev = (DevolucaoVendas) call(s, "salvarDevolucaoVendas", "devolucaoVendas", detached(DevolucaoVendas.class, 600001), "opcoesFinanceiras",
				ref(OpcoesFinanceiras.class, 600001));
		call(s, "deletarDevolucaoVendas", "devolucaoVendas", dev);
		// The delete removes the return's row.
		assertEquals(0, ((Number) sql("select count(*) from devolucao_vendas where id_devolucao_vendas = 600001")).intValue());
	}
}
