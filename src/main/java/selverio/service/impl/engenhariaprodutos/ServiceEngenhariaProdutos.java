/*
 * Runs the product engineering calculation by building a UtilEngenhariaProdutos from one set of
 * inputs and returning the list from its processData. One entry point reads each input from a
 * CoreRequestContext by attribute name and casts it, while the other receives the same values as
 * parameters. Both pass the arguments in the same order, so a change to the utility's constructor
 * must be made in both calls.
 */
package selverio.service.impl.engenhariaprodutos;

import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.impl.VOEngenhariaProdutos;
import selverio.model.vo.Empresa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceEngenhariaProdutos extends CoreService {	
	
	/**
	 * Its text matches the name of the request-based calcularEngenhariaProdutos exactly.
	 */
	public static final String CALCULAR_ENGENHARIA_PRODUTOS = "calcularEngenhariaProdutos";
	
	/**
	 * Each attribute is cast to a fixed wrapper type. A value stored under the right name but with
	 * another type, such as an Integer under qtdeReferencia, fails with ClassCastException. A
	 * missing attribute arrives as null, and the cast of cache is unchecked.
	 */
	public List<VOEngenhariaProdutos> calcularEngenhariaProdutos(CoreRequestContext cq) throws ExceptionService {				
				
		Date dataConsulta = (Date) cq.getAttribute("dataConsulta");
		Date dataInicial = (Date) cq.getAttribute("dataInicial");
		Date dataFinal = (Date) cq.getAttribute("dataFinal");
		Double qtdeReferencia = (Double) cq.getAttribute("qtdeReferencia");
		Double percEficiencia = (Double) cq.getAttribute("percEficiencia");		
		Integer nivelMax = (Integer) cq.getAttribute("nivelMax");
		Short tipoAnaliseCustoIndireto = (Short) cq.getAttribute("tipoAnaliseCustoIndireto");
		Long idAnaliseCusto = (Long) cq.getAttribute("idAnaliseCusto");
		Short tipoRel = (Short) cq.getAttribute("tipoRel");
		Long idInicial = (Long) cq.getAttribute("idInicial");
		Long idFinal = (Long) cq.getAttribute("idFinal");
		Long idMoedaPadrao = (Long) cq.getAttribute("idMoedaPadrao");
		Short carregarSaldosEstCache = (Short) cq.getAttribute("carregarSaldosEstCache");
		Short carregarTabPrecos = (Short) cq.getAttribute("carregarTabPrecos");
		Short carregarCapacidadeRoteiroApont = (Short) cq.getAttribute("carregarCapacidadeRoteiroApont");
		List<VOEngenhariaProdutos> cache = (List<VOEngenhariaProdutos>) cq.getAttribute("cache");
		Empresa empresa = (Empresa) cq.getAttribute("empresa");
		
		return new UtilEngenhariaProdutos(dataConsulta, dataInicial, dataFinal, qtdeReferencia, nivelMax,
						tipoAnaliseCustoIndireto, idAnaliseCusto, tipoRel, idInicial, idFinal, 
						idMoedaPadrao, carregarSaldosEstCache, carregarTabPrecos, carregarCapacidadeRoteiroApont, empresa, cache, percEficiencia).processData();
	}
	
	/**
	 * percEficiencia is a primitive double here, so this overload cannot receive null for it,
	 * unlike the request version.
	 */
	public List<VOEngenhariaProdutos> calcularEngenhariaProdutos(Date dataConsulta, Date dataInicial, Date dataFinal, Double qtdeReferencia,
			Integer nivelMax, Short tipoAnaliseCustoIndireto, Long idAnaliseCusto, Short tipoRel, Long idInicial,
			Long idFinal, Long idMoedaPadrao, Short carregarSaldosEstCache, Short carregarTabPrecos, 
			Short carregarCapacidadeRoteiroApont, List<VOEngenhariaProdutos> cache, Empresa empresa, double percEficiencia) throws ExceptionService {
		
		return new UtilEngenhariaProdutos(dataConsulta, dataInicial, dataFinal, qtdeReferencia, nivelMax,
				tipoAnaliseCustoIndireto, idAnaliseCusto, tipoRel, idInicial, idFinal, idMoedaPadrao, 
				carregarSaldosEstCache, carregarTabPrecos, carregarCapacidadeRoteiroApont, empresa, cache, percEficiencia).processData();
	}
}
