/*
 * Tests fiscal model lookups, tax rate queries and tax calculations on fixture rows in the 450000
 * band set up by Fiscal.boot, which runs once for the class. Services are called through
 * Fiscal.exec inside Fiscal.session with name/value parameter pairs. The ICMS, IPI and PIS/COFINS
 * utilities are built directly with flag arguments and return HashMaps read through their key
 * constants. Their model is either a stored one or one built in memory by modelo(). Several
 * assertions compare concatenated or toString forms, so the printed format of doubles and lists
 * matters as much as the values.
 */
package selverio.fiscal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static selverio.fiscal.Fiscal.dt;
import static selverio.fiscal.Fiscal.exec;
import static selverio.fiscal.Fiscal.get;
import static selverio.fiscal.Fiscal.session;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import selverio.model.impl.LivroFiscalItem;
import selverio.model.vo.*;
import selverio.utilities.impl.ajustes.UtilityAjustesIcmsDocFiscalNotaTerceiros;
import selverio.utilities.impl.calculoimpostos.CalculoICMSSaiUtilities;
import selverio.utilities.impl.calculoimpostos.CalculoIPISaiUtilities;
import selverio.utilities.impl.calculoimpostos.CalculoPisCofins;

/**
 * Fiscal models, tax rates and their lookups.
 */
public class ModeloFiscalTest {

	/**
	 * Service used by the model lookups of the first test.
	 */
	private static final String MF = "selverio.service.impl.modelofiscal.ServiceModeloFiscal";

	@BeforeClass
	public static void boot() throws Exception {
		Fiscal.boot();
	}

	@Test
	public void firstModelMatchesAProductLinkedOnlyByItsNcm() throws Exception {
		session(false, () -> {
			// Parameters common to both lookups; concat appends the product as the last name/value
			// pair.
			Object[] comum = { "categoria", get(CategoriaPessoa.class, 450001), "uf", get(UnidadeFederativa.class, 450001), "natureza",
					get(NaturezaOperacao.class, 450001), "cnpjCpf", "123.456.789-01", "inscEstadual", "ISENTO", "empresa", get(Empresa.class, 450001) };
			// Product 450002 resolves to model 450002 and product 450001 to model 450001.
			assertEquals(450002L, ((ModeloFiscal) exec(MF, "procurarPrimeiroModeloFiscal", concat(comum, "produto", get(Produto.class, 450002)))).getIdentificador().longValue());
			assertEquals(450001L, ((ModeloFiscal) exec(MF, "procurarPrimeiroModeloFiscal", concat(comum, "produto", get(Produto.class, 450001)))).getIdentificador().longValue());
			// Per state, product 450002 has exactly one model for state 450001.
			List uf = (List) exec(MF, "findModeloFiscalUf", "produto", get(Produto.class, 450002), "uf", get(UnidadeFederativa.class, 450001));
			assertEquals(1, uf.size());
			return null;
		});
	}

