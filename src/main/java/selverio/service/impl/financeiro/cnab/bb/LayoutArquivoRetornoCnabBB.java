/*
 * Parses a payroll CNAB return file line by line, using the character at index 7 to choose between
 * the file header ("0"), lot header ("1"), segment A detail ("3" with "A" at index 13) and lot
 * trailer ("5"). Lines of any other kind are skipped. Rejection codes found in the headers or
 * trailer end the parse early, returning a map that holds only the SEM_MOVIMENTOS_ERRO message
 * list. Otherwise each detail line is matched to its remessa item, sorted as accepted or not
 * accepted, and for tipoTitulosFolha 2 turned into a full BaixaTitulo. These results are returned
 * under BAIXAS, MOVIMENTOS_ACEITOS and MOVIMENTOS_NAO_ACEITOS.
 */
package selverio.service.impl.financeiro.cnab.bb;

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

public class LayoutArquivoRetornoCnabBB {

	/**
	 * Only a layout whose getPosicoes() equals the string "240" is parsed; any other value, such
	 * as "400", returns null, so callers must handle a null map.
	 */
	public static HashMap getRetornoFolhaCnab(File arquivo, LayoutFolhaPagamento layoutFolhaPagamento, Short tipoTitulosFolha, EmpresaFinanceiro empresaFinanceiro) throws FileNotFoundException, IOException, ExceptionService {

		if (layoutFolhaPagamento.getPosicoes().equals("240"))
			return getRetornoFolhaCnabBB240(arquivo, layoutFolhaPagamento, tipoTitulosFolha, empresaFinanceiro);

		return null;
	}

