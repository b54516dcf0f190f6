/*
 * Exercises the common utility classes through assertions on their results: GML type, direction
 * and shape mapping with the error raised for unknown names, text-to-value conversion by type name
 * and the reverse formatting, XML parsing, serialising and encoding, message bundle lookups,
 * logger level checks and error writing, and string and name helpers. Only one test changes shared
 * state, the severity of a logging location, and it resets that severity in a finally block so the
 * other tests see it at WARNING.
 */
package com.sap.visualcomposer.common.utils;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;
import org.w3c.dom.Document;

import com.sap.ds.core.services.search.VCSearchException;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;
import com.sap.visualcomposer.common.bcksrv.cft.system.dataStructures.DataStructure;
import com.sap.visualcomposer.common.bcksrv.util.DataTypesConverter;
import com.sap.visualcomposer.common.bcksrv.util.GmlEnums;
import com.sap.visualcomposer.common.bcksrv.util.ServiceDataToGML;
import com.sap.visualcomposer.common.bcksrv.util.resources.ResourceUtils;
import com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures.Port;
import com.sap.visualcomposer.common.exceptions.KitException;
import com.sap.visualcomposer.common.exceptions.VCCommonServiceException;

/** Jobs J19 and J20: type mapping, value conversion, texts, logging and helpers. */
public class UtilsTest {

	@Test
	public void j19MapsApplicationTypesDirectionsAndStructures() throws Exception {
		ServiceDataToGML gml = ServiceDataToGML.getInstance();
		assertEquals("gml2:Number", gml.appTypeConvertor("int"));
		assertEquals("gml2:DateTime", gml.appTypeConvertor("datetime"));
		assertEquals("gml2:DataInOut", gml.directionTypeConvertor("InOut"));
		// The second argument matters for records: a record flagged true gives a singleton with
		// true and an array with false, while a record flagged false gives a singleton.
		assertEquals("gml2:Array", gml.infoshapeTypeConvertor(new DataStructure("column"), true));
		assertEquals("gml2:Singleton", gml.infoshapeTypeConvertor(new DataStructure("record", true), true));
		assertEquals("gml2:Array", gml.infoshapeTypeConvertor(new DataStructure("record", true), false));
		assertEquals("gml2:Singleton", gml.infoshapeTypeConvertor(new DataStructure("record", false), false));
		assertTrue(gml.isLegalType("gml2:Time"));
		assertFalse(gml.isLegalType("gml2:Struct"));
		assertTrue(gml.isLegalPortType("gml2:DataOut"));
		assertFalse(gml.isLegalPortType("gml2:Block"));
		assertEquals("gml2:ConfigPort", Port.isValidPortType("gml2:ConfigPort"));
		assertNull(Port.isValidPortType("gml2:Block"));
		// Each row fills exactly one slot, so exactly one converter runs per row; fail is reached
		// only if that converter returns instead of throwing.
		for (String[] unknown : new String[][] {{"int32", "", ""}, {"", "output", ""}, {"", "", "table"}}) {
			try {
				if (unknown[0].length() > 0) gml.appTypeConvertor(unknown[0]);
				if (unknown[1].length() > 0) gml.directionTypeConvertor(unknown[1]);
				if (unknown[2].length() > 0) gml.infoshapeTypeConvertor(new DataStructure(unknown[2]), true);
				fail(Arrays.asList(unknown).toString());
			} catch (VCSearchException e) {
				assertTrue(e.getMessage().startsWith("No GML type was found"));
			}
		}
	}

