package nfe.versao310.services;

/**
 * Stand-in for the maker's library (not served by any registry): the client of the download of an
 * NF-e by its recipient, a web service of the tax authority (SEFAZ) that cannot be reached here.
 * It holds only the message type the project reads back.
 */
public class NFeDownloadNFe {

	/**
	 * The answer of the web service as the library hands it over.
	 */
	public static class EncapsuledMessageRec {
	}
}
