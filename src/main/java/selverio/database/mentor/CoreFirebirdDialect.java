package selverio.database.mentor;

import java.sql.Types;

import org.hibernate.dialect.FirebirdDialect;

/**
 * Firebird dialect of the mentor database. The tables keep the columns Hibernate creates, while
 * identifiers (whole numerics) in the scalar results of native SQL come back as Integer, as the
 * callers read them.
 */
public class CoreFirebirdDialect extends FirebirdDialect {

	@Override
	public String getHibernateTypeName(int code, int length, int precision, int scale) {
		if ((code == Types.NUMERIC || code == Types.DECIMAL) && scale == 0) {
			return "integer";
		}
		return super.getHibernateTypeName(code, length, precision, scale);
	}
}
