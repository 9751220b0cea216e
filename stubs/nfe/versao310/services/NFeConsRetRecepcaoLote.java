package nfe.versao310.services;

/**
 * Stand-in for the maker's library (not served by any registry): the client of the query of a
 * submitted batch (NfeRetAutorizacao), a web service of the tax authority (SEFAZ) that cannot be
 * reached here. It holds only the message type the project reads back.
 */
public class NFeConsRetRecepcaoLote {

	/**
	 * The answer of the web service as the library hands it over.
	 */
	public static class EncapsuledMessageRec {

		private Object auxiliar;

		private String msgProcessada;

		public Object getAuxiliar() {
			return auxiliar;
		}

		public void setAuxiliar(Object auxiliar) {
			this.auxiliar = auxiliar;
		}

		public String getMsgProcessada() {
			return msgProcessada;
		}

		public void setMsgProcessada(String msgProcessada) {
			this.msgProcessada = msgProcessada;
		}
	}
}
