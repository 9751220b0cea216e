/*
 * Checks sales-side calculations and reports against hand-built objects and seeded rows. The areas
 * covered are quotation totals and the apportioning of discount and freight, PIS and COFINS for a
 * quotation item and an RPS, contract client appraisals, rental listings and billing, and proposal
 * attachments. It also covers protocol numbers and orders of a person, sales plan processing, CT-e
 * listings and fiscal tickets. Calculation tests build their inputs with the item and itemRps
 * helpers and call the calculation classes directly. Service tests go through the shared call
 * helper and check either the returned objects or text taken from rendered reports.
 */
package selverio.vendas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.*;
import selverio.utilities.impl.calculoimpostos.CalculosImpFiscaisCotacaoVendas;
import selverio.utilities.impl.calculoimpostos.CalculosImpFiscaisRPS;
import selverio.utilities.impl.cotacaovendas.CalculoValoresCotacaoVendas;

/**
 * Sales quotation totals, service billing, rentals, attachments, CRM,
 * sales planning, CT-e listing, fiscal tickets.
 */
public class ServicosTest extends VendasBase {

	/**
	 * Builds a quotation item with the given unit price and one grade line per quantity, so
	 * item(30, 1, 1) has two grade lines and reaches a total of 30 × (1 + 1) = 60 once calculated.
	 * Every discount, freight, insurance and accessory value, percentage and per-item flag starts
	 * at zero, with tipoDesconto 1 and a unit weight of 1. As a result, the tests see only the
	 * effects they set up themselves.
	 */
	private static ItemCotacaoVendas item(double unit, double... qtds) {
		ItemCotacaoVendas i = new ItemCotacaoVendas();
		Produto p = new Produto();
		p.setPesoUnitario(1.0);
		p.setPesoEmbalagem(0.0);
		i.setProduto(p);
		List<GradeItemCotVendas> gs = new ArrayList<GradeItemCotVendas>();
		for (double q : qtds) {
			GradeItemCotVendas g = new GradeItemCotVendas();
			g.setQuantidade(q);
			gs.add(g);
		}
		i.setGrade(gs);
		i.setValorUnitario(unit);
		i.setValorDesconto(0.0);
		i.setValorFrete(0.0);
		i.setValorSeguro(0.0);
		i.setValorDespesaAcessoria(0.0);
		i.setPercDesconto(0.0);
		i.setPercFrete(0.0);
		i.setPercSeguro(0.0);
		i.setPercDespesaAcessoria(0.0);
		i.setDescontoItem((short) 0);
		i.setOpcional((short) 0);
		i.setFreteItem((short) 0);
		i.setSeguroItem((short) 0);
		i.setDespAcessItem((short) 0);
		i.setTipoDesconto((short) 1);
		i.setTipoFrete((short) 0);
		i.setTipoSeguro((short) 0);
		i.setTipoDespAcessoria((short) 0);
		return i;
	}

	@Test
	public void rateioDoDescontoEFreteDaCotacao() throws Exception {
		List<ItemCotacaoVendas> l = new ArrayList<ItemCotacaoVendas>(Arrays.asList(item(30, 1, 1), item(70, 1)));
		CalculoValoresCotacaoVendas c = new CalculoValoresCotacaoVendas();
		c.calculoValoresCotacaoVendas(l);
		assertEquals(60.0, l.get(0).getValorTotal(), 0.001);
		// The 10 and the 5 are the fixed discount and the freight percentage; insurance and
		// accessory expenses stay at zero. The second calculation afterwards brings the
		// apportioned values into each item's total.
		c.ratearValoresAcessorios(l, 10, 0, (short) 1, 0, 0, (short) 0, 0, 5, (short) 0, 0, 0, (short) 0);
		c.calculoValoresCotacaoVendas(l);
		// the fixed discount of 10 shared by unit price (30 : 70), freight 5 %
		assertEquals(3.0, l.get(0).getValorDesconto(), 0.001);
		// The split follows unit price rather than item total: by the totals of 60 and 70, the
		// shares would have been about 4.62 and 5.38.
		assertEquals(7.0, l.get(1).getValorDesconto(), 0.001);
		assertEquals(3.5, l.get(1).getValorFrete(), 0.001);
		// 70 − 7 discount + 3.5 freight (5 % of 70) = 66.5.
		assertEquals(66.5, l.get(1).getValorTotal(), 0.001);
	}

