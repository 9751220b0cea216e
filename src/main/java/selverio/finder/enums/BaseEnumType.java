package selverio.finder.enums;

/**
 * Kind of a BaseFilter node: a group joined by and, a group joined by or, or one restriction.
 */
public enum BaseEnumType {

	/**
	 * Only RESTRICTION compares a value; the other two only combine child nodes.
	 */
	CONJUNCTION,
	DISJUNCTION,
	RESTRICTION;
}
