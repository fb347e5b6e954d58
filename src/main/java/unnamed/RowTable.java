package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * A table read from a tab-separated text file with CRLF rows (GiP trivia events), one
 * {@link TextLineList} of fields per row.
 */
public class RowTable {

    private static final String NEW_ROW = "#NEW_ROW#";

    private ArrayList rows = new ArrayList();

    /** Reads the file (UTF-8) through a CsvReader; replaces the rows read before. */
    public void loadFile(File file) throws Throwable {
        CsvReader reader = new CsvReader();
        reader.open(file);
        ArrayList table = new ArrayList();
        TextLineList row = new TextLineList();
        String field;
        // Each "#NEW_ROW#" field ends a row, so an empty row between two markers is kept as an
        // empty row.
        while ((field = reader.readField()) != null) {
            if (NEW_ROW.equals(field)) {
                table.add(row);
                row = new TextLineList();
            } else {
                row.add(field);
            }
        }
        // A last row with no closing marker is kept only if it has fields.
        if (row.size() > 0) {
            table.add(row);
        }
        // Rows are replaced only after the whole file was read, so a throw leaves the previous
        // rows in place.
        rows = table;
    }

    public int getRowCount() {
        return rows.size();
    }

    public TextLineList getRow(int index) {
        return (TextLineList) rows.get(index);
    }

    public void removeRow(int index) {
        rows.remove(index);
    }
}
