/*
 * Clears identifier and version values across an entity graph by walking its JavaBeans properties
 * reflectively. nullIdsBean introspects the object and passes each property to checkProperty. For
 * relationship getters whose cascade settings include a save-type cascade, checkProperty recurses
 * back into nullIdsBean. For @Id and @Version properties it writes null, or a primitive default,
 * through the setter. A list of dotted restriction paths is passed down the recursion, narrowed at
 * each level by filterRestrictions and checked by liberadoClone to stop descent into named
 * branches.
 */
package selverio.utilities.impl.utilityobjectbeans;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Version;

import org.hibernate.annotations.Cascade;
import org.hibernate.proxy.HibernateProxy;

class AuxNullIdsBeans {
	
	
	public AuxNullIdsBeans() {
		
	}
	
	public void nullIdsBean(Object obj) throws Exception{
		this.nullIdsBean(obj, new ArrayList());
	}
	
	public void nullIdsBean(Object obj, List<String> rest)  throws Exception{
		if (obj == null) return;
		
		BeanInfo bInfo = null;
		
		// A proxy's own class carries generated members, so properties are read from the mapped
		// entity class instead.
		if (obj instanceof HibernateProxy){
			bInfo = Introspector.getBeanInfo(((HibernateProxy)obj).getHibernateLazyInitializer().getPersistentClass());				
		}else{
			bInfo = Introspector.getBeanInfo(obj.getClass());			
		}
		
		PropertyDescriptor props[] = bInfo.getPropertyDescriptors();
		for(PropertyDescriptor property : props){
			checkProperty(property, obj, rest);
		}
		
		if (obj instanceof HibernateProxy){
			
		}else{
			
		}
		
	}
	
	private boolean containsCascadeSave(CascadeType[] cascade, Cascade cas){
		if (cascade != null){
			for(CascadeType c : cascade){		
				if (c.equals(CascadeType.ALL) || c.equals(CascadeType.MERGE) || c.equals(CascadeType.PERSIST)){
					return true;				
				}					
			}
		}
		if (cas != null){
			for(org.hibernate.annotations.CascadeType c : cas.value()){		
				if (c.equals(org.hibernate.annotations.CascadeType.ALL)
						|| c.equals(org.hibernate.annotations.CascadeType.MERGE) 
						|| c.equals(org.hibernate.annotations.CascadeType.REPLICATE) 
						|| c.equals(org.hibernate.annotations.CascadeType.SAVE_UPDATE) 
						|| c.equals(org.hibernate.annotations.CascadeType.PERSIST)){
					return true;				
				}					
			}	
		}
		return false;
	}
	
	private boolean containsCascadeSaveHibernate(org.hibernate.annotations.CascadeType[] cascade){
		for(org.hibernate.annotations.CascadeType c : cascade){		
			if (c.equals(org.hibernate.annotations.CascadeType.ALL) 
					|| c.equals(org.hibernate.annotations.CascadeType.MERGE)
					|| c.equals(org.hibernate.annotations.CascadeType.PERSIST) 
					|| c.equals(org.hibernate.annotations.CascadeType.REPLICATE) 
					|| c.equals(org.hibernate.annotations.CascadeType.SAVE_UPDATE)){
				return true;				
			}					
		}
		return false;
	}
	
