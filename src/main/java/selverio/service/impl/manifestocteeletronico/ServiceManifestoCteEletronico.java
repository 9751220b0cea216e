/*
 * Provides electronic CT-e manifest operations: finding CT-es not yet in a manifest, saving
 * billing lots and closing-event lots, and querying manifests by CT-e, own invoice, client billing
 * unit, company and date range. Each method reads its inputs from the CoreRequestContext under
 * upper-case keys and passes them to the manifest DAO or to CoreService's save helpers. When
 * closing lots are saved, each unsaved closing event is stored before the lot list, so the lots
 * are saved referring to the stored events.
 */
package selverio.service.impl.manifestocteeletronico;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.Cte;
import selverio.model.vo.Empresa;
import selverio.model.vo.EventoEncerramentoManifestoCte;
import selverio.model.vo.LoteEventoManifestoCte;
import selverio.model.vo.LoteFaturamentoManifestoCte;
import selverio.model.vo.ManifestoCteEletronico;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.TipoCTE;
import selverio.model.vo.TipoOperacao;
import selverio.model.vo.TipoOperacaoCte;
import selverio.model.vo.UnidadeFatCliente;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceManifestoCteEletronico extends CoreService {	

	/**
	 * Each constant holds the name of a method of this class, in the string form used to invoke
	 * service methods by name.
	 */
	public static final String PESQUISAR_CTE_NAO_MANIFESTO_CTE = "pesquisarCteNaoManifestoCte";
	
	public static final String SALVAR_MANIFESTO_CTE_ELETRONICO = "salvarManifestoCteEletronico";
	
	public static final String SALVAR_ENCERRAMENTO_MANIFESTO_CTE_ELETRONICO = "salvarEncerramentoManifestoCteEletronico";

	public static final String PESQUISAR_MANIFESTO_CTE_AUT_NAO_ENVIADO = "pesquisarManifestoCteAutNaoEnviado";

	public static final String PESQUISAR_MANIFESTO_CTE_PARA_ENCERRAR = "pesquisarManifestoCteParaEncerrar";
	
	public static final String PESQUISAR_EXISTE_ENCERRAMENTO_MANIFESTO_CTE = "pesquisarExisteEncerramentoManifestoCte";
	
	public static final String PESQUISAR_MANIFESTO_CTE = "pesquisarManifestoCte";
	
	public static final String PESQUISAR_MANIFESTO_NOTA_PROPRIA = "pesquisarManifestoNotaPropria";
	
	public static final String PESQUISAR_MANIFESTO_CLIENTE_TOMADOR_SERVICO = "pesquisarManifestoClienteTomadorServico";
	
	/**
	 * LIST_TIPO_OPERACAO must hold a List of TipoOperacao. The cast is unchecked, so a list of
	 * another element type only fails once its elements are used as TipoOperacao.
	 */
	@SuppressWarnings("unchecked")
	public List<Cte> pesquisarCteNaoManifestoCte(CoreRequestContext contx){
		
		TipoCTE tipoCte = (TipoCTE) contx.getAttribute("TIPO_CTE");
		TipoOperacaoCte tipoOperacaoCte = (TipoOperacaoCte) contx.getAttribute("TIPO_OPERACAO_CTE");
		Date dataEmissaoInicial = (Date) contx.getAttribute("DATA_EMISSAO_INICIAL");
		Date dataEmissaoFinal = (Date) contx.getAttribute("DATA_EMISSAO_FINAL");
		Empresa empresa = (Empresa) contx.getAttribute("EMPRESA");
		List<TipoOperacao> listTipoOperacao = (List<TipoOperacao>) contx.getAttribute("LIST_TIPO_OPERACAO");
		return CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore().pesquisarCteNaoManifestoCte(tipoCte, tipoOperacaoCte, dataEmissaoInicial, dataEmissaoFinal,empresa,listTipoOperacao);
		
	}	
	
	/**
	 * Saves or updates every lot in LISTA_LOTE in one saveOrUpdateCollection call, and returns the
	 * collection it gives back cast to a list of lots.
	 */
	@SuppressWarnings("unchecked")
	public List<LoteFaturamentoManifestoCte> salvarManifestoCteEletronico(CoreRequestContext contx) throws ExceptionService{
		
		List<LoteFaturamentoManifestoCte> listaLoteFaturamento = (List<LoteFaturamentoManifestoCte>) contx.getAttribute("LISTA_LOTE");
		
		return (List<LoteFaturamentoManifestoCte>) CoreService.saveOrUpdateCollection(listaLoteFaturamento);
		
	}
	
	@SuppressWarnings("unchecked")
	public List<LoteEventoManifestoCte> salvarEncerramentoManifestoCteEletronico(CoreRequestContext contx) throws ExceptionService {
		
		List<LoteEventoManifestoCte> listaLoteEvento = (List<LoteEventoManifestoCte>) contx.getAttribute("LISTA_LOTE_EVENTO");
		
		// Closing events are stored first. An identifier of null or 0 marks an unsaved one, and
		// the instance returned by simpleSave is set back on the lot, so the collection save that
		// follows stores the lot with that event.
		for (LoteEventoManifestoCte l : listaLoteEvento){
			// The null test must come first, because comparing a null Long with 0l would unbox it
			// and throw NullPointerException. Every lot must also have a non-null
			// eventoEncerramento.
			if (l.getEventoEncerramento().getIdentificador() == null || l.getEventoEncerramento().getIdentificador() == 0l){
				l.setEventoEncerramento((EventoEncerramentoManifestoCte)CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOEventoEncerramentoManifestoCte(), l.getEventoEncerramento()));
			}
		}		
		return (List<LoteEventoManifestoCte>) CoreService.saveOrUpdateCollection(listaLoteEvento);
		
	}
	
	/**
	 * Passes only the EMPRESA value to the DAO and returns its list unchanged.
	 */
	@SuppressWarnings("unchecked")
	public List<LoteFaturamentoManifestoCte> pesquisarManifestoCteAutNaoEnviado(CoreRequestContext contx){
		
		Empresa empresa = (Empresa) contx.getAttribute("EMPRESA");
		
		return CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore().pesquisarManifestoCteAutNaoEnviado(empresa);
		
	}
	
	/**
	 * Reads the same operation-type, emission-date and company keys as
	 * pesquisarCteNaoManifestoCte, but queries manifests rather than CT-es.
	 */
	@SuppressWarnings("unchecked")
	public List<ManifestoCteEletronico> pesquisarManifestoCteParaEncerrar(CoreRequestContext contx){
		
		List<TipoOperacao> listTipoOperacao = (List<TipoOperacao>) contx.getAttribute("LIST_TIPO_OPERACAO");
		Date dataEmissaoInicial = (Date) contx.getAttribute("DATA_EMISSAO_INICIAL");
		Date dataEmissaoFinal = (Date) contx.getAttribute("DATA_EMISSAO_FINAL");
		Empresa empresa = (Empresa) contx.getAttribute("EMPRESA");
		
		return CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore().pesquisarManifestoCteParaEncerrar(listTipoOperacao, dataEmissaoInicial, dataEmissaoFinal, empresa);
		
	}
	
	/**
	 * Asks the DAO for the closing event tied to the manifest under MANIFESTO_CTE and returns it
	 * as given.
	 */
	public EventoEncerramentoManifestoCte pesquisarExisteEncerramentoManifestoCte(CoreRequestContext contx){
		
		ManifestoCteEletronico manifestoCte = (ManifestoCteEletronico) contx.getAttribute("MANIFESTO_CTE");
		
		return CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore().pesquisarExisteEncerramentoManifestoCte(manifestoCte);
		
	}
	
	/**
	 * This lookup and the two after it each read a single key (CTE, NOTA_PROPRIA,
	 * UNIDADE_FAT_CLIENTE) and return the DAO's list of manifests for it.
	 */
	@SuppressWarnings("unchecked")
	public List<ManifestoCteEletronico> pesquisarManifestoCte(CoreRequestContext contx){
		
		Cte cte = (Cte) contx.getAttribute("CTE");
		
		return CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore().pesquisarManifestoCte(cte);
		
	}
	
	@SuppressWarnings("unchecked")
	public List<ManifestoCteEletronico> pesquisarManifestoNotaPropria(CoreRequestContext contx){
		
		NotaFiscalPropria notaPropria = (NotaFiscalPropria) contx.getAttribute("NOTA_PROPRIA");
		
		return CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore().pesquisarManifestoNotaPropria(notaPropria);
		
	}
	
	@SuppressWarnings("unchecked")
	public List<ManifestoCteEletronico> pesquisarManifestoClienteTomadorServico(CoreRequestContext contx){
		
		UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) contx.getAttribute("UNIDADE_FAT_CLIENTE");
		
		return CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore().pesquisarManifestoClienteTomadorServico(unidadeFatCliente);
		
	}
	
}
