/*
 * Calculates each employee's thirteenth-salary provision and runs the HQL reads and updates that
 * go with it. calcularProvisaoDecimoTerceiro first counts the month fractions ("avos") with
 * getNrAvosDec. That count is reduced by leave avos, which colaboradorAfastadoProvisaoDec derives
 * from the rows returned by afastamentoColaborador. The salary plus the averaged payroll items
 * then gives the thirteenth value, and each employer charge is computed from it. The remaining
 * methods select eligible employees, load saved provision items for reporting, find tax accounts
 * by cost centre, detach provisions from an accounting lot and check whether payroll integration
 * exists for a period. Every query runs on the session returned by CoreBdUtil.getInstance() at
 * call time.
 */
package selverio.service.impl.rh.provisoes;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.GrupoEmpresa;
import selverio.model.vo.ItemProvisaoDec;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.ProvisaoDec;
import selverio.service.impl.rh.calculofolha.UtilCalculoFolhaPagamento;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Declares no fields, so an instance keeps no state between calls and can be created freshly
 * wherever it is needed.
 */
public class UtilCalculoProvisaoDecimoTerceiro{

	/**
	 * Returns null whenever the net avos are zero or below, for example when leave avos equal the
	 * worked avos. Avos and base salary use dataFinal, but the average uses dataInicial.
	 */
	public ItemProvisaoDec calcularProvisaoDecimoTerceiro(Colaborador colaborador, Date dataInicial, Date dataFinal, EmpresaRh empresaRh, Double percDesoneracao) throws ExceptionService{
				
		Double avosDec = getNrAvosDec(colaborador,dataFinal);
		if (avosDec > 0){
		
			Double vlrSalarioBase = new UtilCalculoFolhaPagamento().findSalarioNominal(colaborador, dataFinal);
			
			Double vlrMedia = vlrMediaProvDecimoTerceiro(colaborador, dataInicial);		
			// The period average is spread over the avos before it is added to the salary. With
			// salary 3000, average 600 and 6 avos, the result is 3000 + 100 = 3100.00.
			Double vlrMaiorRemuneracao = ContatoFormatUtil.arrredondarNumero((vlrSalarioBase + (vlrMedia / avosDec)),2);
			Double vlrDec = getDec(vlrMaiorRemuneracao, avosDec);
			// Each charge is derived from vlrDec on its own. percDesoneracao matters only for
			// company INSS, and only when the company has desoneração.
			Double vlrInssEmpresa = getVlrInssEmpresa(vlrDec, percDesoneracao, empresaRh);
			Double vlrInssTerceiros = getVlrInssTer(vlrDec, empresaRh);
			Double vlrFgts = getVlFgts(vlrDec);
			Double vlrRat = getVlrRat(vlrDec, empresaRh);
			Double vlrAposentadoria25 = getVlrAposentadoriaEspecial25(colaborador, vlrDec, empresaRh); 
			
			// The item is only built here. Saving it is left to the caller.
			ItemProvisaoDec item = new ItemProvisaoDec(colaborador, vlrSalarioBase, vlrMedia, vlrMaiorRemuneracao, avosDec, vlrDec, vlrInssEmpresa,vlrInssTerceiros, vlrFgts, vlrRat, vlrAposentadoria25);
			return item;
		}
		else
			return null;
	}
	
	
	/**
	 * The result is a Double because leave avos are subtracted from it. It can be zero or
	 * negative.
	 */
	public Double getNrAvosDec(Colaborador c, Date periodoProvisao) throws ExceptionService{
		/*
		 * Configuracao para calcular periodo
		 */
		boolean continuar = true;
		// Leave avos are computed before the year comparison, so the leave queries run on every
		// call.
		Double avosAfastado = colaboradorAfastadoProvisaoDec(c, periodoProvisao);
		Integer avos = 0;
		GregorianCalendar dataAdmissao = new GregorianCalendar();
		GregorianCalendar periodo = new GregorianCalendar();
		dataAdmissao.setTime(c.getDataAdmissao());
		periodo.setTime(periodoProvisao);				
		
		/*
		 * Admitido no mesmo ano do periodo: conta os avos a partir do mes da admissao.
		 */
		if (dataAdmissao.get(Calendar.YEAR) == periodo.get(Calendar.YEAR)){
			// For an admission in the provision year, the first month counts only with at least 15
			// days left, and each later monthly anniversary strictly before the provision date
			// adds one. Admission 10 March with provision date 30 June gives 1 (March) plus April,
			// May and June = 4.
			avos = getPrimeiroAvos(c.getDataAdmissao());
			dataAdmissao.add(Calendar.MONTH, 1);			
			do{
				if (dataAdmissao.before(periodo)){
					avos = avos+1;
					continuar = true;
				}
				else
					continuar = false;
				dataAdmissao.add(Calendar.MONTH, 1);				
			}while(continuar);
			return avos - avosAfastado;
		}
		/*
		 * Se a data de admissao for menor que o periodo(dataAdmissao.year < periodo.year) modo de calculo vai ser diferente
		 */
		else if (dataAdmissao.get(Calendar.YEAR) < periodo.get(Calendar.YEAR)){
			// Calendar months are zero-based, so June gives 6. A provision day before the 15th
			// drops the current month: 10 June gives 5, while 20 June keeps 6.
			avos = periodo.get(Calendar.MONTH)+1;			
			if (periodo.get(Calendar.DAY_OF_MONTH) < 15){
				avos = avos -1;				
			}
			return avos - avosAfastado;
		}		
		else
			return avosAfastado;
	}

