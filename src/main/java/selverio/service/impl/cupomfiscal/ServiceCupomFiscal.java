/*
 * Each public method reads its inputs from CoreRequestContext attributes and passes them on,
 * either to UtilCupomFiscal or to a DAO from CoreDAOFactory. Each method then returns that result.
 * Each constant holds the exact name of one of the methods below.
 */
package selverio.service.impl.cupomfiscal;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.ControleCaixaFiscal;
import selverio.model.vo.Cupom;
import selverio.model.vo.CupomFiscal;
import selverio.model.vo.ImpressoraFiscal;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceCupomFiscal extends CoreService{

	public static final String GERAR_PAGAMENTO_CUPOM_FISCAL = "gerarPagamentoCupomFiscal";
	public static final String FIND_DADOS_PAGAMENTO_CUPOM_FISCAL_POR_CONTROLE_CAIXA = "findDadosPagamentoCupomPorControleCaixa";
	public static final String FIND_DADOS_PAGAMENTO_CUPOM_NAO_FISCAL_POR_CONTROLE_CAIXA = "findDadosPagamentoCupomNaoFiscalPorControleCaixa";
	public static final String FIND_CUPOM_POR_COO_AND_IMPRESSORA_FISCAL = "findCupomPorCOOAndImpressoraFiscal";
	
	/**
	 * The same CupomFiscal instance read from the request is returned, so the caller sees any
	 * changes gerarPagamento makes to it.
	 */
	public CupomFiscal gerarPagamentoCupomFiscal(CoreRequestContext request) throws ExceptionService {
		CupomFiscal cupomFiscal = (CupomFiscal) request.getAttribute("cupomFiscal");
		UtilCupomFiscal.gerarPagamento(cupomFiscal);
		return cupomFiscal;
	}
	
	public List findDadosPagamentoCupomPorControleCaixa(CoreRequestContext request) throws ExceptionService {
		ControleCaixaFiscal controleCaixaFiscal = (ControleCaixaFiscal) request.getAttribute("controleCaixaFiscal");
		return CoreDAOFactory.getInstance().getDAOCupomFiscal().findDadosPagamentoCupomPorControleCaixa(controleCaixaFiscal);
	}
	
	/**
	 * This uses the non-fiscal coupon DAO but reads the same controleCaixaFiscal attribute key as
	 * the fiscal query above.
	 */
	public List findDadosPagamentoCupomNaoFiscalPorControleCaixa(CoreRequestContext request) throws ExceptionService {
		ControleCaixaFiscal controleCaixaFiscal = (ControleCaixaFiscal) request.getAttribute("controleCaixaFiscal");
		return CoreDAOFactory.getInstance().getDAOCupomNaoFiscal().findDadosPagamentoCupomNaoFiscalPorControleCaixa(controleCaixaFiscal);
	}
	
	/**
	 * Both attributes are cast directly. A value of another type throws ClassCastException, and a
	 * missing one reaches the DAO as null.
	 */
	public Cupom findCupomPorCOOAndImpressoraFiscal(CoreRequestContext request) throws ExceptionService{
		Long nrCOO = (Long) request.getAttribute("nrCOO");
		ImpressoraFiscal impressoraFiscal = (ImpressoraFiscal) request.getAttribute("impressoraFiscal");
		return CoreDAOFactory.getInstance().getDAOCupomFiscal().findCupomPorCOOAndImpressoraFiscal(nrCOO, impressoraFiscal);
	}
}
