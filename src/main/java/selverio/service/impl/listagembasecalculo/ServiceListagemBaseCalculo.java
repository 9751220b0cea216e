/*
 * Each method casts the named request attributes and passes them, in the fixed order of the
 * utility's parameters, to a new UtilListagemBaseCalculo, returning its JasperPrint; no state is
 * kept between calls. An absent attribute arrives as null, and an attribute of another type throws
 * ClassCastException.
 */
package selverio.service.impl.listagembasecalculo;

import java.util.Date;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Nodo;
import selverio.model.vo.TipoCalculo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * The tax-base listings by event and by employee, each attribute named as the argument of the
 * listing it feeds.
 */
public class ServiceListagemBaseCalculo extends CoreService {

	/**
	 * The constant values must match the method names exactly, so renaming a method means changing
	 * its constant too.
	 */
	public static final String GERAR_LISTAGEM_BASE_POR_EVENTO = "gerarListagemBasePorEvento";
	public static final String GERAR_LISTAGEM_BASE_POR_COLABORADOR = "gerarListagemBasePorColaborador";

	/**
	 * Arguments are positional, so swapping two of the same type, such as ccInicio and ccFinal,
	 * still compiles and silently exchanges them. Here tipoCalculo is a Long.
	 */
	public JasperPrint gerarListagemBasePorEvento(CoreRequestContext r) throws ExceptionService {
		return new UtilListagemBaseCalculo().gerarListagemBasePorEvento((Integer) r.getAttribute("filtrarCC"), (Integer) r.getAttribute("filtrarData"),
				(Date) r.getAttribute("dataInicial"), (Date) r.getAttribute("dataFinal"), (Long) r.getAttribute("tipoCalculo"), (Long) r.getAttribute("ccInicio"),
				(Long) r.getAttribute("ccFinal"), (Integer) r.getAttribute("empresaInicial"), (Integer) r.getAttribute("empresaFinal"), (Short) r.getAttribute("fgts"),
				(Short) r.getAttribute("inss"), (String) r.getAttribute("titulo"), (String) r.getAttribute("nomeCentroCusto"), (String) r.getAttribute("fecho"),
				(Nodo) r.getAttribute("nodo"), (HashMap) r.getAttribute("parametros"));
	}

	/**
	 * Unlike the event listing, tipoCalculo must be a TipoCalculo object, and a single Date
	 * periodo comes besides the date range.
	 */
	public JasperPrint gerarListagemBasePorColaborador(CoreRequestContext r) throws ExceptionService {
		return new UtilListagemBaseCalculo().gerarListagemBasePorColaborador((Integer) r.getAttribute("exibirCC"), (Date) r.getAttribute("periodo"),
				(Date) r.getAttribute("dataInicial"), (Date) r.getAttribute("dataFinal"), (String) r.getAttribute("titulo"), (String) r.getAttribute("tipoFolha"),
				(Integer) r.getAttribute("filtrarCategoria"), (Integer) r.getAttribute("imposto"), (Integer) r.getAttribute("categoria"),
				(String) r.getAttribute("descriCategoria"), (TipoCalculo) r.getAttribute("tipoCalculo"), (Long) r.getAttribute("ccInicio"),
				(Long) r.getAttribute("ccFinal"), (Integer) r.getAttribute("empresaInicial"), (Integer) r.getAttribute("empresaFinal"),
				(String) r.getAttribute("fecho"), (Nodo) r.getAttribute("nodo"), (HashMap) r.getAttribute("parametros"));
	}
}
