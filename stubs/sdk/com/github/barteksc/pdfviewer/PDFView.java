package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plain stand-in for PDFView of the android-pdf-viewer library (com.github.mhiew:android-pdf-viewer),
 * whose renderer needs native pdfium libraries that a JVM cannot load. It takes the document's
 * stream, reads it off the main thread, counts the pages of the PDF and shows that count as text;
 * it renders no page.
 */
public class PDFView extends TextView {
    /**
     * The page count comes from this marker in the raw bytes, not from pdfium's parse as in the
     * library; the lookahead keeps "/Type /Pages" tree nodes out, while "/Type /Page>>" counts one
     * page.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private int pageCount;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /** Pages of the loaded document; 0 before loading ends or when it could not be read. */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * Unlike the library's load, no onLoad, onError or onRender callback can be set; the result
     * shows only through getPageCount and the view's text.
     */
    private void load(final InputStream stream) {
        pageCount = 0;
        setText("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int pages = countPages(stream);
                post(new Runnable() {
                    @Override
                    public void run() {
                        pageCount = pages;
                        setText(pages > 0 ? "PDF: " + pages + " pages" : "PDF: cannot be read");
                    }
                });
            }
        }, "pdf-load").start();
    }

    private static int countPages(InputStream stream) {
        if (stream == null) {
            return 0;
        }
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) {
                return 0;
            }
            int pages = 0;
            Matcher m = PAGE.matcher(text);
            while (m.find()) {
                pages++;
            }
            return pages;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Options of one document load, ended by {@link #load()}. */
    public class Configurator {
        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /** Page fitting: nothing is rendered here, so it has no effect. */
        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        /** Annotation rendering: nothing is rendered here, so it has no effect. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public void load() {
            PDFView.this.load(stream);
        }
    }
}
