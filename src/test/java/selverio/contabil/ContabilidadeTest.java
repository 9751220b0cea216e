/*
 * Integration tests of the accounting services, run against a database filled once by
 * Dados.carregar. Each test opens its own session before it starts and closes it afterwards. Most
 * tests call a service through Dados.run with a short class path, a method name and alternating
 * argument names and values. The rest call ServiceLancamento directly on objects built in memory.
 * Rows numbered from 800001 come from the loaded data, and a few tests add their own rows first
 * with native SQL.
 */
package selverio.contabil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static selverio.contabil.Dados.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.SaldoContaContabil;
import selverio.model.vo.Cliente;
import selverio.model.vo.ComunicadoProducao;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.GrupoEmpresa;
import selverio.model.vo.IndiceEconomico;
import selverio.model.vo.ItemCiapDepreciacaoBaixaBem;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LancamentoCentroCusto;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.MetaControleContabil;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesPatrimonio;
import selverio.model.vo.ParametrizacaoCtbModFiscal;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Produto;
import selverio.model.vo.Rps;
import selverio.model.vo.SubEspecie;
import selverio.model.vo.TomadorPrestadorRps;
import selverio.model.vo.Titulo;
import selverio.model.vo.UnidadeFatCliente;
import selverio.model.vo.UnidadeFatTomPrestRPS;
import selverio.service.impl.lancamento.ServiceLancamento;

/** Chart of accounts, balances, postings and accounting parametrization. */
public class ContabilidadeTest {

	/**
	 * Token returned by createSession and handed back to closeSession, so each test closes exactly
	 * the session it opened.
	 */
	private Object owner;

