/*
 * Fills the title that records a returned, uncompensated third-party cheque, using the
 * compensation record, its cheque and the financial options. A title already attached to the
 * compensation is reused and overwritten; otherwise a new one is created. One
 * management-accounting entry and one representative link are attached, and title and compensation
 * are then linked to each other.
 */
package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.model.vo.CompensacaoChequeTerceiros;
import selverio.model.vo.Empresa;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.PlanoContaGerencial;
import selverio.model.vo.Titulo;
import selverio.model.vo.TituloRepresentante;

class AuxGeraTituloChequeTerceiros {

	public void criarTituloDevolucaoCheque(CompensacaoChequeTerceiros vo, PlanoContaGerencial pcGer, Empresa emp, OpcoesFinanceiras op) {
		// Reusing the attached title keeps the same object, so the caller's reference to it sees
		// every change made below.
		Titulo t = vo.getTitulo();
		if (t == null)
			t = new Titulo();
		t.setCompensacaoChequeTerceiros(vo);
		t.setCarteiraCobranca(op.getCarteiraCobranca());
		t.setDataCadastro(new Date());
		t.setDataCompetencia(vo.getDataCompensacao());
		t.setDataEmissao(vo.getDataCompensacao());
		// Due dates come from the cheque, while the issue and competence dates use the
		// compensation date.
		t.setDataVencimento(vo.getCheque().getDataVencimento());
		t.setDataVencimentoBase(vo.getCheque().getDataVencimento());
		t.setEmpresa(emp);
		t.setNumParcTituloEstnota(Short.parseShort("1"));
		t.setObservacao("Devolucao cheque nao compensado: " + vo.getCheque().getNumero());
		t.setPagRec((short) 1);
		t.setPessoa(vo.getCheque().getPessoa());
		t.setPlanoConta(vo.getPlanoConta());
		t.setProvisao((short) 1);
		t.setTipoDoc(op.getTipoDocFinanceiro());
		t.setTipoPessoa((short) 8);
		t.setValor(vo.getCheque().getValor());
		// These new lists replace any entries and representatives that a reused title carried
		// before.
		List lista = new ArrayList();

		LancamentoCtbGerencial l = new LancamentoCtbGerencial();
		// The entry copies date, provision flag, company and value from the title, so the title
		// setters above must run first.
		l.setDataCadastro(t.getDataCadastro());
		l.setDataPrevista(t.getDataVencimento());
		l.setDebCred((short) 0);
		l.setProvRealizado(t.getProvisao());
		l.setEmpresa(t.getEmpresa());
		l.setGerado((short) 1);
		// The cheque's person is dereferenced here and must not be null.
		l.setHistorico("Devolucao cheque nao compensado: " + t.getPessoa().getNome());
		l.setPlanoContaGerencial(pcGer);
		l.setValor(t.getValor());
		l.setTipoLancamento((short) 0);
		lista.add(l);

		TituloRepresentante tr = new TituloRepresentante();
		// Percentage and base are both zero, so the representative is linked without any
		// commission.
		tr.setPercComissao(0.0);
		tr.setVrBCComissao(0.0);
		tr.setRepresentante(vo.getCheque().getRepresentante());
		tr.setTitulo(t);
		List aux = new ArrayList();
		aux.add(tr);

		t.setRepresentantes(aux);
		t.setLancCtbGerencial(lista);
		t.setCompensacaoChequeTerceiros(vo);
		vo.setTitulo(t);
	}

}
