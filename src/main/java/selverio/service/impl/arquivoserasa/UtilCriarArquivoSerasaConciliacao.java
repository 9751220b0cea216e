/*
 * Rewrites an existing Serasa file into a reconciliation copy. "00" and "99" lines are copied as
 * they are. Each "01" line is rebuilt using database lookups for title deletion and settlement.
 * The period end date is parsed from positions 44 to 52 of the "00" line and applied to every
 * later "01" line, so a "01" line that comes before any header gets a null date.
 */
package selverio.service.impl.arquivoserasa;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.tools.DateUtil;

public class UtilCriarArquivoSerasaConciliacao {

	/**
	 * Package-private; called from ServiceArquivoSerasa. The output file is created or truncated
	 * by the PrintWriter.
	 */
	static void criarArquivoSerasaConciliacao(File arquivo, File caminho) throws FileNotFoundException, IOException {
		PrintWriter p = new PrintWriter(new File(caminho.getAbsolutePath()));
		StringBuilder sb = new StringBuilder();

		sb.append(buildConciliacao(arquivo));

		p.write(sb.toString());
		p.flush();
		p.close();
	}
	
	private static StringBuilder buildConciliacao(File arquivo) throws FileNotFoundException, IOException{
		FileReader file = new FileReader(arquivo);
		try (BufferedReader buffer = new BufferedReader(file)) {
		StringBuilder sb = new StringBuilder();
		Date dataFinal = null;
		
		// Lines whose first two characters are not 99, 00 or 01 are dropped. A line shorter than 2
		// characters throws. The reader is closed when reading ends or throws.
		while(buffer.ready()){
			String linha = buffer.readLine();
			
			switch(linha.substring(0, 2) ){
			case "99":
				sb.append(linha); 
				sb.append("\n");
				break;
			case "00":
				sb.append(linha);
				// Characters 44 to 52 (8 characters) are parsed as yyyyMMdd and kept for the
				// following "01" lines.
				dataFinal = DateUtil.strToDate(linha.substring(44, 52), "yyyyMMdd");
				sb.append("\n");
				break;
			case "01":
				// Only "01" lines are changed; the header's end date is passed in for deletion and
				// settlement dates.
				sb.append(atualizarDadosConciliacao(linha, dataFinal));
				sb.append("\n");
				break;
			}
		}	
		
		return sb;
		}
	}
	
	private static String atualizarDadosConciliacao(String linha, Date dataFinal){
		// Keeps the first 36 characters as they are; later slices assume the line is at least 130
		// characters, and a shorter line throws.
		String linhaAtualizada = linha.substring(0, 36);
		                
		// Characters 18 to 28 hold the title number; blanks are trimmed, and non-numeric text
		// throws NumberFormatException.
		Long titulo = Long.valueOf(linha.substring(18, 28).trim()).longValue();      
	    
		
		// A title is treated as deleted when the DAO finds no id for it.
		if (verificarTituloExclusao(titulo)){
			// Appends the 13-character text 9999999999999, so the line reaches 49 characters.
			// Characters 49 to 57 then take it to 57, and the 8-character end date takes it to 65.
			linhaAtualizada += 9999999999999L;  
			linhaAtualizada += linha.substring(49, 57);
			linhaAtualizada += UtilityArquisoSerasa.formatarDatas8Digitos(dataFinal);
		} else{
			// Copies characters 36 to 57 (21 characters), then adds 8 characters of settlement
			// date or blanks, reaching 65 as in the other branch.
			linhaAtualizada += linha.substring(36, 57); 
			linhaAtualizada += verificarDataLiquidacao(titulo, dataFinal);
		}		
		// Both branches end at 65 characters, so characters 65 to 130 of the input line are
		// appended unchanged.
		return linhaAtualizada += linha.substring(65, 130);
		
	}
	
	private static boolean verificarTituloExclusao(Long titulo){
		Long idTitulo = CoreDAOFactory.getInstance().getDAOArquivoSerasa().pesquisarTituloDoTituloExcluido(titulo);		
		// A null id from the DAO means the title is treated as deleted.
		return (idTitulo == null);
	}
	
	private static String verificarDataLiquidacao(Long titulo, Date dataFinal){
		Date dataLiquidacao = CoreDAOFactory.getInstance().getDAOArquivoSerasa().pesquisarBaixaDoTitulo(titulo, dataFinal);
		if(dataLiquidacao != null){
			return UtilityArquisoSerasa.formatarDatas8Digitos(dataLiquidacao);
		}else {
			// Eight blanks keep the field width when no settlement date is found for the title.
			return  UtilityArquisoSerasa.completarComBrancoDireita("", 8);
		}	
	}
}
