/*
 * Checks LoginActivity as BaseActivity frames it: the login layout is the only child of
 * root_layout, the login string sits in the commTitle view, the action bar's own title is hidden,
 * and the back button finishes the activity. It also checks that a uid and token saved in the
 * wsapp preferences reach Constant when a LoginActivity is created.
 */
package com.apps.wsapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.wsapp.R;
import com.apps.wsapp.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Test
    public void opensInsideBaseTitleBarAndBackFinishes() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LinearLayout rootLayout = activity.findViewById(R.id.root_layout);
        assertEquals(1, rootLayout.getChildCount());
        assertEquals(R.id.login_layout, rootLayout.getChildAt(0).getId());
        assertEquals(activity.getString(R.string.login), ((TextView) activity.findViewById(R.id.commTitle)).getText().toString());
        ActionBar actionBar = activity.getSupportActionBar();
        assertNotNull(actionBar);
        // With DISPLAY_SHOW_TITLE cleared, the bar's built-in title is off and commTitle is the
        // only title shown.
        assertEquals(0, actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);

        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedLoginReachesConstant() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Nothing is stored yet, so the statics stay empty.
        assertEquals("", Constant.uid);
        assertEquals("", Constant.token);

        RuntimeEnvironment.getApplication().getSharedPreferences("wsapp", Context.MODE_PRIVATE).edit()
                .putString("uid", "42").putString("token", "secret").commit();
        // Only a newly created activity copies the stored values, so a second one is built.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals("42", Constant.uid);
        assertEquals("secret", Constant.token);
    }
}
