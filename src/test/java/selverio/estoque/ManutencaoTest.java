/*
 * Integration tests for the maintenance services: service orders, maintenance plans and the orders
 * they generate, meter readings and the reading route, service requests and tyres. Each test first
 * seeds its rows with "update or insert" statements on fixed identifiers, so a rerun rewrites the
 * same rows instead of adding copies. It then calls a service through Estoque.run, naming the
 * service, the method and the argument pairs, and checks the returned entity, the text of the
 * returned report or a value read back with SQL. The private helpers build the flattened filter
 * pairs the listing methods take, save readings of the truck 700220 and ask whether its plan is
 * due. Tests that cannot be made repeatable by upserts alone first undo what an earlier run left
 * behind.
 */
package selverio.estoque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static selverio.estoque.Estoque.data;
import static selverio.estoque.Estoque.ref;
import static selverio.estoque.Estoque.run;
import static selverio.estoque.Estoque.sql;
import static selverio.estoque.Estoque.textos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.vo.AtivoTipoPontoControle;
import selverio.model.vo.Coleta;
import selverio.model.vo.CronogramaPlanoManutencaoAtivo;
import selverio.model.vo.Empresa;
import selverio.model.vo.Equipamento;
import selverio.model.vo.GeracaoOrdemServicoPlanoManutencao;
import selverio.model.vo.OrdemServicoAlteracaoDataProgramacao;
import selverio.model.vo.PlanoManutencaoAtivo;
import selverio.model.vo.PlanoManutencaoAtivoAtivo;
import selverio.model.vo.TipoPontoControle;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.planomanutencaoativo.ServicePlanoManutencaoAtivo;
import selverio.model.vo.FechamentoOrdemServico;
import selverio.model.vo.MovimentoPneu;
import selverio.model.vo.OpcoesManutencEquip;
import selverio.model.vo.OrdemServico;
import selverio.model.vo.Pneu;

/**
 * Maintenance: service orders, maintenance plans, meter readings and their route,
 * service requests and tyres.
 */
public class ManutencaoTest {

	/**
	 * JUnit runs this once, before the first test of the class, so every test runs against an
	 * Estoque that has already been booted.
	 */
	@BeforeClass
	public static void boot() throws Exception {
		Estoque.boot();
	}

	/** The name/value pairs of a listing: each filter off but the one given, with its bounds. */
	private static List<Object> filtros(String[] nomes, String ligado, Object inicial, Object fim) {
		// Each name adds six entries in the same order: "FILTRAR_" plus the name, the flag, the
		// name plus "_INICIAL", the lower bound, the name plus "_FINAL", and the upper bound. For
		// example, names {DATA_CADASTRO, EMPRESA} with DATA_CADASTRO on give
		// FILTRAR_DATA_CADASTRO, 1, DATA_CADASTRO_INICIAL, inicial, DATA_CADASTRO_FINAL, fim,
		// FILTRAR_EMPRESA, 0, EMPRESA_INICIAL, 0L, EMPRESA_FINAL, 0L. That is twelve entries. The
		// result is a growable list so that args can append to it.
		List<Object> l = new ArrayList<Object>();
		for (String n : nomes) {
			// An exact, case-sensitive match. A null or unknown ligado turns every filter off.
			boolean on = n.equals(ligado);
			l.add("FILTRAR_" + n);
			// The flag is boxed as a Short, 1 or 0, not as an Integer.
			l.add((short) (on ? 1 : 0));
			l.add(n + "_INICIAL");
			// The bounds of an off filter depend only on the name's prefix. Any name starting with
			// DATA gets null, which covers DATA_PREVISAO and DATA_PARADA as well. Every other name
			// gets Long 0.
			l.add(on ? inicial : n.startsWith("DATA") ? null : Long.valueOf(0));
			l.add(n + "_FINAL");
			l.add(on ? fim : n.startsWith("DATA") ? null : Long.valueOf(0));
		}
		return l;
	}

	/**
	 * Appends the extra name/value pairs after the filter pairs and returns everything as one
	 * array for run. The list passed in is changed in place, so each list from filtros serves a
	 * single call, and that is how the tests use it.
	 */
	private static Object[] args(List<Object> filtros, Object... outros) {
		for (Object o : outros) {
			filtros.add(o);
		}
		return filtros.toArray();
	}

	/** A new odometer reading of the asset 700220, saved as the client saves it. */
	private static void coleta(Integer valor, String data) throws Exception {
		// The reading always belongs to asset 700220 and control type 700001. Only the value and
		// the date, given in the day/month/year form the callers use, vary between calls.
		Coleta c = new Coleta();
		c.setAtivo(Estoque.load(Equipamento.class, 700220));
		c.setTipoPontoControle(Estoque.load(TipoPontoControle.class, 700001));
		c.setValorColeta(valor);
		c.setDataHoraColeta(data(data));
		// Saving through saveColeta, not through SQL, is what moves the link's accumulated count.
		// The test of generated orders sees it go from 0 to 100 after one reading.
		run("coleta.ServiceColeta", "saveColeta", "coleta", c);
	}

