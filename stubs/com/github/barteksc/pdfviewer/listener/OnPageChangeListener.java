// Stand-in for the PDF viewer's page listener (android-pdf-viewer is not served here).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    /** page is zero-based. */
    void onPageChanged(int page, int pageCount);
}
