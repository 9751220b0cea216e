package selverio.utilities.impl.titulos;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.Cte;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Titulo;
import selverio.utilities.CoreUtilityFactory;

/**
 * Builds the receivable title of a CTe for its payer (tomador) and checks the titles already
 * attached to a CTe against the value to receive.
 */
class AuxCte {

	/**
	 * One title (1/1) for the CTe's value to receive, due on its issue date, with the
	 * management-ledger entry of its freight operation. A CTe billed in an invoice (FaturaCte) or
	 * with nothing to receive gets no title here.
	 */
	public List criarTitulos(Cte vo, OpcoesFinanceiras op, EmpresaFinanceiro empresaFinanceiro, EmpresaContabilidade empresaContabilidade) throws ExceptionGeracaoTitulos {
		List<Titulo> titulos = new ArrayList<Titulo>();
		Double valor = getValorReceber(vo);
		// valor is never null, since getValorReceber falls back to 0.0. A CTe that belongs to a
		// FaturaCte gets no title here.
		if (valor <= 0 || vo.getFaturaCte() != null) {
			return titulos;
		}
		// The payer is checked only when a title is actually to be made.
		if (vo.getClienteTomador() == null) {
			throw new ExceptionGeracaoTitulos("Tomador do CTe não informado.");
		}
		if (vo.getClienteTomador().getCliente().getPlanoConta() == null) {
			throw new ExceptionGeracaoTitulos("Plano de contas contábil não foi informado.");
		}
		String obs = "CTe: " + vo.getClienteTomador().getCliente().getPessoa().getNome();
		// Receivable, realised, 1/1, due on the issue date. The registration date is the CTe's
		// own.
		Titulo t = new AuxTitulos().newTitulo(vo.getClienteTomador().getCliente().getPessoa(), vo.getClienteTomador().getCliente().getPlanoConta(), (short) 1, (short) 1, (short) 1, vo.getDataEmissao(),
				obs, vo.getDataEmissao(), vo.getDataEmissao(), vo.getDataCadastro(), vo.getDataEmissao(), vo.getEmpresa(), op, (short) 1, 1, valor, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
		t.setCte(vo);
		// Replaces whatever entry list newTitulo left on the title.
		t.setLancCtbGerencial(CoreUtilityFactory.getUtilityLancamentosGerenciais().gerarLancamentoCtbGerencial(vo, t));
		titulos.add(t);
		return titulos;
	}

	/**
	 * The titles must add up to the value to receive, within 0.20 either way; a CTe without titles
	 * passes.
	 */
	void validarValoresTitulos(Cte vo) throws ExceptionValidation {
		if (vo.getTitulos() == null || vo.getTitulos().isEmpty()) {
			return;
		}
		Double valorTitulos = 0.0;
		for (Titulo t : vo.getTitulos()) {
			valorTitulos += t.getValor();
		}
		// Both sides are rounded to 2 places before subtracting, and the difference is rounded
		// again, so floating-point noise cannot push it past the limit. Titles of 100.10 + 100.15
		// against 200.00 give 0.25 and fail; exactly 0.20 passes.
		Double diferenca = ContatoFormatUtil.arrredondarNumero(ContatoFormatUtil.arrredondarNumero(valorTitulos, 2) - ContatoFormatUtil.arrredondarNumero(getValorReceber(vo), 2), 2);
		if (diferenca > 0.20 || diferenca < -0.20) {
			throw new ExceptionValidation("Existe uma diferença entre o valor a receber do CTe e dos títulos. " + ContatoFormatUtil.formataNumero(diferenca, 2));
		}
	}

	private Double getValorReceber(Cte vo) {
		if (vo.getCteVlrImpostos() == null || vo.getCteVlrImpostos().getVrReceber() == null) {
			return 0.0;
		}
		return vo.getCteVlrImpostos().getVrReceber();
	}
}