	@Test
	public void pisCofinsDaCotacaoDeduzemOIcmsDoItem() throws Exception {
		// model 640001 (ICMS 18 %) let go of the session, so that it deducts ICMS from the PIS/COFINS base in memory only
		ModeloFiscal m = (ModeloFiscal) CoreBdUtil.getInstance().getSession().get(ModeloFiscal.class, 640001L);
		Empresa emp = (Empresa) CoreBdUtil.getInstance().getSession().get(Empresa.class, 600001L);
		// The getter calls below have their results discarded; they load the incidences, company
		// data and state while the session is open, because the calculation reads them after the
		// clear.
		m.getModeloFiscalIcms().getIncidenciaIcms().getCodigo();
		m.getModeloFiscalIpi().getIncidenciaIpi().getCodigo();
		m.getModeloFiscalPisCofins().getIncidenciaPisCofins().getCodigo();
		emp.getEmpresaDados().getAliquotaICMSSimples();
		UnidadeFederativa uf = emp.getPessoa().getEndereco().getCidade().getUf();
		CoreBdUtil.getInstance().getSession().clear();
		m.getModeloFiscalPisCofins().setAbaterValorIcms((short) 1);
		// item(10, 10) gives a unit price of 10 and one grade line of 10; the quantity total and
		// gross value are then set directly to 10 and 100.
		ItemCotacaoVendas i = item(10, 10);
		i.setQuantidadeTotal(10.0);
		i.setValorTotalBruto(100.0);
		i.setModeloFiscal(m);
		i.getProduto().setAliquotaPis(1.65);
		i.getProduto().setAliquotaCofins(7.6);
		i.getProduto().setPisCofinsTributadoQuantidade((short) 0);
		i.getProduto().setIpiTributadoQuantidade((short) 0);
		ItemCotacaoVendasFiscal f = new ItemCotacaoVendasFiscal();
		f.setVrPis(0.0);
		f.setVrCofins(0.0);
		f.setVrIcms(0.0);
		f.setVrIpiObservacao(0.0);
		f.setVrDevICMSST(0.0);
		i.setItemCotacaoVendasFiscal(f);
		// Unlike the order version, this calculation takes the single item rather than a list, and
		// writes its results into the item's fiscal record f.
		CalculosImpFiscaisCotacaoVendas.calcularImpostosFiscaisItemCotacaoVendas(i, uf, emp, (short) 0, null, (short) 1, (short) 0, (short) 0, null);
		// ICMS 18 of 100, PIS and COFINS on 100 - 18 = 82
		assertEquals(18.0, f.getVrIcms(), 0.001);
		// 1.65 % of 82 = 1.353 and 7.6 % of 82 = 6.232, asserted as 1.35 and 6.23 within 0.001, so
		// the results are rounded to two decimals.
		assertEquals(1.35, f.getVrPis(), 0.001);
		assertEquals(6.23, f.getVrCofins(), 0.001);
	}

	/**
	 * Builds an RPS item of the given value on which every tax flag is 1 except PIS, which comes
	 * from the argument.
	 */
	private static ItemServicoRPSRPS itemRps(double valor, short pis) {
		ItemServicoRPSRPS i = new ItemServicoRPSRPS();
		i.setValor(valor);
		i.setIncidirPis(pis);
		i.setIncidirCofins((short) 1);
		i.setIncidirCSLL((short) 1);
		i.setIncidirIR((short) 1);
		i.setIncidirISS((short) 1);
		i.setIncidirInss((short) 1);
		i.setIncidirOutros((short) 1);
		return i;
	}

