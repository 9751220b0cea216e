/*
 * Reads the function filter flag, selected function, equipment filter flag, selected equipment,
 * closing text, node and parameter map from the request context by fixed key. It forwards them to
 * the package helper that queries the rows and builds the functions-and-equipment report.
 */
package selverio.service.impl.listagemfuncoesequipamentos;

import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.Funcao;
import selverio.model.vo.Nodo;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceListagemFuncoesEquipamentos extends CoreService {

	/**
	 * Same text as the method name below, the name by which this operation is invoked.
	 */
	public static final String GERAR_LISTAGEM_FUNCOES_EQUIPAMENTOS = "gerarListagemFuncoesEquipamentos";

	public JasperPrint gerarListagemFuncoesEquipamentos(CoreRequestContext r) throws ExceptionService {
		Short filtrarFuncao = (Short) r.getAttribute("FILTRAR_FUNCAO");
		Funcao funcao = (Funcao) r.getAttribute("FUNCAO");
		Short filtrarEquipamento = (Short) r.getAttribute("FILTRAR_EQUIPAMENTO");
		Produto equipamento = (Produto) r.getAttribute("EQUIPAMENTO");
		String fecho = (String) r.getAttribute("FECHO");
		Nodo nodo = (Nodo) r.getAttribute("NODO");
		HashMap parametros = (HashMap) r.getAttribute("PARAMETROS");
		return new UtilListagemFuncoesEquipamentos().gerarListagemFuncoesEquipamentos(filtrarFuncao, funcao, filtrarEquipamento, equipamento, fecho, nodo, parametros);
	}
}
