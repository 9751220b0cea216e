/*
 * Groups the observations of one document into four separate lists, one per kind: two for
 * third-party notes and two for own notes. Each list starts empty, so callers append through the
 * getters, which return the same list object the record holds. The setters replace that object
 * outright.
 */
package selverio.service.impl.spedfiscal.versao012.model2.blococ;

import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.ObservacaoIntFiscalNotaFiscalPropria;
import selverio.model.vo.ObservacaoIntFiscoNFTerceiros;
import selverio.model.vo.ObservacaoNotaPropria;
import selverio.model.vo.ObservacaoNotaTerceiros;

public class RegC110 {

	/**
	 * Starting empty means a record with no observations of one kind holds an empty list, not
	 * null, unless a setter later passes null.
	 */
	private List<ObservacaoIntFiscoNFTerceiros> obsIntFiscoNFTerceiros = new ArrayList<ObservacaoIntFiscoNFTerceiros>();
	private List<ObservacaoNotaTerceiros> obsNotaTerceiros = new ArrayList<ObservacaoNotaTerceiros>();
	private List<ObservacaoIntFiscalNotaFiscalPropria> obsIntFiscoNFPropria = new ArrayList<ObservacaoIntFiscalNotaFiscalPropria>();
	private List<ObservacaoNotaPropria> obsNotaPropria = new ArrayList<ObservacaoNotaPropria>();
	
	
	public List<ObservacaoIntFiscoNFTerceiros> getObsIntFiscoNFTerceiros() {
		return obsIntFiscoNFTerceiros;
	}
	/**
	 * Stores the given list itself rather than a copy, so later changes the caller makes to it
	 * show through the getter; the other three setters work the same way.
	 */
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
