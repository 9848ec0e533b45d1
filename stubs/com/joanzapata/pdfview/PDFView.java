/*
 * Stand-in for the PDF view library's PDFView: a renderer, so this is a plain View that draws no
 * page. load() reads the file's page count with iText's PdfReader and tells the listener the page
 * it opens on and that count.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.itextpdf.text.pdf.PdfReader;
import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {

	public PDFView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Configurator fromFile(File file) {
		return new Configurator(file);
	}

	public class Configurator {
		private final File file;
		private int defaultPage;
		private OnPageChangeListener onPageChangeListener;

		private Configurator(File file) {
			this.file = file;
		}

		public Configurator defaultPage(int defaultPage) {
			this.defaultPage = defaultPage;
			return this;
		}

		public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
			this.onPageChangeListener = onPageChangeListener;
			return this;
		}

		public void load() {
			try {
				PdfReader reader = new PdfReader(file.getPath());
				int pageCount = reader.getNumberOfPages();
				reader.close();
				onPageChangeListener.onPageChanged(defaultPage, pageCount);
			} catch (IOException e) {
				Log.e("PDFView", "Cannot read " + file, e);
			}
		}
	}
}
