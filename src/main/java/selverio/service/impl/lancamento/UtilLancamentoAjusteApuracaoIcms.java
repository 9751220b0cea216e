/*
 * Builds a one-entry accounting batch for an ICMS assessment adjustment. gerarLancamentos calls
 * criarLoteContabil, which either reuses the batch already linked to the adjustment after clearing
 * its entries or creates a new one. The batch is then stamped with the current date and the
 * company's result centre, and gets the single entry built by criarLancamento. That entry takes
 * its debit and credit accounts from the adjustment type, so both must be configured or an
 * ExceptionService stops the process before anything is added.
 */
package selverio.service.impl.lancamento;

import java.util.Date;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.AjusteApuracaoIcms;
import selverio.model.vo.Empresa;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;

class UtilLancamentoAjusteApuracaoIcms {

	public LoteContabil gerarLancamentos(AjusteApuracaoIcms ajusteApuracaoIcms, Empresa empresa) throws ExceptionService {
		
		LoteContabil lote = criarLoteContabil(ajusteApuracaoIcms,empresa);
		
		// The batch is returned only when it holds entries; otherwise callers get null.
		if (lote.getLancamentos() != null && !lote.getLancamentos().isEmpty())
			return lote;
		else
			return null;
	}
	
	
	private LoteContabil criarLoteContabil(AjusteApuracaoIcms ajusteApuracaoIcms, Empresa empresa) throws ExceptionService {
		LoteContabil lote = ajusteApuracaoIcms.getLoteContabil();
		
		if (lote == null) {
			lote = new LoteContabil();
		}else{
			// Clearing keeps the same list instance, so regenerating an adjustment replaces its
			// old entries rather than adding to them.
			lote.getLancamentos().clear();
		}
		
		lote.setDataLote(new Date());
		lote.setEmpresa(empresa);
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setDataCadastro(new Date());
		lote.setIndicador(0);
		
		lote.getLancamentos().add(criarLancamento(lote, ajusteApuracaoIcms));
		
		return lote;
	}


	private Lancamento criarLancamento(LoteContabil lote, AjusteApuracaoIcms ajusteApuracaoIcms) throws ExceptionService {

		if(ajusteApuracaoIcms.getTipoAjusteApIcms().getPlanoContaDebito()==null || ajusteApuracaoIcms.getTipoAjusteApIcms().getPlanoContaCredito()==null)
			throw new ExceptionService("Nenhum Plano de Conta de D\u00e9bito e Cr\u00e9dito encontrado para contabiliza\u00e7\u00e3o do Ajuste Apura\u00e7\u00e3o de ICMS. \n"
				+ "Verifique o Tipo Ajuste Apura\u00e7\u00e3o ICMS!");
		
		Lancamento lanc = new Lancamento();
		lanc.setLoteContabil(lote);
		// The entry date copies the batch date, which criarLoteContabil set to the current moment.
		lanc.setDataLancamento(lanc.getLoteContabil().getDataLote());
		lanc.setPlanoContaDeb(ajusteApuracaoIcms.getTipoAjusteApIcms().getPlanoContaDebito());
		lanc.setPlanoContaCred(ajusteApuracaoIcms.getTipoAjusteApIcms().getPlanoContaCredito());
		lanc.setHistoricoPadrao(null);
		lanc.setValor(ajusteApuracaoIcms.getValorAjuste());
		lanc.setHistorico("Valor de Ajuste Apura\u00e7\u00e3o de ICMS. " + ajusteApuracaoIcms.getDescricaoCompl());
		lanc.setDataCadastro(new Date());
		// 1 flags the entry as generated.
		lanc.setGerado(Short.parseShort("1"));
		
		return lanc;
	}



}
