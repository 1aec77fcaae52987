package com.altetia.ordinarylevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class NoticesAndTestsTest extends ServerCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aNotificationOpensWithItsDetails() throws InterruptedException {
        MainActivity main = start();
        main.findViewById(R.id.btnNotifications).performClick();
        RecyclerView list = shown(main).getView().findViewById(R.id.recyclerviewNot);
        assertEquals(2, rows(list));
        assertEquals("New model paper", ((TextView) row(list, 1, R.id.txtNotTitle)).getText().toString());
        row(list, 1, R.id.content_noti).performClick();

        NotificationOpen open = next(main, NotificationOpen.class);
        assertEquals("New model paper", text(open, R.id.txtTitle));
        assertEquals("2026-12-10", text(open, R.id.txtDate));
        assertEquals("18:30", text(open, R.id.txtTime));
        assertEquals("A new model paper has been added.", text(open, R.id.txtDesc));
    }

    @Test
    public void aTestOpensWithItsQuestionsAndAnswers() throws InterruptedException {
        MainActivity main = start();
        main.findViewById(R.id.btnTests).performClick();
        RecyclerView list = shown(main).getView().findViewById(R.id.recyclerviewList);
        assertEquals(2, rows(list));
        assertEquals("Science Test 1", ((TextView) row(list, 0, R.id.txtTestname)).getText().toString());
        row(list, 0, R.id.product_container).performClick();

        TestOpenActivity test = next(main, TestOpenActivity.class);
        assertEquals("Science Test 1", text(test, R.id.txtTestName));
        assertEquals("30 min", text(test, R.id.txtTestTime));
        RecyclerView questions = test.findViewById(R.id.recyclerviewQuestions);
        assertEquals(2, rows(questions));
        assertEquals("Which gas do plants take in?", ((TextView) row(questions, 0, R.id.txtQuestion)).getText().toString());
        RecyclerView answers = test.findViewById(R.id.recyclerviewAnswers);
        assertEquals(2, rows(answers));
        assertTrue(row(answers, 0, R.id.lineAnswer) instanceof LinearLayout);
    }
}
