package selverio.utilities;

/**
 * Base class of the utilities of selverio.utilities.impl; CoreUtilityFactory gives them by name.
 */
public class CoreUtility {

}