	/**
	 * Counts the days from the admission day to the month end, including both. Admission 14 April
	 * gives 30 - 14 + 1 = 17, so 1. Admission 17 February in a 28-day year gives 12, so 0.
	 */
	private static Integer getPrimeiroAvos(Date dataP) {
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(dataP);
		// The month is passed as Calendar.MONTH + 1, a one-based value, to
		// DateUtil.getLastDayOnMonth.
		Integer aux = DateUtil.getLastDayOnMonth(g.get(Calendar.YEAR), g.get(Calendar.MONTH)+1) - g.get(Calendar.DAY_OF_MONTH);
		aux = aux+1; /*adicionar o proprio dia de admissao*/
		
		if (aux >= 15)
			return 1;
		else
			return 0;
	}

	/*
	 * Cada HashMap contem como chave TIPO_AFASTAMENTO, DATA_AFASTAMENTO e/ou DATA_RETORNO
	 */
	private Double colaboradorAfastadoProvisaoDec(Colaborador c, Date periodoProvisao) throws ExceptionService{
		
		System.err.println(c.toString());
		// The list holds rows of a single TIPO_AFASTAMENTO, because afastamentoColaborador returns
		// only the first query that finds rows. One branch below therefore handles every row of a
		// call.
		List ret = this.afastamentoColaborador(c, periodoProvisao);
		if (ret != null && !ret.isEmpty()){
			Double avosTotal = 0.0;
			for (Object ob : ret){
				HashMap h = (HashMap) ob;
				String tipoAfastametento = (String) h.get("TIPO_AFASTAMENTO");
				// Rows whose TIPO matches none of the three branches add nothing to the total.
				if (tipoAfastametento.equals("SAIDA_ANO_SEM_RETORNO")){
					
					Date dataAfastamento = (Date) h.get("DATA_AFASTAMENTO");
					
					// The leave is still open at the provision date, so counting runs from the
					// leave start to that date, with the first fraction ending on the last day of
					// the leave month.
					Double avos = calcularAvosAfastamento(dataAfastamento, periodoProvisao, dataFimPrimeiroAvos(dataAfastamento));
					avosTotal = avos + avosTotal;					
					
				}
				else if (tipoAfastametento.equals("SAIDA_ANO_COM_RETORNO")){
					
					Date dataAfastamento = (Date) h.get("DATA_AFASTAMENTO");
					Date dataRetorno = (Date) h.get("DATA_RETORNO");
					
					Date fimPrimeiroAvos = dataFimPrimeiroAvos(dataAfastamento);
					// A return inside the leave month shortens the first span. A leave from 3 May
					// to 10 May covers 8 days, counts 0 for May, and the loop adds nothing because
					// 3 June is not before 10 May.
					if (dataRetorno.before(fimPrimeiroAvos))
						fimPrimeiroAvos = dataRetorno;
					Double avos = calcularAvosAfastamento(dataAfastamento, dataRetorno, fimPrimeiroAvos);
					avosTotal = avosTotal + avos;
					
				}
				else if (tipoAfastametento.equals("SAIDA_ANO_ANTERIOR_COM_RETORNO")){
					
					Date dataRetorno = (Date) h.get("DATA_RETORNO");
					
					// For a leave begun in an earlier year, counting starts at the provision
					// year's first day, or at admission if that is later. The first span ends at
					// the return date.
					Double avos = calcularAvosAfastamento(dataInicioAno(periodoProvisao, c), dataRetorno, dataRetorno);
					avosTotal = avosTotal + avos;
				}
				
			}			
			return avosTotal;
		}
		else
			return 0.0;
	}
	
