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

/**
 * Import from the sales force database (J109): the stand-in database "horr" made from
 * stubs/horr/horr.sql on this machine's PostgreSQL.
 */
public class ImportacaoPedidoHorrTest extends VendasBase {

	private static final String SERVICE = "selverio.service.impl.importacaopedidohorr.ServiceImportacaoPedidoHorr";

	private static Object horr(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/horr", "horr", "horr"); Statement st = c.createStatement()) {
			if (!st.execute(sql)) {
				return null;
			}
			ResultSet rs = st.getResultSet();
			return rs.next() ? rs.getObject(1) : null;
		}
	}

	@Test
	public void j109ClienteNovoDoHorrJaCadastradoEPedidosApontadosParaEle() throws Exception {
		for (String t : new String[] { "ClienteIntegracaoLog", "ClienteIntegracao", "PedidoVenda" }) {
			horr("delete from \"" + t + "\"");
		}
		horr("insert into \"ClienteIntegracaoLog\" values (1, 600001, 901, 0, 'N', 'I')");
		horr("insert into \"ClienteIntegracao\" (\"codLog\", \"codCliente\", \"razaoSocial\", \"nomeFantasia\", \"xTipoPessoa\", \"CNPJ\", \"IE\")"
				+ " values (1, 901, 'CLIENTE HORR J108', 'HORR', 'J', '45.997.418/0001-53', '904.401.668-8')");
		horr("insert into \"PedidoVenda\" (\"numPedido\", \"codRepresentante\", \"codCliente\", \"situacao\", \"codVisita\", \"codClone\") values (77, 600001, 901, 'N', 0, 0)");
		sql("update or insert into complemento (id_complemento, cnpj, inscricao_estadual, tipo_pessoa, ativo) values (600010, '45997418000153', '9044016688', 1, 1)");
		sql("update or insert into pessoa (id_pessoa, nome, ativo, tipo_pessoa, id_complemento, id_endereco, data_cadastro) values (600010, 'CLIENTE HORR J108', 1, 1, 600010, 600001, '2026-01-01')");
		sql("update or insert into cliente_faturamento (id_cliente_faturamento, id_representante, percentual_cofins_sufr, percentual_ipi_sufr, data_atualizacao) values (600010, 600001, 0, 0, '2026-01-01')");
		sql("update or insert into cliente (id_cliente, ativo, codigo_cliente, data_atualizacao, data_cadastro, id_empresa, id_pessoa, id_cliente_faturamento) values (600010, 1, 'C108H', '2026-01-01', '2026-01-01', 600001, 600010, 600010)");
		sql("update or insert into unidade_fat_cliente (id_unidade_fat_cliente, descricao, unidade_fat_padrao, id_cliente, id_pessoa, id_endereco) values (600010, 'UNID H', 1, 600010, 600010, 600001)");

		Object[] conexao = { "pathBDHorr", "horr", "portaBDHorr", "5432", "usuarioBDHorr", "horr", "senhaBDHorr", "horr" };
		List<HashMap> clientes = (List<HashMap>) call(SERVICE, "importarClientes", attrs(java.util.Arrays.asList(conexao), "idEmpresa", 600001L));
		assertEquals(1, clientes.size());
		assertEquals(600010L, (long) ((Cliente) clientes.get(0).get("CLIENTE_MENTOR")).getIdentificador());
		assertEquals(0, ((Number) sql("select ativo from cliente where id_cliente = 600010")).intValue());

		call(SERVICE, "atualizarClientePedidoVenda", attrs(java.util.Arrays.asList(conexao), "clientes", clientes));
		assertEquals(600010, ((Number) horr("select \"codCliente\" from \"PedidoVenda\" where \"numPedido\" = 77")).intValue());
	}
}
