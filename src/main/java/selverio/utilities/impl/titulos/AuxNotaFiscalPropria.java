/*
 * Builds the instalment titles for an own-issued invoice and checks stored titles against that
 * invoice's total. criarTitulos sums item values with getValorTotal, nets out withheld taxes and
 * the ICMS ST refund, and has AuxTitulos split the result by the payment condition. It then links
 * each title to the invoice, rebuilds the representative commission base, moves the ICMS ST amount
 * onto the first instalment and creates managerial entries. When the payment method takes over the
 * title's party, it also attaches a transfer lot to each title. validarValoresTitulos reuses
 * getValorTotal and getValorTotalImpRetido, so generation and validation net the total the same
 * way.
 */
package selverio.utilities.impl.titulos;

import contatocore.util.ContatoFormatUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionService;
import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.EmpresaFinanceiro;
import selverio.model.vo.Expedicao;
import selverio.model.vo.ItemNotaFiscalPropria;
import selverio.model.vo.Lancamento;
import selverio.model.vo.LoteContabil;
import selverio.model.vo.MeioPagamento;
import selverio.model.vo.NotaFiscalPropria;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Representante;
import selverio.model.vo.Titulo;
import selverio.model.vo.TituloRepresentante;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.utilities.CoreUtilityFactory;

class AuxNotaFiscalPropria {
	
