/*
 * Builds single-installment provisional titles (Titulo) for a sales or purchase return, plus a
 * separate accounting batch for advance-credit titles. Both title builders take the counterpart
 * person and chart account from the client of the generated own invoice when it is present.
 * Otherwise they take them from the supplier of the generated third-party invoice. Each builder
 * attaches one management accounting entry from the company's return management plan and throws
 * ExceptionGeracaoTitulos when that plan is missing. gerarLancamentosTitulos then pairs the client
 * or supplier account with an advance account, choosing debit and credit by pagRec.
 */
package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.DevolucaoVendas;
import selverio.model.vo.DevolucaoVendasNFPropria;
import selverio.model.vo.DevolucaoVendasNFTerceiros;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Titulo;
import selverio.utilities.CoreUtilityFactory;

public class AuxTitulosDevolucaoVendas {
	
	/**
	 * Metodo tem o objetivo criar o titulo a pagar ou receber por devolucao de venda (ou compras)
	 */
	public Titulo criarTituloDevolvido(DevolucaoVendas vo, OpcoesFinanceiras op, Date dataVencimento, EmpresaContabilidade empresaContabilidade, Short pagRec) throws ExceptionGeracaoTitulos{
		Pessoa pessoa = null;
		PlanoConta pc;
		// The else branch dereferences getNotaTerceirosGerada without a check, so one of the two
		// generated invoices must be present or a NullPointerException follows.
		if(vo.getNotaPropriaGerada()!= null){
			pessoa = vo.getNotaPropriaGerada().getUnidadeFatCliente().getCliente().getPessoa();
			pc = vo.getNotaPropriaGerada().getUnidadeFatCliente().getCliente().getPlanoConta();
		}else{
			pessoa = vo.getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor().getPessoa();
			pc = vo.getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor().getPlanoConta();
			
		}
		short tipoPessoa = 8;
		String obs = "";
		// pagRec 0 produces the payable wording and any other value the receivable wording; the
		// observation is free text only and drives no logic.
		if(pagRec.equals((short) 0))
			obs = "Titulo a ser pago (devolucao de venda)"+" para a pessoa: "+pessoa.getNome();
		else
			obs = "Titulo a ser recebido (devolucao de compra)"+" para a pessoa: "+pessoa.getNome();
					
		Titulo t = new Titulo();		
		
		t.setPagRec(pagRec);
		t.setProvisao((short) 1);
		t.setCarteiraCobranca(op.getCarteiraCobranca());
		t.setTipoDoc(op.getTipoDocFinanceiro());
		t.setObservacao(obs);		
		// The title is always one installment with zero embedded fine, interest, financial
		// discount and additional value; only the receivable branch below replaces the
		// percentages.
		t.setNumeroParcelas(new Short("1"));
		t.setValor(vo.getValorDevolver());
		t.setValorMultaEmbutida(0.0);
		t.setValorJurosEmbutido(0.0);
		t.setPercMulta(0.0);
		t.setPercJurosMes(0.0);
		t.setDescontoFinanceiro(0.0);
		t.setValorAdicional(0.0);
		t.setNumParcTituloEstnota(new Short("1"));
		
		t.setPessoa(pessoa);
		t.setTipoPessoa(tipoPessoa);
		// Emission, competence and registration use the current time, while both due dates come
		// from the caller's dataVencimento.
		t.setDataEmissao(new Date());
		t.setDataVencimento(dataVencimento);
		t.setDataVencimentoBase(dataVencimento);
		t.setDataCompetencia(new Date());
		t.setEmpresa(vo.getEmpresa());
		t.setDataCadastro(new Date());
		t.setPlanoConta(pc);
		
		// Only pagRec 1 copies monthly interest, fine and monthly discount from the financial
		// options, overwriting the zero percentages set above.
		if(t.getPagRec().shortValue() == 1){
			t.setPercJurosMes(op.getPercJurosMes());
			t.setPercMulta(op.getPercMulta());
			t.setPercDescontoMes(op.getPercDescMes());
		}
		
		// The management entry uses the title value and the caller's due date. When the plan is
		// null the exception is thrown after the title is built, so no partial title escapes to
		// the caller.
		if(empresaContabilidade.getPlanoDevGerencial()!=null){			
			t.getLancCtbGerencial().add(CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentoGerencialDevolucaoVendas(t.getValor(), empresaContabilidade.getPlanoDevGerencial(), null, vo, vo.getEmpresa(), dataVencimento, pessoa));
		}else{
			throw new ExceptionGeracaoTitulos("Primeiro, cadastre o Plano de Contas Gerencial para Devolução em Empresa Contabilidade!");
		}
		
		return t;
	}
	