	@Test
	public void j19ConvertsValuesOfEachType() throws Exception {
		DataTypesConverter c = DataTypesConverter.getInstance();
		// Calendar months count from zero, so 2 is the third month and the result is that day at
		// midnight.
		Date day = new GregorianCalendar(2024, 2, 5).getTime();
		// Each row is type name, input text and expected value; the later rows check other
		// spellings, such as "N" for false and dates with two-digit years or other separators, and
		// "xy" shows that char keeps the first character.
		Object[][] values = {{"bigDecimal", "1.50", new BigDecimal("1.50")}, {"boolean", "yes", Boolean.TRUE},
				{"byte", "7", (byte) 7}, {"char", "xy", 'x'}, {"date", "2024-03-05", day}, {"double", "2.5", 2.5},
				{"float", "0.5", 0.5f}, {"int", "42", 42}, {"long", "9000000000", 9000000000L}, {"number", "3", 3},
				{"short", "12", (short) 12}, {"string", "text", "text"}, {"boolean", "N", Boolean.FALSE},
				{"date", "05/03/24", day}, {"date", "05-03-24", day}, {"date", "05-03-2024", day}};
		for (Object[] v : values) {
			// The type name is the assertion message, so a failing row names its type.
			assertEquals(v[0].toString(), v[2], c.getFieldValue((String) v[1], (String) v[0]));
		}
		// A datetime comes back as a Calendar, and dotted input gives the same midnight as the
		// dashed form.
		assertEquals(day, ((Calendar) c.getFieldValue("05.03.2024", "datetime")).getTime());
		assertEquals("14:30", c.getTimeString((Date) c.getFieldValue("14:30", "time")));
		assertEquals("05.03.2024", c.getDateString(day));
		// A datetime parsed from a plain date is formatted with a zero time of day.
		assertEquals("2024-03-05 00:00:00", c.getDateTimeString((Calendar) c.getFieldValue("2024-03-05", "datetime")));
		assertEquals("Y", c.getBooleanString(Boolean.TRUE));
		assertEquals("", c.getIntegerString(null));
		// Both type names are rejected with a KitException that carries the same error code.
		for (String type : new String[] {"enumeration", "blob"}) {
			try {
				c.getFieldValue("1", type);
				fail(type);
			} catch (KitException e) {
				assertEquals("0000000011", e.getErrorCode());
			}
		}
	}

	@Test
	public void timesAndDateTimesAreReadByThePatternThatFitsThemWhole() throws Exception {
		DataTypesConverter c = DataTypesConverter.getInstance();
		// A 12-hour time with PM is read as 14:30 in 24-hour form.
		assertEquals("14:30", c.getTimeString(c.getTime("02:30 PM")));
		// A time alone is placed on the epoch day, and its seconds are kept.
		assertEquals(new GregorianCalendar(1970, 0, 1, 9, 5, 30).getTime(), c.getTime("09:05:30"));
		Calendar written = new GregorianCalendar(2024, 2, 15, 10, 30, 5);
		// Formatting and parsing back gives the same instant to the second.
		assertEquals(written.getTime(), c.getDateTime(c.getDateTimeString(written)).getTime());
	}

	@Test
	public void aNodeIsWrittenWholeWithoutTheDeclaration() {
		String book = "<book id=\"2\">Emma\nby Austen</book>";
		// The element serialises to exactly the input text: no XML declaration is added, and the
		// attribute and newline are kept.
		assertEquals(book, XMLHelper.getStrFromNode(XMLHelper.getXMLDocument(book).getDocumentElement()));
	}

	@Test
	public void j20ReadsTheBundles() {
		assertEquals("Parameters of the function", Messages.getString(Messages.XMLComponentBuilder_MSG_DESCRIPTION,
				Locale.ENGLISH));
		// The argument fills the message placeholder, and a null locale is accepted.
		assertEquals("Attribute a b is not valid", Messages.getString("XMSG_AbstractElement_ERR.2",
				new Object[] {"a b"}, null));
		// An unknown key comes back as the key itself, while the accessor below returns an empty
		// string for one.
		assertEquals("NO_SUCH_KEY", Messages.getString("NO_SUCH_KEY", null));
		// A German request here still returns the English text.
		assertEquals("the referenced element does not exist", new ResourceUtils().getString("REFERENCE_NOT_EXIST",
				Locale.GERMAN));
		assertEquals("Type t is not a valid XML type", VCCommonSrcResourceAccessor.getlocalizedString(
				"XMSG_AbstractElement_ERR.0", new String[] {"t"}));
		assertEquals("This complex structure cannot be discovered",
				VCCommonSrcResourceAccessor.getlocalizedString("YMSG_CANT_DISCOVER_CMPLX_STRCT"));
		assertEquals("", VCCommonSrcResourceAccessor.getlocalizedString("NO_SUCH_KEY"));
		assertEquals("General error", GmlEnums.ERROR_GENERAL_STR);
		assertEquals("Invalid chart axis", GmlEnums.ERROR_INVALID_CHART_AXIS_STR);
	}

