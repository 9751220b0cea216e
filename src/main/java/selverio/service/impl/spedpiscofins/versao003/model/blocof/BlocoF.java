/*
 * Container for block F: four record lists plus the accounts and cost centres those records point
 * to. Each list is shared by reference with the code that fills it, and every list starts empty,
 * so the getters never return null unless a setter was given null.
 */
package selverio.service.impl.spedpiscofins.versao003.model.blocof;

import java.util.ArrayList;
import java.util.List;

import selverio.service.impl.spedpiscofins.versao003.model.Reg500;
import selverio.service.impl.spedpiscofins.versao003.model.Reg600;

/**
 * Holds the records of block F and the accounts and cost centres they refer to. Every list starts
 * empty, not null; the setters keep the caller's list.
 */
public class BlocoF {

	private List<RegF130> registrosF130 = new ArrayList<RegF130>();
	private List<RegF150> registrosF150 = new ArrayList<RegF150>();
	private List<RegF550> registrosF550 = new ArrayList<RegF550>();
	private List<RegF600> registrosF600 = new ArrayList<RegF600>();
	/**
	 * These hold Reg500 and Reg600 objects, while RegF130 names its account and cost centre only
	 * by code strings, so a record links to an entry here by equal codigo text.
	 */
	private List<Reg500> planoContas = new ArrayList<Reg500>();
	private List<Reg600> centroCustos = new ArrayList<Reg600>();

	public List<RegF130> getRegistrosF130() {
		return registrosF130;
	}

	/**
	 * A setter replaces the reference: a list obtained earlier from the getter keeps its rows but
	 * is no longer the block's list, so later additions to it are not seen here.
	 */
	public void setRegistrosF130(List<RegF130> registrosF130) {
		this.registrosF130 = registrosF130;
	}

	public List<RegF150> getRegistrosF150() {
		return registrosF150;
	}

	public void setRegistrosF150(List<RegF150> registrosF150) {
		this.registrosF150 = registrosF150;
	}

	public List<RegF550> getRegistrosF550() {
		return registrosF550;
	}

	public void setRegistrosF550(List<RegF550> registrosF550) {
		this.registrosF550 = registrosF550;
	}

	public List<RegF600> getRegistrosF600() {
		return registrosF600;
	}

	public void setRegistrosF600(List<RegF600> registrosF600) {
		this.registrosF600 = registrosF600;
	}

	public List<Reg500> getPlanoContas() {
		return planoContas;
	}

	public void setPlanoContas(List<Reg500> planoContas) {
		this.planoContas = planoContas;
	}

	public List<Reg600> getCentroCustos() {
		return centroCustos;
	}

	public void setCentroCustos(List<Reg600> centroCustos) {
		this.centroCustos = centroCustos;
	}

}
