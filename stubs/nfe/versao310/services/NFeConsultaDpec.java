package nfe.versao310.services;

/**
 * Stand-in for the maker's library (not served by any registry): the client of the query of a DPEC
 * contingency record, a web service of the tax authority (SEFAZ) that cannot be reached here. It
 * holds only the message type the project reads back.
 */
public class NFeConsultaDpec {

	/**
	 * The answer of the web service as the library hands it over.
	 */
	public static class EncapsuledMessageRec {

		private Object auxiliar;

		private String msgProcesada;

		private Retorno toReceive;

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

		public Retorno getToReceive() {
			return toReceive;
		}

		public void setToReceive(Retorno toReceive) {
			this.toReceive = toReceive;
		}
	}

	/**
	 * The return message of the web service; cStat is its status code.
	 */
	public static class Retorno {

		private String cStat;

		public String getCStat() {
			return cStat;
		}

		public void setCStat(String cStat) {
			this.cStat = cStat;
		}
	}
}
