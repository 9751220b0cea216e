/*
 * Holds one CT-e row for a listing: document number, issue date, invoice, operation and cargo
 * data, key, sender and recipient details, and money totals. It also carries child lists of
 * plates, NF-e and freight components. The constructor creates the three lists and sets vrBruto,
 * vrDesconto, vrLiquido, vrConsumo, vrCompFrete and vrEmitirCte to 0, so callers can append to the
 * lists and accumulate the totals without null checks. pesoTotalNfes and dataPrevViagem stay null
 * until set. No field is derived from another here.
 */
package selverio.service.impl.pagtotranspagregado.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListagemCte {

	private Long numeroCte;
	private Date dataEmissao;
	private Long fatura;
	private String tipoOperacao;
	private String prodPredominante;
	/**
	 * These three start at 0 at declaration, so they read 0 even if never set.
	 */
	private Double qtdMerc = 0D;
	private Double vrMerc = 0D;
	private Double distancia = 0D;
	/**
	 * Kept as a String, so its digits and any leading zeros stay exactly as given.
	 */
	private String chaveCte;

	/**
	 * The nine *Remet fields and the nine *Dest fields below mirror each other field for field.
	 * All are Strings starting null, so number, postcode and tax ids keep whatever formatting they
	 * are given.
	 */
	private String nomeRemet;
	private String enderecoRemet;
	private String numeroRemet;
	private String bairroRemet;
	private String cidadeRemet;
	private String ufRemet;
	private String cepRemet;
	private String cnpjRemet;
	private String inscrEstRemet;

	private String nomeDest;
	private String enderecoDest;
	private String numeroDest;
	private String bairroDest;
	private String cidadeDest;
	private String ufDest;
	private String cepDest;
	private String cnpjDest;
	private String inscrEstDest;

	/**
	 * Created empty in the constructor; the getter hands out this live list, so items added
	 * through it land on this object.
	 */
	private List<ListagemCtePlaca> listagemCtePlaca;

	private List<ListagemCteNfe> listagemCteNfe;

	/**
	 * vrLiquido is not computed from vrBruto and vrDesconto here; it holds only what a caller
	 * sets.
	 */
	private Double vrBruto;
	private Double vrDesconto;
	private Double vrLiquido = 0D;

	private Double vrConsumo;
	private Double vrCompFrete;
	private Double vrEmitirCte;
	/**
	 * Unlike the totals above, these two get no default and read null until set.
	 */
	private Double pesoTotalNfes;
	private Date dataPrevViagem;

	private List<ListagemComponenteFrete> listagemComponenteFrete;

	/**
	 * Runs before any setter, so a caller that later replaces a list or total overrides these
	 * defaults.
	 */
	public ListagemCte() {
		listagemCtePlaca = new ArrayList<ListagemCtePlaca>();
		listagemCteNfe = new ArrayList<ListagemCteNfe>();
		vrBruto = 0D;
		vrDesconto = 0D;
		vrLiquido = 0D;
		vrConsumo = 0D;
		vrCompFrete = 0D;
		vrEmitirCte = 0D;
		listagemComponenteFrete = new ArrayList<ListagemComponenteFrete>();
	}

	public Long getNumeroCte() {
		return numeroCte;
	}

	public void setNumeroCte(Long numeroCte) {
		this.numeroCte = numeroCte;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public Long getFatura() {
		return fatura;
	}

	public void setFatura(Long fatura) {
		this.fatura = fatura;
	}

	public String getTipoOperacao() {
		return tipoOperacao;
	}

	public void setTipoOperacao(String tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}

	public String getProdPredominante() {
		return prodPredominante;
	}

	public void setProdPredominante(String prodPredominante) {
		this.prodPredominante = prodPredominante;
	}

	public Double getQtdMerc() {
		return qtdMerc;
	}

	public void setQtdMerc(Double qtdMerc) {
		this.qtdMerc = qtdMerc;
	}

	public Double getVrMerc() {
		return vrMerc;
	}

	public void setVrMerc(Double vrMerc) {
		this.vrMerc = vrMerc;
	}

	public Double getDistancia() {
		return distancia;
	}

	public void setDistancia(Double distancia) {
		this.distancia = distancia;
	}

	public String getChaveCte() {
		return chaveCte;
	}

	public void setChaveCte(String chaveCte) {
		this.chaveCte = chaveCte;
	}

	public String getNomeRemet() {
		return nomeRemet;
	}

	public void setNomeRemet(String nomeRemet) {
		this.nomeRemet = nomeRemet;
	}

	public String getEnderecoRemet() {
		return enderecoRemet;
	}

	public void setEnderecoRemet(String enderecoRemet) {
		this.enderecoRemet = enderecoRemet;
	}

	public String getNumeroRemet() {
		return numeroRemet;
	}

	public void setNumeroRemet(String numeroRemet) {
		this.numeroRemet = numeroRemet;
	}

	public String getBairroRemet() {
		return bairroRemet;
	}

	public void setBairroRemet(String bairroRemet) {
		this.bairroRemet = bairroRemet;
	}

	public String getCidadeRemet() {
		return cidadeRemet;
	}

	public void setCidadeRemet(String cidadeRemet) {
		this.cidadeRemet = cidadeRemet;
	}

	public String getUfRemet() {
		return ufRemet;
	}

	public void setUfRemet(String ufRemet) {
		this.ufRemet = ufRemet;
	}

	public String getCepRemet() {
		return cepRemet;
	}

	public void setCepRemet(String cepRemet) {
		this.cepRemet = cepRemet;
	}

	public String getCnpjRemet() {
		return cnpjRemet;
	}

	public void setCnpjRemet(String cnpjRemet) {
		this.cnpjRemet = cnpjRemet;
	}

	public String getInscrEstRemet() {
		return inscrEstRemet;
	}

	public void setInscrEstRemet(String inscrEstRemet) {
		this.inscrEstRemet = inscrEstRemet;
	}

	public String getNomeDest() {
		return nomeDest;
	}

	public void setNomeDest(String nomeDest) {
		this.nomeDest = nomeDest;
	}

	public String getEnderecoDest() {
		return enderecoDest;
	}

	public void setEnderecoDest(String enderecoDest) {
		this.enderecoDest = enderecoDest;
	}

	public String getNumeroDest() {
		return numeroDest;
	}

	public void setNumeroDest(String numeroDest) {
		this.numeroDest = numeroDest;
	}

	public String getBairroDest() {
		return bairroDest;
	}

	public void setBairroDest(String bairroDest) {
		this.bairroDest = bairroDest;
	}

	public String getCidadeDest() {
		return cidadeDest;
	}

	public void setCidadeDest(String cidadeDest) {
		this.cidadeDest = cidadeDest;
	}

	public String getUfDest() {
		return ufDest;
	}

	public void setUfDest(String ufDest) {
		this.ufDest = ufDest;
	}

	public String getCepDest() {
		return cepDest;
	}

	public void setCepDest(String cepDest) {
		this.cepDest = cepDest;
	}

	public String getCnpjDest() {
		return cnpjDest;
	}

	public void setCnpjDest(String cnpjDest) {
		this.cnpjDest = cnpjDest;
	}

	public String getInscrEstDest() {
		return inscrEstDest;
	}

	public void setInscrEstDest(String inscrEstDest) {
		this.inscrEstDest = inscrEstDest;
	}

	public List<ListagemCtePlaca> getListagemCtePlaca() {
		return listagemCtePlaca;
	}

	/**
	 * Stores the given list itself rather than a copy, so later changes by the caller show here,
	 * and a null argument leaves the field null.
	 */
	public void setListagemCtePlaca(List<ListagemCtePlaca> listagemCtePlaca) {
		this.listagemCtePlaca = listagemCtePlaca;
	}

	public List<ListagemCteNfe> getListagemCteNfe() {
		return listagemCteNfe;
	}

	public void setListagemCteNfe(List<ListagemCteNfe> listagemCteNfe) {
		this.listagemCteNfe = listagemCteNfe;
	}

	public Double getVrBruto() {
		return vrBruto;
	}

	public void setVrBruto(Double vrBruto) {
		this.vrBruto = vrBruto;
	}

	public Double getVrDesconto() {
		return vrDesconto;
	}

	public void setVrDesconto(Double vrDesconto) {
		this.vrDesconto = vrDesconto;
	}

	public Double getVrLiquido() {
		return vrLiquido;
	}

	public void setVrLiquido(Double vrLiquido) {
		this.vrLiquido = vrLiquido;
	}

	public Double getVrConsumo() {
		return vrConsumo;
	}

	public void setVrConsumo(Double vrConsumo) {
		this.vrConsumo = vrConsumo;
	}

	public Double getVrCompFrete() {
		return vrCompFrete;
	}

	public void setVrCompFrete(Double vrCompFrete) {
		this.vrCompFrete = vrCompFrete;
	}

	public Double getVrEmitirCte() {
		return vrEmitirCte;
	}

	public void setVrEmitirCte(Double vrEmitirCte) {
		this.vrEmitirCte = vrEmitirCte;
	}

	/**
	 * Returns the live list created in the constructor, unless a setter replaced it.
	 */
	public List<ListagemComponenteFrete> getListagemComponenteFrete() {
		return listagemComponenteFrete;
	}

	public void setListagemComponenteFrete(List<ListagemComponenteFrete> listagemComponenteFrete) {
		this.listagemComponenteFrete = listagemComponenteFrete;
	}

	public Date getDataPrevViagem() {
		return dataPrevViagem;
	}

	public void setDataPrevViagem(Date dataPrevViagem) {
		this.dataPrevViagem = dataPrevViagem;
	}

	/**
	 * May return null, unlike the zero-initialized totals.
	 */
	public Double getPesoTotalNfes() {
		return pesoTotalNfes;
	}

	public void setPesoTotalNfes(Double pesoTotalNfes) {
		this.pesoTotalNfes = pesoTotalNfes;
	}
}
