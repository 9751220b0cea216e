/*
 * Picks active maintenance plans that are due and turns them into service orders. An accumulative
 * plan is due when an asset's latest reading passes its last-maintenance value plus the plan
 * limit. A periodic plan is due when its next date is reached today or falls in a date range. Each
 * due plan is wrapped in a PlanoManutencaoAtivoAtivo holding one AtivoTipoPontoControle per
 * qualifying asset, and gerarOrdemServicoPorPlano then builds one OrdemServico per asset and
 * executing sector, merging later plans into an order already built for the same pair. Each order
 * gets a closing or a diagnosis tree copied from pre-registered services, procedures and products,
 * depending on OpcoesManutencEquip. salvarGeracao and deleteGeracao persist or remove a whole
 * generation, and gerarListagemPlanoManutencao fills a Jasper listing from nested HQL queries.
 */
package selverio.service.impl.planomanutencaoativo;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AtivoDataUltimaManutencao;
import selverio.model.vo.AtivoTipoPontoControle;
import selverio.model.vo.Coleta;
import selverio.model.vo.CronogramaOrdemServico;
import selverio.model.vo.CronogramaPlanoManutencaoAtivo;
import selverio.model.vo.DiagnosticoOSAtivo;
import selverio.model.vo.DiagnosticoOSAtivoItens;
import selverio.model.vo.DiagnosticoOSAtivoServProc;
import selverio.model.vo.DiagnosticoOSAtivoServico;
import selverio.model.vo.Empresa;
import selverio.model.vo.Equipamento;
import selverio.model.vo.FechamentoOrdemServico;
import selverio.model.vo.GeracaoOrdemServicoPlanoManutencao;
import selverio.model.vo.LocalizacaoAtivo;
import selverio.model.vo.Nodo;
import selverio.model.vo.OpcoesManutencEquip;
import selverio.model.vo.OrdemServico;
import selverio.model.vo.OrdemServicoAlteracaoDataProgramacao;
import selverio.model.vo.OrdemServicoNecMateriais;
import selverio.model.vo.PlanoManutencaoAtivo;
import selverio.model.vo.PlanoManutencaoAtivoAtivo;
import selverio.model.vo.PreProcedimento;
import selverio.model.vo.PreProdutoPrevManutencao;
import selverio.model.vo.PreServicoProcedimento;
import selverio.model.vo.Procedimento;
import selverio.model.vo.ProdutoPrevManutencao;
import selverio.model.vo.ServicoProcedimento;
import selverio.model.vo.SetorExecutante;
import selverio.model.vo.SetorExecutanteServicos;
import selverio.model.vo.TipoPontoControle;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.tools.DateUtil;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Holds no fields: methods share state only through the objects passed between them and the
 * Hibernate session returned by CoreBdUtil, so all queries of one call run on that same session.
 */
class UtilPlanoManutencaoAtivo {
	
    /**
     * Due-plan search used for order generation. A null dataInicial means "due as of today";
     * otherwise both bounds are widened to whole days, so dataFinal must be non-null too. The
     * on-demand group is passed empty, so the result holds only accumulative and periodic entries.
     */
    @SuppressWarnings("unchecked")
	static List<PlanoManutencaoAtivoAtivo> findPlanoManutencaoExcedido(Date dataInicial,Date dataFinal, SetorExecutante setorExecutante, LocalizacaoAtivo localizacaoAtivo, Empresa empresaLogada,Short opcaoPesquisa) throws ExceptionService {
        // Only the start date is tested; a set start with a null end fails inside dateMaxMinTime
        // when Calendar.setTime gets null.
        if (dataInicial != null){
        	dataInicial = dateMaxMinTime(dataInicial,false);
            dataFinal = dateMaxMinTime(dataFinal,true);
        }    
        
        // Both lookups pre-filter at plan level: a plan is kept when at least one of its assets is
        // due, and the per-asset check happens later in buildPlanoManutencaoAtivoAtivo.
        List<PlanoManutencaoAtivo> planosAcumulativos = getPlanoManutencaoAcumulativos(setorExecutante, empresaLogada, localizacaoAtivo);
        List<PlanoManutencaoAtivo> planosPeriodicos = getPlanoManutencaoPeriodicos(dataInicial,dataFinal,setorExecutante, localizacaoAtivo, empresaLogada, opcaoPesquisa);
		// validar is true here, so each asset is rechecked on its own and assets that already have
		// an order with status 0 for the plan are left out.
		return clearPlanosSemAtivo(buildPlanoManutencaoAtivoAtivo(planosAcumulativos, planosPeriodicos, new LinkedList(), empresaLogada, localizacaoAtivo,dataInicial, dataFinal, true, opcaoPesquisa));
    }
   
    /**
     * Returns a new list, in the same order, with only the entries whose AtivoTipoPontoControle
     * list is non-empty; the input list is not changed. Assumes that list is never null.
     */
    public static List<PlanoManutencaoAtivoAtivo> clearPlanosSemAtivo(List<PlanoManutencaoAtivoAtivo> planos){
    	List<PlanoManutencaoAtivoAtivo> toReturn = new ArrayList<PlanoManutencaoAtivoAtivo>();
    	for (PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo : planos) {
			if(!planoManutencaoAtivoAtivo.getAtivoTipoPontoControle().isEmpty()){
				toReturn.add(planoManutencaoAtivoAtivo);
			}
		}
    	return toReturn ;
    }
    
   
	/**
	 * Copies the date and sets the hour, minute and second in the default time zone, leaving
	 * milliseconds as they were. For example, a time of 14:30:12.250 becomes 23:59:59.250 with
	 * isMax true, or 00:00:00.250 with isMax false.
	 */
	private static Date dateMaxMinTime(Date date, Boolean isMax) {
		Calendar calendar = Calendar.getInstance();
    	calendar.setTime(date);
    	if (isMax){
    		calendar.set(Calendar.HOUR_OF_DAY, 23);
    		calendar.set(Calendar.MINUTE, 59);
    		calendar.set(Calendar.SECOND, 59);
    	} else {
    		calendar.set(Calendar.HOUR_OF_DAY, 0);
    		calendar.set(Calendar.MINUTE, 0);
    		calendar.set(Calendar.SECOND, 0);
    	}
    	return calendar.getTime();
	}

	/**
	 * Active plans (ativo = 1) whose tipoControle id is the one bound as :acumulativo. The inner
	 * joins drop plans with no executing sector or no asset, and DISTINCT collapses the repeated
	 * rows those joins produce. Each optional filter clause is appended and bound under the same
	 * null test; the two must stay in step, because Hibernate rejects a named parameter that is
	 * bound but absent from the query, or present but unbound.
	 */
	private static List<PlanoManutencaoAtivo> getPlanoManutencaoAcumulativos(SetorExecutante setorExecutante, Empresa empresaLogada,LocalizacaoAtivo localizacaoAtivo) throws ExceptionService {		
    	String query = "SELECT DISTINCT p "	    				
    			+ "FROM PlanoManutencaoAtivo p "
    			+ "INNER JOIN p.setorExecutantesServicos s "
    			+ "INNER JOIN p.ativos a "
    			+ "WHERE p.tipoControle.identificador = :acumulativo "
    			+ "AND p.ativo = :ativo ";
    	if (empresaLogada != null) {
    		query += "AND p.empresa.identificador = :idEmpresa ";
    	}
    	if (setorExecutante != null){
    		query += "AND s.setorExecutante.identificador = :idSetorExecutante ";
    	}
    	// Keeps a plan when any one of its assets is in the location; getAtivos() on the returned
    	// plan still yields all of its assets.
    	if (localizacaoAtivo != null){
    		query += "AND a.ativo.localizacaoAtivo.identificador = :idLocalizacaoAtivo ";
    	}
    	
    	Session s = CoreBdUtil.getInstance().getSession();
    	
    	Query q = s.createQuery(query);
    	q.setShort("ativo", (short) 1);
    	q.setLong("acumulativo", 1L);
    	
    	if (empresaLogada != null)
    		q.setLong("idEmpresa", empresaLogada.getIdentificador());
    	if (setorExecutante != null)
    		q.setLong("idSetorExecutante", setorExecutante.getIdentificador());
    	if (localizacaoAtivo != null)
    		q.setLong("idLocalizacaoAtivo", localizacaoAtivo.getIdentificador());
    	
    	List<PlanoManutencaoAtivo> planosAcumulados = q.list();
		// The query result is narrowed to plans where at least one asset has passed its limit.
		return getPlanosLimitesExcedidos(planosAcumulados);		
	}

	/**
	 * For each plan and each linked asset, compares the accumulated value of the latest reading
	 * with the last-maintenance value plus the plan limit, using a strict greater-than. Example:
	 * last-maintenance value 1000 and limit 500 give a threshold of 1500, so a reading of 1501
	 * adds the plan and 1500 does not. An asset with no reading is skipped. Each plan is added at
	 * most once, in query order.
	 */
	private static List<PlanoManutencaoAtivo> getPlanosLimitesExcedidos(
			List<PlanoManutencaoAtivo> planosAcumulados) throws ExceptionService {
		List<PlanoManutencaoAtivo> planosLimitesExcedidos = new ArrayList<PlanoManutencaoAtivo>();
		for (PlanoManutencaoAtivo planoManutencaoAtivo : planosAcumulados) 
			for (AtivoDataUltimaManutencao ativoDataUltimaManutencao : planoManutencaoAtivo.getAtivos()){
				Coleta ultimaColeta = getUltimaColeta(planoManutencaoAtivo.getTipoPontoControle(), ativoDataUltimaManutencao.getAtivo());
				Integer valorUltimaManutencao = getValorUltimaManutencao(ativoDataUltimaManutencao.getAtivo(),planoManutencaoAtivo.getTipoPontoControle(), planoManutencaoAtivo);
				if (ultimaColeta != null && ultimaColeta.getValorAcumulado().intValue() > (valorUltimaManutencao.intValue() + planoManutencaoAtivo.getLimite().intValue())){
					if (!planosLimitesExcedidos.contains(planoManutencaoAtivo))
						planosLimitesExcedidos.add(planoManutencaoAtivo);
				}
			}
		return planosLimitesExcedidos;
	}

