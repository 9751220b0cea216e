/*
 * Backs the opening of a payroll period: it builds time-sheet and event spreadsheets, reads filled
 * event spreadsheets back, and finds the next opening index. The spreadsheet work is delegated to
 * UtilGerarPlanilhaPonto, UtilGerarPlanilhaEventos and UtilLLerPlanilhaEventos; this class mostly
 * unpacks request attributes. Thirteenth-salary and transport-voucher exports share one exporter,
 * so both private getDados overloads build rows of the same shape, a map holding "COLABORADOR" and
 * "VALOR", from different sources. The thirteenth-salary rows come from an HQL aggregate followed
 * by one collaborator lookup per row.
 */
package selverio.service.impl.aberturaperiodo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CalculoComplementoSalario;
import selverio.model.vo.Colaborador;
import selverio.model.vo.ConfPlanilhaExcelEventos;
import selverio.model.vo.ControleValeTransporte;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemControleValeTransporte;
import selverio.model.vo.TipoCalculoEvento;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.rh.calculofolha.UtilCalculoFolhaPagamento;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class ServiceAberturaPeriodo extends CoreService {

	public static final String GERAR_PLANILHA_PONTO = "gerarPlanilhaPonto";
	public static final String GERAR_PLANILHAS_EVENTOS = "gerarPlanilhasEventos";
	/**
	 * The constant's value is "lerPlanilhasCotacaoModelo", matching the method below, not the
	 * wording of the constant's own name.
	 */
	public static final String LER_PLANILHAS_EVENTOS = "lerPlanilhasCotacaoModelo";
	public static final String FIND_PROX_NR_INDICE_ABERTURA = "findProxNrIndiceAbertura";
	public static final String GERAR_PLANILHAS_DECIMO_TERCEIRO = "gerarPlanilhasDecimoTerceiro";
	public static final String GERAR_PLANILHA_VALE_TRANSPORTES = "gerarPlanilhaValeTransportes";
	
	public void gerarPlanilhaPonto(CoreRequestContext request) throws IOException, ExceptionService{
		List colaboradores = (List) request.getAttribute("colaboradores");
		String diretorio = (String) request.getAttribute("diretorio");
		byte[] planilhaPonto = (byte[]) request.getAttribute("planilhaPonto");
		Date periodoInicial = (Date) request.getAttribute("periodoInicial");
		Date periodoFinal =  (Date) request.getAttribute("periodoFinal");
		Empresa empresa = (Empresa)  request.getAttribute("empresa");
		Double horaFinalInformada = (Double) request.getAttribute("horaFinalInformada");
		
		// The raw template bytes and the directory are passed along as received; nothing is
		// written or returned here.
		new UtilGerarPlanilhaPonto().exportPlanilhaEventos(colaboradores,periodoInicial,periodoFinal,planilhaPonto,diretorio,horaFinalInformada);
	}
	
	public Object gerarPlanilhasEventos(CoreRequestContext cq) throws ExceptionService {
		List<Colaborador> colaboradores = (List) cq.getAttribute("colaboradores");
		List<HashMap> eventos = (List) cq.getAttribute("eventos");
		String diretorio = (String) cq.getAttribute("diretorio");
		ConfPlanilhaExcelEventos modeloPlanilha = (ConfPlanilhaExcelEventos) cq.getAttribute("modeloPlanilha");
		Date dataAberturaInicial = (Date) cq.getAttribute("dataAberturaInicial");
		Date dataAberturaFinal = (Date) cq.getAttribute("dataAberturaFinal");
		String nomeCentroCusto = (String) cq.getAttribute("nomeCentroCusto");
		
		new UtilGerarPlanilhaEventos().exportarPlanilhaExcelEventos(colaboradores,eventos,diretorio,modeloPlanilha,dataAberturaInicial,dataAberturaFinal,nomeCentroCusto);
		// Always returns true once the export call completes; failures surface only as
		// ExceptionService.
		return true;
	}
	
	public Object lerPlanilhasCotacaoModelo(CoreRequestContext cq) throws ExceptionService, IOException {
        		
		List files 							 = (List) cq.getAttribute("files");
		ConfPlanilhaExcelEventos conf 		 = (ConfPlanilhaExcelEventos) cq.getAttribute("modeloPlanilha");
		List<Colaborador> colaboradores		 = (List)cq.getAttribute("colaboradores");
		
		
		return new UtilLLerPlanilhaEventos().importarPlanilhaExcelEventos(files, conf,colaboradores);
	}
	
	public Short findProxNrIndiceAbertura(CoreRequestContext request){
		Date dataInicial = (Date) request.getAttribute("dataInicial");
		Date dataFinal = (Date) request.getAttribute("dataFinal");
		Long idEmpresa = (Long) request.getAttribute("idEmpresa");
		
		// The initial zero is overwritten on the next line and never returned.
		Short indice = 0;
		
		indice = new UtilCalculoFolhaPagamento().findProxNrIndiceAbertura(dataInicial, dataFinal, idEmpresa);
		
		// A null from the utility means no opening exists yet, so numbering starts at 1; otherwise
		// the next number is one above it, e.g. 3 gives 4. The cast back to short wraps past
		// 32767.
		if (indice == null){
			return 1;
		}
		else{
			return (short) (indice + 1);
		}
	}
	
	public Object gerarPlanilhasDecimoTerceiro(CoreRequestContext cq) throws ExceptionService {
	
		CalculoComplementoSalario complemento = (CalculoComplementoSalario) cq.getAttribute("complemento");
		List<HashMap> eventos = (List) cq.getAttribute("eventos");
		String diretorio = (String) cq.getAttribute("diretorio");
		ConfPlanilhaExcelEventos modeloPlanilha = (ConfPlanilhaExcelEventos) cq.getAttribute("modeloPlanilha");
		Date dataAberturaInicial = (Date) cq.getAttribute("dataAberturaInicial");
		Date dataAberturaFinal = (Date) cq.getAttribute("dataAberturaFinal");
		String nomeCentroCusto = (String) cq.getAttribute("nomeCentroCusto");
		
		new UtilGerarPlanilhaEventos().exportarPlanilhaExcelDecimoTerceiro(getDados(complemento),eventos,diretorio,modeloPlanilha,dataAberturaInicial,dataAberturaFinal,nomeCentroCusto);
		return true;
	}
	
	
	/**
	 * Builds one row per collaborator of the complement, with the total complement value under
	 * "VALOR" and the loaded Colaborador under "COLABORADOR".
	 */
	private List<HashMap> getDados(CalculoComplementoSalario complemento) throws ExceptionService {
	
		// Grouping by id and name lets the query order by name, so rows come out alphabetically by
		// collaborator, each with its summed valorComplemento.
		String hql =
			  " select  distinct item.colaborador.identificador as ID_COLABORADOR ," +
			  "   sum(item.valorComplemento) as VALOR " +
			  " from ItemCompSalarioEventoPeriodo item " +
			  " where  item.itemEvento.complementoSalario.identificador = :complemento " +
			  " group by item.colaborador.identificador,item.colaborador.pessoa.nome " +
			  " order by item.colaborador.pessoa.nome ";
			
		// AliasToEntityMapResultTransformer turns each row into a map keyed by the select aliases
		// ID_COLABORADOR and VALOR, which is why the loop below can cast each row to HashMap.
		List hash = CoreBdUtil.getInstance()
			.getSession()
			.createQuery(hql)
			.setLong("complemento", complemento.getIdentificador())
			.setResultTransformer( AliasToEntityMapResultTransformer.INSTANCE )
			.list();
		
		List newHash = new ArrayList();
		
		for ( Object object : hash ) {
			HashMap h = (HashMap) object;
			
			Long idColaborador = (Long) h.get("ID_COLABORADOR");
			
			// This issues one lookup per result row, so a complement with many collaborators costs
			// as many extra queries.
			Colaborador c = (Colaborador) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOColaborador(), "identificador", idColaborador, 0);
			
			h.put("COLABORADOR", c);
			 
			newHash.add(h);
		}
		
				
		return newHash;
	}
	
	
	
	public Object gerarPlanilhaValeTransportes(CoreRequestContext request) throws ExceptionService {
		
		List<ItemControleValeTransporte> itens = (List)request.getAttribute("itens");
		ControleValeTransporte vo = (ControleValeTransporte)request.getAttribute("vo");
		TipoCalculoEvento vale = (TipoCalculoEvento)request.getAttribute("evento");
		String diretorio = (String)request.getAttribute("diretorio");
		ConfPlanilhaExcelEventos modeloPlanilha  = (ConfPlanilhaExcelEventos) request.getAttribute("modeloPlanilha");
		
		// Reuses the thirteenth-salary exporter: the control's single period is passed as both
		// start and end date, and "VALE" takes the place of the cost-centre name. A null "vo"
		// fails here on getPeriodo.
		new UtilGerarPlanilhaEventos().exportarPlanilhaExcelDecimoTerceiro(getDados(itens),getEventos(vale),diretorio,modeloPlanilha,vo.getPeriodo(),vo.getPeriodo(),"VALE");
		return true;
	}
	
	/**
	 * The voucher quantity to deduct fills the "VALOR" slot, giving the same row shape as the
	 * complement overload, without any database access.
	 */
	private List<HashMap> getDados(List<ItemControleValeTransporte> itens) {
		List aux = new ArrayList();
		for ( ItemControleValeTransporte item : itens ) {
			HashMap hash = new HashMap();
			hash.put("COLABORADOR",item.getColaborador());
			hash.put("VALOR",item.getQtdadeDescontar());
			aux.add(hash);
		}
		
		return aux;
	}
	
	private List<HashMap> getEventos(TipoCalculoEvento tp) {
		HashMap hash = new HashMap();
		
		hash.put("tipoCalculoEvento",tp);
		// The exporter receives one event whose reference value is fixed at 2 as a short, not
		// taken from the request.
		hash.put("valorReferencia",(short)2);
		
		List aux = new ArrayList();
		aux.add(hash);
		
		return aux;
	}
}
