/*
 * Routes accounting integration requests to per-document helper classes, most of which return a
 * LoteContabil of entries. The two request-based handlers, named by the constants, read inputs
 * from CoreRequestContext attributes; the other public methods take the source documents directly
 * and return the helper's result unchanged. Helpers are created anew on each call, so no state
 * carries over, and exceptions propagate except in gerarLancamentosCupons.
 */
package selverio.service.impl.lancamento;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionPlanoContaEventoNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AdiantamentoViagem;
import selverio.model.vo.AjusteApuracaoIcms;
import selverio.model.vo.Bem;
import selverio.model.vo.BorderoChequesTerceiros;
import selverio.model.vo.ComunicadoProducao;
import selverio.model.vo.DepreciacaoBem;
import selverio.model.vo.Empresa;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.EmpresaRh;
import selverio.model.vo.Especie;
import selverio.model.vo.FaturaCte;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.IntegCustoProdVendidoData;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.MovimentoBancario;
import selverio.model.vo.MovimentoFolha;
import selverio.model.vo.NotaContratoLocacao;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.OpcoesContTransp;
import selverio.model.vo.OpcoesLocacao;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.ReducaoZ;
import selverio.model.vo.Requisicao;
import selverio.model.vo.Rps;
import selverio.model.vo.SubEspecie;
import selverio.model.vo.TransferenciaContaValor;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;
import selverio.service.impl.integracaocomunicadoproducao.UtilityIntegracaoComunicadoProducao;
import selverio.service.impl.integracaocontabil.requisicao.AuxCachePrecoMedioRequisicaoProd;

public class ServiceLancamento extends CoreService {

	/**
	 * These two constants hold the names of the methods that take a CoreRequestContext.
	 */
	public static final String GERAR_LANCAMENTOS_CUPONS = "gerarLancamentosCupons";
	public static final String GERAR_LANCAMENTOS_CONTABEIS_COMUNICADO_PRODUCAO = "gerarLancamentosContabeisComunicadoProducao";

	public List gerarLancamentosCupons(CoreRequestContext request) throws ExceptionService {
		try {
			ReducaoZ r = (ReducaoZ) request.getAttribute("reducaoZ");
			LoteContabil lote = (LoteContabil) request.getAttribute("lote");
			// Reads the reducaoZ and lote attributes and delegates to the DAO's
			// gerarLancamentosCupons_TESTE, returning its list unchanged.
			return CoreDAOFactory.getInstance().getDAOLancamento().gerarLancamentosCupons_TESTE(r, lote);
		} catch (ExceptionDatabase | ExceptionService ex) {
			// Both checked failures become one ExceptionService with a fixed message, and the
			// original exception is not passed on as its cause, so its detail does not reach the
			// caller.
			throw new ExceptionService("Erro ao gerar os lancamentos dos cupons!");
		}
	}

	public LoteContabil gerarLancamentosContabeisComunicadoProducao(CoreRequestContext request) throws ExceptionService {
		ComunicadoProducao comunicadoProducao = (ComunicadoProducao) request.getAttribute("comunicado");
		// Uses UtilityIntegracaoComunicadoProducao from the integration package, a different
		// helper from the UtilLancamentoComunicadoProducao used by integrarComunicadoProducao.
		LoteContabil lote = contabilizarComunicadoProducao(comunicadoProducao);
		// A lot whose entry list is null or empty yields null, so callers get either a lot with at
		// least one entry or nothing; the lot itself is expected to be non-null.
		if (lote.getLancamentos() != null && !lote.getLancamentos().isEmpty()) {
			return lote;
		} else {
			return null;
		}
	}

	private LoteContabil contabilizarComunicadoProducao(ComunicadoProducao comunicadoProducao) throws ExceptionService {
		return new UtilityIntegracaoComunicadoProducao().gerarLancamentosContabeisComunicadoProducao(comunicadoProducao);
	}

	public LoteContabil integrarDepreciacaoBem(DepreciacaoBem depreciacaoBem, Date periodo) throws ExceptionService {
		// Depreciation entries are built for the given periodo by UtilLancamentoDepreciacaoBem.
		return new UtilLancamentoDepreciacaoBem().gerarLancamentos(depreciacaoBem, periodo);
	}
	
	public LoteContabil integrarBaixaBem(Bem bem, PlanoConta planoContaLucro, PlanoConta planoContaPrejuizo, Double valorLucroPrejuizo, Date dataBaixa) throws ExceptionService {
		// Both planoContaLucro and planoContaPrejuizo go to the helper with a single
		// valorLucroPrejuizo, and the helper decides how they are used.
		return new UtilLancamentoBaixaBem().gerarLancamentos(bem, planoContaLucro, planoContaPrejuizo, valorLucroPrejuizo, dataBaixa);
	}
	