	/**
	 * Uses the same month-stepping rule as getNrAvosDec, except that the end of the first fraction
	 * is passed in. A start year later than the end year yields 0.0.
	 */
	private static Double calcularAvosAfastamento(Date dataInicio, Date dataFim, Date dataFimPrimeiroAvos){
		
		Integer avos = 0;
		GregorianCalendar dataAdmissao = new GregorianCalendar();
		GregorianCalendar periodo = new GregorianCalendar();
		dataAdmissao.setTime(dataInicio);
		periodo.setTime(dataFim);
		boolean continuar = true;
		/*
		 * Inicio e fim no mesmo ano: conta os avos a partir do mes de inicio.
		 */
		if (dataAdmissao.get(Calendar.YEAR) == periodo.get(Calendar.YEAR)){
			avos = getPrimeiroAvosAfastamento(dataInicio, dataFimPrimeiroAvos);
			dataAdmissao.add(Calendar.MONTH, 1);			
			// Steps one month from the start date while the stepped date is strictly before the
			// end date. Start 5 August and end 20 September add September (5 September < 20
			// September) and stop at 5 October.
			do{
				if (dataAdmissao.before(periodo)){
					avos = avos+1;
					continuar = true;
				}
				else
					continuar = false;
				dataAdmissao.add(Calendar.MONTH, 1);				
			}while(continuar);
			return avos.doubleValue();
		}
		/*
		 * Se a data de inicio for menor que o periodo(dataInicio.year < periodo.year) modo de calculo vai ser diferente
		 */
		else if (dataAdmissao.get(Calendar.YEAR) < periodo.get(Calendar.YEAR)){
			avos = periodo.get(Calendar.MONTH)+1;			
			if (periodo.get(Calendar.DAY_OF_MONTH) < 15){
				avos = avos -1;				
			}
			return avos.doubleValue();
		}		
		return 0.0;				
	}	
	
	/**
	 * Builds year/1/1 from the provision date's year. When admission falls after that date,
	 * admission becomes the start, so leave avos never begin before the employee joined.
	 */
	private static Date dataInicioAno(Date periodoProvisao, Colaborador c) {
		
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(periodoProvisao);
		Date janeiro = DateUtil.intToDate(g.get(Calendar.YEAR), 1, 1);
		if (c.getDataAdmissao().before(janeiro))
			return janeiro;
		else
			return c.getDataAdmissao();
		
	}


	private static Integer getPrimeiroAvosAfastamento(Date dataInicio, Date dataFim) {		
		// The + 1 counts both ends of the span. This gives the same 15-day threshold as
		// getPrimeiroAvos.
		Integer dias = DateUtil.diferenceDayBetweenDates(dataInicio, dataFim).intValue() + 1;		
		if (dias >= 15)
			return 1;
		else
			return 0;
	}

