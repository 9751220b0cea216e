package selverio.tools.tokens;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A token found in a text (written @chave@ there) and the value that replaces it. Two tokens are
 * equal when their keys are.
 */
public class StringToken {

	private String chave;
	private String valor;

	public StringToken(String chave) {
		this.chave = chave;
	}

	public StringToken(String chave, String valor) {
		this.chave = chave;
		this.valor = valor;
	}

	public String getChave() {
		return chave;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof StringToken)) {
			return false;
		}
		// Only the key is compared, so a set or map holds one token per key whatever the values;
		// hashCode uses the key alone to match.
		return new EqualsBuilder().append(getChave(), ((StringToken) obj).getChave()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getChave()).toHashCode();
	}

	@Override
	public String toString() {
		// The key alone, without the @ marks or the value.
		return chave;
	}
}
