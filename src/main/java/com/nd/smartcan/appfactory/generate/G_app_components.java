/*
 * Builds a new list of insertion-ordered maps on each call, one map per component. Each map has a
 * "component" map with namespace and name, then zero or more platform maps such as
 * "native-android", "native-ios", "react-android", "react-ios", "widget", "online-h5" or
 * "local-h5", then a "type" list of strings. createList adds an empty LinkedHashMap to the list
 * and only then passes it to one helper, func_0 through func_134, in a fixed order. Each helper
 * keeps its own local Stack that starts with that map, so helpers share no state. Their call order
 * decides only the order of entries in the list.
 */
package com.nd.smartcan.appfactory.generate;

import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Builds a JSON-style list of component maps. Each entry map is added to the list and then
 * filled by its own helper method, which receives the entry map.
 */
public class G_app_components implements IJsonListCreator {

	/**
	 * Nothing is cached between calls. Every call allocates a new list and new maps, so a caller
	 * may change the returned structure without affecting later calls. The raw Stack and the casts
	 * are why the unchecked and rawtypes warnings are suppressed.
	 */
	@Override @SuppressWarnings({"unchecked","rawtypes"})
	public ArrayList<Object> createList() {
		// The raw Stack holds the result list at the bottom and, for a moment, one entry map above
		// it. Its depth in this method goes no higher than two: push the list, push a map, pop the
		// map.
		Stack stack = new Stack();
		// The 133 only presizes the backing array of the result list. ArrayList grows on its own
		// once more entries are added, so that number limits nothing. The brace after this
		// statement only opens a scope for the local named list.
		stack.push(new ArrayList(133)); {
			// Each group repeats this order: peek the list, push a new LinkedHashMap, and add that
			// same map to the list before it is filled. The list stores a reference, so the keys
			// the helper writes afterwards appear in the list entry. The 3 is an initial capacity
			// that matches the three keys func_0 writes (component, native-android, type).
			ArrayList list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_0((Map) stack.peek()); }
			// Popping the entry map leaves the list on top again. The next group's cast to
			// ArrayList depends on that. Without this pop a LinkedHashMap would be on top, and the
			// cast would throw ClassCastException.
			stack.pop();
			// func_1's entry is presized for four keys: component, native-android, native-ios and
			// type.
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_1((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_2((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_3((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_4((Map) stack.peek()); }
			stack.pop();
			// func_5 writes three keys here: component, native-ios and type. Its entry has no
			// native-android key.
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
			// The largest presize, 6, goes to func_17. It writes component, native-android,
			// native-ios, react-android, react-ios and type, in that order.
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
			// Capacity 2 fits func_21, which writes only component and an empty type list.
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
			// func_31 also gets 2. It writes component and a type list holding one value, with no
			// platform map.
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(2)); list.add(stack.peek());
			{ func_31((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_32((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_33((Map) stack.peek()); }
			stack.pop();
			// Another two-key entry: func_34 stores component and an empty type list.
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
			// func_40's entry gets 3 for component, native-ios and type.
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_40((Map) stack.peek()); }
			stack.pop();
			// func_41's three keys are component, widget and type. Its widget map is its only
			// platform map.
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
			// Capacity 5 for func_46, whose fifth key is online-h5.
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
			// func_52 writes just component and an empty type list, so 2 is enough.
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
			// Capacity 5 for func_61, whose extra key is local-h5. That key holds a map with five
			// fields of its own.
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
			// func_81 is another entry with only component and an empty type list.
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
			// func_87 and func_88 in the next group both write two keys, component and an empty
			// type.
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
			// func_105 also ends with an empty type list, fetched and pushed but filled with
			// nothing.
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(2)); list.add(stack.peek());
			{ func_105((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(4)); list.add(stack.peek());
			{ func_106((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(3)); list.add(stack.peek());
			{ func_107((Map) stack.peek()); }
			stack.pop();
			// func_108 writes component and a type list with the single value library.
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
			// func_124 has no platform map. Its entry holds component and a one-value type list.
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
			stack.pop();
			// The size is only a starting capacity. func_133 gets 2 but writes three keys
			// (component, native-android, type), and LinkedHashMap resizes as needed. func_134 in
			// the next group is the same case.
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(2)); list.add(stack.peek());
			{ func_133((Map) stack.peek()); }
			stack.pop();
			list = (ArrayList) stack.peek(); stack.push(new LinkedHashMap(2)); list.add(stack.peek());
			{ func_134((Map) stack.peek()); }
			// After this last pop the stack holds only the list, so the peek in the return gives
			// back the list. The returned list always has 135 entries, one per helper call from
			// func_0 through func_134. Each entry is a LinkedHashMap.
			stack.pop();
		} return (ArrayList<Object>) stack.peek();
	}

    /**
     * Fills the entry map given by createList with three keys: a component map, a native-android
     * map and a one-value type list. The caller has already added this map to the result list, so
     * every put here lands in that list entry.
     */
    private void func_0(final Map<String, Object> out) {
        // The stack is local and new on each call. It starts with the entry map and holds at most
        // one child above it, so the map being filled is always on top and its parent is right
        // below.
        final Stack<Object> stack = new Stack<>();
        // jsonMap tracks the stack top as it changes. Every write below uses a fresh peek, though,
        // so only the stack decides where a key lands.
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            // The entry map is on top here, so current0 is the entry itself, not a child.
            Map<String, Object> current0 = (Map<String, Object>) stack.peek();
            // The child map is pushed before it is stored. The map on the stack and the value put
            // under "component" are one object, so writes made after the put still reach the
            // entry.
            stack.push(jsonMap = new LinkedHashMap<>(2));
            // LinkedHashMap keeps insertion order. Iterating the entry therefore yields component
            // first, then native-android, then type.
            current0.put("component", stack.peek());
        }
        {
            // Now the component child is on top, so current0 refers to it and not to the entry.
            // The next two keys nest under "component".
            Map<String, Object> current0 = (Map<String, Object>) stack.peek();
            current0.put("namespace", "com.nd.sdp.app.factory.build");
            current0.put("name", "js-build-tool");
            // Pops the component map off. Without this pop, the native-android key added next
            // would go inside the component map instead of the entry.
            stack.pop();
            // After the pop, jsonMap is pointed back at the entry map, which is the top again.
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current0 = (Map<String, Object>) stack.peek();
            // The platform map is sized for its single key, class.
            stack.push(jsonMap = new LinkedHashMap<>(1));
            // Stored under the platform name, so the class value below sits one level down, at
            // entry.native-android.class.
            current0.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current0 = (Map<String, Object>) stack.peek();
            // current0 is the native-android child here, so "class" goes into that map and not
            // into the entry.
            current0.put("class", "");
            // Returns to the entry map before type is added. Without it, type would nest inside
            // native-android.
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current0 = (Map<String, Object>) stack.peek();
            // The type list is pushed like a map. The next block casts the top to ArrayList, so
            // the list must be the top when that cast runs.
            stack.push(new ArrayList<>(1));
            // type is the last key inserted, so it is the last key seen when the entry is
            // iterated.
            current0.put("type", stack.peek());
        }
        {
            // The raw cast works because the ArrayList pushed just above is still on top.
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-android");
            // After this pop only the entry map remains. The method returns and the local stack is
            // dropped with it; the entry lives on through the caller's list.
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Same steps as func_0, plus a native-ios map written after native-android. The entry's keys
     * come out as component, native-android, native-ios, type.
     */
    private void func_1(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current1 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            // The component map goes in first, so it leads the key order in this entry too.
            current1.put("component", stack.peek());
        }
        {
            Map<String, Object> current1 = (Map<String, Object>) stack.peek();
            current1.put("namespace", "com.nd.social");
            current1.put("name", "backpack");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current1 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            // The native-android map is stored under the entry here, one level below the root of
            // the entry.
            current1.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current1 = (Map<String, Object>) stack.peek();
            current1.put("class", "com.nd.android.backpacksystem.activity.BackpackComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            // This second platform map is pushed only after native-android was popped. Both maps
            // therefore hang off the entry at the same level instead of one nesting in the other.
            Map<String, Object> current1 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current1.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current1 = (Map<String, Object>) stack.peek();
            // "class" is written into the native-ios map on top, so the same key name holds a
            // separate value in each platform map.
            current1.put("class", "BackpackComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current1 = (Map<String, Object>) stack.peek();
            // The type list holds two values, native-ios then native-android. That is the reverse
            // of the order the platform maps were added; the list order is set here, not taken
            // from the map keys.
            stack.push(new ArrayList<>(2));
            current1.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            // Leaves the entry map alone on the stack, as in func_0.
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Same shape as func_1: component, native-android, native-ios and a two-value type list. Only
     * the literal values differ.
     */
    private void func_2(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current2 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current2.put("component", stack.peek());
        }
        {
            Map<String, Object> current2 = (Map<String, Object>) stack.peek();
            current2.put("namespace", "com.nd.sdp.component");
            current2.put("name", "qc-block-component");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current2 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current2.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current2 = (Map<String, Object>) stack.peek();
            // The native-android map gets an empty string for class. The key is present either
            // way, so a reader sees the key with an empty value, not a missing key.
            current2.put("class", "");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current2 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current2.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current2 = (Map<String, Object>) stack.peek();
            // The native-ios class is a non-empty name, unlike the native-android value above.
            current2.put("class", "QCBlockComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current2 = (Map<String, Object>) stack.peek();
            // ArrayList(2) is presized for the two strings added in the next block.
            stack.push(new ArrayList<>(2));
            current2.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Four keys in the func_1 order: component, native-android, native-ios, type.
     */
    private void func_3(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current3 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current3.put("component", stack.peek());
        }
        {
            Map<String, Object> current3 = (Map<String, Object>) stack.peek();
            current3.put("namespace", "com.nd.sdp.component");
            current3.put("name", "cect-document-active");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current3 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current3.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current3 = (Map<String, Object>) stack.peek();
            // The native-android map gets a fully qualified class string, while native-ios below
            // gets a short name.
            current3.put("class", "com.nd.sdp.android.coursev5.doc.CourseV5DocComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current3 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current3.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current3 = (Map<String, Object>) stack.peek();
            current3.put("class", "CectDocumentActivityComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current3 = (Map<String, Object>) stack.peek();
            // The type list again holds native-ios before native-android, matching the other
            // two-platform helpers.
            stack.push(new ArrayList<>(2));
            current3.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes three keys: component, a native-android map with a class, and a type list. No
     * native-ios key is created, so looking it up in this entry returns null.
     */
    private void func_4(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current4 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current4.put("component", stack.peek());
        }
        {
            Map<String, Object> current4 = (Map<String, Object>) stack.peek();
            current4.put("namespace", "com.nd.sdp.android.org.server.adapter");
            current4.put("name", "orgserveradapter");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current4 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current4.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current4 = (Map<String, Object>) stack.peek();
            // This class string is the only field of the native-android map.
            current4.put("class", "com.nd.sdp.cq.commonres.UserAdapterComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current4 = (Map<String, Object>) stack.peek();
            // The list is sized 2 for library and native-android.
            stack.push(new ArrayList<>(2));
            current4.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            // library is added first, so it comes before the platform name when the list is read
            // in order.
            objectList.add("library");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Writes component, a native-ios map and type, with no native-android map at all. The type
     * list is library then native-ios.
     */
    private void func_5(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current5 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current5.put("component", stack.peek());
        }
        {
            Map<String, Object> current5 = (Map<String, Object>) stack.peek();
            current5.put("namespace", "com.nd.sdp.component.im");
            current5.put("name", "suspentionwindow");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            // Here the only platform map is native-ios, and it is added right after component.
            Map<String, Object> current5 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current5.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current5 = (Map<String, Object>) stack.peek();
            current5.put("class", "SuspensionWindowComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current5 = (Map<String, Object>) stack.peek();
            // Two values, library then native-ios.
            stack.push(new ArrayList<>(2));
            current5.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("library");
            objectList.add("native-ios");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Four keys as in func_1. Both native platform maps carry class names.
     */
    private void func_6(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current6 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current6.put("component", stack.peek());
        }
        {
            Map<String, Object> current6 = (Map<String, Object>) stack.peek();
            current6.put("namespace", "com.nd.sdp.component");
            current6.put("name", "lecture-management2");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current6 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current6.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current6 = (Map<String, Object>) stack.peek();
            current6.put("class", "nd.sdp.elearning.lecture.LectureComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current6 = (Map<String, Object>) stack.peek();
            // native-ios is added after native-android was popped, so it sits next to
            // native-android in the entry.
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current6.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current6 = (Map<String, Object>) stack.peek();
            current6.put("class", "LectureComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current6 = (Map<String, Object>) stack.peek();
            // native-ios and native-android make up this type list.
            stack.push(new ArrayList<>(2));
            current6.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Same layout as func_2. native-android has an empty class string and native-ios has a class
     * name.
     */
    private void func_7(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current7 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current7.put("component", stack.peek());
        }
        {
            Map<String, Object> current7 = (Map<String, Object>) stack.peek();
            current7.put("namespace", "com.nd.sdp.component");
            current7.put("name", "networkmonitorservercomponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current7 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current7.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current7 = (Map<String, Object>) stack.peek();
            // An empty string is stored, not null, so the key exists in the native-android map.
            current7.put("class", "");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current7 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current7.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current7 = (Map<String, Object>) stack.peek();
            current7.put("class", "NetworkMonitorServiceComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current7 = (Map<String, Object>) stack.peek();
            // Two-value type list, in native-ios, native-android order.
            stack.push(new ArrayList<>(2));
            current7.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Three keys: component, native-android with a class, and type listing library then
     * native-android.
     */
    private void func_8(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current8 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current8.put("component", stack.peek());
        }
        {
            Map<String, Object> current8 = (Map<String, Object>) stack.peek();
            current8.put("namespace", "com.nd.social");
            current8.put("name", "backpack-sdk");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current8 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current8.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current8 = (Map<String, Object>) stack.peek();
            current8.put("class", "com.nd.android.backpacksystem.sdk.BackpackSdkComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current8 = (Map<String, Object>) stack.peek();
            // Presized for two entries, filled in the next block.
            stack.push(new ArrayList<>(2));
            current8.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("library");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Three keys with only a native-ios map. The type list has the single value native-ios.
     */
    private void func_9(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current9 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current9.put("component", stack.peek());
        }
        {
            Map<String, Object> current9 = (Map<String, Object>) stack.peek();
            current9.put("namespace", "com.nd.sdp.component");
            current9.put("name", "neworganizationcomponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            // The only platform key in this entry is native-ios.
            Map<String, Object> current9 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current9.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current9 = (Map<String, Object>) stack.peek();
            current9.put("class", "OrgTreeForORGSDK");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current9 = (Map<String, Object>) stack.peek();
            // ArrayList(1) matches the one value added next.
            stack.push(new ArrayList<>(1));
            current9.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Four-key layout: component, both native platform maps, and a type list of native-ios and
     * native-android.
     */
    private void func_10(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current10 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current10.put("component", stack.peek());
        }
        {
            Map<String, Object> current10 = (Map<String, Object>) stack.peek();
            current10.put("namespace", "com.nd.hy.android.video");
            current10.put("name", "video");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current10 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current10.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current10 = (Map<String, Object>) stack.peek();
            current10.put("class", "com.nd.hy.android.video.player.VideoPlayerComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            // native-ios follows native-android in insertion order, so key iteration gives it
            // third.
            Map<String, Object> current10 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current10.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current10 = (Map<String, Object>) stack.peek();
            current10.put("class", "ElearnVideoComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current10 = (Map<String, Object>) stack.peek();
            // The two type strings are added in the next block.
            stack.push(new ArrayList<>(2));
            current10.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Four keys, filled in the same order as func_1.
     */
    private void func_11(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current11 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current11.put("component", stack.peek());
        }
        {
            Map<String, Object> current11 = (Map<String, Object>) stack.peek();
            current11.put("namespace", "com.nd.sdp.component.cloudatlas");
            current11.put("name", "cloud-atlas-component-bussiness");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current11 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current11.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current11 = (Map<String, Object>) stack.peek();
            current11.put("class", "com.nd.sdp.android.module.cloudatlas.CloudAtlasComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            // The native-ios map is created only after the native-android map was popped.
            Map<String, Object> current11 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current11.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current11 = (Map<String, Object>) stack.peek();
            current11.put("class", "CloudAltasComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current11 = (Map<String, Object>) stack.peek();
            // Two-value type list, native-ios first.
            stack.push(new ArrayList<>(2));
            current11.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Four keys, laid out like func_1.
     */
    private void func_12(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current12 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current12.put("component", stack.peek());
        }
        {
            Map<String, Object> current12 = (Map<String, Object>) stack.peek();
            current12.put("namespace", "com.nd.social");
            current12.put("name", "im");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current12 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current12.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current12 = (Map<String, Object>) stack.peek();
            current12.put("class", "com.nd.module_im.appFactoryComponent.IMComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            // The second platform map sits beside the first, not inside it.
            Map<String, Object> current12 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current12.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current12 = (Map<String, Object>) stack.peek();
            current12.put("class", "IMSComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current12 = (Map<String, Object>) stack.peek();
            // The type list is added last, after both platform maps.
            stack.push(new ArrayList<>(2));
            current12.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Four keys, but the type list has three values: library, native-ios and native-android. That
     * is why it is sized 3.
     */
    private void func_13(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current13 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current13.put("component", stack.peek());
        }
        {
            Map<String, Object> current13 = (Map<String, Object>) stack.peek();
            current13.put("namespace", "com.nd.sdp.sensitivewordfilter");
            current13.put("name", "sensitivewordfilter");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current13 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current13.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current13 = (Map<String, Object>) stack.peek();
            current13.put("class", "com.nd.android.censorsdk.CensorComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current13 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            // native-ios is added after native-android, as in the other four-key helpers.
            current13.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current13 = (Map<String, Object>) stack.peek();
            current13.put("class", "SensitiveWordComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current13 = (Map<String, Object>) stack.peek();
            // Capacity 3 for the three type strings that follow.
            stack.push(new ArrayList<>(3));
            current13.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            // library leads, ahead of the two platform names.
            objectList.add("library");
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Four keys in func_1 order, with both class values non-empty.
     */
    private void func_14(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current14 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current14.put("component", stack.peek());
        }
        {
            Map<String, Object> current14 = (Map<String, Object>) stack.peek();
            current14.put("namespace", "com.nd.sdp.component");
            current14.put("name", "ele-fullscreen-video");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current14 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current14.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current14 = (Map<String, Object>) stack.peek();
            current14.put("class", "com.nd.sdp.android.efv.EFullscreenVideoComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current14 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current14.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current14 = (Map<String, Object>) stack.peek();
            current14.put("class", "ElearningFullscreenVideoComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current14 = (Map<String, Object>) stack.peek();
            // Two type strings, native-ios then native-android.
            stack.push(new ArrayList<>(2));
            current14.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Four keys, same steps as func_1.
     */
    private void func_15(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current15 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current15.put("component", stack.peek());
        }
        {
            Map<String, Object> current15 = (Map<String, Object>) stack.peek();
            current15.put("namespace", "com.nd.sdp.component");
            current15.put("name", "im-orgtree-plugin");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current15 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current15.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current15 = (Map<String, Object>) stack.peek();
            current15.put("class", "com.nd.sdp.uc.OrgTreeComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current15 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current15.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current15 = (Map<String, Object>) stack.peek();
            current15.put("class", "OrgTreeComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current15 = (Map<String, Object>) stack.peek();
            // The type list comes last in the entry's key order.
            stack.push(new ArrayList<>(2));
            current15.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * Four keys with class names for both native platforms.
     */
    private void func_16(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current16 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current16.put("component", stack.peek());
        }
        {
            Map<String, Object> current16 = (Map<String, Object>) stack.peek();
            current16.put("namespace", "com.nd.sdp.component");
            current16.put("name", "nduccomponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current16 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current16.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current16 = (Map<String, Object>) stack.peek();
            current16.put("class", "com.nd.sdp.uc.nduc.NdUcComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current16 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current16.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current16 = (Map<String, Object>) stack.peek();
            current16.put("class", "NDUCCComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current16 = (Map<String, Object>) stack.peek();
            // Two entries, filled in the next block.
            stack.push(new ArrayList<>(2));
            current16.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }

    /**
     * The widest entry. It has six keys in this order: component, native-android, native-ios,
     * react-android, react-ios, type. The type list has four values.
     */
    private void func_17(final Map<String, Object> out) {
        final Stack<Object> stack = new Stack<>();
        Map<String, Object> jsonMap = out;
        stack.push(jsonMap);
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current17.put("component", stack.peek());
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            current17.put("namespace", "com.nd.social");
            current17.put("name", "socialshop");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current17.put("native-android", stack.peek());
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            current17.put("class", "com.nd.android.store.StoreComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            // native-ios is inserted before the two react maps, so it comes third in iteration
            // order.
            stack.push(jsonMap = new LinkedHashMap<>(1));
            current17.put("native-ios", stack.peek());
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            current17.put("class", "SocialShopComponent");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            // react-android gets a two-field map with npm and build_time instead of a class.
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current17.put("react-android", stack.peek());
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            // The literal contains escaped double quotes, so the stored value itself carries a
            // quoted name and a quoted version separated by a colon.
            current17.put("npm", "\"@sdp.nd/rn-socialshop\":\"2.0.7\"");
            // The L suffix makes this a long literal. put autoboxes it to Long, so a reader of
            // build_time in this map gets a Long, not a String.
            current17.put("build_time", 1647220151429L);
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            // react-ios is pushed only after react-android was popped, so the two react maps are
            // siblings.
            stack.push(jsonMap = new LinkedHashMap<>(2));
            current17.put("react-ios", stack.peek());
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            current17.put("npm", "\"@sdp.nd/rn-socialshop\":\"2.0.7\"");
            // The npm text matches react-android, but build_time is a different long value.
            current17.put("build_time", 1655198252318L);
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
        {
            Map<String, Object> current17 = (Map<String, Object>) stack.peek();
            // The four values run react-ios, react-android, native-ios, native-android, which is
            // sized by the 4 here.
            stack.push(new ArrayList<>(4));
            current17.put("type", stack.peek());
        }
        {
            ArrayList<Object> objectList = (ArrayList) stack.peek();
            objectList.add("react-ios");
            objectList.add("react-android");
            objectList.add("native-ios");
            objectList.add("native-android");
            stack.pop();
            jsonMap = (Map<String, Object>) stack.peek();
        }
    }


	/**
	 * Builds the same four-key layout as func_1 for its own values. It uses a stack named stk and
	 * a named local for each level instead of re-peeking at each step.
	 */
	private void func_18(Map<String,Object> root) {

		// stk holds the entry map at the bottom. Each section pushes one child, writes into it
		// through a local, and pops back.
		Stack<Object> stk = new Stack<>();
		// The parameter is pushed so that peek returns it as the parent of the first child.
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		// root_map was read from the top before the push, so "component" is stored in the entry
		// and not in the new child.
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		// component_map was taken from the top after the push, so it is the same map just stored
		// under component.
		component_map.put("namespace", "com.nd.social");
    
		component_map.put("name", "social-blacklist");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		// root_map was re-read after the pop, so native-android becomes a sibling of component.
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		// native_android_map is the new child on top. The class key, holding an empty string, goes
		// only into it.
		native_android_map.put("class", "");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		// A separate one-key map is created for native-ios, so the two platform maps do not share
		// a class value.
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		// Writes into the native-ios map only.
		native_ios_map.put("class", "SocialBlacklistSDK");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// type is stored as an ArrayList(2) and read back through a List view of the same object.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    // native-ios is added before native-android, matching the other helpers' type order.
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Three keys: component, a native-ios map and a one-value type list. The entry has no
	 * native-android key.
	 */
	private void func_19(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "iappay");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		// native-ios is the only platform map here.
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "MUPApplePayKit");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(1));//@array
		// ArrayList(1) for the single native-ios value.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		//second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Four keys in the usual order, both platform classes non-empty.
	 */
	private void func_20(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "slp-res-center");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.slp.res.SlpResComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		// The native-ios map is pushed once native-android is off the stack.
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "slp_ios_res_center");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// Two values, native-ios then native-android.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Writes only component and an empty type list. The entry still has a type key, bound to an
	 * empty list, rather than no type key at all.
	 */
	private void func_21(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "e101-extend");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(0));//@array
		// ArrayList(0) is stored as is. The block below adds nothing, so the serialized value
		// would be an empty array.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		//second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Four keys: component, native-android, native-ios and type.
	 */
	private void func_22(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "reportsdk");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.scandiaca.maf.QcMafComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		// The second platform map is again a sibling of the first.
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "QualityReportSDKComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// Two-value type list.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Four keys, same steps as func_18.
	 */
	private void func_23(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.common");
    
		component_map.put("name", "flow-control");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.sdp.common.flowcontrol.FlowControlComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		// native-ios holds its own class string.
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "FCIFlowControlComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Three keys: component, native-android with an empty class string, and a type list with only
	 * native-android.
	 */
	private void func_24(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "common-gradle");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(1));//@array
		// Sized 1 for the single native-android value.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Three keys. The type list names library and then native-android.
	 */
	private void func_25(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "ui-qrcode");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// Two values with library first.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("library");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Four keys in func_1 order.
	 */
	private void func_26(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component.slp");
    
		component_map.put("name", "slp-biz-health");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.sdp.component.slp.health.SlpHealthComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "SLPHealthComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// native-ios, native-android in that order.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Three keys: component, native-android with an empty class, and type of library plus
	 * native-android.
	 */
	private void func_27(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.social");
    
		component_map.put("name", "flashchat");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// library comes before the platform name.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("library");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Three keys, with type holding only native-android.
	 */
	private void func_28(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "download-manager");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(1));//@array
		// One-value list.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Four keys with both platform classes set.
	 */
	private void func_29(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.social");
    
		component_map.put("name", "forum");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.forum.ForumComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "ForumComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// Two type strings, native-ios first.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Three keys with only a native-ios map. Here the push is labelled as first layer, but it
	 * still nests one level under the entry like every other platform map in this method.
	 */
	private void func_30(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.social");
    
		component_map.put("name", "wechatshare");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		// native-ios is the only platform key.
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
		Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		
		native_ios_map.put("class", "SocialShareWechatComponent");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(1));//@array
		// One value, native-ios.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Only two keys: component and a type list holding library. No platform map is created.
	 */
	private void func_31(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "inputpanel");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(1));//@array
		// ArrayList(1) for the single library value.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("library");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Four keys in the usual order.
	 */
	private void func_32(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "cect-video-active");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.sdp.android.coursev5.video.CourseV5VideoComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "CectVideoActivityComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// Two type strings follow.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Four keys, both native platforms set.
	 */
	private void func_33(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "im-robot");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.sdp.im.robot.ImRobotComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "IMRobotComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// native-ios before native-android, as elsewhere.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Two keys only: component and an empty type list, like func_21.
	 */
	private void func_34(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.app.factory.build");
    
		component_map.put("name", "apf-ci");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(0));//@array
		// Nothing is added to this list before it is popped.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		//second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Three keys: component, native-android with an empty class, and type of library and
	 * native-android.
	 */
	private void func_35(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "muicapturelib");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// library leads the two values.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("library");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Four keys with class names on both platforms.
	 */
	private void func_36(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "elearning-configs");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.hy.android.configs.ConfigsComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "ElearningConfigManager");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// Two-value type list.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Three keys. The type list has library then native-android.
	 */
	private void func_37(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component");
    
		component_map.put("name", "audiorecordingview");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// Sized 2 for the two values below.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("library");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}

	/**
	 * Four keys in func_1 order.
	 */
	private void func_38(Map<String,Object> root) {

		Stack<Object> stk = new Stack<>();
		stk.push(root);

		
		/////Begin first layer	
		Map<String,Object> root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new LinkedHashMap<String,Object>(2));//@map
		root_map.put("component", stk.peek());		
		///////////Begin second layer
		Map<String,Object> component_map = (Map<String, Object>)stk.peek();//@map
		
		component_map.put("namespace", "com.nd.sdp.component.im");
    
		component_map.put("name", "ndpush");
    
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-android", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_android_map = (Map<String, Object>)stk.peek();//@map
		native_android_map.put("class", "com.nd.sdp.android.im.push.IMPushComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//second layer
		stk.push(new LinkedHashMap<String,Object>(1));//@map
		root_map.put("native-ios", stk.peek());		
		///////////Begin second layer
    Map<String,Object> native_ios_map = (Map<String, Object>)stk.peek();//@map
		native_ios_map.put("class", "XPushComponent");
    //second layer
		stk.pop();
		
		
		/////Begin first layer	
		root_map = (Map<String, Object>)stk.peek();//@map
		
		//first layer
		stk.push(new ArrayList<Object>(2));//@array
		// native-ios then native-android.
		root_map.put("type", stk.peek());		
		///////////Begin second layer
		List<Object> type_arr = (List<Object>)stk.peek();//@array
		
    type_arr.add("native-ios");
		type_arr.add("native-android");
    //second layer
		stk.pop();
		
		root_map = (Map<String, Object>)stk.peek();//@map

        //Finish
	}


	
	/**
	 * Writes three keys: component, native-ios and type. Each put below evaluates its receiver,
	 * the peeked parent, before its argument, and Stack.push returns the object it pushed. One
	 * statement therefore stores the new child under the key and makes it the stack top.
	 */
	private void func_39(Map<String, Object> value) {
		// The local stack holds the entry at the bottom and at most one child above it.
		Stack<Object> stack = new Stack<Object>();
		// With the entry on top, the first put's receiver resolves to the entry map.
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "el-mediaplayer-sdk");
		// Brings the entry back to the top. The next statement's receiver peek must see the entry,
		// or native-ios would be stored inside component.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "ElearningMediaplayerComponent");
		// Pops the native-ios map so type is stored in the entry.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(1)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		// Only the entry map is left on the stack when the method returns.
		stack.pop();
	}
	/**
	 * Same three-key shape as func_39: component, native-ios and a one-value type list.
	 */
	private void func_40(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "applepay-component");
		// Pops component off so the next put targets the entry.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "ApplePayComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(1)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		stack.pop();
	}
	/**
	 * Writes component, a widget map and type. The widget map has one field, build_time, and type
	 * has the single value widget.
	 */
	private void func_41(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.pbl.component");
		((Map<String, Object>) stack.peek()).put("name", "pbl-homepage");
		// The entry is back on top before widget is added.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("widget", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("build_time", 1655198252318L);
		// build_time above is a long literal, so it is stored as a Long.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(1)));
		((ArrayList<String>) stack.peek()).add("widget");
		// Ends with just the entry on the stack.
		stack.pop();
	}
	/**
	 * Four keys: component, native-android, native-ios and a two-value type list.
	 */
	private void func_42(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component.im");
		((Map<String, Object>) stack.peek()).put("name", "im-coresdk");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.android.coresdk.component.IMCoreComponent");
		// native-android is popped before native-ios is pushed, so they are siblings under the
		// entry.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "IMSDKComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Four keys in the func_42 order.
	 */
	private void func_43(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "elearning-exam-player");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.ele.android.exp.main.ExamPlayerComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "Elearning_EXPComponent");
		// The entry is on top again before type is added.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Three keys: component, native-android with an empty class, and type of library and
	 * native-android.
	 */
	private void func_44(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "ndtimepicker2");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "");
		// Pops the native-android map so type lands in the entry.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("library");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Four keys with class names for both native platforms.
	 */
	private void func_45(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "uc-avatar-edit");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.sdp.uc.avataredit.UcAvatarEditComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "MUIAvatarEditor");
		// The type list is pushed and stored in one statement, as elsewhere in this style.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Five keys: component, native-android, native-ios, online-h5 and type. The type list has
	 * three values.
	 */
	private void func_46(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.social");
		((Map<String, Object>) stack.peek()).put("name", "collection");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.module_collections.CollectionsComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "CollectionComponent");
		// The push returns the new map, so online-h5 is bound to the map that host is written into
		// next.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("online-h5", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("host", "${h5_host}");
		// The host text above is stored verbatim, dollar sign and braces included. Nothing in this
		// class replaces it.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(3)));
		((ArrayList<String>) stack.peek()).add("online-h5");
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		// The three type values are online-h5, native-ios and native-android.
		stack.pop();
	}
	/**
	 * Four keys, with a three-value type list: library, native-ios, native-android.
	 */
	private void func_47(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "ui-universal-popup");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.module_popup.CommonPopupComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "BirthdayWishesComponent");
		// The list below is sized 3.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(3)));
		((ArrayList<String>) stack.peek()).add("library");
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Four keys, both native platforms with class names.
	 */
	private void func_48(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.smartcan.appfactory");
		((Map<String, Object>) stack.peek()).put("name", "main_component");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.component.MainComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "APFMainComponent");
		// Two-value type list next.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Four keys in the func_42 order.
	 */
	private void func_49(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "video-player-sdk");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.ele.android.exp.main.ExamPlayerComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "ELMediaSDKComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Four keys, native-ios and native-android in type.
	 */
	private void func_50(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "slp-favorites-biz");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.slp.favorites.FavoritesComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "SlpFavoritesComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Three keys: native-android with an empty class, and type of library and native-android.
	 */
	private void func_51(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "nd-calender2");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "");
		// Back to the entry before type.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("library");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Two keys only: component and an empty type list.
	 */
	private void func_52(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component.voiceevaluation");
		((Map<String, Object>) stack.peek()).put("name", "voiceevaluation");
		// Pops component so type is stored in the entry.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(0)));
		// The list was pushed and popped with nothing added, so type stays empty.
		stack.pop();
	}
	/**
	 * Four keys with a two-value type list.
	 */
	private void func_53(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "slp-qom-exam-biz");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.slp.student.qom.SlpQomComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "SlpQomExamComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Four keys in the usual order.
	 */
	private void func_54(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "imchatroom");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.sdp.appFactoryComponent.ICRComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "ICRComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Four keys, both platforms with class names.
	 */
	private void func_55(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "permission");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.sdp.android.apf.permission.ApfPermissionComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "APFPermissionComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Four keys, two type values.
	 */
	private void func_56(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.social");
		((Map<String, Object>) stack.peek()).put("name", "commentsocialcomponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "com.nd.sdp.android.commentui.CommentComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-ios", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "SocialCommentComponent");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(2)));
		((ArrayList<String>) stack.peek()).add("native-ios");
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}
	/**
	 * Three keys: component, native-android with an empty class, and a type list with only
	 * native-android.
	 */
	private void func_57(Map<String, Object> value) {
		Stack<Object> stack = new Stack<Object>();
		stack.push(value);
		((Map<String, Object>) stack.peek()).put("component", stack.push(new LinkedHashMap<String, Object>(2)));
		((Map<String, Object>) stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, Object>) stack.peek()).put("name", "monet-glide");
		stack.pop();
		((Map<String, Object>) stack.peek()).put("native-android", stack.push(new LinkedHashMap<String, Object>(1)));
		((Map<String, Object>) stack.peek()).put("class", "");
		// Returns to the entry so type is not nested.
		stack.pop();
		((Map<String, Object>) stack.peek()).put("type", stack.push(new ArrayList<String>(1)));
		((ArrayList<String>) stack.peek()).add("native-android");
		stack.pop();
	}


    /**
     *  com.nd.social - cmtirt-sdk -- library native-android
     */
    private void func_58(Map<String, Object> map) {
        // Uses a raw Stack and reassigns the parameter map to whichever map is being filled.
        // Writes go to the map that map points at, and reassigning it never changes the caller's
        // reference.
        Stack s = new Stack();
        s.push(map);
        // map is re-read from the top. It still refers to the entry, so component is added to the
        // entry.
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        // map now points at the component child, so namespace and name go inside component.
        map=(Map)s.peek();
        map.put("namespace","com.nd.social");
        map.put("name","cmtirt-sdk");
        s.pop();
        // After the pop, map is pointed back at the entry. Skipping this would put native-android
        // inside component.
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        // map is pointed at the native-android child, so class goes there.
        map=(Map)s.peek();
        map.put("class","com.nd.android.cmtirt.CmtirtSdkComponent");
        s.pop();
        map=(Map)s.peek();
        // A raw ArrayList(2) is stored under type, and list_type is an unchecked view of that same
        // object.
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("library");list_type.add("native-android");
        // Leaves the entry alone on the stack. The reassignment after it points map at the entry
        // again.
        s.pop();
        map=(Map)s.peek();
    }
    //cmtirt-sdk结束

    /**
     * mui-audio -- library native-android,native-ios,
     */
    private void func_59(Map<String, Object> map) {
        // Four keys: component, native-android with an empty class, native-ios and a three-value
        // type list.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.social");
        map.put("name","mui-audio");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","");
        s.pop();
        map=(Map)s.peek();
        // native-ios is pushed after native-android was popped, so both are children of the entry.
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","MUIAudioView");
        s.pop();
        map=(Map)s.peek();
        // Sized 3 for library, native-ios and native-android.
        s.push(new ArrayList(3));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("library");list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //mui-audio结束

    /**
     * userinfo-view-single-app -- library native-android,native-ios
     */
    private void func_60(Map<String, Object> map) {
        // Four keys with a three-value type list led by library.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","userinfo-view-single-app");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.sdp.userinfoview.group.UserInfoGroupViewComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","UserViewGroupComponent");
        s.pop();
        map=(Map)s.peek();
        // Three strings are added on the following line.
        s.push(new ArrayList(3));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("library");list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //userinfo-view-single-app结束

    /**
     * h5-notice -- local-h5 native-ios,native-android
     */
    private void func_61(Map<String, Object> map) {
        // Five keys: component, native-android, native-ios, local-h5 and a three-value type list.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","h5-notice");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.notice.NoticeH5Component");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","NoticeH5Component");
        s.pop();
        map=(Map)s.peek();
        // local-h5 is a five-field map, so it is presized to 5.
        s.push(new LinkedHashMap<>(5));
        map.put("local-h5",s.peek());
        map=(Map)s.peek();
        // The two literals are joined at compile time into one host string.
        map.put("host","https://cdn.example/v0.1/static/release_package_repository/slp-student-ios/android" +
                "/product/com.nd.sdp.component/h5-notice/local-h5/1640139574271/test");
        // The npm value carries escaped quotes, as in func_17's react maps.
        map.put("npm","\"@sdp.nd/h5-social-notice\":\"17.3.25\"");
        // build_time is a String here, not a Long as in the react and widget maps elsewhere in
        // this class. A reader of this field gets text.
        map.put("build_time","1640139574271");
        // version is stored as plain text.
        map.put("version","17.3.25");

        // preassign is the text "false", not a Boolean.
        map.put("preassign","false");
        s.pop();
        map=(Map)s.peek();
        // The type list begins with local-h5, followed by the two native platforms.
        s.push(new ArrayList(3));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("local-h5");list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //h5-notice结束

    /**
     * grouptask -- native-ios,native-android
     */
    private void func_62(Map<String, Object> map) {
        // Four keys, both native platforms with class names.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","grouptask");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.sdp.im.assignment.component.AssignmentComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","GroupTaskComponent");
        s.pop();
        map=(Map)s.peek();
        // native-ios and native-android make up this list.
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //grouptask结束

    /**
     * common_skin_component -- native-ios,native-android
     */
    private void func_63(Map<String, Object> map) {
        // Four keys in the usual order.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp");
        map.put("name","common_skin_component");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.sdp.android.common.res.CommonResComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","CommonSkinComponent");
        s.pop();
        map=(Map)s.peek();
        // Two type values.
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //common_skin_component结束

    /**
     * el-load-lib -- library native-android
     */
    private void func_64(Map<String, Object> map) {
        // Three keys: native-android with an empty class, and type of library and native-android.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","el-load-lib");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","");
        s.pop();
        map=(Map)s.peek();
        // library comes first.
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("library");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //el-load-lib结束

    /**
     * js-build-tool-core -- native-android
     */
    private void func_65(Map<String, Object> map) {
        // Three keys with type holding only native-android.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.app.factory.build");
        map.put("name","js-build-tool-core");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","");
        s.pop();
        map=(Map)s.peek();
        // Sized 1 for the single value.
        s.push(new ArrayList(1));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //js-build-tool-core结束

    /**
     * ext-lightapp-hotupdate -- native-ios,native-android
     */
    private void func_66(Map<String, Object> map) {
        // Four keys, both platforms with class names.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.smartcan.appfactory.maincomponent");
        map.put("name","ext-lightapp-hotupdate");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.smartcan.light.app.component.LightAppComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","APFLightAppComponent");
        s.pop();
        map=(Map)s.peek();
        // Two-value type list.
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //ext-lightapp-hotupdate结束

    /**
     * jssdk -- native-ios,native-android
     */
    private void func_67(Map<String, Object> map) {
        // Four keys in the func_1 order.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.appfactory");
        map.put("name","jssdk");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.sdp.smartcan.appfactoryjssdk.JsSdkComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","APFJavascriptSDKComponent");
        s.pop();
        map=(Map)s.peek();
        // native-ios, native-android.
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //jssdk结束

    /**
     * slp-student-exam -- native-ios,native-android
     */
    private void func_68(Map<String, Object> map) {
        // Four keys with class names for both native platforms.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component.slp");
        map.put("name","slp-student-exam");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.slp.student.exam.SlpExamComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","SlpDiagnoseComponent");
        s.pop();
        map=(Map)s.peek();
        // Two entries follow.
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //slp-student-exam结束

    /**
     * filesystem-plugin -- native-ios
     */
    private void func_69(Map<String, Object> map) {
        // Three keys with only a native-ios map and a one-value type list.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","filesystem-plugin");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","FileSystemComponent");
        s.pop();
        map=(Map)s.peek();
        // ArrayList(1) for native-ios.
        s.push(new ArrayList(1));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");
        s.pop();
        map=(Map)s.peek();
    }
    //filesystem-plugin结束

    /**
     * cloudalbum -- native-ios,native-android
     */
    private void func_70(Map<String, Object> map) {
        // Four keys, usual order.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.social");
        map.put("name","cloudalbum");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.module_cloudalbum.CloudalbumComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","CloudPhotoAlbumComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //cloudalbum结束

    /**
     * nduc-selector -- native-ios,native-android
     */
    private void func_71(Map<String, Object> map) {
        // Four keys, both native platforms set.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","nduc-selector");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.sdp.nduc.selector.SelectorComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","UCSelectorComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //nduc-selector结束

    /**
     * grouphistoryfiles -- native-ios,native-android
     */
    private void func_72(Map<String, Object> map) {
        // Four keys with a two-value type list.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp");
        map.put("name","grouphistoryfiles");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.sdp.netdisk.group_his_file.GroupHisFileComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","IMGroupHistoryFileComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //grouphistoryfiles结束

    /**
     * exception-uploader -- native-android
     */
    private void func_73(Map<String, Object> map) {
        // Three keys: native-android with an empty class, and type of native-android only.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component.im");
        map.put("name","exception-uploader");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","");
        s.pop();
        map=(Map)s.peek();
        // One value.
        s.push(new ArrayList(1));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //exception-uploader结束

    /**
     * groupshareplug-in -- native-ios,native-android
     */
    private void func_74(Map<String, Object> map) {
        // Four keys, both native class names set.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","groupshareplug-in");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.anroid.im.groupshare.component.GroupShareComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-ios",s.peek());
        map=(Map)s.peek();
        map.put("class","GroupShareComponent");
        s.pop();
        map=(Map)s.peek();
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-ios");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //groupshareplug-in结束

    /**
     * timepicker -- library native-android
     */
    private void func_75(Map<String, Object> map) {
        // Three keys with library and native-android in type.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.sdp.component");
        map.put("name","timepicker");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","");
        s.pop();
        map=(Map)s.peek();
        // library leads.
        s.push(new ArrayList(2));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("library");list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
    //timepicker结束


	private void func_76(Map<String, Object> rootItem) {
		// Gives each step's map its own new local (item3246 and onward) instead of reusing one.
		// The stack top at each step still decides where keys land.
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		// The entry is on top, so item3246 is the entry map.
		Map<String,Object> item3246=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		// item3246 was read before the push, so "component" lands in the entry and refers to the
		// map just pushed.
		item3246.put("component",currentItem.peek());
		// item3247 is that component child, so namespace and name nest under component.
		Map<String,Object> item3247=(Map<String,Object>)currentItem.peek();
		item3247.put("namespace","com.nd.sdp.component");
		item3247.put("name","qcapplanuchsdkbiz");
		currentItem.pop();
		// Read after the pop, this local is the entry again, ready to take native-android.
		Map<String,Object> item3248=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3248.put("native-android",currentItem.peek());
		Map<String,Object> item3249=(Map<String,Object>)currentItem.peek();
		item3249.put("class","");
		currentItem.pop();
		// The entry is back on top before native-ios is added.
		Map<String,Object> item3250=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3250.put("native-ios",currentItem.peek());
		Map<String,Object> item3251=(Map<String,Object>)currentItem.peek();
		item3251.put("class","QCAppLanuchSDKComponent");
		currentItem.pop();
		Map<String,Object> item3252=(Map<String,Object>)currentItem.peek();
		// The type list is pushed. item3253 below is the same object, cast from the top.
		currentItem.push(new ArrayList<Object>(2));
		item3252.put("type",currentItem.peek());
		ArrayList<Object> item3253=(ArrayList<Object>)currentItem.peek();
		item3253.add("native-ios");
		item3253.add("native-android");
		// Leaves only the entry on the stack. The last local is read from it.
		currentItem.pop();
		Map<String,Object> item3254=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Four keys in the func_76 order.
	 */
	private void func_77(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3255=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3255.put("component",currentItem.peek());
		Map<String,Object> item3256=(Map<String,Object>)currentItem.peek();
		item3256.put("namespace","com.nd.sdp.component");
		item3256.put("name","catalogservice");
		currentItem.pop();
		Map<String,Object> item3257=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3257.put("native-android",currentItem.peek());
		Map<String,Object> item3258=(Map<String,Object>)currentItem.peek();
		item3258.put("class","");
		currentItem.pop();
		Map<String,Object> item3259=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3259.put("native-ios",currentItem.peek());
		Map<String,Object> item3260=(Map<String,Object>)currentItem.peek();
		item3260.put("class","CACCatalogComponent");
		currentItem.pop();
		Map<String,Object> item3261=(Map<String,Object>)currentItem.peek();
		// Two type values below.
		currentItem.push(new ArrayList<Object>(2));
		item3261.put("type",currentItem.peek());
		ArrayList<Object> item3262=(ArrayList<Object>)currentItem.peek();
		item3262.add("native-ios");
		item3262.add("native-android");
		currentItem.pop();
		Map<String,Object> item3263=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Four keys with class names on both platforms.
	 */
	private void func_78(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3264=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3264.put("component",currentItem.peek());
		Map<String,Object> item3265=(Map<String,Object>)currentItem.peek();
		item3265.put("namespace","com.nd.sdp.component");
		item3265.put("name","demo-rn");
		currentItem.pop();
		Map<String,Object> item3266=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3266.put("native-android",currentItem.peek());
		Map<String,Object> item3267=(Map<String,Object>)currentItem.peek();
		item3267.put("class","com.nd.sdp.android.rncommon.demo.RNCommonComponent");
		currentItem.pop();
		Map<String,Object> item3268=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3268.put("native-ios",currentItem.peek());
		Map<String,Object> item3269=(Map<String,Object>)currentItem.peek();
		item3269.put("class","RNCommonComponent");
		currentItem.pop();
		Map<String,Object> item3270=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3270.put("type",currentItem.peek());
		ArrayList<Object> item3271=(ArrayList<Object>)currentItem.peek();
		item3271.add("native-ios");
		item3271.add("native-android");
		currentItem.pop();
		Map<String,Object> item3272=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Four keys, same steps as func_76.
	 */
	private void func_79(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3273=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3273.put("component",currentItem.peek());
		Map<String,Object> item3274=(Map<String,Object>)currentItem.peek();
		item3274.put("namespace","com.nd.social");
		item3274.put("name","socialShare");
		currentItem.pop();
		Map<String,Object> item3275=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3275.put("native-android",currentItem.peek());
		Map<String,Object> item3276=(Map<String,Object>)currentItem.peek();
		item3276.put("class","com.nd.android.socialshare.config.ShareComponent");
		currentItem.pop();
		Map<String,Object> item3277=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3277.put("native-ios",currentItem.peek());
		Map<String,Object> item3278=(Map<String,Object>)currentItem.peek();
		item3278.put("class","SocialShareComponent");
		currentItem.pop();
		Map<String,Object> item3279=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3279.put("type",currentItem.peek());
		ArrayList<Object> item3280=(ArrayList<Object>)currentItem.peek();
		item3280.add("native-ios");
		item3280.add("native-android");
		currentItem.pop();
		Map<String,Object> item3281=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Three keys: native-android with an empty class, and type of library and native-android.
	 */
	private void func_80(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3282=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3282.put("component",currentItem.peek());
		Map<String,Object> item3283=(Map<String,Object>)currentItem.peek();
		item3283.put("namespace","com.nd.sdp.component");
		item3283.put("name","ui-emotion-panel");
		currentItem.pop();
		Map<String,Object> item3284=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3284.put("native-android",currentItem.peek());
		Map<String,Object> item3285=(Map<String,Object>)currentItem.peek();
		item3285.put("class","");
		currentItem.pop();
		Map<String,Object> item3286=(Map<String,Object>)currentItem.peek();
		// library first, then native-android.
		currentItem.push(new ArrayList<Object>(2));
		item3286.put("type",currentItem.peek());
		ArrayList<Object> item3287=(ArrayList<Object>)currentItem.peek();
		item3287.add("library");
		item3287.add("native-android");
		currentItem.pop();
		Map<String,Object> item3288=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Two keys only: component and an empty type list.
	 */
	private void func_81(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3289=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3289.put("component",currentItem.peek());
		Map<String,Object> item3290=(Map<String,Object>)currentItem.peek();
		item3290.put("namespace","com.nd.sdp.component");
		item3290.put("name","e101-exam");
		currentItem.pop();
		Map<String,Object> item3291=(Map<String,Object>)currentItem.peek();
		// Capacity 0, and nothing is added before the pop.
		currentItem.push(new ArrayList<Object>(0));
		item3291.put("type",currentItem.peek());
		ArrayList<Object> item3292=(ArrayList<Object>)currentItem.peek();
		currentItem.pop();
		Map<String,Object> item3293=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Four keys, with a three-value type list: library, native-ios, native-android.
	 */
	private void func_82(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3294=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3294.put("component",currentItem.peek());
		Map<String,Object> item3295=(Map<String,Object>)currentItem.peek();
		item3295.put("namespace","com.nd.sdp.component");
		item3295.put("name","aggregationsearchcomponent");
		currentItem.pop();
		Map<String,Object> item3296=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3296.put("native-android",currentItem.peek());
		Map<String,Object> item3297=(Map<String,Object>)currentItem.peek();
		item3297.put("class","com.nd.sdp.android.common.search_widget.SearchWidgetComponent");
		currentItem.pop();
		Map<String,Object> item3298=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3298.put("native-ios",currentItem.peek());
		Map<String,Object> item3299=(Map<String,Object>)currentItem.peek();
		item3299.put("class","AggregateSearchComponent");
		currentItem.pop();
		Map<String,Object> item3300=(Map<String,Object>)currentItem.peek();
		// Sized 3.
		currentItem.push(new ArrayList<Object>(3));
		item3300.put("type",currentItem.peek());
		ArrayList<Object> item3301=(ArrayList<Object>)currentItem.peek();
		item3301.add("library");
		item3301.add("native-ios");
		item3301.add("native-android");
		currentItem.pop();
		Map<String,Object> item3302=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Four keys in the usual order.
	 */
	private void func_83(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3303=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3303.put("component",currentItem.peek());
		Map<String,Object> item3304=(Map<String,Object>)currentItem.peek();
		item3304.put("namespace","com.nd.pbl");
		item3304.put("name","pblcomponent");
		currentItem.pop();
		Map<String,Object> item3305=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3305.put("native-android",currentItem.peek());
		Map<String,Object> item3306=(Map<String,Object>)currentItem.peek();
		item3306.put("class","com.nd.pbl.pblcomponent.base.LifeComponent");
		currentItem.pop();
		Map<String,Object> item3307=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3307.put("native-ios",currentItem.peek());
		Map<String,Object> item3308=(Map<String,Object>)currentItem.peek();
		item3308.put("class","pbl_component");
		currentItem.pop();
		Map<String,Object> item3309=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3309.put("type",currentItem.peek());
		ArrayList<Object> item3310=(ArrayList<Object>)currentItem.peek();
		item3310.add("native-ios");
		item3310.add("native-android");
		currentItem.pop();
		Map<String,Object> item3311=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Four keys. native-android has an empty class; native-ios has a name.
	 */
	private void func_84(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3312=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3312.put("component",currentItem.peek());
		Map<String,Object> item3313=(Map<String,Object>)currentItem.peek();
		item3313.put("namespace","com.nd.sdp.component");
		item3313.put("name","tag-sdk");
		currentItem.pop();
		Map<String,Object> item3314=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3314.put("native-android",currentItem.peek());
		Map<String,Object> item3315=(Map<String,Object>)currentItem.peek();
		item3315.put("class","");
		currentItem.pop();
		Map<String,Object> item3316=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3316.put("native-ios",currentItem.peek());
		Map<String,Object> item3317=(Map<String,Object>)currentItem.peek();
		item3317.put("class","TagsManager");
		currentItem.pop();
		Map<String,Object> item3318=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3318.put("type",currentItem.peek());
		ArrayList<Object> item3319=(ArrayList<Object>)currentItem.peek();
		item3319.add("native-ios");
		item3319.add("native-android");
		currentItem.pop();
		Map<String,Object> item3320=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Four keys, with a three-value type list led by library.
	 */
	private void func_85(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3321=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3321.put("component",currentItem.peek());
		Map<String,Object> item3322=(Map<String,Object>)currentItem.peek();
		item3322.put("namespace","com.nd.sdp.component.common");
		item3322.put("name","nd-avatarloader");
		currentItem.pop();
		Map<String,Object> item3323=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3323.put("native-android",currentItem.peek());
		Map<String,Object> item3324=(Map<String,Object>)currentItem.peek();
		item3324.put("class","");
		currentItem.pop();
		Map<String,Object> item3325=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3325.put("native-ios",currentItem.peek());
		Map<String,Object> item3326=(Map<String,Object>)currentItem.peek();
		item3326.put("class","MUIAvatar");
		currentItem.pop();
		Map<String,Object> item3327=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(3));
		item3327.put("type",currentItem.peek());
		ArrayList<Object> item3328=(ArrayList<Object>)currentItem.peek();
		item3328.add("library");
		item3328.add("native-ios");
		item3328.add("native-android");
		currentItem.pop();
		Map<String,Object> item3329=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Four keys, both native platforms with class names.
	 */
	private void func_86(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3330=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3330.put("component",currentItem.peek());
		Map<String,Object> item3331=(Map<String,Object>)currentItem.peek();
		item3331.put("namespace","com.nd.sdp.library");
		item3331.put("name","cscom");
		currentItem.pop();
		Map<String,Object> item3332=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3332.put("native-android",currentItem.peek());
		Map<String,Object> item3333=(Map<String,Object>)currentItem.peek();
		item3333.put("class","com.nd.sdp.cs.CsComponent");
		currentItem.pop();
		Map<String,Object> item3334=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3334.put("native-ios",currentItem.peek());
		Map<String,Object> item3335=(Map<String,Object>)currentItem.peek();
		item3335.put("class","CSComponent");
		currentItem.pop();
		Map<String,Object> item3336=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3336.put("type",currentItem.peek());
		ArrayList<Object> item3337=(ArrayList<Object>)currentItem.peek();
		item3337.add("native-ios");
		item3337.add("native-android");
		currentItem.pop();
		Map<String,Object> item3338=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Two keys: component and an empty type list.
	 */
	private void func_87(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3339=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3339.put("component",currentItem.peek());
		Map<String,Object> item3340=(Map<String,Object>)currentItem.peek();
		item3340.put("namespace","com.nd.sdp.component");
		item3340.put("name","apm-suite");
		currentItem.pop();
		Map<String,Object> item3341=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(0));
		item3341.put("type",currentItem.peek());
		ArrayList<Object> item3342=(ArrayList<Object>)currentItem.peek();
		currentItem.pop();
		Map<String,Object> item3343=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Same two-key shape as func_87.
	 */
	private void func_88(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3344=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3344.put("component",currentItem.peek());
		Map<String,Object> item3345=(Map<String,Object>)currentItem.peek();
		item3345.put("namespace","com.nd.sdp.component");
		item3345.put("name","e101-player");
		currentItem.pop();
		Map<String,Object> item3346=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(0));
		item3346.put("type",currentItem.peek());
		ArrayList<Object> item3347=(ArrayList<Object>)currentItem.peek();
		currentItem.pop();
		Map<String,Object> item3348=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Four keys with a two-value type list.
	 */
	private void func_89(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3349=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3349.put("component",currentItem.peek());
		Map<String,Object> item3350=(Map<String,Object>)currentItem.peek();
		item3350.put("namespace","com.nd.sdp.component");
		item3350.put("name","voicetransform");
		currentItem.pop();
		Map<String,Object> item3351=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3351.put("native-android",currentItem.peek());
		Map<String,Object> item3352=(Map<String,Object>)currentItem.peek();
		item3352.put("class","com.nd.audio.transform.AudioTranComponent");
		currentItem.pop();
		Map<String,Object> item3353=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3353.put("native-ios",currentItem.peek());
		Map<String,Object> item3354=(Map<String,Object>)currentItem.peek();
		item3354.put("class","VoiceTransfromComponent");
		currentItem.pop();
		Map<String,Object> item3355=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3355.put("type",currentItem.peek());
		ArrayList<Object> item3356=(ArrayList<Object>)currentItem.peek();
		item3356.add("native-ios");
		item3356.add("native-android");
		currentItem.pop();
		Map<String,Object> item3357=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Four keys, usual order.
	 */
	private void func_90(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3358=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3358.put("component",currentItem.peek());
		Map<String,Object> item3359=(Map<String,Object>)currentItem.peek();
		item3359.put("namespace","com.nd.sdp.courseware");
		item3359.put("name","exercise-oral");
		currentItem.pop();
		Map<String,Object> item3360=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3360.put("native-android",currentItem.peek());
		Map<String,Object> item3361=(Map<String,Object>)currentItem.peek();
		item3361.put("class","com.nd.sdp.courseware.exercise.oral.OralComponent");
		currentItem.pop();
		Map<String,Object> item3362=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3362.put("native-ios",currentItem.peek());
		Map<String,Object> item3363=(Map<String,Object>)currentItem.peek();
		item3363.put("class","OralQuestionComponent");
		currentItem.pop();
		Map<String,Object> item3364=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3364.put("type",currentItem.peek());
		ArrayList<Object> item3365=(ArrayList<Object>)currentItem.peek();
		item3365.add("native-ios");
		item3365.add("native-android");
		currentItem.pop();
		Map<String,Object> item3366=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Four keys, both platforms set.
	 */
	private void func_91(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3367=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3367.put("component",currentItem.peek());
		Map<String,Object> item3368=(Map<String,Object>)currentItem.peek();
		item3368.put("namespace","com.nd.social");
		item3368.put("name","appsetting");
		currentItem.pop();
		Map<String,Object> item3369=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3369.put("native-android",currentItem.peek());
		Map<String,Object> item3370=(Map<String,Object>)currentItem.peek();
		item3370.put("class","com.nd.setting.guide.SettingComponent");
		currentItem.pop();
		Map<String,Object> item3371=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3371.put("native-ios",currentItem.peek());
		Map<String,Object> item3372=(Map<String,Object>)currentItem.peek();
		item3372.put("class","AppSettingComponent");
		currentItem.pop();
		Map<String,Object> item3373=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3373.put("type",currentItem.peek());
		ArrayList<Object> item3374=(ArrayList<Object>)currentItem.peek();
		item3374.add("native-ios");
		item3374.add("native-android");
		currentItem.pop();
		Map<String,Object> item3375=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Three keys: native-android with an empty class, and library plus native-android in type.
	 */
	private void func_92(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3376=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3376.put("component",currentItem.peek());
		Map<String,Object> item3377=(Map<String,Object>)currentItem.peek();
		item3377.put("namespace","com.nd.sdp.component");
		item3377.put("name","biz-stepper");
		currentItem.pop();
		Map<String,Object> item3378=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3378.put("native-android",currentItem.peek());
		Map<String,Object> item3379=(Map<String,Object>)currentItem.peek();
		item3379.put("class","");
		currentItem.pop();
		Map<String,Object> item3380=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3380.put("type",currentItem.peek());
		ArrayList<Object> item3381=(ArrayList<Object>)currentItem.peek();
		item3381.add("library");
		item3381.add("native-android");
		currentItem.pop();
		Map<String,Object> item3382=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Four keys, two type values.
	 */
	private void func_93(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3383=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3383.put("component",currentItem.peek());
		Map<String,Object> item3384=(Map<String,Object>)currentItem.peek();
		item3384.put("namespace","com.nd.sdp.component");
		item3384.put("name","mix-gateway-biz");
		currentItem.pop();
		Map<String,Object> item3385=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3385.put("native-android",currentItem.peek());
		Map<String,Object> item3386=(Map<String,Object>)currentItem.peek();
		item3386.put("class","com.nd.sdp.android.mixgateway.biz.MixGatewayComponent");
		currentItem.pop();
		Map<String,Object> item3387=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3387.put("native-ios",currentItem.peek());
		Map<String,Object> item3388=(Map<String,Object>)currentItem.peek();
		item3388.put("class","APIGatewayComponent");
		currentItem.pop();
		Map<String,Object> item3389=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3389.put("type",currentItem.peek());
		ArrayList<Object> item3390=(ArrayList<Object>)currentItem.peek();
		item3390.add("native-ios");
		item3390.add("native-android");
		currentItem.pop();
		Map<String,Object> item3391=(Map<String,Object>)currentItem.peek();
	}

	/**
	 * Three keys, library and native-android in type.
	 */
	private void func_94(Map<String, Object> rootItem) {
		Stack<Object> currentItem=new Stack<Object>();
		currentItem.push(rootItem);
		Map<String,Object> item3392=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(2));
		item3392.put("component",currentItem.peek());
		Map<String,Object> item3393=(Map<String,Object>)currentItem.peek();
		item3393.put("namespace","com.nd.sdp.component");
		item3393.put("name","muicontentfilterpanellibrary");
		currentItem.pop();
		Map<String,Object> item3394=(Map<String,Object>)currentItem.peek();
		currentItem.push(new LinkedHashMap<String,Object>(1));
		item3394.put("native-android",currentItem.peek());
		Map<String,Object> item3395=(Map<String,Object>)currentItem.peek();
		item3395.put("class","");
		currentItem.pop();
		Map<String,Object> item3396=(Map<String,Object>)currentItem.peek();
		currentItem.push(new ArrayList<Object>(2));
		item3396.put("type",currentItem.peek());
		ArrayList<Object> item3397=(ArrayList<Object>)currentItem.peek();
		item3397.add("library");
		item3397.add("native-android");
		currentItem.pop();
		Map<String,Object> item3398=(Map<String,Object>)currentItem.peek();
	}


	/**
	 * Four keys: component, native-android, native-ios and type. Each child is first stored in its
	 * parent and then fetched back by key to be pushed, which works because get returns the same
	 * instance put stored.
	 */
	private void func_95(Map<String, Object> root)
	{
		// The stack starts empty and, unlike most helpers here, ends empty too.
		Stack<Object> stack = new Stack<Object>();
		
		// The entry map is the base for each put below.
		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		// get returns the map stored just before, so pushing it makes that same map the target of
		// the next two puts.
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "slp-sdk");
		// Returns to the entry before the next key.
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		
		// Fetches the native-android map by key and makes it the write target.
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		((Map<String, String>)stack.peek()).put("class", "com.nd.sdp.slp.sdk.SlpSdkComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		((Map<String, String>)stack.peek()).put("class", "SlpCommonSdkComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		
		// The type list is read back and pushed, so the adds below reach the list held in the
		// entry.
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		// Drops the type list.
		stack.pop();
		// This second pop removes the entry too. The method ends with an empty stack, not with the
		// entry on it.
		stack.pop();
	}
	
	/**
	 * Three keys: component, native-ios and a one-value type list.
	 */
	private void func_96(Map<String, Object> root)
	{
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.social");
		((Map<String, String>)stack.peek()).put("name", "weiboshare");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		// The native-ios map is fetched back and pushed before class is written.
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		( (Map<String, String>)stack.peek() ).put("class", "SocialShareWeiboComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", new ArrayList<String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		((ArrayList<String>)stack.peek()).add("native-ios");
		stack.pop();
		// Empties the stack, as in func_95.
		stack.pop();
	}
	
	/**
	 * Four keys: native-android with an empty class, native-ios, and a three-value type list.
	 */
	private void func_97(Map<String, Object> root)
	{
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "muitiplephoto");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		((Map<String, String>)stack.peek()).put("class", "");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		((Map<String, String>)stack.peek()).put("class", "MUIPhotosBridge");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(3));
		// type is fetched back and pushed before the three adds.
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("library");
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	/**
	 * 富文本编辑器
	 * @param root
	 */
	private void func_98(Map<String, Object> root)
	{
		// Three keys: component, native-android, and type of library and native-android.
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "ui-text-editor");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		((Map<String, String>)stack.peek()).put("class", "com.nd.module_texteditor.TextEditorComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		// Pushed so the two adds below reach the stored list.
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("library");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	/**
	 * Four keys, with a three-value type list led by library.
	 */
	private void func_99(Map<String, Object> root)
	{
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "rbaccmp");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.social.rbac.RBACComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		( (Map<String, String>)stack.peek() ).put("class", "RbacComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", new ArrayList<String>(3));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		( (ArrayList<String>)stack.peek() ).add("library");
		( (ArrayList<String>)stack.peek() ).add("native-ios");
		( (ArrayList<String>)stack.peek() ).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	/**
	 * Three keys: native-android with an empty class, and a type list of only native-android.
	 */
	private void func_100(Map<String, Object> root)
	{
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "apf-permission");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));

		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		( (Map<String, String>)stack.peek() ).put("class", "");
		stack.pop();
		
		
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(1));
		// One value is added to the fetched list.
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		((ArrayList<String>)stack.peek() ).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	/**
	 * Four keys, both native platforms with class names.
	 */
	private void func_101(Map<String, Object> root)
	{
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "slp-double-teacher-biz");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));

		( (Map<String, String>)stack.peek() ).put("class", "com.nd.android.slp.doubleteacher.component.SlpDoubleTeacherComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		( (Map<String, String>)stack.peek() ).put("class", "SlpDoubleTeacherComponent");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		( (ArrayList<String>)stack.peek() ).add("native-ios");
		( (ArrayList<String>)stack.peek() ).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	/**
	 * Four keys, same put-then-get steps as func_95.
	 */
	private void func_102(Map<String, Object> root)
	{
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "pointpay");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.sdp.android.ndpayment.NdPointPayComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		( (Map<String, String>)stack.peek() ).put("class", "PointPay_Component");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		( (ArrayList<String>)stack.peek() ).add("native-ios");
		( (ArrayList<String>)stack.peek() ).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	/**
	 * Four keys, with library, native-ios and native-android in type.
	 */
	private void func_103(Map<String, Object> root)
	{
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "imagepicker");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.sdp.android.photosbridge.PhotosbridgeComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		( (Map<String, String>)stack.peek() ).put("class", "MUIPhotoSelector");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(3));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("library");
		( (ArrayList<String>)stack.peek() ).add("native-ios");
		( (ArrayList<String>)stack.peek() ).add("native-android");
		stack.pop();
		stack.pop();
	}

	
	/**
	 * Three keys. native-android has an empty class, and type holds library and native-android.
	 */
	private void func_104(Map<String, Object> root)
	{
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "ui-waterfall-flow");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		((Map<String, String>)stack.peek()).put("class", "");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("library");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	/**
	 * E101辅助组件
	 * 
	 * */
	private void func_105(Map<String, Object> root)
	{
		// Same put-then-get steps as func_95.
		Stack<Object> stack = new Stack<Object>();
		
		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "e101-assist");
		stack.pop();

		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(0));
		
		// The empty list is fetched and pushed, then popped at once, so type stays empty.
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		stack.pop();
		// The final pop leaves the stack empty.
		stack.pop();
	}
	
	
	/**----------切题模块--------------*/
	private void func_106(Map<String, Object> root)
	{
		// Four keys with a two-value type list.
		Stack<Object> stack = new Stack<Object>();
		
		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component.slp");
		((Map<String, String>)stack.peek()).put("name", "slp-biz-faq");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		((Map<String, String>)stack.peek()).put("class", "com.nd.slp.faq.SlpFaqComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		((Map<String, String>)stack.peek()).put("class", "SlpFaqComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	/**添加mypage组件*/
	private void func_107(Map<String, Object> root)
	{
		// Three keys: native-android, and type of library and native-android.
		Stack<Object> stack = new Stack<Object>();

		stack.push(root);
		
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.social");
		((Map<String, String>)stack.peek()).put("name", "mypagesdk");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.android.pagesdk.MypageSdkComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		( (ArrayList<String>)stack.peek() ).add("library");
		( (ArrayList<String>)stack.peek() ).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	/**添加MUIImageCropper扩展包*/
	private void func_108(Map<String, Object> root)
	{
		// Two keys: component and a one-value type list.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.social");
		((Map<String, String>)stack.peek()).put("name", "mui-imagecropper");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", new ArrayList<String>(1));
		// Fetches the type list and adds library to it.
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		((ArrayList<String>)stack.peek()).add("library");
		stack.pop();
		stack.pop();
	}
	
	
	
	/**添加好友扩展包*/
	private void func_109(Map<String, Object> root)
	{
		// Four keys, both native platforms with class names.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp");
		((Map<String, String>)stack.peek()).put("name", "friend");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		
		// class 配置android组件的全路径类名
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.im.friend.ui.FriendComponent");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		
		// class 配置ios组件的类名
		( (Map<String, String>)stack.peek() ).put("class", "IMFriendComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	
	/**添加富文本编辑器拓展包*/
	private void func_110(Map<String, Object> root)
	{
		// Three keys: native-android and a one-value type list.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "text-editor-censor-plugin");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		
		// class 配置android组件的全路径类名
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.module_texteditor_censor_plugin.TextEditorCensorPluginComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(1));
		// The list is pushed so the add below reaches it.
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		( (ArrayList<String>)stack.peek() ).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	
	/**添加视频拓展包*/
	private void func_111(Map<String, Object> root)
	{
		// Four keys, with a three-value type list led by library.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.social");
		((Map<String, String>)stack.peek()).put("name", "mui-videocontroller");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		
		// class 配置android组件的全路径类名
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.android.social.mediaRecorder.VideoComponent");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		
		// class 配置ios组件的类名
		( (Map<String, String>)stack.peek() ).put("class", "MUIVideoSupportComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(3));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("library");
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	
	/**添加UC包*/
	private void func_112(Map<String, Object> root)
	{
		// Four keys in the func_95 order.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp");
		((Map<String, String>)stack.peek()).put("name", "uc_component");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		
		// class 配置android组件的全路径类名
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.sdp.uc.UcComponent");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		
		// class 配置ios组件的类名
		( (Map<String, String>)stack.peek() ).put("class", "UCComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	/**添加重要消息包*/
	private void func_113(Map<String, Object> root)
	{
		// Four keys with two type values.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.sdp.component");
		((Map<String, String>)stack.peek()).put("name", "importantmessage-plugin");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));

		( (Map<String, String>)stack.peek() ).put("class", "com.nd.sdp.android.im.plugin.importantMsg.ImportantMsgComponent");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		
		// class 配置ios组件的类名
		( (Map<String, String>)stack.peek() ).put("class", "IPTComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}
	
	
	/**添加动作提醒包*/
	private void func_114(Map<String, Object> root)
	{
		// Four keys, same steps as func_95.
		Stack<Object> stack = new Stack<Object>();
		stack.push(root);
		((Map<String, Object>)stack.peek()).put("component", 
				new LinkedHashMap<String, String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("component"));
		
		((Map<String, String>)stack.peek()).put("namespace", "com.nd.social");
		((Map<String, String>)stack.peek()).put("name", "remindcomponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("native-android", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-android"));
		
		// class 配置android组件的全路径类名
		( (Map<String, String>)stack.peek() ).put("class", "com.nd.android.im.remind.appFactory.RemindComponent");
		stack.pop();
		
		
		((Map<String, Object>)stack.peek()).put("native-ios", 
				new LinkedHashMap<String, String>(1));
		stack.push(((Map<String, Object>)stack.peek()).get("native-ios"));
		
		// class 配置ios组件的类名
		( (Map<String, String>)stack.peek() ).put("class", "ReminderComponent");
		stack.pop();
		
		((Map<String, Object>)stack.peek()).put("type", 
				new ArrayList<String>(2));
		stack.push(((Map<String, Object>)stack.peek()).get("type"));
		
		((ArrayList<String>)stack.peek()).add("native-ios");
		((ArrayList<String>)stack.peek()).add("native-android");
		stack.pop();
		stack.pop();
	}


	/**
	 * Fills the entry passed as feildStack with component, native-android, native-ios and type,
	 * using a stack named out. The single local map_1_0 is pointed at whichever map is on top
	 * before each write.
	 */
	private void func_115(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		// The entry is the base of out. map_1_0 reads it next.
		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		// The child is declared with String value generics but stored through Map<String,Object>.
		// Only Strings go into it, and generics are erased at run time.
		out.push(new LinkedHashMap<String, String>(2));
		// map_1_0 was read before the push, so "component" is stored in the entry.
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component");

		// comp_nm_s
		map_2_1.put("name", "el-rescard");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		// After the pop, map_1_0 points at the entry again, so native-android becomes a sibling of
		// component.
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		// Just above, map_1_0 was repointed at the native-android child, so class lands inside it
		// and not in the entry.
		map_1_0.put("class", "com.nd.hy.android.refactor.elearning.carlibrary.ElCardComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		// Popping first and then re-reading is what keeps native-ios out of the native-android
		// map.
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "el_rescard_ios_Component");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		// A raw ArrayList(2) is pushed, and array_2_0 below is the same object.
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		// The method returns with only the entry on out.
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Four keys, same steps as func_115.
	 */
	private void func_116(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component");

		// comp_nm_s
		map_2_1.put("name", "el-smartlink");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.sdp.android.ele.smartlink.SmartLinkComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "ELSmartLComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Four keys with class names on both platforms.
	 */
	private void func_117(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.social");

		// comp_nm_s
		map_2_1.put("name", "qr-code");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.qrcode.module.QRCodeComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "QRCodeComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Four keys in the func_115 order.
	 */
	private void func_118(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component.slp");

		// comp_nm_s
		map_2_1.put("name", "slp-activroom-biz");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.slp.activroom.ActivroomComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "SlpActivroomComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Four keys, two-value type list.
	 */
	private void func_119(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.social.component");

		// comp_nm_s
		map_2_1.put("name", "ndvote");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.sdp.android.ndvote.VoteComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "NDVoteComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------

		//-----------------------------component added---------------------------------
	}

	/**
	 * Four keys, both native platforms set.
	 */
	private void func_120(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component.voiceevaluation.singsound");

		// comp_nm_s
		map_2_1.put("name", "voiceevaluation-singsound-online");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.pptshell.ai.speech.VoiceEvaluationComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "AISpeechTestSingSounComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Three keys: native-android with an empty class, and type of library and native-android. No
	 * native-ios section is written.
	 */
	private void func_121(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component");

		// comp_nm_s
		map_2_1.put("name", "nd-gallery-pagerplugin");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		// library precedes native-android.
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("library");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Four keys, with a three-value type list led by library.
	 */
	private void func_122(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.courseware");

		// comp_nm_s
		map_2_1.put("name", "courseware-exercise-weaver");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.sdp.courseware.exerciseweaver.ExerciseWeaverComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "ExerciseWeaverComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		// Sized 3 for the three values.
		out.push(new ArrayList(3));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("library");
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Three keys with only a native-ios map. The type list holds native-ios.
	 */
	private void func_123(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component");

		// comp_nm_s
		map_2_1.put("name", "payment-appstore");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "NDPaymentAPComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		// One value.
		out.push(new ArrayList(1));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Two keys only: component and a type list holding library.
	 */
	private void func_124(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.social");

		// comp_nm_s
		map_2_1.put("name", "mui-segmentedviewcontroller");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		// ArrayList(1) for library.
		out.push(new ArrayList(1));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("library");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Four keys in the usual order.
	 */
	private void func_125(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.edu.component");

		// comp_nm_s
		map_2_1.put("name", "el-router");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.edu.router.sdk.EleRouterComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "ELERouterComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Four keys, both platforms with class names.
	 */
	private void func_126(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component");

		// comp_nm_s
		map_2_1.put("name", "configure");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.sdp.android.centralsdk.ConfigCentralComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "CCCConfigurationCentralComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Four keys, with library, native-ios and native-android in type.
	 */
	private void func_127(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.courseware");

		// comp_nm_s
		map_2_1.put("name", "courseware-exercise-master");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.sdp.courseware.exercisemaster.ExerciseMasterComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "CoursewareExerciseMasterComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(3));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("library");
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Four keys. native-android has an empty class; native-ios has a name.
	 */
	private void func_128(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component");

		// comp_nm_s
		map_2_1.put("name", "social3-common");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "Social3Component");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Four keys with a two-value type list.
	 */
	private void func_129(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component");

		// comp_nm_s
		map_2_1.put("name", "appfontcomponent");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.appfont.component.FontSizeComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "MUPAppFontComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Four keys, same steps as func_115.
	 */
	private void func_130(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.social3");

		// comp_nm_s
		map_2_1.put("name", "orgs");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.social3.org.internal.OrgComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "OrgComponent");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Three keys: native-android with an empty class, and library plus native-android in type.
	 */
	private void func_131(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.social");

		// comp_nm_s
		map_2_1.put("name", "mui-pullrefreshview");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("library");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

	/**
	 * Four keys with class names on both platforms.
	 */
	private void func_132(Map<String, Object> feildStack) {
		//-----------------------------create component {---------------------------------
		Stack<Object> out = new Stack<>();

		out.push(feildStack);

		// -->get Root map
		Map<String, Object> map_1_0 = (Map<String, Object>)out.peek();

		out.push(new LinkedHashMap<String, String>(2));
		map_1_0.put("component", out.peek());
		// get Root map <--

		// -->get component
		Map<String, Object> map_2_1 = (Map<String, Object> )out.peek();

		// comp_ns_s
		map_2_1.put("namespace", "com.nd.sdp.component.slp");

		// comp_nm_s
		map_2_1.put("name", "slp-student");
		// get component <--

		//-----------------------------create component }---------------------------------

		//-----------------------------create native-android {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-android
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-android", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "com.nd.sdp.component.slp.student.SlpStudentComponent");
		//-----------------------------create native-android }---------------------------------

		//-----------------------------create native-ios {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();

		// add native-ios
		out.push(new LinkedHashMap(1));
		map_1_0.put("native-ios", out.peek());
		// get Root map <--

		// class
		map_1_0 = (Map<String, Object>) out.peek();
		map_1_0.put("class", "slp_ios_student");
		//-----------------------------create native-ios }---------------------------------

		//-----------------------------create type {---------------------------------
		// -->get Root map
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		out.push(new ArrayList(2));
		map_1_0.put("type", out.peek());
		ArrayList<Object> array_2_0 = (ArrayList)out.peek();
		array_2_0.add("native-ios");
		array_2_0.add("native-android");
		out.pop();
		map_1_0 = (Map<String, Object>) out.peek();
		//-----------------------------create type }---------------------------------
	}

    /**
     * netdisk (the user's own netdisk) -- native-android
     */
    private void func_133(Map<String, Object> map) {
        // Three keys: component, native-android and a type list of only native-android. The entry
        // map arrives presized to 2, and LinkedHashMap grows to take the third key.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.social");
        map.put("name","netdisk");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        // map was repointed at the entry after the pop, so native-android is stored beside
        // component.
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.sdp.netdisk.NetDiskComponent");
        s.pop();
        map=(Map)s.peek();
        // A raw one-slot list for native-android.
        s.push(new ArrayList(1));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }

    /**
     * high-tech-student (the high-tech exam centre) -- native-android
     */
    private void func_134(Map<String, Object> map) {
        // Same three-key shape as func_133. The parameter map is reassigned to each child in turn,
        // then back to the entry.
        Stack s = new Stack();
        s.push(map);
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(2));
        map.put("component",s.peek());
        map=(Map)s.peek();
        map.put("namespace","com.nd.hy.component");
        map.put("name","high-tech-student");
        s.pop();
        map=(Map)s.peek();
        s.push(new LinkedHashMap<>(1));
        map.put("native-android",s.peek());
        map=(Map)s.peek();
        map.put("class","com.nd.hy.android.hightech.HighTechComponent");
        s.pop();
        map=(Map)s.peek();
        // One value, native-android.
        s.push(new ArrayList(1));
        map.put("type",s.peek());
        ArrayList<String> list_type=(ArrayList)s.peek();
        list_type.add("native-android");
        s.pop();
        map=(Map)s.peek();
    }
}