	@Test
	public void pisDoRpsSobreOsItensQueIncidemPis() throws Exception {
		ModeloRPS m = new ModeloRPS();
		IncidenciaPisCofins inc = new IncidenciaPisCofins();
		inc.setCodigo("01");
		m.setIncidenciaPisCofins(inc);
		// The model's discount incidence flags are all 0, and the service group's federal and
		// municipal rates are 0 as well.
		m.setIncidirDescCSLL((short) 0);
		m.setIncidirDescCofins((short) 0);
		m.setIncidirDescIR((short) 0);
		m.setIncidirDescISS((short) 0);
		m.setIncidirDescInss((short) 0);
		m.setIncidirDescOutros((short) 0);
		m.setIncidirDescPis((short) 0);
		GrupoServicoRPS g = new GrupoServicoRPS();
		g.setTaxaFederal(0.0);
		g.setTaxaMunicipal(0.0);
		ServicoRPS serv = new ServicoRPS();
		serv.setGrupoServicoRPS(g);
		Rps r = new Rps();
		r.setModeloRps(m);
		r.setServicoRPS(serv);
		r.setAliquotaPis(0.65);
		r.setAliquotaCofins(3.0);
		// With no unconditional discount, deduction or conditional discount, each tax base is the
		// sum of the items that bear that tax.
		r.setPercDescontoIncondicionado(0.0);
		r.setValorDeducoes(0.0);
		r.setValorDescontoCondicionado(0.0);
		// a service of 100 that bears PIS and one of 50 that bears COFINS only
		r.setItensRps(Arrays.asList(itemRps(100, (short) 1), itemRps(50, (short) 0)));
		CalculosImpFiscaisRPS.calcularImpFiscaisRPS(r);
		// COFINS 3 % of 150, PIS 0.65 % of 100
		assertEquals(4.5, r.getValorCofins(), 0.001);
		// The 50 item stays out of the PIS base because its flag is 0; had it been counted, PIS
		// would be 0.65 % of 150 = 0.975.
		assertEquals(0.65, r.getValorPis(), 0.001);
	}

	@Test
	public void apuracaoDosDoisClientes() throws Exception {
		List<ItemGrupoApuracaoVlrContSistemas> l = (List<ItemGrupoApuracaoVlrContSistemas>) call(
				"selverio.service.impl.apuracaovlrcontato.ServiceApuracaoVlrContSistemas", "findDadosApuracao", "dataInicial", data("01/11/2026"), "dataFinal",
				data("30/11/2026"), "dataLimite", data("10/12/2026"), "empresa", ref(Empresa.class, 600001));
		// Each client becomes an id:monthly/sale; token, so both clients can be checked whatever
		// order the list comes in; the values print as doubles, hence 500.0.
		String v = "";
		for (ItemGrupoApuracaoVlrContSistemas i : l) {
			v += i.getClienteFinancContSistemas().getIdentificador() + ":" + i.getValorMensal() + "/" + i.getValorVenda() + ";";
		}
		// monthly fees 500 and 300; client A's service sale of 120 due in November
		assertTrue(v, v.contains("600001:500.0/120.0;") && v.contains("600002:300.0/0.0;"));
	}

	@Test
	public void clienteCujoFinanceiroTemOutroIdentificador() throws Exception {
		List<ItemGrupoApuracaoVlrContSistemas> l = (List<ItemGrupoApuracaoVlrContSistemas>) call(
				"selverio.service.impl.apuracaovlrcontato.ServiceApuracaoVlrContSistemas", "findDadosApValoresClienteEspecificos", "dataInicial",
				data("01/11/2026"), "dataFinal", data("30/11/2026"), "dataLimite", data("10/12/2026"), "clientes", refs(ClienteFinancContSistemas.class, 600005));
		// the sale, debit and credit of its contract client 600003
		ItemGrupoApuracaoVlrContSistemas i = l.get(0);
		assertEquals(50.0, i.getValorVenda(), 0.001);
		assertEquals(20.0, i.getValorDebito(), 0.001);
		assertEquals(5.0, i.getValorCredito(), 0.001);
	}

