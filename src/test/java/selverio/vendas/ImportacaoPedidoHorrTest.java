/*
 * Tests the horr import service against a local PostgreSQL database named horr and the ERP test
 * database together. Each test writes rows straight into horr through horr(), prepares matching
 * ERP rows through sql() and clienteH(), and runs the service by name through call(). It then
 * checks both the returned objects and what the service wrote back into horr. In each test the
 * import call must come before the write-back call, because the write-back receives the import's
 * result.
 */
package selverio.vendas;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import selverio.model.vo.Cliente;
import selverio.model.vo.Pedido;

/**
 * Import from the sales force database: the stand-in database "horr" made from
 * stubs/horr/horr.sql on this machine's PostgreSQL.
 */
public class ImportacaoPedidoHorrTest extends VendasBase {

	/**
	 * Class name of the service under test, which call() instantiates by reflection.
	 */
	private static final String SERVICE = "selverio.service.impl.importacaopedidohorr.ServiceImportacaoPedidoHorr";

	/**
	 * Each call opens and closes its own JDBC connection, separate from the test's session.
	 * execute() returns false for a delete or insert, which gives null. For a select it gives the
	 * first column of the first row, or null when there are no rows.
	 */
	private static Object horr(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/horr", "horr", "horr"); Statement st = c.createStatement()) {
			if (!st.execute(sql)) {
				return null;
			}
			ResultSet rs = st.getResultSet();
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	/**
	 * Flat name, value pairs for the horr connection settings, spread into the request attributes
	 * through attrs().
	 */
	private static final Object[] conexao = { "pathBDHorr", "horr", "portaBDHorr", "5432", "usuarioBDHorr", "horr", "senhaBDHorr", "horr" };

	/** Client 600010 of person 600010 (CNPJ 45.997.418/0001-53, IE 904.401.668-8), active. */
	private static void clienteH() throws Exception {
		// Rows go in dependency order: complemento before pessoa, and the billing row before
		// cliente, which points at both. Update or insert lets the method run again without
		// duplicating rows.
		sql("update or insert into complemento (id_complemento, cnpj, inscricao_estadual, tipo_pessoa, ativo) values (600010, '45997418000153', '9044016688', 1, 1)");
		sql("update or insert into pessoa (id_pessoa, nome, ativo, tipo_pessoa, id_complemento, id_endereco, data_cadastro, observacao) values (600010, 'CLIENTE HORR J108', 1, 1, 600010, 600001, '2026-01-01', null)");
		sql("update or insert into cliente_faturamento (id_cliente_faturamento, id_representante, percentual_cofins_sufr, percentual_ipi_sufr, data_atualizacao, observacao_pedido) values (600010, 600001, 0, 0, '2026-01-01', null)");
		sql("update or insert into cliente (id_cliente, ativo, codigo_cliente, data_atualizacao, data_cadastro, id_empresa, id_pessoa, id_cliente_faturamento) values (600010, 1, 'C108H', '2026-01-01', '2026-01-01', 600001, 600010, 600010)");
		sql("update or insert into unidade_fat_cliente (id_unidade_fat_cliente, descricao, unidade_fat_padrao, id_cliente, id_pessoa, id_endereco) values (600010, 'UNID H', 1, 600010, 600010, 600001)");

		sql("update or insert into cliente_financeiro (id_cliente_financeiro, data_cadastro, limite_credito, nao_avaliar_financeiro, id_cliente) values (600010, '2026-01-01', 100000, 0, 600010)");
		// Cliente and cliente_financeiro point at each other, so the client is stored first and
		// linked only after its financial row exists.
		sql("update cliente set id_cliente_financeiro = 600010 where id_cliente = 600010");
	}

	@Test
	public void pedidoDoHorrImportadoEMarcadoComoSincronizado() throws Exception {
		// Clears the three order tables so order 78 is the only one the import can find. Table
		// names are quoted because PostgreSQL folds unquoted mixed-case names to lower case.
		for (String t : new String[] { "PedidoVenda", "PedidoVendaItem", "PedidoVendaObservacao" }) {
			horr("delete from \"" + t + "\"");
		}
		// issued in December, outside the November listings of the other sales tests
		horr("insert into \"PedidoVenda\" values (78, 600001, 600010, '2026-12-20', '2026-12-23', 600001, 0, 'PEDIDO HORR', 30, 0, 0, 0, 5, 'C', 0, 0, null, 'PC78', 0, 0, 'N')");
		// The asserted quantity 3 and order total 30 come from this single item row.
		horr("insert into \"PedidoVendaItem\" values (78, 600001, 0, 0, 1, 600001, 3, 10, 0, 10, null, null, null, 5, 0, null, 0)");
		horr("insert into \"PedidoVendaObservacao\" values (78, 600001, 0, 0, 'ENTREGAR DE MANHA')");
		// The ERP client 600010 must exist because the horr order refers to it by that code.
		clienteH();
		sql("update condicoes_pagamento set mutante_fixa = 0 where id_condicoes_pagamento = 600001");

		// The empty clientes list and the fixed ERP identifiers go in as request attributes. The
		// result map holds the saved orders under SUCESSO and the failures under ERROS.
		HashMap r = (HashMap) call(SERVICE, "importarPedidoVenda", attrs(java.util.Arrays.asList(conexao), "idUsuario", 600001L, "idEmpresa", 600001L,
				"idOpcoesFaturamento", 600001L, "idOpcoesFinanceiras", 600001L, "idNaturezaOperacao", 600001L, "idSituacaoPedido", 600001L, "clientes",
				new java.util.ArrayList()));
		List<Pedido> salvos = (List<Pedido>) r.get("SUCESSO");
		// ERROS serves as the failure message, so a failed import shows its errors.
		assertEquals(r.get("ERROS").toString(), 1, salvos.size());
		Pedido p = salvos.get(0);
		assertEquals(600010L, (long) p.getUnidadeFatCliente().getCliente().getIdentificador());
		assertEquals(3.0, p.getItemPedido().get(0).getQuantidadeTotal(), 0.001);
		assertEquals(30.0, p.getValorTotal(), 0.001);
		// the client has no billing observation: the order keeps its own text
		assertEquals("PEDIDO HORR", p.getObservacao());

		// Passes back the orders just saved. The test then expects the horr order marked S and
		// holding the ERP order's identifier as text.
		call(SERVICE, "atualizarStatusPedidoVenda", attrs(java.util.Arrays.asList(conexao), "pedidos", salvos));
		assertEquals("S", horr("select \"situacao\" from \"PedidoVenda\" where \"numPedido\" = 78"));
		assertEquals(p.getIdentificador().toString(), horr("select \"numPedidoERP\" from \"PedidoVenda\" where \"numPedido\" = 78"));
	}

	@Test
	public void clienteNovoDoHorrJaCadastradoEPedidosApontadosParaEle() throws Exception {
		for (String t : new String[] { "ClienteIntegracaoLog", "ClienteIntegracao", "PedidoVenda" }) {
			horr("delete from \"" + t + "\"");
		}
		// Log entry for horr client 901, which the client import starts from.
		horr("insert into \"ClienteIntegracaoLog\" values (1, 600001, 901, 0, 'N', 'I')");
		// Client 901 has the same name, CNPJ and IE as ERP client 600010, written here with
		// punctuation.
		horr("insert into \"ClienteIntegracao\" (\"codLog\", \"codCliente\", \"razaoSocial\", \"nomeFantasia\", \"xTipoPessoa\", \"CNPJ\", \"IE\")"
				+ " values (1, 901, 'CLIENTE HORR J108', 'HORR', 'J', '45.997.418/0001-53', '904.401.668-8')");
		// Order 77 points at horr code 901 until atualizarClientePedidoVenda repoints it.
		horr("insert into \"PedidoVenda\" (\"numPedido\", \"codRepresentante\", \"codCliente\", \"situacao\", \"codVisita\", \"codClone\") values (77, 600001, 901, 'N', 0, 0)");
		clienteH();

		// Each returned map carries the matched ERP client under CLIENTE_MENTOR. The test also
		// expects that client to be left with ativo 0.
		List<HashMap> clientes = (List<HashMap>) call(SERVICE, "importarClientes", attrs(java.util.Arrays.asList(conexao), "idEmpresa", 600001L));
		assertEquals(1, clientes.size());
		assertEquals(600010L, (long) ((Cliente) clientes.get(0).get("CLIENTE_MENTOR")).getIdentificador());
		assertEquals(0, ((Number) sql("select ativo from cliente where id_cliente = 600010")).intValue());

		// The maps from importarClientes drive the update, changing order 77's codCliente from 901
		// to 600010.
		call(SERVICE, "atualizarClientePedidoVenda", attrs(java.util.Arrays.asList(conexao), "clientes", clientes));
		assertEquals(600010, ((Number) horr("select \"codCliente\" from \"PedidoVenda\" where \"numPedido\" = 77")).intValue());
	}
}
