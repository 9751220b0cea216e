/*
 * Parses a 240-position CNAB payroll return file line by line, sorting each segment A detail
 * line's remittance item into accepted or not accepted. When the payroll title type is 2, it also
 * builds a title write-off for each accepted item. The public entry point dispatches on the
 * layout's position count. The private parser fills three result lists and an error list, then
 * returns a HashMap keyed BAIXAS, MOVIMENTOS_ACEITOS and MOVIMENTOS_NAO_ACEITOS, or only
 * SEM_MOVIMENTOS_ERRO when the file header marks a remittance. Items and occurrences are looked up
 * through UtilCnabFolha, and each item is evicted from the shared database session after it is
 * classified.
 */
package selverio.service.impl.financeiro.cnab.hsbc;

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

public class LayoutArquivoRetornoCnabHSBC {

	/**
	 * Only layouts whose getPosicoes() is exactly "240" are parsed; any other value, such as
	 * "400", returns null, so callers must handle a null map.
	 */
	public static HashMap getRetornoFolhaCnab(File arquivo, LayoutFolhaPagamento layoutFolhaPagamento, Short tipoTitulosFolha, EmpresaFinanceiro empresaFinanceiro) throws FileNotFoundException, IOException, ExceptionService {
		if (layoutFolhaPagamento.getPosicoes().equals("240"))
			return getRetornoFolhaCnabHSBC240(arquivo, layoutFolhaPagamento, tipoTitulosFolha, empresaFinanceiro);

		return null;
	}

	/**
	 * Record type is read at index 7 and segment at index 13, so each header or detail line must
	 * reach the column being read: 143 characters for a file header, 232 for a segment A detail. A
	 * shorter line makes substring throw StringIndexOutOfBoundsException.
	 */
	private static HashMap getRetornoFolhaCnabHSBC240(File arquivo, LayoutFolhaPagamento layoutFolhaPagamento, Short tipoTitulosFolha, EmpresaFinanceiro empresaFinanceiro) throws FileNotFoundException, IOException, ExceptionService {
		List<ItemRemessaFolhaCnab> movimentosAceitos = new ArrayList<ItemRemessaFolhaCnab>();
		List<ItemRemessaFolhaCnab> movimentosNaoAceitos = new ArrayList<ItemRemessaFolhaCnab>();
		List<BaixaTitulo> baixas = new ArrayList<BaixaTitulo>();
		List semMovimentosErro = new ArrayList();
		HashMap map = new HashMap();
		FileReader file = new FileReader(arquivo);
		BufferedReader buffer = new BufferedReader(file);
		// Lines are read while ready() is true; the reader is closed on every exit path,
		// including the early returns and thrown exceptions.
		try {
		while (buffer.ready()) {
			String linha = buffer.readLine();
			//confere se o arquivo selecionado é do tipo RETORNO
			if (linha.substring(7, 8).equals("0")) {
				// A "1" here means the file is a remittance, so parsing stops at once and the map
				// holds only the SEM_MOVIMENTOS_ERRO message, with no movement lists.
				String tipoArquivo = linha.substring(142, 143);
				if (tipoArquivo.equals("1")) {
					semMovimentosErro.add("O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");
					map.put("SEM_MOVIMENTOS_ERRO", semMovimentosErro);
					return map;
				}
			// se for uma linha de detalhe segmento A
			} else if (linha.substring(7, 8).equals("3") && linha.substring(13, 14).equals("A")) {
				// The 16 characters at indexes 73 to 88 are the stored remittance item identifier;
				// an unknown identifier aborts the whole file with an exception rather than
				// skipping the line.
				String idItemRemessa = linha.substring(73, 89);
				ItemRemessaFolhaCnab item = UtilCnabFolha.findItensRemessaFolhaByIdItemRemessa(idItemRemessa);
				if (item == null)
					throw new ExceptionService("Nenhum item de remessa " + idItemRemessa);

				List<OcorrRetCnabFolha> ocorrencias = new ArrayList<OcorrRetCnabFolha>();
				OcorrRetCnabFolha ocorrencia1;
				String codOcorrencia1 = linha.substring(230, 232);
				// A blank occurrence code leaves the list empty, which sends the item to the
				// not-accepted list.
				if (codOcorrencia1.trim().length() > 0) {
					ocorrencia1 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia1, layoutFolhaPagamento.getCnabFolhaAtivos());
					ocorrencias.add(ocorrencia1);
				}
				// Preenchendo as ocorrencias do item e aceitando o item se a ocorrencia for 00 ou BD
				if (ocorrencias != null && !ocorrencias.isEmpty() && ocorrencias.size() > 0) {
					item.getOcorrRetCnabFolha().addAll(ocorrencias);
					// Acceptance depends on the raw code, not the looked-up occurrence: "00" or
					// "BD" accept, any other code rejects.
					if (verificaAceitacaoItems(codOcorrencia1)) {
						movimentosAceitos.add(item);
						// baixando o titulo 
						if (tipoTitulosFolha != null && tipoTitulosFolha.equals((short) 2)) {
							Titulo titulo = item.getTitulo();
							Double saldoTitulo = UtilityArquivoCnab.findSaldoTitulo(titulo);
							Double valorTitulo = ContatoFormatUtil.arrredondarNumero(titulo.getValor(), 2);
							// The write-off goes ahead only when the rounded title value exactly
							// equals the current balance; for example, a value of 100.0 with a
							// balance of 60.0 left by an earlier write-off throws and aborts the
							// file.
							if (!valorTitulo.equals(saldoTitulo)) {
								throw new ExceptionService("O Título: " + titulo.getIdentificador().toString()
										+ " já foi baixado no sistema ou o seu valor é superior ao seu saldo!\n"
										+ "Valor Título : " + titulo.getValor().toString() + "\n" 
										+ "Saldo Título : " + saldoTitulo.toString());
							}
							System.out.println("\n\n\n" + "Colaborador: " + item.getColaborador().getPessoa().getNome() + " Item: " + item.getIdentificador() + "\n\n\n");
							// The balance is reset to the full value so the BaixaTitulo below
							// settles the whole title.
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
				// Evicting detaches the item from the session, so the occurrences added above are
				// not flushed by this method.
				CoreBdUtil.getInstance().getSession().evict(item);
			}
		}
		map.put("BAIXAS", baixas);
		map.put("MOVIMENTOS_ACEITOS", movimentosAceitos);
		map.put("MOVIMENTOS_NAO_ACEITOS", movimentosNaoAceitos);
		return map;
		} finally {
			buffer.close();
		}
	}

	/**
	 * Example: "00" and "BD" return true; "  " or "01" return false.
	 */
	private static boolean verificaAceitacaoItems(String codOcorrencia) {
		return ((codOcorrencia.equals("00") || codOcorrencia.equals("BD")) ? true : false); //codigos de ocorrencia aceitos
	}

}
