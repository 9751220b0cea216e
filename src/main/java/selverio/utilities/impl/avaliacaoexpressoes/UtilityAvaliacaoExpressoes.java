/*
 * Evaluates rule sets of conditional formulas with the JEP expression parser. Each formula has an
 * application condition and a formula. Tokens in both are filled in by putValues from the rule's
 * constants and variables, from its optional token table, and from the caller's values map.
 * avaliarExpressao then computes each one. The first condition that evaluates to exactly 1 decides
 * the result. When no condition matches, the code either throws with the token values it saw or
 * returns a result of 0.
 */
package selverio.utilities.impl.avaliacaoexpressoes;

import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementortools.tools.jep.ToolJepExpressionParser;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.AvaliadorExpConstVar;
import selverio.model.vo.AvaliadorExpFormulas;
import selverio.model.vo.AvaliadorExpTabExpValor;
import selverio.model.vo.AvaliadorExpressoes;
import selverio.tools.StringUtil;
import selverio.tools.tokens.StringToken;

import org.apache.log4j.Logger;
import org.nfunk.jep.ParseException;

public class UtilityAvaliacaoExpressoes {

    private static Logger logger = Logger.getLogger(UtilityAvaliacaoExpressoes.class);

    /**
     * Uses the stricter mode, which throws when no condition matches.
     */
    public AvaliacaoExpressoesResult processAndValidateValue(AvaliadorExpressoes avaliador, final Map<String, Object> values) throws ExceptionService {
	return this.processAndValidateValue(avaliador, values, true);
    }

    public AvaliacaoExpressoesResult processAndValidateValue(AvaliadorExpressoes avaliador, final Map<String, Object> values, final boolean throwExCaseNotFound) throws ExceptionService {

	// Collects every token seen across all conditions and formulas, so that the no-match error can
	// list their values.
	Set<StringToken> allTokens = new HashSet<StringToken>();

	for (AvaliadorExpFormulas formula : avaliador.getFormulas()) {
	    // Only formulas with ativo equal to 1 take part, and the iteration order of getFormulas
	    // decides which matching formula wins.
	    if (formula.getAtivo() != null && formula.getAtivo() == 1) {
		Double d = 0D;
		List<StringToken> tokens = new ArrayList<StringToken>();
		try {
		    tokens = StringUtil.getReplaceTokens(formula.getCondAplicacao());
		    allTokens.addAll(tokens);
		    putValues(tokens, avaliador, values);
		    d = avaliarExpressao(formula.getCondAplicacao(), tokens);
		} catch (ParseException ex) {
		    throw new ExceptionService("Erro ao avaliar a expressão: " + formula.getCondAplicacao() + " para " + avaliador.getDescricao(), ex);
		}
		System.out.println("\nRegra " + avaliador.getDescricao() + "\n Formula: " + formula + ". \nTokens: " + Arrays.toString(tokens.toArray()));

		// Only a condition result of exactly 1.0 counts as true. Results such as 0 or 2 move on to
		// the next formula.
		if (d == 1d) {
		    try {
			tokens = StringUtil.getReplaceTokens(formula.getFormula());
			allTokens.addAll(tokens);
			putValues(tokens, avaliador, values);
			d = avaliarExpressao(formula.getFormula(), tokens);
			return new AvaliacaoExpressoesResult(avaliador, formula, d);
		    } catch (ParseException ex) {
			throw new ExceptionService("Erro ao avaliar a expressão: " + formula.getCondAplicacao() + " para " + avaliador.getDescricao(), ex);
		    }
		}
	    }
	}
	if (throwExCaseNotFound) {
	    StringBuilder sb = new StringBuilder();
	    sb.append("Nenhuma condição encontrada nas expressoes/formulas para ");
	    sb.append(avaliador.getIdentificador()).append("-").append(avaliador.getDescricao());
	    sb.append(": ");
	    // Appends each collected token as chave=valor; to the message.
	    allTokens.forEach(allToken -> sb.append(allToken.getChave()).append("=").append(allToken.getValor()).append(";"));
	    throw new ExceptionService(sb.toString());
	}
	// The no-match result carries only resultado 0, with the rule and the formula left null.
	return new AvaliacaoExpressoesResult(0D);
    }

