/*
 * Writes a payroll remittance file for the bank set on the remittance's payroll layout. It reads
 * the bank code from that layout's CNAB configuration and hands the remittance and the target file
 * to the matching layout generator; the generators do all formatting and writing, and this class
 * only chooses among them.
 */
package selverio.utilities.impl.financeiro;

import java.io.File;
import java.io.IOException;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.CnabFolhaAtivos;
import selverio.model.vo.RemessaFolhaCnab;
import selverio.service.impl.financeiro.cnab.bb.LayoutArquivoRemessaCnabBB;
import selverio.service.impl.financeiro.cnab.bradesco.LayoutArquivoRemessaCnabBradesco;
import selverio.service.impl.financeiro.cnab.caixa.LayoutArquivoRemessaCnabCaixa;
import selverio.service.impl.financeiro.cnab.hsbc.LayoutArquivoRemessaCnabHSBC;
import selverio.service.impl.financeiro.cnab.santander.LayoutArquivoRemessaCnabSantander;
import selverio.service.impl.financeiro.cnab.sicoob.LayoutArquivoRemessaCnabSicoob;

public class UtilityRemessaCnab {

    /**
     * The bank code is compared by exact string equality, so it must keep its leading zeros
     * ("001", not "1") and must not be null. A code that matches none of the six branches returns
     * without writing anything and without raising an error.
     */
    public static void criarArquivoRemessaFolha(File filePath, RemessaFolhaCnab remessaFolhaCnab) throws IOException, ExceptionService {

        CnabFolhaAtivos cnabFolhaAtivos = remessaFolhaCnab.getLayoutFolhaPagamento().getCnabFolhaAtivos();

        if (cnabFolhaAtivos.getNrBanco().equals("399")) {
            LayoutArquivoRemessaCnabHSBC.gerarArquivoCnabFolhaHSBC(remessaFolhaCnab, filePath);
        } else if (cnabFolhaAtivos.getNrBanco().equals("001")) {
            LayoutArquivoRemessaCnabBB.gerarArquivoCnabFolhaBB(remessaFolhaCnab, filePath);
        } else if (cnabFolhaAtivos.getNrBanco().equals("033")) {
            LayoutArquivoRemessaCnabSantander.gerarArquivoCnabFolhaSantander(remessaFolhaCnab, filePath);
        } else if (cnabFolhaAtivos.getNrBanco().equals("104")) {
            LayoutArquivoRemessaCnabCaixa.gerarArquivoCnabFolhaCaixa(remessaFolhaCnab, filePath);
        } else if (cnabFolhaAtivos.getNrBanco().equals("756")) {
            LayoutArquivoRemessaCnabSicoob.gerarArquivoCnabFolhaSicoob(remessaFolhaCnab, filePath);
        } else if (cnabFolhaAtivos.getNrBanco().equals("237")) {
            LayoutArquivoRemessaCnabBradesco.gerarArquivoCnabFolhaBradesco(remessaFolhaCnab, filePath);
        }

    }
}