	/**
	 * Returns an empty list when the rounded item total is zero. Otherwise the titles come back
	 * with final values after the ICMS ST shift, commission data and, when needed, a transfer lot.
	 * Representative errors are rethrown as ExceptionGeracaoTitulos.
	 */
	List criarTitulos(NotaFiscalPropria vo, OpcoesFinanceiras op , EmpresaFinanceiro empresaFinanceiro, EmpresaContabilidade empresaContabil) throws ExceptionGeracaoTitulos{
		
		HashMap h = getValorTotal(vo.getItensNotaPropria());
		
		Double valorTotalNota = ContatoFormatUtil.arrredondarNumero((Double) h.get("valorTotal"),2);
		Double valorIcmsST = ContatoFormatUtil.arrredondarNumero((Double)h.get("valorICMSST"),2);
		Double valorIcmsStDev = ContatoFormatUtil.arrredondarNumero((Double)h.get("valorIcmsStDev"),2);
		
		// Comparing a Double with the int 0 unboxes it, so a rounded total of 0.00 stops here
		// before any customer or payment-condition lookup.
		if(valorTotalNota == 0)
			return new ArrayList();
		
		List<Titulo>  titulos = new ArrayList<>();			
		
		Pessoa pessoa = vo.getUnidadeFatCliente().getCliente().getPessoa();
		PlanoConta pc = vo.getUnidadeFatCliente().getCliente().getPlanoConta();
		
		// When the payment method's flag equals 1, the titles are raised against the payment
		// method's person and chart account instead of the customer's.
		// atualizarTitulosPorMeioPagamento checks the same condition at the end.
		if(vo.getMeioPagamento() != null && vo.getMeioPagamento().getAlterarPessoaTitulo().equals((short) 1)){
			pessoa = vo.getMeioPagamento().getPessoa();
			pc = vo.getMeioPagamento().getPlanoConta();
		}
		
		short tipoPessoa = 1;
		short tipoTitulo = getTipoTituloNotaPropria(vo);

		// ICMS ST is not subtracted here. Example: total 1000.00, withheld 50.00 and ST refund
		// 10.00 give 940.00 to split into instalments.
		valorTotalNota = valorTotalNota - getValorTotalImpRetido(vo) - valorIcmsStDev;
		
		String obs = "Nota Fiscal Propria: "+ pessoa.toString();
		
		if(vo.getCondicaoPagamento().getCondMutante() != null && vo.getCondicaoPagamento().getCondMutante() == 1){
			titulos =  new AuxTitulos().getTitulosMutanteInternal(vo.getCondicaoPagamento(), pessoa, valorTotalNota, pc, 0.0, vo.getParcelas(), tipoPessoa, tipoTitulo, (short)1, vo.getDataEmissaoNota(), obs, vo.getDataEmissaoNota(), vo.getDataEntradaSaida(), vo.getDataCadastro(), vo.getDataEmissaoNota(), vo.getEmpresa(), op);						
		}else{
			titulos =  new AuxTitulos().getTitulosNaoMutanteInternal(vo.getCondicaoPagamento(), pessoa, valorTotalNota, pc, 0.0, tipoPessoa, tipoTitulo, (short)1, vo.getDataEmissaoNota(), obs, vo.getDataEmissaoNota(), vo.getDataEmissaoNota(), vo.getDataCadastro(), vo.getDataEmissaoNota(), vo.getEmpresa(), op);						
		}
		
		for(Titulo t : titulos){
			t.setNotaFiscalPropria(vo);
		}
		
		try {
			verificarSetarRepTitulos(vo, titulos);
		} catch (ExceptionService e) {
			throw new ExceptionGeracaoTitulos("Erro ao atualizar os títulos dos representantes.", e);
		}
		
		
		if (!titulos.isEmpty()) {
			// Each title loses an equal share of ICMS ST and the first gains the whole amount, so
			// the sum of titles is unchanged. Example: ST 100.00 over 3 titles gives a share of
			// 33.33; the first becomes +66.67, the second -33.33, and the last -33.34 after the
			// 0.01 difference.
			double subtrai = ContatoFormatUtil.arrredondarNumero(valorIcmsST / titulos.size(), 2);
			double totalSubtrai = 0.0;
			for (int i = 0; i < titulos.size(); i++) {
				Titulo t = titulos.get(i);

				if (i == 0) {
					t.setValor(t.getValor() + valorIcmsST);
				}

				totalSubtrai += subtrai;
				if (i == titulos.size() - 1) {
					// The difference absorbs the rounding of the share, so the subtractions add up
					// to the whole ICMS ST amount.
					double diferenca = ContatoFormatUtil.arrredondarNumero(valorIcmsST - totalSubtrai, 2);
					t.setValor(t.getValor() - subtrai - diferenca);
				} else {
					t.setValor(t.getValor() - subtrai);
				}
			}
		}
		
		CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencialNotaPropria(vo.getItensNotaPropria(), titulos, op.getEmpresa(), empresaFinanceiro.getPlanoGerencialDescontoNaoDest(), empresaFinanceiro.getPlanoGerencialFreteNaoDest(), empresaFinanceiro.getPlanoGerencialSeguroNaoDest(), empresaFinanceiro.getPlanoGerencialDespAcessNaoDest());

		// Runs last, so each transfer entry copies the title value after the ICMS ST adjustment.
		atualizarTitulosPorMeioPagamento(vo, titulos);
		
		return titulos;
	}
	
