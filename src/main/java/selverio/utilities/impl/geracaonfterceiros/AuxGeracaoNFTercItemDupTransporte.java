/*
 * Turns one transport duplicate item into a third-party fiscal note and links the note back to
 * that item. buildNF drives a fixed sequence: createNF fills the header, buildItens adds one
 * product item with a single grade, and the shared helpers then compute taxes, totals, fiscal
 * books, titles, cost-center entries and accounting. Every step reads from the
 * itemDuplicataTransporte field, and the financial and accounting settings passed to the
 * constructor are handed to the helpers. The order matters: the ICMS adjustment needs the computed
 * taxes, and the totals come after the adjustment so they include it.
 */
package selverio.utilities.impl.geracaonfterceiros;

import java.util.List;

import selverio.exceptions.ExceptionCFOPNotFound;
import selverio.exceptions.ExceptionCalculoICMS;
import selverio.exceptions.ExceptionCalculoIPI;
import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeItemNotaTerceiros;
import selverio.model.vo.ItemDupTransporteNotaPropria;
import selverio.model.vo.ItemDupTransporteNotaTerceiros;
import selverio.model.vo.ItemDuplicataTransporte;
import selverio.model.vo.ItemNotaLivroFiscal;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.LoteFabricacao;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Produto;
import selverio.model.vo.Transportador;

import org.apache.log4j.Logger;

public class AuxGeracaoNFTercItemDupTransporte {

	private final ItemDuplicataTransporte itemDuplicataTransporte;
	private final OpcoesFinanceiras opFin;
	private final EmpresaFinanceiro empFin;
	private final EmpresaContabilidade empCont;
	private Logger logger = Logger.getLogger(this.getClass());

	public AuxGeracaoNFTercItemDupTransporte(ItemDuplicataTransporte itemDuplicataTransporte, OpcoesFinanceiras opFin, EmpresaFinanceiro empFin, EmpresaContabilidade empCont) {
		this.itemDuplicataTransporte = itemDuplicataTransporte;
		this.opFin = opFin;
		this.empFin = empFin;
		this.empCont = empCont;
	}

	/**
	 * Any ExceptionService thrown by a step passes through unchanged. The six listed checked
	 * exceptions are logged with their class and rethrown as ExceptionService, with the cause's
	 * message after a fixed prefix line.
	 */
	NotaFiscalTerceiros buildNF() throws ExceptionService {
		try {
			NotaFiscalTerceiros nf;
			nf = createNF();
			buildItens(nf);
			AuxStandardMethodsNF.calcImpostos(nf, empCont);
			// Runs after calcImpostos, which supplies the computed ICMS it compares against, and
			// before calculaTotalizadores, so the totals include the adjusted item value.
			verificaAjustaIcms(nf);
			AuxStandardMethodsNF.calculaTotalizadores(nf);
			AuxStandardMethodsNF.gerarLivrosFiscais(nf);
			AuxStandardMethodsNF.createTitulos(nf, opFin, empCont);
			buildLancCentroCusto(nf);
			// These informed values are filled only after all calculations. ICMS comes from the
			// duplicate item, IPI is the industry plus observation IPI, and the total repeats the
			// computed total. Discount, accessory expenses, freight and insurance are zero.
			nf.getValoresNfTerceiros().setValorIcmsInf(itemDuplicataTransporte.getValorIcms());
			nf.getValoresNfTerceiros().setValorDescontoInf(0.0);
			nf.getValoresNfTerceiros().setValorDespAcessoriaInf(0.0);
			nf.getValoresNfTerceiros().setValorFreteInf(0.0);
			nf.getValoresNfTerceiros().setValorIpiInf(nf.getValoresNfTerceiros().getValorIpiIndustria() + nf.getValoresNfTerceiros().getValorIpiObservacao());
			nf.getValoresNfTerceiros().setValorSeguroInf(0.0);
			nf.getValoresNfTerceiros().setValorTotalInf(nf.getValoresNfTerceiros().getValorTotal());
			// Assigns the transporter again, found in the same way as in createNF.
			nf.setTransportador(getTransportador(itemDuplicataTransporte));
			AuxStandardMethodsNF.contabilizarNF(nf, empCont);

			// createNF passes this stored note to newNotaFiscalTerceiros, so a later build
			// receives the note generated here.
			itemDuplicataTransporte.setNotaTercGerada(nf);
			return nf;
		}
		catch (ExceptionCFOPNotFound ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
		}
		catch (ExceptionParametrizacaoCtbModFiscalNotFound ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
		}
		catch (ExceptionGeracaoTitulos ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
		}
		catch (ExceptionCalculoICMS ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
		}
		catch (ExceptionCalculoPisCofins ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
		}
		catch (ExceptionCalculoIPI ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
		}
	}

