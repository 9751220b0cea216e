/*
 * Generates the installment titles for a fatura from the client's payment condition. It delegates
 * to the mutant or non-mutant builder in AuxTitulos and links each resulting title back to the
 * fatura.
 */
package selverio.utilities.impl.titulos;

import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionGeracaoTitulos;
import selverio.model.vo.FaturaTitulos;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Titulo;

class AuxTitulosFatura {

	public List<Titulo> criaTitulos(FaturaTitulos vo, double valorTotal, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
		List titulos;
		
		// A missing payment condition aborts generation; the message carries the client's
		// identifier and name.
		if(vo.getCondicoesPagamento()==null){
			throw new ExceptionGeracaoTitulos("Cliente " + vo.getCliente().getIdentificador() + " - " + vo.getCliente().getPessoa().getNome() + " sem condições de pagamento informada.");
		}
						
			// Only CondMutante equal to 1 selects the mutant builder, which also receives the
			// fatura's installments. A null or any other value uses the non-mutant builder without
			// them.
			if((vo.getCondicoesPagamento().getCondMutante()!=null)&&(vo.getCondicoesPagamento().getCondMutante().shortValue() == 1)){	
				
				// Every date argument is the fatura date except the last, which is the current
				// time, and the observation is fixed.
				titulos = new AuxTitulos().getTitulosMutanteInternal(vo.getCondicoesPagamento()
																		, vo.getCliente().getPessoa()
																		, valorTotal 
																		, vo.getCliente().getPlanoConta()
																		,0.0
																		, vo.getParcelas()
																		, (short) 1
																		, (short) 1
																		, (short) 1
																		, vo.getDataFatura()
																		, "Fatura de títulos"
																		, vo.getDataFatura()
																		, vo.getDataFatura()
																		, vo.getDataFatura()
																		, new Date()
																		, vo.getEmpresa()
																		, op);
			}else{
				
				titulos = new AuxTitulos().getTitulosNaoMutanteInternal(vo.getCondicoesPagamento()
																		, vo.getCliente().getPessoa()
																		, valorTotal
																		, vo.getCliente().getPlanoConta()
																		, 0.0
																		, (short) 1
																		, (short) 1
																		, (short) 1
																		, vo.getDataFatura()
																		, "Fatura de títulos"
																		, vo.getDataFatura()
																		, vo.getDataFatura()
																		, vo.getDataFatura()
																		, new Date()
																		, vo.getEmpresa()
																		, op);
			}
		
					
			// The builders return a raw list, so each element is cast before the back-reference to
			// the fatura is set.
			for(Object o:titulos){
				((Titulo)o).setFaturaTitulos(vo);
			}
				
		return titulos;
	}
}