	/**
	 * Moves the date to the actual last day of its month and keeps the time of day.
	 * getActualMaximum gives 29 for February in a leap year.
	 */
	private static Date dataFimPrimeiroAvos(Date data) {
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(data);
		g.set(Calendar.DAY_OF_MONTH, g.getActualMaximum(Calendar.DAY_OF_MONTH));		
		return g.getTime();
	}
	
	
	/*
	 * Modo de calcular:
	 * 	1- Verificar se existe afastamento no ano do periodo passado em que exista data de inicio sem retorno.
	 * 	2- Verificar se existe afastamento no ano do periodo passado com periodo de afastamento com retorno.
	 * 	3- Verificar se existe afastamento no ano anterior e retorno no ano atual.
	 * 
	 * Retorna apenas os resultados do primeiro tipo encontrado, como lista de hashmaps com TIPO_AFASTAMENTO
	 * informando como os avos devem ser calculados, ou null se nao houver afastamento.
	 * Obs.: afastamentos com codigo Q1 e U1 do afastamentoSefip nao sao considerados.
	 * 
	 */
	public List afastamentoColaborador(Colaborador c, Date dataProvisao){
		List ret = new ArrayList();
		// The year of the provision date scopes the leave start in the first two queries and the
		// return in the third.
		Integer ano = DateUtil.yearFromDate(dataProvisao);
		String hql = " ";
	
		// Finds leaves that started this year before the provision date and were still open after
		// it. Leaves with SEFIP codes Q1 or U1 are excluded.
		hql = " select af.dataAfastamento as DATA_AFASTAMENTO "+
			  " from AfastamentoColaborador af "+
			  " where "+
			  " af.colaborador = :colaborador "+
			  " and "+
			  " extract(year from af.dataAfastamento) = :ano "+
			  " and "+
			  " af.dataAfastamento < :dataProvisao "+
			  " and "+
			  " (af.dataRetorno is null or af.dataRetorno > :dataProvisao) "+
			  " and "+
			  " af.afastamentoSefip.codigo != :cod1"+
			  " and"+
			  " af.afastamentoSefip.codigo != :cod3";
		
		// AliasToEntityMapResultTransformer turns each row into a map keyed by the select aliases.
		// The cast to HashMap and the added TIPO key rely on that map type.
		ret = CoreBdUtil.getInstance().getSession().createQuery(hql).
			setInteger("ano", ano).
			setDate("dataProvisao", dataProvisao).
			setEntity("colaborador", c).
			setString("cod1", "Q1").
			setString("cod3", "U1").
			setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).
			list();

		// The first query that returns rows ends the search, so later leave kinds are never looked
		// up in that case.
		if (ret != null && !ret.isEmpty()){
			for (Object obj : ret){
				HashMap retorno = (HashMap) obj;				
				retorno.put("TIPO_AFASTAMENTO", "SAIDA_ANO_SEM_RETORNO");
			}			
			return ret;
		}else{
			// Finds leaves that both started and ended this year before the provision date. A
			// return exactly on the provision date matches neither this query nor the first.
			hql = " select af.dataAfastamento as DATA_AFASTAMENTO, af.dataRetorno as DATA_RETORNO "+
				  " from AfastamentoColaborador af "+
				  " where "+ 
				  " af.colaborador = :colaborador "+
				  " and "+
				  " extract(year from af.dataAfastamento) = :ano "+
				  " and "+
				  " af.dataAfastamento < :dataProvisao "+
				  " and "+
				  " af.dataRetorno < :dataProvisao "+
				  " and"+
				  " af.afastamentoSefip.codigo != :cod1"+
				  " and"+
				  " af.afastamentoSefip.codigo != :cod3";

			
			ret = CoreBdUtil.getInstance().getSession().createQuery(hql).
				setEntity("colaborador", c).
				setDate("dataProvisao", dataProvisao).
				setString("cod1", "Q1").
				setString("cod3", "U1").
				setInteger("ano", ano).
				setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).
				list();

