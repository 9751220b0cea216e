/*
 * Service entry points for asset maintenance plans: each public method reads its inputs by fixed
 * key from a CoreRequestContext, casts them, and hands them to UtilPlanoManutencaoAtivo or the
 * equipment DAO. Only salvarGeracao does work of its own: for every generated order it clears
 * accumulated plan counters that a matching latest reading covers, then reserves stock, and only
 * after all orders are processed does it persist the generation. A missing attribute is passed on
 * as null, and a value stored under a key with a different type fails with ClassCastException at
 * the cast.
 */
package selverio.service.impl.planomanutencaoativo;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AtivoDataUltimaManutencao;
import selverio.model.vo.CentroEstoque;
import selverio.model.vo.Coleta;
import selverio.model.vo.Empresa;
import selverio.model.vo.Equipamento;
import selverio.model.vo.GeracaoOrdemServicoPlanoManutencao;
import selverio.model.vo.LocalizacaoAtivo;
import selverio.model.vo.Nodo;
import selverio.model.vo.OpcoesManutencEquip;
import selverio.model.vo.OrdemServicoAlteracaoDataProgramacao;
import selverio.model.vo.PlanoManutencaoAtivo;
import selverio.model.vo.PlanoManutencaoAtivoAtivo;
import selverio.model.vo.SetorExecutante;
import selverio.model.vo.TipoPontoControle;
import selverio.model.vo.TipoPontoControleAtivo;
import selverio.model.vo.Usuario;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.ordemservico.UtilReservarEstoqueOS;

import net.sf.jasperreports.engine.JasperPrint;

public class ServicePlanoManutencaoAtivo extends CoreService {

	/**
	 * Each constant holds exactly the name of a public method below, the same kind of string that
	 * salvarGeracao passes to execute when it calls the reading service by name.
	 */
	public static final String FIND_PLANO_MANUTENCAO_ACUMULATIVO = "findPlanoManutencaoAcumulativo";
	public static final String FIND_PLANO_MANUTENCAO_EXCEDIDO = "findPlanoManutencaoExcedido";
	public static final String GERAR_ORDEM_SERVICO_POR_PLANO = "gerarOrdemServicoPorPlano";
	public static final String SALVAR_GERACAO = "salvarGeracao";
	public static final String GET_ULTIMA_DATA_MANUTENCAO = "getUltimaDataManutencao";
	public static final String DELETE_GERACAO = "deleteGeracao";
	public static final String BUILD_PLANO_MANUTENCAO_ATIVO_ATIVO = "buildPlanoManutencaoAtivoAtivo";
	public static final String FIND_COLETA_LIMITE = "findColetaLimite";
	public static final String GERAR_LISTAGEM_PLANO_MANUTENCAO = "gerarListagemPlanoManutencao";	
	
	/**
	 * Reads "ativo" and "tipoPontoControle" and returns the accumulative plans the utility finds
	 * for that asset and control point type.
	 */
	public List<PlanoManutencaoAtivo> findPlanoManutencaoAcumulativo(CoreRequestContext request) throws ExceptionService {
		Equipamento ativo = (Equipamento) request.getAttribute("ativo");
		TipoPontoControle tipoPontoControle = (TipoPontoControle) request.getAttribute("tipoPontoControle");
		
		return UtilPlanoManutencaoAtivo.findPlanoManutencaoAcumulativo(ativo, tipoPontoControle);	
	}
	
