/*
 * Parses brace-delimited key:value text into a tree of BdResponse blocks holding JsonPair entries.
 * Recursive parseInto calls share one stack whose top is the current container: each '{' or ':'
 * pushes a node and recurses, and '}' or ',' pops before returning, so each caller re-reads the
 * top afterwards.
 */
package unnamed;

import java.util.Stack;

public class KeyValueParser
{
    static int STATE_IDLE = 0;
    static int STATE_KEY = 1;
    static int STATE_VALUE = 2;
    static int STATE_BLOCK = 3;

    /**
     * A temporary root block gives the outermost '{' a parent; the root's first child is returned.
     */
    public static BdResponse parse(String in) throws Exception {
        TextCursor cursor = new TextCursor(in);
        BdResponse result = new BdResponse();

        Stack stack = new Stack();
        stack.add(result);

        parseInto(cursor,stack);

        result = (BdResponse) result.get(0);

        return result;
    }

    static void parseInto(TextCursor cursor,Stack stack)  throws Exception
    {
        StringBuffer buf = new StringBuffer();
        Object parent = stack.peek();
        char c;

        cursor.skipWhitespace();

        while (!cursor.isAtEnd()){
            c = cursor.next();
            switch (c) {
            case '{': // start of a block                
                BdResponse newBlock = new BdResponse();
                stack.add(newBlock);

                // A block inside a block becomes a child; a block after a key becomes that pair's
                // value.
                if (parent instanceof BdResponse) {
                    ((BdResponse)parent).add(newBlock);
                } else if (parent instanceof JsonPair) {
                    ((JsonPair)parent).value = newBlock;
                }

                parseInto(cursor,stack);
                parent = stack.peek();

                break; 

            case '}':// end of a block

                String value = buf.toString().trim();
                // A brace right after a scalar ends both the pair and its block, e.g. in {a:1} the
                // '}' sets a to "1", then pops a and the block.
                if (( value.length() > 0)&&(parent instanceof JsonPair)) {
                    ((JsonPair)parent).value = value;
                    stack.pop();
                }

                stack.pop(); // pop the enclosing block
                return;

            case ',':// pair separator                
                value = buf.toString().trim();
                if (( value.length() > 0)&&(parent instanceof JsonPair)) {
                    ((JsonPair)parent).value = value;
                }

                // Pops the finished pair so the enclosing block's loop reads the next key.
                stack.pop();

                return;

            case ':':// key-value separator
                String key = buf.toString().trim();
                buf = new StringBuffer();

                Debug.log("KEY: " + key + ", TOP: " + parent );
                
                // An empty key from a stray ':' is dropped without pushing a pair.
                if (key.length() > 0){
                    JsonPair pair = new JsonPair();
                    pair.key = key;
                    stack.add(pair);
                    
                    if (parent instanceof BdResponse) {
                        ((BdResponse)parent).add(pair);
                    }                    
                    
                    parseInto(cursor,stack);
                    parent = stack.peek();
                }
                
                break;

            case '"':
                // Quoted text is appended whole, so braces, colons and commas inside quotes are
                // not structure.
                buf.append(cursor.readQuotedString());
                break;

            default:
                buf.append(c);
                break;
            }
        }

    }


}
