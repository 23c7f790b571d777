package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrono.oem.activity.NewCustomerDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The customer tab and 我的客户 (J-CUST-*). */
public class CustomerTest extends AppTest {

    static RecyclerView list(Driver d, String id) {
        RecyclerView rv = (RecyclerView) d.view(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    static String rowText(RecyclerView rv, int pos, String id) {
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        return ((TextView) row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()))).getText().toString();
    }

    static void clickPopup(String id) {
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        v.findViewById(v.getResources().getIdentifier(id, "id", v.getContext().getPackageName())).performClick();
    }

    @Test
    public void customerTabListsRecentContactsFiltersAndOpensDetail() {
        Driver d = loginAsAdmin();
        d.click("main_tab_customer");
        RecyclerView rv = list(d, "recyclerview");
        assertEquals(8, rows(rv));
        assertEquals("郑浩", rowText(rv, 0, "tv_userName_w"));

        d.click("ll_selectRight");
        clickPopup("tv_methodFour");
        d.settle();
        rv = list(d, "recyclerview");
        assertEquals(2, rows(rv));
        assertEquals("孙丽", rowText(rv, 0, "tv_userName_w"));

        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.customer_rl_w).performClick();
        d.settle();
        assertTrue(d.front() instanceof NewCustomerDetailActivity);
    }
}
