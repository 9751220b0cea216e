/*
 * Rejects a title list when any title is worth less than the payment condition's minimum parcel
 * value; a minimum of zero or less disables the check.
 */
package selverio.utilities.impl.titulos;

import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.CondicoesPagamento;
import selverio.model.vo.OpcoesFinanceiras;
import selverio.model.vo.Titulo;

class AuxValidarTitulos {
	
	public AuxValidarTitulos() {
		
	}
	
	void validarTitulos(CondicoesPagamento p, OpcoesFinanceiras opcaoFinanceira, List<Titulo> titulos) throws ExceptionService {
		
		// Throws at the first title below the minimum; an empty list always passes.
		for(Titulo t : titulos) {
			
			if(p.getValorMinimoParcela() > 0) {
				if(t.getValor() < p.getValorMinimoParcela()) {
					throw new ExceptionService("Valor do titulo é menor que o valor minimo da parcela determinada nas condições de pagamento.");
				}
			}
		}
		
	}
	
	

}
