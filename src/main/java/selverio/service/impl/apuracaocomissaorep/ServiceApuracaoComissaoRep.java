/*
 * Exposes the sales representative commission operations as request handlers. Each public method
 * reads named attributes from a CoreRequestContext and casts them to the expected types.
 * Calculation, title regeneration and per-service-order work are handed to
 * UtilApuracaoComissaoRep, and the date check goes to a DAO. The delete, save and
 * order-recalculation methods persist through CoreService and the DAOs directly, in a fixed order.
 */
package selverio.service.impl.apuracaocomissaorep;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ApuracaoComissaoRepresentante;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.Expedicao;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.LancamentoComissaoRepresentante;
import selverio.model.vo.OpcoesFaturamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OpcoesGerenciais;
import selverio.model.vo.OpcoesInspecaoVeicular;
import selverio.model.vo.OrdemServicoInspecao;
import selverio.model.vo.Pedido;
import selverio.model.vo.Representante;
import selverio.model.vo.Titulo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.utilities.CoreUtilityFactory;

public class ServiceApuracaoComissaoRep extends CoreService {

	/**
	 * Each constant spells the name of a public method of this class exactly, so keep the two in
	 * step when renaming either.
	 */
	public static final String CALCULAR_COMISSAO_REPRESENTANTE = "calcularComissaoRepresentante";
	public static final String CALCULAR_COMISSAO_REPRESENTANTE_LOTE = "calcularComissaoRepresentanteLote";
	public static final String VALIDAR_DATA_APU_COMISSAO = "validarDataApuracaoComissao";
	public static final String DELETAR_APURACAO_COMISSAO_REPRESENTANTE = "deletarApuracaoComissaoRepresentante";
	public static final String REGERAR_TITULO_COMISSAO_REPRESENTANTE = "regerarTituloComissaoRepresentante";
	public static final String SALVAR_APURACAO_E_GERAR_LANC_DEBITO = "salvarApuracaoEGerarLancDebito"; 
	public static final String GERAR_APURACAO_COMISSAO_REPRESENTANTE_POR_OS = "gerarApuracaoComissaoRepresentantePorOS"; 
	public static final String VALIDA_APURACAO_COMISSAO_REPRESENTANTE_POR_OS = "validaApuracaoComissaoRepresentantePorOS"; 
	public static final String SALVAR_RECALC_PEDIDOS_COMISSAO = "salvarRecalcPedidosComissao"; 

	/**
	 * Calculates one representative's commission for a period. An attribute of the wrong type
	 * fails its cast with ClassCastException before any calculation starts.
	 */
	public ApuracaoComissaoRepresentante calcularComissaoRepresentante(
			CoreRequestContext request) {
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Date dataVenc = (Date) request.getAttribute("dataVenc");
		Representante representante = (Representante) request
				.getAttribute("representante");
		OpcoesFinanceiras opcoes = (OpcoesFinanceiras) request
				.getAttribute("opcoes");
		Empresa emp = (Empresa) request.getAttribute("empresa");
		EmpresaFinanceiro empresaFinanceiro = (EmpresaFinanceiro) request.getAttribute("empresaFinanceiro");
		Short gerarTitulo = (Short) request.getAttribute("gerarTitulo");
		Short titulosPercComissaoZero = (Short) request.getAttribute("titulosPercComissaoZero");
		OpcoesGerenciais opcoesGerenciais = (OpcoesGerenciais) request.getAttribute("opcoesGerenciais");

		return new UtilApuracaoComissaoRep().calcularValores(representante, dataInicial, dataFinal, dataVenc, emp, gerarTitulo, opcoes, titulosPercComissaoZero, empresaFinanceiro, opcoesGerenciais);
	}
	
