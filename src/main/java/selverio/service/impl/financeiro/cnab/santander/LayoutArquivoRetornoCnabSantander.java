/*
 * Parses a 240-position CNAB payroll return file line by line, checking batch headers and trailers
 * for rejection codes and sorting each segment A detail line's remittance item into accepted or
 * not accepted. When the payroll title type is 2, it builds a title write-off for each accepted
 * item. The public entry point dispatches on the layout's position count. The private parser
 * shares one error list across header, detail and trailer handling. It returns a HashMap keyed
 * BAIXAS, MOVIMENTOS_ACEITOS and MOVIMENTOS_NAO_ACEITOS, or a map holding only SEM_MOVIMENTOS_ERRO
 * as soon as a file header marks a remittance or a batch header or trailer carries a rejecting
 * code. Items are evicted from the shared session after classification.
 */
package selverio.service.impl.financeiro.cnab.santander;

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

public class LayoutArquivoRetornoCnabSantander {

	/**
	 * Only a layout whose getPosicoes() equals "240" is parsed; any other value returns null,
	 * which callers must be ready for.
	 */
	public static HashMap getRetornoFolhaCnab(File arquivo, LayoutFolhaPagamento layoutFolhaPagamento, Short tipoTitulosFolha, EmpresaFinanceiro empresaFinanceiro) throws FileNotFoundException, IOException, ExceptionService {
		if (layoutFolhaPagamento.getPosicoes().equals("240"))
			return getRetornoFolhaCnabSantander240(arquivo, layoutFolhaPagamento, tipoTitulosFolha, empresaFinanceiro);

		return null;
	}