	@Test
	public void controleDosBensEContratosLocados() throws Exception {
		JasperPrint print = (JasperPrint) call("selverio.service.impl.locacaobens.contratolocacao.ServiceContratoLocacao", "gerarRelatorioControleBensParaLocacao",
				"FILTRAR_INICIO_VIGENCIA", (short) 0, "FILTRAR_FIM_VIGENCIA", (short) 0, "FILTRAR_CLIENTE", (short) 0, "FILTRAR_ATIVO", (short) 1, "ATIVO_INICIAL",
				600001L, "ATIVO_FINAL", 600001L, "EMPRESA", ref(Empresa.class, 600001), "STATUS", (short) 0, "FECHO", "fim", "params", new HashMap());
		String t = textos(print);
		assertTrue(t, t.contains("BETONEIRA J108") && t.contains("CLIENTE A J108") && t.contains("108"));
		// the open contracts starting in November
		HashMap<String, Object> a = new HashMap<String, Object>();
		// The client, asset and representative filters are switched off with ranges from 0 to
		// 9999999. The map is then flattened into alternating key and value entries; HashMap order
		// is unspecified, but each key stays next to its value.
		for (String x : new String[] { "CLIENTE", "ATIVO", "REPRESENTANTE" }) {
			a.put("FILTRAR_" + x, (short) 0);
			a.put(x + "_INICIAL", 0L);
			a.put(x + "_FINAL", 9999999L);
		}
		List<Object> l = new ArrayList<Object>();
		for (java.util.Map.Entry<String, Object> e : a.entrySet()) {
			l.add(e.getKey());
			l.add(e.getValue());
		}
		// Only the start-date filter (November) and the open-contract filter get 1; an end-date
		// range from 2000 to 2099 is supplied, but its filter is 0.
		print = (JasperPrint) call("selverio.service.impl.locacaobens.contratolocacao.ServiceContratoLocacao", "gerarListagemContratoLocacao", attrs(l,
				"FILTRAR_DATA_INICIAL", (short) 1, "DATA_INICIAL_INICIAL", data("01/11/2026"), "DATA_INICIAL_FINAL", data("30/11/2026"), "FILTRAR_DATA_FINAL", (short) 0,
				"DATA_FINAL_INICIAL", data("01/01/2000"), "DATA_FINAL_FINAL", data("31/12/2099"), "STATUS", (short) 0, "FECHO", "fim", "FILTRAR_ABERTO", (short) 1,
				"FILTRAR_FECHADO", (short) 0, "params", new HashMap()));
		t = textos(print);
		assertTrue(t, t.contains("|600001|108|CLIENTE A J108|") && t.contains("|400"));
	}

	/**
	 * Renders the contract billing report for November's appraisal dates, with every other filter
	 * off and with the note and RPS columns hidden; only the choice of showing each appraisal's
	 * equipment varies.
	 */
	private static String faturamentoContrato(short mostrarAtivo) throws Exception {
		return textos((JasperPrint) call("selverio.service.impl.locacaobens.contratolocacao.ServiceContratoLocacao", "printFaturamentoContrato",
				"exibirNotaRps", (short) 0, "filtrarDataApuracao", (short) 1, "dataApuracaoInicial", data("01/11/2026"), "dataApuracaoFinal", data("30/11/2026"),
				"filtrarDataEmissao", (short) 0, "filtrarCliente", (short) 0, "clienteInicial", 0L, "clienteFinal", 0L, "filtrarContrato", (short) 0,
				"contratoInicial", 0L, "contratoFinal", 0L, "mostrarAtivo", mostrarAtivo, "empresa", ref(Empresa.class, 600001), "params", new HashMap()));
	}

	@Test
	public void faturamentoDoContratoNoPeriodoDeApuracao() throws Exception {
		String t = faturamentoContrato((short) 0);
		// November's appraisal of contract 108 only (December's 380 lies outside the range)
		assertTrue(t, t.contains("|600001|600001|") && t.contains("|108|600001|CLIENTE A J108|") && t.contains("|400") && t.contains("|15") && !t.contains("380"));
		// exibirNotaRps 0: the note and RPS columns are left out, their headers too
		assertTrue(t, !t.contains("NUMERO_NOTA") && !t.contains("NUMERO_RPS"));
		// mostrarAtivo 1: the appraisal's equipment prints under its line, with the sums of its two events (300 + 60, 10 + 2.5)
		t = faturamentoContrato((short) 1);
		assertTrue(t, t.contains("|400.0|15.0|CODIGO_ATIVO|") && t.contains("|EQ108|BETONEIRA J108||360.0|12.5|"));
	}

