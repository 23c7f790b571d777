/*
 * Builds and shows date, time and option picker dialogs from the pickerview library through one
 * shared instance. Each call makes a fresh picker with its own Builder and shows it at once, so no
 * picker outlives its call or is reused. Date pickers open at the current moment, except
 * getBirthdayPop, which starts at a date parsed from text. The picked value either goes into a
 * given TextView, formatted by TimeUtil, or is passed to a listener the caller supplies. Option
 * pickers take a single-level list of strings and show a toast instead of the dialog when that
 * list is null or empty.
 */
package com.fenrono.oem.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.fenrono.oem.base.MyApplication;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 获取年月日的时间
 *              返回时间年月日时分秒
 *              获取性别的选项器
 *              开始时间
 *              结束时间
 *              时间选择器
 * </pre>
 */

public class TimePickerViewUtil {

    /**
     * Created eagerly when the class loads. The class has no other fields, so callers share no
     * picker state through it.
     */
    private static TimePickerViewUtil timePickerViewUtils = new TimePickerViewUtil();

    private TimePickerViewUtil() {
    }

    /**
     * Returns the same instance on every call.
     */
    public static TimePickerViewUtil getInstancei() {
        return timePickerViewUtils;
    }

    /**
     * 选择年月日时分秒并显示到 mTv
     *
     * @param mTv
     */

