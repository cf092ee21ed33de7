/*
 * Provides Comparator classes for sorting numbers, strings, Timestamps, or mixed values chosen by
 * the first argument's runtime type, each in ascending and descending form. Every compare casts
 * both arguments, compares them, and catches NullPointerException to place nulls: ascending forms
 * return -1 when the first argument is null, so nulls come first, and descending forms return -1
 * when the second is null, so nulls come last. Only NullPointerException is caught, so an argument
 * of the wrong type escapes as ClassCastException.
 */
package com.sytario.fw.management.utils;

import java.sql.Timestamp;
import java.util.Comparator;

public class FwSort
{
	public static class ByNumberAscending implements Comparator
	{
		public int compare(Object object1, Object object2)
		{
			Number num1 = null;
			Number num2 = null;

			try
			{
				num1 = (Number)object1;

				num2 = (Number)object2;

				// Both values are widened to double, so longs beyond 2^53 can tie:
				// 9007199254740993L and 9007199254740992L compare as 0. Double.compare also places
				// NaN above every other value.
				return Double.compare(num1.doubleValue(), num2.doubleValue());
			}
			catch(NullPointerException e)
			{
				// A null first argument fails at num1.doubleValue() and gives -1; otherwise the
				// null must be num2, giving 1. Two nulls also give -1.
				if(num1 == null)
					return -1;
				else
					return 1;
			}
		}
	}



	public static class ByNumberDescending implements Comparator
	{
		public int compare(Object object1, Object object2)
		{
			Number num1 = null;
			Number num2 = null;

			try
			{
				num1 = (Number)object1;

				num2 = (Number)object2;

				//reverse for descending order
				return Double.compare(num2.doubleValue(), num1.doubleValue());

			}
			catch(NullPointerException e)
			{
				// The operands are swapped above, so a null num2 returns -1 and puts the null
				// second argument after the other; a null num1 reaches here with num2 set and
				// returns 1, which also puts it last.
				if(num2 == null)
					return -1;
				else
					return 1;
			}
		}
	}

	//string sorts as string

	public static class ByStringAscending implements Comparator
	{
		public int compare(Object object1, Object object2)
		{
			String str1 = null;
			String str2 = null;

			try
			{
				str1 = (String)object1;

				str2 = (String)object2;

				// String.compareTo orders by UTF-16 code unit, so it is case-sensitive: "Zebra"
				// sorts before "apple".
				return str1.compareTo(str2);
			}
			catch(NullPointerException e)
			{
				if(str1 == null)
					return -1;
				else
					return 1;
			}
		}
	}

	public static class ByStringDescending implements Comparator
	{
		public int compare(Object object1, Object object2)
		{
			String str1 = null;
			String str2 = null;

			try
			{
				str1 = (String)object1;

				str2 = (String)object2;

				//reverse for descending order
				return str2.compareTo(str1);

			}
			catch(NullPointerException e)
			{
				if(str2 == null)
					return -1;
				else
					return 1;
			}
		}
	}


	public static class ByTimestampAscending implements Comparator
	{
		public int compare(Object object1, Object object2)
		{
			Timestamp ts1 = null;
			Timestamp ts2 = null;

			try
			{
				ts1 = (Timestamp)object1;

				ts2 = (Timestamp)object2;

				// Timestamp.compareTo compares milliseconds and then nanoseconds, so values that
				// differ only in nanos still order correctly; a null ts2 throws inside compareTo
				// and lands in the catch, returning 1.
				return ts1.compareTo(ts2);
			}
			catch(NullPointerException e)
			{
				if(ts1 == null)
					return -1;
				else
					return 1;
			}
		}
	}

	public static class ByTimestampDescending implements Comparator
	{
		public int compare(Object object1, Object object2)
		{
			Timestamp ts1 = null;
			Timestamp ts2 = null;

			try
			{
				ts1 = (Timestamp)object1;

				ts2 = (Timestamp)object2;

				//reverse for descending order
				return ts2.compareTo(ts1);

			}
			catch(NullPointerException e)
			{
				if(ts2 == null)
					return -1;
				else
					return 1;
			}
		}
	}

