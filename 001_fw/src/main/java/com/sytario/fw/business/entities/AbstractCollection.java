/*
 * Wraps an ArrayList so that an entity collection can be passed around as a java.util.Collection,
 * and forwards each Collection method to that list. Subclasses supply the value-object bridge
 * through getAbstractValueObject, setAbstractValueObject and setGenericResults, plus a type string
 * from getTYPE. select(String) feeds the current value object into select(String, Object[]) as its
 * only parameter. The select, insert, update and delete bodies here return fixed values. A select
 * size, an optional JDBC connection and a current index are held as extra state beside the list.
 */
package com.sytario.fw.business.entities;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This is the abstract parent class for the user defined entity classes.
 * This class should be extended by the user defined entity classes to
 * create their own entity.
 */
public abstract class AbstractCollection implements Collection, Serializable,Cloneable
{
    /**
     * Backing store for every Collection method and for get, set and find; elements keep insertion
     * order and may repeat or be null.
     */
    ArrayList list = new ArrayList();
    ArrayList keys = new ArrayList();
    public static final String PERFORMANCE_DATA = "data";
    public static final String INSERT_NOT_SUPPORTED = "11";
    public static final String UPDATE_NOT_SUPPORTED = "12";
    public static final String DELETE_NOT_SUPPORTED = "13";
    private static final String FIND_BY_PRIMARY_KEY = "findByPrimaryKey";
    private static final String CREATE = "create";
    private static final String INSERT = "insert";
    private static final String UPDATE = "update";
    private static final String DELETE = "delete";
    private static final String SET_CARGO = "setCargo";


    /**
     * Defaults to 100 and is stored as given by setSelectSize, with no range check.
     */
    private int selectSize = 100;

    /**
     * Marked transient, so it is not serialized and is null after deserialization; the no-argument
     * constructor also leaves it null.
     */
    private transient Connection connection = null;

    /**
     * Maps primitive type names and wrapper classes to the primitive Class objects, for example
     * "int" and Integer.class both to int.class; the instance initializer below puts the same
     * entries into this one static map on each construction.
     */
    private static final Map primitiveMap = new HashMap();
    {
        primitiveMap.put("int",int.class);
        primitiveMap.put("long",long.class);
        primitiveMap.put("float",float.class);
        primitiveMap.put("double",double.class);
        primitiveMap.put("boolean",boolean.class);
        primitiveMap.put("char",char.class);
        primitiveMap.put("short",short.class);
        primitiveMap.put(Integer.class,int.class);
        primitiveMap.put(Long.class,long.class);
        primitiveMap.put(Float.class,float.class);
        primitiveMap.put(Double.class,double.class);
        primitiveMap.put(Boolean.class,boolean.class);
        primitiveMap.put(Character.class,char.class);
        primitiveMap.put(Short.class,short.class);
    }


    /**
     * Default constructor creates an empty Entity Object.
     */
    public AbstractCollection()
    {}

    /**
     * Constructor creates an empty Entity Object bound to a connection.
     * @param aConnection A Database Connection
     */
    public AbstractCollection(Connection aConnection)
    {
        connection = aConnection;}

    /**
     * Object.clone copies fields shallowly, so the clone and the original share the same list, and
     * adding to one shows in the other.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    public boolean add(Object obj)
    {
        return list.add(obj);}

    public boolean addAll(Collection c)
    {
        return list.addAll(c);}

    public void clear()
    {
        list.clear();}

    public boolean contains(Object obj)
    {
        return list.contains(obj);}

    public boolean containsAll(Collection c)
    {
        return list.containsAll(c);}

    public boolean delete() throws Exception
    {
        // Passes a null table-properties array to the overload.
        return delete((String[]) null);
    }

    public boolean delete(String[] tableProperties) throws Exception
    {
            return true;
    }

    public Object get(int idx)
    {
        return list.get(idx);}

    public abstract AbstractValueObject getAbstractValueObject();

    public int getSelectSize()
    {
        return selectSize;
    }

    public boolean insert() throws Exception
    {
            return true;
    }

    public boolean isEmpty()
    {
        return list.isEmpty();}

    public Iterator iterator()
    {
        return list.iterator();}

    /**
     * Calls finalize directly, so Object's empty finalize or a subclass override runs at once, and
     * anything it throws propagates to the caller.
     */
    public void release() throws Throwable
    {
        finalize();}

    public Object remove(int index)
    {
        return list.remove(index);
    }

    public boolean remove(Object o)
    {
        return list.remove(o);}

    public boolean removeAll(Collection c)
    {
        return list.removeAll(c);}

    public boolean retainAll(Collection c)
    {
        return list.retainAll(c);}

    public Object select(String finder) throws Exception
    {
        // Wraps the current value object in a one-element array; in ApplicationConfigCollection,
        // getAbstractValueObject adds an empty entry first when the list is empty.
        Object[] parm = {getAbstractValueObject()};
        return select(finder, parm);
    }

    public Object select(String finder, Object[] parms) throws Exception
    {
        return new Object();
    }

    /**
     * The old element returned by ArrayList.set is discarded; idx must be below size(), so this
     * cannot append.
     */
    public void set(int idx, Object obj)
    {
        list.set(idx, obj);}

    public abstract void setAbstractValueObject(AbstractValueObject cargo);

    public abstract void setGenericResults(Object ejbResult) throws RemoteException;

    public void setSelectSize(int size)
    {
        selectSize = size;
    }

    public int size()
    {
        return list.size();}

    public Object[] toArray()
    {
        return list.toArray();}

    public Object[] toArray(Object[] a)
    {
        return list.toArray(a);}

    /**
     * indexOf relies on the elements' equals, so the stored element is returned, not the key.
     * Example: with ApplicationConfigValueObject equal by param_id, a probe with param_id 7
     * returns the stored entry with param_id 7. The method returns null when there is no match.
     */
    public Object find(Object key)
    {
        int idx = list.indexOf(key);
        if (idx == -1)
        {
            return null;
        }
        return list.get(idx);
    }

    public boolean update() throws Exception
    {
        return true;
    }

    public boolean update(Collection newColl) throws Exception
    {
        return true;
    }

    public boolean insert(Collection newColl) throws Exception
    {
        return true;
    }

    public boolean delete(Collection newColl) throws Exception
    {
        return true;
    }

    public abstract String getTYPE();

    /**
     * Starts at 0 and is set freely; nothing checks it against the list size.
     */
    private int currentIndex;

    public int getCurrentIndex()
    {
       return currentIndex;
    }

    public void setCurrentIndex(int currentIndex)
    {
       this.currentIndex = currentIndex;
    }
}