	private static Object[] concat(Object[] a, Object... b) {
		// Copies a into an array long enough for both, then appends b after it, keeping the pairs
		// in order.
		Object[] r = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	@Test
	public void stModelOfTheCnaeBeforeTheGenericOne() throws Exception {
		Object r = session(false, () -> exec("selverio.service.impl.modelofiscalicmsst.ServiceModeloFiscalICMSST", "getModelosFiscaisIcmsSTItem", "ncm", get(Ncm.class, 450001),
				"cnae", get(CNAE.class, 450001), "uf", get(UnidadeFederativa.class, 450002), "empresa", get(Empresa.class, 450001), "incidenciaIcms",
				get(IncidenciaIcms.class, 450002), "contribuinteEstado", (short) 1, "consumidorFinal", (short) 0));
		// Compared through String.valueOf, so only the printed form of the result is fixed.
		assertEquals("450001", String.valueOf(r));
	}

	@Test
	public void itemTaxesThroughTheModelAsStored() throws Exception {
		session(false, () -> {
			ModeloFiscal mf = get(ModeloFiscal.class, 450001);
			Produto prod = get(Produto.class, 450001);
			Empresa emp = get(Empresa.class, 450001);
			HashMap h = new CalculoICMSSaiUtilities((short) 1, (short) 1, (short) 1, (short) 1, (short) 1, emp, get(CNAE.class, 450001), (short) 1, (short) 1, (short) 1,
					(short) 1, (short) 1, (short) 0, (short) 0, new Date()).valoresIcmsIcmsST(mf, 0, 0, 0, 0.0, 0.0, 18.0, 0.0, null, prod, 1.0, get(UnidadeFederativa.class, 450002),
							0.0, 0, 0, 0, 0, 1000, (short) 0, (short) 1, null);
			// 1000 × 18 % = 180; the ST value of 59.49 below comes from the stored model's
			// settings.
			assertEquals(180.0, (Double) h.get(CalculoICMSSaiUtilities.VALOR_ICMS), 0.001);
			assertEquals(59.49, (Double) h.get(CalculoICMSSaiUtilities.VALOR_ICMS_ST), 0.001);
			// IPI at 10 on 1000 with the stored model puts the full 1000 in IPI_OUTROS.
			HashMap ipi = new CalculoIPISaiUtilities((short) 1, (short) 1, (short) 1, (short) 1).calcularIpi(mf, prod, 10.0, 0, 0, 0, 0, 1000, 1.0, emp);
			assertEquals(1000.0, (Double) ipi.get(CalculoIPISaiUtilities.IPI_OUTROS), 0.001);
			HashMap pc = new CalculoPisCofins((short) 1, (short) 1, (short) 1, (short) 1, 0.0, 0.0, (short) 0).calculoPisCofins((short) 0, (short) 0,
					mf.getModeloFiscalPisCofins().getIncidenciaPisCofins(), 1.65, 7.6, 0, 0, 0, 0, 1000, 0, (short) 0, 1.0, 0.0, 0.0, 180.0);
			// 1000 × 1.65 % = 16.5 and 1000 × 7.6 % = 76.0; the values are compared as a
			// concatenated string.
			assertEquals("16.5 76.0", pc.get(CalculoPisCofins.VALOR_PIS) + " " + pc.get(CalculoPisCofins.VALOR_COFINS));
			return null;
		});
	}

	/** A model built in memory: the given ICMS and IPI codes, the rate of the product, no ST. */
	private static ModeloFiscal modelo(String icms, String ipi) {
		ModeloFiscal mf = new ModeloFiscal();
		// tipoCfop 0, tipoAliquotaIcms 1, tipoTributacaoIcmsSt 2, and IPI kept out of the ICMS
		// base.
		mf.setTipoCfop((short) 0);
		mf.setModeloFiscalIcms(new ModeloFiscalIcms());
		mf.getModeloFiscalIcms().setIncidenciaIcms(new IncidenciaIcms());
		mf.getModeloFiscalIcms().getIncidenciaIcms().setCodigo(icms);
		mf.getModeloFiscalIcms().setTipoAliquotaIcms((short) 1);
		mf.getModeloFiscalIcms().setTipoTributacaoIcmsSt((short) 2);
		mf.setModeloFiscalIpi(new ModeloFiscalIpi());
		mf.getModeloFiscalIpi().setIpiCompoeBcIcms((short) 0);
		mf.getModeloFiscalIpi().setIncidenciaIpi(new IncidenciaIpi());
		mf.getModeloFiscalIpi().getIncidenciaIpi().setCodigo(ipi);
		return mf;
	}

	@Test
	public void reducedCst90AndNoDifalBelowTheInterstateRate() throws Exception {
		session(false, () -> {
			UnidadeFederativa mg = get(UnidadeFederativa.class, 450002);
			// No CNAE and most flags 0, unlike the stored-model test.
			CalculoICMSSaiUtilities c = new CalculoICMSSaiUtilities((short) 1, (short) 1, (short) 1, (short) 1, (short) 1, get(Empresa.class, 450001), null, (short) 0, (short) 0,
					(short) 0, (short) 0, (short) 0, (short) 0, (short) 0, new Date());
			// goods 1000 reduced by 20 % and freight 100, at 18 %: 800 x 18 % + 100 x 18 %
			HashMap h = c.valoresIcmsIcmsST(modelo("090", "50"), 0, 0, 0, 0.0, 0.0, 18.0, 20.0, null, new Produto(), 1.0, mg, 0.0, 100, 0, 0, 0, 1000, (short) 0, (short) 0, null);
			// The reported base is the unreduced 1000 + 100 = 1100, while the value is taken on
			// 800 + 100 = 900: 900 × 18 % = 162.
			assertEquals("1100.0 162.0", h.get(CalculoICMSSaiUtilities.BASE_CALCULO_ICMS) + " " + h.get(CalculoICMSSaiUtilities.VALOR_ICMS));
			// 1000 at 12 % to a final consumer of MG, whose internal rate is 7 %: nothing to share
			Produto p = new Produto();
			p.getAliquotasUF().add(new ProdutoAliquotaUF());
			p.getAliquotasUF().get(0).setUf(mg);
			p.getAliquotasUF().get(0).setAliquotaIcms(7.0);
			// The share for the destination state would be 7 % - 12 %, which is negative, so 0 is
			// expected.
			h = c.valoresIcmsIcmsST(modelo("000", "50"), 0, 0, 0, 0.0, 0.0, 12.0, 0.0, null, p, 1.0, mg, 0.0, 0, 0, 0, 0, 1000, (short) 1, (short) 0, null);
			assertEquals(0.0, (Double) h.get(CalculoICMSSaiUtilities.VR_ICMS_UF_DEST), 0.001);
			return null;
		});
	}

	@Test
	public void ipiPerUnitAndExemptIpi() throws Exception {
		Produto p = new Produto();
		p.setIpiTributadoQuantidade((short) 1);
		// 2.50 a unit on 3 units
		HashMap h = new CalculoIPISaiUtilities((short) 1, (short) 1, (short) 1, (short) 1).calcularIpi(modelo("000", "50"), p, 2.5, 0, 0, 0, 0, 1000, 3.0, null);
		assertEquals(7.5, (Double) h.get(CalculoIPISaiUtilities.IPI_INDUSTRIA), 0.001);
		p.setIpiTributadoQuantidade((short) 0);
		// With IPI code "02" the rate comes out as 0 even though 10 is passed.
		h = new CalculoIPISaiUtilities((short) 1, (short) 1, (short) 1, (short) 1).calcularIpi(modelo("000", "02"), p, 10.0, 0, 0, 0, 0, 1000, 1.0, null);
		assertEquals(0.0, (Double) h.get(CalculoIPISaiUtilities.ALIQUOTA_IPI), 0.001);
	}

	@Test
	public void adjustmentsOfTheModelStoredInTheDatabase() throws Exception {
		session(false, () -> {
			NotaFiscalTerceiros n = get(NotaFiscalTerceiros.class, 450001);
			LivroFiscalItem li = new LivroFiscalItem();
			li.setLivroFiscal(get(LivroFiscal.class, 450001));
			// The book item gets its own list holding the stored invoice's items.
			li.setItensNotaTerceiros(new ArrayList<>(n.getItemNotaTerceiros()));
			// The first item's model must carry exactly one adjustment configuration before the
			// adjustments are generated.
			assertEquals(1, li.getItensNotaTerceiros().get(0).getModeloFiscal().getConfiguracaoAjusteIcmsDocFiscal().size());
			new UtilityAjustesIcmsDocFiscalNotaTerceiros().gerarAjustesIcmsDocFiscal(Arrays.asList(li));
			// The generated adjustment shows up as the first other obligation of the book's first
			// observation, worth 20.
			assertEquals(20.0, li.getLivroFiscal().getObsLivroFiscal().get(0).getOutrasObrigLivroFiscal().get(0).getVlrIcmsIcmsST(), 0.001);
			return null;
		});
	}

	@Test
	public void importingASecondStateKeepsTheFirst() throws Exception {
		File csv = File.createTempFile("ibpt", ".csv");
		// Semicolon-separated header and one NCM line: national 13.45, imported 15.45, state
		// 19.00, municipal 0.00.
		Files.write(csv.toPath(), "codigo;descricao;ex;tipo;nac;imp;est;mun\n30049099;MEDICAMENTOS;;0;13.45;15.45;19.00;0.00\n".getBytes());
		String s = "selverio.service.impl.previsaoimpostosncmnbm.ServicePrevisaoImpostosNCMNBM";
		session(false, () -> {
			HashMap p = new HashMap();
			String[] k = { "codigo.ncm", "descricao.ncm", "excecao.ncm", "tipo", "aliquota.federal.nacional", "aliquota.federal.importada", "aliquota.estadual", "aliquota.municipal" };
			for (int i = 0; i < k.length; i++) {
				// Each key maps to its 1-based column in the CSV.
				p.put(k[i], i + 1);
			}
			p.put("uf", get(UnidadeFederativa.class, 450002));
			exec(s, "importarPrevImpostosArquivoCSV", "file", csv, "parametros", p);
			// 13.45 national + 19.00 state + 0.00 municipal = 32.45 for the product in state
			// 450002.
			assertEquals(32.45, (Double) exec(s, "pesquisarAliquotaPrevistaImpostos", "produto", get(Produto.class, 450001), "incidenciaIcms", get(IncidenciaIcms.class, 450001),
					"uf", get(UnidadeFederativa.class, 450002)), 0.001);
			// Row 450001, stored for another state, keeps its state rate of 0.
			assertEquals(0.0, get(PrevisaoImpostosNCMNBM.class, 450001).getAliquotaEstadual(), 0.001);
			return null;
		});
	}

	@Test
	public void invoiceTotalsAreTheSumsOfTheItems() throws Exception {
		session(false, () -> {
			ValoresNfTerceiros v = new ValoresNfTerceiros();
			new selverio.utilities.impl.notafiscalterceiros.UtilityNotaFiscalTerceiros().calcularTotalizadores(v, get(NotaFiscalTerceiros.class, 450001).getItemNotaTerceiros());
			// The items total 70.0, with ICMS of 12.6 (18 % of 70), compared as one string.
			assertEquals("70.0 12.6", v.getValorProduto() + " " + v.getValorIcms());
			return null;
		});
	}

	@Test
	public void bookOfTwoItemsWithFreightSt() throws Exception {
		session(false, () -> {
			List<ItemNotaTerceiros> itens = get(NotaFiscalTerceiros.class, 450001).getItemNotaTerceiros();
			for (ItemNotaTerceiros i : itens) {
				// 5 of freight ST on each of the two items adds up to 10 in the book.
				i.getItemNotaLivroFiscal().setFreteIcmsST(5.0);
			}
			List<LivroFiscal> l = new selverio.utilities.impl.notafiscalterceiros.UtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(itens, null, new ModeloDocFiscal(), null);
			assertEquals(10.0, l.get(0).getValorFreteIcmsST(), 0.001);
			// both items are of one product: one adjustment for the book
			assertEquals(1, l.get(0).getObsLivroFiscal().get(0).getOutrasObrigLivroFiscal().size());
			return null;
		});
	}

	@Test
	public void zReductionBooksGroupedByRateAndCfop() throws Exception {
		List<HashMap> r = (List) session(false, () -> exec("selverio.service.impl.ServiceItemCupomFiscal", "findDadosLivroFiscal", "dataInicial", dt("01/01/2026"), "dataFinal",
				dt("31/01/2026"), "impressora", get(ImpressoraFiscal.class, 450001)));
		assertEquals(2, r.size());
		// The row totalling 300 carries ICMS 54, i.e. 300 × 18 %.
		assertEquals(54.0, (Double) r.stream().filter(h -> ((Double) h.get("VALOR_TOTAL")) == 300.0).findFirst().get().get("VALOR_ICMS"), 0.001);
	}

	@Test
	public void itemWithoutIpiIncidenceStillInTheBook() throws Exception {
		List<HashMap> r = (List) session(false, () -> {
			// a 40.00 item at 12 % ICMS in coupon 450001, with no IPI incidence
			Fiscal.sql("update or insert into ITEM_CUPOM_FISCAL (ID_ITEM_CUPOM_FISCAL, ALIQ_COFINS, ALIQ_PIS, ALIQUOTA_ICMS, BC_COFINS, BC_ICMS, BC_ISS, BC_PIS, CANCELADO, QUANTIDADE_TOTAL, VALOR_FINAL, VALOR_TOTAL, VR_COFINS, VLR_ICMS, VR_PIS, ID_CFOP, ID_CUPOM_FISCAL, ID_INCID_PIS_COFINS, ID_INCIDENCIA_ICMS, ID_INCIDENCIA_IPI, ID_TIPO_TRIBUTACAO_ITEM_CP_F) VALUES (450006, 7.6, 1.65, 12, 40, 40, 0, 40, 0, 1, 40, 40, 3.04, 4.8, 0.66, 450001, 450001, 450001, 450001, null, 450001)");
			return exec("selverio.service.impl.ServiceItemCupomFiscal", "findDadosLivroFiscal", "dataInicial", dt("01/01/2026"), "dataFinal", dt("31/01/2026"), "impressora",
					get(ImpressoraFiscal.class, 450001));
		});
		assertEquals(3, r.size());
		// The new item's row appears, as a third group, with INCIDENCIA_IPI null.
		assertNull(r.stream().filter(h -> ((Double) h.get("VALOR_TOTAL")) == 40.0).findFirst().get().get("INCIDENCIA_IPI"));
	}

	@Test
	public void to062CodeLookups() throws Exception {
		session(false, () -> {
			// Compared through the list's toString, so the order 450002 then 450001 is part of the
			// check.
			assertEquals("[450002, 450001]", ((List) exec("selverio.service.impl.ServiceNCM", "getNCMsComecamCodigoInf", "codigoInicialNcm", "3004")).stream()
					.map(n -> ((Ncm) n).getIdentificador()).collect(java.util.stream.Collectors.toList()).toString());
			assertEquals("450002", String.valueOf(exec("selverio.service.impl.dadosfiscaisuf.ServiceDadosFiscaisUF", "findDadosFiscaisUFPorEmpresaAndUF", "uf",
					get(UnidadeFederativa.class, 450002), "empresa", get(Empresa.class, 450001))));
			// 12 is the interstate rate from state 450001 to 450002, the rate used in the difal
			// case above.
			assertEquals(12.0, ((UnidadeFederativaOrigDest) exec("selverio.service.impl.uf.ServiceUF", "findAliquotaIcmsInterUF", "ufOrigem", get(UnidadeFederativa.class, 450001),
					"ufDestino", get(UnidadeFederativa.class, 450002))).getAliquotaICMS(), 0.001);
			// The input-book plan accounts of company 450001 for January 2026 number 2.
			assertEquals(2, ((List) exec("selverio.service.impl.livrofiscal.ServiceLivroFiscal", "findPlanoContasLivroFiscalEntradaPorPeriodo", "entSaidaEntrada", (short) 0,
					"entSaidaFatEntrada", (short) 2, "dataInicial", dt("01/01/2026"), "dataFinal", dt("31/01/2026"), "empresa", get(Empresa.class, 450001))).size());
			assertEquals(450002L, ((SituacaoDocumento) exec("selverio.service.impl.situacaodocumento.ServiceSituacaoDocumento", "getSituacaoDocumento", "codigo", "J62B"))
					.getIdentificador().longValue());
			return null;
		});
	}

	@Test
	public void statesWhereTheCompanyIsRegistered() throws Exception {
		// read as the DAO declares them: the states of company 450001's entries with inscritoEstado 1
		session(false, () -> {
			// Calls the DAO directly; the acronyms are sorted so the DAO's order does not matter.
			List<UnidadeFederativa> ufs = selverio.dao.CoreDAOFactory.getInstance().getDAODadosFiscaisUF()
					.findUFDadosFiscaisInscritoEstadoPorEmpresa(get(Empresa.class, 450001));
			assertEquals("[MG, SP]", ufs.stream().map(UnidadeFederativa::getSigla).sorted().collect(java.util.stream.Collectors.toList()).toString());
			return null;
		});
	}
}
