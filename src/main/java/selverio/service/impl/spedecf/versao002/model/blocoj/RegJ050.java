/*
 * Represents one account of a chart of accounts, with its level and parent code computed once in
 * the constructor from the account code via UtilityPlanoConta. Setters change only the stored
 * field, so editing the code afterwards leaves level and parent stale. Equality and hashing use
 * codigoConta only, and a String equal to that code also counts as equal. Referenced plans are
 * typed as RegJ051 entries attached through the setter.
 */
package selverio.service.impl.spedecf.versao002.model.blocoj;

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
		
	/**
	 * Null until setPlanosReferenciados is called; codigosAglutinacao is likewise unset and
	 * untyped.
	 */
	private List<RegJ051> planosReferenciados;	
	private List codigosAglutinacao;
	
	public RegJ050(Date dataInclusaoAlt, String natOperacao, Integer marca, String codigo,
			String descricao) {

		this.dataInclusaoAlt = dataInclusaoAlt;
		this.codNatureza = natOperacao;
		this.nomeDaConta = descricao;
		this.codigoConta = codigo;
		// Any marca other than 0 yields 'A', with 0 giving 'S'; a null marca throws
		// NullPointerException while unboxing.
		this.indicadorConta = marca == 0 ? 'S' : 'A';
		this.nivelConta = UtilityPlanoConta.getNivelPlanoContaChar(codigo);
		this.codigoContaSuperior = CoreUtilityFactory.getUtilityPlanoConta().getCodigoPlanoContaSuperior(UtilityPlanoConta.getNivelPlanoConta(codigo), codigo);
		
	}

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
	 * Fails with NullPointerException if codigoConta is null, and the hash shifts whenever
	 * setCodigoConta changes the code.
	 */
	@Override
	public int hashCode() {
		return getCodigoConta().hashCode();		
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof RegJ050) {
			RegJ050 outro = (RegJ050) obj;
			return getCodigoConta().equals(outro.getCodigoConta());
		}
		// A bare code string matches, so an entry coded "2.01.1" equals the String "2.01.1".
		if (obj instanceof String){
			return getCodigoConta().equals(obj);
		}
		
		return super.equals(obj);
	}

	public String getCodigoConta() {
		return codigoConta;
	}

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