	/**
	 * Only items whose gerarFinanceiro equals 1 are summed. The map holds the totals under the
	 * keys valorTotal, valorDesconto, valorICMSST, valorICMSDispensado and valorIcmsStDev, and
	 * callers read them by those names.
	 */
	@SuppressWarnings({ "rawtypes" })
	HashMap getValorTotal(List itens) {
		HashMap h = new HashMap();
		Double valor = 0.0;
		Double valorDesconto = 0.0;
		Double valorIcmsSt = 0.0;
		Double valorIcmsStDev = 0.0;
		Double valorIcmsDisp = 0.0;
		for (Object o : itens) {
			ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
			if (i.getGerarFinanceiro() == 1) {
				valor += i.getItemNotaLivroFiscal().getValorTotal();
				valorDesconto += i.getValorDesconto();

				if (i.getItemNotaLivroFiscal().getVrDevICMSST() != null)
					valorIcmsStDev += i.getItemNotaLivroFiscal().getVrDevICMSST();

				if (i.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto() != null && i.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1))
					valorIcmsDisp += i.getItemNotaLivroFiscal().getVrICMSDispensado();

				// If the running total is still zero after adding this item's book value, the
				// item's product value is used instead. Example: the first item has book value 0
				// and product value 50, so the total becomes 50.
				if (valor == 0.0)
					valor = i.getVrProduto();

				// ICMS ST is accumulated only when the flag is set and differs from 1; a null flag
				// leaves the item out.
				if (i.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente() != null && i.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente() != 1)
					valorIcmsSt += i.getItemNotaLivroFiscal().getVrIcmsSt();
			}
		}
		h.put("valorTotal", valor);
		h.put("valorDesconto", valorDesconto);
		h.put("valorICMSST", valorIcmsSt);
		h.put("valorICMSDispensado", valorIcmsDisp);
		h.put("valorIcmsStDev", valorIcmsStDev);
		return h;
	}
	
	public void verificarSetarRepTitulos(NotaFiscalPropria vo, List titulos) throws ExceptionService {
		// All commission work happens in calculaBCComissaoRepresentante.
		calculaBCComissaoRepresentante(titulos, vo);
		
	}
	
	/**
	 * Passes the expedition to the order service under the attribute "expedicao" and casts the
	 * result of "findDadosComissaoRep" to a HashMap.
	 */
	public static HashMap findDadosComissaoRepPedido(Expedicao vo) throws ExceptionService{
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("expedicao", vo);
		return (HashMap) CoreServiceFactory.getServicePedido().execute(r, "findDadosComissaoRep");
		
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void calculaBCComissaoRepresentante(List titulos, NotaFiscalPropria vo) {
		// Existing representative links are cleared first, so regenerating titles does not add
		// them a second time.
		for (int i=0;i < titulos.size();i++) { 
		 	Titulo t = (Titulo) titulos.get(i);
		 	if (t.getRepresentantes() != null) {
		 		t.getRepresentantes().clear();
		 	}
		}
		 	
		if (vo.getNaturezaOperacao().getGerarComissaoRep() != null  && (vo.getNaturezaOperacao().getGerarComissaoRep() == 1)) {
		
			Integer numParcelas = titulos.size();
			Double valorAcumulado = 0.0;	
			
			HashMap h = getPercentualComissaoItensNota(vo.getItensNotaPropria());
			
			Double vrTotal = (Double) h.get("vrTotal");
			
			// One representative serves every title: the one from the last item read in
			// getPercentualComissaoItensNota.
			Double percComissao = (Double) h.get("percComissao");
			Representante representante = (Representante) h.get("representante");
		
			// Example: a base of 100.00 over 3 titles gives 33.33 each; the last gets 33.33 +
			// (100.00 - 99.99) = 33.34. With no titles the divisor becomes 1 and the loop does not
			// run.
			Double valorRateioBC = ContatoFormatUtil.arrredondarNumero(vrTotal / (numParcelas > 0 ? numParcelas : 1), 2);
			
			for (int i =0; i < titulos.size(); i++) {								
								
				valorAcumulado = valorAcumulado + valorRateioBC;						
												 		
			 	if (i == titulos.size()-1) {
			 		Titulo t = (Titulo) titulos.get(i);
			 		t.getRepresentantes().addAll(this.getTituloRepresentante(representante, t, percComissao, ContatoFormatUtil.arrredondarNumero(valorRateioBC + (vrTotal - valorAcumulado),2)));
			 	} else {
			 		Titulo t = (Titulo) titulos.get(i);
			 		t.getRepresentantes().addAll(this.getTituloRepresentante(representante, t, percComissao, valorRateioBC));
			 	}						 		
				
			}
		}
	}
	
	private short getTipoTituloNotaPropria(NotaFiscalPropria vo) {
		if(vo.getNaturezaOperacao().getEntradaSaida().equals((short) 0) || (vo.getNaturezaOperacao().getEntradaSaida().equals((short) 2))) {
			return ((short)0);
		} else {		
			return ((short)1); 
		}		
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private HashMap getPercentualComissaoItensNota(List<ItemNotaFiscalPropria> itensNotaPropria) {
		 
		Double valorTotalComissao = 0.0;
		Double valorTotalItens = 0.0;
		
		Double percComissao = 0.0;
		Double valor = 0.0;
		Representante rep = null;
		
		for (ItemNotaFiscalPropria i : itensNotaPropria) {
			
			// The item's commissionable value is product plus service minus discount, reduced
			// further below by any non-itemised insurance, freight and accessory expenses.
			valor = i.getVrProduto() + i.getVrServico() - i.getValorDesconto();
						
			if(i.getVrDescontoNaoDest() != null) {
			}
			
			if(i.getVrSeguroNaoDest() != null) {
				valor = valor - i.getVrSeguroNaoDest();
			}
			
			if(i.getVrFreteNaoDest() != null) {
				valor = valor - i.getVrFreteNaoDest();
			}
			
			if(i.getVrDespAcessoriaNaoDest() != null) {
				valor = valor - i.getVrDespAcessoriaNaoDest();
			}
			
					
			valorTotalComissao = valorTotalComissao + ContatoFormatUtil.arrredondarNumero((valor * i.getPercComissao()) / 100 , 4);					
			valorTotalItens = valorTotalItens + valor;
						
			rep = i.getRepresentante();			
		}
		
		percComissao = ContatoFormatUtil.arrredondarNumero((valorTotalComissao *100) / valorTotalItens, 4);			
		
		HashMap h =  new HashMap();
		
		h.put("percComissao", percComissao);
		h.put("vrTotal", valorTotalItens);		
		h.put("representante", rep);
		
		return h;
		
	}		
	
	/**
	 * A percentage or base that is null or not positive is left unset on the link, not stored as
	 * zero.
	 */
	private List<TituloRepresentante> getTituloRepresentante(Representante representante, Titulo titulo, Double percentual, Double vrBaseCalculoPercentual) {
		List<TituloRepresentante> lista = new ArrayList<TituloRepresentante>();
		
		TituloRepresentante t = new TituloRepresentante();
		t.setRepresentante(representante);
		t.setTitulo(titulo);
		
		if (percentual != null && percentual > 0) {
			t.setPercComissao(percentual);
		} 
		
		if (vrBaseCalculoPercentual != null && vrBaseCalculoPercentual > 0) {
			t.setVrBCComissao(vrBaseCalculoPercentual);			
		}
		
		lista.add(t);
		
		return lista;
	}
	
	/**
	 * Sums the withheld amounts over every item. ISS counts only when the fiscal model marks it
	 * retained (1), and "outros" only when the operation's EntradaSaida is 1. The other listed
	 * taxes are always added.
	 */
	Double getValorTotalImpRetido(NotaFiscalPropria vo) {
		
		double vrTotalRetido = 0;
		for(Object o: vo.getItensNotaPropria()){
			ItemNotaFiscalPropria in = (ItemNotaFiscalPropria) o;
			if(in.getModeloFiscal().getIssRetido().equals((short) 1))
				vrTotalRetido+=in.getItemNotaLivroFiscal().getVrIss();
			
			vrTotalRetido+=in.getItemNotaLivroFiscal().getVrInss();
			vrTotalRetido+=in.getItemNotaLivroFiscal().getVrIrrf();
			vrTotalRetido+=in.getItemNotaLivroFiscal().getVrLei10833();
			vrTotalRetido+=in.getItemNotaLivroFiscal().getVrFunrural();
			
			if(vo.getNaturezaOperacao().getEntradaSaida().equals((short) 1))
				vrTotalRetido+=in.getItemNotaLivroFiscal().getVrOutros();
			
			vrTotalRetido+=in.getItemNotaLivroFiscal().getVrPisSt();
			vrTotalRetido+=in.getItemNotaLivroFiscal().getVrCofinsSt();
			vrTotalRetido+=in.getItemNotaLivroFiscal().getVrContSoc();
			vrTotalRetido+=in.getItemNotaLivroFiscal().getValorSestSenat();
		}
		return vrTotalRetido;
		
	}

		/**
		 * Compares the stored titles with the invoice total net of withheld taxes. The ICMS ST
		 * refund is subtracted as well. A difference above 0.20 in either direction is rejected.
		 * Without titles, nothing is checked.
		 */
		void validarValoresTitulos(NotaFiscalPropria vo) throws ExceptionValidation{

			// Uses the same item totals as criarTitulos, so both methods net the invoice total the
			// same way.
			HashMap h =  getValorTotal(vo.getItensNotaPropria());

			Double valorTotalNota = ( Double) h.get("valorTotal");
			valorTotalNota = valorTotalNota - getValorTotalImpRetido(vo) - (Double) h.get("valorIcmsStDev");
			Double valorTitulos = 0.0;
			
			if(vo.getTitulos()==null || vo.getTitulos().isEmpty())
				return;
					
			for(Object o : vo.getTitulos()){
				Titulo t = (Titulo) o;
				valorTitulos+= t.getValor();
			}
			// Both sides are rounded to 2 decimals before subtracting, so the tolerance applies to
			// cent values. Example: titles of 940.15 against a total of 940.00 pass, 940.21 fails,
			// and a difference of exactly 0.20 passes.
			BigDecimal bd = new BigDecimal(valorTitulos);
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN);
			valorTitulos = bd.doubleValue();

			bd = new BigDecimal(valorTotalNota);
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_DOWN);
			valorTotalNota = bd.doubleValue();

			
			Double diferenca = valorTitulos - valorTotalNota;
			diferenca = ContatoFormatUtil.arrredondarNumero(diferenca,2);
			
			if(diferenca > 0.2 || diferenca < -0.2)
				throw new ExceptionValidation("Existe uma diferença entre o valor total da nota e dos títulos. "+ContatoFormatUtil.formataNumero(diferenca,2));

			
		}
		
		/**
		 * Uses the same condition as the party swap in criarTitulos, so only titles raised against
		 * the payment method get a transfer lot.
		 */
		private void atualizarTitulosPorMeioPagamento(NotaFiscalPropria vo, List<Titulo> titulos) {
			if(vo.getMeioPagamento() != null && vo.getMeioPagamento().getAlterarPessoaTitulo().equals((short) 1)){
				for(Titulo t : titulos){
					t.setLoteAdLancamentos(getLoteAdicionalContabil(vo, t, vo.getMeioPagamento()));
				}
			}
		}

		/**
		 * Reuses a lot already on the title but replaces its entry list, so any earlier entries
		 * are dropped. The single entry credits the customer's chart account and debits the
		 * title's account for the title value.
		 */
		private LoteContabil getLoteAdicionalContabil(NotaFiscalPropria vo, Titulo t, MeioPagamento meioPagamento) {
			LoteContabil lote = t.getLoteAdLancamentos();
			if(lote ==null){
				lote = new LoteContabil();
				lote.setLancamentos(new ArrayList());
			} else {
				lote.setLancamentos(new ArrayList());
			}
			lote.setDataCadastro(new Date());
			lote.setEmpresa(vo.getEmpresa());
			// Must come after setEmpresa, because the cost centre is read from the company just
			// set on the lot.
			lote.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
			lote.setIndicador(0);		
			lote.setDataLote(t.getDataCompetencia());
			
			Lancamento l = new Lancamento();
			l.setDataCadastro(new Date());
			l.setPlanoContaCred(vo.getUnidadeFatCliente().getCliente().getPlanoConta());
			l.setPlanoContaDeb(t.getPlanoConta());
			l.setGerado((short) 0);
			l.setHistorico("Lancamento gerado pela transferencia de titulos do cliente: "+vo.getUnidadeFatCliente().getDescricao()+" para a conta do Meio de Pagamento: "+meioPagamento.getDescricao());
			l.setValor(t.getValor());
			l.setLoteContabil(lote);
			// The date is read back from the lot after setDataLote, so the entry falls on the
			// title's competence date.
			l.setDataLancamento(l.getLoteContabil().getDataLote());
			lote.getLancamentos().add(l);
			return lote;
		}


}