    public void getPvTime(final TextView mTv, Context context) {

        // Opens at the current moment with every column from year to second. On confirm, the
        // TextView receives TimeUtil.getAllTime's text for the chosen date, and tapping outside
        // closes the dialog with no change.
        Calendar calendar = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTv.setText(TimeUtil.getAllTime(date));
            }
        })
                .setDate(calendar)
                //年月日时分秒 的显示与否，不设置则默认全部显示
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
     * 选择年月日（不含时分秒）并显示到 mTv
     *
     * @param mTv
     */
    public void getTime(final TextView mTv, Context context) {
        // Same as getPvTime, but with only year, month and day columns, and the text comes from
        // TimeUtil.getDate.
        Calendar calendar = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                mTv.setText(TimeUtil.getDate(date));
            }
        })
                .setDate(calendar)
                //年月日时分秒 的显示与否，不设置则默认全部显示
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


    /**
     * //获取生日弹窗
     *
     * @param selectTime
     * @param listener
     */

    public void getBirthdayPop(Context context, String selectTime, TimePickerView.OnTimeSelectListener listener) {
        // Start date: selectTime is parsed with the yyyy-MM-dd pattern. A null or empty selectTime
        // skips parsing, so the picker opens on the current date, and the chosen Date goes to
        // listener unformatted.
        Calendar selectDate = null;
        if (!TextUtils.isEmpty(selectTime)) {
            Date mDate = TimeUtil.formatStringByFormat(selectTime, "yyyy-MM-dd");
            if (mDate != null) {
                selectDate = Calendar.getInstance();
                selectDate.setTime(mDate);

            }
        }
        // Covers both empty input and a parse that returned null, so setDate always receives a
        // Calendar.
        if (selectDate == null) {
            selectDate = Calendar.getInstance();
        }
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setDate(selectDate)
                //年月日时分秒 的显示与否，不设置则默认全部显示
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


    /**
     * 用于下拉选中显示 的选择sb
     *
     * @param btn_Options
     */
    public void getStringName(TextView btn_Options, List<String> options1Items, Context context) {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // options1 is the index of the chosen row in options1Items, and the other two
                // indices go unused for a one-level list. After the text is set, the fixed Integer
                // 999999 is posted on the default EventBus, which tells Integer subscribers that a
                // choice was made but not which one.
                btn_Options.setText(options1Items.get(options1));
                EventBus.getDefault().post(999999);
            }
        })
                .setTitleText("请选择") //设置标题
                .setContentTextSize(20)//设置选项文字大小
                .setDividerColor(Color.parseColor("#666666"))//设置隔离线颜色
                .setTextColorCenter(Color.BLACK)//中间选项文字颜色
                .setSelectOptions(0, 1)  //设置默认选中项
                .setBgColor(Color.WHITE) //设置背景颜色
                .setTitleBgColor(Color.WHITE) //标题栏颜色
                .setTitleColor(Color.BLACK) //设置标题栏文字颜色
                .setCancelColor(Color.parseColor("#6B88F1"))  //取消按钮颜色
                .setSubmitColor(Color.parseColor("#6B88F1")) //确定按钮颜色
                .setTextColorCenter(Color.BLACK)
                .build();
        // The list is attached before the emptiness check, so this runs even for null or empty
        // data; only show is skipped.
        pvOptions.setPicker(options1Items);//添加数据源
        // Example: an empty list shows a toast through the application context and opens no
        // dialog; a list of three names opens the picker starting on its first row.
        if (options1Items == null || options1Items.size() == 0) {
            ToastUtil.showToast(MyApplication.getAppContext(),"暂无可选择数据");
        } else {
            pvOptions.show();//调用弹出选择器
        }

    }

    /**
     * 用于下拉选中显示 的选择sb
     *
     * @param options1Items
     */
    public void getName(List<String> options1Items, Context context, Position p) {
        // Unlike getStringName, this touches no view and posts no event. The callback gets the
        // chosen string itself rather than its index.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // The String returned by getPosition is ignored.
                p.getPosition(options1Items.get(options1));
            }
        })
                .setTitleText("请选择") //设置标题
                .setContentTextSize(20)//设置选项文字大小
                .setDividerColor(Color.BLACK)//设置隔离线颜色
                .setSelectOptions(0, 1)  //设置默认选中项
                .setBgColor(Color.WHITE) //设置背景颜色
                .setTitleBgColor(Color.WHITE) //标题栏颜色
                .setTitleColor(Color.BLACK) //设置标题栏文字颜色
                .setCancelColor(Color.parseColor("#6B88F1"))  //取消按钮颜色
                .setSubmitColor(Color.parseColor("#6B88F1")) //确定按钮颜色
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(options1Items);//添加数据源
        if (options1Items == null || options1Items.size() == 0) {
            ToastUtil.showToast(MyApplication.getAppContext(),"暂无可选择数据");
        } else {
            pvOptions.show();//调用弹出选择器
        }

    }

    /**
     * Receives the text of the row chosen in getName.
     */
    public interface Position {
        String getPosition(String msg);
    }

    /**
     * 时间选择器
     *
     * @param context
     * @param listener
     */
    public void getDateTime(Context context, TimePickerView.OnTimeSelectListener listener) {
        // Opens at today with year, month and day columns. Unlike getTime, the chosen Date goes to
        // the caller's listener unformatted.
        Calendar selectDate = Calendar.getInstance();
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setDate(selectDate)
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


    /**
     * 时间选择器
     *
     * @param context
     * @param listener
     */
    public void getDateAllTime(Context context, TimePickerView.OnTimeSelectListener listener) {
        // Same as getDateTime, but Type.ALL adds columns through seconds.
        Calendar selectDate = Calendar.getInstance();
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setDate(selectDate)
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
     * 用于下拉选中显示 的选择sb
     *
     * @param options1Items
     */
    public void getStringCityName(List<String> options1Items, Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, listener)
                .setTitleText("请选择") //设置标题
                .setContentTextSize(20)//设置选项文字大小
                .setDividerColor(Color.BLACK)//设置隔离线颜色
                .setSelectOptions(0, 1)  //设置默认选中项
                .setBgColor(Color.WHITE) //设置背景颜色
                .setTitleBgColor(Color.WHITE) //标题栏颜色
                .setTitleColor(Color.BLACK) //设置标题栏文字颜色
                .setCancelColor(Color.parseColor("#6B88F1"))  //取消按钮颜色
                .setSubmitColor(Color.parseColor("#6B88F1")) //确定按钮颜色
                .setTextColorCenter(Color.BLACK)
                .build();
        // Same empty-list rule as getStringName, but handling the selection is left to listener,
        // which gets the three level indices.
        pvOptions.setPicker(options1Items);//添加数据源
        if (options1Items == null || options1Items.size() == 0) {
            ToastUtil.showToast(MyApplication.getAppContext(),"暂无可选择数据");
        } else {
            pvOptions.show();//调用弹出选择器
        }

    }


    /**
     * 获取性别的弹窗
     *
     * @param options1Items
     * @param index
     * @param listener
     */
    public void getSexPopwindow(List<String> options1Items, int index, Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        // Like getStringCityName, plus a caller-given starting row.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, listener)


                .setTitleText("请选择") //设置标题
                .setContentTextSize(20)//设置选项文字大小
                .setDividerColor(Color.BLACK)//设置隔离线颜色
                .setSelectOptions(0, 1)  //设置默认选中项
                .setBgColor(Color.WHITE) //设置背景颜色
                .setTitleBgColor(Color.WHITE) //标题栏颜色
                .setTitleColor(Color.BLACK) //设置标题栏文字颜色
                .setCancelColor(Color.parseColor("#6B88F1"))  //取消按钮颜色
                .setSubmitColor(Color.parseColor("#6B88F1")) //确定按钮颜色
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(options1Items);//添加数据源
        // Applied after setPicker has loaded the rows, and replacing the builder's first-level 0.
        // Example: index 1 on a two-item list opens with the second row selected.
        pvOptions.setSelectOptions(index);
        if (options1Items == null || options1Items.size() == 0) {
            ToastUtil.showToast(MyApplication.getAppContext(),"暂无可选择数据");
        } else {
            pvOptions.show();
        }

    }


    /**
     * 开始时间
     */
    public void getStartTime(Context context, TimePickerView.OnTimeSelectListener listener) {

        // Same as getDateTime except for the start-date title. No date range is set, and nothing
        // ties this picker to getEndTime.
        Calendar calendar = Calendar.getInstance();

        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setDate(calendar)
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("开始日期")
                .setTitleColor(Color.BLACK)
                .setOutSideCancelable(true)
                .build();
        pvTime.show();

    }


    /**
     * 结束日期
     *
     * @param context
     * @param listener
     */
    public void getEndTime(Context context, TimePickerView.OnTimeSelectListener listener) {

        // Counterpart of getStartTime with the end-date title. It also opens at now and sets no
        // lower bound, so the caller must check that the end date is not before the start date.
        Calendar calendar = Calendar.getInstance();


        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setDate(calendar)
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("结束日期")
                .setTitleColor(Color.BLACK)
                .setOutSideCancelable(true)
                .build();
        pvTime.show();

    }


    /**
     * 开始时间
     */
    public void getCusStartTime(Context context, TimePickerView.OnTimeSelectListener listener) {

        // Like getStartTime, but YEAR_MONTH_DAY_HOUR_MIN adds hour and minute columns, so the
        // listener's Date carries a time of day.
        Calendar calendar = Calendar.getInstance();

        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setDate(calendar)
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("开始日期")
                .setTitleColor(Color.BLACK)
                .setOutSideCancelable(true)
                .build();
        pvTime.show();

    }


    /**
     * 结束日期
     *
     * @param context
     * @param listener
     */
    public void getCusEndTime(Context context, TimePickerView.OnTimeSelectListener listener) {

        // Like getEndTime, with the same hour and minute columns as getCusStartTime. It has no
        // bound tied to the chosen start either.
        Calendar calendar = Calendar.getInstance();


        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setDate(calendar)
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("结束日期")
                .setTitleColor(Color.BLACK)
                .setOutSideCancelable(true)
                .build();
        pvTime.show();

    }
}
