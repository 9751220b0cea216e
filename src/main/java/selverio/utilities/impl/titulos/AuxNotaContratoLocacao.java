/*
 * Turns a rental-contract invoice into titles when it is flagged to generate financial data,
 * splitting the net total through AuxTitulos by either the mutant or the fixed payment condition.
 * Each title then gets its document type and portfolio. Management-accounting entries are spread
 * over the invoice's rented assets in proportion to their values when the rental options select
 * the asset cost-center mode; otherwise each title gets entries on the invoice's own management
 * account.
 */
package selverio.utilities.impl.titulos;

import java.util.ArrayList;
import java.util.List;

import selverio.constants.ConstantsOpcoesLocacao;
import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.NotaContratoLocacao;
import selverio.model.vo.NotaContratoLocacaoBem;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.OpcoesLocacao;
import selverio.model.vo.Pessoa;
import selverio.model.vo.Titulo;
import contatocore.util.ContatoFormatUtil;
import selverio.utilities.CoreUtilityFactory;

class AuxNotaContratoLocacao {

	public List criarTitulos(NotaContratoLocacao vo, OpcoesFinanceiras op, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {
		List<Titulo> titulos = new ArrayList<Titulo>();

		// Any flag value other than 1 returns an empty list, and a null flag throws when it is
		// unboxed.
		if (vo.getGerarFinanceiro().shortValue() != 1)
			return titulos;

		Pessoa pessoa = vo.getUnidadeFatCliente().getCliente().getPessoa();
		short tipoPessoa = 1;
		Double valorTotalNota = vo.getValorTotalLiquido();

		String obs = "Nota Contrato Loca\u00e7\u00e3o: " + vo.getUnidadeFatCliente().getCliente().getPessoa().getNome();

		// A null mutant flag is treated as a fixed condition; only the mutant branch passes the
		// invoice's own installments.
		if(vo.getCondicoesPagamento().getCondMutante() != null && vo.getCondicoesPagamento().getCondMutante().shortValue() == 1) {
			titulos = new AuxTitulos().getTitulosMutanteInternal(vo.getCondicoesPagamento(), pessoa, valorTotalNota, 
					vo.getUnidadeFatCliente().getCliente().getPlanoConta(), 0D, vo.getParcelas(), tipoPessoa, (short) 1, (short) 1, 
					vo.getDataEmissao(), obs, vo.getDataEmissao(), vo.getDataEmissao(), vo.getDataCadastro(), vo.getDataEmissao(), vo.getEmpresa(), op);					
		} else {
			titulos = new AuxTitulos().getTitulosNaoMutanteInternal(vo.getCondicoesPagamento(), pessoa, valorTotalNota, 
					vo.getUnidadeFatCliente().getCliente().getPlanoConta(), 0D, tipoPessoa, (short) 1, (short) 1, vo.getDataEmissao(), obs, 
					vo.getDataEmissao(), vo.getDataEmissao(), vo.getDataCadastro(), vo.getDataEmissao(), vo.getEmpresa(), op);			
		}
		
		// In asset mode with no assets, the titles are returned without the invoice link, document
		// type, portfolio or extra entries being set.
		if (opcoesLocacao != null && opcoesLocacao.getTipoCentroCustoLancGerencial() != null 
					&& opcoesLocacao.getTipoCentroCustoLancGerencial().equals(ConstantsOpcoesLocacao.CENTRO_CUSTO_ATIVO)) {

				if (vo.getNotaContratoLocacaoBens() != null && !vo.getNotaContratoLocacaoBens().isEmpty()) {
					Double valorAtivosNota = 0D;
					
					for (NotaContratoLocacaoBem n : vo.getNotaContratoLocacaoBens()) {
						valorAtivosNota += n.getValor();
					}
					
					// Net total as a percentage of total asset value, rounded to 4 places; for
					// example, a total of 900 against assets of 600 and 400 gives 90.0.
					Double perc = ContatoFormatUtil.arrredondarNumero(valorTotalNota * 100 / valorAtivosNota, 4);
					
					for (Titulo t : titulos) {
						Double valorAcumLanc = 0D;
						t.setNotaContratoLocacao(vo);
						t.setTipoDoc(op.getTipoDocFinanceiro());
						t.setCarteiraCobranca(op.getCarteiraCobranca());
	
						int qtdeBens = vo.getNotaContratoLocacaoBens().size();
						int qtdeAux = 0;						
						
						for (NotaContratoLocacaoBem a : vo.getNotaContratoLocacaoBens()) {
							qtdeAux++;
							
							// Each asset's share for one title is its value times perc, divided by
							// the number of titles and rounded to 2 places; with 3 titles, 600 ×
							// 90 / 100 / 3 = 180.00.
							Double valor =  ContatoFormatUtil.arrredondarNumero((a.getValor() * perc / 100) / titulos.size(), 2);
							
							// the last asset absorbs the rounding difference so the total matches the title value
							if (qtdeAux == qtdeBens) {
								// For example, with a title of 300 and 180.00 already booked, a
								// last share of 120.01 is lowered by 0.01 to 120.00.
								valor -= ((valor + valorAcumLanc) - t.getValor());
							}
							
							// The entries are appended to the list AuxTitulos already filled, so
							// that list must not be null.
							t.getLancCtbGerencial().addAll(
									CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(vo, 
											t, valor, a.getAtivo().getContaGerencial(), a.getAtivo().getCentroCusto())
							);
							
							valorAcumLanc += valor;
						}
					}
				}	
		
			} else {
				for (Titulo t : titulos) {
					t.setNotaContratoLocacao(vo);
					t.setTipoDoc(op.getTipoDocFinanceiro());
					t.setCarteiraCobranca(op.getCarteiraCobranca());
					
					// This branch replaces the entry list with entries for the full title value on
					// the invoice's management account, with no cost center.
					t.setLancCtbGerencial(
							CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(vo, t, t.getValor(),
									vo.getPlanoContaGerencial(), null)
							);
				}
			}

		return titulos;
	}


}
