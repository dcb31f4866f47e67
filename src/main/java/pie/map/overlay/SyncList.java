/*
 * A List whose operations all run on a private LinkedList while holding one lock of a shared
 * read-write pair. Reads such as size, contains and get take the read lock, so they can overlap
 * with each other. Changes take the write lock, so each one runs alone. Besides the List methods,
 * it offers queue-style helpers that add at either end and pop the head with getNext, and setItems
 * swaps the backing list wholesale.
 */
package pie.map.overlay;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 线程安全List
 * 
 * 
 */
public class SyncList<T> implements List<T> {

	/**
	 * The lock is reentrant, so a thread holding the write lock may take it again, as addLast does
	 * when it calls add.
	 */
	private final ReadWriteLock rwLock = new ReentrantReadWriteLock();
	private final Lock readLock = rwLock.readLock();
	private final Lock writeLock = rwLock.writeLock();

	/**
	 * Replaceable through setItems; code in subclasses that touches it directly does so without
	 * taking either lock.
	 */
	protected LinkedList<T> items = new LinkedList<T>();

	public void addLast(T object) {
		try {
			writeLock.lock();
			add(object);
		} finally {
			writeLock.unlock();
		}
	}

	public void addFirst(T object)
	{
		try {
			writeLock.lock();
			items.addFirst(object);
		} finally {
			writeLock.unlock();
		}
	}

	/**
	 * Removes and returns the head, or returns null when the list is empty; a stored null element
	 * cannot be told apart from an empty list.
	 */
	public T getNext()
	{
		T t = null;
		try {
			writeLock.lock();
			if(items.size()!=0)
				t = items.removeFirst();
		} finally {
			writeLock.unlock();
		}
		return t;
	}

	/**
	 * The given list becomes the backing store as it is, not a copy, so changes made through the
	 * caller's own reference happen outside these locks.
	 */
	public void setItems(LinkedList<T> items)
	{
		try {
			writeLock.lock();
			this.items = items;
		} finally {
			writeLock.unlock();
		}
	}

	public void add(int location, T object) {
		try {
			writeLock.lock();
			items.add(location, object);
		} finally {
			writeLock.unlock();
		}
	}

	public boolean addAll(Collection<? extends T> collection) {
		try {
			writeLock.lock();
			return items.addAll(collection);
		} finally {
			writeLock.unlock();
		}
	}

	public boolean addAll(int location, Collection<? extends T> collection) {
		try {
			writeLock.lock();
			return items.addAll(location, collection);
		} finally {
			writeLock.unlock();
		}
	}

	public void clear() {
		try {
			writeLock.lock();
			items.clear();
		} finally {
			writeLock.unlock();
		}
	}

	public boolean contains(Object object) {
		try {
			readLock.lock();
			return items.contains(object);
		} finally {
			readLock.unlock();
		}
	}

	public boolean containsAll(Collection<?> collection) {
		try {
			readLock.lock();
			return items.containsAll(collection);
		} finally {
			readLock.unlock();
		}
	}

	/**
	 * An out-of-range index prints the stack trace and returns null instead of throwing, unlike
	 * LinkedList.get.
	 */
	public T get(int location) {
		T tObj = null;
		try {
			readLock.lock();
			tObj = items.get(location);
		} catch (Exception ex) {

			ex.printStackTrace();
			return tObj;
		} finally {
			readLock.unlock();
		}

		return tObj;
	}

	public int indexOf(Object object) {
		try {
			readLock.lock();
			return items.indexOf(object);
		} finally {
			readLock.unlock();
		}
	}

	public boolean isEmpty() {
		try {
			readLock.lock();
			return items.isEmpty();
		} finally {
			readLock.unlock();
		}
	}

	/**
	 * The read lock covers only the creation of the iterator; stepping through it later happens
	 * without the lock.
	 */
	public Iterator<T> iterator() {
		try {
			readLock.lock();
			return items.listIterator();
		} finally {
			readLock.unlock();
		}
	}

	public int lastIndexOf(Object object) {
		try {
			readLock.lock();
			return items.lastIndexOf(object);
		} finally {
			readLock.unlock();
		}
	}

	public ListIterator<T> listIterator() {
		try {
			readLock.lock();
			return items.listIterator();
		} finally {
			readLock.unlock();
		}
	}

	public ListIterator<T> listIterator(int location) {
		try {
			readLock.lock();
			return items.listIterator(location);
		} finally {
			readLock.unlock();
		}
	}

	public T remove(int location) {
		try {
			writeLock.lock();
			return items.remove(location);
		} finally {
			writeLock.unlock();
		}
	}

	public boolean remove(Object object) {
		try {
			writeLock.lock();
			return items.remove(object);
		} finally {
			writeLock.unlock();
		}
	}

	public boolean removeAll(Collection<?> collection) {
		try {
			writeLock.lock();
			return items.removeAll(collection);
		} finally {
			writeLock.unlock();
		}
	}

	public boolean retainAll(Collection<?> collection) {
		try {
			writeLock.lock();
			return items.retainAll(collection);
		} finally {
			writeLock.unlock();
		}
	}

	public T set(int location, T object) {
		try {
			writeLock.lock();
			return items.set(location, object);
		} finally {
			writeLock.unlock();
		}
	}

	public int size() {
		try {
			readLock.lock();
			return items.size();
		} finally {
			readLock.unlock();
		}
	}

	public List<T> subList(int start, int end) {
		try {
			writeLock.lock();
			return items.subList(start, end);
		} finally {
			writeLock.unlock();
		}
	}

	public Object[] toArray() {
		try {
			writeLock.lock();
			return items.toArray();
		} finally {
			writeLock.unlock();
		}
	}

	/**
	 * Follows List.toArray: the given array is filled if it is large enough, otherwise a new array
	 * of the same runtime type is returned.
	 */
	public <V> V[] toArray(V[] array) {
		try {
			writeLock.lock();
			return items.toArray(array);
		} finally {
			writeLock.unlock();
		}
	}

	/**
	 * Appends at the tail; addLast also ends up here.
	 */
	public boolean add(T object) {
		try {
			writeLock.lock();
			return items.add(object);
		} finally {
			writeLock.unlock();
		}
	}
}
