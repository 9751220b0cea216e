package selverio.database.mentor;

import org.hibernate.dialect.FirebirdDialect;
import org.hibernate.dialect.function.SQLFunctionTemplate;
import org.hibernate.type.StandardBasicTypes;

/**
 * Firebird dialect of the mentor database: HQL substring(x, a, b) becomes Firebird's
 * substring(x from a for b), the only form the server takes.
 */
public class MentorFirebirdDialect extends FirebirdDialect {

	public MentorFirebirdDialect() {
		super();
		registerFunction("substring", new SQLFunctionTemplate(StandardBasicTypes.STRING, "substring(?1 from ?2 for ?3)"));
	}
}