	/**
	 * Every line is dispatched on the record type at index 7: "0" file header, "1" batch header,
	 * "3" detail when index 13 is "A", and "5" batch trailer; other types are ignored. Batch
	 * headers, batch trailers and segment A details are read up to index 239, so they need at
	 * least 240 characters, or substring throws.
	 */
	private static HashMap getRetornoFolhaCnabSantander240(File arquivo, LayoutFolhaPagamento layoutFolhaPagamento, Short tipoTitulosFolha, EmpresaFinanceiro empresaFinanceiro) throws FileNotFoundException, IOException, ExceptionService {
		List<ItemRemessaFolhaCnab> movimentosAceitos = new ArrayList<ItemRemessaFolhaCnab>();
		List<ItemRemessaFolhaCnab> movimentosNaoAceitos = new ArrayList<ItemRemessaFolhaCnab>();
		List<BaixaTitulo> baixas = new ArrayList<BaixaTitulo>();
		List semMovimentosErro = new ArrayList();
		HashMap map = new HashMap();
		FileReader file = new FileReader(arquivo);
		BufferedReader buffer = new BufferedReader(file);
		// The reader is closed in the finally block, whether the loop ends normally, returns early
		// or throws.
		try {
		while (buffer.ready()) {
			String linha = buffer.readLine();
			//confere se o arquivo selecionado é do tipo RETORNO
			if (linha.substring(7, 8).equals("0")) {
				// A "1" marks a remittance rather than a return, so parsing stops and only the
				// error message is returned.
				String tipoArquivo = linha.substring(142, 143);
				if (tipoArquivo.equals("1")) {
					semMovimentosErro.add("O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");
					map.put("SEM_MOVIMENTOS_ERRO", semMovimentosErro);
					return map;
				}
			// se for uma linha header de lote
			} else if (linha.substring(7, 8).equals("1")) {
				OcorrRetCnabFolha ocorrencia;
				// Each batch header carries five two-character occurrence codes at indexes 230 to
				// 239. Blank codes and the accepted codes "00" and "03" are skipped; any other
				// code is looked up, and only a code found in the layout's active CNAB set adds a
				// "codigo - descricao" message. For example, codes "00", "XX" and three blanks add
				// one message only if "XX" is found.
				String codOcorrencia1 = linha.substring(230, 232);
				if (codOcorrencia1.trim().length() > 0) {
					if (!verificaAceitacaoLote(codOcorrencia1)) {
						ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia1, layoutFolhaPagamento.getCnabFolhaAtivos());
						if (ocorrencia != null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				String codOcorrencia2 = linha.substring(232, 234);
				if (codOcorrencia2.trim().length() > 0) {
					if (!verificaAceitacaoLote(codOcorrencia2)) {
						ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia2, layoutFolhaPagamento.getCnabFolhaAtivos());
						if (ocorrencia != null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				String codOcorrencia3 = linha.substring(234, 236);
				if (codOcorrencia3.trim().length() > 0) {
					if (!verificaAceitacaoLote(codOcorrencia3)) {
						ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia3, layoutFolhaPagamento.getCnabFolhaAtivos());
						if (ocorrencia != null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				String codOcorrencia4 = linha.substring(236, 238);
				if (codOcorrencia4.trim().length() > 0) {
					if (!verificaAceitacaoLote(codOcorrencia4)) {
						ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia4, layoutFolhaPagamento.getCnabFolhaAtivos());
						if (ocorrencia != null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				String codOcorrencia5 = linha.substring(238, 240);
				if (codOcorrencia5.trim().length() > 0) {
					if (!verificaAceitacaoLote(codOcorrencia5)) {
						ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia5, layoutFolhaPagamento.getCnabFolhaAtivos());
						if (ocorrencia != null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				//adicionando as ocorrências de retorno no map
				if (semMovimentosErro != null && !semMovimentosErro.isEmpty() && semMovimentosErro.size() > 0) {
					map.put("SEM_MOVIMENTOS_ERRO", semMovimentosErro);
					return map;
				}
			// se for uma linha de detalhe segmento A
			} else if (linha.substring(7, 8).equals("3") && linha.substring(13, 14).equals("A")) {
				// The Santander identifier is 20 characters, indexes 73 to 92, four more than the
				// HSBC layout reads from the same start.
				String idItemRemessa = linha.substring(73, 93);
				ItemRemessaFolhaCnab item = UtilCnabFolha.findItensRemessaFolhaByIdItemRemessa(idItemRemessa);
				List<OcorrRetCnabFolha> ocorrencias = new ArrayList<OcorrRetCnabFolha>();
				OcorrRetCnabFolha ocorrencia1, ocorrencia2, ocorrencia3, ocorrencia4, ocorrencia5;
				//1 ocorrencia do seguimento A
				String codOcorrencia1 = linha.substring(230, 232);
				if (codOcorrencia1.trim().length() > 0) {
					ocorrencia1 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia1, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia1);
				}
				//2 ocorrencia do seguimento A
				String codOcorrencia2 = linha.substring(232, 234);
				if (codOcorrencia2.trim().length() > 0) {
					ocorrencia2 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia2, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia2);
				}
				//3 ocorrencia do seguimento A
				String codOcorrencia3 = linha.substring(234, 236);
				if (codOcorrencia3.trim().length() > 0) {
					ocorrencia3 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia3, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia3);
				}
				//4 ocorrencia do seguimento A
				String codOcorrencia4 = linha.substring(236, 238);
				if (codOcorrencia4.trim().length() > 0) {
					ocorrencia4 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia4, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia4);
				}
				//5 ocorrencia do seguimento A
				String codOcorrencia5 = linha.substring(238, 240);
				if (codOcorrencia5.trim().length() > 0) {
					ocorrencia5 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia5, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia5);
				}
				// Preenchendo as ocorrencias do item e aceitando os itens com alguma ocorrencia 00 ou 03
				if (ocorrencias != null && !ocorrencias.isEmpty() && ocorrencias.size() > 0) {
					item.getOcorrRetCnabFolha().addAll(ocorrencias);
					// The item is accepted if any one of the five slots holds "00" or "03", even
					// when other slots hold rejecting codes. For example, "03" in the first slot
					// and "XX" in the second still accepts it. Blank slots never match.
					if (verificaAceitacaoLote(codOcorrencia1) || verificaAceitacaoLote(codOcorrencia2) || verificaAceitacaoLote(codOcorrencia3) || verificaAceitacaoLote(codOcorrencia4) || verificaAceitacaoLote(codOcorrencia5)) {
						movimentosAceitos.add(item);
						// baixando o titulo 
						if (tipoTitulosFolha != null && tipoTitulosFolha.equals((short) 2)) {
							Titulo titulo = item.getTitulo();
							Double saldoTitulo = UtilityArquivoCnab.findSaldoTitulo(titulo);
							Double valorTitulo = ContatoFormatUtil.arrredondarNumero(titulo.getValor(), 2);
							// The rounded value must equal the current balance exactly; any
							// earlier partial write-off makes the balance differ and aborts the
							// whole file with an exception.
							if (!valorTitulo.equals(saldoTitulo)) {
								throw new ExceptionService("O Título: " + titulo.getIdentificador().toString()
										+ " já foi baixado no sistema ou o seu valor é superior ao seu saldo!\n"
										+ "Valor Título : " + titulo.getValor().toString() + "\n" 
										+ "Saldo Título : " + saldoTitulo.toString());
							}
							System.out.println("\n\n\n" + "Colaborador: " + item.getColaborador().getPessoa().getNome() + " Item: " + item.getIdentificador() + "\n\n\n");
							// The balance is set back to the full value so the write-off below
							// covers the entire title with value and saldoBaixa equal to it.
							titulo.setSaldo(titulo.getValor());

							BaixaTitulo baixa = new BaixaTitulo();
							baixa.setTitulo(titulo);
							baixa.setValor(titulo.getValor());
							baixa.setSaldoBaixa(titulo.getValor());
							ContasBaixa contasBaixa = UtilityFinanceiro.createContasBaixa(baixa, empresaFinanceiro, null, ConstantsContaBaixa.ORIGEM_CNAB);
							baixa.setContasBaixa(contasBaixa);
							baixas.add(baixa);
						}
					} else {
						movimentosNaoAceitos.add(item);
					}
				} else {
					movimentosNaoAceitos.add(item);
				}
				// The item is detached from the session after classification, so the occurrences
				// added to it are not written back through this session.
				CoreBdUtil.getInstance().getSession().evict(item);
			// se for uma linha trailer de lote
			} else if (linha.substring(7, 8).equals("5")) {
				// Batch trailers use the same five code slots and rules as batch headers. Messages
				// from earlier lines are still in the shared list, so a trailer also returns if
				// any error was collected before it.
				OcorrRetCnabFolha ocorrencia;
				String codOcorrencia1 = linha.substring(230, 232);
				if (codOcorrencia1.trim().length() > 0) {
					if (!verificaAceitacaoLote(codOcorrencia1)) {
						ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia1, layoutFolhaPagamento.getCnabFolhaAtivos());
						if (ocorrencia != null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				String codOcorrencia2 = linha.substring(232, 234);
				if (codOcorrencia2.trim().length() > 0) {
					if (!verificaAceitacaoLote(codOcorrencia2)) {
						ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia2, layoutFolhaPagamento.getCnabFolhaAtivos());
						if (ocorrencia != null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				String codOcorrencia3 = linha.substring(234, 236);
				if (codOcorrencia3.trim().length() > 0) {
					if (!verificaAceitacaoLote(codOcorrencia3)) {
						ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia3, layoutFolhaPagamento.getCnabFolhaAtivos());
						if (ocorrencia != null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				String codOcorrencia4 = linha.substring(236, 238);
				if (codOcorrencia4.trim().length() > 0) {
					if (!verificaAceitacaoLote(codOcorrencia4)) {
						ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia4, layoutFolhaPagamento.getCnabFolhaAtivos());
						if (ocorrencia != null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				String codOcorrencia5 = linha.substring(238, 240);
				if (codOcorrencia5.trim().length() > 0) {
					if (!verificaAceitacaoLote(codOcorrencia5)) {
						ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia5, layoutFolhaPagamento.getCnabFolhaAtivos());
						if (ocorrencia != null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
				}
				//adicionando as ocorrências de retorno no map
				if (semMovimentosErro != null && !semMovimentosErro.isEmpty() && semMovimentosErro.size() > 0) {
					// Returning here discards accepted and rejected items and write-offs already
					// built for this batch, since only SEM_MOVIMENTOS_ERRO goes into the map.
					map.put("SEM_MOVIMENTOS_ERRO", semMovimentosErro);
					return map;
				}
			}
		}
		// Reached only when no header, batch header or trailer raised an error and no exception
		// was thrown.
		map.put("BAIXAS", baixas);
		map.put("MOVIMENTOS_ACEITOS", movimentosAceitos);
		map.put("MOVIMENTOS_NAO_ACEITOS", movimentosNaoAceitos);
		return map;
		} finally {
			buffer.close();
		}
	}

	/**
	 * Shared by header, trailer and detail checks: "00" and "03" return true, and a blank "  "
	 * returns false.
	 */
	private static boolean verificaAceitacaoLote(String codOcorrencia) {
		return ((codOcorrencia.equals("00") || codOcorrencia.equals("03")) ? true : false); //codigos de ocorrencia aceitos
	}

}
