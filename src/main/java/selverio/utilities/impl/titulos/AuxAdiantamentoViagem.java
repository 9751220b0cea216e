package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.Date;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.AdiantamentoViagem;
import selverio.model.vo.FechamAdiantamentoViagem;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OpcoesGerenciais;
import selverio.model.vo.Titulo;
import selverio.utilities.CoreUtilityFactory;

/**
 * Fills the payable title of a travel advance. The caller's title carries the person, the value
 * and, if it has one, the due date; this helper links it to the advance and completes the rest.
 */
class AuxAdiantamentoViagem {

	/**
	 * The title of the advance itself: due on the advance's date unless the title has its own.
	 */
	public Titulo criarTitulos(AdiantamentoViagem vo, Titulo t, OpcoesFinanceiras op, OpcoesGerenciais opcoesGerenciais) throws ExceptionGeracaoTitulos {
		// A null title comes back as a new instance, so the returned title is the one to use.
		t = preencherTitulo(vo, t, op, vo.getDataCadastro());
		t.setObservacao("Adiantamento Viagem nr. " + vo.getIdentificador());
		return t;
	}

	/**
	 * The title of the closing of the advance: its value is the closing total, it is due on the
	 * closing date, and each expense of the closing gets its management-ledger entry.
	 */
	public Titulo criarTitulos(Double valorTotalFechamento, AdiantamentoViagem vo, Titulo t, OpcoesFinanceiras op, OpcoesGerenciais opcoesGerenciais) throws ExceptionGeracaoTitulos {
		// Without a closing date, the closing is dated on the advance's registration date.
		Date data = vo.getDataFechamento() != null ? vo.getDataFechamento() : vo.getDataCadastro();
		t = preencherTitulo(vo, t, op, data);
		// Unlike the advance title, the closing title always takes the closing date and drops any
		// due date the caller set.
		t.setDataVencimento(data);
		t.setDataVencimentoBase(data);
		t.setValor(valorTotalFechamento != null ? valorTotalFechamento : 0.0);
		t.setObservacao("Fechamento Adiantamento Viagem nr. " + vo.getIdentificador());
		// Keeps the loop below from adding to a null list when the caller's title has no entries
		// yet.
		if (t.getLancCtbGerencial() == null) {
			t.setLancCtbGerencial(new ArrayList<LancamentoCtbGerencial>());
		}
		try {
			for (FechamAdiantamentoViagem f : vo.getFechamAdiantamentoViagem()) {
				LancamentoCtbGerencial l = CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentoCteGerencial(vo, f, (short) 0);
				f.setLancamentoCtbGerencial(l);
				// Leaves out an entry the title already holds, as judged by equals, so a repeated
				// call does not list it twice.
				if (!t.getLancCtbGerencial().contains(l)) {
					t.getLancCtbGerencial().add(l);
				}
			}
		} catch (ExceptionService ex) {
			// Callers see only ExceptionGeracaoTitulos; the service failure stays as its cause.
			throw new ExceptionGeracaoTitulos(ex.getMessage(), ex);
		}
		return t;
	}

	private Titulo preencherTitulo(AdiantamentoViagem vo, Titulo t, OpcoesFinanceiras op, Date data) throws ExceptionGeracaoTitulos {
		if (t == null) {
			t = new Titulo();
		}
		// Checked before any field is set, so a failure leaves the caller's title unchanged.
		if (vo.getPlanoConta() == null) {
			throw new ExceptionGeracaoTitulos("Plano de contas contábil não foi informado.");
		}
		t.setAdiantamentoViagem(vo);
		t.setEmpresa(vo.getEmpresa());
		t.setPlanoConta(vo.getPlanoConta());
		// Payable (pagRec 0) and realised (provisao 1).
		t.setPagRec((short) 0);
		t.setProvisao((short) 1);
		t.setTipoDoc(op.getTipoDocFinanceiro());
		t.setCarteiraCobranca(op.getCarteiraCobranca());
		t.setDataCadastro(vo.getDataCadastro());
		t.setDataEmissao(data);
		t.setDataCompetencia(data);
		if (t.getDataVencimento() == null) {
			t.setDataVencimento(data);
		}
		// The base due date follows whichever due date was kept.
		t.setDataVencimentoBase(t.getDataVencimento());
		t.setNumParcTituloEstnota((short) 1);
		t.setNumeroParcelas((short) 1);
		// The caller's value is kept; only a missing one becomes 0.
		if (t.getValor() == null) {
			t.setValor(0.0);
		}
		return t;
	}
}
