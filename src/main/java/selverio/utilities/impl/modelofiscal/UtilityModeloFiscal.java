package selverio.utilities.impl.modelofiscal;

import java.util.List;

import selverio.exceptions.ExceptionModeloFiscalNotFound;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CategoriaPessoa;
import selverio.model.vo.Empresa;
import selverio.model.vo.ModeloFiscal;
import selverio.model.vo.NaturezaOperacao;
import selverio.model.vo.Produto;
import selverio.model.vo.UnidadeFederativa;
import selverio.model.vo.UnidadeFederativaOrigDest;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.modelofiscal.ServiceModeloFiscal;
import selverio.utilities.CoreUtility;

/**
 * Finds the fiscal model of an operation through ServiceModeloFiscal and the ICMS rate of an
 * operation between two states.
 */
public class UtilityModeloFiscal extends CoreUtility {

	/**
	 * Every fiscal model of the nature, product, destination state, CNPJ/CPF, state contribution
	 * (ServiceModeloFiscal's constants), category, Suframa flag and company, in identifier order;
	 * ExceptionModeloFiscalNotFound when there is none.
	 */
	public List procurarModelosFiscais(NaturezaOperacao natureza, Produto produto, UnidadeFederativa uf, String cnpjCpf, Short contribuinteEstado, CategoriaPessoa categoria,
			Short suframa, Empresa empresa) throws ExceptionService, ExceptionModeloFiscalNotFound {
		// The attribute names are the keys the service reads; renaming one silently drops that
		// criterion.
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("natureza", natureza);
		request.setAttribute("produto", produto);
		request.setAttribute("uf", uf);
		request.setAttribute("cnpjCpf", cnpjCpf);
		request.setAttribute("contribuinteEstado", contribuinteEstado);
		request.setAttribute("categoria", categoria);
		request.setAttribute("suframa", suframa);
		request.setAttribute("empresa", empresa);
		List modelos = (List) CoreServiceFactory.getServiceModeloFiscal().execute(request, ServiceModeloFiscal.FIND_MODELOS_FISCAIS_1);
		// A null result and an empty list are both treated as not found.
		if (modelos == null || modelos.isEmpty()) {
			throw new ExceptionModeloFiscalNotFound(getMensagemNaoEncontrado(natureza, produto, uf, categoria));
		}
		return modelos;
	}

	/**
	 * The first fiscal model of the nature, product, destination state, CNPJ/CPF, state
	 * registration, category, Suframa flag and company; ExceptionModeloFiscalNotFound when there is
	 * none.
	 */
	public ModeloFiscal procurarPrimeiroModeloFiscal(NaturezaOperacao natureza, Produto produto, UnidadeFederativa uf, String cnpjCpf, String inscEstadual, CategoriaPessoa categoria,
			Short suframa, Empresa empresa) throws ExceptionService, ExceptionModeloFiscalNotFound {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("natureza", natureza);
		request.setAttribute("produto", produto);
		request.setAttribute("uf", uf);
		request.setAttribute("cnpjCpf", cnpjCpf);
		// This lookup takes the state registration text, where procurarModelosFiscais takes the
		// contribution code.
		request.setAttribute("inscEstadual", inscEstadual);
		request.setAttribute("categoria", categoria);
		request.setAttribute("suframa", suframa);
		request.setAttribute("empresa", empresa);
		ModeloFiscal modelo = (ModeloFiscal) CoreServiceFactory.getServiceModeloFiscal().execute(request, ServiceModeloFiscal.PROCURAR_PRIMEIRO_MODELO_FISCAL);
		if (modelo == null) {
			throw new ExceptionModeloFiscalNotFound(getMensagemNaoEncontrado(natureza, produto, uf, categoria));
		}
		return modelo;
	}

	/**
	 * ICMS rate of the product going from ufOrigem to ufDestino: the fixed rate of the fiscal model
	 * when its ICMS rate type is 2, else the product's own rate within one state and the registered
	 * interstate rate between two (0 when none is registered).
	 */
	public Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto produto, ModeloFiscal modeloFiscal) throws ExceptionService {
		// A fixed rate (type 2) applies even with no product and whatever the states.
		if (modeloFiscal != null && modeloFiscal.getModeloFiscalIcms() != null && modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms() != null
				&& modeloFiscal.getModeloFiscalIcms().getTipoAliquotaIcms() == 2) {
			return modeloFiscal.getModeloFiscalIcms().getAliquotaIcms();
		}
		// With no product the interstate table is not consulted.
		if (produto == null) {
			return 0d;
		}
		// ufDestino must not be null. A null ufOrigem with a set destination goes on to the
		// interstate lookup.
		if (ufDestino.equals(ufOrigem)) {
			return produto.getAliquotaIcms();
		}
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("ufOrigem", ufOrigem);
		request.setAttribute("ufDestino", ufDestino);
		UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(request, "findAliquotaIcmsInterUF");
		if (found != null && found.getAliquotaICMS() != null) {
			return found.getAliquotaICMS();
		}
		return 0d;
	}

	private String getMensagemNaoEncontrado(NaturezaOperacao natureza, Produto produto, UnidadeFederativa uf, CategoriaPessoa categoria) {
		// Entities show through their toString, or "null" when absent.
		return "Nenhum modelo fiscal encontrado para a natureza " + natureza + ", o produto " + produto + ", a UF " + uf + " e a categoria " + categoria + ".";
	}
}
