/*
 * Declares the writer contract for a receivables remittance. It opens an output File from a
 * directory, a name and a Long identifier, writes header, package header, per-BorderoTitulos
 * detail and trailer records, then returns the File. Unlike the payment contract, it has no
 * upfront data check or total reset, and its package trailer takes no arguments.
 */
package selverio.service.impl.financeiro.cnabnovo.interfaces;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import selverio.model.vo.BorderoTitulos;
import selverio.model.vo.RemessaCnabCobranca;

public interface RemessaRecebimentoCnabInterface {

	public void createFile(File filePath, String name, Long instituicaoValores) throws IOException;

	public void resetCounter();

	public void buildHeaderFile(RemessaCnabCobranca remessaCnabCobranca) throws IOException;

	public void buildHeaderPackage(RemessaCnabCobranca remessaCnabCobranca) throws IOException;

	public void buildDetail(BorderoTitulos borderoTitulos, Short tipoBaixa) throws IOException;

	public void buildTrailerPackage() throws IOException;

	public void buildTrailerFile() throws IOException;
	
	public void validationBeforePrint() throws FileNotFoundException, IOException;

	public File getFile() throws IOException;

}
