/*
 * Distributes production costs across productive cells in proportion to each cell's percentage
 * weight, then turns the result into a cost per hour. calcularRateioHoras is the single entry
 * point. It builds one AnaliseCustoCelProd per weighted cell, empties its item list and copies the
 * pointed hours. Each calcular step then appends AnaliseCustoCelProdItem entries to those shared
 * cell objects, and calcularValorHora totals them. Weighted splits round each share and add the
 * rounding remainder to the last cell that got a positive share, so the shares add back to the
 * source value.
 */
package selverio.service.impl.analisecustoproducao;

import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.AnaliseCustoCelProd;
import selverio.model.vo.AnaliseCustoCelProdAtivo;
import selverio.model.vo.AnaliseCustoCelProdItem;
import selverio.model.vo.AnaliseCustoCelProdRateio;
import selverio.model.vo.AnaliseCustoCelRatOp;
import selverio.model.vo.AnaliseCustoCelRatOpCel;
import selverio.model.vo.AnaliseCustoHoraColab;
import selverio.model.vo.AnaliseCustoPlanoConta;
import selverio.model.vo.AnaliseCustoPlanoContaGer;
import selverio.model.vo.CelulaProdutiva;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.PlanoContaGerencial;
import contatocore.util.ContatoFormatUtil;

/**
 * Holds no fields; all state lives in the passed lists and in the cell objects they contain, which
 * are changed in place.
 */
class UtilAnaliseCustoProducaoRateio {
	
	/**
	 * Returns one cell analysis per entry of celulasProdutivas, in that order, with items, hours,
	 * custoRateio and possibly custoHora filled in. Entries of analiseCelulas that match a cell
	 * are reused and changed in place. tipoRatManutencao must not be null because
	 * calcularValorManutencao unboxes it.
	 */
	@SuppressWarnings("rawtypes")
	Object calcularRateioHoras(final List valoresContas,
			final List valoresGer,
			final List<AnaliseCustoCelProdRateio> celulasProdutivas,
			final List colaboradores, 
			final List rateioOpcional,
			final Short tipoRatManutencao,
			final List analiseCelulas){
		
		final List<AnaliseCustoCelProd> celulasPeso = this.getCalculoRateioCel(celulasProdutivas, analiseCelulas);
		// Reused analyses may still hold items from an earlier run, and several steps always add
		// new items rather than look them up, so clearing must happen before any step adds items
		// or the totals would include old values.
		limparValoresCelulasNovoCalc(celulasPeso);
		// Hours must be set before the splits, because every weighted split skips cells whose
		// hours are not above zero.
		this.setHorasCelula(celulasPeso, celulasProdutivas);
		calcularRateioContas(valoresContas, celulasPeso);
		calcularRateioContasGerenciais(valoresGer, celulasPeso);
		calcularRateioHorasColab(colaboradores, celulasPeso);
		calcularValorDeprAtivos(celulasProdutivas, celulasPeso);
		calcularValorManutencao(celulasProdutivas, celulasPeso, tipoRatManutencao);
		calcularRateioOpcional(rateioOpcional, celulasPeso);
		calcularRateioOpcionalCelula(celulasProdutivas, celulasPeso);
		// Must run last, since it sums every item added by the steps above.
		calcularValorHora(celulasPeso);	
		return celulasPeso;
		
	}
	
	/**
	 * Pairs each rateio entry with an analysis of the same cell, taken from analises or newly
	 * created, and copies the entry's weight onto it.
	 */
	@SuppressWarnings({"rawtypes"})
	private List getCalculoRateioCel(final List celulasProdutivas,
			final List analises) {
		final List to = new ArrayList();
		AnaliseCustoCelProd c;
		AnaliseCustoCelProdRateio r;
		
		for (Object ob : celulasProdutivas){
			r = (AnaliseCustoCelProdRateio) ob;
			c = this.getAnaliseCelulas(r.getCelulaProdutiva(), analises);
			c.setPesoRateio(r.getPesoRateio());
			to.add(c);
		}
		
		return to;
	}

