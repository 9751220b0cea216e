package selverio.service.impl.spedfiscal.versao007.model;

import java.util.Map;
import java.util.TreeMap;

/**
 * Counts the lines written for each record type of a file, for the block closing records (x990),
 * the 9900 list and the 9999 total. The counts are kept in the order of the record codes.
 */
public class ContadorRegistros {

	/**
	 * A TreeMap sorts the codes as strings, so a list taken from it runs 0000, 0001, 0110, A001
	 * and puts 9900 codes in the same order.
	 */
	private Map<String, Long> contador = new TreeMap<String, Long>();

	public Map<String, Long> getContador() {
		return contador;
	}

	public void soma1(String registro) {
		somaVarios(registro, 1);
	}

	public void somaVarios(String registro, int quantidade) {
		Long atual = contador.get(registro);
		if (atual == null) {
			atual = 0L;
		}
		// Adding zero still creates the entry, so a code counted with quantidade 0 shows up in the
		// map and in any list built from it.
		contador.put(registro, atual + quantidade);
	}

	/**
	 * Lines of one record type; zero when none was counted.
	 */
	public Long getNrLinhas(String registro) {
		Long atual = contador.get(registro);
		return atual == null ? 0L : atual;
	}

	/**
	 * Lines of one block: every record type whose code starts with the block letter, e.g. '9' for
	 * 9001, 9900, 9990 and 9999.
	 */
	public Long getNrLinhas(char bloco) {
		long total = 0;
		for (Map.Entry<String, Long> e : contador.entrySet()) {
			if (e.getKey().length() > 0 && e.getKey().charAt(0) == bloco) {
				total += e.getValue();
			}
		}
		return total;
	}

	public Long getNrLinhasTotal() {
		long total = 0;
		for (Long value : contador.values()) {
			total += value;
		}
		return total;
	}

}
