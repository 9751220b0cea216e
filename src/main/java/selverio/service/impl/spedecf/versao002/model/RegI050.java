/*
 * Holds one chart-of-accounts entry built from a code, description, nature and flag. The
 * constructor derives the level and parent code from the account code through UtilityPlanoConta,
 * so a later setCodigoConta call does not refresh them. Identity rests on codigoConta alone:
 * equals and hashCode both read it, and equals also accepts a bare String holding the same code.
 */
package selverio.service.impl.spedecf.versao002.model;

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
		
	/**
	 * These raw lists stay null until their setters are called; nothing in this class fills or
	 * reads them.
	 */
	private List planosReferenciados;
	private List codigosAglutinacao;
	
	public RegI050(Date dataInclusaoAlt, String natOperacao, Integer marca, String codigo,
			String descricao) {

		this.dataInclusaoAlt = dataInclusaoAlt;
		this.codNatureza = natOperacao;
		this.nomeDaConta = descricao;
		this.codigoConta = codigo;
		// A marca of 0 makes the account 'S' and any other value makes it 'A'; marca must not be
		// null, because unboxing it here would throw NullPointerException.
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
	 * Requires a non-null codigoConta. Changing the code while the object sits in a hash-based
	 * collection leaves it filed under its old hash.
	 */
	@Override
	public int hashCode() {
		return getCodigoConta().hashCode();		
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof RegI050) {
			RegI050 outro = (RegI050) obj;
			return getCodigoConta().equals(outro.getCodigoConta());
		}
		// Lets an entry be compared directly with a code string, so an entry coded "1.01" equals
		// "1.01".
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
