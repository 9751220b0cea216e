/*
 * Builds one extra receivable title for a CNAB return whose paid value exceeds the given title's
 * current balance. It copies customer, company, plan, document type and due date from that title
 * and dates it now. It carries one management accounting entry for the same value, dated at the
 * title's due date and posted to the company's plan for anticipated titles.
 */
package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.Titulo;
import selverio.service.impl.financeiro.cnabnovo.model.RetornoRecebimentoCnab;

class AuxRetornoCnabTituloAntecipado {

	public Titulo criarTitulos(RetornoRecebimentoCnab retornoRecebimentoCnab, EmpresaFinanceiro empresaFinanceiro, Titulo titulo) {		
				
		Titulo t = new Titulo();	
		
		t.setCarteiraCobranca(titulo.getCarteiraCobranca());
		
		t.setDataCadastro(new Date());
		
		t.setDataCompetencia(new Date());
		
		t.setDataEmissao(new Date());
		
		t.setDataVencimento(titulo.getDataVencimento());
		
		t.setDataVencimentoBase(titulo.getDataVencimento());
		
		t.setEmpresa(titulo.getEmpresa());
		
		t.setNumParcTituloEstnota(Short.parseShort("1"));
		
		t.setObservacao("Titulo antecipado por retorno de cnab: " + titulo.getObservacao());
		
		t.setPagRec((short)1);
		
		t.setPessoa(titulo.getPessoa());
		
		t.setPlanoConta(titulo.getPlanoConta());
		
		t.setProvisao((short)1);
		
		t.setTipoDoc(titulo.getTipoDoc());
		
		t.setTipoPessoa((short)8);
		
		// The amount is the excess paid; e.g. a payment of 120 against a balance of 100 gives 20,
		// while a payment at or below the balance gives zero or a negative value.
		t.setValor(retornoRecebimentoCnab.getValorBaixa() - retornoRecebimentoCnab.getSaldoAtualTitulo());
		
		t.setAntecipado((short)1);
		
		List lista = new ArrayList();
		
		LancamentoCtbGerencial l = new LancamentoCtbGerencial();
		
		l.setDataCadastro(t.getDataCadastro());
		
		l.setDataPrevista(t.getDataVencimento());
		
		l.setDebCred((short)1);
		
		l.setProvRealizado(t.getProvisao());
		
		l.setEmpresa(t.getEmpresa());
		
		l.setGerado((short)1);
		
		// The source title must have a person, since its name goes into the history text.
		l.setHistorico("Lanc. do Titulo referente a Retorno de CNAB Antecipado: " + t.getPessoa().getNome());
		
		l.setPlanoContaGerencial(empresaFinanceiro.getPlanoGerencialTituloAntecipado());
		
		l.setValor(t.getValor());
		
		l.setTipoLancamento((short)0);
		
		lista.add(l);
		
		t.setLancCtbGerencial(lista);
		
		return t;
	}

}
