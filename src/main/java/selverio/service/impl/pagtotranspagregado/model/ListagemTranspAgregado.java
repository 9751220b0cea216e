/*
 * A mutable bean that groups one carrier's identity with its list of payment rows and a deposit
 * total. The list starts as an empty ArrayList and the total at 0, so a new instance can be
 * appended to and summed without null checks. The class does not derive vrTotalDeposito from the
 * list; whatever fills the payments sets it separately.
 */
package selverio.service.impl.pagtotranspagregado.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One aggregated carrier of the listing with its payments and the total to deposit.
 */
public class ListagemTranspAgregado {

	private Long idTranspAgregado;
	private String nomeTranspAgregado;
	private String cnpjTranspAgregado;
	/**
	 * The getter returns this same list object, so adding through it changes this carrier. The
	 * setter replaces the list outright and will also store null.
	 */
	private List<ListagemPagtoTranspAgregado> listagemPagtoTranspAgregado = new ArrayList<ListagemPagtoTranspAgregado>();
	private Double vrTotalDeposito = 0D;

	public Long getIdTranspAgregado() {
		return idTranspAgregado;
	}

	public void setIdTranspAgregado(Long idTranspAgregado) {
		this.idTranspAgregado = idTranspAgregado;
	}

	public String getNomeTranspAgregado() {
		return nomeTranspAgregado;
	}

	public void setNomeTranspAgregado(String nomeTranspAgregado) {
		this.nomeTranspAgregado = nomeTranspAgregado;
	}

	public String getCnpjTranspAgregado() {
		return cnpjTranspAgregado;
	}

	public void setCnpjTranspAgregado(String cnpjTranspAgregado) {
		this.cnpjTranspAgregado = cnpjTranspAgregado;
	}

	public List<ListagemPagtoTranspAgregado> getListagemPagtoTranspAgregado() {
		return listagemPagtoTranspAgregado;
	}

	public void setListagemPagtoTranspAgregado(List<ListagemPagtoTranspAgregado> listagemPagtoTranspAgregado) {
		this.listagemPagtoTranspAgregado = listagemPagtoTranspAgregado;
	}

	public Double getVrTotalDeposito() {
		return vrTotalDeposito;
	}

	public void setVrTotalDeposito(Double vrTotalDeposito) {
		this.vrTotalDeposito = vrTotalDeposito;
	}
}
