package selverio.service.impl.integracaocomunicadoproducao;

import selverio.model.vo.ComunicadoProducao;
import selverio.model.vo.LoteContabil;
import selverio.service.impl.lancamento.UtilLancamentoComunicadoProducao;

/**
 * Accounting integration of a production communication; the lot, possibly without entries, is
 * the one of UtilLancamentoComunicadoProducao.
 */
public class UtilityIntegracaoComunicadoProducao {

	public LoteContabil gerarLancamentosContabeisComunicadoProducao(ComunicadoProducao comunicadoProducao) {
		// Unlike the other lots, this one is never null. It may come back with an empty list of
		// entries.
		return new UtilLancamentoComunicadoProducao().gerarLancamentos(comunicadoProducao);
	}
}
