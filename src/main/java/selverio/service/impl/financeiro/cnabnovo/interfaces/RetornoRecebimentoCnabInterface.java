/*
 * Declares a reader for a receivables return file. It opens a reader over a File, resets its
 * state, checks the file against an InstituicaoValores, parses it using OpcoesFinanceiras, and
 * exposes the resulting RetornoRecebimentoCnab list.
 */
package selverio.service.impl.financeiro.cnabnovo.interfaces;

import java.io.File;
import java.io.IOException;
import java.util.List;

import selverio.model.vo.InstituicaoValores;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.service.impl.financeiro.cnabnovo.exceptions.ExceptionCnab;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoRecebimentoCnab;

public interface RetornoRecebimentoCnabInterface {

	public void createBufferedReader(File file) throws IOException;

	public void resetVariables();

	public Boolean isBankValid(InstituicaoValores instituicaoValores) throws IOException;

	public void readFile(OpcoesFinanceiras opcoesFinanceiras) throws IOException, ExceptionCnab;

	public List<RetornoRecebimentoCnab> getList();

}
