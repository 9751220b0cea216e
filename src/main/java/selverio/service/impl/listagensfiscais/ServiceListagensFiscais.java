/*
 * Each public method creates a new utility, casts request attributes to the types of that
 * utility's parameters and passes them in a fixed positional order, returning the JasperPrint it
 * builds. A missing attribute reaches the utility as null. An attribute stored with another type,
 * for example an Integer under a Short key, throws ClassCastException before the utility runs.
 */
package selverio.service.impl.listagensfiscais;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Cfop;
import selverio.model.vo.Empresa;
import selverio.model.vo.ModeloDocFiscal;
import selverio.model.vo.Nodo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Fiscal listings: documents per period, CFOP movements, NCM billed for the DIPJ and the PIS/COFINS
 * summary. Each method reads the filters from the request under the names of the listing's
 * parameters and hands them, with NODO and PARAMETROS, to the listing's utility.
 */
public class ServiceListagensFiscais extends CoreService {

	/**
	 * The constant values must equal the method names exactly, so renaming either side means
	 * renaming both.
	 */
	public static final String GERAR_LISTAGEM_DOC_FISCAIS_POR_PERIODO = "gerarListagemDocFiscaisPorPeriodo";
	public static final String GERAR_LISTAGEM_MOV_CFOP = "gerarListagemMovCFOP";
	public static final String GERAR_LISTAGEM_RELACAO_NCM_FATURADOS_DIPJ = "gerarListagemRelacaoNCMFaturadosDIPJ";
	public static final String GERAR_LISTAGEM_RESUMO_PIS_COFINS = "gerarListagemResumoPisCofins";

	/**
	 * The filters come in flag-plus-range groups, such as FILTRAR_PESSOA with ID_PESSOA_INICIAL
	 * and ID_PESSOA_FINAL, and their order must follow the utility's signature. Swapping two
	 * arguments of one type, such as the initial and final ids, still compiles and goes unnoticed.
	 */
	public JasperPrint gerarListagemDocFiscaisPorPeriodo(CoreRequestContext r) throws ExceptionService {
		return new UtilGerarListagemDocFiscaisPorPeriodo().gerarListagemDocFiscaisPorPeríodo((Short) r.getAttribute("FILTRAR_DATA"),
				(Date) r.getAttribute("DATA_INICIAL"), (Date) r.getAttribute("DATA_FINAL"), (Short) r.getAttribute("FILTRAR_SERIE"),
				(String) r.getAttribute("SERIE"), (Short) r.getAttribute("FILTRAR_PESSOA"), (Long) r.getAttribute("ID_PESSOA_INICIAL"),
				(Long) r.getAttribute("ID_PESSOA_FINAL"), (Short) r.getAttribute("FILTRAR_EMPRESA"), (Long) r.getAttribute("ID_EMPRESA_INICIAL"),
				(Long) r.getAttribute("ID_EMPRESA_FINAL"), (Short) r.getAttribute("FILTRAR_MODELO_DOC_FISCAL"),
				(ModeloDocFiscal) r.getAttribute("MODELO_DOC_FISCAL"), (Short) r.getAttribute("TIPO_DOCUMENTO"),
				(Short) r.getAttribute("IMPRIMIR_RPS"), (Short) r.getAttribute("COMPOE_FLUXO_VENDA"),
				(Short) r.getAttribute("IMPRIMIR_NOTAS_SERVICO"), (Nodo) r.getAttribute("NODO"), (String) r.getAttribute("FECHO"),
				(HashMap) r.getAttribute("PARAMETROS"));
	}

