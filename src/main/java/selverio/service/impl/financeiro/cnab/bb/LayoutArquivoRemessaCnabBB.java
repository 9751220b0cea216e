package selverio.service.impl.financeiro.cnab.bb;

import java.io.File;
import java.io.IOException;

import selverio.model.vo.ContaValores;
import selverio.model.vo.RemessaFolhaCnab;
import selverio.service.impl.financeiro.cnab.LayoutArquivoRemessaCnabFolha240;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;

/**
 * Writes the Banco do Brasil payroll remittance file in the 240-position layout.
 */
public class LayoutArquivoRemessaCnabBB extends LayoutArquivoRemessaCnabFolha240 {

	/**
	 * Only the 240-position layout is handled; any other returns without creating a file.
	 */
	public static void gerarArquivoCnabFolhaBB(RemessaFolhaCnab remessaFolhaCnab, File file) throws IOException {
		// Only the 240-position layout is handled, and it is recognised by the exact text "240".
		if (remessaFolhaCnab.getLayoutFolhaPagamento().getPosicoes().equals("240")) {
			new LayoutArquivoRemessaCnabBB().gerarArquivo240(remessaFolhaCnab, file);
		}
	}

	/**
	 * The agreement field is 9 + 4 + 7 = 20 characters, the same width the Bradesco and Santander
	 * writers fill with the agreement alone.
	 */
	@Override
	protected String getConvenio(ContaValores contaValores) throws IOException {
		// 9 digits of the agreement, the payroll product code 0126 and 7 blanks
		return UtilityArquivoCnab.completarComZeroEsquerda(getConvenioPagamentoFolha(contaValores, 9), 9) + "0126" + UtilityArquivoCnab.completarComBrancoDireita("", 7);
	}

	@Override
	protected String getPrefixoNomeArquivo() {
		// This prefix starts the name of the generated file and tells the banks' remittances
		// apart.
		return "FPBB";
	}
}
