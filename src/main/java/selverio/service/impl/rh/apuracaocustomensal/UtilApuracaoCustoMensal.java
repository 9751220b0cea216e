/*
 * Works out each employee's monthly labour cost from payroll data and prints a report of stored
 * cost items, with every query built as HQL on the session held by the CoreBdUtil singleton.
 * percentualDesoneracaoInssEmpresa supplies the INSS relief percentage for one exact period, and
 * findFolhaCustoMensal returns one map row per payroll movement. calcularCustoMensalPorColaborador
 * turns those rows into ItemCustoMensalColaborador objects using the private helpers. Its map keys
 * must match the aliases that findFolhaCustoMensal selects. imprimirCustosMensais is separate: it
 * reads items already linked to an ApuracaoCustoProvisao and hands them to the report service.
 */
package selverio.service.impl.rh.apuracaocustomensal;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsTipoCalculoEvento;
import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ApuracaoCustoProvisao;
import selverio.model.vo.Colaborador;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.ItemCustoMensalColaborador;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilApuracaoCustoMensal {

	/**
	 * The period must match exactly on start date, end date, company and regular payroll type.
	 * Because of uniqueResult, two matching rows would raise Hibernate's non-unique error instead
	 * of returning one of them.
	 */
	public Double percentualDesoneracaoInssEmpresa(Date dataInicio, Date dataFinal, Empresa empresa) throws ExceptionService{
		String hql = " select  coalesce(inss.percDesoneracao,0)  from CalculoInssEmpresa inss " +
					 " where " +
					 "  inss.aberturaPeriodo.dataInicio = :dataInicio " +
					 " and " +
					 " inss.aberturaPeriodo.dataFinal = :dataFinal " +
					 " and " +
					 " inss.aberturaPeriodo.empresa = :empresa " +
					 " and " +
					 " inss.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento ";
		Double perc = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).
				setDate("dataInicio", dataInicio).
				setDate("dataFinal", dataFinal).
				setEntity("empresa", empresa).
				setShort("folhaPagamento", ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO).
				uniqueResult();
		// coalesce turns a null percentage into 0, so null here can only mean no matching INSS
		// calculation row.
		if(perc == null){
			throw new ExceptionService("Não existe uma apuração de INSS para este periodo.");
		}
		return perc;
	}
	
	/**
	 * Takes periods that fall entirely inside the dates, inclusive, across three payroll types.
	 * Grouping includes the movement identifier, so an employee with both a regular and a
	 * complementary payroll gets two rows and later two cost items.
	 */
	public List findFolhaCustoMensal(Date dataInicio,Date dataFinal,Empresa empresa){
		String hql = " select " +
					 "  movimentoFolha.bcInssSalario as BC_INSS, " +
					 "  movimentoFolha.vrFgtsSalario as VR_FGTS, " +
					 " movimentoFolha.colaborador.identificador as COLABORADOR, " +
					 " movimentoFolha.identificador as ID_FOLHA " +
					 " from MovimentoFolha movimentoFolha " +
					 "  where " +
					 "  movimentoFolha.aberturaPeriodo.dataInicio >= :dataInicial " +
					 "  and " +
					 "  movimentoFolha.aberturaPeriodo.dataFinal  <= :dataFinal " +
					 "  and " +
					 "  movimentoFolha.empresa = :empresa " +
					 " and  (movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento " +
					 " or " +
					 " movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :recisaoComplementar " +
					 " or " +
					 " movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaComplementar) " +
					 " group by " +
					 "  movimentoFolha.colaborador.identificador, " +
					 "  movimentoFolha.bcInssSalario , movimentoFolha.bcInssFerias  , movimentoFolha.bcInss13Sal, " +
					 " movimentoFolha.vrFgtsSalario , " +
					 " movimentoFolha.vrFgtsFerias , movimentoFolha.vrFgts13Sal, " +
					 " movimentoFolha.identificador  ";
		return CoreBdUtil.getInstance().getSession().createQuery(hql).
						setDate("dataInicial", dataInicio).
						setDate("dataFinal", dataFinal).
						setEntity("empresa", empresa).
						setShort("folhaPagamento",ConstantsTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO).
						setShort("recisaoComplementar", ConstantsTipoCalculoEvento.CALCULO_RECISAO_COMPLEMENTAR).
						setShort("folhaComplementar",ConstantsTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR).
						setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
		
	}
	
	/**
	 * For each row, the employee is loaded by identifier. Each row also costs one query for its
	 * payroll items and two queries for its provisions, so the number of queries grows with the
	 * number of rows.
	 */
	public List calcularCustoMensalPorColaborador(List movsFolha,EmpresaRh empresaRh,Double percentualDesoneracao,Date periodoFinal) throws ExceptionService{
		List itens = new ArrayList();
		for(Object obj:movsFolha){
			HashMap hash = (HashMap) obj;
			Long identificador = (Long) hash.get("COLABORADOR");
			Colaborador colaborador = (Colaborador) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOColaborador(), "identificador", identificador , 0);
			Double vlrFgts = (Double) hash.get("VR_FGTS");
			Double bcInss = (Double) hash.get("BC_INSS");
			Long idMovFolha = (Long) hash.get("ID_FOLHA");
			Double vlrCusto = getValorCustoIndividual(idMovFolha);
			Double vlrInssEmpresa = vlrInssEmpresa(bcInss,percentualDesoneracao,empresaRh);
			Double vlrInssTerceiros = vlrInssTerceiros(bcInss,empresaRh);
			Double vlrMultaRecisao = vlrMultaFgts(vlrFgts);
			Double vlrAvisoIndenizado = vlrAvisoIndenizado(bcInss,empresaRh);
			// Provisions are looked up for the period equal to periodoFinal and rounded to two
			// decimals here. The INSS amounts are not rounded until the total is.
			Double provisaoDec =  ContatoFormatUtil.arrredondarNumero(vlrProvisaoDec(colaborador,periodoFinal),2);
			Double provisaoFerias =  ContatoFormatUtil.arrredondarNumero(vlrProvisaoFerias(colaborador,periodoFinal),2);
			// Example: cost 3000, FGTS 240, company INSS 600, third-party INSS 60, severance fine
			// 120, notice 30, 13th-salary provision 250 and holiday provision 333.33 give a total
			// of 4633.33.
			Double totalCustoColaborador =  vlrCusto + vlrFgts + vlrInssEmpresa + vlrInssTerceiros + vlrMultaRecisao + vlrAvisoIndenizado + provisaoDec + provisaoFerias;
			totalCustoColaborador = ContatoFormatUtil.arrredondarNumero(totalCustoColaborador,2);
			// The cost centre is copied from the employee at calculation time, so later changes to
			// the employee do not alter the item.
			ItemCustoMensalColaborador item = new ItemCustoMensalColaborador(vlrCusto,vlrFgts,vlrMultaRecisao,vlrAvisoIndenizado,vlrInssTerceiros,provisaoDec,provisaoFerias,vlrInssEmpresa, colaborador, totalCustoColaborador,colaborador.getCentroCusto());
			itens.add(item);
		}
		return itens;
	}
	/**
	 * Matches the provision period by exact date. uniqueResult returns null when the employee has
	 * no item for that period.
	 */
	private Double vlrProvisaoFerias(Colaborador colaborador,Date dataFinal){
		String hql = " select coalesce(item.valorMensal,0) " +
				     " from ItemProvisaoFerias item " +
				     " where " +
				     " item.colaborador = :colaborador " +
				     " and " +
				     " item.provisao.periodo = :periodo ";
		return (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).
				setEntity("colaborador", colaborador).
				setDate("periodo", dataFinal).
				uniqueResult();
	}
	/**
	 * Same lookup as vlrProvisaoFerias, against ItemProvisaoDec.
	 */
	private Double vlrProvisaoDec(Colaborador colaborador,Date dataFinal){
		String hql = " select coalesce(item.valorMensal,0) " +
			         " from ItemProvisaoDec item " +
			         " where " +
			         " item.colaborador = :colaborador " +
			         " and " +
			         " item.provisao.periodo = :periodo ";
		return (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).
				setEntity("colaborador", colaborador).
				setDate("periodo", dataFinal).
				uniqueResult();
	}
	
	/**
	 * The Double is unboxed for the comparison, so only a relief of exactly 100 takes the early
	 * zero.
	 */
	private Double vlrInssEmpresa(Double bcInss,Double percDesoneracao,EmpresaRh empresaRh){
		if(percDesoneracao == 100 ){
			return 0D;
		}
		Double inss = bcInss * (empresaRh.getPercEmpresa() / 100);
		// Example: base 3000 with a company rate of 20 gives 600. A relief of 25 leaves 75%, which
		// is 450.
		inss = inss * ((100 - percDesoneracao) / 100);
		return inss;
	}
	
	/**
	 * Example: base 3000, FAP index 1.5 and RAT 2 give 3000 × 1.5 × 0.02 = 90.00.
	 */
	private Double vlrInssTerceiros(Double bcInss,EmpresaRh empresaRh){
		Double indiceFat = empresaRh.getIndiceFAP();
		Double percRat = empresaRh.getPercRat();
		return ContatoFormatUtil.arrredondarNumero(bcInss * indiceFat * (percRat / 100),2);
	}
	// Multa rescisoria: 50% do valor do FGTS
	private Double vlrMultaFgts(Double vlrFgts){
		// Example: an FGTS of 240 gives 120.00.
		return ContatoFormatUtil.arrredondarNumero(vlrFgts * 0.5,2);
	}
	/**
	 * The caller passes the INSS base as vlrCusteio. Example: base 3000 with a percentage of 1.5
	 * gives 45.00.
	 */
	private Double vlrAvisoIndenizado(Double vlrCusteio,EmpresaRh empresaRh){
		Double percAvisoIndenizado = empresaRh.getPercDescontoAvisoIndenizadoCusteio();
		return ContatoFormatUtil.arrredondarNumero(vlrCusteio * (percAvisoIndenizado / 100),2);
	}
	// Soma dos proventos da folha marcados como componentes do custo do colaborador
	private Double getValorCustoIndividual(Long idMovFolha){
		// coalesce around sum yields 0 rather than null when the movement has no qualifying items,
		// so the caller's addition can unbox the result.
		String hql = " select coalesce(sum(item.valor),0) " +
					 " from ItemMovimentoFolha item " +
					 " where " +
					 " item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = :provento " +
					 " and " +
					 " item.movimentoFolha.identificador = :idFolha " +
					 " and " +
					 " item.eventoColaborador.tipoCalculoEvento.compoeCustoColaborador = :sim ";
		return (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).
				setShort("provento", (short) 0).
				setLong("idFolha", idMovFolha).
				setShort("sim", (short) 1).uniqueResult();
	}
	
	public JasperPrint imprimirCustosMensais(ApuracaoCustoProvisao custo,HashMap parametros) throws ExceptionService{
		// The report shows the cost centre stored on the item, but it sorts by the employee's
		// current cost centre name and then by employee name.
		String hql =  " select  " +
					  "item.colaborador.pessoa.nome as NOME , item.colaborador.dataAdmissao as ADMISSAO, item.apuracaoCusto.periodo as PERIODO, " +
					  " item.colaborador.numeroRegistro as NR_REGISTRO, " +
					  " item.vlrCustoMensal as CUSTO_MENSAL, " +
					  " item.vlrFgts as FGTS, " +
					  " item.inssEmpresa as INSS_EMPRESA, " +
					  " item.vlrMultaRecisao as MULTA, " +
					  " item.vlrInssTerceiros as INSS_TERCEIROS, " +
					  " item.provisaoFerias as PROVISAO_FERIAS, " +
					  " item.provisaoDec as PROVISAO_DEC , " +
					  " item.totalCustoColaborador as TOTAL," +
					  " item.centroCusto.nome as CENTRO_C," +
					  " item.centroCusto.codigo as CODIGO " +
					  " from ItemCustoMensalColaborador item " +
					  " where " +
					  " item.apuracaoCusto = :custo " +
					  " order by item.colaborador.centroCusto.nome, item.colaborador.pessoa.nome";
		// Each row becomes a map keyed by the select aliases, so renaming an alias changes the key
		// the report receives.
		List dados = CoreBdUtil.getInstance().getSession().
						createQuery(hql).
						setEntity("custo", custo).
						setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
		 // The report file lies under the configured reports root in rh/relatorios/customensal,
		 // joined with the platform separator.
		 String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports()
																+ File.separator 
																+ "rh" 
																+ File.separator 
																+ "relatorios" 
																+ File.separator 
																+ "customensal"
																+ File.separator 
																+ "LISTAGEM_CUSTO_MENSAL.jasper";
		 // A new context carries the path, the caller's parameters and the rows to the report
		 // service operation named in the execute call.
		 CoreRequestContext r = new CoreRequestContext();
		 r.setAttribute("path", path);
		 r.setAttribute("parametros", parametros);
		 r.setAttribute("dados", dados);
		 return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
	}
	
}
