/*
 * Defines a fixed set of dynamic-field types, each a name with a short code, and turns a field's
 * string value into a typed object chosen by that code.
 */
package selverio.utilities.impl.camposdinamicos;

import java.util.LinkedList;
import java.util.List;

import selverio.tools.DateUtil;

public class UtilityCamposDinamicos {

	/**
	 * Equality and hash use only the code, so entries with the same code match whatever their
	 * names, and an entry also equals a Short of the same code.
	 */
	public static class TipoCampo {

		private String nome;
		private short tipo;

		public TipoCampo(String nome, Short tipo) {
			this.nome = nome;
			this.tipo = tipo;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj instanceof TipoCampo) {
				return (((TipoCampo) obj).getTipo() == this.getTipo());
			}
			if (obj instanceof Short) {
				return ((Short) obj).shortValue() == this.getTipo();
			}
			return false;
		}

		@Override
		public int hashCode() {
			int hash = 7;
			// E.g. code 4 hashes to 73 * 7 + 4 = 515.
			hash = 73 * hash + this.getTipo();
			return hash;
		}

		/**
		 * @return the nome
		 */
		public String getNome() {
			return nome;
		}

		/**
		 * @return the tipo
		 */
		public short getTipo() {
			return tipo;
		}

		@Override
		public String toString() {
			return nome;
		}
	}

	public List getListTiposCampos() {
		List lista = new LinkedList();
		lista.add(new TipoCampo("Texto", (short) 1));
		lista.add(new TipoCampo("Inteiro", (short) 3));
		lista.add(new TipoCampo("Inteiro Pequeno", (short) 6));
		lista.add(new TipoCampo("Inteiro Long", (short) 5));
		lista.add(new TipoCampo("Decimal", (short) 4));
		lista.add(new TipoCampo("Data", (short) 2));
		return lista;
	}

	/**
	 * Null or empty values come back unchanged. Codes 2, 4, 3, 5 and 6 give a date, Double,
	 * Integer, Long or Short, and any other code, 1 included, returns the string. A bad number
	 * throws NumberFormatException.
	 */
	public Object convertToValue(String value, Short codigo) {
		if (value == null || value.isEmpty()) {
			return value;
		}
		// data
		if (codigo.equals((short) 2)) {
			return DateUtil.strToDate(value);
		}
		// decimal
		if (codigo.equals((short) 4)) {
			return new Double(value);
		}
		// inteiro
		if (codigo.equals((short) 3)) {
			return new Integer(value);
		}
		// inteiro long
		if (codigo.equals((short) 5)) {
			return new Long(value);
		}
		// inteiro pequeno
		if (codigo.equals((short) 6)) {
			return new Short(value);
		}
		return value;
	}
}
