/*
 * Groups four lists of observations, split between third-party and own notes and between two
 * observation kinds, with no logic beyond access. Each list starts empty, and each getter returns
 * the held list itself, so callers fill it in place. A setter swaps in the given list reference,
 * which may be null, and later getter calls return that.
 */
package selverio.service.impl.spedfiscal.versao011.model2.blococ;

import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.ObservacaoIntFiscalNotaFiscalPropria;
import selverio.model.vo.ObservacaoIntFiscoNFTerceiros;
import selverio.model.vo.ObservacaoNotaPropria;
import selverio.model.vo.ObservacaoNotaTerceiros;

public class RegC110 {

	/**
	 * Created up front, so readers can iterate without a null check unless a setter stores null.
	 */
	private List<ObservacaoIntFiscoNFTerceiros> obsIntFiscoNFTerceiros = new ArrayList<ObservacaoIntFiscoNFTerceiros>();
	private List<ObservacaoNotaTerceiros> obsNotaTerceiros = new ArrayList<ObservacaoNotaTerceiros>();
	private List<ObservacaoIntFiscalNotaFiscalPropria> obsIntFiscoNFPropria = new ArrayList<ObservacaoIntFiscalNotaFiscalPropria>();
	private List<ObservacaoNotaPropria> obsNotaPropria = new ArrayList<ObservacaoNotaPropria>();

	public List<ObservacaoIntFiscoNFTerceiros> getObsIntFiscoNFTerceiros() {
		return obsIntFiscoNFTerceiros;
	}

	public void setObsIntFiscoNFTerceiros(List<ObservacaoIntFiscoNFTerceiros> obsIntFiscoNFTerceiros) {
		this.obsIntFiscoNFTerceiros = obsIntFiscoNFTerceiros;
	}

	public List<ObservacaoNotaTerceiros> getObsNotaTerceiros() {
		return obsNotaTerceiros;
	}

	public void setObsNotaTerceiros(List<ObservacaoNotaTerceiros> obsNotaTerceiros) {
		this.obsNotaTerceiros = obsNotaTerceiros;
	}

	public List<ObservacaoIntFiscalNotaFiscalPropria> getObsIntFiscoNFPropria() {
		return obsIntFiscoNFPropria;
	}

	public void setObsIntFiscoNFPropria(List<ObservacaoIntFiscalNotaFiscalPropria> obsIntFiscoNFPropria) {
		this.obsIntFiscoNFPropria = obsIntFiscoNFPropria;
	}

	public List<ObservacaoNotaPropria> getObsNotaPropria() {
		return obsNotaPropria;
	}

	public void setObsNotaPropria(List<ObservacaoNotaPropria> obsNotaPropria) {
		this.obsNotaPropria = obsNotaPropria;
	}

}
