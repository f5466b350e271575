/*
 * Builds a PersonItemView from an attribute set that names a target activity, icon, text and
 * from_main flag, hosts it in a bare activity and taps its parent layout twice. Before any sign-in
 * the tap must start nothing and only show the login toast. After signing in, the same tap must
 * open the named activity with the from_main extra set.
 */
package com.ralbedor.fuyou.view;

import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.TestBackend;
import com.ralbedor.fuyou.activity.person.MyInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonItemViewTest {

    /** A "me" page row as a layout declares it, tapped before and after signing in. */
    @Test
    public void theRowOpensTheScreenItNamesOnceSignedIn() throws Exception {
        TestBackend.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The attribute set plays the part of layout XML; target_activity takes a fully qualified
        // class name, which the second tap's intent must match.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.target_activity, MyInfoActivity.class.getName())
                .addAttribute(R.attr.item_icon, "@drawable/ic_home_tools_more")
                .addAttribute(R.attr.from_main, "true")
                .addAttribute(R.attr.item_text, "个人资料")
                .build();
        PersonItemView row = new PersonItemView(activity, attrs);
        activity.setContentView(row);
        // With these attributes the item text shows as given and the divider line stays hidden.
        assertEquals("个人资料", ((TextView) row.findViewById(R.id.persion_main_item_text)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.main_item_line).getVisibility());

        row.findViewById(R.id.layout_parent).performClick();
        // Idling the main looper runs whatever the click posted, so the checks below see the toast
        // and any started activity.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());

        TestBackend.signIn("13800000001");
        row.findViewById(R.id.layout_parent).performClick();
        shadowOf(getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("from_main", false));
    }
}
