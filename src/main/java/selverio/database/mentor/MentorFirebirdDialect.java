package selverio.database.mentor;

import java.sql.Types;

import org.hibernate.dialect.FirebirdDialect;
import org.hibernate.dialect.function.SQLFunctionTemplate;
import org.hibernate.type.StandardBasicTypes;

/**
 * Firebird dialect of the mentor database: HQL substring(x, a, b) becomes Firebird's
 * substring(x from a for b), the only form the server takes; identifiers (whole numerics) in the
 * scalar results of native SQL come back as Integer, as the callers read them.
 */
public class MentorFirebirdDialect extends FirebirdDialect {

	public MentorFirebirdDialect() {
		super();
		// Arguments fill ?1 to ?3 in order: substring(nome, 1, 3) becomes substring(nome from 1
		// for 3).
		registerFunction("substring", new SQLFunctionTemplate(StandardBasicTypes.STRING, "substring(?1 from ?2 for ?3)"));
	}

	@Override
	public String getHibernateTypeName(int code, int length, int precision, int scale) {
		// Only scale 0 is narrowed; NUMERIC(15,2) keeps the parent mapping and its decimals.
		if ((code == Types.NUMERIC || code == Types.DECIMAL) && scale == 0) {
			return "integer";
		}
		return super.getHibernateTypeName(code, length, precision, scale);
	}
}
