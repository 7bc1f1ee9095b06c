// Stand-in for the PDF viewer's scroll handle (android-pdf-viewer is not served here). The handle
// only marks the position of drawn pages, and the stand-in viewer draws none, so it shows nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {

    public DefaultScrollHandle(Context context, boolean inverted) {
    }
}
