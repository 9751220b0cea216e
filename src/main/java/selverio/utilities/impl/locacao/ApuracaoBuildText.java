/*
 * Builds the service description text for an RPS from standard history templates. Each template's
 * tokens are resolved against the rental assessments of the contracts and substituted into the
 * template. The filled templates are concatenated in list order. If no text results, including
 * when there are no templates, the service's own description is returned. Tokens "codigo" and
 * "placa" list asset codes and vehicle plates, "dataInicial" and "dataFinal" give the bounds of
 * the period month, and any other key yields contract identifiers.
 */
package selverio.utilities.impl.locacao;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.model.vo.ApuracaoLocacaoContrato;
import selverio.model.vo.ApuracaoLocacaoContratoBem;
import selverio.model.vo.ContratoLocacao;
import selverio.model.vo.HistoricoPadrao;
import selverio.model.vo.ServicoRPS;
import selverio.tools.DateUtil;
import selverio.tools.StringUtil;
import selverio.tools.tokens.StringToken;
import selverio.utilities.CoreUtilityFactory;

public class ApuracaoBuildText {

	/**
	 * Flattens the assets of all assessed contracts into one list, keeping contract order and then
	 * asset order.
	 */
	private static List<ApuracaoLocacaoContratoBem> getApuracaoContratoBem(List<ApuracaoLocacaoContrato> apuracoes) {
		List<ApuracaoLocacaoContratoBem> toReturn = new ArrayList<>();
		for (ApuracaoLocacaoContrato apuracao : apuracoes) {
			for (ApuracaoLocacaoContratoBem apuracaoBem : apuracao.getApuracaoLocacaoContratoBem()) {
				toReturn.add(apuracaoBem);
			}
		}
		return toReturn;
	}

	public static String getDiscriminacaoRPS(List<HistoricoPadrao> historicos, List<ApuracaoLocacaoContrato> apuracoesCotrato, ServicoRPS servico) {
		String msgRps = "";
		for (HistoricoPadrao historico : historicos) {
			HashMap valores = new HashMap();
			List<StringToken> tokensList = StringUtil.getReplaceTokens(historico.getDescricao());
			for (Object obj : tokensList) {
				StringToken token = (StringToken) obj;

				// Every token key gets a value; getValues rebuilds the flattened asset list on
				// each call, once per token.
				valores.put(token.getChave(), getValues(token.getChave(), apuracoesCotrato));
			}
			msgRps += StringUtil.build(historico.getDescricao(), valores);
		}
		if (msgRps.isEmpty())
			return servico.getDiscriminacao();
		else
			return msgRps;
	}

	private static String getValues(String token, List<ApuracaoLocacaoContrato> apuracoes) {
		List<ApuracaoLocacaoContratoBem> apuracoesContratoBem = getApuracaoContratoBem(apuracoes);
		// Assessments must be non-empty, since the first one supplies the period; an empty list
		// throws IndexOutOfBoundsException for every token, even those that do not use the period.
		Date periodo = apuracoes.get(0).getApuracaoLocacao().getPeriodo();
		String toSet = "";
		switch (token) {
		case "codigo":

			for (ApuracaoLocacaoContratoBem apuracaoBem : apuracoesContratoBem) {
				// Each code is preceded by a space, so two assets give " A B" with a leading
				// space.
				toSet += (" " + apuracaoBem.getContratoLocacaoBem().getAtivo().getCodigo());

			}
			return toSet;

		case "placa":
			for (ApuracaoLocacaoContratoBem apuracaoBem : apuracoesContratoBem) {
				// Assets without a vehicle are skipped, so the text may be empty.
				if (apuracaoBem.getContratoLocacaoBem().getAtivo().getVeiculo() != null)
					toSet += (" " + apuracaoBem.getContratoLocacaoBem().getAtivo().getVeiculo().getPlaca());

			}
			return toSet;
		case "dataInicial":

			// With several contracts no single period is implied, so the date tokens become empty
			// strings; with one contract the value is the first day of the period's month in
			// dd-MM-yyyy form.
			if (apuracoes.size() == 1) {
				String dataInicial = DateUtil.dateToStr(DateUtil.getDateFirstMonthDay(periodo), "dd-MM-yyyy");
				return dataInicial;
			}
			return "";
		case "dataFinal":
			if (apuracoes.size() == 1) {

				String dataFinal = DateUtil.dateToStr(DateUtil.getDateLastMonthDay(periodo), "dd-MM-yyyy");
				return dataFinal;
			}
			return "";
		default:

			// With one contract only its identifier is written; otherwise the merged loop adds
			// each identifier after a space.
			if (apuracoes.size() == 1) {
				return toSet + apuracoes.get(0).getContratoLocacao().getIdentificador();
			}
			// Contracts are deduplicated by identifier, and the order follows the merge's HashMap,
			// not the input order.
			for (ContratoLocacao contrato : CoreUtilityFactory.getUtilityLocacao().mergeContratos(apuracoes)) {
				toSet += (" " + contrato.getIdentificador());
			}
			return toSet;
		}
	}
}
