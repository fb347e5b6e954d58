/*
 * Puts each row's first column into the given map as a key and the second column as its value.
 */
package unnamed;

import java.util.Map;

class MapLineHandler implements LineHandler {
    private Map map;

    public MapLineHandler(Map map) {
        this.map = map;
    }

    @Override
    public void onLine(int lineIndex, String[] columns) {
        // Expects at least two columns; a later row with the same key replaces the earlier value.
        map.put(columns[0], columns[1]);
    }
}
