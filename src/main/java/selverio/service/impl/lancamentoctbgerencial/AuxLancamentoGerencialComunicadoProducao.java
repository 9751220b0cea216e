package selverio.service.impl.lancamentoctbgerencial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selverio.model.vo.ComunicadoProducao;
import selverio.model.vo.GradeItemComunicadoProducao;
import selverio.model.vo.ItemComunicadoProducao;

/**
 * Management entries of a production communication, one map per produced item: the item's cost
 * centre and the product's management account, credited (DEB_CRED 1) with the sum of the grades'
 * quantity times unit value. Items without value are left out; nothing is saved here.
 */
public class AuxLancamentoGerencialComunicadoProducao {

	public List<HashMap> gerarLancamentosGerenciais(ComunicadoProducao comunicado) {
		List<HashMap> lancamentos = new ArrayList<HashMap>();
		for (ItemComunicadoProducao item : comunicado.getItemComunicadoProducao()) {
			double valor = 0D;
			double quantidade = 0D;
			// A grade without quantity adds to neither total. A grade without unit value still
			// adds its quantity, so grades 2 × 5.0 and 3 × null give QUANTIDADE 5 but VALOR 10.
			for (GradeItemComunicadoProducao grade : item.getGradeItemComunicadoProducao()) {
				if (grade.getQuantidade() != null) {
					quantidade += grade.getQuantidade();
					if (grade.getValorUnitario() != null) {
						valor += grade.getQuantidade() * grade.getValorUnitario();
					}
				}
			}
			// Items summing to zero or less are skipped, so the list may be empty but is never
			// null.
			if (valor <= 0) {
				continue;
			}
			HashMap lancamento = new HashMap();
			lancamento.put("EMPRESA", comunicado.getEmpresa());
			lancamento.put("DATA_LANCAMENTO", comunicado.getDataEntradaSaida());
			lancamento.put("PRODUTO", item.getProduto());
			lancamento.put("CENTRO_CUSTO", item.getCentroCusto());
			lancamento.put("PLANO_CONTA_GERENCIAL", item.getProduto().getPlanoContaGerencial());
			lancamento.put("QUANTIDADE", quantidade);
			lancamento.put("VALOR", valor);
			lancamento.put("DEB_CRED", (short) 1);
			lancamento.put("HISTORICO", "Comunicado de Producao nr. " + comunicado.getIdentificador() + " - " + item.getProduto().getNome());
			lancamentos.add(lancamento);
		}
		return lancamentos;
	}
}
