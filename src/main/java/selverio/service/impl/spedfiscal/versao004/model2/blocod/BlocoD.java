/*
 * Groups the records of one block: two lists of top-level document records, a list of Reg460
 * entries and a list of Reg150 entries. Each getter hands back the same list reference its setter
 * stored, so nothing here copies, filters or checks them.
 */
package selverio.service.impl.spedfiscal.versao004.model2.blocod;

import java.util.List;

import selverio.service.impl.spedfiscal.versao004.model2.Reg150;
import selverio.service.impl.spedfiscal.versao004.model2.Reg460;

public class BlocoD {

	/**
	 * All four lists stay null until a setter runs, so readers must handle null as well as empty.
	 */
	private List<RegD100> registrosD100;

	private List<RegD500> registrosD500;

	private List<Reg460> obsLancFiscal;

	private List<Reg150> participantes;

	public List<RegD100> getRegistrosD100() {
		return registrosD100;
	}

	public void setRegistrosD100(List<RegD100> registrosD100) {
		this.registrosD100 = registrosD100;
	}

	public List<Reg150> getParticipantes() {
		return participantes;
	}

	public void setParticipantes(List<Reg150> participantes) {
		this.participantes = participantes;
	}

	public List<RegD500> getRegistrosD500() {
		return registrosD500;
	}

	public void setRegistrosD500(List<RegD500> registrosD500) {
		this.registrosD500 = registrosD500;
	}

	public List<Reg460> getObsLancFiscal() {
		return obsLancFiscal;
	}

	public void setObsLancFiscal(List<Reg460> obsLancFiscal) {
		this.obsLancFiscal = obsLancFiscal;
	}
	
	

}
