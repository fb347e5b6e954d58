/*
 * Reads and writes UTF-8 text files. parseFile turns a delimited file into token rows and hands
 * them one by one to a LineHandler, skipping the first line, blank lines and lines starting with
 * #. writeMap writes the matching layout: a # header line, then one key-separator-value line per
 * entry. readAllLines, writeLines and writeMap resolve a name to a File through AppStorage,
 * parseFile opens the path it is given as is, and readResource reads from under
 * PlayerSettings.RESOURCES_PATH.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class FileUtils {

    /**
     * Returns false without reading when handler is null or the file is missing or unreadable, and
     * true once every line has been read; an IOException from opening or reading propagates to the
     * caller.
     */
    public static boolean parseFile(String filePath, LineHandler handler, String delimiter, boolean unquote) throws IOException {
        if (handler == null) {
            return false;
        }

        File file = new File(filePath);
        if (file != null && file.exists() && file.canRead()) {
            FileInputStream fis = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));

            String line = "";
            int lineNum = 0;

            // the first line is skipped
            reader.readLine();

            // The skipped header need not start with #; blank and # lines below are dropped
            // without advancing lineNum, so lineNum counts only the rows handed to the handler.
            for (line = reader.readLine(); line != null; line = reader.readLine()) {
                line = line.trim();
                if (!line.trim().equals("") && !line.trim().startsWith("#")) {
                    // Tokens come from split, so runs of delimiters give no empty fields: with
                    // "=", a line "a==b" gives ["a", "b"].
                    String[] tokens = split(line, delimiter);

                    if (unquote) {
                        unquoteAll(tokens);
                    }

                    // A trimmed line such as "key=" yields one token while holding the delimiter
                    // after position 0, so it becomes ["key", ""]; "=value" (delimiter at 0) and a
                    // line with no delimiter stay as one token.
                    if (tokens.length == 1 && line.indexOf(delimiter) > 0) {
                        tokens = new String[]{tokens[0], ""};
                    }
                    handler.onLine(lineNum, tokens);
                    lineNum++;
                }
            }

            reader.close();
            return true;
        }
        return false;
    }

    /**
     * Splits on any character of delimiter, treating it as a set, and sizes the array from
     * countTokens up front; leading, trailing and repeated delimiters produce no empty tokens, so
     * split("a,,b,", ",") gives ["a", "b"].
     */
    public static String[] split(String text, String delimiter) {
        int i = 0;
        StringTokenizer tokenizer = new StringTokenizer(text, delimiter);
        String[] tokens = new String[tokenizer.countTokens()];
        while (tokenizer.hasMoreTokens()) {
            tokens[i] = tokenizer.nextToken();
            i++;
        }
        return tokens;
    }

    private static void unquoteAll(String[] strings) {
        for (int i = 0; i < strings.length; i++) {
            strings[i] = unquote(strings[i]);
        }
    }

    // strips surrounding quotes and removes one quote of each inner pair
    private static String unquote(String text) {
        // 34 is the character code of the double quote; text without a quote at both ends is
        // returned unchanged.
        if (text.startsWith("\"") && text.endsWith("\"")) {
            StringBuffer buffer = new StringBuffer(text);
            buffer.deleteCharAt(text.length() - 1);
            buffer.deleteCharAt(0);
            String inner = buffer.toString();
            int pos = inner.lastIndexOf(34);
            // Deletes from the rightmost quote leftward so earlier positions in buffer stay valid,
            // then searches inner again from two places back to pass the pair's other quote; inner
            // a""b deletes at 2 to give a"b, and the next search from 0 finds none. A quote at
            // position 0 of inner is never removed, because the loop needs pos > 0.
            while (pos > 0) {
                buffer.deleteCharAt(pos);
                pos = inner.lastIndexOf(34, pos - 2);
            }
            return buffer.toString();
        }
        return text;
    }

    /**
     * A missing file, or a null from AppStorage, gives an empty list rather than an exception;
     * lines are returned raw, untrimmed, including blank and # lines.
     */
    public static ArrayList readAllLines(String filePath) throws IOException {
        File file = AppStorage.getInstance().getFile(filePath, false);
        ArrayList lines = new ArrayList();
        if (file != null && file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
            String line = "";
            for (line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
            reader.close();
            return lines;
        }
        return lines;
    }

    /**
     * Overwrites the file, writing each element's toString followed by "\n"; a null element throws
     * NullPointerException.
     */
    public static void writeLines(String filePath, ArrayList lines) throws IOException {
        File file = AppStorage.getInstance().getFile(filePath, false);
        if (!file.exists()) {
            file.createNewFile();
        }

        FileOutputStream fos = new FileOutputStream(file);
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));

        int i = 0;
        while (i < lines.size()) {
            writer.write(new StringBuffer(String.valueOf(lines.get(i).toString())).append("\n").toString());
            i++;
        }

        writer.close();
    }

    /**
     * Overwrites the file with a "#Registry File:" line carrying the current Date, then one line
     * per entry in the map's iteration order; a null value throws NullPointerException. The header
     * is the first line, which parseFile skips.
     */
    public static void writeMap(String filePath, Map map, String separator) throws IOException {
        File file = AppStorage.getInstance().getFile(filePath, false);
        if (!file.exists()) {
            file.createNewFile();
        }

        FileOutputStream fos = new FileOutputStream(file);
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));

        writer.write(new StringBuffer("#Registry File:").append(new Date()).append("\n").toString());
        Iterator keys = map.keySet().iterator();
        while (keys.hasNext()) {
            Object key = keys.next();
            writer.write(new StringBuffer(String.valueOf(key.toString())).append(separator)
                .append(map.get(key).toString()).append("\n").toString());
        }

        writer.close();
    }

    /**
     * The path is plain concatenation, so RESOURCES_PATH must end with a separator; a missing file
     * returns "", and a read error is printed and returns whatever was read so far. Every line,
     * the last included, gets a trailing "\n".
     */
    public static String readResource(String fileName) {
        File file = new File(new StringBuffer(String.valueOf(PlayerSettings.RESOURCES_PATH)).append(fileName).toString());
        if (!file.exists()) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        try {
            FileInputStream fis = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
            String line = reader.readLine();
            while (line != null) {
                buffer.append(line);
                buffer.append("\n");
                line = reader.readLine();
            }
            reader.close();
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }
}
