package selverio.utilities.impl.errosmapeados;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import selverio.anotations.dinamycreports.DinamycReportClass;
import selverio.database.mentor.CoreBdUtil;

import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.persister.entity.AbstractEntityPersister;

/**
 * Reads a foreign key violation of the database (the constraint, the table that holds the
 * reference and the key value of the record) and tells which records still point at the record
 * that was being deleted.
 */
class AuxProcessaForeign {

	/**
	 * Group 1 is the constraint name, group 2 the table that holds the reference, not the table of
	 * the deleted record.
	 */
	private static final Pattern CONSTRAINT = Pattern.compile("FOREIGN KEY constraint \"([^\"]+)\" on table \"([^\"]+)\"", Pattern.CASE_INSENSITIVE);

	/**
	 * Group 2 is the value up to the first comma or closing parenthesis. A quoted text value loses
	 * its quotes below.
	 */
	private static final Pattern KEY_VALUE = Pattern.compile("Problematic key value is \\(\"([^\"]+)\" = ([^,)]+)\\)", Pattern.CASE_INSENSITIVE);

	private static AuxProcessaForeign instance;

	private AuxProcessaForeign() {
	}

	/**
	 * Lazy and synchronized; the instance keeps no state between calls.
	 */
	static synchronized AuxProcessaForeign getInstance() {
		if (instance == null) {
			instance = new AuxProcessaForeign();
		}
		return instance;
	}

	/**
	 * For example "Item Pedido (ITEM_PEDIDO): 3 registro(s)." for a delete of an order that still
	 * has items; only the table when the records cannot be counted; null when the error is not a
	 * foreign key violation with references present.
	 */
	String toStringErrorViolation(Throwable ex) {
		String msg = getMessages(ex);
		Matcher mc = CONSTRAINT.matcher(msg);
		// The search runs over all messages joined, so the match may come from any cause or
		// chained SQL exception.
		if (!mc.find()) {
			return null;
		}
		String constraint = mc.group(1);
		String tabela = mc.group(2);
		String descricao = getDescricaoTabela(tabela);

		Matcher mk = KEY_VALUE.matcher(msg);
		if (!mk.find()) {
			return descricao + ".";
		}
		String valor = mk.group(2).trim();
		// length() > 1 keeps a lone quote from being cut to substring(1, 0), which would throw.
		if (valor.startsWith("'") && valor.endsWith("'") && valor.length() > 1) {
			valor = valor.substring(1, valor.length() - 1);
		}
		Long registros = contarRegistros(constraint, tabela, valor);
		if (registros == null) {
			return descricao + ".";
		}
		return descricao + ": " + registros + " registro(s).";
	}

	/**
	 * Messages of the whole chain of causes, with the chained SQL exceptions, one a line.
	 */
	private String getMessages(Throwable ex) {
		StringBuilder sb = new StringBuilder();
		while (ex != null) {
			if (ex.getMessage() != null) {
				sb.append(ex.getMessage()).append('\n');
			}
			// JDBC drivers may put the detailed error in the next-exception chain rather than in
			// the cause.
			if (ex instanceof SQLException) {
				SQLException next = ((SQLException) ex).getNextException();
				while (next != null) {
					if (next.getMessage() != null) {
						sb.append(next.getMessage()).append('\n');
					}
					next = next.getNextException();
				}
			}
			// A cause that is the exception itself ends the walk.
			ex = ex.getCause() == ex ? null : ex.getCause();
		}
		return sb.toString();
	}

	/**
	 * The report name of the entity mapped to the table with the table name, or the table name
	 * alone when no entity maps it.
	 */
	private String getDescricaoTabela(String tabela) {
		for (Object o : CoreBdUtil.getSessionFactory().getAllClassMetadata().values()) {
			ClassMetadata meta = (ClassMetadata) o;
			// Only AbstractEntityPersister exposes the table name. The match ignores case; the
			// first entity that matches wins.
			if (meta instanceof AbstractEntityPersister && tabela.equalsIgnoreCase(((AbstractEntityPersister) meta).getTableName())) {
				Class classe = meta.getMappedClass();
				DinamycReportClass ann = (DinamycReportClass) classe.getAnnotation(DinamycReportClass.class);
				String nome = ann != null ? ann.name() : classe.getSimpleName();
				return nome + " (" + tabela + ")";
			}
		}
		return tabela;
	}

	/**
	 * Counts the records of the table whose foreign key column (read from the database catalog for
	 * the constraint) holds the value, in a session of its own, since the one of the failed delete
	 * is rolled back. Null when the constraint has more than one column or the count fails.
	 */
	private Long contarRegistros(String constraint, String tabela, String valor) {
		Session s = null;
		try {
			s = CoreBdUtil.getSessionFactory().openSession();
			// The constraint's column comes from the RDB$ catalog tables. It is trimmed because
			// those names are blank-padded CHAR fields.
			SQLQuery qc = s.createSQLQuery("select trim(seg.RDB$FIELD_NAME) from RDB$RELATION_CONSTRAINTS rc "
					+ "inner join RDB$INDEX_SEGMENTS seg on seg.RDB$INDEX_NAME = rc.RDB$INDEX_NAME where rc.RDB$CONSTRAINT_NAME = :constraint");
			qc.setString("constraint", constraint);
			List colunas = qc.list();
			// A constraint of several columns cannot be counted by one equality, so no count is
			// given.
			if (colunas.size() != 1) {
				return null;
			}
			String coluna = colunas.get(0).toString().trim();
			SQLQuery q = s.createSQLQuery("select count(*) from " + quote(tabela) + " where " + quote(coluna) + " = :valor");
			// The value is bound as a string and left for the database to convert to the column's
			// type.
			q.setString("valor", valor);
			Object count = q.uniqueResult();
			if (count instanceof Number) {
				return ((Number) count).longValue();
			}
			// A count that is not a Number is parsed through its text.
			return count != null ? new BigInteger(count.toString()).longValue() : null;
		} catch (RuntimeException e) {
			return null;
		} finally {
			if (s != null) {
				s.close();
			}
		}
	}

	/**
	 * A name read from the database catalog as a quoted identifier.
	 */
	private String quote(String nome) {
		// Embedded quotes are doubled. Quoted identifiers are case-sensitive, so the name must
		// match the catalog's case.
		return "\"" + nome.replace("\"", "\"\"") + "\"";
	}
}
