/*
 * Keeps scan's values across suspensions in typed slots and hands control back to scan when
 * resumed.
 */
package app.frame;

import android.database.Cursor;
import android.net.Uri;

import java.io.Closeable;

// Suspension state of DocumentScanner.scan.
public final class LoadContinuation extends G4.c_2 {

    public DocumentScanner L$0;

    public b5.j_2 L$1;

    public Uri L$2;

    public Filters L$3;

    public Closeable L$4;

    public Cursor L$5;

    public boolean Z$0;

    public int I$0;

    public int I$1;

    public int I$2;

    public int I$3;

    public int I$4;

    public Object result;

    public int label;

    public final DocumentScanner this$0;

    public LoadContinuation(DocumentScanner documentScanner, G4.c_2 continuation) {
        super(continuation);
        this.this$0 = documentScanner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the sign bit of label while keeping its other bits.
        // scan is then called with nulls and false, so only this object's fields carry state into
        // it.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.scan(null, null, null, null, false, this);
    }
}
