package com.sap.visualcomposer.common;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.sapportals.connector.connection.IConnection;
import com.sapportals.connector.metadata.functions.FunctionNotFoundException;
import com.sapportals.connector.metadata.functions.IFunction;
import com.sapportals.connector.metadata.functions.IFunctionsMetaData;
import com.sapportals.connector.metadata.functions.IParameter;
import com.sapportals.connector.metadata.primitives.*;
import com.sapportals.connector.metadata.structures.*;

/**
 * The back end that the tests play: connector objects whose methods answer from name/value pairs
 * (an Answer is asked with the call's arguments, a Throwable is thrown).
 */
public class Backend {

	public interface Answer {
		Object on(Object[] args) throws Exception;
	}

	public static <T> T of(Class<T> type, Object... pairs) {
		return type.cast(of(new Class[] {type}, pairs));
	}

	public static Object of(Class[] types, Object... pairs) {
		final Map<String, Object> answers = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			answers.put((String) pairs[i], pairs[i + 1]);
		}
		return Proxy.newProxyInstance(Backend.class.getClassLoader(), types, (proxy, m, args) -> {
			if (m.getDeclaringClass() == Object.class) {
				return m.getName().equals("equals") ? proxy == args[0]
						: m.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : answers.toString();
			}
			Object v = answers.get(m.getName());
			if (v instanceof Answer) return ((Answer) v).on(args);
			if (v instanceof Throwable) throw (Throwable) v;
			return v == null && m.getReturnType().isPrimitive() ? Array.get(Array.newInstance(m.getReturnType(), 1), 0) : v;
		});
	}

	// structures: 1 field, 2 record set, 3 record, 4 column; isOptional 1 = required
	public static IStructure field(IPrimitive type) {
		return (IStructure) of(new Class[] {IExtendedFieldStructure.class, IStructureValue.class},
				"retrieveStructureTypeCode", 1, "getType", type, "isOptional", 1, "getReferenceType", "REF",
				"getDomainType", "DOM", "getComponentType", "COMP");
	}

	public static IPrimitive prim(Class<? extends IPrimitive> type, int code, Object min, Object max) {
		return of(type, "retrievePrimitiveTypeCode", code, "getMinValue", min, "getMaxValue", max,
				"getMinLength", min, "getMaxLength", max, "isCaseSensitive", true);
	}

	public static IStructure string() {
		return field(prim(IString.class, 10, 1, 10));
	}

	/** A record (3) or record set (2) of name/structure pairs; optional unless required. */
	public static IStructure record(int code, boolean required, Object... fields) {
		final List names = new ArrayList(), types = new ArrayList();
		for (int i = 0; i < fields.length; i += 2) {
			names.add(fields[i]);
			types.add(fields[i + 1]);
		}
		return (IStructure) of(new Class[] {IRecordSetStructure.class, IStructureValue.class},
				"retrieveStructureTypeCode", code, "isOptional", required ? 1 : 0, "retrieveNumberOfFields",
				names.size(), "getFields", types, "getFieldName", (Answer) a -> names.get((Integer) a[0]),
				"getFieldType", (Answer) a -> types.get((Integer) a[0]));
	}

	public static IStructure column(IStructure element) {
		return of(IArrayStructure.class, "retrieveStructureTypeCode", 4, "getType", element);
	}

	/** direction 1 in, 2 out, 3 in/out */
	public static IParameter param(String name, int direction, IStructure structure) {
		return of(IParameter.class, "getName", name, "getUniqueName", name, "getDescription", "Text <" + name + ">",
				"getDefaultValue", "'" + name + "'", "getOwner", 1, "isOptional", 1, "getDirection", direction,
				"getStructure", structure);
	}

	public static IFunction function(String name, final IParameter... parameters) {
		return of(IFunction.class, "getName", name, "getUniqueName", "U_" + name, "getNamespace", "urn:ns",
				"getParameters", (Answer) a -> {
					if (a == null) return Arrays.asList(parameters);
					List list = new ArrayList();
					for (IParameter p : parameters) {
						if (p.getDirection() == (Integer) a[0]) list.add(p);
					}
					return list;
				});
	}

	/** The customer function: primitives in, a record and a nested record set out, a column in/out. */
	public static IFunction customerFunction() {
		return function("GET_CUSTOMER",
				param("CUSTNO", 1, field(prim(IInt.class, 5, -5, 5))),
				param("FROM", 1, field(prim(IDate.class, 11, new GregorianCalendar(1970, 0, 1).getTime(),
						new GregorianCalendar(2099, 11, 31).getTime()))),
				param("RETURN", 2, record(3, true, "TYPE", string(), "MESSAGE", string())),
				param("CUSTOMERS", 2, record(2, true, "NAME", string(), "ADDRESS", record(3, true, "CITY", string()))),
				param("IDS", 3, column(field(prim(ILong.class, 6, 0L, 99L)))));
	}

	/** A connection whose functions metadata finds functions by name and group patterns ("*" any). */
	public static IConnection connection(final Map<String, List<IFunction>> groups, final int[] closed) {
		IFunctionsMetaData metadata = of(IFunctionsMetaData.class,
				"getGroupNames", (Answer) a -> select(groups.keySet(), (String) a[0]),
				"getFunctions", (Answer) a -> {
					Set found = new LinkedHashSet();
					for (Object group : select(groups.keySet(), (String) a[1])) {
						for (IFunction f : groups.get(group)) {
							if (f.getName().matches(((String) a[0]).replace("*", ".*"))) found.add(f);
						}
					}
					return found;
				},
				"getFunction", (Answer) a -> {
					for (List<IFunction> fs : groups.values()) {
						for (IFunction f : fs) {
							if (f.getUniqueName().equals(a[0])) return f;
						}
					}
					throw new FunctionNotFoundException((String) a[0]);
				});
		return of(IConnection.class, "getFunctionsMetaData", metadata, "close", (Answer) a -> closed[0]++);
	}

	private static Set select(Set names, String pattern) {
		Set found = new LinkedHashSet();
		for (Object name : names) {
			if (((String) name).matches(pattern.replace("*", ".*"))) found.add(name);
		}
		return found;
	}
}