	/**
	 * Returns the first analysis whose cell equals the given one; when none matches, a fresh
	 * analysis with only the cell set is returned but not added to analises.
	 */
	private AnaliseCustoCelProd getAnaliseCelulas(CelulaProdutiva celula, List analises) {
		AnaliseCustoCelProd found = null;
		AnaliseCustoCelProd aux;
		
		for (Object o : analises){
			aux = (AnaliseCustoCelProd) o;
			if (aux.getCelulaProdutiva().equals(celula)){
				found = aux;
				break;
			}
		}
		
		if (found == null){
			found = new AnaliseCustoCelProd();
			found.setCelulaProdutiva(celula);
		}
		
		return found;
	}

	/**
	 * Splits each account value over the eligible cells, so a cell with weight 30 and an account
	 * of 1000 gets 300. Each account has its own type 1 item per cell, found by plan account, so a
	 * repeated account in valoresContas overwrites the earlier share instead of adding to it.
	 */
	@SuppressWarnings({"rawtypes"})
	private void calcularRateioContas(final List valoresContas, final List celulasPeso) {
		AnaliseCustoPlanoConta al;
		double total;
		double aux;
		AnaliseCustoCelProd c;
		AnaliseCustoCelProdItem it;
		AnaliseCustoCelProdItem itArred;
		
		for (Object o : valoresContas){
			al = (AnaliseCustoPlanoConta) o;
			it = null;
			itArred = null;
			total = 0;
			for (Object ob : celulasPeso){
				c = (AnaliseCustoCelProd) ob;
				// Cells with zero hours or zero weight receive nothing and are never chosen to
				// absorb the rounding remainder.
				if (c.getHoras() > 0 && c.getPesoRateio() > 0){
					// The weight is a percentage. Example: a value of 1.00 over weights 33.3, 33.3
					// and 33.4 gives shares rounded to 0.33 each, a total of 0.99, and the
					// remainder 0.01 goes to the third cell, making 0.34. If the weights do not
					// add to 100, the whole gap also lands on that last cell.
					aux = al.getValor() * c.getPesoRateio() / 100.0;
					aux = ContatoFormatUtil.arrredondarNumero(aux,2);
					total += aux;
					it = this.getAnaliseCustoCelProdItem(al.getPlanoConta(), c);
					it.setCustoRateio(aux);
					
					// Only a positive share can take the remainder, so a share rounded to zero
					// leaves the remainder with an earlier cell.
					if (it.getCustoRateio() > 0){
						itArred = it;
					}
				}
			}
			
			// the last item absorbs the rounding difference
			if (itArred != null){
				itArred.setCustoRateio(itArred.getCustoRateio() + (al.getValor() - total));
			}
		}		
	}

	/**
	 * Finds this plan account's item in the cell, or creates a type 1 item described by the
	 * account's code and description and appends it to the cell's list.
	 */
	@SuppressWarnings("unchecked")
	private AnaliseCustoCelProdItem getAnaliseCustoCelProdItem(PlanoConta pc, AnaliseCustoCelProd analise) {
		AnaliseCustoCelProdItem found = null;
		
		for (Object o : analise.getAnaliseCustoCelProdItem()){
			AnaliseCustoCelProdItem a = (AnaliseCustoCelProdItem) o;
			
			if (a.getPlanoConta() != null && a.getPlanoConta().equals(pc)){
				found = a;
				break;
			}
		}
		
		if (found == null){
			found = new AnaliseCustoCelProdItem();
			found.setPlanoConta(pc);
			found.setDescricao("Rateio referente ao plano de conta " + found.getPlanoConta().getCodigo() + " - " + found.getPlanoConta().getDescricao());
			found.setTipo((short) 1);
			analise.getAnaliseCustoCelProdItem().add(found);
		}
		
		return found;
	}

