/*
 * Loads a whole text file into memory as UTF-8, then hands out tab-separated fields one call at a
 * time. open must run first: it checks the leading bytes for a byte order mark, skips a UTF-8
 * mark, rejects either UTF-16 mark, and fills text through readAll. readField and readQuotedField
 * then walk text through the shared cursor pos, using nextChar, peekChar and stepBack, with -1
 * standing for the end of text. A CR LF pair ends a row and comes back as its own "#NEW_ROW#"
 * token after that row's last field.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class CsvReader {

    BufferedReader reader;    
    String text;
    /**
     * Index of the next character in text; nextChar moves it forward by one and stepBack moves it
     * back by one.
     */
    int pos = 0;
    
    public void open(File file) throws Throwable{
        FileInputStream stream = new FileInputStream(file); 
        // Each BOM check opens the file on its own stream, so this stream still starts at byte 0
        // and skip(3) drops exactly the UTF-8 mark before decoding.
        if (hasUtf8Bom(file)) {
            stream.skip(3);
        } else if (hasUtf16Bom(file)) throw new Exception("File is UTF-16 encoded. UTF-8 required.");
        reader = new BufferedReader(new InputStreamReader(stream, "UTF8"));
        readAll();
    }
    
    private void readAll() throws Throwable{
        int result = 0;
        StringBuffer all = new StringBuffer();

        while (result != -1){
        result = reader.read();
        if(result != -1) all.append((char) result);
        }      
        this.text = all.toString();
        reader.close();
    }
    
    private int peekChar() {
        try { 
            // Past the end, or before open has set text, charAt throws, and the catch turns that
            // into -1.
            return this.text.charAt(this.pos);
         } catch (Throwable t) {
        return -1;
        }
    }
    
    private void stepBack(){
        if (this.pos > 0){
            this.pos --;
        }
    }
    
    private boolean hasUtf8Bom(File file) throws Throwable {
        BufferedInputStream in = new BufferedInputStream (new FileInputStream(file));
        boolean result = false;
        byte[] bom = new byte[3];
        in.read(bom, 0, 3);
        // Masking with 0xff compares the signed bytes as values from 0 to 255; a file shorter than
        // three bytes leaves zeros in bom and does not match.
        if ((bom[0] & 0xff) == 0xef && (bom[1] & 0xff) == 0xbb && (bom[2] & 0xff) == 0xbf){
            result = true;
        }
        in.close();
        return result;
    }
    
    private boolean hasUtf16Bom(File file) throws Throwable {
        BufferedInputStream in = new BufferedInputStream (new FileInputStream(file));
        boolean result = false;
        byte[] bom = new byte[2];
        in.read(bom, 0, 2);
        // Both byte orders of the UTF-16 mark count.
        if ((bom[0]&0xff) == 0xff && (bom[1]&0xff) == 0xfe){
            result = true;
        } else if ((bom[0]&0xff) == 0xfe && (bom[1]&0xff) == 0xff){
            result = true;
        }
        in.close();
        return result;
    }
    
    private int nextChar(){
        try { 
            // the position advances even when reading past the end
            int index = this.pos;
            this.pos ++;
            return this.text.charAt(index);
        } catch (Throwable t) {
        return -1;
        }
    }
    
    public String readField (){
        StringBuffer field = new StringBuffer();
        while (true) {
            int c = nextChar();
            if (c == -1){
                if (field.length() > 0){
                    return field.toString();
                }
                // Null means the text ended with nothing collected, so callers can stop at the
                // first null.
                return null;
            }
            // A CR that ends a non-empty field is pushed back so the next call reads the CR LF
            // again and returns only the row marker; a CR without a following LF is dropped.
            if (c == 13 ) { //CR
                if (peekChar() == 10){ //LF
                    if (field.length() > 0){
                        stepBack();
                        return field.toString();
                    } 
                    nextChar();
                    return "#NEW_ROW#";
                }
                continue;
            } 
            if (c == 9){ //Tab;
                if (field.length() > 0){
                    return field.toString();
                } else {
                    return "";
                }
            } 
            
            // Quoted text is appended to anything read before the quote, so ab"cd" followed by a
            // tab yields abcd; characters after the closing quote start the next field.
            if (c == 34){ //quote
                String quoted = readQuotedField();
                if (quoted != null){
                    field.append(quoted);
                }
                if (field.length() > 0){
                    return field.toString();
                }
                return "";
            }
            field.append((char)c);
        }
    }
    
    private String readQuotedField (){
        StringBuffer field = new StringBuffer();
        while (true){
            int c = nextChar();
            if (c == -1){
                if (field.length() > 0){
                    return field.toString();
                } 
                return null;
            }
            // A doubled quote inside quotes yields one literal quote; a single closing quote ends
            // the text and also consumes one tab after it.
            if (c == 34){
                if (peekChar() == 34){
                    field.append((char)nextChar());
                    continue;
                } 
                if (peekChar() == 9){ //Tab;
                    nextChar();
                }
                if (field.length() > 0){
                    return field.toString();
                } 
                return null; 
            }
            field.append((char)c);
        }
    }
}
