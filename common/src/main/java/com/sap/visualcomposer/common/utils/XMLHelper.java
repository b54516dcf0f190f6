/*
 * Parses XML from strings, files and byte streams into DOM documents, writes documents and nodes
 * back to text or bytes, and escapes or checks XML-special characters. Each parse method first
 * gets a new DocumentBuilder from a factory that is namespace aware, drops comments and does not
 * load external entities or DTDs. Parse and transformation failures are logged through the
 * VCLogger singleton and turned into a null result rather than an exception, so callers must check
 * for null. XML_ERROR builds on the string parser and treats both unparsable text and a root
 * element named ERROR as an error reply.
 */
package com.sap.visualcomposer.common.utils;

import com.sap.visualcomposer.common.exceptions.VCCommonServiceException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XMLHelper {

  /**
   * internal 2 dim array for containing the XML-unsafe characters replacement
   */
  private static final String[] ATTRIBUTES_CHARS = {"&",
                                                    "&amp;",
                                                    "<",
                                                    "&lt;",
                                                    ">",
                                                    "&gt;",
                                                    "'",
                                                    "&apos;",
                                                    "\"",
                                                    "&quot;"
      };

  /**
   * Create the document builder factory used for parsing
   */
  private static DocumentBuilderFactory getDocumentBuilderFactory(){
    // Create an instance of factory
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    factory.setIgnoringElementContentWhitespace(true);
    factory.setIgnoringComments(true);
    // Do not resolve external entities or load external DTDs
    try {
      // These calls share one try block, so if one feature is rejected the ones after it are not
      // set and the factory is still returned with the settings made so far.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    } catch (ParserConfigurationException e) {
      // feature not supported by this parser implementation
    }
    factory.setXIncludeAware(false);
    return factory;
  }

  /**
   * Returns null when the factory cannot build a parser; the failure is logged with
   * DEFAULT_ERROR_TYPE, and the XML error string that writeError returns is discarded here.
   */
  private static DocumentBuilder getDocumentBuilder() {
    DocumentBuilderFactory factory = getDocumentBuilderFactory();
    DocumentBuilder builder = null;
    try {
      builder = factory.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      VCLogger.INSTANCE().writeError(e,  VCLogger.DEFAULT_ERROR_TYPE, "Server Error: XMLHelper.getDocumentBuilder fails");
    }
    return builder;
  }

  /**
   * Get XML document from reading string
   */
  public static Document getXMLDocument(String data) {
    // A new builder is made on every call, so concurrent calls never share a parser instance.
    DocumentBuilder builder = getDocumentBuilder();
    if(builder == null) {
      return null;
    }
    Document document;

    // Create input source
    Reader in = new StringReader(data);
    InputSource is = new InputSource(in);
    is.setEncoding("UTF-8");
    // Parse document to get it parsed
    try {
      // On a parse failure the method logs and returns null before reaching the close below.
      document = builder.parse(is);
    }
    catch (Exception e) {
      VCLogger.INSTANCE().writeError(e,  VCLogger.DEFAULT_ERROR_TYPE, "VisualComposer Server: XMLHelper.getXMLDocument(String)-parse of string to xml failed");
      return null;
    }

    // close stream
    try {
      in.close();
    } catch (IOException e) {
      VCLogger.INSTANCE().writeError(e, VCLogger.DEFAULT_ERROR_TYPE, "VisualComposer Server: XMLHelper.getXMLDocument(String) closing stream failed");
    }

    return document;
  }

  /**
   * Get XML document from reading file
   */
  public static Document getXMLDocument(File file) {
    DocumentBuilder builder = getDocumentBuilder();
    if(builder == null) {
      return null;
    }
    Document document = null;

    // Create input source: the parser reads the bytes, so the encoding set below is used
    InputStream in;
    try {
      in = new FileInputStream(file);
    }
    catch (FileNotFoundException e) {
      // Only the file name, not its full path, goes into the log message.
      VCLogger.INSTANCE().writeError(e, VCLogger.DEFAULT_ERROR_TYPE, "VisualComposer Server: " + file.getName() + " was not found");
      return null;
    }

    InputSource is = new InputSource(in);
    is.setEncoding("UTF-8");
    // Parse document to get it parsed
    try {
      document = builder.parse(is);
    }
    catch (Exception e) {
      VCLogger.INSTANCE().writeError(e, VCLogger.DEFAULT_ERROR_TYPE, "VisualComposer Server: XMLHelper.getXMLDocument(file) - parse of " + file.getName() + " failed");
      return null;
    }
    finally {
      // close stream, also when the parse failed
      try {
        // The finally block runs before either return, so the file handle is released whether
        // parsing succeeded or not.
        in.close();
      } catch (IOException e) {
        VCLogger.INSTANCE().writeError(e, VCLogger.DEFAULT_ERROR_TYPE, "VisualComposer Server: XMLHelper.getXMLDocument(file)-  closing stream failed");
      }
    }

    return document;
  }


  /**
   * Modify xml symbols to xml entities
   */
  public static String xmlEncode(String toXML) {
    // "&" must be replaced first. Otherwise the "&" in the later "&lt;" and the other entities
    // would be escaped again, turning "<" into "&amp;lt;". Example: a<b'c becomes a&lt;b&apos;c. A
    // null argument throws NullPointerException.
    return
      toXML.replaceAll("\\&",
                       "&amp;").replaceAll("\\<",
                                           "&lt;").replaceAll("\\>",
                                                              "&gt;").replaceAll("\\'",
                                                                                 "&apos;").replaceAll("\\\"",
                                                                                                      "&quot;");
  } // end xmlEncode()

  /**
   * Get first not whitespace node sibling
   */
  public static Node getFirstNotWSSibling(Node inode) {
    // Starts at inode itself, not at its next sibling, and walks forward past text nodes whose
    // value is empty after trimming. It stops at the first non-text node, such as an element,
    // comment or CDATA section, or at non-blank text. Example: for siblings "\n  ", "\t", then a
    // element, it returns the element; if every remaining sibling is blank text, or inode is null,
    // it returns null.
    Node node = inode;
    while (node != null) {
      if (node.getNodeType() == org.w3c.dom.Node.TEXT_NODE) {
        if (!"".equals(node.getNodeValue().trim())) {
          break;
        }

      } else {
        break;
      }
      node = node.getNextSibling();
    }

    return node;
  }

  /**
   * Transfer the dom document abjects to a stream(String) format
   */
  public static String getStringFromDocument(Document doc) {
    try {
      DOMSource domSource = new DOMSource(doc);
      ByteArrayOutputStream writer = new ByteArrayOutputStream();
      StreamResult result = new StreamResult(writer);
      TransformerFactory tf = TransformerFactory.newInstance();
      Transformer transformer = tf.newTransformer();
      transformer.transform(domSource, result);
      // The transformer writes bytes, which are decoded here as UTF-8 to build the returned text,
      // XML declaration included.
      return new String(writer.toByteArray(), "UTF-8");
    } catch (TransformerException ex) {
      VCLogger.INSTANCE().writeError(ex, VCLogger.DEFAULT_ERROR_TYPE, "VisualComposer Server: XMLHelper.getStringFromDocument - transformation failed");
      return null;
    } catch (Exception e) {
      // Any other failure, such as a runtime error from the transformer, returns null without
      // being logged.
      return null;
    }
  }

  public static byte[] getBytesFromDocument(Document doc) {
    try {
      DOMSource domSource = new DOMSource(doc);
      ByteArrayOutputStream writer = new ByteArrayOutputStream();
      StreamResult result = new StreamResult(writer);

      TransformerFactory tf = TransformerFactory.newInstance();
      Transformer transformer = tf.newTransformer();
      transformer.transform(domSource, result);

      // Unlike getStringFromDocument, the raw serialized bytes are returned without decoding them.
      return writer.toByteArray();
    } catch (TransformerException ex) {
      VCLogger.INSTANCE().writeError(ex, VCLogger.DEFAULT_ERROR_TYPE, "VisualComposer Server: XMLHelper.getStringFromDocument - transformation failed");
      return null;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Test the given string for containing any of the XML-unsafe chars
   */
  public static boolean isValidAttribute(String input) {
    // ATTRIBUTES_CHARS alternates each special character with its entity, so the loop also
    // searches for the entities. As each entity contains "&", those checks cannot fail where the
    // "&" check passed. Example: "x>y" fails at index 4, "a&b" at index 0, null returns false and
    // the empty string returns true.
    int length = XMLHelper.ATTRIBUTES_CHARS.length;

    if (input == null) {
      return false;
    }

    for (int i = 0; i < length; i++) {
      if (input.indexOf(XMLHelper.ATTRIBUTES_CHARS[i]) > -1) {
        return false;
      }
    }

    return true;
  } // end isValidAttribute()

  /**
   * Get string representation of the node object
   */
  public static String getStrFromNode(Node node) {
    try {
      // Unlike the document methods, this writes to a StringWriter, so the output stays characters
      // and needs no decoding.
      DOMSource domSource = new DOMSource(node);
      StringWriter writer = new StringWriter();
      StreamResult result = new StreamResult(writer);
      TransformerFactory tf = TransformerFactory.newInstance();
      Transformer transformer = tf.newTransformer();
      //-- no XML header
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      transformer.transform(domSource, result);
      return writer.toString();
    } catch (TransformerException ex) {
      VCLogger.INSTANCE().writeError(ex, VCLogger.DEFAULT_ERROR_TYPE, "VisualComposer Server: XMLHelper.getStrFromNode - transformation failed");
      // Only TransformerException is caught here; other runtime failures reach the caller.
      return null;
    }
  }


   /**
    * Get XML document from reading stream
    * @param inputStreamFileContent inputStreamFileContent file content as inputStream
    */
   public static Document getXMLDocument(ByteArrayInputStream inputStreamFileContent) {
     // Same null-on-failure contract as the other getXMLDocument overloads; the stream is left
     // open for the caller to close.
     DocumentBuilder builder = getDocumentBuilder();
     if(builder == null) {
       return null;
     }
     Document document = null;

     // Parse document to get it parsed
     try {
       document = builder.parse(inputStreamFileContent,"UTF-8");
     }
     catch (Exception e) {
       VCLogger.INSTANCE().writeError(e, VCLogger.DEFAULT_ERROR_TYPE, "VisualComposer Server: parse of input stream to xml failed");
       return null;
     }
     return document;
   }

	  /**
	   * Returns true when the text cannot be parsed into a document, including when no builder
	   * could be made, or when the root element is named ERROR in any letter case. This matches
	   * the "<ERROR code=...>" strings that VCLogger.writeError returns.
	   */
	  public static boolean XML_ERROR(String data) {
		  Document document = getXMLDocument(data);

		  if (document == null) {
			  return true;
		  }

		  try {
			  // The name is upper-cased with Locale.ENGLISH so that locale-specific case rules
			  // cannot alter the comparison. getNodeName includes any namespace prefix, so a root
			  // named "v:error" does not match while "error" and "Error" do.
			  if (document.getDocumentElement()
				  .getNodeName()
				  .toUpperCase(Locale.ENGLISH)
				  .equals("ERROR")) {
				  return true;
			  } else {
				  return false;
			  }
		  } catch (Exception e) {
			  VCCommonServiceException vce = new VCCommonServiceException(e.getMessage() + " Error in  XML_ERROR . data is"
				  + data);
			  // Any failure while reading the root element is also reported as an error.
			  return true;
		  }
	  } // end XML_ERROR(String)
}
