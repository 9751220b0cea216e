package selverio.service.impl.endereco;

import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.impl.ImplLogradouro;
import selverio.model.vo.Empresa;
import selverio.model.vo.Endereco;
import selverio.tools.ClearUtil;

/**
 * Address of a postal code: first an address already registered in the system with that code and
 * a city (the latest one), so what the users typed before is reused; when there is none, the
 * earlier lookup mode (the local address base, then the public postal-code service).
 */
class UtilPesqEndereco {

	ImplLogradouro pesquisaEnderecoCep(String cep, Empresa empresa) throws ExceptionService {
		// refina runs before the emptiness check, so a code with nothing left after refining
		// returns null without a query.
		if (cep == null || ClearUtil.refina(cep).isEmpty()) {
			return null;
		}
		String cepRefinado = ClearUtil.refina(cep);
		// Both the refined and the typed form are matched, so addresses stored in either form are
		// found; the highest identificador is the latest.
		List enderecos = CoreBdUtil.getInstance().getSession()
				.createQuery(" from Endereco e where (e.cep = :cep or e.cep = :cepInformado) and e.cidade is not null and e.logradouro is not null order by e.identificador desc ")
				.setString("cep", cepRefinado)
				.setString("cepInformado", cep)
				.setMaxResults(1)
				.list();
		if (!enderecos.isEmpty()) {
			Endereco e = (Endereco) enderecos.get(0);
			ImplLogradouro log = new ImplLogradouro();
			// The result always carries the refined code, whatever form was stored.
			log.setCep(cepRefinado);
			log.setCidade(e.getCidade());
			log.setLogradouro(e.getLogradouro().toUpperCase());
			if (e.getBairro() != null) {
				log.setBairro(e.getBairro().toUpperCase());
			}
			return log;
		}
		return new UtilPesquisaEnderecoModoAnterior().pesquisaEnderecoCep(cep);
	}
}
