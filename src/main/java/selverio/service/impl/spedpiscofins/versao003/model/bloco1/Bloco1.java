package selverio.service.impl.spedpiscofins.versao003.model.bloco1;

import java.util.ArrayList;
import java.util.List;

/**
 * Block 1 of the file: the 1900 records. The list starts empty and is filled in place.
 */
public class Bloco1 {

	/**
	 * There is no setter; callers add records to the list the getter returns.
	 */
	private List<Reg1900> registros1900 = new ArrayList<Reg1900>();

	public List<Reg1900> getRegistros1900() {
		return registros1900;
	}

}
