package selverio.service.impl.spedpiscofins.versao003.model.blocod;

import java.util.ArrayList;
import java.util.List;

import selverio.service.impl.spedpiscofins.versao003.model.Reg150;
import selverio.service.impl.spedpiscofins.versao003.model.Reg500;

/**
 * Holds the records of block D and the participants and accounts they refer to. Every list starts
 * empty, not null; the setters keep the caller's list.
 */
public class BlocoD {

	private List<RegD200> registrosD200 = new ArrayList<RegD200>();
	private List<RegD500> registrosD500 = new ArrayList<RegD500>();
	private List<Reg150> participantes = new ArrayList<Reg150>();
	private List<Reg500> planosContas = new ArrayList<Reg500>();

	public List<RegD200> getRegistrosD200() {
		return registrosD200;
	}

	public void setRegistrosD200(List<RegD200> registrosD200) {
		this.registrosD200 = registrosD200;
	}

	public List<RegD500> getRegistrosD500() {
		return registrosD500;
	}

	public void setRegistrosD500(List<RegD500> registrosD500) {
		this.registrosD500 = registrosD500;
	}

	public List<Reg150> getParticipantes() {
		return participantes;
	}

	public void setParticipantes(List<Reg150> participantes) {
		this.participantes = participantes;
	}

	public List<Reg500> getPlanosContas() {
		return planosContas;
	}

	public void setPlanosContas(List<Reg500> planosContas) {
		this.planosContas = planosContas;
	}

}
