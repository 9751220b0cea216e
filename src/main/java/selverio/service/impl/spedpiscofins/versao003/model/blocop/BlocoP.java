/*
 * Mutable container for the RegP100 and RegP200 records and a list of Reg500 entries. All three
 * lists start empty, and callers fill them in place through the getters or replace them with the
 * setters.
 */
package selverio.service.impl.spedpiscofins.versao003.model.blocop;

import java.util.ArrayList;
import java.util.List;

import selverio.service.impl.spedpiscofins.versao003.model.Reg500;

public class BlocoP {

	/**
	 * The getters return these same list objects, not copies, so anything a caller adds is held
	 * here.
	 */
	private List<RegP100> registrosP100 = new ArrayList<RegP100>();
	private List<RegP200> registrosP200 = new ArrayList<RegP200>();
	private List<Reg500> planoContas = new ArrayList<Reg500>();

	public List<RegP100> getRegistrosP100() {
		return registrosP100;
	}

	public void setRegistrosP100(List<RegP100> registrosP100) {
		this.registrosP100 = registrosP100;
	}

	public List<RegP200> getRegistrosP200() {
		return registrosP200;
	}

	public void setRegistrosP200(List<RegP200> registrosP200) {
		this.registrosP200 = registrosP200;
	}

	public List<Reg500> getPlanoContas() {
		return planoContas;
	}

	public void setPlanoContas(List<Reg500> planoContas) {
		this.planoContas = planoContas;
	}

}
