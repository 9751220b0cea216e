/*
 * Exposes three service operations that read their inputs from a CoreRequestContext by attribute
 * key and pass them to helper utilities. apurarValoresCooperado builds per-person balances for a
 * period from cooperative members' titles. geracaoArquivoX8 writes an apuração to a file.
 * salvarAndGerarBaixas builds payment and receipt settlement groups, persists whichever are
 * non-empty, links them to the apuração and then saves the apuração itself.
 */
package selverio.service.impl.notafiscalpropria.importarnfexml;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ApuracaoValoresCooperados;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.TipoCooperado;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class CoreServiceApuracaoValoresCooperado extends CoreService{

	/**
	 * Each constant equals the name of the method it refers to.
	 */
	public static final String APURAR_VALORES_COOPERADO = "apurarValoresCooperado";
	public static final String GERACAO_ARQUIVO_X8 = "geracaoArquivoX8";
	public static final String SALVAR_AND_GERAR_BAIXA = "salvarAndGerarBaixas";
	
	@SuppressWarnings("rawtypes")
	public List apurarValoresCooperado(CoreRequestContext request) throws ExceptionService{
		Date periodoInicial = (Date) request.getAttribute("periodoInicial");
		Date periodoFinal   = (Date) request.getAttribute("periodoFinal");
		Empresa empresa		= (Empresa) request.getAttribute("empresa");
		OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
		
		TipoCooperado tipoCooperado = (TipoCooperado) request.getAttribute("tipoCooperado");
		
		// Titles due inside the period are summed per person first; titles due before
		// periodoInicial that are not fully settled are added next, and overdue payables also get
		// a penalty of saldo × percMulta / 100 (a saldo of 200.0 at 2% gives 4.0).
		return new UtilityApuracaoValoresCooperados().apuracarValoresCooperadoPorPeriodo(periodoInicial,periodoFinal,empresa,tipoCooperado, opcoesFinanceiras);
	}
	
	public void geracaoArquivoX8(CoreRequestContext request) throws IOException, ExceptionService{
		ApuracaoValoresCooperados vo =(ApuracaoValoresCooperados) request.getAttribute("apuracaoValoresCooperados");
		File file = (File) request.getAttribute("file");
		
		new UtilityGeracaoArquivoX8().gerarArquivoX8(file,vo);
	}
	
	public Object salvarAndGerarBaixas(CoreRequestContext request)
			throws ExceptionDatabase {
		ApuracaoValoresCooperados vo = (ApuracaoValoresCooperados) request
				.getAttribute("vo");
		OpcoesFinanceiras opcoesFinanceiras = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
		EmpresaFinanceiro empresaFinanceira = (EmpresaFinanceiro) request.getAttribute("empresaFinanceira");
		// The map must hold both BAIXA_PAGAMENTO and BAIXA_RECEBIMENTO; a missing key yields null,
		// and the isEmpty check below then throws NullPointerException.
		HashMap hash = new UtilityGerarBaixasApuracaoValores().gerarBaixaRecebimentoAndPagamento(vo, opcoesFinanceiras, empresaFinanceira);

		GrupoDeBaixa pagamento = (GrupoDeBaixa) hash.get("BAIXA_PAGAMENTO");
		GrupoDeBaixa recebimento = (GrupoDeBaixa) hash.get("BAIXA_RECEBIMENTO");
		
		// Only groups with at least one settlement are saved and attached; an empty group leaves
		// the apuração's existing link as it was.
		if (!pagamento.getBaixaTitulo().isEmpty()) {
			pagamento = (GrupoDeBaixa) CoreDAOFactory.getInstance()
					.getDAOGrupoDeBaixaTitulo().saveOrUpdate(pagamento);
			vo.setGrupoBaixaPagamento(pagamento);
		}
		
		if (!recebimento.getBaixaTitulo().isEmpty()) {
			recebimento = (GrupoDeBaixa) CoreDAOFactory.getInstance().getDAOGrupoDeBaixaTitulo().saveOrUpdate(recebimento);
			vo.setGrupoBaixaRecebimento(recebimento);
		}
		
		
		// The apuração is saved after the groups so that it refers to the already-saved instances;
		// the caller receives the object returned by saveOrUpdate.
		vo = (ApuracaoValoresCooperados) CoreDAOFactory.getInstance().getDAOApuracaoValoresCooperados().saveOrUpdate(vo);
		return vo;
	}
	
	
	
}
