/*
 * Holds one chart-of-accounts entry: its date, nature code, indicator, level, parent code, name,
 * code and two untyped lists. The constructor derives the indicator from tipoConta and looks up
 * the level and the parent code from the account code through UtilityPlanoConta. Identity is the
 * account code alone. equals and hashCode compare only codigoConta, and equals also returns true
 * for a String holding the same code.
 */
package selverio.service.impl.spedecf.versao003.model;

import java.util.Date;
import java.util.List;

import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.planoconta.UtilityPlanoConta;

public class RegI050 {
	
	private Date dataInclusaoAlt;
	private String codNatureza;
	private char indicadorConta;
	private char nivelConta;
	private String codigoContaSuperior;
	private String nomeDaConta;
	private String codigoConta;
	
	private List planosReferenciados;
	private List codigosAglutinacao;
	
	public Date getDataInclusaoAlt() {
		return dataInclusaoAlt;
	}
	
	public void setDataInclusaoAlt(Date dataInclusaoAlt) {
		this.dataInclusaoAlt = dataInclusaoAlt;
	}
	
	public String getCodNatureza() {
		return codNatureza;
	}
	
	public void setCodNatureza(String codNatureza) {
		this.codNatureza = codNatureza;
	}
	
	public char getIndicadorConta() {
		return indicadorConta;
	}
	
	public void setIndicadorConta(char indicadorConta) {
		this.indicadorConta = indicadorConta;
	}
	
	public char getNivelConta() {
		return nivelConta;
	}
	
	public void setNivelConta(char nivelConta) {
		this.nivelConta = nivelConta;
	}
	
	public String getCodigoContaSuperior() {
		return codigoContaSuperior;
	}
	
	public void setCodigoContaSuperior(String codigoContaSuperior) {
		this.codigoContaSuperior = codigoContaSuperior;
	}
	
	public String getNomeDaConta() {
		return nomeDaConta;
	}
	
	public void setNomeDaConta(String nomeDaConta) {
		this.nomeDaConta = nomeDaConta;
	}

	/**
	 * Requires a non-null codigoConta, as equals does.
	 */
	@Override
	public int hashCode() {
		return getCodigoConta().hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof RegI050) {
			RegI050 reg = (RegI050) obj;
			
			return getCodigoConta().equals(reg.getCodigoConta());
		} else if (obj instanceof String) {
			return getCodigoConta().equals(obj);
		}
		
		// For any type other than RegI050 or String, this falls back to identity comparison.
		return super.equals(obj);
	}

	/**
	 * tipoConta must be non-null because it is unboxed. 0 gives indicator 'S' and any other value,
	 * such as 1, gives 'A'. The level and the parent code are computed here from codigoConta only
	 * once.
	 */
	public RegI050(Date dataInclusaoAlt, String codNatureza, Integer tipoConta, String codigoConta, String nomeDaConta) {
		this.dataInclusaoAlt = dataInclusaoAlt;
		this.codNatureza = codNatureza;
		this.nomeDaConta = nomeDaConta;
		this.codigoConta = codigoConta;
		if (tipoConta.intValue() == 0) {
			this.indicadorConta = 'S';
		} else {
			this.indicadorConta = 'A';
		}
		
		this.nivelConta = UtilityPlanoConta.getNivelPlanoContaChar(codigoConta);
		this.codigoContaSuperior = CoreUtilityFactory.getUtilityPlanoConta().getCodigoPlanoContaSuperior(UtilityPlanoConta.getNivelPlanoConta(codigoConta), codigoConta);
	}
	
	public String getCodigoConta() {
		return codigoConta;
	}
	
	/**
	 * Changing the code does not recompute nivelConta or codigoContaSuperior. It also changes the
	 * hash of an object that may already sit in a hash-based collection.
	 */
	public void setCodigoConta(String codigoConta) {
		this.codigoConta = codigoConta;
	}

	public List getPlanosReferenciados() {
		return planosReferenciados;
	}

	public void setPlanosReferenciados(List planosReferenciados) {
		this.planosReferenciados = planosReferenciados;
	}

	public List getCodigosAglutinacao() {
		return codigosAglutinacao;
	}

	public void setCodigosAglutinacao(List codigosAglutinacao) {
		this.codigosAglutinacao = codigosAglutinacao;
	}
}
