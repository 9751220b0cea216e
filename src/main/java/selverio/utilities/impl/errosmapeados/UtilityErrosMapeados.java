/*
 * Turns a Throwable into a user-facing message. Foreign-key errors are handed to
 * processMessageErro. Otherwise ERROS_MAPEADOS.properties is loaded from the classpath, and the
 * first key that ExceptionUtilities.findMessage finds in the exception selects the mapped text.
 * processaMensagem then fills that text with tokens taken from the cause-chain messages joined by
 * getFullException. If no key matches, the exception's own message is returned.
 */
package selverio.utilities.impl.errosmapeados;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

import selverio.exceptions.ExceptionService;
import selverio.tools.StringUtil;
import selverio.tools.tokens.StringToken;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class UtilityErrosMapeados {

	private static Logger logger = Logger.getLogger(UtilityErrosMapeados.class);

	@SuppressWarnings("unchecked")
	public static String getProcessedMessage(Throwable ex) throws ExceptionService {
		try {
			// For a foreign-key error, processMessageErro's result is returned directly, even when
			// it is null; the mapped keys are then not tried.
			if (ExceptionUtilities.findMessage(ex, "FOREIGNKEY", true))
			{
				String st = processMessageErro(ex);
				
				return st;
			}
			
			
			Properties props = new Properties();
			InputStream in = UtilityErrosMapeados.class.getResourceAsStream("/selverio/utilities/impl/errosmapeados/ERROS_MAPEADOS.properties");
			if (in != null) {
				props.load(in);
			}else{
				return ex.getMessage();
			}

			String aux;

			for (Enumeration e = props.keys(); e.hasMoreElements();) {
				aux = (String) e.nextElement();
				if (ExceptionUtilities.findMessage(ex, aux, true))
				{	
					String msg = props.getProperty(aux);
					return processaMensagem(ex, msg);
				}
			}

			if (ex != null) {
				return ex.getMessage();
			} else {
				logger.error(ex.getClass(), ex);
				throw new ExceptionService("Erro ao tentar verificar a origem do erro.");
			}
		} catch (IOException e) {
			logger.error(e.getClass(), e);
			throw new ExceptionService("Erro ao tentar verificar a origem do erro.");
		}
	}

	/**
	 * Quando a mensagem possui o token, ele fica mais "inteligente" formatando
	 * os dados para mostrar na mensagem. Aqui eh onde procuro se tem este token
	 * na mensagem amigavel.
	 */
	private static String processaMensagem(Throwable ex, String msg) {
		String ret = msg;

		// Tokens are paired by position: the i-th token found in the exception text supplies the
		// value for the i-th token in the mapped message, keyed by the message token's getChave. A
		// pairing that throws is printed and skipped.
		Object tokens[] = StringUtil.getReplaceTokensInArray(getFullException(ex));
		Object tokensToReplace[] = StringUtil.getReplaceTokensInArray(msg);
		if (tokensToReplace.length > 0) {
			HashMap h = new HashMap();
			for (int i = 0; i < tokens.length; i++) {
				try {
					StringToken token = (StringToken) tokens[i];
					StringToken token1 = (StringToken) tokensToReplace[i];
					h.put(token1.getChave(), token.getChave());
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			ret = StringUtil.build(msg, h);
		} else {
			for (Object object : tokens) {
				ret += "\n" + "" + object;
			}
		}
		return ret;
	}

	/**
	 * pega a mensagem de lancamentos vinculados em um determinado registro
	 */
	private static String processMessageErro(Throwable ex) {
		// Returns null when ex is null, when AuxProcessaForeign yields blank text, or when it
		// throws; otherwise its text follows a fixed explanatory sentence.
		String st = null;
		if (ex != null) {
			try {
				st = AuxProcessaForeign.getInstance().toStringErrorViolation(ex);
				if (st == null || st.trim().length() == 0){
					st = null;
				}
			} catch (Exception ex1) {
				logger.error(ex.getClass(), ex);
			}
		}
		if (st == null) {
			return null;
		} else {
			return "Existem registros vinculados ao registro que você está tentando excluir. " + st;
		}
	}

	/**
	 * Pegar todas as mensagens de todas as exceções da cadeia de causas.
	 */
	private static String getFullException(Throwable ex) {
		// For an exception with message "a" caused by one with message "b", the result is "ab"; a
		// null message adds the text "null".
		String st = "";
		while (ex != null) {
			st += ex.getMessage();
			ex = ex.getCause();
		}
		return st;
	}

}
