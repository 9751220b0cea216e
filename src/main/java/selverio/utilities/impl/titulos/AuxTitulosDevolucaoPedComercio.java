/*
 * Builds a single advance title for a commerce order return, along with the management entry and
 * ledger batch that go with it. criarTituloCreditoAntecipadoDevolucaoPedComercio takes the person
 * and both accounts from the client of the generated own invoice. It fills the title from
 * OpcoesFinanceiras and then, if a return management account is configured, adds the management
 * entry and calls gerarLancamentosTitulos. gerarLancamentosTitulos posts the title value between
 * the client account and the advance account, and pagRec decides which side is debit.
 */
package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.DevolucaoPedComercio;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Titulo;
import selverio.utilities.CoreUtilityFactory;

public class AuxTitulosDevolucaoPedComercio {

	/**
	 * Two configuration gaps abort the whole build with a user-facing message: a client without an
	 * advance account, and an EmpresaContabilidade without a return management account.
	 */
	public Titulo criarTituloCreditoAntecipadoDevolucaoPedComercio(DevolucaoPedComercio vo, OpcoesFinanceiras op,
			EmpresaContabilidade empresaContabilidade, Short pagRec) throws ExceptionGeracaoTitulos {

		Pessoa pessoa = null;
		PlanoConta pc = null;
		PlanoConta pcAntecipacao = null;
		
		if (vo.getNotaPropriaGerada() != null) {
			pessoa = vo.getNotaPropriaGerada().getUnidadeFatCliente().getCliente().getPessoa();
			pc = vo.getNotaPropriaGerada().getUnidadeFatCliente().getCliente().getPlanoConta();
			pcAntecipacao = vo.getNotaPropriaGerada().getUnidadeFatCliente().getCliente().getPlanoContaAntecip();
			if (pcAntecipacao == null){
				throw new ExceptionGeracaoTitulos("Primeiro, cadastre o Plano de Contas de Antecipação no cadastro de Cliente!");				
			}	
		} 
		
		// All four dates are set to the current moment, so the title is due on the day it is
		// created, and the batch later takes its date from the competence date.
		short tipoPessoa = 8;
		String obs = "";
		if (pagRec.equals((short) 1)){
			obs = "Titulo antecipado (credito) para a pessoa: " + pessoa.getNome()
					+ " referente a uma devolucao de pedido comercio";
		}else{
			obs = "Titulo antecipado (debito) para a pessoa: " + pessoa.getNome()
					+ " referente a uma devolucao de pedido comercio";			
		}
		
		Titulo t = new Titulo();
		t.setAntecipado((short) 1);
		t.setPagRec(pagRec);
		t.setProvisao((short) 1);
		t.setCarteiraCobranca(op.getCarteiraCobranca());
		t.setTipoDoc(op.getTipoDocFinanceiro());
		t.setObservacao(obs);
		t.setNumeroParcelas((short) 1);
		t.setValor(vo.getValorCredito());
		
		t.setValorMultaEmbutida(0.0);
		t.setValorJurosEmbutido(0.0);
		t.setDescontoFinanceiro(0.0);
		t.setValorAdicional(0.0);
		
		t.setNumParcTituloEstnota((short) 1);
		
		t.setPessoa(pessoa);
		t.setTipoPessoa(tipoPessoa);
		t.setDataEmissao(new Date());
		t.setDataVencimento(new Date());
		t.setDataVencimentoBase(new Date());
		t.setDataCompetencia(new Date());
		t.setEmpresa(vo.getEmpresa());
		t.setDataCadastro(new Date());
		t.setPlanoConta(pc);
		
		// Interest, fine and discount percentages are copied from OpcoesFinanceiras only when
		// pagRec is 1. Otherwise they keep whatever default Titulo gives them.
		if (t.getPagRec() == 1) {
			t.setPercJurosMes(op.getPercJurosMes());
			t.setPercMulta(op.getPercMulta());
			t.setPercDescontoMes(op.getPercDescMes());
		}
		
		if (empresaContabilidade.getPlanoDevGerencial() != null) {
			t.getLancCtbGerencial().add(
							CoreUtilityFactory
									.getUtilityLancamentosGerenciais()
									.criarLancamentoGerencialDevolucaoPedComercio(
											t.getValor(),
											empresaContabilidade.getPlanoDevGerencial(), null, vo, vo.getEmpresa(),
											t.getDataVencimento(), pessoa));
			
			// Receives the same person and accounts read from the client above, so the title and
			// its ledger entry refer to one account pair.
			t.setLoteAdLancamentos(gerarLancamentosTitulos(t,vo,pc,pcAntecipacao,pessoa));
		} else {
			throw new ExceptionGeracaoTitulos(
							"Primeiro, cadastre o Plano de Contas Gerencial para Devolução em Empresa Contabilidade!");
		}
		return t;
	}

	/**
	 * Reuses the batch already on the title if there is one, but always discards its previous
	 * entries. The result holds exactly one entry for the full title value.
	 */
	public LoteContabil gerarLancamentosTitulos(Titulo vo, DevolucaoPedComercio devolucaoPedComercio, PlanoConta pcClienteFornecedor, PlanoConta pcAntecipacao, Pessoa pessoa){

		LoteContabil lote = vo.getLoteAdLancamentos();

		/*Caso não tenha personalização de lançamentos contabeis*/
		if (lote == null){
			lote = new LoteContabil();
			lote.setLancamentos(new ArrayList<Lancamento>());
		}
		else{
			lote.setLancamentos(new ArrayList<Lancamento>());
		}

		lote.setDataCadastro(new Date());
		lote.setEmpresa(vo.getEmpresa());
		// Depends on the title already having an empresa with loaded company data; both are read
		// through the batch right after being set.
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		lote.setDataLote(vo.getDataCompetencia());

		Lancamento l = new Lancamento();
		l.setDataCadastro(new Date());
		
		// With pagRec 1, the entry credits the client or supplier account and debits the advance
		// account. Any other value swaps the two sides.
		if (vo.getPagRec().equals((short) 1)){
			l.setPlanoContaCred(pcClienteFornecedor);
			l.setPlanoContaDeb(pcAntecipacao);
			l.setHistorico("Lancamento Adicional de Credito gerado pela devolucao da pessoa: " + pessoa.getNome());
		}else{
			l.setPlanoContaCred(pcAntecipacao);
			l.setPlanoContaDeb(pcClienteFornecedor);
			l.setHistorico("Lancamento Adicional de Debito gerado pela devolucao da pessoa: " + pessoa.getNome());
		}

		l.setGerado((short) 0);
		l.setValor(vo.getValor());
		l.setLoteContabil(lote);
		// Has to run after setLoteContabil and after the batch date is set, because the entry date
		// is read back through the batch.
		l.setDataLancamento(l.getLoteContabil().getDataLote());

		List<Lancamento> lanc = new ArrayList<Lancamento>();
		lanc.add(l);
		lote.setLancamentos(lanc);

		return lote;
	}
	
}