	private void checkProperty(PropertyDescriptor property, Object obj, List<String> rest) throws Exception{
		// Only properties with both a getter and a setter are handled, and annotations are read
		// from the getter alone, so mappings placed on fields are not seen.
		if (property.getReadMethod() == null) return;
		if (property.getWriteMethod() == null) return;
		
		System.out.println(property.getReadMethod().getName());
		
		List restFound = filterRestrictions(rest, property);
		
		// The branches are exclusive and tested in this order, so a getter carrying both a
		// relationship annotation and @Id is walked as a relationship and its id is left as is.
		if (property.getReadMethod().getAnnotation(OneToMany.class) != null){		
			OneToMany m = property.getReadMethod().getAnnotation(OneToMany.class);
			Cascade cas = property.getReadMethod().getAnnotation(Cascade.class);		
			
			if (this.containsCascadeSave(m.cascade(), cas)){									
				if (this.liberadoClone(restFound, property)){
					// The value is read as a Collection, so a List, a Set or another collection type works.
					Collection lista = (Collection)property.getReadMethod().invoke(obj);
					if (lista != null){
						System.out.println("One to many: " + property.getReadMethod().getName());
						for(Object o : lista){
							this.nullIdsBean(o, restFound);
						}
					}
				}
			}
		}else if (property.getReadMethod().getAnnotation(ManyToOne.class) != null){		
			ManyToOne m = property.getReadMethod().getAnnotation(ManyToOne.class);
			Cascade cas = property.getReadMethod().getAnnotation(Cascade.class);
			
			if (this.containsCascadeSave(m.cascade(), cas)){									
				if (this.liberadoClone(restFound, property)){
					System.out.println("Many to one: " + property.getReadMethod().getName());
					this.nullIdsBean(property.getReadMethod().invoke(obj), restFound);
				}
			}
		}
		else if (property.getReadMethod().getAnnotation(OneToOne.class) != null){		
			OneToOne m = property.getReadMethod().getAnnotation(OneToOne.class);
			Cascade cas = property.getReadMethod().getAnnotation(Cascade.class);
			
			if (this.containsCascadeSave(m.cascade(), cas)){									
				if (this.liberadoClone(restFound, property)){
					System.out.println("One to one: " + property.getReadMethod().getName());
					this.nullIdsBean(property.getReadMethod().invoke(obj), restFound);
				}
			}
		}
		else if (property.getReadMethod().getAnnotation(Cascade.class) != null){		
			Cascade cascadeAnn = property.getReadMethod().getAnnotation(Cascade.class);
			if (this.containsCascadeSaveHibernate(cascadeAnn.value())){									
				if (this.liberadoClone(restFound, property)){
					System.out.println("Hibernate cascade: " + property.getReadMethod().getName());					
					this.nullIdsBean(property.getReadMethod().invoke(obj), restFound);
				}
			}
		}	
		else if (property.getReadMethod().getAnnotation(Id.class) != null){
			property.getWriteMethod().invoke(obj, new Object[]{nullValue(property.getPropertyType())});
		} 
		else if (property.getReadMethod().getAnnotation(Version.class) != null){
			property.getWriteMethod().invoke(obj, new Object[]{nullValue(property.getPropertyType())});
		}				
	}
	
	/**
	 * For a primitive type, a one-element array of that type is created and its default element
	 * read back, so long gives 0L and boolean gives false; this is needed because a primitive
	 * setter cannot take null. Object types, or null, give null.
	 */
	private Object nullValue(Class<?> type){
		if (type == null || !type.isPrimitive()) return null;
		return Array.get(Array.newInstance(type, 1), 0);
	}
	
	/**
	 * For each restriction whose part before the first dot matches the property name (ignoring
	 * case), keeps the part after that dot; an undotted restriction is kept whole when it equals
	 * the name. With rest ["itens.produto", "pagamentos"], property itens yields ["produto"] and
	 * property pagamentos yields ["pagamentos"].
	 */
	private List filterRestrictions(List<String> rest, PropertyDescriptor property) {
		List aux = new LinkedList();
		if (rest != null){		
			for(String restriction : rest){
				String prefix = "";
				String sufix = "";
				if (restriction.indexOf(".") >= 0){
					prefix = restriction.substring(0, restriction.indexOf("."));
					sufix = restriction.substring(restriction.indexOf(".") + 1);
				}else{
					sufix = restriction;	
					prefix = restriction;
				}
				if (prefix.equalsIgnoreCase(property.getName())){					
					aux.add(sufix);					
				}																	
			}
		}
		return aux;
	}
	
	/**
	 * Returns false when an undotted entry equals the property name, which blocks recursion into
	 * it. Continuing the example, pagamentos is blocked at the top level, itens is walked with
	 * ["produto"], and inside each item the produto property is then blocked.
	 */
	private boolean liberadoClone(List<String> restFound, PropertyDescriptor property) {
		for(String restriction : restFound){		
			if (restriction.indexOf(".") < 0){
				if (restriction.equalsIgnoreCase(property.getName())){
					return false;
				}
			}
		}
		return true;
	}
	
}