	/**
	 * All six attributes go to the utility unchanged, so filtering by date range, executing
	 * sector, location, company and search option happens there.
	 */
	public List<PlanoManutencaoAtivoAtivo> findPlanoManutencaoExcedido(CoreRequestContext request) throws ExceptionService {
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		SetorExecutante setorExecutante = (SetorExecutante) request.getAttribute("setorExecutante");
		LocalizacaoAtivo localizacaoAtivo = (LocalizacaoAtivo) request.getAttribute("localizacaoAtivo");
		Empresa empresaLogada = (Empresa) request.getAttribute("empresaLogada");
		// The cast requires a Short, so a caller that stores an Integer or other number type under
		// "opcaoPesquisa" gets a ClassCastException here, not a wrong result.
		Short opcaoPesquisa = (Short) request.getAttribute("opcaoPesquisa");
		
		return UtilPlanoManutencaoAtivo.findPlanoManutencaoExcedido(dataInicial, dataFinal, setorExecutante, localizacaoAtivo, empresaLogada, opcaoPesquisa);	
	}
	
	public List<OrdemServicoAlteracaoDataProgramacao> gerarOrdemServicoPorPlano(CoreRequestContext request) throws ExceptionService {
		// The cast to a generic list is unchecked, so a list holding other element types only
		// fails later, when the utility reads an element.
		List<PlanoManutencaoAtivoAtivo> planoManutencaoAtivoAtivo = (List<PlanoManutencaoAtivoAtivo>) request.getAttribute("planoManutencaoAtivoAtivo");
		Short opcaoPesquisa = (Short) request.getAttribute("opcaoPesquisa");
		OpcoesManutencEquip opcoes = (OpcoesManutencEquip) request.getAttribute("opcoesManutencao");
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");			
		return UtilPlanoManutencaoAtivo.gerarOrdemServicoPorPlano(planoManutencaoAtivoAtivo, opcaoPesquisa, dataInicial, dataFinal, opcoes);
	}
	
	/**
	 * Before saving, walks every order in the generation to update plan counters and reserve
	 * stock; the request is reused for the inner reading lookups, so its "equipamento" and
	 * "tipoPontoControle" attributes are overwritten and remain set after this returns.
	 */
	public GeracaoOrdemServicoPlanoManutencao salvarGeracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
		GeracaoOrdemServicoPlanoManutencao geracaoOrdemServicoPlanoManutencao = (GeracaoOrdemServicoPlanoManutencao) request.getAttribute("geracaoOrdemServicoPlanoManutencao");
		CentroEstoque centroEstoqueReserva = (CentroEstoque) request.getAttribute("centroEstoqueReserva");
		Short gerarNecessidadeCompra = (Short) request.getAttribute("gerarNecessidadeCompra");
		Usuario usuario = (Usuario) request.getAttribute("usuario");
		
