/*
 * Turns a production notice into cost-center entries. The public method walks the notice's items
 * and gathers what the private overload returns for each one. That overload folds the item's
 * grades into one entry per grade color. Merging happens only inside one item, so two items with
 * the same color yield two separate entries.
 */
package selverio.service.impl.lancamentocentrocusto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.ComunicadoProducao;
import selverio.model.vo.GradeItemComunicadoProducao;
import selverio.model.vo.ItemComunicadoProducao;
import selverio.model.vo.LancamentoCentroCusto;

public class AuxLancamentoCCComunicadoProducao {

	public List<LancamentoCentroCusto> gerarLancamentosCentroCusto(ComunicadoProducao comunicado) throws ExceptionService {

		List<LancamentoCentroCusto> retorno = new ArrayList<LancamentoCentroCusto>();

		for (Object o : comunicado.getItemComunicadoProducao()) {

			ItemComunicadoProducao it = (ItemComunicadoProducao) o;
			retorno.addAll(gerarLancamentosCentroCusto(it, comunicado.getDataEntradaSaida(), comunicado));
		}

		return retorno;
	}

	private List gerarLancamentosCentroCusto(ItemComunicadoProducao i, Date dataEmissao, ComunicadoProducao comunicado) throws ExceptionService {

		List l = new ArrayList();

		for (Object ob : i.getGradeItemComunicadoProducao()) {

			GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) ob;

			LancamentoCentroCusto found = null;
			for (Object oc : l) {

				LancamentoCentroCusto aux = (LancamentoCentroCusto) oc;
				if (aux.getGradeCor().equals(g.getGradeCor())) {
					found = aux;
					break;
				}
			}

			Double valor = g.getValorUnitario();

			if (found != null) {
				// Quantity is raised first, so the next line subtracts the grade's quantity to get
				// back the old total: old 2 at 10 plus a grade of 3 at 20 gives quantity 5 and
				// value (10*2 + 20*3) / 5 = 16.
				found.setQuantidade(found.getQuantidade() + g.getQuantidade());
				// The unit value of the merged grades, weighted by their quantities.
				found.setValor((found.getValor() * (found.getQuantidade() - g.getQuantidade()) + valor * g.getQuantidade()) / found.getQuantidade());

				if (found.getEmpresa() == null)
					found.setEmpresa(comunicado.getEmpresa());
			} else {

				// The first grade of a color opens the entry, taking the item's cost center and
				// the notice's entry/exit date as the posting date.
				found = new LancamentoCentroCusto();
				found.setCentroCusto(i.getCentroCusto());
				found.setEmpresa(comunicado.getEmpresa());
				found.setDataCadastro(new Date());
				found.setDataLancamento(dataEmissao);
				found.setGradeCor(g.getGradeCor());
				found.setQuantidade(g.getQuantidade());
				found.setValor(valor);
				found.setEntSaida((short) 1);
				found.setProvisao((short) 1);
				l.add(found);
			}
		}

		return l;
	}

}
