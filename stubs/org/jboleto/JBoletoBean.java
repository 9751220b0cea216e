package org.jboleto;

import org.apache.commons.lang3.StringUtils;

/**
 * Stand-in for the outside boleto library (not served by any registry): the data of one boleto,
 * all as texts. The bar code, the typeable line and the check digits are filled in by the bank
 * (org.jboleto.Banco) when a JBoleto is built on this bean.
 */
public class JBoletoBean {

	private String aceite;
	private String agencia;
	private String bairroCedente;
	private String bairroSacado;
	private String carteira;
	private String cedente;
	private String cepCedente;
	private String cepSacado;
	private String cidadeCedente;
	private String cidadeSacado;
	private String codCliente;
	private String codigoFornecidoAgencia;
	private String codigoOperacao;
	private String contaCorrente;
	private String cpfCedente;
	private String cpfSacado;
	private String dataDocumento;
	private String dataProcessamento;
	private String dataVencimento;
	private String dvAgencia;
	private String dvContaCorrente;
	private String enderecoCedente;
	private String enderecoSacado;
	private String especieDocumento;
	private String imagemMarketing;
	private String instrucao1;
	private String instrucao2;
	private String instrucao3;
	private String instrucao4;
	private String localPagamento;
	private String modalidadeCobranca;
	private String noDocumento;
	private String nomeSacado;
	private String nrBanco;
	private String numConvenio;
	private String numeroCedente;
	private String numeroParcela;
	private String numeroSacado;
	private String ufCedente;
	private String ufSacado;
	private String valorBoleto;
	private String valorCobrado;
	private String valorDescontos;
	private String valorJuros;
	private String codigoBarras;
	private String linhaDigitavel;
	private String dvNossoNumero;
	private String nossoNumeroFormato;
	private String fatorVencimento;
	private String agenciaCodCedenteFormato;
	private String dvCodigoFornecidoAgencia;
	private String acrescimo;
	private String caminho;
	private String codCedenteBB;
	private String enderecoCodBar;
	private String instrucao5;
	private String ios;
	private String localPagamento2;
	private String nossoNumeroCedente;
	private String qtdMoeda;
	private String tipoSaida;
	private String tituloBoletoHtml;
	private String valorMoeda;
	private String nossoNumero;

	public String getAceite() {
		return aceite;
	}

	public void setAceite(String aceite) {
		this.aceite = aceite;
	}

	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public String getBairroCedente() {
		return bairroCedente;
	}

	public void setBairroCedente(String bairroCedente) {
		this.bairroCedente = bairroCedente;
	}

	public String getBairroSacado() {
		return bairroSacado;
	}

	public void setBairroSacado(String bairroSacado) {
		this.bairroSacado = bairroSacado;
	}

	public String getCarteira() {
		return carteira;
	}

	public void setCarteira(String carteira) {
		this.carteira = carteira;
	}

	public String getCedente() {
		return cedente;
	}

	public void setCedente(String cedente) {
		this.cedente = cedente;
	}

	public String getCepCedente() {
		return cepCedente;
	}

	public void setCepCedente(String cepCedente) {
		this.cepCedente = cepCedente;
	}

	public String getCepSacado() {
		return cepSacado;
	}

	public void setCepSacado(String cepSacado) {
		this.cepSacado = cepSacado;
	}

	public String getCidadeCedente() {
		return cidadeCedente;
	}

	public void setCidadeCedente(String cidadeCedente) {
		this.cidadeCedente = cidadeCedente;
	}

	public String getCidadeSacado() {
		return cidadeSacado;
	}

	public void setCidadeSacado(String cidadeSacado) {
		this.cidadeSacado = cidadeSacado;
	}

	public String getCodCliente() {
		return codCliente;
	}

	public void setCodCliente(String codCliente) {
		this.codCliente = codCliente;
	}

	public String getCodigoFornecidoAgencia() {
		return codigoFornecidoAgencia;
	}

	public void setCodigoFornecidoAgencia(String codigoFornecidoAgencia) {
		this.codigoFornecidoAgencia = codigoFornecidoAgencia;
	}

	public String getCodigoOperacao() {
		return codigoOperacao;
	}

	public void setCodigoOperacao(String codigoOperacao) {
		this.codigoOperacao = codigoOperacao;
	}

