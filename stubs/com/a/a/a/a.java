/*
 * Stand-in for the outside XML path matcher, which no registry serves. An element names a path of
 * "/"-separated element names from the document root, each optionally preceded by
 * "[namespace-uri]", and for ATTRIBUTE the attribute names, written the same way. parse() runs a
 * namespace-aware SAX parse and calls a(index, text, target) of every element whose path matches,
 * as its kind (c) says, in the order of the list.
 */
package com.a.a.a;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public abstract class a {
    final c kind;
    final String path;
    final String[] names;

    public a(c kind, String path, String... names) {
        this.kind = kind;
        this.path = path;
        this.names = names;
    }

    public abstract void a(int index, String text, Object target);

    public static void parse(InputStream in, final List<? extends a> elements, final Object target) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(in, new DefaultHandler() {
            private final ArrayList<String> paths = new ArrayList<String>();
            private final ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                String parent = paths.isEmpty() ? "" : paths.get(paths.size() - 1);
                String path = parent + "/" + name(uri, localName);
                paths.add(path);
                texts.add(new StringBuilder());
                for (a element : elements) {
                    if (!element.path.equals(path)) {
                        continue;
                    }
                    if (element.kind == c.START) {
                        element.a(0, null, target);
                    } else if (element.kind == c.ATTRIBUTE) {
                        for (int i = 0; i < element.names.length; i++) {
                            String value = attribute(attributes, element.names[i]);
                            if (value != null) {
                                element.a(i, value, target);
                            }
                        }
                    }
                }
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                if (!texts.isEmpty()) {
                    texts.get(texts.size() - 1).append(ch, start, length);
                }
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                String path = paths.remove(paths.size() - 1);
                String text = texts.remove(texts.size() - 1).toString().trim();
                for (a element : elements) {
                    if (element.path.equals(path)) {
                        if (element.kind == c.TEXT) {
                            element.a(0, text, target);
                        } else if (element.kind == c.END) {
                            element.a(0, null, target);
                        }
                    }
                }
            }
        });
    }

    private static String name(String uri, String localName) {
        return uri == null || uri.length() == 0 ? localName : "[" + uri + "]" + localName;
    }

    private static String attribute(Attributes attributes, String name) {
        if (name.startsWith("[")) {
            int end = name.indexOf(']');
            return attributes.getValue(name.substring(1, end), name.substring(end + 1));
        }
        return attributes.getValue("", name);
    }
}
