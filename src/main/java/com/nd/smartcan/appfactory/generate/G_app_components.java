package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Builds a JSON-style list of component maps. Each entry map is added to the list and then
 * filled by its own helper method, which receives the entry map.
 */
public class G_app_components implements IJsonListCreator {

	/**
	 * The suppressed warnings cover the raw Stack, ArrayList and LinkedHashMap types and the
	 * unchecked cast in the return. The declared element type is Object, but every element this
	 * method adds is a LinkedHashMap.
	 */
	@Override @SuppressWarnings({"unchecked","rawtypes"})
	public ArrayList<Object> createList() {
		// Raw types let the one stack hold both the list and the maps. The casts at each peek are
		// only correct while every push is matched by its pop. The stack and everything on it are
		// local to this call, so each call builds a new list and new maps and shares no state with
		// other calls.
		Stack stack = new Stack();
		// The initial capacity of 133 matches the 133 entries added below, so the backing array is
		// never regrown. Adding or removing a block without updating this number still gives a
		// correct list. It only changes whether the list resizes on the way.
		stack.push(new ArrayList(133)); {
			// The list has to be read with peek before the map is pushed. Once the map is on top,
			// peek returns the map, and the cast to ArrayList throws ClassCastException. The map
			// goes into the list while it is still empty, and the helper then fills that same map.
			// The order of entries in the list follows the order of these blocks.
			ArrayList list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_0((Map) stack.peek()); }
			// Popping the map puts the list back on top of the stack. Every later block, and the
			// final return, casts the top element to ArrayList. If any block skips its pop, the
			// next cast fails with ClassCastException.
			stack.pop();
			// If a helper throws, the exception leaves createList and no list is returned. Maps
			// added before the failure are then unreachable, along with the list. A partly built
			// list never reaches the caller.
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_1((Map) stack.peek()); }
			// Each block follows the same four steps: read the list, push and add a new map, let
			// the helper fill it, then pop. Keeping every block in this form keeps the stack at
			// depth one between blocks and at depth two only while a helper runs.
			stack.pop();
			// The argument to LinkedHashMap is an initial capacity, not a limit on keys. With the
			// default load factor of 0.75, a table of 4 holds 3 keys before it resizes. A helper
			// that puts more keys still works, at the cost of a rehash. Keys keep their insertion
			// order either way.
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_2((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_3((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_4((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_5((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_6((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_7((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_8((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_9((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_10((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_11((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_12((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_13((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_14((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_15((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_16((Map) stack.peek()); }
			stack.pop();
			// A requested capacity of 6 is rounded up to a table of 8, which holds 6 keys at load
			// factor 0.75 before resizing. This is the largest map requested in this method.
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(6)); list.add(stack.peek());
			{ func_17((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_18((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_19((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_20((Map) stack.peek()); }
			stack.pop();
			// A requested capacity of 2 gives a table of 2 with a resize threshold of 1. A second
			// key therefore already triggers a resize, though the map still accepts it.
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(2)); list.add(stack.peek());
			{ func_21((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_22((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_23((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_24((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_25((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_26((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_27((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_28((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_29((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_30((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(2)); list.add(stack.peek());
			{ func_31((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_32((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_33((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(2)); list.add(stack.peek());
			{ func_34((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_35((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_36((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_37((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_38((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_39((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_40((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_41((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_42((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_43((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_44((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_45((Map) stack.peek()); }
			stack.pop();
			// A requested capacity of 5 is rounded up to a table of 8, the same as a request for
			// 6. Both hold 6 keys before resizing.
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(5)); list.add(stack.peek());
			{ func_46((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_47((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_48((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_49((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_50((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_51((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(2)); list.add(stack.peek());
			{ func_52((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_53((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_54((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_55((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_56((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_57((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_58((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_59((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_60((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(5)); list.add(stack.peek());
			{ func_61((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_62((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_63((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_64((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_65((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_66((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_67((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_68((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_69((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_70((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_71((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_72((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_73((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_74((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_75((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_76((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_77((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_78((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_79((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_80((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(2)); list.add(stack.peek());
			{ func_81((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_82((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_83((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_84((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_85((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_86((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(2)); list.add(stack.peek());
			{ func_87((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(2)); list.add(stack.peek());
			{ func_88((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_89((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_90((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_91((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_92((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_93((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_94((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_95((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_96((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_97((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_98((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_99((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_100((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_101((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_102((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_103((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_104((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(2)); list.add(stack.peek());
			{ func_105((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_106((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_107((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(2)); list.add(stack.peek());
			{ func_108((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_109((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_110((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_111((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_112((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_113((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_114((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_115((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_116((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_117((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_118((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_119((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_120((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_121((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_122((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_123((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(2)); list.add(stack.peek());
			{ func_124((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_125((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_126((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_127((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_128((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_129((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_130((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_131((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_132((Map) stack.peek()); }
			// After this last pop the stack holds only the list, so the peek in the return gives
			// back the list. The returned list always has 133 entries, one per helper call from
			// func_0 through func_132. Each entry is a LinkedHashMap.
			stack.pop();
		} return (ArrayList<Object>) stack.peek();
	}

}