	@BeforeClass
	public static void boot() throws Exception {
		// Loads the shared data once for the class, before any session is opened.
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

	@Test
	public void novaContaTomaOProximoCodigoDoGrupoEASuaNatureza() throws Exception {
		// After the class path and method name, the arguments come in name/value pairs; the
		// company is fetched from the loaded data by its identifier.
		PlanoConta nova = (PlanoConta) Dados.run("planoconta.ServicePlanoConta", "gerarNovoPlanoConta", "planoConta", "1120300000", "cnpj",
				"99888777000166", "descricao", "NOVA", "empContabilidade", Dados.get(selverio.model.vo.EmpresaContabilidade.class, 800001));
		// The new code keeps the group's prefix, and seq holds its last five digits, 00003 here.
		assertEquals("1120300003", nova.getCodigo());
		assertEquals("00003", nova.getSeq());
		assertEquals(Long.valueOf(800001), nova.getNaturezaOperacaoPC().getIdentificador());
	}

	@Test
	public void contaDeOutroGrupoNaoReusaADoCliente() throws Exception {
		// a client of this CNPJ with account 1120300001; rolled back with the test
		for (String s : new String[] { "update or insert into complemento (id_complemento, cnpj, tipo_pessoa, ativo) values (970001, '97000001000190', 1, 1)",
				"update or insert into pessoa (id_pessoa, nome, ativo, tipo_pessoa, id_complemento, data_cadastro) values (970001, 'CLIENTE J170', 1, 1, 970001, '2026-01-05')",
				"update or insert into cliente (id_cliente, ativo, data_atualizacao, data_cadastro, id_empresa, id_pessoa, id_plano_conta) values (970001, 1, '2026-01-05', '2026-01-05', 800001, 970001, 800005)" }) {
			// Native SQL runs through the test's own session, so the service sees these rows in
			// the same unit of work.
			CoreBdUtil.getInstance().getSession().createSQLQuery(s).executeUpdate();
		}
		PlanoConta nova = (PlanoConta) Dados.run("planoconta.ServicePlanoConta", "gerarNovoPlanoConta", "planoConta", "2110400000", "cnpj",
				"97000001000190", "descricao", "NOVA", "empContabilidade", Dados.get(selverio.model.vo.EmpresaContabilidade.class, 800001));
		// The client's existing account is in group 1120300000, so for group 2110400000 a fresh
		// code is generated; 2110400001 already exists, as the balance test shows.
		assertEquals("2110400002", nova.getCodigo());
	}

	@Test
	public void grupoSemContasDaAMensagemDoPrograma() throws Exception {
		try {
			// Group 77777 has no accounts; the test expects the service's exact text in the
			// exception message.
			Dados.run("planoconta.ServicePlanoConta", "findByGrupo", "grupo", "77777");
			fail();
		} catch (ExceptionService e) {
			assertEquals("Grupo de conta não cadastrado!", e.getMessage());
		}
	}

	@Test
	public void balancoDeDuasContasEDoSeuGrupo() throws Exception {
		// The range takes in every code from 1000000000 through 2999999999; here the company group
		// is given as a plain Long.
		List<SaldoContaContabil> saldos = (List) Dados.run("saldocontabil.ServiceSaldoConta", "findSaldosConta", "contaInicial", "1000000000",
				"contaFinal", "2999999999", "dataInicial", data("01/03/2026"), "dataFinal", data("31/03/2026"), "grupoEmpresa", 800001L);
		// Keyed by account code so each row can be looked up; if a code came back twice, the later
		// row would win.
		Map<String, SaldoContaContabil> porConta = new HashMap<String, SaldoContaContabil>();
		for (SaldoContaContabil s : saldos) {
			porConta.put(s.getCodigoPlanoConta(), s);
		}
		assertEquals(1000.0, porConta.get("1120300001").getValorDebito(), 0.001);
		// The group row's debit is 250 more than its child 1120300001, so the group total covers
		// more than that one account.
		assertEquals(1250.0, porConta.get("1120300000").getValorDebito(), 0.001);
		// The credit side of group 2 matches the 1250 debited on group 1.
		assertEquals(1250.0, porConta.get("2110400001").getValorCredito(), 0.001);
	}

	@Test
	public void loteDoComunicadoDeProducaoQuantidadeVezesValor() throws Exception {
		LoteContabil lote = (LoteContabil) Dados.run("lancamento.ServiceLancamento", "gerarLancamentosContabeisComunicadoProducao", "comunicado",
				Dados.get(ComunicadoProducao.class, 800001));
		List<Double> valores = new ArrayList<Double>();
		for (Lancamento l : lote.getLancamentos()) {
			valores.add(l.getValor());
		}
		// Two postings in this order, 50 then 10.
		assertEquals(Arrays.asList(50.0, 10.0), valores);
		// The second posting must debit account 800006.
		assertEquals(Long.valueOf(800006), lote.getLancamentos().get(1).getPlanoContaDeb().getIdentificador());
	}

	@Test
	public void notaPropriaComTitulosDebitaOCliente() throws Exception {
		NotaFiscalPropria nota = new NotaFiscalPropria();
		nota.setEmpresa(Dados.get(Empresa.class, 800001));
		nota.setDataEmissaoNota(data("10/03/2026"));
		ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
		item.setModeloFiscal(Dados.get(ModeloFiscal.class, 800001));
		item.setProduto(Dados.get(Produto.class, 800001));
		item.setVrProduto(100.0);
		item.setValorDesconto(10.0);
		item.setPlanoContaDeb(Dados.get(PlanoConta.class, 800005));
		item.setPlanoContaCred(Dados.get(PlanoConta.class, 800008));
		// The note is built in memory and never saved; one item carries 100 less a discount of 10.
		nota.getItensNotaPropria().add(item);
		nota.setUnidadeFatCliente(new UnidadeFatCliente());
		nota.getUnidadeFatCliente().setCliente(new Cliente());
		nota.getUnidadeFatCliente().getCliente().setPlanoConta(Dados.get(PlanoConta.class, 800006));
		// With no titles, the debit goes to the item's own debit account, 800005.
		LoteContabil semTitulos = new ServiceLancamento().integrarNotaFiscalPropria(nota);
		assertEquals(Long.valueOf(800005), semTitulos.getLancamentos().get(0).getPlanoContaDeb().getIdentificador());
		nota.getTitulos().add(new Titulo());
		// The same note, now with one title, is integrated again; the debit moves to the client's
		// account, 800006.
		LoteContabil comTitulos = new ServiceLancamento().integrarNotaFiscalPropria(nota);
		assertEquals(Long.valueOf(800006), comTitulos.getLancamentos().get(0).getPlanoContaDeb().getIdentificador());
		// 100 less the 10 discount gives 90.
		assertEquals(90.0, comTitulos.getLancamentos().get(0).getValor(), 0.001);
	}

	@Test
	public void rpsComTitulosDebitaOTomador() throws Exception {
		Rps rps = new Rps();
		rps.setEmpresa(Dados.get(Empresa.class, 800001));
		rps.setValorServico(300.0);
		rps.setPlanoContaDeb(Dados.get(PlanoConta.class, 800005));
		rps.setPlanoContaCred(Dados.get(PlanoConta.class, 800008));
		rps.setUnidadeTomPrestRPS(new UnidadeFatTomPrestRPS());
		rps.getUnidadeTomPrestRPS().setTomadorPrestadorRPS(new TomadorPrestadorRps());
		rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().setPlanoContaCliente(Dados.get(PlanoConta.class, 800006));
		// With no titles, the debit account of the RPS itself, 800005, is used.
		assertEquals(Long.valueOf(800005), new ServiceLancamento().integrarRPS(rps).getLancamentos().get(0).getPlanoContaDeb().getIdentificador());
		rps.setTitulos(Arrays.asList(new Titulo()));
		Lancamento l = new ServiceLancamento().integrarRPS(rps).getLancamentos().get(0);
		// With one title, the taker's client account, 800006, is debited instead, for the full 300
		// of the service.
		assertEquals(Long.valueOf(800006), l.getPlanoContaDeb().getIdentificador());
		assertEquals(300.0, l.getValor(), 0.001);
	}

	@Test
	public void gradesDeUmaCorSomamQuantidadeEPonderamOValorUnitario() throws Exception {
		List<LancamentoCentroCusto> l = (List) Dados.run("lancamentocentrocusto.CoreServiceLancamentoCentroCusto", "gerarLancamentoCCComunicadoProd",
				"comunicado", Dados.get(ComunicadoProducao.class, 800003));
		// The grades of production notice 800003 collapse into a single cost-centre entry, with
		// quantity 5 and unit value 2.4.
		assertEquals(1, l.size());
		assertEquals(5.0, l.get(0).getQuantidade(), 0.001);
		assertEquals(2.4, l.get(0).getValor(), 0.001);
	}

	@Test
	public void lancamentosGerenciaisDoComunicado() throws Exception {
		// The result is a list of maps read by the keys VALOR and PLANO_CONTA_GERENCIAL.
		List<Map> l = (List) Dados.run("lancamentoctbgerencial.ServiceLancamentoCtbGerencial", "gerarLancamentosGerenciaisCompProducao", "comunicado",
				Dados.get(ComunicadoProducao.class, 800001));
		assertEquals(2, l.size());
		// Same notice as the posting lot test, whose first value was also 50.
		assertEquals(50.0, (Double) l.get(0).get("VALOR"), 0.001);
		assertEquals(Long.valueOf(800001), ((selverio.model.vo.PlanoContaGerencial) l.get(0).get("PLANO_CONTA_GERENCIAL")).getIdentificador());
	}

	@Test
	public void ciapEDepreciacaoDoMes() throws Exception {
		// without the stored depreciation of the listing; rolled back with the test
		CoreBdUtil.getInstance().getSession().createSQLQuery("delete from depreciacao_bem where id_depreciacao_bem between 800001 and 800003")
				.executeUpdate();
		// The method name is passed exactly as the service declares it; CIAP and depreciation are
		// both switched on, with a coefficient of 0.8.
		List<ItemCiapDepreciacaoBaixaBem> itens = (List) Dados.run("depreciacaociap.ServiceDepreciacaoCiap", "gerarItemCiapDereciacaoBaixaBens",
				"coeficienteCredito", 0.8, "dataInicial", data("01/03/2026"), "dataFinal", data("31/03/2026"), "empresa", Dados.get(Empresa.class, 800001),
				"gerarCiap", (short) 1, "gerarDepreciacao", (short) 1, "nrTurnos", (short) 1);
		// Keyed by asset identifier, because the order of the items is not asserted.
		Map<Long, ItemCiapDepreciacaoBaixaBem> porBem = new HashMap<Long, ItemCiapDepreciacaoBaixaBem>();
		for (ItemCiapDepreciacaoBaixaBem i : itens) {
			porBem.put(i.getBem().getIdentificador(), i);
		}
		// ICMS of 8.0 for asset 800001 and 4.0 for asset 800002; depreciation of 0.1 for asset
		// 800001.
		assertEquals(8.0, porBem.get(800001L).getCiapBem().get(0).getVrIcms(), 0.001);
		assertEquals(0.1, porBem.get(800001L).getDepreciacaoBem().get(0).getValorDepreciacao(), 0.001);
		assertEquals(4.0, porBem.get(800002L).getCiapBem().get(0).getVrIcms(), 0.001);
	}

	@Test
	public void valoresDoCiapSemIncidenciasEscolhidas() throws Exception {
		// every deduction, filter and export on, but no ICMS incidence chosen for the total nor for the taxed value
		OpcoesPatrimonio op = new OpcoesPatrimonio();
		for (java.lang.reflect.Method m : OpcoesPatrimonio.class.getMethods()) {
			// getMethods includes inherited public setters; only those whose single parameter is
			// the Short wrapper are set to 1, and options of any other type stay as constructed.
			if (m.getName().startsWith("set") && Arrays.equals(m.getParameterTypes(), new Class[] { Short.class })) {
				m.invoke(op, (short) 1);
			}
		}
		// The result is a map of totals read by name.
		Map h = (Map) Dados.run("depreciacaociap.ServiceDepreciacaoCiap", "calcularValoresASeremDepreciados", "dataInicial", data("01/03/2026"),
				"dataFinal", data("31/03/2026"), "empresa", Dados.get(Empresa.class, 800001), "opcoesPatrimonio", op);
		// nothing counts
		assertEquals(0.0, (Double) h.get("valorTotalSaidas"), 0.001);
		assertEquals(0.0, (Double) h.get("valorTributado"), 0.001);
		assertEquals(0.0, (Double) h.get("valorExportacao"), 0.001);
	}

	@Test
	public void creditoPisCofinsDoBemParaNaUltimaParcela() throws Exception {
		// asset 800001 credited in 2 installments, both already taken; rolled back with the test
		for (String s : new String[] { "update bem set bem_usado_pis_cofins = 1 where id_bem = 800001",
				"update or insert into natureza_bc_credito (id_natureza_bc_credito, codigo) values (800178, '10')",
				"update or insert into bem_sped_pis_cofins (id_bem_sped_pis_cofins, aliquota_pis, aliquota_cofins, nr_parcela, nr_parcela_inicial, parc_oper_nao_bc_cred, "
						+ "vr_bc_cred, id_bem, id_natureza_bc_credito) values (800178, 1.65, 7.6, 2, 1, 0, 1200.00, 800001, 800178)",
				"update or insert into mov_bem_sped_pis_cofins (id_mov_bem_sped_pis_cofins, parcela, id_bem_sped_pis_cofins) values (800178, 1, 800178)",
				"update or insert into mov_bem_sped_pis_cofins (id_mov_bem_sped_pis_cofins, parcela, id_bem_sped_pis_cofins) values (800179, 2, 800178)" }) {
			// The installment rows go through the same session, so the service reads them.
			CoreBdUtil.getInstance().getSession().createSQLQuery(s).executeUpdate();
		}
		// CIAP and depreciation are off here, unlike ciapEDepreciacaoDoMes, so the check looks
		// only at the PIS/COFINS movements.
		List<ItemCiapDepreciacaoBaixaBem> itens = (List) Dados.run("depreciacaociap.ServiceDepreciacaoCiap", "gerarItemCiapDereciacaoBaixaBens",
				"coeficienteCredito", 0.8, "dataInicial", data("01/03/2026"), "dataFinal", data("31/03/2026"), "empresa", Dados.get(Empresa.class, 800001),
				"gerarCiap", (short) 0, "gerarDepreciacao", (short) 0, "nrTurnos", (short) 1);
		// no third installment
		for (ItemCiapDepreciacaoBaixaBem i : itens) {
			// Each returned item must carry no new movement, since movements for installments 1
			// and 2 of 2 already exist.
			assertEquals(0, i.getMovBemSpedPisCofins().size());
		}
	}

	@Test
	public void indiceDeLinhasEDeSaldoDeConta() throws Exception {
		// Arguments shared by both calls; concat appends the index pair for each call.
		Object[] args = { "metaContabil", Dados.get(MetaControleContabil.class, 800001), "grupoEmpresa", Dados.get(GrupoEmpresa.class, 800001),
				"dataInicial", data("01/03/2026"), "dataFinal", data("31/03/2026"), "imprimirDataAnteriores", (short) 0, "tipoRel", (short) 1 };
		// The result is checked through its string form, so the test relies on the VALOR=... text
		// in it.
		String linhas = String.valueOf(Dados.run("relatorioscontabilidade.ServiceRelatoriosContabilidade", "gerarCalcularIndiceEconomico",
				concat(args, "indiceEconomico", Dados.get(IndiceEconomico.class, 800001))));
		assertTrue(linhas, linhas.contains("VALOR=300.0"));
		String conta = String.valueOf(Dados.run("relatorioscontabilidade.ServiceRelatoriosContabilidade", "gerarCalcularIndiceEconomico",
				concat(args, "indiceEconomico", Dados.get(IndiceEconomico.class, 800002))));
		// Index 800002 is built from an account balance and must give 100.
		assertTrue(conta, conta.contains("VALOR=100.0"));
	}

	@Test
	public void parametrizacaoPeloModeloOuPelaNaturezaESubespecie() throws Exception {
		// Nature of operation and sub-species stay the same for both calls; only the fiscal model
		// changes.
		Object[] args = { "grupoEmpresa", Dados.get(GrupoEmpresa.class, 800001), "naturezaOperacao", Dados.get(NaturezaOperacao.class, 800001),
				"subEspecie", Dados.get(SubEspecie.class, 800001) };
		String s = "parametrizacaoctbmodfiscal.ServiceParametrizacaoCtbModFiscal";
		assertEquals(Long.valueOf(800001), ((ParametrizacaoCtbModFiscal) Dados.run(s, "findParametrizacaoCtbModeloFiscal",
				concat(args, "modeloFiscal", Dados.get(ModeloFiscal.class, 800001)))).getIdentificador());
		// Model 800002 leads to a different parametrization, 800002, than model 800001.
		assertEquals(Long.valueOf(800002), ((ParametrizacaoCtbModFiscal) Dados.run(s, "findParametrizacaoCtbModeloFiscal",
				concat(args, "modeloFiscal", Dados.get(ModeloFiscal.class, 800002)))).getIdentificador());
	}

	@Test
	public void folhaRateadaEntreCentrosDeCustoLancaAsPartesDeCadaItem() throws Exception {
		// JOSE: 30 days, 10 allocated to cost centre 9200001 and the other 20 to his own 9200002; two items of 100.00 and 200.00 of
		// the same event; rolled back with the test
		for (String s : new String[] { "update or insert into pessoa (id_pessoa, nome, ativo, tipo_pessoa) values (9200001, 'JOSE RATEIO', 1, 0)",
				"update or insert into tipo_colaborador (id_tipo_colaborador, descricao) values (9200001, 'MENSALISTA RATEIO')",
				"update or insert into centro_custo (id_centro_custo, codigo, nome) values (9200001, '9200001', 'CC RATEIO A')",
				"update or insert into centro_custo (id_centro_custo, codigo, nome) values (9200002, '9200002', 'CC RATEIO B')",
				"update or insert into colaborador (id_colaborador, id_pessoa, id_empresa, ativo, numero_registro, data_admissao, id_tipo_colaborador, id_centro_custo) "
						+ "values (9200001, 9200001, 800001, 1, '9200001', '2025-01-02', 9200001, 9200002)",
				"update or insert into tipo_calculo (id_tipo_calculo, descricao, tipo_folha) values (9200001, 'FOLHA RATEIO', 0)",
				"update or insert into evento (id_evento, codigo, descricao, chave, tipo_evento) values (9200001, 9200001, 'HORAS RATEIO', 'HORAS_RATEIO', 0)",
				"update or insert into tipo_calculo_evento (id_tipo_calculo_evento, id_evento, id_tipo_calculo) values (9200001, 9200001, 9200001)",
				"update or insert into evento_colaborador (id_evento_colaborador, id_colaborador, id_tipo_calculo_evento) values (9200001, 9200001, 9200001)",
				"update or insert into abertura_periodo (id_abertura_periodo, id_empresa, id_tipo_calculo, data_inicio, data_final) values (9200001, 800001, 9200001, '2026-03-01', '2026-03-31')",
				"update or insert into movimento_folha (id_movimento_folha, id_abertura_periodo, id_colaborador, id_empresa, dias_trabalhados, dias_feriados, dias_folgas, "
						+ "vr_fgts13_sal, vr_fgts_ferias, vr_fgts_salario, vr_inss13_sal, vr_inss_ferias, vr_inss_salario, vr_irrf13_sal, vr_irrf_ferias, vr_irrf_salario) "
						+ "values (9200001, 9200001, 9200001, 800001, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)",
				"update or insert into item_movimento_folha (id_item_movimento_folha, id_movimento_folha, id_evento_colaborador, valor) values (9200001, 9200001, 9200001, 100)",
				"update or insert into item_movimento_folha (id_item_movimento_folha, id_movimento_folha, id_evento_colaborador, valor) values (9200002, 9200001, 9200001, 200)",
				"update or insert into movimento_centro_custo_colabora (id_movimento_centro_custo_colab, periodo_alocacao, id_centro_custo) values (9200001, '2026-03-01', 9200001)",
				"update or insert into item_mov_centro_custo_colaborad (id_item_mov_centro_custo_colabo, id_movimento_centro_custo, nr_dias_alocado, id_colaborador) values (9200001, 9200001, 10, 9200001)",
				"update or insert into parametrizacao_contabilizacao_f (id_parametrizacao_contabilizaca, buscar_conta_credito_colaborado, buscar_conta_debito_colaborador, "
						+ "id_plano_conta_debito, id_plano_conta_credito) values (9200001, 0, 0, 800005, 800008)",
				"update or insert into param_contab_folha_cc (id_param_contab_folha_cc, id_centro_custo, id_parametrizacao_folha) values (9200001, 9200001, 9200001)",
				"update or insert into param_contab_folha_cc (id_param_contab_folha_cc, id_centro_custo, id_parametrizacao_folha) values (9200002, 9200002, 9200001)",
				"update or insert into param_contab_folha_eventos (id_param_contab_folha_eventos, id_tipo_calculo, id_parametrizacao_folha) values (9200001, 9200001, 9200001)",
				"update or insert into param_contab_folha_tp_calc (id_param_contab_folha_tp_calc, id_tipo_calculo, id_parametrizacao_folha) values (9200001, 9200001, 9200001)",
				"update or insert into param_contabilizacao_tipo_colab (id_param_contabilizacao_tipo_co, id_tipo_colaborador, id_parametrizacao_folha) values (9200001, 9200001, 9200001)" }) {
			// All payroll, allocation and parametrization rows go through the test's session, so
			// the service reads them.
			CoreBdUtil.getInstance().getSession().createSQLQuery(s).executeUpdate();
		}
		EmpresaRh empresaRh = new EmpresaRh();
		empresaRh.setGerarHistoricoPadrao((short) 1);
		EmpresaContabilidade empresaContabil = new EmpresaContabilidade();
		// Both company settings are built in memory rather than loaded; only these two flags are
		// set.
		empresaContabil.setDescartarLiquidoRescisao((short) 0);
		LoteContabil lote = new ServiceLancamento().integrarMovimentoFolha(Dados.get(MovimentoFolha.class, 9200001), empresaRh, empresaContabil);
		List<Double> valores = new ArrayList<Double>();
		for (Lancamento l : lote.getLancamentos()) {
			// Rounded to cents because the 10/30 and 20/30 shares repeat: 100 × 10/30 = 33.333…
			// becomes 33.33, and 200 × 20/30 = 133.333… becomes 133.33.
			valores.add(Math.round(l.getValor() * 100) / 100.0);
		}
		// Sorted because only the amounts are asserted, not the order of the postings.
		Collections.sort(valores);
		// 100.00 as 33.33 + 66.67 and 200.00 as 66.67 + 133.33
		assertEquals(Arrays.asList(33.33, 66.67, 66.67, 133.33), valores);
	}

	/**
	 * Returns a new array holding a followed by b; neither input is changed, so a shared argument
	 * array can take a different last pair on each call.
	 */
	static Object[] concat(Object[] a, Object... b) {
		Object[] r = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}
}
