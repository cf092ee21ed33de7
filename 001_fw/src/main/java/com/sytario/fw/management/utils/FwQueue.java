package com.sytario.fw.management.utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * First-in, first-out list guarded by the instance lock: push appends at the tail and pop takes
 * from the head.
 */
public class FwQueue  implements Cloneable,Serializable  {


	//instance variables
	protected ArrayList  objArray;

	public FwQueue(){
		objArray=new ArrayList();
	}


	/************************************************
	Push One Element
	************************************************/

	public synchronized void push(Object obj)
	{
			// objArray is protected, so it is recreated here if it was set to null.
			if (this.objArray==null)
				this.objArray=new ArrayList();

			// object should be pushed to the end of the array
			objArray.add(objArray.size(),obj);

	}

	/************************************************
	Push Array Of Elements
	************************************************/

	public synchronized void push(Object[] arrObj)
	{
			if (this.objArray==null)
				this.objArray=new ArrayList();

			// A null array throws NullPointerException. Null elements are queued like any other.
			for (int j=0;j<arrObj.length;j++)
			{
				// object should be pushed to the end of the array
				objArray.add(objArray.size(),arrObj[j]);
			}

	}

	/************************************************
	Pop the specified no of  Elements
	If fewer elements are available, an array of
	nulls is returned and nothing is removed
	Returns null if the Array is empty
	************************************************/

	public synchronized Object[] pop(int noOfElements)
	{
		// A negative count throws NegativeArraySizeException. A count of zero on a non-empty queue
		// returns an empty array.
		Object[]   arrResult=new Object[noOfElements];

		// Each remove(0) shifts the list left, so values are read from this copy by their original
		// index. Popping 2 of [a,b,c] reads a and b and leaves [c].
		ArrayList tempArr=(ArrayList)this.objArray.clone();
		if (tempArr.size()>0)
		{
			if (tempArr.size()>=noOfElements)
			{
				for (int j=0;j<noOfElements;j++)
				{
					arrResult[j]= tempArr.get(j);
					objArray.remove(0);
				}
			return arrResult;
			}

			else
			{
				return arrResult;
			}
		}
		else
		{
			return null;
		}
	}

	/************************************************
	Returns all the elemenets  in the Array
	Returns null if the Array is empty
	************************************************/

	public synchronized Object[] popAll()
	{
		// Sized to the current count so that toArray fills this array rather than allocating
		// another.
		Object[]   arrResult=new Object[objArray.size()];
		ArrayList tempArr=(ArrayList)this.objArray.clone();
		if (tempArr.size()>0)
		{
			objArray=new ArrayList();
			return  tempArr.toArray( arrResult );

		}
		else
		{
			return null;
		}

	}

	/************************************************
	Returns the no of eements in the Array
	************************************************/

	public synchronized int size()
	{
		return this.objArray.size();

	}

	/************************************************
	Concatenates the string forms of all Elements
	************************************************/

	public synchronized String toString()
	{
		StringBuffer sbf=new StringBuffer();
		for (int k=0;k<objArray.size();k++)
		{
			sbf.append(objArray.get(k).toString());
		}
	    return sbf.toString();
	}
}
