/*
 * Child record of a RegD100 holding one CtrcCargaTransportada, at most one nested RegD161 and a
 * list of RegD162 records; all three start null and are returned exactly as stored.
 */
package selverio.service.impl.spedfiscal.versao004.model2.blocod;

import java.util.List;

import selverio.model.vo.CtrcCargaTransportada;

public class RegD160 {

	private CtrcCargaTransportada cargaTransportada;
	/**
	 * A single reference rather than a list, so setting it again replaces the earlier RegD161.
	 */
	private RegD161 registroD161;
	private List<RegD162> registrosD162;

	public CtrcCargaTransportada getCargaTransportada() {
		return cargaTransportada;
	}

	public void setCargaTransportada(CtrcCargaTransportada cargaTransportada) {
		this.cargaTransportada = cargaTransportada;
	}

	public RegD161 getRegistroD161() {
		return registroD161;
	}

	public void setRegistroD161(RegD161 registroD161) {
		this.registroD161 = registroD161;
	}

	public List<RegD162> getRegistrosD162() {
		return registrosD162;
	}

	public void setRegistrosD162(List<RegD162> registrosD162) {
		this.registrosD162 = registrosD162;
	}
}
