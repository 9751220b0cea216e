package nfe.versao310.services;

/**
 * Stand-in for the maker's library (not served by any registry): the client of the distribution of
 * documents to the recipient (NFeDistribuicaoDFe), a web service of the tax authority (SEFAZ) that
 * cannot be reached here. It holds only the message type the project reads back.
 */
public class NFeDistribuicaoDFe {

	/**
	 * The answer of the web service as the library hands it over.
	 */
	public static class EncapsuledMessageRec {
	}
}