	/**
	 * Uses the first linked own note when the own-note list is non-empty, otherwise the first
	 * linked third-party note. At least one of the two lists must hold an element for get(0) to
	 * succeed.
	 */
	private Transportador getTransportador(ItemDuplicataTransporte it) {
		if (it.getItemDuplicataTransNF().size() > 0) {
			ItemDupTransporteNotaPropria np = it.getItemDuplicataTransNF().get(0);
			if (np.getNotaFiscalPropria().getDadosTransNfPropria().getTransportador() != null)
				return np.getNotaFiscalPropria().getDadosTransNfPropria().getTransportador();
			else
				return null;
		}	else {
			ItemDupTransporteNotaTerceiros np = it.getItemDuplicataTransNFTerc().get(0);
			if (np.getNotaFiscalTerceiros().getTransportador() != null)
				return np.getNotaFiscalTerceiros().getTransportador();
			else
				return null;
		}
		
		
	}

	/**
	 * The note number is taken as an int through intValue. The header fields come straight from
	 * the duplicate item, and the supplier unit and company come from its parent duplicate.
	 */
	private NotaFiscalTerceiros createNF() throws ExceptionService {
		NotaFiscalTerceiros n = AuxStandardMethodsNF.newNotaFiscalTerceiros(itemDuplicataTransporte.getNotaTercGerada(), itemDuplicataTransporte.getDuplicataTransporte()
				.getUnidadeFatFornecedor(), itemDuplicataTransporte.getDuplicataTransporte().getEmpresa(), itemDuplicataTransporte.getDataCompetencia(), itemDuplicataTransporte.getDataEntradaSaida(),
				itemDuplicataTransporte.getDataEmissao(), itemDuplicataTransporte.getModeloDocFiscal(), itemDuplicataTransporte.getSerie(), itemDuplicataTransporte.getNumeroNota().intValue(), itemDuplicataTransporte
						.getCondicoesPagamento(), "", itemDuplicataTransporte.getSituacaoDocumento());
		n.setTipoCte(itemDuplicataTransporte.getTipoCte());
		n.setChaveNFE(itemDuplicataTransporte.getChave());
		n.setIndicadorEmitente((short) 1);
		n.setUfPrestacao(itemDuplicataTransporte.getUfPrestacao());
		n.setNaturezaFrete(itemDuplicataTransporte.getNaturezaFrete());
		n.setTransportador(getTransportador(itemDuplicataTransporte));
		n.setCidadeOrigem(itemDuplicataTransporte.getCidadeOrigem());
		n.setCidadeDestino(itemDuplicataTransporte.getCidadeDestino());
		return n;
	}

	/**
	 * Linear scan of a raw list, casting each element. Returns the first item whose product equals
	 * the given one, or null when none matches or the list is empty.
	 */
	private ItemNotaTerceiros procurarItemNotaProduto(List list, Produto prod) {
		for (Object o : list) {
			ItemNotaTerceiros i = (ItemNotaTerceiros) o;
			if (i.getProduto().equals(prod))
				return i;
		}
		return null;
	}

