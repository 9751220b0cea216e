/*
 * Selects colaboradores of one company who qualify for, or have already received, a
 * thirteenth-salary advance or payment in a given year, and builds the salary and average data for
 * that calculation. The selection queries share the same filters on tipoColaborador identifier,
 * employment state, and a leave rule tied to January 1 of the year and the payment date.
 * createSalario13Colaborador turns a chosen list into new Salario13oColaborador objects. It gets
 * each nominal salary through getSalarioNominal, which reads the latest ColaboradorSalario row
 * through findVrSalarioMaiorColaboradorSalarioNoPeriodo. The class keeps no fields, and every
 * query runs on the session from CoreBdUtil.getInstance().getSession().
 */
package selverio.service.impl.rh.apuracaovalordecimoterceiro;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import selverio.constants.ConstantsApuracaoValorDecimoTerceiro;
import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Salario13oColaborador;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.CoreService;
import selverio.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilApuracaoValoreDecimoTerceiro {

	/**
	 * Returns active, undismissed colaboradores of the company whose tipoColaborador identifier is
	 * not 1, 2 or 7, who have neither a Salario13oColaborador of type ADIANTAMENTO for the year
	 * nor a payroll item that year with event code codigoAddDec. It also drops anyone with a
	 * blocking leave: one that began before January 1 of the year and has no return date or
	 * returns after dataPagamento. Leaves whose afastamentoSefip code is Z1, Q1 or U1 never block.
	 */
	public List findColaboradoresAdiantamentoDecimoTerceiro(Integer ano, Long idEmpresa, Long codigoAddDec, Date dataPagamento) {
		String hql = " from Colaborador c " + " where " + " c.ativo = :sim "
				+ " and " + " c.dataDemissao is null " + " and " + " c.empresa.identificador = :idEmpresa "
				+ " and " + " c.tipoColaborador.identificador != :autonomo "
				+ " and " + " c.tipoColaborador.identificador != :autonomoFrete"
				+ " and " + " c.tipoColaborador.identificador != :socioDiretor "
				+ " and " 
				+ " (not exists (select s.identificador "
				+ "             from Salario13oColaborador s "
				+ "             where "
				+ "             s.colaborador = c "
				+ "             and "
				+ "             s.ano13Salario.ano = :ano "
				+ "             and "
				+ "             s.ano13Salario.tipoCalculo = :addDec) "
				+ " and "
				+ " not exists (select item.identificador "
				+ "             from ItemMovimentoFolha item "
				+ "             where "
				+ "             item.movimentoFolha.colaborador = c "
				+ "             and "
				+ "             extract(year from item.movimentoFolha.aberturaPeriodo.periodoApuracao) = :ano "
				+ "             and " + "             item.eventoColaborador.tipoCalculoEvento.evento.codigo = :eventoAddDec)) "				
				+ " and  "
				+ "  not exists (select af.colaborador "				
				+ "             from AfastamentoColaborador af "
				+ "             where "
				+ "              ( af.dataAfastamento < :primeiroJaneiro and (af.dataRetorno is null or af.dataRetorno > :dataPagamento )) "
				+ "             and "
				+ "              af.colaborador = c "				
				+ "              and "
				+ "              af.afastamentoSefip.codigo != :cod1 "
				+ "             and "
				+ "              af.afastamentoSefip.codigo != :cod2 "
				+ "             and "
				+ "              af.afastamentoSefip.codigo != :cod3) ";

		// The year is bound twice through the same name, once against the Salario13oColaborador
		// year and once against the year extracted from the payroll period.
		List retorno = CoreBdUtil
				.getInstance()
				.getSession()
				.createQuery(hql)
				.setShort("sim", (short) 1)
				.setShort("addDec",	ConstantsApuracaoValorDecimoTerceiro.ADIANTAMENTO)				
				.setInteger("ano", ano).setLong("idEmpresa", idEmpresa)
				.setLong("eventoAddDec", codigoAddDec)
				.setLong("autonomo", 1L)
				.setLong("autonomoFrete", 2L)
				.setLong("socioDiretor", 7L)
				.setDate("dataPagamento",dataPagamento)
				.setDate("primeiroJaneiro",DateUtil.intToDate(ano, 1, 1))
				.setString("cod1", "Z1")
				.setString("cod2", "Q1")
				.setString("cod3", "U1")
				.list();
		return retorno;
	}
	
	/**
	 * Returns the colaboradores of the company that have a blocking leave under the same rule used
	 * above, without checking ativo or dismissal. One row comes back per matching leave, so a
	 * colaborador with two such leaves appears twice.
	 */
	public List colaboradoresSemDireitoAddDec(Integer ano, Long idEmpresa, Date dataPagamento){
		
		String hql = 
		" select af.colaborador "
		+ "    from AfastamentoColaborador af "
		+ "    where "
		+ "    ( af.dataAfastamento < :primeiroJaneiro "
		+ "    and "
		+ "    (af.dataRetorno is null or af.dataRetorno > :dataPagamento )) "
		+ "   and "
		+ "    af.afastamentoSefip.codigo != :cod1 "
		+ "   and "
		+ "    af.afastamentoSefip.codigo != :cod2 "
		+ "   and "
		+ "    af.afastamentoSefip.codigo != :cod3 "
		+ "    and "
		+ "    af.colaborador.empresa.identificador = :idEmpresa ";
		
	List retorno = CoreBdUtil
			.getInstance()
			.getSession()
			.createQuery(hql)		
			.setLong("idEmpresa", idEmpresa)
			.setDate("dataPagamento",dataPagamento)
			.setDate("primeiroJaneiro",DateUtil.intToDate(ano, 1, 1))
			.setString("cod1", "Z1")
			.setString("cod2", "Q1")
			.setString("cod3", "U1")			
			.list();
	return retorno;
	
	}

	/**
	 * Mirrors findColaboradoresAdiantamentoDecimoTerceiro for the same base filters but keeps
	 * colaboradores where either advance record exists: a Salario13oColaborador of type
	 * ADIANTAMENTO for the year, or a payroll item with event code codigoAddDec. Leaves are not
	 * checked here.
	 */
	public List findPagamentoEfetuadoAdiantamentoDecimoTerceiro(Integer ano, Long idEmpresa, Long codigoAddDec) {
		String hql = " from Colaborador c " + " where " + " c.ativo = :sim "
				+ " and " + " c.dataDemissao is null " + " and " + " c.empresa.identificador = :idEmpresa "
				+ " and " + " c.tipoColaborador.identificador != :autonomo "
				+ " and " + " c.tipoColaborador.identificador != :autonomoFrete"
				+ " and " + " c.tipoColaborador.identificador != :socioDiretor "
				+ " and " 
				+ " (exists (select s.identificador "
				+ "             from Salario13oColaborador s "
				+ "             where "
				+ "             s.colaborador = c "
				+ "             and "
				+ "             s.ano13Salario.ano = :ano "
				+ "             and "
				+ "             s.ano13Salario.tipoCalculo = :addDec) "
				+ " or "
				+ " exists (select item.identificador "
				+ "             from ItemMovimentoFolha item "
				+ "             where "
				+ "             item.movimentoFolha.colaborador = c "
				+ "             and "
				+ "             extract(year from item.movimentoFolha.aberturaPeriodo.periodoApuracao) = :ano "
				+ "             and " + "             item.eventoColaborador.tipoCalculoEvento.evento.codigo = :eventoAddDec))";

		List retorno = CoreBdUtil
				.getInstance()
				.getSession()
				.createQuery(hql)
				.setShort("sim", (short) 1)
				.setShort("addDec",
						ConstantsApuracaoValorDecimoTerceiro.ADIANTAMENTO)
				.setInteger("ano", ano).setLong("idEmpresa", idEmpresa)
				.setLong("eventoAddDec", codigoAddDec)
				.setLong("autonomo", 1L)
				.setLong("autonomoFrete", 2L)
				.setLong("socioDiretor", 7L)
		.list();
		return retorno;
	}

	/**
	 * Makes no session call; the returned objects are new and unsaved, in the order of the input
	 * list. An ExceptionService from any salary lookup aborts the whole list, so one colaborador
	 * with bad salary data stops the batch.
	 */
	public List createSalario13Colaborador(List colaboradores,Date dataPrevisaoPagamento) throws ExceptionService {
		List listasalario13 = new ArrayList();
		for (Iterator iter = colaboradores.iterator(); iter.hasNext();) {
			Colaborador c = (Colaborador) iter.next();
			Salario13oColaborador salario13 = new Salario13oColaborador();
			salario13.setColaborador(c);
			salario13.setDataPagamento(dataPrevisaoPagamento);
			// The payment date also serves as the reference date for choosing the salary row in
			// effect.
			salario13.setSalarioNominal(getSalarioNominal(c,dataPrevisaoPagamento));
			listasalario13.add(salario13);
		}
		return listasalario13;
	}

	/**
	 * The tipoSalario code must parse as an integer, or the Integer constructor throws
	 * NumberFormatException. Codes 1 to 3 return the looked-up salary value unchanged.
	 */
	public Double getSalarioNominal(Colaborador colaborador,Date periodoInicial) throws ExceptionService {
		String cod = colaborador.getTipoSalario().getCodigo();
		System.err.println(colaborador.toString()+"Decimo Terceiro");
		Integer codigo = new Integer(cod);
		Double valor = 0.0;
		switch (codigo) {
		case 1:
			valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador,
					periodoInicial);
			return valor;
		case 2:
			valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador,
					periodoInicial);
			return valor;
		case 3:
			valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador,
					periodoInicial);
			return valor;
		// For code 4 the stored value is multiplied by diasJornada, e.g. 50.0 with 22 days gives
		// 1100.0.
		case 4:
			valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador,
					periodoInicial);
			valor = (valor * colaborador.getDiasJornada());			
			return valor;
		// For code 5 the value is multiplied by diasJornada and horasTrabDia, then rounded to 2
		// places, e.g. 10.5 × 22 × 8 = 1848.0.
		case 5:
			valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, periodoInicial);
			
			valor = (valor * colaborador.getDiasJornada()* colaborador.getHorasTrabDia());
			valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
			return valor;
		// Codes 6, 7 and any code outside 1 to 5 return 0.0 without querying salary.
		case 6:
			return valor;
		case 7:
			return valor;
		}
		return valor;
	}
	
	/**
	 * Picks the ColaboradorSalario row with the greatest periodo not after periodoAbertura. With
	 * rows for January and June and a March date, the January value is returned.
	 */
	public Double findVrSalarioMaiorColaboradorSalarioNoPeriodo(Colaborador c,Date periodoAbertura) throws ExceptionService {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(" select c.valorSalario  from ColaboradorSalario c "
			+ "	where c.periodo = (select max(cc.periodo) "
			+ " from ColaboradorSalario cc "
			+ "                   where (cc.periodo <= :periodo) and cc.colaborador.identificador = :colaborador)"
			+ " and c.colaborador.identificador = :colaborador");

		q.setLong("colaborador", c.getIdentificador());
		q.setDate("periodo", periodoAbertura);

		// Two rows sharing the same greatest periodo make the list longer than one, and no row or
		// a null valorSalario makes uniqueResult null. Either case throws ExceptionService naming
		// the colaborador.
		if (q.list().size() > 1 || q.uniqueResult() == null) {
			throw new ExceptionService("Verifique as informações referentes ao Salario do colaborador: " + c.getPessoa().getNome());
		}
		
		return (Double)q.uniqueResult();
	}
	
	/**
	 * Sums referencia and valor of the colaborador's non-fixed payroll items whose event is marked
	 * for thirteenth-salary averaging by reference or by value. It only counts periods that start
	 * in the given year and belong to the CALCULO_FOLHA_DE_PAGAMENTO folha type.
	 */
	public List findMediaDecFerias(Colaborador colaborador,Integer ano) throws ExceptionService {

		// Grouping by tipoCalculoEvento, its mediaFerias and eventoColaborador gives one row per
		// colaborador event. The aliases become the keys of each result map.
		String hql = " select  item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, " 
				+ " sum(item.referencia) as REFERENCIA , sum(item.valor) as VALOR , item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA, "
				+ " item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
				+ " from ItemMovimentoFolha item "
				+ " where "
				+ " (item.eventoColaborador.tipoCalculoEvento.media13Salario = :referencia "
				+ " or " 
				+ " (item.eventoColaborador.tipoCalculoEvento.media13Salario = :valor)) and "
				+ " item.movimentoFolha.colaborador = :colaborador "
				+ " and " 
				+ " item.eventoColaborador.eventoFixo = :nao "
				+ " and " 
				+ " (extract(year from item.movimentoFolha.aberturaPeriodo.dataInicio) = :ano) "
				+ " and "
				+ " item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
				+ " group by item.eventoColaborador.tipoCalculoEvento.identificador, item.eventoColaborador.tipoCalculoEvento.mediaFerias," +
						"item.eventoColaborador.identificador ";

		List l = CoreBdUtil
				.getInstance()
				.getSession()
				.createQuery(hql)
				.setEntity("colaborador", colaborador)
				.setShort("referencia",
						ConstantsTipoCalculoEvento.MEDIA_REFERENCIA)
				.setShort("valor", ConstantsTipoCalculoEvento.MEDIA_VALOR)
				.setInteger("ano",ano)
				.setShort("nao", (short) 0)
				.setShort("folhaPagamento",ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO)
				.setResultTransformer(
						AliasToEntityMapResultTransformer.INSTANCE).list();
		List retorno = new ArrayList();

		// Each row map is returned as it came, with an extra "tipoCalculo" key. Every row costs
		// one additional lookup of the TipoCalculoEvento by its identifier.
		for (Iterator iterator = l.iterator(); iterator.hasNext();) {
			HashMap h = (HashMap) iterator.next();
			Long id = (Long) h.get("ID_EVENTO");
			TipoCalculoEvento tipo = (TipoCalculoEvento) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento(), "identificador", id, 0);
			h.put("tipoCalculo", tipo);
			retorno.add(h);
		}
		return retorno;
	}
	
	/**
	 * Returns the colaborador's fixed events that are still valid at periodoFinal, meaning no end
	 * date or one on or after that date, and whose mediaFerias is anything other than 0.
	 */
	public List findMediaFixaDecFerias(Colaborador colaborador,Date periodoFinal) {

		String hql = " select event "
				+ " from EventoColaborador event "
				+ " where "
				+ " event.colaborador = :colaborador "
				+ " and "
				+ " (event.dataFinal is null or event.dataFinal >= :periodoFinal)"
				+ " and "
				+ " event.eventoFixo = :sim "
				+ " and "
				+ " event.tipoCalculoEvento.mediaFerias <> :nao ";


		List l = CoreBdUtil
				.getInstance()
				.getSession()
				.createQuery(hql)
				.setEntity("colaborador", colaborador)
				.setDate("periodoFinal",periodoFinal)
				.setShort("sim", (short) 1)
				.setShort("nao", (short) 0).list();


		return l;
	}
	
	/**
	 * Unlike the advance query, this also excludes tipoColaborador identifier 4. It requires
	 * admission in or before the year and accepts a dismissal dated after dataPagamento. It
	 * excludes only colaboradores with a Salario13oColaborador of tipoCalculo 2 for the year, and
	 * payroll items are not consulted.
	 */
	public List findColaboradoresPagamentoDecimoTerceiro(Date dataPagamento,Integer ano,Long idEmpresa){

		String hql = " from Colaborador c "
				+ " where "
				+ " (c.tipoColaborador.identificador != :autonomoFrete "
				+ " and "
				+ " c.tipoColaborador.identificador  != :autonomo"
				+ " and "
				+ " c.tipoColaborador.identificador != :socioDiretor"
				+ " and "
				+ " c.tipoColaborador.identificador != :estagiario) "
							
				+ " and "
				+ " extract(year from c.dataAdmissao) <= :ano "
				+ " and "
				+ " c.ativo = 1 "
				+ " and "
				+ " (c.dataDemissao is null or c.dataDemissao > :dataPagamento )"
				+ " and "
				+ " 	not exists (select af.colaborador "
				+ " from AfastamentoColaborador af "
				+ "              where  "
				+ " ( af.dataAfastamento < :primeiroJaneiro and (af.dataRetorno is null or af.dataRetorno > :dataPagamento )) "
				+ "              and  "
				+ " af.colaborador = c  "
				+ "              and  "
				+ " af.afastamentoSefip.codigo != :cod1 "
				+ "             and  "
				+ " af.afastamentoSefip.codigo != :cod2 "
				+ " and "
				+ " af.afastamentoSefip.codigo != :cod3)"
				+ " and "
				+ " c.empresa.identificador = :idEmpresa "
				+ " and" 
				+ " not exists (select salario13.colaborador "
				+ " from Salario13oColaborador salario13" 
				+ " where" 
				+ " salario13.ano13Salario.ano = :ano" 
				+ " and" 
				+ " salario13.ano13Salario.tipoCalculo = :pagDec"
				+ " and"
				+ " salario13.colaborador = c)";
		 
		// The ativo filter is written as the literal 1 in the query, so only the remaining
		// parameters are bound here.
		List l = CoreBdUtil
				.getInstance()
				.getSession()
				.createQuery(hql)
				.setLong("autonomo", 1L)
				.setLong("autonomoFrete", 2L)
				.setLong("socioDiretor", 7L)
				.setLong("estagiario", 4L)
				.setShort("pagDec", (short) 2)
				.setInteger("ano", ano)
				.setDate("dataPagamento",dataPagamento)
				.setDate("primeiroJaneiro",DateUtil.intToDate(ano, 1, 1))
				.setString("cod1", "Z1")
				.setString("cod2", "Q1")
				.setString("cod3", "U1")
				.setLong("idEmpresa",idEmpresa).list();

		return l;
	}

}
