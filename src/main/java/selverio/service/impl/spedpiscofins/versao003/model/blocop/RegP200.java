/*
 * Plain data holder for one RegP200 record: periodoReferencia and codigoReceita strings, four
 * Double totals and an owned list of RegP210 children. The constructor zeroes the totals, and no
 * field is derived from another.
 */
package selverio.service.impl.spedpiscofins.versao003.model.blocop;

import java.util.ArrayList;
import java.util.List;

public class RegP200 {

	private String periodoReferencia;
	private Double valorTotalContApurado;
	private Double valorTotalAjustesReducao;
	private Double valorTotalAjustesAcrescimo;
	private Double valorTotalContDev;
	private String codigoReceita;
	/**
	 * Starts empty. The getter returns this live list, so RegP210 entries are added to it directly
	 * unless setRegistrosP210 swaps in another list.
	 */
	private List<RegP210> registrosP210 = new ArrayList<RegP210>();

	public RegP200() {
		super();
		// Zeroing the four totals lets callers unbox or accumulate into them before any setter
		// runs. The two String fields stay null until set.
		this.valorTotalAjustesAcrescimo = 0.0;
		this.valorTotalAjustesReducao = 0.0;
		this.valorTotalContApurado = 0.0;
		this.valorTotalContDev = 0.0;
	}

	public String getPeriodoReferencia() {
		return periodoReferencia;
	}

	public void setPeriodoReferencia(String periodoReferencia) {
		this.periodoReferencia = periodoReferencia;
	}

	public Double getValorTotalContApurado() {
		return valorTotalContApurado;
	}

	public void setValorTotalContApurado(Double valorTotalContApurado) {
		this.valorTotalContApurado = valorTotalContApurado;
	}

	public Double getValorTotalAjustesReducao() {
		return valorTotalAjustesReducao;
	}

	public void setValorTotalAjustesReducao(Double valorTotalAjustesReducao) {
		this.valorTotalAjustesReducao = valorTotalAjustesReducao;
	}

	public Double getValorTotalAjustesAcrescimo() {
		return valorTotalAjustesAcrescimo;
	}

	public void setValorTotalAjustesAcrescimo(Double valorTotalAjustesAcrescimo) {
		this.valorTotalAjustesAcrescimo = valorTotalAjustesAcrescimo;
	}

	public Double getValorTotalContDev() {
		return valorTotalContDev;
	}

	public void setValorTotalContDev(Double valorTotalContDev) {
		this.valorTotalContDev = valorTotalContDev;
	}

	public String getCodigoReceita() {
		return codigoReceita;
	}

	public void setCodigoReceita(String codigoReceita) {
		this.codigoReceita = codigoReceita;
	}

	public List<RegP210> getRegistrosP210() {
		return registrosP210;
	}

	public void setRegistrosP210(List<RegP210> registrosP210) {
		this.registrosP210 = registrosP210;
	}

}
