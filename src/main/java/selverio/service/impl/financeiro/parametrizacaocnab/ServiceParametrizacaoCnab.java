/*
 * Finds clashes between the document types being set up for a CNAB parametrization and those
 * already configured elsewhere. For each wallet in the request, a DAO query runs with that wallet,
 * the parametrization's identifier and its CNAB type identifier. Each returned document type that
 * also appears in the request's docsFinanceiro list becomes one error map, and the caller receives
 * the list of these maps.
 */
package selverio.service.impl.financeiro.parametrizacaocnab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.model.vo.CarteiraCobranca;
import selverio.model.vo.ParametrizacaoCnab;
import selverio.model.vo.TipoDoc;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

public class ServiceParametrizacaoCnab extends CoreService {

	/**
	 * Holds the same text as the method name below.
	 */
	public final static String EXISTE_CARTEIRA_TIPO_DOC_FINAN_PARA_CONFIGURACAO_CNAB = "existeCarteiraTipoDocFinanParaConfiguracaoCnab";

	@SuppressWarnings("unchecked")
	public List existeCarteiraTipoDocFinanParaConfiguracaoCnab(CoreRequestContext request) {
		List result = new ArrayList();
		// The request must carry "carteiras", "docsFinanceiro" and "parametrizacao"; any of them
		// being absent leads to a NullPointerException in the loops or getters.
		List<CarteiraCobranca> carteiras = (List<CarteiraCobranca>) request.getAttribute("carteiras");
		List<TipoDoc> docsFinanceiro = (List<TipoDoc>) request.getAttribute("docsFinanceiro");
		ParametrizacaoCnab parametrizacao = (ParametrizacaoCnab) request.getAttribute("parametrizacao");

		for (CarteiraCobranca carteira : carteiras) {
			List<TipoDoc> docFinanceirosQuery = CoreDAOFactory.getInstance().getDAOParametrizacaoCnab()
					.existeCarteiraTipoDocFinanParaConfiguracaoCnab(carteira, parametrizacao.getIdentificador(), parametrizacao.getTipoCnab().getIdentificador());
			for (TipoDoc docFinanceiro : docFinanceirosQuery) {
				// Matching uses TipoDoc.equals, so a document type clashing in two wallets yields
				// two entries, one per wallet.
				if (docsFinanceiro.contains(docFinanceiro)) {
					// Each entry holds three display strings, two of them formatted as "identifier
					// - name".
					HashMap erro = new HashMap();
					erro.put("carteira", carteira.getIdentificador() + " - " + carteira.getNome());
					erro.put("docFinanceiro", docFinanceiro.getIdentificador() + " - " + docFinanceiro.getNome());
					erro.put("tipoCnab", parametrizacao.getTipoCnab().getDescricao());
					result.add(erro);
				}
			}
		}
		return result;
	}

}
