/*
 * Carries eighteen Double amounts and two Short indicators as a mutable bean whose getters and
 * setters only read and replace fields. Most amounts come in pairs, one field with the suffix
 * Anterior and one without, such as valorCaixaAnterior and valorCaixa. The class stores both sides
 * of each pair independently and computes no difference or total from them, so any such derivation
 * is left to the caller. Amounts default to 0.0 and indicators to null.
 */
package selverio.service.impl.spedecf.versao003.model.blocoy;

public class RegY672
{
	/**
	 * Each Double field is initialized to 0d, so an amount that was never set reads as 0.0. A
	 * setter given null overrides that default, and a later unboxing of the getter's result throws
	 * NullPointerException.
	 */
	private Double     valorCapitalAnterior       	= 0d;
	private Double     valorCapital      			= 0d;
	private Double     valorEstoqueAnterior       	= 0d;
	private Double     valorEstoque    				= 0d;
	private Double     valorCaixaAnterior        	= 0d;
	private Double     valorCaixa  					= 0d;
	private Double     valorAplicFinanceiraAnterior  = 0d;
	private Double     valorAplicFinanceira     	= 0d;
	private Double     valorContasReceberAnterior   = 0d;
	private Double     valorContasReceber        	= 0d;
	private Double     valorContasPagarAnterior     = 0d;
	private Double     valorContasPagar         	= 0d;
	/**
	 * The six amounts from here on have no Anterior counterpart, and each holds a single value.
	 */
	private Double     valorCompraMercadoria        = 0d;
	private Double     valorCompraAtivo        		= 0d;
	private Double     valorReceitas       		    = 0d;
	private Double     valorTotalAtivo       		= 0d;
	/**
	 * These two names also appear in RegY671, but the classes share no state, so setting one here
	 * leaves the RegY671 field of the same name untouched.
	 */
	private Double     valorFolhaAliquotaReduzida   = 0d;
	private Double     valorAliquotaReduzida        = 0d;
	/**
	 * Neither indicator has an initializer, so both read null until set, and no range or allowed
	 * value is checked when they are assigned.
	 */
	private Short      indicadorRegimeApuracao;
	private Short      indicadorAvaliacaoEstoque;

	public Double getValorCapitalAnterior()
	{
		return valorCapitalAnterior;
	}

	/**
	 * Setting the Anterior side of a pair does not touch the current side; for example,
	 * setValorCapitalAnterior(1000.0) leaves getValorCapital() at its prior value, which is 0.0 if
	 * it was never set.
	 */
	public void setValorCapitalAnterior(Double valorCapitalAnterior)
	{
		this.valorCapitalAnterior = valorCapitalAnterior;
	}

	public Double getValorCapital()
	{
		return valorCapital;
	}

	public void setValorCapital(Double valorCapital)
	{
		this.valorCapital = valorCapital;
	}

	public Double getValorEstoqueAnterior()
	{
		return valorEstoqueAnterior;
	}

	public void setValorEstoqueAnterior(Double valorEstoqueAnterior)
	{
		this.valorEstoqueAnterior = valorEstoqueAnterior;
	}

	public Double getValorEstoque()
	{
		return valorEstoque;
	}

	public void setValorEstoque(Double valorEstoque)
	{
		this.valorEstoque = valorEstoque;
	}

	public Double getValorCaixaAnterior()
	{
		return valorCaixaAnterior;
	}

	public void setValorCaixaAnterior(Double valorCaixaAnterior)
	{
		this.valorCaixaAnterior = valorCaixaAnterior;
	}

	public Double getValorCaixa()
	{
		return valorCaixa;
	}

	public void setValorCaixa(Double valorCaixa)
	{
		this.valorCaixa = valorCaixa;
	}

	public Double getValorAplicFinanceiraAnterior()
	{
		return valorAplicFinanceiraAnterior;
	}

	public void setValorAplicFinanceiraAnterior(Double valorAplicFinanceiraAnterior)
	{
		this.valorAplicFinanceiraAnterior = valorAplicFinanceiraAnterior;
	}

	public Double getValorAplicFinanceira()
	{
		return valorAplicFinanceira;
	}

	public void setValorAplicFinanceira(Double valorAplicFinanceira)
	{
		this.valorAplicFinanceira = valorAplicFinanceira;
	}

	public Double getValorContasReceberAnterior()
	{
		return valorContasReceberAnterior;
	}

	public void setValorContasReceberAnterior(Double valorContasReceberAnterior)
	{
		this.valorContasReceberAnterior = valorContasReceberAnterior;
	}

	public Double getValorContasReceber()
	{
		return valorContasReceber;
	}

	public void setValorContasReceber(Double valorContasReceber)
	{
		this.valorContasReceber = valorContasReceber;
	}

	public Double getValorContasPagarAnterior()
	{
		return valorContasPagarAnterior;
	}

	public void setValorContasPagarAnterior(Double valorContasPagarAnterior)
	{
		this.valorContasPagarAnterior = valorContasPagarAnterior;
	}

	public Double getValorContasPagar()
	{
		return valorContasPagar;
	}

	public void setValorContasPagar(Double valorContasPagar)
	{
		this.valorContasPagar = valorContasPagar;
	}

	public Double getValorCompraMercadoria()
	{
		return valorCompraMercadoria;
	}

	public void setValorCompraMercadoria(Double valorCompraMercadoria)
	{
		this.valorCompraMercadoria = valorCompraMercadoria;
	}

	public Double getValorCompraAtivo()
	{
		return valorCompraAtivo;
	}

	public void setValorCompraAtivo(Double valorCompraAtivo)
	{
		this.valorCompraAtivo = valorCompraAtivo;
	}

	public Double getValorReceitas()
	{
		return valorReceitas;
	}

	public void setValorReceitas(Double valorReceitas)
	{
		this.valorReceitas = valorReceitas;
	}

	/**
	 * valorTotalAtivo is stored as given and is not computed from the other amounts in this class,
	 * so it can disagree with them unless the caller keeps them consistent.
	 */
	public Double getValorTotalAtivo()
	{
		return valorTotalAtivo;
	}

	public void setValorTotalAtivo(Double valorTotalAtivo)
	{
		this.valorTotalAtivo = valorTotalAtivo;
	}

	public Double getValorFolhaAliquotaReduzida()
	{
		return valorFolhaAliquotaReduzida;
	}

	public void setValorFolhaAliquotaReduzida(Double valorFolhaAliquotaReduzida)
	{
		this.valorFolhaAliquotaReduzida = valorFolhaAliquotaReduzida;
	}

	public Double getValorAliquotaReduzida()
	{
		return valorAliquotaReduzida;
	}

	public void setValorAliquotaReduzida(Double valorAliquotaReduzida)
	{
		this.valorAliquotaReduzida = valorAliquotaReduzida;
	}

	public Short getIndicadorRegimeApuracao()
	{
		return indicadorRegimeApuracao;
	}

	/**
	 * Accepts any Short or null without checking, and whatever value is stored is exactly what
	 * getIndicadorRegimeApuracao returns.
	 */
	public void setIndicadorRegimeApuracao(Short indicadorRegimeApuracao)
	{
		this.indicadorRegimeApuracao = indicadorRegimeApuracao;
	}

	public Short getIndicadorAvaliacaoEstoque()
	{
		return indicadorAvaliacaoEstoque;
	}

	public void setIndicadorAvaliacaoEstoque(Short indicadorAvaliacaoEstoque)
	{
		this.indicadorAvaliacaoEstoque = indicadorAvaliacaoEstoque;
	}
}
