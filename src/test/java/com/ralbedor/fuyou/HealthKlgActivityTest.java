/*
 * Drives the health knowledge list. The test waits for four items from the backend, narrows them
 * to one title with a search for 贫血, and follows a tap on that item into NormalWebUrlActivity,
 * whose toolbar must show the title passed in the showTitle extra.
 */
package com.ralbedor.fuyou;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbedor.fuyou.activity.NormalWebUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthKlgActivityTest {

    @Test
    public void listsSearchesAndOpensKnowledge() throws Exception {
        TestBackend.start();
        HealthKlgActivity activity = Robolectric.buildActivity(HealthKlgActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.klg_list);
        // await polls until the adapter exists and holds four items, because the list is filled
        // from the server's answer.
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);

        ((EditText) activity.findViewById(R.id.klg_search_edit)).setText("贫血");
        activity.findViewById(R.id.klg_search_button).performClick();
        TestBackend.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("孕期贫血的预防", list.getAdapter().getItem(0));

        shadowOf(list).performItemClick(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalWebUrlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("孕期贫血的预防", intent.getStringExtra("showTitle"));
        // Only the start of the URL is checked, up to the article id and the '&'; nothing after
        // the '&' is checked.
        assertTrue(intent.getStringExtra("weburl").startsWith("http://health.portal.example/art/article?id=101&"));
        NormalWebUrlActivity page = Robolectric.buildActivity(NormalWebUrlActivity.class, intent).setup().get();
        assertEquals("孕期贫血的预防", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
