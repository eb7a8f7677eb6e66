/*
 * Holds one table row's UTF-32 code, DCI index and CNS code as plain ints, each -1 until set, the
 * same value CodeTableTxt stores for a blank column.
 */
package garvedor.dci;

public class CodeTableTxtItem {
    /**
     * UTF32 Code
     */
    private int _UTF32 = -1;

    /**
     * DCI Index
     */
    private int _DCIIDX = -1;

    /**
     * CNS Code
     */
    private int _cnsCode = -1;

    /**
     * Default construction.
     */
    public CodeTableTxtItem() {
    }

    /**
     * Arguments go in the order UTF-32, DCI index, CNS, which differs from the getter order.
     */
    public CodeTableTxtItem(int uniCode, int dciIdx, int cnsCode) {
        _UTF32 = uniCode;
        _DCIIDX = dciIdx;
        _cnsCode = cnsCode;
    }

    public final int get_CnsCode() {
        return _cnsCode;
    }

    public final int get_DCIIDX() {
        return _DCIIDX;
    }

    public final int get_UTF32() {
        return _UTF32;
    }

    public final void set_CnsCode(int cnsCode) {
        _cnsCode = cnsCode;
    }

    public final void set_DCIIDX(int dciIdx) {
        _DCIIDX = dciIdx;
    }

    public final void set_UTF32(int utf32) {
        _UTF32 = utf32;
    }

}