			if (ret != null && !ret.isEmpty()){
				for (Object obj : ret){
					HashMap retorno = (HashMap) obj;				
					retorno.put("TIPO_AFASTAMENTO", "SAIDA_ANO_COM_RETORNO");
				}			
				return ret;
			}else{
				// Finds leaves begun in an earlier year that ended this year before the provision
				// date. A leave from an earlier year that is still open is matched by none of the
				// three queries.
				hql = " select af.dataRetorno as DATA_RETORNO "+
					  " from AfastamentoColaborador af "+
					  " where "+
					  " af.colaborador = :colaborador "+					  
					  " and "+
					  " extract(year from af.dataAfastamento) < :ano "+
					  " and "+
					  " extract(year from af.dataRetorno) = :ano "+					  
					  " and "+
					  " af.dataRetorno < :dataProvisao "+
					  " and"+
					  " af.afastamentoSefip.codigo != :cod1"+
					  " and"+
					  " af.afastamentoSefip.codigo != :cod3";

				ret = CoreBdUtil.getInstance().getSession().createQuery(hql).
					setEntity("colaborador", c).
					setString("cod1", "Q1").
					setString("cod3", "U1").
					setDate("dataProvisao", dataProvisao).
					setInteger("ano", ano).
					setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).
					list();
				if (ret != null && !ret.isEmpty()){
					for (Object obj : ret){
						HashMap retorno = (HashMap) obj;				
						retorno.put("TIPO_AFASTAMENTO", "SAIDA_ANO_ANTERIOR_COM_RETORNO");
					}			
					return ret;
				}else{
					// Null rather than an empty list. colaboradorAfastadoProvisaoDec checks for
					// both.
					return null;
				}				
			}			
		}
	}
	
	
	/**
	 * Valor proporcional do decimo terceiro: (maiorRemuneracao / 12) * avos, utilizando o valor real dos avos.
	 */
	public static Double getDec(Double maiorRemuneracao, Double avos){	    
		// With a highest pay of 3100 and 6 avos: 3100 / 12 = 258.33…, times 6 gives 1550.00 after
		// rounding.
		return ContatoFormatUtil.arrredondarNumero((maiorRemuneracao/12)*avos, 2);
	}
	/**
	 * Sem desoneracao: INSS = VLRDEC * (percEmpresa / 100), arredondado.
	 * Com desoneracao: INSS = VLRDEC * (percEmpresa / 100) * ((100 - percDesoneracao) / 100), sem arredondamento.
	 */
	public static Double getVlrInssEmpresa(Double vlrDec, Double percDesoneracao, EmpresaRh empresaRh){
		
		
		// Any value other than 0, including values other than 1, takes the desoneração branch.
		// With vlrDec 1550 and percEmpresa 20, the result is 310.00, or 155.0 with 50%
		// desoneração.
		if(empresaRh.getPossuiDesoneracao().equals((short)0) ){
		
			Double vlrBaseInss = ContatoFormatUtil.arrredondarNumero(vlrDec,2);
			Double percInssEmpresa =  empresaRh.getPercEmpresa()/100.0;
		
			return ContatoFormatUtil.arrredondarNumero(vlrBaseInss * percInssEmpresa, 2);
		
		} else {
		
			Double vlrBaseInss = ContatoFormatUtil.arrredondarNumero(vlrDec,2);
			Double percInssEmpresa =  empresaRh.getPercEmpresa()/100.0;		
			Double inss = (vlrBaseInss * percInssEmpresa);			
			inss = inss * ((100.0 - percDesoneracao)/100.0);
			return inss;
		}
	}
	
	
	/**
	 * Rounds the base and the result to two places. With 1550 and 5.8% for third parties, the
	 * result is 89.90.
	 */
	public static Double getVlrInssTer(Double vlrDec, EmpresaRh empresaRh){
		Double vlrBase = ContatoFormatUtil.arrredondarNumero(vlrDec, 2);
		Double percInssTer = empresaRh.getPercTerceiros()/100.0;
					
		return ContatoFormatUtil.arrredondarNumero(vlrBase * percInssTer, 2);
	}
	
	/**
	 * Unlike INSS and FGTS, vlrDec is not rounded first here. With 1550, FAP 1.5 and RAT 2%, the
	 * result is 1550 × 1.5 × 0.02 = 46.50.
	 */
	public static Double getVlrRat(Double vlrDec, EmpresaRh empresaRh){
		Double indiceFat = empresaRh.getIndiceFAP();
		Double rat = empresaRh.getPercRat();
		return ContatoFormatUtil.arrredondarNumero(vlrDec*indiceFat*(rat/100.0), 2);
	}
	
	public static Double getVlrAposentadoriaEspecial25(Colaborador colaborador, Double vlrDec, EmpresaRh empresaRh){		
		// Only the SEFIP category code "04" gets this charge. Every other code returns 0.0.
		if (colaborador.getCategoriaSefip().getCodigo().equals("04")){
			Double percAposentadoria25 = empresaRh.getPercAposentadoriaEspecial25Anos();		
			return ContatoFormatUtil.arrredondarNumero(vlrDec*(percAposentadoria25/100.0), 2);			
		}else{
			return 0.0;
		}
	}

	public static Double getVlFgts(Double vlrDec){
		Double vlrBase = ContatoFormatUtil.arrredondarNumero(vlrDec, 2);
		// The rate is fixed here rather than read from EmpresaRh. With 1550, the result is 124.00.
		Double percFgts = 0.08;					
		return ContatoFormatUtil.arrredondarNumero(vlrBase * percFgts, 2);
	}
	/**
	 * Soma dos proventos com media de 13 salario (referencia ou valor) da folha de pagamento
	 * no ano de dataInicial, com inicio do periodo ate dataInicial.
	 */
	public Double vlrMediaProvDecimoTerceiro(Colaborador colaborador, Date dataInicial){
		
		// media13Salario values 1 and 2 are bound as referencia and valor, and tipoEvento 0 as
		// provento. Only regular payroll periods starting in the same year, on or before
		// dataInicial, are summed.
		String hql = " select  coalesce(sum(item.valor),0) as VALOR"+
					" from ItemMovimentoFolha item"+ 
			 		" where "+ 
					" (item.eventoColaborador.tipoCalculoEvento.media13Salario = :referencia"+ 
					" or "+
					" (item.eventoColaborador.tipoCalculoEvento.media13Salario = :valor)) and "+			
					" item.movimentoFolha.colaborador = :colaborador"+
					" and"+ 
					" item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = :provento"+ 
					" and "+
					" (extract(year from item.movimentoFolha.aberturaPeriodo.dataInicio) = :ano)"+
					" and"+ 
					" item.movimentoFolha.aberturaPeriodo.dataInicio <= :dataInicio"+
					" and"+ 
				    " item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :tipoFolha ";
				    
				
				// coalesce makes the sum 0 when nothing matches, so the result is not null. The
				// cast to Double follows the mapped type of item.valor.
				return (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).
					setEntity("colaborador", colaborador).
					setShort("referencia", (short) 1).
					setShort("valor", (short) 2).
					setInteger("ano", DateUtil.yearFromDate(dataInicial)).
					setShort("provento", (short) 0).
					setShort("tipoFolha", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO).
					setDate("dataInicio", dataInicial).
					uniqueResult();
	
	}
	
	
	/**
	 * Picks active employees with type identifier 0 who were admitted by dataFinal and have no
	 * rescission before dataFinal. Anyone with a leave begun before dataInicial and not ended by
	 * dataFinal is also left out, except leaves coded Z1, Q1 or U1.
	 */
	public List findColaboradoresProvisaoDec(Date dataInicial, Date dataFinal,GrupoEmpresa grupoEmpresa, Empresa empresaFiltrada) {
		String hql = " select c "+ 
				"    from Colaborador c "+ 
				"    where "+ 
				"    c.ativo = 1 "+ 
				"    and "+ 
				"    (c.tipoColaborador.identificador = 0 "+ 
				"    and "+ 
				"    c.dataAdmissao <= :dataFinal ) "+ 
				"    and "+ 
				"    not exists ( select r.colaborador "+ 
				"                 from Recisao r "+ 
				"                 where "+ 
				"                 r.colaborador = c "+ 
				"                 and "+ 
				"                 r.dataAfastamento < :dataFinal ) "+ 
				"    and "+ 
				"    not exists ( select af.colaborador "+ 
				"                 from AfastamentoColaborador af "+ 
				"                 where "+ 
				"                 af.colaborador = c "+ 
				"                 and "+ 
				"                 af.afastamentoSefip.codigo != :cod1 "+ 
				"                 and "+ 
				"                 af.afastamentoSefip.codigo != :cod2 "+ 
				"                 and "+
				"                 af.afastamentoSefip.codigo != :cod3 "+ 
				"                 and "+
				"                 (af.dataRetorno is null or af.dataRetorno > :dataFinal) "+ 
				"                 and "+
				"                 af.dataAfastamento < :dataInicial ) "+
				" and "+
				" c.empresa.empresaDados.grupoEmpresa = :grupoEmpresa ";
		
		// The extra clause and its parameter binding below share one condition. Changing one
		// without the other would leave a named parameter unbound or unknown to Hibernate.
		if (empresaFiltrada != null)
			hql += " and c.empresa =:empresa ";
		
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setDate("dataInicial", dataInicial);
		q.setString("cod1", "Z1");
		q.setString("cod2", "Q1");
		q.setString("cod3", "U1");
		q.setEntity("grupoEmpresa", grupoEmpresa);
		q.setDate("dataFinal", dataFinal);
		
		if (empresaFiltrada != null)
			q.setEntity("empresa", empresaFiltrada);
			
		List colaboradores =  q.list();
		
		return colaboradores;
	}

	
	/**
	 * Returns one map per saved item of the given provision, keyed by the select aliases. Rows are
	 * ordered by cost-centre name and then by person name, which supports grouping by cost centre.
	 */
	public List getProvisaoDec(ProvisaoDec provisao){
		String hql = " select item.colaborador.numeroRegistro as Registro, "+
				" item.colaborador.pessoa.nome as Colaborador, "+
				" item.colaborador.dataAdmissao as admissao, "+ 
				" item.salarioBase as salarioBase, "+ 
				" item.maiorRemuneracao as maiorRemuneracao, "+
				" item.avos as avos, "+
				" item.vlrDec as vlrDec, "+ 
				" item.vlrInssEmpresa as inssEmpresa, "+ 
				" item.vlrInssTerceiros as inssTerceiros,"+
				" item.vlrFgts as fgts,"+
				" item.provisao.periodo as periodo, "+
				" item.colaborador.centroCusto.codigo as CODIGO, "+ 
				" item.colaborador.centroCusto.nome as CENTRO_C, "+
				" item.vlrRat as rat,"+
				" item.vlrAposentadoria25Anos as aposentadoria "+ 
				" from ItemProvisaoDec item "+
				" where item.provisao = :provisao "+ 
				" order by item.colaborador.centroCusto.nome, "+ 
				" item.colaborador.pessoa.nome";

		return CoreBdUtil.getInstance().getSession().createQuery(hql).
			setEntity("provisao", provisao).
			setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).
			list();
	}


	@SuppressWarnings("unchecked")
	public List getPlanoContaImpostoProvisaoDec(CentroCusto centroCusto){
		// Both joins are inner, so an account needs a row for this cost centre and a row for
		// regular payroll. Without distinct, an account matching several such rows appears once
		// per match.
		String hql = " select planoConta "+ 
				" from PlanoContaImpostoFolha planoConta"+ 
				" inner join planoConta.itensCentroCusto item"+ 
				" inner join planoConta.itensTipoFolha itemFolha"+ 
				" where "+ 
				" item.centroCusto = :centroCusto "+ 
				" and "+ 
				" itemFolha.tipoFolha.tipoFolha = :tipoCalculo ";

		return CoreBdUtil.getInstance().getSession().createQuery(hql).
			setEntity("centroCusto", centroCusto).
			setShort("tipoCalculo", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO).
			list();								
	}


	public List findProvisaoDecPorPeriodoAndEmpresa(Date periodoInicial, Date periodoFinal, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();

		// between includes both period ends. Only provisions not yet linked to an accounting lot
		// are returned.
		String q = "select distinct b from ProvisaoDec b " +
				" where (b.periodo between :periodoInicial and :periodoFinal) " +
				" and (b.loteContabil is null) " +
				" and (b.empresa = :empresa) ";

		Query query = s.createQuery(q);
		query.setDate("periodoInicial", periodoInicial);
		query.setDate("periodoFinal", periodoFinal);
		query.setEntity("empresa", empresa);

		return query.list();
	}


	public void deleteLoteInProvisao(LoteContabil loteContabil) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Bulk HQL update that only clears the link and does not remove the lot. ProvisaoDec
		// objects already loaded in the session keep their old loteContabil in memory.
		Query q = s.createQuery("update ProvisaoDec n set n.loteContabil = null where n.loteContabil = :lote");
		q.setEntity("lote", loteContabil);
		q.executeUpdate();
	}


	/**
	 * Same filter as findColaboradoresProvisaoDec, narrowed to one cost centre. It is
	 * package-private and returns the raw query list typed as Colaborador.
	 */
	List<Colaborador> findColaboradoresProvisao13CentroCusto(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa, CentroCusto centroCusto, Empresa empresaFiltrada) {
		String hql = " select c "+ 
				"    from Colaborador c "+ 
				"    where "+ 
				"    c.ativo = 1 "+ 
				"    and "+ 
				"    (c.tipoColaborador.identificador = 0 "+ 
				"    and "+ 
				"    c.centroCusto = :centroCusto "+
				"    and "+
				"    c.dataAdmissao <= :dataFinal ) "+ 
				"    and "+ 
				"    not exists ( select r.colaborador "+ 
				"                 from Recisao r "+ 
				"                 where "+ 
				"                 r.colaborador = c "+ 
				"                 and "+ 
				"                 r.dataAfastamento < :dataFinal ) "+ 
				"    and "+ 
				"    not exists ( select af.colaborador "+ 
				"                 from AfastamentoColaborador af "+ 
				"                 where "+ 
				"                 af.colaborador = c "+ 
				"                 and "+ 
				"                 af.afastamentoSefip.codigo != :cod1 "+ 
				"                 and "+ 
				"                 af.afastamentoSefip.codigo != :cod2 "+ 
				"                 and "+
				"                 af.afastamentoSefip.codigo != :cod3 "+ 
				"                 and "+
				"                 (af.dataRetorno is null or af.dataRetorno > :dataFinal) "+ 
				"                 and "+
				"                 af.dataAfastamento < :dataInicial ) "+
				" and "+
				" c.empresa.empresaDados.grupoEmpresa = :grupoEmpresa ";
		
		// As in findColaboradoresProvisaoDec, the clause and the binding below must stay under the
		// same condition.
		if (empresaFiltrada!= null)
			hql += " and c.empresa = :empresa";
		
		Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
		q.setDate("dataInicial", dataInicial);
		q.setString("cod1", "Z1");
		q.setString("cod2", "Q1");
		q.setString("cod3", "U1");
		q.setEntity("grupoEmpresa", grupoEmpresa);
		q.setDate("dataFinal", dataFinal);
		q.setEntity("centroCusto", centroCusto);
		
		if (empresaFiltrada!= null)
			q.setEntity("empresa", empresaFiltrada);
		
		List colaboradores =  q.list();
		
		return colaboradores;
	}
	
	
	public Integer verificarExistenciaIntegContFolha(Date periodo){
		// Matches the period start date exactly, for regular payroll only. count returns a Long,
		// so any positive count maps to 1.
		String hql = " select coalesce(count(i.identificador),0) from IntegracaoMovimentoFolha i "+
					 " where "+
					 " i.abertura.dataInicio = :periodo "+
					 " and "+
					 " i.abertura.tipoCalculo.tipoFolha = :folhaPagamento ";
		
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).
			setDate("periodo", periodo).
			setShort("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO).
			uniqueResult();
		
		if (ret != null && ret > 0)
			return 1; /*Integracao Realizada*/
		else
			return 0; /*Integracao nao feita*/
		
		
	}


}
