/*
 * Callback that receives each parsed row of a delimited file together with its row index.
 */
package unnamed;

public interface LineHandler {
    void onLine(int lineIndex, String[] columns);
}
