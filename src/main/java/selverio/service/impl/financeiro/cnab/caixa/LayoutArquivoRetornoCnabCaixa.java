/*
 * Reads a CNAB 240 payroll return file line by line and turns it into a map of result lists keyed
 * by string. The public entry point dispatches on the layout's position count, and the private
 * reader sorts each line by its record-type column into file header, batch header, segment A
 * detail or batch trailer. Detail items are looked up by their remittance id, tagged with their
 * return occurrences and split into accepted or not-accepted lists. When the title type is 2, a
 * full settlement is built for each accepted title. A remittance file, or a rejected batch header
 * or trailer, stops the read early and returns only an error-message list.
 */
package selverio.service.impl.financeiro.cnab.caixa;

import contatocore.util.ContatoFormatUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selverio.constants.ConstantsContaBaixa;
import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.ContasBaixa;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.ItemRemessaFolhaCnab;
import selverio.model.vo.LayoutFolhaPagamento;
import selverio.model.vo.OcorrRetCnabFolha;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabfolha.UtilCnabFolha;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;
import selverio.service.impl.financeiro.utility.UtilityFinanceiro;

public class LayoutArquivoRetornoCnabCaixa {

	/**
	 * Only a layout whose positions value is exactly "240" is parsed; any other value returns null
	 * instead of a map, so callers must handle a null result.
	 */
	public static HashMap getRetornoFolhaCnab(File arquivo, LayoutFolhaPagamento layoutFolhaPagamento, Short tipoTitulosFolha, EmpresaFinanceiro empresaFinanceiro) throws FileNotFoundException, IOException, ExceptionService {

		if (layoutFolhaPagamento.getPosicoes().equals("240")) {
			return getRetornoFolhaCnabCaixa240(arquivo, layoutFolhaPagamento, tipoTitulosFolha, empresaFinanceiro);
		}
		return null;
	}

