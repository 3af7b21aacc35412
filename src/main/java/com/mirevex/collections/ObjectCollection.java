/*
 * A Vector-based list that refuses nulls and duplicates, with lookup and removal helpers that
 * return null, -1, false or a count instead of throwing on bad input. Duplicates are judged by
 * equals through indexOf, and the no-duplicate rule holds only for items added through addObject
 * or addObjects, not through inherited Vector methods.
 */
package com.mirevex.collections;

import java.util.Vector;

public class ObjectCollection extends Vector {
	private static final long serialVersionUID = 1L;

	/**
	 * Adds each entry of Objects in order, skipping nulls and entries already held, and returns
	 * how many went in; with this holding [a] and Objects holding [a, b, null], only b is added
	 * and the result is 1.
	 */
	public int addObjects(ObjectCollection Objects) {
		int countAdded = 0;
		if (Objects != null) {
			int count = Objects.count(); 
			if (count > 0){
				for (int i=0; i < count; i++) {
					Object Obj = Objects.objectAtIndex(i);
					if (this.addObject(Obj)) {
						countAdded++; 
					}
				}
			}
		}
		return countAdded;
	}
	
	public int count() {
		return this.size();
	}
	
	public Object objectAtIndex(int index) {
		Object result = null;
		if ((index >= 0) && (index < count())) {
			result = this.elementAt(index);
		}
		return result;
	}
	
	public boolean addObject(Object obj) {
		boolean result = false;
		if (obj != null) {
			if (!hasObject(obj)) {
				this.addElement(obj);
				result = true;
			}
		}
		return result;
	}
	
	public boolean removeObject(Object obj) {
		boolean result = false;
		if (obj != null) {
			if (hasObject(obj)) {
				result = this.removeElement(obj);
			}
		}
		return result;
	}
	
	public boolean removeObjectAtIndex(int index) {
		boolean result = false;
		if (index >= 0) {
			int count = count();
			if (index < count) {
				this.removeElementAt(index);
				result = true;
			}
		}
		return result;
	}
	
	public int removeAllObjects() {
		int count = count();
		this.removeAllElements();
		return count;
	}
	
	public boolean hasObject(Object obj) {
		boolean result = false;
		if (obj != null) {
			int index = this.indexOf(obj);
			if ((index >= 0) && (index < count()))
				result = true;
		}
		return result;
	}	
	
	public int indexOfObject(Object obj) {
		int result = -1;
		if (obj != null) {
			result = this.indexOf(obj);
		}
		return result;
	}
	
}