	/**
	 * Same split and remainder rule as calcularRateioContas, applied to managerial account values
	 * and stored in type 5 items keyed by managerial account.
	 */
	@SuppressWarnings({"rawtypes"})
	private void calcularRateioContasGerenciais(final List valoresContas,
			final List celulasPeso) {
		AnaliseCustoPlanoContaGer al;
		double total;
		double aux;
		AnaliseCustoCelProd c;
		AnaliseCustoCelProdItem it;
		AnaliseCustoCelProdItem itArred;
		for (Object o : valoresContas){
			al = (AnaliseCustoPlanoContaGer) o;
			it = null;
			itArred = null;
			total = 0;
			for (Object ob : celulasPeso){
				c = (AnaliseCustoCelProd) ob;
				if (c.getHoras() > 0 && c.getPesoRateio() > 0){
					aux = al.getValor() * c.getPesoRateio() / 100.0;
					aux = ContatoFormatUtil.arrredondarNumero(aux,2);
					total += aux;
					it = this.getAnaliseCustoCelProdItem(al.getPlanoContaGer(), c);
					it.setCustoRateio(aux);
					if (it.getCustoRateio() > 0){
						itArred = it;
					}
				}
			}
			if (itArred != null){
				itArred.setCustoRateio(itArred.getCustoRateio() + (al.getValor() - total));
			}
		}	
	}

	@SuppressWarnings("unchecked")
	private AnaliseCustoCelProdItem getAnaliseCustoCelProdItem(PlanoContaGerencial pc, AnaliseCustoCelProd analise) {
		AnaliseCustoCelProdItem found = null;
		
		for (Object o : analise.getAnaliseCustoCelProdItem()){
			AnaliseCustoCelProdItem a = (AnaliseCustoCelProdItem) o;
			
			if (a.getPlanoContaGer() != null && a.getPlanoContaGer().equals(pc)){
				found = a;
				break;
			}
		}
		
		if (found == null){
			found = new AnaliseCustoCelProdItem();
			found.setPlanoContaGer(pc);
			found.setDescricao("Rateio referente ao plano de conta gerencial " + found.getPlanoContaGer().getCodigo() + " - " + found.getPlanoContaGer().getDescricao());
			found.setTipo((short) 5);
			analise.getAnaliseCustoCelProdItem().add(found);
		}
		
		return found;
	}
		
	/**
	 * Splits each optional apportionment's custoRateio by weight into one type 6 item per
	 * apportionment type and cell, with the same rounding remainder rule.
	 */
	@SuppressWarnings({"rawtypes"})
	private void calcularRateioOpcional(List rateioOpcional,List<AnaliseCustoCelProd> celulasPeso) {
		AnaliseCustoCelRatOp al;
		double total;
		double aux;
		AnaliseCustoCelProd c;
		AnaliseCustoCelProdItem it;
		AnaliseCustoCelProdItem itArred;
		
		for (Object o : rateioOpcional){
			al = (AnaliseCustoCelRatOp) o;
			it = null;
			itArred = null;
			total = 0;
			for (Object ob : celulasPeso){
				c = (AnaliseCustoCelProd) ob;
								
				if (c.getHoras() > 0 && c.getPesoRateio() > 0){
					aux = al.getCustoRateio() * c.getPesoRateio() / 100.0;
					aux = ContatoFormatUtil.arrredondarNumero(aux,2);
					total += aux;
					it = this.getAnaliseCustoCelProdItem(al, c);
					it.setCustoRateio(aux);
					if (it.getCustoRateio() > 0){
						itArred = it;
					}
				}
			}
			
			if (itArred != null){
				itArred.setCustoRateio(itArred.getCustoRateio() + (al.getCustoRateio() - total));
			}
		}	
	}
	
