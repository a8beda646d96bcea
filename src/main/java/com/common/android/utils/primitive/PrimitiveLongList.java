/*
 * Wraps a long[] as a fixed-size List<Long> view: get boxes each element, and set writes through
 * to the array and returns the old value. add and remove throw UnsupportedOperationException, and
 * a null passed to set throws NullPointerException.
 */
package com.common.android.utils.primitive;

import java.util.AbstractList;
import java.util.List;

public class PrimitiveLongList
{
	public static List<Long> asList(final long[] values)
	{
		return new AbstractList<Long>()
		{
		
			@Override
			public Long get(int i)
			{
				return valueAt(i);
			}
		
			@Override
			public Long set(int i, Long v)
			{
				return setValueAt(i, v);
			}
		
			public Long valueAt(int i)
			{
				return Long.valueOf(values[i]);
			}
		
			public Long setValueAt(int i, Long v)
			{
				Long v2 = Long.valueOf(values[i]);
				values[i] = v.longValue();
				return v2;
			}
		
			@Override
			public int size()
			{
				return values.length;
			}
		};
	}
}