	/**
	 * Takes the same inputs as the single-representative version except that no representative is
	 * read, so the batch calculation in UtilApuracaoComissaoRep decides which representatives to
	 * cover and returns a list.
	 */
	public List<ApuracaoComissaoRepresentante> calcularComissaoRepresentanteLote(CoreRequestContext request) {
		
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date)request.getAttribute("dataFinal");
		Date dataVenc = (Date)request.getAttribute("dataVenc");
		OpcoesFinanceiras opcoes = (OpcoesFinanceiras)request.getAttribute("opcoes");
		Empresa emp = (Empresa)request.getAttribute("empresa");
		EmpresaFinanceiro empresaFinanceiro = (EmpresaFinanceiro) request.getAttribute("empresaFinanceiro");
		Short gerarTitulo = (Short) request.getAttribute("gerarTitulo");
		Short titulosPercComissaoZero = (Short) request.getAttribute("titulosPercComissaoZero");
		OpcoesGerenciais opcoesGerenciais = (OpcoesGerenciais) request.getAttribute("opcoesGerenciais");
		
		
		return new UtilApuracaoComissaoRep().calcularComissaoRepresentanteLote(dataInicial, dataFinal, dataVenc, emp, gerarTitulo, opcoes, titulosPercComissaoZero, empresaFinanceiro, opcoesGerenciais);
	}

	/**
	 * The keys here differ from the calculation methods (dataIn, dataFim and rep rather than
	 * dataInicial, dataFinal and representante), so callers must use these exact names.
	 */
	public Boolean validarDataApuracaoComissao(CoreRequestContext request) {
		Date dataInicial = (Date) request.getAttribute("dataIn");
		Date dataFinal = (Date) request.getAttribute("dataFim");
		Representante representante = (Representante)request.getAttribute("rep");
		
		return CoreDAOFactory.getInstance().getDAOApuracaoComissaoRep().validarDataApuracaoComissao(dataInicial, dataFinal, representante);					
	}

	public void deletarApuracaoComissaoRepresentante(CoreRequestContext request) throws ExceptionService {

		ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) request.getAttribute("apuracaoComissaoRepresentante");

		// Entries are unlinked from the assessment and saved first, so they are written without
		// the reference before the assessment row is deleted.
		List<LancamentoComissaoRepresentante> lista = new ArrayList<LancamentoComissaoRepresentante>();
		// A null entry list is allowed and simply produces an empty batch save.
		if (vo.getLancamentosComissaoRepresentante()!=null) {
			for (LancamentoComissaoRepresentante l : vo.getLancamentosComissaoRepresentante()) {
				l.setApuracaoComissaoRepresentante(null);
				lista.add(l);
			}
		}
		
		CoreService.saveOrUpdateCollection(lista);
		// The assessment's collection is emptied before the delete so that the already-saved
		// entries are no longer attached to it when it is removed.
		vo.setLancamentosComissaoRepresentante(new ArrayList<LancamentoComissaoRepresentante>());
		CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAOApuracaoComissaoRep(), vo);

	}

	/**
	 * Regenerates the payable title for an existing assessment using the due date and financial
	 * options from the request.
	 */
	public ApuracaoComissaoRepresentante regerarTituloComissaoRepresentante(CoreRequestContext request) {
		
		ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) request.getAttribute("apuracaoComissaoRepresentante");
		Date dataVenc = (Date) request.getAttribute("dataVenc");
		OpcoesFinanceiras opcoes = (OpcoesFinanceiras) request.getAttribute("opcoes");
		Short gerarTitulo = (Short) request.getAttribute("gerarTitulo");
		EmpresaFinanceiro empresaFinanceiro = (EmpresaFinanceiro) request.getAttribute("empresaFinanceiro");
		OpcoesGerenciais opcoesGerenciais = (OpcoesGerenciais) request.getAttribute("opcoesGerenciais");
		
		return new UtilApuracaoComissaoRep().regerarTitulo(vo, gerarTitulo, opcoes, dataVenc, empresaFinanceiro, opcoesGerenciais);
	}

	public ApuracaoComissaoRepresentante salvarApuracaoEGerarLancDebito(CoreRequestContext request) throws ExceptionService {
		
		ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) request.getAttribute("apuracaoComissaoRepresentante");
		LancamentoComissaoRepresentante lanc = (LancamentoComissaoRepresentante) request.getAttribute("lancamentoDebito");
		
		// The debit entry is saved before the assessment. Only the assessment's saved instance is
		// returned; the entry's save result is discarded, so callers still hold the object they
		// passed in.
		CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOLancamentoComissaoRepresentante(), lanc);
		vo = (ApuracaoComissaoRepresentante) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOApuracaoComissaoRep(), vo);

		return vo;
	}
	
	
	/**
	 * The financial options are read under the key opcoesFinanceira, not opcoes as in the other
	 * methods.
	 */
	public ApuracaoComissaoRepresentante gerarApuracaoComissaoRepresentantePorOS(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
		
		OrdemServicoInspecao os = (OrdemServicoInspecao) request.getAttribute("ordemServico");
		Representante representante = (Representante) request.getAttribute("representante");
		OpcoesFinanceiras opcoesFinanciera = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceira");
		OpcoesInspecaoVeicular opcoesInsp = (OpcoesInspecaoVeicular) request.getAttribute("opcoesInspecaoVeicular");
				
		return new UtilApuracaoComissaoRep().gerarApuracaoComissaoRepresentantePorOS(os, representante, opcoesFinanciera, opcoesInsp);
	}
	
	
	/**
	 * Passes the title to UtilApuracaoComissaoRep and returns its verdict on the per-service-order
	 * assessment.
	 */
	public Boolean validaApuracaoComissaoRepresentantePorOS(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
		
		Titulo titulo = (Titulo) request.getAttribute("titulo");
		return new UtilApuracaoComissaoRep().validaApuracaoPorOS(titulo);
	}
	
	@SuppressWarnings("unchecked")
	public Boolean salvarRecalcPedidosComissao(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
		
		List<Pedido> pedidos = (List<Pedido>) request.getAttribute("pedidos");
		OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) request.getAttribute("opcoesFaturamento");
		
		// For each order: recalculate its values, save it, then copy its commission percentage and
		// representative onto every item of each shipment's own invoice. For example, an order
		// with percComissao 5.0 and two invoiced shipments sets 5.0 on all items of both invoices.
		// A null pedidos list throws NullPointerException.
		for (Pedido pedido : pedidos) {
			
			CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(pedido, opcoesFaturamento);
			// Reassigning pedido to the saveOrUpdate result means the percentage and shipments
			// used below come from the saved instance.
			pedido = (Pedido) CoreDAOFactory.getInstance().getDAOPedido().saveOrUpdate(pedido);
			
			Double perc = pedido.getPercComissao();
			
			for (Expedicao exp: pedido.getExpedicao()) {
				
				// Shipments without their own invoice are skipped. The invoice's titles are
				// recalculated only after all its items carry the new percentage, and the invoice
				// is saved last.
				if(exp.getNotaFiscalPropria()!=null) {
					for (ItemNotaFiscalPropria item :exp.getNotaFiscalPropria().getItensNotaPropria()) {
						
						item.setPercComissao(perc);
						item.setRepresentante(pedido.getRepresentante());
					}
					
					CoreUtilityFactory.getUtilityTitulos().atualizarRecalcComissaoTitulosNFBasePedido(exp.getNotaFiscalPropria(), exp.getNotaFiscalPropria().getTitulos());
					CoreDAOFactory.getInstance().getDAONotaFiscalPropria().saveOrUpdate(exp.getNotaFiscalPropria());
				}
			}
			
		}
		// The method returns true on every normal completion, so failures surface only as
		// exceptions.
		return true;
	}	

	

}