	/**
	 * Copies each per-cell optional value unchanged into a new type 8 item; unlike the weighted
	 * splits, it ignores hours and weight.
	 */
	private void calcularRateioOpcionalCelula(List<AnaliseCustoCelProdRateio> celulasProdutivas,List<AnaliseCustoCelProd> celulasPeso) {
		AnaliseCustoCelProd al;
		AnaliseCustoCelProdItem it;
		
		for (Object ob : celulasProdutivas){
			AnaliseCustoCelProdRateio ac = (AnaliseCustoCelProdRateio) ob;
			al= getAnaliseCustoCelProd(ac.getCelulaProdutiva(), celulasPeso);
			
			// Stops processing all remaining cells, not only this one; when called from
			// calcularRateioHoras, every cell is present in celulasPeso because that list is built
			// from the same entries.
			if (al == null){
				return;
			}
			
			for(AnaliseCustoCelRatOpCel at : ac.getRateioOpcionalCelula()){
				it = getAnaliseCustoCelProdItem(al.getAnaliseCustoCelProdItem(), (short) 8, al); 
				it.setCustoRateio(at.getCustoRateio());
				if (at.getTipoRateio() != null){
					it.setDescricao("Valor referente ao rateio opcional " + at.getTipoRateio().getDescricao());
				} else {
					it.setDescricao("Valor referente ao rateio opcional " + " não informado");
				}
				it.setTipo((short) 8);
				
			}
		}
	}

	/**
	 * Matches items by apportionment type, so two entries with the same type share one item per
	 * cell and the later entry overwrites the earlier share. The type must not be null when a new
	 * item is created, since its description is read.
	 */
	@SuppressWarnings("unchecked")
	private AnaliseCustoCelProdItem getAnaliseCustoCelProdItem(AnaliseCustoCelRatOp analiseOP, AnaliseCustoCelProd analise) {
		AnaliseCustoCelProdItem found = null;

		for (Object o : analise.getAnaliseCustoCelProdItem()){
			AnaliseCustoCelProdItem a = (AnaliseCustoCelProdItem) o;
			if (a.getAnaliseCustoOPTipo() != null && a.getAnaliseCustoOPTipo().equals(analiseOP.getTipoRateio())){
				found = a;
				break;
			}
		}

		if (found == null){
			found = new AnaliseCustoCelProdItem();
			found.setAnaliseCustoOPTipo(analiseOP.getTipoRateio());
			found.setDescricao("Rateio referente ao rateio opcional " + analiseOP.getTipoRateio().getDescricao());
			found.setTipo((short) 6);
			analise.getAnaliseCustoCelProdItem().add(found);
		}

		return found;
	}
	
	
	/**
	 * Pools the idle cost of all collaborators into one total and splits it by weight into one
	 * type 2 item per eligible cell, with the remainder on the last positive share. An empty list
	 * gives a total of 0, so every eligible cell still gets a zero item.
	 */
	@SuppressWarnings({"rawtypes"})
	private void calcularRateioHorasColab(final List colaboradores,
			final List celulasPeso) {
		double vlrTotal = 0;
		AnaliseCustoHoraColab al;
		double aux;
		double soma = 0;
		AnaliseCustoCelProd c;
		AnaliseCustoCelProdItem it = null;
		AnaliseCustoCelProdItem itArred = null;
		
		for (Object o : colaboradores){
			al = (AnaliseCustoHoraColab) o;
			vlrTotal += al.getValorOciosidade();
		}
		
		for (Object o : celulasPeso){
			
			c = (AnaliseCustoCelProd) o;
			if (c.getHoras() > 0 && c.getPesoRateio() > 0){
				aux = vlrTotal * c.getPesoRateio() / 100.0;
				aux = ContatoFormatUtil.arrredondarNumero(aux,2);
				it = this.getAnaliseCustoCelProdItem(c.getAnaliseCustoCelProdItem(), (short) 2, c); 
				it.setDescricao("Rateio referente a ociosidade dos colaboradores.");
				it.setCustoRateio(aux);
				soma += aux;
	
				if (it.getCustoRateio() > 0){
					itArred = it;
				}
			}
		}
			
		if (itArred != null){
			itArred.setCustoRateio(itArred.getCustoRateio() + (vlrTotal - soma));
		}	
	}

