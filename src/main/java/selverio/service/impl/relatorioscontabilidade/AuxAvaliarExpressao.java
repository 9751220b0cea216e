/*
 * Expands a formula text by replacing its tokens with readable descriptions. Line references are
 * expanded recursively into the referenced line's own formula, wrapped as linha_N{ ... }. Account
 * references become the account description looked up through Hibernate. A per-instance counter
 * limits the total number of token lookups, so cyclic line references end in an ExceptionService
 * instead of endless recursion.
 */
package selverio.service.impl.relatorioscontabilidade;

import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.LinhasIndiceEconomico;
import selverio.model.vo.PlanoConta;
import selverio.tools.StringUtil;
import selverio.tools.tokens.StringToken;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

class AuxAvaliarExpressao {

    private int contador = 0;

    /**
     * The limit counts lookups across the whole recursion, not per level. contador is never reset,
     * so an instance allows at most 500 lookups over its lifetime.
     */
    private int MAX_AVALIACAO = 500;

    String calcularExpressaoString(String formula, List<LinhasIndiceEconomico> linhas) throws ExceptionService {
	String str = avaliarFormula(formula, linhas);

	return str;
    }

    private Object getFixedValue(String chave, List<LinhasIndiceEconomico> linhas, String formula) throws ExceptionService {
	contador++;
	if (contador > MAX_AVALIACAO)
	    throw new ExceptionService("Redundancia encontrada." + formula);

	if (chave.startsWith("linha")) {
	    // Takes the text after the first underscore as a 1-based line number: linha_3 gives index
	    // 2, the third entry of linhas.
	    String linha = chave.substring(chave.indexOf("_") + 1);
	    Integer index = new Integer(linha) - 1;
	    if (index < 0 || index >= linhas.size()) {
		throw new ExceptionService("Verifique as formulas pois utilizam uma linha invalida: " + chave);
	    }

	    LinhasIndiceEconomico ind = linhas.get(index);
	    String exp = ind.getExpressao();
	    System.out.println(exp);
	    return "\nlinha_" + (index + 1) + "{ " + calcularExpressaoString(ind.getExpressao(), linhas) + " }\n";
	} else if (chave.startsWith("saldo.anterior.pc") || chave.startsWith("debitos.pc") || chave.startsWith("creditos.pc") || chave.startsWith("plano.conta")) {
	    // For example debitos.pc_X looks up the account whose codigo is X; an unknown code yields
	    // the text Conta não encontrada.
	    String codigoPC = chave.substring(chave.indexOf("_") + 1);
	    PlanoConta pc = getPlanoConta(codigoPC);
	    return pc != null ? pc.getDescricao() : "Conta não encontrada";
	} else
	    return null;
    }

    private String avaliarFormula(String expressao, List<LinhasIndiceEconomico> linhas) throws ExceptionService {

	List token = StringUtil.getReplaceTokens(expressao);
	HashMap m = new HashMap();
	for (Object o : token) {
	    StringToken sk = (StringToken) o;
	    // Unrecognised keys are stored with a null value.
	    m.put(sk.getChave(), this.getFixedValue(sk.getChave(), linhas, expressao));
	}

	String tocalc = StringUtil.build(expressao, m);

	return tocalc;
    }

    private PlanoConta getPlanoConta(String codigoPC) throws ExceptionService {
	Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(PlanoConta.class);
	c.add(Restrictions.eq("codigo", codigoPC));
	// Limits the query to one row so uniqueResult does not fail when several accounts share a
	// codigo.
	c.setMaxResults(1);
	return (PlanoConta) c.uniqueResult();
    }
}