	/** Whether the due-plan finder lists the plan 700220. */
	private static boolean devido() throws Exception {
		// The window from 01/08/2034 to 30/09/2034 covers every reading date that test saves, with
		// company 700001 and search option 0. The loop returns true at the first listed entry
		// whose plan is 700220, and false if the list has none.
		for (Object p : (List<?>) run("planomanutencaoativo.ServicePlanoManutencaoAtivo", "findPlanoManutencaoExcedido", "dataInicial", data("01/08/2034"),
				"dataFinal", data("30/09/2034"), "empresaLogada", ref(Empresa.class, 700001), "opcaoPesquisa", (short) 0)) {
			if (((PlanoManutencaoAtivoAtivo) p).getPlanoManutencaoAtivo().getIdentificador() == 700220L) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void ordemServicoPorCodigoEListagem() throws Exception {
		// Seeds two orders in March 2031. Code 9165 is open (status 0) on equipment 700001; code
		// 9166 has status 1 on equipment 700002.
		sql("update or insert into ordem_servico (id_ordem_servico, codigo, data_cadastro, data_emissao, data_programada, descricao_servico, status, "
				+ "id_empresa, id_equipamento) values (700165, 9165, '2031-03-02', '2031-03-02', '2031-03-09', 'TROCA DE CORREIA', 0, 700001, 700001)",
				"update or insert into ordem_servico (id_ordem_servico, codigo, data_cadastro, data_emissao, data_programada, descricao_servico, status, "
						+ "id_empresa, id_equipamento) values (700166, 9166, '2031-03-05', '2031-03-05', '2031-03-12', 'REVISAO GERAL', 1, 700001, 700002)");

		// Looking up code 9166 must give the row whose identifier is 700166. Code and identifier
		// differ on purpose, so the test shows the lookup goes by code.
		assertEquals(700166L, ((OrdemServico) run("ordemservico.ServiceOrdemServico", "findOrdemServicoPorCodigo", "codigo", 9166L)).getIdentificador()
				.longValue());

		// Ten filters, of which only DATA_CADASTRO is switched on. Its bounds, 01/03/2031 to
		// 31/03/2031, enclose both seeded registration dates (02/03 and 05/03).
		String[] nomes = { "DATA_CADASTRO", "DATA_EMISSAO", "DATA_PREVISAO", "EQUIPAMENTO", "LOCAL_ATIVO", "EMPRESA", "SOLICITANTE", "RESPONSAVEL",
				"SETOR_EXECUTANTE", "TIPO_SERVICO" };
		// With STATUS 3 both orders appear, whatever their status. FECHO and an empty PARAMS map
		// complete the pairs the listing takes.
		JasperPrint jp = (JasperPrint) run("ordemservico.ServiceOrdemServico", "gerarListagemOrdemServico",
				args(filtros(nomes, "DATA_CADASTRO", data("01/03/2031"), data("31/03/2031")), "STATUS", (short) 3, "FECHO", "fecho", "PARAMS",
						new HashMap()));
		String t = textos(jp);
		assertTrue(t, t.contains("TROCA DE CORREIA") && t.contains("REVISAO GERAL") && t.contains("9165") && t.contains("TORNO J139"));
		// status 0 lists the open order alone
		t = textos((JasperPrint) run("ordemservico.ServiceOrdemServico", "gerarListagemOrdemServico",
				args(filtros(nomes, "DATA_CADASTRO", data("01/03/2031"), data("31/03/2031")), "STATUS", (short) 0, "FECHO", "fecho", "PARAMS",
						new HashMap())));
		// Only the order registered with status 0 passes. The order with status 1 must be missing
		// from the text.
		assertTrue(t, t.contains("TROCA DE CORREIA") && !t.contains("REVISAO GERAL"));

		// closing the open order stores its closing record pointing at it
		sql("update ordem_servico set id_fechamento_ordem_servico = null where id_ordem_servico = 700165",
				"delete from fechamento_ordem_servico where id_ordem_servico = 700165");
		// The preceding statements clear the order's reference before deleting its closing rows,
		// so no order row points at a deleted closing and the count below starts from zero on
		// every run.
		OrdemServico os = Estoque.load(OrdemServico.class, 700165);
		// The closing is built in memory: dated 10/03/2031, marked as closed with 1, and given the
		// order's own company. It reaches the service only through the order.
		FechamentoOrdemServico f = new FechamentoOrdemServico();
		f.setDataFechamento(data("10/03/2031"));
		f.setOsFechada((short) 1);
		f.setEmpresa(os.getEmpresa());
		os.setFechamentoOrdemServico(f);
		// The service takes a list of orders, so the single order is wrapped in a growable list.
		run("ordemservico.ServiceOrdemServico", "saveOrdensServicoComFechamento", "ordensServico", new ArrayList<Object>(java.util.Arrays.asList(os)));
		// The count must be exactly one. A second closing left by an earlier run would make it
		// two, which is why the old rows are deleted first.
		assertEquals(1, ((Number) Estoque.valor("select count(*) from fechamento_ordem_servico where id_ordem_servico = 700165 and os_fechada = 1 "
				+ "and data_fechamento = '2031-03-10'")).intValue());
	}

	@Test
	public void listagemPlanoManutencao() throws Exception {
		// on the seeded control types: 1 accumulative, 2 periodic
		sql("update or insert into tipo_servico (id_tipo_servico, codigo, nome) values (700166, '166', 'LUBRIFICACAO')",
				"update or insert into plano_manutencao_ativo (id_plano_manutencao_ativo, ativo, descricao, limite, limite_alerta, periodicidade, id_empresa, "
						+ "id_tipo_controle, id_tipo_ponto_controle, id_tipo_servico) values (700166, 1, 'PLANO 10 MIL KM', 10000, 9000, 0, 700001, 1, 700001, 700166)",
				"update or insert into plano_manutencao_ativo (id_plano_manutencao_ativo, ativo, descricao, periodicidade, id_empresa, id_tipo_controle, id_tipo_servico) "
						+ "values (700167, 1, 'PLANO MENSAL', 30, 700001, 2, 700166)",
				"update or insert into ativo_data_ultima_manu (id_ativo_data_ultima_manu, data_ultima_manutencao, valor_acumulado, id_ativo, id_plano_manutencao_ativo) "
						+ "values (700166, '2031-01-01', 0, 700001, 700166)",
				"update or insert into tipo_ponto_controle_ativo (id_tipo_ponto_controle_ativo, ativo, id_equipamento, id_tipo_ponto_controle) values (700166, 1, 700001, 700001)",
				"update or insert into equipamento_tipo_ponto_controle (id_equipamento, id_tipo_ponto_controle_ativo) values (700001, 700166) matching (id_equipamento, id_tipo_ponto_controle_ativo)",
				"update or insert into coleta (id_coleta, data_hora_coleta, descricao, numero_coleta, valor_acumulado, valor_coleta, id_ativo, id_tipo_ponto_controle) "
						+ "values (700166, '2031-02-01', 'LEITURA 166', 166, 7166, 11166, 700001, 700001)");

		// The plan filter, from 700166 to 700167, takes in exactly the two plans seeded above. The
		// other four filters stay off.
		String[] nomes = { "PLANO_MANUTENCAO_ATIVO", "ATIVO", "EMPRESA", "TIPO_SERVICO", "SETOR_EXECUTANTE" };
		String[] t = new String[2];
		// The short counter runs over control types 0 and 1 and stores each report's text at its
		// own index. Details are on and the detail level is 1 in both runs.
		for (short tipo = 0; tipo < 2; tipo++) {
			t[tipo] = textos((JasperPrint) run("planomanutencaoativo.ServicePlanoManutencaoAtivo", "gerarListagemPlanoManutencao",
					args(filtros(nomes, "PLANO_MANUTENCAO_ATIVO", 700166L, 700167L), "TIPO_CONTROLE", tipo, "EXIBIR_DETALHES", (short) 1,
							"NIVEL_DETALHAMENTO", (short) 1, "FECHO", "fecho", "DEFAULT_PARAMS", new HashMap())));
		}
		// 0 periodic plans only, 1 accumulative ones only, the asset with its highest reading
		assertTrue(t[0], t[0].contains("PLANO MENSAL") && !t[0].contains("PLANO 10 MIL KM"));
		// The asset shown is 700001, joined to the plan through the last-maintenance row 700166.
		// The figure 11166 is the reading's raw value, not its accumulated 7166, so the listing
		// must show the collected value.
		assertTrue(t[1], t[1].contains("PLANO 10 MIL KM") && t[1].contains("LUBRIFICACAO") && t[1].contains("CAMINHAO J139") && t[1].contains("11166")
				&& !t[1].contains("PLANO MENSAL"));
		// the details off: the plan without its assets and sectors
		String semDetalhes = textos((JasperPrint) run("planomanutencaoativo.ServicePlanoManutencaoAtivo", "gerarListagemPlanoManutencao",
				args(filtros(nomes, "PLANO_MANUTENCAO_ATIVO", 700166L, 700167L), "TIPO_CONTROLE", (short) 1, "EXIBIR_DETALHES", (short) 0,
						"NIVEL_DETALHAMENTO", (short) 1, "FECHO", "fecho", "DEFAULT_PARAMS", new HashMap())));
		// The same accumulative listing, with EXIBIR_DETALHES 0, still names the plan but no
		// longer shows the asset.
		assertTrue(semDetalhes, semDetalhes.contains("PLANO 10 MIL KM") && !semDetalhes.contains("CAMINHAO J139"));
	}

	@Test
	public void ordensGeradasPeloPlanoReservamEstoque() throws Exception {
		// a truck of its own, whose orders and readings of earlier runs are closed and dropped
		sql("update or insert into equipamento (id_equipamento, codigo, nome, id_empresa, id_centro_custo) values (700220, 'EQ700220', 'CAMINHAO J166', 700001, 700001)",
				"update or insert into tipo_ponto_controle_ativo (id_tipo_ponto_controle_ativo, ativo, id_equipamento, id_tipo_ponto_controle) values (700220, 1, 700220, 700001)",
				"update or insert into equipamento_tipo_ponto_controle (id_equipamento, id_tipo_ponto_controle_ativo) values (700220, 700220) matching (id_equipamento, id_tipo_ponto_controle_ativo)",
				"update ordem_servico set status = 1, id_coleta = null where id_equipamento = 700220",
				"delete from coleta where id_ativo = 700220 and id_coleta <> 700220",
				"update or insert into tipo_servico (id_tipo_servico, codigo, nome) values (700220, '220', 'TROCA DE OLEO')",
				"update or insert into plano_manutencao_ativo (id_plano_manutencao_ativo, ativo, descricao, limite, limite_alerta, periodicidade, reservar_estoque, id_empresa, "
						+ "id_tipo_controle, id_tipo_ponto_controle, id_tipo_servico) values (700220, 1, 'PLANO OLEO', 500, 400, 0, 1, 700001, 1, 700001, 700220)",
				"update or insert into ativo_data_ultima_manu (id_ativo_data_ultima_manu, data_ultima_manutencao, valor_acumulado, id_ativo, id_plano_manutencao_ativo) "
						+ "values (700220, '2034-01-01', 0, 700220, 700220)",
				"update or insert into coleta (id_coleta, data_hora_coleta, descricao, numero_coleta, valor_acumulado, valor_coleta, id_ativo, id_tipo_ponto_controle) "
						+ "values (700220, '2034-08-01', 'LEITURA 220', 220, 1000, 1000, 700220, 700001)",
				"update or insert into setor_executante (id_setor_executante, nome) values (700220, 'OFICINA J166')",
				"update or insert into setor_executante_servicos (id_setor_executante_servicos, id_plano_manutencao_ativo, id_setor_executante) values (700220, 700220, 700220)",
				"update or insert into servico (id_servico, descricao) values (700220, 'TROCAR OLEO')",
				"update or insert into pre_servico_procedimento (id_pre_servico_procedimento, id_empresa, id_servico, id_setor_executante_servicos) values (700220, 700001, 700220, 700220)",
				"update or insert into pre_procedimento (id_pre_procedimento, descricao, id_empresa, id_pre_servico_procedimento) values (700220, 'DRENAR', 700001, 700220)",
				"update or insert into pre_produto_prev_manutencao (id_pre_produto_prev_manutencao, qtd_prevista, id_empresa, id_grade_cor, id_pre_procedimento) values (700220, 2, 700001, 700003, 700220)",
				"update or insert into opcoes_manutenc_equip (id_opcoes_manutenc_equip, gerar_diagnostico_fechamento, id_empresa) values (700220, 1, 700001)");
		// from the reading of 1000, the plan of limit 500 is not due at 1300 and is due at 1600
		coleta(1300, "15/08/2034");
		// The reading of 1300 is 300 above the seeded 1000, below both the 400 alert and the 500
		// limit. The reading of 1600 is 600 above it and passes the limit. Both dates fall inside
		// devido's window.
		assertFalse(devido());
		coleta(1600, "01/09/2034");
		assertTrue(devido());
		// A final list, so the anonymous callback can hand out the orders it saves.
		final List<OrdemServico> geradas = new ArrayList<OrdemServico>();
		// Inside one salvar callback the service runs three steps on a single request context:
		// buildPlanoManutencaoAtivoAtivo, then gerarOrdemServicoPorPlano, then salvarGeracao. Each
		// step's result is stored as an attribute that the next step reads, so the order of the
		// calls matters.
		Estoque.salvar(new Estoque.Linhas() {
			public void em(Session s) throws Exception {
				CoreService servico = new ServicePlanoManutencaoAtivo();
				CoreRequestContext r = new CoreRequestContext();
				// Only the accumulative plan 700220 is offered. The periodic and on-demand lists
				// are set to empty lists rather than left out.
				r.setAttribute("planosAcumulativos", java.util.Arrays.asList(s.get(PlanoManutencaoAtivo.class, 700220L)));
				r.setAttribute("planosPeriodicos", new ArrayList<Object>());
				r.setAttribute("planosSobDemanda", new ArrayList<Object>());
				r.setAttribute("empresaLogada", s.get(Empresa.class, 700001L));
				r.setAttribute("opcaoPesquisa", (short) 0);
				r.setAttribute("validar", false);
				r.setAttribute("planoManutencaoAtivoAtivo", servico.execute(r, "buildPlanoManutencaoAtivoAtivo"));
				// The options row 700220, seeded with gerar_diagnostico_fechamento set to 1.
				r.setAttribute("opcoesManutencao", s.get(OpcoesManutencEquip.class, 700220L));
				r.setAttribute("dataInicial", data("01/09/2034"));
				r.setAttribute("dataFinal", data("30/09/2034"));
				GeracaoOrdemServicoPlanoManutencao geracao = new GeracaoOrdemServicoPlanoManutencao();
				// The generated entries are wrapped in a new generation object, which
				// salvarGeracao then receives through the context.
				geracao.setOrdemServicoAlteracaoDataProgramacao((List<OrdemServicoAlteracaoDataProgramacao>) servico.execute(r, "gerarOrdemServicoPorPlano"));
				r.setAttribute("geracaoOrdemServicoPlanoManutencao", geracao);
				// The purchase-need flag and the user are set only after generation and before
				// saving, the step that reads them here.
				r.setAttribute("gerarNecessidadeCompra", (short) 1);
				r.setAttribute("usuario", s.get(Usuario.class, 700001L));
				geracao = (GeracaoOrdemServicoPlanoManutencao) servico.execute(r, "salvarGeracao");
				for (OrdemServicoAlteracaoDataProgramacao o : geracao.getOrdemServicoAlteracaoDataProgramacao()) {
					geradas.add(o.getOrdemServico());
				}
			}
		});
		// one order for the truck, programmed at its last reading,
		// and the 2 of oil it needs, with no lot in stock, asked to purchasing
		assertEquals(1, geradas.size());
		OrdemServico os = geradas.get(0);
		assertEquals(700220L, os.getEquipamento().getIdentificador().longValue());
		// The date is rewrapped as a plain java.util.Date, so the comparison is by instant alone,
		// whatever Date subclass the entity holds. 01/09/2034 is the date of the 1600 reading.
		assertEquals(data("01/09/2034"), new java.util.Date(os.getDataProgramada().getTime()));
		assertEquals(1, os.getNecessidadeCompra().size());
		assertEquals(2.0, os.getNecessidadeCompra().get(0).getQuantidadeNecessidade(), 0);
		// The need points at grade 700003, the product of the seeded pre_produto_prev_manutencao
		// row, whose expected quantity of 2 was checked just above.
		assertEquals(700003L, ((Number) Estoque.valor("select id_grade_cor from necessidade_compra where id_ordem_servico = " + os.getIdentificador())).longValue());
		// the order restarts the link's count, and the next reading counts from there
		assertEquals(0, ((Number) Estoque.valor("select valor_acumulado from ativo_data_ultima_manu where id_ativo_data_ultima_manu = 700220")).intValue());
		coleta(1700, "10/09/2034");
		// 1700 minus 1600, the reading the order was programmed at, gives the 100 now held on the
		// link.
		assertEquals(100, ((Number) Estoque.valor("select valor_acumulado from ativo_data_ultima_manu where id_ativo_data_ultima_manu = 700220")).intValue());
	}

	@Test
	public void doisPlanosDoMesmoAtivoESetorNumaOrdemComSeuCronograma() throws Exception {
		// two plans of 30 days for the same truck and workshop, both due on 31/01
		sql("update or insert into equipamento (id_equipamento, codigo, nome, id_empresa, id_centro_custo) values (9300001, 'EQ9300001', 'CAMINHAO J930', 700001, 700001)",
				"update or insert into tipo_servico (id_tipo_servico, codigo, nome) values (9300001, '930', 'REVISAO J930')",
				"update or insert into setor_executante (id_setor_executante, nome) values (9300001, 'OFICINA J930')");
		// Builds plans 9300001 and 9300002 by appending i to "930000". Both share the type of
		// service and the workshop, both have a 30-day period, and both were last maintained on
		// 2036-01-01, which puts them due on the same day.
		for (int i = 1; i <= 2; i++) {
			sql("update or insert into plano_manutencao_ativo (id_plano_manutencao_ativo, ativo, descricao, periodicidade, id_empresa, id_tipo_controle, id_tipo_servico) "
					+ "values (930000" + i + ", 1, 'PLANO J930 " + i + "', 30, 700001, 2, 9300001)",
					"update or insert into setor_executante_servicos (id_setor_executante_servicos, id_plano_manutencao_ativo, id_setor_executante) values (930000" + i + ", 930000"
							+ i + ", 9300001)",
					"update or insert into ativo_data_ultima_manu (id_ativo_data_ultima_manu, data_ultima_manutencao, valor_acumulado, id_ativo, id_plano_manutencao_ativo) "
							+ "values (930000" + i + ", '2036-01-01', 0, 9300001, 930000" + i + ")");
		}
		final List<OrdemServico> geradas = new ArrayList<OrdemServico>();
		final List<Long> noCronograma = new ArrayList<Long>();
		Estoque.salvar(new Estoque.Linhas() {
			public void em(Session s) throws Exception {
				CoreService servico = new ServicePlanoManutencaoAtivo();
				CoreRequestContext r = new CoreRequestContext();
				r.setAttribute("planosAcumulativos", new ArrayList<Object>());
				// Only the two periodic plans are offered; the other lists are empty.
				r.setAttribute("planosPeriodicos", java.util.Arrays.asList(s.get(PlanoManutencaoAtivo.class, 9300001L), s.get(PlanoManutencaoAtivo.class, 9300002L)));
				r.setAttribute("planosSobDemanda", new ArrayList<Object>());
				r.setAttribute("empresaLogada", s.get(Empresa.class, 700001L));
				r.setAttribute("opcaoPesquisa", (short) 0);
				r.setAttribute("validar", false);
				r.setAttribute("planoManutencaoAtivoAtivo", servico.execute(r, "buildPlanoManutencaoAtivoAtivo"));
				// The options are built in memory instead of loaded, with closing diagnosis
				// switched off.
				OpcoesManutencEquip op = new OpcoesManutencEquip();
				op.setGerarDiagnosticoFechamento((short) 0);
				r.setAttribute("opcoesManutencao", op);
				r.setAttribute("dataInicial", data("01/01/2036"));
				// The window from 01/01/2036 to 28/02/2036 contains the shared due date.
				r.setAttribute("dataFinal", data("28/02/2036"));
				GeracaoOrdemServicoPlanoManutencao geracao = new GeracaoOrdemServicoPlanoManutencao();
				geracao.setOrdemServicoAlteracaoDataProgramacao((List<OrdemServicoAlteracaoDataProgramacao>) servico.execute(r, "gerarOrdemServicoPorPlano"));
				// The schedule's plan identifiers are collected from the generated orders before
				// saving, so this check covers what generation built.
				for (OrdemServicoAlteracaoDataProgramacao o : geracao.getOrdemServicoAlteracaoDataProgramacao()) {
					for (CronogramaPlanoManutencaoAtivo c : o.getOrdemServico().getCronogramaOrdemServico().getPlanoManutencao()) {
						noCronograma.add(c.getPlanoManutencaoAtivo().getIdentificador());
					}
				}
				r.setAttribute("geracaoOrdemServicoPlanoManutencao", geracao);
				r.setAttribute("usuario", s.get(Usuario.class, 700001L));
				geracao = (GeracaoOrdemServicoPlanoManutencao) servico.execute(r, "salvarGeracao");
				for (OrdemServicoAlteracaoDataProgramacao o : geracao.getOrdemServicoAlteracaoDataProgramacao()) {
					geradas.add(o.getOrdemServico());
				}
			}
		});
		// one order for both plans, and its schedule lists both, also as read back
		assertEquals(1, geradas.size());
		assertEquals(2, geradas.get(0).getPlanosManutencaoAtivo().size());
		// Both plans, in the order they were offered to the service.
		assertEquals(java.util.Arrays.asList(9300001L, 9300002L), noCronograma);
		final List<CronogramaPlanoManutencaoAtivo> lidos = new ArrayList<CronogramaPlanoManutencaoAtivo>();
		// A second callback loads the saved order again by its identifier. The final count
		// therefore checks the schedule as stored, not only the objects built during generation.
		Estoque.salvar(new Estoque.Linhas() {
			public void em(Session s) throws Exception {
				lidos.addAll(((OrdemServico) s.get(OrdemServico.class, geradas.get(0).getIdentificador())).getCronogramaOrdemServico().getPlanoManutencao());
			}
		});
		assertEquals(2, lidos.size());
	}

	@Test
	public void planoPeriodicoSoComOAtivoQueVenceNaJanela() throws Exception {
		// every 30 days: the asset 700001 is due on 09/02, the asset 700002, kept on 15/02, only on 17/03
		sql("update or insert into tipo_servico (id_tipo_servico, codigo, nome) values (980001, '980', 'INSPECAO J166')",
				"update or insert into plano_manutencao_ativo (id_plano_manutencao_ativo, ativo, descricao, periodicidade, id_empresa, id_tipo_controle, id_tipo_servico) "
						+ "values (980001, 1, 'PLANO 30 DIAS', 30, 700001, 2, 980001)",
				"update or insert into setor_executante (id_setor_executante, nome) values (980001, 'OFICINA J980')",
				"update or insert into setor_executante_servicos (id_setor_executante_servicos, id_plano_manutencao_ativo, id_setor_executante) values (980001, 980001, 980001)",
				"update or insert into ativo_data_ultima_manu (id_ativo_data_ultima_manu, data_ultima_manutencao, valor_acumulado, id_ativo, id_plano_manutencao_ativo) "
						+ "values (980001, '2035-01-10', 0, 700001, 980001)",
				"update or insert into ativo_data_ultima_manu (id_ativo_data_ultima_manu, data_ultima_manutencao, valor_acumulado, id_ativo, id_plano_manutencao_ativo) "
						+ "values (980002, '2035-02-15', 0, 700002, 980001)");
		List<Long> ativos = new ArrayList<Long>();
		// Searches February 2035 for company 700001 and collects the assets listed under plan
		// 980001 alone. Entries of other plans are ignored.
		for (Object p : (List<?>) run("planomanutencaoativo.ServicePlanoManutencaoAtivo", "findPlanoManutencaoExcedido", "dataInicial", data("01/02/2035"),
				"dataFinal", data("28/02/2035"), "empresaLogada", ref(Empresa.class, 700001), "opcaoPesquisa", (short) 0)) {
			if (((PlanoManutencaoAtivoAtivo) p).getPlanoManutencaoAtivo().getIdentificador() == 980001L) {
				for (AtivoTipoPontoControle a : ((PlanoManutencaoAtivoAtivo) p).getAtivoTipoPontoControle()) {
					ativos.add(a.getAtivo().getIdentificador());
				}
			}
		}
		// Exactly the one asset. 2035-01-10 plus 30 days is 2035-02-09, inside the window;
		// 2035-02-15 plus 30 days is 2035-03-17, after it.
		assertEquals(java.util.Arrays.asList(700001L), ativos);
	}

	@Test
	public void listagemRotaColeta() throws Exception {
		// Seeds MOTOR J167 as a child of equipment 700002, a control point on 700002, and two
		// readings of it. The second reading, 450 on 01/03/2031, brings the accumulated value from
		// 300 to 750.
		sql("update or insert into equipamento (id_equipamento, codigo, nome, id_empresa, id_equipamento_pai) values (700167, 'EQ700167', 'MOTOR J167', 700001, 700002)",
				"update or insert into tipo_ponto_controle_ativo (id_tipo_ponto_controle_ativo, ativo, id_equipamento, id_tipo_ponto_controle) values (700167, 1, 700002, 700001)",
				"update or insert into coleta (id_coleta, data_hora_coleta, descricao, numero_coleta, valor_acumulado, valor_coleta, id_ativo, id_tipo_ponto_controle) "
						+ "values (700167, '2031-02-01', 'HORIMETRO 1', 1, 300, 300, 700002, 700001)",
				"update or insert into coleta (id_coleta, data_hora_coleta, descricao, numero_coleta, valor_acumulado, valor_coleta, id_ativo, id_tipo_ponto_controle) "
						+ "values (700168, '2031-03-01', 'HORIMETRO 2', 2, 750, 450, 700002, 700001)");

		String[] nomes = { "ATIVO", "EMPRESA", "LOCALIZACAO_ATIVO" };
		// The ATIVO filter is on with 700002 as both bounds, so only that asset's route is listed.
		String t = textos((JasperPrint) run("coleta.ServiceColeta", "gerarListagemRotaColeta",
				args(filtros(nomes, "ATIVO", 700002L, 700002L), "FECHO", "fecho", "DEFAULT_PARAMS", new HashMap())));
		// the main asset, its sub-asset and the latest reading of the main asset only
		assertTrue(t, t.contains("TORNO J139") && t.contains("MOTOR J167") && t.contains("HORIMETRO 2") && !t.contains("HORIMETRO 1"));
	}

	@Test
	public void listagemSolicitacaoServico() throws Exception {
		// Request 700169 points through id_solicitacao_anterior at 700168, which also has its own
		// row in solicitacao_servico_anterior. Both requests are open (status 0) and dated in
		// April 2031.
		sql("update or insert into tipo_servico (id_tipo_servico, codigo, nome) values (700168, '168', 'MECANICO')",
				"update or insert into solicitacao_servico (id_solicitacao_servico, data_cadastro, descricao, status, id_empresa, id_ativo, id_usuario, "
						+ "id_tipo_servico) values (700168, '2031-04-01', 'VAZAMENTO DE OLEO', 0, 700001, 700001, 700001, 700168)",
				"update or insert into solicitacao_servico_anterior (id_solicitacao_servico_anterior, id_solicitacao_servico) values (700168, 700168)",
				"update or insert into solicitacao_servico (id_solicitacao_servico, data_cadastro, descricao, status, id_empresa, id_ativo, id_usuario, "
						+ "id_tipo_servico, id_solicitacao_anterior) values (700169, '2031-04-03', 'VAZAMENTO VOLTOU', 0, 700001, 700001, 700001, 700168, 700168)");

		String[] nomes = { "DATA_CADASTRO", "DATA_PARADA", "SOLICITANTE", "ATIVO", "LOCALIZACAO_ATIVO", "EMPRESA" };
		// With SOLICITACAO_ANTERIOR 0 and EXIBIR_SOLICITACAO_ANTERIOR 1, the listing must show the
		// later request, the earlier request's description and the number 700168.
		String t = textos((JasperPrint) run("solicitacaoservico.ServiceSolicitacaoServico", "gerarListagemSolicitacaoServico",
				args(filtros(nomes, "DATA_CADASTRO", data("01/04/2031"), data("30/04/2031")), "STATUS", (short) 0, "SOLICITACAO_ANTERIOR", (short) 0,
						"EXIBIR_SOLICITACAO_ANTERIOR", (short) 1, "FECHO", "fecho", "DEFAULT_PARAMS", new HashMap())));
		// only the request that has a previous one, shown with it
		assertTrue(t, t.contains("VAZAMENTO VOLTOU") && t.contains("VAZAMENTO DE OLEO") && t.contains("CAMINHAO J139") && t.contains("700168"));
		// without the previous request: the request alone
		t = textos((JasperPrint) run("solicitacaoservico.ServiceSolicitacaoServico", "gerarListagemSolicitacaoServico",
				args(filtros(nomes, "DATA_CADASTRO", data("01/04/2031"), data("30/04/2031")), "STATUS", (short) 0, "SOLICITACAO_ANTERIOR", (short) 0,
						"EXIBIR_SOLICITACAO_ANTERIOR", (short) 0, "FECHO", "fecho", "DEFAULT_PARAMS", new HashMap())));
		assertTrue(t, t.contains("VAZAMENTO VOLTOU") && !t.contains("VAZAMENTO DE OLEO"));

		// every status also lists the requests already turned into service orders, with the order's code
		sql("update or insert into localizacao_ativo (id_localizacao_ativo, nome) values (700168, 'OFICINA')",
				"update solicitacao_servico set id_localizacao_ativo = 700168 where id_solicitacao_servico = 700169",
				"update or insert into ordem_servico (id_ordem_servico, codigo, data_cadastro, status, id_empresa, id_equipamento) values (700168, 9168, '2031-04-04', 0, 700001, 700001)",
				"update or insert into item_controle_solic_servico (id_item_controle_solic_servico, id_solicitacao_servico, id_ordem_servico) values (700168, 700169, 700168)");
		// Now with STATUS 3, after the request was given a location and linked to order 9168
		// through item_controle_solic_servico. The text must show the order's code and the
		// location name.
		t = textos((JasperPrint) run("solicitacaoservico.ServiceSolicitacaoServico", "gerarListagemSolicitacaoServico",
				args(filtros(nomes, "DATA_CADASTRO", data("01/04/2031"), data("30/04/2031")), "STATUS", (short) 3, "SOLICITACAO_ANTERIOR", (short) 0,
						"EXIBIR_SOLICITACAO_ANTERIOR", (short) 1, "FECHO", "fecho", "DEFAULT_PARAMS", new HashMap())));
		assertTrue(t, t.contains("9168") && t.contains("OFICINA"));
	}

	@Test
	public void pneuNovoComMovimentoDeEstoque() throws Exception {
		// Options row 700169 turns on movimentar_pneu_estoque for company 700001.
		sql("update or insert into opcoes_manutenc_equip (id_opcoes_manutenc_equip, movimentar_pneu_estoque, id_empresa) values (700169, 1, 700001)");
		Pneu novo = new Pneu();
		// The tyre is passed with identifier 0 and sulco 14. After the call the returned tyre must
		// carry a positive identifier, which shows it was stored as a new row.
		novo.setIdentificador(0L);
		novo.setSulco(14.0);
		novo.setEmpresa(Estoque.load(Empresa.class, 700001));
		Pneu salvo = (Pneu) run("pneu.ServicePneu", "gerarPneuAndMovimentoPneuEstoque", "pneu", novo, "opManutencao",
				ref(OpcoesManutencEquip.class, 700169));
		assertTrue(salvo.getIdentificador() > 0);

		// The latest movement of the new tyre must repeat its sulco of 14 and have a zero
		// odometer. It must also be of movement type 1.
		MovimentoPneu mov = (MovimentoPneu) run("movimentopneu.ServiceMovimentoPneu", "getUltimoMovimento", "pneu", ref(Pneu.class, salvo.getIdentificador()));
		assertEquals(14.0, mov.getSulco(), 0);
		assertEquals(0.0, mov.getOdometro(), 0);
		assertEquals(1L, mov.getTipoMovimentoPneu().getIdentificador().longValue());
	}
}
