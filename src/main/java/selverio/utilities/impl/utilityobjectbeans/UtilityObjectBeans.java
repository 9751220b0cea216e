package selverio.utilities.impl.utilityobjectbeans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import selverio.exceptions.ExceptionService;

import org.apache.commons.lang3.SerializationUtils;

public class UtilityObjectBeans {

	public UtilityObjectBeans() {
		
	}
	
	public void nullIdsBean(Object obj) throws ExceptionService{
		this.nullIdsBean(obj, new ArrayList());
	}
	
	/**
	 * Every failure, including reflection errors, is wrapped in ExceptionService.
	 */
	public void nullIdsBean(Object obj, List<String> rest) throws ExceptionService{
		try {
			new AuxNullIdsBeans().nullIdsBean(obj, rest);
		} catch (Exception ex) {
			throw new ExceptionService(ex);
		}
	}
	
	public Object cloneEntity(Object obj) throws ExceptionService{
		return cloneEntity(obj, new ArrayList());
	}
	
	/**
	 * The entity is copied whole by serialization, so child collections and referenced entities are
	 * copies too and the source is left untouched. The ids are then nulled on the clone and on its
	 * cascaded children.
	 */
	public Object cloneEntity(Object obj, List<String> rest) throws ExceptionService{
		try {
			obj = SerializationUtils.clone((Serializable) obj);
			this.nullIdsBean(obj, rest);
			return obj;
		} catch (Exception ex){
			throw new ExceptionService(ex);
		}
	}
}
