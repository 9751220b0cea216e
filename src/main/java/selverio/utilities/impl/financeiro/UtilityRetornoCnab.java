/*
 * Reads a bank's payroll return file and, separately, builds a printable payment receipt from such
 * a file, each time choosing the bank-specific implementation from the bank number on the active
 * payroll CNAB configuration. Parsing returns a map of movements built by the chosen reader.
 * Receipt printing returns a JasperReports print object and fails with ExceptionService for any
 * bank or layout it does not handle.
 */
package selverio.utilities.impl.financeiro;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.CnabFolhaAtivos;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.LayoutFolhaPagamento;
import selverio.service.impl.financeiro.cnab.bb.LayoutArquivoRetornoCnabBB;
import selverio.service.impl.financeiro.cnab.bradesco.LayoutArquivoRetornoCnabBradesco;
import selverio.service.impl.financeiro.cnab.caixa.LayoutArquivoRetornoCnabCaixa;
import selverio.service.impl.financeiro.cnab.hsbc.LayoutArquivoRetornoCnabHSBC;
import selverio.service.impl.financeiro.cnab.santander.LayoutArquivoRetornoCnabSantander;
import selverio.service.impl.financeiro.cnabfolha.ImpressaoComprovantePgtoFolha;

import net.sf.jasperreports.engine.JasperPrint;

public class UtilityRetornoCnab {

    /**
     * Dispatches on the exact bank-code string across five codes and passes the layout, title type
     * and company unchanged to the chosen reader. An unrecognised code leaves the freshly created
     * empty map in place, so the caller gets an empty result rather than an exception.
     */
    public static HashMap getRetornoFolhaCnab(CnabFolhaAtivos cnabFolhaAtivos, File arquivo, LayoutFolhaPagamento layoutFolhaPagamento, Short tipoTitulosFolha, EmpresaFinanceiro empresaFinanceiro)
            throws FileNotFoundException, IOException, ExceptionService {

        HashMap movimentos = new HashMap();

        if (cnabFolhaAtivos.getNrBanco().equals("399")) {
            movimentos = LayoutArquivoRetornoCnabHSBC.getRetornoFolhaCnab(arquivo, layoutFolhaPagamento, tipoTitulosFolha, empresaFinanceiro);
        } else if (cnabFolhaAtivos.getNrBanco().equals("001")) {
            movimentos = LayoutArquivoRetornoCnabBB.getRetornoFolhaCnab(arquivo, layoutFolhaPagamento, tipoTitulosFolha, empresaFinanceiro);
        } else if (cnabFolhaAtivos.getNrBanco().equals("033")) {
            movimentos = LayoutArquivoRetornoCnabSantander.getRetornoFolhaCnab(arquivo, layoutFolhaPagamento, tipoTitulosFolha, empresaFinanceiro);
        } else if (cnabFolhaAtivos.getNrBanco().equals("104")) {
            movimentos = LayoutArquivoRetornoCnabCaixa.getRetornoFolhaCnab(arquivo, layoutFolhaPagamento, tipoTitulosFolha, empresaFinanceiro);
        } else if (cnabFolhaAtivos.getNrBanco().equals("237")) {
            movimentos = LayoutArquivoRetornoCnabBradesco.getRetornoFolhaCnab(arquivo, layoutFolhaPagamento, tipoTitulosFolha, empresaFinanceiro);
        }

        return movimentos;

    }

    /**
     * Both the bank code and the layout width must match, and each supported code is accepted only
     * with the 240-position layout, so a 400-position layout for any bank falls through to the
     * exception.
     */
    public static JasperPrint imprimirComprovantePgtoFolha(File retornoArquivo, CnabFolhaAtivos banco, LayoutFolhaPagamento layout, HashMap parametros) throws FileNotFoundException, IOException, ExceptionService, ExceptionService, ExceptionService {

        if (banco.getNrBanco().equals("237") && layout.getPosicoes().equals("240")) {

            // This branch passes only the file; the extra report parameters are not forwarded,
            // unlike in the other three branches.
            JasperPrint jasperPrint = ImpressaoComprovantePgtoFolha.getImpressaoComprovantePgtoBradesco240(retornoArquivo);

            return jasperPrint;

        } else if (banco.getNrBanco().equals("001") && layout.getPosicoes().equals("240")) {

            JasperPrint jasperPrint = ImpressaoComprovantePgtoFolha.getImpressaoComprovantePgtoBB(retornoArquivo, parametros);

            return jasperPrint;

        } else if (banco.getNrBanco().equals("399") && layout.getPosicoes().equals("240")) {

            JasperPrint jasperPrint = ImpressaoComprovantePgtoFolha.getImpressaoComprovantePgtoHSBC(retornoArquivo, parametros);

            return jasperPrint;
        } else if (banco.getNrBanco().equals("104") && layout.getPosicoes().equals("240")) {

            JasperPrint jasperPrint = ImpressaoComprovantePgtoFolha.getImpressaoComprovantePgtoCaixa(retornoArquivo, parametros);

            return jasperPrint;
        }

        // Reached when no branch returned, for example bank "033" with any layout, or bank "237"
        // with layout "400".
        throw new ExceptionService("Não é possível gerar comprovante para o Banco informado.");

    }

}
