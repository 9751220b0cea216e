/*
 * Resolves a CEP to an ImplLogradouro, first from the local address base through EnderecoService
 * and otherwise from the ViaCEP JSON web service. A local hit builds the result from the found
 * street, its neighbourhood and the Cidade matched by its combined IBGE codes. Errors in the web
 * fallback are logged and give null, while errors in the local path are wrapped in
 * ExceptionService. Bairro, street and complemento text is stored upper-cased.
 */
package selverio.service.impl.endereco;

import endereco.service.EnderecoService;
import endereco.vo.CidadeEnd;
import endereco.vo.LogradouroEnd;
import endereco.vo.UnidadeFederativaEnd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.ImplLogradouro;
import selverio.model.vo.Cidade;
import selverio.service.CoreRequestContext;
import selverio.tools.ClearUtil;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class UtilPesquisaEnderecoModoAnterior {

	/**
	 * Uses UtilPesqEndereco's logger, so messages appear under that class name.
	 */
	protected Logger logger = Logger.getLogger(UtilPesqEndereco.class);

	ImplLogradouro pesquisaEnderecoCep(String cep) throws ExceptionService {

		try {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("cep", cep);
			// The cleaned CEP is used only for the local lookup; the web fallback receives the CEP
			// as given.
			LogradouroEnd l = EnderecoService.findLogradouroFromCep(ClearUtil.refina(cep));
			Cidade c;
			if (l != null) {
				// The municipality code is the UF IBGE code followed by the city IBGE code, joined
				// as strings.
				c = CoreDAOFactory.getInstance().getDAOCidade()
						.findCidadeCodMunicipio(l.getBairro().getCidade().getUnidadeFederativa().getCodigoIBGE() + l.getBairro().getCidade().getCodIBGE());

				ImplLogradouro log = new ImplLogradouro();
				if (l.getBairro() != null && l.getBairro().getDescricao() != null) {
					log.setBairro(l.getBairro().getDescricao().toUpperCase());
				}
				log.setCep(l.getCep());
				log.setCidade(c);
				if (l.getDescricao() != null) {
					log.setLogradouro(l.getDescricao().toUpperCase());
				}
				return log;
			} else {
				// not in the local base: fall back to the web service
				try {
					return callWebServiceAndGetAddress(cep);
				} catch (Exception ex) {
					// Logged and turned into null so a failed web lookup reads as "not found"
					// instead of an exception.
					logger.error(ex.getClass(), ex);
				}
				return null;
			}
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao pesquisar o endereco.", ex);
		}
	}

	private String callWebService(String cep) throws MalformedURLException, ProtocolException, IOException {
		// URLEncoder leaves dots as they are, so they are escaped by hand to keep a value like "."
		// or ".." from acting as a path segment.
		String cepPath = URLEncoder.encode(cep, "UTF-8").replace(".", "%2E");
		URL url = new URL("https://viacep.com.br/ws/" + cepPath + "/json/unicode");
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setRequestProperty("Accept", "application/xml");

		// Any status other than 200 throws, which the caller's catch turns into a null result.
		if (conn.getResponseCode() != 200) {
			throw new RuntimeException("Failed : HTTP error code : " + conn.getResponseCode());
		}

		BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));

		String out = "";
		String aux;

		// Lines are joined without separators, which is harmless for JSON.
		while ((aux = br.readLine()) != null) {
			out += aux;
		}

		conn.disconnect();

		return out;
	}

	private ImplLogradouro callWebServiceAndGetAddress(String cep) throws Exception {
		String out = callWebService(cep);

		ObjectMapper mapper = new ObjectMapper();
		JsonFactory factory = mapper.getJsonFactory();
		JsonParser parser = factory.createJsonParser(out);
		JsonNode actualObj = mapper.readTree(parser);

		// ViaCEP answers an unknown CEP with an "erro" field instead of address fields; findValue
		// searches the whole tree.
		if (actualObj.findValue("erro") != null)
			return null;

		// A missing field makes findValue return null and this call throw, ending the lookup
		// through the caller's catch.
		String logradouro = actualObj.findValue("logradouro").getTextValue();
		String complemento = actualObj.findValue("complemento").getTextValue();
		String bairro = actualObj.findValue("bairro").getTextValue();
		actualObj.findValue("localidade").getTextValue();
		actualObj.findValue("uf").getTextValue();
		String ibge = actualObj.findValue("ibge").getTextValue();

		// The web result is used only if its IBGE code also exists in the local address base.
		CidadeEnd cid = EnderecoService.findCidadeFromCodIBGE(ibge);
		if (cid == null) {
			return null;
		} else {

			// The Cidade comes from the DAO by the same IBGE code and is stored even if the DAO
			// finds none.
			Cidade c = CoreDAOFactory.getInstance().getDAOCidade().findCidadeCodMunicipio(ibge);
			ImplLogradouro log = new ImplLogradouro();
			if (bairro != null) {
				log.setBairro(bairro.toUpperCase());
			}
			log.setCep(cep);
			log.setCidade(c);
			if (logradouro != null) {
				log.setLogradouro(logradouro.toUpperCase());
			}
			if (complemento != null) {
				log.setComplemento(complemento.toUpperCase());
			}
			return log;
		}
	}

		/**
		 * Looks up the UF by its abbreviation, builds a CidadeEnd with the upper-cased name and
		 * IBGE code, and returns what EnderecoService.saveOrUpdate gives back, cast to CidadeEnd.
		 */
		private CidadeEnd criarCidade(String localidade, String uf, String codIbge) throws Exception {
		UnidadeFederativaEnd unid = EnderecoService.findUfFromSigla(uf);
		CidadeEnd cid = new CidadeEnd();
		cid.setCodIBGE(codIbge);
		cid.setNomeCidade(localidade.toUpperCase());
		cid.setUnidadeFederativa(unid);
		return (CidadeEnd) EnderecoService.saveOrUpdate(cid);
	}

}
