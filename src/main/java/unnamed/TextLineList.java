/*
 * Stores strings in an ArrayList in insertion order, changing each '\n' to '\r' as it is added,
 * and returns them by index or tests whether all of them together are blank.
 */
package unnamed;

import java.util.ArrayList;

public class TextLineList {
    ArrayList lines;

    public TextLineList() {
        lines = new ArrayList();
    }

    /**
     * Only line feeds change; an existing '\r' stays, so "a\r\nb" becomes "a\r\rb".
     */
    private String convertNewlines(String line) {
        return line.replace('\n' , '\r');
    }

    /**
     * A null line makes replace throw NullPointerException, so nothing is stored and the list
     * never holds null.
     */
    public void add(String line) {
        lines.add(convertNewlines(line));
    }

    public String getLine(int index) {
        // An index at or past the end returns null, but a negative index still reaches
        // ArrayList.get and throws IndexOutOfBoundsException.
        if(index >= lines.size()) {
            return null;
        }
        else {
            return (String)lines.get(index);
        }
    }

    public int size() {
        return lines.size();
    }

    public boolean isBlank() {
        int i = 0;
        String aggregateLine = "";
        for(i=0; i<lines.size(); i++) {
            aggregateLine += lines.get(i);
        }
        // trim strips every character up to a space, so an empty list or lines like " " and "\r"
        // count as blank.
        if(aggregateLine.trim().equals("")) {
            return true;
        }
        return false;
    }
}