	/**
	 * Sets each cell's custoRateio to the sum of all its items. The cost per hour is overwritten
	 * only when hours and weight are positive and getInfValorCustoHrMan is non-null and zero;
	 * otherwise the existing custoHora stays. Example: items of 300 and 150 with 90 hours give 450
	 * and a cost per hour of 5.
	 */
	@SuppressWarnings("rawtypes")
	private void calcularValorHora(List celulasPeso) {
		AnaliseCustoCelProd al;
		double valorTotal;
		for (Object o : celulasPeso){
			al = (AnaliseCustoCelProd) o;
			valorTotal = 0;
			for (AnaliseCustoCelProdItem it : al.getAnaliseCustoCelProdItem()){
				valorTotal += it.getCustoRateio();
			}
			al.setCustoRateio(valorTotal);
			if (al.getHoras() > 0 && al.getPesoRateio() > 0 && al.getInfValorCustoHrMan() != null && al.getInfValorCustoHrMan() == 0){
				al.setCustoHora(valorTotal/al.getHoras());
			}
		}		
	}

	/**
	 * Copies the pointed hours from the first rateio entry of the same cell.
	 */
	@SuppressWarnings({"rawtypes"})
	private void setHorasCelula(List celulasPeso,List celulasProdutivas) {
		AnaliseCustoCelProd al;
		for (Object o : celulasPeso){
			al = (AnaliseCustoCelProd) o;
			for (Object ob : celulasProdutivas){
				AnaliseCustoCelProdRateio ah = (AnaliseCustoCelProdRateio) ob;
				if (al.getCelulaProdutiva().equals(ah.getCelulaProdutiva())){
					al.setHoras(ah.getHorasApontadas());
					break;
				}
			}
			
		}
	}

	/**
	 * Adds two items per found cell: type 3 with the summed consumption and type 4 with the summed
	 * depreciation of the cell's assets. No weighting applies, and both items are created even
	 * when the sums are zero or the cell has no hours or weight.
	 */
	private void calcularValorDeprAtivos(List celulasProdutivas,List<AnaliseCustoCelProd> celulasPeso) {
		AnaliseCustoCelProd al;
		double vrConsumo;
		double vrDepreciacao;
		AnaliseCustoCelProdItem it;
		
		for (Object ob : celulasProdutivas){
			AnaliseCustoCelProdRateio ac = (AnaliseCustoCelProdRateio) ob;
			al = this.getAnaliseCustoCelProd(ac.getCelulaProdutiva(), celulasPeso);
			vrConsumo = 0;
			vrDepreciacao = 0;
			for(AnaliseCustoCelProdAtivo at : ac.getAnaliseCustoCelProdAtivo()){
				vrDepreciacao += at.getValorDepreciacao();
				vrConsumo += at.getVrConsumoTotal();
			}
			
			if (al != null){
				it = this.getAnaliseCustoCelProdItem(al.getAnaliseCustoCelProdItem(), (short) 3, al); 
				it.setCustoRateio(vrConsumo);
				it.setDescricao("Valor referente ao consumo dos equipamentos.");
				it.setTipo((short) 3);
				
				it = this.getAnaliseCustoCelProdItem(al.getAnaliseCustoCelProdItem(), (short) 4, al); 
				it.setCustoRateio(vrDepreciacao);
				it.setDescricao("Valor referente as depreciações.");
				it.setTipo((short) 4);
			}
			
		}		
	}
	
	/**
	 * Type 2 charges each cell the maintenance of its own assets, type 3 pools all maintenance and
	 * splits it by weight, and any other value adds no maintenance items.
	 */
	private void calcularValorManutencao(List celulasProdutivas,List celulasPeso, Short tipoManutencao) {
		if (tipoManutencao.shortValue() == 2){
			this.calcularPorCelula(celulasProdutivas, celulasPeso);						
		} else if (tipoManutencao.shortValue() == 3){
			this.calcularRateioTodasCelulas(celulasProdutivas, celulasPeso);
		}
	}

