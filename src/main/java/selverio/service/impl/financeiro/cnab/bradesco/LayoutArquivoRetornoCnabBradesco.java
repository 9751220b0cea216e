/*
 * Reads a 240-column payroll bank return file line by line and sorts its payment detail records
 * into accepted and rejected remittance items, optionally building full settlements for their
 * titles. getRetornoFolhaCnab picks the parser by layout width, and the 240 parser returns a
 * HashMap keyed by strings. Either it holds only "SEM_MOVIMENTOS_ERRO" with a list of messages, or
 * it holds "BAIXAS", "MOVIMENTOS_ACEITOS" and "MOVIMENTOS_NAO_ACEITOS". Every record type reads
 * occurrence codes from five two-character slots at columns 231 to 240, and verificaAceitacaoLote
 * decides whether a code means acceptance.
 */
package selverio.service.impl.financeiro.cnab.bradesco;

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

public class LayoutArquivoRetornoCnabBradesco {
	
	/**
	 * Returns null for any layout other than 240 columns, so callers must check for null before
	 * reading keys from the map.
	 */
	public static HashMap getRetornoFolhaCnab(File arquivo, LayoutFolhaPagamento layoutFolhaPagamento, Short tipoTitulosFolha, EmpresaFinanceiro empresaFinanceiro) throws FileNotFoundException, IOException, ExceptionService {
		
		// getPosicoes is compared as a string, so a layout of "400" falls through to the null
		// return.
		if (layoutFolhaPagamento.getPosicoes().equals("240")) {
			return LayoutArquivoRetornoCnabBradesco.getRetornoFolhaCnabBradesco240(arquivo, layoutFolhaPagamento, tipoTitulosFolha, empresaFinanceiro);
		}
		return null;
	}
	
