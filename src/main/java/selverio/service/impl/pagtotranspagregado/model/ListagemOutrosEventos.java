/*
 * Holds one other-event row: its name, a Short type code, a reference amount, credit and debit
 * values and a note. referencia, valorProvento and valorDesconto start at 0; the rest start null.
 */
package selverio.service.impl.pagtotranspagregado.model;

public class ListagemOutrosEventos {

	private String evento;
	private Short tipoEvento;
	private Double referencia = 0D;
	/**
	 * Credit and debit are separate fields, and nothing here stops both being nonzero on one row.
	 */
	private Double valorProvento = 0D;
	private Double valorDesconto = 0D;
	private String observacao;

	public String getEvento() {
		return evento;
	}

	public void setEvento(String evento) {
		this.evento = evento;
	}

	public Short getTipoEvento() {
		return tipoEvento;
	}

	public void setTipoEvento(Short tipoEvento) {
		this.tipoEvento = tipoEvento;
	}

	public Double getReferencia() {
		return referencia;
	}

	public void setReferencia(Double referencia) {
		this.referencia = referencia;
	}

	public Double getValorProvento() {
		return valorProvento;
	}

	public void setValorProvento(Double valorProvento) {
		this.valorProvento = valorProvento;
	}

	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
}
