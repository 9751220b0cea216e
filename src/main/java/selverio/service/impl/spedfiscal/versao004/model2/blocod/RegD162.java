/*
 * Wraps one CtrcDocumentosFiscais reference as an element of a RegD160's RegD162 list; null until
 * set.
 */
package selverio.service.impl.spedfiscal.versao004.model2.blocod;

import selverio.model.vo.CtrcDocumentosFiscais;

public class RegD162 {

	private CtrcDocumentosFiscais docFiscais;

	public CtrcDocumentosFiscais getDocFiscais() {
		return docFiscais;
	}

	public void setDocFiscais(CtrcDocumentosFiscais docFiscais) {
		this.docFiscais = docFiscais;
	}
	
}