	/**
	 * Requires every line to be at least 240 characters long, or a substring call throws
	 * StringIndexOutOfBoundsException. Column 8 holds the record type that chooses the branch, and
	 * lines of any other type are read and ignored.
	 */
	private static HashMap getRetornoFolhaCnabBradesco240(File arquivo, LayoutFolhaPagamento layoutFolhaPagamento, Short tipoTitulosFolha, EmpresaFinanceiro empresaFinanceiro) throws FileNotFoundException, IOException, ExceptionService {
		
		List<ItemRemessaFolhaCnab> movimentosAceitos = new ArrayList<ItemRemessaFolhaCnab>();
		List<ItemRemessaFolhaCnab> movimentosNaoAceitos = new ArrayList<ItemRemessaFolhaCnab>();
		List<BaixaTitulo> baixas = new ArrayList<BaixaTitulo>();
		// Holds message strings. A header or trailer returns as soon as this list is non-empty, so
		// at most one record's messages ever end up in it.
		List semMovimentosErro = new ArrayList();
		HashMap map = new HashMap();
		
		// The reader is closed in the finally block, so the early returns below also release the
		// file.
		FileReader file = new FileReader(arquivo);
		BufferedReader buffer = new BufferedReader(file);
		try {
			while (buffer.ready()) {
				String linha = buffer.readLine();
				
				// substring(7, 8) is column 8, the record type, and "0" is the file header.
				if (linha.substring(7, 8).equals("0")) {
					// Column 143 is the file type, and "1" marks a remittance rather than a
					// return, which aborts before any record is processed.
					String tipoArquivo = linha.substring(142, 143);
					if (tipoArquivo.equals("1")) {
						semMovimentosErro.add("O arquivo selecionado não é de Retorno e sim uma Remessa. Selecione um arquivo de Retorno. Operação cancelada!");
						map.put("SEM_MOVIMENTOS_ERRO", semMovimentosErro);
						return map;
					}
				} else if (linha.substring(7, 8).equals("1")) {
					// Batch header: each non-blank slot whose code is not an acceptance code is
					// looked up against the layout's active CNAB set. A code with no match (null)
					// adds no message and does not stop processing.
					String codOcorrencia1 = linha.substring(230, 232);
					if(codOcorrencia1.trim().length() > 0 && !verificaAceitacaoLote(codOcorrencia1)){
						OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia1, layoutFolhaPagamento.getCnabFolhaAtivos());
						if(ocorrencia!=null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
					String codOcorrencia2 = linha.substring(232, 234);
					if(codOcorrencia2.trim().length() > 0 && !verificaAceitacaoLote(codOcorrencia2)){
						OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia2, layoutFolhaPagamento.getCnabFolhaAtivos());
						if(ocorrencia!=null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
					String codOcorrencia3 = linha.substring(234, 236);
					if(codOcorrencia3.trim().length() > 0 && !verificaAceitacaoLote(codOcorrencia3)){
						OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia3, layoutFolhaPagamento.getCnabFolhaAtivos());
						if(ocorrencia!=null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
					String codOcorrencia4 = linha.substring(236, 238);
					if(codOcorrencia4.trim().length() > 0 && !verificaAceitacaoLote(codOcorrencia4)){
						OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia4, layoutFolhaPagamento.getCnabFolhaAtivos());
						if(ocorrencia!=null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
					String codOcorrencia5 = linha.substring(238, 240);
					if(codOcorrencia5.trim().length() > 0 && !verificaAceitacaoLote(codOcorrencia5)){
						OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia5, layoutFolhaPagamento.getCnabFolhaAtivos());
						if(ocorrencia!=null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
					// Stops at the first batch header that collected messages, so none of that
					// file's detail records are classified.
					if(!semMovimentosErro.isEmpty() && semMovimentosErro.size() > 0){
						map.put("SEM_MOVIMENTOS_ERRO", semMovimentosErro);
						return map;
					}
				} else if (linha.substring(7, 8).equals("3") && linha.substring(13, 14).equals("A")) {				
					String idItemRemessa= linha.substring(73, 93);
					ItemRemessaFolhaCnab item = UtilCnabFolha.findItensRemessaFolhaByIdItemRemessa(idItemRemessa);
					List<OcorrRetCnabFolha> ocorrencias = new ArrayList<OcorrRetCnabFolha>();
					String codOcorrencia1 = linha.substring(230, 232);
					// Blank slots are skipped. Each non-blank slot adds its looked-up occurrence
					// to the item.
					if(codOcorrencia1.trim().length() > 0){
						OcorrRetCnabFolha ocorrencia1 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia1, layoutFolhaPagamento.getCnabFolhaAtivos());
						ocorrencias.add(ocorrencia1);
					}
					String codOcorrencia2 = linha.substring(232, 234);
					if(codOcorrencia2.trim().length() > 0){
						OcorrRetCnabFolha ocorrencia2 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia2, layoutFolhaPagamento.getCnabFolhaAtivos());
						ocorrencias.add(ocorrencia2);
					}
					String codOcorrencia3 = linha.substring(234, 236);
					if(codOcorrencia3.trim().length() > 0){
						OcorrRetCnabFolha ocorrencia3 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia3, layoutFolhaPagamento.getCnabFolhaAtivos());
						ocorrencias.add(ocorrencia3);
					}
					String codOcorrencia4 = linha.substring(236, 238);
					if(codOcorrencia4.trim().length() > 0){
						OcorrRetCnabFolha ocorrencia4 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia4, layoutFolhaPagamento.getCnabFolhaAtivos());
						ocorrencias.add(ocorrencia4);
					}
					String codOcorrencia5 = linha.substring(238, 240);
					if(codOcorrencia5.trim().length() > 0){
						OcorrRetCnabFolha ocorrencia5 = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia5, layoutFolhaPagamento.getCnabFolhaAtivos());
						ocorrencias.add(ocorrencia5);
					}
					// An item whose five slots are all blank gets no occurrences and goes to the
					// rejected list.
					if(!ocorrencias.isEmpty() && ocorrencias.size() > 0){
						item.getOcorrRetCnabFolha().addAll(ocorrencias);
						// An item is accepted if any slot holds "00" or "03". For example, slots
						// "BD" and "00" accept the item, while "BD" alone rejects it.
						if(!verificaAceitacaoLote(codOcorrencia1) && !verificaAceitacaoLote(codOcorrencia2) && !verificaAceitacaoLote(codOcorrencia3)&& !verificaAceitacaoLote(codOcorrencia4)&& !verificaAceitacaoLote(codOcorrencia5)){				
							movimentosNaoAceitos.add(item);						
						}else{
							movimentosAceitos.add(item);
							
							// Settlements are built only when tipoTitulosFolha is 2. With any
							// other value, an accepted item is only listed.
							if(tipoTitulosFolha!=null && tipoTitulosFolha.equals((short) 2)){
								Titulo titulo = item.getTitulo();
								
								Double saldoTitulo = UtilityArquivoCnab.findSaldoTitulo(titulo);
								Double valorTitulo = ContatoFormatUtil.arrredondarNumero(titulo.getValor(), 2);

								// The title value is rounded to two decimals and must equal its
								// open balance exactly. For example, 1500.004 rounds to 1500.00
								// and passes against a balance of 1500.00, while a balance of 0
								// throws. The exception aborts the whole file, including items
								// already classified.
								if(!valorTitulo.equals(saldoTitulo))
									throw new ExceptionService("O Título: " + titulo.getIdentificador().toString() + " já foi baixado no sistema ou o seu valor é superior ao seu saldo!\nValor Título : " + titulo.getValor().toString() + "\nSaldo Título : " + saldoTitulo.toString());
								
								System.out.println("\n\n\nColaborador: " + item.getColaborador().getPessoa().getNome() + " Item: " + item.getIdentificador() + "\n\n\n");
								
								// The balance is reset to the full value, and the settlement below
								// is also for the full value, so each accepted title is settled in
								// one payment.
								titulo.setSaldo(titulo.getValor());
								
								BaixaTitulo baixa = new BaixaTitulo();
								baixa.setTitulo(titulo);
								baixa.setValor(titulo.getValor());
								baixa.setSaldoBaixa(titulo.getValor());
								
								// The account entry is tagged with the CNAB origin constant and
								// null for the third argument, then attached to the settlement.
								ContasBaixa contasBaixa = UtilityFinanceiro.createContasBaixa(baixa, empresaFinanceiro, null, ConstantsContaBaixa.ORIGEM_CNAB);
								baixa.setContasBaixa(contasBaixa);
								
								baixas.add(baixa);
							}

						}
					}else{
						movimentosNaoAceitos.add(item);
					}
					// The item is evicted from the session only after it has been placed in a
					// list, so the lists hold the object as it was classified.
					CoreBdUtil.getInstance().getSession().evict(item);
				} else if (linha.substring(7, 8).equals("5")) {
					String codOcorrencia1 = linha.substring(230, 232);
					if(codOcorrencia1.trim().length() > 0 && !verificaAceitacaoLote(codOcorrencia1)){
						OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia1, layoutFolhaPagamento.getCnabFolhaAtivos());
						if(ocorrencia!=null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
					String codOcorrencia2 = linha.substring(232, 234);
					if(codOcorrencia2.trim().length() > 0 && !verificaAceitacaoLote(codOcorrencia2)){
						OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia2, layoutFolhaPagamento.getCnabFolhaAtivos());
						if(ocorrencia!=null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
					String codOcorrencia3 = linha.substring(234, 236);
					if(codOcorrencia3.trim().length()>0 && !verificaAceitacaoLote(codOcorrencia3)){
						OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia3, layoutFolhaPagamento.getCnabFolhaAtivos());
						if(ocorrencia!=null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
					String codOcorrencia4 = linha.substring(236, 238);
					if(codOcorrencia4.trim().length() > 0 && !verificaAceitacaoLote(codOcorrencia4)){
						OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia4, layoutFolhaPagamento.getCnabFolhaAtivos());
						if(ocorrencia!=null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
					String codOcorrencia5 = linha.substring(238, 240);
					if(codOcorrencia5.trim().length() > 0 && !verificaAceitacaoLote(codOcorrencia5)){
						OcorrRetCnabFolha ocorrencia = UtilCnabFolha.getOcorrenciaRetornoFolhaCnabByCodigoAndCnabFolhaAtivos(codOcorrencia5, layoutFolhaPagamento.getCnabFolhaAtivos());
						if(ocorrencia!=null)
							semMovimentosErro.add(ocorrencia.getCodigo() + " - " + ocorrencia.getDescricao());
					}
					if(!semMovimentosErro.isEmpty() && semMovimentosErro.size() > 0){
						map.put("SEM_MOVIMENTOS_ERRO", semMovimentosErro);
						return map;
					}
				}
			}
		} finally {
			// Closing the BufferedReader also closes the FileReader it wraps.
			buffer.close();
		}
		// Reached only when every line was read without an early return or an exception, so the
		// three result keys are always present together.
		map.put("BAIXAS", baixas);
		map.put("MOVIMENTOS_ACEITOS", movimentosAceitos);
		map.put("MOVIMENTOS_NAO_ACEITOS", movimentosNaoAceitos);
		
		return map;
	}
	
	/**
	 * Treats only "00" and "03" as acceptance. The comparison is exact, so a code such as " 0"
	 * counts as not accepted.
	 */
	private static boolean verificaAceitacaoLote(String codOcorrencia){
		return (codOcorrencia.equals("00") || codOcorrencia.equals("03"));
	}
	
}
