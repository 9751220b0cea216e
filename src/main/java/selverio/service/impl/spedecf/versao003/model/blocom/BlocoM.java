package selverio.service.impl.spedecf.versao003.model.blocom;

import java.util.ArrayList;
import java.util.List;

/**
 * Block M of the ECF file (LALUR and LACS): the Part B accounts (M010) and the assessment periods
 * (M030) with their entries. Both lists start empty and are filled in place.
 */
public class BlocoM {

	/**
	 * Created here with no setters, so never null; callers fill them through the getters.
	 */
	private List<RegM010> registrosM010 = new ArrayList<RegM010>();
	private List<RegM030> registrosM030 = new ArrayList<RegM030>();

	public List<RegM010> getRegistrosM010() {
		return registrosM010;
	}

	public List<RegM030> getRegistrosM030() {
		return registrosM030;
	}

}