	@Test
	public void j20LogsAndHelps() throws Exception {
		// Debug output is off at the default severity; raising the location to DEBUG turns it on.
		assertFalse(Logger.isDBG());
		Location.getLocation("com.sap.vc.freestyle.common").setEffectiveSeverity(Severity.DEBUG);
		try {
			assertTrue(Logger.isDBG());
		} finally {
			Location.getLocation("com.sap.vc.freestyle.common").setEffectiveSeverity(Severity.WARNING);
		}
		String error = VCLogger.INSTANCE().writeError(-1, "failed");
		assertEquals("<ERROR code=\"-1\">failed</ERROR>", error);
		// XML_ERROR is true for the error element and for unparseable text such as "<a>", and
		// false for a well-formed element that is not an error.
		assertTrue(XMLHelper.XML_ERROR(error));
		assertTrue(XMLHelper.XML_ERROR("<a>"));
		assertFalse(XMLHelper.XML_ERROR("<a/>"));
		try {
			// The thrown exception carries the given text, not the cause's message.
			VCLogger.INSTANCE().serviceError(new Exception("x"), -1, "service failed");
			fail();
		} catch (VCCommonServiceException e) {
			assertEquals("service failed", e.getMessage());
		}

		Document doc = XMLHelper.getXMLDocument("<a>\n <b/></a>");
		// The newline and space before b form a text node that is skipped.
		assertEquals("b", XMLHelper.getFirstNotWSSibling(doc.getDocumentElement().getFirstChild()).getNodeName());
		assertTrue(XMLHelper.getStringFromDocument(doc).contains("<b/>"));
		assertEquals("a&lt;b&apos;c", XMLHelper.xmlEncode("a<b'c"));
		assertFalse(XMLHelper.isValidAttribute("a&b"));

		// Quoted and unquoted values are both read.
		assertEquals("x", Utils.jsMapToJavaMap("{a:'x',b:y}").get("a"));
		assertEquals("v2", Utils.getFieldMapFromURLString("k:v;k2:v2").get("k2"));
		assertTrue(Utils.isValidInt("-12"));
		// Fractions, values beyond the int range and trailing letters are all rejected.
		for (String notInt : new String[] {"1.5", "99999999999", "12abc"}) {
			assertFalse(notInt, Utils.isValidInt(notInt));
		}
		assertEquals("a-b-c", Utils.stringReplaceAll("a b c", " ", "-"));
		assertEquals(Boolean.TRUE, Utils.getBoolean("Yes"));
		// "1 total<br>" loses its markup, its space becomes an underscore and its leading digit
		// gets an F, giving "F1_total"; that name is already taken, so 0 is appended.
		assertEquals("F1_total0", Utils.getVCFieldName("1 total<br>", Arrays.asList("F1_total")));
		// Surrounding spaces are trimmed, and a null list of taken names is accepted.
		assertEquals("name", Utils.getVCFieldName("  name ", null));

		// The conversion is applied twice and must still end in a single fetcher path around the
		// URN.
		assertEquals("/VC/servlet/Fetcher?urn=a:b", GML.urlFromStoryboardURN(GML.urlFromStoryboardURN("a:b")));
		// A leading digit gets an underscore prefix, and the space becomes an underscore.
		assertEquals("_1st_name", GML.getValidIdentifierName("1st name"));
	}
}
