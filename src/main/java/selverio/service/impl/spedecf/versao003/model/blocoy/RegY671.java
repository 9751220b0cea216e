/*
 * Holds eleven Double amounts and two Short indicators as a plain mutable bean. Each field has one
 * getter that returns it and one setter that replaces it, with no validation, rounding or rule
 * linking one field to another. The amounts start at 0.0 and the indicators at null, so a new
 * instance reads as all zeros with no indicator chosen until a caller sets them.
 */
package selverio.service.impl.spedecf.versao003.model.blocoy;

public class RegY671
{
	/**
	 * Every Double field starts at 0d, so reading it before any set returns 0.0 rather than null.
	 * Passing null to a setter replaces that default, and unboxing the getter's result into a
	 * double then throws NullPointerException.
	 */
	private Double     valorAquisicaoMaquina       	= 0d;
	private Double     valorDoacaoCrianca      		= 0d;
	private Double     valorDoacaoIdoso       		= 0d;
	private Double     valorAquisicaoImobilizado    = 0d;
	private Double     valorBaixaImobilizado        = 0d;
	private Double     valorIncentivoInicioPeriodo  = 0d;
	private Double     valorIncentivoFimPeriodo     = 0d;
	private Double     valorCsllDepreciacaoInicio   = 0d;
	private Double     valorCambioIsencaoIof        = 0d;
	private Double     valorFolhaAliquotaReduzida   = 0d;
	private Double     valorAliquotaReduzida        = 0d;
	/**
	 * Unlike the amounts, both Short indicators have no initializer and stay null until set, so
	 * callers that unbox them to short must set them first or check for null.
	 */
	private Short      indicadorAlteracaoCapital;
	private Short 	   indicadorBCNegativaCsll;

	public Double getValorAquisicaoMaquina()
	{
		return valorAquisicaoMaquina;
	}

	/**
	 * Stores the reference exactly as given, and negative values, NaN and null are all accepted;
	 * every setter in the class follows the same pattern.
	 */
	public void setValorAquisicaoMaquina(Double valorAquisicaoMaquina)
	{
		this.valorAquisicaoMaquina = valorAquisicaoMaquina;
	}

	public Double getValorDoacaoCrianca()
	{
		return valorDoacaoCrianca;
	}

	public void setValorDoacaoCrianca(Double valorDoacaoCrianca)
	{
		this.valorDoacaoCrianca = valorDoacaoCrianca;
	}

	public Double getValorDoacaoIdoso()
	{
		return valorDoacaoIdoso;
	}

	public void setValorDoacaoIdoso(Double valorDoacaoIdoso)
	{
		this.valorDoacaoIdoso = valorDoacaoIdoso;
	}

	public Double getValorAquisicaoImobilizado()
	{
		return valorAquisicaoImobilizado;
	}

	public void setValorAquisicaoImobilizado(Double valorAquisicaoImobilizado)
	{
		this.valorAquisicaoImobilizado = valorAquisicaoImobilizado;
	}

	public Double getValorBaixaImobilizado()
	{
		return valorBaixaImobilizado;
	}

	public void setValorBaixaImobilizado(Double valorBaixaImobilizado)
	{
		this.valorBaixaImobilizado = valorBaixaImobilizado;
	}

	public Double getValorIncentivoInicioPeriodo()
	{
		return valorIncentivoInicioPeriodo;
	}

	public void setValorIncentivoInicioPeriodo(Double valorIncentivoInicioPeriodo)
	{
		this.valorIncentivoInicioPeriodo = valorIncentivoInicioPeriodo;
	}

	public Double getValorIncentivoFimPeriodo()
	{
		return valorIncentivoFimPeriodo;
	}

	public void setValorIncentivoFimPeriodo(Double valorIncentivoFimPeriodo)
	{
		this.valorIncentivoFimPeriodo = valorIncentivoFimPeriodo;
	}

	public Double getValorCsllDepreciacaoInicio()
	{
		return valorCsllDepreciacaoInicio;
	}

	public void setValorCsllDepreciacaoInicio(Double valorCsllDepreciacaoInicio)
	{
		this.valorCsllDepreciacaoInicio = valorCsllDepreciacaoInicio;
	}

	public Double getValorCambioIsencaoIof()
	{
		return valorCambioIsencaoIof;
	}

	public void setValorCambioIsencaoIof(Double valorCambioIsencaoIof)
	{
		this.valorCambioIsencaoIof = valorCambioIsencaoIof;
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

	public Short getIndicadorAlteracaoCapital()
	{
		return indicadorAlteracaoCapital;
	}

	/**
	 * The indicator setters accept any Short from -32768 to 32767, or null, and no range is
	 * checked here.
	 */
	public void setIndicadorAlteracaoCapital(Short indicadorAlteracaoCapital)
	{
		this.indicadorAlteracaoCapital = indicadorAlteracaoCapital;
	}

	public Short getIndicadorBCNegativaCsll()
	{
		return indicadorBCNegativaCsll;
	}

	public void setIndicadorBCNegativaCsll(Short indicadorBCNegativaCsll)
	{
		this.indicadorBCNegativaCsll = indicadorBCNegativaCsll;
	}

	
	
}
