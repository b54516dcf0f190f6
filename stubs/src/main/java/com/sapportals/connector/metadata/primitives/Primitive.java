/*
 * Stand-in for the primitive types of a back-end system behind the connector framework: IPrimitive
 * and, for the types with limits, IByte, IShort, IInt, ILong, IFloat, IDouble, IString, IDate and
 * ITime. SystemFile makes them from a system file.
 */
package com.sapportals.connector.metadata.primitives;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Primitive implements IPrimitive {

	private final int code;

	private Primitive(int code) {
		this.code = code;
	}

	public int retrievePrimitiveTypeCode() {
		return code;
	}

	/**
	 * The type of the code (see IPrimitive) with its limits: numbers, string lengths, dates as
	 * yyyy-MM-dd and times as HH:mm. An empty limit is the widest the type allows, for dates and
	 * times none (null).
	 */
	public static IPrimitive of(int code, String min, String max, boolean caseSensitive) throws ParseException {
		switch (code) {
		case 2:
			return new ByteType(min, max);
		case 4:
			return new ShortType(min, max);
		case 5:
		case 9:
			return new IntType(code, min, max);
		case 6:
			return new LongType(min, max);
		case 7:
			return new FloatType(min, max);
		case 8:
			return new DoubleType(min, max);
		case 10:
			return new StringType(min, max, caseSensitive);
		case 11:
			return new DateType(code, min, max, "yyyy-MM-dd");
		case 14:
			return new DateType(code, min, max, "HH:mm");
		default:
			return new Primitive(code);
		}
	}

	private static class ByteType extends Primitive implements IByte {
		private final byte min, max;

		ByteType(String min, String max) {
			super(2);
			this.min = min.length() == 0 ? Byte.MIN_VALUE : Byte.parseByte(min);
			this.max = max.length() == 0 ? Byte.MAX_VALUE : Byte.parseByte(max);
		}

		public byte getMinValue() {
			return min;
		}

		public byte getMaxValue() {
			return max;
		}
	}

	private static class ShortType extends Primitive implements IShort {
		private final short min, max;

		ShortType(String min, String max) {
			super(4);
			this.min = min.length() == 0 ? Short.MIN_VALUE : Short.parseShort(min);
			this.max = max.length() == 0 ? Short.MAX_VALUE : Short.parseShort(max);
		}

		public short getMinValue() {
			return min;
		}

		public short getMaxValue() {
			return max;
		}
	}

	/** int (5) and number (9). */
	private static class IntType extends Primitive implements IInt {
		private final int min, max;

		IntType(int code, String min, String max) {
			super(code);
			this.min = min.length() == 0 ? Integer.MIN_VALUE : Integer.parseInt(min);
			this.max = max.length() == 0 ? Integer.MAX_VALUE : Integer.parseInt(max);
		}

		public int getMinValue() {
			return min;
		}

		public int getMaxValue() {
			return max;
		}
	}

	private static class LongType extends Primitive implements ILong {
		private final long min, max;

		LongType(String min, String max) {
			super(6);
			this.min = min.length() == 0 ? Long.MIN_VALUE : Long.parseLong(min);
			this.max = max.length() == 0 ? Long.MAX_VALUE : Long.parseLong(max);
		}

		public long getMinValue() {
			return min;
		}

		public long getMaxValue() {
			return max;
		}
	}

	private static class FloatType extends Primitive implements IFloat {
		private final float min, max;

		FloatType(String min, String max) {
			super(7);
			this.min = min.length() == 0 ? -Float.MAX_VALUE : Float.parseFloat(min);
			this.max = max.length() == 0 ? Float.MAX_VALUE : Float.parseFloat(max);
		}

		public float getMinValue() {
			return min;
		}

		public float getMaxValue() {
			return max;
		}
	}

	private static class DoubleType extends Primitive implements IDouble {
		private final double min, max;

		DoubleType(String min, String max) {
			super(8);
			this.min = min.length() == 0 ? -Double.MAX_VALUE : Double.parseDouble(min);
			this.max = max.length() == 0 ? Double.MAX_VALUE : Double.parseDouble(max);
		}

		public double getMinValue() {
			return min;
		}

		public double getMaxValue() {
			return max;
		}
	}

	/** Lengths from 0 to Integer.MAX_VALUE. */
	private static class StringType extends Primitive implements IString {
		private final int min, max;
		private final boolean caseSensitive;

		StringType(String min, String max, boolean caseSensitive) {
			super(10);
			this.min = min.length() == 0 ? 0 : Integer.parseInt(min);
			this.max = max.length() == 0 ? Integer.MAX_VALUE : Integer.parseInt(max);
			this.caseSensitive = caseSensitive;
		}

		public int getMinLength() {
			return min;
		}

		public int getMaxLength() {
			return max;
		}

		public boolean isCaseSensitive() {
			return caseSensitive;
		}
	}

	/** date (11) and time (14), in the pattern given. */
	private static class DateType extends Primitive implements IDate, ITime {
		private final Date min, max;

		DateType(int code, String min, String max, String pattern) throws ParseException {
			super(code);
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			this.min = min.length() == 0 ? null : format.parse(min);
			this.max = max.length() == 0 ? null : format.parse(max);
		}

		public Date getMinValue() {
			return min;
		}

		public Date getMaxValue() {
			return max;
		}
	}
}
