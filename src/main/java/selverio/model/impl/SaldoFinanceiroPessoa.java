/*
 * Carries one person's financial totals as eighteen Double amounts, each initialised to 0.0, so a
 * new instance reads as an all-zero balance and can be added to without null checks. No method
 * combines the amounts: valorSaldo and valorSaldoLiquido are stored as given rather than computed
 * from the title, settlement, interest, discount and tax fields, so the code that fills the object
 * decides how they relate.
 */
package selverio.model.impl;

/**
 * Financial balance of a person: totals of titles, settlements and their charges; 0 until a
 * balance row fills them, as for a person without titles.
 */
public class SaldoFinanceiroPessoa {

	/**
	 * Unlike the amounts, the id and name have no default and are null on a new instance.
	 */
	private Long idPessoa;
	private String nomePessoa;
	/**
	 * The 0.0 default holds only until a setter runs: passing null replaces it, and then unboxing
	 * in arithmetic, such as getValorAtMonetaria() + x, throws NullPointerException.
	 */
	private Double valorAtMonetaria = 0.0;
	private Double valorBaixa = 0.0;
	private Double valorBaixaRenegociacao = 0.0;
	/**
	 * The tax amounts (valorCofins, valorContribSocial, valorPis) are separate totals, and none is
	 * deducted from any other field here.
	 */
	private Double valorCofins = 0.0;
	private Double valorContribSocial = 0.0;
	private Double valorDescAdian = 0.0;
	private Double valorDescFinanceiro = 0.0;
	private Double valorDesconto = 0.0;
	private Double valorDespBancPaga = 0.0;
	/**
	 * Paid and received bank charges are two separate fields, and neither is netted against the
	 * other in this class.
	 */
	private Double valorDespBancRec = 0.0;
	private Double valorJuros = 0.0;
	private Double valorJurosAtraso = 0.0;
	private Double valorMulta = 0.0;
	private Double valorOperacao = 0.0;
	private Double valorPis = 0.0;
	/**
	 * Stored as set and not recomputed when another amount changes, so updating valorBaixa alone
	 * leaves valorSaldo as it was.
	 */
	private Double valorSaldo = 0.0;
	/**
	 * Independent of valorSaldo; this class applies no deduction of discounts or taxes to produce
	 * it.
	 */
	private Double valorSaldoLiquido = 0.0;
	private Double valorTitulo = 0.0;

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
