package nfe.versao310.services;

/**
 * Stand-in for the maker's library (not served by any registry): the client of the service status
 * query (NfeStatusServico), a web service of the tax authority (SEFAZ) that cannot be reached
 * here. It holds only the message type the project reads back.
 */
public class NFeConsultaStatusServ {

	/**
	 * The answer of the web service as the library hands it over.
	 */
	public static class EncapsuledMessageRec {

		private String msgProcessada;

		public String getMsgProcessada() {
			return msgProcessada;
		}

		public void setMsgProcessada(String msgProcessada) {
			this.msgProcessada = msgProcessada;
		}
	}
}
