package selverio.service.impl.lancamento;

import java.util.ArrayList;
import java.util.Date;

import selverio.model.vo.ComunicadoProducao;
import selverio.model.vo.GradeItemComunicadoProducao;
import selverio.model.vo.ItemComunicadoProducao;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.PlanoConta;

/**
 * Builds the accounting lot of a production communication: one entry per produced item, for the
 * sum of its grades' quantity times unit value, debiting the item's account (the product's stock
 * account when the item has none) and crediting the item's production account. The lot is
 * returned even when no entry was made.
 */
public class UtilLancamentoComunicadoProducao {

	public LoteContabil gerarLancamentos(ComunicadoProducao vo) {
		LoteContabil lote = new LoteContabil();
		lote.setLancamentos(new ArrayList<Lancamento>());
		lote.setDataCadastro(new Date());
		lote.setEmpresa(vo.getEmpresa());
		// The communication's company and its company data must both be set.
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		lote.setDataLote(vo.getDataEntradaSaida());

		for (ItemComunicadoProducao item : vo.getItemComunicadoProducao()) {
			// Example: grades of 10 × 2.5 and 4 × 3 give 25 + 12 = 37.
			double valor = 0D;
			for (GradeItemComunicadoProducao grade : item.getGradeItemComunicadoProducao()) {
				// A grade with a null quantity or unit value adds nothing.
				if (grade.getQuantidade() != null && grade.getValorUnitario() != null) {
					valor += grade.getQuantidade() * grade.getValorUnitario();
				}
			}
			// The item's product must be set, both for this fallback and for the history text.
			PlanoConta planoContaDeb = item.getPlanoContaDeb() != null ? item.getPlanoContaDeb() : item.getProduto().getPlanoConta();
			PlanoConta planoContaCred = item.getPlanoContaCred();
			// Skipped items leave no trace, so the lot may end up with no entries.
			if (valor <= 0 || planoContaDeb == null || planoContaCred == null) {
				continue;
			}
			Lancamento lancamento = new Lancamento();
			lancamento.setLoteContabil(lote);
			lancamento.setDataLancamento(lote.getDataLote());
			lancamento.setDataCadastro(new Date());
			lancamento.setGerado((short) 1);
			lancamento.setPlanoContaDeb(planoContaDeb);
			lancamento.setPlanoContaCred(planoContaCred);
			lancamento.setHistorico("Vr. referente ao Comunicado de Producao nr. " + vo.getIdentificador() + " - " + item.getProduto().getNome() + ".");
			lancamento.setValor(valor);
			lote.getLancamentos().add(lancamento);
		}
		return lote;
	}
}
