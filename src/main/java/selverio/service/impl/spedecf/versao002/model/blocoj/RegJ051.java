package selverio.service.impl.spedecf.versao002.model.blocoj;

/**
 * A referenced plan of an account of the J050 record. No file fills or reads its fields yet; RegJ050
 * only types its list with it.
 */
public class RegJ051 {

}
