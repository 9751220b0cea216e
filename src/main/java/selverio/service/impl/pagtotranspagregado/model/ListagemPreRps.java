/*
 * Carries the data of one pre-RPS row. That data is its own number and dates, the nota it refers
 * to, two parallel address blocks for the TomRem and Dest parties, a list of ListagemPreRpsPlaca
 * rows, and Double money values. It is a plain getter and setter holder with no logic, so values
 * such as vrLiquido or vrEmitirPreRps are whatever the caller set, not results computed from
 * vrBruto, vrDesconto or vrConsumo. ListagemPagtoTranspAgregado holds these rows in its
 * listagemPreRps list.
 */
package selverio.service.impl.pagtotranspagregado.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListagemPreRps {

	/**
	 * Number fields have no default and read null until set. numeroRps and numeroNFse are Long
	 * while numeroNota is Integer, so a nota number above 2147483647 cannot be stored here.
	 */
	private Long numeroRps;
	private Date dataEmissao;
	private Long numeroNFse;
	private String tipoOperacao;
	/**
	 * qtdMerc and the vr fields default to 0.00, so they read as zero on a new row. Each setter
	 * still accepts null, and a null then throws NullPointerException when unboxed into a double.
	 */
	private Double qtdMerc = 0.00;
	private Integer numeroNota;
	/**
	 * Unlike the quantity and value fields, indice has no default and is null until set.
	 */
	private Double indice;
	private Date dataEmissaoNota;
	private Double vrNota = 0.00;
	/**
	 * chaveNota is kept as text and is never parsed or checked here.
	 */
	private String chaveNota;
	/**
	 * Every TomRem field is a String, including numero, cep and cnpj, so leading zeros and
	 * punctuation pass through unchanged. The Dest fields below mirror this group one for one.
	 */
	private String nomeTomRem;
	private String enderecoTomRem;
	private String numeroTomRem;
	private String bairroTomRem;
	private String cidadeTomRem;
	private String ufTomRem;
	private String cepTomRem;
	private String cnpjTomRem;
	private String inscrEstTomRem;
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
	 * Starts empty rather than null so callers can add placa rows straight away.
	 */
	private List<ListagemPreRpsPlaca> listagemPreRpsPlaca = new ArrayList<ListagemPreRpsPlaca>();
	private Double vrBruto = 0.00;
	private Double vrDesconto = 0.00;
	private Double vrLiquido = 0.00;
	private Double vrConsumo = 0.00;
	private Double vrEmitirPreRps = 0.00;
	
	public Long getNumeroRps() {
		return numeroRps;
	}
	public void setNumeroRps(Long numeroRps) {
		this.numeroRps = numeroRps;
	}
	public Date getDataEmissao() {
		return dataEmissao;
	}
	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}
	public Long getNumeroNFse() {
		return numeroNFse;
	}
	public void setNumeroNFse(Long numeroNFse) {
		this.numeroNFse = numeroNFse;
	}
	public String getTipoOperacao() {
		return tipoOperacao;
	}
	public void setTipoOperacao(String tipoOperacao) {
		this.tipoOperacao = tipoOperacao;
	}
	public Double getQtdMerc() {
		return qtdMerc;
	}
	public void setQtdMerc(Double qtdMerc) {
		this.qtdMerc = qtdMerc;
	}
	public Integer getNumeroNota() {
		return numeroNota;
	}
	public void setNumeroNota(Integer numeroNota) {
		this.numeroNota = numeroNota;
	}
	public Double getIndice() {
		return indice;
	}
	public void setIndice(Double indice) {
		this.indice = indice;
	}
	public Date getDataEmissaoNota() {
		return dataEmissaoNota;
	}
	public void setDataEmissaoNota(Date dataEmissaoNota) {
		this.dataEmissaoNota = dataEmissaoNota;
	}
	public Double getVrNota() {
		return vrNota;
	}
	public void setVrNota(Double vrNota) {
		this.vrNota = vrNota;
	}
	public String getChaveNota() {
		return chaveNota;
	}
	public void setChaveNota(String chaveNota) {
		this.chaveNota = chaveNota;
	}
	public String getNomeTomRem() {
		return nomeTomRem;
	}
	public void setNomeTomRem(String nomeTomRem) {
		this.nomeTomRem = nomeTomRem;
	}
	public String getEnderecoTomRem() {
		return enderecoTomRem;
	}
	public void setEnderecoTomRem(String enderecoTomRem) {
		this.enderecoTomRem = enderecoTomRem;
	}
	public String getNumeroTomRem() {
		return numeroTomRem;
	}
	public void setNumeroTomRem(String numeroTomRem) {
		this.numeroTomRem = numeroTomRem;
	}
	public String getBairroTomRem() {
		return bairroTomRem;
	}
	public void setBairroTomRem(String bairroTomRem) {
		this.bairroTomRem = bairroTomRem;
	}
	public String getCidadeTomRem() {
		return cidadeTomRem;
	}
	public void setCidadeTomRem(String cidadeTomRem) {
		this.cidadeTomRem = cidadeTomRem;
	}
	public String getUfTomRem() {
		return ufTomRem;
	}
	public void setUfTomRem(String ufTomRem) {
		this.ufTomRem = ufTomRem;
	}
	public String getCepTomRem() {
		return cepTomRem;
	}
	public void setCepTomRem(String cepTomRem) {
		this.cepTomRem = cepTomRem;
	}
	public String getCnpjTomRem() {
		return cnpjTomRem;
	}
	public void setCnpjTomRem(String cnpjTomRem) {
		this.cnpjTomRem = cnpjTomRem;
	}
	public String getInscrEstTomRem() {
		return inscrEstTomRem;
	}
	public void setInscrEstTomRem(String inscrEstTomRem) {
		this.inscrEstTomRem = inscrEstTomRem;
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
	/**
	 * Returns the live list, not a copy, so rows added through it belong to this object.
	 */
	public List<ListagemPreRpsPlaca> getListagemPreRpsPlaca() {
		return listagemPreRpsPlaca;
	}
	/**
	 * Replaces the list reference; passing null makes getListagemPreRpsPlaca return null
	 * afterwards.
	 */
	public void setListagemPreRpsPlaca(List<ListagemPreRpsPlaca> listagemPreRpsPlaca) {
		this.listagemPreRpsPlaca = listagemPreRpsPlaca;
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
	/**
	 * Like the other value fields, vrEmitirPreRps is stored as given: setting vrBruto to 50.0 and
	 * vrDesconto to 5.0 leaves it at 0.00 until setVrEmitirPreRps is called.
	 */
	public Double getVrEmitirPreRps() {
		return vrEmitirPreRps;
	}
	public void setVrEmitirPreRps(Double vrEmitirPreRps) {
		this.vrEmitirPreRps = vrEmitirPreRps;
	}
}
