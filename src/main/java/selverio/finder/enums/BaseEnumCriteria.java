package selverio.finder.enums;

/**
 * Comparison applied by a restriction of a BaseFilter; value is the option's number.
 */
public enum BaseEnumCriteria {

	EQUAL(0),
	NOT_EQUAL(1),
	GREATER(2),
	GREATER_EQUAL(3),
	LESS(4),
	LESS_EQUAL(5),
	LIKE(6),
	LIKE_LEFT(7),
	LIKE_RIGHT(8),
	ILIKE(9),
	ILIKE_LEFT(10),
	ILIKE_RIGTH(11),
	BETWEEN(12),
	IS_NULL(13),
	IS_NOT_NULL(14),
	EMPTY(15),
	NOT_EMPTY(16);

	/**
	 * Numbers run 0 to 16 in declaration order, each equal to the constant's ordinal.
	 */
	public final int value;

	private BaseEnumCriteria(int value) {
		this.value = value;
	}
}
