/*
 * Builds the congestion record view tree without an activity, inflating the layout in a themed
 * context, then reads each custom row back through its getters or child ids. A single test method
 * walks the input, pile-range, single-pile, description, option and select rows in turn, checking
 * labels, suffixes, visibilities, hints, input type and a live word counter.
 */
package com.example.recordevent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.recordevent.R;
import com.example.recordevent.common.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates the congestion record screen's layout and checks that the custom attributes of its
 * Custom*Layout rows (declare-styleables read through the generated R) took effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomLayoutAttributesTest {

    /**
     * Casts whatever view carries the id to TextView; an id missing from the tree would throw
     * NullPointerException, and a non-text view a ClassCastException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void customAttributesTakeEffect() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.init(app);
        // The theme wrapper makes inflation resolve attributes against AppTheme; a bare
        // Application context has no theme applied.
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);
        // Inflated with a null parent, so the root is attached nowhere and only the attributes of
        // the rows inside matter.
        View root = LayoutInflater.from(context).inflate(R.layout.activity_record_congestion, null);

        CustomInputLayout mileage = root.findViewById(R.id.layoutCongestionMileageInput);
        assertEquals("拥堵里程", mileage.getTvLabel().getText().toString());
        assertEquals("公里", text(mileage, R.id.tvSuffix1));
        assertEquals(View.VISIBLE, mileage.findViewById(R.id.tvSuffix1).getVisibility());
        // no ci_infix1Text: the second field is hidden
        assertEquals(View.GONE, mileage.findViewById(R.id.edt2).getVisibility());
        assertEquals("请输入", mileage.getEdt1().getHint().toString());
        // The two flags combine with bitwise OR, so the field must take numbers with a decimal
        // point and nothing else for the equality to hold.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, mileage.getEdt1().getInputType());

        CustomPileInputLayout range = root.findViewById(R.id.layoutPileRangeInput);
        // In range mode the row shows a fourth field and the infix between start and end; the
        // single-pile row below keeps its third field gone.
        assertTrue(range.isRange());
        assertEquals("起止桩号", range.getTvLabel().getText().toString());
        assertEquals("至", text(range, R.id.tvInfix2));
        assertEquals(View.VISIBLE, range.findViewById(R.id.edt4).getVisibility());

        CustomPileInputLayout single = root.findViewById(R.id.layoutPileInput);
        assertFalse(single.isRange());
        assertEquals("桩号", single.getTvLabel().getText().toString());
        assertEquals(View.GONE, single.findViewById(R.id.edt3).getVisibility());

        CustomDescInputLayout desc = root.findViewById(R.id.layoutDescInput);
        assertEquals("事件描述", desc.getLabelText());
        assertEquals(200, desc.getMaxLength());
        assertEquals(View.VISIBLE, desc.findViewById(R.id.tvWordCount).getVisibility());
        // The counter starts at zero out of the 200 maximum and follows edits: setting the
        // four-character text "路面拥堵" turns it into "4/200", so it counts characters.
        assertEquals("0/200", text(desc, R.id.tvWordCount));
        desc.getEdt().setText("路面拥堵");
        assertEquals("4/200", text(desc, R.id.tvWordCount));

        CustomDescInputLayout sourceDesc = root.findViewById(R.id.layoutRecordSourceDesc);
        // With voice input turned off for this row, its microphone button is gone as well.
        assertFalse(sourceDesc.getShowVoiceInput());
        assertEquals(View.GONE, sourceDesc.findViewById(R.id.btnMicrophone).getVisibility());

        CustomOptionLayout route = root.findViewById(R.id.layoutRouteSelect);
        assertEquals("路线", route.getTvLabel().getText().toString());
        assertEquals(View.VISIBLE, route.getTvOption().getVisibility());
        // The route row shows its single option text while the container for inline options stays
        // gone.
        assertEquals(View.GONE, route.findViewById(R.id.layoutOptionsContainer).getVisibility());

        CustomSelectLayout type = root.findViewById(R.id.layoutCongestionTypeSelect);
        assertEquals("拥堵类型", type.getTvLabel().getText().toString());
    }
}
