/*
 * Shows ready-styled pop-up pickers for dates and for single-level string lists, built with the
 * pickerview library. Each call builds a new picker through its Builder, applies the same Chinese
 * cancel, confirm and title texts with fixed sizes and colours, and shows it at once. The date
 * pickers start at the current time, or at a parsed birthday in getBirthdayPop. Selections go back
 * either through the caller's listener or, in a few methods, straight into a TextView or a
 * Position callback. The option pickers show a toast instead of opening when the list is null or
 * empty.
 */
package com.fenrono.windtalker.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.fenrono.windtalker.base.MyApplication;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*************
 * 时间筛选选择器
 ************/
public class TimePickerViewUtil {


    /**
     * Created eagerly when the class loads. The instance holds no fields, so one shared object can
     * serve every caller, and each method call builds its own picker.
     */
    private static TimePickerViewUtil timePickerViewUtils = new TimePickerViewUtil();

    /**
     * The private constructor keeps getInstancei as the only way to get the instance.
     */
    private TimePickerViewUtil() {
    }


    /**
     * Returns the single shared instance.
     */
    public static TimePickerViewUtil getInstancei() {
        return timePickerViewUtils;
    }


    /**
     * Callback used by getName to hand back the chosen string.
     */
    public interface Position {
        /**
         * getName ignores the returned String; only the argument matters.
         */
        String getPosition(String position);
    }

