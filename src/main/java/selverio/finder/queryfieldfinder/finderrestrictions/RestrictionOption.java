/*
 * Pairs a display description with a BaseEnumCriteria, so a list of these can show text while
 * carrying the criterion; toString returns only the description.
 */
package selverio.finder.queryfieldfinder.finderrestrictions;

import java.io.Serializable;
import java.util.Objects;

import selverio.finder.enums.BaseEnumCriteria;

public class RestrictionOption implements Serializable {
	
	private String description; 
	private BaseEnumCriteria restriction; 
	
	public RestrictionOption(){
		
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public BaseEnumCriteria getRestriction() {
		return restriction;
	}
	public void setRestriction(BaseEnumCriteria restriction) {
		this.restriction = restriction;
	}
	
	@Override
	public String toString() {
		return this.description;
	}
	
	@Override
	public boolean equals(Object obj) {
		// A bare BaseEnumCriteria counts as equal when it is the very same constant; for anything
		// else, including another RestrictionOption, Object identity decides.
		if (obj instanceof BaseEnumCriteria) {
			return this.getRestriction() == (BaseEnumCriteria) obj;
		}
		return super.equals(obj);
	}
	
	@Override
	public int hashCode() {
		// Hashes the criterion's value field, so getRestriction must already be set or this throws
		// NullPointerException.
		return Objects.hashCode(Integer.valueOf(this.getRestriction().value));
	}
}
