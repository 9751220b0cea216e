/*
 * Turns a renegotiation request into stored data. It reads the renegotiation, the financial and
 * accounting company settings and the list of titles from the request attributes. It has
 * UtilGeracaoBaixaRenegociacaoTitulos build a settlement group for those titles, then saves the
 * titles, attaches the group and saves the renegotiation.
 */
package selverio.service.impl.renegociacaotitulos;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.GrupoDeBaixa;
import selverio.model.vo.RenegociacaoTitulos;
import selverio.model.vo.Titulo;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceRenegociacaoTitulos extends CoreService {

	/**
	 * Holds the exact name of the method below as a string.
	 */
	public static final String SAVE_RENEGOCIACAO_TITULO_AND_BAIXA_RENEGOCIACAO = "saveRenegociacaoTituloAndBaixaRenegociacao";

	public RenegociacaoTitulos saveRenegociacaoTituloAndBaixaRenegociacao(final CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
		RenegociacaoTitulos renegociacaoTitulo = (RenegociacaoTitulos) request.getAttribute("renegociacaoTitulos");
		EmpresaFinanceiro empresaFinanceiro = (EmpresaFinanceiro) request.getAttribute("empresaFinanceiro");
		EmpresaContabilidade empresaContabilidade = (EmpresaContabilidade) request.getAttribute("empresaContabilidade");
		List<Titulo> titulos = (List<Titulo>) request.getAttribute("titulos");
		
		// The group is built in memory only; the titles list must be non-empty, because the
		// builder reads the first title's pagRec.
		GrupoDeBaixa grupoDeBaixa = new UtilGeracaoBaixaRenegociacaoTitulos().criarBaixaRenegociacao(empresaContabilidade, titulos, renegociacaoTitulo,
				empresaFinanceiro);
		
		// The titles are saved only after the settlement group has been built from them, so any
		// changes made to them while building are stored too.
		CoreService.saveOrUpdateCollection(titulos);
		
		renegociacaoTitulo.setGrupoDeBaixa(grupoDeBaixa);
		return (RenegociacaoTitulos) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAORenegociacaoTitulos(), renegociacaoTitulo);
	}

}
