/*
 * Service entry points that build per-client assessment items and issue RPS documents for them.
 * Each method casts its inputs from request attributes and delegates to helper classes of this
 * package. UtilCalculoApuracaoVlrContSistemas builds ItemGrupoApuracaoVlrContSistemas items with
 * monthly, reimbursement, other-service, credit/debit and sales values. UtilCalculoOutrosServicos
 * prices a single contact record. UtilGerarRPS builds the RPS objects that gerarRPSMensal stores
 * back on an item.
 */
package selverio.service.impl.apuracaovlrcontato;

import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionCalculoPisCofins;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemGrupoApuracaoVlrContSistemas;
import selverio.model.vo.NaturezaOperacaoRps;
import selverio.model.vo.OpcoesFaturamentoNFSe;
import selverio.model.vo.RegimeEspecialTributacaoRPS;
import selverio.model.vo.RelPessoaContato;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceApuracaoVlrContSistemas extends CoreService{

	/**
	 * Each constant equals the name of one of the five public methods below.
	 */
	public static final String FIND_DADOS_APURACAO = "findDadosApuracao";
	public static final String FIND_DADOS_AP_VALORES_CLIENTES_ESPECIFICOS = 
			"findDadosApValoresClienteEspecificos";
	public static final String FIND_DADOS_APURACAO_POR_CLIENTE_FINANCEIRO = 
			"findDadosApuracaoPorClienteFinanceiro";
	public static final String CALCULAR_VALOR_RELACIONAMENTO = "calcularValorRelacionamento";
	public static final String GERAR_RPS_MENSAL = "gerarRPSMensal";
	
	public List findDadosApuracao(CoreRequestContext request) throws ExceptionDatabase,
			ExceptionService {
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Date dataLimite = (Date) request.getAttribute("dataLimite");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		
		// This check runs first and throws ExceptionService if any finalized contact in the period
		// has procedência type 3, so no items are built in that case.
		new UtilCalculoApuracaoVlrContSistemas().validarAtendimentosADefinir(dataInicial,dataFinal);
		return new UtilCalculoApuracaoVlrContSistemas().findDadosApuracao(dataInicial,dataFinal,dataLimite,empresa);
	}
	
	public List findDadosApValoresClienteEspecificos(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Date dataLimite = (Date) request.getAttribute("dataLimite");
		List clientes = (List) request.getAttribute("clientes");
		// Runs the same pre-check as findDadosApuracao, but builds items only for the
		// ClienteFinancContSistemas objects in the "clientes" list; a null list fails when the
		// loop iterates it.
		new UtilCalculoApuracaoVlrContSistemas().validarAtendimentosADefinir(dataInicial,dataFinal);
		return new UtilCalculoApuracaoVlrContSistemas().findDadosApuracao(dataInicial,dataFinal,dataLimite,clientes);
	}
	
	public Object findDadosApuracaoPorClienteFinanceiro(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Date dataLimite = (Date) request.getAttribute("dataLimite");
		ItemGrupoApuracaoVlrContSistemas item = (ItemGrupoApuracaoVlrContSistemas) request.getAttribute("itemApuracao");

		// Unlike the two list methods, no pre-check runs here; the passed item is refilled and
		// returned.
		return new UtilCalculoApuracaoVlrContSistemas().findDadosApuracaoPorCliente(dataInicial,dataFinal, dataLimite, item);
		
		
	}
	

	public Object calcularValorRelacionamento(CoreRequestContext request) { 
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		RelPessoaContato relPessoaContato = (RelPessoaContato) request.getAttribute("relPessoaContato");
		// Only the contact record and the period are used; the result comes straight from
		// UtilCalculoOutrosServicos.
		return new UtilCalculoOutrosServicos().calcularValorRelacionamento(relPessoaContato, dataInicial, dataFinal);
	}
	
	
	public Object gerarRPSMensal(CoreRequestContext cq) throws ExceptionService, ExceptionCalculoPisCofins {
		ItemGrupoApuracaoVlrContSistemas itemGrupo = (ItemGrupoApuracaoVlrContSistemas) cq.getAttribute("itemGrupo");
		CondicoesPagamento condicoesPagamento = (CondicoesPagamento) cq.getAttribute("condicoesPagamento");
		NaturezaOperacaoRps naturezaOperacaoRps = (NaturezaOperacaoRps) cq.getAttribute("naturezaOperacaoRps");
		Short modoArredondamento = (Short) cq.getAttribute("modoArredondamento");
		RegimeEspecialTributacaoRPS regimeEspecialTributacaoRPS = (RegimeEspecialTributacaoRPS) cq.getAttribute("regimeEspecialTributacao");
		Empresa emp = (Empresa) cq.getAttribute("empresa");
		OpcoesFaturamentoNFSe opcoesFaturamentoNFSe = (OpcoesFaturamentoNFSe) cq.getAttribute("opcoesFaturamentoNFSe");
		
		// A monthly RPS is needed when either the monthly or the other-services value is positive;
		// for example, monthly 0 and other services 50 still produce one.
		if (itemGrupo.getValorMensal() > 0
				|| itemGrupo.getValorOutrosServicos() > 0) {
				// The RPS is rebuilt only when none exists or its NFS-e number is missing or not
				// positive. One that already carries a positive NFS-e number is kept.
				if (itemGrupo.getRpsMensal() == null 
						|| itemGrupo.getRpsMensal().getNumeroNFse()==null 
						|| itemGrupo.getRpsMensal().getNumeroNFse() <= 0) {
					itemGrupo.setRpsMensal(new UtilGerarRPS().getRpsMensal(itemGrupo, condicoesPagamento, 
																											naturezaOperacaoRps, emp, 
																											modoArredondamento, 
																											regimeEspecialTributacaoRPS, opcoesFaturamentoNFSe));
				} 
		}	
		// The sales RPS follows the same rule, driven only by valorVenda.
		if (itemGrupo.getValorVenda() > 0) {
			if (itemGrupo.getRpsVenda() == null
					|| itemGrupo.getRpsVenda().getNumeroNFse() == null
					|| itemGrupo.getRpsVenda().getNumeroNFse() <= 0) {
				itemGrupo.setRpsVenda(new UtilGerarRPS().getRpsVendas(itemGrupo, condicoesPagamento,  naturezaOperacaoRps, emp, modoArredondamento, regimeEspecialTributacaoRPS, opcoesFaturamentoNFSe));
			}
		}
		// Returns the same item object the caller passed, now holding any newly built RPS.
		return itemGrupo;
		
	}
	
}
