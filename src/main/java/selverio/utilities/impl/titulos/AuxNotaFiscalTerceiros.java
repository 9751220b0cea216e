/*
 * Builds the instalment titles for a supplier invoice and checks stored titles against its total.
 * criarTitulos sums item values, has AuxTitulos split the total by the payment condition, links
 * the titles to the invoice, then passes them to AuxTitulosRetidos with the gross total and
 * creates managerial entries. Unlike the own-invoice path, neither generation nor validation
 * subtracts withheld taxes or an ICMS ST refund here.
 */
package selverio.utilities.impl.titulos;

import contatocore.util.ContatoFormatUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.exceptions.ExceptionValidation;
import selverio.model.vo.EmpresaContabilidade;
import selverio.model.vo.ItemNotaTerceiros;
import selverio.model.vo.NotaFiscalTerceiros;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Titulo;
import selverio.utilities.CoreUtilityFactory;

class AuxNotaFiscalTerceiros {

	/**
	 * The person type is fixed at 4 and the title type at 0. A total of zero returns an empty list
	 * before any supplier lookup.
	 */
	public List criarTitulos(NotaFiscalTerceiros vo, OpcoesFinanceiras op, EmpresaContabilidade cont) throws ExceptionGeracaoTitulos{

		HashMap h = getValorTotalItemNFTerceiros(vo.getItemNotaTerceiros());
		Double valorTotalNota = (Double) h.get("valorTotal");

		if(valorTotalNota == 0)
			return new ArrayList();

		List<Titulo>  titulos = new ArrayList<>();			

		Pessoa pessoa = vo.getUnidadeFatFornecedor().getFornecedor().getPessoa();
		PlanoConta pc = vo.getUnidadeFatFornecedor().getFornecedor().getPlanoConta();

		short tipoPessoa = 4;
		short tipoTitulo = 0;

		String obs = "NFT: "+ vo.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
		// A missing payment condition or a null flag falls through to the non-mutating path, which
		// then receives a null condition.
		if(vo.getCondicoesPagamento() != null && vo.getCondicoesPagamento().getCondMutante() != null && vo.getCondicoesPagamento().getCondMutante() == 1){
			titulos =  new AuxTitulos().getTitulosMutanteInternal(vo.getCondicoesPagamento(), pessoa, valorTotalNota, pc, 0.0, vo.getParcelas(), tipoPessoa, tipoTitulo, (short)1, vo.getDataEmissao(), obs, vo.getDataEmissao(), vo.getDataCompetencia(), vo.getDataCadastro(), vo.getDataCompetencia(), vo.getEmpresa(), op);

		}else{
			titulos =  new AuxTitulos().getTitulosNaoMutanteInternal(vo.getCondicoesPagamento(), pessoa, valorTotalNota, pc, 0.0, tipoPessoa, tipoTitulo, (short)1, vo.getDataEmissao(), obs, vo.getDataEmissao(), vo.getDataCompetencia(), vo.getDataCadastro(), vo.getDataCompetencia(), vo.getEmpresa(), op);
		}

		for(Titulo t : titulos){
			t.setNotaFiscalTerceiros(vo);
		}
		
		// Receives the gross invoice total; any handling of withheld taxes happens in that class,
		// after the titles are linked to the invoice.
		new AuxTitulosRetidos().calcularTitulosRetidos(titulos, vo, valorTotalNota, op, cont);
		
		CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(vo.getItemNotaTerceiros(), titulos, op.getEmpresa());

		return titulos;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private HashMap getValorTotalItemNFTerceiros(List<ItemNotaTerceiros> itens){
		HashMap h = new HashMap();

		Double valor = 0.0;
		Double valorDesconto = 0.0;
		Double valorIcmsSt = 0.0;
		Double valorIcmsStDev = 0.0;
		Double valorIcmsDisp = 0.0;
		
		for(Object o: itens){
			ItemNotaTerceiros i = (ItemNotaTerceiros) o;
			if(i.getGerarFinanceiro()==1){
				valor+=i.getItemNotaLivroFiscal().getValorTotal();
				valorDesconto += i.getValorDesconto();
				
				if(i.getItemNotaLivroFiscal().getVrDevICMSST() != null)
					valorIcmsStDev += i.getItemNotaLivroFiscal().getVrDevICMSST();
				
				if(i.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto() != null && i.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1))
					valorIcmsDisp += i.getItemNotaLivroFiscal().getVrICMSDispensado();
				
				
				// If the running total is still zero after adding this item's book value, it is
				// replaced by the item's product plus service value. Example: 0 book value,
				// product 80 and service 20 give 100.
				if(valor == 0.0){
					valor = (i.getVrProduto() + i.getVrServico());
				}
				
				if(i.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente() != null && i.getModeloFiscal().getModeloFiscalIcms().getCalcularIcmsStCliente() != 1) 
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

		/**
		 * Compares the titles with the gross item total. Without titles nothing is checked;
		 * otherwise a rounded difference above 0.20 in either direction raises
		 * ExceptionValidation.
		 */
		void validarValoresTitulos(NotaFiscalTerceiros vo) throws ExceptionValidation{

			HashMap h =  getValorTotalItemNFTerceiros(vo.getItemNotaTerceiros());

			Double valorTotalNota = ( Double) h.get("valorTotal");

			Double valorTitulos = 0.0;
			
			if(vo.getTitulos()==null || vo.getTitulos().isEmpty())
				return;
					
			for(Object o : vo.getTitulos()){
				Titulo t = (Titulo) o;
				valorTitulos+= t.getValor();
			}
			// Both sums are rounded to 2 decimals first. Example: titles of 500.10 against a total
			// of 500.00 pass, while 500.25 fails.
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


}