	public LoteContabil integrarAdiantamentoViagem(AdiantamentoViagem adiantamentoViagem) throws ExceptionService {
		return new UtilLancamentoAdiantamentoViagem().gerarLancamentosAdiantamentoViagem(adiantamentoViagem);
	}

	public LoteContabil integrarComunicadoProducao(ComunicadoProducao vo) throws ExceptionService {
		return new UtilLancamentoComunicadoProducao().gerarLancamentos(vo);
	}
	
	/**
	 * Returns nothing; every result of this integration stays inside the helper's
	 * contabilizarCustoProdVendido.
	 */
	public void integrarCustoProdVendidoLancamentoContabil(IntegCustoProdVendidoData vo, Empresa emp) throws ExceptionService {
		new UtilLancamentoCustoProdVendido().contabilizarCustoProdVendido(vo, emp);
	}

	public LoteContabil integrarMovimentoBancario(MovimentoBancario vo) throws ExceptionService {
		return new UtilLancamentoMovBancario().gerarLancamentos(vo);
	}
	
	public LoteContabil integrarNotaFiscalPropria(NotaFiscalPropria nota) throws ExceptionService {
		return new UtilLancamentoNFPropria().gerarLancamentos(nota);
	}
	
	public LoteContabil integrarAjusteApuracaoIcms(AjusteApuracaoIcms ajusteApuracaoIcms, Empresa empresa) throws ExceptionService {
		return new UtilLancamentoAjusteApuracaoIcms().gerarLancamentos(ajusteApuracaoIcms, empresa);	
	}
	
	public LoteContabil integrarRPS(Rps vo) throws ExceptionService{
		// Rps goes to UtilLancamentoNFSE.contabilizarNota, the only helper here reached through a
		// method of that name.
		return new UtilLancamentoNFSE().contabilizarNota(vo); 
	}
	
	public LoteContabil integrarNotaFiscalTerceiros(NotaFiscalTerceiros nota) throws ExceptionService {
		return new UtilLancamentoNFTerceiros().gerarLancamentos(nota);
	}

	/**
	 * Also declares ExceptionDatabase, passed straight through from the contract helper.
	 */
	public LoteContabil integrarContratoLocacao(NotaContratoLocacao nota, OpcoesLocacao opcoesLocacao) throws ExceptionService, ExceptionDatabase {
		return new UtilLancamentoNotaContratoLocacao().gerarLancamentos(nota, opcoesLocacao);
	}
	
	/**
	 * The especies, subEspecies and saldos cache are handed unchanged to the requisition helper
	 * together with the excluirItensCustoZero flag.
	 */
	public LoteContabil integrarRequisicoesAgrupadas(Requisicao requisicao, List<Especie> especies, List<SubEspecie> subEspecies,
			AuxCachePrecoMedioRequisicaoProd saldos, Short excluirItensCustoZero) throws ExceptionService {
		return new UtilLancamentoRequisicao().gerarLancamentos(requisicao, especies, subEspecies, saldos, excluirItensCustoZero);
	}
	
	public LoteContabil integrarTransferenciaContaValor(TransferenciaContaValor vo) throws ExceptionService {
		return new UtilLancamentoTransfContaValor().getLancamentosTransferenciaContaValores(vo);
	}
	
	public LoteContabil integrarGeracaoFaturamento(FaturaCte vo, OpcoesContTransp opcoesContabeisTransp) throws ExceptionService {
		LoteContabil lote = new UtilLancamentoFaturaCte().gerarLancamentos(vo, opcoesContabeisTransp); 
		return lote;
	}
	
	public LoteContabil integrarMovimentoFolha(MovimentoFolha movimentoFolha, EmpresaRh empresaRH, EmpresaContabilidade empresaContabil) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
		LoteContabil lote = null;
		UtilLancamentoContabilMovimentoFolha util = new UtilLancamentoContabilMovimentoFolha();
		// The lot comes from the static gerarLancamentosFinanceiros;
		// ExceptionPlanoContaEventoNotFound from it reaches the caller.
		lote = UtilLancamentoContabilMovimentoFolha.gerarLancamentosFinanceiros(movimentoFolha, empresaRH, empresaContabil);
		return lote;
	}
	
	public LoteContabil integrarGrupoDeBaixa(GrupoDeBaixa vo, EmpresaContabilidade empresaContabil, EmpresaFinanceiro empresaFinanceiro) throws ExceptionService {
		// Hands the group plus the accounting and financial company settings to
		// getLancamentosBaixa.
		LoteContabil lote = new UtilLancamentoBaixa().getLancamentosBaixa(vo,empresaContabil, empresaFinanceiro);
		return lote;
	}
	
	public LoteContabil integrarBorderoChequeTerceiros(BorderoChequesTerceiros vo) throws ExceptionService {
		LoteContabil lote = new UtilLancamentoBorderoChequeTerceiros().gerarLancamentos(vo);
		return lote;
	}
	
}