	private void buildItens(NotaFiscalTerceiros nf) throws ExceptionService, ExceptionCFOPNotFound, ExceptionParametrizacaoCtbModFiscalNotFound {

		// verifica se o produto já foi incluido na nota
		// e reaproveita o item existente.
		ItemNotaTerceiros i = null;
		// When the note already holds an item for this product, that item is overwritten rather
		// than a second one being added.
		i = procurarItemNotaProduto(nf.getItemNotaTerceiros(), itemDuplicataTransporte.getProduto());

		if (i == null) {
			// insere novo item
			i = new ItemNotaTerceiros();
			// A new item gets a new fiscal-book record, and the record points back to the item.
			nf.getItemNotaTerceiros().add(i);
			i.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
			i.getItemNotaLivroFiscal().setItemNotaTerceiros(i);
		}

		i.setNotaFiscalTerceiros(nf);
		i.setCentroEstoque(AuxStandardMethodsNF.getCentroEstoquePadrao(itemDuplicataTransporte.getDuplicataTransporte().getEmpresa()));
		i.setProduto(itemDuplicataTransporte.getProduto());
		i.setNaturezaOperacao(itemDuplicataTransporte.getNaturezaOperacao());
		i.setModeloFiscal(itemDuplicataTransporte.getModeloFiscal());
		i.setGerarFinanceiro(i.getModeloFiscal().getGerarFinanceiro());
		i.setIndicadorTotal((short) 1);
		// The item is always one unit priced at the informed CTe value. For example, 150.00 gives
		// quantity 1, product value 150.00 and unit price 150.00.
		i.setQuantidadeTotal(1.0);
		i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
		i.setVrProduto(itemDuplicataTransporte.getValorInformadoCte());
		i.setValorUnitario(itemDuplicataTransporte.getValorInformadoCte());

		i.getItemNotaLivroFiscal().setFreteIcmsST(itemDuplicataTransporte.getValorFreteST());
		i.getItemNotaLivroFiscal().setBaseCalcIcmsFreteST(itemDuplicataTransporte.getBcFreteST());

		// Rates are looked up with the company's own state and the service-provision state taken
		// from the duplicate item.
		AuxStandardMethodsNF.findAndSetAliquotasCont(i, itemDuplicataTransporte.getNaturezaOperacao(), nf.getEmpresa(), nf.getUnidadeFatFornecedor(), nf.getEmpresa().getPessoa().getEndereco()
				.getCidade().getUf(), itemDuplicataTransporte.getUfPrestacao());
		// Called last because the grade copies the quantity, unit value, fiscal model and note
		// that were set above.
		buildGrades(i);
	}

	/**
	 * Fails with ExceptionService when the product has no first color grade or no single lot. No
	 * grade is built in either case.
	 */
	private void buildGrades(ItemNotaTerceiros itemNF) throws ExceptionService {
		GradeCor gc = AuxStandardMethodsNF.getFirstGradeCor(itemNF.getProduto());
		LoteFabricacao lote = AuxStandardMethodsNF.getLoteUnico(itemNF.getProduto());
		if (gc == null)
			throw new ExceptionService("Produto sem grades definidas: " + itemNF.getProduto());
		if (lote == null)
			throw new ExceptionService("Produto sem lote unico: " + itemNF.getProduto());
		GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
		g.setQuantidade(itemNF.getQuantidadeTotal());
		g.setValorCusto(itemNF.getValorUnitario());
		g.setMovimentacaoFisica(itemNF.getModeloFiscal().getMovimentacaoFisica());
		g.setDataEntradaSaida(itemNF.getNotaFiscalTerceiros().getDataEntrada());
		g.setLoteFabricacao(lote);
		g.setGradeCor(gc);
		g.setItemNotaTerceiros(itemNF);
		// Clearing first leaves a reused item with exactly one grade.
		itemNF.getGrade().clear();
		itemNF.getGrade().add(g);
	}

	private void buildLancCentroCusto(NotaFiscalTerceiros nf) {
		AuxStandardMethodsNF.gerarLancCentroCusto(nf, itemDuplicataTransporte.getCentroCusto());
	}

	/**
	 * Both values are boxed Doubles, so a null ICMS on either side fails when unboxed. Only the
	 * first item of the note is changed.
	 */
	private void verificaAjustaIcms(NotaFiscalTerceiros nf) {

		Double vlrIcms = nf.getValoresNfTerceiros().getValorIcms();
		Double vlrIcmsInf = itemDuplicataTransporte.getValorIcms();
		// For example, computed 12.00 and informed 13.50 give a difference of 1.50.
		Double dif = vlrIcmsInf - vlrIcms;
		ItemNotaTerceiros item = nf.getItemNotaTerceiros().get(0);
		// Shifts the item's ICMS by the difference only when the informed ICMS is positive.
		if (vlrIcmsInf > 0.0)
			item.getItemNotaLivroFiscal().setVrIcms(item.getItemNotaLivroFiscal().getVrIcms() + dif);
		
		// Applies whenever the non-creditable ICMS is positive, even if the informed ICMS is zero.
		// With computed 12.00, informed 0 and non-creditable 12.00, the difference is -12.00 and
		// the non-creditable value becomes 0.
		if (item.getItemNotaLivroFiscal().getVrIcmsSemAprov() > 0)
			item.getItemNotaLivroFiscal().setVrIcmsSemAprov(item.getItemNotaLivroFiscal().getVrIcmsSemAprov() + dif);
	}
	
}
