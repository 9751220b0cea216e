/*
 * Gathers the output of one run: callers add to the two lists and append text through the getters,
 * which return each field by reference, and every field starts non-null.
 */
package selverio.model.impl;

import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.BoletoTitulo;
import selverio.service.impl.buildbusinessintelligence.model.DataOutput;

/**
 * Result of a bank slip generation run: the slips made, the files written and the errors found.
 */
public class ResultProcessGerBol {

	private List<BoletoTitulo> boletos = new ArrayList<BoletoTitulo>();
	private List<DataOutput> dataOutput = new ArrayList<DataOutput>();
	/**
	 * An empty builder means no error text has been appended, so test its length rather than
	 * comparing it to null.
	 */
	private StringBuilder errosGerados = new StringBuilder();

	public List<BoletoTitulo> getBoletos() {
		return boletos;
	}

	public void setBoletos(List<BoletoTitulo> boletos) {
		this.boletos = boletos;
	}

	public List<DataOutput> getDataOutput() {
		return dataOutput;
	}

	public void setDataOutput(List<DataOutput> dataOutput) {
		this.dataOutput = dataOutput;
	}

	public StringBuilder getErrosGerados() {
		return errosGerados;
	}

	public void setErrosGerados(StringBuilder errosGerados) {
		this.errosGerados = errosGerados;
	}

}