	/**
	 * The returned map holds either only SEM_MOVIMENTOS_ERRO, on an early return, or the three
	 * result lists BAIXAS, MOVIMENTOS_ACEITOS and MOVIMENTOS_NAO_ACEITOS, after the whole file has
	 * been read.
	 */
	private static HashMap getRetornoFolhaCnabBB240(File arquivo, LayoutFolhaPagamento layoutFolhaPagamento, Short tipoTitulosFolha, EmpresaFinanceiro empresaFinanceiro) throws FileNotFoundException, IOException, ExceptionService {

		List<ItemRemessaFolhaCnab> movimentosAceitos = new ArrayList<ItemRemessaFolhaCnab>();
		List<ItemRemessaFolhaCnab> movimentosNaoAceitos = new ArrayList<ItemRemessaFolhaCnab>();

		//Baixas dos titulos dos itens aceitos
		List<BaixaTitulo> baixas = new ArrayList<BaixaTitulo>();

		// Collects "codigo - descricao" strings for rejected header or trailer occurrences; any
		// non-empty list stops the parse.
		List semMovimentosErro = new ArrayList();

		HashMap map = new HashMap();

		FileReader file = new FileReader(arquivo);
		BufferedReader buffer = new BufferedReader(file);
		
		// Loops while ready() reports buffered data; the reader is closed in the finally block,
		// including on the early returns.
		try {
		while (buffer.ready()) {
			String linha = buffer.readLine();

			if (linha.substring(7, 8).equals("0")) { 
				//Header do Arquivo Retorno
				String tipoArquivo = linha.substring(142, 143);
				if (tipoArquivo.equals("1")) { //Apos ler o header de arquivo, verificar se o tipo de arquivo é Remessa
					// Returning here skips every later line, so the map carries no BAIXAS or
					// movement keys.
					semMovimentosErro.add("O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");
					map.put("SEM_MOVIMENTOS_ERRO", semMovimentosErro);
					return map;
				}
			}
			else if (linha.substring(7, 8).equals("1")) {

				//Ler o Header de Lote

				String codOcorrencia1 = linha.substring(230, 232);
				if ((codOcorrencia1.trim().length() >0) && (!verificaAceitacaoLote(codOcorrencia1))) {
					// If the lookup finds no occurrence for a rejected code, the code is silently
					// dropped and does not by itself stop the parse.
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia1, layoutFolhaPagamento.getCnabFolhaAtivos());
					if (ocorrencia != null)
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
				}

				String codOcorrencia2 = linha.substring(232, 234);
				if ((codOcorrencia2.trim().length() >0) && (!verificaAceitacaoLote(codOcorrencia2))) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia2, layoutFolhaPagamento.getCnabFolhaAtivos());
					if (ocorrencia != null)
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
				}

				String codOcorrencia3 = linha.substring(234, 236);
				if ((codOcorrencia3.trim().length() >0) && (!verificaAceitacaoLote(codOcorrencia3))) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia3, layoutFolhaPagamento.getCnabFolhaAtivos());
					if (ocorrencia != null)
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
				}

				String codOcorrencia4 = linha.substring(236, 238);
				if ((codOcorrencia4.trim().length() >0) && (!verificaAceitacaoLote(codOcorrencia4))) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia4, layoutFolhaPagamento.getCnabFolhaAtivos());
					if (ocorrencia != null)
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
				}

				String codOcorrencia5 = linha.substring(238, 240);
				if ((codOcorrencia5.trim().length() >0) && (!verificaAceitacaoLote(codOcorrencia5))) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia5, layoutFolhaPagamento.getCnabFolhaAtivos());
					if (ocorrencia != null)
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
				}

				// The size check repeats the isEmpty check; any recorded rejection returns at once
				// and drops the accepted items and baixas gathered from earlier lines.
				if ((!(semMovimentosErro.isEmpty()) && (semMovimentosErro.size()>0))) {
					map.put("SEM_MOVIMENTOS_ERRO", semMovimentosErro);
					return map;
				}
			}
			else if (linha.substring(7, 8).equals("3") && linha.substring(13, 14).equals("A")) { //Se o caracter 8 da linha for "3" e o 14 for "A"

				// The 20 characters at indices 73-92 identify the remessa item this return line
				// answers.
				String idItemRemessa = linha.substring(73,93);
				ItemRemessaFolhaCnab item = UtilCnabFolha.findItensRemessaFolhaByIdItemRemessa(idItemRemessa);

				List<OcorrRetCnabFolha> ocorrencias = new ArrayList<OcorrRetCnabFolha>(); //Criar uma lista com todas as ocorrencias do Item Remessa

				String codOcorrencia1 = linha.substring(230, 232);
				// Unlike the header and trailer, every non-blank code is kept here, accepted or
				// not, and the lookup result is added even when it is null.
				if (codOcorrencia1.trim().length() >0) {
					OcorrRetCnabFolha ocorrencia1 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia1, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia1);
				}

				String codOcorrencia2 = linha.substring(232, 234);
				if (codOcorrencia2.trim().length() >0) {
					OcorrRetCnabFolha ocorrencia2 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia2, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia2);
				}

				String codOcorrencia3 = linha.substring(234, 236);
				if (codOcorrencia3.trim().length() >0) {
					OcorrRetCnabFolha ocorrencia3 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia3, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia3);
				}

				String codOcorrencia4 = linha.substring(236, 238);
				if (codOcorrencia4.trim().length() >0) {
					OcorrRetCnabFolha ocorrencia4 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia4, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia4);
				}

				String codOcorrencia5 = linha.substring(238, 240);
				if (codOcorrencia5.trim().length() >0) {
					OcorrRetCnabFolha ocorrencia5 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia5, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia5);
				}


				// The item counts as accepted if any one of its five codes is in the accepted set.
				// For example, codes "00" and "AB" give an accepted item, because "00" matches,
				// while a lone "AB" does not.
				if (!ocorrencias.isEmpty() && (ocorrencias.size()>0)) {
					item.getOcorrRetCnabFolha().addAll(ocorrencias);

					//VERIFICAR SE O ITEM OCORRENCIA ESTA ACEITO
					if (verificaAceitacaoLote(codOcorrencia1) || verificaAceitacaoLote(codOcorrencia2) || verificaAceitacaoLote(codOcorrencia3) || verificaAceitacaoLote(codOcorrencia4) || verificaAceitacaoLote(codOcorrencia5)) {
						//ITEM ACEITO
						movimentosAceitos.add(item);
						//Baixa Titulos 
						if( tipoTitulosFolha != null && tipoTitulosFolha.equals((short) 2)){
							
							Titulo titulo = item.getTitulo();
							Double saldoTitulo = UtilityArquivoCnab.findSaldoTitulo(titulo);
							Double valorTitulo = ContatoFormatUtil.arrredondarNumero(titulo.getValor(),2);
							
							// The titulo's value, rounded via arrredondarNumero with 2, must equal
							// its current saldo. For example, a rounded value of 150.0 against a
							// saldo of 100.0 throws, which aborts the whole file and leaves no
							// map; the finally block still closes the reader.
							if (!valorTitulo.equals(saldoTitulo))
								throw new ExceptionService("O Título: " + titulo.getIdentificador().toString() + " já foi baixado no sistema ou o seu valor é superior ao seu saldo!\n" 
							+ "Valor Título : " + titulo.getValor().toString() + "\nSaldo Título : " + saldoTitulo.toString());
							
							// Saldo, baixa value and saldoBaixa are all set to the full titulo
							// value, so each baixa settles the entire titulo.
							titulo.setSaldo(titulo.getValor());
							
							BaixaTitulo baixa = new BaixaTitulo();
							baixa.setTitulo(titulo);
							baixa.setValor(titulo.getValor());
							baixa.setSaldoBaixa(titulo.getValor());
							
							// The ContasBaixa is built with a null third argument and tagged with
							// the CNAB origin before being attached to the baixa.
							ContasBaixa contasBaixa = UtilityFinanceiro.createContasBaixa(baixa,empresaFinanceiro, null, ConstantsContaBaixa.ORIGEM_CNAB);

							baixa.setContasBaixa(contasBaixa);
							
							baixas.add(baixa);
						}
					}
					else{
						//ITEM NAO ACEITO
						movimentosNaoAceitos.add(item);
					}
				}
				else {
					// A detail line with all five codes blank ends up here as not accepted.
					movimentosNaoAceitos.add(item);
				}
				// Evicts the item from the session returned by CoreBdUtil after its occurrences
				// and titulo have been changed above, so that session stops tracking those
				// in-memory changes.
				CoreBdUtil.getInstance().getSession().evict(item);
			}
			else if (linha.substring(7, 8).equals("5")) {
				//Trailler do Lote
				String codOcorrencia1 = linha.substring(230, 232);
				if ((codOcorrencia1.trim().length() >0) && (!verificaAceitacaoLote(codOcorrencia1))) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia1, layoutFolhaPagamento.getCnabFolhaAtivos());
					// As in the lot header, only codes found by the lookup are reported.
					if (ocorrencia != null)
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
				}

				String codOcorrencia2 = linha.substring(232, 234);
				if ((codOcorrencia2.trim().length() >0) && (!verificaAceitacaoLote(codOcorrencia2))) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia2, layoutFolhaPagamento.getCnabFolhaAtivos());
					if (ocorrencia != null)
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
				}

				String codOcorrencia3 = linha.substring(234, 236);
				if ((codOcorrencia3.trim().length() >0) && (!verificaAceitacaoLote(codOcorrencia3))) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia3, layoutFolhaPagamento.getCnabFolhaAtivos());
					if (ocorrencia != null)
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
				}

				String codOcorrencia4 = linha.substring(236, 238);
				if ((codOcorrencia4.trim().length() >0) && (!verificaAceitacaoLote(codOcorrencia4))) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia4, layoutFolhaPagamento.getCnabFolhaAtivos());
					if (ocorrencia != null)
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
				}

				String codOcorrencia5 = linha.substring(238, 240);
				if ((codOcorrencia5.trim().length() >0) && (!verificaAceitacaoLote(codOcorrencia5))) {
					OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia5, layoutFolhaPagamento.getCnabFolhaAtivos());
					if (ocorrencia != null)
						semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
				}

				if ((!(semMovimentosErro.isEmpty()) && (semMovimentosErro.size()>0))) {
					map.put("SEM_MOVIMENTOS_ERRO", semMovimentosErro);
					return map;
				}
			}
		}
		
		} finally {
			// Closing the BufferedReader also closes the wrapped FileReader, on normal completion,
			// on the early returns and when ExceptionService is thrown.
			buffer.close();
		}
		// These three keys are set only when the loop ends without an early return; a file with no
		// segment A lines yields three empty lists.
		map.put("BAIXAS", baixas);
		map.put("MOVIMENTOS_ACEITOS", movimentosAceitos);
		map.put("MOVIMENTOS_NAO_ACEITOS", movimentosNaoAceitos);
		
		return map;
	}

	/**
	 * Returns true only for an exact, case-sensitive match with one of "00", "03", "BD", "BE",
	 * "BF" or "ZA". A blank code such as "  " returns false, which is why callers test
	 * trim().length() before treating a false result as a rejection.
	 */
	private static boolean verificaAceitacaoLote(String codOcorrencia) {
		if (codOcorrencia.equals("00") || codOcorrencia.equals("03") || codOcorrencia.equals("BD") || codOcorrencia.equals("BE")||
				codOcorrencia.equals("BF") || codOcorrencia.equals("ZA") )
			return true;
		return false;
	}

}
