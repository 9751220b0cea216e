package selverio.service.impl.spedecf.versao001.model.blocom;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One assessment period of block M ("A00", "A01".."A12" or "T01".."T04") and the LALUR, LACS,
 * Part B and balance entries that fall in it. The entry lists start empty and are filled in place.
 */
public class RegM030 {

	private Date dataInicial;
	private Date dataFinal;
	private String periodoApuracao;
	/**
	 * The four lists are created here and have no setters, so they are never null and callers add
	 * entries through the getters.
	 */
	private List<RegM300> registrosM300 = new ArrayList<RegM300>();
	private List<RegM350> registrosM350 = new ArrayList<RegM350>();
	private List<RegM410> registrosM410 = new ArrayList<RegM410>();
	private List<RegM500> registrosM500 = new ArrayList<RegM500>();

	/**
	 * Keeps the caller's Date object itself, so later changes to that object show here.
	 */
	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	public String getPeriodoApuracao() {
		return periodoApuracao;
	}

	public void setPeriodoApuracao(String periodoApuracao) {
		this.periodoApuracao = periodoApuracao;
	}

	public List<RegM300> getRegistrosM300() {
		return registrosM300;
	}

	public List<RegM350> getRegistrosM350() {
		return registrosM350;
	}

	public List<RegM410> getRegistrosM410() {
		return registrosM410;
	}

	public List<RegM500> getRegistrosM500() {
		return registrosM500;
	}

}
