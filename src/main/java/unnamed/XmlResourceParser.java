package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses an XML document and binds it to the public fields of an object.
 * <p>
 * The root element stands for the target object; its name is not checked. A child element fills
 * the public field of the same name (case-sensitive) of the object's class or of one of its
 * superclasses, static or not:
 * <ul>
 * <li>a field of type String, boolean, byte, short, int, long, float, double, char or Object takes
 *     the element's text;</li>
 * <li>an array field takes one entry per repeated element, in document order; an entry of a
 *     non-simple component type is a new instance of that type, bound from the element in turn
 *     (this builds e.g. {@link ResourceInfo#composite} and {@link CompositeData#image});</li>
 * <li>a field of another class takes a new instance of that class, bound from the element.</li>
 * </ul>
 * An attribute fills the simple field whose name is the attribute prefix followed by the
 * attribute's name. Elements and attributes without a matching field, and final fields, are left
 * alone.
 */
public class XmlResourceParser {

    public static void parse(XmlInputSource source, Object target, String attrPrefix) throws XmlException, IOException {
        // With a null prefix, attributes match fields by their bare names.
        Binder binder = new Binder(target, attrPrefix == null ? "" : attrPrefix);
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.setValidating(false);
            // Secure processing asks the parser for the JAXP limits on entity expansion.
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            SAXParser parser = factory.newSAXParser();
            try {
                // External entities and DTDs are not fetched, so a document cannot pull in other
                // files or URLs.
                parser.getXMLReader().setFeature("http://xml.org/sax/features/external-general-entities", false);
                parser.getXMLReader().setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                parser.getXMLReader().setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (SAXException e) {
                // the parser does not know the feature; it will not be asked for a DTD anyway
            }
            // The decoded reader is passed instead of the bytes, so the encoding detected by
            // XmlInputReader is the one the parser reads with.
            parser.parse(new InputSource(source.getReader()), binder);
        } catch (ParserConfigurationException e) {
            throw new XmlException("No XML parser available: " + e.getMessage());
        } catch (SAXParseException e) {
            throw new XmlException(e.getMessage() + " (line " + e.getLineNumber() + ", column " + e.getColumnNumber() + ")");
        } catch (SAXException e) {
            // Errors raised in the handler travel wrapped in a SAXException and are unwrapped
            // here, so callers see the XmlException or IOException itself.
            Exception inner = e.getException();
            if (inner instanceof IOException) {
                throw (IOException) inner;
            }
            if (inner instanceof XmlException) {
                throw (XmlException) inner;
            }
            throw new XmlException(e.getMessage());
        } finally {
            // The source is closed on every outcome, success included.
            source.close();
        }
    }

    /** One open element. */
    private static class Frame {
        /**
         * Every startElement pushes exactly one frame and every endElement pops one. SKIP frames
         * keep this balance for elements that bind nothing.
         */
        static final int OBJECT = 0;
        static final int VALUE = 1;
        static final int SKIP = 2;

        int kind;
        /** The object an OBJECT frame binds. */
        Object object;
        /** The field of the parent this element fills, null for the root. */
        Field field;
        /** Text of a VALUE frame. */
        StringBuffer text;
        /** Entries of the array fields of an OBJECT frame: Field -> ArrayList. */
        HashMap arrays;

        Frame(int kind, Object object, Field field) {
            this.kind = kind;
            this.object = object;
            this.field = field;
            if (kind == VALUE) {
                text = new StringBuffer();
            }
        }

        void addEntry(Field arrayField, Object entry) {
            if (arrays == null) {
                arrays = new HashMap();
            }
            ArrayList list = (ArrayList) arrays.get(arrayField);
            if (list == null) {
                list = new ArrayList();
                arrays.put(arrayField, list);
            }
            list.add(entry);
        }
    }

    private static class Binder extends DefaultHandler {
        private final Object target;
        private final String attrPrefix;
        private final ArrayList stack = new ArrayList();

        Binder(Object target, String attrPrefix) {
            this.target = target;
            this.attrPrefix = attrPrefix;
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            // The root element's name is not checked; its attributes go straight to the target.
            if (stack.isEmpty()) {
                bindAttributes(target, attributes);
                stack.add(new Frame(Frame.OBJECT, target, null));
                return;
            }
            Frame parent = (Frame) stack.get(stack.size() - 1);
            // Elements inside a text value or a skipped element are ignored, with all their
            // descendants.
            if (parent.kind != Frame.OBJECT) {
                stack.add(new Frame(Frame.SKIP, null, null));
                return;
            }
            Field field = findField(parent.object.getClass(), qName);
            if (field == null) {
                Logger.logWithLevel("XmlResourceParser: no field for element <" + qName + ">", Logger.LEVEL_WARN);
                stack.add(new Frame(Frame.SKIP, null, null));
                return;
            }
            Class type = field.getType();
            // For an array field, the component type decides between text and a nested object.
            if (type.isArray()) {
                type = type.getComponentType();
            }
            if (isSimple(type)) {
                stack.add(new Frame(Frame.VALUE, null, field));
                return;
            }
            Object child = newInstance(type);
            // Interfaces, abstract types and java.* types are not created, so their elements are
            // skipped.
            if (child == null) {
                stack.add(new Frame(Frame.SKIP, null, null));
                return;
            }
            // Attributes are bound before the child elements, so an element for the same field
            // later overwrites the attribute's value.
            bindAttributes(child, attributes);
            stack.add(new Frame(Frame.OBJECT, child, field));
        }

        public void characters(char[] ch, int start, int length) {
            Frame top = (Frame) stack.get(stack.size() - 1);
            // Text may arrive in several calls, so it is appended. Text directly inside an OBJECT
            // element, such as the white space between children, is dropped.
            if (top.kind == Frame.VALUE) {
                top.text.append(ch, start, length);
            }
        }

        public void endElement(String uri, String localName, String qName) throws SAXException {
            Frame frame = (Frame) stack.remove(stack.size() - 1);
            if (frame.kind == Frame.SKIP) {
                return;
            }
            if (frame.kind == Frame.OBJECT) {
                // Arrays are built only when the owning element closes, after all repeated entries
                // are in. Each one replaces the field's previous array.
                storeArrays(frame);
            }
            if (frame.field == null) {
                return; // the root
            }
            Frame parent = (Frame) stack.get(stack.size() - 1);
            Object value = frame.object;
            Class type = frame.field.getType();
            boolean isArray = type.isArray();
            if (frame.kind == Frame.VALUE) {
                // Text is trimmed first, so <count> 12 </count> gives 12.
                value = convert(frame.text.toString().trim(), isArray ? type.getComponentType() : type, frame.field);
            }
            if (isArray) {
                // Array entries go to the parent frame and reach the field only when the parent
                // closes.
                parent.addEntry(frame.field, value);
            } else {
                setField(parent.object, frame.field, value);
            }
        }

        /** Sets each array field of the frame's object from the entries collected for it. */
        private void storeArrays(Frame frame) throws SAXException {
            if (frame.arrays == null) {
                return;
            }
            Iterator fields = frame.arrays.keySet().iterator();
            while (fields.hasNext()) {
                Field field = (Field) fields.next();
                ArrayList entries = (ArrayList) frame.arrays.get(field);
                // HashMap order does not matter across fields; within one field, the ArrayList
                // keeps document order.
                Object array = Array.newInstance(field.getType().getComponentType(), entries.size());
                for (int i = 0; i < entries.size(); i++) {
                    // Array.set unwraps the wrappers into a primitive array, for example Integer
                    // into int[].
                    Array.set(array, i, entries.get(i));
                }
                setField(frame.object, field, array);
            }
        }

        private void bindAttributes(Object object, Attributes attributes) throws SAXException {
            for (int i = 0; i < attributes.getLength(); i++) {
                Field field = findField(object.getClass(), attrPrefix + attributes.getQName(i));
                // Array fields are not simple, so an attribute never fills one.
                if (field != null && isSimple(field.getType())) {
                    setField(object, field, convert(attributes.getValue(i).trim(), field.getType(), field));
                }
            }
        }
    }

    /** Returns the public, non-final field of that name of the class or a superclass, or null. */
    private static Field findField(Class type, String name) {
        try {
            // getField finds only public fields, inherited and static ones included. A non-public
            // field is treated as absent.
            Field field = type.getField(name);
            if (Modifier.isFinal(field.getModifiers())) {
                return null;
            }
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        }
    }

    private static boolean isSimple(Class type) {
        // Object counts as simple and receives the text as a String.
        return type.isPrimitive() || type == String.class || type == Object.class || type == Boolean.class
                || type == Integer.class || type == Long.class || type == Byte.class || type == Short.class
                || type == Float.class || type == Double.class || type == Character.class;
    }

    private static Object newInstance(Class type) throws SAXException {
        // Excluding java.* means a field such as a collection is never created from an element.
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers()) || type.getName().startsWith("java.")) {
            return null;
        }
        try {
            // The type needs an accessible constructor without arguments.
            return type.newInstance();
        } catch (InstantiationException e) {
            throw new SAXException(new XmlException("Cannot create a " + type.getName() + ": " + e.getMessage()));
        } catch (IllegalAccessException e) {
            throw new SAXException(new XmlException("Cannot create a " + type.getName() + ": " + e.getMessage()));
        }
    }

    private static void setField(Object object, Field field, Object value) throws SAXException {
        try {
            // For a static field, Field.set ignores the object.
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new SAXException(new XmlException("Cannot set " + field.getName() + ": " + e.getMessage()));
        } catch (IllegalArgumentException e) {
            throw new SAXException(new XmlException("Cannot set " + field.getName() + ": " + e.getMessage()));
        }
    }

    /** Converts the text to the type of the field (or of its array entries). */
    private static Object convert(String text, Class type, Field field) throws SAXException {
        try {
            if (type == String.class || type == Object.class) {
                return text;
            }
            if (type == boolean.class || type == Boolean.class) {
                // "true" or "yes" in any case, or exactly "1", give true. Anything else, including
                // empty text, gives false and never an error.
                return Boolean.valueOf("true".equalsIgnoreCase(text) || "yes".equalsIgnoreCase(text) || "1".equals(text));
            }
            if (type == int.class || type == Integer.class) {
                // The long is cast down to the type's low bits, so 0xFFFFFFFF gives -1 as an int,
                // and 300 gives 44 as a byte.
                return new Integer((int) parseWhole(text));
            }
            if (type == long.class || type == Long.class) {
                return new Long(parseWhole(text));
            }
            if (type == byte.class || type == Byte.class) {
                return new Byte((byte) parseWhole(text));
            }
            if (type == short.class || type == Short.class) {
                return new Short((short) parseWhole(text));
            }
            if (type == float.class || type == Float.class) {
                return new Float(Float.parseFloat(text));
            }
            if (type == double.class || type == Double.class) {
                return new Double(Double.parseDouble(text));
            }
            if (type == char.class || type == Character.class) {
                // Only the first character is kept; the rest of the text is ignored.
                if (text.length() == 0) {
                    throw new NumberFormatException("empty");
                }
                return new Character(text.charAt(0));
            }
        } catch (NumberFormatException e) {
            throw new SAXException(new XmlException("Bad value \"" + text + "\" for " + field.getName()));
        }
        throw new SAXException(new XmlException("Unsupported type " + type.getName() + " of " + field.getName()));
    }

    /** Parses a decimal number, or a hexadecimal one written 0x.. or #.. . */
    private static long parseWhole(String text) {
        // The "#" form serves colour-like values: "#ff8000" gives 16744448. A sign before the
        // prefix is refused.
        if (text.startsWith("0x") || text.startsWith("0X")) {
            return Long.parseLong(text.substring(2), 16);
        }
        if (text.startsWith("#")) {
            return Long.parseLong(text.substring(1), 16);
        }
        return Long.parseLong(text);
    }
}
