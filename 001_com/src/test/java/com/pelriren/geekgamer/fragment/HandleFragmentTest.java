package com.pelriren.geekgamer.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelriren.geekgamer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class HandleFragmentTest {
    @Test
    public void rowClickShowsItsAnswerAndTheNextHidesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HandleFragment.Companion.getInstance()).commitNow();
        View root = HandleFragment.Companion.getInstance().requireView();
        TextView answer = root.findViewById(R.id.handle_answer_one);
        // Robolectric's maker is none of the listed ones: the common set, rows 12-14 hidden
        assertEquals(activity.getString(R.string.common_handle_answer_one), answer.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.handle_container_twelve).getVisibility());
        assertEquals(View.GONE, answer.getVisibility());

        root.findViewById(R.id.handle_container_one).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(View.GONE, ((View) root.findViewById(R.id.handle_answer_two)).getVisibility());
        root.findViewById(R.id.handle_container_one).performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }
}