	@Test
	public void documentoVinculadoADesvinculadoDaProposta() throws Exception {
		String s = "selverio.service.impl.comercial.ServicePropostaComercial";
		// With excluir false, document 600001 becomes the proposal's attachment; the same call
		// with excluir true must clear the stored link, which is checked directly in the table.
		PropostaComercial p = (PropostaComercial) call(s, "vincularArquivosPropostaComercial", "proposta", ref(PropostaComercial.class, 600001), "vo",
				ref(ArquivamentoDoc.class, 600001), "excluir", false);
		assertEquals(600001L, (long) p.getArquivamentoDoc().getIdentificador());
		call(s, "vincularArquivosPropostaComercial", "proposta", ref(PropostaComercial.class, 600001), "vo", ref(ArquivamentoDoc.class, 600001), "excluir", true);
		assertNull(sql("select id_arquivamento_doc from proposta_comercial where id_proposta_comercial = 600001"));
	}

	@Test
	public void pedidosDaPessoaNoPeriodoENumeroDeProtocolo() throws Exception {
		String s = "selverio.service.impl.relacionamentopessoa.ServiceRelacionamentoPessoa";
		// Two calls in a row must return consecutive numbers, so each call advances the protocol
		// number by one.
		Number n = (Number) call(s, "findNrProtocolo");
		assertEquals(n.longValue() + 1, ((Number) call(s, "findNrProtocolo")).longValue());
		// Person 600003 has two orders in November and none in December, which shows that the date
		// range limits the search.
		List l = (List) call(s, "findPedidos", "dataIn", data("01/11/2026"), "dataFim", data("30/11/2026"), "pessoa", ref(Pessoa.class, 600003), "empresa",
				ref(Empresa.class, 600001));
		assertEquals(2, l.size());
		assertEquals(0, ((List) call(s, "findPedidos", "dataIn", data("01/12/2026"), "dataFim", data("31/12/2026"), "pessoa", ref(Pessoa.class, 600003), "empresa",
				ref(Empresa.class, 600001))).size());
	}

	@Test
	public void itensDoPlanoComCustoDoEstoqueEPrecoDaTabela() throws Exception {
		// run twice, each time on the plan as saved: the second run takes up the item of the first
		for (int run = 0; run < 2; run++) {
			List<HashMap> l = (List<HashMap>) call("selverio.service.impl.planejamentovendasproditens.ServicePlanejamentoVendasProd", "processarPlanGerarVendasProd",
					"planejVendasProd", ref(PlanejVendasProd.class, 600001), "flagCalcularTudo", true);
			assertEquals(1, l.size());
			PlanejVendasProdItens i = (PlanejVendasProdItens) l.get(0).get("item");
			// 20 units planned, sold at the base table's 10.00 and costing the stock's average 6.00
			assertEquals(20.0, i.getQuantidadePlanVendaTotal(), 0.001);
			assertEquals(200.0, i.getValorTotalVenda(), 0.001);
			assertEquals(6.0, i.getValorCustoPrMedio(), 0.001);
			// The margin is 200 − 20 × 6.00 = 80.
			assertEquals(80.0, i.getValorDifMargemPrMedio(), 0.001);
			// Flush writes the run's results and clear drops the cached plan, so the next run and
			// the final check both load the plan fresh from the database.
			CoreBdUtil.getInstance().getSession().flush();
			CoreBdUtil.getInstance().getSession().clear();
		}
		PlanejVendasProd plano = (PlanejVendasProd) CoreBdUtil.getInstance().getSession().get(PlanejVendasProd.class, 600001L);
		assertEquals(1, plano.getItens().size());
		assertEquals(200.0, plano.getItens().get(0).getValorTotalVenda(), 0.001);
	}