    /**
     * 时间选择器
     *
     * @param mTv
     * @param context
     */
    public void getPvTime(final TextView mTv, Context context) {
        // Full date-and-time picker (Type.ALL) that opens at the current moment.
        Calendar instance = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted by TimeUtil.getAllTime and replaces mTv's text.
                // Dismissing by cancel or by tapping outside leaves mTv untouched.
                mTv.setText(TimeUtil.getAllTime(date));
            }
        })
                .setDate(instance)
                .setType(TimePickerView.Type.ALL)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("日期选择")
                .setTitleColor(Color.BLACK)
                .setOutSideCancelable(true)
                .build();
        pvTime.show();
    }

    /**
     * 时间选择器
     *
     * @param mTv
     * @param context
     */
    public void getTime(final TextView mTv, Context context) {
        // Like getPvTime but limited to year, month and day, and it writes TimeUtil.getDate's text
        // into mTv instead.
        Calendar instance = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mTv.setText(TimeUtil.getDate(date));
            }
        })
                .setDate(instance)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("日期选择")
                .setTitleColor(Color.BLACK)
                .setOutSideCancelable(true)
                .build();
        pvTime.show();
    }

    //时间选择器
    public void getBirthdayPop(Context context, String birthday, TimePickerView.OnTimeSelectListener listener) {
        // Opens a date picker on the given birthday when it parses as yyyy-MM-dd, for example
        // "1990-05-17" opens on 17 May 1990. An empty string or a date that fails to parse leaves
        // the picker on today.
        Calendar instance = Calendar.getInstance();
        if (!TextUtils.isEmpty(birthday)) {
            Date date = TimeUtil.formatStringByFormat(birthday, "yyyy-MM-dd");
            if (date != null) {
                instance.setTime(date);
            }
        }

        if (instance == null) {
            instance = Calendar.getInstance();
        }
        // The caller's listener receives the chosen Date directly; nothing is formatted or stored
        // here.
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setDate(instance)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("日期选择")
                .setTitleColor(Color.BLACK)
                .setOutSideCancelable(true)
                .build();
        pvTime.show();

    }

    //筛选器
    public void getStringName(final TextView btn_Options, final List<String> options1Items, Context context) {
        // Single-level list picker that writes the chosen string into btn_Options and then
        // notifies EventBus subscribers.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1);
                // options1 is an index into options1Items, the only level set by setPicker, so
                // options2 and options3 are ignored.
                btn_Options.setText(tx);

                // Posts the Integer 999999 on the default EventBus, so any subscriber that
                // receives Integer events runs after the text has changed.
                EventBus.getDefault().post(999999);
            }
        })
                .setTitleText("请选择")
                .setContentTextSize(20)
                .setDividerColor(Color.parseColor("#666666"))
                .setTextColorCenter(Color.BLACK)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.parseColor("#6B88F1"))
                .setSubmitColor(Color.parseColor("#6B88F1"))
                .setTextColorCenter(Color.BLACK)
                .build();

        // The items are attached before the emptiness check, and the check alone decides between
        // showing the picker and showing a toast.
        pvOptions.setPicker(options1Items);
        if (options1Items != null && options1Items.size() != 0) {
            pvOptions.show();
        } else {
            // The toast uses the application context, so it works even if context is no longer in
            // the foreground.
            ToastUtil.showToast(MyApplication.getAppContext(), "暂无可选择数据");
        }
    }

    /**
     * Same list picker as getStringName, but the chosen string goes only to p.getPosition, with no
     * TextView update and no EventBus post.
     */
    public void getName(final List<String> options1Items, Context context, final Position p) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1);
                // tx is options1Items at the chosen index, so the list must not change between
                // show and confirm, or the index may point at another item.
                p.getPosition(tx);
            }
        })
                .setTitleText("请选择")
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.parseColor("#6B88F1"))
                .setSubmitColor(Color.parseColor("#6B88F1"))
                .setTextColorCenter(Color.BLACK)
                .build();

        pvOptions.setPicker(options1Items);
        if (options1Items != null && options1Items.size() != 0) {
            pvOptions.show();

        } else {
            ToastUtil.showToast(MyApplication.getAppContext(), "暂无可选择数据");
        }
    }

    //时间选择器
    public void getDateTime(Context context, TimePickerView.OnTimeSelectListener listener) {
        // Year-month-day picker that opens on today and passes the chosen Date to listener.
        Calendar instance = Calendar.getInstance();

        TimePickerView pickerView = new TimePickerView.Builder(context, listener)
                .setDate(instance)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("日期选择")
                .setTitleColor(Color.BLACK)
                .setOutSideCancelable(true)
                .build();
        pickerView.show();

    }

    /**
     * 年月日时分的时间选择器
     *
     * @param context
     * @param listener
     */
    public void getDateAllTime(Context context, TimePickerView.OnTimeSelectListener listener) {
        // Uses Type.ALL, the same as getPvTime, but hands the Date to listener instead of writing
        // it into a TextView.
        Calendar instance = Calendar.getInstance();

        TimePickerView pickerView = new TimePickerView.Builder(context, listener)
                .setDate(instance)
                .setType(TimePickerView.Type.ALL)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("日期选择")
                .setTitleColor(Color.BLACK)
                .setOutSideCancelable(true)
                .build();
        pickerView.show();

    }

    //筛选器
    public void getStringCityName(final List<String> options1Items, Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        // The listener receives only indexes, so the caller has to map options1 back into its own
        // options1Items to get the chosen string.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, listener)
                .setTitleText("请选择")
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.parseColor("#6B88F1"))
                .setSubmitColor(Color.parseColor("#6B88F1"))
                .setTextColorCenter(Color.BLACK)
                .build();

        pvOptions.setPicker(options1Items);
        if (options1Items != null && options1Items.size() != 0) {
            pvOptions.show();
        } else {
            ToastUtil.showToast(MyApplication.getAppContext(), "暂无可选择数据");
        }
    }


    //筛选器
    public void getSexPopwindow(final List<String> options1Items, int index, Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        // Like getStringCityName, but it opens on the item at index instead of the first item.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, listener)
                .setTitleText("请选择")
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.parseColor("#6B88F1"))
                .setSubmitColor(Color.parseColor("#6B88F1"))
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(options1Items);
        // Runs after build, so it replaces the starting selection set by the builder's
        // setSelectOptions(0, 1).
        pvOptions.setSelectOptions(index);
        if (options1Items != null && options1Items.size() != 0) {
            pvOptions.show();
        } else {
            ToastUtil.showToast(MyApplication.getAppContext(), "暂无可选择数据");
        }
    }


    /**
     * Year-month-day picker titled 开始日期 that opens on today; it differs from getEndTime only in
     * its title.
     */
    public void getStartTime(Context context, TimePickerView.OnTimeSelectListener listener) {
        Calendar instance = Calendar.getInstance();

        TimePickerView pickerView = new TimePickerView.Builder(context, listener)
                .setDate(instance)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("开始日期")
                .setTitleColor(Color.BLACK)
                .setOutSideCancelable(true)
                .build();
        pickerView.show();


    }


    /**
     * Twin of getStartTime titled 结束日期. The two pickers share no state, so nothing here stops an
     * end date earlier than the start.
     */
    public void getEndTime(Context context, TimePickerView.OnTimeSelectListener listener) {
        Calendar instance = Calendar.getInstance();

        TimePickerView pickerView = new TimePickerView.Builder(context, listener)
                .setDate(instance)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("结束日期")
                .setTitleColor(Color.BLACK)
                .setOutSideCancelable(true)
                .build();
        pickerView.show();


    }

    /**
     * 选择开始日期和时间
     *
     * @param context
     * @param listener
     */
    public void getCusStartTime(Context context, TimePickerView.OnTimeSelectListener listener) {
        // Start picker that also offers hour and minute (YEAR_MONTH_DAY_HOUR_MIN) and opens at the
        // current time.
        Calendar instance = Calendar.getInstance();

        TimePickerView pickerView = new TimePickerView.Builder(context, listener)
                .setDate(instance)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("开始日期")
                .setTitleColor(Color.BLACK)
                .setOutSideCancelable(true)
                .build();
        pickerView.show();


    }

    /**
     * 选择结束日期和时间
     *
     * @param context
     * @param listener
     */
    public void getCusEndTime(Context context, TimePickerView.OnTimeSelectListener listener) {
        // End-time twin of getCusStartTime with the same fields and the title 结束日期. Any ordering
        // between start and end is up to the caller's listeners.
        Calendar instance = Calendar.getInstance();

        TimePickerView pickerView = new TimePickerView.Builder(context, listener)
                .setDate(instance)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("结束日期")
                .setTitleColor(Color.BLACK)
                .setOutSideCancelable(true)
                .build();
        pickerView.show();


    }

}
