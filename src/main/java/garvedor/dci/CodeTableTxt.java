/*
 * Loads a fixed-column text table once, at construction, into a list of items, each holding a CNS
 * code, a DCI index and a UTF-32 code. It also builds three position tables that map each code
 * straight to the item's list position. Lookups by any of the three codes bounds-check the code,
 * read the stored position and return the item, or null when the code was never indexed. The
 * second line of the text supplies the fallback codes returned by the getMiss methods.
 */
package garvedor.dci;

import garvedor.GarvedorLogger;
import garvedor.FileTools;
import garvedor.UcsChar;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class CodeTableTxt {
    /**
     * Items storage.
     */
    private Vector<CodeTableTxtItem> _Items;

    /**
     * UTF32Index to Items Index table.
     */
    private Vector<Integer> _UTF322ItemIdx;

    /**
     * CnsCodeIndex to Items Index table.
     */
    private Vector<Integer> _CNS2ItemIdx;

    /**
     * DCIINDEX to Items Index table.
     */
    private Vector<Integer> _DCIIDX2ItemIdx;

    /**
     * Marks an absent value; it is the initial value of the miss codes and is stored in items
     * whose column is blank.
     */
    private final static int s_InvalidInt = -1;

    private int _missUTF32 = s_InvalidInt;
    private int _missCNS = s_InvalidInt;
    private int _missDCIIDX = s_InvalidInt;

    /**
     * Default construction.
     */
    public CodeTableTxt() {

        _Items = new Vector<CodeTableTxtItem>();

        _UTF322ItemIdx = new Vector<Integer>();
        // setSize fills every slot with null, so an unused code maps to no item; the size also
        // caps which codes can be indexed, 0x110000 slots covering code points 0 to 0x10FFFF.
        _UTF322ItemIdx.setSize(0x110000);

        _CNS2ItemIdx = new Vector<Integer>();
        _CNS2ItemIdx.setSize(0x110000);

        _DCIIDX2ItemIdx = new Vector<Integer>();
        _DCIIDX2ItemIdx.setSize(0x10000);

        // Must run after the setSize calls, because parseDataLine indexes a code only when it is
        // below the table's size; a failed load is only logged, leaving whatever rows were read
        // before it.
        loadCodeTable();
    }

    public CodeTableTxtItem getItemByCnsCode(int cnsCode) {

        if (0 <= cnsCode && cnsCode < _CNS2ItemIdx.size()) {
            Integer o = _CNS2ItemIdx.get(cnsCode);
            // A null slot becomes -1, which the range check below rejects, so the method returns
            // null.
            int itemIdx = (null == o) ? -1 : o.intValue();
            if (0 <= itemIdx && itemIdx < _Items.size()) {
                return (_Items.get(itemIdx));
            }
        }

        return null;
    }

    public CodeTableTxtItem getItemByDCIIDX(int DCIIDX) {

        if (0 <= DCIIDX && DCIIDX < _DCIIDX2ItemIdx.size()) {
            Integer o = _DCIIDX2ItemIdx.get(DCIIDX);
            int itemIdx = (null == o) ? -1 : o.intValue();
            if (0 <= itemIdx && itemIdx < _Items.size()) {
                return (_Items.get(itemIdx));
            }
        }

        return null;
    }

    public CodeTableTxtItem getItemByUnicode(int unicode) {

        if (0 <= unicode && unicode < _UTF322ItemIdx.size()) {
            Integer o = _UTF322ItemIdx.get(unicode);
            int itemIdx = (null == o) ? -1 : o.intValue();
            if (0 <= itemIdx && itemIdx < _Items.size()) {
                return (_Items.get(itemIdx));
            }
        }

        return null;
    }

    public int getMissCnsCode() {
        return _missCNS;
    }

    public int getMissDCIIDX() {
        return _missDCIIDX;
    }

    public int getMissUTF32() {
        return _missUTF32;
    }

    /**
     * To load mapping table from file.
     */
    private boolean loadCodeTable() {
        boolean success = false;

        InputStream inStream = null;
        BufferedReader reader = null;

        try {

            // get resource's input stream
            FileTools fileTools = new FileTools();
            // Opens the resource through FileTools with the class loader of UcsChar; any exception
            // here or in parsing ends in the catch below.
            inStream = fileTools.createInputStream(UcsChar.class.getClassLoader(), "codetable.txt", "codetable");

            // get BufferReader for input stream
            reader = new BufferedReader(new InputStreamReader(inStream));

            int lineCount = 0;
            String line = "";
            while (true) {
                line = reader.readLine();
                if (null != line) {
                    ++lineCount;

                    if (1 == lineCount) {
                        parseHeadLine(line);
                    }
                    else if (2 == lineCount) {
                        parseMissLine(line);
                    }
                    else {
                        parseDataLine(line);
                    }
                }
                else {
                    // end of file
                    break;
                }
            }
            success = true;

        }
        catch (Exception ex) {
            // A bad row, for example a non-hex CNS column, stops the load here; rows already read
            // stay in the tables.
            success = false;
            GarvedorLogger.error("Cannot load CodeTable.txt Mapping Table " + ex.getMessage());
        }
        finally {
            try {
                if (null != reader) {
                    reader.close();
                }
                if (null != inStream) {
                    inStream.close();
                }
            }
            catch (Exception ex) {
            }
        }

        // The three index sizes printed are the preset sizes, 1114112, 1114112 and 65536, because
        // set never grows a Vector; only the item count reflects the file.
        System.out.println("_Items cnt=" + _Items.size());
        System.out.println("_CNS2ItemIdx cnt=" + _CNS2ItemIdx.size());
        System.out.println("_UTF322ItemIdx cnt=" + _UTF322ItemIdx.size());
        System.out.println("_DCIIDX2ItemIdx cnt=" + _DCIIDX2ItemIdx.size());

        return success;
    }

    private boolean parseDataLine(String s) {
        CodeTableTxtItem item = new CodeTableTxtItem();

        // Columns are fixed: characters 20 to 29 hold the CNS code in hex, 30 to 39 the DCI index
        // in decimal, and 60 onward the UTF-32 code in hex; lines of 60 characters or fewer are
        // skipped.
        if (s.length() > 60) {

            String cnsStr = s.substring(20, 30);
            cnsStr = cnsStr.trim();

            String dciStr = s.substring(30, 40);
            dciStr = dciStr.trim();

            String utf32Str = s.substring(60);
            utf32Str = utf32Str.trim();

            int cnsCode = s_InvalidInt;
            int dciIdx = s_InvalidInt;
            int uniCode = s_InvalidInt;

            if (cnsStr.length() > 0) {
                // For example a CNS column of "  1A2B    " trims to "1A2B" and parses to 6699.
                cnsCode = Integer.parseInt(cnsStr, 16);
                item.set_CnsCode(cnsCode);
            }
            else {
                item.set_CnsCode(s_InvalidInt);
            }

            if (dciStr.length() > 0) {
                dciIdx = Integer.parseInt(dciStr);
                item.set_DCIIDX(dciIdx);
            }
            else {
                item.set_DCIIDX(s_InvalidInt);
            }

            if (utf32Str.length() > 0) {
                uniCode = Integer.parseInt(utf32Str, 16);
                item.set_UTF32(uniCode);
            }
            else {
                item.set_UTF32(s_InvalidInt);
            }

            // The item is stored even when a code is out of range; it is then reachable only
            // through its other indexed codes.
            _Items.add(item);

            if (0 <= cnsCode && cnsCode < _CNS2ItemIdx.size()) {
                // A code seen again on a later line repoints the slot to the newer item, so the
                // last row wins.
                _CNS2ItemIdx.set(cnsCode, _Items.size() - 1);
            }

            if (0 <= dciIdx && dciIdx < _DCIIDX2ItemIdx.size()) {
                _DCIIDX2ItemIdx.set(dciIdx, _Items.size() - 1);
            }

            if (0 <= uniCode && uniCode < _UTF322ItemIdx.size()) {
                _UTF322ItemIdx.set(uniCode, _Items.size() - 1);
            }

            return true;
        }

        // invalid
        return false;
    }

    private boolean parseHeadLine(String s) {
        return true;
    }

    private boolean parseMissLine(String s) {

        // Uses the same columns as a data row, but each field may start with "m", which is dropped
        // before parsing, so "m1234" in the CNS column gives 4660.
        if (s.length() > 60) {

            String cnsStr = s.substring(20, 30);
            cnsStr = cnsStr.trim();
            if (cnsStr.length() > 0) {
                // check 'm' for unfound mapping
                if (cnsStr.substring(0, 1).equals("m")) {
                    cnsStr = cnsStr.substring(1);
                }
            }

            String dciStr = s.substring(30, 40);
            dciStr = dciStr.trim();
            if (dciStr.length() > 0) {
                // check 'm' for unfound mapping
                if (dciStr.substring(0, 1).equals("m")) {
                    dciStr = dciStr.substring(1);
                }
            }

            String utf32Str = s.substring(60);
            utf32Str = utf32Str.trim();
            if (utf32Str.length() > 0) {
                // check 'm' for unfound mapping
                if (utf32Str.substring(0, 1).equals("m")) {
                    utf32Str = utf32Str.substring(1);
                }
            }

            // All three fields must be present: a blank one makes parseInt throw, which ends the
            // whole load and leaves the miss codes after it at -1.
            _missCNS = Integer.parseInt(cnsStr, 16);
            _missDCIIDX = Integer.parseInt(dciStr);
            _missUTF32 = Integer.parseInt(utf32Str, 16);

            return true;
        }

        // invalid
        return false;
    }

}
