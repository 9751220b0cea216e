/*
 * Four fixed choices, one per enum constant, with no extra data attached.
 */
package xmlstore.service;

public enum XMLNFeCteConstants {

    XML_NFE_CTE_NAO_FATURADOS, XML_NFE_CTE_FATURADOS, XML_NFE_CTE_BLOQUEADOS, XML_NFE_CTE_TODOS

}
