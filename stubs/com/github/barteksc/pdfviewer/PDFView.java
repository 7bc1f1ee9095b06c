// Stand-in for the PDF viewer (android-pdf-viewer is not served here and its renderer is native).
// It does the viewer's document work with pdfbox: opens the asset, counts its pages, turns its
// outline into pdfium-android's bookmark tree, tells the listeners on the main thread after
// load() has returned, as the viewer's background loading does, and moves one page per swipe.
// Drawing pages is a renderer's work: it shows a plain white page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {

    private OnPageChangeListener onPageChangeListener;
    private OnLoadCompleteListener onLoadCompleteListener;
    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;
    private int defaultPage;
    private int currentPage;
    private int pageCount;
    private float downPosition;
    private List<PdfDocument.Bookmark> tableOfContents = new ArrayList<>();

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /** The document's information lies in pdfium's own package, which only pdfium fills. */
    public PdfDocument.Meta getDocumentMeta() {
        // Gives an empty Meta, so its title, author and other fields are unset, unlike the real
        // viewer, which reads them from the loaded document through pdfium.
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return tableOfContents;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || pageCount == 0) {
            return false;
        }
        float position = swipeHorizontal ? event.getX() : event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downPosition = position;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float moved = downPosition - position;
            if (Math.abs(moved) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                showPage(currentPage + (moved > 0 ? 1 : -1));
            }
        }
        return true;
    }

    private void showPage(int page) {
        page = Math.max(0, Math.min(page, pageCount - 1));
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    private static List<PdfDocument.Bookmark> bookmarks(PDOutlineNode node) {
        List<PdfDocument.Bookmark> list = new ArrayList<>();
        if (node != null) {
            for (PDOutlineItem item : node.children()) {
                // Each bookmark carries only its children, with no title or page index, unlike
                // pdfium's table of contents, which fills both.
                PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
                bookmark.getChildren().addAll(bookmarks(item));
                list.add(bookmark);
            }
        }
        return list;
    }

    public class Configurator {

        private final String assetName;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            swipeEnabled = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        /** Annotations are drawn by the renderer. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            // The flag is ignored here; the real viewer draws annotations when it is true.
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            // The handle is ignored here, unlike the real viewer, which attaches it to show a
            // draggable scroll handle.
            return this;
        }

        /** Spacing lies between drawn pages. */
        public Configurator spacing(int spacing) {
            return this;
        }

        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = PDDocument.load(in)) {
                pageCount = document.getNumberOfPages();
                tableOfContents = bookmarks(document.getDocumentCatalog().getDocumentOutline());
            } catch (IOException e) {
                Log.e("PDFView", "load pdf error", e);
                return;
            }
            currentPage = Math.max(0, Math.min(defaultPage, pageCount - 1));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (onLoadCompleteListener != null) {
                        onLoadCompleteListener.loadComplete(pageCount);
                    }
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageChanged(currentPage, pageCount);
                    }
                }
            });
        }
    }
}