	/**
	 * CFOP is a single Cfop object rather than a range, and the four CFOP_* flags are Shorts
	 * passed side by side, so their order must be kept exactly.
	 */
	public JasperPrint gerarListagemMovCFOP(CoreRequestContext r) throws ExceptionService {
		return new UtilGerarListagemMovCfop().gerarListagemMovCFOP((Short) r.getAttribute("TIPO_RELATORIO"), (Short) r.getAttribute("FILTRAR_DATA"),
				(Date) r.getAttribute("DATA_INICIAL"), (Date) r.getAttribute("DATA_FINAL"), (Short) r.getAttribute("CFOP_DEVOL_VENDA"),
				(Short) r.getAttribute("CFOP_DEVOL_COMPRA"), (Short) r.getAttribute("CFOP_INDUSTRIALIZACAO"),
				(Short) r.getAttribute("CFOP_RECEITA_VENDA"), (Short) r.getAttribute("FILTRAR_CFOP"), (Cfop) r.getAttribute("CFOP"),
				(Short) r.getAttribute("FILTRAR_EMPRESA"), (Long) r.getAttribute("ID_EMPRESA_INICIAL"), (Long) r.getAttribute("ID_EMPRESA_FINAL"),
				(Short) r.getAttribute("FILTRAR_PRODUTO"), (Long) r.getAttribute("ID_PRODUTO_INICIAL"), (Long) r.getAttribute("ID_PRODUTO_FINAL"),
				(Short) r.getAttribute("FILTRAR_NATUREZA_OPERACAO"), (Long) r.getAttribute("ID_NATUREZA_OPERACAO_INICIAL"),
				(Long) r.getAttribute("ID_NATUREZA_OPERACAO_FINAL"), (Nodo) r.getAttribute("NODO"), (HashMap) r.getAttribute("PARAMETROS"));
	}

	/**
	 * NCM and CFOP are Lists and EMPRESA is an Empresa object. TIPO_RELATORIO is an Integer here,
	 * while the other listings read it as a Short, so the caller must store the matching type.
	 */
	public JasperPrint gerarListagemRelacaoNCMFaturadosDIPJ(CoreRequestContext r) throws ExceptionService {
		return new UtilGerarListagemRelacaoNcmFaturadosDIPJ().gerarListagemRelacaoNCMFaturadosDIPJ((List) r.getAttribute("NCM"),
				(List) r.getAttribute("CFOP"), (Date) r.getAttribute("DATA_INICIAL"), (Date) r.getAttribute("DATA_FINAL"),
				(Empresa) r.getAttribute("EMPRESA"), (Integer) r.getAttribute("TIPO_RELATORIO"), (Nodo) r.getAttribute("NODO"),
				(String) r.getAttribute("FECHO"), (HashMap) r.getAttribute("PARAMETROS"));
	}

	/**
	 * After the company range it passes, as Shorts, the document kinds to include (third-party
	 * notes, own notes, coupons, RPS, CTe) and what to print (CFOP, documents, items).
	 */
	public JasperPrint gerarListagemResumoPisCofins(CoreRequestContext r) throws ExceptionService {
		return new UtilGerarListagemResumoPisCofins().gerarListagemDocFiscaisPorPeríodo((Short) r.getAttribute("FILTRAR_DATA"),
				(Date) r.getAttribute("DATA_INICIAL"), (Date) r.getAttribute("DATA_FINAL"), (Short) r.getAttribute("FILTRAR_INC_PIS_COFINS"),
				(Long) r.getAttribute("ID_INC_PIS_COFINS_INICIAL"), (Long) r.getAttribute("ID_INC_PIS_COFINS_FINAL"),
				(Short) r.getAttribute("FILTRAR_EMPRESA"), (Long) r.getAttribute("ID_EMPRESA_INICIAL"), (Long) r.getAttribute("ID_EMPRESA_FINAL"),
				(Short) r.getAttribute("TIPO_RELATORIO"), (Short) r.getAttribute("FILTRAR_NOTAS_TERCEIROS"),
				(Short) r.getAttribute("FILTRAR_NOTAS_PROPRIAS"), (Short) r.getAttribute("FILTRAR_CUPONS"), (Short) r.getAttribute("FILTRAR_RPS"),
				(Short) r.getAttribute("FILTRAR_CTE"), (Short) r.getAttribute("IMPRIMIR_CFOP"), (Short) r.getAttribute("IMPRIMIR_DOCUMENTOS"),
				(Short) r.getAttribute("IMPRIMIR_ITENS"), (Nodo) r.getAttribute("NODO"), (String) r.getAttribute("FECHO"),
				(HashMap) r.getAttribute("PARAMETROS"));
	}
}
