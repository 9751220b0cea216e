/*
 * Holds the filter inputs and the result data of one listing. The filter inputs are an id and
 * three dates. The results are row lists (listagemConsumo, listagemCte, listagemPreRps,
 * listagemAdiantamento, listagemOutrosEventos) and Double totals grouped under the section
 * comments. No method here computes anything: every total is stored exactly as the caller sets it
 * and is never derived from the lists, so the code that fills this object must keep lists and
 * totals consistent. Lists start empty and totals start at 0.0, so a fresh instance can be read
 * without null checks until a setter stores null.
 */
package selverio.service.impl.pagtotranspagregado.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListagemPagtoTranspAgregado {

	//Filtros
	private Long idPagtoTranspAgregado;
	/**
	 * The dates have no default and stay null until set, and nothing here checks that dataInicial
	 * comes before dataFinal.
	 */
	private Date dataInicial;
	private Date dataFinal;
	private Date dataPagamento;
	
	//Abas de autorizados para prosseguir ao pagamento
	private List<ListagemConsumo> listagemConsumo = new ArrayList<ListagemConsumo>();
	/**
	 * Totals are boxed Doubles defaulting to 0.0, so a getter returns 0.0 on a new instance but
	 * null after a caller passes null to the setter, and unboxing that null into a double throws
	 * NullPointerException.
	 */
	private Double vrTotalConsumo = 0.0;
	private List<ListagemCte> listagemCte = new ArrayList<ListagemCte>();
	private List<ListagemPreRps> listagemPreRps = new ArrayList<ListagemPreRps>();
	
	//Tabela resumo
	private Double vrTotalBruto = 0.0;
	/**
	 * Setting one total does not update the others: after setVrTotalBruto(100.0) and
	 * setVrTotalDesconto(10.0), getVrTotalLiquido still returns 0.0 until it is set too.
	 */
	private Double vrTotalDesconto = 0.0;
	private Double vrTotalLiquido = 0.0;
	private Double vrTotalCompFrete = 0.0;
	private Double vrTotalLiquidoFinal = 0.0;
	
	//Tabela adiantamento
	private List<ListagemAdiantamento> listagemAdiantamento = new ArrayList<ListagemAdiantamento>();
	private Double vrTotalAdiantamento = 0.0;
	
	//Tabela Outros Eventos
	private List<ListagemOutrosEventos> listagemOutrosEventos = new ArrayList<ListagemOutrosEventos>();
	private Double vrTotalOutrosEventos = 0.0;
	
	
	//Tabela Depósitos
	private Double vrTotalDeposito = 0.0;
	
	public Long getIdPagtoTranspAgregado() {
		return idPagtoTranspAgregado;
	}
	public void setIdPagtoTranspAgregado(Long idPagtoTranspAgregado) {
		this.idPagtoTranspAgregado = idPagtoTranspAgregado;
	}
	public Date getDataInicial() {
		return dataInicial;
	}
	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}
	public Date getDataFinal() {
		return dataFinal;
	}
	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}
	public Date getDataPagamento() {
		return dataPagamento;
	}
	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}
	/**
	 * Returns the live list, not a copy, so rows a caller adds to the returned list become part of
	 * this object.
	 */
	public List<ListagemConsumo> getListagemConsumo() {
		return listagemConsumo;
	}
	/**
	 * Replaces the list reference outright; passing null makes later getters return null instead
	 * of an empty list.
	 */
	public void setListagemConsumo(List<ListagemConsumo> listagemConsumo) {
		this.listagemConsumo = listagemConsumo;
	}
	public Double getVrTotalConsumo() {
		return vrTotalConsumo;
	}
	public void setVrTotalConsumo(Double vrTotalConsumo) {
		this.vrTotalConsumo = vrTotalConsumo;
	}
	public List<ListagemCte> getListagemCte() {
		return listagemCte;
	}
	public void setListagemCte(List<ListagemCte> listagemCte) {
		this.listagemCte = listagemCte;
	}
	public List<ListagemPreRps> getListagemPreRps() {
		return listagemPreRps;
	}
	public void setListagemPreRps(List<ListagemPreRps> listagemPreRps) {
		this.listagemPreRps = listagemPreRps;
	}
	public Double getVrTotalBruto() {
		return vrTotalBruto;
	}
	public void setVrTotalBruto(Double vrTotalBruto) {
		this.vrTotalBruto = vrTotalBruto;
	}
	public Double getVrTotalDesconto() {
		return vrTotalDesconto;
	}
	public void setVrTotalDesconto(Double vrTotalDesconto) {
		this.vrTotalDesconto = vrTotalDesconto;
	}
	public Double getVrTotalLiquido() {
		return vrTotalLiquido;
	}
	public void setVrTotalLiquido(Double vrTotalLiquido) {
		this.vrTotalLiquido = vrTotalLiquido;
	}
	public Double getVrTotalCompFrete() {
		return vrTotalCompFrete;
	}
	public void setVrTotalCompFrete(Double vrTotalCompFrete) {
		this.vrTotalCompFrete = vrTotalCompFrete;
	}
	public Double getVrTotalLiquidoFinal() {
		return vrTotalLiquidoFinal;
	}
	public void setVrTotalLiquidoFinal(Double vrTotalLiquidoFinal) {
		this.vrTotalLiquidoFinal = vrTotalLiquidoFinal;
	}
	public List<ListagemAdiantamento> getListagemAdiantamento() {
		return listagemAdiantamento;
	}
	public void setListagemAdiantamento(List<ListagemAdiantamento> listagemAdiantamento) {
		this.listagemAdiantamento = listagemAdiantamento;
	}
	public Double getVrTotalAdiantamento() {
		return vrTotalAdiantamento;
	}
	public void setVrTotalAdiantamento(Double vrTotalAdiantamento) {
		this.vrTotalAdiantamento = vrTotalAdiantamento;
	}
	public List<ListagemOutrosEventos> getListagemOutrosEventos() {
		return listagemOutrosEventos;
	}
	public void setListagemOutrosEventos(List<ListagemOutrosEventos> listagemOutrosEventos) {
		this.listagemOutrosEventos = listagemOutrosEventos;
	}
	public Double getVrTotalOutrosEventos() {
		return vrTotalOutrosEventos;
	}
	public void setVrTotalOutrosEventos(Double vrTotalOutrosEventos) {
		this.vrTotalOutrosEventos = vrTotalOutrosEventos;
	}
	/**
	 * vrTotalDeposito has no row list of its own in this class; its value comes only from the
	 * setter.
	 */
	public Double getVrTotalDeposito() {
		return vrTotalDeposito;
	}
	public void setVrTotalDeposito(Double vrTotalDeposito) {
		this.vrTotalDeposito = vrTotalDeposito;
	}
	
	
}
