package selverio.service.impl.financeiro.cnab.bradesco;

import java.io.File;
import java.io.IOException;

import selverio.model.vo.ContaValores;
import selverio.model.vo.RemessaFolhaCnab;
import selverio.service.impl.financeiro.cnab.LayoutArquivoRemessaCnabFolha240;
import selverio.service.impl.financeiro.utility.UtilityArquivoCnab;

/**
 * Writes the Bradesco payroll remittance file in the 240-position layout.
 */
public class LayoutArquivoRemessaCnabBradesco extends LayoutArquivoRemessaCnabFolha240 {

	/**
	 * Only the 240-position layout is handled; any other returns without creating a file.
	 */
	public static void gerarArquivoCnabFolhaBradesco(RemessaFolhaCnab remessaFolhaCnab, File file) throws IOException {
		if (remessaFolhaCnab.getLayoutFolhaPagamento().getPosicoes().equals("240")) {
			new LayoutArquivoRemessaCnabBradesco().gerarArquivo240(remessaFolhaCnab, file);
		}
	}

	@Override
	protected String getConvenio(ContaValores contaValores) throws IOException {
		// The agreement fills all 20 characters of the field, left-aligned and padded with blanks;
		// 20 is also passed to getConvenioPagamentoFolha.
		return UtilityArquivoCnab.completarComBrancoDireita(getConvenioPagamentoFolha(contaValores, 20), 20);
	}

	@Override
	protected String getPrefixoNomeArquivo() {
		// This prefix starts the name of the generated file and tells the banks' remittances
		// apart.
		return "FPBR";
	}
}
