package selverio.service.impl.colaborador.migracao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selverio.model.vo.Colaborador;
import selverio.model.vo.ColaboradorDadosFerias;
import selverio.model.vo.EmpresaRh;
import selverio.service.CoreRequestContext;
import selverio.service.CoreService;

/**
 * Migrates the employees of the rows in "objects" into the EmpresaRh "empresa" and saves what
 * UtilityMigracaoColaborador builds: each person with its address and complement, the employee,
 * his admission salary and his vacation data.
 */
public class ServiceMigracaoColaborador extends CoreService {

	public static final String CREATE_COLABORADOR_MIGRADOS = "createColaboradorMigrados";

	public List<HashMap> createColaboradorMigrados(CoreRequestContext request) throws Exception {
		List<HashMap> migrados = new UtilityMigracaoColaborador().createColaboradorMigrados((List) request.getAttribute("objects"),
				(EmpresaRh) request.getAttribute("empresa"));
		// Each entity is added before the ones that refer to it: address, complement and person,
		// then the employee, then salary and vacation data.
		List salvar = new ArrayList();
		for (HashMap hash : migrados) {
			Colaborador c = (Colaborador) hash.get("colaborador");
			if (c.getPessoa().getEndereco() != null) {
				salvar.add(c.getPessoa().getEndereco());
			}
			// Complement and salary are added without a null check; only address and vacation data
			// may be absent.
			salvar.add(c.getPessoa().getComplemento());
			salvar.add(c.getPessoa());
			salvar.add(c);
			salvar.add(hash.get("colaboradorSalario"));
			ColaboradorDadosFerias ferias = (ColaboradorDadosFerias) hash.get("ferias");
			if (ferias != null) {
				ferias.setColaborador(c);
				salvar.add(ferias);
			}
		}
		saveOrUpdateCollection(salvar);
		return migrados;
	}
}
