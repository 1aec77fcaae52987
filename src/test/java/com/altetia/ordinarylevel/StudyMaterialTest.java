package com.altetia.ordinarylevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StudyMaterialTest extends ServerCase {

    /** Opens the list behind a Home button and checks its length and the name in its first row. */
    private static <T extends Activity> RecyclerView open(int button, Class<T> screen, int count, String first) throws InterruptedException {
        MainActivity main = start();
        main.findViewById(button).performClick();
        RecyclerView list = next(main, screen).findViewById(R.id.recyclerviewList);
        assertEquals(count, rows(list));
        int id = screen == NewQuestionActivity.class ? R.id.txtQuestion : R.id.txtPapername;
        assertEquals(first, ((TextView) row(list, 0, id)).getText().toString());
        return list;
    }

    /** The WebView that PdfViewActivity shows. */
    private static WebView webView(Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void aGradesBooksOpenInThePdfView() throws InterruptedException {
        open(R.id.btnGrade11books, BookPdfActivity.class, 1, "Science Grade 11");
        RecyclerView list = open(R.id.btnGrade10books, BookPdfActivity.class, 2, "Science Grade 10");
        row(list, 1, R.id.product_container).performClick();
        PdfViewActivity pdf = next((Activity) list.getContext(), PdfViewActivity.class);
        assertEquals(server.address() + "/files/maths10.pdf", shadowOf(webView(pdf)).getLastLoadedUrl());
    }

    @Test
    public void aTypesPapersOpenInThePdfView() throws InterruptedException {
        open(R.id.btnSchoolPapers, PapersPdfActivity.class, 1, "School Term Test");
        open(R.id.btnModelPapers, PapersPdfActivity.class, 1, "Model Paper 1");
        RecyclerView list = open(R.id.btnPastPapers, PapersPdfActivity.class, 1, "Past Paper 2025");
        row(list, 0, R.id.product_container).performClick();
        PdfViewActivity pdf = next((Activity) list.getContext(), PdfViewActivity.class);
        assertEquals(server.address() + "/files/past.pdf", shadowOf(webView(pdf)).getLastLoadedUrl());
    }

    @Test
    public void newQuestionsAreListed() throws InterruptedException {
        open(R.id.imgNewQuestion, NewQuestionActivity.class, 2, "Name the parts of a flower.");
    }

    @Test
    public void aFailedListRequestShowsItsError() throws InterruptedException {
        System.setProperty("server", server.address() + "/missing");
        try {
            Robolectric.buildActivity(NewQuestionActivity.class).setup();
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("com.android.volley.ClientError"));
        } finally {
            System.setProperty("server", server.address());
        }
    }
}
