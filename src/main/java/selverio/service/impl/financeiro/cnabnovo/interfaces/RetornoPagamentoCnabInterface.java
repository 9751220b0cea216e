/*
 * Declares a reader for a payment return file. It opens a reader over a File, resets its state,
 * checks the file against an InstituicaoValores, parses it for an EmpresaFinanceiro, and exposes
 * the resulting RetornoPagamentoCnab list.
 */
package selverio.service.impl.financeiro.cnabnovo.interfaces;

import java.io.File;
import java.io.IOException;
import java.util.List;

import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.InstituicaoValores;
import selverio.service.impl.financeiro.cnabnovo.exceptions.ExceptionCnab;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoPagamentoCnab;

public interface RetornoPagamentoCnabInterface {

	public void createBufferedReader(File file) throws IOException;

	public void resetVariables();

	public Boolean isBankValid(InstituicaoValores instituicaoValores) throws IOException;

	public void readFile(EmpresaFinanceiro empresaFinanceiro) throws IOException, ExceptionCnab;

	public List<RetornoPagamentoCnab> getList();

}
