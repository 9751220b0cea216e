package selverio.model.impl;

/**
 * Financial balance of a person: totals of titles, settlements and their charges.
 */
public class SaldoFinanceiroPessoa {

	private Long idPessoa;
	private String nomePessoa;
	private Double valorAtMonetaria;
	private Double valorBaixa;
	private Double valorBaixaRenegociacao;
	private Double valorCofins;
	private Double valorContribSocial;
	private Double valorDescAdian;
	private Double valorDescFinanceiro;
	private Double valorDesconto;
	private Double valorDespBancPaga;
	private Double valorDespBancRec;
	private Double valorJuros;
	private Double valorJurosAtraso;
	private Double valorMulta;
	private Double valorOperacao;
	private Double valorPis;
	private Double valorSaldo;
	private Double valorSaldoLiquido;
	private Double valorTitulo;

	public Long getIdPessoa() {
		return idPessoa;
	}

	public void setIdPessoa(Long idPessoa) {
		this.idPessoa = idPessoa;
	}

	public String getNomePessoa() {
		return nomePessoa;
	}

	public void setNomePessoa(String nomePessoa) {
		this.nomePessoa = nomePessoa;
	}

	public Double getValorAtMonetaria() {
		return valorAtMonetaria;
	}

	public void setValorAtMonetaria(Double valorAtMonetaria) {
		this.valorAtMonetaria = valorAtMonetaria;
	}

	public Double getValorBaixa() {
		return valorBaixa;
	}

	public void setValorBaixa(Double valorBaixa) {
		this.valorBaixa = valorBaixa;
	}

	public Double getValorBaixaRenegociacao() {
		return valorBaixaRenegociacao;
	}

	public void setValorBaixaRenegociacao(Double valorBaixaRenegociacao) {
		this.valorBaixaRenegociacao = valorBaixaRenegociacao;
	}

	public Double getValorCofins() {
		return valorCofins;
	}

	public void setValorCofins(Double valorCofins) {
		this.valorCofins = valorCofins;
	}

	public Double getValorContribSocial() {
		return valorContribSocial;
	}

	public void setValorContribSocial(Double valorContribSocial) {
		this.valorContribSocial = valorContribSocial;
	}

	public Double getValorDescAdian() {
		return valorDescAdian;
	}

	public void setValorDescAdian(Double valorDescAdian) {
		this.valorDescAdian = valorDescAdian;
	}

	public Double getValorDescFinanceiro() {
		return valorDescFinanceiro;
	}

	public void setValorDescFinanceiro(Double valorDescFinanceiro) {
		this.valorDescFinanceiro = valorDescFinanceiro;
	}

	public Double getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(Double valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public Double getValorDespBancPaga() {
		return valorDespBancPaga;
	}

	public void setValorDespBancPaga(Double valorDespBancPaga) {
		this.valorDespBancPaga = valorDespBancPaga;
	}

	public Double getValorDespBancRec() {
		return valorDespBancRec;
	}

	public void setValorDespBancRec(Double valorDespBancRec) {
		this.valorDespBancRec = valorDespBancRec;
	}

	public Double getValorJuros() {
		return valorJuros;
	}

	public void setValorJuros(Double valorJuros) {
		this.valorJuros = valorJuros;
	}

	public Double getValorJurosAtraso() {
		return valorJurosAtraso;
	}

	public void setValorJurosAtraso(Double valorJurosAtraso) {
		this.valorJurosAtraso = valorJurosAtraso;
	}

	public Double getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(Double valorMulta) {
		this.valorMulta = valorMulta;
	}

	public Double getValorOperacao() {
		return valorOperacao;
	}

	public void setValorOperacao(Double valorOperacao) {
		this.valorOperacao = valorOperacao;
	}

	public Double getValorPis() {
		return valorPis;
	}

	public void setValorPis(Double valorPis) {
		this.valorPis = valorPis;
	}

	public Double getValorSaldo() {
		return valorSaldo;
	}

	public void setValorSaldo(Double valorSaldo) {
		this.valorSaldo = valorSaldo;
	}

	public Double getValorSaldoLiquido() {
		return valorSaldoLiquido;
	}

	public void setValorSaldoLiquido(Double valorSaldoLiquido) {
		this.valorSaldoLiquido = valorSaldoLiquido;
	}

	public Double getValorTitulo() {
		return valorTitulo;
	}

	public void setValorTitulo(Double valorTitulo) {
		this.valorTitulo = valorTitulo;
	}

}