	/**
	 * Linear search by cell equality; returns null when no analysis matches.
	 */
	private AnaliseCustoCelProd getAnaliseCustoCelProd(CelulaProdutiva celulaProdutiva, List<AnaliseCustoCelProd> celulasPeso) {
		AnaliseCustoCelProd a;
		for (Object o : celulasPeso){
			a = (AnaliseCustoCelProd) o;
			if (a.getCelulaProdutiva().equals(celulaProdutiva)){
				return a;
			}
		}
		
		return null;
	}

	/**
	 * Each found cell gets one type 7 item holding the maintenance total of its own assets,
	 * regardless of hours and weight.
	 */
	private void calcularPorCelula(List celulasProdutivas, List celulasPeso) {
		AnaliseCustoCelProd al;
		double vrManutencao;
		AnaliseCustoCelProdItem it;
		
		for (Object ob : celulasProdutivas){
			AnaliseCustoCelProdRateio ac = (AnaliseCustoCelProdRateio) ob;
			al = this.getAnaliseCustoCelProd(ac.getCelulaProdutiva(), celulasPeso);
			vrManutencao = 0;
			for(AnaliseCustoCelProdAtivo at : ac.getAnaliseCustoCelProdAtivo()){
				vrManutencao += at.getValorManutencao();
			}
			
			if (al != null){
				it = this.getAnaliseCustoCelProdItem(al.getAnaliseCustoCelProdItem(), (short) 7, al); 
				it.setCustoRateio(vrManutencao);
				it.setDescricao("Valor referente a manutenção dos equipamentos.");
				it.setTipo((short) 7);
				
			}
			
		}		
	}
	
	/**
	 * Sums maintenance over the assets of every cell, then splits that pool by weight into type 7
	 * items, with the remainder on the last positive share. The maintenance of ineligible cells
	 * therefore ends up charged to the eligible ones.
	 */
	private void calcularRateioTodasCelulas(List celulasProdutivas, List celulasPeso) {
		double vrManutencao = 0;
		double aux;
		AnaliseCustoCelProd al;
		double soma = 0;
		AnaliseCustoCelProdItem it = null;
		AnaliseCustoCelProdItem itArred = null;
		
		for (Object ob : celulasProdutivas){
			AnaliseCustoCelProdRateio ac = (AnaliseCustoCelProdRateio) ob;
			for(AnaliseCustoCelProdAtivo at : ac.getAnaliseCustoCelProdAtivo()){
				vrManutencao += at.getValorManutencao();
			}
		}
		
		for (Object o : celulasPeso){
			al = (AnaliseCustoCelProd) o;
			if (al.getHoras() > 0 && al.getPesoRateio() > 0){
				aux = vrManutencao * al.getPesoRateio() / 100.0;
				aux = ContatoFormatUtil.arrredondarNumero(aux,2);
				it = this.getAnaliseCustoCelProdItem(al.getAnaliseCustoCelProdItem(), (short) 7, al);
				it.setCustoRateio(aux);
				it.setDescricao("Rateio referente a manutenção de equipamentos(rateio).");
				it.setTipo((short) 7);
				soma += aux;
				if (it.getCustoRateio() > 0){
					itArred = it;
				}
			}
		}
		
		if (itArred != null){
			itArred.setCustoRateio(itArred.getCustoRateio() + (vrManutencao - soma));
		}
	}

	// always creates and adds a new item of the given type
	@SuppressWarnings("unchecked")
	private AnaliseCustoCelProdItem getAnaliseCustoCelProdItem(List analiseCelProdItem, short tipo, AnaliseCustoCelProd analise) {
		AnaliseCustoCelProdItem found = null;
		found = new AnaliseCustoCelProdItem();
		found.setTipo(tipo);
		analise.getAnaliseCustoCelProdItem().add(found);
		
		return found;
	}
	
	/**
	 * Replaces each cell's item list with a new empty list, leaving the previous list object
	 * itself untouched.
	 */
	private void limparValoresCelulasNovoCalc(List<AnaliseCustoCelProd> celulasProdutivas) {
		for (AnaliseCustoCelProd aux : celulasProdutivas){
			aux.setAnaliseCustoCelProdItem(new ArrayList<AnaliseCustoCelProdItem>());
		}
	}
	
}
