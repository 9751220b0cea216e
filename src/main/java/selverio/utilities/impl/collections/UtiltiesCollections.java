/*
 * Returns, in their original order and with any repeats, the elements of the first list that equal
 * no element of the second, found by a nested linear scan using equals.
 */
package selverio.utilities.impl.collections;

import java.util.ArrayList;
import java.util.List;

import selverio.utilities.CoreUtility;

public class UtiltiesCollections extends CoreUtility {

	@SuppressWarnings("unchecked")
	public List getDifferentItens(List lista1, List lista2) {
		boolean achou;

		List toAdd = new ArrayList();
		for (Object o1 : lista1) {
			achou = false;
			for (Object o2 : lista2) {
				if (o1.equals(o2)) {
					achou = true;
					break;
				}
			}
			if (achou==false) {
				toAdd.add(o1);
			}
		}
		return toAdd;
	}

}
