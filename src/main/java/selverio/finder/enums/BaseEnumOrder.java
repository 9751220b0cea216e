package selverio.finder.enums;

/**
 * Direction of a BaseOrder.
 */
public enum BaseEnumOrder {

	/**
	 * Two directions only; any other order needs a new constant.
	 */
	ASCEND,
	DESCEND;
}
