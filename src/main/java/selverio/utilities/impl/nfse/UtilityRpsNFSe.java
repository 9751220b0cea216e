/*
 * Wraps ItemServicoRPS objects in new ItemServicoRPSRPS link objects and copies the seven incidir
 * flags onto each link. An item is skipped when a given list already holds a link to it. Both
 * buildItem overloads build a one-element list and pass it to buildItens.
 */
package selverio.utilities.impl.nfse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import selverio.model.vo.ItemServicoRPS;
import selverio.model.vo.ItemServicoRPSRPS;

public class UtilityRpsNFSe {
	
	/**
	 * Returns null when the item is already linked in itemServRPS, because buildItens then returns
	 * an empty list.
	 */
	public ItemServicoRPSRPS buildItem(ItemServicoRPS item, List<ItemServicoRPSRPS> itemServRPS) {
		
		if (item == null)
			return null;
		
		List<ItemServicoRPSRPS> aux = buildItens(Arrays.asList(item), itemServRPS);
		return aux.isEmpty() ? null : aux.get(0);
	}
	
	/**
	 * This overload passes an empty link list, so a non-null item is never skipped. buildItens
	 * then returns exactly one element, which makes get(0) valid.
	 */
	public ItemServicoRPSRPS buildItem(ItemServicoRPS item) {
		
		if (item == null)
			return null;
		
		List<ItemServicoRPSRPS> aux = buildItens(Arrays.asList(item), new ArrayList<>());
		return aux.get(0);
	}
	
	/**
	 * An item counts as already linked when it equals the getItemServicoRPS() of any existing
	 * link. For example, with itens [A, B] and itemServRPS holding a link to A, the result holds
	 * one new link, for B. Links built here are not added to itemServRPS. So an item that appears
	 * twice in itens gets two links.
	 */
	public List<ItemServicoRPSRPS> buildItens(List<ItemServicoRPS> itens, List<ItemServicoRPSRPS> itemServRPS) {
		
		List<ItemServicoRPSRPS> aux = new ArrayList<>();		
		
		for (ItemServicoRPS item: itens) {						
			
			boolean found = itemServRPS.stream().anyMatch(it -> it.getItemServicoRPS().equals(item));					
			
			if(!found){
				ItemServicoRPSRPS newI = new ItemServicoRPSRPS();
				
				newI.setIncidirCSLL(item.getIncidirCSLL());
				newI.setIncidirCofins(item.getIncidirCofins());
				newI.setIncidirIR(item.getIncidirIR());
				newI.setIncidirISS(item.getIncidirISS());
				newI.setIncidirInss(item.getIncidirInss());
				newI.setIncidirPis(item.getIncidirPis());
				newI.setIncidirOutros(item.getIncidirOutros());
				newI.setItemServicoRPS(item);			
				
				aux.add(newI);
			}			 							
		}		
		return aux;
	}

}
