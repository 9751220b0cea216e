package selverio.constants;

import org.jdom2.Namespace;

/**
 * Namespace of the NF-e XML documents.
 */
public interface ConstantsNotaFiscalTerceiros {

	/**
	 * NF-e elements live in this namespace, so jdom lookups made without it find nothing.
	 */
	public static final Namespace NAMESPACE_XML_NFE_X1 = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
}