	/**
	 * Delegates to the reading service's "findColetaAnterior" operation with the asset and control
	 * point type as request attributes. Callers treat a null result as "no reading".
	 */
	private static Coleta getUltimaColeta(TipoPontoControle tipoPontoControle, Equipamento ativo) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("equipamento", ativo);
		request.setAttribute("tipoPontoControle", tipoPontoControle);
		return (Coleta) CoreServiceFactory.getServiceColeta().execute(request, "findColetaAnterior");
	}

	/**
	 * Returns valorColeta of the coletaLimite stored on the newest AtivoTipoPontoControle (highest
	 * identificador) for this asset, control point type and plan. With no such row it returns 0,
	 * so the first threshold is the limit alone: with limit 500, a reading above 500 counts as
	 * exceeded.
	 */
	private static Integer getValorUltimaManutencao(Equipamento ativo,TipoPontoControle tipoPontoControle, PlanoManutencaoAtivo planoManutencaoAtivo) {
		String query = "SELECT a.coletaLimite.valorColeta " +
				"FROM AtivoTipoPontoControle a " +
				"WHERE a.ativo.identificador = :idAtivo " +
				"AND a.tipoPontoControle.identificador = :idTipoPontoControle " +
				"AND a.planoManutencaoAtivoAtivo.planoManutencaoAtivo.identificador = :idPlanoManutencaoAtivo " +
				"AND a.identificador = (SELECT MAX(a2.identificador) " +
									   "FROM AtivoTipoPontoControle a2 " +
									   "WHERE a2.ativo.identificador = :idAtivo " +
									   "AND a2.tipoPontoControle.identificador = :idTipoPontoControle " +
									   "AND a2.planoManutencaoAtivoAtivo.planoManutencaoAtivo.identificador =:idPlanoManutencaoAtivo " +
									   ")";
		
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s.createQuery(query);
		q.setLong("idAtivo", ativo.getIdentificador());
		q.setLong("idTipoPontoControle", tipoPontoControle.getIdentificador());
		q.setLong("idPlanoManutencaoAtivo", planoManutencaoAtivo.getIdentificador());
		// The MAX subquery narrows the result to one row, so uniqueResult returns a single value
		// or null; the cast assumes valorColeta is mapped as an integer.
		Integer valorToReturn = (Integer) q.uniqueResult(); 
		if (valorToReturn != null)
			return valorToReturn;
		return 0 ;
	}

	/**
	 * Same query shape as getPlanoManutencaoAcumulativos, but it selects the tipoControle id bound
	 * as :periodico. It then keeps only plans with an asset due today or inside the range.
	 */
	private static List<PlanoManutencaoAtivo> getPlanoManutencaoPeriodicos(Date dataInicial,Date dataFinal,SetorExecutante setorExecutante, LocalizacaoAtivo localizacaoAtivo, Empresa empresaLogada, Short opcaoPesquisa) {
		String query = "SELECT DISTINCT p " 	    				
    			+ "FROM PlanoManutencaoAtivo p "
    			+ "INNER JOIN p.setorExecutantesServicos s "
    			+ "INNER JOIN p.ativos a "
    			+ "WHERE p.tipoControle.identificador = :periodico "
    			+ "AND p.ativo = :ativo ";
    	if (empresaLogada != null) {
    		query += "AND p.empresa.identificador = :idEmpresa ";
    	}
    	if (setorExecutante != null){
    		query += "AND s.setorExecutante.identificador = :idSetorExecutante ";
    	}
    	if (localizacaoAtivo != null){
    		query += "AND a.ativo.localizacaoAtivo.identificador =:idLocalizacaoAtivo";
    	}
    	
    	Session s = CoreBdUtil.getInstance().getSession();
    	
    	Query q = s.createQuery(query);
    	q.setShort("ativo", (short) 1);
    	q.setLong("periodico", 2L);
    	
    	if (empresaLogada != null)
			q.setLong("idEmpresa", empresaLogada.getIdentificador());
    	if (setorExecutante != null)
    		q.setLong("idSetorExecutante", setorExecutante.getIdentificador());
    	if (localizacaoAtivo != null)
    		q.setLong("idLocalizacaoAtivo", localizacaoAtivo.getIdentificador());
    	
    	List<PlanoManutencaoAtivo> planosPeriodicos = q.list();
    	return getPlanosPeriodicosExcedidos(planosPeriodicos,dataInicial,dataFinal,opcaoPesquisa);
	}

		
	/**
	 * Two modes. With no range, a plan is kept when some asset's last maintenance plus
	 * periodicidade days is today or earlier. With a range, verificaIntevaloDataUltimaManutencao
	 * is asked whether that due date, or a later one spaced by periodicidade, lands in the range.
	 * The last-maintenance date comes from the equipment DAO, which takes opcaoPesquisa, and falls
	 * back to the date stored on the plan-asset link.
	 */
	private static List<PlanoManutencaoAtivo> getPlanosPeriodicosExcedidos(
			List<PlanoManutencaoAtivo> planosPeriodicos,Date dataInicial,Date dataFinal, Short opcaoPesquisa) {
		List<PlanoManutencaoAtivo> planosExcedidos = new ArrayList<PlanoManutencaoAtivo>();
		if (dataInicial == null){
			for (PlanoManutencaoAtivo planoManutencaoAtivo : planosPeriodicos) 
				for (AtivoDataUltimaManutencao ativoDataUltimaManutencao : planoManutencaoAtivo.getAtivos()){
					Date dataUltimaManutencao = CoreDAOFactory.getInstance().getDAOEquipamento().getUltimaDataManutencao(planoManutencaoAtivo, ativoDataUltimaManutencao.getAtivo(), planoManutencaoAtivo.getEmpresa(), opcaoPesquisa);
					// Falls back to the link's own date when the DAO finds no maintenance.
					if (dataUltimaManutencao == null)		
						dataUltimaManutencao = ativoDataUltimaManutencao.getDataUltimaManutencao();	
					
					// Both sides are compared with the time removed, so "after or equal" means the
					// due day itself already counts. Example: periodicidade 30 makes the plan due
					// from the 30th day after the last maintenance onward.
					if (DateUtil.dataSemHora(new Date()).after( DateUtil.nextDays(DateUtil.dataSemHora(dataUltimaManutencao),planoManutencaoAtivo.getPeriodicidade().intValue()))|| 
						DateUtil.dataSemHora(new Date()).equals(DateUtil.nextDays(DateUtil.dataSemHora(dataUltimaManutencao), planoManutencaoAtivo.getPeriodicidade().intValue()))){ 						
						if (!planosExcedidos.contains(planoManutencaoAtivo))
							planosExcedidos.add(planoManutencaoAtivo);
					}		
				}
		}
		else
		{
			for (PlanoManutencaoAtivo planoManutencaoAtivo : planosPeriodicos) {
				for (AtivoDataUltimaManutencao ativoDataUltimaManutencao : planoManutencaoAtivo.getAtivos()){
					Date dataUltimaManutencao = CoreDAOFactory.getInstance().getDAOEquipamento().getUltimaDataManutencao(planoManutencaoAtivo, ativoDataUltimaManutencao.getAtivo(), planoManutencaoAtivo.getEmpresa(), opcaoPesquisa);
					// getDateUltimaManutencao applies the same DAO-then-link fallback as the
					// branch above before adding the periodicity.
					dataUltimaManutencao = DateUtil.nextDays(DateUtil.dataSemHora(getDateUltimaManutencao(ativoDataUltimaManutencao, dataUltimaManutencao)), planoManutencaoAtivo.getPeriodicidade().intValue());
					// Once the plan is in the list, its remaining assets skip the interval test.
					if (!planosExcedidos.contains(planoManutencaoAtivo)){
						if (verificaIntevaloDataUltimaManutencao(dataUltimaManutencao,dataInicial, dataFinal, planoManutencaoAtivo.getPeriodicidade())){
							planosExcedidos.add(planoManutencaoAtivo);
						}	
					}					
				}
			}
		}
		return planosExcedidos;
	}

	/**
	 * Inclusive on both bounds; Date.equals compares down to the millisecond.
	 */
	private static Boolean dateBetween(Date date, Date inicialTarget, Date finalTarget){
		if((date.equals(inicialTarget) || date.after(inicialTarget)) && (date.equals(finalTarget) || date.before(finalTarget))){
			return true;
		}
		return false;
	}

	/**
	 * Wraps each plan in a new PlanoManutencaoAtivoAtivo in this order: accumulative, periodic,
	 * then on-demand. The first two groups get per-asset AtivoTipoPontoControle lists and are
	 * filtered by clearPlanosSemAtivo before the third group is appended with empty lists. Those
	 * empty lists are why the on-demand entries survive here, and why a caller that filters the
	 * result again would drop them.
	 */
	static List<PlanoManutencaoAtivoAtivo> buildPlanoManutencaoAtivoAtivo(List<PlanoManutencaoAtivo> planosAcumulativos, List<PlanoManutencaoAtivo> planosPeriodicos,List<PlanoManutencaoAtivo> planosSobDemanda, Empresa empresaLogada,LocalizacaoAtivo localizacaoAtivo, Date dataInicial, Date dataFinal, Boolean validar, Short opcaoPesquisa) throws ExceptionService {
		List<PlanoManutencaoAtivoAtivo> planosToReturn = new ArrayList<PlanoManutencaoAtivoAtivo>();
		
		for (PlanoManutencaoAtivo planoManutencaoAtivo : planosAcumulativos) 
			planosToReturn.add(buildPlanoManutencaoAtivoAtivoInternal(planoManutencaoAtivo, empresaLogada, localizacaoAtivo, dataInicial, dataFinal, validar, opcaoPesquisa,true));
		
		for (PlanoManutencaoAtivo planoManutencaoAtivo : planosPeriodicos) {
			planosToReturn.add(buildPlanoManutencaoAtivoAtivoInternal(planoManutencaoAtivo, empresaLogada, localizacaoAtivo, dataInicial, dataFinal, validar, opcaoPesquisa,true));
		}
		// Runs before the on-demand entries are added, so only accumulative and periodic entries
		// with no qualifying asset are removed.
		planosToReturn = clearPlanosSemAtivo(planosToReturn);
		
		for (PlanoManutencaoAtivo planoManutencaoAtivo : planosSobDemanda) {
			planosToReturn.add(buildPlanoManutencaoAtivoAtivoInternal(planoManutencaoAtivo, empresaLogada, localizacaoAtivo, dataInicial, dataFinal, validar, opcaoPesquisa,false));
		}
		
		return planosToReturn;
	}

	/**
	 * Creates the entry stamped with the current time and the logged company. When
	 * setTipoPontoControle is true, its child list is filled by getAtivoTipoPontoControle, which
	 * receives the new entry so each child points back to it.
	 */
	private static PlanoManutencaoAtivoAtivo buildPlanoManutencaoAtivoAtivoInternal(PlanoManutencaoAtivo planoManutencaoAtivo, 
																																					Empresa empresaLogada, LocalizacaoAtivo localizacaoAtivo, Date dataInicial, Date dataFinal, 
																																					Boolean validar, Short opcaoPesquisa,boolean setTipoPontoControle) throws ExceptionService {
		PlanoManutencaoAtivoAtivo newPlanoManutencaoAtivoAtivo = new PlanoManutencaoAtivoAtivo();
		newPlanoManutencaoAtivoAtivo.setDataCadastro(new Date());
		newPlanoManutencaoAtivoAtivo.setEmpresa(empresaLogada);
		newPlanoManutencaoAtivoAtivo.setPlanoManutencaoAtivo(planoManutencaoAtivo);
		if(setTipoPontoControle){
			newPlanoManutencaoAtivoAtivo.getAtivoTipoPontoControle().addAll(getAtivoTipoPontoControle(planoManutencaoAtivo,empresaLogada, localizacaoAtivo,newPlanoManutencaoAtivoAtivo, dataInicial, dataFinal, validar, opcaoPesquisa));
		}
		return newPlanoManutencaoAtivoAtivo;
	}

	/**
	 * Builds one candidate per asset linked to the plan and keeps it according to the tipoControle
	 * id. For 2 it needs isValidPeriodico and no open order; for 1 it needs isValidAcumulativo and
	 * no open order; 3 always keeps it; any other id keeps nothing. With validar false, types 1
	 * and 2 keep every asset without running any check or query, because || short-circuits.
	 * existsOsAberta is queried only after the validity test passes.
	 */
	private static List<AtivoTipoPontoControle> getAtivoTipoPontoControle(PlanoManutencaoAtivo planoManutencaoAtivo,Empresa empresaLogada, LocalizacaoAtivo localizacaoAtivo,PlanoManutencaoAtivoAtivo newPlanoManutencaoAtivoAtivo, Date dataInicial, Date dataFinal, Boolean validar, Short opcaoPesquisa) throws ExceptionService {
		List<AtivoTipoPontoControle> toReturn = new ArrayList<AtivoTipoPontoControle>();
		for (AtivoDataUltimaManutencao ativoDataUltimaManutencao : planoManutencaoAtivo.getAtivos()) {
			AtivoTipoPontoControle ativoTipoPontoControle = new AtivoTipoPontoControle();
			ativoTipoPontoControle.setEmpresa(empresaLogada);
			ativoTipoPontoControle.setDataCadastro(new Date());
			ativoTipoPontoControle.setPlanoManutencaoAtivoAtivo(newPlanoManutencaoAtivoAtivo);
			ativoTipoPontoControle.setAtivo(ativoDataUltimaManutencao.getAtivo());
			ativoTipoPontoControle.setTipoPontoControle(planoManutencaoAtivo.getTipoPontoControle());
			// The latest reading is stored before validation; for type 1, isValidAcumulativo
			// replaces it and the control point type with the reading it fetches itself.
			if (planoManutencaoAtivo.getTipoPontoControle() != null){
				CoreRequestContext request = new CoreRequestContext();
				request.setAttribute("equipamento", ativoDataUltimaManutencao.getAtivo());
				request.setAttribute("tipoPontoControle", planoManutencaoAtivo.getTipoPontoControle());				
				Coleta coleta = (Coleta) CoreServiceFactory.getServiceColeta().execute(request, "findColetaAnterior");
				ativoTipoPontoControle.setColetaLimite(coleta);
			}
			if (planoManutencaoAtivo.getTipoControle().getIdentificador().longValue() == 2L){
				if (!validar || (isValidPeriodico(planoManutencaoAtivo, ativoDataUltimaManutencao, localizacaoAtivo, dataInicial, dataFinal, opcaoPesquisa)
						&& !existsOsAberta(ativoTipoPontoControle.getAtivo(),planoManutencaoAtivo))){
					// Duplicates are judged by AtivoTipoPontoControle.equals.
					if(!toReturn.contains(ativoTipoPontoControle))
						toReturn.add(ativoTipoPontoControle);
				}				
			} else if (planoManutencaoAtivo.getTipoControle().getIdentificador().longValue() == 1L){
				if (!validar || (isValidAcumulativo(planoManutencaoAtivo,ativoDataUltimaManutencao, localizacaoAtivo, ativoTipoPontoControle)
						&& !existsOsAberta(ativoTipoPontoControle.getAtivo(),planoManutencaoAtivo))){
					if(!toReturn.contains(ativoTipoPontoControle))
						toReturn.add(ativoTipoPontoControle);
				}
			}else if (planoManutencaoAtivo.getTipoControle().getIdentificador().longValue() == 3L){
					if(!toReturn.contains(ativoTipoPontoControle))
						toReturn.add(ativoTipoPontoControle);
			}
		}
		
		return toReturn;
	}

	/**
	 * True when any OrdemServico for this equipment has the plan in its plan list and status 0.
	 * New orders built in getOrdemServicoAlteracaoDataProgramacao start with status 0, so a saved
	 * order still at that status blocks another one for the same asset and plan.
	 */
	private static Boolean existsOsAberta(Equipamento ativo, PlanoManutencaoAtivo plano) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = "SELECT os.identificador FROM OrdemServico os " +
		" INNER JOIN os.planosManutencaoAtivo plano WHERE os.equipamento.identificador = :idAtivo"
	    + " AND plano.identificador = :idPlano AND os.status = :aberta ";
		Query q = s.createQuery(query);
		s.createQuery(query);
		q.setLong("idAtivo", ativo.getIdentificador());
		q.setLong("idPlano", plano.getIdentificador());
		q.setShort("aberta", (short) 0);
		
	  return !q.list().isEmpty() ;
	}


	/**
	 * Single-asset form of the periodic rules in getPlanosPeriodicosExcedidos. It uses the same
	 * DAO-then-link fallback for the last maintenance, and additionally, when a location filter is
	 * given, requires the asset's location to equal it.
	 */
	private static boolean isValidPeriodico(PlanoManutencaoAtivo planoManutencaoAtivo, AtivoDataUltimaManutencao ativoDataUltimaManutencao,LocalizacaoAtivo localizacaoAtivo, Date dataInicial, Date dataFinal, Short opcaoPesquisa) {		
		Date dataUltimaManutencao = CoreDAOFactory.getInstance().getDAOEquipamento().getUltimaDataManutencao(planoManutencaoAtivo, ativoDataUltimaManutencao.getAtivo(), planoManutencaoAtivo.getEmpresa(), opcaoPesquisa);
		if (dataUltimaManutencao == null)		
			dataUltimaManutencao = ativoDataUltimaManutencao.getDataUltimaManutencao();
		if (dataInicial == null){
			// No range: due when today, with the time removed, is on or after the last maintenance
			// plus periodicidade days.
			if ((DateUtil.dataSemHora(new Date()).after(DateUtil.nextDays(DateUtil.dataSemHora(dataUltimaManutencao),planoManutencaoAtivo.getPeriodicidade().intValue())) || 
					DateUtil.dataSemHora(new Date()).equals( DateUtil.nextDays(DateUtil.dataSemHora(dataUltimaManutencao), planoManutencaoAtivo.getPeriodicidade().intValue()))) && 
					(localizacaoAtivo == null || localizacaoAtivo.equals(ativoDataUltimaManutencao.getAtivo().getLocalizacaoAtivo()))){						
					return true;
			}
		}else{
			// With a range, the first due date is the last maintenance, without time, plus
			// periodicidade days.
			if(verificaIntevaloDataUltimaManutencao(DateUtil.nextDays(DateUtil.dataSemHora(dataUltimaManutencao), planoManutencaoAtivo.getPeriodicidade().intValue()), dataInicial, dataFinal, planoManutencaoAtivo.getPeriodicidade())
					&& (localizacaoAtivo == null || localizacaoAtivo.equals(ativoDataUltimaManutencao.getAtivo().getLocalizacaoAtivo()))){						
				return true;
			}
		}
		
		return false;
	}
	
	

	/**
	 * Returns false when the asset has no reading. Otherwise it passes when the valorAcumulado
	 * stored on the plan-asset link reaches the plan limit, inclusive: with limit 500, a value of
	 * 500 passes. This test is separate from the strict reading-based test in
	 * getPlanosLimitesExcedidos, so in findPlanoManutencaoExcedido an asset must satisfy both. On
	 * success the candidate takes the reading and the reading's control point type.
	 */
	private static boolean isValidAcumulativo(PlanoManutencaoAtivo planoManutencaoAtivo,AtivoDataUltimaManutencao ativoDataUltimaManutencao, LocalizacaoAtivo localizacaoAtivo, AtivoTipoPontoControle ativoTipoPontoControle) throws ExceptionService {
		Coleta ultimaColeta = getUltimaColeta(planoManutencaoAtivo.getTipoPontoControle(), ativoDataUltimaManutencao.getAtivo());
		if (ultimaColeta == null)
			return false;
		getValorUltimaManutencao(ativoDataUltimaManutencao.getAtivo(),ultimaColeta.getTipoPontoControle(), planoManutencaoAtivo);
		if (ativoDataUltimaManutencao.getValorAcumulado().intValue() >= planoManutencaoAtivo.getLimite().intValue()){
			ativoTipoPontoControle.setTipoPontoControle(ultimaColeta.getTipoPontoControle());
			ativoTipoPontoControle.setColetaLimite(ultimaColeta);
			return true;
		}			
		return false;
	}

	/**
	 * For each entry, each kept asset and each executing-sector link of the plan, finds or creates
	 * an order in ordensServicoGeradas. Because that list is shared across iterations, a second
	 * plan for the same equipment and sector merges into the order built earlier. Orders whose
	 * programmed date stays null never enter the list, so they are missing from the result and
	 * cannot be merged into.
	 */
	static List<OrdemServicoAlteracaoDataProgramacao> gerarOrdemServicoPorPlano(
			List<PlanoManutencaoAtivoAtivo> planosManutencaoAtivoAtivo, Short opcaoPesquisa,Date dataInicial, Date dataFinal, OpcoesManutencEquip op) {
		List<OrdemServicoAlteracaoDataProgramacao> ordensServicoGeradas = new ArrayList<OrdemServicoAlteracaoDataProgramacao>();
		for (PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo : planosManutencaoAtivoAtivo) 
			for (AtivoTipoPontoControle ativoPontoControle : planoManutencaoAtivoAtivo.getAtivoTipoPontoControle()) {
				for (SetorExecutanteServicos setorExec : planoManutencaoAtivoAtivo.getPlanoManutencaoAtivo().getSetorExecutantesServicos()) {
					getOrdemServicoAlteracaoDataProgramacao(ativoPontoControle,setorExec, ordensServicoGeradas, opcaoPesquisa,dataInicial,dataFinal,op);
				}				
			}
		return ordensServicoGeradas;
	}

	/**
	 * Merges pre-registered service templates into the order's closing, so the closing must
	 * already exist (criarFechamento sets it). A template whose service id matches an existing
	 * ServicoProcedimento gets its procedures appended there; otherwise a new ServicoProcedimento
	 * is created and added. Applying the same template twice appends its procedures, and their
	 * material needs, a second time.
	 */
	private static void setServicosOS(OrdemServicoAlteracaoDataProgramacao found, List<PreServicoProcedimento> preServicosProcedimentos) {
		for (PreServicoProcedimento preServicoProcedimento : preServicosProcedimentos) {
			Boolean achou = false;		
			for (ServicoProcedimento servProcedimento : found.getOrdemServico().getFechamentoOrdemServico().getServicoProcedimentos()) {
				// Services are matched by identificador value, not by object identity.
				if (servProcedimento.getServico().getIdentificador().equals(preServicoProcedimento.getServico().getIdentificador())) {
					servProcedimento.getProcedimento().addAll(getProcedimentos( preServicoProcedimento, servProcedimento, found));
					achou = true;
					// Only the first matching ServicoProcedimento receives the procedures.
					break;
				}					
			}
			if (!achou){
				ServicoProcedimento servicoProcedimento = new ServicoProcedimento();
				servicoProcedimento.setDataCadastro(new Date());
				servicoProcedimento.setPreServicoProcedimento(preServicoProcedimento);
				servicoProcedimento.setEmpresa(preServicoProcedimento.getEmpresa());
				servicoProcedimento.setFechamentoOrdemServico(found.getOrdemServico().getFechamentoOrdemServico());
				servicoProcedimento.setServico(preServicoProcedimento.getServico());
				servicoProcedimento.setProcedimento(getProcedimentos(preServicoProcedimento,servicoProcedimento,found));
				found.getOrdemServico().getFechamentoOrdemServico().getServicoProcedimentos().add(servicoProcedimento);				
			}
		}
	}

	/**
	 * Creates one Procedimento per PreProcedimento, copying description and company and linking
	 * both the given ServicoProcedimento and the template. Building each one's products also
	 * appends material needs to the order.
	 */
	private static List<Procedimento> getProcedimentos(PreServicoProcedimento preServicoProcedimento, ServicoProcedimento servicoProcedimento, OrdemServicoAlteracaoDataProgramacao found) {
		List<Procedimento> procedimentos = new ArrayList<Procedimento>();		
		for (PreProcedimento preProcedimento : preServicoProcedimento.getPreProcedimento()) {
			Procedimento procedimento = new Procedimento();
			procedimento.setDataCadastro(new Date());
			procedimento.setDescricao(preProcedimento.getDescricao());
			procedimento.setEmpresa(preProcedimento.getEmpresa());
			procedimento.setServicoProcedimento(servicoProcedimento);
			procedimento.setPreProcedimento(preProcedimento);
			procedimento.setProdutosPrevisaoManutencao(getProdutosPrevisaoManutencao(procedimento,preProcedimento, found));
			procedimentos.add(procedimento);
		}
		return procedimentos ;
	}

	/**
	 * Creates one ProdutoPrevManutencao per product template, copying gradeCor and qtdPrevista. As
	 * a side effect it appends an OrdemServicoNecMateriais with the same gradeCor and quantity to
	 * the order, so each templated product is recorded both under its procedure and as an
	 * order-level material need.
	 */
	private static List<ProdutoPrevManutencao> getProdutosPrevisaoManutencao(Procedimento procedimento,PreProcedimento preProcedimento, OrdemServicoAlteracaoDataProgramacao found) {
		List<ProdutoPrevManutencao> produtosPrevManutencao = new ArrayList<ProdutoPrevManutencao>();
		List<OrdemServicoNecMateriais> necMateriais = new ArrayList<OrdemServicoNecMateriais>();
		for (PreProdutoPrevManutencao preProdutoPrevManutencao : preProcedimento.getPreProdutosPrevisaoManutencao()) {
			ProdutoPrevManutencao produtoPrevManutencao = new ProdutoPrevManutencao();
			produtoPrevManutencao.setDataCadastro(new Date());
			produtoPrevManutencao.setEmpresa(preProdutoPrevManutencao.getEmpresa());
			produtoPrevManutencao.setPreProdutoPrevManutencao(preProdutoPrevManutencao);
			produtoPrevManutencao.setProcedimento(procedimento);
			produtoPrevManutencao.setGradeCor(preProdutoPrevManutencao.getGradeCor());
			produtoPrevManutencao.setQtdPrevista(preProdutoPrevManutencao.getQtdPrevista());
			produtosPrevManutencao.add(produtoPrevManutencao);
			OrdemServicoNecMateriais necMateriais1 = new OrdemServicoNecMateriais();
			necMateriais1.setGradeCor(preProdutoPrevManutencao.getGradeCor());
			necMateriais1.setQuantidade(preProdutoPrevManutencao.getQtdPrevista());
			necMateriais1.setOrdemServico(found.getOrdemServico());
			found.getOrdemServico().getOrdemServicoNecMateriais().add(necMateriais1);
		}
		return produtosPrevManutencao ;
	}

	/**
	 * First looks for a listed order with the same equipment and executing sector, comparing with
	 * equals. On a match it merges the plan into that order and returns it. Otherwise it builds a
	 * new OrdemServico and CronogramaOrdemServico whose dates depend on the tipoControle id, wraps
	 * them in an OrdemServicoAlteracaoDataProgramacao, lists it only when a programmed date was
	 * set, and attaches a closing or a diagnosis.
	 */
	private static OrdemServicoAlteracaoDataProgramacao getOrdemServicoAlteracaoDataProgramacao(AtivoTipoPontoControle ativoPontoControle, SetorExecutanteServicos setorExec, List<OrdemServicoAlteracaoDataProgramacao> ordensServicoGeradas, Short opcaoPesquisa,Date dataInicial, Date dataFinal, OpcoesManutencEquip op) {
		OrdemServicoNecMateriais necMateriais = new OrdemServicoNecMateriais();
		for (OrdemServicoAlteracaoDataProgramacao os : ordensServicoGeradas) {
			if (os.getOrdemServico().getEquipamento().equals(ativoPontoControle.getAtivo()) && os.getOrdemServico().getSetorExecutante().equals(setorExec.getSetorExecutante())){
				// Merging leaves the order's dates as they are, so the first plan that created the
				// order decides them.
				os.getOrdemServico().getPlanosManutencaoAtivo().add(ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo());
				// The schedule's plan list is copied again from the order, so it holds the merged plan too.
				os.getOrdemServico().getCronogramaOrdemServico().setPlanoManutencao(getPlanoManutencaoCronograma(os.getOrdemServico(), os.getOrdemServico().getCronogramaOrdemServico()));
				// The new text is the existing description plus the plan id and
				// description.
				os.getOrdemServico().setDescricaoServico(os.getOrdemServico().getDescricaoServico()+", "+ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getIdentificador()+" - "+ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getDescricao());
				// Relies on the closing or diagnosis created for this order by
				// criarFechDiagnostico. When op is neither 1 nor 2, nothing is merged.
				setarServicoAndProcedimentoFechamentoOrDiagnostico(os, setorExec, op);
				return os;
			}
		}
		
		OrdemServico os = new OrdemServico();
		os.setDataCadastro(new Date());
		os.setEmpresa(ativoPontoControle.getEmpresa());
		CronogramaOrdemServico cronograma = new CronogramaOrdemServico();
		// Looked up for every type but used only by the periodic branch below.
		Timestamp dataUltimaManutencao = CoreDAOFactory.getInstance().getDAOEquipamento().getUltimaDataManutencao(ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo(), ativoPontoControle.getAtivo(), ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getEmpresa(),opcaoPesquisa);		
		// Type 1: emission and programmed dates are the date and time of the threshold reading, so
		// coletaLimite must be set. Under validar it is set by isValidAcumulativo; without
		// validar, it is set only if the plan has a control point type and a reading exists.
		if (ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getTipoControle().getIdentificador().longValue() == 1L) {
			os.setDataEmissao(ativoPontoControle.getColetaLimite().getDataHoraColeta());
			os.setDataProgramada(DateUtil.toTimestamp(os.getDataEmissao()));
			cronograma.setDataProgramada(DateUtil.toTimestamp(os.getDataEmissao()));
		} else if (ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getTipoControle().getIdentificador().longValue() == 2L){
			// Type 2 with a DAO date: the chosen due date may be null when none fits the range,
			// leaving the order unprogrammed and unlisted.
			if (dataUltimaManutencao != null){				
				Date newDataUltimaManutencao = geraDataUltimaManutencaoComPeriodicidade(dataUltimaManutencao, dataInicial, dataFinal, ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getPeriodicidade());
				os.setDataEmissao(newDataUltimaManutencao);
				os.setDataProgramada(DateUtil.toTimestamp(os.getDataEmissao()));
				cronograma.setDataProgramada(DateUtil.toTimestamp(os.getDataEmissao()));
			}else {
				// Type 2 without a DAO date: the date comes from the plan's link for this asset;
				// when no link matches, all dates stay null.
				for  (AtivoDataUltimaManutencao ativoDataUltimaManutencao : ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getAtivos())
					if (ativoDataUltimaManutencao.getAtivo().equals(ativoPontoControle.getAtivo())){
						Date newDataUltimaManutencao = geraDataUltimaManutencaoComPeriodicidade(ativoDataUltimaManutencao.getDataUltimaManutencao(), dataInicial, dataFinal, ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getPeriodicidade());
						os.setDataEmissao(newDataUltimaManutencao);
						os.setDataProgramada(DateUtil.toTimestamp(os.getDataEmissao()));
						cronograma.setDataProgramada(DateUtil.toTimestamp(os.getDataEmissao()));
					}
			}							
		}		
		// Type 3: dated at the moment of generation. A separate if works like else-if here because
		// the ids are distinct.
		if (ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getTipoControle().getIdentificador().longValue() == 3L){
			os.setDataEmissao(new Date());
			os.setDataProgramada(DateUtil.toTimestamp(os.getDataEmissao()));
			cronograma.setDataProgramada(DateUtil.toTimestamp(os.getDataEmissao()));
		}				
		
		// Status 0 is the value existsOsAberta counts as open.
		os.setStatus((short) 0);
		os.setGerado((short) 1);
		os.setTipoServico(ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getTipoServico());
		os.setPrioridade(ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getPrioridade());	
		// Merges append ", id - descricao" to this text; for plans 7 "Oil" and 9 "Filter" it ends
		// "Id. 7 - Oil, 9 - Filter".
		os.setDescricaoServico("Ordem Serviço gerada por Plano de Manutenção Id. " + ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getIdentificador() + " - " + ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getDescricao());
		os.setEquipamento(ativoPontoControle.getAtivo());
		os.setCentroCusto(ativoPontoControle.getAtivo().getCentroCusto());
		os.setSetorExecutante(setorExec.getSetorExecutante());	
		os.setFornecedor(setorExec.getFornecedor());
		os.setReservarEstoque(ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getReservarEstoque());
		os.getPlanosManutencaoAtivo().add(ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo());
		
		// The schedule copies the order's cost center, service type, equipment, sector and
		// company; its plan links are built from the order's plan list, which holds only this plan
		// so far.
		cronograma.setCentroCusto(ativoPontoControle.getAtivo().getCentroCusto());
		cronograma.setDataCadastro(new Date());
		cronograma.setStatus((short) 0);
		cronograma.setTipoServico(ativoPontoControle.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getTipoServico());
		cronograma.setEquipamento(ativoPontoControle.getAtivo());
		cronograma.setSimulado((short) 0);
		cronograma.setSetorExecutante(setorExec.getSetorExecutante());
		cronograma.setEmpresa(ativoPontoControle.getEmpresa());
		// Order and schedule reference each other, so either one reaches the other.
		cronograma.setOrdemServico(os);
		cronograma.setPlanoManutencao(getPlanoManutencaoCronograma(os, cronograma));
		os.setCronogramaOrdemServico(cronograma);
		OrdemServicoAlteracaoDataProgramacao ordemServicoAlteracaoDataProgramacao = new OrdemServicoAlteracaoDataProgramacao();
		ordemServicoAlteracaoDataProgramacao.setDataCadastro(new Date());
		ordemServicoAlteracaoDataProgramacao.setEmpresa(os.getEmpresa());
		ordemServicoAlteracaoDataProgramacao.setOrdemServico(os);
		// Keeps the generated date; atualizaDataOs later overwrites the order's programmed date
		// when a real date has been filled in.
		ordemServicoAlteracaoDataProgramacao.setDataProgramacaoAntiga(os.getDataProgramada());
		// An order without a programmed date is only returned, never listed, so it is not saved
		// through the generation.
		if (os.getDataProgramada() != null)
			ordensServicoGeradas.add(ordemServicoAlteracaoDataProgramacao);
		// Runs even for an unlisted order.
		criarFechDiagnostico(ordemServicoAlteracaoDataProgramacao, setorExec, op);
		
		return ordemServicoAlteracaoDataProgramacao;
	}

	 /**
	  * Applies user-set dates first, then saves the generation and each of its date records,
	  * pointing each record at the saved generation. The closing or diagnosis is captured before
	  * saving and re-pointed to the returned order, because saveOrUpdate may return a different
	  * instance. The returned generation's list is replaced with the saved records. The diagnosis
	  * is re-pointed only when there is no closing.
	  */
	 static GeracaoOrdemServicoPlanoManutencao salvarGeracao(GeracaoOrdemServicoPlanoManutencao vo) throws ExceptionDatabase, ExceptionService {
		atualizaDataOs(vo.getOrdemServicoAlteracaoDataProgramacao());
		List<OrdemServicoAlteracaoDataProgramacao> ordensAlteracaoSaved = new ArrayList<OrdemServicoAlteracaoDataProgramacao>();		
		GeracaoOrdemServicoPlanoManutencao geracaoToReturn =(GeracaoOrdemServicoPlanoManutencao) CoreDAOFactory.getInstance().getDAOGeracaoOrdemServicoPlanoManutencao().saveOrUpdate(vo);
		for (OrdemServicoAlteracaoDataProgramacao os : vo.getOrdemServicoAlteracaoDataProgramacao()) {
			// Read before saveOrUpdate so the pre-save objects are still at hand afterward.
			FechamentoOrdemServico fechamento = os.getOrdemServico().getFechamentoOrdemServico();
			DiagnosticoOSAtivo diagnostico = os.getOrdemServico().getDiagnosticoOSAtivo();
			os.setGeracaoOrdemServicoPlanoManutencao(geracaoToReturn);
			OrdemServicoAlteracaoDataProgramacao osAlteracaoSaved = (OrdemServicoAlteracaoDataProgramacao) CoreDAOFactory.getInstance().getDAOOrdemServicoAlteracaoDataProgramacao().saveOrUpdate(os);
			OrdemServico osSaved = osAlteracaoSaved.getOrdemServico();
			if(fechamento != null){
				fechamento.setOrdemServico(osSaved);				
			}else if (diagnostico != null){
				diagnostico.setOrdemServico(osSaved);
			}
			ordensAlteracaoSaved.add(osAlteracaoSaved);
			
		}
		// clear then addAll swaps in the saved instances while keeping the generation's own list
		// object.
		geracaoToReturn.getOrdemServicoAlteracaoDataProgramacao().clear();
		geracaoToReturn.getOrdemServicoAlteracaoDataProgramacao().addAll(ordensAlteracaoSaved);
		return geracaoToReturn;
	}

	/**
	 * Only records with a non-null dataProgramacaoReal change their order's programmed date; the
	 * others keep the generated one.
	 */
	private static void atualizaDataOs(List<OrdemServicoAlteracaoDataProgramacao> ordensServicoAlteracaoDataProgramacao) {
		for (OrdemServicoAlteracaoDataProgramacao ordemServicoAlteracaoDataProgramacao : ordensServicoAlteracaoDataProgramacao) {
			if (ordemServicoAlteracaoDataProgramacao.getDataProgramacaoReal() != null){
				ordemServicoAlteracaoDataProgramacao.getOrdemServico().setDataProgramada(ordemServicoAlteracaoDataProgramacao.getDataProgramacaoReal());
			}
		}
	}

	/**
	 * Deletes the closings of the generation's orders in a separate step first, then reloads the
	 * generation by primary key and deletes the loaded instance rather than the argument.
	 */
	static void deleteGeracao(GeracaoOrdemServicoPlanoManutencao geracaoOrdemServicoPlanoManutencao) throws ExceptionDatabase, ExceptionService {
		deleteFechamentosGerados(geracaoOrdemServicoPlanoManutencao);
		geracaoOrdemServicoPlanoManutencao = (GeracaoOrdemServicoPlanoManutencao) CoreDAOFactory.getInstance().getDAOGeracaoOrdemServicoPlanoManutencao().findByPrimaryKey(geracaoOrdemServicoPlanoManutencao.getIdentificador());
		CoreDAOFactory.getInstance().getDAOGeracaoOrdemServicoPlanoManutencao().delete(geracaoOrdemServicoPlanoManutencao);		
	}

	/**
	 * For each order, queries its closing, clears the order's closing reference even when none is
	 * found, and detaches each closing found from its order. All collected closings are then
	 * deleted in one call through the closing DAO.
	 */
	private static void deleteFechamentosGerados(GeracaoOrdemServicoPlanoManutencao geracaoOrdemServicoPlanoManutencao) throws ExceptionDatabase, ExceptionService {
		List<FechamentoOrdemServico> fechamentos = new ArrayList<FechamentoOrdemServico>();
		for (OrdemServicoAlteracaoDataProgramacao ordemServicoAlteracaoDataProgramacao : geracaoOrdemServicoPlanoManutencao.getOrdemServicoAlteracaoDataProgramacao()) {			
			FechamentoOrdemServico fechamentosToDelete = findFechamentoOSPorOS(ordemServicoAlteracaoDataProgramacao.getOrdemServico());
			ordemServicoAlteracaoDataProgramacao.getOrdemServico().setFechamentoOrdemServico(null);
			if (fechamentosToDelete != null){				
				fechamentosToDelete.setOrdemServico(null);
				fechamentos.add(fechamentosToDelete);				
			}			
		}
		CoreService.simpleDeleteCollection(CoreDAOFactory.getInstance().getDAOFechamentoOrdemServicoCore(), fechamentos);
		
	}

	/**
	 * Compares the ordemServico association with the order id bound as a long. uniqueResult gives
	 * null when there is no closing and throws when there is more than one.
	 */
	private static FechamentoOrdemServico findFechamentoOSPorOS(OrdemServico ordemServico) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = "FROM FechamentoOrdemServico f where f.ordemServico = :idOs";
		
		Query q = s.createQuery(query);
		q.setLong("idOs", ordemServico.getIdentificador());
		return (FechamentoOrdemServico) q.uniqueResult();
	}

	/**
	 * Returns every active plan linked to the asset whose control point type matches, whatever its
	 * tipoControle. Returns null, not an empty list, when either argument is null.
	 */
	static List<PlanoManutencaoAtivo> findPlanoManutencaoAcumulativo(Equipamento ativo, TipoPontoControle tipoPontoControle) {
		if (ativo != null && tipoPontoControle != null){
			String query = "SELECT DISTINCT a.planoManutencaoAtivo FROM AtivoDataUltimaManutencao a "
					+"WHERE a.ativo.identificador = :idAtivo "
					+"AND a.planoManutencaoAtivo.tipoPontoControle.identificador = :idTipoPontoControle "
					+"AND a.planoManutencaoAtivo.ativo = 1 ";
			
			Session s = CoreBdUtil.getInstance().getSession();
			
			Query q = s.createQuery(query);
			q.setLong("idAtivo", ativo.getIdentificador());
			q.setLong("idTipoPontoControle",tipoPontoControle.getIdentificador());
			
			return (List<PlanoManutencaoAtivo>) q.list() ;
		}
		return null;
	}

	/**
	 * Returns the coletaLimite of the newest AtivoTipoPontoControle (highest identificador) for
	 * the asset, control point type and active plan. Returns null when any argument is null or no
	 * row matches.
	 */
	static Coleta findColetaLimite(Equipamento ativo,TipoPontoControle tipoPontoControle, PlanoManutencaoAtivo planoManutencaoAtivo) {
		if (ativo != null && tipoPontoControle != null && planoManutencaoAtivo != null) {
			String query = "SELECT a.coletaLimite FROM AtivoTipoPontoControle a "
					+ "WHERE a.ativo.identificador = :idAtivo "
					+ "AND a.tipoPontoControle = :idTipoPontoControle "
					+ "AND a.planoManutencaoAtivoAtivo.planoManutencaoAtivo.identificador = :idPlanoManutencaoAtivo " 
					+ "AND a.planoManutencaoAtivoAtivo.planoManutencaoAtivo.ativo = 1 "
					+ "AND a.identificador = (SELECT MAX(a2.identificador) "
					+ "FROM AtivoTipoPontoControle a2 "
					+ "WHERE a2.ativo.identificador = :idAtivo "
					+ "AND a2.tipoPontoControle = :idTipoPontoControle "
					+ "AND a2.planoManutencaoAtivoAtivo.planoManutencaoAtivo.identificador = :idPlanoManutencaoAtivo "
					+ "AND a2.planoManutencaoAtivoAtivo.planoManutencaoAtivo.ativo = 1 ) ";

			Session s = CoreBdUtil.getInstance().getSession();

			Query q = s.createQuery(query);
			q.setLong("idAtivo", ativo.getIdentificador());
			q.setLong("idTipoPontoControle", tipoPontoControle.getIdentificador());
			q.setLong("idPlanoManutencaoAtivo",planoManutencaoAtivo.getIdentificador());
			return (Coleta) q.uniqueResult();
		}
		return null;
	}

	/**
	 * Builds the report data as a list of maps: plans, then for each plan its assets with the
	 * highest reading per asset and control point type, and its executing-sector links. It then
	 * fills defaultParams and produces the JasperPrint. Each filter is a flag plus an inclusive
	 * range: flag 1 applies BETWEEN, any other value disables it. Flags and bounds must still be
	 * non-null, because setShort and setLong take primitives and unboxing a null throws.
	 */
	static JasperPrint gerarListagemPlanoManutencao(Short tipoControle,Short filtrarPlanoManutencaoAtivo,Long planoManutencaoAtivoInicial,Long planoManutencaoAtivoFinal,
		Short filtrarAtivo,Long ativoInicial,Long ativoFinal,
		Short filtrarEmpresa,Long empresaInicial,Long empresaFinal,
		Short filtrarTipoServico,Long tipoServicoInicial,Long tipoServicoFinal,
		Short filtrarSetorExecutante, Long setorExecutanteInicial, Long setorExecutanteFinal, 
		Short exibirDetalhesPlano,
		Short nivelDetalhamento, String fecho, Nodo nodo, HashMap defaultParams
	) throws ExceptionService{
		
		//Query Planos
		String query = "SELECT plano.identificador          AS ID_PLANO, "
				+ "            plano.descricao              AS DESCRICAO_PLANO, "
				+ "            plano.tipoControle.descricao AS TIPO_CONTROLE, "
				+ "            plano.tipoServico.nome       AS TIPO_SERVICO, "
				+ "            plano.periodicidade          AS PERIODICIDADE, "
				+ "            tipoPontoControle.descricao  AS TIPO_PONTO_CONTROLE, "
				+ "            plano.limite                 AS LIMITE, "
				+ "            plano.limiteAlerta           AS LIMITE_ALERTA "
				+ "FROM PlanoManutencaoAtivo                 plano "
				+ "LEFT JOIN plano.tipoPontoControle tipoPontoControle "
				+ "WHERE (:filtrarPlanoManutencaoAtivo <> 1 OR plano.identificador                 BETWEEN :planoManutencaoAtivoInicial AND :planoManutencaoAtivoFinal) "
				+ "AND   (:filtrarEmpresa              <> 1 OR plano.empresa.identificador         BETWEEN :empresaInicial              AND :empresaFinal) "
				+ "AND   (:filtrarTipoServico          <> 1 OR plano.tipoServico.identificador     BETWEEN :tipoServicoInicial          AND :tipoServicoFinal) ";
		
			// tipoControle must be non-null: 0 keeps plans whose type description is 'Periodico',
			// 1 keeps 'Acumulativo', and any other value adds no filter. Without wildcards, LIKE
			// matches the whole text.
			if(tipoControle.shortValue() == 0){
				query += "AND plano.tipoControle.descricao like 'Periodico' ";
			}else if(tipoControle.shortValue() == 1){
				query += "AND plano.tipoControle.descricao like 'Acumulativo' ";
			}
		
			query += "ORDER BY plano.identificador ";
		
			Session s = CoreBdUtil.getInstance().getSession();
			Query q = s.createQuery(query);
			
			q.setShort("filtrarPlanoManutencaoAtivo", filtrarPlanoManutencaoAtivo);
			q.setLong("planoManutencaoAtivoInicial", planoManutencaoAtivoInicial);
			q.setLong("planoManutencaoAtivoFinal", planoManutencaoAtivoFinal);
			
			q.setShort("filtrarEmpresa", filtrarEmpresa);        
			q.setLong("empresaInicial", empresaInicial);
			q.setLong("empresaFinal", empresaFinal);	
			
			q.setShort("filtrarTipoServico", filtrarTipoServico);
			q.setLong("tipoServicoInicial", tipoServicoInicial);
			q.setLong("tipoServicoFinal", tipoServicoFinal);
	
			//Setando Resultado
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			
			List<HashMap> planos = q.list();
			
			//Query Ativos de cada Plano
			for(HashMap plano : planos){
				
				Long idPlano = (Long) plano.get("ID_PLANO");
				
				// The LEFT JOINs keep assets with no control point type, giving a null
				// ID_TIPO_PONTO_CONTROLE. An asset with several types yields one row per type, and
				// DISTINCT removes repeated rows.
				String queryAtivos = "SELECT DISTINCT             t.identificador AS ID_ATIVO,  "
						+ "            t.codigo        AS COD_ATIVO,  "
						+ "            t.nome          AS ATIVO, "
						+ "            c.identificador AS ID_TIPO_PONTO_CONTROLE "
						+ "FROM AtivoDataUltimaManutencao a "
						+ "INNER JOIN a.ativo t "
						+ "LEFT JOIN t.tipoPontoControleAtivo p "
						+ "LEFT JOIN p.tipoPontoControle c "
						+ "WHERE a.planoManutencaoAtivo.identificador = :idPlano "
						+ "AND (:filtrarAtivo <> 1 OR t.identificador BETWEEN :ativoInicial AND :ativoFinal)";
				
				// q is reused for each query; it is always created again before binding.
				q = s.createQuery(queryAtivos);
				
				q.setLong("idPlano", idPlano);
				q.setShort("filtrarAtivo", filtrarAtivo);
				q.setLong("ativoInicial", ativoInicial);
				q.setLong("ativoFinal", ativoFinal);
				
				//Setando Resultado
				q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
				
				List<HashMap> ativos = q.list();
				
				//ValorColeta maximo de cada ativo
				for(HashMap h : ativos){
					Long idAtivo = (Long) h.get("ID_ATIVO");
					Long idTipoPontoControle = (Long) h.get("ID_TIPO_PONTO_CONTROLE");
					// VALOR_COLETA is put only when both ids are present, so rows without a
					// control point type lack the key.
					if(idAtivo != null && idTipoPontoControle != null){
						String queryValorColeta = "SELECT MAX(c.valorColeta) "
								+ "FROM Coleta c "
								+ "INNER JOIN c.ativo a "
								+ "INNER JOIN c.tipoPontoControle t "
								+ "WHERE a.identificador = :idAtivo "
								+ "AND t.identificador = :idTipoPontoControle";
						q = s.createQuery(queryValorColeta);
						
						q.setLong("idAtivo", idAtivo);
						q.setLong("idTipoPontoControle", idTipoPontoControle);
						
						// MAX yields null when the asset has no reading of that type.
						Integer valorColeta = (Integer) q.uniqueResult();
						h.put("VALOR_COLETA", valorColeta);
					}
				}
				
				//Setando ativos no HashMap
				plano.put("ATIVOS", ativos);
				
				//Query Setor Executante de cada Plano
				String querySetores = "FROM SetorExecutanteServicos s "
						+ "WHERE s.planoManutencaoAtivo.identificador = :idPlano "
						+ "AND (:filtrarSetorExecutante <> 1 OR s.setorExecutante.identificador BETWEEN :setorExecutanteInicial AND :setorExecutanteFinal)";
				
				q = s.createQuery(querySetores);
				
				q.setLong("idPlano", idPlano);
				q.setShort("filtrarSetorExecutante", filtrarSetorExecutante);
				q.setLong("setorExecutanteInicial", setorExecutanteInicial);
				q.setLong("setorExecutanteFinal", setorExecutanteFinal);
				
				List<HashMap> setores = q.list();
				//Setando setores no HashMap
				plano.put("SETORES", setores);
				
			}
		
			// A caller-supplied map is filled in place; it is the same map passed to the report.
			if(defaultParams == null)
				defaultParams = new HashMap<>();
			
			defaultParams.put("TIPO_CONTROLE", tipoControle);	
			defaultParams.put("FILTRAR_PLANO_MANUTENCAO_ATIVO", filtrarPlanoManutencaoAtivo);
			defaultParams.put("PLANO_MANUTENCAO_ATIVO_INICIAL", planoManutencaoAtivoInicial);
			defaultParams.put("PLANO_MANUTENCAO_ATIVO_FINAL", planoManutencaoAtivoFinal);			
			
			defaultParams.put("FILTRAR_ATIVO", filtrarAtivo);
			defaultParams.put("ATIVO_INICIAL", ativoInicial);
			defaultParams.put("ATIVO_FINAL", ativoFinal);
			
			defaultParams.put("FILTRAR_EMPRESA", filtrarEmpresa);
			defaultParams.put("EMPRESA_INICIAL", empresaInicial);
			defaultParams.put("EMPRESA_FINAL", empresaFinal);
			
			defaultParams.put("FILTRAR_SETOR_EXECUTANTE", filtrarSetorExecutante);
			defaultParams.put("SETOR_EXECUTANTE_INICIAL", setorExecutanteInicial);
			defaultParams.put("SETOR_EXECUTANTE_FINAL", setorExecutanteFinal);
			
			defaultParams.put("FILTRAR_TIPO_SERVICO", filtrarTipoServico);
			defaultParams.put("TIPO_SERVICO_INICIAL", tipoServicoInicial);
			defaultParams.put("TIPO_SERVICO_FINAL", tipoServicoFinal);
			
			defaultParams.put("EXIBIR_DETALHES", exibirDetalhesPlano);
			// A null detail level is sent as 0.
			defaultParams.put("NIVEL_DETALHAMENTO", nivelDetalhamento == null ? (short) 0 : nivelDetalhamento.shortValue());
			defaultParams.put("FECHO", fecho);
			
			// Runs the report-options operation with the parameter map and nodo before the report
			// is filled.
			CoreServiceFactory.getServiceOpcoesRelatorio()
				.execute(CoreRequestContext.newInstance().setAttribute("params", defaultParams)
						.setAttribute("nodo", nodo), "setarParametrosRelatorio");
			
			// The compiled report is looked up under the reports base path returned by the Jasper
			// utility.
			String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "manutencequipamentos" + File.separator + 
					"planomanutencaoativo" + File.separator + "LISTAGEM_PLANO_MANUTENCAO.jasper";
			
			CoreRequestContext relatorio = new CoreRequestContext();
			// With the asset filter on, plans left with no asset in range are dropped; with it
			// off, plans without assets stay in the listing.
			if(filtrarAtivo.shortValue() == 1)
				planos = cleanPlanosSemAtivo(planos);
			
			relatorio.setAttribute("path", path);
			relatorio.setAttribute("parametros", defaultParams);
			relatorio.setAttribute("dados", planos);
		
			JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
			return jasperPrint;
	}

	/**
	 * Keeps plan maps whose "ATIVOS" entry is a non-null, non-empty list, in their original order.
	 */
	private static List<HashMap> cleanPlanosSemAtivo(List<HashMap> planos) {
		List<HashMap> planosToReturn = new ArrayList<HashMap>();
		for (HashMap h : planos) {
			if(h.get("ATIVOS") != null && !((List<HashMap>)h.get("ATIVOS")).isEmpty() )
				planosToReturn.add(h);
		}
		return planosToReturn;
	}
	
	/**
	 * Prefers the DAO date and falls back to the date stored on the plan-asset link.
	 */
	private static Date getDateUltimaManutencao(AtivoDataUltimaManutencao ativoDataUltimaManutencao, Date dataUltimaManutencao) {
		if (dataUltimaManutencao != null)
			return dataUltimaManutencao;
		return ativoDataUltimaManutencao.getDataUltimaManutencao();
	}

	/**
	 * Tells whether the given due date, or a later one spaced by periodicidade, lands in the range
	 * widened to whole days. The number of steps is the day difference to dataFinal divided by
	 * periodicidade (integer division), so periodicidade must be non-zero. Example: with a
	 * difference of 50 and periodicidade 15 there are 3 steps, trying nextDays(due, 15),
	 * nextDays(due, 30) and nextDays(due, 45), and it returns true at the first one dateBetween
	 * accepts.
	 */
	private static Boolean verificaIntevaloDataUltimaManutencao(Date dataUltimaManutencao, Date dataInicial, Date dataFinal, Integer periodicidade) {
		Integer periodicidadeReal = periodicidade;
		Integer diffDiasDatas = DateUtil.diferenceDayBetweenDates(dataUltimaManutencao, dataFinal);
		Integer osPendentes = (diffDiasDatas / periodicidadeReal);
		// The bounds are widened after the day difference is taken, so that difference uses
		// dataFinal's original time.
		dataInicial = dateMaxMinTime(dataInicial,false);
		dataFinal = dateMaxMinTime(dataFinal,true);
		if(DateUtil.dateBetween(dataUltimaManutencao, dataInicial, dataFinal))
			return true;
		for (int i = 0; i < osPendentes; i++) {
			Date newDataUltimaManutencao =  DateUtil.nextDays(dataUltimaManutencao,periodicidade.intValue());
			if(DateUtil.dateBetween(newDataUltimaManutencao, dataInicial, dataFinal))
				return true;
			// Each step goes one more period past the original due date, since
			// dataUltimaManutencao itself is never advanced.
			periodicidade = periodicidade + periodicidadeReal;
		}
		return false;
	}

	
	/**
	 * With no range it returns nextDays(last, periodicidade). With a range, both bounds must be
	 * set. The first due date is returned if it falls in the range; otherwise the candidates
	 * nextDays(last, p), nextDays(last, 2p) and so on are listed, and only the last one is
	 * returned, and only if it is in range. Otherwise the result is null. Example: with a
	 * difference of 50 and p 15, the candidates are 15, 30 and 45 days on, and only the 45-day
	 * date can be returned from the loop.
	 */
	private static Date geraDataUltimaManutencaoComPeriodicidade(Date dataUltimaManutencao, Date dataInicial, Date dataFinal, Integer periodicidade) {
		if(dataInicial == null && dataFinal == null)
			return DateUtil.nextDays(dataUltimaManutencao, periodicidade);
		
		List<Date> datasManutencoes = new ArrayList<Date>();
		Integer periodicidadeReal = periodicidade;
		Integer diffDiasDatas = DateUtil.diferenceDayBetweenDates(dataUltimaManutencao, dataFinal);
		Integer osPendentes = (diffDiasDatas / periodicidadeReal);
		dataInicial = dateMaxMinTime(dataInicial,false);
		dataFinal = dateMaxMinTime(dataFinal,true);
		if(DateUtil.dateBetween(DateUtil.nextDays(dataUltimaManutencao,periodicidade), dataInicial, dataFinal))
			return DateUtil.nextDays(dataUltimaManutencao,periodicidade);
		for (int i = 0; i < osPendentes; i++) {
			Date newDataUltimaManutencao =  DateUtil.nextDays(dataUltimaManutencao,periodicidade);
			datasManutencoes.add(newDataUltimaManutencao);
			periodicidade = periodicidade + periodicidadeReal;
		}
		if(!datasManutencoes.isEmpty() && DateUtil.dateBetween(datasManutencoes.get(datasManutencoes.size()-1), dataInicial, dataFinal))
			return datasManutencoes.get(datasManutencoes.size()-1);
		return null;
	}

	/**
	 * Returns a fresh list with one CronogramaPlanoManutencaoAtivo per plan on the order, each
	 * pointing at crono. Replacing the schedule's list on merge therefore rebuilds every link. An
	 * order with no plans gives an empty list.
	 */
	private static List<CronogramaPlanoManutencaoAtivo> getPlanoManutencaoCronograma(OrdemServico os, CronogramaOrdemServico crono) {
		List<CronogramaPlanoManutencaoAtivo> planos = new ArrayList<CronogramaPlanoManutencaoAtivo>();
		if(os.getPlanosManutencaoAtivo() != null && !os.getPlanosManutencaoAtivo().isEmpty()){
			for(PlanoManutencaoAtivo p : os.getPlanosManutencaoAtivo()){
				CronogramaPlanoManutencaoAtivo c = new CronogramaPlanoManutencaoAtivo();
				c.setCronograma(crono);
				c.setPlanoManutencaoAtivo(p);
				planos.add(c);
			}
		}
		return planos;
	}
	
	/**
	 * Option 1 creates a closing, option 2 creates a diagnosis, and any other value creates
	 * neither.
	 */
	private static void criarFechDiagnostico(OrdemServicoAlteracaoDataProgramacao osProgramacao, SetorExecutanteServicos setorExec, OpcoesManutencEquip op){
		if(op.getGerarDiagnosticoFechamento() == 1){
			criarFechamento(osProgramacao, setorExec);
		}else if (op.getGerarDiagnosticoFechamento() == 2){
			criarDiagnostico(osProgramacao, setorExec.getPreServicoProcedimentos());
		}
	}
	
	/**
	 * Reuses the order's existing diagnosis or creates one, resets its stamp, needed-by date,
	 * warehouse flag and observation, links order and diagnosis both ways, and then adds the
	 * sector's service templates.
	 */
	private static void criarDiagnostico(OrdemServicoAlteracaoDataProgramacao osProgramacao, List<PreServicoProcedimento> preServicoProcedimentos){
		DiagnosticoOSAtivo vo = osProgramacao.getOrdemServico().getDiagnosticoOSAtivo();
		if (vo == null)
			vo = new DiagnosticoOSAtivo();
		vo.setDataCadastro(new Date());
		vo.setDataNecessidade(null);
		vo.setGerarPedAlmoxarifado((short) 0);
		vo.setObservacao("Diagnostico OS.");
		vo.setOrdemServico(osProgramacao.getOrdemServico());
		vo.getOrdemServico().setDiagnosticoOSAtivo(vo);
		setServicosOSDiagnostico(vo, preServicoProcedimentos);
	}
	
	/**
	 * Adds one DiagnosticoOSAtivoServico for each template not already present, matched with
	 * equals on PreServicoProcedimento. Procedures are built only for newly added services, so
	 * services already present are left unchanged. vo must be non-null; on the merge path it is
	 * the diagnosis stored on the order.
	 */
	private static void setServicosOSDiagnostico(DiagnosticoOSAtivo vo , List<PreServicoProcedimento> preServicosProcedimentos){
		for (PreServicoProcedimento preServicoProcedimento : preServicosProcedimentos) {
			List<DiagnosticoOSAtivoServico> filtered = vo.getServicos().stream().filter(item -> item.getPreServicoProcedimento().equals(preServicoProcedimento)).collect(Collectors.toList());
			if(filtered.isEmpty()){
				DiagnosticoOSAtivoServico found = new DiagnosticoOSAtivoServico();
				found.setPreServicoProcedimento(preServicoProcedimento);
				found.setDiagnosticoOSAtivo(vo);
				found.setServico(preServicoProcedimento.getServico());
				vo.getServicos().add(found);				
				getProcedimentosDiagnostico(preServicoProcedimento, found);
			}
		}
	}
	
	/**
	 * For each PreProcedimento, adds a DiagnosticoOSAtivoServProc with the procedure description
	 * as its observation, but only when the filter finds no existing entry. Its items are then
	 * built from the procedure's product templates.
	 */
	private static void getProcedimentosDiagnostico(PreServicoProcedimento preServicoProcedimento, DiagnosticoOSAtivoServico vo){
		for (PreProcedimento preProcedimento : preServicoProcedimento.getPreProcedimento()) {
			List<DiagnosticoOSAtivoServProc> filtered = vo.getProcedimentos().stream().filter(item -> item.getPreProcedimento().equals(preServicoProcedimento)).collect(Collectors.toList());
			if(filtered.isEmpty()){
				DiagnosticoOSAtivoServProc found = new DiagnosticoOSAtivoServProc();
				found.setDiagnosticoOSAtivoServ(vo);
				found.setObservacaoProcedimento(preProcedimento.getDescricao());
				found.setPreProcedimento(preProcedimento);
				vo.getProcedimentos().add(found);
				getProdutosPrevisaoManutencaoDiagnostico(preProcedimento,found); 
			}
		}
	}
	
	/**
	 * Creates one DiagnosticoOSAtivoItens per product template, copying gradeCor and quantity.
	 * Unlike the closing path, it adds no OrdemServicoNecMateriais to the order.
	 */
	private static void getProdutosPrevisaoManutencaoDiagnostico(PreProcedimento preProcedimento,DiagnosticoOSAtivoServProc found) {
		for (PreProdutoPrevManutencao preProdutoPrevManutencao : preProcedimento.getPreProdutosPrevisaoManutencao()) {
			DiagnosticoOSAtivoItens produtoPrevManutencao = new DiagnosticoOSAtivoItens();
			produtoPrevManutencao.setDiagnosticoOSAtivoServProc(found);
			produtoPrevManutencao.setGradeCor(preProdutoPrevManutencao.getGradeCor());
			produtoPrevManutencao.setQuantidade(preProdutoPrevManutencao.getQtdPrevista());
			found.getItens().add(produtoPrevManutencao);
		}
	}
	
	/**
	 * Creates an open closing (osFechada 0) and links it both ways with the order, replacing any
	 * closing the order referenced. It then fills the closing from the sector's service templates.
	 */
	private static void criarFechamento(OrdemServicoAlteracaoDataProgramacao osProgramacao,SetorExecutanteServicos setorExec){
		FechamentoOrdemServico fechamento = new FechamentoOrdemServico();
		fechamento.setDataCadastro(new Date());
		fechamento.setEmpresa(osProgramacao.getOrdemServico().getEmpresa());
		fechamento.setOrdemServico(osProgramacao.getOrdemServico());
		fechamento.setOsFechada((short)0);
		osProgramacao.getOrdemServico().setFechamentoOrdemServico(fechamento);
		setServicosOS(osProgramacao, setorExec.getPreServicoProcedimentos());
	}	
	
	/**
	 * Merge-time counterpart of criarFechDiagnostico: option 1 adds services to the existing
	 * closing, option 2 to the existing diagnosis, and any other value does nothing.
	 */
	private static void setarServicoAndProcedimentoFechamentoOrDiagnostico(OrdemServicoAlteracaoDataProgramacao os, SetorExecutanteServicos setorExec, OpcoesManutencEquip op){
		if (op.getGerarDiagnosticoFechamento() == 1){
			setServicosOS(os, setorExec.getPreServicoProcedimentos());
		}else if (op.getGerarDiagnosticoFechamento() == 2){
			setServicosOSDiagnostico(os.getOrdemServico().getDiagnosticoOSAtivo(), setorExec.getPreServicoProcedimentos());
		}
	}	
	
}
