/*
 * Address lookups served by name through a CoreRequestContext: each public method reads its inputs
 * as request attributes, casts them, and hands them to a DAO, a Hibernate query or a CEP lookup
 * helper. Attribute keys differ in case between methods, for example "codIBGE" for the city lookup
 * and "codIbge" for the UF and country lookups.
 */
package selverio.service.impl.endereco;

import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.ImplLogradouro;
import selverio.model.vo.Empresa;
import selverio.model.vo.Endereco;
import selverio.model.vo.UnidadeFederativa;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class ServiceEndereco extends CoreService {

	/**
	 * Each constant holds the same text as the method of that name.
	 */
	public static final String FIND_CIDADE_COD_IBGE = "findCidadeCodIbge";
	public static final String FIND_UNIDADE_FEDERATIVA = "findUnidadeFederativa";
	public static final String FIND_PAIS = "findPais";
	public static final String FIND_CIDADE_POR_UF = "findCidadePorUF";
	public static final String FIND_ENDERECOS_WITH_NO_CITY = "findEnderecosWithNoCity";
	public static final String PESQUISA_ENDERECO_CEP = "pesquisaEnderecoCep";
	public static final String FIND_ENDERECO_MODO_ANTERIOR = "findEnderecoModoAnterior";

	public Object findCidadeCodIbge(CoreRequestContext request) {
		String codIBGE = (String) request.getAttribute("codIBGE");
		return CoreDAOFactory.getInstance().getDAOCidade().findCidade(codIBGE);
	}

	public Object findUnidadeFederativa(CoreRequestContext request) {
		String codIBGE = (String) request.getAttribute("codIbge");
		return CoreDAOFactory.getInstance().getDAOUnidadeFederativa().findUnidadeFederativa(codIBGE);
	}

	public Object findPais(CoreRequestContext request) {
		// Both the id and the IBGE code are passed on; which of them the DAO uses is decided
		// there.
		Long id = (Long) request.getAttribute("id");
		String codIBGE = (String) request.getAttribute("codIbge");
		return CoreDAOFactory.getInstance().getDAOPais().findPais(id, codIBGE);
	}

	/**
	 * Returns the DAO's raw list of cities for the given UF.
	 */
	public List findCidadePorUF(CoreRequestContext request) {
		UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");

		return CoreDAOFactory.getInstance().getDAOCidade().findCidade(uf);
	}
	
	/**
	 * Queries the current Hibernate session for every Endereco whose cidade is null, with no
	 * paging or ordering.
	 */
	public List<Endereco> findEnderecosWithNoCity(CoreRequestContext request) {
		Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(Endereco.class);
		crit.add(Restrictions.isNull("cidade"));
		return crit.list();
	}

	/**
	 * A new UtilPesqEndereco is made per call; unlike findEnderecoModoAnterior, this lookup also
	 * receives the Empresa.
	 */
	public ImplLogradouro pesquisaEnderecoCep(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
		String cep = (String) request.getAttribute("cep");
		Empresa empresa = (Empresa) request.getAttribute("empresa");
		return new UtilPesqEndereco().pesquisaEnderecoCep(cep, empresa);
	}

	public ImplLogradouro findEnderecoModoAnterior(CoreRequestContext request) throws ExceptionService {
		String cep = (String) request.getAttribute("cep");
		return new UtilPesquisaEnderecoModoAnterior().pesquisaEnderecoCep(cep);
	}
}