	@Test
	public void listagemDeCteComSeusComponentesDeFrete() throws Exception {
		List<Object> a = semFiltros("_INICIAL", "_FINAL", "TOMADOR_SERVICO", "REMETENTE", "DESTINATARIO", "COMPONENTE_FRETE");
		// Only the November emission range and company 600001 are filtered; freight components and
		// cargo are shown, with no plate filter or plate break.
		JasperPrint print = (JasperPrint) call("selverio.service.impl.listagemcteremetentedestinatario.ServiceListagemCteRemetenteDestinatario",
				"gerarListagemCteRemetenteDestinatario", attrs(a, "FILTRAR_DATA_EMISSAO", (short) 1, "DATA_EMISSAO_INICIAL", data("01/11/2026"), "DATA_EMISSAO_FINAL",
						data("30/11/2026"), "EXIBIR_COMPONENTE_FRETE", (short) 1, "EXIBIR_CARGA", (short) 1, "QUEBRAR_PLACA", (short) 0,
						"EXIBIR_SOMENTE_PLACA_PRINCIPAL", (short) 0, "FILTRAR_PLACA", (short) 0, "PLACA", "", "IMPRESSAO", (short) 0, "ORDENACAO", (short) 0, "FECHO", "fim",
						"PARAMETROS", new HashMap(), "FILTRAR_EMPRESA", (short) 1, "EMPRESA_INICIAL", 600001L, "EMPRESA_FINAL", 600001L));
		String t = textos(print);
		// sender and recipient, the freight of its two components, 120 + 30
		assertTrue(t, t.contains("|108001|1|") && t.contains("CLIENTE A J108|CLIENTE B J108||150"));
		assertTrue(t, t.contains("FRETE PESO J108|120") && t.contains("PEDAGIO J108|30"));
		// the company's group ends with its sums of the service and freight values
		assertTrue(t, t.contains("TOTAL EMPRESA|150,00|150,00|"));
	}

	@Test
	public void freteEFaturaDoCteComDoisItensEDoisTitulos() throws Exception {
		List<Object> a = semFiltros("_INICIAL", "_FINAL", "TOMADOR_SERVICO", "REMETENTE", "DESTINATARIO", "COMPONENTE_FRETE");
		// December range, with freight components and cargo hidden and IMPRESSAO set to 1.
		JasperPrint print = (JasperPrint) call("selverio.service.impl.listagemcteremetentedestinatario.ServiceListagemCteRemetenteDestinatario",
				"gerarListagemCteRemetenteDestinatario", attrs(a, "FILTRAR_DATA_EMISSAO", (short) 1, "DATA_EMISSAO_INICIAL", data("01/12/2026"), "DATA_EMISSAO_FINAL",
						data("31/12/2026"), "EXIBIR_COMPONENTE_FRETE", (short) 0, "EXIBIR_CARGA", (short) 0, "QUEBRAR_PLACA", (short) 0,
						"EXIBIR_SOMENTE_PLACA_PRINCIPAL", (short) 0, "FILTRAR_PLACA", (short) 0, "PLACA", "", "IMPRESSAO", (short) 1, "ORDENACAO", (short) 0, "FECHO", "fim",
						"PARAMETROS", new HashMap(), "FILTRAR_EMPRESA", (short) 1, "EMPRESA_INICIAL", 600001L, "EMPRESA_FINAL", 600001L));
		String t = textos(print);
		// CT-e 108002: service 150, freight 120 + 30, invoice 75 + 75, each counted once
		assertTrue(t, t.contains("TOTAL EMPRESA|150,00|150,00|150,00|"));
	}

	@Test
	public void ticketEmAbertoPelaPlaca() throws Exception {
		String s = "selverio.service.impl.ticketfiscal.ServiceTicketFiscal";
		// Plate ABC1D08 matches the open ticket 600001, while a plate with no open ticket returns
		// null.
		assertEquals(600001L, (long) ((TicketFiscal) call(s, "verificarPlacaEmAberto", "placa", "ABC1D08")).getIdentificador());
		assertNull(call(s, "verificarPlacaEmAberto", "placa", "XYZ9K08"));
		// One XML element comes back per ticket passed; its numero and cnpjEmpresa children hold
		// the ticket number 108001 and the company's CNPJ.
		List<org.jdom2.Element> xml = (List<org.jdom2.Element>) call(s, "criarXmlTicketFiscal", "ticketFiscal", refs(TicketFiscal.class, 600001));
		assertEquals("108001", xml.get(0).getChildText("numero"));
		assertEquals("11444777000161", xml.get(0).getChildText("cnpjEmpresa"));
	}
}
