package selverio.service.impl.rh.geracaoarquivos.caged;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Colaborador;
import selverio.service.CoreRequestContext;
import selverio.service.impl.rh.geracaoarquivos.UtilityFilesRH;
import selverio.tools.DateUtil;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilityDadosCaged {

	/**
	 * Método que retorna as transferências de saída dos colaboradores da empresa
	 * no mês anterior ao período.
	 * 
	 * @param empresa
	 * @param periodo
	 * @return
	 */
	public List findTransferenciaSaidaColaboradores(Long empresa, Date periodo) {
		// Shifts to the month before periodo, and both bounds below come from that month. A
		// periodo in March reads transfers dated from the first to the last day of February.
		periodo = DateUtil.nextMonth(periodo, -1);
		
		String hql = " select t "
					+ " from TransferenciaColaborador t "
					+ " where "
					+ " t.dataTransferencia between :dataInicio and :dataFinal "
					+ " and "
					+ " t.empresa = :empresa ";
		
		List retorno = CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setLong("empresa", empresa)
				.setDate("dataInicio", DateUtil.getDateFirstMonthDay(periodo))
				.setDate("dataFinal", DateUtil.getDateLastMonthDay(periodo))
				.list();
		
		// Never returns null. An empty result gives a new empty list.
		if (retorno != null && !retorno.isEmpty()) {
			return retorno;
		}
		return new ArrayList<>();
	}
	
	/**
	 * Método que retorna as transferências de entrada dos colaboradores na empresa
	 * no mês anterior ao período.
	 * 
	 * @param empresa
	 * @param periodo
	 * @return
	 */
	public List findTransferenciaEntradaColaboradores(Long empresa, Date periodo) {
		// Uses the same one-month shift as the outgoing search, but matches on the entry date and
		// on the receiving company (empresaNova).
		periodo = DateUtil.nextMonth(periodo, -1);
		
		String hql = " select t "
					+ " from TransferenciaColaborador t "
					+ " where "
					+ " t.dataTransferenciaEntrada between :dataInicio and :dataFinal "
					+ " and "
					+ " t.empresaNova = :empresa ";
		
		List retorno = CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setLong("empresa", empresa)
				.setDate("dataInicio", DateUtil.getDateFirstMonthDay(periodo))
				.setDate("dataFinal", DateUtil.getDateLastMonthDay(periodo))
				.list();
		
		if (retorno != null && !retorno.isEmpty()) {
			return retorno;
		}
		return new ArrayList<>();
	}
	
	/**
	 * Método que retorna os colaboradores com rescisão no mês anterior ao período.
	 * 
	 * @param periodo
	 * @param empresa
	 * @return
	 */
	public List findColaboradoresDemitidosCaged(Date periodo, Long empresa) {
		
		// Only active collaborators of type 0 or 3 with a rescisão whose dataAfastamento falls in
		// the month before periodo.
		String hql = " from Colaborador c " ;
		
			 hql += " where c.ativo = 1 ";
		
			hql += " and       (c.tipoColaborador = 0 or c.tipoColaborador = 3 ) ";
			
			hql += " and       (exists ( "
							+ " select r.colaborador "
							+ " from Recisao r "
							+ " where ((extract(month from r.dataAfastamento)) = :mesPeriodo) "
							+ " and (extract(year from r.dataAfastamento)) = :anoPeriodo "
							+ " and r.colaborador = c ) "
							+ " ) ";
							
			hql += " and c.empresa.identificador = :empresa ";							
			
		// The month is the one before periodo, with January (1) wrapping to 12. The year comes
		// from getAnoPeriodoCaged, so a periodo in January of year Y searches December of Y-1.
		List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setInteger("mesPeriodo" , (getMesPeriodo(periodo) - 1) != 0 ? (getMesPeriodo(periodo) -1) : 12)
				.setInteger("anoPeriodo" , (getAnoPeriodoCaged(periodo)))
				.setLong("empresa", empresa)
				.list();
		return l;
	}
	
	/**
	 * Método que retorna os colaboradores admitidos de acordo com o período,
	 * Gerará registros do CAGED mensalmente.
	 * 
	 * @param periodo
	 * @param empresa
	 * @return
	 */
	public List findColaboradoresAdmitidosCagedMensal(Date periodo, Long empresa) {
		// Monthly admissions follow the same previous-month rule as the dismissal search. Only
		// collaborators not flagged as receiving unemployment insurance are included.
		String hql = " from Colaborador c " 
					+ " where c.empresa.identificador = :empresa"
					+ " and c.ativo = 1 "
					+ " and (c.tipoColaborador = 0 or c.tipoColaborador = 3) " 
					+ " and ((extract(month from c.dataAdmissao) =:mesPeriodo) " 
					+ " and (extract(year from c.dataAdmissao) =:anoPeriodo))" 
					+ " and c.recebimentoSeguroDesemprego = :nao "; 
		List aux = CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setInteger("mesPeriodo" , (getMesPeriodo(periodo) - 1) != 0 ? (getMesPeriodo(periodo) -1) : 12)
				.setInteger("anoPeriodo" , (getAnoPeriodoCaged(periodo)))
				.setLong("empresa", empresa)
				.setShort("nao",(short) 0)
				.list();
		return aux;
	}
	
	
	/**
	 * Método que retorna o mês do período.
	 * 
	 * @param periodo
	 * @return
	 */
	private int getMesPeriodo(Date periodo){
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(periodo);
		// Calendar.MONTH is zero-based, so 1 is added to return 1 to 12.
		return (g.get(GregorianCalendar.MONTH)+1);
	}
	
	/**
	 * Método que retorna o ano do período.
	 * 
	 * @param periodo
	 * @return
	 */
	private int getAnoPeriodoCaged(Date periodo){
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(periodo);
		Integer ano = g.get(GregorianCalendar.YEAR);
		Integer anoCompetencia = getAnoCompetencia(periodo);
		// In either branch the returned value equals the year of the month before periodo.
		ano = ano != anoCompetencia ? anoCompetencia : ano;
		return ano;
	}
	
	/**
	 * Método que retorna o ano do mês anterior ao período.
	 * 
	 * @param periodo
	 * @return
	 */
	private Integer getAnoCompetencia(Date periodo){
		periodo = DateUtil.nextMonth(periodo, -1);	
		Integer ano = DateUtil.yearFromDate(periodo);
		return ano;
	}
	
	/**
	 * Método que retorna a quantidade de funcionários da empresa no mês,
	 * incluindo os transferidos no período.
	 * 
	 * @param primeiroDiaMes
	 * @param empresa
	 * @param dataApuracao
	 * @return
	 */
	public Long findTotalFuncionariosMes(Date primeiroDiaMes, Long empresa, Date dataApuracao) {
		// Counts collaborators who are active and not dismissed before primeiroDiaMes (a dismissal
		// on that day still counts). They must be admitted before primeiroDiaMes, or admitted from
		// primeiroDiaMes up to the day before dataApuracao with the unemployment-insurance flag
		// set. They must belong to the company or have a transfer from or to it dated in that
		// window, and be of type 0, 3 or 4.
		String hql = " select coalesce(count(c.identificador),0) "
					+ " from Colaborador c "
					+ " where "
					+ " c.ativo = :sim "
					+ " and "
					+ " (c.dataDemissao is null or c.dataDemissao >= :primeiroDiaMes  ) "
					+ " and "
					+ " (c.dataAdmissao < :primeiroDiaMes or(c.dataAdmissao >= :primeiroDiaMes and c.dataAdmissao < :dataApuracao and c.recebimentoSeguroDesemprego = :sim)) "
					+ " and "
					+ " (c.empresa.identificador  = :empresa   or "
					+ "  exists( from TransferenciaColaborador t " 
					+ "          where "
					+ "          t.colaborador = c "
					+ "          and "
					+ "          t.dataTransferencia between :primeiroDiaMes and :dataApuracao "
					+ "          and "
					+ "          (t.empresa.identificador = :empresa or t.empresaNova.identificador = :empresa))) "
					+ " and "
					+ " (c.tipoColaborador.identificador = 0 or c.tipoColaborador.identificador = 3 or c.tipoColaborador.identificador = 4)  ";
		
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setShort("sim", (short) 1)
				.setLong("empresa", empresa)
				.setDate("dataApuracao", dataApuracao)
				.setDate("primeiroDiaMes", primeiroDiaMes)
				.uniqueResult();
		return ret;
	}
	
	/**
	 * Método que retorna o dia de saída e o código do desligamento 
	 * para o colaborador demitido
	 * 
	 * @param r
	 * @return
	 */
	public String findDiaSaidaColaborador(CoreRequestContext r) {
		Date periodo = (Date) r.getAttribute("PERIODO");
		Colaborador c = (Colaborador) r.getAttribute("colaborador");
		
		// Matches the collaborator's non-complementary rescisão by the month before PERIODO and
		// that month's year. uniqueResult expects at most one row.
		String hql = " select r.dataAfastamento as DATA_DEMISSAO , "
					 + " r.cadastroRecisao.desligamentoCaged.codigo as CODIGO_DESLIGAMENTO "
					 + " from Recisao r "
					 + " where "
					 + " r.colaborador = :colaborador "
					 + " and "
					 + " (extract(month from r.dataAfastamento)) = :mesPeriodo "
					 + " and "
					 + " (extract(year from r.dataAfastamento)) = :anoPeriodo "
					 + " and "
					 + " r.recisaoComplementar = :nao ";
		
		HashMap h =  (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql)
			.setInteger("mesPeriodo" , (getPeriodo(periodo) - 1) != 0 ? (getPeriodo(periodo) -1) : 12)
			.setInteger("anoPeriodo" , (getAnoPeriodoCaged(periodo)))
			.setEntity("colaborador" , c)
			.setShort("nao", (short) 0)
			.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
			.uniqueResult();
		
		// No rescisão was found, so the admission type code is returned. Two spaces stand in place
		// of the day so the field keeps its width.
		if(h==null){
			return  (c.getTipoAdmissaoCaged().getCodigo())+"  ";
		}
		
		String codigo = (String) h.get("CODIGO_DESLIGAMENTO");
		Date dataDemissao = (Date) h.get("DATA_DEMISSAO"); 
		
		// The day of dataAfastamento is left-padded to two digits: day 5 gives the code followed
		// by "05".
		return codigo  + UtilityFilesRH.completarComZeroEsquerda(getDiaSaida(dataDemissao),2);
	}
	
	/**
	 * Método que retorna o mês do período
	 * @param periodo
	 * @return
	 */
	private int getPeriodo(Date periodo) {
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(periodo);
		// Calendar.MONTH is zero-based, so 1 is added to return 1 to 12.
		return (g.get(GregorianCalendar.MONTH)+1);
	}

	/**
	 * Método que retorna o dia da demissão do colaborador
	 *  
	 * @param dataDemissao
	 * @return
	 */
	private String getDiaSaida(Date dataDemissao) {
		GregorianCalendar g = new GregorianCalendar();
		g.setTime(dataDemissao);
		Integer diaSaida = g.get(GregorianCalendar.DAY_OF_MONTH);
		return diaSaida.toString();
	}
	
	/**
	 * Método que retorna a quantidade de funcionários da empresa no período.
	 * 
	 * @param idEmpresa
	 * @param dataApuracao
	 * @param primeiroDiaMes
	 * @return
	 */
	public Long totalFuncionarioNoPeriodo(Long idEmpresa,Date dataApuracao, Date primeiroDiaMes) {
		String hql = " select coalesce(count(c.identificador),0) " 
						+ " from Colaborador c "
						+ " where " 
						+ " c.ativo = :sim "
						+ " and "
						+ " (c.dataDemissao is null or c.dataDemissao > :primeiroDiaMes ) "
						+ " and " 
						+ " (c.dataAdmissao < :primeiroDiaMes or (c.dataAdmissao >= :primeiroDiaMes and c.dataAdmissao < :dataApuracao and c.recebimentoSeguroDesemprego = :sim)) "
						+ " and "
						+ " c.empresa.identificador  = :empresa "
						+ " and (c.tipoColaborador.identificador = 0 or c.tipoColaborador.identificador = 3 or c.tipoColaborador.identificador = 4) ";
						
		Long ret = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
						.setShort("sim", (short) 1 )
						.setLong("empresa", idEmpresa)
						.setDate("dataApuracao", dataApuracao)
						.setDate("primeiroDiaMes",primeiroDiaMes)
						.uniqueResult();
		return ret;
	}

	/**
	 * Método que retorna os colaboradores admitidos na data informada
	 * que receberam seguro desemprego.
	 * 
	 * @param periodo
	 * @param empresa
	 * @return
	 */
	public List findColaboradoresAdmitidosCaged(Date periodo, Long empresa) {
		// Matches dataAdmissao on the exact day and keeps only those with the
		// unemployment-insurance flag set. This is the complement of the monthly admissions
		// search.
		String hql = " from Colaborador c " 
					+ " where " 
					+ " c.empresa.identificador = :empresa "
					+ " and "
					+ " c.ativo = 1 "
					+ " and " 
					+ " (c.tipoColaborador = 0 or c.tipoColaborador = 3) "
					+ " and "
					+ " c.dataAdmissao  = :periodo "
					+ " and "
					+ " c.recebimentoSeguroDesemprego = :sim";
		
		List aux = CoreBdUtil.getInstance().getSession().createQuery(hql)
				.setDate("periodo", periodo)
				.setLong("empresa",empresa)
				.setShort("sim", (short) 1)
				.list();
				
		return aux;
	}

}
