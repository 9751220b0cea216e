/*
 * Models a chart-of-accounts record whose planosReferenciados list is typed as RegJ051 entries.
 * The constructor sets the indicator from tipoConta and derives the level and the parent code from
 * the account code through UtilityPlanoConta. Equality and hashing rest only on codigoConta, and a
 * String equal to that code also counts as equal.
 */
package selverio.service.impl.spedecf.versao003.model.blocoj;

import java.util.Date;
import java.util.List;

import selverio.utilities.CoreUtilityFactory;
import selverio.utilities.impl.planoconta.UtilityPlanoConta;

public class RegJ050 {
	
	private Date dataInclusaoAlt;
	private String codNatureza;
	private char indicadorConta;
	private char nivelConta;
	private String codigoContaSuperior;
	private String nomeDaConta;
	private String codigoConta;
	
	//Lista de Objeto RegJ051
	private List<RegJ051> planosReferenciados;
	/**
	 * Raw list; its element type is not fixed by this class.
	 */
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
	 * Throws NullPointerException when codigoConta is null, and equals does the same.
	 */
	@Override
	public int hashCode() {
		return getCodigoConta().hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof RegJ050) {
			RegJ050 reg = (RegJ050) obj;
			
			return getCodigoConta().equals(reg.getCodigoConta());
		} else if (obj instanceof String) {
			return getCodigoConta().equals(obj);
		}
		
		// Any other argument type is compared by identity.
		return super.equals(obj);
	}

	/**
	 * A null tipoConta fails on unboxing. The value 0 yields 'S' and every other value yields 'A'.
	 * The level and the parent code are derived once, from the codigoConta passed in.
	 */
	public RegJ050(Date dataInclusaoAlt, String codNatureza, Integer tipoConta, String codigoConta, String nomeDaConta) {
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
	 * The stored level and parent code stay as computed for the old code. The hash changes with
	 * the new code.
	 */
	public void setCodigoConta(String codigoConta) {
		this.codigoConta = codigoConta;
	}

	public List<RegJ051> getPlanosReferenciados() {
		return planosReferenciados;
	}

	public void setPlanosReferenciados(List<RegJ051> planosReferenciados) {
		this.planosReferenciados = planosReferenciados;
	}

	public List getCodigosAglutinacao() {
		return codigosAglutinacao;
	}

	public void setCodigosAglutinacao(List codigosAglutinacao) {
		this.codigosAglutinacao = codigosAglutinacao;
	}
}
