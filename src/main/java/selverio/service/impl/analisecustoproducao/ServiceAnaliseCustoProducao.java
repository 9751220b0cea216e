/*
 * Exposes production-cost analysis operations. Each reads its inputs from named CoreRequestContext
 * attributes, hands the work to a DAO or a helper class, and returns the result as Object.
 * Processing an analysis also records in an attached log who applied it and when. The other
 * operations gather cell occupation and collaborator hour and cost figures, or apportion hours,
 * where the kind of analysis selects real or simulated apportionment.
 */
package selverio.service.impl.analisecustoproducao;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AnaliseCustoProd;
import selverio.model.vo.AnaliseCustoProdLog;
import selverio.model.vo.Empresa;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceAnaliseCustoProducao extends CoreService{
	
	/**
	 * Each constant equals the name of one public method below, so renaming a method means
	 * changing its constant too.
	 */
	public static final String PROCESSAR_ANALISE_CUSTO_PRODUCAO ="processarAnaliseCustoProducao";
	public static final String PESQUISAR_HORAS_OCUPACAO_CELULAS_LP ="pesquisarHorasOcupacaoCelulasLP";
	public static final String PESQUISAR_HORAS_OCUPACAO_COLABORADOR ="pesquisarHorasOcupacaoColaborador";
	public static final String CALCULAR_HORA_CELULA_PROD ="calcularHoraCelulaProd";
	
	public Object processarAnaliseCustoProducao(CoreRequestContext cq) throws ExceptionDatabase{
		AnaliseCustoProd analiseCustoProd = (AnaliseCustoProd) cq.getAttribute("analiseCusto"); 
		Usuario usuario = (Usuario) cq.getAttribute("usuario");
		
		// The analysis is processed before the log is written, so a failure here leaves no log
		// entry for the run.
		CoreDAOFactory.getInstance().getDAOAnaliseCustoProd().processarAnaliseProducao(analiseCustoProd);
		
		//CADASTRO LOG DE PROCESSOS
		AnaliseCustoProdLog l = analiseCustoProd.getAnaliseCustoProdLog();
		// A log already attached to the analysis is reused and updated, so the analysis keeps one
		// log holding the latest date and user rather than gaining a new one each run.
		if(l == null)
			l = new AnaliseCustoProdLog();
		
		l.setAnaliseCustoProd(analiseCustoProd);
		l.setDataAplicacao(new Date());
		l.setUsuario(usuario);
		// The instance returned by saveOrUpdate is kept and set back on the analysis, so the
		// caller receives the persisted log.
		l = (AnaliseCustoProdLog) CoreDAOFactory.getInstance().getDAOAnaliseCustoProdLog().saveOrUpdate(l);
		
		analiseCustoProd.setAnaliseCustoProdLog(l);
		
		return analiseCustoProd;
	}

	public Object pesquisarHorasOcupacaoCelulasLP(CoreRequestContext cq) throws ExceptionDatabase{
		Date dataIn = (Date) cq.getAttribute("dataInicial");
		Date dataFim = (Date) cq.getAttribute("dataFinal");
		List valores = (List) cq.getAttribute("valores");				
		Empresa empresa = (Empresa) cq.getAttribute("empresa");
		return new UtilAnaliseCustoProducaoOcupCel().getAnaliseCustoCelulas(dataIn, dataFim, valores, empresa);
	}
	
	public Object pesquisarHorasOcupacaoColaborador(CoreRequestContext cq) throws ExceptionDatabase, ExceptionService{
		Date dataIn = (Date) cq.getAttribute("dataInicial");
		Date dataFim = (Date) cq.getAttribute("dataFinal");
		Empresa empresa = (Empresa) cq.getAttribute("empresa");
		List centroCusto = (List) cq.getAttribute("centroCusto");
		// Returns one AnaliseCustoHoraColab for each collaborator with no rescisões in the given
		// cost centres, filled with hour value, idle time and idle cost.
		return new UtilAnaliseCustoProducaoColab().getAnaliseCustoColab(dataIn, dataFim, empresa, centroCusto);
	}
	
	public Object calcularHoraCelulaProd(CoreRequestContext cq) throws ExceptionDatabase{
		List valoresContas = (List) cq.getAttribute("valoresContas");
		List valoresContasGer = (List) cq.getAttribute("valoresContasGer");
		List celulasProdutivas = (List) cq.getAttribute("celulasProdutivas");
		List colaboradores = (List) cq.getAttribute("colaboradores");
		List rateioOpcional = (List) cq.getAttribute("rateioOpcional");
		List analiseCelulas = (List) cq.getAttribute("analiseCelulas");
		
		Short tipoRatManutencao = (Short) cq.getAttribute("tipoRatManutencao"); //TIPO RATEIO DAS MANUTENCOES
		Short tipoAnalise = (Short) cq.getAttribute("tipoAnalise"); //TIPO DE ANALISE (REAL = 1, DEMAIS = SIMULAÇÃO)
		
		// tipoAnalise is unboxed here, so it must be present. 1 selects real apportionment and any
		// other value selects simulation; both receive the same seven arguments.
		if(tipoAnalise == 1)//ANALISE REAL
			return new UtilAnaliseCustoProducaoRateio().calcularRateioHoras(valoresContas, valoresContasGer, celulasProdutivas, colaboradores, rateioOpcional, tipoRatManutencao, analiseCelulas);
		else //ANALISE DE SIMULAÇÃO
			return new UtilAnaliseCustoProducaoRateioSimulacao().calcularRateioHoras(valoresContas, valoresContasGer, celulasProdutivas, colaboradores, rateioOpcional, tipoRatManutencao, analiseCelulas);
	}
}