	/**
	 * Reads a CNAB 240 payroll return file. It sorts the detail items into accepted and not
	 * accepted, and for titles of type 2 it builds one settlement each. The file reader is
	 * closed before returning.
	 */
	private static HashMap getRetornoFolhaCnabCaixa240(File arquivo, LayoutFolhaPagamento layoutFolhaPagamento, Short tipoTitulosFolha, EmpresaFinanceiro empresaFinanceiro) throws FileNotFoundException, IOException, ExceptionService {
		// On normal completion the map holds BAIXAS, MOVIMENTOS_ACEITOS and
		// MOVIMENTOS_NAO_ACEITOS; every early exit holds only SEM_MOVIMENTOS_ERRO, and items
		// sorted before that exit are dropped.
		List<ItemRemessaFolhaCnab> movimentosAceitos = new ArrayList();
		List<ItemRemessaFolhaCnab> movimentosNaoAceitos = new ArrayList();
		List<BaixaTitulo> baixas = new ArrayList();
		List semMovimentosErro = new ArrayList();
		HashMap map = new HashMap();
		FileReader file = null;
		file = new FileReader(arquivo);
		BufferedReader buffer = new BufferedReader(file);
		try {
		while (buffer.ready()) {
			String linha = buffer.readLine();
			// Tipo de registro: 0 = header de arquivo, 1 = header de lote, 3 = detalhe, 5 = trailer de lote
			if (linha.substring(7, 8).equals("0")) {
				// Character 143 of the file header is the file type; "1" marks a remittance, which
				// is refused before any detail is read.
				String tipoArquivo = linha.substring(142, 143);
				if (tipoArquivo.equals("1")) {
					semMovimentosErro.add("O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");
					map.put("SEM_MOVIMENTOS_ERRO", semMovimentosErro);
					return map;
				}

			} else if (linha.substring(7, 8).equals("1")) {

				// Five two-character occurrence slots fill the last ten columns; in the batch
				// header a code counts only if it is non-blank, not accepted and found among the
				// layout's active occurrences, so an unregistered rejected code is ignored here.
				String codOcorrencia1 = linha.substring(230, 232);
				if (codOcorrencia1.trim().length() > 0 && verificaAceitacaoLote(codOcorrencia1) == false) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia1, layoutFolhaPagamento.getCnabFolhaAtivos());
					if (ocorrencia != null) {
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				String codOcorrencia2 = linha.substring(232, 234);
				if (codOcorrencia2.trim().length() > 0 && verificaAceitacaoLote(codOcorrencia2) == false) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia2, layoutFolhaPagamento.getCnabFolhaAtivos());
					if (ocorrencia != null) {
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				String codOcorrencia3 = linha.substring(234, 236);
				if (codOcorrencia3.trim().length() > 0 && verificaAceitacaoLote(codOcorrencia3) == false) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia3, layoutFolhaPagamento.getCnabFolhaAtivos());
					if (ocorrencia != null) {
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				String codOcorrencia4 = linha.substring(236, 238);
				if (codOcorrencia4.trim().length() > 0 && verificaAceitacaoLote(codOcorrencia4) == false) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia4, layoutFolhaPagamento.getCnabFolhaAtivos());
					if (ocorrencia != null) {
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				String codOcorrencia5 = linha.substring(238, 240);
				if (codOcorrencia5.trim().length() > 0 && verificaAceitacaoLote(codOcorrencia5) == false) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia5, layoutFolhaPagamento.getCnabFolhaAtivos());
					if (ocorrencia != null) {
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				// Any collected message ends the read at this batch header, so later batches and
				// details are never processed.
				if (!semMovimentosErro.isEmpty() && semMovimentosErro.size() > 0) {
					map.put("SEM_MOVIMENTOS_ERRO", semMovimentosErro);
					return map;
				}

			} else if (linha.substring(7, 8).equals("3") && linha.substring(13, 14).equals("A")) {
				// Columns 74 to 79 carry the remittance item id that was written when the
				// remittance was generated; the item is fetched by it.
				String idItemRemessa = linha.substring(73, 79);
				ItemRemessaFolhaCnab item = UtilCnabFolha.findItensRemessaFolhaByIdItemRemessa(idItemRemessa);

				// Unlike the header, every non-blank code is looked up and added whether or not it
				// is accepted, so the item keeps its full set of returned occurrences.
				List<OcorrRetCnabFolha> ocorrencias = new ArrayList();
				String codOcorrencia1 = linha.substring(230, 232);
				if (codOcorrencia1.trim().length() > 0) {
					OcorrRetCnabFolha ocorrencia1 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia1, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia1);
				}
				String codOcorrencia2 = linha.substring(232, 234);
				if (codOcorrencia2.trim().length() > 0) {
					OcorrRetCnabFolha ocorrencia2 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia2, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia2);
				}
				String codOcorrencia3 = linha.substring(234, 236);
				if (codOcorrencia3.trim().length() > 0) {
					OcorrRetCnabFolha ocorrencia3 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia3, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia3);
				}
				String codOcorrencia4 = linha.substring(236, 238);
				if (codOcorrencia4.trim().length() > 0) {
					OcorrRetCnabFolha ocorrencia4 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia4, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia4);
				}
				String codOcorrencia5 = linha.substring(238, 240);
				if (codOcorrencia5.trim().length() > 0) {
					OcorrRetCnabFolha ocorrencia5 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia5, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia5);
				}

				if (!ocorrencias.isEmpty() && ocorrencias.size() > 0) {
					item.getOcorrRetCnabFolha().addAll(ocorrencias);
					// The raw two-character codes are tested, so a blank slot is simply not
					// accepted; for example, slots "BD", "  ", "  ", "  ", "  " make the item
					// accepted, while "AB" alone leaves it not accepted.
					if ((verificaAceitacaoLote(codOcorrencia1) || verificaAceitacaoLote(codOcorrencia2) || verificaAceitacaoLote(codOcorrencia3) || verificaAceitacaoLote(codOcorrencia4) || verificaAceitacaoLote(codOcorrencia5))) {
						movimentosAceitos.add(item);

						if ((tipoTitulosFolha != null) && (tipoTitulosFolha.equals((short) 2))) {
							Titulo titulo = item.getTitulo();
							// The saldo must equal the title value rounded to two places, compared
							// with Double.equals; a title with value 150.00 and saldo 150.00
							// passes, but a saldo of 0.00 after an earlier settlement throws and
							// aborts the whole read.
							Double saldoTitulo = UtilityArquivoCnab.findSaldoTitulo(titulo);
							Double valorTitulo = ContatoFormatUtil.arrredondarNumero(titulo.getValor(), 2);
							if (!valorTitulo.equals(saldoTitulo)) {
								throw new ExceptionService("O Título: " + titulo.getIdentificador().toString() + " já foi baixado no sistema ou o seu valor é superior ao seu saldo!\nValor Título : " + titulo.getValor().toString() + "\nSaldo Título : " + saldoTitulo.toString());
							}
							// The settlement covers the full unrounded title value, with value and
							// settlement balance both set to it.
							titulo.setSaldo(titulo.getValor());
							BaixaTitulo baixa = new BaixaTitulo();
							baixa.setTitulo(titulo);
							baixa.setValor(titulo.getValor());
							baixa.setSaldoBaixa(titulo.getValor());
							// The account entry is created with the CNAB origin constant so the
							// settlement is traceable to this import.
							ContasBaixa contasBaixa = UtilityFinanceiro.createContasBaixa(baixa, empresaFinanceiro, null, ConstantsContaBaixa.ORIGEM_CNAB);

							baixa.setContasBaixa(contasBaixa);
							baixas.add(baixa);
						}

					} else {
						movimentosNaoAceitos.add(item);
					}
				} else {
					// A detail with all five slots blank carries no occurrence and is treated as
					// not accepted.
					movimentosNaoAceitos.add(item);
				}
				// The item is removed from the current persistence session after it is classified,
				// which happens after its occurrence list was extended in memory.
				CoreBdUtil.getInstance().getSession().evict(item);

			} else if (linha.substring(7, 8).equals("5")) {

				// In the trailer, a rejected code with no registered occurrence is reported by its
				// code alone.
				String codOcorrencia1 = linha.substring(230, 232);
				// At this point the error list is always empty, since the batch header returns as
				// soon as it collects anything, so only this trailer's codes decide the early
				// return below.
				if (codOcorrencia1.trim().length() > 0 && verificaAceitacaoLote(codOcorrencia1) == false) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia1, layoutFolhaPagamento.getCnabFolhaAtivos());
					semMovimentosErro.add(ocorrencia != null ? ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao() : codOcorrencia1);
				}
				String codOcorrencia2 = linha.substring(232, 234);
				if (codOcorrencia2.trim().length() > 0 && verificaAceitacaoLote(codOcorrencia2) == false) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia2, layoutFolhaPagamento.getCnabFolhaAtivos());
					semMovimentosErro.add(ocorrencia != null ? ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao() : codOcorrencia2);
				}
				String codOcorrencia3 = linha.substring(234, 236);
				if (codOcorrencia3.trim().length() > 0 && verificaAceitacaoLote(codOcorrencia3) == false) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia3, layoutFolhaPagamento.getCnabFolhaAtivos());
					semMovimentosErro.add(ocorrencia != null ? ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao() : codOcorrencia3);
				}
				String codOcorrencia4 = linha.substring(236, 238);
				if (codOcorrencia4.trim().length() > 0 && verificaAceitacaoLote(codOcorrencia4) == false) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia4, layoutFolhaPagamento.getCnabFolhaAtivos());
					semMovimentosErro.add(ocorrencia != null ? ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao() : codOcorrencia4);
				}
				String codOcorrencia5 = linha.substring(238, 240);
				if (codOcorrencia5.trim().length() > 0 && verificaAceitacaoLote(codOcorrencia5) == false) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia5, layoutFolhaPagamento.getCnabFolhaAtivos());
					semMovimentosErro.add(ocorrencia != null ? ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao() : codOcorrencia5);
				}
				// A rejected trailer returns at once, discarding the accepted items and
				// settlements gathered from the batch's details.
				if (!semMovimentosErro.isEmpty() && semMovimentosErro.size() > 0) {
					map.put("SEM_MOVIMENTOS_ERRO", semMovimentosErro);
					return map;
				}

			}

		}

		// Reached only when no header or trailer rejected the file; settlements exist only for
		// accepted items of title type 2.
		map.put("BAIXAS", baixas);
		map.put("MOVIMENTOS_ACEITOS", movimentosAceitos);
		map.put("MOVIMENTOS_NAO_ACEITOS", movimentosNaoAceitos);
		return map;
		} finally {
			// Closing in finally releases the reader on every early return and when the saldo
			// check throws.
			buffer.close();
		}

	}

	// Ocorrencias "00" e "BD" indicam que o movimento foi aceito
	private static boolean verificaAceitacaoLote(String codOcorrencia) {
		// The match is exact and case-sensitive with no trimming, so " 0" or "bd" count as not
		// accepted.
		return codOcorrencia.equals("00") || codOcorrencia.equals("BD");
	}

}