	/**
	 * Builds an advance title worth getValorCredito, due at creation time, with the same
	 * counterpart rules and management entry as criarTituloDevolvido.
	 */
	public Titulo criarTituloCreditoAntecipadoDevolucaoVendas(DevolucaoVendas vo, OpcoesFinanceiras op, EmpresaContabilidade empresaContabilidade,Short pagRec) throws ExceptionGeracaoTitulos{
		Pessoa pessoa = null;
		PlanoConta pc;
		PlanoConta pcAntecipacao;
		if(vo.getNotaPropriaGerada()!= null){
			pessoa = vo.getNotaPropriaGerada().getUnidadeFatCliente().getCliente().getPessoa();
			pc = vo.getNotaPropriaGerada().getUnidadeFatCliente().getCliente().getPlanoConta();
		}else{
			pessoa = vo.getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor().getPessoa();
			pc = vo.getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor().getPlanoConta();
			pcAntecipacao = vo.getNotaTerceirosGerada().getUnidadeFatFornecedor().getFornecedor().getPlanoContaAntecip();			
			// Only the supplier path requires the advance account; the own-invoice path never
			// checks for one.
			if(pcAntecipacao == null){
				throw new ExceptionGeracaoTitulos("Primeiro, cadastre o Plano de Contas de Antecipação no cadastro de Fornecedor!");
			}
		}
		short tipoPessoa = 8;
		String obs = "";
		// pagRec 1 gives the credit wording and any other value the debit wording.
		if(pagRec.equals((short) 1))
			obs = getObservacaoTituloAntecipado(vo,pessoa,(short) 1);
		else
			obs = getObservacaoTituloAntecipado(vo,pessoa,(short) 0);
					
		Titulo t = new Titulo();		
		// Unlike criarTituloDevolvido, percMulta and percJurosMes are not zeroed here; they are
		// set only in the pagRec 1 branch below.
		t.setAntecipado((short) 1);
		t.setPagRec(pagRec);
		t.setProvisao((short) 1);
		t.setCarteiraCobranca(op.getCarteiraCobranca());
		t.setTipoDoc(op.getTipoDocFinanceiro());
		t.setObservacao(obs);		
		t.setNumeroParcelas(new Short("1"));
		t.setValor(vo.getValorCredito());
		t.setValorMultaEmbutida(0.0);
		t.setValorJurosEmbutido(0.0);
		
		t.setDescontoFinanceiro(0.0);
		t.setValorAdicional(0.0);
		t.setNumParcTituloEstnota(new Short("1"));
		
		t.setPessoa(pessoa);
		t.setTipoPessoa(tipoPessoa);
		t.setDataEmissao(new Date());
		// Due date, base due date and the other dates come from separate new Date() calls, so they
		// can differ by a few milliseconds.
		t.setDataVencimento(new Date());
		t.setDataVencimentoBase(new Date());
		t.setDataCompetencia(new Date());
		t.setEmpresa(vo.getEmpresa());
		t.setDataCadastro(new Date());
		t.setPlanoConta(pc);
		
		if(t.getPagRec().shortValue() == 1){
			t.setPercJurosMes(op.getPercJurosMes());
			t.setPercMulta(op.getPercMulta());
			t.setPercDescontoMes(op.getPercDescMes());
		}
		
		if(empresaContabilidade.getPlanoDevGerencial()!=null){
			// The entry is dated with the title's due date, which here is the moment of creation.
			t.getLancCtbGerencial().add(CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentoGerencialDevolucaoVendas(t.getValor(), empresaContabilidade.getPlanoDevGerencial(), null, vo, vo.getEmpresa(), t.getDataVencimento(), pessoa));
		}else{
			throw new ExceptionGeracaoTitulos("Primeiro, cadastre o Plano de Contas Gerencial para Devolução em Empresa Contabilidade!");
		}
		
		return t;
	}

	
	/**
	 * Reuses the title's additional-entries batch or creates one, and discards its previous
	 * entries. It fills the batch with exactly one entry of the title's value and returns it
	 * without storing it back on the title.
	 */
	public LoteContabil gerarLancamentosTitulos(Titulo vo, DevolucaoVendas devolucaoVendas, PlanoConta pcClienteFornecedor, PlanoConta pcAntecipacao, Pessoa pessoa) {
		LoteContabil lote = vo.getLoteAdLancamentos();
		if (lote==null){
			lote = new LoteContabil();
			lote.setLancamentos(new ArrayList<Lancamento>());
		}else{
			lote.setLancamentos(new ArrayList<Lancamento>());
		}
		lote.setDataCadastro(new Date());
		lote.setEmpresa(vo.getEmpresa());
		// Requires the title's company and its EmpresaDados to be non-null; the cost center is
		// taken from there.
		lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
		lote.setIndicador(0);
		lote.setDataLote(vo.getDataCompetencia()); 
			
		Lancamento l = new Lancamento();
		l.setDataCadastro(new Date());
		
		// For pagRec 1 the client or supplier account is credited and the advance account debited;
		// for any other value the two are swapped.
		if (vo.getPagRec().equals((short) 1)){
			l.setPlanoContaCred(pcClienteFornecedor);
			l.setPlanoContaDeb(pcAntecipacao);
			l.setHistorico("Lancamento Adicional de Credito gerado pela devolucao da pessoa: "+pessoa.getNome());
		}else{
			l.setPlanoContaCred(pcAntecipacao);
			l.setPlanoContaDeb(pcClienteFornecedor);
			l.setHistorico("Lancamento Adicional de Debito gerado pela devolucao da pessoa: "+pessoa.getNome());
		}
		l.setGerado((short) 0);
		l.setValor(vo.getValor());
		l.setLoteContabil(lote);
		// The entry date equals the batch date, which is the title's competence date.
		l.setDataLancamento(l.getLoteContabil().getDataLote());
		
		List lanc = new ArrayList();
		lanc.add(l);
		lote.setLancamentos(lanc);
		
		return lote;
	}
	
	
	/**
	 * Builds the advance title observation. Example: pagRec 1, person N, generated third-party
	 * note 123 and own notes 10 and 11 give "Titulo antecipado (credito) para a pessoa: N. NF
	 * Terceiros gerada: 123. Notas Proprias Devolvidas: 10, 11."
	 */
	private String getObservacaoTituloAntecipado(DevolucaoVendas vo, Pessoa pessoa, Short pagRec){
		StringBuilder sb = new StringBuilder();
		if(pagRec.equals((short) 1))
			sb.append("Titulo antecipado (credito)");
		else
			sb.append("Titulo antecipado (debito)");
		
		sb.append(" para a pessoa: ");
		sb.append(pessoa.getNome());
		// The generated third-party number is appended only when both the invoice and its number
		// are non-null.
		if(vo.getNotaTerceirosGerada()!=null && vo.getNotaTerceirosGerada().getNumeroNota()!=null){
			sb.append(". NF Terceiros gerada: ");
			sb.append(vo.getNotaTerceirosGerada().getNumeroNota().toString());
		}
		if(vo.getNotasPropriaDevolvida()!=null && !vo.getNotasPropriaDevolvida().isEmpty()){
			sb.append(". Notas Proprias Devolvidas: ");
			// count is compared with the list size so that the last number ends with a period and
			// the earlier ones with a comma.
			int count = 1;
			for(DevolucaoVendasNFPropria n: vo.getNotasPropriaDevolvida()){
				
				sb.append(n.getNotaFiscalPropria().getNumeroNota().toString());
				if(count==vo.getNotasPropriaDevolvida().size())
					sb.append(".");
				else
					sb.append(", ");
				count++;
			}
		}
		
		if(vo.getNotasTerceirosDevolvida()!=null && !vo.getNotasTerceirosDevolvida().isEmpty()){
			sb.append(". Notas Terceiros Devolvidas: ");
			// Same separator rule as for own notes, applied to the returned third-party notes.
			int count = 1;
			for(DevolucaoVendasNFTerceiros n: vo.getNotasTerceirosDevolvida()){
				
				sb.append(n.getNotaFiscalTerceiros().getNumeroNota().toString());
				if(count==vo.getNotasTerceirosDevolvida().size())
					sb.append(".");
				else
					sb.append(", ");
				count++;
			}
		}
		
		return sb.toString();
	}
}
