/*
 * Creates titles for an RPS/NFSe that is flagged to generate financials. It picks the title type
 * and plan account from the entry/exit flag and delegates installment generation to AuxTitulos
 * using the net NFSe value. Management accounting entries are then attached in one of two ways.
 * When the lease options select the asset cost center and a lease apuração exists, each title is
 * split across the leased assets in proportion to their values. Otherwise each title gets one
 * entry from the service's account and cost center.
 */
package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.constants.ConstantsOpcoesLocacao;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.ApuracaoLocacaoContratoBem;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OpcoesLocacao;
import selverio.model.vo.Pessoa;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.Rps;
import selverio.model.vo.Titulo;
import contatocore.util.ContatoFormatUtil;
import selverio.utilities.CoreUtilityFactory;

class AuxRPS {


	public List criarTitulos(Rps vo, OpcoesFinanceiras op, Date dataVencimento, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {
		List<Titulo> titulos = new ArrayList<Titulo>();

		// Any value other than 1 yields an empty list.
		if (vo.getGerarFinanceiro()!=1) {
			return titulos;
		}
		
		Pessoa pessoa = vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa();
		short tipoPessoa = 8;
		short tipoTitulo;
		PlanoConta pc;
		// Entry (0) gives title type 0 with the supplier plan account. Anything else gives type 1
		// with the client plan account.
		if (vo.getEntradaSaida() == 0) {
			tipoTitulo = 0;
			pc = vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPlanoContaFornecedor();
		}
		else {
			tipoTitulo = 1;
			pc = vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPlanoContaCliente();
		}

		double valorTotalNota = vo.getValorLiquidoNfse();
		String obs = "RPS/NFSe: " + vo.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome();
		
		if (vo.getCondicoesPagamento().getCondMutante() != null && vo.getCondicoesPagamento().getCondMutante() == 1) {
			// A supplied due date replaces the emission date as the base date for the
			// installments.
			titulos =  new AuxTitulos().getTitulosMutanteInternal(vo.getCondicoesPagamento(), pessoa, valorTotalNota,
					pc, (double) 0, vo.getParcelas(), tipoPessoa, tipoTitulo, (short) 1, dataVencimento != null ? dataVencimento : vo.getDataEmissao(), obs, vo.getDataEmissao(), vo.getDataEmissao(), vo.getDataCadastro(), vo.getDataEmissao(), vo.getEmpresa(), op);
		} else {
			titulos =  new AuxTitulos().getTitulosNaoMutanteInternal(vo.getCondicoesPagamento(), pessoa, valorTotalNota,
					pc, (double) 0, tipoPessoa, tipoTitulo, (short) 1, dataVencimento != null ? dataVencimento : vo.getDataEmissao(), obs, vo.getDataEmissao(), vo.getDataEmissao(), vo.getDataCadastro(), vo.getDataEmissao(), vo.getEmpresa(), op);
		}
		
		if (opcoesLocacao!=null && opcoesLocacao.getTipoCentroCustoLancGerencial()!=null && 
				opcoesLocacao.getTipoCentroCustoLancGerencial().equals(ConstantsOpcoesLocacao.CENTRO_CUSTO_ATIVO)){
			// In asset mode without an apuração and contract, the titles are returned without the
			// RPS link, document type, wallet or entries set in this method.
			if (vo.getApuracaoContratoLocacao()!=null && vo.getApuracaoContratoLocacao().getContratoLocacao()!=null){
				Double valorApurContratos = 0D;
				for (ApuracaoLocacaoContratoBem a : vo.getApuracaoContratoLocacao().getApuracaoLocacaoContratoBem()){
					valorApurContratos+=a.getValorTotal();
				}
				// perc is the net value as a percentage of the summed asset values, to 4 decimals.
				// Example: net 900 against assets of 600 and 400 gives 90.
				Double perc = ContatoFormatUtil.arrredondarNumero(valorTotalNota*100/valorApurContratos, 4);
				for (Titulo t : titulos) {
					Double valorAcumLanc = 0D;
					t.setRps(vo);
					t.setTipoDoc(op.getTipoDocFinanceiro());
					t.setCarteiraCobranca(op.getCarteiraCobranca());
					int qtdeBens = vo.getApuracaoContratoLocacao().getApuracaoLocacaoContratoBem().size();
					int qtdeAux=0;
					for (ApuracaoLocacaoContratoBem a : vo.getApuracaoContratoLocacao().getApuracaoLocacaoContratoBem()){
						qtdeAux++;
						// Example: with 2 titles, the asset of 600 gets 600*90/100/2 = 270 and the
						// asset of 400 gets 180, totalling a title of 450.
						Double valor = ContatoFormatUtil.arrredondarNumero((a.getValorTotal() * perc/100) / titulos.size(), 2);
						// The last asset absorbs the rounding difference so that a title's entries
						// add up exactly to its value. Example: an accumulated 300.00 plus a
						// computed 149.99 against a title of 450.00 gives 150.00.
						if (qtdeAux==qtdeBens){
							Double diferenca = (valor+valorAcumLanc) - t.getValor();
							valor = valor - diferenca;
						}
						// Entries are appended to the title's existing list, one call per asset.
						t.getLancCtbGerencial().addAll(CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(
								vo, t, valor, a.getContratoLocacaoBem().getAtivo().getContaGerencial(), a.getContratoLocacaoBem().getAtivo().getCentroCusto()));
						valorAcumLanc+=valor;
					}
				}
			}
		} else {
			// Outside asset mode, each title gets one set of entries for its full value.
			for (Titulo t : titulos) {
				t.setRps(vo);
				t.setTipoDoc(op.getTipoDocFinanceiro());
				t.setCarteiraCobranca(op.getCarteiraCobranca());	
				t.setLancCtbGerencial(CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(
						vo, t, t.getValor(), vo.getServicoRPS().getPlanoContaGerencial(), vo.getServicoRPS().getCentroCusto()));
			}
		}
		
		
		return titulos;
	}
	



}