    /**
     * Substitui os tokens pelos valores na formula/condicaoAplicacao
     */
    private void putValues(List<StringToken> tokens, AvaliadorExpressoes avaliador, final Map<String, Object> values) throws ExceptionService {
	// The three sources are checked in order for each token, and a later match overwrites an
	// earlier one. For example, a token named both as a constant and as a key in values ends with
	// the value from values.
	for (StringToken token : tokens) {
	    boolean achou = false;
	    for (AvaliadorExpConstVar constVariavei : avaliador.getConstVariaveis()) {
		if (constVariavei.getNome().equalsIgnoreCase(token.getChave())) {
		    Number value = avaliarValor(constVariavei, values);
		    // A missing constant or variable value is written as 0.0 rather than left empty.
		    value = value != null ? value : Double.valueOf(0.0);
		    token.setValor(String.valueOf(value));
		    achou = true;
		    break;
		}
	    }

	    // The token table is optional. Its class name selects the object in values, and chave is
	    // the field path read from it.
	    if (avaliador.getAvaliadorExpTabExp() != null) {
		for (AvaliadorExpTabExpValor constVariavei : avaliador.getAvaliadorExpTabExp().getValores()) {
		    if (constVariavei.getToken().equalsIgnoreCase(token.getChave())) {
			String classe = constVariavei.getClazz();
			if (classe != null) {
			    // Class names stored under the basementor package are mapped onto the selverio
			    // package, because the values map is keyed by selverio class names.
			    classe = classe.replaceAll("com.touchcomp.basementor.model.vo", "selverio.model.vo");
			}
			Number value = avaliarPrefValor(classe, constVariavei.getChave(), values, constVariavei.getUsarReflection());
			value = value != null ? value : Double.valueOf(0.0);
			token.setValor(String.valueOf(value));
			achou = true;
			break;
		    }
		}
	    }
	    // This lookup is case-sensitive, unlike the name matches above, which use
	    // equalsIgnoreCase.
	    if (values.containsKey(token.getChave())) {
		token.setValor(String.valueOf(values.get(token.getChave())));
		achou = true;
	    }
	    if (!achou) {
		throw new ExceptionService("Token definido na formulacao nao encontrado: " + token);
	    }
	}
    }

    /**
     * Retorna o valor da constante ou especificado na preferencia
     */
    private Number avaliarValor(AvaliadorExpConstVar pref, final Map<String, Object> values) throws ExceptionService {
	Number value;
	// Tipo 0 means a fixed constant. Any other tipo always reads a field by reflection from the
	// object stored in values under the class name.
	if (pref.getTipo() == 0) {
	    value = pref.getValor();
	} else {
	    value = avaliarPrefValor(pref.getClazz(), pref.getField(), values, Short.valueOf("1"));
	}
	return value;
    }

    /**
     * Pesquisa o valor na preferencia ou no Map de valores
     */
    private Number avaliarPrefValor(String clazz, String pathField, final Map<String, Object> values, Short usarReflection) throws ExceptionService {
	// With reflection, pathField is read through getters on the object keyed by clazz. Without it,
	// clazz is ignored and pathField is used directly as a key in values.
	Object found = values.get(clazz);
	try {
	    if (usarReflection != null && usarReflection == 1) {
		return (Number) ToolReflections.getFieldValueFromGetMethod(pathField, found, false);
	    }
	    found = values.get(pathField);
	    return (Number) found;
	} catch (ExceptionReflection ex) {
	    throw new ExceptionService(ex);
	}
    }

