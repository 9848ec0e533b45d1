/*
 * Stand-in for the PDF view library's page listener, called by the PDFView stand-in.
 */
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {

	void onPageChanged(int page, int pageCount);
}
