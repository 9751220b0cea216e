/*
 * Holds one advance row for a listing: its id and date, total value, instalment number and
 * instalment count, due date, instalment value and a note. valor and vrParcela start at 0, so a
 * fresh object yields 0 for them while every other field starts null. Setters store whatever is
 * passed, null included.
 */
package selverio.service.impl.pagtotranspagregado.model;

import java.util.Date;

public class ListagemAdiantamento {

	private Long idAdiantamento;
	private Date data;
	private Short totalParcela;
	/**
	 * Nothing here ties vrParcela to valor or totalParcela; each is set on its own.
	 */
	private Double valor = 0D;
	private Short parcela;
	private Date dataVencimento;
	private Double vrParcela = 0D;
	private String observacao;

	public Long getIdAdiantamento() {
		return idAdiantamento;
	}

	public void setIdAdiantamento(Long idAdiantamento) {
		this.idAdiantamento = idAdiantamento;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Short getTotalParcela() {
		return totalParcela;
	}

	public void setTotalParcela(Short totalParcela) {
		this.totalParcela = totalParcela;
	}

	public Double getValor() {
		return valor;
	}

	public void setValor(Double valor) {
		this.valor = valor;
	}

	public Short getParcela() {
		return parcela;
	}

	public void setParcela(Short parcela) {
		this.parcela = parcela;
	}

	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	public Double getVrParcela() {
		return vrParcela;
	}

	public void setVrParcela(Double vrParcela) {
		this.vrParcela = vrParcela;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
}