    /**
     * Calcula o valor da expressão/formula
     */
    private Double avaliarExpressao(String formula, List<StringToken> tokens) throws ParseException {
	try {
	    Map<String, String> dados = new HashMap<>();
	    // JEP receives the token values as strings keyed by token name.
	    tokens.forEach(token -> dados.put(token.getChave(), token.getValor()));
	    return ToolJepExpressionParser.evaluate(formula, dados);
	} catch (ExceptionJEPParser e) {
	    logger.error(e.getClass(), e);
	    System.out.println("Formula: " + formula);
	    logger.error("Erro na formula " + formula);
	    // The parser error is rethrown as ParseException so that the public methods wrap it in
	    // ExceptionService together with the rule description.
	    throw new ParseException("Erro na formula " + formula + " " + e.getMessage());
	}
    }

    /**
     * Evaluates a single formula against its own owning rule and does not check the ativo flag. It
     * follows the same condition-then-formula steps as the rule-level method, but its error
     * message lists no tokens.
     */
    public AvaliacaoExpressoesResult processAndValidateValue(AvaliadorExpFormulas formula, final Map<String, Object> values, final boolean throwExCaseNotFound) throws ExceptionService {
	Double d = 0d;
	try {
	    List<StringToken> tokens = StringUtil.getReplaceTokens(formula.getCondAplicacao());
	    putValues(tokens, formula.getAvaliadorExpressoes(), values);
	    d = avaliarExpressao(formula.getCondAplicacao(), tokens);
	} catch (ParseException ex) {
	    throw new ExceptionService("Erro ao avaliar a expressão: " + formula.getCondAplicacao() + " para " + formula.getAvaliadorExpressoes().getDescricao(), ex);
	}
	if (d == 1d) {
	    try {
		List<StringToken> tokens = StringUtil.getReplaceTokens(formula.getFormula());
		putValues(tokens, formula.getAvaliadorExpressoes(), values);
		d = avaliarExpressao(formula.getFormula(), tokens);
		return new AvaliacaoExpressoesResult(formula.getAvaliadorExpressoes(), formula, d);
	    } catch (ParseException ex) {
		throw new ExceptionService("Erro ao avaliar a expressão: " + formula.getCondAplicacao() + " para " + formula.getAvaliadorExpressoes().getDescricao(), ex);
	    }
	} else {
	    if (throwExCaseNotFound) {
		throw new ExceptionService("Nenhuma condição encontrada nas expressoes/formulas para " + formula.getAvaliadorExpressoes().getDescricao());
	    }
	    return new AvaliacaoExpressoesResult(0D);
	}

    }

    /**
     * Holds the rule and formula that matched together with the computed value, or only a value
     * when nothing matched.
     */
    public static final class AvaliacaoExpressoesResult {

	private AvaliadorExpressoes avaliadorExpressoes;
	private AvaliadorExpFormulas avaliadorExpressoesForm;
	private Double resultado;

	/**
	 * Used for the no-match case. The constructor that also takes a rule and a formula is
	 * package-private, so only code in this package builds a matched result.
	 */
	public AvaliacaoExpressoesResult(Double resultado) {
	    this.setResultado(resultado);
	}

	AvaliacaoExpressoesResult(AvaliadorExpressoes avaliadorExpressoes, AvaliadorExpFormulas avaliadorExpressoesForm, Double resultado) {
	    this.avaliadorExpressoes = avaliadorExpressoes;
	    this.avaliadorExpressoesForm = avaliadorExpressoesForm;
	    this.setResultado(resultado);
	}

	public AvaliadorExpressoes getAvaliadorExpressoes() {
	    return avaliadorExpressoes;
	}

	public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
	    this.avaliadorExpressoes = avaliadorExpressoes;
	}

	public AvaliadorExpFormulas getAvaliadorExpressoesForm() {
	    return avaliadorExpressoesForm;
	}

	public void setAvaliadorExpressoesForm(AvaliadorExpFormulas avaliadorExpressoesForm) {
	    this.avaliadorExpressoesForm = avaliadorExpressoesForm;
	}

	public Double getResultado() {
	    return resultado;
	}

	public void setResultado(Double resultado) {
	    this.resultado = resultado;
	}

    }
}
