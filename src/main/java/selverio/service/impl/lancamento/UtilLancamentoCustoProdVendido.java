/*
 * Posts the cost of goods sold recorded by an integration run. Both contabilizarCustoProdVendido
 * overloads do the same work, one for a list and one for a single record. criarLoteContabil
 * prepares a batch dated on the integration date for the given company, and getLancamentos builds
 * one entry per item. The batch is then attached back to the record instead of being returned. An
 * existing batch is reused but gets a fresh list, so its previous entries are dropped.
 */
package selverio.service.impl.lancamento;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Empresa;
import selverio.model.vo.IntegCustoProdVendidoData;
import selverio.model.vo.IntegCustoProdVendidoItem;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.tools.DateUtil;

class UtilLancamentoCustoProdVendido {

	HashMap hash = new HashMap();
	
	public void contabilizarCustoProdVendido(List<IntegCustoProdVendidoData> lista, Empresa empresa) throws ExceptionService {

		// Each record gets its own batch; an empty list does nothing.
		for (IntegCustoProdVendidoData i : lista) {

			LoteContabil lote = criarLoteContabil(i, i.getDataIntegracao(),empresa);
			List lancamentos = getLancamentos(i,lote);
			lote.setLancamentos(lancamentos);
			i.setLoteContabil(lote);
		}
	}
	
	public void contabilizarCustoProdVendido(IntegCustoProdVendidoData i, Empresa empresa) throws ExceptionService {

		LoteContabil lote = criarLoteContabil(i, i.getDataIntegracao(),empresa);
		List lancamentos = getLancamentos(i,lote);
		lote.setLancamentos(lancamentos);
		i.setLoteContabil(lote);
	}

	private LoteContabil criarLoteContabil(IntegCustoProdVendidoData vo, Date dataLancamento, Empresa empresa) {

		LoteContabil lote = vo.getLoteContabil();

		if (lote == null) {
			lote = new LoteContabil();
			lote.setLancamentos(new ArrayList<Lancamento>());
		} else
			lote.setLancamentos(new ArrayList<Lancamento>());

		lote.setDataLote(dataLancamento);
		lote.setEmpresa(empresa);
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setDataCadastro(new Date());
		lote.setIndicador(0);

		return lote;
	}
	
	private List getLancamentos(IntegCustoProdVendidoData i, LoteContabil lote) {
		List<Lancamento> lanc = new ArrayList<Lancamento>();

		// Items are not filtered: every item produces an entry, even one with a zero total, using
		// that item's own credit and debit accounts.
		for (IntegCustoProdVendidoItem ig : i.getIntegCustoProdVendItem()) {
			Lancamento found = null;

			found = new Lancamento();
			found.setDataCadastro(new Date());
			found.setGerado((short) 1);
			// The text names the product's identifier and name and the integration date.
			found.setHistorico("Lancamento gerado pelo custo do produto vendido pelo " + ig.getProduto().getIdentificador() + " - " + ig.getProduto().getNome() + " em " + DateUtil.dateToStr(i.getDataIntegracao()));
			found.setLoteContabil(lote);
			found.setDataLancamento(found.getLoteContabil().getDataLote());
			found.setPlanoContaCred(ig.getPcCredito());
			found.setPlanoContaDeb(ig.getPcDebito());
			found.setValor(ig.getValorTotal());

			lanc.add(found);

		}

		return lanc;
	}
}
