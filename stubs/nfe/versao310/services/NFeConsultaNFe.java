package nfe.versao310.services;

/**
 * Stand-in for the maker's library (not served by any registry): the client of the query of one
 * NF-e by its key (NfeConsultaProtocolo), a web service of the tax authority (SEFAZ) that cannot
 * be reached here. It holds only the message type the project reads back.
 */
public class NFeConsultaNFe {

	/**
	 * The answer of the web service as the library hands it over.
	 */
	public static class EncapsuledMessageRec {

		private Object auxiliar;

		private String msgProcessada;

		private Retorno toReceive;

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
