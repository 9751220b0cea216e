/*
 * Saves a street whose description ends in spaces under a new CEP, runs Main.main, and then
 * expects the stored description to come back without the trailing spaces.
 */
package endereco;

import static org.junit.Assert.assertEquals;

import endereco.database.SessionUtil;
import endereco.service.EnderecoService;
import endereco.vo.LogradouroEnd;

import org.junit.Test;

import selverio.database.mentor.CoreURLDatabaseUtil;

public class MainTest {

	@Test
	public void trimsTrailingSpacesOfStreetDescriptions() throws Exception {
		// SessionUtil must point at the CEP database before the first service call opens a
		// session.
		SessionUtil.setUrl(CoreURLDatabaseUtil.getURLCep());
		// nanoTime modulo 10^8 gives a number of at most eight digits, so each run most likely
		// uses a CEP that no earlier run stored.
		String cep = String.valueOf(System.nanoTime() % 100000000L);
		LogradouroEnd rua = new LogradouroEnd();
		rua.setDescricao("Rua das Flores   ");
		rua.setCep(cep);
		EnderecoService.saveOrUpdate(rua);

		Main.main(new String[0]);

		assertEquals("Rua das Flores", EnderecoService.findLogradouroFromCep(cep).getDescricao());
	}
}
