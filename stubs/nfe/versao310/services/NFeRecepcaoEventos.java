package nfe.versao310.services;

/**
 * Stand-in for the maker's library (not served by any registry): the client of the submission of a
 * batch of events (RecepcaoEvento), a web service of the tax authority (SEFAZ) that cannot be
 * reached here. It holds only the message type the project reads back.
 */
public class NFeRecepcaoEventos {

	/**
	 * The answer of the web service as the library hands it over.
	 */
	public static class EncapsuledMessageRec {

		private Object auxiliar;

		private String msgProcesada;

		public Object getAuxiliar() {
			return auxiliar;
		}

		public void setAuxiliar(Object auxiliar) {
			this.auxiliar = auxiliar;
		}

		public String getMsgProcesada() {
			return msgProcesada;
		}

		public void setMsgProcesada(String msgProcesada) {
			this.msgProcesada = msgProcesada;
		}
	}
}