	public static class ByObjectAscending implements Comparator
	{
		public int compare(Object object1, Object object2)
		{
			String str1;
			String str2;
			Timestamp ts1;
			Timestamp ts2;
			Number num1;
			Number num2;

	        try
			{
				// Only object1's type picks the branch, and object2 is cast to that same type, so
				// comparing a String with an Integer throws ClassCastException instead of ordering
				// them.
				if(object1 instanceof String)
				{
					str1 = (String)object1;
					str2 = (String)object2;
					return str1.compareTo(str2);
				}
				else if(object1 instanceof Timestamp)
				{
					ts1 = (Timestamp)object1;
					ts2 = (Timestamp)object2;
					return ts1.compareTo(ts2);
				}
				else if(object1 instanceof Number)
				{
					num1 = (Number)object1;
					num2 = (Number)object2;
					return Double.compare(num1.doubleValue(), num2.doubleValue());
				}
                else if(object1 == null) throw new NullPointerException();
                else throw new RuntimeException("Incomparable types " + object1 + " and " + object2);
			}
			catch(NullPointerException e)
			{
				// Reached when either object is null; nulls sort first.
				if(object1 == null)
					return -1;
				else
					return 1;
			}
		}
	}

	public static class ByObjectDescending implements Comparator
	{
		public int compare(Object object1, Object object2)
		{
			String str1;
			String str2;
			Timestamp ts1;
			Timestamp ts2;
			Number num1;
			Number num2;

	        try
			{
				if(object1 instanceof String)
				{
					str1 = (String)object1;
					str2 = (String)object2;
					return str2.compareTo(str1);
				}
				else if(object1 instanceof Timestamp)
				{
					ts1 = (Timestamp)object1;
					ts2 = (Timestamp)object2;
					return ts2.compareTo(ts1);
				}
				else if(object1 instanceof Number)
				{
					num1 = (Number)object1;
					num2 = (Number)object2;
					return Double.compare(num2.doubleValue(), num1.doubleValue());
				}
                else if(object1 == null) throw new NullPointerException();
                else throw new RuntimeException("Incomparable types " + object1 + " and " + object2);
			}
			catch(NullPointerException e)
			{
				// Reached when either object is null; nulls sort last.
				if(object2 == null)
					return -1;
				else
					return 1;
			}
		}
	}


	//strings sorted by their numeric value

	public static class ByStringAscendingTreatedAsNumber implements Comparator
	{
		public int compare(Object object1, Object object2)
		{
			double dbl1 = 0.0f;
			double dbl2 = 0.0f;
			try
			{
				// Parsing goes through FwHelper.parseDouble, and only a NullPointerException from
				// it or from the casts is caught, so any other exception it throws reaches the
				// caller doing the sort.
				dbl1 = FwHelper.parseDouble((String)object1);
				dbl2 = FwHelper.parseDouble((String)object2);
				return Double.compare(dbl1, dbl2);
			}
			catch(NullPointerException e)
			{
				if(object1 == null)
					return -1;
				else
					return 1;
			}
		}
	}

	public static class ByStringDescendingTreatedAsNumber implements Comparator
	{
		public int compare(Object object1, Object object2)
		{
			double dbl1 = 0.0f;
			double dbl2 = 0.0f;

			try
			{
				dbl1 = FwHelper.parseDouble((String)object1);
				dbl2 = FwHelper.parseDouble((String)object2);
				return Double.compare(dbl2, dbl1);
			}
			catch(NullPointerException e)
			{
				if(object2 == null)
					return -1;
				else
					return 1;
			}
		}
	}



	public static class ByNumberAscendingTreatedAsString implements Comparator
	{
		public int compare(Object object1, Object object2)
		{
			try
			{
				// The arguments must already be Strings despite the class name, and they compare
				// by character: "10" sorts before "9" because '1' precedes '9'.
				return ((String)object1).compareTo((String)object2);
			}
			catch(NullPointerException e)
			{
				if(object1 == null)
					return -1;
				else
					return 1;
			}
		}
	}



	public static class ByNumberDescendingTreatedAsString implements Comparator
	{
		public int compare(Object object1, Object object2)
		{
			try
			{
				// Swapping the operands gives descending character order, so "9" comes before
				// "10".
				return ((String)object2).compareTo((String)object1);
			}
			catch(NullPointerException e)
			{
				if(object2 == null)
					return -1;
				else
					return 1;
			}
		}
	}


}