		for (OrdemServicoAlteracaoDataProgramacao ordemServicoAlteracao : geracaoOrdemServicoPlanoManutencao.getOrdemServicoAlteracaoDataProgramacao()) {
			
			//Atualiza o valor acumulado
			List<PlanoManutencaoAtivo> planos = ordemServicoAlteracao.getOrdemServico().getPlanosManutencaoAtivo();
			// Every plan linked to the order is checked, but only the asset entry matching the
			// order's equipment is changed.
			for(PlanoManutencaoAtivo plano : planos) {
				for(AtivoDataUltimaManutencao ativoDataUltimaManutencao : plano.getAtivos()) {
					if (ordemServicoAlteracao.getOrdemServico().getEquipamento().equals(ativoDataUltimaManutencao.getAtivo())) {
						// Only plans whose control type identifier equals the long value 1 take
						// the reading path; other plans keep their accumulated value.
						if (plano.getTipoControle().getIdentificador().equals(1l)) {
							// One findColetaAnterior lookup runs for each control point type of
							// the equipment, each time with the request rebound to that equipment
							// and point type.
							for (TipoPontoControleAtivo tipoPontoControleAtivo : ordemServicoAlteracao.getOrdemServico().getEquipamento().getTipoPontoControleAtivo()) {
								request.setAttribute("equipamento", ordemServicoAlteracao.getOrdemServico().getEquipamento());
								request.setAttribute("tipoPontoControle", tipoPontoControleAtivo.getTipoPontoControle());
								Coleta ultimaColeta = (Coleta) CoreServiceFactory.getServiceColeta().execute(request, "findColetaAnterior");
								// The reading is applied only if it exists and belongs to the
								// point type being checked; when several point types match, each
								// overwrites the order's coleta, so the last match in list order
								// is kept, while the counter is set to 0 on the first match and
								// stays 0.
								if(ultimaColeta!=null && ultimaColeta.getTipoPontoControle().equals(tipoPontoControleAtivo.getTipoPontoControle())) {
									ordemServicoAlteracao.getOrdemServico().setColeta(ultimaColeta);
									ativoDataUltimaManutencao.setValorAcumulado(0);
								}
							}
						}
					}
				}
			}
			// Stock is reserved per order using the same reservation centre, user and
			// purchase-need flag for every order, and this happens inside the loop, before the
			// whole generation is saved below.
			new UtilReservarEstoqueOS().reservarEstoque(ordemServicoAlteracao.getOrdemServico(), centroEstoqueReserva, usuario,	gerarNecessidadeCompra);
		}
		// The generation passed in, with its counters and readings changed above, is what the
		// utility persists and returns.
		return UtilPlanoManutencaoAtivo.salvarGeracao(geracaoOrdemServicoPlanoManutencao);
	}
	
	/**
	 * Unlike the other lookups, this calls the equipment DAO directly and reads the company from
	 * "empresa", not "empresaLogada", so callers must set that key.
	 */
	public Timestamp getUltimaDataManutencao(CoreRequestContext request) throws ExceptionService {
		PlanoManutencaoAtivo planoManutencaoAtivo = (PlanoManutencaoAtivo) request.getAttribute("planoManutencaoAtivo");
		Equipamento ativo = (Equipamento) request.getAttribute("ativo");
		Short opcaoPesquisa = (Short) request.getAttribute("opcaoPesquisa");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		
		return CoreDAOFactory.getInstance().getDAOEquipamento().getUltimaDataManutencao(planoManutencaoAtivo, ativo, empresa, opcaoPesquisa);
	}
	
	
	public void deleteGeracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
		GeracaoOrdemServicoPlanoManutencao geracaoOrdemServicoPlanoManutencao = (GeracaoOrdemServicoPlanoManutencao) request.getAttribute("geracaoOrdemServicoPlanoManutencao");		
		// Removal of the generation is left entirely to the utility; no stock or counter changes
		// are undone here.
		UtilPlanoManutencaoAtivo.deleteGeracao(geracaoOrdemServicoPlanoManutencao);
	}
	
	/**
	 * Combines the accumulative, periodic and on-demand plan lists into per-asset entries, with
	 * "validar" passed through to the utility.
	 */
	public List<PlanoManutencaoAtivoAtivo> buildPlanoManutencaoAtivoAtivo(CoreRequestContext request) throws ExceptionService {
		List<PlanoManutencaoAtivo> planosAcumulativos = (List<PlanoManutencaoAtivo>) request.getAttribute("planosAcumulativos");
		List<PlanoManutencaoAtivo> planosPeriodicos = (List<PlanoManutencaoAtivo>) request.getAttribute("planosPeriodicos");
		List<PlanoManutencaoAtivo> planosSobDemanda = (List<PlanoManutencaoAtivo>) request.getAttribute("planosSobDemanda");
		Empresa empresaLogada = (Empresa) request.getAttribute("empresaLogada");
		Short opcaoPesquisa = (Short) request.getAttribute("opcaoPesquisa");
		Boolean validar = (Boolean) request.getAttribute("validar");
		
		// The fifth, sixth and seventh utility arguments are fixed to null here, so callers cannot
		// supply them through this entry point.
		return UtilPlanoManutencaoAtivo.buildPlanoManutencaoAtivoAtivo(planosAcumulativos, planosPeriodicos, planosSobDemanda, empresaLogada, null, null, null, validar, opcaoPesquisa);
	}
	
	
	
	/**
	 * Reads asset, control point type and plan, and returns whatever reading the utility picks as
	 * the limit for that plan.
	 */
	public Coleta findColetaLimite(CoreRequestContext request) throws ExceptionService {
		Equipamento ativo = (Equipamento) request.getAttribute("ativo");
		TipoPontoControle tipoPontoControle = (TipoPontoControle) request.getAttribute("tipoPontoControle");
		PlanoManutencaoAtivo planoManutencaoAtivo = (PlanoManutencaoAtivo) request.getAttribute("planoManutencaoAtivo"); 
		return UtilPlanoManutencaoAtivo.findColetaLimite(ativo, tipoPontoControle, planoManutencaoAtivo);
	}
	
	/**
	 * Builds the plan listing report; unlike the other methods its keys are upper case, and each
	 * filter comes as a flag attribute followed by initial and final bound attributes.
	 */
	public JasperPrint gerarListagemPlanoManutencao(CoreRequestContext request) throws ExceptionService {
		Short tipoControle = (Short) request.getAttribute("TIPO_CONTROLE");
		Short filtrarPlanoManutencaoAtivo = (Short) request.getAttribute("FILTRAR_PLANO_MANUTENCAO_ATIVO");
		Long planoManutencaoAtivoInicial = (Long) request.getAttribute("PLANO_MANUTENCAO_ATIVO_INICIAL");
		Long planoManutencaoAtivoFinal = (Long) request.getAttribute("PLANO_MANUTENCAO_ATIVO_FINAL");
		Short filtrarAtivo = (Short) request.getAttribute("FILTRAR_ATIVO");
		Long ativoInicial = (Long) request.getAttribute("ATIVO_INICIAL");
		Long ativoFinal = (Long) request.getAttribute("ATIVO_FINAL");
		Short filtrarEmpresa = (Short) request.getAttribute("FILTRAR_EMPRESA");
		Long empresaInicial = (Long) request.getAttribute("EMPRESA_INICIAL");
		Long empresaFinal = (Long) request.getAttribute("EMPRESA_FINAL");
		Short filtrarTipoServico = (Short) request.getAttribute("FILTRAR_TIPO_SERVICO");
		Long tipoServicoInicial = (Long) request.getAttribute("TIPO_SERVICO_INICIAL");
		Long tipoServicoFinal = (Long) request.getAttribute("TIPO_SERVICO_FINAL");
		Short filtrarSetorExecutante = (Short) request.getAttribute("FILTRAR_SETOR_EXECUTANTE");
		Long setorExecutanteInicial = (Long) request.getAttribute("SETOR_EXECUTANTE_INICIAL");
		Long setorExecutanteFinal = (Long) request.getAttribute("SETOR_EXECUTANTE_FINAL");
		Short exibirDetalhesPlano = (Short) request.getAttribute("EXIBIR_DETALHES");
		Short nivelDetalhamento = (Short) request.getAttribute("NIVEL_DETALHAMENTO");
		String fecho = (String) request.getAttribute("FECHO");
		Nodo nodo = (Nodo) request.getAttribute("NODO");
		// The raw HashMap under "DEFAULT_PARAMS" is handed to the utility as is, along with the
		// closing text and node read just above.
		HashMap defaultParams = (HashMap) request.getAttribute("DEFAULT_PARAMS");
		return UtilPlanoManutencaoAtivo.gerarListagemPlanoManutencao(tipoControle, filtrarPlanoManutencaoAtivo, planoManutencaoAtivoInicial, planoManutencaoAtivoFinal, filtrarAtivo, ativoInicial,
				ativoFinal, filtrarEmpresa, empresaInicial, empresaFinal, filtrarTipoServico, tipoServicoInicial, tipoServicoFinal, filtrarSetorExecutante, setorExecutanteInicial, setorExecutanteFinal,
				exibirDetalhesPlano, nivelDetalhamento, fecho, nodo, defaultParams);
	} 
}
