/*
 * Exposes the thirteenth-salary payroll steps as named operations: each public method reads typed
 * attributes from a CoreRequestContext, casts them, and hands them to
 * UtilApuracaoValoreDecimoTerceiro for lookups and record creation or to
 * UtilCalculoPagamentoDecimoTerceiro for averages and payroll items. Each string constant holds
 * the exact name of one of the public methods, so a renamed method needs its constant changed with
 * it. Only salvarFolhaDecimoTerceiro does its own work, summing each employee's items into a net
 * value before saving the whole year record.
 */
package selverio.service.impl.rh.apuracaovalordecimoterceiro;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Ano13oSalario;
import selverio.model.vo.Colaborador;
import selverio.model.vo.EventoColaborador;
import selverio.model.vo.ItemMovimentoFolhaDec;
import selverio.model.vo.Media13oSalarioColaborador;
import selverio.model.vo.Salario13oColaborador;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceApuracaoValorDecimoTerceiro extends CoreService{

	/**
	 * Values must match method names character for character; for example
	 * FIND_MEDIA_VARIAVEL_AP_DEC holds "findMediaVariavelApDc" and
	 * CALCULAR_MEDIA_DECIMO_TERCEIRO_VARIAVEL holds "calcularMediaDecimoTerceiro".
	 */
	public static final String FIND_COLABORADORES_ADD_DEC = "findColaboradoresAddDec";	

	public static final String FIND_PAGAMENTOS_13_EFETUADOS = "findPagamentosDecEfetuados";

	public static final String COLABORADORES_ATIVOS_SEM_DIREITO_REC_ADD_DEC = "colaboradoresAtivosSemDireitoAddDec";

	public static final String CREATE_DECIMO_TERCEIRO_SALARIO = "createDecimoTerceiroSalario";

	public static final String FIND_MEDIA_VARIAVEL_AP_DEC = "findMediaVariavelApDc";

	public static final String FIND_MEDIA_FIXA_AP_DEC = "findMediaFixaApDec";

	public static final String CALCULAR_MEDIA_DECIMO_TERCEIRO_VARIAVEL = "calcularMediaDecimoTerceiro";

	public static final String CALCULAR_MEDIA_DECIMO_TERCEIRO_FIXA = "calcularMediaDecimoTerceiroFixa";

	public static final String CALCULAR_LANCAMENTOS_ADD_DEC = "calcularLancamentosAddDec";

	public static final String CALCULAR_LANCAMENTO_PAG_DEC = "calcularLancamentoPagDec";

	public static final String CALCULAR_NOVO_VALOR_MEDIA = "calcularNovoValorMedia";

	public static final String FIND_COLABORADORES_PAGAMENTO_DECIMO_TERCEIRO = "findColaboradoresPagamentoDecimoTerceiro";

	public static final String SALVAR_FOLHA_DECIMO_TERCEIRO = "salvarFolhaDecimoTerceiro";

	public static final String FIND_VALOR_DESCONTO_ADD_DEC = "findValorDescontoAddDec";

	@SuppressWarnings("rawtypes")
	public List findColaboradoresAddDec(CoreRequestContext request){
		// Attributes are cast straight from the request, so a value of another type throws
		// ClassCastException and a missing one is passed on as null.
		Integer ano = (Integer) request.getAttribute("ano");
		Long idEmpresa = (Long) request.getAttribute("idEmpresa");
		Long eventoAddDec = (Long) request.getAttribute("eventoAddDec");
		Date dataPagamento = (Date) request.getAttribute("dataPagamento");

		// A new helper is built on every call, and this class keeps no state between requests.
		return new UtilApuracaoValoreDecimoTerceiro().findColaboradoresAdiantamentoDecimoTerceiro(ano, idEmpresa, eventoAddDec, dataPagamento);
	}

	@SuppressWarnings("rawtypes")
	public List findPagamentosDecEfetuados(CoreRequestContext request){
		Long idEmpresa = (Long) request.getAttribute("idEmpresa");
		Long eventoAddDec = (Long) request.getAttribute("eventoAddDec");
		Integer ano = (Integer) request.getAttribute("ano");

		return new UtilApuracaoValoreDecimoTerceiro().findPagamentoEfetuadoAdiantamentoDecimoTerceiro(ano, idEmpresa, eventoAddDec);
	}

	@SuppressWarnings("rawtypes")
	public List colaboradoresAtivosSemDireitoAddDec(CoreRequestContext request){
		Long idEmpresa = (Long) request.getAttribute("idEmpresa");
		Date dataPagamento = (Date) request.getAttribute("dataPagamento");
		Integer ano = (Integer) request.getAttribute("ano");

		return new UtilApuracaoValoreDecimoTerceiro().colaboradoresSemDireitoAddDec(ano, idEmpresa, dataPagamento);
	}

	@SuppressWarnings("rawtypes")
	public List createDecimoTerceiroSalario(CoreRequestContext request) throws ExceptionService{
		Date dataPrevisaoPagamento = (Date) request.getAttribute("dataPrevisaoPagamento");
		// colaboradores is a raw List, and its element type is left to createSalario13Colaborador.
		List colaboradores = (List) request.getAttribute("colaboradores");
		return new UtilApuracaoValoreDecimoTerceiro().createSalario13Colaborador(colaboradores, dataPrevisaoPagamento);
	}

	@SuppressWarnings("rawtypes")
	public List findMediaVariavelApDc(CoreRequestContext request) throws ExceptionService{
		Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
		Integer ano = (Integer) request.getAttribute("ano");
		return new UtilApuracaoValoreDecimoTerceiro().findMediaDecFerias(colaborador, ano);
	}

	@SuppressWarnings("rawtypes")
	public List findMediaFixaApDec(CoreRequestContext request){
		Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
		Date periodoFinal = (Date) request.getAttribute("periodoFinal");
		return new UtilApuracaoValoreDecimoTerceiro().findMediaFixaDecFerias(colaborador, periodoFinal);
	}

	public Media13oSalarioColaborador calcularMediaDecimoTerceiro(CoreRequestContext request) throws ExceptionService{
		// hash and media13 are passed on unchecked; the average is built entirely by
		// UtilCalculoPagamentoDecimoTerceiro.
		HashMap hash = (HashMap) request.getAttribute("hash");
		List media13 = (List) request.getAttribute("media13");
		return new UtilCalculoPagamentoDecimoTerceiro().calcularMediaDecimoTerceiro(hash, media13);
	}

	public Media13oSalarioColaborador calcularMediaDecimoTerceiroFixa(CoreRequestContext request) throws ExceptionService{
		Salario13oColaborador vo = (Salario13oColaborador) request.getAttribute("vo");
		EventoColaborador eventoColaborador = (EventoColaborador) request.getAttribute("eventoColaborador");
		List medias = (List) request.getAttribute("medias");
		return new UtilCalculoPagamentoDecimoTerceiro().createMedia13oSalarioColaborador(eventoColaborador, vo, medias);
	}

	public void calcularLancamentosAddDec(CoreRequestContext request) throws ExceptionService{
		Salario13oColaborador vo = (Salario13oColaborador) request.getAttribute("vo");
		// percCalculo must be stored as a Double; an Integer or Float attribute fails the cast.
		Double percCalculo = (Double) request.getAttribute("percCalculo");
		new UtilCalculoPagamentoDecimoTerceiro().itensLancamentosAdiantamentoDecimoTerceiro(vo, percCalculo);
	}

	public void calcularLancamentoPagDec(CoreRequestContext request) throws ExceptionService{
		Salario13oColaborador vo = (Salario13oColaborador) request.getAttribute("vo");
		Double percCalculo = (Double) request.getAttribute("percCalculo");
		new UtilCalculoPagamentoDecimoTerceiro().itensLancamentosPagamentoDecimoTerceiro(vo, percCalculo);
	}

	public Double calcularNovoValorMedia(CoreRequestContext request) throws ExceptionService{
		Media13oSalarioColaborador media = (Media13oSalarioColaborador) request.getAttribute("media");
		// Needs media, its salario13Colaborador and its tpCalculo all set, or a
		// NullPointerException follows; the salary's payment date is passed for both date
		// arguments.
		return new UtilCalculoPagamentoDecimoTerceiro().calcularEventoDecimoTerceiro(media.getSalario13Colaborador(), media.getTpCalculo().getEvento(),media.getReferencia(),media.getSalario13Colaborador().getDataPagamento(),media.getSalario13Colaborador().getDataPagamento());
	}

	@SuppressWarnings("rawtypes")
	public List findColaboradoresPagamentoDecimoTerceiro(CoreRequestContext request){
		Date dataPagamento = (Date)request.getAttribute("dataPagamento");
		Integer ano = (Integer)request.getAttribute("ano");
		Long idEmpresa = (Long)request.getAttribute("idEmpresa");
		return new UtilApuracaoValoreDecimoTerceiro().findColaboradoresPagamentoDecimoTerceiro(dataPagamento, ano, idEmpresa);
	}

	public Object salvarFolhaDecimoTerceiro(CoreRequestContext request) throws ExceptionService{
		Ano13oSalario vo = (Ano13oSalario) request.getAttribute("vo");

		// Net pay is recomputed for every employee on the year record before anything is saved,
		// replacing any earlier vrLiquido.
		for (Salario13oColaborador salario : vo.getSalario13oColaborador()) {
			// Sums stay unrounded while items are added; only the final difference is rounded.
			Double vlrProvento = 0.0;
			Double vlrDesconto = 0.0;
			Double vlrLiquido = 0.0;

			for(ItemMovimentoFolhaDec item : salario.getItemMovimentoFolha()){
				// Event type 0 counts as an earning and any other value as a deduction; a null
				// anywhere along this chain throws NullPointerException.
				if(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short)0)){
					vlrProvento += item.getValor();
				}else{
					vlrDesconto += item.getValor();
				}
			}

			// For example, earnings of 1500.00 and 250.10 with a deduction of 120.35 give 1750.10
			// - 120.35 = 1629.75.
			vlrLiquido =  ContatoFormatUtil.arrredondarNumero(vlrProvento - vlrDesconto, 2);
			salario.setVrLiquido(vlrLiquido);
		}

		// Saves through the Ano13oSalario DAO only after every net value is set, and returns
		// whatever simpleSave returns.
		return simpleSave(CoreDAOFactory.getInstance().getDAOAno13oSalario(), vo);
	}

	public void findValorDescontoAddDec(CoreRequestContext request) throws ExceptionService{
		Integer ano = (Integer)request.getAttribute("ano");
		Salario13oColaborador vo = (Salario13oColaborador)request.getAttribute("vo");
		// Both rounding attributes are read as Long, so they must be put in the request as Long
		// values.
		Long arredAnt = (Long)request.getAttribute("arredAnt");
		Long arredProx = (Long)request.getAttribute("arredProx");

		new UtilCalculoPagamentoDecimoTerceiro().lancamentoAdiantamentoDecimoTerceiro(vo, ano, arredAnt, arredProx);
	}
}
