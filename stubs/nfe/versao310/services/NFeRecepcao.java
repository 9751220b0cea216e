package nfe.versao310.services;

/**
 * Stand-in for the maker's library (not served by any registry): the client of the submission of a
 * batch of NF-e (NfeAutorizacao), a web service of the tax authority (SEFAZ) that cannot be
 * reached here. It holds only the message type the project reads back.
 */
public class NFeRecepcao {

	/**
	 * The answer of the web service as the library hands it over.
	 */
	public static class EncapsuledMessageRec {

		private Object auxiliar;

		public Object getAuxiliar() {
			return auxiliar;
		}

		public void setAuxiliar(Object auxiliar) {
			this.auxiliar = auxiliar;
		}
	}
}