	public String getContaCorrente() {
		return contaCorrente;
	}

	public void setContaCorrente(String contaCorrente) {
		this.contaCorrente = contaCorrente;
	}

	public String getCpfCedente() {
		return cpfCedente;
	}

	public void setCpfCedente(String cpfCedente) {
		this.cpfCedente = cpfCedente;
	}

	public String getCpfSacado() {
		return cpfSacado;
	}

	public void setCpfSacado(String cpfSacado) {
		this.cpfSacado = cpfSacado;
	}

	public String getDataDocumento() {
		return dataDocumento;
	}

	public void setDataDocumento(String dataDocumento) {
		this.dataDocumento = dataDocumento;
	}

	public String getDataProcessamento() {
		return dataProcessamento;
	}

	public void setDataProcessamento(String dataProcessamento) {
		this.dataProcessamento = dataProcessamento;
	}

	public String getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(String dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	public String getDvAgencia() {
		return dvAgencia;
	}

	public void setDvAgencia(String dvAgencia) {
		this.dvAgencia = dvAgencia;
	}

	public String getDvContaCorrente() {
		return dvContaCorrente;
	}

	public void setDvContaCorrente(String dvContaCorrente) {
		this.dvContaCorrente = dvContaCorrente;
	}

	public String getEnderecoCedente() {
		return enderecoCedente;
	}

	public void setEnderecoCedente(String enderecoCedente) {
		this.enderecoCedente = enderecoCedente;
	}

	public String getEnderecoSacado() {
		return enderecoSacado;
	}

	public void setEnderecoSacado(String enderecoSacado) {
		this.enderecoSacado = enderecoSacado;
	}

	public String getEspecieDocumento() {
		return especieDocumento;
	}

	public void setEspecieDocumento(String especieDocumento) {
		this.especieDocumento = especieDocumento;
	}

	public String getImagemMarketing() {
		return imagemMarketing;
	}

	public void setImagemMarketing(String imagemMarketing) {
		this.imagemMarketing = imagemMarketing;
	}

	public String getInstrucao1() {
		return instrucao1;
	}

	public void setInstrucao1(String instrucao1) {
		this.instrucao1 = instrucao1;
	}

	public String getInstrucao2() {
		return instrucao2;
	}

	public void setInstrucao2(String instrucao2) {
		this.instrucao2 = instrucao2;
	}

	public String getInstrucao3() {
		return instrucao3;
	}

	public void setInstrucao3(String instrucao3) {
		this.instrucao3 = instrucao3;
	}

	public String getInstrucao4() {
		return instrucao4;
	}

	public void setInstrucao4(String instrucao4) {
		this.instrucao4 = instrucao4;
	}

	public String getLocalPagamento() {
		return localPagamento;
	}

	public void setLocalPagamento(String localPagamento) {
		this.localPagamento = localPagamento;
	}

	public String getModalidadeCobranca() {
		return modalidadeCobranca;
	}

	public void setModalidadeCobranca(String modalidadeCobranca) {
		this.modalidadeCobranca = modalidadeCobranca;
	}

	public String getNoDocumento() {
		return noDocumento;
	}

	public void setNoDocumento(String noDocumento) {
		this.noDocumento = noDocumento;
	}

	public String getNomeSacado() {
		return nomeSacado;
	}

	public void setNomeSacado(String nomeSacado) {
		this.nomeSacado = nomeSacado;
	}

	public String getNrBanco() {
		return nrBanco;
	}

	public void setNrBanco(String nrBanco) {
		this.nrBanco = nrBanco;
	}

	public String getNumConvenio() {
		return numConvenio;
	}

	public void setNumConvenio(String numConvenio) {
		this.numConvenio = numConvenio;
	}

	public String getNumeroCedente() {
		return numeroCedente;
	}

	public void setNumeroCedente(String numeroCedente) {
		this.numeroCedente = numeroCedente;
	}

	public String getNumeroParcela() {
		return numeroParcela;
	}

	public void setNumeroParcela(String numeroParcela) {
		this.numeroParcela = numeroParcela;
	}

	public String getNumeroSacado() {
		return numeroSacado;
	}

	public void setNumeroSacado(String numeroSacado) {
		this.numeroSacado = numeroSacado;
	}

	public String getUfCedente() {
		return ufCedente;
	}

	public void setUfCedente(String ufCedente) {
		this.ufCedente = ufCedente;
	}

	public String getUfSacado() {
		return ufSacado;
	}

	public void setUfSacado(String ufSacado) {
		this.ufSacado = ufSacado;
	}

	public String getValorBoleto() {
		return valorBoleto;
	}

	public void setValorBoleto(String valorBoleto) {
		this.valorBoleto = valorBoleto;
	}

	public String getValorCobrado() {
		return valorCobrado;
	}

	public void setValorCobrado(String valorCobrado) {
		this.valorCobrado = valorCobrado;
	}

	public String getValorDescontos() {
		return valorDescontos;
	}

	public void setValorDescontos(String valorDescontos) {
		this.valorDescontos = valorDescontos;
	}

	public String getValorJuros() {
		return valorJuros;
	}

	public void setValorJuros(String valorJuros) {
		this.valorJuros = valorJuros;
	}

	/**
	 * The number left-filled with zeros to the size the bank uses.
	 */
	public void setNossoNumero(String nossoNumero, int tamanho) {
		this.nossoNumero = StringUtils.leftPad(nossoNumero == null ? "" : nossoNumero, tamanho, '0');
	}

	public String getNossoNumero() {
		return nossoNumero;
	}

	public String getCodigoBarras() {
		return codigoBarras;
	}

	void setCodigoBarras(String codigoBarras) {
		this.codigoBarras = codigoBarras;
	}

	public String getLinhaDigitavel() {
		return linhaDigitavel;
	}

	void setLinhaDigitavel(String linhaDigitavel) {
		this.linhaDigitavel = linhaDigitavel;
	}

	public String getDvNossoNumero() {
		return dvNossoNumero;
	}

	void setDvNossoNumero(String dvNossoNumero) {
		this.dvNossoNumero = dvNossoNumero;
	}

	public String getNossoNumeroFormato() {
		return nossoNumeroFormato;
	}

	void setNossoNumeroFormato(String nossoNumeroFormato) {
		this.nossoNumeroFormato = nossoNumeroFormato;
	}

	public String getFatorVencimento() {
		return fatorVencimento;
	}

	void setFatorVencimento(String fatorVencimento) {
		this.fatorVencimento = fatorVencimento;
	}

	public String getAgenciaCodCedenteFormato() {
		return agenciaCodCedenteFormato;
	}

	void setAgenciaCodCedenteFormato(String agenciaCodCedenteFormato) {
		this.agenciaCodCedenteFormato = agenciaCodCedenteFormato;
	}

	public String getDvCodigoFornecidoAgencia() {
		return dvCodigoFornecidoAgencia;
	}

	void setDvCodigoFornecidoAgencia(String dvCodigoFornecidoAgencia) {
		this.dvCodigoFornecidoAgencia = dvCodigoFornecidoAgencia;
	}

	/**
	 * These fields and ios have no setter in this stub, so this getter and the ones down to
	 * getValorMoeda, plus getIOS, always return null; the library's bean lets callers set them.
	 */
	public String getAcrescimo() {
		return acrescimo;
	}

	public String getCaminho() {
		return caminho;
	}

	public String getCodCedenteBB() {
		return codCedenteBB;
	}

	public String getEnderecoCodBar() {
		return enderecoCodBar;
	}

	public String getInstrucao5() {
		return instrucao5;
	}

	public String getIos() {
		return ios;
	}

	public String getLocalPagamento2() {
		return localPagamento2;
	}

	public String getNossoNumeroCedente() {
		return nossoNumeroCedente;
	}

	public String getQtdMoeda() {
		return qtdMoeda;
	}

	public String getTipoSaida() {
		return tipoSaida;
	}

	public String getTituloBoletoHtml() {
		return tituloBoletoHtml;
	}

	public String getValorMoeda() {
		return valorMoeda;
	}

	public String getIOS() {
		return ios;
	}

	/**
	 * Code of the currency in the bar code: 9 is the real.
	 */
	public String getMoeda() {
		return "9";
	}

	public String getValorTitulo() {
		return valorBoleto;
	}
}
