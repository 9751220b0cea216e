/*
 * Declares the operations of a payment remittance writer. It opens an output File from a
 * directory, a name and a Long identifier, and checks the RemessaCnabCobranca input. It resets its
 * counter and running total, emits file and package headers, detail and trailer records, then
 * returns the File. Every record builder can fail with IOException, while the upfront data check
 * reports ExceptionValidation instead.
 */
package selverio.service.impl.financeiro.cnabnovo.interfaces;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.BorderoPagamento;
import selverio.model.vo.ConfiguracaoCnab;
import selverio.model.vo.ItemBorderoPagamento;
import selverio.model.vo.RemessaCnabCobranca;

public interface RemessaPagamentoCnabInterface {

	void createFile(File filePath, String name, Long instituicaoValores)
			throws IOException;

	void dataValidationBeforeGetStarted(RemessaCnabCobranca remessaCnabCobranca)
			throws ExceptionValidation;

	void resetCounter();

	void resetValorTotal();

	void buildHeaderFile(RemessaCnabCobranca remessaCnabCobranca) throws IOException;

	void buildHeaderPackage(RemessaCnabCobranca remessaCnabCobranca)
			throws IOException;

	/**
	 * Overload that also receives an ItemBorderoPagamento, the same type the package trailer is
	 * given.
	 */
	void buildHeaderPackage(RemessaCnabCobranca remessaCnabCobranca,
			ItemBorderoPagamento itemBordero) throws IOException;

	void buildDetail(BorderoPagamento borderoPagamento,
			ConfiguracaoCnab configuracaoCnab) throws IOException;

	void buildTrailerPackge(RemessaCnabCobranca remessaCnabCobranca,
			ItemBorderoPagamento itemBorderoPagamento) throws IOException;

	void buildTrailerFile() throws IOException;

	void validationBeforePrint() throws FileNotFoundException, IOException;

	File getFile() throws IOException;

}
